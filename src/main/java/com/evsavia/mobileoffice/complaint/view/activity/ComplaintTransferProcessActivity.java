/*
 * Shows one complaint's details as a swipeable set of four tab pages under a title bar with a back
 * button. The complaint comes from the JSON string in testData, which initData parses into a
 * ComplaintDetailData bean, and getComplaintDetailData exposes that bean to any code holding this
 * activity. The layout hooks run in a set order: initViews must run before initData, which uses
 * the pager and tab views, and initTitleBar must run before initClickListener, which wires the
 * back button. onResume and onPause report the visible period of the screen to the analytics agent
 * under one fixed page name.
 */
package com.evsavia.mobileoffice.complaint.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.complaint.adapter.ComplaintDetailFragmentsAdapter;
import com.evsavia.mobileoffice.complaint.beans.ComplaintDetailData;
import com.evsavia.mobileoffice.complaint.view.fragment.ComplaintDetailAttachmentFragment;
import com.evsavia.mobileoffice.complaint.view.fragment.ComplaintDetailProcessOpinionsFragment;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the screen through the BasicActivity hooks it overrides, so the view fields stay null
 * until those hooks have run.
 */
public class ComplaintTransferProcessActivity extends BasicActivity {
    private TabLayout mIndicatorTab;
    private ViewPager mViewPager;
    private ImageButton mTitleLeftIBtn;
    /**
     * Two instances of each fragment type exist, because each tab page needs its own fragment
     * object to show on the pager.
     */
    private ComplaintDetailAttachmentFragment complaintDetailAttachmentFragment,complaintDetailAttachmentFragment1;
    private ComplaintDetailProcessOpinionsFragment complaintDetailProcessOpinionsFragment,complaintDetailProcessOpinionsFragment1;
    /**
     * The JSON literal that holds the complaint shown on this screen: scalar complaint fields,
     * nested lists of policies, processing memos with their file lists, and processing stages that
     * group files by type. A top-level list is set to JSON null.
     */
    private String testData="{\n" +
            "\t\"resultcode\": \"1\",\n" +
            "\t\"resultmsg\": \"\",\n" +
            "\t\"complid\": \"86392019100001\",\n" +
            "\t\"compl_agentname\": \"a\",\n" +
            "\t\"compl_workstatime\": \"\",\n" +
            "\t\"compl_workendtime\": \"\",\n" +
            "\t\"compl_managecode\": \"a\",\n" +
            "\t\"compl_busycode\": \"\",\n" +
            "\t\"compl_agentgrade\": \"\",\n" +
            "\t\"cmopl_agenttel\": \"\",\n" +
            "\t\"compl_agentphone\": \"\",\n" +
            "\t\"compl_agentpostalcode\": \"\",\n" +
            "\t\"compl_chargename\": \"\",\n" +
            "\t\"compl_chargetel\": \"\",\n" +
            "\t\"compl_channelcode\": \"个人营销\",\n" +
            "\t\"compl_agentaddress\": \"a\",\n" +
            "\t\"accept_channel\": \"手工录入-行业协会\",\n" +
            "\t\"compl_channel\": \"个人营销\",\n" +
            "\t\"compl_channeldep\": \"个险\",\n" +
            "\t\"compl_time\": \"2019-10-14 15:41:24\",\n" +
            "\t\"accept_time\": \"2019-10-14 15:41:24\",\n" +
            "\t\"accept_type\": \"协调类\",\n" +
            "\t\"treftype\": \"销售-关系建立-沟通方式-电话沟通\",\n" +
            "\t\"cust_reqstcash\": \"0\",\n" +
            "\t\"cust_reqstmargin\": \"0\",\n" +
            "\t\"payments\": \"支付客户总金额<=保费\",\n" +
            "\t\"accept_username\": \"1000001\",\n" +
            "\t\"eff_req\": \"2019-10-25\",\n" +
            "\t\"accept_eff\": \"\",\n" +
            "\t\"compl_isgroup\": \"否\",\n" +
            "\t\"compl_link\": \"宣传展业\",\n" +
            "\t\"compl_text\": \"sdfdddssdsddddsdsddsds\",\n" +
            "\t\"accept_mind\": \"\",\n" +
            "\t\"compl_insur\": [\n" +
            "\t\t{\n" +
            "\t\t\t\"insurno\": \"886499284165\",\n" +
            "\t\t\t\"insur_code\": \"00682000\",\n" +
            "\t\t\t\"apply_date\": \"2019-10-14 15:41:58\",\n" +
            "\t\t\t\"sum_insurfeed\": \"94860.00\",\n" +
            "\t\t\t\"apply_cashpay\": \"-18000.00\",\n" +
            "\t\t\t\"balance_payout\": \"0.00\",\n" +
            "\t\t\t\"total_payout\": \"-18000.00\",\n" +
            "\t\t\t\"com_balance\": \"0.00\",\n" +
            "\t\t\t\"emp_payout\": \"0.00\",\n" +
            "\t\t\t\"empmanager1_payout\": \"0.00\",\n" +
            "\t\t\t\"empmanager2_payout\": \"0.00\",\n" +
            "\t\t\t\"proxyorg_payout\": \"0.00\",\n" +
            "\t\t\t\"cust_payout\": \"0.00\",\n" +
            "\t\t\t\"other_payout\": \"0.00\",\n" +
            "\t\t\t\"sum_payout\": \"-18000.00\"\n" +
            "\t\t}\n" +
            "\t],\n" +
            "\t\"compl_custname\": \"张三\",\n" +
            "\t\"category_sex\": \"男\",\n" +
            "\t\"compl_category\": \"投保人\",\n" +
            "\t\"compl_cardtype\": \"身份证\",\n" +
            "\t\"compl_custcardId\": \"000000000000000000\",\n" +
            "\t\"compl_custtel\": \"10000000000\",\n" +
            "\t\"compl_custphone\": \"\",\n" +
            "\t\"compl_custaddress\": \"示例省示例市示例区示例路1号\",\n" +
            "\t\"compl_insurlist\": [\n" +
            "\t\t{\n" +
            "\t\t\t\"insur_no\": \"886499284165\",\n" +
            "\t\t\t\"groupid\": \"\",\n" +
            "\t\t\t\"applicant\": \"张三\",\n" +
            "\t\t\t\"insured\": \"张三\",\n" +
            "\t\t\t\"validate\": \"2013-07-30\",\n" +
            "\t\t\t\"insur_code1\": \"00682000\",\n" +
            "\t\t\t\"riskname\": \"682v2.5 尊贵一生A款终身年金保险（分红型）\",\n" +
            "\t\t\t\"cbcount\": \"\",\n" +
            "\t\t\t\"managecom\": \"86470010\",\n" +
            "\t\t\t\"contstate\": \"承保\",\n" +
            "\t\t\t\"flag\": \"1\"\n" +
            "\t\t}\n" +
            "\t],\n" +
            "\t\"complmemolist\": [\n" +
            "\t\t{\n" +
            "\t\t\t\"clgc\": \"转办\",\n" +
            "\t\t\t\"opreatertime\": \"2019-10-14 15:44:22\",\n" +
            "\t\t\t\"username\": \"1000001\",\n" +
            "\t\t\t\"content\": \"sddsdssdd\",\n" +
            "\t\t\t\"memo\": \"\",\n" +
            "\t\t\t\"file_list\": []\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"clgc\": \"调查核实&安抚协谈\",\n" +
            "\t\t\t\"opreatertime\": \"2019-10-14 15:45:04\",\n" +
            "\t\t\t\"username\": \"1000001\",\n" +
            "\t\t\t\"content\": \"sddsf\",\n" +
            "\t\t\t\"memo\": \"\",\n" +
            "\t\t\t\"file_list\": [\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"filename\": \"新建文本文档 (2)20191014154504.txt\",\n" +
            "\t\t\t\t\t\"fileaddress\": \"http://203.0.113.10/uploadnew/201910/20191014/text/%e6%96%b0%e5%bb%ba%e6%96%87%e6%9c%ac%e6%96%87%e6%a1%a3+(2)20191014154504.txt\"\n" +
            "\t\t\t\t}\n" +
            "\t\t\t]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"clgc\": \"投诉告知\",\n" +
            "\t\t\t\"opreatertime\": \"2019-10-14 15:44:34\",\n" +
            "\t\t\t\"username\": \"1000001\",\n" +
            "\t\t\t\"content\": \"sddsds\",\n" +
            "\t\t\t\"memo\": \"\",\n" +
            "\t\t\t\"file_list\": []\n" +
            "\t\t}\n" +
            "\t],\n" +
            "\t\"callmemolist\": null,\n" +
            "\t\"compl_clgclist\": [\n" +
            "\t\t{\n" +
            "\t\t\t\"compl_clgc\": \"投诉受理\",\n" +
            "\t\t\t\"filetypelist\": []\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"compl_clgc\": \"投诉转办\",\n" +
            "\t\t\t\"filetypelist\": []\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"compl_clgc\": \"投诉告知\",\n" +
            "\t\t\t\"filetypelist\": []\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"compl_clgc\": \"调查核实&安抚协谈\",\n" +
            "\t\t\t\"filetypelist\": [\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"typenames\": \"投保材料\",\n" +
            "\t\t\t\t\t\"file_list\": [\n" +
            "\t\t\t\t\t\t{\n" +
            "\t\t\t\t\t\t\t\"filename\": \"新建文本文档 (2)20191014154504.txt\",\n" +
            "\t\t\t\t\t\t\t\"fileaddress\": \"http://203.0.113.10/uploadnew/201910/20191014/text/%e6%96%b0%e5%bb%ba%e6%96%87%e6%9c%ac%e6%96%87%e6%a1%a3+(2)20191014154504.txt\"\n" +
            "\t\t\t\t\t\t}\n" +
            "\t\t\t\t\t]\n" +
            "\t\t\t\t}\n" +
            "\t\t\t]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"compl_clgc\": \"审核审批\",\n" +
            "\t\t\t\"filetypelist\": []\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"compl_clgc\": \"投诉反馈\",\n" +
            "\t\t\t\"filetypelist\": []\n" +
            "\t\t}\n" +
            "\t]\n" +
            "}";
    /**
     * Null until initData parses testData. It is replaced on every initData call.
     */
    private ComplaintDetailData complaintDetailData;
    /**
     * Holds the four fragments in display order, and the pager uses it to create and page through
     * them.
     */
    private ComplaintDetailFragmentsAdapter mAdapter;
    /**
     * Starts this activity with no extras, so every launch shows the same content parsed from
     * testData.
     */
    public static void actionStart(Context context){
        Intent intent = new Intent(context,ComplaintTransferProcessActivity.class);
        context.startActivity(intent);
    }
    /**
     * The layout must contain the title views, the tab indicator and the pager that the init hooks
     * look up by id.
     */
    @Override
    protected int setContentLayout() {
        return R.layout.activity_complaint_detail;
    }

