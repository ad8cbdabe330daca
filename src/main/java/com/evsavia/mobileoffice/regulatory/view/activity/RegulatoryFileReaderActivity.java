/*
 * Previews a spreadsheet attachment in a Tencent TbsReaderView and falls back to an online web
 * preview. onCreate builds the title bar and reader, then initData downloads the file named by the
 * downloadUrl extra into the SAPFiles folder. A successful download reaches displayOfficeFile on
 * the UI thread. A failed download, a failed preOpen or an exception while opening hands onlineUrl
 * to SinglePointWebViewActivity and closes this screen. onDestroy removes the reader's temp folder
 * and stops the reader.
 */
package com.evsavia.mobileoffice.regulatory.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.util.DownloadUtil;
import com.evsavia.mobileoffice.util.FileUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.SinglePointWebViewActivity;
import com.tencent.smtt.sdk.TbsReaderView;

public class RegulatoryFileReaderActivity extends AppCompatActivity implements TbsReaderView.ReaderCallback {

    private String downloadUrl;
    private String onlineUrl;
    private TbsReaderView mTbsReaderView;
    private String mStrFileKind;
    private String downloadPath = "SAPFiles";
    private RelativeLayout rootRl;
    private ImageButton mTitleLeftIbtn;

    public static void actionStart(Context context, String downloadUrl, String onlineUrl) {
        Intent intent = new Intent(context, RegulatoryFileReaderActivity.class);
        intent.putExtra("downloadUrl", downloadUrl);
        intent.putExtra("onlineUrl", onlineUrl);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 23 the status bar turns white, and the light-status-bar flag keeps its icons
        // dark so they stay visible.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_sap_files_reader);
        initViews();
        initData();
    }

    private void initViews() {
        TextView mTitleTv = (TextView) findViewById(R.id.title_center_tv);
        mTitleTv.setText("文件预览");
        mTitleLeftIbtn = (ImageButton) findViewById(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The reader is built in code with this activity as its callback and is stretched to fill
        // rl_root.
        mTbsReaderView = new TbsReaderView(this, this);
        rootRl = (RelativeLayout) findViewById(R.id.rl_root);
        rootRl.addView(mTbsReaderView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void initData() {
        downloadUrl = getIntent().getStringExtra("downloadUrl");
        onlineUrl = getIntent().getStringExtra("onlineUrl");
        Log.i("downloadUrl:", String.valueOf(downloadUrl));
        Log.i("onlineUrl:", String.valueOf(onlineUrl));
        // Only an address starting with "http" (so http or https) is downloaded; a null, empty or
        // other URL shows a toast and closes the screen.
        if (!TextUtils.isEmpty(downloadUrl) && downloadUrl.startsWith("http")) {
            DownloadUtil.get(this).fileDownload2(downloadUrl, downloadPath, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(final String filePath) {
                    // The toast and reader calls are posted with runOnUiThread so they touch views
                    // on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(RegulatoryFileReaderActivity.this, "开始预览");
                            Log.i("file_path", filePath);
                            displayOfficeFile(filePath);
                        }
                    });
                }

                @Override
                public void onDownloading(int progress) {

                }

                @Override
                public void onDownloadFailed() {

                    openFileOnline(onlineUrl);
                }
            });
        } else {
            ToastUtil.showToast(this, "找不到附件文件地址");
            finish();
        }
    }

    private void displayOfficeFile(String savePath) {
        String mStrFileKind = parseFormat(savePath);
        // Only xlsx and xls are previewed. The check is case-sensitive, so "REPORT.XLSX" falls
        // into the unsupported branch.
        if ("xlsx".equals(mStrFileKind) || "xls".equals(mStrFileKind)) {
            final Bundle bundle = new Bundle();
            bundle.putString("filePath", savePath);
            // The reader works in a temp folder under SAPFiles, and onDestroy deletes that folder.
            bundle.putString("tempPath", DownloadUtil.getTempFileDir(this, "SAPFiles"));
            // preOpen reports whether the reader can take this extension; false sends the user to
            // the online preview instead.
            boolean result = mTbsReaderView.preOpen(parseFormat(savePath), false);

            if (result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mTbsReaderView.openFile(bundle);
                        } catch (Exception e) {

                            openFileOnline(onlineUrl);
                        }
                    }
                });

            } else {
                openFileOnline(onlineUrl);
            }
        } else {
            ToastUtil.showToast(this, "暂不支持该文件预览");
            finish();
        }
    }

    /**
     * Starts the web preview with the given address and finishes this activity, so pressing back
     * does not return to an empty reader.
     */
    public void openFileOnline(String onLineUrl) {
        SinglePointWebViewActivity.actionStart(this, onLineUrl, "在线预览");
        finish();
    }

    //将文件转为扩展名
    private String parseFormat(String fileName) {
        // Returns the text after the last dot: "/x/report.xlsx" gives "xlsx". With no dot,
        // lastIndexOf gives -1, so the whole path is returned.
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mTbsReaderView is non-null once onCreate has run initViews, so the temp files are
        // cleared and the reader stopped only after that.
        if (mTbsReaderView != null) {
            FileUtil.deleteDirectory(DownloadUtil.getTempFileDir(this, "SAPFiles"));
            mTbsReaderView.onStop();
        }
    }
}
