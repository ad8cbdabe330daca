package com.evsavia.mobileoffice.dialog;

import android.content.Context;

/**
 * 底部弹出的选项菜单。ComplaintBottomPopupOption 是它的同一份实现（它的监听器类型就写作
 * BottomPopupOption.onPopupWindowItemClickListener / onPopupWindowAllClickListener），
 * 所以这里直接继承它，两者共用同一套布局和监听接口。
 */
public class BottomPopupOption extends ComplaintBottomPopupOption {

    public BottomPopupOption(Context context) {
        super(context);
    }
}
