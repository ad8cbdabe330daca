package com.evsavia.mobileoffice.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.modle.UserBean;
import com.evsavia.mobileoffice.server.Reply;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import static com.evsavia.mobileoffice.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the leave tests share: the office-server stand-in with the seeded user logged in, the screens a tap
 * starts, the date dialog, the approver picked in the address book.
 */
abstract class LeaveScreens {
    static final String ME = "10001001";
    static final String LEADER = "10001003";
    static final String ONE = "/mo/information/qingxiaojia.gsp";
    static final String TWO = "/mo/information/qingxiaojiatwo.gsp";
    /** The leave system's reply when it refuses a step. */
    static final String REFUSAL = "{\"exInfo\": \"对不起，取数发生异常！\"}";

    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void login() {
        loginAs(ME, "测试用户");
    }

    /** Closes the screens the test opened (they leave EventBus), and logs out. */
    @After
    public void closeAll() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
        AppSetting.getInstance().setLogin(false, null);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Logs in as the login does, with the user the leave stand-in knows under code. */
    static void loginAs(String code, String name) {
        UserBean user = new UserBean();
        // the login gives every user an id (the work tab keeps the user's functions under it)
        user.setUserid(code);
        user.setUsercode(code);
        user.setName(name);
        user.setInstitutionname("信息技术部");
        AppSetting.getInstance().setLogin(true, user);
    }

    /**
     * The leave home opened by the work tab's 请销假 after the login of the user loginAs chose
     * (testuser, or lina for the leader), once its kinds have arrived.
     */
    static LeaveActivity openLeaveHome() throws Exception {
        String code = AppSetting.getInstance().getUserbean().getUsercode();
        LeaveActivity home = WorkScreens.fromLauncher(LEADER.equals(code) ? "lina" : "testuser", "请销假", LeaveActivity.class);
        final ListView list = home.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        return home;
    }

    /** The application form behind the tile (R.id.item_view1 事假, R.id.item_view2 年假) of the leave home, once it shows the applicant. */
    static <T extends Activity> T openApplyForm(int tile) throws Exception {
        LeaveActivity home = openLeaveHome();
        ListView tiles = home.findViewById(R.id.listView);
        tiles.getAdapter().getView(0, null, tiles).findViewById(tile).performClick();
        Class<T> type = (Class<T>) (tile == R.id.item_view2 ? NianJiaApplyActivity.class : ShiJiaApplyActivity.class);
        T form = opened(home, type);
        waitFor(() -> "测试用户".equals(text(form, R.id.tv_age)));
        return form;
    }

    /** Confirms the approver the server offers in the approver dialog, and waits for screen to close. */
    static void confirmApprover(Activity screen) throws Exception {
        confirmOfferedApprover();
        waitFor(screen::isFinishing);
    }

    /** Confirms the approver the server offers in the approver dialog, and waits for the replies. */
    static void confirmOfferedApprover() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_check_dialog) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_check_dialog).performClick();
        OfficeServerRule.waitForReplies();
    }

    /** From now on the leave system refuses to pass an application on: its Next step answers with its error text. */
    void refuseNext() {
        server.server().on(TWO, request -> Reply.json(REFUSAL));
    }

    /** Whether a screen's progress dialog (showProcess) is still up. */
    static boolean progressShowing() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing());
    }

    /** The stand-in's record of the application instanceID. */
    JSONObject process(String instanceID) {
        return server.server().store().find("leave_processes", "InstanceID", instanceID);
    }

    /** My to-dos, opened from the leave home. */
    static LeaveWaitCheckActivity openToDos() throws Exception {
        LeaveActivity home = openLeaveHome();
        home.findViewById(R.id.rl_wait).performClick();
        return opened(home, LeaveWaitCheckActivity.class);
    }

    /** The list on the page of my to-dos, once it holds rows (besides a load-more footer). */
    static ListView pageList(LeaveWaitCheckActivity toDo, int page) throws Exception {
        ViewPager pager = toDo.findViewById(R.id.vp_approve_kind);
        pager.setCurrentItem(page);
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        waitFor(() -> fragment.getView() != null);
        ListView list = fragment.getView().findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getFooterViewsCount());
        return list;
    }

    /** Opens the row titled title on the page of my to-dos, and the screen it starts. */
    static <T extends Activity> T openFromToDos(int page, String title, Class<T> type) throws Exception {
        LeaveWaitCheckActivity toDo = openToDos();
        ListView list = pageList(toDo, page);
        for (int row = 0; row < list.getAdapter().getCount(); row++) {
            View view = list.getAdapter().getView(row, null, list);
            if (title.equals(text(view, R.id.tv_title))) {
                list.performItemClick(view, row, row);
                return opened(toDo, type);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The screen from started, which must be of type, set up with the intent that started it. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** The address book was opened for a leader: it hands back code and name as ContactsActivity does. */
    static void pickLeader(Activity from, String code, String name) {
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(ContactsActivity.class.getName(), started.getComponent().getClassName());
        shadowOf(from).receiveResult(started, 1, new Intent().putExtra("LeaderUserCode", code).putExtra("LeaderUserName", name));
    }

    /** Turns the wheels of the date dialog now open (it opened at shown) to day and confirms. */
    static void pickDate(Calendar shown, Calendar day) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView year = (WheelView) dialog.findViewById(R.id.date_wv);
        year.setDefault(year.getSelected() + day.get(Calendar.YEAR) - shown.get(Calendar.YEAR));
        ((WheelView) dialog.findViewById(R.id.hour_wv)).setDefault(day.get(Calendar.MONTH));
        ((WheelView) dialog.findViewById(R.id.minute_wv)).setDefault(day.get(Calendar.DAY_OF_MONTH) - 1);
        dialog.findViewById(R.id.ok_tv).performClick();
    }

    /** The Monday of the first full week of June next year, plus days (a day of the month up to 28, all week days in one month). */
    static Calendar juneMonday(int days) {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(Calendar.getInstance().get(Calendar.YEAR) + 1, Calendar.JUNE, 1);
        while (day.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            day.add(Calendar.DATE, 1);
        }
        day.add(Calendar.DATE, days);
        return day;
    }




    static void waitFor(Callable<Boolean> condition) throws Exception {
        OfficeServerRule.waitFor(condition);
    }
}
