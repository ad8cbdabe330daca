package com.evsavia.mobileoffice.global.network.serviceapi;

import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;

import io.reactivex.Observer;
import io.reactivex.functions.Function;

/**
 * 访问 ApiManager 基础地址之外的服务器：调用方给出 baseUrl，接口返回 String
 */
public class ApiOutManager {

    private static ApiOutManager instence;

    private ApiOutManager() {
    }

    public static synchronized ApiOutManager getInstence() {
        if (instence == null) {
            instence = new ApiOutManager();
        }
        return instence;
    }

    public <S> S getNetWorkRequestService2(Class<S> service, String baseUrl) {
        return ApiManager.getInstence().newRetrofit2(baseUrl).create(service);
    }

    public <T> Function<String, T> creatFunction2() {
        return ApiManager.getInstence().creatFunction2();
    }

    public <T> Observer<T> createSubscriber2(ICallBackListener iCallBackListener) {
        return ApiManager.getInstence().createSubscriber2(iCallBackListener);
    }
}
