/*
 * Shows a resource given by URL in one of two ways, chosen by the text after the last dot. Office,
 * PDF and text extensions go to a TbsReaderView. Such a file is opened from the app's external
 * Download folder if it is already there; otherwise DownloadManager fetches it into that folder
 * while a ContentObserver on the downloads provider polls the status, shows byte progress in a
 * toast and opens the file once the download succeeds. Any other URL loads in an X5WebView with a
 * progress dialog driven by page progress, and a JavaScript bridge lets the page close the screen
 * or go back. onDestroy stops the reader, clears cookies and destroys the web view when one was
 * used, and unregisters a pending observer.
 */
package com.example.admin.myk9mail.activity;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.admin.myk9mail.R;
import com.example.admin.myk9mail.view.X5WebView;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

public class TbsForFileAndWebviewActivity extends AppCompatActivity implements TbsReaderView.ReaderCallback{

    private long firstTime =0;
    private String mStrUrl;//示意资源的地址
    private String url = "/storage/emulated/0/Download/";//下载到本地的地址
    private TbsReaderView mTbsReaderView;
    private RelativeLayout rootRl;
    private String name;//下载后保存到本地的文件名
    private String mStrFileKind;//示意资源的文件类型
    private X5WebView tbsWebView;
    private ProgressDialog mProgress;//加载进度条

    private DownloadManager mDownloadManager;
    /**
     * Id returned by enqueue; the observer fires on any change under the downloads provider, but
     * queryDownloadStatus filters by this id.
     */
    private long mRequestId;
    private DownloadObserver mDownloadObserver;
    /**
     * Kept and reused so each progress update replaces the text of one toast instead of queueing a
     * new one.
     */
    private Toast mToast;

    public static void actionStart(Context context,String url){
        Intent intent = new Intent(context,TbsForFileAndWebviewActivity.class);
        // initData reads the URL back under the same key and calls substring on it, so the extra
        // must not be null.
        intent.putExtra("mStrUrl",url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbs_for_file_and_webview);
        initViews();
        initData();
    }

