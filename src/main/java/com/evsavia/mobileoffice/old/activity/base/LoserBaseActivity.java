/*
 * Specializes BaseActivity with fixed answers: the title bar layout resource as its padding id, a
 * default blue status bar color, and swipe-back turned on. It also offers dismissGifLoading, which
 * closes its dialog only if one exists and is showing.
 */
package com.evsavia.mobileoffice.old.activity.base;

import android.app.Dialog;

import com.evsavia.mobileoffice.R;

/**
 * 页面基类，标题栏布局：@layout/include_titlebar
 */
public abstract class LoserBaseActivity extends BaseActivity {

    /**
     * contentView上面的padding
     */
    @Override
    public int getViewIdForPadding() {
        return R.layout.include_titlebar;
    }

    @Override
    protected int getSystemBarColor() {
        return R.color.blue_default_00AEFE;
    }

    @Override
    protected boolean isSwipeBack() {
        return true;
    }

    private Dialog mGifProgressDialog;

    public void dismissGifLoading() {
        if (mGifProgressDialog != null && mGifProgressDialog.isShowing()) {
            mGifProgressDialog.dismiss();
        }
    }

}
