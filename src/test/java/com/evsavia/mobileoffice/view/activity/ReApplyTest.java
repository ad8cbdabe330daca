package com.evsavia.mobileoffice.view.activity;

import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.server.Handlers;
import com.evsavia.mobileoffice.server.Reply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;

import static com.evsavia.mobileoffice.Screens.text;
import static com.evsavia.mobileoffice.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/** The applicant changes an application sent back to them, opened from the 请假审批 page of their to-dos, and sends it again. */
@RunWith(RobolectricTestRunner.class)
public class ReApplyTest extends LeaveScreens {
    @Test
    public void personalLeaveSentBackIsSentAgainAsItWas() throws Exception {
        ShiJiaReApplyActivity form = openFromToDos(2, "测试用户的事假", ShiJiaReApplyActivity.class);
        waitFor(() -> "2天".equals(text(form, R.id.tv_leave_days)));
        assertEquals("2024-06-13", text(form, R.id.tv_start_time));
        assertEquals("办理证件", text(form, R.id.et_reason));

        form.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择上级审批领导。", toast());
        form.findViewById(R.id.ll_select_superior).performClick();
        pickLeader(form, LEADER, "李娜");
        form.findViewById(R.id.btn_commit).performClick();
        confirmApprover(form);

        assertEquals("重新申请提交成功", toast());
        assertEquals("5007", server.server().last("/mo/information/qingxiaojia.gsp").param("params.InstanceID"));
        assertEquals("pending", process("5007").getString("State"));
        assertEquals(LEADER, process("5007").getString("Approver"));
    }

    @Test
    public void personalLeaveOffsetByMoreDaysThanItLastsIsNotSent() throws Exception {
        ShiJiaReApplyActivity form = openFromToDos(2, "测试用户的事假", ShiJiaReApplyActivity.class);
        waitFor(() -> "2天".equals(text(form, R.id.tv_leave_days)));
        form.findViewById(R.id.ll_select_superior).performClick();
        pickLeader(form, LEADER, "李娜");
        ((EditText) form.findViewById(R.id.et_nianjia_offset_days)).setText("3");
        int sent = server.server().requests(ONE).size();
        form.findViewById(R.id.btn_commit).performClick();
        OfficeServerRule.waitForReplies();

        assertEquals("请重新选择请假日期", toast());
        assertEquals(sent, server.server().requests(ONE).size());
        assertEquals("returned", process("5007").getString("State"));
    }

    @Test
    public void personalLeaveWhoseOffsetIsClearedCannotTakeTheYearPast22Days() throws Exception {
        process("5009").put("State", "approved");
        process("5009").put("AllDays", 21);
        ShiJiaReApplyActivity form = openFromToDos(2, "测试用户的事假", ShiJiaReApplyActivity.class);
        waitFor(() -> "2天".equals(text(form, R.id.tv_leave_days)));
        // two annual days offset against the two-day leave: none left, 21 in the year
        ((EditText) form.findViewById(R.id.et_nianjia_offset_days)).setText("2");
        form.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择上级审批领导。", toast());
        form.findViewById(R.id.ll_select_superior).performClick();
        pickLeader(form, LEADER, "李娜");
        ((EditText) form.findViewById(R.id.et_nianjia_offset_days)).setText("");
        int sent = server.server().requests(ONE).size();
        form.findViewById(R.id.btn_commit).performClick();
        OfficeServerRule.waitForReplies();

        assertEquals("申请事假已经超过22天", toast());
        assertEquals(sent, server.server().requests(ONE).size());
    }

    @Test
    public void personalLeaveTheServerRefusesToPassOnIsNotShownAsSentAgain() throws Exception {
        ShiJiaReApplyActivity form = openFromToDos(2, "测试用户的事假", ShiJiaReApplyActivity.class);
        waitFor(() -> "2天".equals(text(form, R.id.tv_leave_days)));
        refuseNext();
        form.findViewById(R.id.ll_select_superior).performClick();
        pickLeader(form, LEADER, "李娜");
        form.findViewById(R.id.btn_commit).performClick();
        confirmOfferedApprover();

        assertNotEquals("重新申请提交成功", toast());
        assertFalse(form.isFinishing());
    }

    /** From now on the step index of the leave system's page path fails with a server error. */
    private void failStep(String path, String index) {
        Handlers.Endpoint served = server.server().endpoint(path);
        server.server().on(path, request -> index.equals(request.param("params.index")) ? Reply.error(503, "busy") : served.handle(request));
    }

    @Test
    public void personalLeaveWhoseSaveDoesNotReachTheServerIsReportedAndTheFormStays() throws Exception {
        ShiJiaReApplyActivity form = openFromToDos(2, "测试用户的事假", ShiJiaReApplyActivity.class);
        waitFor(() -> "2天".equals(text(form, R.id.tv_leave_days)));
        failStep(ONE, "5");
        form.findViewById(R.id.ll_select_superior).performClick();
        pickLeader(form, LEADER, "李娜");
        form.findViewById(R.id.btn_commit).performClick();
        OfficeServerRule.waitForReplies();

        assertEquals("获取信息失败", toast());
        assertFalse(progressShowing());
        assertFalse(form.isFinishing());
    }

