/*
 * Shows one payroll-disbursement approval item and lets the user approve or reject it. actionStart
 * puts type, flag and workFlowInsId into the intent. initData reads them and asks SapBasePresenter
 * for the details, and the presenter answers through the ISapBaseView callbacks. setDetailData
 * fills the header fields, the per-code amount rows, the budget tabs and the approval history, and
 * each CustomItemClick header shows or hides its own section. The approve and reject buttons need
 * data and workFlowNum from setDetailData: they build a SapApprovalResultBean, confirm in a dialog
 * and send it as JSON through toSapApproval, and setApprovalResult then posts a SAPEvent and
 * closes the screen once the user acknowledges.
 */
package com.evsavia.mobileoffice.sap.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.event.SAPEvent;
import com.evsavia.mobileoffice.sap.adapter.ApprovalHistoryAdapter;
import com.evsavia.mobileoffice.sap.adapter.BudgetControlDetailsFragmentPagerAdapter;
import com.evsavia.mobileoffice.sap.beans.SapApprovalResultBean;
import com.evsavia.mobileoffice.sap.beans.SapCommonBean;
import com.evsavia.mobileoffice.sap.beans.StepsBean;
import com.evsavia.mobileoffice.sap.presenter.SapBasePresenter;
import com.evsavia.mobileoffice.sap.view.iview.ISapBaseView;
import com.evsavia.mobileoffice.util.StringUtils;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.widget.CustomItemClick;
import com.evsavia.mobileoffice.widget.ItemListView;
import com.evsavia.mobileoffice.widget.ViewPagerForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 工资发放界面
 */
public class PayrollApprovalActivity extends BasicActivity implements ISapBaseView, View.OnClickListener {


    /**
     * Back button found in initTitleBar; initClickListener attaches a listener to it, so
     * initTitleBar must have run before that.
     */
    private ImageButton mTitleLeftIBtn;
    /**
     * Created in initData before the detail request is sent, so setDetailData always has an
     * adapter to hand the steps to.
     */
    private ApprovalHistoryAdapter approvalHistoryAdapter;
    /**
     * Built only when the budget-control list from ES_0005 has at least one entry; otherwise the
     * pager keeps no adapter.
     */
    private BudgetControlDetailsFragmentPagerAdapter budgetControlDetailsFragmentPagerAdapter;
    /**
     * Approval steps from ES_0005, shown in the history list.
     */
    private List<StepsBean> stepsBeans;
    /**
     * Budget-control rows; each becomes one pager page and one tab.
     */
    private List<SapCommonBean.ES0005Bean.ZHRT0005YSKZMXBean> zhrt0005YSKZMXBeans;
    /**
     * Amount rows; each row is matched to a display field by its ZHBBM code in setDetailData.
     */
    private List<SapCommonBean.ES0005Bean.ZHRT005YSXXBean> zhrt005YSXXBeans;
    /**
     * Stays null until setDetailData receives an ES_0005 block; onClick returns at once while it
     * is null, so the buttons do nothing before the details load.
     */
    private SapCommonBean.ES0005Bean data;
    /**
     * Created in initData with this activity as its view, so all results come back through the
     * ISapBaseView methods below.
     */
    private SapBasePresenter mPresenter;
    /**
     * Read from the intent in initData; "0" shows and enables the approval-suggestion area and "1"
     * hides and disables it.
     */
    private String type;
    /**
     * Passed unchanged to getDetailData together with workFlowInsId.
     */
    private String flag;
    private String workFlowInsId;
    /**
     * Taken from EV_WF_NUM in setDetailData and sent as WF_NUM in the approval request.
     */
    private String workFlowNum;

    private CustomItemClick cic_this_payroll_statistics;    //本期发放人员统计(cic)
    private CustomItemClick cic_budget_control_details;     // 预算控制明细(cic)
    private CustomItemClick cic_supplementary_explanation;  //补充说明(cic)
    private CustomItemClick cic_approval_suggestion;        //审批建议(cic)
    private CustomItemClick cic_approval_history;           //审批历史(cic)
    private TabLayout tab_budget_control_details;           //budget_control_details（tab）
    private LinearLayout ll_this_payroll_statistics;         //this_payroll_statistics（ll）
    private LinearLayout ll_approval_suggestion_layout;      //approval_suggestion_layout（ll）
    private LinearLayout ll_approval_history_layout;        //approval_history_layout（ll）
    private LinearLayout ll_remarks;                        //remarks（ll）
    private ViewPagerForScrollView vp_budget_control_details;//forScrollView
    private LinearLayout ll_batch_extend_area; //审批建议
    private ItemListView lv_approval_history; //审批历史
    /**
     * 审批入参
     */
    private SapApprovalResultBean approvalResultBean;

