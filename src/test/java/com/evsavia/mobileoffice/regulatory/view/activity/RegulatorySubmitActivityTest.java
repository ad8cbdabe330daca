package com.evsavia.mobileoffice.regulatory.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.old.activity.WorkActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;

import static com.evsavia.mobileoffice.Screens.text;
import static com.evsavia.mobileoffice.regulatory.view.activity.RegulatoryScreens.*;
import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static com.evsavia.mobileoffice.OfficeServerRule.waitForReplies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start screen of regulatory reporting: the institution picked on the work tab, its four report kinds. */
@RunWith(RobolectricTestRunner.class)
public class RegulatorySubmitActivityTest {
    @Rule
    public WorkScreens screens = new WorkScreens();

    @Test
    public void theFourTilesOpenTheApprovalOrTheReportsOfTheirKind() throws Exception {
        RegulatorySubmitActivity start = startScreen(screens, 0);
        assertEquals("10001001", screens.server().last(TASKS).param("userCode"));
        assertEquals("总公司（000000）", text(start, R.id.tv_org));
        assertEquals("报表期次：M202605", text(start, R.id.tv_quickrpt));
        assertTrue(start.findViewById(R.id.ll_approve).isSelected());
        assertEquals("月报(M202605)", text(start, R.id.tv_role1));
        assertEquals("快报(F202605)", text(start, R.id.tv_role2));
        assertEquals("年度决算(A202500)", text(start, R.id.tv_role3));
        assertEquals("四级报送(M202605)", text(start, R.id.tv_role4));
        // the monthly report waits for this user
        assertEquals(1, badge(start, "badge1"));
        assertEquals(0, badge(start, "badge2"));

        Intent approval = tap(start, R.id.tv_role3, RegulatoryApprovalSubmitActivity.class);
        assertEquals("000000", approval.getStringExtra("orgId"));
        assertEquals("3", approval.getStringExtra("roleId"));
        assertEquals("A202500", approval.getStringExtra("rptId"));
        assertEquals("年度决算", approval.getStringExtra("roleName"));

        start.findViewById(R.id.ll_check).performClick();
        assertTrue(start.findViewById(R.id.ll_check).isSelected());
        assertEquals("四级报送", text(start, R.id.tv_role4));
        assertEquals(0, badge(start, "badge1"));
        Intent reports = tap(start, R.id.tv_role4, RegulatoryReportViewActivity.class);
        assertEquals("4", reports.getStringExtra("roleId"));
        assertEquals("M202605", reports.getStringExtra("rptId"));
        assertEquals("四级报送", reports.getStringExtra("roleName"));
    }

    @Test
    public void aBranchHasItsOwnTasksAndAUserWithoutTasksGetsNoPicker() throws Exception {
        WorkActivity work = screens.work();
        RegulatorySubmitActivity branch = startScreen(screens, work, 1).get();
        assertEquals("北京分公司（110000）", text(branch, R.id.tv_org));
        assertEquals(0, badge(branch, "badge1"));

        // the branch's monthly report was approved by this user already
        RegulatoryApprovalSubmitActivity approval = tapAndOpen(screens, branch, branch.findViewById(R.id.tv_role1),
                RegulatoryApprovalSubmitActivity.class);
        assertEquals("数据审批与提交-月报", text(approval, R.id.title_center_tv));
        waitFor(() -> rows(approvalList(approval, 1)) == 1);
        assertEquals(0, rows(approvalList(approval, 0)));
        RegulatoryApprovalSubmitDetailActivity approved = tapAndOpen(screens, approval, row(approvalList(approval, 1), 0),
                RegulatoryApprovalSubmitDetailActivity.class);
        assertEquals("北京分公司月报数据", text(approved, R.id.tv_org_name));
        // a branch's data ends with its statistics head
        assertEquals("北京分公司统计负责人已审批", text(approved, R.id.tv_approval_state));
        assertEquals("2026-05-07审批通过", text(approved, R.id.tv_approval_history));

        screens.server().store().object("regulatory").getJSONObject("institutions").remove("10001001");
        WorkScreens.tapFunction(work, "监管报送");
        waitFor(() -> screens.server().requests(TASKS).size() == 2);
        waitForReplies();
        assertNull(Screens.dialog());
    }

    @Test
    public void aPickerConfirmedUntouchedOpensTheFirstInstitutionNotOneChosenBefore() throws Exception {
        WorkActivity work = screens.work();
        startScreen(screens, work, 1);
        screens.server().store().object("regulatory").getJSONObject("institutions")
                .put("10001001", new JSONArray(Collections.singletonList("000000")));

        WorkScreens.tapFunction(work, "监管报送");
        waitFor(() -> screens.server().requests(TASKS).size() == 2 && Screens.dialog() != null);
        Screens.dialog().findViewById(R.id.tv_confirm).performClick();
        RegulatorySubmitActivity start = screens.openStarted(work, RegulatorySubmitActivity.class);
        assertEquals("总公司（000000）", text(start, R.id.tv_org));
    }

    private Intent tap(RegulatorySubmitActivity start, int tile, Class<? extends Activity> screen) {
        start.findViewById(tile).performClick();
        return WorkScreens.started(start, screen);
    }

    /** The number the tile's badge shows (0: none). */
    private static int badge(RegulatorySubmitActivity start, String name) throws Exception {
        Field badge = RegulatorySubmitActivity.class.getDeclaredField(name);
        badge.setAccessible(true);
        Object view = badge.get(start);
        Field number = view.getClass().getDeclaredField("number");
        number.setAccessible(true);
        return number.getInt(view);
    }
}
