package com.evsavia.mobileoffice.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.admin.myk9mail.view.X5WebView;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.view.activity.basic.LandscapeBasicActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 横屏网页（X5内核），如绩效调分调等级页面
 */
public class TbsForMobileLandscapeActivity extends LandscapeBasicActivity {

    private X5WebView tbsWebView;

    public static void actionStart(Context context, String mStrUrl, String title) {
        Intent intent = new Intent(context, TbsForMobileLandscapeActivity.class);
        intent.putExtra("mStrUrl", mStrUrl);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_tbs_for_mobile_landscape;
    }

    @Override
    protected void initTitleBar() {
        ((TextView) findView(R.id.title_center_tv)).setText(getIntent().getStringExtra("title"));
        ImageButton mTitleLeftIbtn = findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        tbsWebView = findView(R.id.forum_context);
        tbsWebView.getSettings().setUseWideViewPort(true);
        tbsWebView.getSettings().setLoadWithOverviewMode(true);
        tbsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initClickListener() {
    }

    @Override
    protected void initData() {
        tbsWebView.loadUrl(getIntent().getStringExtra("mStrUrl"));
    }

    @Override
    public void onDestroy() {
        tbsWebView.destroy();
        super.onDestroy();
    }
}
