/*
 * Hosts a form page in the platform WebView. It loads the linkUrl extra passed by launch and
 * tracks whether the main-frame load failed. Two sources set isLoadError: a main-frame
 * onReceivedError, or a page title containing error. onPageFinished reads and resets the flag to
 * choose between showing the page and one of the base class layout states. Retrying from the error
 * or no-network state reloads mUrl. Page script reaches the activity through statistics_interface,
 * whose isClose call posts message 0 or 1 to mHandler, so finishing or going back runs on the
 * handler's thread.
 */
package com.evsavia.mobileoffice.view.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasePhActivity;

/**
 * 文件描述：Webview填报
 */
public class TableActivity extends BasePhActivity {
    private WebView mWebView;
    private String mUrl;
    /**
     * Set during a load by either error callback; read and then cleared in onPageFinished.
     */
    private boolean isLoadError;//是否有网络错误问题
    /**
     * Built with the no-argument constructor while the activity is created, so it runs messages on
     * that thread. Message 0 finishes the screen and message 1 goes back through onBackPressed;
     * any other value is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    finish();
                    break;
                case 1:
                    onBackPressed();
                    break;
            }
        }
    };

    /**
     * A null activity is ignored. A negative requestCode starts the screen plainly, while zero or
     * above uses startActivityForResult so the caller gets onActivityResult.
     */
    public static void launch(Activity ac, int requestCode, String linkUrl, String title) {
        if (ac == null)
            return;
        Intent intent = new Intent(ac, TableActivity.class);
        intent.putExtra("linkUrl", linkUrl);
        if (requestCode < 0) {
            ac.startActivity(intent);
        } else {
            ac.startActivityForResult(intent, requestCode);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here: a visible web view with history steps back. In every other
        // case, including when an error state has hidden the web view, the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.getVisibility() == View.VISIBLE && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_table;
    }

    @Override
    protected boolean getShowTitleBar() {
        return false;
    }

    @Override
    protected boolean getShowNormalStatus() {
        return true;
    }

    @TargetApi(21)
    @Override
    protected void setStatusBar() {
        // Marked @TargetApi(21) because setStatusBarColor exists only from API 21; the base setup
        // runs first and the flags below are then applied on top of it.
        super.setStatusBar();
        Window window = getWindow();

        //布局延伸到状态栏和导航栏下
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        //状态颜色透明
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    protected void initViews() {
        mWebView = (WebView) findViewById(R.id.wv);
    }

    @Override
    protected void initClickListener() {

    }

    @Override
    protected void setNoNetWorkClickInfo() {
        super.setNoNetWorkClickInfo();

        // Reloads only when a network is present. State 2 is set before the load, which is the
        // same state onPageFinished uses for a visible page.
        if (isHasNetWork()) {
            setLayoutState(2);
            mWebView.loadUrl(mUrl);
        } else {
            ToastUtil.showToast(this, "请检查网络设置");
        }
    }

    @Override
    protected void setErrorClickInfo() {
        super.setErrorClickInfo();
        // Reloads without checking connectivity; if the retry fails, onPageFinished sets the error
        // or no-network state again.
        setLayoutState(2);
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected void initData() {
        mUrl = getIntent().getStringExtra("linkUrl");
        // The settings are applied before loadUrl, so the first page already runs with JavaScript
        // enabled and wide-viewport layout.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        mWebView.loadUrl(mUrl);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of subresources such as an image or script are ignored; only the main
                // document marks the load as failed.
                if (request.isForMainFrame()) {
                    isLoadError = true;
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Closes the dialog opened in onPageStarted after every finished load, whether it
                // failed or not.
                dismissProcess();
                // A main-frame error with network present hides the web view and passes 1, and
                // with no network passes 0. A clean load shows the web view and passes 2 unless 2
                // is already the current state.
                if (isLoadError) {
                    mWebView.setVisibility(View.GONE);
                    if (isHasNetWork()) {
                        setLayoutState(1);
                    } else {
                        setLayoutState(0);
                    }
                } else {
                    mWebView.setVisibility(View.VISIBLE);
                    if (getmNowPageState() != 2) {
                        setLayoutState(2);
                    }
                }
                // Cleared so the next load, such as a retry or a link tap, starts without the
                // previous error.
                isLoadError = false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for every page start, including link navigations loaded by
                // shouldOverrideUrlLoading below.
                showProcess("正在加载...", true);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load on any certificate error, and the dialog from
                // onPageStarted is closed here.
                handler.cancel();
                dismissProcess();
            }

            // Loads every link in this same web view and returns true, so no outside browser is
            // chosen.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // Catches error pages that arrive without an error callback. The check is
                // case-insensitive, so a title such as Error 404 lowercases to contain error and
                // marks the load as failed.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    isLoadError = true;
                }
            }
        });

        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                // The choice rests only on contentDisposition containing .pdf. PDFs open in
                // PDFReadActivity, and any other download asks first before handing the URL to an
                // outside viewer through ACTION_VIEW.
                if (contentDisposition.contains(".pdf")) {
                    PDFReadActivity.actionStart(TableActivity.this, url);
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(TableActivity.this);

                    dialog.setMessage("是否使用系统浏览器打开该文件");
                    dialog.setCancelable(false);
                    // The negative button carries the confirm label and opens the URL, while the
                    // positive button below carries the cancel label and only closes the dialog.
                    dialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    });

                    dialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });


        // The bridge object gets only the handler, not the activity, and reports back solely
        // through messages.
        MyCallBackResult callBackResult = new MyCallBackResult(mHandler);
        mWebView.addJavascriptInterface(callBackResult, "statistics_interface");
    }

    @Override
    protected void dealProgressDissResult() {
        // After the base class handles the dismissed dialog, the layout switches to state 1, the
        // same state used for a load error while a network is present.
        super.dealProgressDissResult();
        setLayoutState(1);
    }

    @Override
    public void onDestroy() {
        // The cache is cleared and the web view destroyed before super.onDestroy. Afterwards,
        // handler messages still queued are removed so they cannot finish the screen or go back
        // after destruction.
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.destroy();
        }
        super.onDestroy();

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * As a static nested class it holds no implicit reference to the activity and reaches it only
     * through the handler.
     */
    static class MyCallBackResult {
        private Handler mHandler;

        public MyCallBackResult(Handler mHandler) {
            this.mHandler = mHandler;
        }


        @JavascriptInterface
        public void isClose(boolean isClose) {
            Message message = Message.obtain();
            if (isClose) {
                message.what = 0;
            } else {
                message.what = 1;
            }
            mHandler.sendMessage(message);
        }

    }

}
