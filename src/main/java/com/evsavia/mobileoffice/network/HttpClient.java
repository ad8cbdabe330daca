/*
 * Sends every app request through a loopj AsyncHttpClient and turns each reply into calls on one
 * CallbackForRequest. Subclasses pass a relative path to requestPost, requestGet or
 * requestPostBody. getRequestUrl adds the fixed base and passes the result through
 * ServerSetting.redirect, and all three methods share one TextHttpResponseHandler. That handler
 * checks the signed reply with ResultUtil.getResult. It then reports either the verified text
 * through requestSuccess or a status and message through requestFailure. Each instance creates its
 * own client in the constructor, so settings and cancellation apply per instance.
 */
package com.evsavia.mobileoffice.network;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evsavia.mobileoffice.CustomApplication;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http请求基类；控制所有的http请求
 *
 */

public class HttpClient {
    private ResponseHandlerInterface interfac;

    //异步 请求客户端
    private AsyncHttpClient client;
    private TextHttpResponseHandler jsonHttpResponseHandler;

    //请求参数
    protected CallbackForRequest callback;

    protected Context mContext;

    //请求URL域名
    public String getRequestUrl(String url) {

        // For example, "login/login.gsp" is appended to the base before redirect is applied.
        // Because the base already ends with a slash, an act that starts with one yields a double
        // slash.
        return ServerSetting.redirect("https://moa.insurer.example/mo/" + url);
    }

    public HttpClient(Context context, CallbackForRequest callback) {

        this.mContext = context;
        this.callback = callback;

        //初始化http默认参数
        if (client == null) {

            // The field is always null in a new instance, so this block runs once per HttpClient.
            // The arguments are the HTTP and HTTPS ports the client registers.
            client = new AsyncHttpClient(80, 443);
            //不预先发送认证信息
            client.setAuthenticationPreemptive(false);
            //设置重试次数与重试间隔
            client.setMaxRetriesAndTimeout(0, 10000);
            //设置请求超时时间
            client.setTimeout(15 * 1000);


        }

        //单向认证证书
        new ByteArrayInputStream(("-----BEGIN CERTIFICATE-----\nMIID2zCCAsOgAwIBAgIJAK5hBZG3SarcMA0GCSqGSIb3DQEBBQUAMIGDMQswCQYD\nVQQGEwJjbjEQMA4GA1UECAwHYmVpamluZzEQMA4GA1UEBwwHYmVpamluZzEMMAoG\nA1UECgwDbmNsMQwwCgYDVQQLDANuY2wxGDAWBgNVBAMMD21vYmlsZW9mZmljZTI0\nMTEaMBgGCSqGSIb3DQEJARYLMTIzQDEyMy5jb20wHhcNMTYwOTE4MTk0NjI3WhcN\nNDYwOTExMTk0NjI3WjCBgzELMAkGA1UEBhMCY24xEDAOBgNVBAgMB2JlaWppbmcx\nEDAOBgNVBAcMB2JlaWppbmcxDDAKBgNVBAoMA25jbDEMMAoGA1UECwwDbmNsMRgw\nFgYDVQQDDA9tb2JpbGVvZmZpY2UyNDExGjAYBgkqhkiG9w0BCQEWCzEyM0AxMjMu\nY29tMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4L9wTDcyKbKT4OCP\niGZ+sRyMMQC8ZfhNy7zKKbUTH4cj/74E38VYdMr5Ib3XGRYtVUrK6MtNTEWm7zE3\njK2sm6qYJeZJIDdHh6GjgEDkIKTLD2ax2ib59T1ccpT1B1lrgYq3H6RWc03hSDxs\nAYn/OdxaGT0jW1peATnbxWPTpW2CZ7/VHMMKWis5Bwi3+uRRu1zok6i55XxfsLL3\nwrO81XWGVXYa+g9iYe68XPgT0mxMcszTUQidOwGOXsHCjCj3WSyFmKDw0aMin67D\nBEkMlkXUoXZ5lJ/c0pBnWGW4g2ppRhr79uSz42NYR6SpzdKCcEkzvLufVg0XhvK7\np/omtQIDAQABo1AwTjAdBgNVHQ4EFgQU7jwYG+TEoU230cewS9CoN3oDoqcwHwYD\nVR0jBBgwFoAU7jwYG+TEoU230cewS9CoN3oDoqcwDAYDVR0TBAUwAwEB/zANBgkq\nhkiG9w0BAQUFAAOCAQEAmgCXj/iiuFovQaXW6HFWMwldRUkH00NMmAOz87Z40zZ8\n94qrNiymNAFOCObBz2f04nWE7Oa1yOvDsx0ko2VcTeC0118aQeKWdKu+xl10RWoE\n1fQdwQVaYVuGWulu9yYZONVcVEQqWGFJQM7RM9Cum1VbATV4zRQ+4l/gg79T7NL9\n+5JzpIJ/x90KS3Zb1kb90OKR1l2VyToCfmWIykyOhi5jGBXIE1UKI9ovvi43AI4R\nb+MIcb+8cqdiqiEQWvLS/uWFaAQcHQ9k8HdDHwlsUUQuT5o8pegJaoECcYaef9a5\n7YPyH+a7dAjORXL6PxQLK1J65tuU9MoGkgQn/aK54A==\n-----END CERTIFICATE-----")
                .getBytes());

        jsonHttpResponseHandler = new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {

                if (callback != null) {

                    // The error code passed on is just the status number as text; for example,
                    // status 404 gives errCode "404".
                    callback.requestFailure(statusCode, statusCode + "",
                            throwable.toString());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] errorResponse, Throwable throwable) {
                super.onFailure(statusCode, headers, errorResponse, throwable);

                if (callback != null) {

                    callback.requestFailure(statusCode, statusCode + "",
                            throwable.toString());
                }

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                // The super call decodes the bytes and calls the String overload below, so
                // removing it would stop all success handling.
                super.onSuccess(statusCode, headers, responseBody);


            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseString) {

                Log.i("hhhhhhhh33", "返回信息=" + responseString);

                if (responseString != null && !responseString.isEmpty() && !responseString.equals("")) {

                    try {
                        // getResult returns null when the text before the first "|" does not match
                        // the computed signature, and that case is reported as a failure instead
                        // of being passed on. Text without "|" passes through whole.
                        String result = ResultUtil.getResult(responseString);
                        if (result == null) {
                            callback.requestFailure(statusCode, statusCode + "", "数据处理错误");
                        } else {
                            callback.requestSuccess(result);
                        }

                    } catch (JSONException e1) {

                        // A JSONException here can only come from the callback's requestSuccess,
                        // since getResult declares none. It is reported with a network-error
                        // message.
                        callback.requestFailure(statusCode, statusCode + "", "网络异常");

                    } catch (IndexOutOfBoundsException e2) {

                        // If an IndexOutOfBoundsException escapes the try block, the raw,
                        // unverified text is handed to requestSuccess instead.
                        try {
                            callback.requestSuccess(responseString);

                        } catch (JSONException e1) {

                            callback.requestFailure(statusCode, statusCode + "", "数据异常");

                        }
                    }

                } else {
                    callback.requestFailure(statusCode, statusCode + "", "数据处理错误");
                }
            }

            @Override
            public void onStart() {
                super.onStart();

                // This cancels every request from this instance, not only the one starting, once
                // the callback is gone or the owning activity is finishing.
                if (callback == null || activityIsFinish()) {
                    client.cancelAllRequests(true);
                }
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {
                super.onProgress(bytesWritten, totalSize);

                callback.onProgress(bytesWritten, totalSize);
            }

        };
    }

