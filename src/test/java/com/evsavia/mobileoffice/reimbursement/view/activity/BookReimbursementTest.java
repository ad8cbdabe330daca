package com.evsavia.mobileoffice.reimbursement.view.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.dialog.BookTimeRemindDialog;
import com.evsavia.mobileoffice.reimbursement.view.fragment.MyReimbursementWaitingFragment;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.evsavia.mobileoffice.util.CalendarUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evsavia.mobileoffice.Screens.text;
import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static com.evsavia.mobileoffice.reimbursement.view.activity.ReimbursementScreens.item;
import static com.evsavia.mobileoffice.reimbursement.view.activity.ReimbursementScreens.row;
import static com.evsavia.mobileoffice.reimbursement.view.activity.ReimbursementScreens.rows;
import static com.evsavia.mobileoffice.reimbursement.view.activity.ReimbursementScreens.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Booking a reimbursement (ReimbursementActivity), opened from the user's list (报销) that the work tab
 * opens: the booker and the accountant, the bills and the minutes they take, a free time, submit.
 */
@RunWith(RobolectricTestRunner.class)
public class BookReimbursementTest {
    private static final String INSERT = "/mo/appointmentinsert.gsp";
    private static final int[] DAYS = {R.id.tv_cancel_book_one, R.id.tv_cancel_book_two, R.id.tv_cancel_book_three,
            R.id.tv_cancel_book_four, R.id.tv_cancel_book_five};

    @Rule
    public ReimbursementScreens screens = new ReimbursementScreens();

    private ReimbursementActivity form() throws Exception {
        return form(screens);
    }

    /** testuser's list (from the work tab), then its 报销: the form with the booker loaded. */
    static ReimbursementActivity form(ReimbursementScreens screens) throws Exception {
        MyReimbursementListActivity list = screens.openAs("testuser", MyReimbursementListActivity.class);
        list.findViewById(R.id.title_right_tv).performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        ReimbursementActivity form = screens.openStarted(list, ReimbursementActivity.class);
        waitFor(() -> text(form, R.id.tv_ccbook_name).length() > 0);
        return form;
    }


    /** Ticks the bill kind at position and gives its bills and attachments (the rows follow the ticks). */
    private static void bills(ReimbursementActivity form, int kind, int row, String bills, String attachments) {
        item(form.findViewById(R.id.rv_ccbook_ticket_type), kind).performClick();
        View counts = item(form.findViewById(R.id.rv_ccbook_ticket_iteminfo), row);
        ((EditText) counts.findViewById(R.id.et_item_ccbook_ticketnum)).setText(bills);
        ((EditText) counts.findViewById(R.id.et_item_ccbook_accessorynum)).setText(attachments);
    }

    /** 差旅费 3 bills 1 attachment, 交通费 2 and 0, and the minutes they take (21). */
    static void travelAndTransportBills(ReimbursementActivity form) throws Exception {
        bills(form, 0, 0, "3", "1");
        bills(form, 1, 1, "2", "0");
        form.findViewById(R.id.tv_ccbook_expect_time).performClick();
        waitFor(() -> text(form, R.id.tv_ccbook_expect_time).equals("21分钟"));
    }

    @Test
    public void bookingGoesToTheAccountantAtTheNextFreeTimeAndShowsInTheUsersList() throws Exception {
        ReimbursementActivity form = form();
        assertEquals("测试用户", text(form, R.id.tv_ccbook_name));
        assertEquals("综合部", text(form, R.id.tv_ccbook_department));
        assertEquals("13800138000", text(form, R.id.tv_ccbook_phone));
        assertEquals("李会计", text(form, R.id.tv_ccbook_name_accountant));
        assertEquals("[可选, 可选, 已满, 可选, 可选]", days(form));

        travelAndTransportBills(form);
        assertEquals("差旅费(3,1);交通费(2,0)", screens.server().last("/mo/getdealtime.gsp").param("invoiceTypeName"));
        form.findViewById(R.id.tv_cancel_book_five).performClick();
        waitFor(() -> form.findViewById(R.id.ll_ccbook_book_time).getVisibility() == View.VISIBLE);
        String day = CalendarUtil.getDateAndWeek().getDate().get(4);
        assertEquals(day, screens.server().last("/mo/getappointmentduration.gsp").param("clickDate"));
        assertEquals("10002001", screens.server().last("/mo/getappointmentduration.gsp").param("accountantCode"));
        assertTrue(text(form, R.id.tv_ccbook_booktime).endsWith(day.substring(5) + " 上午 09:00-09:21"));
        assertEquals("已选", text(form, R.id.tv_cancel_book_five));

        form.findViewById(R.id.bt_commit).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        ServerRequest sent = screens.server().last(INSERT);
        assertEquals(day + " 09:00", sent.param("params.appointmentDuration"));
        assertEquals("21", sent.param("params.dealDuration"));
        assertEquals("10002001", sent.param("params.accountantPersonId"));
        assertEquals("10000009", sent.param("params.state"));
        assertTrue(form.isFinishing());
        MyReimbursementListActivity list = screens.openStarted(form, MyReimbursementListActivity.class);
        ListView waiting = tab(list, 0, MyReimbursementWaitingFragment.class);
        waitFor(() -> rows(waiting) == 2);
        assertEquals(day + " " + CalendarUtil.getDateAndWeek().getWeek().get(4), Screens.text(row(waiting, 1), R.id.tv_book_time));
    }

