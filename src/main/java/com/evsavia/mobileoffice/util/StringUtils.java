/*
 * Static string helpers for colored spans, a first-character Chinese check, https-to-http
 * rewriting, adding and removing the "CN=…/O=exorg" name wrapper, and thousands-separator money
 * formatting.
 */
package com.evsavia.mobileoffice.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * 设置一段特殊颜色的字符串
     *
     * @param str
     * @param firstIndex
     * @param lastIndex
     * @param color
     */
    public static CharSequence setStringDifferentColor(String str, int firstIndex, int lastIndex, String color) {
        SpannableString spannableString = new SpannableString(str);
        // Color.parseColor throws IllegalArgumentException for an unrecognised color string. The
        // span is end-exclusive, so for "Total 12" with indices 6 and 8 only "12" is colored.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)), firstIndex, lastIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 判断字符串首字符为中文
     *
     * @param string    判断的字符串
     * @return 是否为汉字（true为汉字）
     */
    public static boolean judgeFirstCharIsChinese(String string) {
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        // 判断首字符是否为汉字。
        boolean isChineseFirst;
        // 获取中文字符集合
        String pattern = "[\u4E00-\u9FA5]";
        // Only the first character is matched against the CJK range U+4E00–U+9FA5, so "张三" gives
        // true and "a张" gives false.
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(string.substring(0, 1));
        if (m.matches()) {
            isChineseFirst = true;
        } else {
            isChineseFirst = false;
        }
        return isChineseFirst;
    }

    /**
     * 将https协议转换为http协议。
     *
     * @param url 原地址
     * @return 转换后的地址
     */
    public static String getHttpUrl(String url) {
        String str = url;
        if (url.startsWith("https:")) {
            str = url.replace("https:", "http:");
        }
        return str;
    }

    /**
     * 返回拼接后的username
     *
     * @param name 用户名
     * @return "CN=" + name + "/O=exorg"
     */
    public static String getNameAdd(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        } else {
            // For example, "abc" becomes "CN=abc/O=exorg".
            return "CN=" + name + "/O=exorg";
        }
    }

    /**
     * 去除username中的"CN="和"/O=exorg"
     *
     * @param name 拼接后的username
     * @return username
     */
    public static String getNameRemove(String name) {
        if (!TextUtils.isEmpty(name)) {
            // Both markers are removed wherever they occur, so "CN=abc/O=exorg" gives back "abc".
            return name.replace("CN=", "").replace("/O=exorg", "");
        }
        return "";
    }

    /**
     * 去除username中的"/exorg"、"CN="和"/O=exorg"
     *
     * @param name 拼接后的username
     * @return username
     */
    public static String getNameRemoveOne(String name) {
        if (!TextUtils.isEmpty(name)) {
            // "/exorg" is stripped before the other two, so "abc/exorg" and "CN=abc/O=exorg" both
            // become "abc".
            return name.replace("/exorg", "").replace("CN=", "").replace("/O=exorg", "");
        }
        return "";
    }

    // 格式化金额 每3位加逗号
    public static String fmtMicrometer(String text) {
        DecimalFormat df = null;
        // The number of decimals comes from the input: "1234." gives "1,234.", "1234.5" gives
        // "1,234.5" and "1234.567" is rounded to "1,234.57". A dot at index 0 takes the integer
        // branch, so ".5" parses to 0.5 and HALF_EVEN formatting prints "0".
        if (text.indexOf(".") > 0) {
            if (text.length() - text.indexOf(".") - 1 == 0) {
                df = new DecimalFormat("###,##0.");
            } else if (text.length() - text.indexOf(".") - 1 == 1) {
                df = new DecimalFormat("###,##0.0");
            } else {
                df = new DecimalFormat("###,##0.00");
            }
        } else {
            df = new DecimalFormat("###,##0");
        }
        double number = 0.0;
        try {
            // Existing commas are removed before parsing, so input that is already formatted
            // round-trips; unparsable text leaves number at 0 and formats as "0".
            number = Double.parseDouble(text.replaceAll(",", ""));
        } catch (Exception e) {
        }
        return df.format(number);
    }

    /**
     * 格式化金额 每3位加逗号，保留两位小数
     *
     * @param text 金额字符串
     * @return 格式化后的字符串
     */
    public static String fmtMicrometer2(String text) {
        // Always prints two decimals: "1234567.891" gives "1,234,567.89", and text that cannot be
        // parsed gives "0.00".
        DecimalFormat df = new DecimalFormat("###,##0.00");
        double number = 0.0;
        try {
            number = Double.parseDouble(text.replaceAll(",", ""));
        } catch (Exception e) {
        }
        return df.format(number);
    }

    /**
     * 截取第一个"/"之前的部分作为名称
     *
     * @param name 原字符串
     * @return 名称
     */
    public static String getName(String name) {
        int slashIndex = name.indexOf("/");
        // The index must be above 0, so "abc/def" gives "abc" while "/abc" and a string with no
        // slash come back unchanged.
        if (slashIndex > 0) {
            return name.substring(0, slashIndex);
        } else {
            return name;
        }
    }

    /**
     * 去除数字中的逗号
     * @param text 数字字符串
     * @return 去除逗号后的字符串
     */
    public static String fmtNumber(String text) {
        // text must not be null.
        return text.replace(",","");
    }

    public static String filterTravelName(String userName) {
        if (!TextUtils.isEmpty(userName)) {
            // Same stripping as getNameRemove: "CN=abc/O=exorg" gives "abc", and an empty or null
            // name gives "".
            return userName.replace("CN=", "").replace("/O=exorg", "");
        }
        return "";
    }
}
