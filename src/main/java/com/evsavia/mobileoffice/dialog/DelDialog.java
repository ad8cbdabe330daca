package com.evsavia.mobileoffice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;

/**
 * 提示对话框：一行提示文字，左右两个按钮（左：删除，右：取消）。
 * setCancel(false) 隐藏右侧的取消按钮，只留左侧按钮。
 */
public class DelDialog extends Dialog {
    private TextView titleTv, leftTv, rightTv;
    private View lineView;
    private IClickListener listener;

    public DelDialog(Context context) {
        super(context, R.style.dialog_transbg);
        init(context);
    }

    private void init(Context context) {
        View contentView = View.inflate(context, R.layout.dialog_info, null);
        titleTv = contentView.findViewById(R.id.tv_dialog_title);
        leftTv = contentView.findViewById(R.id.dialog_left_tv);
        rightTv = contentView.findViewById(R.id.dialog_right_tv);
        lineView = contentView.findViewById(R.id.view_cancel);
        leftTv.setText("删除");
        rightTv.setText("取消");
        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTitleClick();
                }
            }
        });
        // 两个按钮都先关闭对话框，再通知监听
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onLeftClick();
                }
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
        titleTv.setText(info);
    }

    /**
     * 是否显示取消（右侧）按钮
     */
    public void setCancel(boolean isShowCancel) {
        rightTv.setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
        lineView.setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
    }

    public void setLeftTvContent(String content) {
        leftTv.setText(content);
    }

    public void setClickListener(IClickListener listener) {
        this.listener = listener;
    }

    public interface IClickListener {
        void onTitleClick();

        void onLeftClick();

        void onRightClick();
    }
}
