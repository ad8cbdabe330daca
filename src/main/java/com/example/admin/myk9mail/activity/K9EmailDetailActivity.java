/*
 * Shows one stored message: its header fields, its body, its attachments and its crypto status.
 * actionStart packs the message reference, the inbox flag and the left title text into a Bundle.
 * setStatusBar reads that Bundle back, and initData parses the reference and starts
 * MessageLoaderHelper. The helper reports through messageLoaderCallbacks: raw message data comes
 * first and fills the header, then the rendered MessageViewInfo fills MessageTopView.
 * MessageCryptoPresenter talks back through messageCryptoMvpView. Both helpers launch intent
 * senders with their own mask bit set, so onActivityResult can send each result back to the helper
 * that started it.
 */
package com.example.admin.myk9mail.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.admin.myk9mail.R;
import com.example.admin.myk9mail.login.Account;
import com.example.admin.myk9mail.login.AttachmentViewInfo;
import com.example.admin.myk9mail.login.K9;
import com.example.admin.myk9mail.login.K9Activity;
import com.example.admin.myk9mail.login.LocalMessage;
import com.example.admin.myk9mail.login.MessageReference;
import com.example.admin.myk9mail.login.Preferences;
import com.example.admin.myk9mail.message.common.Contacts;
import com.example.admin.myk9mail.message.common.MessageHelper;
import com.example.admin.myk9mail.message.controller.MessagingController;
import com.example.admin.myk9mail.messagecontent.MessageCryptoPresenter;
import com.example.admin.myk9mail.messagecontent.MessageLoaderHelper;
import com.example.admin.myk9mail.messagecontent.MessageViewInfo;
import com.example.admin.myk9mail.messagecontent.helper.FileBrowserHelper;
import com.example.admin.myk9mail.messagecontent.view.AttachmentController;
import com.example.admin.myk9mail.messagecontent.view.AttachmentViewCallback;
import com.example.admin.myk9mail.messagecontent.view.MessageTopView;
import com.example.admin.myk9mail.view.CryptoInfoDialog;
import com.example.admin.myk9mail.view.MessageCryptoDisplayStatus;
import com.example.admin.myk9mail.view.ReplyDialog;
import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Message;

public class K9EmailDetailActivity extends K9Activity implements AttachmentViewCallback, CryptoInfoDialog.OnClickShowCryptoKeyListener {

    private MessageTopView mMessageView;
    private TextView mTitleLeftTxt;
    private TextView mTitleRightTxt;
    private TextView mFromTxt;
    private TextView mCcTxt;
    private TextView mBccTxt;
    private TextView mToTxt;
    private TextView mSubjectTxt;
    private Account mAccount;
    private MessageReference mMessageReference;
    private MessageCryptoPresenter messageCryptoPresenter;
    private MessageLoaderHelper messageLoaderHelper;
    private MessagingController mController;
    private DownloadManager downloadManager;
    private boolean mInitialized = false;
    private LocalMessage mMessage;
    private ReplyDialog mReplyDialog;
    /**
     * Bound to the looper of the thread that constructs the activity, so the runnables posted by
     * runOnMainThread and hideAttachmentLoadingDialogOnMainThread run on that thread.
     */
    private Handler handler = new Handler();
    private static final int ACTIVITY_CHOOSE_DIRECTORY = 3;
    /**
     * Holds the attachment between the directory picker being launched and its result arriving in
     * onActivityResult; a later save request overwrites it.
     */
    private AttachmentViewInfo currentAttachmentViewInfo;

    /**
     * Bit 8 (256) and bit 9 (512) lie above ACTIVITY_CHOOSE_DIRECTORY (3), so masked codes cannot
     * clash with it. Inner request codes must stay below 256 or they would set a mask bit
     * themselves.
     */
    public static final int REQUEST_MASK_LOADER_HELPER = (1 << 8);
    public static final int REQUEST_MASK_CRYPTO_PRESENTER = (1 << 9);

    /**
     * Used twice: as the intent extra key for the whole Bundle, and as the key inside that Bundle
     * for the reference identity string.
     */
    private static final String ARG_REFERENCE = "reference";

    private static final String ARG_ISINBOX = "isInbox";
    private static final String ARG_LEFTTEXT = "leftText";


    Bundle arguments;
    boolean isInbox;

