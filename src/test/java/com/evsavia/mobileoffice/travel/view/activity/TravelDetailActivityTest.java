package com.evsavia.mobileoffice.travel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.evsavia.mobileoffice.server.TravelStore;
import com.evsavia.mobileoffice.travel.TravelServerRule;
import com.evsavia.mobileoffice.travel.presenter.TravelsDetailInfoActivityPresenter;
import com.evsavia.mobileoffice.travel.view.iview.ITravelsDetailInfoActivityView;
import com.evsavia.mobileoffice.view.activity.PostWebViewActivity;
import com.evsavia.mobileoffice.widget.NoScrollViewPager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.evsavia.mobileoffice.travel.TravelScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 差旅单处理: an application opened from the workbench or the query lists, handled with its buttons. */
@RunWith(RobolectricTestRunner.class)
public class TravelDetailActivityTest {
    @Rule
    public TravelServerRule server = new TravelServerRule();

    private TravelStore travels;
    private JSONObject document;

    /** 李娜's application to Tianjin, sent to 王经理 (node 1). */
    @Before
    public void submittedApplication() {
        travels = new TravelStore(server.server().store());
        document = travels.add(JSON.parseObject("{\"FromDb\":\"clbx/fybxgl.nsf\",\"fldFwbh\":\"CL20240601\",\"lch\":\"CL20240601\","
                + "\"subject\":\"李娜天津出差申请\",\"ywlx\":\"差旅申请\",\"zbbm\":\"财务部\",\"fldchuchaishiyou\":\"客户回访\","
                + "\"flddingpiaoren\":\"李娜\",\"status\":\"banli\",\"stat\":\"审批中\",\"flownum\":\"1\",\"drafter\":\"10001003\","
                + "\"DraftUser\":\"李娜\",\"DraftTime\":\"2024-06-0109:00:00\",\"travellers\":[\"10001003\"],"
                + "\"todo\":[\"10001002\"],\"done\":[\"10001003\"],\"form\":{\"flddingpiaoren\":\"CN=李娜/O=exorg\","
                + "\"strYscc_xm\":\"部门预算\",\"fldyusuanchuchu\":\"2\",\"fldchengbenzongxin\":\"会计处\",\"fldchengbenzongxinid\":\"350101\","
                + "\"strlxdh_xm\":\"13900000000\",\"fldyusuanjine\":\"0\",\"fldclleixing\":\"一般出差\",\"fldchuxingfanweizong\":\"3\",\"fldBz\":\"\"},"
                + "\"items\":[{\"fldChuxingren\":\"李娜/xhbx\",\"fldzhicheng\":\"其他员工\","
                + "\"fldchufacity\":\"上海\",\"fldmudidicity\":\"天津\",\"fldChuFaDate\":\"2024-06-10\",\"fldDaoDaDate\":\"2024-06-12\","
                + "\"fldjiaotonggongj\":\"火车\"}]}"));
    }

    /** From the hub's 我的工作台, the to-do row of the application, username having logged in. */
    private TravelDetailActivity openFromWorkbench(String username) throws Exception {
        return openFromWorkbench(username, "待办");
    }

    /** From the hub's 我的工作台, the row of the application on tab (待办, 待阅), username having logged in. */
    private TravelDetailActivity openFromWorkbench(String username, String tab) throws Exception {
        Activity pending = openTile(server.server(), openHub(server.server(), username), "我的工作台");
        for (ListView list : workbenchTab(server.server(), pending, tab)) {
            int row = rowOf(list, "李娜天津出差申请");
            if (row >= 0) {
                list.performItemClick(adapter(list).getView(row, null, list), row, row);
                return shown((TravelDetailActivity) follow());
            }
        }
        throw new AssertionError("the application is not on " + tab);
    }

    /** From the hub's 信息查询, the row of the application numbered number, username having logged in. */
    private TravelDetailActivity openFromQuery(String username, String number) throws Exception {
        return shown(build(queryRow(username, number)));
    }

