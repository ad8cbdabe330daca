/*
 * Shows one assessment's review screen and lets the current user submit an approval for it.
 * initData reads the launch extras written by actionStart, builds the detail request for
 * AssessmentDetailPresenter, and prepares jsondataBean, which later holds the approval payload.
 * The presenter reports back through the IAssessmentDetailView methods: getAssessmentDetail fills
 * the header and tab pager, loadSuccess and loadFail handle the outcome. The confirm button opens
 * a rating dialog, writes its text into jsondataBean and sends it as JSON through getApprove. The
 * height of the tab area follows MeasureHeightEvent messages.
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

import com.google.gson.Gson;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.event.MeasureHeightEvent;
import com.evsavia.mobileoffice.event.PerformanceEmployeeEvent;
import com.evsavia.mobileoffice.performance.adapter.PerformanceCommonPagerAdapter;
import com.evsavia.mobileoffice.performance.beans.AssessmentDetailBean;
import com.evsavia.mobileoffice.performance.beans.OnJobPlanReviewBean;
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
 * Landscape review page for one assessment record, acting as the view half of
 * AssessmentDetailPresenter.
 */
public class OnJobPlanReviewActivity extends LandscapeBasicActivity implements IAssessmentDetailView {
    private TextView mTitleCenterTxt;
    private ImageButton mTitleLeftIbtn;
    //被审核人
    private TextView tv_auditee;
    //部门
    private TextView tv_auditee_department;
    //审核人
    private TextView tv_auditor;
    //查看岗位绩效责任书
    private TextView tv_check_one;
    //查看岗位说明书
    private TextView tv_check_two;
    //查看岗位绩效责任书（地址）
    private TextView tv_check_one_address;
    //查看岗位说明书（地址）
    private TextView tv_check_two_address;
    //查看同科室人员信息
    private LinearLayout ll_check_employee_area;
    private TextView tv_check_employees_desc;
    private TextView tv_check_employees;
    private TextView tv_performance_confirm;
    private TextView tv_performance_cancel;
    private String title;
    private String assessmentId;
    private String performanceId;
    private String processId;
    private String processDetailId;
    //待办操作类型
    private int WaitOperation;
    //是否是自己提交的
    private boolean isMine;
    //审核结果
    private int reviewResult;
    private AssessmentDetailPresenter mPresenter;
    private AssessmentDetailBean mAssessmentDetailBean;
    /**
     * Approval payload. initData fills its ids, getAssessmentDetail adds the employee and leader
     * numbers, and the confirm dialog adds the opinion and evaluation text before Gson serializes
     * it.
     */
    private OnJobPlanReviewBean.JsondataBean jsondataBean;
    private LinearLayout ll_detail_top_show, ll_detail_top_hiden;
    /**
     * Starts false, so the first tap on ll_detail_top_show reveals the hidden block and the second
     * tap hides it again.
     */
    private boolean isShowTopDetail;//是否显示顶部详情
    private TabLayout tab_performance_common;//考核项tablayout
    private ViewPager vp_performance_common;//考核项同时也是评论显示
    private PerformanceCommonPagerAdapter performanceCommonPagerAdapter;
    private LinearLayout ll_performance_common_area;
    /**
     * Stays null until getAssessmentDetail returns a subordinate; the colleague-list button sends
     * whatever value it holds at the time of the tap.
     */
    private String subEmpNO;//员工工号

    /**
     * Set to the logged-in user's code when the detail arrives, and passed on to the colleague
     * list.
     */
    private String reviewerEmpNo;//审核人工号
    private String orgNo;//公司代码


    /**
     * 跳转该页面
     *
     * @param context
     * @param title           页面名称
     * @param assessmentId    考核方案
     * @param performanceId   绩效详情数据id
     * @param processId       流程id
     * @param processDetailId 流程详情id
     * @param WaitOperation   代表节点
     * @param isMine          是否是自己提交的
     * @param reviewResult    审核结果
     */
    public static void actionStart(Context context, String title, String assessmentId, String performanceId, String processId, String processDetailId, int WaitOperation, boolean isMine, int reviewResult) {
        Intent intent = new Intent(context, OnJobPlanReviewActivity.class);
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
        return R.layout.activity_onjob_plan_review;
    }

