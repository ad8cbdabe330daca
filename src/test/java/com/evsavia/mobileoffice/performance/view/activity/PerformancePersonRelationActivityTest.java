package com.evsavia.mobileoffice.performance.view.activity;

import android.view.View;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.performance.PerformanceScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static com.evsavia.mobileoffice.performance.PerformanceScreens.dialog;
import static com.evsavia.mobileoffice.performance.PerformanceScreens.rows;
import static com.evsavia.mobileoffice.Screens.text;
import static com.evsavia.mobileoffice.Screens.toast;
import static org.junit.Assert.assertEquals;

/** 我的资料: confirming the reporting relation, then the confirmed relations. */
@RunWith(RobolectricTestRunner.class)
public class PerformancePersonRelationActivityTest {
    private static final String RELATIONS = "/mo/mo/getPersonnelRelationList.gsp";

    @Rule
    public PerformanceScreens screens = new PerformanceScreens();

    @Test
    public void theRelationIsConfirmedAndThenShownWithTheConfirmedOnes() throws Exception {
        PerformanceMainActivity home = screens.openHome("总公司");
        home.findViewById(R.id.ll_performance_wdzl).performClick();
        PerformancePersonRelationActivity relation = screens.openStarted(PerformancePersonRelationActivity.class);
        View page = relation.findViewById(R.id.vp_unconfirm_content);
        assertEquals("李娜", text(page, R.id.tv_person_group_mannager));

        int before = screens.server().requests(RELATIONS).size();
        relation.findViewById(R.id.tv_confirm_relation).performClick();
        dialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> screens.server().requests(RELATIONS).size() > before);
        screens.settle();
        assertEquals("501", screens.server().last("/mo/mo/confirmPersonnelRelation.gsp").param("personId"));
        assertEquals(0, ((android.support.v4.view.ViewPager) page).getAdapter().getCount());

        // the home now knows nothing is left to confirm
        relation.finish();
        home.findViewById(R.id.ll_performance_wdzl).performClick();
        PerformanceConfirmedRelationActivity confirmed = screens.openStarted(PerformanceConfirmedRelationActivity.class);
        ListView list = confirmed.findViewById(R.id.lv_performance_confirm_relation_list);
        assertEquals(2, rows(list).size());
        assertEquals("2025年度绩效考核", text(rows(list).get(0), R.id.tv_score_result_office));
        list.performItemClick(rows(list).get(0), 0, 0);
        assertEquals(View.VISIBLE, confirmed.findViewById(R.id.sr_detail_data).getVisibility());
        assertEquals("2025", text(confirmed.getWindow().getDecorView(), R.id.tv_person_kh_year));
        assertEquals("赵明", text(confirmed.getWindow().getDecorView(), R.id.tv_person_department_leader));
        confirmed.findViewById(R.id.title_left_ib).performClick();
        assertEquals(View.VISIBLE, confirmed.findViewById(R.id.ll_list_data).getVisibility());
    }

    @Test
    public void afterTheSecondPageIsConfirmedTheOneLeftIsConfirmedNext() throws Exception {
        screens.server().store().find("performance_relations", "ID", "502").put("IsConfirm", false);
        screens.openHome("总公司").findViewById(R.id.ll_performance_wdzl).performClick();
        PerformancePersonRelationActivity relation = screens.openStarted(PerformancePersonRelationActivity.class);
        ((android.support.v4.view.ViewPager) relation.findViewById(R.id.vp_unconfirm_content)).setCurrentItem(1);
        for (String id : new String[]{"502", "501"}) {
            int before = screens.server().requests(RELATIONS).size();
            relation.findViewById(R.id.tv_confirm_relation).performClick();
            dialog().findViewById(R.id.tv_confirm).performClick();
            waitFor(() -> screens.server().requests(RELATIONS).size() > before);
            screens.settle();
            assertEquals(id, screens.server().last("/mo/mo/confirmPersonnelRelation.gsp").param("personId"));
        }
    }

    @Test
    public void withNothingToConfirmTheConfirmButtonOnlyTellsSo() throws Exception {
        screens.server().store().find("performance_relations", "ID", "501").put("IsConfirm", true);
        PerformanceMainActivity home = screens.openHome("总公司");
        // every relation is confirmed: 我的资料 goes straight to them
        home.findViewById(R.id.ll_performance_wdzl).performClick();
        screens.openStarted(PerformanceConfirmedRelationActivity.class);

        screens.server().store().find("performance_relations", "ID", "502").put("EmpNO", "10001009");
        screens.server().store().find("performance_relations", "ID", "501").put("EmpNO", "10001009");
        PerformanceMainActivity again = screens.openHome("总公司");
        again.findViewById(R.id.ll_performance_wdzl).performClick();
        assertEquals("当前用户个人资料无数据可查！", toast());
    }
}
