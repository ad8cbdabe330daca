/*
 * Downloads a PDF from the given URL into the app's external cache directory, then passes the
 * saved File, or a failure, to the view.
 */
package com.evsavia.mobileoffice.presenter;

import android.content.Context;
import android.util.Log;

import com.evsavia.mobileoffice.view.i.IPDFReadView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 *  <log>
 *      PDF下载
 *  </log>
 */
public class PDFReadPresenter {

    private IPDFReadView mPDFReadView;
    private Context mContext;
    private static final String TAG = "PDFReadPresenter";

    public PDFReadPresenter(Context mContext, IPDFReadView mPDFReadView) {
        this.mContext = mContext;
        this.mPDFReadView = mPDFReadView;
    }

    public void downloadPDF(String url){
        // Each call saves under a new name made from the current time in milliseconds plus ".pdf".
        // getExternalCacheDir() returns null when shared storage is unavailable, and this line
        // then throws NullPointerException before any request starts.
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(mContext.getExternalCacheDir().getAbsolutePath(), System.currentTimeMillis()+".pdf") {
                    @Override
                    public void onResponse(final File response, int id) {
                        mPDFReadView.pdfDownloadSuccess(response);
                        Log.w(TAG, "PDF下载: " + response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPDFReadView.pdfDownloadError();
                        Log.w(TAG, "PDF下载失败：" + e);
                    }
                });
    }
}
