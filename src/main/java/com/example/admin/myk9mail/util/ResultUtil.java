/*
 * Unwraps a response of the form sign|payload and returns the trimmed payload only when its digest
 * matches the sign, else null. Null or empty input gives null, and a response with no bar is
 * returned unchecked.
 */
package com.example.admin.myk9mail.util;

import android.text.TextUtils;

public class ResultUtil {

    public ResultUtil() {
    }

    public static String getResult(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        } else if (!response.contains("|")) {
            return response;
        } else {
            // Splits at the first bar only: for "ab|x|y" the sign is "ab", and the payload "x|y"
            // is hashed with the fixed suffix.
            int index = response.indexOf("|");
            String sign = response.substring(0, index).trim();
            String result = response.substring(index + 1).trim();
            String signResult = MD5Util.hexdigest(result + "1234567890");
            if (sign.equals(signResult)) {
                result = result.trim();
                return result;
            } else {
                return null;
            }
        }
    }
}
