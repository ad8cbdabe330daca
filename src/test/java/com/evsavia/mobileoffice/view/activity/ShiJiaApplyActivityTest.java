package com.evsavia.mobileoffice.view.activity;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.server.ServerRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static com.evsavia.mobileoffice.Screens.text;
import static com.evsavia.mobileoffice.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShiJiaApplyActivityTest extends LeaveScreens {

    private static ShiJiaApplyActivity openForm() throws Exception {
        return openApplyForm(R.id.item_view1);
    }

    /** Monday and Tuesday of the June week: two working days. */
    private void pickTwoDays(ShiJiaApplyActivity form) throws Exception {
        form.findViewById(R.id.ll_choose_start_time).performClick();
        pickDate(Calendar.getInstance(), juneMonday(0));
        form.findViewById(R.id.ll_choose_end_time).performClick();
        pickDate(juneMonday(0), juneMonday(1));
        waitFor(() -> "2天".equals(text(form, R.id.tv_leave_days)));
    }

    /** Days of personal leave already approved this year. */
    private void takenThisYear(int days) {
        JSONObject taken = server.server().store().find("leave_processes", "InstanceID", "5009");
        taken.put("State", "approved");
        taken.put("AllDays", days);
    }

    private static void type(ShiJiaApplyActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void personalLeaveWithAnAnnualDayOffsetIsSentToTheChosenLeader() throws Exception {
        ShiJiaApplyActivity form = openForm();
        assertEquals("(可使用天数7天）", text(form, R.id.tv_can_use_year_day));
        pickTwoDays(form);
        type(form, R.id.et_nianjia_offset_days, "1");
        assertEquals("冲抵后请假天数：1天", text(form, R.id.tv_after_leave_day));
        type(form, R.id.et_contacts, "13800001001");
        type(form, R.id.et_reason, "办理证件");
        form.findViewById(R.id.ll_select_superior).performClick();
        pickLeader(form, LEADER, "李娜");

        form.findViewById(R.id.btn_commit).performClick();
        confirmApprover(form);

        assertEquals("事假申请提交成功", toast());
        JSONObject formJson = JSON.parseObject(server.server().last(ONE).param("params.FormJson"));
        assertEquals("2", formJson.getString("hdAllDays"));
        assertEquals("1", formJson.getString("YearNum"));
        assertEquals("0", formJson.getString("WelfareNum"));
        assertEquals("办理证件", formJson.getString("txtReason"));
        assertEquals("8", server.server().last(ONE).param("params.HolidayType"));
        assertEquals(LEADER, JSON.parseObject(server.server().last(TWO).param("params.NextJson")).getString("lbUid"));
    }

    @Test
    public void formWithoutDaysOrLeaderOrWithTooLargeAnOffsetIsRefused() throws Exception {
        ShiJiaApplyActivity form = openForm();
        View send = form.findViewById(R.id.btn_commit);

        send.performClick();
        assertEquals("请填写休假天数。", toast());
        form.findViewById(R.id.ll_choose_end_time).performClick();
        assertEquals("请先选择休假开始时间。", toast());
        pickTwoDays(form);
        type(form, R.id.et_contacts, "13800001001");
        send.performClick();
        assertEquals("请选择上级审批领导。", toast());

        // three annual days offset against a two-day leave: the dates must be picked again
        type(form, R.id.et_nianjia_offset_days, "3");
        send.performClick();
        assertEquals("请重新选择请假日期", toast());
        assertEquals("", text(form, R.id.tv_start_time));
        send.performClick();
        assertEquals("请选择休假开始时间。", toast());

        for (ServerRequest request : server.server().requests(ONE)) {
            assertNotEquals("5", request.param("params.index"));
        }
        assertTrue(server.server().requests(TWO).isEmpty());
    }

    @Test
    public void moreThan22DaysOfPersonalLeaveInTheYearAreRefused() throws Exception {
        takenThisYear(21);
        ShiJiaApplyActivity form = openForm();
        assertEquals("21天", text(form, R.id.tv_add_up_days));

        pickTwoDays(form);
        assertEquals("申请事假已经超过22天", toast());
        type(form, R.id.et_contacts, "13800001001");
        form.findViewById(R.id.ll_select_superior).performClick();
        pickLeader(form, LEADER, "李娜");
        form.findViewById(R.id.btn_commit).performClick();

        assertEquals("申请事假已经超过22天", toast());
        assertTrue(server.server().requests(TWO).isEmpty());
    }

    @Test
    public void anOffsetLoweredAfterTheDaysCameBackCannotTakeTheYearPast22Days() throws Exception {
        offsetChangedAfterTheDaysCameBackIsNotSent("0");
    }

    @Test
    public void anOffsetClearedAfterTheDaysCameBackCannotTakeTheYearPast22Days() throws Exception {
        offsetChangedAfterTheDaysCameBackIsNotSent("");
    }

    /** With 21 days taken this year, the annual days offset is changed to offset after the days came back: two days of leave are more than 22. */
    private void offsetChangedAfterTheDaysCameBackIsNotSent(String offset) throws Exception {
        takenThisYear(21);
        ShiJiaApplyActivity form = openForm();
        // two annual days offset against the two-day leave: none left, 21 in the year
        type(form, R.id.et_nianjia_offset_days, "2");
        pickTwoDays(form);
        type(form, R.id.et_contacts, "13800001001");
        form.findViewById(R.id.ll_select_superior).performClick();
        pickLeader(form, LEADER, "李娜");
        type(form, R.id.et_nianjia_offset_days, offset);
        form.findViewById(R.id.btn_commit).performClick();
        OfficeServerRule.waitForReplies();

        assertEquals("申请事假已经超过22天", toast());
        for (ServerRequest request : server.server().requests(ONE)) {
            assertNotEquals("5", request.param("params.index"));
        }
        assertTrue(server.server().requests(TWO).isEmpty());
    }

    @Test
    public void applicationTheServerRefusesToPassOnIsNotShownAsSent() throws Exception {
        ShiJiaApplyActivity form = openForm();
        pickTwoDays(form);
        type(form, R.id.et_contacts, "13800001001");
        form.findViewById(R.id.ll_select_superior).performClick();
        pickLeader(form, LEADER, "李娜");
        refuseNext();
        form.findViewById(R.id.btn_commit).performClick();
        confirmOfferedApprover();

        assertEquals("数据获取失败，请重新加载...", toast());
        assertFalse(form.isFinishing());
    }
}
