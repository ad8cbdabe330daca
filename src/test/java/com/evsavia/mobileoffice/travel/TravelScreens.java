package com.evsavia.mobileoffice.travel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.modle.UserBean;
import com.evsavia.mobileoffice.server.OfficeServer;
import com.evsavia.mobileoffice.travel.view.activity.TravelManagerActivity;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;

import org.robolectric.Robolectric;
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
        UserBean user = JSON.parseObject(server.store().find("users", "username", "testuser").toJSONString(), UserBean.class);
        AppSetting.getInstance().setLogin(true, user);
    }

    /** The travel hub, started as the work tab starts it (with the travel to-do count), after getOAInfo answered. */
    public static TravelManagerActivity openHub(OfficeServer server, int toDo) throws Exception {
        logIn(server);
        // the work tab is the activity that starts the hub
        Activity workTab = Robolectric.buildActivity(Activity.class).setup().get();
        TravelManagerActivity.actionStart(workTab, toDo);
        TravelManagerActivity hub = Screens.follow(TravelManagerActivity.class);
        Screens.settle(server);
        return hub;
    }

    /** Taps the hub's tile named name and builds the screen it starts. */
    public static Activity openTile(OfficeServer server, TravelManagerActivity hub, String name) throws Exception {
        tap(hub.findViewById(com.evsavia.mobileoffice.R.id.rv_travel_manager), name);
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

    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
