package com.evsavia.mobileoffice.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.server.ServerRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.evsavia.mobileoffice.Screens.text;
import static com.evsavia.mobileoffice.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NianJiaApplyActivityTest extends LeaveScreens {

    private static NianJiaApplyActivity openForm() throws Exception {
        return openApplyForm(R.id.item_view2);
    }

    /** Picks the leave from start to end (days after the June Monday) and waits for the day count. */
    private void pickDays(NianJiaApplyActivity form, int start, int end) throws Exception {
        form.findViewById(R.id.ll_choose_start_time).performClick();
        pickDate(Calendar.getInstance(), juneMonday(start));
        form.findViewById(R.id.ll_choose_end_time).performClick();
        pickDate(juneMonday(start), juneMonday(end));
        waitFor(() -> text(form, R.id.tv_apply_days).endsWith("天"));
    }

    private void fillAndSend(NianJiaApplyActivity form) throws Exception {
        fillAndCommit(form);
        confirmApprover(form);
    }

    private void fillAndCommit(NianJiaApplyActivity form) throws Exception {
        pickDays(form, 0, 4);
        ((EditText) form.findViewById(R.id.et_contacts)).setText("13800001001");
        ((RadioGroup) form.findViewById(R.id.rg_nj_charger)).check(R.id.rb_nj_apply_main);
        form.findViewById(R.id.ll_select_superior).performClick();
        pickLeader(form, LEADER, "李娜");
        form.findViewById(R.id.btn_commit).performClick();
    }

    @Test
    public void annualLeaveIsSavedAndSentToTheChosenLeaderStepByStep() throws Exception {
        NianJiaApplyActivity form = openForm();
        fillAndSend(form);

        assertEquals("申请提交成功", toast());
        List<String> steps = new ArrayList<>();
        for (ServerRequest request : server.server().requests()) {
            if (request.path.startsWith("/mo/information/")) {
                steps.add(request.param("params.index") + " " + request.param("params.cmd"));
            }
        }
        assertEquals("[1 index, 2 CreateProcess, 4 CountDay, 5 SaveProcess, 8 Next]", steps.toString());
        JSONObject formJson = JSON.parseObject(server.server().last(ONE).param("params.FormJson"));
        assertEquals("5", formJson.getString("hdAllDays"));
        assertEquals("13800001001", formJson.getString("txtLinkInfo"));
        assertEquals(LEADER, JSON.parseObject(server.server().last(ONE).param("params.WfJson")).getString("Ct_ApproveUserID"));
        assertEquals(LEADER, JSON.parseObject(server.server().last(TWO).param("params.NextJson")).getString("lbUid"));
    }

    @Test
    public void incompleteFormsAreRefusedInTheOrderOfTheForm() throws Exception {
        NianJiaApplyActivity form = openForm();
        View send = form.findViewById(R.id.btn_commit);

        send.performClick();
        assertEquals("请填写紧急联系方式。", toast());
        ((EditText) form.findViewById(R.id.et_contacts)).setText("13800001001");
        send.performClick();
        assertEquals("请选择休假开始时间。", toast());
        form.findViewById(R.id.ll_choose_end_time).performClick();
        assertEquals("请先选择开始时间", toast());
        pickDays(form, 0, 4);
        send.performClick();
        assertEquals("请选择流转方向", toast());
        ((RadioGroup) form.findViewById(R.id.rg_nj_charger)).check(R.id.rb_nj_apply_normal);
        send.performClick();
        assertEquals("请选择上级审批领导。", toast());

        assertTrue(server.server().requests(TWO).isEmpty());
        for (ServerRequest request : server.server().requests(ONE)) {
            assertTrue(!"5".equals(request.param("params.index")));
        }
    }

    @Test
    public void workingDaysAreCountedAndMustFitWhatIsLeft() throws Exception {
        // 10 days a year after 12 years' work, 3 of them taken: 7 left
        NianJiaApplyActivity form = openForm();

        pickDays(form, 4, 7); // Friday to Monday: the weekend is not counted
        assertEquals("2天", text(form, R.id.tv_apply_days));
        assertEquals("7天", text(form, R.id.tv_day_nums));
        assertEquals("至少休息五天", toast());

        form.findViewById(R.id.ll_choose_start_time).performClick();
        pickDate(juneMonday(4), juneMonday(0));
        assertEquals("请先选择休假时间", text(form, R.id.tv_day_nums));
        form.findViewById(R.id.ll_choose_end_time).performClick();
        pickDate(juneMonday(0), juneMonday(9)); // two weeks less a day: 8 working days
        waitFor(() -> "8天".equals(text(form, R.id.tv_apply_days)));
        assertEquals("年假时间不够，请修改时间（周六日不计算在内）", toast());
    }

    @Test
    public void sentApplicationIsTrackedAndWaitsForTheLeader() throws Exception {
        fillAndSend(openForm());

        LeaveActivity home = openLeaveHome();
        home.findViewById(R.id.rl_tracking).performClick();
        LeaveProcessActivity tracking = opened(home, LeaveProcessActivity.class);
        ListView mine = tracking.findViewById(R.id.lv_leave_process);
        waitFor(() -> mine.getAdapter() != null);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < mine.getAdapter().getCount(); i++) {
            titles.add(text(mine.getAdapter().getView(i, null, mine), R.id.tv_title));
        }
        assertTrue(titles.toString(), titles.contains("测试用户的年假"));

        loginAs(LEADER, "李娜");
        LeaveActivity leadersHome = openLeaveHome();
        leadersHome.findViewById(R.id.rl_wait).performClick();
        LeaveWaitCheckActivity toDo = opened(leadersHome, LeaveWaitCheckActivity.class);
        ListView pending = toDo.findViewById(R.id.listview);
        // the load-more footer is the list's second row
        waitFor(() -> pending.getAdapter() != null && pending.getAdapter().getCount() - pending.getFooterViewsCount() == 1);
        assertEquals("测试用户的年假", text(pending.getAdapter().getView(0, null, pending), R.id.tv_title));
        assertNull(server.server().store().find("leave_processes", "State", "draft"));
    }

    @Test
    public void applicationTheServerRefusesToPassOnIsNotShownAsSent() throws Exception {
        NianJiaApplyActivity form = openForm();
        refuseNext();
        fillAndCommit(form);
        confirmOfferedApprover();

        assertEquals("获取信息失败，请重新加载...", toast());
        assertFalse(form.isFinishing());
    }
}
