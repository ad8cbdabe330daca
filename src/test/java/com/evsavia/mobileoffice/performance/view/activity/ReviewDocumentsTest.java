package com.evsavia.mobileoffice.performance.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.performance.PerformanceScreens;
import com.evsavia.mobileoffice.sap.view.activity.SapFilesLandscapeReaderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static com.evsavia.mobileoffice.performance.PerformanceScreens.person;
import static com.evsavia.mobileoffice.Screens.text;
import static org.junit.Assert.assertEquals;

/** The plan, summary and job-description documents a review screen opens in the landscape reader. */
@RunWith(RobolectricTestRunner.class)
public class ReviewDocumentsTest {
    @Rule
    public PerformanceScreens screens = new PerformanceScreens();

    /** Opens the reader the review screen started and waits for it to fetch the document. */
    private void read(String url, String path) throws Exception {
        Intent intent = PerformanceScreens.started();
        assertEquals(SapFilesLandscapeReaderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("mStrUrl"));
        screens.open(SapFilesLandscapeReaderActivity.class, intent);
        waitFor(() -> screens.server().last(path) != null);
    }

    @Test
    public void theReviewScreenOpensItsDocuments() throws Exception {
        PerformanceWaitAndCheckListActivity list = screens.openTile(R.id.ll_performance_dspsx, PerformanceWaitAndCheckListActivity.class);
        ListView assessments = list.findViewById(R.id.lv_performance_wait_check_list);
        waitFor(() -> assessments.getAdapter() != null);
        person(assessments, "阶段总结", "陈静").performClick();
        StageSummaryActivity summary = screens.openStarted(StageSummaryActivity.class);
        screens.settle();

        summary.findViewById(R.id.ll_detail_top_show).performClick();
        assertEquals(View.VISIBLE, summary.findViewById(R.id.ll_detail_top_hiden).getVisibility());
        assertEquals("信息技术部组织绩效.pdf", text(summary.getWindow().getDecorView(), R.id.tv_check_one_address));
        summary.findViewById(R.id.tv_check_one).performClick();
        read("https://office.example/mo/performance/files/dept_plan.pdf", "/mo/performance/files/dept_plan.pdf");

        assertEquals("工程师岗位说明书.docx", text(summary.getWindow().getDecorView(), R.id.tv_check_two_address));
        summary.findViewById(R.id.tv_check_two).performClick();
        read("https://office.example/mo/performance/files/job_description.docx", "/mo/performance/files/job_description.docx");

        // the summary page shows next stage's plan
        View plan = summary.findViewById(R.id.tv_next_stage_plan_address);
        assertEquals("2026年工作计划.pdf", text(summary.getWindow().getDecorView(), R.id.tv_next_stage_plan_address));
        plan.performClick();
        read("https://office.example/mo/performance/files/next_plan.pdf", "/mo/performance/files/next_plan.pdf");
    }
}
