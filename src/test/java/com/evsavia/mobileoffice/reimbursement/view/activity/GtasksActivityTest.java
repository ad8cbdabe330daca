package com.evsavia.mobileoffice.reimbursement.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.reimbursement.beans.GtasksBean;
import com.evsavia.mobileoffice.reimbursement.view.fragment.GTasksCheckingFragment;
import com.evsavia.mobileoffice.reimbursement.view.fragment.GTasksFinishedFragment;
import com.evsavia.mobileoffice.reimbursement.view.fragment.GTasksWaitingFragment;
import com.evsavia.mobileoffice.reimbursement.view.fragment.MyReimbursementFinishedFragment;
import com.evsavia.mobileoffice.reimbursement.view.fragment.MyReimbursementWaitingFragment;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.evsavia.mobileoffice.util.CalendarUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static com.evsavia.mobileoffice.reimbursement.view.activity.ReimbursementScreens.row;
import static com.evsavia.mobileoffice.reimbursement.view.activity.ReimbursementScreens.rows;
import static com.evsavia.mobileoffice.reimbursement.view.activity.ReimbursementScreens.tab;
import static com.evsavia.mobileoffice.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The accountant's desk (GtasksActivity, which the work tab opens for the accountant): the queue
 * (call, skip, cancel, transfer), the extra numbers to approve and the finished bookings (by state,
 * reschedule a missed one).
 */
