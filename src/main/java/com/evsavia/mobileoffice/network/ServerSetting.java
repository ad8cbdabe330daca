package com.evsavia.mobileoffice.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 服务器地址设置：系统属性 mobileoffice.server（如 http://127.0.0.1:8080）设置后，
 * 所有请求改发到该服务器，路径与参数不变；未设置时使用代码中的地址。
 */
public class ServerSetting {
    public static final String PROPERTY = "mobileoffice.server";

    private static HttpUrl server() {
        String value = System.getProperty(PROPERTY);
        return value == null || value.isEmpty() ? null : HttpUrl.parse(value);
    }

    public static HttpUrl redirect(HttpUrl url) {
        HttpUrl server = server();
        if (server == null || url == null) {
            return url;
        }
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    public static String redirect(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        return parsed == null || server() == null ? url : redirect(parsed).toString();
    }

    /** OkHttp 拦截器：按设置改写请求地址 */
    public static Interceptor interceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return chain.proceed(chain.request().newBuilder().url(redirect(chain.request().url())).build());
            }
        };
    }
}
