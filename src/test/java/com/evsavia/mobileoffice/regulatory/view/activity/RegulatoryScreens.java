package com.evsavia.mobileoffice.regulatory.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.old.activity.WorkActivity;
import com.evsavia.mobileoffice.widget.WheelView;

import org.robolectric.android.controller.ActivityController;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;

/** What the regulatory tests do: open the start screen from the work tab, read lists, pick in dialogs. */
final class RegulatoryScreens {
    static final String TASKS = "/mo/mo/regulatory/getTaskInfo.gsp";
    static final String AUDITS = "/mo/mo/regulatory/getAuditInfo.gsp";
    static final String DECIDE = "/mo/mo/regulatory/updateAuditStatus.gsp";
    static final String ORGS = "/mo/mo/regulatory/getOrgInfo.gsp";
    static final String REPORTS = "/mo/mo/regulatory/getReportInfo.gsp";

    private RegulatoryScreens() {
    }

    /** 监管报送 tapped on the work tab (left open), the institution at index picked: the start screen. */
    static ActivityController<RegulatorySubmitActivity> startScreen(WorkScreens screens, WorkActivity work, int institution)
            throws Exception {
        WorkScreens.tapFunction(work, "监管报送");
        waitFor(() -> Screens.dialog() != null);
        Dialog dialog = Screens.dialog();
        RadioGroup institutions = dialog.findViewById(R.id.rg_institution_select);
        institutions.getChildAt(institution).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        return screens.controller(RegulatorySubmitActivity.class, WorkScreens.started(work, RegulatorySubmitActivity.class));
    }

    static RegulatorySubmitActivity startScreen(WorkScreens screens, int institution) throws Exception {
        return startScreen(screens, screens.work(), institution).get();
    }

    /** Taps the view and opens the screen it started. */
    static <T extends Activity> T tapAndOpen(WorkScreens screens, Activity from, View view, Class<T> screen) {
        view.performClick();
        return screens.openStarted(from, screen);
    }

    /** The list of the approval screen's page (0 待审批, 1 已审批). */
    static ListView approvalList(RegulatoryApprovalSubmitActivity screen, int page) {
        ViewPager pager = screen.findViewById(R.id.vp_express);
        View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        return view.findViewById(page == 0 ? R.id.lv_regulatory_waiting_approval : R.id.lv_regulatory_has_approval);
    }

    static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }



    /** Turns the picker dialog's wheels to the given items and confirms. */
    static void pick(int... items) {
        Dialog dialog = Screens.dialog();
        int[] wheels = {R.id.date_wv, R.id.hour_wv, R.id.minute_wv};
        for (int i = 0; i < items.length; i++) {
            WorkScreens.turn((WheelView) dialog.findViewById(wheels[i]), items[i]);
        }
        dialog.findViewById(R.id.ok_tv).performClick();
    }
}