    @Override
    protected void initTitleBar() {

        ((TextView)findView(R.id.title_center_tv)).setText("投诉审核审批");
        // Kept as a field so initClickListener can attach the back action later. The button is
        // made visible here because the shared title layout may keep it hidden.
        mTitleLeftIBtn = findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Only looks up the views. Wiring them to data is left to initData, so these fields must be
     * set before it runs.
     */
    @Override
    protected void initViews() {
        mIndicatorTab = findView(R.id.tab_indicator);

        mViewPager = findView(R.id.vp_approve_kind);
    }

    @Override
    protected void initData() {
        // fastjson maps each JSON key to the matching property of ComplaintDetailData. With the
        // constant literal the parse succeeds, but malformed text here would throw during screen
        // setup.
        complaintDetailData= JSON.parseObject(testData,ComplaintDetailData.class);

        // The order in this list is the page order: index 0 is opinions, 1 is attachments, 2 is
        // opinions again and 3 is attachments again.
        List<Fragment> fragments = new ArrayList<>();
        complaintDetailAttachmentFragment=new ComplaintDetailAttachmentFragment();
        complaintDetailProcessOpinionsFragment=new ComplaintDetailProcessOpinionsFragment();
        complaintDetailAttachmentFragment1=new ComplaintDetailAttachmentFragment();
        complaintDetailProcessOpinionsFragment1=new ComplaintDetailProcessOpinionsFragment();
        fragments.add(complaintDetailProcessOpinionsFragment);
        fragments.add(complaintDetailAttachmentFragment);
        fragments.add(complaintDetailProcessOpinionsFragment1);
        fragments.add(complaintDetailAttachmentFragment1);

        // Uses the activity's support fragment manager, so the pages belong to this activity
        // rather than to a parent fragment.
        mAdapter = new ComplaintDetailFragmentsAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        // Creates one tab for each adapter page, four here, and keeps the tab selection in step
        // with swipes in both directions. It must come after setAdapter so the tabs can be built
        // from the adapter's pages.
        mIndicatorTab.setupWithViewPager(mViewPager);
        // Registered after the tabs are set up. Each of its callbacks has an empty body, so
        // selection and scroll changes are handled only by the tab link.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Depends on initTitleBar having already set mTitleLeftIBtn. Otherwise setOnClickListener
     * would throw a NullPointerException.
     */
    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this activity and returns to whatever started it through
                // actionStart.
                finish();
            }
        });
    }
    /**
     * Returns null if called before initData has run, and the same bean instance on every later
     * call.
     */
    public ComplaintDetailData getComplaintDetailData() {
        return complaintDetailData;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause, so that each start is
        // paired with its end.
        MobclickAgent.onPageStart("投诉系统详情");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends page tracking before the session pause, the reverse of the order used in onResume.
        MobclickAgent.onPageEnd("投诉系统详情");
        MobclickAgent.onPause(this);
    }

}