    @Override
    protected void initTitleBar() {
        mTitleCenterTxt = findView(R.id.title_center_tv);
        mTitleLeftIbtn = findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        tv_auditee = findView(R.id.tv_auditee);
        tv_auditee_department = findView(R.id.tv_auditee_department);
        tv_auditor = findView(R.id.tv_auditor);
        tv_check_one = findView(R.id.tv_check_one);
        tv_check_two = findView(R.id.tv_check_two);
        tv_check_one_address = findView(R.id.tv_check_one_address);
        tv_check_two_address = findView(R.id.tv_check_two_address);
        tv_performance_confirm = findView(R.id.tv_performance_confirm);
        tv_performance_cancel = findView(R.id.tv_performance_cancel);
        ll_detail_top_show = (LinearLayout) findViewById(R.id.ll_detail_top_show);
        ll_detail_top_hiden = (LinearLayout) findViewById(R.id.ll_detail_top_hiden);

        tab_performance_common = (TabLayout) findViewById(R.id.tab_performance_common);
        vp_performance_common = (ViewPager) findViewById(R.id.vp_performance_common);
        // A limit of 4 keeps up to four pages on each side of the current one alive, so all three
        // or four assessment tabs stay built while the user swipes.
        vp_performance_common.setOffscreenPageLimit(4);
        tab_performance_common.setupWithViewPager(vp_performance_common);
        ll_performance_common_area = (LinearLayout) findViewById(R.id.ll_performance_common_area);

        ll_check_employee_area = findView(R.id.ll_check_employee_area);
        tv_check_employees_desc = findView(R.id.tv_check_employees_desc);
        tv_check_employees = findView(R.id.tv_check_employees);


    }

