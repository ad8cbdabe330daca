package com.evsavia.mobileoffice.util;

import android.content.Context;

public class SystemInfo {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2Px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
