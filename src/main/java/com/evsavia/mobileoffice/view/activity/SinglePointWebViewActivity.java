/*
 * Shows one URL in a Tencent X5 web view with a title bar, a progress strip and a failure layout.
 * The URL comes from the mStrUrl extra, which both actionStart overloads set; the optional title
 * extra replaces the centre title only when it is non-empty. onCreate runs initViews before
 * initData because initData loads into the web view that initViews configures. During a load, the
 * WebViewClient records errors in isError, and onPageFinished then shows either the page or the
 * failure layout. Page script can reach the activity through the contract_interface object to
 * close it, step back or open an attachment.
 */
package com.evsavia.mobileoffice.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.admin.myk9mail.view.X5WebView;
import com.evsavia.mobileoffice.R;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 文件描述： 带返回按钮的webview实现
 */
public class SinglePointWebViewActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout ll_load_failed;
    private TextView tv_reload;
    private TextView tv_return;
    private TextView tv_close;
    private LinearLayout ll_progrss_bar;
    private X5WebView tbsWebView;
    private ProgressDialog mProgress;
    private String mStrUrl;
    private boolean isError = false;  //用来判断是否加载出现错误
    private String title;


    /**
     * A null context is ignored silently, and no title extra is set, so initViews keeps the
     * layout's own centre title.
     */
    public static void actionStart(Context context, String mStrUrl) {
        if (context != null) {
            Intent intent = new Intent(context, SinglePointWebViewActivity.class);
            intent.putExtra("mStrUrl", mStrUrl);
            context.startActivity(intent);
        }
    }

    /**
     * Same as the other overload but also sets the title extra; initViews shows it only if it is
     * non-empty.
     */
    public static void actionStart(Context context, String mStrUrl, String title) {
        if (context != null) {
            Intent intent = new Intent(context, SinglePointWebViewActivity.class);
            intent.putExtra("mStrUrl", mStrUrl);
            intent.putExtra("title", title);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /** 沉浸状态栏  */
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue_default_00AEFE));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


        setContentView(R.layout.activity_singlepoint_webview);
        initViews();
        initData();
    }

    private void initViews() {

        title = getIntent().getStringExtra("title");
        TextView title_left_tv = findViewById(R.id.title_left_tv);
        title_left_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SinglePointWebViewActivity.this.finish();
            }
        });


        if (!TextUtils.isEmpty(title)) {
            TextView mTitleCenterTxt = findViewById(R.id.title_center_tv);
            mTitleCenterTxt.setText(title);
        }

        ll_load_failed = findViewById(R.id.ll_load_failed);

        tv_reload = findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        tv_return = findViewById(R.id.tv_return);
        tv_return.setOnClickListener(this);
        tv_close = findViewById(R.id.tv_close);
        tv_close.setOnClickListener(this);

        ll_progrss_bar = findViewById(R.id.ll_progrss_bar);

        tbsWebView = findViewById(R.id.forum_context);
        tbsWebView.setVisibility(View.VISIBLE);
        // The test is strictly greater than 21, so API 21 keeps the default mixed-content mode and
        // only API 22 and up get the always-allow mode.
        if (Build.VERSION.SDK_INT > 21)
            tbsWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        tbsWebView.getSettings().setBlockNetworkImage(false);
        tbsWebView.getSettings().setUseWideViewPort(true);
        tbsWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        tbsWebView.getSettings().setLoadWithOverviewMode(true);
        tbsWebView.getSettings().setSupportZoom(true);

        // Page script sees the JsMethodObject methods under this name; only its
        // @JavascriptInterface methods are callable from script.
        tbsWebView.addJavascriptInterface(new JsMethodObject(), "contract_interface");  //关闭与返回

        //设置WebViewClient类
        tbsWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded inside this same web view, and returning true tells
                // it the app has handled the URL, so links never leave the screen.
                view.loadUrl(url);
                return true;
            }

            // isError is set by onReceivedError during the load and read here. On error the
            // WebView is hidden and the failure layout shown; otherwise the failure layout is
            // hidden and the WebView shown again (after a reload). It is then reset so the next
            // load starts without an error.
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (!isError) {
                    ll_load_failed.setVisibility(View.GONE);
                    tbsWebView.setVisibility(View.VISIBLE);
                } else {
                    tbsWebView.setVisibility(View.INVISIBLE);
                    ll_load_failed.setVisibility(View.VISIBLE);
                }
                isError = false;  //页面加载完毕后重置错误状态
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                isError = true;  //加载出现错误
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // The request is cancelled without calling super, and nothing here sets isError.
                sslErrorHandler.cancel();  //证书无效时不继续加载
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                webResourceResponse.getStatusCode();
            }
        });

        tbsWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int i) {

                // The strip is hidden when progress reaches 100, and nothing in this class shows
                // it again, so reloads and later pages run without it.
                if (i == 100) {
                    ll_progrss_bar.setVisibility(View.GONE);
                }
                super.onProgressChanged(webView, i);
            }
        });
    }


    private void initData() {

        // This is the only explicit load; later pages come from link taps, reload or history
        // steps.
        mStrUrl = getIntent().getStringExtra("mStrUrl");
        Log.i("web_url", mStrUrl);
        tbsWebView.loadUrl(mStrUrl);   //加载需要显示的网页
    }


    @Override
    public void onBackPressed() {
        if (tbsWebView == null) {
            finish();
            return;
        }

        if (tbsWebView.canGoBack()) {
            tbsWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initViews assigned the web view.
        if (tbsWebView != null) tbsWebView.destroy();
    }

    @Override
    public void onClick(View view) {

        // Serves the failure layout's buttons: return steps back one history entry, reload repeats
        // the current URL, and close finishes the activity.
        switch (view.getId()) {
            case R.id.tv_return:
                if (tbsWebView != null) tbsWebView.goBack();
                break;
            case R.id.tv_reload:
                if (tbsWebView != null) tbsWebView.reload();
                break;
            case R.id.tv_close:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the key-down of back with no web history the activity finishes here, and the event is
        // still passed on to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            System.currentTimeMillis();
            tbsWebView.getUrl();

            if (!tbsWebView.canGoBack()) {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Instances are exposed to page script, so each public annotated method below is an entry
     * point that script can call with its own arguments.
     */
    private class JsMethodObject {

        @JavascriptInterface
        public void closeView() {
            finish();
        }

        @JavascriptInterface
        public void goBack() {
            // the script calls in on its own thread; the web view is used on the UI thread
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            });
        }

        @JavascriptInterface
        public void getAttachmentUrl(String attachmentUrl) {
            if (!TextUtils.isEmpty(attachmentUrl)) {
                Log.i("附件地址：", attachmentUrl);
                FilesReaderActivity.actionStart(SinglePointWebViewActivity.this, attachmentUrl);
            }
        }
    }

}
