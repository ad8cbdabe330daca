/*
 * Shows and dismisses a progress tip, and receives a check result flag.
 */
package com.evsavia.mobileoffice.view.i;

public interface ICHeckView {
    void showMyProgress(String tip);

    void dismissMyProgress();

    void checkResult(boolean isSucess);
}
