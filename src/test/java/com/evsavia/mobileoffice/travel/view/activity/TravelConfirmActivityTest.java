package com.evsavia.mobileoffice.travel.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.server.Handlers;
import com.evsavia.mobileoffice.server.Reply;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.evsavia.mobileoffice.server.TravelStore;
import com.evsavia.mobileoffice.travel.TravelServerRule;
import com.evsavia.mobileoffice.widget.WheelView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.evsavia.mobileoffice.Screens.text;
import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static com.evsavia.mobileoffice.travel.TravelScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 费用确认: the user's confirmation of his trip to Hangzhou (QR20240601, a draft whose return falls
 * on a rest day) and 王经理's confirmation waiting for him (QR20240420).
 */
@RunWith(RobolectricTestRunner.class)
public class TravelConfirmActivityTest {
    @Rule
    public TravelServerRule server = new TravelServerRule();

    private TravelStore travels;
    private ActivityController<TravelConfirmActivity> controller;

    @Before
    public void store() {
        travels = new TravelStore(server.server().store());
    }

    /** From the hub's 费用确认, the row of the confirmation numbered number, once it is on screen. */
    private TravelConfirmActivity open(String number) throws Exception {
        TravelConfirmActivity confirmation = openRow(number);
        waitFor(() -> number.equals(text(confirmation, R.id.tv_number_value))
                && ((GridView) confirmation.findViewById(R.id.gv_option_button)).getAdapter().getCount() > 0);
        return confirmation;
    }

    /** From the hub's 费用确认, the screen the row of the confirmation numbered number opens. */
    private TravelConfirmActivity openRow(String number) throws Exception {
        Activity confirmations = openTile(server.server(), openHub(server.server()), "费用确认");
        ListView list = ((ViewPager) confirmations.findViewById(R.id.vp_approve_kind)).getChildAt(0).findViewById(R.id.listview);
        waitFor(() -> rowOf(list, number) >= 0);
        adapter(list).getView(rowOf(list, number), null, list).performClick();
        controller = Robolectric.buildActivity(TravelConfirmActivity.class, started()).setup();
        return controller.get();
    }


