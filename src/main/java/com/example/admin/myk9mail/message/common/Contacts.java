package com.example.admin.myk9mail.message.common;

import android.content.Context;

/**
 * 联系人名称的来源（K9.showContactName() 为 false，本模块不读取手机通讯录）
 */
public class Contacts {
    private static Contacts sInstance;

    private Contacts() {
    }

    public static synchronized Contacts getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Contacts();
        }
        return sInstance;
    }
}
