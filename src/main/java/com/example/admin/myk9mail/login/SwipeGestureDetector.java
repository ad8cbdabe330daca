package com.example.admin.myk9mail.login;

/**
 * 左右滑动手势
 */
public class SwipeGestureDetector {

    public interface OnSwipeGestureListener {
    }
}
