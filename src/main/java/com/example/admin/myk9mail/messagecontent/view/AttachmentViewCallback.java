package com.example.admin.myk9mail.messagecontent.view;

import com.example.admin.myk9mail.login.AttachmentViewInfo;

/**
 * 附件的查看、保存操作
 */
public interface AttachmentViewCallback {
    void onViewAttachment(AttachmentViewInfo attachment);

    void onSaveAttachment(AttachmentViewInfo attachment);

    void onSaveAttachmentToUserProvidedDirectory(AttachmentViewInfo attachment);
}