@RunWith(RobolectricTestRunner.class)
public class GtasksActivityTest {
    @Rule
    public ReimbursementScreens screens = new ReimbursementScreens();

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            names.add(((GtasksBean.GtasksItemBean) list.getAdapter().getItem(i)).getAppointmentName());
        }
        return names;
    }

    private static String first(ListView list) {
        return rows(list) == 0 ? "" : names(list).get(0);
    }

    private GtasksActivity desk() throws Exception {
        return screens.openAs("accountant", GtasksActivity.class);
    }

    private static JSONObject booked(ReimbursementScreens screens, String userCode) {
        for (Object entry : screens.server().store().list("reimbursement_bookings")) {
            JSONObject booking = (JSONObject) entry;
            if (userCode.equals(booking.getString("appointmentCode")) && "10000009".equals(booking.getString("state"))) {
                return booking;
            }
        }
        return null;
    }

    @Test
    public void queueIsCalledSkippedAndCancelledAndTheUserSeesItInTheirList() throws Exception {
        GtasksActivity desk = desk();
        assertEquals("报销处理", ((TextView) desk.findViewById(R.id.title_center_tv)).getText().toString());
        ListView queue = tab(desk, 0, GTasksWaitingFragment.class);
        waitFor(() -> rows(queue) == 5);
        assertEquals("[张三, 王五, 测试用户, 赵六, 陈七]", names(queue).toString());
        assertEquals("20分钟", text(row(queue, 0), R.id.tv_apply_deal_time));
        assertEquals("差旅费(5)", text(row(queue, 0), R.id.tv_apply_bills));

        row(queue, 0).findViewById(R.id.tv_action_call_num).performClick();
        waitFor(() -> "王五".equals(first(queue)));
        ServerRequest call = screens.server().last("/mo/jiaohaochuli.gsp");
        assertEquals("YY10001", call.param("appointmentReimbursementCode"));
        assertEquals("10003002", call.param("appointmentUserId"));
        assertEquals("叫号成功", Screens.toast());

        row(queue, 0).findViewById(R.id.tv_action_over_num).performClick();
        waitFor(() -> "测试用户".equals(first(queue)));
        assertEquals("过号处理成功", Screens.toast());

        row(queue, 0).findViewById(R.id.tv_action_cancel).performClick();
        ReimbursementScreens.confirm();
        waitFor(() -> "赵六".equals(first(queue)));
        assertEquals("YY10008", screens.server().last("/mo/mo/appointmentreimbursement/cancelButton.gsp").param("appointmentReimbursementCode"));

        ListView finished = tab(desk, 2, GTasksFinishedFragment.class);
        waitFor(() -> rows(finished) == 5 && "测试用户".equals(first(finished)));
        assertEquals("[测试用户, 王五, 张三, 周游, 测试用户]", names(finished).toString());
        assertEquals("处理时长", text(row(finished, 0), R.id.tv_apply_deal_text));

        // the booker, left without a waiting booking, sees the accountant's cancel in the list
        screens.loginAs("testuser");
        MyReimbursementListActivity mine = screens.open(MyReimbursementListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyReimbursementListActivity.class));
        ListView waiting = tab(mine, 0, MyReimbursementWaitingFragment.class);
        ListView done = tab(mine, 1, MyReimbursementFinishedFragment.class);
        waitFor(() -> rows(done) == 3);
        assertEquals(0, rows(waiting));
        assertEquals("17分钟", text(row(done, 0), R.id.tv_apply_dealDuration));
    }

    @Test
    public void numberHandledMeanwhileCannotBeCalled() throws Exception {
        GtasksActivity desk = desk();
        ListView queue = tab(desk, 0, GTasksWaitingFragment.class);
        waitFor(() -> rows(queue) == 5);
        screens.server().store().find("reimbursement_bookings", "appointmentReimbursementCode", "YY10001").put("state", "10000014");

        row(queue, 0).findViewById(R.id.tv_action_call_num).performClick();
        waitFor(() -> "叫号失败".equals(Screens.toast()));
        assertEquals("张三", first(queue));
    }

    @Test
    public void finishedBookingsByStateAndAMissedOneRescheduledIntoTheQueue() throws Exception {
        GtasksActivity desk = desk();
        ListView finished = tab(desk, 2, GTasksFinishedFragment.class);
        waitFor(() -> rows(finished) == 3);
        assertEquals(View.VISIBLE, desk.findViewById(R.id.title_right_tv).getVisibility());

        desk.findViewById(R.id.title_right_tv).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ll_gtasts_status_has_over).performClick();
        waitFor(() -> rows(finished) == 1);
        assertEquals("10000012", screens.server().last("/mo/appointmentmanagelistfinishstate.gsp").param("params.state"));
        assertEquals("已过号", ((TextView) desk.findViewById(R.id.title_right_tv)).getText().toString());
        View missed = row(finished, 0);
        assertEquals("周游", text(missed, R.id.tv_apply_name));
        assertEquals("过号重排", text(missed, R.id.tv_bottom_content));

        missed.findViewById(R.id.ll_item_bottom_area).performClick();
        ReimbursementScreens.pickDay(4);
        String day = CalendarUtil.getDateAndWeek().getDate().get(4);
        ReimbursementScreens.confirm();
        waitFor(() -> rows(finished) == 0);
        assertEquals(day + " 09:00", screens.server().last("/mo/mo/appointmentreimbursement/updateSkipNumberRearrangement.gsp").param("appointmentDuration"));
        assertEquals(day + " 09:00", booked(screens, "10003009").getString("appointmentDuration"));

        desk.findViewById(R.id.title_right_tv).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_gtasts_status_has_resume).performClick();
        waitFor(() -> rows(finished) == 1);
        assertEquals("周游", text(row(finished, 0), R.id.tv_apply_name));
        assertEquals(View.GONE, row(finished, 0).findViewById(R.id.ll_item_bottom_area).getVisibility());
    }

    @Test
    public void bookingTransferredToAnotherAccountantLeavesTheQueue() throws Exception {
        GtasksActivity desk = desk();
        ListView queue = tab(desk, 0, GTasksWaitingFragment.class);
        waitFor(() -> rows(queue) == 5);

        row(queue, 0).findViewById(R.id.tv_action_authori).performClick();
        ToAuthorizeActivity transfer = screens.openStarted(desk, ToAuthorizeActivity.class);
        RadioGroup accountants = transfer.findViewById(R.id.rb_select_authorizer);
        waitFor(() -> accountants.getChildCount() == 4);
        assertEquals("YY10001", screens.server().last("/mo/sublicensepage.gsp").param("appointmentReimbursementCode"));
        assertEquals("孙会计", ((TextView) accountants.getChildAt(2)).getText().toString().trim());

        accountants.getChildAt(2).performClick();
        assertEquals("当前选择的用户是孙会计", Screens.toast());
        transfer.findViewById(R.id.btn_confirm).performClick();
        waitFor(transfer::isFinishing);
        assertEquals("转授权处理成功", Screens.toast());
        assertEquals("10002003", screens.server().last("/mo/sublicense.gsp").param("accountantCode"));
        waitFor(() -> "王五".equals(first(queue)));
        assertEquals("10002003", booked(screens, "10003001").getString("accountantPersonId"));
    }

    @Test
    public void usersExtraNumberIsApprovedByTheAccountantAndBookedForTheUser() throws Exception {
        ReimbursementActivity form = BookReimbursementTest.form(screens);
        form.findViewById(R.id.rb_ccbook_agree).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_ccbook_plus).getVisibility());
        ((TextView) form.findViewById(R.id.et_ccbook_plus)).setText("下周出差");
        BookReimbursementTest.travelAndTransportBills(form);
        form.findViewById(R.id.bt_commit).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        ReimbursementScreens.started(form, MyReimbursementListActivity.class);
        ServerRequest sent = screens.server().last("/mo/appointmentinsert.gsp");
        assertEquals("10000015", sent.param("params.state"));
        assertEquals("下周出差", sent.param("params.plusteckenReason"));

        GtasksActivity desk = desk();
        ListView extra = tab(desk, 1, GTasksCheckingFragment.class);
        waitFor(() -> rows(extra) == 2);
        assertEquals("[钱进, 测试用户]", names(extra).toString());
        row(extra, 1).findViewById(R.id.ll_item_bottom_area).performClick();
        AddNumCheckActivity approval = screens.openStarted(desk, AddNumCheckActivity.class);
        approval.findViewById(R.id.ll_select_time).performClick();
        ReimbursementScreens.pickDay(4);
        String day = CalendarUtil.getDateAndWeek().getDate().get(4);
        assertEquals(day + " 09:00", ((TextView) approval.findViewById(R.id.tv_select_time)).getText().toString());
        approval.findViewById(R.id.btn_confirm).performClick();
        waitFor(approval::isFinishing);
        assertEquals("同意加号处理成功", Screens.toast());
        assertEquals("10000001", screens.server().last("/mo/plusapproval.gsp").param("plusApprovalResult"));
        waitFor(() -> rows(extra) == 1);

        MyReimbursementListActivity mine = screens.openAs("testuser", MyReimbursementListActivity.class);
        ListView waiting = tab(mine, 0, MyReimbursementWaitingFragment.class);
        waitFor(() -> rows(waiting) == 2);
        assertEquals(day + " " + CalendarUtil.getDateAndWeek().getWeek().get(4), text(row(waiting, 1), R.id.tv_book_time));
    }

    @Test
    public void extraNumberRefusedIsCancelledAndAgreedNeedsATime() throws Exception {
        GtasksActivity desk = desk();
        ListView extra = tab(desk, 1, GTasksCheckingFragment.class);
        waitFor(() -> rows(extra) == 1);
        row(extra, 0).findViewById(R.id.ll_item_bottom_area).performClick();
        AddNumCheckActivity approval = screens.openStarted(desk, AddNumCheckActivity.class);

        approval.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "请选择加号时间".equals(Screens.toast()));
        assertFalse(approval.isFinishing());

        approval.findViewById(R.id.rb_disagree).performClick();
        approval.findViewById(R.id.ll_select_time).performClick();
        assertEquals("加号时间不可选", Screens.toast());
        approval.findViewById(R.id.btn_confirm).performClick();
        waitFor(approval::isFinishing);
        assertEquals("不同意加号处理成功", Screens.toast());
        assertEquals("10000002", screens.server().last("/mo/plusapproval.gsp").param("plusApprovalResult"));
        waitFor(() -> rows(extra) == 0);
        assertEquals("10000014", screens.server().store().find("reimbursement_bookings", "appointmentReimbursementCode", "YY10009").getString("state"));
    }
}
