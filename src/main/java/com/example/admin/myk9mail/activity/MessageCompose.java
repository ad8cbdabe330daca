package com.example.admin.myk9mail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.admin.myk9mail.R;
import com.example.admin.myk9mail.login.Account;
import com.example.admin.myk9mail.login.K9Activity;
import com.example.admin.myk9mail.login.LocalMessage;
import com.example.admin.myk9mail.login.MessageReference;
import com.example.admin.myk9mail.login.Preferences;
import com.example.admin.myk9mail.login.Utility;
import com.example.admin.myk9mail.message.common.ActivityListener;
import com.example.admin.myk9mail.message.common.MessageHelper;
import com.example.admin.myk9mail.message.controller.MessagingController;
import com.example.admin.myk9mail.util.DialogUtils;
import com.example.admin.myk9mail.util.TimeFormatUtils;
import com.example.admin.myk9mail.util.ToastK9Util;
import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Part;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 写邮件、回复、全部回复、转发：经发件服务器（SMTP）发出，成功后存入已发送；取消时可存为草稿
 */
public class MessageCompose extends K9Activity {
    private static final String ACTION_COMPOSE = "com.example.admin.myk9mail.action.COMPOSE";
    private static final String ACTION_REPLY = "com.example.admin.myk9mail.action.REPLY";
    private static final String ACTION_REPLY_ALL = "com.example.admin.myk9mail.action.REPLY_ALL";
    private static final String ACTION_FORWARD = "com.example.admin.myk9mail.action.FORWARD";
    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_MESSAGE_REFERENCE = "message_reference";

    private TextView mTitleLeftTxt;
    private TextView mTitleRightTxt;
    private EditText mToEt;
    private EditText mCcEt;
    private EditText mSubjectEt;
    private EditText mContentEt;
    private TextView mAttachmentsTxt;

    private Account mAccount;
    private LocalMessage mSourceMessage;
    private final List<Part> mAttachments = new ArrayList<>();

    public static void actionCompose(Context context, Account account) {
        Intent intent = new Intent(context, MessageCompose.class);
        intent.setAction(ACTION_COMPOSE);
        intent.putExtra(EXTRA_ACCOUNT, account.getUuid());
        context.startActivity(intent);
    }

    public static void actionReply(Context context, MessageReference messageReference, boolean replyAll, Parcelable decryptionResult) {
        Intent intent = new Intent(context, MessageCompose.class);
        intent.setAction(replyAll ? ACTION_REPLY_ALL : ACTION_REPLY);
        intent.putExtra(EXTRA_MESSAGE_REFERENCE, messageReference.toIdentityString());
        context.startActivity(intent);
    }

    public static void actionForward(Context context, MessageReference messageReference, Parcelable decryptionResult) {
        Intent intent = new Intent(context, MessageCompose.class);
        intent.setAction(ACTION_FORWARD);
        intent.putExtra(EXTRA_MESSAGE_REFERENCE, messageReference.toIdentityString());
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_message_compose;
    }

    @Override
    protected void initTitleBar() {
        ((TextView) findView(R.id.title_center_tv)).setText("写邮件");
        mTitleLeftTxt = (TextView) findView(R.id.title_left_tv);
        mTitleLeftTxt.setVisibility(View.VISIBLE);
        mTitleLeftTxt.setText("取消");
        mTitleRightTxt = (TextView) findView(R.id.title_right_tv);
        mTitleRightTxt.setVisibility(View.VISIBLE);
        mTitleRightTxt.setText("发送");
    }

    @Override
    protected void initViews() {
        mToEt = (EditText) findView(R.id.et_to);
        mCcEt = (EditText) findView(R.id.et_cc);
        mSubjectEt = (EditText) findView(R.id.et_subject);
        mContentEt = (EditText) findView(R.id.et_content);
        mAttachmentsTxt = (TextView) findView(R.id.tv_attachments);
    }

    @Override
    protected void initClickListener() {
        mTitleRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        mTitleLeftTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (ACTION_COMPOSE.equals(action)) {
            mAccount = Preferences.getPreferences(this).getAccount(intent.getStringExtra(EXTRA_ACCOUNT));
            if (mAccount != null && !TextUtils.isEmpty(mAccount.getSendEmail())) {
                // 从通讯录进入时填入收件人
                mToEt.setText(mAccount.getSendEmail());
                mAccount.setSendEmail(null);
            }
            return;
        }
        MessageReference reference = MessageReference.parse(intent.getStringExtra(EXTRA_MESSAGE_REFERENCE));
        if (reference != null) {
            mAccount = Preferences.getPreferences(this).getAccount(reference.getAccountUuid());
        }
        if (mAccount == null) {
            ToastK9Util.showToast(this, "邮件不存在");
            finish();
            return;
        }
        try {
            mSourceMessage = MessagingController.getInstance(this).loadMessage(mAccount, reference.getFolderName(), reference.getUid());
        } catch (MessagingException e) {
            Log.e("k9", "Error loading message", e);
        }
        if (mSourceMessage == null) {
            ToastK9Util.showToast(this, "邮件不存在");
            finish();
            return;
        }
        String subject = mSourceMessage.getSubject() == null ? "" : Utility.stripSubject(mSourceMessage.getSubject());
        if (ACTION_FORWARD.equals(action)) {
            mSubjectEt.setText("Fwd: " + subject);
            mAttachments.addAll(mSourceMessage.getAttachments());
            showAttachments();
        } else {
            mSubjectEt.setText("Re: " + subject);
            mToEt.setText(Address.toString(mSourceMessage.getFrom()));
            if (ACTION_REPLY_ALL.equals(action)) {
                mCcEt.setText(Address.toString(replyAllCc()));
            }
        }
        mContentEt.setText("\n\n" + quote(mSourceMessage));
        mContentEt.setSelection(0);
    }

