/*
 * Generic view contract: loadSuccess receives a T; the rest take a message or nothing.
 */
package com.evsavia.mobileoffice.view.i.basic;

public interface IBaseView<T> {

    void loadSuccess(T t);  // 加载成功

    void loadFail(String message);  // 加载失败

    void showHintMsg(String message);

    void showLoading(String message);

    void dismissLoading();
}