    private void initViews(){

        if(Build.VERSION.SDK_INT >= 21){
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue_default_k9mail));
        }

        // The reader view is always created and added to rl_root, even for web pages, so onDestroy
        // can call onStop on it without a check.
        mTbsReaderView = new TbsReaderView(this,this);
        rootRl = (RelativeLayout) findViewById(R.id.rl_root);
        RelativeLayout.LayoutParams layParams  = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        rootRl.addView(mTbsReaderView,layParams);
    }

    private void initData(){
        mStrUrl = getIntent().getStringExtra("mStrUrl");
        // The kind is everything after the last dot, e.g. ".../files/report.pdf" gives "pdf"; with
        // no dot lastIndexOf returns -1 and the whole URL becomes the kind. The match is
        // case-sensitive, so "PDF" goes to the web view branch.
        mStrFileKind = mStrUrl.substring(mStrUrl.lastIndexOf(".") + 1, mStrUrl.length());
        if ("pptx".equals(mStrFileKind) || "pdf".equals(mStrFileKind) || "docx".equals(mStrFileKind) || "xlsx".equals(mStrFileKind)
                || "txt".equals(mStrFileKind) || "ppt".equals(mStrFileKind)|| "doc".equals(mStrFileKind) || "xls".equals(mStrFileKind)){
            rootRl.setVisibility(View.VISIBLE);

            name = parseName(mStrUrl);

            if (isLocalExist()) {
                displayFile();
            } else {
                startDownload();
            }
        }else {
            tbsWebView = (X5WebView) findViewById(R.id.forum_context);
            tbsWebView.setVisibility(View.VISIBLE);
            rootRl.setVisibility(View.GONE);
            tbsWebView.loadUrl(mStrUrl);
            tbsWebView.addJavascriptInterface(new JsMethodObject(), "contract_interface");//"contract_interface"是JS中调用的接口名
            tbsWebView.setWebChromeClient(new WebChromeClient(){
                @Override
                public void onProgressChanged(WebView webView, int i) {
                    // At 100 the dialog is dismissed, which also clears mProgress; any other value
                    // reuses the dialog and puts the number into its message, e.g. 40 shows 40
                    // with a percent sign.
                    if (i == 100){
                        dismissProcess();
                    }else {
                        showProcess("正在加载中： " +i+" %");
                    }
                    super.onProgressChanged(webView, i);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // With the file reader there is no web view, so back always closes; otherwise back first
        // walks the page history.
        if (tbsWebView == null) {
            finish();
        } else if (tbsWebView.canGoBack()) {
            tbsWebView.goBack();
        } else {
            finish();
        }
    }

    private void displayFile(){
        Bundle bundle = new Bundle();
        // getExternalFilesDir plus name is the same place getLocalFile checks and the download
        // writes to; tempPath points at that directory.
        bundle.putString("filePath", this.getExternalFilesDir("Download")+ "/" + name);//这里填写的是路径，不是url
        bundle.putString("tempPath", this.getExternalFilesDir("Download").getAbsolutePath());
        // preOpen is asked with the extension of the saved name; when it returns false the file is
        // not opened and no message is shown.
        boolean canOpen = mTbsReaderView.preOpen(parseFormat(name), false);
        if (canOpen) {
            mTbsReaderView.openFile(bundle);
        }
    }

    //获取文件的拓展名
    private String parseFormat(String fileName){
        // e.g. "report.docx" gives "docx"; a name without a dot comes back whole.
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    // 获取URL中的文件名
    private String parseName(String url) {
        String fileName = null;
        try {
            // Splits on the last backslash if the URL has one, otherwise on the last slash, e.g.
            // "dir/files/a.pdf" gives "a.pdf".
            if (url.contains("\\")) {
                fileName = url.substring(url.lastIndexOf("\\") + 1);
            } else {
                fileName = url.substring(url.lastIndexOf("/") + 1);
            }
        } finally {
            // A URL ending in a separator leaves an empty name, so the current time in
            // milliseconds becomes the file name.
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
        }
        return fileName;
    }

    //判断本地是否已经下载过该文件
    private boolean isLocalExist(){

        File localFile = getLocalFile();
        return localFile.exists();
    }

    // 下载路径
    private File getLocalFile() {
        return new File(this.getExternalFilesDir("Download"), name);
    }
    // 启动下载
    private void startDownload() {
        // The observer is registered before enqueue so no change is missed, and its Handler is
        // created on the UI thread, where onChange then runs.
        mDownloadObserver = new DownloadObserver(new Handler());
        getContentResolver().registerContentObserver(
                Uri.parse("content://downloads/my_downloads"), true, mDownloadObserver);
        mDownloadManager = (DownloadManager)getSystemService(
                Context.DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mStrUrl));

        // The download lands in getExternalFilesDir("Download"), where getLocalFile() looks.
        request.setDestinationInExternalFilesDir(this, "Download", name);
        request.allowScanningByMediaScanner();
        //下载时不显示通知栏提示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        // 入队列，开始下载
        mRequestId = mDownloadManager.enqueue(request);
    }

    // 查询下载状态
    private void queryDownloadStatus() {
        // Called on each provider change, so it can run many times per download and just reports
        // the latest row.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(mRequestId);
        Cursor c = null;
        try {
            c = mDownloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                // Total size is reported as -1 while it is unknown, so the toast can show a count
                // over -1 early on.
                int currentBytes = c.getInt(c.getColumnIndexOrThrow(
                        DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                int totalBytes = c.getInt(c.getColumnIndexOrThrow(
                        DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (mToast == null) {
                    mToast = Toast.makeText(this, "正在下载："+currentBytes+"/"+totalBytes, Toast.LENGTH_LONG);
                } else {
                    mToast.setText("正在下载："+currentBytes+"/"+totalBytes);
                }
                mToast.show();
                // The observer is unregistered on completion, so this branch runs once.
                if (DownloadManager.STATUS_SUCCESSFUL == status) {
                    // Unregistering before displayFile stops later change events from opening the
                    // file again; nulling the field keeps onDestroy from unregistering it a second
                    // time.
                    if (mDownloadObserver != null) {
                        getContentResolver().unregisterContentObserver(mDownloadObserver);
                        mDownloadObserver = null;
                    }
                    displayFile();
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
    // 下载内容发生变化时被调用
    private class DownloadObserver extends ContentObserver{
        private DownloadObserver(Handler handler) {
            super(handler);
        }
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            Log.i("downloadUpdate: ","onChange" + selfChange + uri);
            // Each notification triggers a fresh query for the download's status.
            queryDownloadStatus();
        }
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {}

    @Override
    public void onDestroy() {

        // dismissProcess also sets mProgress to null, so a dialog still showing does not outlive
        // the activity.
        dismissProcess();
        super.onDestroy();
        mTbsReaderView.onStop();
        if ( tbsWebView!= null) {
            // Session and persistent cookies are removed and the store synced only when the web
            // view branch was used.
            removeAllCookie();
            tbsWebView.destroy();
        }

        if (mDownloadObserver != null) {
            // The field is still set only if the activity closes before the download succeeded, so
            // the observer is not left registered.
            getContentResolver().unregisterContentObserver(mDownloadObserver);
        }
    }

    //设置返回键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            System.currentTimeMillis();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void removeAllCookie(){
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieSyncManager.sync();
    }

    private class JsMethodObject {
        @JavascriptInterface
        public void closeView(){
            // Called on the JavaScript thread; finish is called from there without posting.
            finish();
        }
        @JavascriptInterface
        public void goBack(){
            // the script calls in on its own thread; the web view is used on the UI thread
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            });
        }
    }

    private void showProcess(String infoString){
        // One dialog is reused while mProgress is set and only its message changes; back cancels
        // it, but a tap outside does not.
        if (mProgress == null){
            mProgress = new ProgressDialog(this);
        }
        mProgress.setMessage(infoString);
        mProgress.setCancelable(true);
        mProgress.setCanceledOnTouchOutside(false);
        mProgress.show();
    }

    private void dismissProcess(){
        // 关闭对话框时的异常直接忽略
        try {
            if (mProgress != null && mProgress.isShowing()) {
                mProgress.dismiss();
            }
        } catch (IllegalArgumentException e) {
        } catch (Exception e) {
        } finally {
            // The field is cleared even if dismiss throws, so the next showProcess builds a new
            // dialog.
            mProgress = null;
        }
    }
}
