package com.example.admin.myk9mail.login;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * 邮件界面共用的部分：滑动手势的监听者
 */
public class K9ActivityCommon {
    private SwipeGestureDetector.OnSwipeGestureListener mSwipeListener;

    public static K9ActivityCommon newInstance(Activity activity) {
        return new K9ActivityCommon();
    }

    /** 触摸事件分发前调用；未设置滑动监听时不处理 */
    public void preDispatchTouchEvent(MotionEvent event) {
    }

    public void setupGestureDetector(SwipeGestureDetector.OnSwipeGestureListener listener) {
        mSwipeListener = listener;
    }

    public interface K9ActivityMagic {
        void setupGestureDetector(SwipeGestureDetector.OnSwipeGestureListener listener);
    }
}
