package com.example.admin.myk9mail.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Util {

    /** 还原 Base64 保存的字符串（登录时保存的密码）；空串或无法解码时返回空串 */
    public static String getUidFromBase64(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return "";
        }
        try {
            return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
