package com.example.admin.myk9mail.messagecontent.view;

import android.content.Context;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.admin.myk9mail.login.Account;
import com.example.admin.myk9mail.login.AttachmentViewInfo;
import com.example.admin.myk9mail.messagecontent.MessageCryptoPresenter;
import com.example.admin.myk9mail.messagecontent.MessageViewInfo;

/**
 * 邮件正文与附件：加载中提示、"下载完整邮件"按钮、正文（WebView）、附件列表（查看、保存、另存为）
 */
public class MessageTopView extends LinearLayout {
    private final TextView mLoadingText;
    private final Button mDownloadButton;
    private final WebView mWebView;
    private final LinearLayout mAttachments;
    private AttachmentViewCallback mAttachmentCallback;
    private MessageCryptoPresenter mMessageCryptoPresenter;

    public MessageTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mLoadingText = new TextView(context);
        mLoadingText.setGravity(Gravity.CENTER);
        mLoadingText.setText("正在加载...");
        addView(mLoadingText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mDownloadButton = new Button(context);
        mDownloadButton.setText("下载完整邮件");
        mDownloadButton.setVisibility(GONE);
        addView(mDownloadButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mWebView = new WebView(context);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mAttachments = new LinearLayout(context);
        mAttachments.setOrientation(VERTICAL);
        addView(mAttachments, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAttachmentCallback(AttachmentViewCallback callback) {
        mAttachmentCallback = callback;
    }

    public void setMessageCryptoPresenter(MessageCryptoPresenter presenter) {
        mMessageCryptoPresenter = presenter;
    }

    public void setOnDownloadButtonClickListener(View.OnClickListener listener) {
        mDownloadButton.setOnClickListener(listener);
    }

    public void enableDownloadButton() {
        mDownloadButton.setEnabled(true);
    }

    public void disableDownloadButton() {
        mDownloadButton.setEnabled(false);
    }

    public void setToLoadingState() {
        mLoadingText.setText("正在加载...");
        mLoadingText.setVisibility(VISIBLE);
    }

    public void setLoadingProgress(int current, int max) {
        mLoadingText.setText("正在加载 " + current + "/" + max);
        mLoadingText.setVisibility(VISIBLE);
    }

    public void showMessage(Account account, MessageViewInfo messageViewInfo) {
        mLoadingText.setVisibility(GONE);
        mDownloadButton.setVisibility(messageViewInfo.isMessageIncomplete ? VISIBLE : GONE);
        mDownloadButton.setEnabled(true);
        mWebView.loadDataWithBaseURL(null, messageViewInfo.text, "text/html", "utf-8", null);
        mAttachments.removeAllViews();
        for (AttachmentViewInfo attachment : messageViewInfo.attachments) {
            mAttachments.addView(createAttachmentRow(attachment));
        }
    }

    private View createAttachmentRow(final AttachmentViewInfo attachment) {
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView name = new TextView(context);
        name.setText(attachment.displayName + " (" + Formatter.formatShortFileSize(context, attachment.size) + ")");
        name.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAttachmentCallback.onViewAttachment(attachment);
            }
        });
        row.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button save = new Button(context);
        save.setText("保存");
        save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAttachmentCallback.onSaveAttachment(attachment);
            }
        });
        row.addView(save);
        Button saveTo = new Button(context);
        saveTo.setText("另存为");
        saveTo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAttachmentCallback.onSaveAttachmentToUserProvidedDirectory(attachment);
            }
        });
        row.addView(saveTo);
        return row;
    }
}