    //公司法成范围
    private TextView tvCompany_accounting_range;
    //付款日类型
    private TextView tv_payroll_date_type;
    //付款日期
    private TextView tv_payroll_date;
    //应付
    private TextView tv_payable;
    //实发
    private TextView tv_actual_amount;
    //补充说明
    private TextView tv_supplementary_explanation;
    //备注
    private TextView tv_remarks;
    //审批编号
    private TextView tv_approval_application_number;
    /**
     * 同意
     */
    private Button btn_confirm;
    /**
     * 拒绝
     */
    private Button btn_cancel;
    /**
     * 审批建议
     */
    private EditText et_approval_remark;

    /**
     * Summary cells for the statistics section, each filled from one ZHRT_005_YSXX row chosen by
     * its ZHBBM code; tv_payroll takes the head count instead.
     */
    private TextView tv_payroll;
    private TextView tv_basic_wage;
    private TextView tv_performance_pay;
    private TextView tv_attendance_deduction;
    private TextView tv_other_bonuses;
    private TextView tv_cash_benefit;
    private TextView tv_adjust_back;
    private TextView tv_amount_to_be_issued;
    private TextView tv_standard_benefit_deduction;
    private TextView tv_taxation;
    private TextView tv_taxable_amount;
    private TextView tv_withholding_tax;
    private TextView tv_post_tax_deduction;
    private TextView tv_year_end_awards;
    private TextView tv_year_end_bonus;
    private TextView tv_real_hair;

