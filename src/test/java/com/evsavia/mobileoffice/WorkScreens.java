package com.evsavia.mobileoffice;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.evsavia.mobileoffice.modle.UserBean;
import com.evsavia.mobileoffice.modle.WorkBean;
import com.evsavia.mobileoffice.old.activity.WorkActivity;
import com.evsavia.mobileoffice.server.OfficeServer;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.widget.WheelView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the work-function tests share: the office-server stand-in, the seeded user logged in (kept as
 * the login screen keeps it), the work tab and the screens opened from it (destroyed after the test,
 * so they leave EventBus).
 */
public class WorkScreens extends ExternalResource {
    private final OfficeServerRule server = new OfficeServerRule();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        server.before();
        AppSetting.getInstance().setLogin(true,
                server().store().find("users", "username", "testuser").toJavaObject(UserBean.class));
        AppSetting.getInstance().setUsername("testuser");
    }

    @Override
    protected void after() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = opened.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        server.after();
    }

    /** The office-server stand-in the app talks to. */
    public OfficeServer server() {
        return server.server();
    }

    public <T extends Activity> ActivityController<T> controller(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller;
    }

    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        return controller(screen, intent).get();
    }

    /**
     * The work tab of the main screen, the user of the test (testuser unless another is logged in)
     * having logged in from the launcher, with what it loads at its start (the user's functions, their
     * to-dos, the restriction) in.
     */
    public WorkActivity work() throws Exception {
        WorkActivity work = workTab(AppSetting.getInstance().getUserbean().getUsername());
        GridView grid = (GridView) work.findViewById(R.id.gv_work_function);
        waitFor(() -> grid.getAdapter().getCount() > 1);
        Screens.settle(server());
        return work;
    }

    /** Taps the function moduleName on the work tab. */
    public static void tapFunction(WorkActivity work, String moduleName) {
        GridView grid = (GridView) work.findViewById(R.id.gv_work_function);
        int i = position(grid, moduleName);
        grid.performItemClick(grid.getChildAt(i), i, i);
    }

    /** The to-do count that the work tab shows on the function moduleName. */
    public static int toDo(WorkActivity work, String moduleName) {
        GridView grid = (GridView) work.findViewById(R.id.gv_work_function);
        return ((WorkBean) grid.getAdapter().getItem(position(grid, moduleName))).getNeedToDoNumber();
    }

    private static int position(GridView grid, String moduleName) {
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            WorkBean bean = (WorkBean) adapter.getItem(i);
            if (bean != null && moduleName.equals(bean.getModuleName())) {
                return i;
            }
        }
        throw new AssertionError("no function " + moduleName);
    }

    /**
     * Logs username in from the launcher and taps moduleName on the work tab of the main screen; the
     * screen the tile starts (once the requests the tile makes first have been answered).
     */
    public static <T extends Activity> T fromLauncher(String username, String moduleName, Class<T> screen) throws Exception {
        return fromWorkTab(workTab(username), moduleName, screen);
    }

    /** Taps moduleName on the work tab; the screen the tile starts (once the requests the tile makes first have been answered). */
    public static <T extends Activity> T fromWorkTab(WorkActivity work, String moduleName, Class<T> screen) throws Exception {
        tapFunction(work, moduleName);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Screens.follow(screen);
    }

    /** The work tab of the main screen, username having logged in on the launcher's login screen. */
    public static WorkActivity workTab(String username) throws Exception {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before (and not opened by the test) are not what the launcher starts
        }
        AppSetting.getInstance().setLogin(false, null);
        return Screens.tab(Screens.logIn(username), R.id.tab_work, WorkActivity.class);
    }

    /** The intent from last started, which must open screen. */
    public static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen that from last started, checking its class. */
    public <T extends Activity> T openStarted(Activity from, Class<T> screen) {
        return open(screen, started(from, screen));
    }

    /** The function moduleName's tile opened from the work tab: the screen it starts. */
    public <T extends Activity> T openFunction(String moduleName, Class<T> screen) throws Exception {
        WorkActivity work = work();
        tapFunction(work, moduleName);
        return openStarted(work, screen);
    }

    /** Turns a wheel by finger to item index (released there, as the user lets go). */
    public static void turn(WheelView wheel, int index) {
        float row = (int) (40 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density);
        float dy = -(index - wheel.getSelected()) * row;
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 3000, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 3000 + dy, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 3000 + dy, 0));
    }

    /** The first view of type within view (itself included), or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
