/*
 * OkHttp interceptor that adds a sign to outgoing requests and replaces each response body with
 * its verified content. For GET it collects the query parameters into a map and appends a sign
 * parameter built from them. For POST, form bodies are rebuilt with the same fields, and other
 * bodies are resent as their UTF-8 text. After the call, the reply passes through
 * ResultUtil.getResult. The returned text, or an empty string when the check fails, becomes the
 * new body with the original media type.
 */
package com.evsavia.mobileoffice.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsavia.mobileoffice.util.MD5Util;
import com.evsavia.mobileoffice.util.Util;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;


/**
 * 拦截okhttp的请求
 */

public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Response response = null;
        try {


            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder();
            Request request = null;
            String method = original.method();
            Map<String, String> map = new HashMap<>();
            Gson mGson = new Gson();
            if (method.equals("GET")) {
                HttpUrl httpUrl = original.url();
                Set<String> parameterNames = httpUrl.queryParameterNames();
                for (String name : parameterNames) {
                    // 该参数的值为JSON，展开后加入签名参数
                    if ("https://moa.insurer.example/mo/tmocheckmail/".equals(name)) {
                        String oldParamsJson = httpUrl.queryParameter("https://moa.insurer.example/mo/tmocheckmail/");
                        if (oldParamsJson != null) {
                            JsonObject p = mGson.fromJson(oldParamsJson, JsonObject.class);
                            if (p != null) {
                                for (Map.Entry<String, JsonElement> objectEntry : p.entrySet()) {
                                    JsonElement value = objectEntry.getValue();
                                    if (value.isJsonPrimitive()) {
                                        map.put(objectEntry.getKey(), value.getAsString());
                                    } else if (!value.isJsonNull()) {
                                        map.put(objectEntry.getKey(), mGson.fromJson(value, Object.class).toString());
                                    }
                                }
                            }
                        }
                    } else {
                        // queryParameter returns the first value, so a repeated name contributes
                        // only one entry.
                        map.put(name, httpUrl.queryParameter(name));
                    }
                }

                String url;
                // With parameters the URL already holds a query, so sign is joined with "&". With
                // none, sign starts the query with "?" and is an MD5 digest of a fixed string
                // instead of the parameters.
                if (map.size() > 0) {
                    url = httpUrl + "&sign=" + Util.sortMapByValue(map);
                }else{
                    url = httpUrl + "?sign=" + MD5Util.hexdigest("1234567890");
                }
                request = requestBuilder.url(url).build();
            } else if (method.equals("POST")) {
                RequestBody requestBody = original.body();
                if (requestBody instanceof FormBody) {
                    FormBody.Builder newFormBody = new FormBody.Builder();
                    FormBody oldFormBody = (FormBody) original.body();
                    for (int i = 0; i < oldFormBody.size(); i++) {

                        newFormBody.add(oldFormBody.name(i), oldFormBody.value(i));
                        map.put(oldFormBody.name(i), oldFormBody.value(i));
                        Log.i("FormBody", oldFormBody.name(i));
                    }
                    requestBuilder.method(original.method(), newFormBody.build());
                    request = requestBuilder.build();
                } else {
                    //其他请求体原样转发
                    Buffer buffer = new Buffer();
                    // The body is read fully into memory as UTF-8 and sent again with its original
                    // content type. getRequestMap hands the same text back.
                    requestBody.writeTo(buffer);
                    String oldParamsJson = buffer.readUtf8();
                    String newJsonParams = getRequestMap(oldParamsJson);
                    request = original.newBuilder()
                            .post(RequestBody.create(requestBody.contentType(), newJsonParams))
                            .build();
                }
            }
            // A method other than GET or POST leaves request null. This line then throws, and the
            // catch sends the original request instead.
            Log.i("hh--request", "请求体=" + request.url());
            response = chain.proceed(request);
            ResponseBody responseBody = response.body();
            // string() consumes the body, which is why a new body is built below instead of
            // returning the response as it came.
            String result = responseBody.string().trim();
            MediaType mediaType = responseBody.contentType();
            Log.i("hh-responsed", "处理前信息=" + result);
            String needResult = ResultUtil.getResult(result);
            // A failed signature check yields null, which is sent on as an empty body so callers
            // get no unverified text.
            if (null == needResult) {
                needResult = "";
            }
            Log.i("hh", "处理后信息=" + needResult);

            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, needResult)).build();
        } catch (Exception e) {
            // An error after the reply arrived closes it and is rethrown as an IOException. An
            // error before that, including one from chain.proceed itself, sends the unmodified
            // request once more.
            if (response != null) {
                response.close();
                throw e instanceof IOException ? (IOException) e : new IOException(e);
            }
            return chain.proceed(chain.request());
        }
    }

    private String getRequestMap(String oldParamsJson) {
        Map<String, String> map = new HashMap<>();
        String[] split = oldParamsJson.split("&");
        for (int i = 0; i < split.length; i++) {
            // A piece without "=" makes keyValue[1] throw, and intercept's catch answers by
            // sending the unmodified request.
            String[] keyValue = split[i].split("=");
            map.put(keyValue[0], keyValue[1]);
        }
        return oldParamsJson;
    }
}
