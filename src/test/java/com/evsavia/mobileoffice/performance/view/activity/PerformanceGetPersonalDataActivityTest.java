package com.evsavia.mobileoffice.performance.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.performance.PerformanceScreens;
import com.evsavia.mobileoffice.server.ServerRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.evsavia.mobileoffice.performance.PerformanceScreens.choose;
import static com.evsavia.mobileoffice.performance.PerformanceScreens.chooseYear;
import static com.evsavia.mobileoffice.performance.PerformanceScreens.rows;
import static com.evsavia.mobileoffice.Screens.text;
import static com.evsavia.mobileoffice.Screens.toast;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The user's own assessment history, opening its review screens read-only. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceGetPersonalDataActivityTest {
    private static final String HISTORY = "/mo/mo/getMyProcess.gsp";

    @Rule
    public PerformanceScreens screens = new PerformanceScreens();

    private PerformanceGetPersonalDataActivity history;
    private ListView list;

    @Before
    public void openHistory() throws Exception {
        history = screens.openTile(R.id.ll_performance_ckbrkh, PerformanceGetPersonalDataActivity.class);
        list = history.findViewById(R.id.lv_performance_personal_data_list);
    }

    private List<String> shown() {
        List<String> shown = new ArrayList<>();
        for (View row : rows(list)) {
            shown.add(text(row, R.id.tv_personal_data_name) + " " + text(row, R.id.tv_personal_data_status));
        }
        return shown;
    }

    private View row(String name) {
        for (View row : rows(list)) {
            if (name.equals(text(row, R.id.tv_personal_data_name))) {
                return row;
            }
        }
        throw new AssertionError("no " + name);
    }

    private void search() throws Exception {
        int before = screens.server().requests(HISTORY).size();
        history.findViewById(R.id.tv_search).performClick();
        OfficeServerRule.waitFor(() -> screens.server().requests(HISTORY).size() > before);
        screens.settle();
    }

    @Test
    public void historyOfAYearOpensEachDoneAssessmentReadOnly() throws Exception {
        search();
        assertEquals("暂无数据！", toast());

        history.findViewById(R.id.tv_year_assessment).performClick();
        chooseYear(2025);
        search();
        ServerRequest request = screens.server().last(HISTORY);
        assertEquals("10001001", request.param("params.userCode"));
        assertEquals("2025", request.param("params.year"));
        assertEquals("", request.param("params.type"));
        assertEquals(asList("2025年度绩效计划 已完成", "2025年上半年阶段总结 未提交", "2025年度绩效评估 审核中",
                "2025年度绩效面谈 已完成"), shown());

        // a plan of his own opens read-only
        row("2025年度绩效计划").performClick();
        PerformancePlanActivity plan = screens.openStarted(PerformancePlanActivity.class);
        screens.settle();
        ServerRequest detail = screens.server().last("/mo/mo/getAssessmentDetail.gsp");
        assertEquals("1013", detail.param("params.performanceId"));
        assertEquals("true", detail.param("params.isMine"));
        assertEquals("测试用户", ((TextView) plan.findViewById(R.id.tv_auditee)).getText().toString());
        assertEquals("李娜", ((TextView) plan.findViewById(R.id.tv_auditor)).getText().toString());
        assertEquals(View.GONE, plan.findViewById(R.id.tv_performance_confirm).getVisibility());
        assertEquals(View.GONE, plan.findViewById(R.id.ll_detail_top_show).getVisibility());

        // a summary not yet handed in cannot be opened
        row("2025年上半年阶段总结").performClick();
        assertEquals("当前考核类型属于未提交状态，不支持查看", toast());
        assertNull(PerformanceScreens.started());

        // the interview opens by its own id
        row("2025年度绩效面谈").performClick();
        PerformanceInterviewActivity interview = screens.openStarted(PerformanceInterviewActivity.class);
        screens.settle();
        assertEquals("4002", screens.server().last("/mo/mo/getInterviewEndDetail.gsp").param("interviewId"));
        assertEquals("李娜", text(interview.findViewById(R.id.vp_performance_interview), R.id.tv_interview_person));
    }

    @Test
    public void historyIsNarrowedByTypeAndName() throws Exception {
        history.findViewById(R.id.tv_year_assessment).performClick();
        chooseYear(2025);
        history.findViewById(R.id.tv_type_assessment).performClick();
        choose(3);
        screens.settle();
        ServerRequest names = screens.server().last("/mo/mo/getPerformanceNameList.gsp");
        assertEquals("3", names.param("params.assessmentType"));
        assertEquals("1", names.param("params.pageType"));
        history.findViewById(R.id.tv_name_assessment).performClick();
        choose(0);
        assertEquals("2025年度绩效评估", text(history.getWindow().getDecorView(), R.id.tv_name_assessment));
        search();
        assertEquals("3", screens.server().last(HISTORY).param("params.type"));
        assertEquals("103", screens.server().last(HISTORY).param("params.assid"));
        assertEquals(asList("2025年度绩效评估 审核中"), shown());

        row("2025年度绩效评估").performClick();
        PerformanceEvaluationReviewAcitvity evaluation = screens.openStarted(PerformanceEvaluationReviewAcitvity.class);
        screens.settle();
        assertEquals(View.GONE, evaluation.findViewById(R.id.tv_performance_confirm).getVisibility());
        assertEquals("查看", ((TextView) evaluation.findViewById(R.id.tv_review)).getText().toString());

        // "全部" sends no type
        history.findViewById(R.id.tv_type_assessment).performClick();
        choose(0);
        search();
        assertEquals("", screens.server().last(HISTORY).param("params.type"));
        assertEquals(4, shown().size());
    }
}
