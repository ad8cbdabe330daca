package com.evsavia.mobileoffice.view.activity;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.server.Handlers;
import com.evsavia.mobileoffice.server.Reply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evsavia.mobileoffice.Screens.text;
import static com.evsavia.mobileoffice.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Tracking my applications under way (办理跟踪). */
@RunWith(RobolectricTestRunner.class)
public class LeaveProcessActivityTest extends LeaveScreens {
    private static <T extends Activity> T openRow(LeaveProcessActivity tracking, String title, Class<T> type) {
        ListView list = tracking.findViewById(R.id.lv_leave_process);
        for (int row = 0; row < list.getAdapter().getCount(); row++) {
            View view = list.getAdapter().getView(row, null, list);
            if (title.equals(text(view, R.id.tv_title))) {
                list.performItemClick(view, row, row);
                return opened(tracking, type);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void myApplicationsUnderWayOpenWithTheirApprovals() throws Exception {
        // the approved annual leave 5005 is asked for again, and waits for the leader
        server.server().store().find("leave_processes", "InstanceID", "5005").put("State", "pending");
        server.server().store().find("leave_processes", "InstanceID", "5005").put("Approver", LEADER);
        LeaveActivity home = openLeaveHome();
        home.findViewById(R.id.rl_tracking).performClick();
        LeaveProcessActivity tracking = opened(home, LeaveProcessActivity.class);
        ListView list = tracking.findViewById(R.id.lv_leave_process);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());

        ShiJiaProcessActivity personal = openRow(tracking, "测试用户的事假", ShiJiaProcessActivity.class);
        waitFor(() -> "2024-06-13 至 2024-06-14".equals(text(personal, R.id.tv_leave_date)));
        LinearLayout records = personal.findViewById(R.id.ll_check_record);
        assertEquals(1, records.getChildCount());
        assertEquals("李娜", text(records.getChildAt(0), R.id.tv_approve_record_name));
        assertEquals("退回", text(records.getChildAt(0), R.id.tv_approve_record_result));

        NianJiaProcessActivity annual = openRow(tracking, "测试用户的年假", NianJiaProcessActivity.class);
        waitFor(() -> "共计 3 天".equals(text(annual, R.id.tv_leave_time)));
        assertEquals("2024-05-06 至 2024-05-08", text(annual, R.id.tv_leave_date));
    }

    /** Opens my application titled title under way while the leave system answers its form (step 10) with reply. */
    private void openLeaveAnswered(String title, Class<? extends Activity> type, Reply reply) throws Exception {
        Handlers.Endpoint served = server.server().endpoint(TWO);
        server.server().on(TWO, request -> "10".equals(request.param("params.index")) ? reply : served.handle(request));
        LeaveActivity home = openLeaveHome();
        home.findViewById(R.id.rl_tracking).performClick();
        LeaveProcessActivity tracking = opened(home, LeaveProcessActivity.class);
        waitFor(() -> ((ListView) tracking.findViewById(R.id.lv_leave_process)).getAdapter() != null);
        openRow(tracking, title, type);
        OfficeServerRule.waitForReplies();
    }

    @Test
    public void personalLeaveWhoseFormDoesNotLoadIsReported() throws Exception {
        openLeaveAnswered("测试用户的事假", ShiJiaProcessActivity.class, Reply.error(503, "busy"));

        assertEquals("获取信息失败", toast());
        assertFalse(progressShowing());
    }

    @Test
    public void personalLeaveWhoseFormTheServerRefusesIsReported() throws Exception {
        openLeaveAnswered("测试用户的事假", ShiJiaProcessActivity.class, Reply.json(REFUSAL));

        assertEquals("获取信息失败", toast());
        assertFalse(progressShowing());
    }

    /** Opens my annual leave 5005, asked for again and waiting for the leader, while its form is answered with reply. */
    private void openAnnualLeaveAnswered(Reply reply) throws Exception {
        server.server().store().find("leave_processes", "InstanceID", "5005").put("State", "pending");
        server.server().store().find("leave_processes", "InstanceID", "5005").put("Approver", LEADER);
        openLeaveAnswered("测试用户的年假", NianJiaProcessActivity.class, reply);
    }

    @Test
    public void annualLeaveWhoseFormDoesNotLoadIsReported() throws Exception {
        openAnnualLeaveAnswered(Reply.error(503, "busy"));

        assertEquals("获取信息失败", toast());
        assertFalse(progressShowing());
    }

    @Test
    public void annualLeaveWhoseFormTheServerRefusesIsReported() throws Exception {
        openAnnualLeaveAnswered(Reply.json(REFUSAL));

        assertEquals("获取信息失败", toast());
        assertFalse(progressShowing());
    }
}
