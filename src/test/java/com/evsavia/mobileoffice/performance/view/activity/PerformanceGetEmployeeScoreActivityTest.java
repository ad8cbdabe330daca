package com.evsavia.mobileoffice.performance.view.activity;

import android.view.View;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.performance.PerformanceScreens;
import com.evsavia.mobileoffice.server.ServerRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static com.evsavia.mobileoffice.performance.PerformanceScreens.chooseYear;
import static com.evsavia.mobileoffice.performance.PerformanceScreens.pickOption;
import static com.evsavia.mobileoffice.Screens.text;
import static com.evsavia.mobileoffice.Screens.toast;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The scores tiles: the user's own result and his subordinates' results by office. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceGetEmployeeScoreActivityTest {
    @Rule
    public PerformanceScreens screens = new PerformanceScreens();

    /** Picks year, then waits for its assessment names. */
    private void year(PerformanceGetEmployeeScoreActivity scores, int year) throws Exception {
        int before = screens.server().requests("/mo/mo/getPerformanceNameList.gsp").size();
        scores.findViewById(R.id.tv_year_assessment).performClick();
        chooseYear(year);
        waitFor(() -> screens.server().requests("/mo/mo/getPerformanceNameList.gsp").size() > before);
        screens.settle();
    }

    private void query(PerformanceGetEmployeeScoreActivity scores, String path) throws Exception {
        int before = screens.server().requests(path).size();
        scores.findViewById(R.id.tv_query_score).performClick();
        waitFor(() -> screens.server().requests(path).size() > before);
        screens.settle();
    }

    @Test
    public void ownResultOfAnAssessment() throws Exception {
        PerformanceGetEmployeeScoreActivity scores = screens.openTile(R.id.ll_performance_brkhcj, PerformanceGetEmployeeScoreActivity.class);
        View screen = scores.getWindow().getDecorView();
        assertEquals("本人考核成绩", text(screen, R.id.title_center_tv));
        assertEquals(View.GONE, scores.findViewById(R.id.ll_performance_offce).getVisibility());
        assertEquals("3", screens.server().last("/mo/mo/getPerformanceNameList.gsp").param("params.pageType"));
        // nothing assessed this year: no query, no names
        assertEquals(View.GONE, scores.findViewById(R.id.tv_query_score).getVisibility());
        scores.findViewById(R.id.tv_name_assessment).performClick();
        assertEquals("请选择", toast());

        year(scores, 2025);
        assertEquals(View.VISIBLE, scores.findViewById(R.id.tv_query_score).getVisibility());
        scores.findViewById(R.id.tv_name_assessment).performClick();
        pickOption(0);
        assertEquals("2025年度绩效评估", text(screen, R.id.tv_name_assessment));
        query(scores, "/mo/mo/getMyAssessmentResult.gsp");
        ServerRequest request = screens.server().last("/mo/mo/getMyAssessmentResult.gsp");
        assertEquals("2025", request.param("params.assessmentYear"));
        assertEquals("103", request.param("params.assessmentId"));
        assertEquals("1020", request.param("params.orgNo"));
        assertEquals(View.VISIBLE, scores.findViewById(R.id.ll_myscore_result).getVisibility());
        assertEquals("测试用户", text(screen, R.id.tv_my_score_empname));
        assertEquals("B+", text(screen, R.id.tv_my_score_grade));
        assertEquals("2/5", text(screen, R.id.tv_my_score_sort));
    }

    @Test
    public void subordinatesResultsByOffice() throws Exception {
        PerformanceGetEmployeeScoreActivity scores = screens.openTile(R.id.ll_performance_xskhcj, PerformanceGetEmployeeScoreActivity.class);
        View screen = scores.getWindow().getDecorView();
        assertEquals("我的下属考核成绩", text(screen, R.id.title_center_tv));
        year(scores, 2025);
        assertEquals("4", screens.server().last("/mo/mo/getPerformanceNameList.gsp").param("params.pageType"));
        scores.findViewById(R.id.tv_name_assessment).performClick();
        pickOption(0);
        waitFor(() -> screens.server().last("/mo/mo/getOfficeList.gsp") != null);
        screens.settle();
        assertEquals("103", screens.server().last("/mo/mo/getOfficeList.gsp").param("assessmentId"));

        scores.findViewById(R.id.tv_depart_assessment).performClick();
        pickOption(1);
        assertEquals("开发处", text(screen, R.id.tv_depart_assessment));
        query(scores, "/mo/mo/getEmployeeAssessmentResult.gsp");
        assertEquals("1221", screens.server().last("/mo/mo/getEmployeeAssessmentResult.gsp").param("officeNo"));
        ListView list = scores.findViewById(R.id.lv_performance_score_list);
        assertEquals(asList("陈静 A", "周磊 B"), results(list));
        assertEquals("2025年度绩效评估", text(screen, R.id.tv_result_assessment_name));

        // 全部 is every office
        scores.findViewById(R.id.tv_depart_assessment).performClick();
        pickOption(0);
        query(scores, "/mo/mo/getEmployeeAssessmentResult.gsp");
        assertEquals("", screens.server().last("/mo/mo/getEmployeeAssessmentResult.gsp").param("officeNo"));
        assertEquals(asList("陈静 A", "周磊 B", "王芳 B+"), results(list));
    }

    @Test
    public void anAssessmentPickedAgainIsQueriedForEveryOffice() throws Exception {
        PerformanceGetEmployeeScoreActivity scores = screens.openTile(R.id.ll_performance_xskhcj, PerformanceGetEmployeeScoreActivity.class);
        year(scores, 2025);
        for (int pick = 0; pick < 2; pick++) {
            int before = screens.server().requests("/mo/mo/getOfficeList.gsp").size();
            scores.findViewById(R.id.tv_name_assessment).performClick();
            pickOption(0);
            waitFor(() -> screens.server().requests("/mo/mo/getOfficeList.gsp").size() > before);
            screens.settle();
            if (pick == 0) {
                scores.findViewById(R.id.tv_depart_assessment).performClick();
                pickOption(1);
            }
        }
        assertEquals("请选择", text(scores.getWindow().getDecorView(), R.id.tv_depart_assessment));
        query(scores, "/mo/mo/getEmployeeAssessmentResult.gsp");
        assertEquals("", screens.server().last("/mo/mo/getEmployeeAssessmentResult.gsp").param("officeNo"));
        assertEquals(asList("陈静 A", "周磊 B", "王芳 B+"), results(scores.findViewById(R.id.lv_performance_score_list)));
    }

    private static List<String> results(ListView list) {
        List<String> results = new ArrayList<>();
        // position 0 is the header
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            results.add(text(row, R.id.tv_score_result_name) + " " + text(row, R.id.tv_score_result_grade));
        }
        return results;
    }
}
