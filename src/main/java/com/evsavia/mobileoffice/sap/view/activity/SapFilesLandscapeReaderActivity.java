/*
 * Downloads a file from a URL passed in the Intent and previews it on a landscape screen, choosing
 * the viewer by the text after the URL's last dot. PDF, text and office documents are downloaded
 * through DownloadUtil under the "SAPFiles" location and shown in an embedded TbsReaderView, or in
 * the QbSdk file reader when preOpen refuses the type. Images are loaded straight from the URL
 * into a ZoomImageView with Glide, and any other extension ends the screen with a toast. Control
 * runs from onCreate to initViews, initData, the download callback and displayFile. onDestroy
 * deletes the reader's temp directory and stops the reader.
 */
package com.evsavia.mobileoffice.sap.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

/**
 * @Describe: 文件预览
 */
public class SapFilesLandscapeReaderActivity extends AppCompatActivity implements TbsReaderView.ReaderCallback {
    private String mStrUrl;
    private TbsReaderView mTbsReaderView;
    private RelativeLayout rootRl;
    private ProgressDialog mProgress;
    private ImageButton title_left_ib;
    private LinearLayout ll_progrss_bar;
    private ZoomImageView imageView;
    /**
     * Folder name handed to both DownloadUtil.download and DownloadUtil.getTempFileDir, so the
     * download and the reader's temp path are resolved from the same value.
     */
    private String downloadPath = "SAPFiles";
    /**
     * Set only in the document branch of initData as "temfile.<ext>", and read by displayFile to
     * pick the reader format.
     */
    private String fileName;

    /**
     * Lower-level extension text taken after the URL's last dot, for example "pdf" for
     * ".../report.pdf".
     */
    private String mStrFileKind;

    /**
     * The "mStrUrl" key must match the one read in initData.
     */
    public static void actionStart(Context mContext, String mStrUrl) {
        Intent intent = new Intent(mContext, SapFilesLandscapeReaderActivity.class);
        intent.putExtra("mStrUrl", mStrUrl);
        mContext.startActivity(intent);
    }

