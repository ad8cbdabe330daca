package com.example.admin.myk9mail.login;

import android.app.Application;

/**
 * 邮件模块的全局状态：app 由 Preferences 首次取得时记下
 */
public class K9 {
    public static Application app;
    public static boolean DEBUG = false;

    /** 是否用通讯录中的联系人名称显示发件人，本模块不读取通讯录 */
    public static boolean showContactName() {
        return false;
    }
}
