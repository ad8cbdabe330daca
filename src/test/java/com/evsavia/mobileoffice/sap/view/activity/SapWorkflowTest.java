package com.evsavia.mobileoffice.sap.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.sap.beans.SapListBean;
import com.evsavia.mobileoffice.server.Handlers;
import com.evsavia.mobileoffice.server.ServerRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static com.evsavia.mobileoffice.Screens.toast;
import static com.evsavia.mobileoffice.sap.view.activity.SapScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** One HR workflow in its own screen: its detail, approval or rejection, and the recruitment pickers. */
@RunWith(RobolectricTestRunner.class)
public class SapWorkflowTest extends SapPendingToDos {

    @Test
    public void approvingAPayrollSendsTheResultAndTheToDoLeavesTheList() throws Exception {
        PayrollApprovalActivity payroll = openToDo(pending, "000000100002", PayrollApprovalActivity.class);
        OfficeServerRule.waitFor(() -> "000000100002".equals(text(payroll, R.id.tv_approval_application_number)));
        assertEquals("1", server.server().last(DETAIL).param("params.flag"));
        assertEquals("1,250,000", text(payroll, R.id.tv_basic_wage));
        assertEquals("1,500,000.5", text(payroll, R.id.tv_payable));
        assertEquals("工资核算期间", text(payroll, R.id.tv_payroll_date_type));
        assertEquals("明细1", ((TabLayout) payroll.findViewById(R.id.tab_budget_control_details)).getTabAt(0).getText());

        ((EditText) payroll.findViewById(R.id.et_approval_remark)).setText("同意发放");
        payroll.findViewById(R.id.btn_confirm).performClick();
        assertEquals("是否确认同意该项审批?", dialogText());
        confirmDialog();
        waitForRequests(server, APPROVE, 1);

        ServerRequest sent = server.server().last(APPROVE);
        assertEquals("S", sent.param("params.IV_TYPE"));
        JSONObject result = JSON.parseArray(sent.param("params.IT_APP_RESULT")).getJSONObject(0);
        assertEquals("000000100002", result.getString("WF_INS_ID"));
        assertEquals("HR0005", result.getString("WF_NUM"));
        assertEquals("A", result.getString("ACTION"));
        assertEquals("同意发放", result.getString("COMMENT"));
        assertEquals("审批成功", dialogText());
        confirmDialog();
        assertTrue(payroll.isFinishing());
        OfficeServerRule.waitFor(() -> pending.getAdapter().getCount() == 15);
    }

    @Test
    public void approvingAPayrollBeforeItsDetailHasComeSendsNothing() throws Exception {
        Handlers.Endpoint detail = server.server().endpoint(DETAIL);
        CountDownLatch tapped = new CountDownLatch(1);
        server.server().on(DETAIL, request -> {
            tapped.await(10, TimeUnit.SECONDS);
            return detail.handle(request);
        });
        PayrollApprovalActivity payroll = openToDo(pending, "000000100002", PayrollApprovalActivity.class);
        payroll.findViewById(R.id.btn_confirm).performClick();
        tapped.countDown();
        OfficeServerRule.waitFor(() -> "000000100002".equals(text(payroll, R.id.tv_approval_application_number)));
        assertEquals(0, server.server().requests(APPROVE).size());
    }

    @Test
    public void aSalaryChangeIsApprovedOnlyForAllItsEmployeesAndThenWaitsForTheNextApprover() throws Exception {
        FixedSalaryApprovalActivity salary = openToDo(pending, "000000100001", FixedSalaryApprovalActivity.class);
        ListView employees = salary.findViewById(R.id.lv_employee_fixed_salary_approval);
        OfficeServerRule.waitFor(() -> employees.getAdapter().getCount() == 2);
        ((CheckBox) row(employees, 0).findViewById(R.id.cb_item_choose)).setChecked(true);
        salary.findViewById(R.id.btn_confirm).performClick();
        assertEquals("未全部批准以上人员定调薪审批，是否需要拒绝退回", toast());

        ((CheckBox) salary.findViewById(R.id.cb_all_choose)).setChecked(true);
        salary.findViewById(R.id.btn_confirm).performClick();
        confirmDialog();
        waitForRequests(server, APPROVE, 1);
        JSONArray confirmed = JSON.parseArray(server.server().last(APPROVE).param("params.IT_CONFIRM_LIST"));
        assertEquals("10001005", confirmed.getJSONObject(0).getString("PERNR"));
        assertEquals("10001006", confirmed.getJSONObject(1).getString("PERNR"));

        // 王经理 has it now
        logIn("10001002");
        ListView next = openPendingToDos(3);
        assertEquals("定调薪审批-财务部", text(rowShowing(next, R.id.tv_request_note_value, "000000100001"), R.id.tv_theme));
    }

