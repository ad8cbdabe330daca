package com.evsavia.mobileoffice.view.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.server.Reply;
import com.evsavia.mobileoffice.server.ServerRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.evsavia.mobileoffice.Screens.text;
import static com.evsavia.mobileoffice.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LeaveWaitCheckActivityTest extends LeaveScreens {
    private static final String SERVICE = "/mo/mo/approveService.gsp";

    /** The list of the pager's page, once it holds rows (the load-more footer aside). */
    private static ListView list(LeaveWaitCheckActivity toDo, int page, int rows) throws Exception {
        ListView list = pageList(toDo, page);
        waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == rows);
        return list;
    }

    private static String title(ListView list, int row) {
        return text(list.getAdapter().getView(row, null, list), R.id.tv_title);
    }

    /** Batch mode, the list's first row selected and the batch dialog confirmed (disagree picked first if asked). */
    private static void batchFirstRow(LeaveWaitCheckActivity toDo, ListView list, boolean disagree) {
        toDo.findViewById(R.id.title_right_tv).performClick();
        list.getAdapter().getView(0, null, list).findViewById(R.id.cb_check).performClick();
        toDo.findViewById(R.id.btn_confirm).performClick();
        if (disagree) {
            ShadowDialog.getLatestDialog().findViewById(R.id.rb_disagree).performClick();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void oneItemIsApprovedOnItsOwnScreenAndMovesToTheDecidedTab() throws Exception {
        LeaveWaitCheckActivity toDo = openToDos();
        ListView pending = list(toDo, 0, 2);
        assertEquals("陈静的年假", title(pending, 0));
        assertEquals("陈静的事假", title(pending, 1));
        list(toDo, 1, 1); // decided before: leave 5011

        pending.performItemClick(pending.getAdapter().getView(0, null, pending), 0, 0);
        OutworkCheckActivity check = opened(toDo, OutworkCheckActivity.class);
        assertEquals("陈静", text(check, R.id.tv_check_name));
        assertEquals("2024-07-08", text(check, R.id.tv_outland_start_date));
        assertEquals("5", text(check, R.id.tv_outland_workday_num));
        ((EditText) check.findViewById(R.id.et_check_mark)).setText("同意休假");
        check.findViewById(R.id.btn_commit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(check::isFinishing);

        assertEquals("审批成功", toast());
        ServerRequest sent = server.server().last(SERVICE);
        assertEquals("5001", sent.param("params.wf_ins_id"));
        assertEquals("A", sent.param("params.action"));
        assertEquals("同意休假", sent.param("params.comment"));
        assertEquals("陈静的事假", title(list(toDo, 0, 1), 0));
        ListView decided = list(toDo, 1, 2);
        assertTrue(title(decided, 0) + title(decided, 1), (title(decided, 0) + title(decided, 1)).contains("陈静的年假"));
    }

    @Test
    public void batchApprovalApprovesEverySelectedItem() throws Exception {
        LeaveWaitCheckActivity toDo = openToDos();
        ListView pending = list(toDo, 0, 2);

        View batch = toDo.findViewById(R.id.ll_batch_extend_area);
        toDo.findViewById(R.id.title_right_tv).performClick();
        assertEquals(View.VISIBLE, batch.getVisibility());
        toDo.findViewById(R.id.title_right_tv).performClick();
        assertEquals(View.GONE, batch.getVisibility());
        toDo.findViewById(R.id.title_right_tv).performClick();
        pending.getAdapter().getView(0, null, pending).findViewById(R.id.cb_check).performClick();
        pending.getAdapter().getView(1, null, pending).findViewById(R.id.cb_check).performClick();
        toDo.findViewById(R.id.btn_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> server.server().last(SERVICE) != null);

        assertEquals("5001,5003", server.server().last(SERVICE).param("params.wf_ins_id"));
        TextView tip = toDo.findViewById(R.id.tv_data_load_tip);
        waitFor(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals("全部审批成功！", toast());
        assertEquals("暂无数据", tip.getText().toString());
    }

    @Test
    public void aNewBatchApprovesUnlessDisagreeIsPickedInIt() throws Exception {
        LeaveWaitCheckActivity toDo = openToDos();
        batchFirstRow(toDo, list(toDo, 0, 2), true);
        waitFor(() -> server.server().last(SERVICE) != null);
        assertEquals("R", server.server().last(SERVICE).param("params.action"));

        batchFirstRow(toDo, list(toDo, 0, 1), false);
        waitFor(() -> server.server().requests(SERVICE).size() == 2);
        assertEquals("5003", server.server().last(SERVICE).param("params.wf_ins_id"));
        assertEquals("A", server.server().last(SERVICE).param("params.action"));
    }

    @Test
    public void itemsNoLongerWaitingAreListedAsFailedInABatch() throws Exception {
        LeaveWaitCheckActivity toDo = openToDos();
        ListView pending = list(toDo, 0, 2);
        toDo.findViewById(R.id.title_right_tv).performClick();
        pending.getAdapter().getView(0, null, pending).findViewById(R.id.cb_check).performClick();
        pending.getAdapter().getView(1, null, pending).findViewById(R.id.cb_check).performClick();
        // meanwhile the personal leave was decided elsewhere
        server.server().store().find("leave_processes", "InstanceID", "5003").put("State", "approved");

        toDo.findViewById(R.id.btn_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);

        Dialog failed = ShadowDialog.getLatestDialog();
        String message = ((TextView) failed.findViewById(android.R.id.message)).getText().toString();
        assertEquals("陈静事假  5003", message.trim());
        assertEquals("approved", server.server().store().find("leave_processes", "InstanceID", "5001").getString("State"));
    }

    /** The batch of the first row, the 陈静的年假 5001, confirmed; the failure dialog it ends in, once the progress is closed. */
    private static String failedBatch() throws Exception {
        LeaveWaitCheckActivity toDo = openToDos();
        batchFirstRow(toDo, list(toDo, 0, 2), false);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertFalse(progressShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().trim();
    }

    @Test
    public void aBatchThatDoesNotReachTheServerListsItsItemsAsFailed() throws Exception {
        server.server().on(SERVICE, request -> Reply.error(503, "busy"));

        assertEquals("陈静年假  5001", failedBatch());
        assertEquals("pending", process("5001").getString("State"));
    }

    @Test
    public void aBatchTheServerAnswersWithItsErrorTextListsItsItemsAsFailed() throws Exception {
        server.server().on(SERVICE, request -> Reply.json(REFUSAL));

        assertEquals("陈静年假  5001", failedBatch());
    }
}
