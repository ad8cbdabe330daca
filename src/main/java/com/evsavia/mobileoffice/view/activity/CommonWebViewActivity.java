/*
 * Shows one web page in an X5WebView, started by either actionStart overload, which pass the URL
 * and optional title-bar settings as intent extras that initViews and initData read back in
 * onCreate. The web client's callbacks share the isError flag: onReceivedError raises it, and
 * onPageFinished uses it to choose between showing the page and showing the load-failed panel,
 * then clears it for the next load. Loading progress drives a progress dialog that showProcess
 * creates lazily and dismissProcess discards. Page script reaches the activity through an object
 * registered as contract_interface, which can close the screen, step back in history or open an
 * attachment URL in FilesReaderActivity.
 */
package com.evsavia.mobileoffice.view.activity;

import android.annotation.SuppressLint;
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.admin.myk9mail.view.X5WebView;
import com.evsavia.mobileoffice.R;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class CommonWebViewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Does nothing when context is null; the title bar stays hidden because initViews defaults
     * isShowTopbar to false when the extra is absent.
     */
    public static void actionStart(Context context, String url) {
        if (context != null) {
            Intent intent = new Intent(context, CommonWebViewActivity.class);
            intent.putExtra("mStrUrl", url);
            context.startActivity(intent);
        }
    }


    /**
     * The title is shown only when isShowTopbar is true and the title text is non-empty.
     */
    public static void actionStart(Context context, String url, boolean isShowTopbar, String title) {
        if (context != null) {
            Intent intent = new Intent(context, CommonWebViewActivity.class);
            intent.putExtra("mStrUrl", url);
            intent.putExtra("isShowTopbar", isShowTopbar);
            intent.putExtra("title", title);
            context.startActivity(intent);
        }
    }

    private X5WebView tbsWebView;
    private String mStrUrl;

    /**
     * Set true when a page finishes without a reported error, and false when an error arrives.
     */
    private boolean isSuccess = false;

    private LinearLayout ll_load_failed;

    private LinearLayout ll_progrss_bar;

    private TextView tv_reload;

    private TextView tv_return;

    private TextView tv_close;

    /**
     * Raised by onReceivedError and read then reset by onPageFinished, so an error only affects
     * the load it belongs to.
     */
    private boolean isError = false;

    /**
     * Created on the first progress update and set to null again in dismissProcess, so each load
     * builds a fresh dialog.
     */
    private ProgressDialog mProgress;

    private boolean isShowTopbar = false;

    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window status-bar colour call needs API 21 or later, hence the guard.
        if (Build.VERSION.SDK_INT >= 21){
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue_default_00AEFE));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The layout must be set before initViews looks up its views, and initData runs last
        // because it loads into the web view that initViews configures.
        setContentView(R.layout.activity_common_webview);
        initViews();
        initData();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initViews() {
        // With the single-argument actionStart these extras are absent, giving a hidden bar and a
        // null title.
        isShowTopbar = getIntent().getBooleanExtra("isShowTopbar", false);
        title = getIntent().getStringExtra("title");
        RelativeLayout rl_titlebar = (RelativeLayout) findViewById(R.id.rl_titlebar);
        if (isShowTopbar) {
            rl_titlebar.setVisibility(View.VISIBLE);
            ImageButton mTitleLeftIbtn = (ImageButton) findViewById(R.id.title_left_ib);
            mTitleLeftIbtn.setVisibility(View.VISIBLE);
            mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            if (!TextUtils.isEmpty(title)) {
                TextView mTitleCenterTxt = (TextView) findViewById(R.id.title_center_tv);
                mTitleCenterTxt.setText(title);
            }
        }
        ll_load_failed = (LinearLayout) findViewById(R.id.ll_load_failed);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        tv_return = (TextView) findViewById(R.id.tv_return);
        tv_return.setOnClickListener(this);
        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_close.setOnClickListener(this);

        tbsWebView = (X5WebView) findViewById(R.id.forum_context);
        tbsWebView.setVisibility(View.VISIBLE);
        tbsWebView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
            public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, com.tencent.smtt.export.external.interfaces.SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
                sslErrorHandler.cancel();
            }
        });
        if(Build.VERSION.SDK_INT>21){
            tbsWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        tbsWebView.getSettings().setBlockNetworkImage(false);
        tbsWebView.getSettings().setUseWideViewPort(true);
        tbsWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        tbsWebView.getSettings().setLoadWithOverviewMode(true);
        tbsWebView.getSettings().setSupportZoom(true);
        // Page script calls the methods of JsMethodObject under the name contract_interface.
        tbsWebView.addJavascriptInterface(new JsMethodObject(), "contract_interface");
        tbsWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                s.contains("attachment_item.html");
                webView.loadUrl(s);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (!isError) {
                    isSuccess = true;
                    ll_load_failed.setVisibility(View.GONE);
                    tbsWebView.setVisibility(View.VISIBLE);
                } else {
                    tbsWebView.setVisibility(View.INVISIBLE);
                    ll_load_failed.setVisibility(View.VISIBLE);
                }
                isError = false;
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                isError = true;
                isSuccess = false;
            }
        });
        tbsWebView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int i) {
                // Progress runs from 0 to 100: any value below 100 updates the dialog message with
                // the percentage, so 40 shows "40 %", and 100 dismisses the dialog.
                if (i == 100) {
                    dismissProcess();
                } else {
                    showProcess("正在加载中： " + i + " %");
                }
                super.onProgressChanged(webView, i);
            }
        });
    }

    /**
     * Page script calls these methods on a thread other than the UI thread.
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
        public void getAttachmentUrl(String url) {
            // Null or empty URLs are ignored; any other URL opens in FilesReaderActivity with this
            // activity as context.
            if (!TextUtils.isEmpty(url)) {
                FilesReaderActivity.actionStart(CommonWebViewActivity.this, url);
            }
        }

    }

    private void initData() {
        // The URL comes from the mStrUrl extra set by actionStart.
        mStrUrl = getIntent().getStringExtra("mStrUrl");
        Log.i("web_url", mStrUrl);
        tbsWebView.loadUrl(mStrUrl);
    }

    @Override
    public void onBackPressed() {
        // Steps back through page history first and finishes only when there is no earlier page;
        // script goBack also lands here.
        if (tbsWebView == null)
            finish();
        else {
            if (tbsWebView.canGoBack()) {
                tbsWebView.goBack();
            } else {
                finish();
            }
        }

    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the activity is torn down, and the web view is destroyed
        // afterwards to release its resources.
        dismissProcess();
        super.onDestroy();
        if (tbsWebView != null) {
            tbsWebView.destroy();
        }
    }

    @Override
    public void onClick(View view) {
        // The three buttons belong to the load-failed panel: close ends the screen, reload retries
        // the current page and return steps back one page.
        switch (view.getId()) {
            case R.id.tv_close:
                finish();
                break;
            case R.id.tv_reload:
                if (tbsWebView != null) {
                    tbsWebView.reload();
                }
                break;

            case R.id.tv_return:
                if (tbsWebView != null) {
                    tbsWebView.goBack();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no web history the activity finishes at once; the key event is passed to super in
        // every case.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            long curTime = System.currentTimeMillis();
            String curUrl = tbsWebView.getUrl();
            if (tbsWebView.canGoBack() == false) {
                // 没有网页历史时回退到上个界面
                CommonWebViewActivity.this.finish();
            }

        }

        return super.onKeyDown(keyCode, event);
    }


    private void showProcess(String msg) {
        // An existing dialog is reused and only its message changes, so repeated progress updates
        // don't stack dialogs.
        if (mProgress == null) {
            mProgress = new ProgressDialog(this);
        }
        mProgress.setMessage(msg);
        // The back button can cancel the dialog, but a touch outside it cannot.
        mProgress.setCancelable(true);
        mProgress.setCanceledOnTouchOutside(false);

        mProgress.show();
    }

    private void dismissProcess() {
        // Exceptions from dismiss are swallowed, and the finally block drops the reference in
        // every case.
        try {
            if (mProgress != null && mProgress.isShowing()) {
                mProgress.dismiss();
            }
        } catch (IllegalArgumentException e) {
        } catch (Exception e) {
        } finally {
            mProgress = null;
        }
    }
}
