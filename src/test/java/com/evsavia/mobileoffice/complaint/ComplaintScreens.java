package com.evsavia.mobileoffice.complaint;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.complaint.view.activity.ComplaintListActivity;
import com.evsavia.mobileoffice.modle.UserBean;
import com.evsavia.mobileoffice.modle.WorkBean;
import com.evsavia.mobileoffice.old.activity.WorkActivity;
import com.evsavia.mobileoffice.server.OfficeServer;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.widget.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The complaint screens as the work tab reaches them, and what their lists, pickers and toasts show. */
public final class ComplaintScreens {

    /** The screens a test opened, to be closed after it. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private ComplaintScreens() {
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** Destroys the screens the test opened, the last first, so that none hears the next test's events. */
    public static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).close();
        }
        opened.clear();
    }

    /** The work tab of the seeded user (logged in as the login screen keeps him) after a tap on 投诉管理. */
    public static WorkActivity workTab(OfficeServer server) throws Exception {
        AppSetting.getInstance().setLogin(true,
                JSON.parseObject(server.store().find("users", "username", "testuser").toJSONString(), UserBean.class));
        WorkActivity work = open(WorkActivity.class, null);
        GridView grid = (GridView) work.findViewById(R.id.gv_work_function);
        OfficeServerRule.waitFor(() -> grid.getAdapter().getCount() > 1);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            WorkBean bean = (WorkBean) grid.getAdapter().getItem(i);
            if (bean != null && "投诉管理".equals(bean.getModuleName())) {
                click(grid, i);
                return work;
            }
        }
        throw new AssertionError("no 投诉管理 on the work tab");
    }

    /** The role dialog the work tab shows after the 投诉管理 tile is tapped. */
    public static Dialog roleDialog(OfficeServer server) throws Exception {
        workTab(server);
        OfficeServerRule.waitFor(() -> dialog() != null && dialog().findViewById(R.id.lv_complaint_login) != null);
        return dialog();
    }

    /** The complaint list, opened from the work tab as the role at position role, its two lists asked for. */
    public static ComplaintListActivity openList(OfficeServer server, int role) throws Exception {
        Dialog dialog = roleDialog(server);
        click((ListView) dialog.findViewById(R.id.lv_complaint_login), role);
        dialog.findViewById(R.id.tv_confirm).performClick();
        ComplaintListActivity list = follow(ComplaintListActivity.class);
        OfficeServerRule.waitFor(() -> server.last("/mo/mo/unProcessList.gsp") != null && server.last("/mo/mo/processList.gsp") != null);
        return list;
    }

    /** Builds (create, start, resume) the activity the app started last, which must be of type type. */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, was " + intent);
        }
        return open(type, intent);
    }

    /** The view of the fragment the pager vp_approve_kind shows at position (null while it has none there). */
    public static View page(FragmentActivity activity, int position) {
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_approve_kind + ":" + position);
        return page == null ? null : page.getView();
    }

    /** The list of tab tab (0 to-do, 1 done) of the complaint list. */
    public static ListView list(ComplaintListActivity activity, int tab) {
        return (ListView) page(activity, tab).findViewById(R.id.lv_complaint_list);
    }

    /** The list's own adapter, without the load-more footer. */
    public static ListAdapter adapter(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** What the view id shows in each row of a list. */
    public static List<String> column(AdapterView<?> list, int id) {
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = list instanceof ListView ? adapter((ListView) list) : (ListAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            texts.add(text(adapter.getView(i, null, list), id));
        }
        return texts;
    }

    /** The case numbers a case list shows. */
    public static List<String> numbers(ListView list) {
        return column(list, R.id.tv_coml_list_number);
    }

    /** The text of the TextView id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Taps row position of a list. */
    public static void click(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** In the picker on top: turns the wheels to the given positions (a negative one stays) and confirms. */
    public static void pick(int... positions) {
        Dialog dialog = dialog();
        int[] wheels = {R.id.date_wv, R.id.hour_wv, R.id.minute_wv};
        for (int i = 0; i < positions.length; i++) {
            if (positions[i] >= 0) {
                ((WheelView) dialog.findViewById(wheels[i])).setDefault(positions[i]);
            }
        }
        dialog.findViewById(R.id.ok_tv).performClick();
    }

    /** The dialog on top, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The text of the app's last toast, or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView(), R.id.tv_toast_content);
    }

    /** The case complid as the stand-in keeps it. */
    public static JSONObject complaint(OfficeServer server, String complid) {
        return server.store().find("complaint_cases", "complid", complid);
    }

    /** Waits until the server has had more than count requests to path. */
    public static void waitForRequest(OfficeServer server, String path, int count) throws Exception {
        OfficeServerRule.waitFor(() -> server.requests(path).size() > count);
    }
}
