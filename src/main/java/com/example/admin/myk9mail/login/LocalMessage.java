package com.example.admin.myk9mail.login;

import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;

/**
 * 本机邮件库中的一封邮件
 */
public class LocalMessage extends Message {
    private final long mId;
    private final LocalFolder mFolder;

    LocalMessage(long id, byte[] raw, boolean complete, String uid, LocalFolder folder) throws MessagingException {
        super(raw, complete);
        mId = id;
        mFolder = folder;
        setUid(uid);
    }

    public long getId() {
        return mId;
    }

    public LocalFolder getFolder() {
        return mFolder;
    }

    public MessageReference makeMessageReference() {
        return new MessageReference(mFolder.getStore().getAccount().getUuid(), mFolder.getName(), getUid(), null);
    }
}
