/*
 * Adapter over StringCallback that forwards errors unchanged and passes each reply through
 * ResultUtil.getResult, so subclasses receive null when the signature check fails.
 */
package com.evsavia.mobileoffice.network;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 网络访问接口
 */

public abstract class StringResponseCallback extends StringCallback {

    @Override
    public void onError(Call call, Exception e, int id) {
        newonError(call, e, id);
    }

    @Override
    public void onResponse(String response, int id) {
        newRespose(ResultUtil.getResult(response));
    }

    public abstract void newonError(Call call, Exception e, int id);

    public abstract void newRespose(String response);

}
