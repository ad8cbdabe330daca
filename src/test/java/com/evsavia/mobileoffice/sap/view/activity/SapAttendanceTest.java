package com.evsavia.mobileoffice.sap.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.server.ServerRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evsavia.mobileoffice.Screens.toast;
import static com.evsavia.mobileoffice.sap.view.activity.SapScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Leave and attendance items, their write-off rows, and the employee and salary detail screens. */
@RunWith(RobolectricTestRunner.class)
public class SapAttendanceTest extends SapPendingToDos {

    @Test
    public void aPublicOutingShowsItsRowsAndIsApprovedThroughTheApproveService() throws Exception {
        PleaseSellFakeActivity outing = openToDo(pending, "000000100012", PleaseSellFakeActivity.class);
        OfficeServerRule.waitFor(() -> "刘洋".equals(text(outing, R.id.tv_check_name)));
        assertEquals("2026-12-08", text(outing, R.id.tv_outland_start_date));
        assertEquals("上海", text(outing, R.id.tv_outland_position));
        assertEquals(View.VISIBLE, outing.findViewById(R.id.tv_more).getVisibility());

        WriteOffActivity rows = tapAndOpen(outing.findViewById(R.id.tv_more), WriteOffActivity.class);
        assertEquals("公出信息", text(rows, R.id.title_center_tv));
        ListView list = rows.findViewById(R.id.lv_write_off);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("上海徐汇", text(row(list, 1), R.id.tv_public_place));

        ((EditText) outing.findViewById(R.id.et_check_mark)).setText("同意外出");
        outing.findViewById(R.id.btn_commit).performClick();
        assertEquals("是否提交内容", dialogText());
        confirmDialog();
        waitForRequests(server, APPROVE_SERVICE, 1);
        ServerRequest sent = server.server().last(APPROVE_SERVICE);
        assertEquals("10001001", sent.param("params.iv_pernr"));
        assertEquals("000000100012", sent.param("params.wf_ins_id"));
        assertEquals("A", sent.param("params.action"));
        assertEquals("同意外出", sent.param("params.comment"));
        assertEquals("审批成功", toast());
        assertTrue(outing.isFinishing());
        OfficeServerRule.waitFor(() -> pending.getAdapter().getCount() == 15);
    }

    @Test
    public void aMissedPunchListsItsWriteOffRows() throws Exception {
        PleaseSellFakeActivity punch = openToDo(pending, "000000100013", PleaseSellFakeActivity.class);
        OfficeServerRule.waitFor(() -> "上班忘打卡".equals(text(punch, R.id.tv_missingpunch_type)));
        assertEquals(View.GONE, punch.findViewById(R.id.ll_check_phone).getVisibility());

        WriteOffActivity rows = tapAndOpen(punch.findViewById(R.id.tv_more), WriteOffActivity.class);
        assertEquals("核销信息", text(rows, R.id.title_center_tv));
        ListView list = rows.findViewById(R.id.lv_write_off);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("上班忘打卡", text(row(list, 0), R.id.tv_write_off_kind));
        assertEquals("早班", text(row(list, 0), R.id.tv_shift));
    }

