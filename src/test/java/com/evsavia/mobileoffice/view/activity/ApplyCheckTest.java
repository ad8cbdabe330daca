package com.evsavia.mobileoffice.view.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.ShiJiaApplyCheckFormBean;
import com.evsavia.mobileoffice.presenter.ShiJiaApplyCheckPresenter;
import com.evsavia.mobileoffice.server.Handlers;
import com.evsavia.mobileoffice.server.Reply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.evsavia.mobileoffice.Screens.text;
import static com.evsavia.mobileoffice.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

/** Approving leave applications from the 请假审批 page of my to-dos. */
@RunWith(RobolectricTestRunner.class)
public class ApplyCheckTest extends LeaveScreens {
    @Test
    public void annualLeaveIsApprovedAndHandedToTheDepartmentsApprover() throws Exception {
        NianJiaApplyCheckActivity check = openFromToDos(2, "陈静的年假", NianJiaApplyCheckActivity.class);
        waitFor(() -> "陈静".equals(text(check, R.id.tv_age)));
        assertEquals("2024-07-08 至 2024-07-12", text(check, R.id.tv_leave_date));
        // five days: the department approves next, and the leader picks who
        assertEquals(View.VISIBLE, check.findViewById(R.id.ll_select_superior).getVisibility());

        check.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择上级审批领导。", toast());
        check.findViewById(R.id.ll_select_superior).performClick();
        pickLeader(check, "10001000", "赵明");
        check.findViewById(R.id.btn_commit).performClick();
        confirmApprover(check);

        assertEquals("审批成功。", toast());
        assertEquals("[12, 10, 14, 8]", server.server().requests().stream()
                .filter(r -> r.path.startsWith("/mo/information/qingxiaojia") && !r.path.endsWith("jia.gsp") && !"9".equals(r.param("params.index")))
                .map(r -> r.param("params.index")).collect(java.util.stream.Collectors.toList()).toString());
        assertEquals("10001000", JSON.parseObject(server.server().last("/mo/information/qingxiaojiathree.gsp").param("params.WfJson"))
                .getString("Ct_ApproveUserID"));
        assertEquals("pending", process("5001").getString("State"));
        assertEquals("10001000", process("5001").getString("Approver"));
        assertEquals("同意", process("5001").getJSONArray("Records").getJSONObject(0).getString("Suggestion"));
    }

    @Test
    public void shortPersonalLeaveIsApprovedAtOnce() throws Exception {
        ShiJiaApplyCheckActivity check = openFromToDos(2, "陈静的事假", ShiJiaApplyCheckActivity.class);
        waitFor(() -> "家中有事".equals(text(check, R.id.tv_reason)));
        assertEquals(View.GONE, check.findViewById(R.id.ll_select_superior).getVisibility());

        check.findViewById(R.id.btn_commit).performClick();
        waitFor(check::isFinishing);

        assertEquals("审批成功。", toast());
        assertEquals("approved", process("5003").getString("State"));
        assertNull(process("5003").getString("Approver"));
    }

    @Test
    public void halfDayPersonalLeaveShowsItsForm() throws Exception {
        process("5003").put("AllDays", 0.5);
        ShiJiaApplyCheckActivity check = openFromToDos(2, "陈静的事假", ShiJiaApplyCheckActivity.class);
        waitFor(() -> "家中有事".equals(text(check, R.id.tv_reason)));

        assertEquals("0.5天", text(check, R.id.tv_leave_days));
    }

