package com.evsavia.mobileoffice.view.i;

/**
 * Loading show and dismiss, a check code result with a state code, and the change outcome.
 */
public interface IForgetTwoView {
    void showLoading(String tip);

    void dismissLoading();

    void getCheckCodeSuccess(int stateCode, String tip);

    void changeListener(boolean isSuccess, String message);
}
