package com.evsavia.mobileoffice.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description： 接收分享类型枚举
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ShareContentType {

    /**
     * Values are MIME types for share intents; SOURCE retention keeps this annotation out of the
     * compiled class.
     */
    public static final String IMAGE = "image/*";
    public static final String TEXT = "text/plain";
    public static final String VIDEO = "video/*";
    public static final String AUDIO = "audio/*";
    /**
     * Matches any type.
     */
    public static final String FILE = "*/*";


}
