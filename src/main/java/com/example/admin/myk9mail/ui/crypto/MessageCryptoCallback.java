/*
 * Receives a crypto helper's progress as current of max and its finished annotations, and asks the
 * host to start an IntentSender for a request code.
 */
package com.example.admin.myk9mail.ui.crypto;

import android.content.Intent;
import android.content.IntentSender;

public interface MessageCryptoCallback {
    void onCryptoOperationsFinished(MessageCryptoAnnotations annotations);

    void onCryptoHelperProgress(int current, int max);

    void startPendingIntentForCryptoHelper(IntentSender si, int requestCode, Intent fillIntent,
            int flagsMask, int flagsValues, int extraFlags);
}
