/*
 * Downloads a remote attachment whose URL arrives in the "mStrUrl" extra and previews it in place.
 * onCreate tints the status bar and builds the views, including a TbsReaderView stretched over
 * rl_root. initData then checks the URL and starts DownloadUtil.fileDownload2 into "SAPFiles". On
 * success displayOfficeFile picks a viewer by the saved file's extension: images go to the
 * ZoomImageView through Glide, office, PDF and text files go to TbsReaderView with another
 * installed app as fallback, and any other type closes the screen. onDestroy clears the reader's
 * temp folder and stops the reader view.
 */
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
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.util.DownloadUtil;
import com.evsavia.mobileoffice.util.FileUtil;
import com.evsavia.mobileoffice.util.SelectOtherAPPOpenFile;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.widget.ZoomImageView;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.ValueCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FilesReaderActivity extends AppCompatActivity implements TbsReaderView.ReaderCallback{

    private ImageButton mTitleLeftIbtn;
    private ZoomImageView imageView;
    private TbsReaderView mTbsReaderView;
    private RelativeLayout rootRl;
    private LinearLayout ll_progrss_bar;
    private String fileName;
    private String mStrUrl;
    /**
     * Folder name handed to the download; the reader's temp folder uses the same literal
     * "SAPFiles".
     */
    private String downloadPath = "SAPFiles";
    /**
     * The URL must start with "http", or initData closes the screen at once.
     */
    public static void actionStart(Context context, String url) {
        Intent i = new Intent(context, FilesReaderActivity.class);
        i.putExtra("mStrUrl", url);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.blue_default_00AEFE));
        }

        setContentView(R.layout.activity_sap_files_reader);

        // initViews must run first, because initData and its download callbacks use ll_progrss_bar
        // and the viewer views found there.
        initViews();

        initData();
    }


    private void initViews(){

        TextView title = (TextView) findViewById(R.id.title_center_tv);
        title.setText("文件预览");

        mTitleLeftIbtn = (ImageButton) findViewById(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);

        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Created in code with this activity as its ReaderCallback and added over rl_root at full
        // size, so hiding rootRl hides the reader too.
        mTbsReaderView = new TbsReaderView(this, this);
        imageView = (ZoomImageView) findViewById(R.id.image_view);
        rootRl = (RelativeLayout) findViewById(R.id.rl_root);
        ll_progrss_bar = (LinearLayout) findViewById(R.id.ll_progrss_bar);
        rootRl.addView(mTbsReaderView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    private void initData(){
        mStrUrl = getIntent().getStringExtra("mStrUrl");

        Log.i("fileUrl:",String.valueOf(mStrUrl));

        // TextUtils.isEmpty covers both null and an empty string; "https" addresses also pass the
        // prefix test.
        if (TextUtils.isEmpty(mStrUrl) || !mStrUrl.startsWith("http")){
            ToastUtil.showToast(FilesReaderActivity.this, "找不到附件文件地址");
            finish();
            return;
        }


        // The callbacks come on the download thread: hiding the progress bar, toasts, logging and
        // opening the file are posted through runOnUiThread; the bar is shown here, so the
        // progress callback changes nothing.
        ll_progrss_bar.setVisibility(View.VISIBLE);
        DownloadUtil.get(this).fileDownload2(mStrUrl, downloadPath,new DownloadUtil.OnDownloadListener(){
            @Override
            public void onDownloadSuccess(String filePath) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ll_progrss_bar.setVisibility(View.GONE);
                        ToastUtil.showToast(FilesReaderActivity.this, "开始预览");
                        Log.i("file_path",filePath);
                        displayOfficeFile(filePath);
                    }
                });

            }

            @Override
            public void onDownloading(int progress) {
                ll_progrss_bar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDownloadFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ll_progrss_bar.setVisibility(View.GONE);
                        ToastUtil.showToast(FilesReaderActivity.this, "文件预览失败,请稍等后重试！");
                        finish();
                    }
                });

            }
        });


    }

    private void displayOfficeFile(String savePath) {
        try {
            // The match is case-sensitive: a saved path ending in ".PDF" gives "PDF" and falls
            // into the unsupported branch.
            String mStrFileKind = parseFormat(savePath);
            if ("jpg".equals(mStrFileKind)||"bmp".equals(mStrFileKind)||"png".equals(mStrFileKind)
                    ||"jpeg".equals(mStrFileKind)){
                rootRl.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                // The image is loaded from mStrUrl, not from the downloaded savePath.
                Glide.with(this).load(mStrUrl).into(imageView);
            }else if ("pptx".equals(mStrFileKind)||"pdf".equals(mStrFileKind)||"docx".equals(mStrFileKind)
                    ||"xlsx".equals(mStrFileKind)||"txt".equals(mStrFileKind)||"ppt".equals(mStrFileKind)
                    ||"doc".equals(mStrFileKind)||"xls".equals(mStrFileKind)){
                rootRl.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                Bundle bundle = new Bundle();
                bundle.putString("filePath", savePath);
                // tempPath is the same folder that onDestroy deletes.
                bundle.putString("tempPath", DownloadUtil.getTempFileDir(this, "SAPFiles"));
                // preOpen gets the extension; a false result sends the file to another app
                // instead.
                boolean result = mTbsReaderView.preOpen(parseFormat(savePath), false);
                if (result) {
                    // openFile runs in its own Runnable, so its exceptions are caught there and
                    // fall back to openFileUseThirdApp, not to the outer catch.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                mTbsReaderView.openFile(bundle);
                            }catch (Exception e){
                                openFileUseThirdApp(savePath);
                            }
                        }
                    });
                }else{
                    openFileUseThirdApp(savePath);
                }
            }
            else{
                ToastUtil.showToast(this, "暂不支持该文件预览");
                finish();
            }
        } catch (Exception e) {
            ToastUtil.showToast(this, "暂不支持该文件预览");
            finish();
        }
    }

    //用其他软件预览文件
    private void openFileUseThirdApp(String filepath){
       try{
           // If SelectOtherAPPOpenFile.openFile throws, the user is told the device cannot preview
           // the file and the screen closes.
           SelectOtherAPPOpenFile.openFile(this, filepath);
       }catch (Exception e){
           ToastUtil.showToast(this,"该设备暂不支持文件预览");
           finish();
       }
    }

    /**
     * Required by TbsReaderView.ReaderCallback; reader events are ignored.
     */
    @Override
    public void onCallBackAction(Integer arg0, Object arg1, Object arg2) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mTbsReaderView is set in initViews, so the cleanup also runs for screens closed early
        // for a bad URL.
        if (mTbsReaderView != null) {
            // 每次删除缓存记录
            FileUtil.deleteDirectory(DownloadUtil.getTempFileDir(this, "SAPFiles"));
            mTbsReaderView.onStop();
        }
    }

    /**
     *
     * @param context
     * @param pathName 文件路径
     */
    public void openFileReader(Context context, String pathName) {
        // Passes the path to QbSdk.openFileReader with "local" set to "false", style "1" and a
        // menuData JSON holding only the package name; the callback value is only logged, and a
        // JSONException while building menuData shows a toast and closes the activity.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("local", "false");// 文件地址是否是本地地址
        params.put("style", "1");//阅读器样式
        JSONObject Object = new JSONObject();
        try {
            Object.put("pkgName", context.getApplicationContext().getPackageName());//获取包名
            params.put("menuData", Object.toString());
            QbSdk.getMiniQBVersion(context);
            QbSdk.openFileReader(context, pathName, params, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    Log.d("test", "onReceiveValue,val =" + s);
                }
            });
        } catch (JSONException e) {
            ToastUtil.showToast(this,"文件打开失败" + e.getLocalizedMessage());
            finish();
        }
    }
    /**
     * Returns the text after the last dot; with no dot lastIndexOf gives -1 and the whole string
     * comes back, and a dot in a folder name counts too, e.g. "a.b/file" yields "b/file".
     */
    private String parseFormat(String fileName) {
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }
}
