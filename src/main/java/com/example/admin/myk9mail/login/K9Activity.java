/*
 * Base activity that fixes a setup order for subclasses and caches view lookups. onCreate creates
 * the shared helper before super.onCreate and colours the status bar on Lollipop and later. It
 * then calls overridable hooks in a fixed order: status bar, layout, title bar, data with the
 * saved state, views, click listeners, then data again. Touch events pass through the helper
 * before normal dispatch. A single reused progress dialog is shown and dismissed through helper
 * methods, and it is dismissed again when the activity is destroyed.
 */
package com.example.admin.myk9mail.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.example.admin.myk9mail.R;

public class K9Activity extends Activity implements K9ActivityCommon.K9ActivityMagic {
    private K9ActivityCommon mBase;
    private SparseArray<View> mViews;
    private ProgressDialog mProgress;//进度条

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created first, so mBase is already set when the hooks below or later touch events use
        // it.
        mBase = K9ActivityCommon.newInstance(this);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //设置statusBar颜色
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.blue_default_k9mail));
        }
        mViews = new SparseArray<>();
        setStatusBar();
        // Subclasses are expected to return a layout id from setContentLayout; the base version
        // returns 0.
        setContentView(setContentLayout());
        initTitleBar();
        initData(savedInstanceState);
        // Runs after setContentView, so findView calls made here can locate views in the inflated
        // layout.
        initViews();
        initClickListener();
        initData();
    }

    /**
     * 在Activity创建时，先于initViews执行一次
     *
     * @param savedInstanceState
     */
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * 通过id查找View，并缓存在SparseArray中
     *
     * @param <T>
     * @param rId
     * @return
     */
    public <T extends View> T findView(int rId) {
        // A null result is stored too, but get returns null for it, so a missing id is looked up
        // again on every call.
        T view = (T) mViews.get(rId);
        if (null == view) {
            view = (T) findViewById(rId);
            mViews.put(rId, view);
        }
        return view;
    }

    /**
     * 设置statusBar颜色
     */
    protected void setStatusBar() {
    }

    protected int setContentLayout() {
        return 0;
    }

    protected void initTitleBar() {
    }

    protected void initViews() {
    }

    protected void initClickListener() {
    }

    protected void initData() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Lets the helper see each touch event first; the return value still comes from normal
        // dispatch.
        mBase.preDispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setupGestureDetector(SwipeGestureDetector.OnSwipeGestureListener listener) {
        mBase.setupGestureDetector(listener);
    }

    /*mType为1时，进度框关闭后调用dealProgressDissResult*/
    public void showProcess(String message, int mType) {
        // The same dialog is reused across calls, and its message and listeners are replaced on
        // each call.
        if (mProgress == null) {
            mProgress = new ProgressDialog(this);
        }
        mProgress.setMessage(message);
        mProgress.setCanceledOnTouchOutside(false);
        mProgress.setOnKeyListener(onKeyListener);
        // mType is captured for this showing. A value of 1 makes dismissal call
        // dealProgressDissResult; 0 or any other value does nothing.
        mProgress.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                switch (mType) {
                    case 0:

                        break;
                    case 1:
                        dealProgressDissResult();
                        break;
                }
            }
        });
        // The dialog is not shown once the activity is finishing.
        if (isFinishing() == false) {
            mProgress.show();
        }
    }

    protected void dealProgressDissResult() {
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before super.onDestroy, so it does not outlive the activity.
        dismissProcess();
        super.onDestroy();
    }

    public void dismissProcess() {
        // Exceptions thrown while dismissing are caught and ignored.
        try {
            if (mProgress != null) {
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Progressdialog监听返回键
     */
    public DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            // Only the key-down of Back dismisses the dialog, which runs the dismiss listener.
            // Returning false leaves the key event unconsumed.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (null != mProgress && mProgress.isShowing()) {
                    mProgress.dismiss();
                }
            }
            return false;
        }
    };
}
