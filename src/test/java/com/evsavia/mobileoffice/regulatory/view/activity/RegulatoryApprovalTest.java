package com.evsavia.mobileoffice.regulatory.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.old.activity.WorkActivity;
import com.evsavia.mobileoffice.server.ServerRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.evsavia.mobileoffice.Screens.text;
import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static com.evsavia.mobileoffice.regulatory.view.activity.RegulatoryScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Approving report data: the pending and approved lists of a report kind, the decision, and how the lists follow. */
@RunWith(RobolectricTestRunner.class)
public class RegulatoryApprovalTest {
    @Rule
    public WorkScreens screens = new WorkScreens();

    private ActivityController<RegulatorySubmitActivity> start;
    private WorkActivity work;

    /** The head office's monthly report (tile 1) opened in 审批 mode, its pending row shown. */
    private RegulatoryApprovalSubmitActivity monthlyApproval() throws Exception {
        work = screens.work();
        start = startScreen(screens, work, 0);
        RegulatoryApprovalSubmitActivity approval = tapAndOpen(screens, start.get(),
                start.get().findViewById(R.id.tv_role1), RegulatoryApprovalSubmitActivity.class);
        waitFor(() -> rows(approvalList(approval, 0)) == 1);
        return approval;
    }

    private RegulatoryApprovalSubmitDetailActivity openRow(RegulatoryApprovalSubmitActivity approval, int page) {
        ListView list = approvalList(approval, page);
        return tapAndOpen(screens, approval, row(list, 0), RegulatoryApprovalSubmitDetailActivity.class);
    }

    @Test
    public void approvedDataLeavesThePendingListForTheApprovedOne() throws Exception {
        RegulatoryApprovalSubmitActivity approval = monthlyApproval();
        ServerRequest asked = screens.server().last(AUDITS);
        assertEquals("000000", asked.param("orgId"));
        assertEquals("1", asked.param("roleId"));
        assertEquals("M202605", asked.param("rptId"));
        View pending = row(approvalList(approval, 0), 0);
        assertEquals("数据审批与提交二级", text(pending, R.id.tv_level));
        assertEquals("000000", text(pending, R.id.tv_org_id));
        assertEquals("总公司", text(pending, R.id.tv_org_name));
        assertEquals("M202605", text(pending, R.id.tv_rpt_id));
        assertEquals(0, rows(approvalList(approval, 1)));

        RegulatoryApprovalSubmitDetailActivity detail = openRow(approval, 0);
        assertEquals("月报", text(detail, R.id.tv_rpt_name));
        assertEquals("总公司月报数据", text(detail, R.id.tv_org_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_choose).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_check).getVisibility());
        detail.findViewById(R.id.bt_approval).performClick();
        waitFor(detail::isFinishing);
        ServerRequest decision = screens.server().last(DECIDE);
        assertEquals("1", decision.param("isPass"));
        assertEquals("2", decision.param("auditLevel"));
        assertEquals("10001001", decision.param("userCode"));
        assertEquals("审批成功", Screens.toast());

        // both lists load again: the row moved to 已审批, where it shows the next approver at work
        waitFor(() -> rows(approvalList(approval, 0)) == 0 && rows(approvalList(approval, 1)) == 1);
        assertEquals(View.VISIBLE, ((View) approvalList(approval, 0).getParent()).findViewById(R.id.tv_empty_data).getVisibility());
        RegulatoryApprovalSubmitDetailActivity approved = openRow(approval, 1);
        assertEquals(View.GONE, approved.findViewById(R.id.bt_approval).getVisibility());
        assertEquals("总公司统计负责人审批中", text(approved, R.id.tv_approval_state));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "审批通过",
                text(approved, R.id.tv_approval_history));

        // back on the start screen, the work tab counts again
        start.pause().resume();
        waitFor(() -> WorkScreens.toDo(work, "监管报送") == 0);
        // the manager approves next, besides the bulletin waiting for him already
        WorkActivity managers = WorkScreens.workTab("manager");
        waitFor(() -> WorkScreens.toDo(managers, "监管报送") == 2);
        RegulatorySubmitActivity his = startScreen(screens, managers, 0).get();
        RegulatoryApprovalSubmitActivity next = tapAndOpen(screens, his, his.findViewById(R.id.tv_role1),
                RegulatoryApprovalSubmitActivity.class);
        waitFor(() -> rows(approvalList(next, 0)) == 1);
        assertEquals("10001002", screens.server().last(AUDITS).param("userCode"));
    }

    @Test
    public void rejectedDataReturnsToTheReporterAndLeavesBothLists() throws Exception {
        RegulatoryApprovalSubmitActivity approval = monthlyApproval();
        RegulatoryApprovalSubmitDetailActivity detail = openRow(approval, 0);
        detail.findViewById(R.id.cb_no_pass).performClick();
        assertFalse(((CheckBox) detail.findViewById(R.id.cb_pass)).isChecked());
        detail.findViewById(R.id.bt_approval).performClick();
        waitFor(detail::isFinishing);

        assertEquals("0", screens.server().last(DECIDE).param("isPass"));
        assertEquals("已退回", Screens.toast());
        waitFor(() -> screens.server().requests(AUDITS).size() == 4);
        waitFor(() -> rows(approvalList(approval, 0)) == 0);
        assertEquals(0, rows(approvalList(approval, 1)));
        assertEquals("1", screens.server().store().object("regulatory").getJSONArray("audits").getJSONObject(0).getString("step"));
    }

    @Test
    public void aDecisionTheServerRefusesKeepsTheDetailOpen() throws Exception {
        RegulatoryApprovalSubmitActivity approval = monthlyApproval();
        RegulatoryApprovalSubmitDetailActivity detail = openRow(approval, 0);
        // meanwhile the data was decided elsewhere
        screens.server().store().object("regulatory").getJSONArray("audits").getJSONObject(0).put("step", "3");
        detail.findViewById(R.id.bt_approval).performClick();
        waitFor(() -> screens.server().last(DECIDE) != null);
        waitFor(() -> "提交数据失败，请重试！".equals(Screens.toast()));
        assertFalse(detail.isFinishing());
        assertTrue(detail.findViewById(R.id.bt_approval).isShown());
    }
}
