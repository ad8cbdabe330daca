package com.example.admin.myk9mail.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * 显示邮件加密状态的对话框
 */
public class CryptoInfoDialog extends DialogFragment {
    private static final String ARG_STATUS = "status";

    public static CryptoInfoDialog newInstance(MessageCryptoDisplayStatus displayStatus) {
        CryptoInfoDialog dialog = new CryptoInfoDialog();
        Bundle args = new Bundle();
        args.putString(ARG_STATUS, displayStatus.name());
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MessageCryptoDisplayStatus status = MessageCryptoDisplayStatus.valueOf(getArguments().getString(ARG_STATUS));
        return new AlertDialog.Builder(getActivity())
                .setMessage(status.text)
                .setPositiveButton("确定", null)
                .create();
    }

    public interface OnClickShowCryptoKeyListener {
        void onClickShowCryptoKey();
    }
}