    /**
     * messageReference must be non-null, since its identity string is written at once; initData
     * parses it back with MessageReference.parse.
     */
    public static void actionStart(Context context, MessageReference messageReference,boolean isInbox,String leftText) {
        Intent intent = new Intent(context, K9EmailDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(ARG_REFERENCE, messageReference.toIdentityString());
        bundle.putBoolean(ARG_ISINBOX,isInbox);
        bundle.putString(ARG_LEFTTEXT,leftText);
        intent.putExtra(ARG_REFERENCE, bundle);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.message;
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Needs the Bundle that actionStart attaches; getBoolean yields false when the flag is
        // absent. initData reads both arguments and isInbox.
        arguments = getIntent().getBundleExtra(ARG_REFERENCE);
        isInbox = arguments.getBoolean(ARG_ISINBOX);

    }

    @Override
    protected void initTitleBar() {
        ((TextView) this.findViewById(R.id.title_center_tv)).setText("邮件详情");
        // The left title text acts as a back button (initClickListener calls finish) and gets its
        // text in initData.
        mTitleLeftTxt = (TextView) findViewById(R.id.title_left_tv);
        mTitleLeftTxt.setVisibility(View.VISIBLE);

        // Whether this "operations" entry is visible is decided in initData from isInbox.
        mTitleRightTxt = (TextView) findViewById(R.id.title_right_tv);
    }

    @Override
    protected void initViews() {
        mFromTxt = (TextView) findView(R.id.tv_from);
        mCcTxt = (TextView) findView(R.id.tv_cc);
        mBccTxt = (TextView) findView(R.id.tv_bcc);
        mToTxt = (TextView) findView(R.id.tv_to);
        mSubjectTxt = (TextView) findView(R.id.tv_subject);
        mMessageView = (MessageTopView) findViewById(R.id.message_view);
        mMessageView.setAttachmentCallback(this);
        mMessageView.setMessageCryptoPresenter(messageCryptoPresenter);
        // Disabling the button stops a second full download while one is running. The download
        // error callbacks enable it again, and the view-info callbacks dismiss the progress shown
        // here.
        mMessageView.setOnDownloadButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProcess("正在下载请稍后...", 1);
                mMessageView.disableDownloadButton();
                messageLoaderHelper.downloadCompleteMessage();
            }
        });
    }

    @Override
    protected void dealProgressDissResult() {
        // Closes the controller's folder each time the progress indicator is dismissed.
        super.dealProgressDissResult();
        if (mController != null) {
            mController.closeFolder();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Passing savedInstanceState lets the presenter restore what onSaveInstanceState stored.
        // It reports back through messageCryptoMvpView, which is already set up as a field
        // initializer.
        messageCryptoPresenter = new MessageCryptoPresenter(savedInstanceState, messageCryptoMvpView);

    }

    @Override
    protected void initData() {
        mTitleLeftTxt.setText(arguments.getString(ARG_LEFTTEXT));
        // Only inbox messages get the right-hand button that opens the reply dialog.
        if(isInbox){
            mTitleRightTxt.setVisibility(View.VISIBLE);
            mTitleRightTxt.setText("操作");
        }else{
            mTitleRightTxt.setVisibility(View.GONE);

        }
        mController = MessagingController.getInstance(this);
        downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
        // The helper uses the loader and fragment managers to run the load and sends every result
        // to messageLoaderCallbacks.
        messageLoaderHelper = new MessageLoaderHelper(this, getLoaderManager(), getFragmentManager(),
                messageLoaderCallbacks);
        mInitialized = true;
        messageReferenceString = arguments.getString(ARG_REFERENCE);
        // Parses back the identity string written by actionStart; mInitialized is set before this
        // point.
        messageReference = MessageReference.parse(messageReferenceString);
        displayMessage(messageReference);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the presenter's state for the presenter that initData(Bundle) builds on
        // recreation.
        messageCryptoPresenter.onSaveInstanceState(outState);
    }

    private void displayMessage(final MessageReference messageReference) {
        mMessageReference = messageReference;
        if (K9.DEBUG) {
            Log.d("k9", "MessageView displaying message " + mMessageReference);
        }
        // The account is found from the uuid held in the reference and is then used for both the
        // header and the body.
        mAccount = Preferences.getPreferences(getApplicationContext()).getAccount(mMessageReference.getAccountUuid());
        Log.i("hh", "226请求数据K9EmailDetailActivity开始获取邮件数据");
        // Returns at once; results arrive later through messageLoaderCallbacks.
        messageLoaderHelper.asyncStartOrResumeLoadingMessage(messageReference, null);

    }

    @Override
    protected void initClickListener() {
        mTitleLeftTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitleRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReplyDialog();
            }
        });
    }

    private void showReplyDialog() {
        // The dialog is built once and reused. Its listeners read mMessageReference and mMessage
        // when clicked, not when the dialog is built.
        if (mReplyDialog == null) {
            mReplyDialog = ReplyDialog.create(K9EmailDetailActivity.this);
            mReplyDialog.setClickListener(new ReplyDialog.IClickListener() {
                @Override
                public void onReplyClick() {
                    MessageCompose.actionReply(K9EmailDetailActivity.this, mMessageReference, false, messageCryptoPresenter.getDecryptionResultForReply());
                }

                @Override
                public void onReplyAllClick() {
                    MessageCompose.actionReply(K9EmailDetailActivity.this, mMessageReference, true, messageCryptoPresenter.getDecryptionResultForReply());
                }

                @Override
                public void onRetransmissionClick() {
                    // Forwarding needs the loaded LocalMessage, which is set only in
                    // onMessageDataLoadFinished, so a click before that does nothing.
                    if (mMessage == null) {
                        return;
                    }
                    MessageCompose.actionForward(K9EmailDetailActivity.this, mMessage.makeMessageReference(), messageCryptoPresenter.getDecryptionResultForReply());
                }
            });
        }
        mReplyDialog.show();
    }

    private void showMessage(MessageViewInfo messageViewInfo) {
        Log.i("hh","设置邮件信息363跳转");
        mMessageView.showMessage(mAccount, messageViewInfo);
    }

    private void displayHeaderForLoadingMessage(LocalMessage message) {

        setMessageHeaderView(mAccount, message);
    }

    private void setMessageHeaderView(Account account, LocalMessage message) {

        Contacts mContacts = Contacts.getInstance(K9EmailDetailActivity.this);
        // Contacts are passed to toFriendly only when K9.showContactName() is true; otherwise the
        // helper argument is null.
        Contacts contactsHelper = K9.showContactName() ? mContacts : null;
        CharSequence from = MessageHelper.toFriendly(message.getFrom(), contactsHelper);
        CharSequence to = MessageHelper.toFriendly(message.getRecipients(Message.RecipientType.TO),
                contactsHelper);
        CharSequence cc = MessageHelper.toFriendly(message.getRecipients(Message.RecipientType.CC),
                contactsHelper);
        CharSequence bcc = MessageHelper.toFriendly(message.getRecipients(Message.RecipientType.BCC),
                contactsHelper);
        Address[] fromAddrs = message.getFrom();
        Address[] toAddrs = message.getRecipients(Message.RecipientType.TO);
        Address[] ccAddrs = message.getRecipients(Message.RecipientType.CC);
        Address replyAddress = fromAddrs.length > 0 ? fromAddrs[0] : null;
        String subjectText = message.getSubject();

        // A null or empty subject shows the general no-subject string.
        if (TextUtils.isEmpty(subjectText)) {
            mSubjectTxt.setText(getText(R.string.general_no_subject));
        } else {
            mSubjectTxt.setText(subjectText);
        }

        mFromTxt.setText(from);
        mToTxt.setText(to);
        mCcTxt.setText(cc);
        mBccTxt.setText(bcc);
    }


    /**
     * Returns the subject, or the no-subject string when the subject is null or empty, just like
     * the header does.
     */
    private String getSubjectForMessage(LocalMessage message) {
        String subject = message.getSubject();
        if (TextUtils.isEmpty(subject)) {
            return getString(R.string.general_no_subject);
        }
        return subject;
    }


    /**
     * Results for masked request codes go, unmasked, to the loader helper or crypto presenter
     * whatever their result code; any other result than RESULT_OK is dropped. The directory
     * picker's result uses currentAttachmentViewInfo, which was stored before the picker was launched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: the loader helper's code 2 is sent as 2 | 256 = 258. Here 258 & 256 = 256, so
        // the helper gets 258 ^ 256 = 2. The loader mask is checked first, so a code with both
        // bits set goes to the loader helper.
        if ((requestCode & REQUEST_MASK_LOADER_HELPER) == REQUEST_MASK_LOADER_HELPER) {
            messageLoaderHelper.onActivityResult(requestCode ^ REQUEST_MASK_LOADER_HELPER, resultCode, data);
            return;
        }
        if ((requestCode & REQUEST_MASK_CRYPTO_PRESENTER) == REQUEST_MASK_CRYPTO_PRESENTER) {
            messageCryptoPresenter.onActivityResult(requestCode ^ REQUEST_MASK_CRYPTO_PRESENTER, resultCode, data);
            return;
        }
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            case ACTIVITY_CHOOSE_DIRECTORY: {
                if (data != null) {
                    // obtain the file path
                    Uri fileUri = data.getData();
                    if (fileUri != null) {
                        // The path part of the returned URI is used as the target for the saved
                        // attachment.
                        String filePath = fileUri.getPath();
                        if (filePath != null) {
                            AttachmentController attachmentController = getAttachmentController(currentAttachmentViewInfo);
                            attachmentController.saveAttachmentTo(filePath);
                        }
                    }
                }
                break;
            }
        }
    }


    @Override
    public void onViewAttachment(AttachmentViewInfo attachment) {
        // Every attachment action builds a new AttachmentController for that attachment.
        AttachmentController attachmentController = getAttachmentController(attachment);
        attachmentController.viewAttachment();
    }

    @Override
    public void onSaveAttachment(AttachmentViewInfo attachment) {
        AttachmentController attachmentController = getAttachmentController(attachment);
        attachmentController.saveAttachment();
    }

    @Override
    public void onSaveAttachmentToUserProvidedDirectory(final AttachmentViewInfo attachment) {
        // Stored for the picker-result path in onActivityResult.
        currentAttachmentViewInfo = attachment;

        // There are two ways to finish. One is the picker activity's result under
        // ACTIVITY_CHOOSE_DIRECTORY. The other is the fail-over callback, which saves using the
        // attachment captured here rather than the stored field. Cancelling saves nothing.
        FileBrowserHelper.getInstance()
                .showFileBrowserActivity(this, null, ACTIVITY_CHOOSE_DIRECTORY,
                        new FileBrowserHelper.FileBrowserFailOverCallback() {
                            @Override
                            public void onPathEntered(String path) {
                                AttachmentController attachmentController =
                                        getAttachmentController(attachment);
                                attachmentController.saveAttachmentTo(path);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }
                );
    }

    private AttachmentController getAttachmentController(AttachmentViewInfo attachment) {
        // Each controller shares the one MessagingController and DownloadManager that initData
        // obtained.
        return new AttachmentController(mController, downloadManager, this, attachment);
    }

    public void refreshAttachmentThumbnail(AttachmentViewInfo attachment) {

    }

    public void showAttachmentLoadingDialog() {
        showMyDialog(R.id.dialog_attachment_progress);
    }

    public void runOnMainThread(Runnable runnable) {
        // Always posts rather than running inline, so the runnable runs later even when called on
        // the handler's own thread.
        handler.post(runnable);
    }

    public void hideAttachmentLoadingDialogOnMainThread() {
        // removeDialog is posted through the handler, so callers on other threads can use this.
        handler.post(new Runnable() {
            public void run() {
                removeDialog(R.id.dialog_attachment_progress);
            }
        });

    }

    public void enableAttachmentButtons(AttachmentViewInfo attachment) {

    }

    public void disableAttachmentButtons(AttachmentViewInfo attachment) {

    }

    @Override
    public void onClickShowCryptoKey() {
        messageCryptoPresenter.onClickShowCryptoKey();
    }
    private void showMyDialog(int dialogProgress) {

    }

    /**
     * Both are set in initData from the launch Bundle.
     */
    MessageReference messageReference;
    String messageReferenceString;
    private MessageCryptoPresenter.MessageCryptoMvpView messageCryptoMvpView = new MessageCryptoPresenter.MessageCryptoMvpView() {
        @Override
        public void redisplayMessage() {
            // Reloading sends fresh results through messageLoaderCallbacks again.
            messageLoaderHelper.asyncReloadMessage();
        }

        @Override
        public void startPendingIntentForCryptoPresenter(IntentSender si, Integer requestCode, Intent fillIntent,
                                                         int flagsMask, int flagValues, int extraFlags) throws IntentSender.SendIntentException {
            // A null request code means no result is expected, so the sender is started without
            // one and no mask is added.
            if (requestCode == null) {
                startIntentSender(si, fillIntent, flagsMask, flagValues, extraFlags);
                return;
            }

            // Example: a presenter code of 5 becomes 5 | 512 = 517, and onActivityResult hands 517
            // ^ 512 = 5 back to the presenter.
            Integer maskedRequestCode = requestCode | REQUEST_MASK_CRYPTO_PRESENTER;
            startIntentSenderForResult(si, maskedRequestCode, fillIntent, flagsMask, flagValues, extraFlags);
        }

        @Override
        public void showCryptoInfoDialog(MessageCryptoDisplayStatus displayStatus) {
            CryptoInfoDialog dialog = CryptoInfoDialog.newInstance(displayStatus);
            dialog.show(K9EmailDetailActivity.this.getFragmentManager(), "crypto_info_dialog");
        }

        @Override
        public void restartMessageCryptoProcessing() {
            // The view shows its loading state while the helper restarts crypto processing; the
            // new result comes back through onMessageViewInfoLoadFinished or
            // onMessageViewInfoLoadFailed.
            mMessageView.setToLoadingState();
            messageLoaderHelper.asyncRestartMessageCryptoProcessing();
        }
    };
    private MessageLoaderHelper.MessageLoaderCallbacks messageLoaderCallbacks = new MessageLoaderHelper.MessageLoaderCallbacks() {

        @Override
        public void onMessageDataLoadFinished(LocalMessage message) {
            // Kept so the reply dialog's forward action has a message to work from.
            mMessage = message;
            Log.i("hh", "290邮件内容获取完成K9EmailDetailActivity");
            // The header is filled as soon as the raw data is there, while the body view waits in
            // its loading state for the MessageViewInfo.
            displayHeaderForLoadingMessage(message);
            mMessageView.setToLoadingState();

        }

        @Override
        public void onMessageDataLoadFailed() {
            // Only a toast is shown; the view is left as it was.
            Toast.makeText(K9EmailDetailActivity.this, R.string.status_loading_error, Toast.LENGTH_LONG).show();

        }

        @Override
        public void onMessageViewInfoLoadFinished(MessageViewInfo messageViewInfo) {

            Log.i("hh","303邮件内容获取完成K9EmailDetailActivity");
            // Dismisses the progress that the download button may have started, then renders the
            // body.
            dismissProcess();
            showMessage(messageViewInfo);

        }

        @Override
        public void onMessageViewInfoLoadFailed(MessageViewInfo messageViewInfo) {
            // A failed load still renders whatever MessageViewInfo the helper supplies.
            dismissProcess();
            showMessage(messageViewInfo);

        }

        @Override
        public void setLoadingProgress(int current, int max) {
            Log.i("hh","current="+current+"max="+max);
            // Passes the helper's progress straight to the message view.
            mMessageView.setLoadingProgress(current, max);
        }

        @Override
        public void onDownloadErrorMessageNotFound() {
            dismissProcess();
            // The button is enabled again so the user can retry the download; the toast is posted
            // with runOnUiThread.
            mMessageView.enableDownloadButton();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(K9EmailDetailActivity.this,R.string.status_invalid_id_error,Toast.LENGTH_LONG).show();
                }
            });
        }

        @Override
        public void onDownloadErrorNetworkError() {
            dismissProcess();
            mMessageView.enableDownloadButton();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(K9EmailDetailActivity.this,R.string.status_network_error,Toast.LENGTH_LONG).show();
                }
            });
        }

        @Override
        public void startIntentSenderForMessageLoaderHelper(IntentSender si, int requestCode, Intent fillIntent,
                                                            int flagsMask, int flagValues, int extraFlags) {
            try {
                // The loader mask is added here and removed in onActivityResult. A
                // SendIntentException is only logged, so no result will arrive for that request.
                requestCode |= REQUEST_MASK_LOADER_HELPER;
                startIntentSenderForResult(si, requestCode, fillIntent, flagsMask, flagValues, extraFlags);
            } catch (IntentSender.SendIntentException e) {
                Log.e("k9", "Irrecoverable error calling PendingIntent!", e);
            }
        }
    };
}
