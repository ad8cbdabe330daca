package com.example.admin.myk9mail.messagecontent;

import android.app.FragmentManager;
import android.app.LoaderManager;
import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.Loader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;

import com.example.admin.myk9mail.login.Account;
import com.example.admin.myk9mail.login.LocalMessage;
import com.example.admin.myk9mail.login.MessageReference;
import com.example.admin.myk9mail.login.Preferences;
import com.example.admin.myk9mail.message.common.ActivityListener;
import com.example.admin.myk9mail.message.controller.MessagingController;
import com.fsck.k9.mail.MessagingException;

/**
 * 详情界面的加载：先从本机读出邮件（LocalMessage），再整理出显示内容（MessageViewInfo）；
 * 只有邮件头的邮件可从服务器下载完整内容
 */
public class MessageLoaderHelper {
    private static final int LOCAL_MESSAGE_LOADER_ID = 1;
    private static final int VIEW_INFO_LOADER_ID = 2;

    private final Context mContext;
    private final LoaderManager mLoaderManager;
    private final MessageLoaderCallbacks mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MessageReference mMessageReference;
    private Account mAccount;
    private LocalMessage mLocalMessage;

    public MessageLoaderHelper(Context context, LoaderManager loaderManager, FragmentManager fragmentManager,
            MessageLoaderCallbacks callback) {
        mContext = context;
        mLoaderManager = loaderManager;
        mCallback = callback;
    }

    public void asyncStartOrResumeLoadingMessage(MessageReference messageReference, Parcelable cachedDecryptionResult) {
        mMessageReference = messageReference;
        mAccount = Preferences.getPreferences(mContext).getAccount(messageReference.getAccountUuid());
        mLoaderManager.initLoader(LOCAL_MESSAGE_LOADER_ID, null, mLocalMessageCallbacks);
    }

    public void asyncReloadMessage() {
        mLoaderManager.restartLoader(LOCAL_MESSAGE_LOADER_ID, null, mLocalMessageCallbacks);
    }

    public void asyncRestartMessageCryptoProcessing() {
        mLoaderManager.restartLoader(VIEW_INFO_LOADER_ID, null, mViewInfoCallbacks);
    }

    /** 加密处理启动的界面返回（确定或取消）后，继续整理显示内容 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        asyncRestartMessageCryptoProcessing();
    }

    /** 从服务器下载完整邮件，完成后重新加载 */
    public void downloadCompleteMessage() {
        MessagingController.getInstance(mContext).loadMessageRemote(mAccount, mMessageReference.getFolderName(),
                mMessageReference.getUid(), new ActivityListener() {
                    @Override
                    public void loadMessageRemoteFinished(Account account, String folder, String uid) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                asyncReloadMessage();
                            }
                        });
                    }

                    @Override
                    public void loadMessageRemoteFailed(Account account, String folder, String uid, final boolean messageNotFound) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (messageNotFound) {
                                    mCallback.onDownloadErrorMessageNotFound();
                                } else {
                                    mCallback.onDownloadErrorNetworkError();
                                }
                            }
                        });
                    }
                });
    }

    private final LoaderManager.LoaderCallbacks<LocalMessage> mLocalMessageCallbacks = new LoaderManager.LoaderCallbacks<LocalMessage>() {
        @Override
        public Loader<LocalMessage> onCreateLoader(int id, Bundle args) {
            return new BackgroundLoader<LocalMessage>(mContext) {
                @Override
                public LocalMessage loadInBackground() {
                    if (mAccount == null) {
                        return null;
                    }
                    try {
                        return MessagingController.getInstance(getContext()).loadMessage(mAccount,
                                mMessageReference.getFolderName(), mMessageReference.getUid());
                    } catch (MessagingException e) {
                        Log.e("k9", "Error loading message", e);
                        return null;
                    }
                }
            };
        }

        @Override
        public void onLoadFinished(Loader<LocalMessage> loader, LocalMessage message) {
            if (message == null) {
                mCallback.onMessageDataLoadFailed();
                return;
            }
            mLocalMessage = message;
            mCallback.onMessageDataLoadFinished(message);
            mLoaderManager.restartLoader(VIEW_INFO_LOADER_ID, null, mViewInfoCallbacks);
        }

        @Override
        public void onLoaderReset(Loader<LocalMessage> loader) {
        }
    };

    private final LoaderManager.LoaderCallbacks<MessageViewInfo> mViewInfoCallbacks = new LoaderManager.LoaderCallbacks<MessageViewInfo>() {
        @Override
        public Loader<MessageViewInfo> onCreateLoader(int id, Bundle args) {
            final LocalMessage message = mLocalMessage;
            return new BackgroundLoader<MessageViewInfo>(mContext) {
                @Override
                public MessageViewInfo loadInBackground() {
                    try {
                        return MessageViewInfo.fromMessage(message);
                    } catch (RuntimeException e) {
                        Log.e("k9", "Error extracting message content", e);
                        return MessageViewInfo.createWithErrorState(message);
                    }
                }
            };
        }

        @Override
        public void onLoadFinished(Loader<MessageViewInfo> loader, MessageViewInfo info) {
            if (info.text.isEmpty() && info.attachments.isEmpty() && !info.isMessageIncomplete) {
                mCallback.onMessageViewInfoLoadFailed(info);
            } else {
                mCallback.onMessageViewInfoLoadFinished(info);
            }
        }

        @Override
        public void onLoaderReset(Loader<MessageViewInfo> loader) {
        }
    };

    private abstract static class BackgroundLoader<D> extends AsyncTaskLoader<D> {
        private D mResult;

        BackgroundLoader(Context context) {
            super(context);
        }

        @Override
        protected void onStartLoading() {
            if (mResult != null) {
                deliverResult(mResult);
            } else {
                forceLoad();
            }
        }

        @Override
        public void deliverResult(D data) {
            mResult = data;
            super.deliverResult(data);
        }
    }

    public interface MessageLoaderCallbacks {
        void onMessageDataLoadFinished(LocalMessage message);

        void onMessageDataLoadFailed();

        void onMessageViewInfoLoadFinished(MessageViewInfo messageViewInfo);

        void onMessageViewInfoLoadFailed(MessageViewInfo messageViewInfo);

        void setLoadingProgress(int current, int max);

        void onDownloadErrorMessageNotFound();

        void onDownloadErrorNetworkError();

        void startIntentSenderForMessageLoaderHelper(IntentSender si, int requestCode, Intent fillIntent,
                int flagsMask, int flagValues, int extraFlags);
    }
}
