package com.example.admin.myk9mail.messagecontent;

import com.example.admin.myk9mail.login.AttachmentViewInfo;
import com.example.admin.myk9mail.login.LocalMessage;
import com.fsck.k9.mail.Part;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 详情界面显示的内容：正文（HTML）与附件
 */
public class MessageViewInfo {
    public final LocalMessage message;
    public final boolean isMessageIncomplete;
    public final String text;
    public final List<AttachmentViewInfo> attachments;

    private MessageViewInfo(LocalMessage message, boolean incomplete, String text, List<AttachmentViewInfo> attachments) {
        this.message = message;
        this.isMessageIncomplete = incomplete;
        this.text = text;
        this.attachments = attachments;
    }

    public static MessageViewInfo fromMessage(LocalMessage message) {
        List<AttachmentViewInfo> attachments = new ArrayList<>();
        for (Part part : message.getAttachments()) {
            attachments.add(new AttachmentViewInfo(part));
        }
        return new MessageViewInfo(message, !message.isComplete(), message.getHtml(), attachments);
    }

    /** 无法显示时的空内容 */
    public static MessageViewInfo createWithErrorState(LocalMessage message) {
        return new MessageViewInfo(message, false, "", Collections.<AttachmentViewInfo>emptyList());
    }
}
