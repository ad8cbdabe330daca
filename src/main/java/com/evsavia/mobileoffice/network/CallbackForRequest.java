/*
 * Base callback with empty handlers for success, failure and progress; subclasses override only
 * what they need.
 */
package com.evsavia.mobileoffice.network;

import org.json.JSONException;

/**
 * Http请求交互回调类
 */
public class CallbackForRequest {

    public void requestSuccess(String content) throws JSONException {

    }

    public void requestFailure(int statusCode, String errCode, String errMsg) {

    }

    public void onProgress(final int bytesWritten, final int totalSize) {

    }

}
