package com.evsavia.mobileoffice.view.i;

/**
 * Update check result with version details and download url, or a failure.
 */
public interface IAboutView {
    void updateListener(boolean sucess, String versionName, String versionCode, String versionInfo, String downloadUrl, String time);

    void updateInfoGetFail(String versionName);
}
