package com.example.admin.myk9mail.login;

import com.fsck.k9.mail.Part;

/**
 * 邮件中的一个附件
 */
public class AttachmentViewInfo {
    public final String displayName;
    public final String mimeType;
    public final long size;
    public final Part part;

    public AttachmentViewInfo(Part part) {
        this.part = part;
        this.displayName = part.getFileName();
        this.mimeType = part.getMimeType();
        this.size = part.getSize();
    }
}