    private static List<String> buttons(Activity screen) {
        GridView grid = (GridView) screen.findViewById(R.id.gv_option_button);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            labels.add((String) grid.getAdapter().getItem(i));
        }
        return labels;
    }

    private static void tapButton(Activity screen, String label) {
        GridView grid = (GridView) screen.findViewById(R.id.gv_option_button);
        int position = buttons(screen).indexOf(label);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private static void pick(Activity screen, int id, int position) {
        screen.findViewById(id).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.date_wv)).setDefault(position);
        dialog.findViewById(R.id.ok_tv).performClick();
    }

    private String toastAfter(String path) throws Exception {
        waitForRequest(server.server(), path);
        waitFor(() -> Screens.toast() != null);
        return Screens.toast();
    }

    /** Taps the commit button (预算专管员) and waits for the holiday check's answer. */
    private void commit(TravelConfirmActivity confirmation) throws Exception {
        int checks = server.server().requests("/mo/mo/travelDate.gsp").size();
        tapRow((RecyclerView) confirmation.findViewById(R.id.rv_commit), 0);
        waitFor(() -> server.server().requests("/mo/mo/travelDate.gsp").size() > checks);
        Screens.settle(server.server());
    }

    private JSONObject confirmation(String unid) {
        return travels.find(unid);
    }

    @Test
    public void drafterSavesHisConfirmation() throws Exception {
        TravelConfirmActivity confirmation = open("QR20240601");
        assertEquals(Arrays.asList("暂存"), buttons(confirmation));
        assertEquals("1,580.00", text(confirmation, R.id.tv_this_travel_total_value));
        ((EditText) confirmation.findViewById(R.id.et_approval_value)).setText("已核对");

        tapButton(confirmation, "暂存");

        assertEquals("暂存成功", toastAfter("/mo/mo/costForSave.do"));
        waitFor(confirmation::isFinishing);
        ServerRequest save = server.server().last("/mo/mo/costForSave.do");
        assertEquals("Q0003", save.param("strUnid"));
        assertEquals("1,580.00", save.param("fldbencihejizong"));
        assertEquals("已核对", save.param("strAttitude"));
        assertEquals("1,580.00", confirmation("Q0003").getJSONObject("form").getString("fldbencihejizong"));
        assertEquals("0", confirmation("Q0003").getString("flownum"));
        waitForRequest(server.server(), "/mo/mo/costClearLock.gsp");
        assertEquals("Q0003", server.server().last("/mo/mo/costClearLock.gsp").param("strUnid"));
        waitForRequest(server.server(), "/mo/mo/addLog.gsp");
        assertEquals("cl055", server.server().last("/mo/mo/addLog.gsp").param("opNameCode"));
    }

    @Test
    public void aSubsidyRowAddsToTheTotals() throws Exception {
        TravelConfirmActivity confirmation = open("QR20240601");

        confirmation.findViewById(R.id.tv_add_travelperson).performClick();
        AddTravelSubsidyActivity subsidy = Screens.follow(AddTravelSubsidyActivity.class);
        assertEquals("境外", text(subsidy, R.id.tv_person_type_value));
        pick(subsidy, R.id.tv_travel_person_value, 0);
        waitFor(() -> "部门副职".equals(text(subsidy, R.id.tv_rank_value)));
        pick(subsidy, R.id.tv_end_city_value, 0);
        ((EditText) subsidy.findViewById(R.id.et_time_number_value)).setText("2");
        ((EditText) subsidy.findViewById(R.id.et_tools_cost_value)).setText("100");
        ((EditText) subsidy.findViewById(R.id.et_subsidy_value)).setText("150");
        ((EditText) subsidy.findViewById(R.id.et_miscellaneous_value)).setText("50");
        subsidy.findViewById(R.id.tv_save).performClick();
        answer(subsidy, confirmation);

        assertEquals(2, ((RecyclerView) confirmation.findViewById(R.id.rv_travel_person)).getAdapter().getItemCount());
        assertEquals("600.00", text(confirmation, R.id.tv_travel_subsidy_total_value));
        assertEquals("1,880.00", text(confirmation, R.id.tv_this_travel_total_value));
        tapButton(confirmation, "暂存");
        waitForRequest(server.server(), "/mo/mo/costForSave.do");
        JSONArray rows = confirmation("Q0003").getJSONArray("items");
        assertEquals(2, rows.size());
        assertEquals("境外", rows.getJSONObject(1).getString("fldclbutie3"));
        assertEquals("300.00", rows.getJSONObject(1).getString("fldclbutie9"));
    }

    @Test
    public void anInSystemRowsUnderlineFeeStaysTheCapLessTheGrantWhenTheDaysChange() throws Exception {
        TravelConfirmActivity confirmation = open("QR20240601");

        confirmation.findViewById(R.id.tv_add_travelperson).performClick();
        AddTravelSubsidyActivity subsidy = Screens.follow(AddTravelSubsidyActivity.class);
        pick(subsidy, R.id.tv_person_type_value, 1);
        assertEquals("境内-系统内", text(subsidy, R.id.tv_person_type_value));
        assertEquals("督导、检查、审计", text(subsidy, R.id.tv_travel_type_value));
        ((EditText) subsidy.findViewById(R.id.et_time_number_value)).setText("3");
        ((EditText) subsidy.findViewById(R.id.et_grant_subsidies_value)).setText("200");
        assertEquals("540.00", text(subsidy, R.id.tv_total_value));
        ((EditText) subsidy.findViewById(R.id.et_time_number_value)).setText("2");

        // the cap for two days (360) less the grant
        assertEquals("160.0", text(subsidy, R.id.tv_underline_fee_value));
        assertEquals("360.00", text(subsidy, R.id.tv_total_value));
    }

    @Test
    public void aLockedSubsidyRowOpensLockedAndStaysLocked() throws Exception {
        TravelConfirmActivity confirmation = open("QR20240601");

        tapRow((RecyclerView) confirmation.findViewById(R.id.rv_travel_person), 0); // tempzdsc "no"
        AddTravelSubsidyActivity subsidy = Screens.follow(AddTravelSubsidyActivity.class);
        assertEquals("杭州", text(subsidy, R.id.tv_end_city_value));
        assertFalse(subsidy.findViewById(R.id.et_time_number_value).isEnabled());
        subsidy.findViewById(R.id.tv_save).performClick();
        answer(subsidy, confirmation);

        tapButton(confirmation, "暂存");
        waitForRequest(server.server(), "/mo/mo/costForSave.do");
        assertEquals("no", confirmation("Q0003").getJSONArray("items").getJSONObject(0).getString("tempzdsc"));
    }

    @Test
    public void aTripOverARestDayIsNotSubmittedWithoutAnExplanation() throws Exception {
        TravelConfirmActivity confirmation = open("QR20240601");
        assertEquals(View.GONE, confirmation.findViewById(R.id.cl_this_travel_reason).getVisibility());

        commit(confirmation);

        ServerRequest check = server.server().last("/mo/mo/travelDate.gsp");
        assertTrue(check.param("gongxiu").contains("2024-04-14"));
        assertEquals("2024-04-14", JSON.parseObject(check.param("items")).getJSONArray("items").getJSONObject(0).getString("fldChuFaDate"));
        assertTrue(Screens.texts(Screens.dialog().getWindow().getDecorView()).contains("法定假及公休日期间公出，请您说明事由、补充附件材料"));
        assertEquals(View.VISIBLE, confirmation.findViewById(R.id.cl_this_travel_reason).getVisibility());

        Screens.dialog().dismiss();
        ((EditText) confirmation.findViewById(R.id.ed_this_travel_reason_value)).setText("周日返程");
        commit(confirmation);

        assertEquals("填写的公出说明不能小于10个字，不能大于300个字！", Screens.toast());
        assertNull(started());
    }

    @Test
    public void drafterSubmitsItToTheChosenApprover() throws Exception {
        TravelConfirmActivity confirmation = open("QR20240601");
        commit(confirmation);
        Screens.dialog().dismiss();
        ((EditText) confirmation.findViewById(R.id.ed_this_travel_reason_value)).setText("周日返程赶回参加周一的审计例会");

        commit(confirmation);
        PersonSelectConfirmActivity select = Screens.follow(PersonSelectConfirmActivity.class);
        waitFor(() -> onScreen(select, "王经理") != null);
        ((View) onScreen(select, "王经理").getParent()).findViewById(R.id.iv_selected).performClick();
        select.findViewById(R.id.tv_commit).performClick();
        waitFor(select::isFinishing);

        ServerRequest submit = server.server().last("/mo/mo/costForSubmit.do");
        assertEquals("CN=王经理/O=exorg", submit.param("nextApprovers"));
        assertEquals("已标记", submit.param("fldGcsmBj_xm"));
        assertEquals("周日返程赶回参加周一的审计例会", submit.param("fldGcsm"));
        assertEquals("1", server.server().last("/mo/mo/getCostNextPartPersons.gsp").param("nextPartId"));
        assertTrue(travels.workbench("10001002", "daiban").contains(confirmation("Q0003")));
        assertEquals("提交成功", Screens.toast());
    }

    @Test
    public void drafterWithdrawsHisSubmittedConfirmation() throws Exception {
        JSONObject sent = confirmation("Q0003");
        sent.put("flownum", "1");
        sent.put("status", "banli");
        sent.getJSONArray("todo").add("10001002");
        TravelConfirmActivity confirmation = open("QR20240601");
        assertEquals(Arrays.asList("撤回", "知会"), buttons(confirmation));

        tapButton(confirmation, "撤回");
        Screens.dialog().findViewById(R.id.tv_confirm).performClick();

        assertEquals("撤回成功", toastAfter("/mo/mo/costCheHui.gsp"));
        assertEquals("0", sent.getString("flownum"));
        assertFalse(travels.workbench("10001002", "daiban").contains(sent));
        // the form is reloaded as the draft it is again
        waitFor(() -> buttons(confirmation).equals(Arrays.asList("暂存")));
        waitForRequest(server.server(), "/mo/mo/addLog.gsp");
        assertEquals("cl059", server.server().last("/mo/mo/addLog.gsp").param("opNameCode"));
    }

    @Test
    public void approverNotifiesSomeoneWhoThenHasItToRead() throws Exception {
        TravelConfirmActivity confirmation = open("QR20240420");
        assertEquals(Arrays.asList("知会", "办毕"), buttons(confirmation));

        tapButton(confirmation, "知会");
        pickPerson(server.server(), confirmation, "寿险总公司", "王芳");

        assertEquals("知会成功", toastAfter("/mo/mo/costZhiHui.gsp"));
        assertEquals("CN=王芳/O=exorg", server.server().last("/mo/mo/costZhiHui.gsp").param("strUser"));
        assertTrue(travels.workbench("10001004", "daiyue").contains(confirmation("Q0001")));
    }

    @Test
    public void approverFinishesHisPart() throws Exception {
        TravelConfirmActivity confirmation = open("QR20240420");

        tapButton(confirmation, "办毕");

        assertEquals("办毕处理成功", toastAfter("/mo/mo/costWsForEnd.gsp"));
        assertFalse(travels.workbench("10001001", "daiban").contains(confirmation("Q0001")));
        assertTrue(travels.workbench("10001001", "yiban").contains(confirmation("Q0001")));
    }

    @Test
    public void theAgencysRecordsAndTheCorrectedTripsOpenTheirDetails() throws Exception {
        TravelConfirmActivity confirmation = open("QR20240601");

        // the agency's own records of the trip
        confirmation.findViewById(R.id.tv_ctrip_start_datas_value).performClick();
        TravelCtripOriginalDataActivity records = Screens.follow(TravelCtripOriginalDataActivity.class);
        waitFor(() -> onScreen(records, "MU5401") != null);
        assertEquals("QR20240601", server.server().last("/mo/mo/XieChengGetLocalData.gsp").param("xcUnid"));
        tapRow((RecyclerView) records.findViewById(R.id.rv_travel_flight_ctrip_datas), 0);
        TravelCtripOriginalDataDetailActivity flight = Screens.follow(TravelCtripOriginalDataDetailActivity.class);
        assertTrue(Screens.texts(flight.getWindow().getDecorView()).containsAll(Arrays.asList("MU5401", "杭州", "1,280.00元")));

        // a row the agency reported, and a trip corrected by hand
        tapRow((RecyclerView) confirmation.findViewById(R.id.rv_travel_ctrip_datas), 0);
        TravelCtripDataDetailActivity reported = Screens.follow(TravelCtripDataDetailActivity.class);
        assertTrue(Screens.texts(reported.getWindow().getDecorView()).containsAll(Arrays.asList("MU5401", "已确认")));
        tapRow((RecyclerView) confirmation.findViewById(R.id.rv_travle_change_list), 0);
        TravelDataAltDetailActivity corrected = Screens.follow(TravelDataAltDetailActivity.class);
        assertTrue(Screens.texts(corrected.getWindow().getDecorView()).containsAll(Arrays.asList("G7501", "测试用户")));
    }

    @Test
    public void theAgencysHotelRecordWithAFractionalAmountIsShown() throws Exception {
        for (Object entry : travels.documents()) {
            JSONObject document = (JSONObject) entry;
            if ("QR20240601".equals(document.getString("fldFwbh"))) {
                document.getJSONObject("agency").getJSONArray("hotel").add(JSON.parseObject("{\"type\": \"酒店\", \"AMOUNT\": 100.1,"
                        + " \"HOTELNAME\": \"西湖宾馆\", \"ROOMNAME\": \"普通单间\", \"CLIENTNAME\": \"测试用户/xhbx\", \"QUANTITY\": 1,"
                        + " \"PRICE\": 100, \"STARTTIME\": \"2024-04-12\", \"ENDTIME\": \"14:00:00\", \"CITYNAME\": \"杭州市\","
                        + " \"EXTRACHARGE\": 280, \"SERVICEFEE\": 1, \"hotelAmountSumItem\": \"381.1\"}"));
            }
        }
        TravelConfirmActivity confirmation = open("QR20240601");

        confirmation.findViewById(R.id.tv_ctrip_start_datas_value).performClick();
        TravelCtripOriginalDataActivity records = Screens.follow(TravelCtripOriginalDataActivity.class);
        waitFor(() -> onScreen(records, "MU5401") != null || "携程原始数据处理失败".equals(Screens.toast()));
        List<String> shown = Screens.texts(records.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("MU5401", "西湖宾馆", "381.10元")));
    }

    @Test
    public void aConfirmationWhoseYearListsNoHolidaysIsSetUpAndChecked() throws Exception {
        server.server().store().object("travel_flow").getJSONObject("confirm").put("holidays", new JSONObject());
        TravelConfirmActivity confirmation = open("QR20240601");
        assertEquals(Arrays.asList("暂存"), buttons(confirmation));

        commit(confirmation);

        assertEquals("", server.server().last("/mo/mo/travelDate.gsp").param("gongxiu"));
    }

    @Test
    public void aConfirmationWhoseDetailLacksAFieldSaysSo() throws Exception {
        Handlers.Endpoint served = server.server().endpoint("/mo/mo/getCostlDetails.gsp");
        server.server().on("/mo/mo/getCostlDetails.gsp", request -> {
            JSONObject reply = JSON.parseObject(new String(served.handle(request).body, StandardCharsets.UTF_8));
            reply.getJSONObject("data").getJSONObject("extends").remove("fldGcsm");
            return Reply.json(reply);
        });

        openRow("QR20240601");

        waitFor(() -> "信息处理错误".equals(Screens.toast()));
    }
}
