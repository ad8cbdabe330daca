package com.evsavia.mobileoffice.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.evsavia.mobileoffice.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * 后台下载新版本APK（绑定时由extra "download_url"给出下载地址），
 * 保存到 外部文件目录/mobileoffice/mobileoffice.apk；进度0~1，下载完成时为2
 */
public class DownloadService extends Service {
    private static final String TAG = "DownloadService";

    private final DownloadBinder binder = new DownloadBinder();
    private OnProgressListener onProgressListener;
    /** 最近一次的进度（尚无为-1），交给下载开始后才连上的监听者 */
    private float lastProgress = -1;

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    public interface OnProgressListener {
        void onProgress(float fraction);
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
        if (onProgressListener != null && lastProgress >= 0) {
            onProgressListener.onProgress(lastProgress);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        String url = intent.getStringExtra("download_url");
        if (!TextUtils.isEmpty(url)) {
            download(url);
        }
        return binder;
    }

    private void download(String url) {
        File dir = new File(getExternalFilesDir(null), "mobileoffice");
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(dir.getAbsolutePath(), "mobileoffice.apk") {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        progress(progress);
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        //下载完成
                        progress(2);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "下载失败", e);
                        ToastUtil.showToast(DownloadService.this, "下载失败，请稍后重试");
                    }
                });
    }

    private void progress(float fraction) {
        lastProgress = fraction;
        if (onProgressListener != null) {
            onProgressListener.onProgress(fraction);
        }
    }
}
