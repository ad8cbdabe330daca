/*
 * Describes a message part by id, size, account UUID and the message it belongs to.
 */
package com.example.admin.myk9mail.login;

/**
 * 邮件成员
 */
public interface LocalPart {
    long getId();

    long getSize();

    String getAccountUuid();

    public LocalMessage getMessage();
}
