package com.evsavia.mobileoffice.global.network.serviceapi;

import com.evsavia.mobileoffice.global.Api;
import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.network.ServerSetting;
import com.evsavia.mobileoffice.reimbursement.beans.BaseResponse;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import okhttp3.OkHttpClient;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit 请求管理：接口地址相对于 Api.HOST_URL
 * getReimbursementService 的接口返回 BaseResponse（Gson 解析），getReimbursementService2 的接口返回 String
 */
public class ApiManager {

    private static ApiManager instence;

    private final OkHttpClient mOkHttpClient;
    private final Retrofit mRetrofit;
    private final Retrofit mRetrofit2;

    private ApiManager() {
        mOkHttpClient = new OkHttpClient.Builder()
                .addInterceptor(ServerSetting.interceptor())
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(Api.HOST_URL)
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mRetrofit2 = newRetrofit2(Api.HOST_URL);
    }

    public static synchronized ApiManager getInstence() {
        if (instence == null) {
            instence = new ApiManager();
        }
        return instence;
    }

    Retrofit newRetrofit2(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mOkHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public <S> S getReimbursementService(Class<S> service) {
        return mRetrofit.create(service);
    }

    public <S> S getReimbursementService2(Class<S> service) {
        return mRetrofit2.create(service);
    }

    /**
     * 取出 BaseResponse 中的 data；errorCode 不是 "0000" 时按服务器返回的错误处理
     */
    public <T> Function<BaseResponse<?>, T> creatFunction() {
        return new Function<BaseResponse<?>, T>() {
            @Override
            @SuppressWarnings("unchecked")
            public T apply(BaseResponse<?> response) {
                if (response.getErrorCode() == null) {
                    throw new ApiException(0, "返回信息异常");
                }
                if (!"0000".equals(response.getErrorCode())) {
                    throw new ApiException(7, response.getErrorMessage());
                }
                Object data = response.getData();
                if (data == null) {
                    data = response.getErrorMessage() == null ? "" : response.getErrorMessage();
                }
                return (T) data;
            }
        };
    }

    /**
     * 返回内容原样交给回调，由调用方自行解析
     */
    public <T> Function<String, T> creatFunction2() {
        return new Function<String, T>() {
            @Override
            @SuppressWarnings("unchecked")
            public T apply(String response) {
                if (response.trim().isEmpty()) {
                    throw new ApiException(0, "返回信息异常");
                }
                return (T) response;
            }
        };
    }

    public <T> Observer<T> createSubscriber(final ICallBackListener iCallBackListener) {
        return new CallBackObserver<>(iCallBackListener);
    }

    public <T> Observer<T> createSubscriber2(final ICallBackListener iCallBackListener) {
        return new CallBackObserver<>(iCallBackListener);
    }

    /**
     * 服务器返回的错误
     */
    static class ApiException extends RuntimeException {
        final int code;

        ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * 把结果交给 ICallBackListener，并登记到 BaseApiLoadDatas 以便 dispose() 取消
     */
    static class CallBackObserver<T> implements Observer<T> {
        private final ICallBackListener listener;
        private Disposable mDisposable;

        CallBackObserver(ICallBackListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSubscribe(Disposable d) {
            mDisposable = d;
            BaseApiLoadDatas.DISPOSABLES.add(d);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onNext(T t) {
            if (listener != null) {
                listener.onSuccess(t);
            }
        }

        @Override
        public void onError(Throwable e) {
            BaseApiLoadDatas.DISPOSABLES.delete(mDisposable);
            if (listener == null) {
                return;
            }
            if (e instanceof ApiException) {
                listener.onFaild(((ApiException) e).code, e.getMessage());
            } else if (e instanceof SocketTimeoutException) {
                listener.onFaild(1, "请求超时");
            } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                listener.onFaild(2, "连接失败");
            } else if (e instanceof HttpException) {
                listener.onFaild(4, "请求失败");
            } else if (e instanceof JsonParseException) {
                listener.onFaild(5, "数据解析错误");
            } else if (e instanceof ClassCastException || e instanceof NullPointerException) {
                listener.onFaild(6, "数据处理错误");
            } else {
                listener.onFaild(3, "请求异常");
            }
        }

        @Override
        public void onComplete() {
            BaseApiLoadDatas.DISPOSABLES.delete(mDisposable);
        }
    }
}
