/*
 * Builds a dialog from one inflated layout with a title, a left and a right action, two tappable
 * rows and two text views that callers can fill in. The constructor inflates and wires everything,
 * so setInfo and the two getters work as soon as the dialog exists. Every tap is forwarded to a
 * single IClickListener set through setClickListener, and only the left action also closes the
 * dialog itself. show() stretches the window to the full parent size before displaying it.
 */
package com.evsavia.mobileoffice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;

/**
 * 自定义dialog
 */
public class ShowDDialog extends Dialog {
    /**
     * These are assigned once in init, which runs from the constructor, so they are set before any
     * public method can be called, provided the layout contains those ids.
     */
    private TextView titleTv, tvbeginchoice, tvendchoice;
    private CheckBox cbcheck;
    /**
     * Stays null until setClickListener is called, and every handler checks it, so taps before
     * then do nothing except that the left action still dismisses.
     */
    private IClickListener listener;
    public ShowDDialog(Context context) {
        super(context, R.style.dialog_transbg);
        init(context);
    }


    private void init(Context context) {
        View mView = View.inflate(context, R.layout.show_date_dialog, null);
        titleTv = mView.findViewById(R.id.tv_dialog_title);
        TextView leftTv = mView.findViewById(R.id.dialog_left_tv);
        TextView rightTv = mView.findViewById(R.id.dialog_right_tv);
        RelativeLayout rlbegindate = mView.findViewById(R.id.rl_begindate);
        RelativeLayout rlenddate = mView.findViewById(R.id.rl_enddate);
        tvbeginchoice = mView.findViewById(R.id.tv_begin_choice);
        tvendchoice = mView.findViewById(R.id.tv_end_choice);
        //关闭dialog
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the callback, so onLeftClick runs with the dialog
                // already closed; the other three handlers leave closing to the listener.
                dismiss();
                if (listener != null) {
                    listener.onLeftClick();
                }
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
        rlbegindate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBeginClick();
                }
            }
        });
        rlenddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEndClick();
                }
            }
        });
        setContentView(mView);
    }

    public void setInfo(String title) {
        titleTv.setText(title);
    }

    /**
     * Returns the live view rather than its text, letting the caller write a chosen value straight
     * into the dialog.
     */
    public TextView getTvbeginchoice() {
        return tvbeginchoice;
    }

    public TextView getTvendchoice() {
        return tvendchoice;
    }
    @Override
    public void show() {
        Window window = this.getWindow();
        //对话框铺满屏幕
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // This params object is the window's own and is edited in place before super.show() adds
        // the window, so the full width and height apply from the first display.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        super.show();
    }

    public void setClickListener(IClickListener listener) {
        this.listener = listener;
    }
    public interface IClickListener {
        void onLeftClick();

        void onRightClick();

        void onBeginClick();

        void onEndClick();

    }
}
