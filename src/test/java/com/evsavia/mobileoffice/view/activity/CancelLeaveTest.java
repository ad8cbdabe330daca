package com.evsavia.mobileoffice.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.server.Handlers;
import com.evsavia.mobileoffice.server.Reply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static com.evsavia.mobileoffice.Screens.text;
import static com.evsavia.mobileoffice.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Cancelling taken leave (休假管理 → 销假) and approving a cancellation (销假审批 in my to-dos). */
@RunWith(RobolectricTestRunner.class)
public class CancelLeaveTest extends LeaveScreens {
    private static final String FIVE = "/mo/information/qingxiaojiafive.gsp";

    private LeaveManagerActivity openManager() throws Exception {
        LeaveActivity home = openLeaveHome();
        home.findViewById(R.id.rl_manager).performClick();
        LeaveManagerActivity manager = opened(home, LeaveManagerActivity.class);
        ListView list = manager.findViewById(R.id.lv_leavemanager);
        waitFor(() -> list.getAdapter() != null);
        return manager;
    }

    private static View row(LeaveManagerActivity manager) {
        ListView list = manager.findViewById(R.id.lv_leavemanager);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, 0);
        return row;
    }

    private CancelApplyActivity openCancelForm() throws Exception {
        LeaveManagerActivity manager = openManager();
        assertEquals("销假", text(row(manager), R.id.tv_record_state));
        CancelApplyActivity form = opened(manager, CancelApplyActivity.class);
        waitFor(() -> "年假".equals(text(form, R.id.tv_title_desc)));
        return form;
    }

    private static String offeredAndConfirmed() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_check_dialog) != null);
        android.support.v7.widget.RecyclerView offered = (android.support.v7.widget.RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_check_dialog);
        offered.measure(0, 0);
        offered.layout(0, 0, 480, 800);
        String name = text(offered.getChildAt(0), R.id.tv_name_item_checkdialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_check_dialog).performClick();
        return name;
    }

    @Test
    public void takenLeaveIsCancelledThroughTheChosenLeader() throws Exception {
        CancelApplyActivity form = openCancelForm();
        assertEquals("2024-05-06 至 2024-05-08", text(form, R.id.tv_year_leave_time));
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_year_leave_area).getVisibility());

        form.findViewById(R.id.ll_open_contact).performClick();
        pickLeader(form, "10001000", "赵明");
        form.findViewById(R.id.btn_commit).performClick();
        assertEquals("赵明", offeredAndConfirmed());
        waitFor(form::isFinishing);

        assertEquals("申请成功。", toast());
        JSONObject wf = JSON.parseObject(server.server().last(FIVE).param("params.cWfJson"));
        assertEquals("5005", wf.getString("Ct_HInstanceID"));
        assertEquals("10001000", wf.getString("Ct_SLID1"));
        assertEquals("cancelling", process("5005").getString("State"));
        JSONObject cancel = server.server().store().find("leave_cancels", "HInstanceID", "5005");
        assertEquals("pending", cancel.getString("State"));
        assertEquals("10001000", cancel.getString("Approver"));
    }

    @Test
    public void cancellationTheServerRefusesToPassOnIsReportedAndTheFormStays() throws Exception {
        CancelApplyActivity form = openCancelForm();
        refuseNext();
        form.findViewById(R.id.btn_commit).performClick();
        offeredAndConfirmed();
        OfficeServerRule.waitForReplies();

        assertEquals("申请失败。", toast());
        assertFalse(form.isFinishing());
        assertEquals("approved", process("5005").getString("State"));
    }

    @Test
    public void aLeaderPickedBeforeTheFormArrivesIsLeftOutAndIsPickedAgainAfterIt() throws Exception {
        LeaveManagerActivity manager = openManager();
        CountDownLatch picked = new CountDownLatch(1);
        Handlers.Endpoint served = server.server().endpoint(FIVE);
        server.server().on(FIVE, request -> {
            picked.await(10, TimeUnit.SECONDS);
            return served.handle(request);
        });
        row(manager);
        CancelApplyActivity form = opened(manager, CancelApplyActivity.class);
        form.findViewById(R.id.ll_open_contact).performClick();
        pickLeader(form, "10001000", "赵明");
        picked.countDown();
        waitFor(() -> "年假".equals(text(form, R.id.tv_title_desc)));

        form.findViewById(R.id.ll_open_contact).performClick();
        pickLeader(form, "10001000", "赵明");
        assertEquals("赵明", text(form, R.id.tv_approver_name));
    }

    @Test
    public void cancelFormThatFailsToLoadIsReportedAndTheFormCloses() throws Exception {
        LeaveManagerActivity manager = openManager();
        answerStepWith("31", Reply.error(503, "busy"));
        row(manager);
        formFailsToLoad(opened(manager, CancelApplyActivity.class));
    }

    @Test
    public void withoutAChosenLeaderTheLeavesApproverIsOfferedAndTheLeaveIsThenOnlyShown() throws Exception {
        CancelApplyActivity form = openCancelForm();
        form.findViewById(R.id.btn_commit).performClick();
        assertEquals("李娜", offeredAndConfirmed());
        waitFor(form::isFinishing);

        LeaveManagerActivity manager = openManager();
        View row = row(manager);
        assertEquals("销假审批中", text(row, R.id.tv_history_record_state));
        NianJiaHistoryDetailActivity detail = opened(manager, NianJiaHistoryDetailActivity.class);
        assertEquals("休假详情", text(detail, R.id.title_center_tv));
        waitFor(() -> "测试用户".equals(text(detail, R.id.tv_name)));
    }

    @Test
    public void cancellationIsApprovedAndTheLeaveEnds() throws Exception {
        NianJiaCancelCheckActivity check = openFromToDos(3, "陈静的年假", NianJiaCancelCheckActivity.class);
        waitFor(() -> "陈静".equals(text(check, R.id.tv_name)));
        assertEquals("2024-04-17 至 2024-04-19", text(check, R.id.tv_cancel_check_advice));

        check.findViewById(R.id.btn_consent).performClick();
        waitFor(check::isFinishing);

        assertEquals("4", server.server().last(FIVE).param("params.HolidayTask"));
        assertEquals("approved", server.server().store().find("leave_cancels", "InstanceID", "5013").getString("State"));
        assertEquals("cancelled", process("5011").getString("State"));
    }

    /** From now on approving a cancellation (step 34) gets reply instead of reaching the leave system. */
    private void answerApprovalsWith(Reply reply) {
        answerStepWith("34", reply);
    }

    /** From now on the cancellation step index gets reply instead of reaching the leave system. */
    private void answerStepWith(String index, Reply reply) {
        Handlers.Endpoint served = server.server().endpoint(FIVE);
        server.server().on(FIVE, request -> index.equals(request.param("params.index")) ? reply : served.handle(request));
    }

    /** The screen must say its form failed to load, and close. */
    private static void formFailsToLoad(Activity check) throws Exception {
        waitFor(check::isFinishing);
        assertEquals("表单获取失败。", toast());
    }

    /** Approves 陈静's cancellation 5013 on check, which must say so when the approval fails, stay open and leave it waiting. */
    private void approvalFails(Activity check) throws Exception {
        waitFor(() -> "陈静".equals(text(check, R.id.tv_name)));
        check.findViewById(R.id.btn_consent).performClick();
        OfficeServerRule.waitForReplies();

        assertEquals("审批失败。", toast());
        assertFalse(check.isFinishing());
        assertEquals("pending", server.server().store().find("leave_cancels", "InstanceID", "5013").getString("State"));
    }

    @Test
    public void approvalThatDoesNotReachTheServerIsReportedAndTheFormStays() throws Exception {
        answerApprovalsWith(Reply.error(503, "busy"));
        approvalFails(open(CancelCheckActivity.class, new Intent().putExtra("Type", "1").putExtra("InstanceID", "5013")));
    }

    @Test
    public void approvalTheServerRefusesIsReportedAndTheFormStays() throws Exception {
        answerApprovalsWith(Reply.json(REFUSAL));
        approvalFails(open(CancelCheckActivity.class, new Intent().putExtra("Type", "1").putExtra("InstanceID", "5013")));
    }

    @Test
    public void annualLeaveCancellationApprovalTheServerRefusesIsReported() throws Exception {
        NianJiaCancelCheckActivity check = openFromToDos(3, "陈静的年假", NianJiaCancelCheckActivity.class);
        answerApprovalsWith(Reply.json(REFUSAL));
        approvalFails(check);
    }

    @Test
    public void annualLeaveCancellationApprovalThatDoesNotReachTheServerIsReported() throws Exception {
        NianJiaCancelCheckActivity check = openFromToDos(3, "陈静的年假", NianJiaCancelCheckActivity.class);
        answerApprovalsWith(Reply.error(503, "busy"));
        approvalFails(check);
    }

    @Test
    public void annualLeaveCancellationFormThatFailsToLoadIsReportedAndTheScreenCloses() throws Exception {
        answerStepWith("33", Reply.error(503, "busy"));
        formFailsToLoad(openFromToDos(3, "陈静的年假", NianJiaCancelCheckActivity.class));
    }

    @Test
    public void annualLeaveCancellationFormTheServerRefusesIsReportedAndTheScreenCloses() throws Exception {
        answerStepWith("33", Reply.json(REFUSAL));
        formFailsToLoad(openFromToDos(3, "陈静的年假", NianJiaCancelCheckActivity.class));
    }

    @Test
    public void cancellationFormThatFailsToLoadIsReportedAndTheScreenCloses() throws Exception {
        answerStepWith("33", Reply.error(503, "busy"));
        formFailsToLoad(open(CancelCheckActivity.class, new Intent().putExtra("Type", "1").putExtra("InstanceID", "5013")));
    }

    @Test
    public void cancellationFormTheServerRefusesIsReportedAndTheScreenCloses() throws Exception {
        answerStepWith("33", Reply.json(REFUSAL));
        formFailsToLoad(open(CancelCheckActivity.class, new Intent().putExtra("Type", "1").putExtra("InstanceID", "5013")));
    }

    /** 陈静's personal leave 5003 was approved, and she asks to cancel it: her cancellation, waiting for me. */
    private JSONObject personalLeaveCancellation() {
        process("5003").put("State", "cancelling");
        JSONObject cancel = JSON.parseObject("{\"InstanceID\": \"5101\", \"ProcessID\": \"5102\", \"HInstanceID\": \"5003\", \"EmpNo\": \"10001006\","
                + " \"State\": \"pending\", \"Approver\": \"10001001\", \"ApplyTime\": \"2024-06-25 09:00\", \"CancelTime\": \"2024-06-27\","
                + " \"CancelTimeE\": \"2024-06-27\", \"Task\": 1}");
        server.server().store().list("leave_cancels").add(cancel);
        return cancel;
    }

    /** Approves 陈静's personal-leave cancellation from my to-dos; the screen must say the approval failed, stay open and leave it waiting. */
    private void personalLeaveApprovalFails() throws Exception {
        JSONObject cancel = personalLeaveCancellation();
        ShiJiaCancelCheckActivity check = openFromToDos(3, "陈静的事假", ShiJiaCancelCheckActivity.class);
        waitFor(() -> "家中有事".equals(text(check, R.id.tv_reason)));
        check.findViewById(R.id.btn_commit).performClick();
        OfficeServerRule.waitForReplies();

        assertEquals("审批失败。", toast());
        assertFalse(check.isFinishing());
        assertEquals("pending", cancel.getString("State"));
    }

    @Test
    public void personalLeaveCancellationApprovalThatDoesNotReachTheServerIsReported() throws Exception {
        answerApprovalsWith(Reply.error(503, "busy"));
        personalLeaveApprovalFails();
    }

    @Test
    public void personalLeaveCancellationApprovalTheServerRefusesIsReported() throws Exception {
        answerApprovalsWith(Reply.json(REFUSAL));
        personalLeaveApprovalFails();
    }

    @Test
    public void personalLeaveCancellationFormThatFailsToLoadIsReportedAndTheScreenCloses() throws Exception {
        personalLeaveCancellation();
        answerStepWith("33", Reply.error(503, "busy"));
        formFailsToLoad(openFromToDos(3, "陈静的事假", ShiJiaCancelCheckActivity.class));
    }

    @Test
    public void personalLeaveCancellationFormTheServerRefusesIsReportedAndTheScreenCloses() throws Exception {
        personalLeaveCancellation();
        answerStepWith("33", Reply.json(REFUSAL));
        formFailsToLoad(openFromToDos(3, "陈静的事假", ShiJiaCancelCheckActivity.class));
    }

    @Test
    public void refusedCancellationLeavesTheLeaveStanding() throws Exception {
        JSONObject cancel = personalLeaveCancellation();
        ShiJiaCancelCheckActivity check = openFromToDos(3, "陈静的事假", ShiJiaCancelCheckActivity.class);
        waitFor(() -> "家中有事".equals(text(check, R.id.tv_reason)));
        assertEquals("不同意", text(check, R.id.btn_send_back));

        check.findViewById(R.id.btn_send_back).performClick();
        waitFor(check::isFinishing);

        assertEquals("rejected", cancel.getString("State"));
        assertEquals("approved", process("5003").getString("State"));
    }
}
