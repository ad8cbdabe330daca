package com.evsavia.mobileoffice.qamanual;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.old.activity.WorkActivity;
import com.evsavia.mobileoffice.qamanual.view.activity.QAManualHomeActivity;
import com.evsavia.mobileoffice.qamanual.view.activity.QAManualListActivity;
import com.evsavia.mobileoffice.qamanual.view.activity.QATagsActivity;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The Q&A manual's screens as the work tab opens them, and what their lists show. */
public final class QAScreens {

    private QAScreens() {
    }

    /** Taps 问答手册 on the work tab and lets the permission check answer. */
    public static WorkActivity tapQAManual(WorkScreens screens) throws Exception {
        WorkActivity work = screens.work();
        WorkScreens.tapFunction(work, "问答手册");
        Screens.settle(screens.server());
        return work;
    }

    /** The Q&A home as the work tab opens it, with its first loads done. */
    public static QAManualHomeActivity openHome(WorkScreens screens) throws Exception {
        tapQAManual(screens);
        return follow(screens, QAManualHomeActivity.class);
    }

    /** Opens the screen the app started last, which must be screen, and lets its loads settle. */
    public static <T extends Activity> T follow(WorkScreens screens, Class<T> screen) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " not started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T opened = screens.open(screen, intent);
        Screens.settle(screens.server());
        return opened;
    }

    /** Taps the home's topic tile showing name; the topic's page. */
    public static QATagsActivity openTopic(WorkScreens screens, QAManualHomeActivity home, String name) throws Exception {
        RecyclerView page = (RecyclerView) ((ViewPager) home.findViewById(R.id.topicViewPager)).getChildAt(0);
        for (int i = 0; i < page.getChildCount(); i++) {
            if (Screens.texts(page.getChildAt(i)).contains(name)) {
                page.getChildAt(i).performClick();
            }
        }
        return follow(screens, QATagsActivity.class);
    }

    /** Taps the home's manual in row position; the manual's questions. */
    public static QAManualListActivity openManual(WorkScreens screens, QAManualHomeActivity home, int position) throws Exception {
        tapRow((ListView) home.findViewById(R.id.lv_manual), position);
        return follow(screens, QAManualListActivity.class);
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
            titles.add(Screens.texts(rows(list).getView(i, null, list)).get(0));
        }
        return titles;
    }

    /** Taps row position of a list (counting its rows, not the header). */
    public static void tapRow(ListView list, int position) {
        rows(list).getView(position, null, list).performClick();
    }

    /** Pulls the list up past its last row, as the user does for the next page. */
    public static void loadMore(WorkScreens screens, PhSwipeRefreshLayout refresh) throws Exception {
        Field listener = PhSwipeRefreshLayout.class.getDeclaredField("mPullToLoadMoreListener");
        listener.setAccessible(true);
        ((PhSwipeRefreshLayout.OnPullToLoadMoreListener) listener.get(refresh)).startLoadMoreInfo();
        Screens.settle(screens.server());
    }
}
