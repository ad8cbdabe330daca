/*
 * Passes one fixed APK download URL to the supplied VersionUpdateImpl's bindService.
 */
package com.evsavia.mobileoffice.util;

import com.evsavia.mobileoffice.helper.VersionUpdateImpl;

public class VersionUpdate {

    /**
     * 检查版本更新
     */
    public static void checkVersion(VersionUpdateImpl versionUpdateImpl) {
        String url = "https://downloads.example/ydmh/test/app-test.apk";
        versionUpdateImpl.bindService(url);
    }
}
