package com.evsavia.mobileoffice.sap.view.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.sap.beans.SapListBean;
import com.evsavia.mobileoffice.server.ServerRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evsavia.mobileoffice.Screens.toast;
import static com.evsavia.mobileoffice.sap.view.activity.SapScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My to-dos: the pending list with batch approval, the handled list, my processes, the leave filter and search. */
@RunWith(RobolectricTestRunner.class)
public class SapToDoTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    @Before
    public void testuser() {
        logIn("10001001");
    }

    @Test
    public void theWorkTabOpensSelfServiceWithTheNumberOfPendingToDos() throws Exception {
        SapMainActivity main = openSapMain();

        Intent started = main.getIntent();
        assertEquals(16, started.getIntExtra("mSapDoNumber", 0));
        assertEquals("A", server.server().last(TO_DO).param("params.IV_MODE"));
        assertEquals("员工自助", text(main, R.id.title_center_tv));
    }

    @Test
    public void batchApprovalSendsEverySelectableToDoAndLeavesTheOthers() throws Exception {
        ListView list = openPendingToDos(16);
        ServerRequest asked = requests(server, TO_DO, "params.IV_MODE", "A").get(0);
        assertEquals("365", asked.param("params.IV_DAYS"));
        assertEquals("10001001", asked.param("params.IV_PERNR"));

        View page = list.getRootView();
        page.findViewById(R.id.ll_all_item_choose).performClick();
        page.findViewById(R.id.tv_batch_agreement).performClick();
        // 职位调动, 招聘入职, 社保公积金 and 离职审批 are approved one by one
        assertEquals("是否确认同意该12项审批?", dialogText());
        confirmDialog();
        waitForRequests(server, TO_DO, 3);

        ServerRequest sent = server.server().last(APPROVE);
        assertEquals("M", sent.param("params.IV_TYPE"));
        JSONArray items = JSON.parseArray(sent.param("params.IT_APP_RESULT"));
        assertEquals(12, items.size());
        assertEquals("A", items.getJSONObject(0).getString("ACTION"));
        assertEquals("您已经同意了该批量审批单", dialogText());
        OfficeServerRule.waitFor(() -> list.getAdapter().getCount() == 4);
        assertTrue(text(row(list, 0), R.id.tv_theme).startsWith("社保公积金"));
    }

    @Test
    public void handledItemsHaveTheirTabAndTheListsFilterToLeaveAndSearch() throws Exception {
        SapWaitCheckActivity toDos = tapAndOpen(openSapMain().findViewById(R.id.ll_wait_check), SapWaitCheckActivity.class);
        ListView pending = pendingList(toDos, 0);
        ListView handled = pendingList(toDos, 1);
        OfficeServerRule.waitFor(() -> pending.getAdapter().getCount() == 16 && handled.getAdapter().getCount() == 1);
        assertEquals("事假申请-刘洋", text(row(handled, 0), R.id.tv_theme));
        assertEquals("已处理", text(row(handled, 0), R.id.tv_state));
        assertEquals(View.GONE, row(handled, 0).findViewById(R.id.cb_item_choose).getVisibility());

        toDos.findViewById(R.id.title_right_tv).performClick();
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        filter.getContentView().findViewById(R.id.ll_sap_type_leave).performClick();
        assertEquals("请销假", text(toDos, R.id.title_right_tv));
        OfficeServerRule.waitFor(() -> pending.getAdapter().getCount() == 4);
        for (int i = 0; i < 4; i++) {
            assertTrue(((SapListBean.TodolistBean) pending.getAdapter().getItem(i)).getWF_NUM().matches("HR00(20|22|23|26)"));
        }

        toDos.findViewById(R.id.title_right_tv).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_sap_type_all).performClick();
        OfficeServerRule.waitFor(() -> pending.getAdapter().getCount() == 16);
        EditText search = pending.getRootView().findViewById(R.id.et_editText);
        search.setText("刘洋");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the applicant of 定调薪审批, 公出申请 and 年休假申请
        assertEquals(3, pending.getAdapter().getCount());
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(16, pending.getAdapter().getCount());
    }

    @Test
    public void myProcessesListWhatIAppliedForAndOpenItReadOnly() throws Exception {
        SapProcessListActivity processes = tapAndOpen(openSapMain().findViewById(R.id.ll_process), SapProcessListActivity.class);
        ListView list = processes.findViewById(R.id.lv_process);
        OfficeServerRule.waitFor(() -> list.getAdapter().getCount() == 1);
        ServerRequest asked = server.server().last(TO_DO);
        assertEquals("C", asked.param("params.IV_MODE"));
        assertEquals("3650", asked.param("params.IV_DAYS"));
        View row = row(list, 0);
        assertEquals("福利假申请-测试用户", text(row, R.id.tv_description));
        assertEquals("审批中", text(row, R.id.tv_approval_status));

        SapProcessActivity detail = tapAndOpen(row, SapProcessActivity.class);
        OfficeServerRule.waitFor(() -> "福利假详情".equals(text(detail, R.id.title_center_tv)));
        assertEquals("000000100018", server.server().last(DETAIL).param("params.IV_WF_INS_ID"));
        assertEquals("2026-11-23", text(detail, R.id.tv_start_date));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_commit).getVisibility());
    }

    @Test
    public void aWorkflowToBeApprovedAloneCannotBeTickedForABatch() throws Exception {
        ListView list = openPendingToDos(16);
        View insurance = rowShowing(list, R.id.tv_request_note_value, "000000100003");
        insurance.findViewById(R.id.ll_item_choose).performClick();
        assertEquals("职位调动、调驻津贴、招聘入职、社保公积金和离职审批不能进行批量审批", dialogText());
        assertFalse(((SapListBean.TodolistBean) list.getAdapter().getItem(position(list, "000000100003"))).isISCHECK());
        assertFalse(list.getRootView().findViewById(R.id.tv_batch_agreement).isEnabled());
    }

    @Test
    public void aBatchGoesThroughForTheItemsStillWaitingAndNamesTheFailureWhenNoneIs() throws Exception {
        ListView list = openPendingToDos(16);
        View page = list.getRootView();
        tick(list, "000000100002");
        tick(list, "000000100004");
        // meanwhile the payroll was handled elsewhere and waits for someone else now
        server.server().store().find("sap_workflows", "WF_INS_ID", "000000100002").put("STEP", 1);
        page.findViewById(R.id.tv_batch_refusal).performClick();
        assertEquals("是否确认拒绝该2项审批?", dialogText());
        confirmDialog();
        waitForRequests(server, TO_DO, 3);
        assertEquals("您已经拒绝了该批量审批单", dialogText());
        assertEquals("3", server.server().store().find("sap_workflows", "WF_INS_ID", "000000100004").getString("STATUS"));
        OfficeServerRule.waitFor(() -> list.getAdapter().getCount() == 14);

        tick(list, "000000100005");
        server.server().store().find("sap_workflows", "WF_INS_ID", "000000100005").put("STATUS", "2");
        page.findViewById(R.id.tv_batch_agreement).performClick();
        confirmDialog();
        waitForRequests(server, APPROVE, 2);
        assertEquals("流程000000100005不在您的待办中", toast());
        assertEquals(View.GONE, page.findViewById(R.id.ll_search_area).getVisibility());
    }

    @Test
    public void aToDoTickedAmongTheSearchResultsIsTheOneTheBatchSends() throws Exception {
        ListView list = openPendingToDos(16);
        EditText search = list.getRootView().findViewById(R.id.et_editText);
        search.setText("刘洋");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tick(list, "000000100014");
        assertEquals("the search result stays", 3, list.getAdapter().getCount());

        list.getRootView().findViewById(R.id.tv_batch_agreement).performClick();
        assertEquals("是否确认同意该1项审批?", dialogText());
        confirmDialog();
        waitForRequests(server, APPROVE, 1);
        JSONArray items = JSON.parseArray(server.server().last(APPROVE).param("params.IT_APP_RESULT"));
        assertEquals("000000100014", items.getJSONObject(0).getString("WF_INS_ID"));
    }

    private static int position(ListView list, String workflow) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (workflow.equals(((SapListBean.TodolistBean) list.getAdapter().getItem(i)).getWF_INS_ID())) {
                return i;
            }
        }
        throw new AssertionError("no to-do " + workflow);
    }

    private static void tick(ListView list, String workflow) {
        row(list, position(list, workflow)).findViewById(R.id.ll_item_choose).performClick();
    }
}