    @Test
    public void personalLeaveWhoseFormDoesNotLoadIsReported() throws Exception {
        failStep(TWO, "10");
        openFromToDos(2, "测试用户的事假", ShiJiaReApplyActivity.class);
        OfficeServerRule.waitForReplies();

        assertEquals("获取信息失败", toast());
        assertFalse(progressShowing());
    }

    @Test
    public void personalLeaveWhoseDaysCannotBeCountedIsReported() throws Exception {
        ShiJiaReApplyActivity form = openFromToDos(2, "测试用户的事假", ShiJiaReApplyActivity.class);
        waitFor(() -> "2天".equals(text(form, R.id.tv_leave_days)));
        failStep(ONE, "4");
        form.findViewById(R.id.ll_choose_end_time).performClick();
        Calendar end = new GregorianCalendar(2024, Calendar.JUNE, 14);
        pickDate(end, end);
        OfficeServerRule.waitForReplies();

        assertEquals("获取信息失败", toast());
        assertFalse(progressShowing());
    }

    @Test
    public void personalLeaveWithANewEndDateShowsItsDaysWithoutTheProgress() throws Exception {
        ShiJiaReApplyActivity form = openFromToDos(2, "测试用户的事假", ShiJiaReApplyActivity.class);
        waitFor(() -> "2天".equals(text(form, R.id.tv_leave_days)));
        form.findViewById(R.id.ll_choose_end_time).performClick();
        pickDate(new GregorianCalendar(2024, Calendar.JUNE, 14), new GregorianCalendar(2024, Calendar.JUNE, 13));
        waitFor(() -> "1天".equals(text(form, R.id.tv_leave_days)));

        assertFalse(progressShowing());
    }

    @Test
    public void annualLeaveSentBackIsSentAgainWithNewDates() throws Exception {
        process("5005").put("State", "returned");
        process("5005").put("Approver", ME);
        NianJiaReApplyActivity form = openFromToDos(2, "测试用户的年假", NianJiaReApplyActivity.class);
        // three days of ten: at least five must be taken
        waitFor(() -> "3天".equals(text(form, R.id.tv_apply_days)) && "至少休息五天".equals(toast()));
        form.findViewById(R.id.btn_commit).performClick();
        assertEquals("至少休息五天", toast());

        moveToFiveDays(form);
        form.findViewById(R.id.btn_commit).performClick();
        confirmApprover(form);

        assertEquals("重新申请提交成功", toast());
        assertEquals("5", JSON.parseObject(server.server().last("/mo/information/qingxiaojia.gsp").param("params.FormJson")).getString("hdAllDays"));
        assertEquals("pending", process("5005").getString("State"));
        assertEquals(LEADER, process("5005").getString("Approver"));
    }

    /** Moves the annual leave sent back (3 days from 2024-05-06) to the five days of the June week, for the leader. */
    private static void moveToFiveDays(NianJiaReApplyActivity form) throws Exception {
        Calendar shown = Calendar.getInstance();
        shown.clear();
        shown.set(2024, Calendar.MAY, 6);
        form.findViewById(R.id.ll_choose_start_time).performClick();
        pickDate(shown, juneMonday(0));
        form.findViewById(R.id.ll_choose_end_time).performClick();
        pickDate(juneMonday(0), juneMonday(4));
        waitFor(() -> "5天".equals(text(form, R.id.tv_apply_days)));
        ((android.widget.RadioGroup) form.findViewById(R.id.rg_nj_charger)).check(R.id.rb_nj_apply_main);
        form.findViewById(R.id.ll_select_superior).performClick();
        pickLeader(form, LEADER, "李娜");
    }

    @Test
    public void annualLeaveTheServerRefusesToPassOnIsNotShownAsSentAgain() throws Exception {
        process("5005").put("State", "returned");
        process("5005").put("Approver", ME);
        NianJiaReApplyActivity form = openFromToDos(2, "测试用户的年假", NianJiaReApplyActivity.class);
        waitFor(() -> "3天".equals(text(form, R.id.tv_apply_days)));
        moveToFiveDays(form);
        refuseNext();
        form.findViewById(R.id.btn_commit).performClick();
        confirmOfferedApprover();

        assertEquals("获取信息失败", toast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void annualLeaveSentBackCanBeMovedToASingleDay() throws Exception {
        process("5005").put("State", "returned");
        process("5005").put("Approver", ME);
        NianJiaReApplyActivity form = openFromToDos(2, "测试用户的年假", NianJiaReApplyActivity.class);
        OfficeServerRule.waitForReplies();

        // a new start empties the end, whose picker then opens on the start day
        form.findViewById(R.id.ll_choose_start_time).performClick();
        pickDate(new GregorianCalendar(2024, Calendar.MAY, 6), juneMonday(1));
        form.findViewById(R.id.ll_choose_end_time).performClick();
        pickDate(juneMonday(1), juneMonday(1));
        OfficeServerRule.waitForReplies();

        assertEquals(text(form, R.id.tv_start_time), text(form, R.id.tv_end_time));
        assertEquals(text(form, R.id.tv_start_time), server.server().last(ONE).param("params.EndDate"));
        assertEquals("1天", text(form, R.id.tv_apply_days));
    }
}
