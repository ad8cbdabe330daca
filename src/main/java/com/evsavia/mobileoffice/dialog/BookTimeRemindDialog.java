package com.evsavia.mobileoffice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;

/**
 * 预约时间提醒：所选日期不能预约时，显示服务器给出的原因，一个“知道了”按钮
 */
public class BookTimeRemindDialog extends Dialog {

    public BookTimeRemindDialog(Context context, String message) {
        super(context, R.style.dialog_transbg);
        View contentView = View.inflate(context, R.layout.dialog_info, null);
        ((TextView) contentView.findViewById(R.id.tv_dialog_title)).setText(message);
        TextView knowTv = contentView.findViewById(R.id.dialog_left_tv);
        knowTv.setText("知道了");
        knowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.view_cancel).setVisibility(View.GONE);
        contentView.findViewById(R.id.dialog_right_tv).setVisibility(View.GONE);
        setContentView(contentView);
    }
}
