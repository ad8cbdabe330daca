/*
 * Base for screens that supply their own full layout: onCreate registers with EventBus, paints the
 * status bar blue on Lollipop and above, lets setStatusBar adjust it, sets the subclass layout,
 * then calls initTitleBar, initViews, initClickListener and initData in that order. It offers a
 * cached view lookup and one ProgressDialog shown in two modes. Teardown dismisses the dialog,
 * unregisters from EventBus, calls BaseApiLoadDatas.dispose and cancels OkHttp requests tagged
 * "cancelRequest".
 */
package com.evsavia.mobileoffice.view.activity.basic;

import android.app.ProgressDialog;
import android.content.DialogInterface;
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

public abstract class BasicActivity extends AppCompatActivity {
    private SparseArray<View> mViews;
    private ProgressDialog mProgress;
    protected String currentUrl;

    @Override
    @Subscribe
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue_default_00AEFE));
        }
        mViews = new SparseArray<>();
        // Called after the default color is set, so a subclass override can replace it.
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
        // The dialog is reused until dismissProcess clears it, and this dismiss listener stays on
        // it, so a later showProcess on the same dialog also cancels tagged requests when
        // dismissed.
        if (mProgress == null) mProgress = new ProgressDialog(this);
        mProgress.setMessage(msg);
        mProgress.setCanceledOnTouchOutside(true);
        mProgress.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cancels every OkHttpUtils request tagged "cancelRequest" when the dialog is
                // closed, whether by touch, back or code.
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
        // Back closes this dialog but an outside touch does not; no listener is added here.
        if (mProgress == null) mProgress = new ProgressDialog(this);
        mProgress.setMessage(msg);
        mProgress.setCancelable(true);
        mProgress.setCanceledOnTouchOutside(false);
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
            // Always cleared, so the next show builds a fresh dialog without listeners from
            // earlier calls.
            mProgress = null;
        }
    }

    public String getTagName() {
        // Returns the subclass's simple class name, such as "LoginActivity" for a class of that
        // name.
        return this.getClass().getSimpleName();
    }

    @Override
    @Subscribe
    public void onDestroy() {
        dismissProcess();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        BaseApiLoadDatas.dispose();
        OkHttpUtils.getInstance().cancelTag("cancelRequest");
    }
}
