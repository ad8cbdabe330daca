package com.example.admin.myk9mail.messagecontent;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Parcelable;

import com.example.admin.myk9mail.view.MessageCryptoDisplayStatus;

/**
 * 邮件加密的处理。本模块不解密邮件：没有解密结果，也没有可显示的密钥。
 */
public class MessageCryptoPresenter {
    private final MessageCryptoMvpView mMessageCryptoMvpView;

    public MessageCryptoPresenter(Bundle savedInstanceState, MessageCryptoMvpView messageCryptoMvpView) {
        mMessageCryptoMvpView = messageCryptoMvpView;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** 回复时带上的解密结果；未解密时为 null */
    public Parcelable getDecryptionResultForReply() {
        return null;
    }

    /** 本界面启动的界面返回：确定后重新进行加密处理 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            mMessageCryptoMvpView.restartMessageCryptoProcessing();
        }
    }

    /** 显示加密状态 */
    public void onClickShowCryptoKey() {
        mMessageCryptoMvpView.showCryptoInfoDialog(MessageCryptoDisplayStatus.DISABLED);
    }

    public interface MessageCryptoMvpView {
        void redisplayMessage();

        void startPendingIntentForCryptoPresenter(IntentSender si, Integer requestCode, Intent fillIntent,
                int flagsMask, int flagValues, int extraFlags) throws IntentSender.SendIntentException;

        void showCryptoInfoDialog(MessageCryptoDisplayStatus displayStatus);

        void restartMessageCryptoProcessing();
    }
}
