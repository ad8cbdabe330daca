package com.evsavia.mobileoffice.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 本地保存的密码以 Base64 存取
 */
public class Base64Util {

    public static String makeUidToBase64(String uid) {
        return Base64.encodeToString(uid.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * 空串或无法解码时返回空串
     */
    public static String getUidFromBase64(String base64Id) {
        if (TextUtils.isEmpty(base64Id)) {
            return "";
        }
        try {
            return new String(Base64.decode(base64Id, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
