package com.evsavia.mobileoffice.view.activity;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.modle.ScheduleBean;
import com.evsavia.mobileoffice.receiver.CallAlarm;
import com.evsavia.mobileoffice.schedule.ScheduleActivity;
import com.evsavia.mobileoffice.server.Reply;
import com.evsavia.mobileoffice.server.ServerRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.evsavia.mobileoffice.Screens.text;
import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A schedule opened from the personal schedule's list: change it, delete it; its reminder. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleDetailActivityTest {
    @Rule
    public WorkScreens screens = new WorkScreens();

    private String start;
    private String stop;

    /** Schedule 7 of the user on the server, today 9:00–10:00, as the login takes it from there. */
    private ScheduleBean synced(String remind) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        start = format.format(Calendar.getInstance().getTime()) + " 09:00:00";
        stop = format.format(Calendar.getInstance().getTime()) + " 10:00:00";
        JSONObject onServer = new JSONObject();
        onServer.put("id", 7);
        onServer.put("userId", "1001");
        onServer.put("reminderContent", "部门例会");
        onServer.put("place", "三楼会议室");
        onServer.put("remarks", "带上周报");
        onServer.put("remind", remind);
        onServer.put("startTimeString", start);
        onServer.put("stopTimeString", stop);
        screens.server().store().list("schedules").add(onServer);
        Screens.logIn().finish();
        waitFor(() -> ScheduleBean.findAll(ScheduleBean.class).size() == 1);
        return ScheduleBean.findAll(ScheduleBean.class).get(0);
    }

    private static int listed(ScheduleActivity schedule) {
        // the calendar header and the blank footer around the day's schedules
        return ((ListView) schedule.findViewById(R.id.lv_calendar)).getAdapter().getCount() - 2;
    }

    /** The personal schedule from the work tab, with today's schedule tapped: its detail. */
    private ActivityController<ScheduleDetailActivity> openFromList(ScheduleActivity schedule) throws Exception {
        waitFor(() -> listed(schedule) == 1);
        ListView list = (ListView) schedule.findViewById(R.id.lv_calendar);
        list.performItemClick(null, 1, 1);
        return screens.controller(ScheduleDetailActivity.class, WorkScreens.started(schedule, ScheduleDetailActivity.class));
    }


    @Test
    public void changedScheduleIsSentAndShownInItsDetail() throws Exception {
        synced("无");
        ScheduleActivity schedule = screens.openFunction("个人日程", ScheduleActivity.class);
        ActivityController<ScheduleDetailActivity> detailController = openFromList(schedule);
        ScheduleDetailActivity detail = detailController.get();
        assertEquals("部门例会", text(detail, R.id.tv_schedule_detail));
        assertEquals(start, text(detail, R.id.tv_schedule_date));
        assertEquals("三楼会议室", text(detail, R.id.tv_schedule_site));

        detail.findViewById(R.id.btn_schedule_edit).performClick();
        ScheduleEditActivity edit = screens.openStarted(detail, ScheduleEditActivity.class);
        assertEquals("编辑日程", text(edit, R.id.title_center_tv));
        assertEquals(start.substring(0, 16), text(edit, R.id.tv_schedule_add_start_time));
        ((EditText) edit.findViewById(R.id.et_schedule_add_site)).setText("二楼小会议室");
        edit.findViewById(R.id.title_right_tv).performClick();
        waitFor(edit::isFinishing);

        ServerRequest change = screens.server().last("/mo/tmoschedule/reverse.gsp");
        assertEquals("7", change.param("params.id"));
        assertEquals("二楼小会议室", change.param("params.place"));
        assertEquals(start, change.param("params.starTime"));
        assertEquals("二楼小会议室", screens.server().store().find("schedules", "id", "7").getString("place"));
        assertEquals("二楼小会议室", ScheduleBean.findAll(ScheduleBean.class).get(0).getPlace());

        // back on the schedule's detail, which shows the change
        detailController.newIntent(WorkScreens.started(edit, ScheduleDetailActivity.class));
        assertEquals("二楼小会议室", text(detail, R.id.tv_schedule_site));
    }

    @Test
    public void deletedScheduleLeavesTheServerThePhoneAndTheList() throws Exception {
        synced("无");
        ScheduleActivity schedule = screens.openFunction("个人日程", ScheduleActivity.class);
        ScheduleDetailActivity detail = openFromList(schedule).get();

        detail.findViewById(R.id.btn_schedule_del).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(detail::isFinishing);

        assertEquals("7", screens.server().last("/mo/tmoschedule/removeSchedule.gsp").param("params.id"));
        assertNull(screens.server().store().find("schedules", "id", "7"));
        assertTrue(ScheduleBean.findAll(ScheduleBean.class).isEmpty());
        assertEquals("删除成功", Screens.toast());
        waitFor(() -> listed(schedule) == 0);
    }

    @Test
    public void aDeleteThatFailsLeavesTheScheduleOpenWithoutItsProgress() throws Exception {
        synced("无");
        ScheduleActivity schedule = screens.openFunction("个人日程", ScheduleActivity.class);
        ScheduleDetailActivity detail = openFromList(schedule).get();
        screens.server().on("/mo/tmoschedule/removeSchedule.gsp", request -> Reply.error(500, "server error"));

        detail.findViewById(R.id.btn_schedule_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        OfficeServerRule.waitForReplies();

        assertEquals("删除失败", Screens.toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(detail.isFinishing());
        assertEquals(1, ScheduleBean.findAll(ScheduleBean.class).size());
    }

    @Test
    public void aDeleteTheServerRefusesIsNotShownAsDone() throws Exception {
        synced("无");
        ScheduleActivity schedule = screens.openFunction("个人日程", ScheduleActivity.class);
        ScheduleDetailActivity detail = openFromList(schedule).get();
        screens.server().on("/mo/tmoschedule/removeSchedule.gsp", request -> Reply.json(Reply.result("9001", "日程不存在")));

        detail.findViewById(R.id.btn_schedule_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        OfficeServerRule.waitForReplies();

        assertEquals("删除失败", Screens.toast());
        assertFalse(detail.isFinishing());
        assertEquals(1, ScheduleBean.findAll(ScheduleBean.class).size());
    }

    @Test
    public void reminderNotificationOpensTheSchedule() throws Exception {
        ScheduleBean bean = synced("15分钟前");
        Intent alarm = new Intent(RuntimeEnvironment.getApplication(), CallAlarm.class);
        Bundle extras = new Bundle();
        extras.putSerializable("schedule", bean);
        alarm.putExtra("b_schedule", extras);
        new CallAlarm().onReceive(RuntimeEnvironment.getApplication(), alarm);

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("部门例会", shadowOf(notification).getContentTitle().toString());
        assertEquals("三楼会议室", shadowOf(notification).getContentText().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        ScheduleDetailActivity detail = screens.open(ScheduleDetailActivity.class, open);
        assertEquals("部门例会", text(detail, R.id.tv_schedule_detail));

        // a reminder without its schedule opens the personal schedule
        alarm.putExtra("b_schedule", new Bundle());
        new CallAlarm().onReceive(RuntimeEnvironment.getApplication(), alarm);
        notification = shadowOf(notifications).getNotification(1);
        assertEquals("有新的事件", shadowOf(notification).getContentText().toString());
        assertEquals(ScheduleActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** The schedule's editor, as its detail opens it. */
    private ScheduleEditActivity editor(ScheduleBean bean) {
        return screens.open(ScheduleEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScheduleEditActivity.class)
                        .putExtra("REQUEST_CODE", 1).putExtra("ScheduleBean", bean));
    }

    private void save(ScheduleBean bean) throws Exception {
        ScheduleEditActivity edit = editor(bean);
        edit.findViewById(R.id.title_right_tv).performClick();
        waitFor(edit::isFinishing);
    }

    @Test
    public void aChangeTheServerRefusesIsNotShownAsDone() throws Exception {
        ScheduleEditActivity edit = editor(synced("无"));
        ((EditText) edit.findViewById(R.id.et_schedule_add_site)).setText("二楼小会议室");
        screens.server().on("/mo/tmoschedule/reverse.gsp", request -> Reply.json(Reply.result("9001", "日程不存在")));

        edit.findViewById(R.id.title_right_tv).performClick();
        OfficeServerRule.waitForReplies();

        assertEquals("失败", Screens.toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(edit.isFinishing());
        assertEquals("三楼会议室", ScheduleBean.findAll(ScheduleBean.class).get(0).getPlace());
    }

    @Test
    public void reminderGoesOffTheChosenTimeBeforeTheStart() throws Exception {
        ScheduleBean bean = synced("无");
        long startMs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(start).getTime();
        Map<String, Long> before = new LinkedHashMap<>();
        before.put("事件发生时", 0L);
        before.put("5分钟前", 5 * 60 * 1000L);
        before.put("2小时前", 2 * 60 * 60 * 1000L);
        before.put("1周前", 7 * 24 * 60 * 60 * 1000L);
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);

        // saved unchanged from the editor, as its detail opens it: none for "无"
        save(bean);
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
        for (Map.Entry<String, Long> remind : before.entrySet()) {
            bean.setRemind(remind.getKey());
            save(bean);
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
            assertEquals(remind.getKey(), startMs - remind.getValue(), alarm.getTriggerAtMs());
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        }
    }
}
