/*
 * OkHttp interceptor that passes each request on unchanged. After the response comes back, it
 * reads a peeked copy of the body line by line into logcat and returns the original response
 * untouched.
 */
package com.evsavia.mobileoffice.network;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class GzipInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        Log.i("hh", "进入拦截");

        Request request = chain.request();

        Response response = chain.proceed(request);

        Log.i("hh", "进入拦截2" +response.toString());

        // peekBody buffers a copy, so reading it here leaves the body for later consumers.
        // Long.MAX_VALUE puts no cap on how much is buffered into memory.
        InputStream responseStream = response.peekBody(Long.MAX_VALUE).byteStream();

        Log.i("hh", "请求结果24=" );

        BufferedReader responseReader = new BufferedReader(new InputStreamReader(responseStream));

        Log.i("hh", "请求结果25=" );

        StringBuilder responseStrBuilder = new StringBuilder();

        String inputStr;


        Log.i("hh", "请求结果23=" );
        try {
            // readLine drops line breaks, so the logged total joins the lines with nothing between
            // them.
            while ((inputStr = responseReader.readLine()) != null) {

                Log.i("hh", "请求结果=" +inputStr);
                responseStrBuilder.append(inputStr);
            }

            Log.i("hh", "请求结果22=" +responseStrBuilder.toString());

        } catch (IOException e) {

            Log.i("hh",responseStrBuilder.toString());
        } finally {

            try {
                responseStream.close();
            } catch (IOException e) {
            }
        }

        return response;

    }
}
