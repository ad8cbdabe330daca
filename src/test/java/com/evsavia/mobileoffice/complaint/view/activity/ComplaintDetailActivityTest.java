package com.evsavia.mobileoffice.complaint.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.complaint.ComplaintScreens;
import com.evsavia.mobileoffice.sap.view.activity.SapFilesReaderActivity;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.evsavia.mobileoffice.util.DownloadUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static com.evsavia.mobileoffice.Screens.toast;
import static com.evsavia.mobileoffice.complaint.ComplaintScreens.click;
import static com.evsavia.mobileoffice.complaint.ComplaintScreens.column;
import static com.evsavia.mobileoffice.complaint.ComplaintScreens.list;
import static com.evsavia.mobileoffice.complaint.ComplaintScreens.numbers;
import static com.evsavia.mobileoffice.complaint.ComplaintScreens.openList;
import static com.evsavia.mobileoffice.Screens.text;
import static org.junit.Assert.assertEquals;

/** A case's detail with its four tabs, its circulation and its files, opened from the complaint lists. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintDetailActivityTest {
    @Rule
    public WorkScreens screens = new WorkScreens();

    /** Opens the case complid from the list of tab tab and waits for its detail. */
    private ComplaintDetailActivity open(int tab, String complid) throws Exception {
        ComplaintListActivity activity = openList(screens, 0);
        ListView cases = list(activity, tab);
        waitFor(() -> numbers(cases).contains(complid));
        click(cases, numbers(cases).indexOf(complid));
        ComplaintDetailActivity detail = screens.openStarted(activity, ComplaintDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.ll_complaint_detail_botton).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** The view of page page of the detail, once the user has moved to it. */
    static View page(ComplaintDetailActivity detail, int page) {
        ((ViewPager) detail.findViewById(R.id.vp_approve_kind)).setCurrentItem(page);
        return ComplaintScreens.page(detail, page);
    }

    @Test
    public void aCaseShowsItsFourTabs() throws Exception {
        ComplaintDetailActivity detail = open(0, "86392019100001");

        assertEquals("投诉审核审批", text(detail, R.id.title_center_tv));
        ServerRequest asked = screens.server().last("/mo/mo/complainDetail.gsp");
        assertEquals("86392019100001", asked.param("complid"));
        assertEquals("8647", asked.param("orgCode"));
        assertEquals("C1001", asked.param("userLoginId"));
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tab_indicator);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(Arrays.asList("投诉信息", "保单信息", "处理意见", "影像件"), names);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_complaint_to_commit).getVisibility());

        // 投诉信息: the one complained of, the complaint, and per policy the losses
        View information = page(detail, 0);
        assertEquals("赵强", text(information, R.id.tv_name_value));
        assertEquals("客户称投保时未被告知退保损失，要求全额退还保费。", text(information, R.id.tv_complaints_value));
        assertEquals("00682000", text(information, R.id.tv_insurance_code_value));
        assertEquals("-18000.00", text(information, R.id.tv_total_value));
        TabLayout policies = (TabLayout) information.findViewById(R.id.tab_indicator_policy_number);
        assertEquals(2, policies.getTabCount());
        policies.getTabAt(1).select();
        assertEquals("00683000", text(information, R.id.tv_insurance_code_value));
        assertEquals("0.00", text(information, R.id.tv_total_value));

        // 保单信息: the customer and his policies
        View policy = page(detail, 1);
        assertEquals("张三", text(policy, R.id.tv_name_value));
        assertEquals("投保人", text(policy, R.id.tv_kind_value));
        ListView insurances = (ListView) policy.findViewById(R.id.lv_warranty_info);
        assertEquals(Arrays.asList("涉案保单", "其他保单"), column(insurances, R.id.tv_flag));
        assertEquals(Arrays.asList("张三", "李梅"), column(insurances, R.id.tv_insured_name));

        // 处理意见: the opinions so far and the call records
        View opinions = page(detail, 2);
        ListView deals = (ListView) opinions.findViewById(R.id.lv_deal_list);
        assertEquals(Arrays.asList("投诉转办", "调查核实&安抚协谈"), column(deals, R.id.item_compl_process_type));
        assertEquals(Arrays.asList("转营销部核实", "已与客户沟通"), column(deals, R.id.item_compl_process_content));
        ListView calls = (ListView) opinions.findViewById(R.id.lv_feedback_list);
        assertEquals(Arrays.asList("客户认可处理方案"), column(calls, R.id.item_compl_process_content));

        // 影像件: the files of the first step (受理), by type
        View files = page(detail, 3);
        ListView attachments = (ListView) files.findViewById(R.id.lv_attach_list);
        assertEquals(Arrays.asList("客户投诉材料", "", "", "其它"), column(attachments, R.id.item_filetype));
        assertEquals(Arrays.asList("", "投保材料.txt", "投诉书.pdf", ""), column(attachments, R.id.item_filetname));
        // 转办 has none, 核实 has one
        files.findViewById(R.id.rb_transfer).performClick();
        assertEquals(View.GONE, attachments.getVisibility());
        files.findViewById(R.id.rb_check).performClick();
        assertEquals(View.VISIBLE, attachments.getVisibility());
        assertEquals(Arrays.asList("外部机构转办材料", ""), column(attachments, R.id.item_filetype));
    }

    @Test
    public void aFileOpensInTheReader() throws Exception {
        ComplaintDetailActivity detail = open(0, "86392019100001");
        ListView attachments = (ListView) page(detail, 3).findViewById(R.id.lv_attach_list);

        click(attachments, 1);
        SapFilesReaderActivity reader = screens.openStarted(detail, SapFilesReaderActivity.class);
        assertEquals("https://office.example/uploadnew/complaint/20191014154504.txt", reader.getIntent().getStringExtra("mStrUrl"));
        waitFor(() -> reader.findViewById(R.id.ll_progrss_bar).getVisibility() == View.GONE);
        assertEquals(1, screens.server().requests("/uploadnew/complaint/20191014154504.txt").size());
        File saved = new File(DownloadUtil.getTempFileDir(RuntimeEnvironment.getApplication(), "SAPFiles"), "temfile.txt");
        assertEquals("投保材料：投保单及首期保费缴费凭证。", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        // an opinion's file and a call record's recording open there too
        View opinions = page(detail, 2);
        ListView deals = (ListView) opinions.findViewById(R.id.lv_deal_list);
        View withFile = deals.getAdapter().getView(1, null, deals);
        ((LinearLayout) withFile.findViewById(R.id.ll_file_list)).getChildAt(0).performClick();
        assertEquals("https://office.example/uploadnew/complaint/20191014154504.txt",
                WorkScreens.started(detail, SapFilesReaderActivity.class).getStringExtra("mStrUrl"));
        ListView calls = (ListView) opinions.findViewById(R.id.lv_feedback_list);
        calls.getAdapter().getView(0, null, calls).findViewById(R.id.tv_slave1).performClick();
        assertEquals("https://office.example/uploadnew/complaint/20191015093000.txt",
                WorkScreens.started(detail, SapFilesReaderActivity.class).getStringExtra("mStrUrl"));
    }

    @Test
    public void theCirculationShowsEachStep() throws Exception {
        ComplaintDetailActivity detail = open(0, "86392019100001");

        detail.findViewById(R.id.tv_complaint_transfor_process).performClick();
        CaseCirculationActivity circulation = screens.openStarted(detail, CaseCirculationActivity.class);
        ListView steps = (ListView) circulation.findViewById(R.id.lv_case_circulation);
        waitFor(() -> column(steps, R.id.tv_case_name).size() == 3);

        assertEquals("流转过程", text(circulation, R.id.title_center_tv));
        assertEquals("86392019100001", text(circulation, R.id.tv_case_num));
        assertEquals("86392019100001", screens.server().last("/mo/mo/getComplFlowChart.gsp").param("complid"));
        assertEquals(Arrays.asList("投诉受理", "调查核实&安抚协谈", "审核审批"), column(steps, R.id.tv_case_name));
        assertEquals(Arrays.asList("完成", "完成", "未完成"), column(steps, R.id.tv_case_state));
        assertEquals("测试用户", column(steps, R.id.tv_case_handler).get(2));
    }

    @Test
    public void eachToDoStepHasItsTitleAndADoneCaseCannotBeHandled() throws Exception {
        assertEquals("投诉会签", text(open(0, "86392019100002"), R.id.title_center_tv));
        assertEquals("结案审核", text(open(0, "86392019100003"), R.id.title_center_tv));

        ComplaintDetailActivity done = open(1, "86392019090005");
        assertEquals("案件详情", text(done, R.id.title_center_tv));
        assertEquals(View.GONE, done.findViewById(R.id.tv_complaint_to_commit).getVisibility());
        assertEquals(View.VISIBLE, done.findViewById(R.id.tv_complaint_transfor_process).getVisibility());
    }

    @Test
    public void aCaseTheServerNoLongerHasIsReported() throws Exception {
        ComplaintListActivity activity = openList(screens, 0);
        ListView cases = list(activity, 0);
        waitFor(() -> numbers(cases).size() == 3);
        screens.server().store().list("complaint_cases").remove(0);

        click(cases, 0);
        ComplaintDetailActivity detail = screens.openStarted(activity, ComplaintDetailActivity.class);
        waitFor(() -> "获取详情信息失败".equals(toast()));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_complaint_detail_botton).getVisibility());
    }
}
