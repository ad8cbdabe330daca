package com.evsavia.mobileoffice;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.event.GlobalEvent;
import com.evsavia.mobileoffice.modle.ScheduleBean;
import com.evsavia.mobileoffice.old.activity.LoginActivity;
import com.evsavia.mobileoffice.old.activity.WorkActivity;
import com.evsavia.mobileoffice.receiver.CallAlarm;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.evsavia.mobileoffice.util.AppSetting;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the launcher: splash, login, the main screen with its tabs, the next start, logout, the update offer. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    @After
    public void realServices() {
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void passwordLoginOpensTheMainScreenWithItsTabs() throws Exception {
        LoginActivity login = Screens.typeLogin("testuser", "123456");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        TabMainActivity main = Screens.follow(TabMainActivity.class);

        assertTrue(login.isFinishing());
        assertTrue(AppSetting.getInstance().isLogin());
        assertEquals("10001001", AppSetting.getInstance().getUserbean().getUsercode());
        ServerRequest sent = server.server().last("/mo/login/safeloginpromotion.gsp");
        assertEquals("testuser", sent.param("params.userName"));
        assertNotEquals("123456", sent.param("params.userPassword"));
        ServerRequest way = server.server().last("/mo/page/login/recordLoginWay.gsp");
        assertEquals("10001001", way.param("userCode"));
        assertEquals("0", way.param("loginWay"));
        // five tabs, the work tab open in the content area
        for (int id : new int[]{R.id.tab_news, R.id.tab_address_book, R.id.tab_work, R.id.tab_mail, R.id.tab_mine}) {
            assertEquals(id == R.id.tab_work, main.findViewById(id).isSelected());
        }
        FrameLayout content = (FrameLayout) main.findViewById(R.id.content_layout);
        assertEquals(1, content.getChildCount());
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof WorkActivity);
        // each tab shows its own first screen
        for (int id : new int[]{R.id.tab_news, R.id.tab_address_book, R.id.tab_mail, R.id.tab_mine}) {
            main.findViewById(id).performClick();
            assertTrue(main.findViewById(id).isSelected());
            assertEquals(content.getChildAt(0), main.getLocalActivityManager().getCurrentActivity().getWindow().getDecorView());
        }
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysOnTheLoginScreen() throws Exception {
        LoginActivity login = Screens.typeLogin("testuser", "654321");
        waitFor(() -> "密码错误".equals(Screens.toast()));

        assertFalse(login.isFinishing());
        assertNull(Screens.follow());
        assertFalse(AppSetting.getInstance().isLogin());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        Screens.typeLogin("testuser", "");

        assertEquals("密码不能为空", Screens.toast());
        assertNull(server.server().last("/mo/login/safeloginpromotion.gsp"));
    }

    @Test
    public void withoutANetworkTheSplashSaysSoAndGoesNoFurther() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Activity screen = Screens.launch();

        assertTrue(screen instanceof SplashActivity);
        assertTrue(Screens.texts(Screens.dialog().getWindow().getDecorView()).contains("当前网络异常，请检查网络情况"));
    }

    @Test
    public void nextStartOpensTheMainScreenWithoutTheLoginScreen() throws Exception {
        Screens.logIn().finish();

        Activity next = Screens.launch();

        assertTrue(next instanceof TabMainActivity);
    }

    @Test
    public void schedulesSyncedAtLoginGetTheirRemindersOnTheNextStart() throws Exception {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 10);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        JSONObject schedule = new JSONObject();
        schedule.put("id", 7);
        schedule.put("userId", "1001");
        schedule.put("reminderContent", "部门例会");
        schedule.put("place", "三楼会议室");
        schedule.put("remind", "15分钟前");
        schedule.put("startTimeString", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(start.getTime()));
        server.server().store().list("schedules").add(schedule);
        Screens.logIn().finish();
        waitFor(() -> ScheduleBean.findAll(ScheduleBean.class).size() == 1);

        Screens.launch();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        waitFor(() -> !shadowOf(alarms).getScheduledAlarms().isEmpty());

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getScheduledAlarms().get(0);
        assertEquals(start.getTimeInMillis() - 15 * 60 * 1000, alarm.getTriggerAtMs());
        Intent reminder = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(CallAlarm.class.getName(), reminder.getComponent().getClassName());
        ScheduleBean bean = (ScheduleBean) reminder.getBundleExtra("b_schedule").getSerializable("schedule");
        assertEquals("部门例会", bean.getReminderContent());
        assertEquals(7, bean.getSid());
    }

    @Test
    public void logoutTellsTheServerAndReturnsToTheLoginScreen() throws Exception {
        TabMainActivity main = Screens.logIn();

        // what the Mine tab's exit button posts
        EventBus.getDefault().post(new GlobalEvent("退出登录", 2000));
        waitFor(() -> server.server().last("/mo/tmocheckmail/updateStatusByType.gsp") != null);

        ServerRequest exit = server.server().last("/mo/tmocheckmail/updateStatusByType.gsp");
        assertEquals("10001001", exit.param("params.userCode"));
        assertEquals("EXIT_MAIL", exit.param("params.checkType"));
        assertTrue(main.isFinishing());
        assertFalse(AppSetting.getInstance().isLogin());
        assertNotNull(Screens.follow(LoginActivity.class));
    }

    @Test
    public void newerVersionOnTheServerIsOfferedAndDownloaded() throws Exception {
        server.server().store().object("version").put("versionNumberAndroid", "6.6");
        System.setProperty("robolectric.bindRealServices", "true");
        Screens.logIn();
        waitFor(() -> Screens.dialog() != null);

        Dialog offer = Screens.dialog();
        assertTrue(Screens.texts(offer.getWindow().getDecorView()).contains("修复已知问题"));
        offer.findViewById(R.id.tv_update_confirm).performClick();
        TextView tip = (TextView) offer.findViewById(R.id.tv_update_tip);
        waitFor(() -> "下载完成！".equals(tip.getText().toString()));

        assertEquals("去安装", ((TextView) offer.findViewById(R.id.tv_update_confirm)).getText().toString());
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "mobileoffice/mobileoffice.apk");
        assertTrue(apk.length() > 0);
    }

    @Test
    public void cancellingAfterTheDownloadFinishedKeepsTheMainScreen() throws Exception {
        server.server().store().object("version").put("versionNumberAndroid", "6.6");
        System.setProperty("robolectric.bindRealServices", "true");
        TabMainActivity main = Screens.logIn();
        waitFor(() -> Screens.dialog() != null);
        Dialog offer = Screens.dialog();
        offer.findViewById(R.id.tv_update_confirm).performClick();
        TextView tip = (TextView) offer.findViewById(R.id.tv_update_tip);
        waitFor(() -> "下载完成！".equals(tip.getText().toString()));

        // as on a device: unbinding a connection that is no longer bound throws
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        offer.findViewById(R.id.tv_cacel_download).performClick();
        assertFalse(main.isFinishing());
    }
}
