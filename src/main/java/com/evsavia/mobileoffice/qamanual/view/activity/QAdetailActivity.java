/*
 * Shows one Q&A answer page in an X5 web view and lets the user send feedback on it. actionStart
 * passes the page URL, question id and title as extras. onCreate tints the status bar, then
 * initViews sets up the title bar, the failure-panel buttons and the web view before initData
 * loads the URL. The feedback button opens a dialog, and the confirmed text is sent by HTTP GET
 * with the question id and the signed-in user's code. The errorCode in the JSON reply decides
 * which result dialog appears. One ProgressDialog field is shown during the request and cleared on
 * every dismiss and on destroy.
 */
package com.evsavia.mobileoffice.qamanual.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.admin.myk9mail.view.X5WebView;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 问答模块--问答详情；
 */
public class QAdetailActivity extends AppCompatActivity implements View.OnClickListener {

    private X5WebView tbsWebView;
    /**
     * Created by showProcess and set back to null by every dismissProcess call, so each feedback
     * request builds a fresh dialog.
     */
    private ProgressDialog mProgress;
    private LinearLayout ll_progrss_bar;
    private LinearLayout ll_load_failed;
    private TextView tv_reload;
    private TextView tv_return;
    private TextView tv_close;
    private String mStrUrl;
    /**
     * Question id read from the launch extras and sent as QId with the feedback.
     */
    private String qid;

