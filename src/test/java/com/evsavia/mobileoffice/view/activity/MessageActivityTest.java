package com.evsavia.mobileoffice.view.activity;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evsavia.mobileoffice.MineTab;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.old.activity.MineActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings → 消息通知: switches 1–3 saved on the server ("0" on, "1" off), 4–5 on the device. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    /** Mine → 设置 → 消息通知, with the switches as the profile loaded on the Mine tab set them. */
    private MessageActivity openFromMine() throws Exception {
        final MineActivity mine = MineTab.open(server.server());
        waitFor(() -> ((EditText) mine.findViewById(R.id.my_mottoEt)).getText().length() > 0);
        mine.findViewById(R.id.module_setting).performClick();
        SettingActivity setting = MineTab.follow(SettingActivity.class);
        ListView list = (ListView) setting.findViewById(R.id.lv_setting);
        shadowOf(list).performItemClick(0);
        return MineTab.follow(MessageActivity.class);
    }

    @Test
    public void serverSwitchesAreSavedThereAndDeviceSwitchesLocally() throws Exception {
        MessageActivity message = openFromMine();
        // the profile has 新消息通知 on ("0"), 显示消息详情 off ("1")
        assertTrue(saved("slipBtn1"));
        assertFalse(saved("slipBtn2"));

        tap(message, R.id.message_slipBtn2);
        waitFor(() -> saved("slipBtn2"));
        assertEquals("0", server.server().last("/mo/tmouser/add.gsp").param("params.infodetailsNotice"));
        assertEquals("0", profile("infodetailsNotice"));

        tap(message, R.id.message_slipBtn1);
        waitFor(() -> !saved("slipBtn1"));
        assertEquals("1", server.server().last("/mo/tmouser/add.gsp").param("params.newinfoNotice"));
        assertEquals("1", profile("newinfoNotice"));

        tap(message, R.id.message_slipBtn4);
        tap(message, R.id.message_slipBtn5);
        assertTrue(saved("slipBtn4"));
        assertTrue(saved("slipBtn5"));
        MineTab.settle(server.server());
        assertEquals(2, server.server().requests("/mo/tmouser/add.gsp").size());
    }

    @Test
    public void aSwitchTheServerRefusesFlipsBackAndIsNotSaved() throws Exception {
        MessageActivity message = openFromMine();
        server.server().store().list("users").clear();

        tap(message, R.id.message_slipBtn3);
        waitFor(() -> "状态设置失败".equals(MineTab.toast()));
        assertEquals("0", server.server().last("/mo/tmouser/add.gsp").param("params.infodisturbNotice"));
        assertFalse(saved("slipBtn3"));

        // the switch is off again: the next tap asks to turn it on once more
        tap(message, R.id.message_slipBtn3);
        waitFor(() -> server.server().requests("/mo/tmouser/add.gsp").size() == 2);
        assertEquals("0", server.server().last("/mo/tmouser/add.gsp").param("params.infodisturbNotice"));
    }

    private String profile(String field) {
        return server.server().store().find("profiles", "userid", "1001").getString(field);
    }

    private static boolean saved(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MessageActivityslipState", Context.MODE_PRIVATE)
                .getBoolean(key, false);
    }

    /** A finger's tap on a switch. */
    static void tap(MessageActivity activity, int id) {
        View view = activity.findViewById(id);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}
