package com.evsavia.mobileoffice.util;

import android.content.Context;

import java.io.File;

public class APPUtil {

    /**
     * 删除以前下载的安装包（外部存储应用目录下 mobileoffice/mobileoffice.apk）
     */
    public static void removeOldApk(Context context) {
        File apk = new File(context.getExternalFilesDir(null), "mobileoffice" + File.separator + "mobileoffice.apk");
        if (apk.exists()) {
            apk.delete();
        }
    }
}
