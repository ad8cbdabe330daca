package com.example.admin.myk9mail.util;

/** 邮件模块用应用的 MD5（32 位小写十六进制） */
public class MD5Util extends com.evsavia.mobileoffice.util.MD5Util {
}
