package com.evsavia.mobileoffice.reimbursement.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.reimbursement.view.fragment.MyReimbursementFinishedFragment;
import com.evsavia.mobileoffice.reimbursement.view.fragment.MyReimbursementWaitingFragment;
import com.evsavia.mobileoffice.server.ServerRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static com.evsavia.mobileoffice.reimbursement.view.activity.ReimbursementScreens.item;
import static com.evsavia.mobileoffice.reimbursement.view.activity.ReimbursementScreens.row;
import static com.evsavia.mobileoffice.reimbursement.view.activity.ReimbursementScreens.rows;
import static com.evsavia.mobileoffice.reimbursement.view.activity.ReimbursementScreens.tab;
import static com.evsavia.mobileoffice.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The user's bookings (MyReimbursementListActivity, opened by the work tab): waiting and finished, a booking's detail, cancel. */
@RunWith(RobolectricTestRunner.class)
public class MyReimbursementListActivityTest {
    @Rule
    public ReimbursementScreens screens = new ReimbursementScreens();

    @Test
    public void waitingAndFinishedBookingsAreListedAndOneOpensWithItsBills() throws Exception {
        MyReimbursementListActivity list = screens.openAs("testuser", MyReimbursementListActivity.class);
        ListView waiting = tab(list, 0, MyReimbursementWaitingFragment.class);
        waitFor(() -> rows(waiting) == 1);
        View booking = row(waiting, 0);
        assertEquals("差旅费(3);交通费(2)", text(booking, R.id.tv_apply_bills));
        assertEquals("差旅费(1);交通费(0)", text(booking, R.id.tv_apply_attachment));
        assertEquals("预计处理时间", text(booking, R.id.tv_apply_deal_text));
        assertEquals("17分钟", text(booking, R.id.tv_apply_dealDuration));
        assertEquals("李会计", text(booking, R.id.tv_apply_deal_name));
        assertEquals(View.VISIBLE, booking.findViewById(R.id.ib_funtion_cancel).getVisibility());

        ListView finished = tab(list, 1, MyReimbursementFinishedFragment.class);
        waitFor(() -> rows(finished) == 2);
        assertEquals("处理时长", text(row(finished, 0), R.id.tv_apply_deal_text));
        assertEquals("餐费(3)", text(row(finished, 0), R.id.tv_apply_bills));
        assertEquals(View.GONE, row(finished, 0).findViewById(R.id.ib_funtion_cancel).getVisibility());

        waiting.performItemClick(booking, 0, 0);
        BookDetailActivity detail = screens.openStarted(list, BookDetailActivity.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_ccbook_name)).getText().length() > 0);
        assertEquals("YY10008", screens.server().last("/mo/appointmentxiangqing.gsp").param("appointmentReimbursementCode"));
        View page = detail.getWindow().getDecorView();
        assertEquals("测试用户", text(page, R.id.tv_ccbook_name));
        assertEquals("李会计", text(page, R.id.tv_ccbook_name_accountant));
        assertEquals("差旅费,交通费", text(page, R.id.book_type_datas));
        assertEquals("17分钟", text(page, R.id.tv_ccbook_expect_time));
        assertEquals("否", text(page, R.id.tv_bookdetail_isplus));
        assertTrue(text(page, R.id.tv_ccbook_booktime).matches("周.上午 09:35-09:52"));
        View travel = item((RecyclerView) detail.findViewById(R.id.rv_ccbook_ticket_iteminfo), 0);
        assertEquals("差旅费共3张", text(travel, R.id.tv_item_bookdetail_type));
        assertEquals("附件共1张", text(travel, R.id.tv_item_bookdetail_num));
    }

    @Test
    public void cancelledBookingMovesToTheFinishedList() throws Exception {
        MyReimbursementListActivity list = screens.openAs("testuser", MyReimbursementListActivity.class);
        ListView waiting = tab(list, 0, MyReimbursementWaitingFragment.class);
        waitFor(() -> rows(waiting) == 1);
        ListView finished = tab(list, 1, MyReimbursementFinishedFragment.class);
        waitFor(() -> rows(finished) == 2);

        row(waiting, 0).findViewById(R.id.ib_funtion_cancel).performClick();
        ReimbursementScreens.confirm();
        waitFor(() -> rows(waiting) == 0 && rows(finished) == 3);
        ServerRequest sent = screens.server().last("/mo/mo/appointmentreimbursement/userCancelButton.gsp");
        assertEquals("YY10008", sent.param("appointmentReimbursementCode"));
        assertEquals("10001001", sent.param("appointment_user_id"));
        assertEquals("17分钟", text(row(finished, 0), R.id.tv_apply_dealDuration));
    }
}