    @Test
    public void aRejectedWorkflowEndsAndShowsAsHandled() throws Exception {
        SapRegularApprovalActivity regular = openToDo(pending, "000000100007", SapRegularApprovalActivity.class);
        OfficeServerRule.waitFor(() -> "试用期满".equals(text(regular, R.id.tv_regular_reason)));
        ((EditText) regular.findViewById(R.id.et_approval_remark)).setText("考核材料不全");
        regular.findViewById(R.id.btn_cancel).performClick();
        assertEquals("是否确认拒绝该项审批?", dialogText());
        confirmDialog();
        waitForRequests(server, APPROVE, 1);

        JSONObject result = JSON.parseArray(server.server().last(APPROVE).param("params.IT_APP_RESULT")).getJSONObject(0);
        assertEquals("R", result.getString("ACTION"));
        JSONObject workflow = server.server().store().find("sap_workflows", "WF_INS_ID", "000000100007");
        assertEquals("3", workflow.getString("STATUS"));
        assertEquals("考核材料不全", workflow.getJSONArray("HISTORY").getJSONObject(0).getString("COMMENT_T"));
    }

    @Test
    public void theRecruitmentPickersSetTheSubGroupAndItsGradeThatTheApprovalSends() throws Exception {
        SapRecruitmentApprovalActivity recruitment = openToDo(pending, "000000100006", SapRecruitmentApprovalActivity.class);
        OfficeServerRule.waitFor(() -> "赵六".equals(text(recruitment, R.id.tv_employee_name))
                && server.server().requests("/mo/mo/getSearchHelp.gsp").size() == 1);
        OfficeServerRule.waitForReplies();
        assertEquals("3", server.server().last(DETAIL).param("params.flag"));

        recruitment.findViewById(R.id.tv_employee_sub_group).performClick();
        EmployeeSubGroupActivity subGroups = open(EmployeeSubGroupActivity.class);
        assertEquals("员工子组查询", text(subGroups, R.id.title_center_tv));
        ListView groups = subGroups.findViewById(R.id.lv_employee_sub_group_data);
        assertEquals(3, groups.getAdapter().getCount());
        assertEquals("分公司员工", text(row(groups, 1), R.id.tv_sub_group_name));
        groups.performItemClick(row(groups, 1), 1, 1);
        assertTrue(subGroups.isFinishing());
        assertEquals("分公司员工", text(recruitment, R.id.tv_employee_sub_group));
        assertEquals("经理级", text(recruitment, R.id.tv_manager_grade));

        // the grades offered next are those of 经理级 only
        recruitment.findViewById(R.id.tv_manager_sub_grade).performClick();
        EmployeeSubGroupActivity grades = open(EmployeeSubGroupActivity.class);
        assertEquals("层级子序列查询", text(grades, R.id.title_center_tv));
        ListView gradeList = grades.findViewById(R.id.lv_employee_sub_group_data);
        assertEquals(3, gradeList.getAdapter().getCount());
        gradeList.performItemClick(row(gradeList, 0), 0, 0);
        assertEquals("高级经理", text(recruitment, R.id.tv_manager_sub_grade));

        recruitment.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请勾选确认后提交! ", toast());
        ((CheckBox) recruitment.findViewById(R.id.cb_recruitment_confirm)).setChecked(true);
        recruitment.findViewById(R.id.btn_confirm).performClick();
        confirmDialog();
        waitForRequests(server, APPROVE, 1);

        JSONObject changes = JSON.parseObject(server.server().last(APPROVE).param("params.IS_WF0012"));
        assertEquals("12", changes.getString("PERSK"));
        assertEquals("M2", changes.getString("ZGLCJ"));
        assertEquals("M201", changes.getString("ZGCJZXL"));
        assertEquals("X", changes.getString("CONFIRM1"));
        // kept with the workflow, which now waits for the next approver
        JSONObject workflow = server.server().store().find("sap_workflows", "WF_INS_ID", "000000100006");
        assertEquals("M201", workflow.getJSONObject("DETAIL").getString("ZGCJZXL"));
        assertEquals(1, workflow.getIntValue("STEP"));
    }

