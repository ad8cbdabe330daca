/*
 * Shows one subordinate's assessment detail in a tabbed pager and lets the reviewer submit an
 * approval with an opinion and scores. initData reads the intent extras, asks
 * AssessmentDetailPresenter for the detail and seeds jsondataBean with the identifiers. The
 * presenter answers through getAssessmentDetail, which fills the pager and adds the employee and
 * leader numbers to the same bean. Score lists reach the activity through setScoreDataListener and
 * are held in kpiListBeans and gsListBeans until the confirm dialog copies them into the bean,
 * serializes it with Gson and hands it to the presenter. loadSuccess and loadFail report the
 * outcome and close the screen.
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
import com.evsavia.mobileoffice.performance.OnScoreEditClickListener;
import com.evsavia.mobileoffice.performance.adapter.PerformanceCommonPagerAdapter;
import com.evsavia.mobileoffice.performance.beans.AssessmentDetailBean;
import com.evsavia.mobileoffice.performance.beans.KpiAndGsListBean;
import com.evsavia.mobileoffice.performance.beans.SubordinateAssessmentScoreAdjustmentBean;
import com.evsavia.mobileoffice.performance.presenter.AssessmentDetailPresenter;
import com.evsavia.mobileoffice.performance.view.iview.IAssessmentDetailView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.DensityUtil;
import com.evsavia.mobileoffice.util.SPUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.LandscapeBasicActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：   分公司组织考核审核员工
 */

public class SubordinateAssessmentScoreAdjustmentActivity extends LandscapeBasicActivity implements IAssessmentDetailView, OnScoreEditClickListener {
    private ImageButton mTitleLeftIbtn;
    private TextView mTitleCenterTxt;

    private TextView tv_performance_confirm, tv_performance_cancel;
    private TabLayout tab_performance_common;
    private ViewPager vp_performance_common;
    private PerformanceCommonPagerAdapter performanceCommonPagerAdapter;
    private LinearLayout ll_performance_common_area;
    private LinearLayout ll_check_employee_area;
    private TextView tv_check_employees_desc;
    private TextView tv_check_employees;

    /**
     * Read from the intent in initData. The values 2, 3 and 4 hide the confirm and cancel buttons,
     * and the value is also forwarded to the employee list screen.
     */
    private int WaitOperation;

    /**
     * Sent with the detail request as the text "true" or "false", and passed to the pager adapter
     * together with the detail.
     */
    private boolean isMine;
    /**
     * Packs every argument into extras under the same keys that initData reads back. A key
     * mismatch here would leave the field at its default, such as 0 for WaitOperation.
     */
    public static void actionStart(Context context, String title, String assessmentId, String performanceId, String processId, String processDetailId, int WaitOperation, boolean isMine,int reviewResult) {

        Intent intent = new Intent(context, SubordinateAssessmentScoreAdjustmentActivity.class);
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
        return R.layout.activity_subordinate_assessment_score_adjustment;
    }

    @Override
    protected void initTitleBar() {
        mTitleCenterTxt = findView(R.id.title_center_tv);
        mTitleLeftIbtn = findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        tv_performance_confirm = findView(R.id.tv_performance_confirm);
        tv_performance_cancel = findView(R.id.tv_performance_cancel);
        tab_performance_common = findViewById(R.id.tab_performance_common);
        vp_performance_common = findViewById(R.id.vp_performance_common);
        // The adapter is given at most four pages, so a limit of four keeps every page alive while
        // switching tabs.
        vp_performance_common.setOffscreenPageLimit(4);
        // The tabs take their count and titles from the pager's adapter, which is only set later
        // in initData.
        tab_performance_common.setupWithViewPager(vp_performance_common);
        ll_performance_common_area = findViewById(R.id.ll_performance_common_area);
        ll_check_employee_area = findView(R.id.ll_check_employee_area);
        tv_check_employees_desc = findView(R.id.tv_check_employees_desc);
        tv_check_employees = findView(R.id.tv_check_employees);
    }

