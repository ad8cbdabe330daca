/*
 * Offers three actions, reply, reply all and retransmission. Each one closes the dialog and then
 * calls the matching IClickListener method if a listener is set. The cancel view and
 * dialog_cancel_ll only close it. Instances come only from create(), and the constructor builds
 * the whole content view.
 */
package com.evsavia.mobileoffice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evsavia.mobileoffice.R;

public class ReplyDialog extends Dialog {
    private ReplyDialog(Context context) {
        super(context, R.style.dialog_transbg);
        init(context);
    }

    public static ReplyDialog create(Context context) {
        return new ReplyDialog(context);
    }

    /**
     * Optional, set through setClickListener. It is read at click time, so it can be set any time
     * after create().
     */
    IClickListener listener;

    private void init(Context context) {
        View contentView = View.inflate(context, R.layout.dialog_reply, null);
        contentView.findViewById(R.id.reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener runs after the dialog has been told
                // to close.
                dismiss();
                if (listener != null) {
                    listener.onReplyClick();
                }
            }
        });
        contentView.findViewById(R.id.reply_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onReplyAllClick();
                }
            }
        });
        contentView.findViewById(R.id.retransmission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onRetransmissionClick();
                }
            }
        });
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.dialog_cancel_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The back key and taps outside the content also close the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(contentView);
    }

    @Override
    public void show() {
        // FLAG_FORCE_NOT_FULLSCREEN keeps the window out of fullscreen mode. The attributes are
        // changed in place before super.show(), with no setAttributes call, so the window opens
        // sized to MATCH_PARENT both ways.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        super.show();
    }

    public void setClickListener(IClickListener listener) {
        this.listener = listener;
    }

    public interface IClickListener {
        void onReplyClick();

        void onReplyAllClick();

        void onRetransmissionClick();
    }
}
