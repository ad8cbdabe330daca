package com.evsavia.mobileoffice.performance.view.activity;

import android.view.View;
import android.widget.TextView;

import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.performance.PerformanceScreens;
import com.evsavia.mobileoffice.util.AppSetting;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evsavia.mobileoffice.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The module home as the work tab opens it for the institution the user picks. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceMainActivityTest {
    @Rule
    public PerformanceScreens screens = new PerformanceScreens();

    @Test
    public void homeShowsTheToDoCountsOfThePickedInstitutionAndItsRelationStatus() throws Exception {
        PerformanceMainActivity home = screens.openHome("总公司");

        assertEquals("1020", AppSetting.getInstance().getPerformanceCompanyCode());
        assertEquals("绩效管理", ((TextView) home.findViewById(R.id.title_center_tv)).getText().toString());
        // twelve reviews wait for the user, and one score adjustment of his own
        assertEquals("12", ((TextView) home.findViewById(R.id.tv_dspsx_num)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_brdbsx_num)).getText().toString());
        for (int tile : new int[]{R.id.ll_performance_todo, R.id.ll_performance_brdbsx, R.id.ll_performance_ckxskh,
                R.id.ll_performance_cktfjg, R.id.ll_performance_xskhcj}) {
            assertEquals(View.VISIBLE, home.findViewById(tile).getVisibility());
        }
        assertEquals("10001001", screens.server().last("/mo/mo/getTotalWait.gsp").param("params.empNo"));
        assertEquals("10001001", screens.server().last("/mo/mo/getPersonnelRelationList.gsp").param("empNo"));

        // one relation is still to be confirmed: 我的资料 opens the confirmation
        home.findViewById(R.id.ll_performance_wdzl).performClick();
        PerformancePersonRelationActivity relation = screens.openStarted(PerformancePersonRelationActivity.class);
        assertEquals("2025年度绩效考核", Screens.text(relation.findViewById(R.id.vp_unconfirm_content), R.id.tv_person_kc_name));
    }

    @Test
    public void aLowRankHidesTheTeamTilesAndKeepsTheApprovalListsClosed() throws Exception {
        PerformanceMainActivity home = screens.openHome("北京分公司");

        assertEquals("2010", AppSetting.getInstance().getPerformanceCompanyCode());
        assertEquals(View.GONE, home.findViewById(R.id.ll_performance_todo).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.ll_performance_cktfjg).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.ll_performance_ckxskh).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.ll_performance_xskhcj).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_dspsx_num).getVisibility());

        home.findViewById(R.id.ll_performance_dspsx).performClick();
        assertEquals("该功能暂未开通", toast());
        assertNull(PerformanceScreens.started());
    }
}
