package com.evsavia.mobileoffice.performance.view.activity;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.dialog.KeyboardPopupWindow;
import com.evsavia.mobileoffice.performance.PerformanceScreens;
import com.evsavia.mobileoffice.performance.adapter.PerformanceEmployeesInfoPagerAdapter;
import com.evsavia.mobileoffice.performance.beans.EvaluationReviewHeadOfficeApprovalBean.SubordinateListBean;
import com.evsavia.mobileoffice.performance.beans.OtherLeaderReviewResultListBean;
import com.evsavia.mobileoffice.performance.beans.PerformanceEmployeeInfoBean.EmployeeSummaryDetailListBean;
import com.evsavia.mobileoffice.server.ServerRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static com.evsavia.mobileoffice.performance.PerformanceScreens.dialog;
import static com.evsavia.mobileoffice.performance.PerformanceScreens.keyIn;
import static com.evsavia.mobileoffice.performance.PerformanceScreens.names;
import static com.evsavia.mobileoffice.performance.PerformanceScreens.person;
import static com.evsavia.mobileoffice.performance.PerformanceScreens.rows;
import static com.evsavia.mobileoffice.Screens.text;
import static com.evsavia.mobileoffice.Screens.toast;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reviewing an assessment from the pending list: the reminder step, the review screen of its type, approval. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentReviewTest {
    private static final String LIST = "/mo/mo/getWaitAndCheckList.gsp";
    private static final String DETAIL = "/mo/mo/getAssessmentDetail.gsp";
    private static final String APPROVE = "/mo/mo/approve.gsp";

    @Rule
    public PerformanceScreens screens = new PerformanceScreens();

    private ListView assessments;

    @Before
    public void openPendingList() throws Exception {
        PerformanceWaitAndCheckListActivity list = screens.openTile(R.id.ll_performance_dspsx, PerformanceWaitAndCheckListActivity.class);
        assessments = list.findViewById(R.id.lv_performance_wait_check_list);
        waitFor(() -> assessments.getAdapter() != null);
    }

    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private List<String> kinds() {
        List<String> kinds = new ArrayList<>();
        for (View row : rows(assessments)) {
            kinds.add(text(row, R.id.tv_performance_plan));
        }
        return kinds;
    }

    /** After an approval the list asks again; waits for that answer. */
    private void awaitListReload(int before) throws Exception {
        waitFor(() -> screens.server().requests(LIST).size() > before);
        screens.settle();
    }

    @Test
    public void theReminderComesFirstThenThePlanIsApprovedAndLeavesThePendingList() throws Exception {
        person(assessments, "绩效计划", "陈静").performClick();
        KindlyReminderActivity reminder = screens.openStarted(KindlyReminderActivity.class);
        assertTrue(shown(reminder, R.id.tv_kindly_reminder).contains("请先核对部门组织绩效和岗位说明书"));
        // not to be reminded again of this assessment
        reminder.findViewById(R.id.cb_reminder).performClick();
        int lists = screens.server().requests(LIST).size();
        reminder.findViewById(R.id.btn_confirm).performClick();
        waitFor(reminder::isFinishing);
        ServerRequest remind = screens.server().last("/mo/mo/reminder.gsp");
        assertEquals("10001001", remind.param("empNo"));
        assertEquals("101", remind.param("assessmentId"));
        assertEquals("0", remind.param("remindType"));
        assertEquals("设置成功，该考核不再提醒", toast());

        PerformancePlanActivity plan = screens.openStarted(PerformancePlanActivity.class);
        screens.settle();
        ServerRequest detail = screens.server().last(DETAIL);
        assertEquals("10111", detail.param("params.processDetailId"));
        assertEquals("1020", detail.param("params.orgNo"));
        assertEquals("false", detail.param("params.isMine"));
        assertEquals("绩效计划审核", shown(plan, R.id.title_center_tv));
        assertEquals("陈静", shown(plan, R.id.tv_auditee));
        assertEquals("工程师开发处", shown(plan, R.id.tv_auditee_department));
        assertEquals("测试用户", shown(plan, R.id.tv_auditor));

        // an approval needs an evaluation
        plan.findViewById(R.id.tv_performance_confirm).performClick();
        dialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("请填写评价", toast());
        assertNull(screens.server().last(APPROVE));

        plan.findViewById(R.id.tv_performance_confirm).performClick();
        ((EditText) dialog().findViewById(R.id.et_comment)).setText("计划与部门目标一致");
        dialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> screens.server().last(APPROVE) != null);
        screens.settle();
        ServerRequest approve = screens.server().last(APPROVE);
        assertEquals("POST", approve.method);
        assertEquals("10001001", approve.param("userCode"));
        assertEquals("101", approve.param("markSingleNumber"));
        assertEquals("jxxt003", approve.param("opNameCode"));
        JSONObject review = JSON.parseObject(approve.param("jsondata"));
        assertEquals("10111", review.getString("ProcessDetailId"));
        assertEquals("1", review.getString("AuditOpinion"));
        assertEquals("计划与部门目标一致", review.getString("EvaluateDesc"));
        assertEquals("10001006", review.getString("EmployeeEmpNo"));
        assertEquals("审批提交完成！", ((TextView) dialog().findViewById(R.id.tv_dialog_content)).getText().toString());
        dialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(plan.isFinishing());

        // the list asked again: 陈静's plan is done, 周磊's now opens without the reminder
        awaitListReload(lists);
        assertEquals(asList("周磊"), names(assessments, "绩效计划"));
        person(assessments, "绩效计划", "周磊").performClick();
        screens.openStarted(PerformancePlanActivity.class);
    }

    @Test
    public void eachTypeOpensItsOwnReviewScreenForTheProcess() throws Exception {
        Object[][] kinds = {
                {"阶段总结", StageSummaryActivity.class, "阶段总结审核", "10211"},
                {"部门组织绩效", SubordinateAssessmentScoreAdjustmentActivity.class, "部门组织考核审核", "10511"},
                {"计划总结同步", PlanSummarySynchronizationReviewActivity.class, "计划总结同步审核", "10611"},
                {"挂职人员考核", OnJobAssessmentSummaryReviewActivity.class, "挂职人员审核", "10711"},
                {"计划评估同步", PlanEvaluationSynchronousReviewActivity.class, "计划评估同步审核", "10811"},
                {"附件考核", AttachmentAssessmentReviewActivity.class, "附件考核审核", "10911"},
                {"制定计划挂职考核", OnJobPlanReviewActivity.class, "制定计划挂职审核", "11011"}};
        for (Object[] kind : kinds) {
            String name = kind[0].equals("部门组织绩效") ? "王芳" : "陈静";
            int details = screens.server().requests(DETAIL).size();
            person(assessments, (String) kind[0], name).performClick();
            @SuppressWarnings("unchecked")
            Activity review = screens.openStarted((Class<? extends Activity>) kind[1]);
            waitFor(() -> screens.server().requests(DETAIL).size() > details);
            screens.settle();
            assertEquals(kind[2], shown(review, R.id.title_center_tv));
            assertEquals(kind[3], screens.server().last(DETAIL).param("params.processDetailId"));
            if (review.findViewById(R.id.tv_auditee) != null) {
                assertEquals(name, shown(review, R.id.tv_auditee));
            }
            assertFalse((String) kind[0], review.isFinishing());
        }

        // the interview shows its result; plan and evaluation first show their reminder
        person(assessments, "绩效面谈", "陈静").performClick();
        assertEquals(PerformanceInterviewActivity.class.getName(), PerformanceScreens.started().getComponent().getClassName());
        person(assessments, "绩效计划", "周磊").performClick();
        assertEquals(KindlyReminderActivity.class.getName(), PerformanceScreens.started().getComponent().getClassName());
        person(assessments, "绩效评估", "陈静").performClick();
        KindlyReminderActivity reminder = screens.openStarted(KindlyReminderActivity.class);
        reminder.findViewById(R.id.btn_confirm).performClick();
        PerformanceEvaluationReviewAcitvity evaluation = screens.openStarted(PerformanceEvaluationReviewAcitvity.class);
        screens.settle();
        assertEquals("绩效评估审核", shown(evaluation, R.id.title_center_tv));
        assertEquals("10311", screens.server().last(DETAIL).param("params.processDetailId"));
        // no "don't remind me" was ticked
        assertNull(screens.server().last("/mo/mo/reminder.gsp"));
    }

    @Test
    public void anEvaluationIsSubmittedOnlyWithTheOtherEmployeesOfTheOfficeReviewed() throws Exception {
        person(assessments, "绩效评估", "陈静").performClick();
        screens.openStarted(KindlyReminderActivity.class).findViewById(R.id.btn_confirm).performClick();
        PerformanceEvaluationReviewAcitvity evaluation = screens.openStarted(PerformanceEvaluationReviewAcitvity.class);
        screens.settle();
        assertEquals("个人考核等级：B+", shown(evaluation, R.id.tv_performance_result_level));
        assertEquals(View.VISIBLE, evaluation.findViewById(R.id.ll_realtime_assessment).getVisibility());
        assertEquals(View.VISIBLE, evaluation.findViewById(R.id.ll_review).getVisibility());
        assertEquals("请对开发处其他员工进行审核评价：", shown(evaluation, R.id.tv_check_employees_desc));

        evaluation.findViewById(R.id.tv_performance_do_score).performClick();
        keyIn("88");
        assertEquals("88.0", shown(evaluation, R.id.tv_performance_do_score));
        evaluation.findViewById(R.id.tv_performance_confirm).performClick();
        assertEquals("请对其他员工审核", toast());

        // the office's other employee, scored in the staff screen
        evaluation.findViewById(R.id.tv_review).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(evaluation).getNextStartedActivityForResult();
        assertEquals(1001, forResult.requestCode);
        PerformanceEmployeeActivity staff = screens.open(PerformanceEmployeeActivity.class, forResult.intent);
        screens.settle();
        ServerRequest staffRequest = screens.server().last("/mo/mo/getStaffDetail.gsp");
        assertEquals("103", staffRequest.param("AssessmentId"));
        assertEquals("10001006", staffRequest.param("SubEmpNO"));
        assertEquals("10001001", staffRequest.param("reviewerEmpNo"));
        ListView employees = staff.findViewById(R.id.lv_performance_employee_list);
        List<View> rows = rows(employees);
        assertEquals(1, rows.size());
        View zhou = rows.get(0);
        assertEquals("被审核人：周磊", text(zhou, R.id.tv_user_name));
        assertEquals("开发处", shown(staff, R.id.tv_performance_department));
        staff.findViewById(R.id.tv_performance_confirm).performClick();
        assertEquals("请完成评分再提交！", toast());
        zhou.findViewById(R.id.tv_performance_do_score).performClick();
        keyIn("90");
        for (int id : new int[]{R.id.et_performance_do_evaluateDesc, R.id.et_performance_do_suggestDesc}) {
            EditText edit = zhou.findViewById(id);
            edit.setText(id == R.id.et_performance_do_evaluateDesc ? "配合积极" : "加强文档");
            edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        staff.findViewById(R.id.tv_performance_confirm).performClick();
        assertTrue(staff.isFinishing());
        assertEquals(1001, shadowOf(staff).getResultCode());
        shadowOf(evaluation).receiveResult(forResult.intent, 1001, shadowOf(staff).getResultIntent());

        int lists = screens.server().requests(LIST).size();
        evaluation.findViewById(R.id.tv_performance_confirm).performClick();
        ((EditText) dialog().findViewById(R.id.et_comment)).setText("年度目标全部达成");
        ((EditText) dialog().findViewById(R.id.et_suggested_reinforcement)).setText("提升架构能力");
        dialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> screens.server().last(APPROVE) != null);
        ServerRequest approve = screens.server().last(APPROVE);
        assertEquals("true", approve.param("IsSubmit"));
        JSONObject review = JSON.parseObject(approve.param("jsondata"));
        assertEquals("88.0", review.getString("TotalScore"));
        assertEquals("提升架构能力", review.getString("SuggestDesc"));
        JSONObject other = review.getJSONArray("SubordinateList").getJSONObject(0);
        assertEquals("10001007", other.getString("EmployeeEmpNo"));
        assertEquals("90.0", other.getString("TotalScore"));
        assertEquals("配合积极", other.getString("EvaluateDesc"));

        // both evaluations are done
        awaitListReload(lists);
        assertFalse(kinds().contains("绩效评估"));
    }

    @Test
    public void aProcessHandledElsewhereIsReportedAndTheScreenStaysConsistent() throws Exception {
        // approved on another device after the list was loaded
        StageSummaryActivity summary = openSummary();
        screens.server().store().find("performance_assessments", "AssessmentId", "102")
                .getJSONArray("Rows").getJSONObject(0).put("Done", true);
        summary.findViewById(R.id.tv_performance_confirm).performClick();
        ((EditText) dialog().findViewById(R.id.et_comment)).setText("已阅");
        dialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> screens.server().last(APPROVE) != null);
        screens.settle();
        assertEquals("数据处理失败", toast());
        assertFalse(summary.isFinishing());

        // withdrawn: the review screen cannot load it and closes
        screens.server().store().find("performance_assessments", "AssessmentId", "102").getJSONArray("Rows").clear();
        int details = screens.server().requests(DETAIL).size();
        StageSummaryActivity gone = openSummary();
        waitFor(() -> screens.server().requests(DETAIL).size() > details);
        screens.settle();
        assertEquals("获取详情信息失败", toast());
        assertTrue(gone.isFinishing());
    }

    @Test
    public void theReviewPageOfTheSecondOfTwoEmployeesLoadsAndKeepsHisOwnScore() throws Exception {
        EmployeeSummaryDetailListBean zhou = new EmployeeSummaryDetailListBean();
        EmployeeSummaryDetailListBean.SubordinatePeopleBean person = new EmployeeSummaryDetailListBean.SubordinatePeopleBean();
        person.setEmpNo("10001007");
        person.setUserName("周磊");
        zhou.setSubordinatePeople(person);
        zhou.setOtherLeaderReviewResultList(asList(new OtherLeaderReviewResultListBean(1, "王强", "10001002", "配合积极", "", "85", 1, 2, "")));
        List<SubordinateListBean> entered = new ArrayList<>();
        List<SubordinateListBean> kept = new ArrayList<>();
        for (String[] employee : new String[][]{{"10001006", "80"}, {"10001007", "90"}}) {
            SubordinateListBean row = new SubordinateListBean();
            row.setEmployeeEmpNo(employee[0]);
            entered.add(row);
            SubordinateListBean local = new SubordinateListBean();
            local.setEmployeeEmpNo(employee[0]);
            local.setTotalScore(employee[1]);
            kept.add(local);
        }
        PerformanceEmployeesInfoPagerAdapter pages = new PerformanceEmployeesInfoPagerAdapter((Activity) assessments.getContext());
        pages.setData(4, zhou, "3", "1", "6", entered, kept);

        View review = (View) pages.instantiateItem(new FrameLayout(assessments.getContext()), 3);
        EditText score = review.findViewById(R.id.et_performance_do_score);
        assertEquals("90", score.getText().toString());
        score.setText("95");
        assertEquals("95", entered.get(1).getTotalScore());
        assertNull(entered.get(0).getTotalScore());
    }

    @Test
    public void aReviewDialogOpenedAsNotAgreedShowsAndReportsBack() {
        Activity list = (Activity) assessments.getContext();
        Opinions opinions = new Opinions();
        CommonDialog.showRatingTipsDialog(list, false, "", "", false, opinions);
        assertTrue(((RadioButton) dialog().findViewById(R.id.rb_back)).isChecked());
        dialog().findViewById(R.id.tv_confirm).performClick();
        CommonDialog.showRatingTipsDialog(list, false, false, true, "", "", opinions);
        dialog().findViewById(R.id.tv_confirm).performClick();
        CommonDialog.showRatingTipsDialog(list, false, true, false, true, "", "", true, false, opinions);
        dialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(asList("2", "2", "2"), opinions.results);
    }

    @Test
    public void theUnlimitedNumberPadGivesBackALongNumberWithEveryDigit() {
        Activity list = (Activity) assessments.getContext();
        TextView target = new TextView(list);
        new KeyboardPopupWindow(list, list.getWindow().getDecorView(), false, false).setTextViewPopupWindow(target);
        keyIn("123456789");
        assertEquals("123456789.0", target.getText().toString());
    }

    /** The opinions the review dialogs report on confirm. */
    private static class Opinions implements CommonDialog.PerformanceDialogClickListener, CommonDialog.PerformanceDialogConfirmClickListener {
        final List<String> results = new ArrayList<>();

        @Override
        public void setCancel() {
        }

        @Override
        public void setConfirm(String result, String comment, String suggestedReinforcement) {
            results.add(result);
        }

        @Override
        public void setSave(String result, String comment, String suggestedReinforcement) {
        }
    }

    private StageSummaryActivity openSummary() throws Exception {
        person(assessments, "阶段总结", "陈静").performClick();
        StageSummaryActivity summary = screens.openStarted(StageSummaryActivity.class);
        screens.settle();
        return summary;
    }
}