    /**
     * The extra keys written here must match the ones initData reads; type and flag are compared
     * later as strings, so callers pass values such as "0" or "1" for type.
     */
    public static void actionStart(Context context, String type, String flag, String workFlowInsId) {
        Intent intent = new Intent(context, PayrollApprovalActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("flag", flag);
        intent.putExtra("workFlowInsId", workFlowInsId);
        context.startActivity(intent);
    }


    /**
     * Layout that must hold every view id looked up in initTitleBar and initViews.
     */
    @Override
    protected int setContentLayout() {
        return R.layout.activity_payroll_approval;
    }

    @Override
    protected void initTitleBar() {
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        ((TextView) findView(R.id.title_center_tv)).setText("工资发放审批");
    }

    /**
     * Binds every view field; all later methods use these fields, so this has to run before
     * initClickListener, initData and setDetailData.
     */
    @Override
    protected void initViews() {
        //节点：payroll.01_本期发放人员统计
        cic_this_payroll_statistics = (CustomItemClick) findView(R.id.cic_this_payroll_statistics);
        //节点：payroll.02_预算控制明细
        cic_budget_control_details = (CustomItemClick) findView(R.id.cic_budget_control_details);
        //节点：payroll.03_补充说明
        cic_supplementary_explanation = (CustomItemClick) findView(R.id.cic_supplementary_explanation);
        //节点：payroll.04_审批建议
        cic_approval_suggestion = (CustomItemClick) findView(R.id.cic_approval_suggestion);
        //节点：payroll.05_审批历史
        cic_approval_history = (CustomItemClick) findView(R.id.cic_approval_history);
        //预算控制明细(tab)
        tab_budget_control_details = (TabLayout) findViewById(R.id.tab_budget_control_details);
        //标签可滚动
        tab_budget_control_details.setTabMode(TabLayout.MODE_SCROLLABLE);
        //预算控制明细(ViewPager)
        vp_budget_control_details = (ViewPagerForScrollView) findView(R.id.vp_budget_control_details);
        //本期发放人员统计(ll)
        ll_this_payroll_statistics = (LinearLayout) findView(R.id.ll_this_payroll_statistics);
        //审批建议(ll)
        ll_approval_suggestion_layout = (LinearLayout) findView(R.id.ll_approval_suggestion_layout);
        //审批历史(ll)
        ll_approval_history_layout = (LinearLayout) findView(R.id.ll_approval_history_layout);
        //备注(ll)
        ll_remarks = (LinearLayout) findView(R.id.ll_remarks);
        //审批建议 区域
        ll_batch_extend_area = (LinearLayout) findView(R.id.ll_batch_extend_area);
        //预算控制明细
        tab_budget_control_details.setVisibility(View.VISIBLE);
        // The budget section starts expanded, while ll_remarks below starts collapsed.
        vp_budget_control_details.setVisibility(View.VISIBLE);
        //公司法成范围(TextView)
        tvCompany_accounting_range = (TextView) findView(R.id.tv_company_accounting_range);
        //付款日类型
        tv_payroll_date_type = (TextView) findView(R.id.tv_payroll_date_type);
        //付款日期
        tv_payroll_date = (TextView) findView(R.id.tv_payroll_date);
        //应付
        tv_payable = (TextView) findView(R.id.tv_payable);
        //实发
        tv_actual_amount = (TextView) findView(R.id.tv_actual_amount);
        //补充说明
        tv_supplementary_explanation = (TextView) findView(R.id.tv_supplementary_explanation);
        //备注
        tv_remarks = (TextView) findView(R.id.tv_remarks);
        // The supplementary-explanation section starts hidden until its header is opened.
        ll_remarks.setVisibility(View.GONE);
        //审批历史
        lv_approval_history = (ItemListView) findView(R.id.lv_approval_history);
        //本期(人数)
        tv_payroll = (TextView) findViewById(R.id.tv_payroll);
        //基本工资
        tv_basic_wage = (TextView) findViewById(R.id.tv_basic_wage);
        //绩效工资
        tv_performance_pay = (TextView) findViewById(R.id.tv_performance_pay);
        //考勤扣款
        tv_attendance_deduction = (TextView) findViewById(R.id.tv_attendance_deduction);
        //其他奖項
        tv_other_bonuses = (TextView) findViewById(R.id.tv_other_bonuses);
        //离退福利
        tv_cash_benefit = (TextView) findViewById(R.id.tv_cash_benefit);
        //调整/倒挂
        tv_adjust_back = (TextView) findViewById(R.id.tv_adjust_back);
        //合计(应发金额)
        tv_amount_to_be_issued = (TextView) findViewById(R.id.tv_amount_to_be_issued);
        //社保/公积金(标准扣款-扣除福利)
        tv_standard_benefit_deduction = (TextView) findViewById(R.id.tv_standard_benefit_deduction);
        //个税(課稅)
        tv_taxation = (TextView) findViewById(R.id.tv_taxation);
        //合计(應税金額)
        tv_taxable_amount = (TextView) findViewById(R.id.tv_taxable_amount);
        //合计(個人所得稅)
        tv_withholding_tax = (TextView) findViewById(R.id.tv_withholding_tax);
        //合计(稅後扣款)
        tv_post_tax_deduction = (TextView) findViewById(R.id.tv_post_tax_deduction);
        //合计(年終獎金)
        tv_year_end_awards = (TextView) findViewById(R.id.tv_year_end_awards);
        //合计(中秋獎金)
        tv_year_end_bonus = (TextView) findViewById(R.id.tv_year_end_bonus);
        //合计(實發)
        tv_real_hair = (TextView) findViewById(R.id.tv_real_hair);
        //审批编号
        tv_approval_application_number = (TextView) findView(R.id.tv_approval_application_number);
        //同意
        btn_confirm = (Button) findView(R.id.btn_confirm);
        //拒绝
        btn_cancel = (Button) findView(R.id.btn_cancel);
        //审批建议
        et_approval_remark = (EditText) findView(R.id.et_approval_remark);


    }

    /**
     * Attaches listeners to views found in initTitleBar and initViews; an unbound view here would
     * throw when the listener is set.
     */
    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //节点：payroll.01_本期发放人员统计
        cic_this_payroll_statistics.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                // Each header listener gets the new open state from CustomItemClick and shows or
                // hides only its own section with VISIBLE or GONE.
                if (isOpen) {
                    ll_this_payroll_statistics.setVisibility(View.VISIBLE);
                } else {
                    ll_this_payroll_statistics.setVisibility(View.GONE);
                }
            }
        });

        //节点：payroll.02_预算控制明细
        cic_budget_control_details.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                // Tab strip and pager are always toggled together so that tabs never show without
                // their pages.
                if (isOpen) {
                    tab_budget_control_details.setVisibility(View.VISIBLE);
                    vp_budget_control_details.setVisibility(View.VISIBLE);
                } else {
                    tab_budget_control_details.setVisibility(View.GONE);
                    vp_budget_control_details.setVisibility(View.GONE);
                }
            }
        });
        //节点：payroll.03_补充说明
        cic_supplementary_explanation.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if (isOpen) {
                    // This header toggles ll_remarks, which holds tv_remarks; setDetailData puts
                    // the same ZBCSM text there and in tv_supplementary_explanation.
                    ll_remarks.setVisibility(View.VISIBLE);
                } else {
                    ll_remarks.setVisibility(View.GONE);
                }
            }
        });
        //节点：payroll.04_审批建议
        cic_approval_suggestion.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if (isOpen) {
                    ll_approval_suggestion_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_approval_suggestion_layout.setVisibility(View.GONE);
                }
            }
        });
        //节点：payroll.05_审批历史
        cic_approval_history.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if (isOpen) {
                    ll_approval_history_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_approval_history_layout.setVisibility(View.GONE);
                }
            }
        });
        //同意
        btn_confirm.setOnClickListener(this);
        //拒绝
        btn_cancel.setOnClickListener(this);
    }

    /**
     * Reads the launch extras, attaches the history adapter, then sends the detail request; the
     * result comes back later through setDetailData.
     */
    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        flag = getIntent().getStringExtra("flag");
        workFlowInsId = getIntent().getStringExtra("workFlowInsId");
        approvalHistoryAdapter = new ApprovalHistoryAdapter(PayrollApprovalActivity.this);
        lv_approval_history.setAdapter(approvalHistoryAdapter);
        mPresenter = new SapBasePresenter(this);
        mPresenter.getDetailData(flag, workFlowInsId);
        // Only "0" and "1" change the approval area; a null or other type leaves it as the layout
        // defines it.
        if ("0".equals(type)) {
            //待办
            ll_batch_extend_area.setVisibility(View.VISIBLE);
            et_approval_remark.setEnabled(true);
        } else if ("1".equals(type)) {
            //已办
            ll_batch_extend_area.setVisibility(View.GONE);
            et_approval_remark.setEnabled(false);
        }


    }

    /**
     * Presenter callbacks: hint, failure and success messages become toasts, and the loading calls
     * map to the base activity's progress display.
     */
    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(PayrollApprovalActivity.this, msg);
    }

    @Override
    public void showLoading(String message) {
        showProcess(message);
    }

    @Override
    public void dismissLoading() {
        dismissProcess();
    }

    @Override
    public void loadFail(String errmsg) {
        ToastUtil.showToast(PayrollApprovalActivity.this, errmsg);
    }

    @Override
    public void loadSuccess(Object data) {
        // Shows the success object's toString() as the toast text.
        ToastUtil.showToast(PayrollApprovalActivity.this, data.toString());
    }

    /**
     * Called after an approval is submitted; the event is posted before the dialog, so subscribers
     * hear of the change even if the user never presses the dialog button.
     */
    @Override
    public void setApprovalResult(String result) {
        EventBus.getDefault().post(new SAPEvent(SAPEvent.SEND_WAIT_CHECK));
        CommonDialog.showTitleDialog(this, "", "好的", result, "提示", false, new CommonDialog.DialogClickListener() {
            @Override
            public void setConfirm() {
                // Only the confirm button closes the screen; the cancel callback is left empty.
                PayrollApprovalActivity.this.finish();

            }

            @Override
            public void setCancel() {
            }
        });
    }

    /**
     * Fills the screen from the detail response; workFlowNum is kept even when ES_0005 is null,
     * while every field below is filled only when it is present.
     */
    @Override
    public void setDetailData(SapCommonBean detailData) {
        data = detailData.getES_0005();
        workFlowNum = detailData.getEV_WF_NUM();
        if (data != null) {
            zhrt0005YSKZMXBeans = data.getZHRT_0005_YSKZMX();
            zhrt005YSXXBeans = data.getZHRT_005_YSXX();
            stepsBeans = data.getSTEPS();
            //公司法成范围
            tvCompany_accounting_range.setText(data.getABKRS_TEXT());
            //付款日类型
            if ("1".equals(data.getZFFLX())) {
                tv_payroll_date_type.setText("工资核算期间");
                tv_payroll_date.setText(data.getZHSQJ());
            } else if ("2".equals(data.getZFFLX())) {
                tv_payroll_date_type.setText("非周期支付日");
                tv_payroll_date.setText(data.getZFFRJ());
            }
            //补充说明
            tv_supplementary_explanation.setText(data.getZBCSM());
            //补充说明
            tv_remarks.setText(data.getZBCSM());
            //审批编号
            tv_approval_application_number.setText(data.getWF_INS_ID());
            // Hands the approval steps to the history adapter before the list height is measured
            // at the end of this method.
            approvalHistoryAdapter.setmDatas(stepsBeans);

            // Each row writes its ZFXRS into tv_payroll, so the last row's count is the one shown.
            // Rows are then matched by exact ZHBBM; unmatched codes are skipped, and a repeated
            // code overwrites the earlier value. For example, rows 00000010 then 00000080 fill the
            // basic-wage cell and then both the total and the header payable.
            for (int i = 0; i < zhrt005YSXXBeans.size(); i++) {
                //人数
                tv_payroll.setText(zhrt005YSXXBeans.get(i).getZFXRS());
                //001=10-基本工资
                if (zhrt005YSXXBeans.get(i).getZHBBM().equals("00000010")) {
                    // Each amount goes through StringUtils.fmtMicrometer before display.
                    tv_basic_wage.setText(StringUtils.fmtMicrometer(zhrt005YSXXBeans.get(i).getBETRG()));
                }
                //001=30-绩效工资
                else if (zhrt005YSXXBeans.get(i).getZHBBM().equals("00000030")) {
                    tv_performance_pay.setText(StringUtils.fmtMicrometer(zhrt005YSXXBeans.get(i).getBETRG()));
                }
                //001=40-考勤扣款
                else if (zhrt005YSXXBeans.get(i).getZHBBM().equals("00000040")) {
                    tv_attendance_deduction.setText(StringUtils.fmtMicrometer(zhrt005YSXXBeans.get(i).getBETRG()));
                }
                //001=50-其他奖項
                else if (zhrt005YSXXBeans.get(i).getZHBBM().equals("00000050")) {
                    tv_other_bonuses.setText(StringUtils.fmtMicrometer(zhrt005YSXXBeans.get(i).getBETRG()));
                }
                //001=60-离退福利
                else if (zhrt005YSXXBeans.get(i).getZHBBM().equals("00000060")) {
                    tv_cash_benefit.setText(StringUtils.fmtMicrometer(zhrt005YSXXBeans.get(i).getBETRG()));
                }
                //001=70-调整/倒挂
                else if (zhrt005YSXXBeans.get(i).getZHBBM().equals("00000070")) {
                    tv_adjust_back.setText(StringUtils.fmtMicrometer(zhrt005YSXXBeans.get(i).getBETRG()));
                }
                //001=80-合计(应发金额)
                else if (zhrt005YSXXBeans.get(i).getZHBBM().equals("00000080")) {
                    tv_amount_to_be_issued.setText(StringUtils.fmtMicrometer(zhrt005YSXXBeans.get(i).getBETRG()));
                    // The 00000080 total also fills the header payable field, so the two always
                    // show the same formatted value.
                    tv_payable.setText(StringUtils.fmtMicrometer(zhrt005YSXXBeans.get(i).getBETRG()));
                }
                //001=90-社保/公积金(标准扣款-扣除福利)
                else if (zhrt005YSXXBeans.get(i).getZHBBM().equals("00000090")) {
                    tv_standard_benefit_deduction.setText(StringUtils.fmtMicrometer(zhrt005YSXXBeans.get(i).getBETRG()));
                }
                //001=95-个税(課稅)
                else if (zhrt005YSXXBeans.get(i).getZHBBM().equals("00000095")) {
                    tv_taxation.setText(StringUtils.fmtMicrometer(zhrt005YSXXBeans.get(i).getBETRG()));
                }
                //001=100-合计(應税金額)
                else if (zhrt005YSXXBeans.get(i).getZHBBM().equals("00000100")) {
                    tv_taxable_amount.setText(StringUtils.fmtMicrometer(zhrt005YSXXBeans.get(i).getBETRG()));
                }
                //001=110-合计(個人所得稅)
                else if (zhrt005YSXXBeans.get(i).getZHBBM().equals("00000110")) {
                    tv_withholding_tax.setText(StringUtils.fmtMicrometer(zhrt005YSXXBeans.get(i).getBETRG()));
                }
                //001=120-合计(稅後扣款)
                else if (zhrt005YSXXBeans.get(i).getZHBBM().equals("00000120")) {
                    tv_post_tax_deduction.setText(StringUtils.fmtMicrometer(zhrt005YSXXBeans.get(i).getBETRG()));
                }
                //001=130-合计(年終獎金)
                else if (zhrt005YSXXBeans.get(i).getZHBBM().equals("00000130")) {
                    tv_year_end_awards.setText(StringUtils.fmtMicrometer(zhrt005YSXXBeans.get(i).getBETRG()));
                }
                //001=140-合计(中秋獎金)
                else if (zhrt005YSXXBeans.get(i).getZHBBM().equals("00000140")) {
                    tv_year_end_bonus.setText(StringUtils.fmtMicrometer(zhrt005YSXXBeans.get(i).getBETRG()));
                }
                //001=145-合计(實發)
                else if (zhrt005YSXXBeans.get(i).getZHBBM().equals("00000145")) {
                    tv_real_hair.setText(StringUtils.fmtMicrometer(zhrt005YSXXBeans.get(i).getBETRG()));
                    // The 00000145 total also fills the header actual-amount field.
                    tv_actual_amount.setText(StringUtils.fmtMicrometer(zhrt005YSXXBeans.get(i).getBETRG()));
                }
            }


        }
        // Pager and tabs are set up only when details arrived with a non-empty budget-control
        // list.
        if (data != null && zhrt0005YSKZMXBeans.size() > 0) {
            // The adapter gets the child fragment manager's owner, getSupportFragmentManager, and
            // the list of budget rows, one page per row.
            budgetControlDetailsFragmentPagerAdapter = new BudgetControlDetailsFragmentPagerAdapter(getSupportFragmentManager(), zhrt0005YSKZMXBeans);
            vp_budget_control_details.setAdapter(budgetControlDetailsFragmentPagerAdapter);
            // The tabs are linked to the pager and then rebuilt from the same adapter, so the tab
            // labels come from that adapter.
            tab_budget_control_details.setupWithViewPager(vp_budget_control_details);
            tab_budget_control_details.setTabsFromPagerAdapter(budgetControlDetailsFragmentPagerAdapter);
            // The page-change listener has empty bodies, so changing pages starts no extra work.
            vp_budget_control_details.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

        // Runs after setmDatas so the measurement covers the new history rows; it also runs when
        // ES_0005 was null.
        Util.measureListViewHight(approvalHistoryAdapter, lv_approval_history);
    }

    @Override
    public void onClick(View v) {
        String msg = null;
        // Without loaded details there is no WF_INS_ID to submit, so the click is ignored.
        if (data == null) {
            return;
        }

        // A fresh request bean is built on every click, using the instance id from the details,
        // the workflow number and the trimmed suggestion text.
        approvalResultBean = new SapApprovalResultBean();
        approvalResultBean.setWF_INS_ID(data.getWF_INS_ID());
        approvalResultBean.setWF_NUM(workFlowNum);
        approvalResultBean.setCOMMENT(et_approval_remark.getText().toString().trim());
        // The button id chooses the action: confirm sends "A" with the prompt word 同意, cancel
        // sends "R" with 拒绝.
        switch (v.getId()) {
            case R.id.btn_confirm:
                approvalResultBean.setACTION("A");
                msg = "同意";
                break;
            case R.id.btn_cancel:
                approvalResultBean.setACTION("R");
                msg = "拒绝";
                break;
            default:
                break;
        }

        // The action is submitted only when the user confirms this prompt; its text includes msg,
        // the word chosen above.
        CommonDialog.showTitleDialog(this, "取消", "确定", "是否确认" + msg + "该项审批?", "提示", true, new CommonDialog.DialogClickListener() {

            @Override
            public void setConfirm() {
                // The single bean is wrapped in a list, so the payload is a JSON array with one
                // element.
                List<SapApprovalResultBean> sapApprovalResultBeans = new ArrayList<>();
                sapApprovalResultBeans.add(approvalResultBean);
                JSONArray.toJSONString(sapApprovalResultBeans);
                // The instance id is passed both as the first argument and inside the JSON bean;
                // the five trailing parameters are sent as empty strings.
                mPresenter.toSapApproval(data.getWF_INS_ID(),
                        JSONArray.toJSONString(sapApprovalResultBeans),
                        "", "", "", "", "");
            }

            @Override
            public void setCancel() {
            }
        });

    }

}
