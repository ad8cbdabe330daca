package com.evsavia.mobileoffice.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 本地保存的密码以 Base64 存取
 */
public class Base64Util {

    public static String makeUidToBase64(String uid) {
        return Base64.encodeToString(uid.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String getUidFromBase64(String base64Id) {
        return new String(Base64.decode(base64Id, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
