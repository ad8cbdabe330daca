package com.evsavia.mobileoffice.view.activity.basic;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.View;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.global.network.serviceapi.BaseApiLoadDatas;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class LandscapeBasicActivity extends AppCompatActivity {
    private SparseArray<View> mViews;
    private ProgressDialog mProgress;

    /**
     * Same base as BasicActivity but locked to landscape. Landscape is requested in onStart, and
     * onPause and onDestroy request it again whenever the current configuration is portrait.
     * Creation order, view lookup, dialog handling and network cleanup match BasicActivity, except
     * that onDestroy finishes its own cleanup before calling super.
     */
    @Override
    protected void onStart() {
        //通过代码设置屏幕方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onStart();
    }

    @Subscribe
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue_default_00AEFE));
        }
        mViews = new SparseArray<>();
        setStatusBar();
        // The layout must be set before initTitleBar and initViews look up views.
        setContentView(setContentLayout());
        initTitleBar();
        initViews();
        initClickListener();
        initData();
    }

    public <T extends View> T findView(int viewId) {
        T view = (T) mViews.get(viewId);
        if (view == null) {
            view = (T) findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    /**
     * 设置Android版本为booming状态栏背景颜色
     */
    protected void setStatusBar() {

    }

    /**
     * 设置内容view布局
     */
    protected abstract int setContentLayout();

    /**
     * 初始化组件
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化监听
     */
    protected abstract void initClickListener();

    /**
     * 初始化标题栏
     */
    protected abstract void initTitleBar();

    /**
     * 显示加载对话框
     *
     * @param msg 显示的文字
     */
    public void showCanceledOnTouchOutsideProcess(String msg) {
        // The reused dialog keeps this dismiss listener until dismissProcess clears mProgress, so
        // a later showProcess dismissal also cancels tagged requests.
        if (mProgress == null) mProgress = new ProgressDialog(this);
        mProgress.setMessage(msg);
        mProgress.setCanceledOnTouchOutside(true);
        mProgress.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cancels every OkHttpUtils request tagged "cancelRequest" whenever the dialog
                // closes.
                OkHttpUtils.getInstance().cancelTag("cancelRequest");
            }
        });
        mProgress.setCancelable(true);
        mProgress.show();
    }

    /**
     * 显示加载对话框
     *
     * @param msg 显示的文字
     */
    public void showProcess(String msg) {
        if (mProgress == null) mProgress = new ProgressDialog(this);
        mProgress.setMessage(msg);
        mProgress.setCancelable(true);
        mProgress.setCanceledOnTouchOutside(false);
        // Back closes the dialog but an outside touch does not.
        mProgress.show();
    }

    public void dismissProcess() {
        try {
            if (mProgress != null && mProgress.isShowing()) {
                mProgress.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // I don't care if this goes wrong.
        } catch (Exception e) {
        } finally {
            // Always cleared, so the next show creates a new dialog with no listeners carried
            // over.
            mProgress = null;
        }
    }

    public String getTagName() {
        return this.getClass().getSimpleName();
    }

    @Subscribe
    @Override
    public void onDestroy() {
        // If the activity is portrait when destroyed, landscape is requested again before cleanup.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        EventBus.getDefault().unregister(this);
        BaseApiLoadDatas.dispose();
        dismissProcess();
        OkHttpUtils.getInstance().cancelTag("cancelRequest");
        // All cleanup, including dismissing the dialog, runs before super.onDestroy.
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Requests landscape again when leaving the screen in portrait, before super.onPause.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onPause();
    }
}
