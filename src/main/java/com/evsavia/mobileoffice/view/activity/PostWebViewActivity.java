package com.evsavia.mobileoffice.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.example.admin.myk9mail.view.X5WebView;
import com.evsavia.mobileoffice.R;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 文件描述：以POST表单打开网页（如携程商旅登录），表单数据为JSON的各个字段，
 * 未给出地址时使用JSON中的url
 */
public class PostWebViewActivity extends AppCompatActivity {

    private X5WebView tbsWebView;
    private LinearLayout ll_progrss_bar;

    public static void launch(Context context, String url, String title, String postJson) {
        if (context != null) {
            Intent intent = new Intent(context, PostWebViewActivity.class);
            intent.putExtra("mStrUrl", url);
            intent.putExtra("title", title);
            intent.putExtra("postJson", postJson);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue_default_00AEFE));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_webview_clear_cache);
        initViews();
        initData();
    }

    private void initViews() {
        ImageButton mTitleLeftIbtn = (ImageButton) findViewById(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            TextView mTitleCenterTxt = (TextView) findViewById(R.id.title_center_tv);
            mTitleCenterTxt.setText(title);
        }
        ll_progrss_bar = (LinearLayout) findViewById(R.id.ll_progrss_bar);
        tbsWebView = (X5WebView) findViewById(R.id.forum_context);
        tbsWebView.setVisibility(View.VISIBLE);
        tbsWebView.addJavascriptInterface(new JsMethodObject(), "contract_interface");
        tbsWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    ll_progrss_bar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        tbsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void initData() {
        String mStrUrl = getIntent().getStringExtra("mStrUrl");
        JSONObject postData = JSON.parseObject(getIntent().getStringExtra("postJson"), Feature.OrderedField);
        if (postData == null) {
            postData = new JSONObject();
        }
        if (TextUtils.isEmpty(mStrUrl)) {
            mStrUrl = postData.getString("url");
        }
        postData.remove("url");
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, Object> entry : postData.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                if (form.length() > 0) {
                    form.append("&");
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException ignored) {
        }
        Log.i("webview_post_url", "" + mStrUrl);
        tbsWebView.postUrl(mStrUrl, form.toString().getBytes());
        ll_progrss_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (tbsWebView != null && tbsWebView.canGoBack()) {
            tbsWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tbsWebView != null) {
            tbsWebView.destroy();
        }
    }

    private class JsMethodObject {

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
        public void closeView() {
            finish();
        }
    }
}
