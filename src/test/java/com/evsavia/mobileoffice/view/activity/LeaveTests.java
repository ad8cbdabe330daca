package com.evsavia.mobileoffice.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.UserBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.widget.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the leave tests share: the user, the screens a tap starts, the date dialog, the approver picked in the address book. */
final class LeaveTests {
    static final String ME = "10001001";
    static final String LEADER = "10001003";

    private LeaveTests() {
    }

    /** Logs in as the login does, with the user the leave stand-in knows under code. */
    static void loginAs(String code, String name) {
        UserBean user = new UserBean();
        user.setUsercode(code);
        user.setName(name);
        user.setInstitutionname("信息技术部");
        AppSetting.getInstance().setLogin(true, user);
    }

    /** The leave home as the work tab opens it, once its kinds have arrived. */
    static LeaveActivity openLeaveHome() throws Exception {
        LeaveActivity home = Robolectric.buildActivity(LeaveActivity.class, new Intent()).setup().get();
        final android.widget.ListView list = home.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        return home;
    }

    /** The screen from started, which must be of type, set up with the intent that started it. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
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

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the last toast (ToastUtil shows it in its own view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast_content)).getText().toString();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        OfficeServerRule.waitFor(condition);
    }
}
