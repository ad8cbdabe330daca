/*
 * Callback that reports, when the program exits, whether the exit was normal.
 */
package com.example.admin.myk9mail.intereface;

/**
 * 程序退出时处理结果的回调接口
 */
public interface ExitResultIntereface {
    void onGetExitResult(boolean isNormal);
}
