/*
 * Shows one assessment's plan-and-summary review to a reviewer in landscape and lets them submit
 * an approval. actionStart packs the ids and flags into the Intent. initData reads them back,
 * decides which buttons and header show, asks AssessmentDetailPresenter for the detail and starts
 * the request bean. The presenter answers through the IAssessmentDetailView callbacks:
 * getAssessmentDetail fills the header, pager tabs and attachment addresses, while loadSuccess and
 * loadFail close the screen after a submission or on error. The confirm dialog completes the bean
 * and sends it as Gson JSON through getApprove, and MeasureHeightEvent resizes the pager area to
 * fit the current page.
 */
package com.evsavia.mobileoffice.performance.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.event.MeasureHeightEvent;
import com.evsavia.mobileoffice.event.PerformanceEmployeeEvent;
import com.evsavia.mobileoffice.performance.adapter.PerformanceCommonPagerAdapter;
import com.evsavia.mobileoffice.performance.beans.AssessmentDetailBean;
import com.evsavia.mobileoffice.performance.beans.PlanSummarySynchronizationReviewBean;
import com.evsavia.mobileoffice.performance.presenter.AssessmentDetailPresenter;
import com.evsavia.mobileoffice.performance.view.iview.IAssessmentDetailView;
import com.evsavia.mobileoffice.sap.view.activity.SapFilesLandscapeReaderActivity;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.DensityUtil;
import com.evsavia.mobileoffice.util.SPUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.LandscapeBasicActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * desc ：计划总结同步审核
 */

public class PlanSummarySynchronizationReviewActivity extends LandscapeBasicActivity implements IAssessmentDetailView {

    /**
     * Intent extra key for the waiting-operation code; it must equal the literal key used in
     * actionStart, or initData reads the default 0.
     */
    private static final String WAIT_OPERATION = "WaitOperation";
    /*
     * 标题
     * */
    private String title;
    /*
     * 考核表id
     * */
    private String assessmentId;
    /*
     * 绩效考核id
     * */
    private String performanceId;
    /*
     * 流程id
     * */
    private String processId;
    /*
     * 流程详情id
     * */
    private String processDetailId;
    /*
     * 界面操作逻辑 true 展开 false 收起
     * */
    private boolean isShowTopDetail = false;
    private LinearLayout ll_detail_top_show;
    private LinearLayout ll_detail_top_hiden;
    private TabLayout tab_performance_common;
    private ViewPager vp_performance_common;
    private LinearLayout ll_performance_common_area;
    private ImageButton mTitleLeftIbtn;
    private TextView mTitleCenterTxt;
    private TextView tv_auditee;
    private TextView tv_auditee_department;
    private TextView tv_auditor;
    private TextView tv_performance_cancel;
    private TextView tv_performance_confirm;
    private PerformanceCommonPagerAdapter performanceCommonPagerAdapter;
    /**
     * Approval request body, created in initData, given employee and leader numbers by
     * getAssessmentDetail and opinion texts by the confirm dialog.
     */
    private PlanSummarySynchronizationReviewBean.JsondataBean jsondataBean;
    /**
     * Waiting-operation code from the Intent, 0 when absent; the values 2, 3 and 4 hide the
     * confirm and cancel buttons.
     */
    private int WaitOperation;
    private boolean isMine;
    private int reviewResult;
    private AssessmentDetailPresenter mPresenter;
    /**
     * Detail from the last non-null presenter response; it stays null until then, and the confirm
     * button ignores taps while it is null.
     */
    private AssessmentDetailBean mAssessmentDetailBean;
    private TextView tv_check_employees;
    private LinearLayout ll_check_employee_area;
    private TextView tv_check_one;
    private TextView tv_check_two;
    private TextView tv_check_one_name;
    private TextView tv_check_two_name;
    private TextView tv_check_one_address;
    private TextView tv_check_two_address;
    /*
     * 部门绩效地址
     * */
    private String depPerformanceAddress;
    /*
     * 岗位说明书地址
     * */
    private String jobDescriptionAddress;
    /*
     * 下阶段计划地址
     * */
    private String str_summary_address;
    /*
     * 审核人工号
     * */
    private String reviewerEmpNo;
    private String orgNo;
    /**
     * Employee number of the assessed subordinate, handed to PerformanceEmployeeActivity; it stays
     * null when the detail has no subordinate.
     */
    private String subEmpNO;
    private TextView tv_check_employees_desc;
    private TextView tv_performance_summary_attachment;

