package com.evsavia.mobileoffice.travel.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.evsavia.mobileoffice.server.TravelStore;
import com.evsavia.mobileoffice.travel.TravelServerRule;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.widget.NoScrollViewPager;
import com.evsavia.mobileoffice.widget.WheelView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static com.evsavia.mobileoffice.travel.TravelScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 行程变更: a change form of an approved trip, drafted, saved, reopened and submitted; handled in the flow. */
@RunWith(RobolectricTestRunner.class)
public class ModifyTravelActivityTest {
    @Rule
    public TravelServerRule server = new TravelServerRule();

    private TravelStore travels;
    private TravelManagerActivity hub;

    @Before
    public void store() {
        travels = new TravelStore(server.server().store());
    }

    /** The change form the 行程变更 tile creates (or opens again) for the user's trip to Shenzhen (CL20240410). */
    private ModifyTravelActivity changeForm() throws Exception {
        hub = hub == null ? openHub(server.server()) : hub;
        EndProgressActivity changes = (EndProgressActivity) openTile(server.server(), hub, "行程变更");
        ListView list = ((ViewPager) changes.findViewById(R.id.vp_end_progress)).getChildAt(0).findViewById(R.id.list_pending);
        waitFor(() -> count(list) == 2);
        adapter(list).getView(0, null, list).performClick();
        Screens.dialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> server.server().last("/mo/mo/getTravelBGForm.gsp") != null && peekStarted());
        return (ModifyTravelActivity) follow();
    }

    private static boolean peekStarted() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** The change document the form edits (the drafter's newest change of A0002). */
    private JSONObject change() {
        for (Object entry : travels.documents()) {
            JSONObject document = (JSONObject) entry;
            if ("A0002".equals(document.getString("parent"))) {
                return document;
            }
        }
        throw new AssertionError("no change of A0002");
    }

    /** Adds the changed trip (Shanghai to Guangzhou) of the trip's traveller at index (0 测试用户, 1 李娜). */
    private void addChangedTrip(ModifyTravelActivity form, int traveller) throws Exception {
        form.findViewById(R.id.tv_add_travelperson_value).performClick();
        ModifyTravelPersonActivity trip = Screens.follow(ModifyTravelPersonActivity.class);
        trip.findViewById(R.id.tv_travel_person_value).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.date_wv)).setDefault(traveller);
        wheel.findViewById(R.id.ok_tv).performClick();
        trip.findViewById(R.id.tv_start_city_value).performClick();
        shadowOf(trip).receiveResult(started(), 5, new Intent().putExtra("cityName", "上海"));
        trip.findViewById(R.id.tv_end_city_value).performClick();
        shadowOf(trip).receiveResult(started(), 6, new Intent().putExtra("cityName", "广州"));
        ((TextView) trip.findViewById(R.id.tv_start_time_value)).setText("2024-04-11");
        ((TextView) trip.findViewById(R.id.tv_end_time_value)).setText("2024-04-14");
        trip.findViewById(R.id.tv_save).performClick();
        answer(trip, form);
        ((EditText) form.findViewById(R.id.tv_travel_reason_value)).setText("客户要求改在广州会面");
    }

    private static void tapButton(Activity screen, String label) {
        GridView grid = (GridView) screen.findViewById(R.id.gv_option_button);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (find(grid.getAdapter().getView(i, null, grid), label) != null) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** The change form of B0001 from its row on the workbench tab (待办 or 待阅), username having logged in. */
    private ModifyTravelActivity fromWorkbench(String username, String tab) throws Exception {
        Activity pending = openTile(server.server(), openHub(server.server(), username), "我的工作台");
        for (ListView list : workbenchTab(server.server(), pending, tab)) {
            int row = rowOf(list, "王经理广州出差行程变更");
            if (row >= 0) {
                list.performItemClick(null, row, row);
                ModifyTravelActivity form = (ModifyTravelActivity) follow();
                waitFor(() -> ((GridView) form.findViewById(R.id.gv_option_button)).getAdapter().getCount() > 0);
                return form;
            }
        }
        throw new AssertionError("B0001 not on " + tab);
    }

    /** The labels of the screen's buttons. */
    private static List<String> buttons(ModifyTravelActivity screen) {
        GridView grid = (GridView) screen.findViewById(R.id.gv_option_button);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            labels.add(((TravelDetailInfoBean.NormalBtnBean) grid.getAdapter().getItem(i)).getLabel());
        }
        return labels;
    }

    private static int rows(ModifyTravelActivity form) {
        return ((RecyclerView) form.findViewById(R.id.rv_travel_person)).getAdapter().getItemCount();
    }

    /** The user's change of CL20240410 from 信息查询's filter 行程变更, once loaded. */
    private ModifyTravelActivity fromChangeList() throws Exception {
        TravelsListActivity lists = (TravelsListActivity) openTile(server.server(), hub, "信息查询");
        lists.findViewById(R.id.cb_filter).performClick();
        popup().findViewById(R.id.rb_travels_flow_change).performClick();
        Screens.settle(server.server());
        assertEquals("bg", server.server().last("/mo/mo/getTravelList.gsp").param("staus"));
        ListView list = ((NoScrollViewPager) lists.findViewById(R.id.vp_approve_kind)).getChildAt(0).findViewById(R.id.listview);
        adapter(list).getView(rowOf(list, "CL20240410"), null, list).findViewById(R.id.ll_apply_info).performClick();
        ModifyTravelActivity form = (ModifyTravelActivity) follow();
        waitFor(() -> ((GridView) form.findViewById(R.id.gv_option_button)).getAdapter().getCount() > 0);
        return form;
    }

    @Test
    public void aNewChangeIsSavedAsTheDraftersDraftAndReopensWithItsRows() throws Exception {
        ModifyTravelActivity form = changeForm();
        assertEquals("CL20240410", ((TextView) form.findViewById(R.id.tv_travel_number_value)).getText().toString());
        addChangedTrip(form, 0);
        assertEquals(1, rows(form));

        tapButton(form, "暂存");
        waitFor(form::isFinishing);

        assertEquals("暂存成功", Screens.toast());
        ServerRequest save = server.server().last("/mo/mo/wsBgSave.gsp");
        assertEquals(change().getString("unid"), save.param("strBgUnid"));
        assertEquals("客户要求改在广州会面", save.param("fldbiangengshiyou"));
        JSONObject row = change().getJSONArray("changes").getJSONObject(0);
        assertEquals("广州", row.getString("fldmudidicity"));
        assertEquals("测试用户", row.getString("fldCxrName").split(",")[0]);
        assertEquals("0", change().getString("flownum"));
        // usage logged: the change form created, then saved
        waitFor(() -> server.server().requests("/mo/mo/addLog.gsp").size() == 2);
        assertEquals("[cl031, cl034]", server.server().requests("/mo/mo/addLog.gsp").stream()
                .map(r -> r.param("opNameCode")).collect(java.util.stream.Collectors.toList()).toString());

        ModifyTravelActivity draft = fromChangeList();
        assertEquals(change().getString("unid"), server.server().last("/mo/mo/bgListDetails.gsp").param("strBgUnid"));
        assertEquals(1, rows(draft));
        assertEquals(Arrays.asList("暂存"), buttons(draft));
    }

    @Test
    public void aChangeSubmittedAfterASaveKeepsItsRowsAndWaitsOnTheChosenApproversWorkbench() throws Exception {
        ModifyTravelActivity draft = changeForm();
        addChangedTrip(draft, 0);
        tapButton(draft, "暂存");
        waitFor(draft::isFinishing);
        // 行程变更 again: the same draft, where 李娜's trip is added
        ModifyTravelActivity form = changeForm();
        addChangedTrip(form, 1);

        tapRow((RecyclerView) form.findViewById(R.id.rv_commit), 0); // 预算专管员
        PersonSelectActivity select = (PersonSelectActivity) follow();
        waitFor(() -> onScreen(select, "王经理") != null);
        ((android.view.View) onScreen(select, "王经理").getParent()).findViewById(R.id.iv_selected).performClick();
        select.findViewById(R.id.tv_commit).performClick();
        // the reminder to change the dates in the employee self-service too
        waitFor(() -> Screens.dialog() instanceof AlertDialog);
        assertTrue(Screens.texts(Screens.dialog().getWindow().getDecorView()).contains("行程已变更，请到员工自助中变更公出日期"));
        ((AlertDialog) Screens.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(select::isFinishing);
        ServerRequest submit = server.server().last("/mo/mo/wsBgSumbit.gsp");
        assertEquals("CN=王经理/O=exorg", submit.param("nextApprovers"));
        assertEquals("1", submit.param("nextPartId"));
        JSONObject change = change();
        assertEquals(change.getString("unid"), submit.param("strBgUnid"));
        assertTrue(travels.workbench("10001002", "daiban").contains(change));
        assertEquals("1", change.getString("flownum"));
        List<String> travellers = new ArrayList<>();
        for (Object row : change.getJSONArray("changes")) {
            travellers.add(((JSONObject) row).getString("fldCxrName").split(",")[0]);
        }
        assertEquals("[测试用户, 李娜]", travellers.toString());
        waitForRequest(server.server(), "/mo/mo/clearBgLock.gsp");
        assertEquals(change.getString("unid"), server.server().last("/mo/mo/clearBgLock.gsp").param("strBgUnid"));
        waitFor(() -> server.server().requests("/mo/mo/addLog.gsp").stream().anyMatch(r -> "cl035".equals(r.param("opNameCode"))));
        // its drafter may now only notify others of it
        assertEquals(Arrays.asList("知会"), buttons(fromChangeList()));
    }

    @Test
    public void aChangedTripNeedsEveryField() throws Exception {
        ModifyTravelActivity form = changeForm();
        form.findViewById(R.id.tv_add_travelperson_value).performClick();
        ModifyTravelPersonActivity trip = Screens.follow(ModifyTravelPersonActivity.class);

        trip.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择出行人", Screens.toast());
        trip.findViewById(R.id.tv_travel_person_value).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        trip.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择出发城市", Screens.toast());

        assertFalse(trip.isFinishing());
        assertEquals(0, ((RecyclerView) form.findViewById(R.id.rv_travel_person)).getAdapter().getItemCount());
    }

    /** Picks the day of April 2024 in the date wheel that tapping id opens. */
    private static void pickAprilDay(Activity screen, int id, int day) {
        screen.findViewById(id).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.date_wv)).setDefault(2024 - 1950);
        ((WheelView) wheel.findViewById(R.id.hour_wv)).setDefault(3);
        ((WheelView) wheel.findViewById(R.id.minute_wv)).setDefault(day - 1);
        wheel.findViewById(R.id.ok_tv).performClick();
    }

    @Test
    public void aChangedTripThatReturnsBeforeItLeavesIsRefused() throws Exception {
        ModifyTravelActivity form = changeForm();
        form.findViewById(R.id.tv_add_travelperson_value).performClick();
        ModifyTravelPersonActivity trip = Screens.follow(ModifyTravelPersonActivity.class);
        pickAprilDay(trip, R.id.tv_start_time_value, 14);
        pickAprilDay(trip, R.id.tv_end_time_value, 11);
        ((TextView) trip.findViewById(R.id.tv_start_city_value)).setText("上海");
        ((TextView) trip.findViewById(R.id.tv_end_city_value)).setText("广州");
        trip.findViewById(R.id.tv_travel_person_value).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();

        trip.findViewById(R.id.tv_save).performClick();

        assertEquals("2024-04-11", ((TextView) trip.findViewById(R.id.tv_end_time_value)).getText().toString());
        assertEquals("返回时间不能早于出发时间", Screens.toast());
        assertFalse(trip.isFinishing());
    }

    @Test
    public void anApproverNotifiesSomeoneWhoFinishesReadingIt() throws Exception {
        ModifyTravelActivity form = fromWorkbench("lina", "待办");
        assertEquals(Arrays.asList("知会", "办毕"), buttons(form));

        tapButton(form, "知会");
        pickPerson(server.server(), form, "寿险总公司", "王芳");

        waitForRequest(server.server(), "/mo/mo/zhiHuiBg.gsp");
        waitFor(() -> "知会成功".equals(Screens.toast()));
        ServerRequest notice = server.server().last("/mo/mo/zhiHuiBg.gsp");
        assertEquals("B0001", notice.param("strUnidBg"));
        assertEquals("CN=王芳/O=exorg", notice.param("strUserBg"));

        ModifyTravelActivity read = fromWorkbench("wangfang", "待阅");
        tapButton(read, "办毕");
        waitFor(read::isFinishing);

        assertEquals("办毕成功", Screens.toast());
        assertEquals("B0001", server.server().last("/mo/mo/wsBgForEnd.gsp").param("stBgrUnid"));
        assertFalse(travels.workbench("10001004", "daiyue").contains(travels.find("B0001")));
        assertTrue(travels.workbench("10001004", "yiyue").contains(travels.find("B0001")));
    }

    @Test
    public void doneOnTheChangeDetailEndsTheReadersPartWithoutWithdrawingIt() throws Exception {
        logIn(server.server());
        TravelsBgDetailInfoActivity detail = Robolectric.buildActivity(TravelsBgDetailInfoActivity.class,
                new Intent().putExtra("strBgUnid", "B0001")).setup().get();
        waitFor(() -> ((GridView) detail.findViewById(R.id.gv_option_button)).getAdapter().getCount() > 0);

        tapButton(detail, "办毕");
        Screens.settle(server.server());

        assertEquals("办毕处理成功", Screens.toast());
        assertEquals("B0001", server.server().last("/mo/mo/wsBgForEnd.gsp").param("stBgrUnid"));
        assertTrue(travels.workbench("10001001", "yiyue").contains(travels.find("B0001")));
    }
}
