package com.example.admin.myk9mail.ui.crypto;

/**
 * 邮件各部分的加密、签名结果（本模块不处理加密邮件，没有结果）
 */
public class MessageCryptoAnnotations {
}
