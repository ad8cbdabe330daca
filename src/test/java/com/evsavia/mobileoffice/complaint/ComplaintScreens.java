package com.evsavia.mobileoffice.complaint;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.complaint.view.activity.ComplaintListActivity;
import com.evsavia.mobileoffice.old.activity.WorkActivity;
import com.evsavia.mobileoffice.server.OfficeServer;
import com.evsavia.mobileoffice.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

import static com.evsavia.mobileoffice.Screens.text;
import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;

/** The complaint screens as the work tab reaches them, and what their lists and pickers show. */
public final class ComplaintScreens {

    private ComplaintScreens() {
    }

    /** The work tab after a tap on 投诉管理, once the role dialog shows. */
    public static WorkActivity askRoles(WorkScreens screens) throws Exception {
        WorkActivity work = screens.work();
        WorkScreens.tapFunction(work, "投诉管理");
        waitFor(() -> Screens.dialog() != null && Screens.dialog().findViewById(R.id.lv_complaint_login) != null);
        return work;
    }

    /** The complaint list, opened from the work tab as the role at position role, its two lists asked for. */
    public static ComplaintListActivity openList(WorkScreens screens, int role) throws Exception {
        WorkActivity work = askRoles(screens);
        click((ListView) Screens.dialog().findViewById(R.id.lv_complaint_login), role);
        Screens.dialog().findViewById(R.id.tv_confirm).performClick();
        ComplaintListActivity list = screens.openStarted(work, ComplaintListActivity.class);
        OfficeServer server = screens.server();
        waitFor(() -> server.last("/mo/mo/unProcessList.gsp") != null && server.last("/mo/mo/processList.gsp") != null);
        return list;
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

    /** What the view id shows in each row of a list (without the load-more footer). */
    public static List<String> column(ListView list, int id) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<String> texts = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            texts.add(text(adapter.getView(i, null, list), id));
        }
        return texts;
    }

    /** The case numbers a case list shows. */
    public static List<String> numbers(ListView list) {
        return column(list, R.id.tv_coml_list_number);
    }



    /** Taps row position of a list. */
    public static void click(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** In the picker on top: turns the wheels to the given positions (a negative one stays) and confirms. */
    public static void pick(int... positions) {
        int[] wheels = {R.id.date_wv, R.id.hour_wv, R.id.minute_wv};
        for (int i = 0; i < positions.length; i++) {
            if (positions[i] >= 0) {
                WorkScreens.turn((WheelView) Screens.dialog().findViewById(wheels[i]), positions[i]);
            }
        }
        Screens.dialog().findViewById(R.id.ok_tv).performClick();
    }

    /** The case complid as the stand-in keeps it. */
    public static JSONObject complaint(OfficeServer server, String complid) {
        return server.store().find("complaint_cases", "complid", complid);
    }
}
