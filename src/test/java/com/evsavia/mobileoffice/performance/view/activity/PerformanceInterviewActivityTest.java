package com.evsavia.mobileoffice.performance.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.performance.PerformanceScreens;
import com.evsavia.mobileoffice.server.ServerRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static com.evsavia.mobileoffice.performance.PerformanceScreens.person;
import static com.evsavia.mobileoffice.Screens.text;
import static org.junit.Assert.assertEquals;

/** The interview result a reviewer opens from the pending list. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceInterviewActivityTest {
    @Rule
    public PerformanceScreens screens = new PerformanceScreens();

    @Test
    public void theInterviewShowsItsContentAndImprovementPlan() throws Exception {
        PerformanceWaitAndCheckListActivity list = screens.openTile(R.id.ll_performance_dspsx, PerformanceWaitAndCheckListActivity.class);
        ListView assessments = list.findViewById(R.id.lv_performance_wait_check_list);
        waitFor(() -> assessments.getAdapter() != null);

        person(assessments, "绩效面谈", "陈静").performClick();
        PerformanceInterviewActivity interview = screens.openStarted(PerformanceInterviewActivity.class);
        ViewPager pages = interview.findViewById(R.id.vp_performance_interview);
        waitFor(() -> pages.getAdapter().getCount() == 2);
        screens.settle();
        ServerRequest request = screens.server().last("/mo/mo/getInterviewEndDetail.gsp");
        assertEquals("104", request.param("assessId"));
        assertEquals("10001001", request.param("empNo"));
        assertEquals("查看绩效面谈信息", text(interview.getWindow().getDecorView(), R.id.title_center_tv));
        TabLayout tabs = interview.findViewById(R.id.tab_performance_interview);
        assertEquals("面谈内容", tabs.getTabAt(0).getText().toString());
        assertEquals("改进计划", tabs.getTabAt(1).getText().toString());
        assertEquals("2025年度绩效回顾", text(pages, R.id.tv_interview_theme));
        assertEquals("测试用户", text(pages, R.id.tv_interview_person));
        assertEquals("陈静", text(pages, R.id.tv_interview_other_person));
        assertEquals("项目文档不够完整", text(pages, R.id.tv_interview_performancegap));
        assertEquals("每个项目结束两周内补齐文档", text(pages, R.id.tv_interview_improve));
    }
}
