// Stand-in for okhttputils (com.zhy): the entry point, on top of real OkHttp.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Holds the OkHttpClient that the requests built here go through, and the one for file downloads
 * ({@link com.zhy.http.okhttp.callback.FileCallBack}).
 */
public class OkHttpUtils {
    private static OkHttpUtils instance;

    private volatile OkHttpClient client;
    private volatile OkHttpClient fileClient;

    private OkHttpUtils(OkHttpClient client, OkHttpClient fileClient) {
        this.client = client;
        this.fileClient = fileClient;
    }

    /**
     * Makes {@code client} (with its interceptors) the client of all later requests, and
     * {@code fileClient} that of later file downloads. cancelTag looks at client's dispatcher:
     * build fileClient with client.newBuilder() so that it shares it.
     */
    public static synchronized OkHttpUtils initClient(OkHttpClient client, OkHttpClient fileClient) {
        if (instance == null) {
            instance = new OkHttpUtils(client, fileClient);
        } else {
            instance.client = client;
            instance.fileClient = fileClient;
        }
        return instance;
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            OkHttpClient client = new OkHttpClient();
            instance = new OkHttpUtils(client, client);
        }
        return instance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public OkHttpClient getFileClient() {
        return fileClient;
    }

    /** Cancels the queued and running requests built with {@code tag(tag)}. */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
