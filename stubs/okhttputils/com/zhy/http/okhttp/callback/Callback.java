// Stand-in for okhttputils (com.zhy): the callback of a request.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Runs on an OkHttp thread: turns a successful response into the result. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** Main thread. {@code call} is null when the request could not be built. */
    public abstract void onError(Call call, Exception e, int id);

    /** Main thread. */
    public abstract void onResponse(T response, int id);
}
