/*
 * Constants shared across the app: a base URL with two relative endpoint paths, the package name
 * that reminder broadcasts go to, and four provider suffixes, each starting with a dot.
 */
package com.example.admin.myk9mail.global;

public class Api {
    public static final String BASE_URL = "https://office.example/mo/tmocheckmail/";

    public static final String EMAIL_LOGINED = "add.gsp";//邮箱登录记录
    public static final String EMAIL_REMIND = "updateStatusByType.gsp";//邮件提醒

    public static final String BROADCAST_PACKAGE = "com.evsavia.mobileoffice";//发送邮件提醒广播包名
    public static final String ONE_PROVIDER = ".provider.email";
    public static final String TWO_PROVIDER = ".attachmentprovider";
    public static final String THREE_PROVIDER = ".decryptedfileprovider";
    public static final String FOUR_PROVIDER = ".tempfileprovider";
}
