package com.evsavia.mobileoffice;

import android.app.Application;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.example.admin.myk9mail.util.K9AppSetting;
import com.evsavia.mobileoffice.network.RequestInterceptor;
import com.evsavia.mobileoffice.network.ServerSetting;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.SPUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.litepal.LitePal;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import cn.jpush.android.api.JPushInterface;
import okhttp3.OkHttpClient;

/**
 * 真正的Application，由{@link SophixStubApplication}中的SophixEntry启动
 */
public class CustomApplication extends Application {
    private static final String TAG = "CustomApplication";
    private static CustomApplication app;

    public static CustomApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;

        AppSetting.getInstance().init(this);
        K9AppSetting.getInstance().init(this);

        //网络请求：签名拦截，服务器地址设置
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RequestInterceptor())
                .addInterceptor(ServerSetting.interceptor())
                .build();
        //文件下载（FileCallBack）与Glide网络图片：同一客户端与服务器地址设置，不经签名拦截（它把响应体当文本改写）
        OkHttpClient.Builder builder = client.newBuilder();
        builder.interceptors().clear();
        OkHttpClient unsigned = builder.addInterceptor(ServerSetting.interceptor()).build();
        OkHttpUtils.initClient(client, unsigned);
        Glide.get(this).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(unsigned));

        //数据库
        LitePal.initialize(this);

        //推送
        JPushInterface.init(this);

        initCrashHandler();
    }

    /**
     * 未捕获的异常信息保存到ExceptionInfo（关于页面查看），再交给原来的处理器
     */
    private void initCrashHandler() {
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                try {
                    StringWriter writer = new StringWriter();
                    e.printStackTrace(new PrintWriter(writer));
                    SPUtil.putString(CustomApplication.this, "ExceptionInfo", writer.toString());
                } catch (Throwable ignored) {
                    Log.e(TAG, "保存异常信息失败", ignored);
                }
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(t, e);
                }
            }
        });
    }
}