    /**
     * A null context starts nothing.
     */
    public static void actionStart(Context context, String mStrUrl, String qid, String title) {
        if (context != null) {
            Intent intent = new Intent(context, QAdetailActivity.class);
            intent.putExtra("mStrUrl", mStrUrl);
            intent.putExtra("qid", qid);
            intent.putExtra("title", title);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //5.0以上修改状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue_default_00AEFE));
            // setSystemUiVisibility replaces the decor view's existing flags, so the
            // light-status-bar flag is the only one left set.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_singlepoint_webview);
        // initViews reads qid and installs the web view clients, so it has to run before initData
        // loads the URL.
        initViews();
        initData();
    }

    private void initViews() {
        qid = getIntent().getStringExtra("qid");
        TextView title_left_tv = (TextView) findViewById(R.id.title_left_tv);
        title_left_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageButton ib_feedbakc = (ImageButton) findViewById(R.id.title_right_ib);
        ib_feedbakc.setVisibility(View.VISIBLE);
        ib_feedbakc.setImageResource(R.drawable.icon_qa_feedback);
        ib_feedbakc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog.toQAFeedbackDialog(QAdetailActivity.this, new CommonDialog.QAFeedbackDialogClickListener() {
                    @Override
                    public void setConfirm(String feedabckContent) {
                        //反馈提交
                        toCommitQAFeedbackData(feedabckContent);
                    }
                });
            }
        });
        TextView tv_title = (TextView) findViewById(R.id.title_center_tv);
        tv_title.setText("问答详情");
        ll_progrss_bar = (LinearLayout) findViewById(R.id.ll_progrss_bar);
        ll_load_failed = (LinearLayout) findViewById(R.id.ll_load_failed);
        tv_reload = ((TextView) findViewById(R.id.tv_reload));
        tv_reload.setOnClickListener(this);
        tv_return = ((TextView) findViewById(R.id.tv_return));
        tv_return.setOnClickListener(this);
        tv_close = ((TextView) findViewById(R.id.tv_close));
        tv_close.setOnClickListener(this);
        tbsWebView = findViewById(R.id.forum_context);
        tbsWebView.setVisibility(View.VISIBLE);
        //证书校验失败时取消加载
        tbsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        // 5.0以上开放https,http混用
        if (Build.VERSION.SDK_INT > 21) {
            tbsWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        tbsWebView.getSettings().setBlockNetworkImage(false);//解决图片不显示
        tbsWebView.getSettings().setUseWideViewPort(true);
        // 适应屏幕大小
        tbsWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置自适应
        tbsWebView.getSettings().setLoadWithOverviewMode(true);
        // 设置缩放按钮
        tbsWebView.getSettings().setDisplayZoomControls(false);
        // The bar is hidden only when progress reaches 100, and nothing in this class makes it
        // visible again.
        tbsWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {//加载进度
                if (progress == 100) {
                    ll_progrss_bar.setVisibility(View.GONE);
                }
                super.onProgressChanged(webView, progress);
            }
        });
    }

    /*
    * 提交问答详情反馈信息
    * */
    private void toCommitQAFeedbackData(String feedabckContent) {
        // Shows the progress dialog first; both the response path and the error path dismiss it.
        showProcess("反馈中，请稍后...");
        // QId, EmpNo (the signed-in user's code) and Remark are sent as query parameters of a GET
        // request.
        OkHttpUtils.get().url("https://office.example/mo/mo/qamodule/feedBack.gsp")
                .addParams("QId", qid)
                .addParams("EmpNo", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("Remark", feedabckContent)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        // This dismiss also runs again in finally. dismissProcess accepts a null
                        // dialog, so the second call does nothing.
                        dismissProcess();
                        try {
                            JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo);
                            // Only errorCode "0000" counts as success. Any other code shows the
                            // server's errorMessage in the same kind of dialog.
                            if ("0000".equals(JsonUtils.getString(jsonObject, "errorCode"))) {
                                CommonDialog.showUpdateDialog(QAdetailActivity.this, "", "确定", "评价提交成功！", "提示", false, new CommonDialog.DialogClickListener() {
                                    @Override
                                    public void setConfirm() {

                                    }

                                    @Override
                                    public void setCancel() {

                                    }
                                });
                            } else {
                                CommonDialog.showUpdateDialog(QAdetailActivity.this, "", "确定", JsonUtils.getString(jsonObject, "errorMessage"), "提示", false, new CommonDialog.DialogClickListener() {
                                    @Override
                                    public void setConfirm() {

                                    }

                                    @Override
                                    public void setCancel() {

                                    }
                                });
                            }
                        } catch (Exception e) {
                            // Any exception while parsing the reply or showing a dialog ends in
                            // this generic failure dialog.
                            CommonDialog.showUpdateDialog(QAdetailActivity.this, "", "确定", "反馈失败！", "提示", false, new CommonDialog.DialogClickListener() {
                                @Override
                                public void setConfirm() {

                                }

                                @Override
                                public void setCancel() {

                                }
                            });
                        } finally {
                            dismissProcess();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or HTTP failures end here with only a toast, and no dialog is
                        // shown.
                        dismissProcess();
                        ToastUtil.showToast(QAdetailActivity.this, "服务器连接异常，请重试。");
                    }
                });
    }

    private void initData() {
        mStrUrl = getIntent().getStringExtra("mStrUrl");
        Log.i("web_url", mStrUrl);
        tbsWebView.loadUrl(mStrUrl);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the web view's history and closes the page only when there is
        // no history left.
        if (tbsWebView == null) finish();
        else {
            if (tbsWebView.canGoBack()) {
                tbsWebView.goBack();
            } else finish();
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the activity is torn down; the web view is destroyed
        // after super.onDestroy.
        dismissProcess();
        super.onDestroy();
        if (tbsWebView != null) {
            tbsWebView.destroy();
        }
    }

    @Override
    public void onClick(View view) {
        // Handles the three buttons of the load-failure panel. Reload and return act on the web
        // view only when it exists.
        switch (view.getId()) {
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
            case R.id.tv_close:
                finish();
                break;
        }
    }

    /**
     * The dialog can be cancelled with the back key but not by touching outside it. Its message is
     * replaced on every call.
     */
    private void showProcess(String msg) {
        if (mProgress == null) {
            mProgress = new ProgressDialog(this);
        }
        mProgress.setMessage(msg);
        mProgress.setCancelable(true);
        mProgress.setCanceledOnTouchOutside(false);
        mProgress.show();
    }

    private void dismissProcess() {
        // Exceptions from dismissing, such as when the window is already gone, are swallowed. The
        // field is cleared in every case.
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
