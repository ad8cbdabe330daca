package com.evsavia.mobileoffice.util;

import android.content.Context;

import com.evsavia.mobileoffice.network.ServerSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载：在 OkHttp 的工作线程中下载，回调也在该线程中
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;
    private final Context mContext;

    public interface OnDownloadListener {
        /**
         * @param filePath 下载后的文件路径
         */
        void onDownloadSuccess(String filePath);

        /**
         * @param progress 下载进度（0-100）
         */
        void onDownloading(int progress);

        void onDownloadFailed();
    }

    private DownloadUtil(Context context) {
        mContext = context.getApplicationContext();
        okHttpClient = new OkHttpClient.Builder().addInterceptor(ServerSetting.interceptor()).build();
    }

    public static synchronized DownloadUtil get(Context context) {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil(context);
        }
        return downloadUtil;
    }

    /**
     * 下载目录：外部存储应用目录下的 dirName
     */
    public static String getTempFileDir(Context context, String dirName) {
        File dir = new File(context.getExternalFilesDir(null), dirName);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * 下载到 dirName 目录下的 fileName
     */
    public void download(String url, final String dirName, final String fileName, final OnDownloadListener listener) {
        request(url, dirName, fileName, listener);
    }

    /**
     * 下载到 dirName 目录，文件名取服务器给出的名称（Content-Disposition），没有时取地址中的文件名
     */
    public void fileDownload2(String url, String dirName, OnDownloadListener listener) {
        request(url, dirName, null, listener);
    }

    private void request(String url, final String dirName, final String fileName, final OnDownloadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onDownloadFailed();
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                String name = fileName != null ? fileName : new File(getFileName(response)).getName();
                File file = new File(getTempFileDir(mContext, dirName), name);
                long total = response.body().contentLength();
                long sum = 0;
                byte[] buf = new byte[2048];
                try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                    fos.flush();
                } catch (IOException e) {
                    listener.onDownloadFailed();
                    return;
                } finally {
                    response.close();
                }
                listener.onDownloadSuccess(file.getAbsolutePath());
            }
        });
    }

    private static String getFileName(Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null && disposition.contains("filename=")) {
            String name = disposition.substring(disposition.indexOf("filename=") + 9);
            if (name.contains(";")) {
                name = name.substring(0, name.indexOf(";"));
            }
            name = name.replace("\"", "").trim();
            try {
                name = URLDecoder.decode(name, "UTF-8");
            } catch (Exception e) {
                // 保留原文件名
            }
            if (!name.isEmpty()) {
                return name;
            }
        }
        HttpUrl url = response.request().url();
        return url.pathSegments().get(url.pathSize() - 1);
    }
}