    @Override
    protected void onStart() {
        //横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Landscape is requested before super.onStart, so the screen is forced landscape each time
        // it becomes visible.
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sap_files_reader);
        // initViews must run before initData, because initData uses imageView and ll_progrss_bar,
        // which only initViews assigns.
        initViews();
        initData();
    }

    private void initViews() {
        // Window.setStatusBarColor exists only from API 21, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT>=21){
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.blue_default_k9mail));
        }
        title_left_ib = (ImageButton) findViewById(R.id.title_left_ib);
        title_left_ib.setVisibility(View.VISIBLE);
        title_left_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title_center_tv)).setText("文件预览");
        ll_progrss_bar = (LinearLayout) findViewById(R.id.ll_progrss_bar);
        // The reader view is built in code with this activity as its callback and added over
        // rootRl filling the parent, while the image view comes from the layout.
        mTbsReaderView = new TbsReaderView(this, this);
        imageView = (ZoomImageView) findViewById(R.id.image_view);
        rootRl = (RelativeLayout) findViewById(R.id.rl_root);
        rootRl.addView(mTbsReaderView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

    }

    private void initData() {
        // A missing extra leaves mStrUrl null, and the logging and contains calls below then
        // throw.
        mStrUrl = getIntent().getStringExtra("mStrUrl");
        Log.i("mStrUrl", mStrUrl);
        // With no dot there is no extension to classify, so only a toast is shown and the activity
        // stays open with nothing loaded.
        if (!mStrUrl.contains(".")) {
            ToastUtil.showToast(this, "当前下载文件不规范，没有扩展名");
            return;
        }
        //获取当前的文件类型
        mStrFileKind = mStrUrl.substring(mStrUrl.lastIndexOf(".")+1, mStrUrl.length());
        // The comparisons are exact and case-sensitive, so "PDF" or "Docx" also end in the
        // unsupported branch.
        if ("pptx".equals(mStrFileKind) || "pdf".equals(mStrFileKind)
                || "docx".equals(mStrFileKind) || "xlsx".equals(mStrFileKind)
                || "txt".equals(mStrFileKind) || "ppt".equals(mStrFileKind)
                || "doc".equals(mStrFileKind) || "xls".equals(mStrFileKind)) {
            imageView.setVisibility(View.GONE);
            // The name is fixed per extension, so two documents of the same type share the same
            // local file name.
            fileName = "temfile" + "." + mStrFileKind;

            ll_progrss_bar.setVisibility(View.VISIBLE);

            // Both the success and failure callbacks touch views, so their work is posted to the
            // UI thread.
            DownloadUtil.get(this).download(mStrUrl, downloadPath, fileName, new DownloadUtil.OnDownloadListener() {

                        @Override
                        public void onDownloadSuccess(final String saveFile) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ll_progrss_bar.setVisibility(View.GONE);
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
                            // On failure only the spinner is hidden and a toast shown; the screen
                            // stays open without content.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ll_progrss_bar.setVisibility(View.GONE);
                                    ToastUtil.showToast(SapFilesLandscapeReaderActivity.this, "文件加载失败,请退出重新打开！");
                                }
                            });
                        }
                    });

        }else if ("jpg".equals(mStrFileKind) || "bmp".equals(mStrFileKind)
                || "png".equals(mStrFileKind) || "jpeg".equals(mStrFileKind)){
            imageView.setVisibility(View.VISIBLE);
            // Images skip DownloadUtil entirely and are fetched by Glide from the URL.
            Glide.with(this).load(mStrUrl).into(imageView);
        }else {
            ToastUtil.showToast(this,"暂不支持该格式文件预览");
           // Unsupported types close the screen right after the toast.
           finish();
        }
    }

    private void displayFile(String savePath) {
        // openFile reads the file location from "filePath" and a scratch directory from
        // "tempPath".
        Bundle bundle = new Bundle();
        bundle.putString("filePath", savePath);
        //缓存文件夹
        bundle.putString("tempPath", DownloadUtil.getTempFileDir(this, downloadPath));
        try {
            // The format comes from fileName, which equals mStrFileKind here; for "temfile.xlsx"
            // preOpen is asked about "xlsx".
            boolean result = mTbsReaderView.preOpen(parseFormat(fileName), false);

            if (result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTbsReaderView.openFile(bundle);
                    }
                });

            } else {
                // When the embedded reader cannot handle the format, the file is opened in the
                // QbSdk file reader instead.
                openFileReader(this,savePath);
            }
        }catch (Exception e){
            // Any exception from preOpen or from the immediate openFile call ends in this toast,
            // and no fallback reader is tried.
            ToastUtil.showToast(this,"文件预览失败");
        }
    }

    public void openFileReader(Context context, String pathName) {
        // The string values "false" and "1" are passed as given under "local" and "style", and
        // "menuData" carries a JSON object holding this app's package name.
        HashMap<String, String> params = new HashMap<>();
        params.put("local", "false");//是否在线状态
        params.put("style", "1");//阅读器样式风格
        JSONObject Object = new JSONObject();
        try {
            Object.put("pkgName",context.getApplicationContext().getPackageName());
        params.put("menuData",Object.toString());
            QbSdk.getMiniQBVersion(context);
            // The screen finishes as soon as QbSdk reports a value back, whatever that value is.
            QbSdk.openFileReader(context, pathName, params, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    Log.d("test", "onReceiveValue,val =" + s);
                    finish();
                }
            });
        } catch (JSONException e) {


        }

    }

    /**
     * 通过后缀名获得对应文件类型
     */
    private String parseFormat(String name) {
        // For "temfile.docx" this gives "docx"; a name without a dot makes lastIndexOf return -1,
        // so the whole name is returned.
        return name.substring(name.lastIndexOf(".") + 1);
    }


    private String parseName(String url) {
        String fileName = null;
        try {
            if (url.contains("\\")) {
                fileName = url.substring(url.lastIndexOf("\\") + 1);
            } else if (url.contains("=")) {
                fileName = url.substring(url.lastIndexOf("=") + 1);
            } else {
                fileName = url.substring(url.lastIndexOf("/") + 1);
            }


        } finally {
            if (TextUtils.isEmpty(fileName)) {
                fileName = "spatempfile" + "." + mStrFileKind;
            }
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = "spatempfile" + "." + mStrFileKind;
        }
        return fileName;
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reader exists once initViews has run. The directory deleted is the one passed to the
        // reader as "tempPath".
        if (mTbsReaderView != null) {
            FileUtil.deleteDirectory(DownloadUtil.getTempFileDir(this,downloadPath));
            mTbsReaderView.onStop();
        }
    }


    private void showLoading(String msg) {
        // A single dialog is reused across calls until dismissLoading clears it.
        if (mProgress == null) {
            mProgress = new ProgressDialog(this);
        }
        mProgress.setMessage(msg);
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
            // Clearing the field in finally means the next showLoading builds a fresh dialog even
            // when dismiss threw.
            mProgress = null;
        }

    }


}