    @Override
    protected void initClickListener() {

        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_check_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the file reader only once the detail has loaded and holds a non-empty
                // address; otherwise a toast reports the empty address.
                if (mAssessmentDetailBean != null && !TextUtils.isEmpty(mAssessmentDetailBean.getDepPerformanceAddress())) {
                    SapFilesLandscapeReaderActivity.actionStart(OnJobPlanReviewActivity.this, mAssessmentDetailBean.getDepPerformanceAddress());
                } else {
                    ToastUtil.showToast(OnJobPlanReviewActivity.this, "查看地址为空");
                }
            }
        });
        tv_check_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAssessmentDetailBean != null && !TextUtils.isEmpty(mAssessmentDetailBean.getJobDescriptionAddress())) {
                    SapFilesLandscapeReaderActivity.actionStart(OnJobPlanReviewActivity.this, mAssessmentDetailBean.getJobDescriptionAddress());
                } else {
                    ToastUtil.showToast(OnJobPlanReviewActivity.this, "查看地址为空");
                }
            }
        });
        tv_check_employees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list of same-office staff, passing the subordinate and reviewer
                // numbers taken from the loaded detail.
                PerformanceEmployeeActivity.actionStart(OnJobPlanReviewActivity.this, assessmentId, subEmpNO, reviewerEmpNo, "10", WaitOperation);
            }
        });
        ll_detail_top_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowTopDetail = !isShowTopDetail;
                if (isShowTopDetail) {
                    ll_detail_top_hiden.setVisibility(View.VISIBLE);
                } else {
                    ll_detail_top_hiden.setVisibility(View.GONE);
                }
            }
        });
        //页面滚动监听
        vp_performance_common.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // Each newly selected page asks the adapter to measure itself. The area height
                // changes only when a MeasureHeightEvent is delivered to onEventMainThread.
                if (performanceCommonPagerAdapter != null) {
                    performanceCommonPagerAdapter.measureHeight(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tv_performance_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the rating dialog and does the submission from its confirm callback.
                CommonDialog.showRatingTipsDialog(OnJobPlanReviewActivity.this, true, "", "", false, new CommonDialog.PerformanceDialogClickListener() {
                    @Override
                    public void setConfirm(String auditOpinion, String evaluateDesc, String suggestion) {
                        // Nothing is sent before getAssessmentDetail has stored a detail bean,
                        // because the call below reads the assessment id from it.
                        if (mAssessmentDetailBean == null) {
                            return;
                        }
                        // The audit opinion is written before the evaluation check, so it stays in
                        // jsondataBean even when an empty evaluation stops this submission.
                        jsondataBean.setAuditOpinion(auditOpinion);
                        // An empty evaluation stops the submission with a toast. The suggestion
                        // argument is never used here.
                        if (TextUtils.isEmpty(evaluateDesc)) {
                            ToastUtil.showToast(OnJobPlanReviewActivity.this, "请填写评价");
                            return;
                        } else {
                            jsondataBean.setEvaluateDesc(evaluateDesc);
                            Gson gson = new Gson();
                            String stringJson = gson.toJson(jsondataBean);
                            // The request carries the whole serialized jsondataBean plus the
                            // assessment id taken from the loaded detail, not the id from the
                            // intent.
                            mPresenter.getApprove(stringJson, mAssessmentDetailBean.getAssessmentInfo().getAssessmentId());
                        }

                    }

                    @Override
                    public void setCancel() {

                    }
                });

            }
        });
        tv_performance_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            mTitleCenterTxt.setText(title);
        } else {
            // This default title is used when the caller passes a null or empty title.
            mTitleCenterTxt.setText("制定计划挂职审核");
        }

        assessmentId = getIntent().getStringExtra("assessmentId");//考核id
        performanceId = getIntent().getStringExtra("performanceId");//绩效id
        processId = getIntent().getStringExtra("processId");//流程id
        processDetailId = getIntent().getStringExtra("processDetailId");//流程详情id
        WaitOperation = getIntent().getIntExtra("WaitOperation", 0);
        isMine = getIntent().getBooleanExtra("isMine", false);
        reviewResult = getIntent().getIntExtra("reviewResult", 0);
        //isMine=true 则隐藏顶部详情按钮
        if (isMine) {
            ll_detail_top_show.setVisibility(View.GONE);
        }
        //判断是否显示确认与取消按钮
        if (WaitOperation == 2 || WaitOperation == 3 || WaitOperation == 4) {
            tv_performance_confirm.setVisibility(View.GONE);
            tv_performance_cancel.setVisibility(View.GONE);
        }

        performanceCommonPagerAdapter = new PerformanceCommonPagerAdapter(OnJobPlanReviewActivity.this);
        vp_performance_common.setAdapter(performanceCommonPagerAdapter);
        mPresenter = new AssessmentDetailPresenter(this);
        Map<String, String> mapSave = new HashMap<>();
        // The request uses the logged-in user's code as empNo and the company code kept in
        // AppSetting.
        mapSave.put("params.empNo", AppSetting.getInstance().getUserbean().getUsercode());
        // String.valueOf on a null String gives the text "null", so a missing extra is sent as
        // that literal rather than left out.
        mapSave.put("params.assessmentId", String.valueOf(assessmentId));
        mapSave.put("params.orgNo", AppSetting.getInstance().getPerformanceCompanyCode());
        mapSave.put("params.performanceId", String.valueOf(performanceId));
        mapSave.put("params.processId", String.valueOf(processId));
        mapSave.put("params.processDetailId", String.valueOf(processDetailId));
        mapSave.put("params.isMine", isMine ? "true" : "false");
        mPresenter.getAssessmentDetail(mapSave);


        boolean isNoView = getIntent().getBooleanExtra("isNoView", false);
        // The approval payload is built locally from the same ids as the detail request. Employee
        // and leader numbers are added only when the detail arrives.
        jsondataBean = new OnJobPlanReviewBean.JsondataBean();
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
     * Any failure reported by the presenter shows its message and closes the page.
     */
    @Override
    public void loadFail(String errmsg) {
        ToastUtil.showToast(this, errmsg);
        finish();
    }

    /**
     * Posts PerformanceEmployeeEvent("1", 0) on the default EventBus for any subscribers, then
     * shows a completion dialog whose confirm button closes this page.
     */
    @Override
    public void loadSuccess(Object data) {
        //通知审批已提交
        EventBus.getDefault().post(new PerformanceEmployeeEvent("1", 0));
        CommonDialog.showTipDialog(this, "", "好的", "审批提交完成！",
                "审批提醒", false, new CommonDialog.DialogClickListener() {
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
        if (assessmentDetailBean != null) {
            mAssessmentDetailBean = assessmentDetailBean;
            //平级绩效有值 显示四项显示
            if ((assessmentDetailBean.getOtherLeaderReviewResultList() != null && assessmentDetailBean.getOtherLeaderReviewResultList().size() > 0)
                    || ((assessmentDetailBean.getReviewResultModel() != null && !TextUtils.isEmpty(assessmentDetailBean.getReviewResultModel().getEvaluateDesc())))) {
                performanceCommonPagerAdapter.setData(4, assessmentDetailBean, "10", WaitOperation, "0", isMine,null);
            } else {//隐藏审核信息
                performanceCommonPagerAdapter.setData(3, assessmentDetailBean, "10", WaitOperation, "0", isMine,null);
            }

            if (mAssessmentDetailBean.getSubordinatePeople() != null) {
                tv_auditee.setText(mAssessmentDetailBean.getSubordinatePeople().getUserName());
                // The department label is the two names joined with no separator, so "Sales" plus
                // "East" shows as "SalesEast".
                tv_auditee_department.setText(mAssessmentDetailBean.getSubordinatePeople().getPrinName() + mAssessmentDetailBean.getSubordinatePeople().getOfficeName());
                // The colleague description is rewritten only while the stored PerformanceHistory
                // flag is false; otherwise the layout text stays as it is.
                if (!SPUtil.getBoolean(this, "PerformanceHistory", false)) {
                    tv_check_employees_desc.setText("可对" + mAssessmentDetailBean.getSubordinatePeople().getOfficeName() + "员工信息进行查看");
                }
                jsondataBean.setEmployeeEmpNo(mAssessmentDetailBean.getSubordinatePeople().getEmpNo());
                subEmpNO = mAssessmentDetailBean.getSubordinatePeople().getEmpNo();
            }
            if (mAssessmentDetailBean.getLeaderPeople() != null) {
                tv_auditor.setText(mAssessmentDetailBean.getLeaderPeople().getUserName());
            }
            tv_check_one_address.setText(mAssessmentDetailBean.getDepPerformanceName());
            tv_check_two_address.setText(mAssessmentDetailBean.getJobDescriptionName());
            // The colleague area is only ever shown here, never hidden again, so its starting
            // visibility comes from the layout.
            if (mAssessmentDetailBean.isHaveSameOfficeEmployee()) {
                ll_check_employee_area.setVisibility(View.VISIBLE);
            }
            // The reviewer is always the logged-in user, not the leader named in the detail.
            jsondataBean.setLeaderEmpNo(AppSetting.getInstance().getUserbean().getUsercode());
            reviewerEmpNo = AppSetting.getInstance().getUserbean().getUsercode();
            orgNo = AppSetting.getInstance().getPerformanceCompanyCode();
            // Switching back to the first tab after setData makes it the current page.
            vp_performance_common.setCurrentItem(0);

        }
    }

    @Subscribe
    public void onEventMainThread(MeasureHeightEvent event) {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_performance_common_area.getLayoutParams(); //取得当前的布局参数
        linearParams.height = event.getMeasureHeight() + DensityUtil.dp2px(this, 90);
        ll_performance_common_area.setLayoutParams(linearParams);
    }
}
