package com.evsavia.mobileoffice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;

/**
 * 退回确认对话框：显示提示信息，左：取消，右：确定（回调 onRightClick）
 */
public class BackDialog extends Dialog {
    private TextView infoTv;
    private IClickListener listener;

    public BackDialog(Context context) {
        super(context, R.style.dialog_transbg);
        init(context);
    }

    private void init(Context context) {
        View contentView = View.inflate(context, R.layout.dialog_info, null);
        infoTv = contentView.findViewById(R.id.tv_dialog_title);
        TextView leftTv = contentView.findViewById(R.id.dialog_left_tv);
        TextView rightTv = contentView.findViewById(R.id.dialog_right_tv);
        leftTv.setText("取消");
        rightTv.setText("确定");
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
        setContentView(contentView);
    }

    public void setInfo(String info) {
        infoTv.setText(info);
    }

    public void setClickListener(IClickListener listener) {
        this.listener = listener;
    }

    public interface IClickListener {
        void onRightClick();
    }
}
