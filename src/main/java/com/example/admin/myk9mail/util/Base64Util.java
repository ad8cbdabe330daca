package com.example.admin.myk9mail.util;

/** 邮件模块用应用的 Base64 存取（登录时保存的密码） */
public class Base64Util extends com.evsavia.mobileoffice.util.Base64Util {
}
