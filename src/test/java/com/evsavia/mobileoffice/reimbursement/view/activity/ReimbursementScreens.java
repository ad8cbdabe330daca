package com.evsavia.mobileoffice.reimbursement.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.modle.UserBean;
import com.evsavia.mobileoffice.old.activity.WorkActivity;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.widget.WheelView;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the booking tests share: the work screens with a user of the booking stand-in logged in
 * (testuser books, accountant works the desk), the tabs' lists, rows, dialogs.
 */
public class ReimbursementScreens extends WorkScreens {

    /** The app's last requests (a list's reload after an action) are answered before the screens close. */
    @Override
    protected void after() {
        try {
            Screens.settle(server());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        super.after();
    }

    /** Logs in as the login does, as the seeded user username. */
    public void loginAs(String username) {
        AppSetting.getInstance().setLogin(true, server().store().find("users", "username", username).toJavaObject(UserBean.class));
    }

    /** The screen the 预约报销 tile opens for username (once tblappointment.gsp has answered). */
    public <T extends Activity> T openAs(String username, Class<T> screen) throws Exception {
        loginAs(username);
        WorkActivity work = work();
        tapFunction(work, "预约报销");
        waitFor(() -> shadowOf(work).peekNextStartedActivity() != null);
        return openStarted(work, screen);
    }

    /** The list of the tab at position of a pager screen (activity_gtasks), once it has shown rows. */
    public static ListView tab(FragmentActivity screen, int position, Class<? extends Fragment> type) throws Exception {
        ((ViewPager) screen.findViewById(R.id.vp_approve_kind)).setCurrentItem(position);
        waitFor(() -> fragment(screen, type) != null && fragment(screen, type).getView() != null);
        return fragment(screen, type).getView().findViewById(R.id.listview);
    }

    private static Fragment fragment(FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /** The rows of a list (its load-more footer left out). */
    public static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Row position of list as the adapter makes it. */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Item position of a list in a scrolling form, laid out with all its items (as the form lets it grow). */
    public static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }


    /** Taps 确定 on the confirmation dialog shown last. */
    public static void confirm() {
        Dialog dialog = Screens.dialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    /** On the date-and-time dialog shown last: the day at dayIndex (of the five offered), 09:00, 确定. */
    public static void pickDay(int dayIndex) {
        Dialog dialog = Screens.dialog();
        turn((WheelView) dialog.findViewById(R.id.date_wv), dayIndex);
        dialog.findViewById(R.id.ok_tv).performClick();
    }
}
