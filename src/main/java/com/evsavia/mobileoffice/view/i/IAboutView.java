/*
 * Receives an update-check result with url, content and must-update flag, or a failure message.
 */
package com.evsavia.mobileoffice.view.i;

public interface IAboutView {
    void updateListener(boolean hasUpdate, String msg, String updateUrl, String updateContent, String isMustUpdate, String versionNumberAndroid);

    void updateInfoGetFail(String error);
}
