package com.evsavia.mobileoffice.reimbursement.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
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
import static org.robolectric.Shadows.shadowOf;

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

    @Test
    public void finishedBookingsPastTheFirstPageShowWhenTheListIsScrolledToItsEnd() throws Exception {
        JSONObject seeded = screens.server().store().find("reimbursement_bookings", "appointmentReimbursementCode", "YY10011");
        for (int i = 1; i <= 4; i++) {
            JSONObject older = new JSONObject(true);
            older.putAll(seeded);
            older.put("appointmentReimbursementCode", "YY2000" + i);
            older.put("appointmentDuration", "2020-01-0" + i + " 09:00");
            screens.server().store().list("reimbursement_bookings").add(older);
        }
        MyReimbursementListActivity list = screens.openAs("testuser", MyReimbursementListActivity.class);
        ListView finished = tab(list, 1, MyReimbursementFinishedFragment.class);
        waitFor(() -> rows(finished) == 5);

        finished.setSelection(finished.getCount() - 1);
        finished.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        finished.layout(0, 0, 480, 800);
        shadowOf(finished).getOnScrollListener().onScrollStateChanged(finished, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> rows(finished) == 6);
        assertEquals("2", screens.server().last("/mo/appointmentlistfinish.gsp").param("page"));
    }

    @Test
    public void anExtraNumberGrantedForTheAfternoonShowsAsAfternoonInItsDetail() throws Exception {
        JSONObject booking = screens.server().store().find("reimbursement_bookings", "appointmentReimbursementCode", "YY10008");
        String afternoon = booking.getString("appointmentDuration").substring(0, 11) + "14:30";
        booking.put("appointmentDuration", afternoon);
        booking.put("plusteckenTime", afternoon);
        booking.put("plustecken", "10000001");
        booking.put("plusteckenReason", "明日出差");
        MyReimbursementListActivity list = screens.openAs("testuser", MyReimbursementListActivity.class);
        ListView waiting = tab(list, 0, MyReimbursementWaitingFragment.class);
        waitFor(() -> rows(waiting) == 1);

        waiting.performItemClick(row(waiting, 0), 0, 0);
        BookDetailActivity detail = screens.openStarted(list, BookDetailActivity.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_ccbook_name)).getText().length() > 0);
        View page = detail.getWindow().getDecorView();
        assertEquals("是", text(page, R.id.tv_bookdetail_isplus));
        assertTrue(text(page, R.id.tv_ccbook_plustime).matches("周.下午 14:30"));
        assertTrue(text(page, R.id.tv_ccbook_booktime).matches("周.下午 14:30-14:47"));
    }
}
