package com.evsavia.mobileoffice.old.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evsavia.mobileoffice.MineTab;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 安全管理 (nothing in the app starts it, so it is started here): two switches not open yet, and
 * file encryption, which stays on.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeManagerActivityTest {

    @Test
    public void onlyFileEncryptionIsOnAndItCannotBeSwitchedOff() {
        SafeManagerActivity safe = Robolectric.buildActivity(SafeManagerActivity.class).setup().get();

        tap(safe.findViewById(R.id.safeManage_slipBtn1));
        Dialog notYet = Screens.dialog();
        assertEquals("功能尚未开启", ((TextView) notYet.findViewById(R.id.tv_dialog_title)).getText().toString());
        notYet.findViewById(R.id.dialog_left_tv).performClick();

        tap(safe.findViewById(R.id.safeManage_slipBtn3));
        Dialog dialog = Screens.dialog();
        assertEquals("文件加密不可关闭", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.dialog_left_tv)).getText().toString());
        dialog.findViewById(R.id.dialog_left_tv).performClick();

        // nothing is stored: encryption is on at the next visit
        assertTrue(RuntimeEnvironment.getApplication()
                .getSharedPreferences(safe.getLocalClassName() + "slipState", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}
