package com.evsavia.mobileoffice.util;

import android.content.Context;

public class SystemUtil {

    /**
     * 应用的版本名（versionName）
     */
    public static String getPackageVersion(Context context) {
        return Util.getVersion(context);
    }
}
