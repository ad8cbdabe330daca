package com.example.admin.myk9mail.login;

import java.util.regex.Pattern;

public class Utility {
    // 回复、转发的前缀，如 "Re: "、"Fwd: "、"回复："、"转发："
    private static final Pattern RESPONSE_PREFIX = Pattern.compile(
            "^\\s*((re|fw|fwd|aw|回复|答复|转发)(\\[\\d+\\])?\\s*[:：]\\s*)+", Pattern.CASE_INSENSITIVE);

    public static boolean arrayContains(Object[] a, Object o) {
        for (Object element : a) {
            if (element == null ? o == null : element.equals(o)) {
                return true;
            }
        }
        return false;
    }

    /** 去掉主题前的回复、转发前缀 */
    public static String stripSubject(String subject) {
        return RESPONSE_PREFIX.matcher(subject).replaceFirst("");
    }
}
