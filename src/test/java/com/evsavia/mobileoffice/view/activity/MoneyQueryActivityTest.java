package com.evsavia.mobileoffice.view.activity;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.modle.ReimburseBean;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.evsavia.mobileoffice.widget.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;

import static com.evsavia.mobileoffice.Screens.text;
import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Reimbursement query (报销查询) from the work tab: the bills found, then one bill's approval. */
@RunWith(RobolectricTestRunner.class)
public class MoneyQueryActivityTest {
    @Rule
    public WorkScreens screens = new WorkScreens();


    /** Picks who the user is on the bills (经办人 0, 收款人 1) from the bottom popup. */
    private static void pickRole(MoneyQueryActivity query, int position) {
        query.findViewById(R.id.rl_query_info).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LinearLayout items = popup.getContentView().findViewById(R.id.layout_popup_add);
        items.getChildAt(position).findViewById(R.id.btn_popup_option).performClick();
    }

    @Test
    public void billsHandledByTheUserAreListedAndOneOpensWithItsApproval() throws Exception {
        MoneyQueryActivity query = screens.openFunction("报销查询", MoneyQueryActivity.class);
        pickRole(query, 0);
        assertEquals("经办人", text(query, R.id.tv_query_info));
        query.findViewById(R.id.chaxun).performClick();
        waitFor(() -> shadowOf(query).peekNextStartedActivity() != null);

        ServerRequest sent = screens.server().last("/mo/mo/reimburseQueryList.gsp");
        assertEquals("10001001", sent.param("params.jbrygh"));
        assertEquals("2", sent.param("params.billQueryMark"));
        QueryResultActivity results = screens.openStarted(query, QueryResultActivity.class);
        ListView list = (ListView) results.findViewById(R.id.lv_money_query_result);
        assertEquals(3, list.getAdapter().getCount());
        ReimburseBean first = (ReimburseBean) list.getAdapter().getItem(0);
        assertEquals("BX20240301001", first.getNumber());
        assertEquals("北京出差住宿费", first.getMemo());
        assertEquals("BX20240415002", ((ReimburseBean) list.getAdapter().getItem(1)).getNumber());
        assertEquals("已为您查询到个2结果", ((TextView) list.getAdapter().getView(2, null, list)).getText().toString());

        // a finger's tap on the footer line opens nothing
        View footer = list.getChildAt(2);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, footer.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, footer.getTop() + 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(results).peekNextStartedActivity());

        list.performItemClick(null, 1, 1);
        QueryDetailActivity detail = screens.openStarted(results, QueryDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_query_detail_date).length() > 0);
        assertEquals("BX20240415002", text(detail, R.id.tv_query_detail_num));
        assertEquals("王经理,同意", text(detail, R.id.tv_query_detail_agree));
        assertEquals("财务部李主管", text(detail, R.id.tv_query_detail_over));
        assertEquals("审批中", text(detail, R.id.tv_query_detail_state));
        assertEquals("未支付", text(detail, R.id.tv_query_detail_mystate));
    }

    @Test
    public void billStillWithoutAnApprovalDateOpensWithoutIt() throws Exception {
        // a bill in approval has no approval date yet, and the reply leaves the key out
        screens.server().store().find("work_reimbursements", "billcode", "BX20240415002").remove("winApprovedate");
        MoneyQueryActivity query = screens.openFunction("报销查询", MoneyQueryActivity.class);
        pickRole(query, 0);
        query.findViewById(R.id.chaxun).performClick();
        waitFor(() -> shadowOf(query).peekNextStartedActivity() != null);
        QueryResultActivity results = screens.openStarted(query, QueryResultActivity.class);
        ((ListView) results.findViewById(R.id.lv_money_query_result)).performItemClick(null, 1, 1);
        QueryDetailActivity detail = screens.openStarted(results, QueryDetailActivity.class);
        OfficeServerRule.waitForReplies();

        assertNull(Screens.dialog());
        assertEquals("BX20240415002", text(detail, R.id.tv_query_detail_num));
        assertEquals("", text(detail, R.id.tv_query_detail_date));
    }

    /** Turns the wheels of the date picker on top to year (wheel position), month and day (from 0), and confirms. */
    private static void pickDate(int year, int month, int day) {
        Dialog picker = Screens.dialog();
        WorkScreens.turn((WheelView) picker.findViewById(R.id.year_wv), year);
        WorkScreens.turn((WheelView) picker.findViewById(R.id.month_wv), month);
        WorkScreens.turn((WheelView) picker.findViewById(R.id.day_wv), day);
        picker.findViewById(R.id.ok_tv).performClick();
    }

    @Test
    public void dateRangePickedOnTheWheelsIsSentWithItsYears() throws Exception {
        MoneyQueryActivity query = screens.openFunction("报销查询", MoneyQueryActivity.class);
        pickRole(query, 0);
        query.findViewById(R.id.rl_money_data).performClick();
        Dialog range = Screens.dialog();
        range.findViewById(R.id.rl_begindate).performClick();
        pickDate(4, 3, 0);
        range.findViewById(R.id.rl_enddate).performClick();
        pickDate(6, 4, 30);
        range.findViewById(R.id.dialog_right_tv).performClick();
        // the year wheel holds the last seven years, this one last
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String begin = (year - 2) + "-4-1";
        assertEquals(begin + " 至 " + year + "-5-31", text(query, R.id.tv_money_date));

        query.findViewById(R.id.chaxun).performClick();
        waitFor(() -> shadowOf(query).peekNextStartedActivity() != null);
        ServerRequest sent = screens.server().last("/mo/mo/reimburseQueryList.gsp");
        assertEquals(begin, sent.param("params.billdateStart"));
        assertEquals(year + "-5-31", sent.param("params.billdateEnd"));
    }

    @Test
    public void queryNeedsTheUsersRole() throws Exception {
        MoneyQueryActivity query = screens.openFunction("报销查询", MoneyQueryActivity.class);
        query.findViewById(R.id.chaxun).performClick();

        assertEquals("查询信息不能为空", Screens.toast());
        assertNull(screens.server().last("/mo/mo/reimburseQueryList.gsp"));
    }

    @Test
    public void billTheServerDoesNotKnowShowsItsMessage() throws Exception {
        ReimburseBean unknown = new ReimburseBean();
        unknown.setNumber("BX19990101999");
        unknown.setMemo("旧报销单");
        QueryDetailActivity detail = screens.open(QueryDetailActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), QueryDetailActivity.class).putExtra("ReimburseBean", unknown));
        waitFor(() -> Screens.toast() != null);

        assertEquals("未查询到该报销单", Screens.toast());
        assertEquals("BX19990101999", text(detail, R.id.tv_query_detail_num));
    }
}