    private static String days(ReimbursementActivity form) {
        StringBuilder texts = new StringBuilder();
        for (int id : DAYS) {
            texts.append(texts.length() == 0 ? "[" : ", ").append(text(form, id));
        }
        return texts.append("]").toString();
    }

    @Test
    public void accountantsCardCallsTheAccountant() throws Exception {
        ReimbursementActivity form = form();
        form.findViewById(R.id.tv_ccbook_look_accountant).performClick();
        PersionInfoActivity card = screens.openStarted(form, PersionInfoActivity.class);
        waitFor(() -> ((TextView) card.findViewById(R.id.tv_lookperson_name)).getText().length() > 0);
        assertEquals("10002001", screens.server().last("/mo/lookupaccountantperson.gsp").param("accountantPersonCode"));
        assertEquals("李会计", ((TextView) card.findViewById(R.id.tv_lookperson_name)).getText().toString());
        assertEquals("3层", ((TextView) card.findViewById(R.id.tv_lkpsinfo_building_value)).getText().toString());
        assertEquals("财务部301室", ((TextView) card.findViewById(R.id.tv_lkpsinfo_position_value)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        card.findViewById(R.id.tv_lkpsinfo_phone_value).performClick();
        Intent call = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01066001234", call.getDataString());
    }

    @Test
    public void dayWithoutRoomForTheBillsIsRefusedWithTheReasonAndAFullDayCannotBeChosen() throws Exception {
        ReimbursementActivity form = form();
        assertFalse(form.findViewById(R.id.tv_cancel_book_three).isClickable());
        travelAndTransportBills(form);

        form.findViewById(R.id.tv_cancel_book_two).performClick();
        waitFor(() -> Screens.dialog() instanceof BookTimeRemindDialog);
        assertEquals("该日剩余可预约时间不足21分钟，请选择其他日期",
                ((TextView) Screens.dialog().findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.ll_ccbook_book_time).getVisibility());
        assertEquals("可选", text(form, R.id.tv_cancel_book_two));
        Screens.dialog().findViewById(R.id.dialog_left_tv).performClick();
        assertNull(Screens.dialog());

        form.findViewById(R.id.bt_commit).performClick();
        assertEquals("请选择报销时间", Screens.toast());
        assertNull(screens.server().last(INSERT));
    }

    @Test
    public void formNeedsTheBillsTheirMinutesAndARightPhone() throws Exception {
        ReimbursementActivity form = form();
        form.findViewById(R.id.bt_commit).performClick();
        assertEquals("请先获取票据需要时间", Screens.toast());
        form.findViewById(R.id.tv_cancel_book_one).performClick();
        assertEquals("请先获取票据需要时间", Screens.toast());

        bills(form, 0, 0, "3", "");
        form.findViewById(R.id.tv_ccbook_expect_time).performClick();
        assertEquals("请填写所有报销票据信息", Screens.toast());
        assertNull(screens.server().last("/mo/getdealtime.gsp"));

        ((EditText) item(form.findViewById(R.id.rv_ccbook_ticket_iteminfo), 0).findViewById(R.id.et_item_ccbook_accessorynum)).setText("1");
        form.findViewById(R.id.tv_ccbook_expect_time).performClick();
        waitFor(() -> text(form, R.id.tv_ccbook_expect_time).equals("12分钟"));
        form.findViewById(R.id.tv_cancel_book_four).performClick();
        waitFor(() -> form.findViewById(R.id.ll_ccbook_book_time).getVisibility() == View.VISIBLE);
        ((EditText) form.findViewById(R.id.tv_ccbook_phone)).setText("1380013");
        form.findViewById(R.id.bt_commit).performClick();
        assertEquals("请输入正确的手机号", Screens.toast());
        assertNull(screens.server().last(INSERT));

        // a changed bill count asks for the minutes again
        ((EditText) item(form.findViewById(R.id.rv_ccbook_ticket_iteminfo), 0).findViewById(R.id.et_item_ccbook_ticketnum)).setText("4");
        assertEquals("点击获取需要时长", text(form, R.id.tv_ccbook_expect_time));
        assertEquals(View.GONE, form.findViewById(R.id.ll_ccbook_book_time).getVisibility());
    }

    @Test
    public void timeTakenMeanwhileIsRefusedOnSubmit() throws Exception {
        ReimbursementActivity form = form();
        travelAndTransportBills(form);
        form.findViewById(R.id.tv_cancel_book_four).performClick();
        waitFor(() -> form.findViewById(R.id.ll_ccbook_book_time).getVisibility() == View.VISIBLE);
        // someone else books that morning first
        JSONObject other = new JSONObject();
        other.put("appointmentCode", "10003010");
        other.put("accountantPersonId", "10002001");
        other.put("state", "10000009");
        other.put("dealDuration", "30");
        other.put("appointmentDuration", CalendarUtil.getDateAndWeek().getDate().get(3) + " 09:00");
        screens.server().store().list("reimbursement_bookings").add(other);

        form.findViewById(R.id.bt_commit).performClick();
        waitFor(() -> screens.server().last(INSERT) != null && "该时间段已被预约，请重新选择".equals(Screens.toast()));
        assertFalse(form.isFinishing());
    }
}