    private Intent queryRow(String username, String number) throws Exception {
        Activity lists = openTile(server.server(), openHub(server.server(), username), "信息查询");
        ListView list = ((NoScrollViewPager) lists.findViewById(R.id.vp_approve_kind)).getChildAt(0).findViewById(R.id.listview);
        OfficeServerRule.waitFor(() -> rowOf(list, number) >= 0);
        adapter(list).getView(rowOf(list, number), null, list).findViewById(R.id.ll_apply_info).performClick();
        return started();
    }

    private ActivityController<TravelDetailActivity> controller;

    private TravelDetailActivity build(Intent intent) {
        controller = Robolectric.buildActivity(TravelDetailActivity.class, intent).setup();
        return controller.get();
    }

    /** The detail once the server's document is on screen (its buttons or its commit row). */
    private static TravelDetailActivity shown(TravelDetailActivity detail) throws Exception {
        OfficeServerRule.waitFor(() -> ((GridView) detail.findViewById(R.id.gv_option_button)).getAdapter().getCount() > 0
                || ((RecyclerView) detail.findViewById(R.id.rv_commit)).getAdapter() != null);
        return detail;
    }

    private List<String> buttons(TravelDetailActivity detail) {
        GridView grid = (GridView) detail.findViewById(R.id.gv_option_button);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            labels.add((String) grid.getAdapter().getItem(i));
        }
        return labels;
    }

    private void tapButton(TravelDetailActivity detail, String label) {
        GridView grid = (GridView) detail.findViewById(R.id.gv_option_button);
        int position = buttons(detail).indexOf(label);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private static void confirm() {
        Screens.dialog().findViewById(R.id.tv_confirm).performClick();
    }

    private String toastAfter(String path) throws Exception {
        waitForRequest(server.server(), path);
        OfficeServerRule.waitFor(() -> Screens.toast() != null);
        return Screens.toast();
    }

    @Test
    public void approverAgreesAndTheFlowEnds() throws Exception {
        TravelDetailActivity detail = openFromWorkbench("manager");
        assertEquals(Arrays.asList("知会", "办毕"), buttons(detail));
        RecyclerView commit = (RecyclerView) detail.findViewById(R.id.rv_commit);
        assertEquals(2, commit.getAdapter().getItemCount()); // 驳回, 同意
        tapRow(commit, 1);
        PersonSelectActivity select = (PersonSelectActivity) follow();
        OfficeServerRule.waitFor(select::isFinishing);

        assertEquals("9999", server.server().last("/mo/mo/travelUpload.do").param("nextPartId"));
        assertEquals("over", document.getString("status"));
        assertFalse(travels.workbench("10001002", "daiban").contains(document));
        assertTrue(travels.workbench("10001002", "yiban").contains(document));
    }

    @Test
    public void approverSubmitsTheApplicationsDetailAndTheFlowEnds() throws Exception {
        logIn(server.server(), "manager");
        List<String> outcome = new ArrayList<>();
        // the detail screen as the presenter sees it: keeps the outcome it is told
        ITravelsDetailInfoActivityView view = (ITravelsDetailInfoActivityView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ITravelsDetailInfoActivityView.class}, (proxy, method, args) -> {
                    if (Arrays.asList("loadSuccess", "loadFail", "showHintMsg").contains(method.getName())) {
                        outcome.add(String.valueOf(args[0]));
                    }
                    return null;
                });
        new TravelsDetailInfoActivityPresenter(view).commitDetailDataInfo(document.getString("unid"), "9999", "", "2");
        OfficeServerRule.waitFor(() -> !outcome.isEmpty());

        assertEquals(Collections.singletonList("提交成功"), outcome);
        assertEquals(document.getString("unid"), server.server().last("/mo/mo/tijiao.gsp").param("strUnid"));
        assertEquals("over", document.getString("status"));
    }

    @Test
    public void approverSendsItBackToTheDrafter() throws Exception {
        TravelDetailActivity detail = openFromWorkbench("manager");
        tapRow((RecyclerView) detail.findViewById(R.id.rv_commit), 0); // 驳回
        TravelsRejectActivity reject = (TravelsRejectActivity) follow();
        OfficeServerRule.waitFor(() -> ((ListView) reject.findViewById(R.id.listview)).getAdapter() != null);
        reject.findViewById(R.id.tv_confirm).performClick();
        OfficeServerRule.waitFor(reject::isFinishing);

        assertEquals("0", server.server().last("/mo/mo/reJectConfirm.gsp").param("strNodeID"));
        assertEquals("caogao", document.getString("status"));
        assertTrue(travels.workbench("10001003", "daiban").contains(document));
    }

    @Test
    public void sendingBackWhenTheFirstStepIsOutOfScopeTakesTheStepPicked() throws Exception {
        server.server().store().object("travel_flow").getJSONArray("rejectNodes").add(0, JSON.parseObject(
                "{\"id\":\"1\",\"name\":\"部门审批\",\"strSpgz\":\"1\",\"tmpeditable\":\"\",\"tmpidxeditable\":\"\",\"tmpidxnew\":\"\",\"inconfigscope\":false}"));
        TravelDetailActivity detail = openFromWorkbench("manager");
        tapRow((RecyclerView) detail.findViewById(R.id.rv_commit), 0); // 驳回
        TravelsRejectActivity reject = (TravelsRejectActivity) follow();
        ListView steps = (ListView) reject.findViewById(R.id.listview);
        OfficeServerRule.waitFor(() -> steps.getAdapter() != null);

        reject.findViewById(R.id.tv_confirm).performClick();
        Screens.settle(server.server());
        assertTrue(server.server().requests("/mo/mo/reJectConfirm.gsp").isEmpty());

        adapter(steps).getView(1, null, steps).findViewById(R.id.rb_reject_selection).performClick();
        reject.findViewById(R.id.tv_confirm).performClick();
        OfficeServerRule.waitFor(reject::isFinishing);
        assertEquals("0", server.server().last("/mo/mo/reJectConfirm.gsp").param("strNodeID"));
    }

    @Test
    public void approverNotifiesSomeoneWhoseReadingTheDrafterSees() throws Exception {
        TravelDetailActivity detail = openFromWorkbench("manager");

        tapButton(detail, "知会");
        pickPerson(server.server(), detail, "寿险总公司", "王芳");

        assertEquals("知会成功", toastAfter("/mo/mo/zhiHui.gsp"));
        assertEquals("CN=王芳/O=exorg", server.server().last("/mo/mo/zhiHui.gsp").param("strUser"));
        assertTrue(travels.workbench("10001004", "daiyue").contains(document));

        tapButton(openFromWorkbench("wangfang", "待阅"), "办毕");
        waitForRequest(server.server(), "/mo/mo/wsForEnd.gsp");
        OfficeServerRule.waitFor(() -> "办毕处理成功".equals(Screens.toast()));
        assertTrue(travels.workbench("10001004", "yiyue").contains(document));

        TravelDetailActivity drafter = openFromQuery("lina", "CL20240601");
        Screens.settle(server.server());
        List<String> notices = Screens.texts(drafter.findViewById(R.id.vp_travel_detail_other_info));
        assertTrue(notices.toString(), Collections.indexOfSubList(notices, Arrays.asList("王芳", "已阅")) >= 0);
    }

    @Test
    public void approverFinishesHisPart() throws Exception {
        TravelDetailActivity detail = openFromWorkbench("manager");

        tapButton(detail, "办毕");

        assertEquals("办毕处理成功", toastAfter("/mo/mo/wsForEnd.gsp"));
        assertEquals(document.getString("unid"), server.server().last("/mo/mo/wsForEnd.gsp").param("strUnid"));
        assertFalse(travels.workbench("10001002", "daiban").contains(document));
        assertTrue(travels.workbench("10001002", "yiban").contains(document));
    }

    @Test
    public void drafterWithdrawsHisApplication() throws Exception {
        TravelDetailActivity detail = openFromQuery("lina", "CL20240601");
        assertEquals(Arrays.asList("撤回", "知会"), buttons(detail));

        tapButton(detail, "撤回");
        confirm();

        assertEquals("撤回成功", toastAfter("/mo/mo/cheHui.gsp"));
        OfficeServerRule.waitFor(() -> "0".equals(document.getString("flownum")));
        assertTrue(document.getJSONArray("todo").isEmpty());
        waitForRequest(server.server(), "/mo/mo/addLog.gsp");
        assertEquals("cl024", server.server().last("/mo/mo/addLog.gsp").param("opNameCode"));
    }

    @Test
    public void drafterIsToldWhenHisWithdrawalIsRefused() throws Exception {
        TravelDetailActivity detail = openFromQuery("lina", "CL20240601");
        document.put("flownum", "0"); // sent back to him meanwhile

        tapButton(detail, "撤回");
        confirm();

        assertEquals("撤回失败", toastAfter("/mo/mo/cheHui.gsp"));
    }

    @Test
    public void drafterCancelsHisApprovedTrip() throws Exception {
        TravelDetailActivity detail = openFromQuery("testuser", "CL20240410");
        assertEquals(Arrays.asList("其他员工预订", "其他员工订单", "驻场人员预定", "取消行程", "变更行程"), buttons(detail));

        tapButton(detail, "取消行程");
        confirm();

        assertEquals("取消成功", toastAfter("/mo/mo/cancelOrder.gsp"));
        ServerRequest cancel = server.server().last("/mo/mo/cancelOrder.gsp");
        assertEquals("A0002", cancel.param("strUnid"));
        assertEquals("测试用户", cancel.param("fldXcYuDing_yg"));
        assertEquals("quxiao", travels.find("A0002").getString("status"));
        OfficeServerRule.waitFor(() -> server.server().last("/mo/mo/addLog.gsp") != null);
        assertEquals("cl027", server.server().last("/mo/mo/addLog.gsp").param("opNameCode"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void bookingOpensTheTravelAgencysPageSignedIn() throws Exception {
        TravelDetailActivity detail = openFromQuery("testuser", "CL20240410");

        tapButton(detail, "其他员工预订");
        waitForRequest(server.server(), "/mo/mo/XCLogin.gsp");
        OfficeServerRule.waitFor(() -> server.server().last("/mo/mo/addLog.gsp") != null);

        ServerRequest login = server.server().last("/mo/mo/XCLogin.gsp");
        assertEquals("10001001", login.param("EmployeeId"));
        assertEquals("测试用户", login.param("EndorsementID"));
        assertEquals("Home", login.param("InitPage"));
        Intent page = started();
        assertEquals(PostWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("携程商旅订票", page.getStringExtra("title"));
        JSONObject form = JSON.parseObject(page.getStringExtra("postJson"));
        assertEquals("10001001", form.getString("employeeId"));
        assertFalse(form.getString("token").isEmpty());
        assertEquals("/travel/agency/login", form.getString("url"));
        assertEquals("cl037", server.server().last("/mo/mo/addLog.gsp").param("opNameCode"));
    }

    @Test
    public void historyTabsShowTheAdvicesTheFlowAndTheNotices() throws Exception {
        TravelDetailActivity detail = openFromQuery("testuser", "CL20240410");
        waitForRequest(server.server(), "/mo/mo/zhiHuiInfo.gsp");
        Screens.settle(server.server());

        TabLayout tabs = detail.findViewById(R.id.tab_indicator);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(Arrays.asList("附件", "审批意见", "流转信息", "知会记录"), names);
        List<String> texts = Screens.texts(detail.findViewById(R.id.vp_travel_detail_other_info));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("同意出差", "办结", "李娜")));
        assertEquals("A0002", server.server().last("/mo/mo/zhiHuiInfo.gsp").param("strUnid"));
    }

    @Test
    public void leavingTheApplicationUnlocksIt() throws Exception {
        openFromQuery("testuser", "CL20240410");

        controller.pause().stop().destroy();

        waitForRequest(server.server(), "/mo/mo/clearLock.gsp");
        assertEquals("A0002", server.server().last("/mo/mo/clearLock.gsp").param("strUnid"));
        assertEquals("10001001", server.server().last("/mo/mo/clearLock.gsp").param("userCode"));
    }
}