    @Test
    public void applicationSentBackGoesToTheApplicant() throws Exception {
        ShiJiaApplyCheckActivity check = openFromToDos(2, "陈静的事假", ShiJiaApplyCheckActivity.class);
        waitFor(() -> "家中有事".equals(text(check, R.id.tv_reason)));

        check.findViewById(R.id.btn_send_back).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.evsavia.mobileoffice.dialog.BackDialog);
        assertEquals("退回给申请人：陈静", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_title));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_tv).performClick();
        waitFor(check::isFinishing);

        assertEquals("returned", process("5003").getString("State"));
        assertEquals("10001006", process("5003").getString("Approver"));
    }

    @Test
    public void refusedApplicationEnds() throws Exception {
        NianJiaApplyCheckActivity check = openFromToDos(2, "陈静的年假", NianJiaApplyCheckActivity.class);
        waitFor(() -> "陈静".equals(text(check, R.id.tv_age)));

        ((RadioGroup) check.findViewById(R.id.radiogroup)).check(R.id.rbtn_disagree);
        assertEquals(View.GONE, check.findViewById(R.id.btn_commit).getVisibility());
        check.findViewById(R.id.btn_finish).performClick();
        waitFor(check::isFinishing);

        assertEquals("rejected", process("5001").getString("State"));
        assertEquals("不同意", server.server().last("/mo/information/qingxiaojiafour.gsp").param("params.txtSuggest"));
    }

    @Test
    public void approvalTheServerRefusesToPassOnIsNotShownAsDone() throws Exception {
        NianJiaApplyCheckActivity check = openFromToDos(2, "陈静的年假", NianJiaApplyCheckActivity.class);
        waitFor(() -> "陈静".equals(text(check, R.id.tv_age)));
        check.findViewById(R.id.ll_select_superior).performClick();
        pickLeader(check, "10001000", "赵明");
        refuseNext();
        check.findViewById(R.id.btn_commit).performClick();
        confirmOfferedApprover();

        assertNotEquals("审批成功。", toast());
        assertFalse(check.isFinishing());
    }

    @Test
    public void refusalTheServerDoesNotTakeLeavesTheFormOpen() throws Exception {
        NianJiaApplyCheckActivity check = openFromToDos(2, "陈静的年假", NianJiaApplyCheckActivity.class);
        waitFor(() -> "陈静".equals(text(check, R.id.tv_age)));
        server.server().on("/mo/information/qingxiaojiafour.gsp", request -> Reply.json(REFUSAL));

        ((RadioGroup) check.findViewById(R.id.radiogroup)).check(R.id.rbtn_disagree);
        check.findViewById(R.id.btn_finish).performClick();
        OfficeServerRule.waitForReplies();

        assertFalse(check.isFinishing());
        assertEquals("pending", process("5001").getString("State"));
    }

    /** From now on the leave system refuses the confirmed send-back (step 16) with its error text. */
    private void refuseSendBacks() {
        String three = "/mo/information/qingxiaojiathree.gsp";
        Handlers.Endpoint served = server.server().endpoint(three);
        server.server().on(three, request -> "16".equals(request.param("params.index")) ? Reply.json(REFUSAL) : served.handle(request));
    }

    @Test
    public void sendingBackTheServerRefusesLeavesTheFormOpen() throws Exception {
        ShiJiaApplyCheckActivity check = openFromToDos(2, "陈静的事假", ShiJiaApplyCheckActivity.class);
        waitFor(() -> "家中有事".equals(text(check, R.id.tv_reason)));
        refuseSendBacks();

        // the screen sends back through ApplyCheckPresenter; ShiJiaApplyCheckPresenter is driven here with the same application
        ShiJiaApplyCheckFormBean bean = new ShiJiaApplyCheckFormBean();
        bean.setInstanceID("5003");
        bean.setProcessID("5004");
        bean.setHolidayTaskID("10");
        bean.setDepartment("信息技术部");
        new ShiJiaApplyCheckPresenter(check).sendBack(bean);
        OfficeServerRule.waitForReplies();

        assertFalse(check.isFinishing());
        assertEquals("pending", process("5003").getString("State"));
    }

    @Test
    public void personalLeaveSendBackTheServerRefusesLeavesTheScreenOpen() throws Exception {
        ShiJiaApplyCheckActivity check = openFromToDos(2, "陈静的事假", ShiJiaApplyCheckActivity.class);
        waitFor(() -> "家中有事".equals(text(check, R.id.tv_reason)));
        refuseSendBacks();

        check.findViewById(R.id.btn_send_back).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.evsavia.mobileoffice.dialog.BackDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_tv).performClick();
        OfficeServerRule.waitForReplies();

        assertFalse(check.isFinishing());
        assertEquals("pending", process("5003").getString("State"));
    }

    /** Opens 陈静's personal leave while the leave system's step index of the page path fails with a server error. */
    private ShiJiaApplyCheckActivity openPersonalLeaveFailing(String path, String index) throws Exception {
        Handlers.Endpoint served = server.server().endpoint(path);
        server.server().on(path, request -> index.equals(request.param("params.index")) ? Reply.error(503, "busy") : served.handle(request));
        ShiJiaApplyCheckActivity check = openFromToDos(2, "陈静的事假", ShiJiaApplyCheckActivity.class);
        OfficeServerRule.waitForReplies();
        return check;
    }

    @Test
    public void personalLeaveWhoseWorkflowDoesNotLoadClosesTheProgress() throws Exception {
        openPersonalLeaveFailing("/mo/information/qingxiaojiathree.gsp", "12");

        assertFalse(progressShowing());
    }

    @Test
    public void personalLeaveWhoseFormDoesNotLoadClosesTheProgress() throws Exception {
        openPersonalLeaveFailing(TWO, "10");

        assertFalse(progressShowing());
    }

    @Test
    public void personalLeaveSendBackThatDoesNotReachTheServerIsReported() throws Exception {
        ShiJiaApplyCheckActivity check = openPersonalLeaveFailing("/mo/information/qingxiaojiathree.gsp", "15");

        check.findViewById(R.id.btn_send_back).performClick();
        OfficeServerRule.waitForReplies();

        assertEquals("审批失败。", toast());
        assertFalse(check.isFinishing());
    }

    @Test
    public void personalLeaveSendBackConfirmedButNotSentIsReported() throws Exception {
        ShiJiaApplyCheckActivity check = openPersonalLeaveFailing("/mo/information/qingxiaojiathree.gsp", "16");

        check.findViewById(R.id.btn_send_back).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.evsavia.mobileoffice.dialog.BackDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_tv).performClick();
        OfficeServerRule.waitForReplies();

        assertEquals("审批失败。", toast());
        assertEquals("pending", process("5003").getString("State"));
    }
}
