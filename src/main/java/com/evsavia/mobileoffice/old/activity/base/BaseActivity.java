/*
 * Provides a base FragmentActivity that fixes the startup order for subclasses: onCreate stores
 * the context and a log tag, applies the status bar setting, then calls initView, initTitle and
 * initData in that order. It also owns one lazily created ProgressDialog shown through showLoading
 * and closed by dismissLoading, which also runs on destroy. Both setContentView overloads declared
 * here funnel into the one that records the root view.
 */
package com.evsavia.mobileoffice.old.activity.base;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected abstract void initView();

    protected abstract void initTitle();

    protected abstract void initData();

    protected Context mContext;
    protected String Tag = "Tag";

    private ProgressDialog mProgressDialog;

    private View mRootView;

    public abstract int getViewIdForPadding();

    /**
     * 获取状态栏颜色id
     */
    protected abstract int getSystemBarColor();

    private final int MY_EDGE_SIZE = 10;


    private int states = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Tag becomes the runtime subclass's simple name, e.g. a subclass named MainActivity logs
        // under "MainActivity", not "BaseActivity".
        Tag = this.getClass().getSimpleName();
        // The window flag is set before any of the subclass init hooks run.
        initSystemBar();
        initView();
        initTitle();
        initData();
    }

    protected boolean isTranslateAnim() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        onStatisticsResume();
    }

    /**
     * Hook called on every resume after super.onResume; empty by default so subclasses can
     * override it.
     */
    protected void onStatisticsResume() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a still-showing loading dialog from outliving
        // the activity window.
        dismissLoading();
        super.onDestroy();
    }

    public void showLoading(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        mProgressDialog.setMessage(msg);
        // Repeated calls while the dialog is up only change its message, so callers need not track
        // whether it is already visible.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    protected void showLoading() {
        showLoading("正在加载...");
    }

    public void dismissLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showToast(String msg) {

    }

    public void showToast(int msgResId) {

    }

    private void initSystemBar() {
        // isTransparentSystemBar is overridable; returning false skips the translucent status bar
        // even on API 19 and above.
        if (!isTransparentSystemBar()) {
            return;
        }

        //init system bar
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }
    }

    /**
     * 可以重写此方法 来实现沉浸式状态栏的显示
     */
    public boolean isTransparentSystemBar() {
        return Build.VERSION.SDK_INT >= 19;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates with a null parent, so the layout root's own layout_ attributes are not
        // applied; the view then goes through setContentView(View) so mRootView is recorded.
        setContentView(getContentView(layoutResID));
    }

    @Override
    public void setContentView(View view) {
        mRootView = view;
        super.setContentView(mRootView);
    }

    private View getContentView(int layoutResID) {
        return LayoutInflater.from(this).inflate(layoutResID, null);
    }

    @TargetApi(14)
    public void setFitsSystemWindows(View view) {
        isTransparentSystemBar();
    }

    @TargetApi(19)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Only the translucent status flag is added or cleared; other window flags keep their
            // values.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    protected boolean isSwipeBack() {
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Deprecated
    protected boolean isFitSystemWindow() {
        return false;
    }

}
