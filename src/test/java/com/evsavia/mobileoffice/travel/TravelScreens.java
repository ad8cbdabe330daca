package com.evsavia.mobileoffice.travel;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.modle.UserBean;
import com.evsavia.mobileoffice.server.OfficeServer;
import com.evsavia.mobileoffice.travel.view.activity.PersonSelectActivity;
import com.evsavia.mobileoffice.travel.view.activity.SelectDepartmentTravelActivity;
import com.evsavia.mobileoffice.travel.view.activity.TravelManagerActivity;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The travel screens as the work tab reaches them, and what their lists show. */
public final class TravelScreens {

    private TravelScreens() {
    }

    /** The seeded user (stubs/server/data/users.json) as the login screen keeps him. */
    public static void logIn(OfficeServer server) {
        logIn(server, "testuser");
    }

    /** The seeded user named username (stubs/server/data/users.json) as the login screen keeps him. */
    public static void logIn(OfficeServer server, String username) {
        UserBean user = JSON.parseObject(server.store().find("users", "username", username).toJSONString(), UserBean.class);
        AppSetting.getInstance().setLogin(true, user);
    }

    /** The travel hub the work tab's 差旅管理 opens (with the travel to-do count) after the seeded user's login. */
    public static TravelManagerActivity openHub(OfficeServer server) throws Exception {
        return openHub(server, "testuser");
    }

    /** The travel hub that the work tab's 差旅管理 opens after username's login on the launcher. */
    public static TravelManagerActivity openHub(OfficeServer server, String username) throws Exception {
        TravelManagerActivity hub = WorkScreens.fromLauncher(username, "差旅管理", TravelManagerActivity.class);
        Screens.settle(server);
        return hub;
    }

    /** Taps the hub's tile named name and builds the screen it starts. */
    public static Activity openTile(OfficeServer server, TravelManagerActivity hub, String name) throws Exception {
        tap(hub.findViewById(R.id.rv_travel_manager), name);
        Activity next = Screens.follow();
        Screens.settle(server);
        return next;
    }

    /** Clicks the first view under root (or root) showing text. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text + " in " + Screens.texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The first TextView under root (or root) showing exactly text, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays out the activity's views (lists fill their rows) and finds text on screen, or null. */
    public static TextView onScreen(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return find(root, text);
    }

    /** Taps row position of a RecyclerView (laid out first, so that it has its rows). */
    public static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Builds the activity the app started last and runs the main looper, or null if it started none. */
    public static Activity follow() {
        Activity activity = Screens.follow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * In the department picker that caller just started (知会人员选择, 添加出行人), opens department
     * (reached from the top: "寿险总公司/财务部/会计处" expands the first two), ticks person among its
     * people and taps 确定. A choice the people picker answers goes back through the department
     * picker to caller; the people picker is returned.
     */
    public static PersonSelectActivity pickPerson(OfficeServer server, Activity caller, String department, String person) throws Exception {
        SelectDepartmentTravelActivity picker = Screens.follow(SelectDepartmentTravelActivity.class);
        Screens.settle(server);
        View tree = picker.findViewById(R.id.cl_department_list);
        String[] path = department.split("/");
        for (int i = 0; i < path.length - 1; i++) {
            ((View) find(tree, path[i]).getParent()).findViewById(R.id.iv_left).performClick();
            String next = path[i + 1];
            OfficeServerRule.waitFor(() -> find(tree, next) != null);
        }
        tap(tree, path[path.length - 1]);
        PersonSelectActivity select = Screens.follow(PersonSelectActivity.class);
        OfficeServerRule.waitFor(() -> onScreen(select, person) != null);
        ((View) onScreen(select, person).getParent()).findViewById(R.id.iv_selected).performClick();
        select.findViewById(R.id.tv_commit).performClick();
        if (select.isFinishing()) {
            answer(select, picker);
            answer(picker, caller);
        }
        return select;
    }

    /** Hands the result of the finished screen from to the screen that started it, as the system does. */
    public static void answer(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Shows the workbench's tab named tab (待办, 待阅, 已办, 已阅); the lists of the pages the pager holds. */
    public static List<ListView> workbenchTab(OfficeServer server, Activity workbench, String tab) throws Exception {
        ViewPager pager = workbench.findViewById(R.id.vp_pending);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (tab.equals(pager.getAdapter().getPageTitle(i).toString())) {
                pager.setCurrentItem(i);
            }
        }
        Screens.settle(server);
        List<ListView> lists = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            lists.add((ListView) pager.getChildAt(i).findViewById(R.id.list_pending));
        }
        return lists;
    }

    /** The position of the first row of list that shows text, or -1. */
    public static int rowOf(ListView list, String text) {
        for (int i = 0; i < count(list); i++) {
            if (find(adapter(list).getView(i, null, list), text) != null) {
                return i;
            }
        }
        return -1;
    }

    /** The list's own adapter (without the load-more footer the refresh layout adds), or null. */
    public static ListAdapter adapter(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The number of rows the list shows (-1 before it has an adapter). */
    public static int count(ListView list) {
        return adapter(list) == null ? -1 : adapter(list).getCount();
    }

    /** The row views of a list. */
    public static List<View> rows(ListView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            rows.add(adapter(list).getView(i, null, list));
        }
        return rows;
    }

    /** Pulls the list of layout up past its end, as the user does to load the next page. */
    public static void pullUp(PhSwipeRefreshLayout layout) throws Exception {
        Field field = PhSwipeRefreshLayout.class.getDeclaredField("mPullToLoadMoreListener");
        field.setAccessible(true);
        ((PhSwipeRefreshLayout.OnPullToLoadMoreListener) field.get(layout)).startLoadMoreInfo();
    }

    /** The activity the app started last (not built), or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The content of the popup window shown last. */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Waits until the server got a request to path. */
    public static void waitForRequest(OfficeServer server, String path) throws Exception {
        OfficeServerRule.waitFor(() -> server.last(path) != null);
    }
}
