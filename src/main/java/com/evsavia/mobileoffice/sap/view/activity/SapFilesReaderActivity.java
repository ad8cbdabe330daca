/*
 * Shows a file given by URL in one screen, choosing a viewer from the text after the URL's last
 * dot. Office, PDF and text files are downloaded into the "SAPFiles" directory, then shown in an
 * in-page TbsReaderView; if that view rejects the format, QbSdk's external reader opens the file
 * instead. Images skip the download, and Glide loads them straight into the zoomable image view.
 * initViews must run before initData, because initData uses the image view, progress bar and
 * reader view it creates. onDestroy deletes the temp directory used by the reader and stops the
 * reader view.
 */
package com.evsavia.mobileoffice.sap.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.util.DownloadUtil;
import com.evsavia.mobileoffice.util.FileUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.widget.ZoomImageView;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.ValueCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SapFilesReaderActivity extends AppCompatActivity implements TbsReaderView.ReaderCallback {

    private ImageButton title_left_ib;
    private RelativeLayout rootRl;
    private TbsReaderView mTbsReaderView;//文件显示控件
    /**
     * Folder name for downloads; displayFile and onDestroy pass the same literal "SAPFiles" when
     * they build the temp path.
     */
    private String downloadPath = "SAPFiles";
    /**
     * Only set for document types, and always "temfile." plus the extension, so
     * parseFormat(fileName) returns that extension again.
     */
    private String fileName;
    private LinearLayout ll_progrss_bar;
    private String mStrUrl;//文件下载地址
    private String mStrFileKind;//文件类型
    private ZoomImageView imageView;
    private ProgressDialog mProgress;

    /**
     * The extra key "mStrUrl" must match the key that initData reads back.
     */
    public static void actionStart(Context context, String mStrUrl) {
        Intent intent = new Intent(context, SapFilesReaderActivity.class);
        intent.putExtra("mStrUrl", mStrUrl);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sap_files_reader);
        initViews();
        initData();
    }

    private void initViews() {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue_default_k9mail));
        }
        title_left_ib = (ImageButton) findViewById(R.id.title_left_ib);
        title_left_ib.setVisibility(View.VISIBLE);
        title_left_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title_center_tv = (TextView) findViewById(R.id.title_center_tv);
        title_center_tv.setText("文件预览");
        ll_progrss_bar = ((LinearLayout) findViewById(R.id.ll_progrss_bar));
        // Built in code rather than from the layout, with this activity as its ReaderCallback,
        // then added to rl_root so it fills the whole area.
        mTbsReaderView = new TbsReaderView(this, SapFilesReaderActivity.this);
        imageView = (ZoomImageView) findViewById(R.id.image_view);
        rootRl = (RelativeLayout) findViewById(R.id.rl_root);
        rootRl.addView(mTbsReaderView, new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void initData() {
        mStrUrl = getIntent().getStringExtra("mStrUrl");
        Log.i("mStrUrl",mStrUrl);
        // With no dot there is no extension, so the activity stays open and blank after the toast.
        if (!mStrUrl.contains(".")) {
            ToastUtil.showToast(this, "当前下载文件不规范，没有扩展名");
            return;
        } else {
            mStrFileKind = mStrUrl.substring(mStrUrl.lastIndexOf(".") + 1, mStrUrl.length());
            // The matches are case-sensitive, so "PDF" or "Docx" fall through to the unsupported
            // branch.
            if ("pptx".equals(mStrFileKind) || "pdf".equals(mStrFileKind) || "docx".equals(mStrFileKind) || "xlsx".equals(mStrFileKind) || "txt".equals(mStrFileKind) || "ppt".equals(mStrFileKind) || "doc".equals(mStrFileKind) || "xls".equals(mStrFileKind)) {
                //使用腾讯文件预览
                imageView.setVisibility(View.GONE);
                // Each document is saved under the same fixed name, with only the extension kept
                // from the URL.
                fileName = "temfile." + mStrFileKind;
                ll_progrss_bar.setVisibility(View.VISIBLE);
                // The download callbacks may come off the UI thread, so each one switches back to
                // the UI thread before touching views.
                DownloadUtil.get(this).download(mStrUrl, downloadPath, fileName, new DownloadUtil.OnDownloadListener() {

                    @Override
                    public void onDownloadSuccess(final String saveFile) {
                        SapFilesReaderActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        ll_progrss_bar.setVisibility(View.GONE);
                                        // Hides the progress bar first, then hands the saved local
                                        // path to the reader.
                                        displayFile(saveFile);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onDownloading(int progress) {
                    }

                    @Override
                    public void onDownloadFailed() {
                        // The progress bar is hidden and a toast asks the user to reopen, but the
                        // activity stays open.
                        SapFilesReaderActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                ll_progrss_bar.setVisibility(View.GONE);
                                ToastUtil.showToast(SapFilesReaderActivity.this, "文件加载失败,请退出重新打开！");
                            }
                        });
                    }
                });
            } else if ("jpg".equals(mStrFileKind) || "bmp".equals(mStrFileKind) || "png".equals(mStrFileKind) || "jpeg".equals(mStrFileKind)) {
                //使用Glide进行加载图片展示
                imageView.setVisibility(View.VISIBLE);
                // Images are not downloaded; Glide fetches and shows the URL directly.
                Glide.with(this).load(mStrUrl).into(imageView);
            } else {
                //其他格式的文件不支持，退出预览界面
                ToastUtil.showToast(this, "暂不支持该格式文件预览");
                // Unsupported types close the screen right after the toast.
                finish();
            }
        }

    }

    /**
     * 用TbsReaderView显示已下载的文件，不支持时改用QbSdk打开
     */
    private void displayFile(String savePath) {
        // "filePath" is the downloaded file, and "tempPath" is the working folder that onDestroy
        // later deletes.
        Bundle bundle = new Bundle();
        bundle.putString("filePath", savePath);
        bundle.putString("tempPath", DownloadUtil.getTempFileDir(this, "SAPFiles"));
        try {
            // preOpen checks the extension, such as "docx", against what the reader view can
            // render; false sends the file to QbSdk's reader instead.
            boolean result = mTbsReaderView.preOpen(parseFormat(fileName), false);
            if (result) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        mTbsReaderView.openFile(bundle);
                    }
                });
            } else {
                openFileReader(SapFilesReaderActivity.this, savePath);
            }
        } catch (Exception e) {
            // Any exception from preOpen or the fallback ends in a toast only, and the screen
            // stays open.
            ToastUtil.showToast(SapFilesReaderActivity.this, "文件预览失败");
        }
    }

    /**
     * 加载一个文档
     */
    public void openFileReader(Context context, String pathName) {
        // Options for QbSdk.openFileReader; menuData carries this app's package name as JSON.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("local", "false");
        params.put("style", "1");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pkgName", context.getApplicationContext().getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("menuData", jsonObject.toString());
        QbSdk.getMiniQBVersion(context);
        QbSdk.openFileReader(context, pathName, params, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                Log.d("test", "onReceiveValue,val =" + s);
                // When the external reader reports back, this screen closes, since the in-page
                // viewer was never used.
                finish();
            }
        });
    }

    private String parseFormat(String fileName) {
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    private String parseName(String url) {
        String fileName;
        if (url.contains("\\")) {
            fileName = url.substring(url.lastIndexOf("\\") + 1);
        } else if (url.contains("=")) {
            fileName = url.substring(url.lastIndexOf("=") + 1);
        } else {
            fileName = url.substring(url.lastIndexOf("/") + 1);
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = "spatempfile." + mStrFileKind;
        }
        return fileName;
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTbsReaderView != null) {
            // mTbsReaderView is set in initViews, so after onCreate this always clears the
            // reader's temp folder and then stops the view.
            FileUtil.deleteDirectory(DownloadUtil.getTempFileDir(this, "SAPFiles"));
            mTbsReaderView.onStop();
        }
    }

    private void showLoading(String message) {
        if (mProgress == null) {
            mProgress = new ProgressDialog(this);
        }
        mProgress.setMessage(message);
        mProgress.setCancelable(true);
        mProgress.setCanceledOnTouchOutside(false);
        mProgress.show();
    }

    private void dismissLoading() {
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