    @Test
    public void aResignationShowsItsConfirmationsAsKeptAndSendsTheOnesTicked() throws Exception {
        ResignationActivity resignation = openToDo(pending, "000000100009", ResignationActivity.class);
        OfficeServerRule.waitFor(() -> "吴九-10001010".equals(text(resignation, R.id.tv_staff)));
        CheckBox employee = resignation.findViewById(R.id.cb_recruitment_confirm);
        CheckBox handover = resignation.findViewById(R.id.cb_resignation_confirm);
        assertEquals(View.VISIBLE, handover.getVisibility());
        assertEquals(View.GONE, resignation.findViewById(R.id.cb_resignation_confirm2).getVisibility());
        assertFalse("not confirmed yet", employee.isChecked());
        assertFalse(handover.isChecked());

        employee.setChecked(true);
        resignation.findViewById(R.id.btn_confirm).performClick();
        confirmDialog();
        waitForRequests(server, APPROVE, 1);
        JSONObject changes = JSON.parseObject(server.server().last(APPROVE).param("params.IS_WF0016"));
        assertEquals("X", changes.getString("CONFIRM1"));
        assertEquals("", changes.getString("CONFIRM2"));
        assertEquals("2026-12-31", changes.getString("LEAVEDATE"));
    }

    /** Each workflow number opens its own screen with its detail flag; the screen shows the workflow. */
    @Test
    public void everyToDoOpensTheScreenOfItsWorkflowNumber() throws Exception {
        Object[][] routes = {
                {"HR0003", FixedSalaryApprovalActivity.class, "1"}, {"HR0005", PayrollApprovalActivity.class, "1"},
                {"HR0006", SocialInsuranceAccumulationFundApprovalActivity.class, "1"},
                {"HR0009", HeadOfficePreparationAdjustmentApprovalActivity.class, "1"},
                {"HR0010", InstantAssessmentActivity.class, "1"}, {"HR0012", SapRecruitmentApprovalActivity.class, "3"},
                {"HR0013", SapRegularApprovalActivity.class, "1"}, {"HR0015", SapChangePositionApprovalActivity.class, "2"},
                {"HR0016", ResignationActivity.class, "5"}, {"HR0018", LaborContractRenewalActivity.class, "1"},
                {"HR0041", SecondmentExchangeExerciseApprovalActivity.class, "1"},
                {"HR0020", PleaseSellFakeActivity.class, "1"}, {"HR0021", PleaseSellFakeActivity.class, "1"},
                {"HR0022", PleaseSellFakeActivity.class, "1"}, {"HR0023", SapProcessActivity.class, "1"},
                {"HR0026", SapProcessActivity.class, "1"}};
        assertEquals(routes.length, pending.getAdapter().getCount());
        for (Object[] route : routes) {
            int position = position(route[0].toString());
            SapListBean.TodolistBean item = (SapListBean.TodolistBean) pending.getAdapter().getItem(position);
            row(pending, position).performClick();
            Intent started = nextStarted((Class<?>) route[1]);
            assertEquals("0", started.getStringExtra("type"));
            assertEquals(route[0] + " flag", route[2], started.getStringExtra("flag"));
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) route[1], started).setup().get();
            OfficeServerRule.waitFor(() -> item.getWF_INS_ID().equals(text(screen, R.id.tv_approval_application_number)));
        }
    }

    private int position(String wfNum) {
        for (int i = 0; i < pending.getAdapter().getCount(); i++) {
            if (wfNum.equals(((SapListBean.TodolistBean) pending.getAdapter().getItem(i)).getWF_NUM())) {
                return i;
            }
        }
        throw new AssertionError("no to-do " + wfNum);
    }
}
