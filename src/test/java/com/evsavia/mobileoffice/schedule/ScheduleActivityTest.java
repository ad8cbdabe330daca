package com.evsavia.mobileoffice.schedule;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.event.ScheduleEvent;
import com.evsavia.mobileoffice.modle.ScheduleBean;
import com.evsavia.mobileoffice.old.activity.ScheduleRemindActivity;
import com.evsavia.mobileoffice.receiver.CallAlarm;
import com.evsavia.mobileoffice.server.Reply;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.evsavia.mobileoffice.view.activity.ScheduleEditActivity;
import com.evsavia.mobileoffice.widget.WheelView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal schedule (个人日程) opened from the work tab: the month calendar, adding a schedule. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {
    @Rule
    public WorkScreens screens = new WorkScreens();

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private String at(Calendar day, int hour) {
        Calendar time = (Calendar) day.clone();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        return format.format(time.getTime());
    }

    /** Schedule id of the user on the server, on day 9:00–10:00. */
    private void onServer(int id, String content, Calendar day) {
        JSONObject schedule = new JSONObject();
        schedule.put("id", id);
        schedule.put("userId", "1001");
        schedule.put("reminderContent", content);
        schedule.put("place", "三楼会议室");
        schedule.put("remarks", "带上周报");
        schedule.put("startTimeString", at(day, 9));
        schedule.put("stopTimeString", at(day, 10));
        screens.server().store().list("schedules").add(schedule);
    }

    /** The schedules listed under the calendar (between its header and footer). */
    private static List<String> listed(ScheduleActivity schedule) {
        ListView list = (ListView) schedule.findViewById(R.id.lv_calendar);
        ListAdapter adapter = list.getAdapter();
        List<String> contents = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof ScheduleBean) {
                contents.add(((ScheduleBean) item).getReminderContent());
            }
        }
        return contents;
    }

    /** The page of the month shown, found among the pager's pages by its month. */
    private static GridView monthGrid(ScheduleActivity schedule, int month) {
        ViewPager pager = (ViewPager) schedule.findViewById(R.id.vp_calendar);
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView grid = (GridView) pager.getChildAt(i);
            CalendarBean middle = (CalendarBean) grid.getAdapter().getItem(14);
            if (middle.getMonth() == month) {
                return grid;
            }
        }
        throw new AssertionError("month " + month + " not shown");
    }

    /** The days of the month marked as having a schedule. */
    private static List<Integer> marked(GridView grid) {
        List<Integer> days = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            CalendarBean day = (CalendarBean) grid.getAdapter().getItem(i);
            if (day.isCurrentMonth() && day.isHasSchedule()) {
                days.add(day.getDay());
            }
        }
        return days;
    }

    private static int position(GridView grid, int dayOfMonth) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            CalendarBean day = (CalendarBean) grid.getAdapter().getItem(i);
            if (day.isCurrentMonth() && day.getDay() == dayOfMonth) {
                return i;
            }
        }
        throw new AssertionError("no day " + dayOfMonth);
    }

    @Test
    public void scheduleOpensOnTodayWithTheMonthsSchedulesMarked() throws Exception {
        Calendar today = Calendar.getInstance();
        Calendar other = (Calendar) today.clone();
        other.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        onServer(7, "部门例会", today);
        onServer(8, "项目评审", other);
        // the login takes the user's schedules from the server
        Screens.logIn().finish();
        waitFor(() -> ScheduleBean.findAll(ScheduleBean.class).size() == 2);

        ScheduleActivity schedule = screens.openFunction("个人日程", ScheduleActivity.class);
        waitFor(() -> listed(schedule).size() == 1);

        assertEquals("[部门例会]", listed(schedule).toString());
        assertEquals(today.get(Calendar.YEAR) + "年", ((TextView) schedule.findViewById(R.id.tv_calendar_year)).getText().toString());
        assertEquals((today.get(Calendar.MONTH) + 1) + "月", ((TextView) schedule.findViewById(R.id.tv_calendar_month)).getText().toString());
        GridView month = monthGrid(schedule, today.get(Calendar.MONTH));
        List<Integer> expected = new ArrayList<>();
        expected.add(Math.min(today.get(Calendar.DAY_OF_MONTH), other.get(Calendar.DAY_OF_MONTH)));
        expected.add(Math.max(today.get(Calendar.DAY_OF_MONTH), other.get(Calendar.DAY_OF_MONTH)));
        assertEquals(expected, marked(month));

        // the other day's schedule when that day is tapped
        int position = position(month, other.get(Calendar.DAY_OF_MONTH));
        month.performItemClick(month.getChildAt(position), position, position);
        waitFor(() -> "[项目评审]".equals(listed(schedule).toString()));
    }

    @Test
    public void aTappedDaysSchedulesStayListedWhenTheCalendarReloadsMeanwhile() throws Exception {
        Calendar today = Calendar.getInstance();
        onServer(8, "项目评审", today);
        Screens.logIn().finish();
        waitFor(() -> ScheduleBean.findAll(ScheduleBean.class).size() == 1);
        ScheduleActivity schedule = screens.openFunction("个人日程", ScheduleActivity.class);
        waitFor(() -> listed(schedule).size() == 1);
        OfficeServerRule.waitForReplies();

        // the tapped day's filter is still queued when a schedule event reloads the calendar
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        GridView month = monthGrid(schedule, today.get(Calendar.MONTH));
        int position = position(month, today.get(Calendar.DAY_OF_MONTH));
        month.performItemClick(month.getChildAt(position), position, position);
        EventBus.getDefault().post(new ScheduleEvent(2, ScheduleBean.findAll(ScheduleBean.class).get(0)));
        assertEquals(2, background.size());
        background.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[项目评审]", listed(schedule).toString());
        while (!background.isEmpty()) {
            background.remove(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[项目评审]", listed(schedule).toString());
    }

    @Test
    public void newScheduleIsSentKeptAndRemindedOfAndShowsOnItsDay() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        ScheduleActivity schedule = screens.openFunction("个人日程", ScheduleActivity.class);
        schedule.findViewById(R.id.action_button).performClick();
        ActivityController<ScheduleEditActivity> editor = screens.controller(ScheduleEditActivity.class,
                WorkScreens.started(schedule, ScheduleEditActivity.class));
        ScheduleEditActivity edit = editor.get();
        assertEquals("新建日程", ((TextView) edit.findViewById(R.id.title_center_tv)).getText().toString());

        fill(edit);
        Calendar today = Calendar.getInstance();
        assertEquals(at(today, 10).substring(0, 16), ((TextView) edit.findViewById(R.id.tv_schedule_add_start_time)).getText().toString());

        // the reminder is picked on its own page, which hands it back to the editor
        edit.findViewById(R.id.ll_schedule_remind).performClick();
        ScheduleRemindActivity remind = screens.openStarted(edit, ScheduleRemindActivity.class);
        ListView reminders = (ListView) remind.findViewById(R.id.lv_leavemanager);
        reminders.performItemClick(null, 3, 0);
        assertTrue(remind.isFinishing());
        editor.newIntent(WorkScreens.started(remind, ScheduleEditActivity.class));
        assertEquals("15分钟前", ((TextView) edit.findViewById(R.id.tv_remind)).getText().toString());

        edit.findViewById(R.id.title_right_tv).performClick();
        waitFor(edit::isFinishing);

        ServerRequest add = screens.server().last("/mo/tmoschedule/add.gsp");
        assertEquals("1001", add.param("params.userId"));
        assertEquals("季度总结会", add.param("params.reminderContent"));
        assertEquals("五楼大会议室", add.param("params.place"));
        assertEquals("准备材料", add.param("params.remarks"));
        assertEquals(at(today, 10), add.param("params.starTime"));
        assertEquals(at(today, 11), add.param("params.stopTime"));
        JSONObject kept = screens.server().store().find("schedules", "reminderContent", "季度总结会");
        assertEquals("1001", kept.getString("userId"));
        assertEquals("新建成功", Screens.toast());

        List<ScheduleBean> local = ScheduleBean.findAll(ScheduleBean.class);
        assertEquals(1, local.size());
        assertEquals(1, local.get(0).getSid());
        assertEquals("15分钟前", local.get(0).getRemind());

        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getScheduledAlarms().get(0);
        assertEquals(format.parse(at(today, 10)).getTime() - 15 * 60 * 1000, alarm.getTriggerAtMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(CallAlarm.class.getName(), fired.getComponent().getClassName());
        assertEquals("季度总结会", ((ScheduleBean) fired.getBundleExtra("b_schedule").getSerializable("schedule")).getReminderContent());

        // also in the phone's own calendar
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        ContentValues event = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals(CalendarContract.Events.CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        assertEquals("季度总结会", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals("五楼大会议室", event.getAsString(CalendarContract.Events.EVENT_LOCATION));

        waitFor(() -> "[季度总结会]".equals(listed(schedule).toString()));
    }

    @Test
    public void aScheduleTheServerRefusesIsNotKeptAsAdded() throws Exception {
        ScheduleActivity schedule = screens.openFunction("个人日程", ScheduleActivity.class);
        schedule.findViewById(R.id.action_button).performClick();
        ScheduleEditActivity edit = screens.openStarted(schedule, ScheduleEditActivity.class);
        fill(edit);
        screens.server().on("/mo/tmoschedule/add.gsp", request -> Reply.json(Reply.result("9001", "新建失败")));

        edit.findViewById(R.id.title_right_tv).performClick();
        OfficeServerRule.waitForReplies();

        assertEquals("失败", Screens.toast());
        assertFalse(edit.isFinishing());
        assertTrue(ScheduleBean.findAll(ScheduleBean.class).isEmpty());
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
    }

    /** The new schedule's form: 季度总结会 in 五楼大会议室, today 10:00 to 11:00. */
    private static void fill(ScheduleEditActivity edit) {
        ((EditText) edit.findViewById(R.id.et_schedule_add_content)).setText("季度总结会");
        ((EditText) edit.findViewById(R.id.et_schedule_add_site)).setText("五楼大会议室");
        ((EditText) edit.findViewById(R.id.et_schedule_add_remark)).setText("准备材料");
        pickTime(edit, R.id.ll_schedule_start_time, 10);
        pickTime(edit, R.id.ll_schedule_end_time, 11);
    }

    /** Taps the time row, turns the wheels to hour:00 today and confirms. */
    private static void pickTime(ScheduleEditActivity edit, int row, int hour) {
        edit.findViewById(row).performClick();
        Dialog picker = Screens.dialog();
        WorkScreens.turn((WheelView) picker.findViewById(R.id.hour_wv), hour);
        WorkScreens.turn((WheelView) picker.findViewById(R.id.minute_wv), 0);
        picker.findViewById(R.id.ok_tv).performClick();
        assertFalse(picker.isShowing());
    }

    @Test
    public void scheduleWithoutContentIsRefused() throws Exception {
        ScheduleActivity schedule = screens.openFunction("个人日程", ScheduleActivity.class);
        schedule.findViewById(R.id.action_button).performClick();
        ScheduleEditActivity edit = screens.openStarted(schedule, ScheduleEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_schedule_add_site)).setText("五楼大会议室");

        edit.findViewById(R.id.title_right_tv).performClick();

        assertEquals("请输入日程内容。", Screens.toast());
        assertFalse(edit.isFinishing());
        assertNull(screens.server().last("/mo/tmoschedule/add.gsp"));
    }
}