    // 请求完 成后处理
    public boolean checkSuccess(JSONObject jo) {
        try {

            // Returns true only for a body like {"status":{"code":"0"}}. A missing status object
            // or code, or any other code, yields false.
            JSONObject statusObject = jo.getJSONObject("status");
            String codeStr = statusObject.getString("code");

            if ("0".equals(codeStr)) {

                return true;
            }
        } catch (JSONException e) {

        }

        return false;
    }

    //http请求
    public void requestPost(String act, RequestParams parmas) {

        client.post(getRequestUrl(act), parmas, jsonHttpResponseHandler);
    }

    public void requestGet(String act, RequestParams parmas) {

        client.post(getRequestUrl(act), parmas, jsonHttpResponseHandler);
    }

    public void requestPostBody(String act, String parmas) {

        StringEntity entity = null;
        try {
            entity = new StringEntity(parmas, "UTF-8");
            // The string is sent as the whole body, encoded as UTF-8 with content type
            // application/json, instead of as form parameters.
            client.post(mContext, getRequestUrl(act), entity, "application/json", jsonHttpResponseHandler);
        } catch (UnsupportedEncodingException e) {
        }

    }

    public boolean activityIsFinish() {

        // Without a context the instance counts as finished, so onStart cancels its requests.
        if (mContext == null) {
            return true;
        }
        // Any context other than the CustomApplication is cast to Activity. Callers must therefore
        // pass either that application object or an Activity.
        if (!(mContext instanceof CustomApplication)) {
            if (((Activity) mContext).isFinishing()) {

                return true;
            }
        }

        if (callback == null) {

            return true;
        }
        return false;
    }

}
