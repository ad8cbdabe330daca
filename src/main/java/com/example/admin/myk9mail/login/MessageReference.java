package com.example.admin.myk9mail.login;

import android.net.Uri;

import com.fsck.k9.mail.Flag;

/**
 * 指向一封邮件：账户 uuid、文件夹名与邮件 uid；toIdentityString/parse 供 Intent 传递
 */
public class MessageReference {
    private static final String IDENTITY_PREFIX = "#";
    private static final String SEPARATOR = ":";

    private final String mAccountUuid;
    private final String mFolderName;
    private final String mUid;
    private final Flag mFlag;

    public MessageReference(String accountUuid, String folderName, String uid, Flag flag) {
        mAccountUuid = accountUuid;
        mFolderName = folderName;
        mUid = uid;
        mFlag = flag;
    }

    public String getAccountUuid() {
        return mAccountUuid;
    }

    public String getFolderName() {
        return mFolderName;
    }

    public String getUid() {
        return mUid;
    }

    public String toIdentityString() {
        return IDENTITY_PREFIX + Uri.encode(mAccountUuid) + SEPARATOR + Uri.encode(mFolderName) + SEPARATOR + Uri.encode(mUid)
                + (mFlag == null ? "" : SEPARATOR + mFlag.name());
    }

    public static MessageReference parse(String identity) {
        if (identity == null || !identity.startsWith(IDENTITY_PREFIX)) {
            return null;
        }
        String[] parts = identity.substring(IDENTITY_PREFIX.length()).split(SEPARATOR, -1);
        if (parts.length < 3) {
            return null;
        }
        Flag flag = parts.length > 3 ? Flag.valueOf(parts[3]) : null;
        return new MessageReference(Uri.decode(parts[0]), Uri.decode(parts[1]), Uri.decode(parts[2]), flag);
    }

    @Override
    public String toString() {
        return toIdentityString();
    }
}
