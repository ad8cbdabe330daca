package com.evsavia.mobileoffice.performance.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.performance.PerformanceScreens;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.evsavia.mobileoffice.view.activity.TbsForMobileLandscapeActivity;
import com.example.admin.myk9mail.view.X5WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static com.evsavia.mobileoffice.performance.PerformanceScreens.choose;
import static com.evsavia.mobileoffice.performance.PerformanceScreens.chooseYear;
import static com.evsavia.mobileoffice.performance.PerformanceScreens.people;
import static com.evsavia.mobileoffice.performance.PerformanceScreens.rows;
import static com.evsavia.mobileoffice.Screens.text;
import static com.evsavia.mobileoffice.Screens.toast;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The four assessment lists of the module home and their filters. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceWaitAndCheckListActivityTest {
    private static final String LIST = "/mo/mo/getWaitAndCheckList.gsp";

    @Rule
    public PerformanceScreens screens = new PerformanceScreens();

    private PerformanceWaitAndCheckListActivity openList(int tile) throws Exception {
        return screens.openTile(tile, PerformanceWaitAndCheckListActivity.class);
    }

    private static ListView assessments(PerformanceWaitAndCheckListActivity list) {
        return list.findViewById(R.id.lv_performance_wait_check_list);
    }

    private static List<String> kinds(PerformanceWaitAndCheckListActivity list) {
        List<String> kinds = new ArrayList<>();
        for (View row : rows(assessments(list))) {
            kinds.add(text(row, R.id.tv_performance_plan) + " " + text(row, R.id.tv_performance_kind_name));
        }
        return kinds;
    }

    private static String title(PerformanceWaitAndCheckListActivity list) {
        return ((TextView) list.findViewById(R.id.title_center_tv)).getText().toString();
    }

    @Test
    public void pendingApprovalsListTheAssessmentsWaitingForTheUser() throws Exception {
        PerformanceWaitAndCheckListActivity list = openList(R.id.ll_performance_dspsx);

        assertEquals("待审批事项", title(list));
        ServerRequest request = screens.server().last(LIST);
        assertEquals("1020", request.param("params.orgNo"));
        assertEquals("10001001", request.param("params.empNo"));
        assertEquals("false", request.param("params.isHistory"));
        assertEquals("false", request.param("params.isAdjustAssessment"));
        assertNull(request.param("params.year"));
        assertEquals(asList("绩效计划 2025年度绩效计划", "阶段总结 2025年上半年阶段总结", "绩效评估 2025年度绩效评估",
                "绩效面谈 2025年度绩效面谈", "部门组织绩效 2025年部门组织绩效", "计划总结同步 2025年计划总结同步",
                "挂职人员考核 2025年挂职人员考核", "计划评估同步 2025年计划评估同步", "附件考核 2025年附件考核",
                "制定计划挂职考核 2025年制定计划挂职考核"), kinds(list));
        View person = PerformanceScreens.person(assessments(list), "绩效计划", "周磊");
        assertEquals("工程师", text(person, R.id.tv_performance_work));
        assertEquals("未审批", text(person, R.id.tv_performance_status));
    }

    @Test
    public void scoreAdjustmentOpensItsPageInTheLandscapeWebView() throws Exception {
        PerformanceWaitAndCheckListActivity list = openList(R.id.ll_performance_brdbsx);
        assertEquals("本人待办事项", title(list));
        assertEquals("true", screens.server().last(LIST).param("params.isAdjustAssessment"));
        View department = people(assessments(list)).get(0);
        assertEquals("信息技术部", text(department, R.id.tv_performance_work));
        assertEquals("待调分", text(department, R.id.tv_performance_status));

        department.performClick();
        TbsForMobileLandscapeActivity page = screens.openStarted(TbsForMobileLandscapeActivity.class);
        assertEquals("绩效调分调等级", ((TextView) page.findViewById(R.id.title_center_tv)).getText().toString());
        ShadowWebView web = Shadow.extract(((X5WebView) page.findViewById(R.id.forum_context)).getView());
        assertEquals("https://portal.example/performance/Mobile/ScoreLevel.html?empNo=10001001&name=testuser&aid=111"
                + "&assessmentName=2025%E5%B9%B4%E5%BA%A6%E7%BB%A9%E6%95%88%E8%B0%83%E5%88%86&orgNo=1020&depNo=1022"
                + "&depName=%E4%BF%A1%E6%81%AF%E6%8A%80%E6%9C%AF%E9%83%A8&groupId=7&year=2025&perms=edit&formType=1&crId=CR1022",
                web.getLastLoadedUrl());
    }

    @Test
    public void teamResultsOpenTheHistoryOfTheScoreAdjustment() throws Exception {
        PerformanceWaitAndCheckListActivity list = openList(R.id.ll_performance_cktfjg);
        assertEquals("查看调分结果", title(list));
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_brush_selection).getVisibility());

        list.findViewById(R.id.tv_year_assessment).performClick();
        chooseYear(2025);
        list.findViewById(R.id.tv_search).performClick();
        waitFor(() -> assessments(list).getAdapter() != null);
        assertEquals("true", screens.server().last(LIST).param("params.isHistory"));
        people(assessments(list)).get(0).performClick();
        TbsForMobileLandscapeActivity page = screens.openStarted(TbsForMobileLandscapeActivity.class);
        ShadowWebView web = Shadow.extract(((X5WebView) page.findViewById(R.id.forum_context)).getView());
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(
                "https://portal.example/performance/Mobile/ScoreLevel.html?type=history&empNo=10001001&name=testuser&aid=111"));
    }

    @Test
    public void subordinatesAssessmentsAreSearchedByYearTypeAndName() throws Exception {
        PerformanceWaitAndCheckListActivity list = openList(R.id.ll_performance_ckxskh);
        assertEquals("查看下属考核事项", title(list));
        // nothing is listed before a search; the type list came with the screen
        assertTrue(screens.server().requests(LIST).isEmpty());
        assertTrue(screens.server().last("/mo/mo/getPerformanceTypeList.gsp") != null);
        list.findViewById(R.id.tv_name_assessment).performClick();
        assertEquals("请选择考核类型", toast());

        // this year has nothing to show
        list.findViewById(R.id.tv_search).performClick();
        screens.settle();
        assertEquals("暂无更多数据", toast());

        list.findViewById(R.id.tv_year_assessment).performClick();
        chooseYear(2025);
        list.findViewById(R.id.tv_type_assessment).performClick();
        choose(1);
        assertEquals("绩效计划", text(list.getWindow().getDecorView(), R.id.tv_type_assessment));
        screens.settle();
        ServerRequest names = screens.server().last("/mo/mo/getPerformanceNameList.gsp");
        assertEquals("2025", names.param("params.assessmentYear"));
        assertEquals("1", names.param("params.assessmentType"));
        assertEquals("2", names.param("params.pageType"));
        list.findViewById(R.id.tv_name_assessment).performClick();
        choose(0);
        list.findViewById(R.id.tv_search).performClick();
        screens.settle();
        ServerRequest search = screens.server().last(LIST);
        assertEquals("2025", search.param("params.year"));
        assertEquals("1", search.param("params.assessmentType"));
        assertEquals("2025年度绩效计划", search.param("params.assessmentName"));
        assertEquals(asList("绩效计划 2025年度绩效计划"), kinds(list));
        assertEquals(2, people(assessments(list)).size());

        // another year drops the type and name
        list.findViewById(R.id.tv_year_assessment).performClick();
        chooseYear(2024);
        assertEquals("请选择", text(list.getWindow().getDecorView(), R.id.tv_type_assessment));
        list.findViewById(R.id.tv_search).performClick();
        screens.settle();
        search = screens.server().last(LIST);
        assertEquals("2024", search.param("params.year"));
        assertNull(search.param("params.assessmentType"));
        assertNull(search.param("params.assessmentName"));
        assertEquals(asList("绩效计划 2024年度绩效计划"), kinds(list));
        assertEquals("已通过", text(PerformanceScreens.person(assessments(list), "绩效计划", "陈静"), R.id.tv_performance_status));
    }
}