    @Test
    public void anAnnualLeaveShowsItsDaysAndTripAbroadAndIsRejected() throws Exception {
        SapProcessActivity leave = openToDo(pending, "000000100014", SapProcessActivity.class);
        OfficeServerRule.waitFor(() -> "年休假详情".equals(text(leave, R.id.title_center_tv)));
        assertEquals("年休假总额", text(leave, R.id.tv_tv_total_leave));
        assertEquals("2.5", text(leave, R.id.tv_working_day));
        assertEquals(R.id.rb_end_date_morning, ((RadioGroup) leave.findViewById(R.id.rg_end_date_half_day)).getCheckedRadioButtonId());
        assertTrue(((RadioButton) leave.findViewById(R.id.rb_leave_country_yes)).isChecked());
        assertEquals(View.VISIBLE, leave.findViewById(R.id.ll_layout_sap_process_departure_infprmation).getVisibility());
        assertEquals("日本", text(leave, R.id.et_destination));
        assertTrue(((CheckBox) leave.findViewById(R.id.cb_passport)).isChecked());
        assertFalse(leave.findViewById(R.id.et_destination).isEnabled());

        leave.findViewById(R.id.rb_check_disagree).performClick();
        ((EditText) leave.findViewById(R.id.et_check_mark)).setText("年底工作繁忙");
        leave.findViewById(R.id.btn_commit).performClick();
        confirmDialog();
        waitForRequests(server, APPROVE_SERVICE, 1);
        assertEquals("R", server.server().last(APPROVE_SERVICE).param("params.action"));
        assertEquals("3", server.server().store().find("sap_workflows", "WF_INS_ID", "000000100014").getString("STATUS"));
        assertTrue(leave.isFinishing());
    }

    @Test
    public void theSalaryAndInsuranceRowsOpenTheirDetailScreens() throws Exception {
        FixedSalaryApprovalActivity salary = openToDo(pending, "000000100001", FixedSalaryApprovalActivity.class);
        ListView employees = salary.findViewById(R.id.lv_employee_fixed_salary_approval);
        OfficeServerRule.waitFor(() -> employees.getAdapter().getCount() == 2);
        assertEquals("调薪审批", text(salary, R.id.title_center_tv));
        View first = row(employees, 0);
        assertEquals("现部门", text(first, R.id.item_department));
        assertEquals("高级会计", text(first, R.id.item_post_value));

        FixedSalaryDetailsActivity details = tapAndOpen(first, FixedSalaryDetailsActivity.class);
        assertEquals("刘洋", text(details, R.id.tv_name));
        assertEquals("35", text(details, R.id.tv_age));
        assertEquals("12,000", text(details, R.id.tv_fixed_salary_amount));
        assertEquals("10,000", text(details, R.id.tv_original_fixed_salary_amount));
        assertEquals(View.GONE, details.findViewById(R.id.rl_trial_period_discount_rate).getVisibility());

        SocialInsuranceAccumulationFundApprovalActivity insurance = tapAndOpen(
                rowShowing(pending, R.id.tv_request_note_value, "000000100003"), SocialInsuranceAccumulationFundApprovalActivity.class);
        ListView items = insurance.findViewById(R.id.lv_siaf_data);
        OfficeServerRule.waitFor(() -> items.getAdapter().getCount() == 2);
        SapEmployeeDetailActivity employee = tapAndOpen(row(items, 1), SapEmployeeDetailActivity.class);
        assertEquals("住房公积金", text(employee, R.id.tv_insurance_type));
        assertEquals("16", text(employee, R.id.tv_rate_1));
    }

    @Test
    public void aSalaryAdjustmentShowsTheOriginalWorkInfoBesideTheNewOne() throws Exception {
        FixedSalaryApprovalActivity salary = openToDo(pending, "000000100001", FixedSalaryApprovalActivity.class);
        ListView employees = salary.findViewById(R.id.lv_employee_fixed_salary_approval);
        OfficeServerRule.waitFor(() -> employees.getAdapter().getCount() == 2);
        FixedSalaryDetailsActivity details = tapAndOpen(row(employees, 1), FixedSalaryDetailsActivity.class);
        assertEquals("主管", text(details, R.id.tv_original_title_level));
        assertEquals("经理", text(details, R.id.tv_title_level));
        assertEquals("人力资源部", text(details, R.id.tv_original_department));
        assertEquals("财务部", text(details, R.id.tv_department));
        assertEquals("专员", text(details, R.id.tv_original_post));
        assertEquals("会计", text(details, R.id.tv_post));
        assertEquals("主管级", text(details, R.id.tv_original_title));
        assertEquals("经理级", text(details, R.id.tv_title));
    }
}