    /** 全部回复的抄送：原邮件的收件人与抄送，除去自己和发件人 */
    private Address[] replyAllCc() {
        List<Address> cc = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        seen.add(mAccount.getEmail() == null ? "" : mAccount.getEmail().toLowerCase());
        for (Address from : mSourceMessage.getFrom()) {
            seen.add(from.getAddress().toLowerCase());
        }
        for (Message.RecipientType type : new Message.RecipientType[]{Message.RecipientType.TO, Message.RecipientType.CC}) {
            for (Address a : mSourceMessage.getRecipients(type)) {
                if (!seen.contains(a.getAddress().toLowerCase())) {
                    seen.add(a.getAddress().toLowerCase());
                    cc.add(a);
                }
            }
        }
        return cc.toArray(new Address[0]);
    }

    private static String quote(LocalMessage message) {
        Date date = message.getSentDate();
        return "------ 原始邮件 ------\n"
                + "发件人: " + MessageHelper.toFriendly(message.getFrom(), null) + "\n"
                + "时间: " + (date == null ? "" : TimeFormatUtils.getStringFromDate(date)) + "\n"
                + "收件人: " + MessageHelper.toFriendly(message.getRecipients(Message.RecipientType.TO), null) + "\n"
                + "主题: " + (message.getSubject() == null ? "" : message.getSubject()) + "\n\n"
                + message.getText();
    }

    private void showAttachments() {
        StringBuilder names = new StringBuilder();
        for (Part part : mAttachments) {
            names.append(names.length() == 0 ? "附件: " : ", ").append(part.getFileName());
        }
        mAttachmentsTxt.setText(names);
        mAttachmentsTxt.setVisibility(mAttachments.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private Message buildMessage() throws MessagingException {
        Message message = new Message();
        message.setFrom(new Address(mAccount.getEmail(), mAccount.getName()));
        message.setRecipients(Message.RecipientType.TO, Address.parse(mToEt.getText().toString()));
        Address[] cc = Address.parse(mCcEt.getText().toString());
        if (cc.length > 0) {
            message.setRecipients(Message.RecipientType.CC, cc);
        }
        message.setSubject(mSubjectEt.getText().toString());
        message.setSentDate(new Date());
        if (mSourceMessage != null && !ACTION_FORWARD.equals(getIntent().getAction())) {
            String messageId = mSourceMessage.getHeader("Message-ID");
            if (messageId != null) {
                message.setHeader("In-Reply-To", messageId);
                message.setHeader("References", messageId);
            }
        }
        message.setBody(mContentEt.getText().toString(), mAttachments);
        return message;
    }

    private void send() {
        if (Address.parse(mToEt.getText().toString()).length == 0) {
            ToastK9Util.showToast(this, "请填写收件人");
            return;
        }
        Message message;
        try {
            message = buildMessage();
        } catch (MessagingException e) {
            ToastK9Util.showToast(this, "收件人地址有误");
            return;
        }
        showProcess("正在发送...", 0);
        MessagingController.getInstance(this).sendMessage(mAccount, message, new ActivityListener() {
            @Override
            public void sendMessageFinished(Account account) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProcess();
                        ToastK9Util.showToast(MessageCompose.this, "发送成功");
                        finish();
                    }
                });
            }

            @Override
            public void sendMessageFailed(Account account, String reason) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProcess();
                        ToastK9Util.showToast(MessageCompose.this, "发送失败");
                    }
                });
            }
        });
    }

    /** 已写了内容时询问是否存为草稿 */
    private void cancel() {
        if (mAccount == null || (mToEt.getText().length() == 0 && mSubjectEt.getText().length() == 0
                && mContentEt.getText().toString().trim().isEmpty())) {
            finish();
            return;
        }
        DialogUtils.showCommonDialog(this, "是否保存草稿", "不保存", "保存", false, "", false, null, true, false,
                new DialogUtils.DialogDismissListener() {
                    @Override
                    public void cancelDismiss() {
                        finish();
                    }

                    @Override
                    public void sureDismiss() {
                        try {
                            MessagingController.getInstance(MessageCompose.this).saveDraft(mAccount, buildMessage());
                            ToastK9Util.showToast(MessageCompose.this, "已保存到草稿箱");
                        } catch (MessagingException e) {
                            ToastK9Util.showToast(MessageCompose.this, "草稿保存失败");
                        }
                        finish();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        cancel();
    }
}
