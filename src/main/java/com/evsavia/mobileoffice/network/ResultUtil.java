/*
 * Checks a reply of the form signature|content. The part before the first "|" must equal the MD5
 * hex digest of the content plus a fixed suffix.
 */
package com.evsavia.mobileoffice.network;

import android.text.TextUtils;

import com.evsavia.mobileoffice.util.MD5Util;

public class ResultUtil {

    /**
     * 校验"签名|内容"格式的返回数据，签名不符时返回null
     */
    public static String getResult(String jsonResult) {

        if (TextUtils.isEmpty(jsonResult)) {
            return null;
        } else {
            if (!jsonResult.contains("|")) {
                // Text without "|", such as plain JSON, is returned unchecked. Null or empty input
                // gives null.
                return jsonResult;
            }
            int index = jsonResult.indexOf("|");
            String sign = jsonResult.substring(0, index).trim();
            String result = jsonResult.substring(index + 1).trim();
            String signResult = MD5Util.hexdigest(result + "1234567890");
            if (!sign.equals(signResult)) {
                return null;
            } else {
                return result.trim();
            }
        }
    }
}
