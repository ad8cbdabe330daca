package com.evsavia.mobileoffice.complaint.view.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.server.ServerRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static com.evsavia.mobileoffice.Screens.toast;
import static com.evsavia.mobileoffice.complaint.ComplaintScreens.click;
import static com.evsavia.mobileoffice.complaint.ComplaintScreens.column;
import static com.evsavia.mobileoffice.complaint.ComplaintScreens.complaint;
import static com.evsavia.mobileoffice.complaint.ComplaintScreens.list;
import static com.evsavia.mobileoffice.complaint.ComplaintScreens.numbers;
import static com.evsavia.mobileoffice.complaint.ComplaintScreens.openList;
import static com.evsavia.mobileoffice.complaint.ComplaintScreens.pick;
import static com.evsavia.mobileoffice.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Handling a case (审核审批) from its detail: deal types, handler, countersign, draft, submit. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintCommitActivityTest {
    @Rule
    public WorkScreens screens = new WorkScreens();

    private ComplaintListActivity cases;
    private ComplaintDetailActivity detail;

    /** The handling screen of the to-do case complid of the role at position role, its deal types loaded. */
    private ComplaintCommitActivity handle(int role, String complid) throws Exception {
        cases = openList(screens, role);
        ListView toDo = list(cases, 0);
        waitFor(() -> numbers(toDo).contains(complid));
        click(toDo, numbers(toDo).indexOf(complid));
        detail = screens.openStarted(cases, ComplaintDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.ll_complaint_detail_botton).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.tv_complaint_to_commit).performClick();
        ComplaintCommitActivity commit = screens.openStarted(detail, ComplaintCommitActivity.class);
        loaded();
        return commit;
    }

    /** Waits until the request the screen made is answered (its loading dialog gone). */
    private static void loaded() throws Exception {
        waitFor(() -> !(Screens.dialog() instanceof ProgressDialog));
    }

    /** Picks the deal type at position in the type picker. */
    private static void dealType(ComplaintCommitActivity commit, int position) throws Exception {
        commit.findViewById(R.id.tv_complaint_commit_process_type).performClick();
        pick(position);
        loaded();
    }

    private static void opinion(ComplaintCommitActivity commit, String text) {
        ((EditText) commit.findViewById(R.id.et_commit_content)).setText(text);
    }

    @Test
    public void aCaseIsSentOnToTheHandlerPickedAndTheListsFollow() throws Exception {
        ComplaintCommitActivity commit = handle(0, "86392019100001");
        assertEquals("审核审批", text(commit, R.id.title_center_tv));
        ServerRequest types = screens.server().last("/mo/mo/getComplApproveImpl.gsp");
        assertEquals("8647", types.param("orgcode"));
        assertEquals("C1001", types.param("userid"));
        assertEquals("86392019100001", types.param("complid"));
        assertEquals("2", types.param("sheetstatus"));
        assertEquals(View.VISIBLE, commit.findViewById(R.id.ll_complaint_commit_isSendMail).getVisibility());

        dealType(commit, 2);
        assertEquals("提交上级审批", text(commit, R.id.tv_complaint_commit_process_type));
        ServerRequest handlers = screens.server().last("/mo/mo/yuangongxinxi.gsp");
        assertEquals("2", handlers.param("dealvalue"));
        assertEquals("KF01", handlers.param("depcode"));
        commit.findViewById(R.id.tv_complaint_commit_employee_info).performClick();
        pick(0);
        assertEquals("您选择的当前处理人为：李华", toast());
        assertEquals("李华", text(commit, R.id.tv_complaint_commit_employee_info));
        commit.findViewById(R.id.rb_complaint_commit_sendmail_false).performClick();
        opinion(commit, "情况属实，请主管审批");
        commit.findViewById(R.id.tv_complaint_commit).performClick();

        waitFor(commit::isFinishing);
        assertEquals("信息提交成功", toast());
        ServerRequest sent = screens.server().last("/mo/mo/getComplSubmit.gsp");
        assertEquals("8647", sent.param("params.orgCode"));
        assertEquals("C1001", sent.param("params.userName"));
        assertEquals("86392019100001", sent.param("params.complId"));
        assertEquals("情况属实，请主管审批", sent.param("params.content"));
        assertEquals("2", sent.param("params.status"));
        assertEquals("提交上级审批", sent.param("params.dealName"));
        assertEquals("李华", sent.param("params.dealUserName"));
        assertEquals("C2001", sent.param("params.dealUserId"));
        assertEquals("0", sent.param("params.isMail"));
        assertEquals("tsxt002", sent.param("opNameCode"));
        assertEquals("10001001", sent.param("userCode"));
        assertNull(sent.param("params.complSign"));
        assertEquals(Collections.singletonList("C2001"), complaint(screens.server(), "86392019100001").getJSONArray("todo"));

        // the detail can no longer be handled, and the case moves from the to-do list to the done list
        assertEquals(View.GONE, detail.findViewById(R.id.tv_complaint_to_commit).getVisibility());
        waitFor(() -> !numbers(list(cases, 0)).contains("86392019100001")
                && numbers(list(cases, 1)).contains("86392019100001"));
    }

    @Test
    public void aCaseIsSentToCountersignByTheDepartmentsStationsAndUsersPicked() throws Exception {
        ComplaintCommitActivity commit = handle(0, "86392019100001");
        dealType(commit, 3);
        assertEquals("提交会签", text(commit, R.id.tv_complaint_commit_process_type));
        assertEquals(View.VISIBLE, commit.findViewById(R.id.ll_complaint_commit_institution_area).getVisibility());
        assertEquals(View.GONE, commit.findViewById(R.id.ll_complaint_commit_employee_info).getVisibility());
        ServerRequest departments = screens.server().last("/mo/mo/huiqianbumen.gsp");
        assertEquals("KF01", departments.param("deptcode"));
        ListView all = (ListView) commit.findViewById(R.id.lv_complaint_commit_hq_department);
        assertEquals(Arrays.asList("个险营销部", "合规部", "财务部"), column(all, R.id.cb_item_hq_dep));

        // two departments checked, a third checked and unchecked again
        click(all, 0);
        click(all, 2);
        click(all, 1);
        click(all, 2);
        ListView checked = (ListView) commit.findViewById(R.id.lv_complaint_commit_department_checked);
        assertEquals(Arrays.asList("个险营销部:", "合规部:"), column(checked, R.id.tv_comp_hq_dp_nmae));
        assertEquals(Arrays.asList("请选择", "请选择"), column(checked, R.id.tv_comp_hq_dp_emp_nmae));

        // each department's station and user
        click(checked, 0);
        loaded();
        assertEquals("YX03", screens.server().last("/mo/mo/getHuiqianUser.gsp").param("params.deptCode"));
        pick(0, 0);
        click(checked, 1);
        loaded();
        pick(0, 0);
        assertEquals(Arrays.asList("营销经理\t王芳", "合规经理\t刘洋"), column(checked, R.id.tv_comp_hq_dp_emp_nmae));
        // a department asked once is not asked again
        click(checked, 0);
        pick(1, 0);
        assertEquals("营销专员\t赵强", column(checked, R.id.tv_comp_hq_dp_emp_nmae).get(0));
        assertEquals(2, screens.server().requests("/mo/mo/getHuiqianUser.gsp").size());

        opinion(commit, "请营销部、合规部会签");
        commit.findViewById(R.id.tv_complaint_commit).performClick();
        waitFor(commit::isFinishing);
        ServerRequest sent = screens.server().last("/mo/mo/getComplSubmit.gsp");
        assertEquals("10", sent.param("params.dealValue"));
        assertEquals("YX03-C3002|HG02-C4001", sent.param("params.complSign"));
        assertEquals("", sent.param("params.dealUserId"));
        JSONObject countersigned = complaint(screens.server(), "86392019100001");
        assertEquals("3", countersigned.getString("sheet_status"));
        assertEquals(Arrays.asList("C3002", "C4001"), countersigned.getJSONArray("todo"));
    }

    @Test
    public void anOpinionIsSavedAsADraftAndShownWithTheCase() throws Exception {
        ComplaintCommitActivity commit = handle(0, "86392019100001");
        opinion(commit, "初步意见：同意退保");
        commit.findViewById(R.id.tv_complaint_save).performClick();

        waitFor(() -> "信息保存成功".equals(toast()));
        ServerRequest saved = screens.server().last("/mo/mo/insertSave.gsp");
        assertEquals("C1001", saved.param("params.userName"));
        assertEquals("86392019100001", saved.param("params.complId"));
        assertEquals("初步意见：同意退保", saved.param("params.content"));
        assertEquals("2", saved.param("params.status"));
        assertEquals("tsxt001", saved.param("opNameCode"));
        assertEquals("86392019100001", saved.param("markSingleNumber"));
        assertEquals("", text(commit, R.id.et_commit_content));
        assertFalse(commit.isFinishing());

        // the detail behind reloads: the draft is among the opinions, the case still to be handled
        waitFor(() -> screens.server().requests("/mo/mo/complainDetail.gsp").size() == 2);
        waitFor(() -> column((ListView) ComplaintDetailActivityTest.page(detail, 2).findViewById(R.id.lv_deal_list),
                R.id.item_compl_process_remark).contains("暂存"));
        View page = ComplaintDetailActivityTest.page(detail, 2);
        assertEquals("初步意见：同意退保", column((ListView) page.findViewById(R.id.lv_deal_list), R.id.item_compl_process_content).get(2));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_complaint_to_commit).getVisibility());
    }

    @Test
    public void anEmptyOpinionOrNoDealTypeIsRefused() throws Exception {
        ComplaintCommitActivity commit = handle(0, "86392019100001");

        commit.findViewById(R.id.tv_complaint_save).performClick();
        assertEquals("请填写处理意见！", toast());
        opinion(commit, "   ");
        commit.findViewById(R.id.tv_complaint_commit).performClick();
        assertEquals("请填写处理意见！", toast());
        opinion(commit, "同意");
        commit.findViewById(R.id.tv_complaint_commit).performClick();
        assertEquals("请选择审批方式", toast());

        assertTrue(screens.server().requests("/mo/mo/insertSave.gsp").isEmpty());
        assertTrue(screens.server().requests("/mo/mo/getComplSubmit.gsp").isEmpty());
    }

    @Test
    public void aTypeThatGoesToAHandlerIsRefusedWithoutOne() throws Exception {
        ComplaintCommitActivity commit = handle(0, "86392019100001");
        dealType(commit, 2);
        opinion(commit, "同意");
        commit.findViewById(R.id.tv_complaint_commit).performClick();

        waitFor(() -> "信息提交失败".equals(toast()));
        assertFalse(commit.isFinishing());
        assertEquals(Collections.singletonList("C1001"), complaint(screens.server(), "86392019100001").getJSONArray("todo"));
    }

    @Test
    public void aHandlerPickedUnderAnotherTypeIsNotSentWithAnApproval() throws Exception {
        ComplaintCommitActivity commit = handle(0, "86392019100001");
        dealType(commit, 2);
        commit.findViewById(R.id.tv_complaint_commit_employee_info).performClick();
        pick(0);
        dealType(commit, 0);
        assertEquals("审批通过", text(commit, R.id.tv_complaint_commit_process_type));
        opinion(commit, "同意");
        commit.findViewById(R.id.tv_complaint_commit).performClick();

        waitFor(commit::isFinishing);
        assertEquals("", screens.server().last("/mo/mo/getComplSubmit.gsp").param("params.dealUserId"));
        // approved: closed, not handed on to the handler picked before
        assertEquals("9", complaint(screens.server(), "86392019100001").getString("sheet_status"));
    }

    @Test
    public void theClosingReviewHasItsTwoOwnTypes() throws Exception {
        ComplaintCommitActivity commit = handle(0, "86392019100003");
        assertTrue(screens.server().requests("/mo/mo/getComplApproveImpl.gsp").isEmpty());
        assertEquals(View.GONE, commit.findViewById(R.id.ll_complaint_commit_isSendMail).getVisibility());
        assertEquals(View.GONE, commit.findViewById(R.id.ll_complaint_commit_employee_info).getVisibility());

        dealType(commit, 1);
        assertEquals("同意结案", text(commit, R.id.tv_complaint_commit_process_type));
        opinion(commit, "同意结案");
        commit.findViewById(R.id.tv_complaint_commit).performClick();

        waitFor(commit::isFinishing);
        assertEquals("2", screens.server().last("/mo/mo/getComplSubmit.gsp").param("params.dealValue"));
        JSONObject closed = complaint(screens.server(), "86392019100003");
        assertEquals("9", closed.getString("sheet_status"));
        assertTrue(closed.getJSONArray("todo").isEmpty());
        JSONArray flow = closed.getJSONArray("flow");
        assertEquals("结案", flow.getJSONObject(flow.size() - 1).getString("det_name"));
    }

    @Test
    public void theLastCountersignerHandsTheCaseBack() throws Exception {
        ComplaintCommitActivity commit = handle(0, "86392019100002");
        assertEquals("投诉会签", text(commit, R.id.title_center_tv));
        assertEquals(View.GONE, commit.findViewById(R.id.ll_complaint_commit_isSendMail).getVisibility());

        dealType(commit, 0);
        assertEquals(View.GONE, commit.findViewById(R.id.ll_complaint_commit_institution_area).getVisibility());
        assertTrue(screens.server().requests("/mo/mo/huiqianbumen.gsp").isEmpty());
        opinion(commit, "无异议");
        commit.findViewById(R.id.tv_complaint_commit).performClick();

        waitFor(commit::isFinishing);
        JSONObject back = complaint(screens.server(), "86392019100002");
        assertEquals("2", back.getString("sheet_status"));
        assertEquals(Collections.singletonList("C2001"), back.getJSONArray("todo"));
    }

    @Test
    public void theHeadOfficeIsOfferedNoMail() throws Exception {
        ComplaintCommitActivity commit = handle(1, "86002019100009");

        assertEquals(View.GONE, commit.findViewById(R.id.ll_complaint_commit_isSendMail).getVisibility());
        assertEquals("86", screens.server().last("/mo/mo/getComplApproveImpl.gsp").param("orgcode"));
    }
}
