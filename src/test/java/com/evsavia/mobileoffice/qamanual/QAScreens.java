package com.evsavia.mobileoffice.qamanual;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.UserBean;
import com.evsavia.mobileoffice.modle.WorkBean;
import com.evsavia.mobileoffice.old.activity.WorkActivity;
import com.evsavia.mobileoffice.qamanual.view.activity.QAManualHomeActivity;
import com.evsavia.mobileoffice.qamanual.view.activity.QATagsActivity;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Q&A manual's screens as the work tab opens them, run against the office-server stand-in;
 * the screens opened are destroyed after each test (they leave EventBus).
 */
public class QAScreens extends ExternalResource {
    private final OfficeServerRule server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    public QAScreens(OfficeServerRule server) {
        this.server = server;
    }

    @Override
    protected void after() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Logs in as username (kept as the login screen keeps him) and taps 问答手册 on the work tab. */
    public WorkActivity tapQAManual(String username) throws Exception {
        AppSetting.getInstance().setLogin(true,
                server.server().store().find("users", "username", username).toJavaObject(UserBean.class));
        WorkActivity work = open(WorkActivity.class, null);
        GridView grid = (GridView) work.findViewById(R.id.gv_work_function);
        waitFor(() -> position(grid) >= 0);
        int position = position(grid);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        settle();
        return work;
    }

    private static int position(GridView grid) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            WorkBean bean = (WorkBean) grid.getAdapter().getItem(i);
            if (bean != null && "问答手册".equals(bean.getModuleName())) {
                return i;
            }
        }
        return -1;
    }

    /** The Q&A home as the seeded user reaches it from the work tab, with its first loads done. */
    public QAManualHomeActivity openHome() throws Exception {
        tapQAManual("testuser");
        return follow(QAManualHomeActivity.class);
    }

    /** Taps the home's topic tile showing name; the topic's page. */
    public QATagsActivity openTopic(QAManualHomeActivity home, String name) throws Exception {
        RecyclerView page = (RecyclerView) ((ViewPager) home.findViewById(R.id.topicViewPager)).getChildAt(0);
        for (int i = 0; i < page.getChildCount(); i++) {
            if (texts(page.getChildAt(i)).contains(name)) {
                page.getChildAt(i).performClick();
            }
        }
        return follow(QATagsActivity.class);
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        settle();
        return controller.get();
    }

    /** Builds the screen the app started last, which must be screen, and lets its loads settle. */
    public <T extends Activity> T follow(Class<T> screen) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " not started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Runs the main looper until no request has reached the server for a while. */
    public void settle() throws Exception {
        int[] seen = {-1};
        long[] quiet = {0};
        waitFor(() -> {
            int now = server.server().requests().size();
            if (now != seen[0]) {
                seen[0] = now;
                quiet[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quiet[0] > 300;
        });
    }

    /** The activity the app started last (not built), or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** The dialog on top. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the last toast (the app's toasts have their own view), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : texts(toast.getView()).get(0);
    }

    /** The visible texts under view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The list's own adapter (its header and the load-more footer left out). */
    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The first text of each row of a list. */
    public static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; rows(list) != null && i < rows(list).getCount(); i++) {
            titles.add(texts(rows(list).getView(i, null, list)).get(0));
        }
        return titles;
    }

    /** Taps row position of a list (counting its rows, not the header). */
    public static void tapRow(ListView list, int position) {
        rows(list).getView(position, null, list).performClick();
    }

    /** Pulls the list up past its last row, as the user does for the next page. */
    public void loadMore(PhSwipeRefreshLayout refresh) throws Exception {
        Field listener = PhSwipeRefreshLayout.class.getDeclaredField("mPullToLoadMoreListener");
        listener.setAccessible(true);
        ((PhSwipeRefreshLayout.OnPullToLoadMoreListener) listener.get(refresh)).startLoadMoreInfo();
        settle();
    }

    /** Runs the main looper once (what a tap posts). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
