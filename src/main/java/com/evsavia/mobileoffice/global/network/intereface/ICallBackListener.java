package com.evsavia.mobileoffice.global.network.intereface;

/**
 * 网络请求回调
 * errorCode：0 返回信息异常，1 请求超时，2 连接失败，3 请求异常，4 请求失败，5 数据解析错误，
 * 6 数据处理错误，7 服务器返回的错误信息（errorMsg）
 */
public interface ICallBackListener<T> {

    void onSuccess(T mCallBackVo);

    void onFaild(int errorCode, String errorMsg);
}
