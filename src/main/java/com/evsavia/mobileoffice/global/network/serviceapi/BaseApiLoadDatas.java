package com.evsavia.mobileoffice.global.network.serviceapi;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 各业务 *LoadDatas 的基类：保存进行中的请求，dispose() 时全部取消
 */
public class BaseApiLoadDatas {

    static final CompositeDisposable DISPOSABLES = new CompositeDisposable();

    /**
     * 取消所有进行中的请求
     */
    public static void dispose() {
        DISPOSABLES.clear();
    }
}
