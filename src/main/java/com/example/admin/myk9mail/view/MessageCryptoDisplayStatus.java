package com.example.admin.myk9mail.view;

/**
 * 邮件的加密状态
 */
public enum MessageCryptoDisplayStatus {
    DISABLED("邮件未加密");

    public final String text;

    MessageCryptoDisplayStatus(String text) {
        this.text = text;
    }
}
