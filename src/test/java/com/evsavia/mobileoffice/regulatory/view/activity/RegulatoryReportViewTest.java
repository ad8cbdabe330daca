package com.evsavia.mobileoffice.regulatory.view.activity;

import android.view.View;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.evsavia.mobileoffice.util.DownloadUtil;
import com.evsavia.mobileoffice.view.activity.SinglePointWebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;

import static com.evsavia.mobileoffice.Screens.text;
import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static com.evsavia.mobileoffice.OfficeServerRule.waitForReplies;
import static com.evsavia.mobileoffice.regulatory.view.activity.RegulatoryScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Viewing reports: an institution and a period picked, the report list, a report previewed online or downloaded. */
@RunWith(RobolectricTestRunner.class)
public class RegulatoryReportViewTest {
    @Rule
    public WorkScreens screens = new WorkScreens();

    /** The head office's start screen in 查看 mode, the monthly report's tile tapped. */
    private RegulatoryReportViewActivity monthlyReports() throws Exception {
        RegulatorySubmitActivity start = startScreen(screens, 0);
        start.findViewById(R.id.ll_check).performClick();
        RegulatoryReportViewActivity view = tapAndOpen(screens, start, start.findViewById(R.id.tv_role1),
                RegulatoryReportViewActivity.class);
        waitFor(() -> screens.server().last(ORGS) != null);
        waitForReplies();
        return view;
    }

    /** Picks the institution at index in the picker. */
    private static void pickInstitution(RegulatoryReportViewActivity view, int index) {
        view.findViewById(R.id.tv_org_name).performClick();
        pick(index);
    }

    private RegulatoryReportInfoActivity check(RegulatoryReportViewActivity view) throws Exception {
        int asked = screens.server().requests(REPORTS).size();
        view.findViewById(R.id.bt_check).performClick();
        waitFor(() -> screens.server().requests(REPORTS).size() > asked
                && shadowOf(view).peekNextStartedActivity() != null);
        return screens.openStarted(view, RegulatoryReportInfoActivity.class);
    }

    /** The head office's current monthly reports. */
    private RegulatoryReportInfoActivity headOfficeMonthlyReports() throws Exception {
        RegulatoryReportViewActivity view = monthlyReports();
        pickInstitution(view, 0);
        return check(view);
    }

    @Test
    public void theCurrentReportsOfAPickedBranchPreviewOnline() throws Exception {
        RegulatoryReportViewActivity view = monthlyReports();
        assertEquals("000000", screens.server().last(ORGS).param("orgId"));
        assertEquals("查看【月报】报表", text(view, R.id.tv_report_name));
        assertEquals(View.GONE, view.findViewById(R.id.ll_select_time).getVisibility());

        pickInstitution(view, 1);
        assertEquals("北京分公司", text(view, R.id.tv_org_name));
        RegulatoryReportInfoActivity info = check(view);
        ServerRequest asked = screens.server().last(REPORTS);
        assertEquals("110000", asked.param("orgId"));
        assertEquals("M202605", asked.param("rptId"));
        assertEquals("CUR_RPT", asked.param("rptType"));

        ListView list = info.findViewById(R.id.lv_info);
        assertEquals(1, rows(list));
        View report = row(list, 0);
        assertEquals("当前期次【M202605】", text(report, R.id.tv_rptId));
        assertEquals("资产负债类", text(report, R.id.tv_role_name));
        assertEquals("G01资产负债项目统计表", text(report, R.id.tv_file_name));
        report.findViewById(R.id.tv_turn).performClick();
        SinglePointWebViewActivity page = screens.openStarted(info, SinglePointWebViewActivity.class);
        assertEquals("在线预览", text(page, R.id.title_center_tv));
        assertEquals("https://office.example/mo/mo/regulatory/reportView.gsp?orgId=110000&rptId=M202605&reportName=G01资产负债项目统计表",
                page.getIntent().getStringExtra("mStrUrl"));
    }

    @Test
    public void aReportFileIsDownloadedForTheReader() throws Exception {
        RegulatoryReportInfoActivity info = headOfficeMonthlyReports();
        ListView list = info.findViewById(R.id.lv_info);
        assertEquals(3, rows(list));
        // rows of one type share its heading
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_role_name).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.tv_role_name).getVisibility());

        row(list, 0).findViewById(R.id.tv_file_name).performClick();
        RegulatoryFileReaderActivity reader = screens.openStarted(info, RegulatoryFileReaderActivity.class);
        assertEquals("文件预览", text(reader, R.id.title_center_tv));
        // downloaded, then handed to X5's reader, which has no plugin here: the report opens online instead
        waitFor(() -> shadowOf(reader).peekNextStartedActivity() != null);
        File saved = new File(DownloadUtil.getTempFileDir(RuntimeEnvironment.getApplication(), "SAPFiles"),
                "G01资产负债项目统计表.xlsx");
        assertEquals("总公司 2026年5月 资产负债项目统计表", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        SinglePointWebViewActivity page = screens.openStarted(reader, SinglePointWebViewActivity.class);
        assertTrue(page.getIntent().getStringExtra("mStrUrl").endsWith("reportName=G01资产负债项目统计表"));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void aHistoryPeriodIsTheKindsCodeWithTheYearAndQuarter() throws Exception {
        RegulatoryReportViewActivity view = monthlyReports();
        view.findViewById(R.id.bt_check).performClick();
        assertEquals("请选择机构", Screens.toast());
        pickInstitution(view, 0);
        view.findViewById(R.id.cb_history).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_select_time).getVisibility());
        view.findViewById(R.id.bt_check).performClick();
        assertEquals("请选择日期", Screens.toast());

        view.findViewById(R.id.tv_report_kind).performClick();
        pick(1);
        assertEquals("季报", text(view, R.id.tv_report_kind));
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        view.findViewById(R.id.tv_report_time).performClick();
        pick(thisYear - 2025, 1);
        assertEquals("2025第三季度", text(view, R.id.tv_report_time));
        RegulatoryReportInfoActivity none = check(view);
        assertEquals("Q202503", screens.server().last(REPORTS).param("rptId"));
        assertEquals("HIS_RPT", screens.server().last(REPORTS).param("rptType"));
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_empty_tip).getVisibility());

        view.findViewById(R.id.tv_report_time).performClick();
        pick(thisYear - 2024, 0);
        ListView list = check(view).findViewById(R.id.lv_info);
        assertEquals("Q202401", screens.server().last(REPORTS).param("rptId"));
        assertEquals("历史期次【Q202401】", text(row(list, 0), R.id.tv_rptId));
        assertEquals("G22流动性比例监测表", text(row(list, 0), R.id.tv_file_name));
    }

    @Test
    public void aFileTheReaderCannotShowIsNotOpened() throws Exception {
        RegulatoryReportInfoActivity info = headOfficeMonthlyReports();
        ListView list = info.findViewById(R.id.lv_info);
        assertEquals("G04利润表", text(row(list, 2), R.id.tv_file_name));

        row(list, 2).findViewById(R.id.tv_file_name).performClick();
        RegulatoryFileReaderActivity reader = screens.openStarted(info, RegulatoryFileReaderActivity.class);
        waitFor(reader::isFinishing);
        assertEquals("暂不支持该文件预览", Screens.toast());
        assertNull(shadowOf(reader).peekNextStartedActivity());
    }
}
