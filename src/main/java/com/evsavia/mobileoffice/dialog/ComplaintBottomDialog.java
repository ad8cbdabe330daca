package com.evsavia.mobileoffice.dialog;

import android.content.Context;
import android.view.View;

/**
 * 投诉系统的底部弹出Dialog，与 BottomDialog 是同一份实现
 */
public class ComplaintBottomDialog extends BottomDialog {

    public ComplaintBottomDialog(Context context, View contentView) {
        super(context, contentView);
    }
}
