/*
 * Menu dialog offering reply, reply all and retransmission; each choice closes the dialog and then
 * notifies an optional IClickListener. Instances come only from create, which builds the view once
 * in the constructor. show stretches the window to full width and height before displaying it.
 */
package com.example.admin.myk9mail.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.admin.myk9mail.R;

public class ReplyDialog extends Dialog {

    /**
     * Set through setClickListener; when null, the action buttons only close the dialog.
     */
    IClickListener listener;

    private ReplyDialog(Context context) {
        // Uses the dialog_transbg style instead of the default dialog theme.
        super(context, R.style.dialog_transbg);
        init(context);
    }

    public static ReplyDialog create(Context context) {
        return new ReplyDialog(context);
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.dialog_reply, null);
        view.findViewById(R.id.reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so a listener that opens another screen or dialog
                // does so while this one is already closing.
                dismiss();
                if (listener != null) {
                    listener.onReplyClick();
                }
            }
        });

        view.findViewById(R.id.reply_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onReplyAllClick();
                }
            }
        });
        view.findViewById(R.id.retransmission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onRetransmissionClick();
                }

            }
        });
        // Cancel and the dialog_cancel_ll container only dismiss and notify no listener.
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        view.findViewById(R.id.dialog_cancel_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Back presses and touches outside the content also dismiss without any callback.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(view);
    }


    @Override
    public void show() {

        Window w = getWindow();
        // The window attributes are sized before super.show so the first layout uses full width
        // and height.
        w.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        WindowManager.LayoutParams attr = w.getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.MATCH_PARENT;
        super.show();

    }

    public interface IClickListener {

        void onReplyClick();

        void onReplyAllClick();

        void onRetransmissionClick();
    }

    /**
     * Can be called before or after show, because each click reads the field when it happens.
     */
    public void setClickListener(IClickListener listener) {
        this.listener = listener;
    }
}
