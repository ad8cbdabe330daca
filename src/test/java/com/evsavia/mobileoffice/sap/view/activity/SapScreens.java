package com.evsavia.mobileoffice.sap.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.modle.UserBean;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.evsavia.mobileoffice.util.AppSetting;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the SAP tests do on the screens: log in, open them as the app does, tap, read, confirm dialogs. */
final class SapScreens {
    static final String TO_DO = "/mo/mo/getToDoList.gsp";
    static final String DETAIL = "/mo/mo/getDetail.gsp";
    static final String APPROVE = "/mo/mo/sapApprove.gsp";
    static final String APPROVE_SERVICE = "/mo/mo/approveService.gsp";
    static final String START_REQUEST = "/mo/mo/sapStartRequest.gsp";
    static final String CALC_DAYS = "/mo/mo/sapCalcDays.gsp";

    private SapScreens() {
    }

    /** The user as the login keeps it: testuser is 10001001, manager (王经理) 10001002. */
    static void logIn(String usercode) {
        UserBean user = new UserBean();
        user.setUserid("10001001".equals(usercode) ? "1001" : "1002");
        user.setUsercode(usercode);
        user.setUsername("10001001".equals(usercode) ? "testuser" : "manager");
        AppSetting.getInstance().setLogin(true, user);
    }

    /** The start screen, opened from the work tab after the login of the user logIn chose. */
    static SapMainActivity openSapMain() throws Exception {
        return WorkScreens.fromLauncher(AppSetting.getInstance().getUserbean().getUsername(), "员工自助", SapMainActivity.class);
    }

    /** 我的待办 opened from the start screen, once the pending list shows count rows. */
    static ListView openPendingToDos(int count) throws Exception {
        return openPendingToDos(openSapMain(), count);
    }

    static ListView openPendingToDos(SapMainActivity main, int count) throws Exception {
        SapWaitCheckActivity toDos = tapAndOpen(main.findViewById(R.id.ll_wait_check), SapWaitCheckActivity.class);
        ListView pending = pendingList(toDos, 0);
        OfficeServerRule.waitFor(() -> pending.getAdapter().getCount() == count);
        return pending;
    }

    /** Taps the to-do with that application number and opens the screen it started. */
    static <T extends Activity> T openToDo(ListView list, String workflowId, Class<T> screen) {
        return tapAndOpen(rowShowing(list, R.id.tv_request_note_value, workflowId), screen);
    }

    /** Taps the view and opens the screen it started. */
    static <T extends Activity> T tapAndOpen(View view, Class<T> screen) {
        view.performClick();
        return open(screen);
    }

    /** Builds the screen the app started last (it must be of that class). */
    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, nextStarted(screen)).setup().get();
    }

    static Intent nextStarted(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The requests to path whose param has the value, in order. */
    static List<ServerRequest> requests(OfficeServerRule server, String path, String param, String value) {
        List<ServerRequest> found = new ArrayList<>();
        for (ServerRequest request : server.server().requests(path)) {
            if (value.equals(request.param(param))) {
                found.add(request);
            }
        }
        return found;
    }

    static Fragment page(Activity activity, int pagerId, int page) {
        ViewPager pager = activity.findViewById(pagerId);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
    }

    static ListView pendingList(SapWaitCheckActivity screen, int page) {
        return page(screen, R.id.vp_approve_kind, page).getView().findViewById(R.id.lv_travel_ctrip_datas);
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The row of the list whose tv_request_note_value (or another text view) shows text. */
    static View rowShowing(ListView list, int textId, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            if (text.equals(text(row, textId))) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the view id, or null while the screen does not show it (a part added once its data has come). */
    static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    static String dialogText() {
        return ((TextView) latestDialog().findViewById(R.id.tv_dialog_content)).getText().toString();
    }


    /** Taps the dialog's confirming button (确定 / 好的). */
    static void confirmDialog() {
        latestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    /** Runs the main looper until the server has had count requests to path and the app has handled them. */
    static void waitForRequests(OfficeServerRule server, String path, int count) throws Exception {
        OfficeServerRule.waitFor(() -> server.server().requests(path).size() >= count);
        OfficeServerRule.waitForReplies();
    }

    /** Picks a date ("yyyy-MM-dd") in the calendar sheet the date field opened, and confirms it. */
    static void pickDate(String date) throws Exception {
        Dialog sheet = latestDialog();
        assertEquals(BottomSheetDialog.class, sheet.getClass());
        CalendarView calendar = find(sheet.getWindow().getDecorView(), CalendarView.class);
        Field delegateField = CalendarView.class.getDeclaredField("mDelegate");
        delegateField.setAccessible(true);
        Object delegate = delegateField.get(calendar);
        Field listenerField = delegate.getClass().getDeclaredField("mOnDateChangeListener");
        listenerField.setAccessible(true);
        String[] parts = date.split("-");
        ((CalendarView.OnDateChangeListener) listenerField.get(delegate)).onSelectedDayChange(calendar,
                Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        ViewGroup bar = (ViewGroup) ((ViewGroup) calendar.getParent()).getChildAt(0);
        bar.getChildAt(2).performClick(); // 确定
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