    /**
     * Filled from the detail's subordinate and null until getAssessmentDetail runs, so a tap on
     * the employee link before the detail arrives passes null.
     */
    private String subEmpNO;
    private String reviewerEmpNo;
    private String orgNo;    //审核人所在机构编号
    /**
     * 业务信息
     */
    private String processDetailId;
    private String performanceId;
    private String assessmentId;
    private String processId;
    //功能描述
    private String title;
    private int reviewResult;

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
                // The literal "5" is the same type value that getAssessmentDetail passes to the
                // pager adapter.
                PerformanceEmployeeActivity.actionStart(SubordinateAssessmentScoreAdjustmentActivity.this, assessmentId, subEmpNO, reviewerEmpNo, "5", WaitOperation);
            }
        });
        tv_performance_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the rating dialog. All checks and the submission happen inside its confirm
                // callback.
                CommonDialog.showRatingTipsDialog(SubordinateAssessmentScoreAdjustmentActivity.this, true, "", "", false, new CommonDialog.PerformanceDialogClickListener() {
                    @Override
                    public void setConfirm(String auditOpinion, String evaluateDesc, String suggestion) {
                        // The KPI list is stored without any check, but the GS list below must be
                        // fully scored before it is added. If the check fails, a toast is shown
                        // and the bean keeps the opinion and KPI list already set; a later attempt
                        // overwrites them.
                        jsondataBean.setAuditOpinion(auditOpinion);
                        jsondataBean.setEvaluateDesc(evaluateDesc);
                        jsondataBean.setKpiList(kpiListBeans);
                        if (!isScore(gsListBeans)) {
                            ToastUtil.showToast(SubordinateAssessmentScoreAdjustmentActivity.this, "请全部评分");
                            return;
                        }
                        jsondataBean.setGsList(gsListBeans);

                        // The Gson output is the payload that gets submitted.
                        Gson gson = new Gson();
                        String json = gson.toJson(jsondataBean);

                        String jsonString = JSON.toJSONString(jsondataBean);
                        // The assessment id here comes from the loaded detail, not from the
                        // intent, so nothing is submitted until the detail response has arrived.
                        if (mAssessmentDetailBean == null || mAssessmentDetailBean.getAssessmentInfo() == null) {
                            return;
                        }
                        mPresenter.getApprove(json, mAssessmentDetailBean.getAssessmentInfo().getAssessmentId());
                    }

                    @Override
                    public void setCancel() {
                    }
                });

            }

        });
        vp_performance_common.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The null check is needed because this listener is attached in initClickListener,
                // while the adapter is only created in initData. Each page change asks the adapter
                // to re-measure the selected page.
                if (performanceCommonPagerAdapter != null) {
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
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // Relies on initTitleBar having already found mTitleCenterTxt. A fixed title is used when
        // the extra is missing or empty.
        if (!TextUtils.isEmpty(title)) {
            mTitleCenterTxt.setText(title);
        } else {
            mTitleCenterTxt.setText("部门组织考核审核");
        }

        assessmentId = getIntent().getStringExtra("assessmentId");
        performanceId = getIntent().getStringExtra("performanceId");
        processId = getIntent().getStringExtra("processId");
        processDetailId = getIntent().getStringExtra("processDetailId");
        WaitOperation = intent.getIntExtra("WaitOperation", 0);
        isMine = getIntent().getBooleanExtra("isMine", false);
        reviewResult = getIntent().getIntExtra("reviewResult", 0);
        // A WaitOperation of 2, 3 or 4 makes the screen read-only by hiding both action buttons.
        // Any other value, including the default 0, keeps them.
        if (WaitOperation == 2 || WaitOperation == 3 || WaitOperation == 4) {
            tv_performance_confirm.setVisibility(View.GONE);
            tv_performance_cancel.setVisibility(View.GONE);
        }
        performanceCommonPagerAdapter = new PerformanceCommonPagerAdapter(this);
        vp_performance_common.setAdapter(performanceCommonPagerAdapter);
        mPresenter = new AssessmentDetailPresenter(this);

        // Request keys carry the params. prefix. String.valueOf on a missing String extra yields
        // the text "null" rather than an empty value. The employee number and organization come
        // from AppSetting, not from the intent.
        Map<String, String> mapSave = new HashMap<>();
        mapSave.put("params.empNo", AppSetting.getInstance().getUserbean().getUsercode());
        mapSave.put("params.assessmentId", String.valueOf(assessmentId));
        mapSave.put("params.orgNo", AppSetting.getInstance().getPerformanceCompanyCode());
        mapSave.put("params.performanceId", String.valueOf(performanceId));
        mapSave.put("params.processId", String.valueOf(processId));
        mapSave.put("params.processDetailId", String.valueOf(processDetailId));
        mapSave.put("params.isMine", isMine ? "true" : "false");
        mPresenter.getAssessmentDetail(mapSave);


        // Seeded with the same identifiers as the request. getAssessmentDetail later adds the
        // employee and leader numbers, and the confirm callback adds the opinion and the score
        // lists.
        jsondataBean = new SubordinateAssessmentScoreAdjustmentBean.JsondataBean();
        jsondataBean.setOrgNo(AppSetting.getInstance().getPerformanceCompanyCode());
        jsondataBean.setPerformanceId(String.valueOf(performanceId));
        jsondataBean.setAssessmentId(String.valueOf(assessmentId));
        jsondataBean.setProcessId(String.valueOf(processId));
        jsondataBean.setProcessDetailId(String.valueOf(processDetailId));

    }

    private AssessmentDetailPresenter mPresenter;
    private AssessmentDetailBean mAssessmentDetailBean;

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

    @Override
    public void loadFail(String msg) {
        // Shows the error and closes the screen for any failure the presenter reports.
        ToastUtil.showToast(this, msg);
        finish();
    }

    @Override
    public void loadSuccess(Object data) {
        // Posts a PerformanceEmployeeEvent before showing the completion dialog. The screen closes
        // only when the dialog's confirm button is pressed.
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
        // A null detail is ignored and leaves mAssessmentDetailBean null, which stops the confirm
        // callback from submitting.
        if (assessmentDetailBean != null) {
            mAssessmentDetailBean = assessmentDetailBean;
            // Four pages are shown when other leaders have review results or the review model has
            // a non-empty evaluation description; otherwise three. For example, an empty result
            // list with a description of "good" still gives four.
            if (assessmentDetailBean.getOtherLeaderReviewResultList() != null && assessmentDetailBean.getOtherLeaderReviewResultList().size() > 0 ||
                    (assessmentDetailBean.getReviewResultModel() != null && !TextUtils.isEmpty(assessmentDetailBean.getReviewResultModel().getEvaluateDesc()))
                    ) {
                performanceCommonPagerAdapter.setData(4, assessmentDetailBean, "5", isMine);
            } else {
                performanceCommonPagerAdapter.setData(3, assessmentDetailBean, "5", isMine);
            }
            // The employee area is only ever made visible here and is never hidden again.
            if (mAssessmentDetailBean.isHaveSameOfficeEmployee()) {
                ll_check_employee_area.setVisibility(View.VISIBLE);
            }
            if (assessmentDetailBean.getSubordinatePeople() != null) {
                //是否是查看历史详情
                if (!SPUtil.getBoolean(this, "PerformanceHistory", false)) {
                    // The description text is set only when the PerformanceHistory flag in shared
                    // preferences is false or absent.
                    tv_check_employees_desc.setText("可对" + assessmentDetailBean.getSubordinatePeople().getOfficeName() + "员工信息进行查看");
                }
                // The same employee number feeds both the employee link and the submitted bean.
                subEmpNO = assessmentDetailBean.getSubordinatePeople().getEmpNo();

                jsondataBean.setEmployeeEmpNo(assessmentDetailBean.getSubordinatePeople().getEmpNo());
            }

            // The reviewer and leader numbers are the logged-in user's code, not values taken from
            // the detail.
            reviewerEmpNo = AppSetting.getInstance().getUserbean().getUsercode();
            orgNo = AppSetting.getInstance().getPerformanceCompanyCode();

            jsondataBean.setLeaderEmpNo(AppSetting.getInstance().getUserbean().getUsercode());

        }
    }

    private List<KpiAndGsListBean> kpiListBeans;
    private List<KpiAndGsListBean> gsListBeans;

    /**
     * Returns true only if every entry has a score other than null, "" or "0". For scores "3" and
     * "0" it returns false. A null or empty list counts as fully scored, so confirming before any
     * GS list has arrived passes this check.
     */
    private boolean isScore(List<KpiAndGsListBean> mgsListBeans) {
        boolean isScore = true;
        if (mgsListBeans != null) {
            for (int i = 0; i < mgsListBeans.size(); i++) {
                if (mgsListBeans.get(i).getScore() == null || mgsListBeans.get(i).getScore().equals("") || mgsListBeans.get(i).getScore().equals("0")) {
                    isScore = false;
                }
            }
        }
        return isScore;
    }

    private SubordinateAssessmentScoreAdjustmentBean.JsondataBean jsondataBean;

    /**
     * Resizes the pager area to the reported content height plus 90dp of extra space. If the
     * reported height is 600px and 90dp converts to 180px, the area becomes 780px high.
     */
    @Subscribe
    public void onEventMainThread(MeasureHeightEvent event) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_performance_common_area.getLayoutParams();
        params.height = event.getMeasureHeight() + DensityUtil.dp2px(this, 90.0F);
        ll_performance_common_area.setLayoutParams(params);
    }

    @Override
    public void setScoreDataListener(List<KpiAndGsListBean> kpiAndGsListBeans, int scoreType) {
        // 1: KPI 评分，2: GS 评分
        switch (scoreType) {
            // Other scoreType values are ignored. Each call replaces the stored list instead of
            // merging into it.
            case 1:
                kpiListBeans = kpiAndGsListBeans;

                break;
            case 2:
                gsListBeans = kpiAndGsListBeans;
                break;
        }
    }
}