    /**
     * Every argument is stored as an Intent extra under its own name, and initData reads each one
     * back with the same key.
     */
    public static void actionStart(Context context, String title, String assessmentId, String performanceId, String processId, String processDetailId, int WaitOperation, boolean isMine
            , int reviewResult) {
        Intent intent = new Intent(context, PlanSummarySynchronizationReviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("assessmentId", assessmentId);
        intent.putExtra("performanceId", performanceId);
        intent.putExtra("processId", processId);
        intent.putExtra("processDetailId", processDetailId);
        intent.putExtra("WaitOperation", WaitOperation);
        intent.putExtra("isMine", isMine);
        intent.putExtra("reviewResult", reviewResult);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_plan_summary_synchronization_review;
    }

    @Override
    protected void initTitleBar() {
        mTitleCenterTxt = (TextView) findView(R.id.title_center_tv);
        mTitleLeftIbtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        tv_auditee = (TextView) findView(R.id.tv_auditee);
        tv_auditee_department = (TextView) findView(R.id.tv_auditee_department);
        tv_auditor = (TextView) findView(R.id.tv_auditor);
        tv_check_one = (TextView) findView(R.id.tv_check_one);
        tv_check_two = (TextView) findView(R.id.tv_check_two);
        tv_check_one_name = (TextView) findView(R.id.tv_check_one_name);
        tv_check_two_name = (TextView) findView(R.id.tv_check_two_name);
        tv_check_one_address = (TextView) findView(R.id.tv_check_one_address);
        tv_check_two_address = (TextView) findView(R.id.tv_check_two_address);
        tv_performance_confirm = (TextView) findView(R.id.tv_performance_confirm);
        tv_performance_cancel = (TextView) findView(R.id.tv_performance_cancel);
        ll_detail_top_show = (LinearLayout) findViewById(R.id.ll_detail_top_show);
        ll_detail_top_hiden = (LinearLayout) findViewById(R.id.ll_detail_top_hiden);
        tab_performance_common = (TabLayout) findViewById(R.id.tab_performance_common);
        vp_performance_common = (ViewPager) findViewById(R.id.vp_performance_common);
        // Keeps up to four pages on each side alive, so all three or four tabs set in
        // getAssessmentDetail stay created while the user switches between them.
        vp_performance_common.setOffscreenPageLimit(4);
        // Linked before any adapter exists; the tabs fill in once initData sets the adapter.
        tab_performance_common.setupWithViewPager(vp_performance_common);
        ll_performance_common_area = (LinearLayout) findViewById(R.id.ll_performance_common_area);
        tv_check_employees = (TextView) findView(R.id.tv_check_employees);
        ll_check_employee_area = (LinearLayout) findView(R.id.ll_check_employee_area);
        tv_check_employees_desc = (TextView) findView(R.id.tv_check_employees_desc);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_check_employees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same type code "6" that getAssessmentDetail gives the pager adapter,
                // and reads the summary and plan times from the detail stored by
                // getAssessmentDetail.
                PerformanceEmployeeActivity.actionStart(PlanSummarySynchronizationReviewActivity.this, assessmentId, subEmpNO, reviewerEmpNo
                        , "6", WaitOperation, mAssessmentDetailBean.getAssessmentInfo().getSummaryTime(), mAssessmentDetailBean.getAssessmentInfo().getPlanTime());
            }
        });
        tv_check_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address comes from getAssessmentDetail; before the detail arrives, or when
                // it has no address, a toast is shown instead of opening the reader.
                if (!TextUtils.isEmpty(depPerformanceAddress)) {
                    SapFilesLandscapeReaderActivity.actionStart(PlanSummarySynchronizationReviewActivity.this, depPerformanceAddress);
                } else {
                    ToastUtil.showToast(PlanSummarySynchronizationReviewActivity.this, "查看地址为空");
                }
            }
        });
        tv_check_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(jobDescriptionAddress)) {
                    SapFilesLandscapeReaderActivity.actionStart(PlanSummarySynchronizationReviewActivity.this, jobDescriptionAddress);
                } else {
                    ToastUtil.showToast(PlanSummarySynchronizationReviewActivity.this, "查看地址为空");
                }
            }
        });
        tv_performance_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the detail is loaded, because the approval call takes its
                // assessment id from that detail.
                if (mAssessmentDetailBean == null) {
                    return;
                }
                CommonDialog.showRatingTipsDialog(PlanSummarySynchronizationReviewActivity.this, true, "", "", false, new CommonDialog.PerformanceDialogClickListener() {
                    @Override
                    public void setConfirm(String auditOpinion, String evaluateDesc, String suggestion) {
                        // The opinion is stored before the evaluation check. With an empty
                        // evaluation it stays on the bean, nothing is sent, and the user must
                        // confirm again.
                        jsondataBean.setAuditOpinion(auditOpinion);
                        if (TextUtils.isEmpty(evaluateDesc)) {
                            ToastUtil.showToast(PlanSummarySynchronizationReviewActivity.this, "请填写评价");
                            return;
                        } else {
                            jsondataBean.setEvaluateDesc(evaluateDesc);
                        }
                        // Gson serialises the whole bean. The id passed next to it comes from the
                        // loaded detail, not from the Intent.
                        Gson gson = new Gson();
                        String json = gson.toJson(jsondataBean);
                        JSON.toJSONString(jsondataBean);
                        mPresenter.getApprove(json, mAssessmentDetailBean.getAssessmentInfo().getAssessmentId());
                    }

                    @Override
                    public void setCancel() {

                    }
                });
            }
        });
        ll_detail_top_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag, so taps alternate between showing and hiding the extra
                // header rows.
                isShowTopDetail = !isShowTopDetail;
                if (isShowTopDetail) {
                    ll_detail_top_hiden.setVisibility(View.VISIBLE);
                } else {
                    ll_detail_top_hiden.setVisibility(View.GONE);
                }
            }
        });
        vp_performance_common.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The adapter exists only after initData, so page events before then are skipped.
                if (null != performanceCommonPagerAdapter) {
                    performanceCommonPagerAdapter.measureHeight(position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tv_performance_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlanSummarySynchronizationReviewActivity.this.finish();
            }
        });

    }

    @Override
    protected void initData() {
        // Writes to views found in initTitleBar and initViews, so it needs both to have run first.
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            mTitleCenterTxt.setText(title);
        } else {
            mTitleCenterTxt.setText("计划总结同步审核");
        }
        assessmentId = getIntent().getStringExtra("assessmentId");
        performanceId = getIntent().getStringExtra("performanceId");
        processId = getIntent().getStringExtra("processId");
        processDetailId = getIntent().getStringExtra("processDetailId");
        // A caller that omits the extra gets 0, which leaves the confirm and cancel buttons
        // visible.
        WaitOperation = getIntent().getIntExtra(WAIT_OPERATION, 0);
        isMine = getIntent().getBooleanExtra("isMine", false);
        reviewResult = getIntent().getIntExtra("reviewResult", 0);
        // For the user's own assessment, the expandable header row is hidden and cannot be opened.
        if (isMine) {
            ll_detail_top_show.setVisibility(View.GONE);
        }
        // With codes 2, 3 or 4 no approval can be submitted from this screen; only the title-bar
        // back button can close it.
        if (WaitOperation == 2 || WaitOperation == 3 || WaitOperation == 4) {
            tv_performance_confirm.setVisibility(View.GONE);
            tv_performance_cancel.setVisibility(View.GONE);
        }
        performanceCommonPagerAdapter = new PerformanceCommonPagerAdapter(this);
        vp_performance_common.setAdapter(performanceCommonPagerAdapter);
        mPresenter = new AssessmentDetailPresenter(this);
        // Query parameters for the detail request. String.valueOf turns a missing String extra
        // into the text "null" rather than leaving it out.
        Map<String, String> mapSave = new HashMap<>();
        mapSave.put("params.empNo", AppSetting.getInstance().getUserbean().getUsercode());
        mapSave.put("params.assessmentId", String.valueOf(assessmentId));
        mapSave.put("params.orgNo", AppSetting.getInstance().getPerformanceCompanyCode());
        mapSave.put("params.performanceId", String.valueOf(performanceId));
        mapSave.put("params.processId", String.valueOf(processId));
        mapSave.put("params.processDetailId", String.valueOf(processDetailId));
        mapSave.put("params.isMine", isMine ? "true" : "false");
        mPresenter.getAssessmentDetail(mapSave);

        // The bean repeats the ids sent in the detail request, so the approval refers to the same
        // assessment, performance and process.
        jsondataBean = new PlanSummarySynchronizationReviewBean.JsondataBean();
        jsondataBean.setOrgNo(AppSetting.getInstance().getPerformanceCompanyCode());
        jsondataBean.setPerformanceId(String.valueOf(performanceId));
        jsondataBean.setAssessmentId(String.valueOf(assessmentId));
        jsondataBean.setProcessId(String.valueOf(processId));
        jsondataBean.setProcessDetailId(String.valueOf(processDetailId));
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showLoading(String message) {
        showProcess(message);
    }

    @Override
    public void dismissLoading() {
        dismissProcess();
    }

    /**
     * Any presenter failure shows its message and closes the screen, so a failed detail load
     * leaves nothing half-filled on screen.
     */
    @Override
    public void loadFail(String errmsg) {
        ToastUtil.showToast(this, errmsg);
        finish();
    }

    @Override
    public void loadSuccess(Object data) {
        // Posts an employee event with "1" and 0 right after a successful submission; the screen
        // itself closes only when the tip dialog is confirmed.
        EventBus.getDefault().post(new PerformanceEmployeeEvent("1", 0));
        CommonDialog.showTipDialog(this, "", "好的", "审批提交完成！", "审批提醒", false, new CommonDialog.DialogClickListener() {
            @Override
            public void setConfirm() {
                finish();
            }

            @Override
            public void setCancel() {
            }
        });
    }

    @Override
    public void getAssessmentDetail(AssessmentDetailBean assessmentDetailBean) {
        // A null response is ignored and leaves any earlier detail and view contents as they were.
        if (assessmentDetailBean == null) {
            return;
        }
        this.mAssessmentDetailBean = assessmentDetailBean;
        // Four tabs appear when other leaders' results exist or the reviewer's own result has an
        // evaluation text; otherwise three. For example, an empty result list with evaluation "ok"
        // gives 4, and an empty list with no result model gives 3.
        if ((assessmentDetailBean.getOtherLeaderReviewResultList()) != null && assessmentDetailBean.getOtherLeaderReviewResultList().size() > 0
                || (assessmentDetailBean.getReviewResultModel()) != null && !TextUtils.isEmpty(assessmentDetailBean.getReviewResultModel().getEvaluateDesc())) {
            performanceCommonPagerAdapter.setData(4, assessmentDetailBean, "6", isMine);
        } else {
            performanceCommonPagerAdapter.setData(3, assessmentDetailBean, "6", isMine);
        }
        if (mAssessmentDetailBean.getSubordinatePeople() != null) {
            tv_auditee.setText(mAssessmentDetailBean.getSubordinatePeople().getUserName());
            // Joins the two names with no separator, so for example "Sales" and "East" show as
            // "SalesEast".
            tv_auditee_department.setText(mAssessmentDetailBean.getSubordinatePeople().getPrinName() + mAssessmentDetailBean.getSubordinatePeople().getOfficeName());
            // The employee hint is written only while the "PerformanceHistory" preference is false
            // or unset; otherwise the layout's own text stays.
            if (!SPUtil.getBoolean(this, "PerformanceHistory", false)) {
                tv_check_employees_desc.setText("可对" + mAssessmentDetailBean.getSubordinatePeople().getOfficeName() + "员工信息进行查看");
            }

            jsondataBean.setEmployeeEmpNo(mAssessmentDetailBean.getSubordinatePeople().getEmpNo());
            subEmpNO = mAssessmentDetailBean.getSubordinatePeople().getEmpNo();
        }
        if (mAssessmentDetailBean.getLeaderPeople() != null) {
            tv_auditor.setText(mAssessmentDetailBean.getLeaderPeople().getUserName());
        }

        tv_check_one_address.setText(assessmentDetailBean.getDepPerformanceName());
        tv_check_two_address.setText(assessmentDetailBean.getJobDescriptionName());
        depPerformanceAddress = assessmentDetailBean.getDepPerformanceAddress();
        jobDescriptionAddress = assessmentDetailBean.getJobDescriptionAddress();
        str_summary_address = assessmentDetailBean.getNextStagePlanAddress();
        // The employee-view area is only made visible here and never hidden again by this class.
        if (assessmentDetailBean.isHaveSameOfficeEmployee()) {
            ll_check_employee_area.setVisibility(View.VISIBLE);
        }
        // The leader number in the request and the reviewer number passed to the employee screen
        // both come from the logged-in user, not from the detail's leader.
        jsondataBean.setLeaderEmpNo(AppSetting.getInstance().getUserbean().getUsercode());
        reviewerEmpNo = AppSetting.getInstance().getUserbean().getUsercode();
        orgNo = AppSetting.getInstance().getPerformanceCompanyCode();
    }

    /**
     * desc: 注册EventBus的订阅事件
     */
    @Subscribe
    public void onEventMainThread(MeasureHeightEvent event) {
        // The area height becomes the page's measured height plus 90dp converted to pixels. For
        // example, 600px measured at density 3 gives 600 + 270 = 870px.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_performance_common_area.getLayoutParams();
        params.height = event.getMeasureHeight() + DensityUtil.dp2px(this, 90f);
        ll_performance_common_area.setLayoutParams(params);
    }
}
