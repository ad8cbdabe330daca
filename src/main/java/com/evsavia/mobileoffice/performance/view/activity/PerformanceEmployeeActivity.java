/*
 * Shows one reviewer's subordinates for a performance assessment, lets the reviewer score them,
 * and returns the edited scores to the caller. The launch extras are read in initData, which hands
 * this view to PerformanceEmployeePresenter and asks it for the employee data. setEmployeeListData
 * fills the header and builds or reuses subordinateListBeans, the editable list shared with
 * EmployeesInfoAdapter. Confirm reads that list back from the adapter and checks it with
 * isAllEdit. If the check passes, the list is returned under result code 1001 and the activity
 * finishes.
 */
package com.evsavia.mobileoffice.performance.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.KeyboardPopupWindow;
import com.evsavia.mobileoffice.performance.adapter.EmployeesInfoAdapter;
import com.evsavia.mobileoffice.performance.beans.EvaluationReviewHeadOfficeApprovalBean;
import com.evsavia.mobileoffice.performance.beans.KpiAndGsListBean;
import com.evsavia.mobileoffice.performance.beans.PerformanceEmployeeInfoBean;
import com.evsavia.mobileoffice.performance.presenter.PerformanceEmployeePresenter;
import com.evsavia.mobileoffice.performance.view.iview.PerformanceEmployeeInfoView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.activity.basic.LandscapeBasicActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PerformanceEmployeeActivity extends LandscapeBasicActivity implements PerformanceEmployeeInfoView {
    private TextView tv_performance_department;
    private TextView tv_performance_direct_leader;
    private TextView tv_performance_checked_person;
    private ListView lv_performance_employee_list;
    private TextView tv_performance_confirm;
    private TextView tv_performance_cancel;
    private String assessmentId;
    private String subEmpNO;
    private String reviewerEmpNo;
    private String AssessmentType;
    /**
     * Mode flag from the launcher; 2, 3 and 4 hide the confirm and cancel buttons, leaving the
     * screen read-only from here.
     */
    private int WaitOperation;
    private boolean IsSubmit;
    private boolean isAttachtment;
    private ImageButton mTitleLeftIbtn;
    private EmployeesInfoAdapter employeesInfoAdapter;
    /**
     * Editable per-subordinate results; either passed in through the intent or built from the
     * loaded data, then replaced by the adapter's copy on confirm.
     */
    private List<EvaluationReviewHeadOfficeApprovalBean.SubordinateListBean> subordinateListBeans;
    private PerformanceEmployeePresenter mPresenter;
    private String summaryTime;
    private String planTime;
    /**
     * Shared with the adapter for score input; back presses and onDestroy both manage its
     * lifecycle here.
     */
    private KeyboardPopupWindow keyboardPopupWindow;

    /**
     * This launcher sets neither isAttachtment nor subordinateListLocalBeans, so for screens it
     * starts, initData reads them as false and null, and the list is built fresh from the loaded
     * data.
     */
    public static void actionStart(Context context, String assessmentId, String subEmpNO, String reviewerEmpNo, String assessmentType, int waitOperation) {
        Intent intent = new Intent(context, PerformanceEmployeeActivity.class);
        intent.putExtra("assessmentId", assessmentId);
        intent.putExtra("subEmpNO", subEmpNO);
        intent.putExtra("reviewerEmpNo", reviewerEmpNo);
        intent.putExtra("AssessmentType",assessmentType);
        intent.putExtra("WaitOperation", waitOperation);
        context.startActivity(intent);
    }

    /**
     * Same as the shorter launcher but also passes summaryTime and planTime through to the
     * adapter; without them both read as null.
     */
    public static void actionStart(Context context, String assessmentId, String subEmpNO, String reviewerEmpNo, String assessmentType, int waitOperation, String summaryTime, String planTime) {
        Intent intent = new Intent(context, PerformanceEmployeeActivity.class);
        intent.putExtra("assessmentId", assessmentId);
        intent.putExtra("subEmpNO", subEmpNO);
        intent.putExtra("reviewerEmpNo", reviewerEmpNo);
        intent.putExtra("AssessmentType",assessmentType);
        intent.putExtra("WaitOperation", waitOperation);
        intent.putExtra("summaryTime", summaryTime);
        intent.putExtra("planTime", planTime);
        context.startActivity(intent);
    }


    @Override
    protected int setContentLayout() {
        return R.layout.activity_performance_detail_employee_info;
    }

    @Override
    protected void initTitleBar() {
        TextView titleTv = (TextView) findView(R.id.title_center_tv);
        titleTv.setText("查看员工信息");

        mTitleLeftIbtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        tv_performance_department = (TextView) findView(R.id.tv_performance_department);
        tv_performance_direct_leader = (TextView) findView(R.id.tv_performance_direct_leader);
        tv_performance_checked_person = (TextView) findView(R.id.tv_performance_checked_person);
        lv_performance_employee_list = (ListView) findView(R.id.lv_performance_employee_list);
        tv_performance_confirm = (TextView) findView(R.id.tv_performance_confirm);
        tv_performance_cancel = (TextView) findView(R.id.tv_performance_cancel);
        // Attached to the window's decor view so it can overlay the whole screen; it is created
        // here because initData later passes it to the adapter.
        keyboardPopupWindow = new KeyboardPopupWindow(this, getWindow().getDecorView(), false, true);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_performance_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter exists only after setEmployeeListData has run, so a tap before the
                // data arrives does nothing.
                if (employeesInfoAdapter == null) {
                    return;
                }
                // Reads the adapter's list rather than the field, so edits made in the rows are
                // the ones checked and returned.
                subordinateListBeans = employeesInfoAdapter.getSubordinateListBeans();
                if (!isAllEdit(subordinateListBeans)) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("subordinateListBeans", (Serializable) subordinateListBeans);
                // Result code 1001 and the "subordinateListBeans" extra are what the calling
                // screen receives; cancel and the title back button finish without setting any
                // result.
                setResult(1001, intent);
                finish();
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
        assessmentId = getIntent().getStringExtra("assessmentId");
        subEmpNO = getIntent().getStringExtra("subEmpNO");
        reviewerEmpNo = getIntent().getStringExtra("reviewerEmpNo");
        AssessmentType = getIntent().getStringExtra("AssessmentType");
        WaitOperation = getIntent().getIntExtra("WaitOperation", 0);
        // The two launchers here do not set isAttachtment or subordinateListLocalBeans, so these
        // are false and null unless the starting intent was built elsewhere with those extras.
        isAttachtment = getIntent().getBooleanExtra("isAttachtment", false);
        summaryTime = getIntent().getStringExtra("summaryTime");
        planTime = getIntent().getStringExtra("planTime");
        subordinateListBeans = (List<EvaluationReviewHeadOfficeApprovalBean.SubordinateListBean>) getIntent().getSerializableExtra("subordinateListLocalBeans");
        // The buttons were found in initViews, so this step relies on initViews having already
        // run.
        if (WaitOperation == 2 || WaitOperation == 3 || WaitOperation == 4) {
            tv_performance_confirm.setVisibility(View.GONE);
            tv_performance_cancel.setVisibility(View.GONE);
        }
        mPresenter = new PerformanceEmployeePresenter(this);
        // The company code comes from the app-wide settings singleton rather than from the intent.
        mPresenter.getEmployeeDataList(assessmentId, subEmpNO,  reviewerEmpNo, AppSetting.getInstance().getPerformanceCompanyCode());
        tv_performance_confirm.setText("确定");
    }


    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void showLoading(String msg) {
        showProcess(msg);
    }

    @Override
    public void dismissLoading() {
        dismissProcess();
    }

    @Override
    public void loadFail(String errmsg) {
        ToastUtil.showToast(this, errmsg);
    }

    @Override
    public void loadSuccess(Object data) {
        // Passes the data's text into the progress display rather than a toast.
        showProcess(data.toString());
    }

    @Override
    public void setEmployeeListData(PerformanceEmployeeInfoBean performanceEmployeeInfoBean) {
        tv_performance_department.setText(performanceEmployeeInfoBean.getLeaderPeople().getOfficeName());
        tv_performance_direct_leader.setText(performanceEmployeeInfoBean.getLeaderPeople().getUserName());
        tv_performance_checked_person.setText(performanceEmployeeInfoBean.getViewer().getUserName());
        // A list passed in through subordinateListLocalBeans is kept as is, so earlier edits
        // survive a reload. Only when none was given is a fresh bean built for each summary
        // detail, in the same order as the detail list the adapter also receives.
        if(subordinateListBeans==null){
            subordinateListBeans = new ArrayList<>();
            for (int i = 0; i < performanceEmployeeInfoBean.getEmployeeSummaryDetailList().size(); i++) {
                EvaluationReviewHeadOfficeApprovalBean.SubordinateListBean subordinateListBean = new EvaluationReviewHeadOfficeApprovalBean.SubordinateListBean();
                subordinateListBean.setEmployeeEmpNo(performanceEmployeeInfoBean.getEmployeeSummaryDetailList().get(i).getSubordinatePeople().getEmpNo());
                subordinateListBean.setProcessDetailId(String.valueOf(performanceEmployeeInfoBean.getEmployeeSummaryDetailList().get(i).getProcessDetailId()));
                subordinateListBean.setAssessmentId(assessmentId);
                // Without a review result the bean starts with score "0" and empty descriptions,
                // which isAllEdit treats as not yet filled in. For example, two details where only
                // the first has a review give a second bean with "0", "" and "".
                if(performanceEmployeeInfoBean.getEmployeeSummaryDetailList().get(i).getReviewResultModel()!=null){
                    subordinateListBean.setTotalScore(performanceEmployeeInfoBean.getEmployeeSummaryDetailList().get(i).getReviewResultModel().getTotalScore());
                    subordinateListBean.setEvaluateDesc(performanceEmployeeInfoBean.getEmployeeSummaryDetailList().get(i).getReviewResultModel().getEvaluateDesc());
                    subordinateListBean.setSuggestDesc(performanceEmployeeInfoBean.getEmployeeSummaryDetailList().get(i).getReviewResultModel().getSuggestDesc());
                } else {
                    subordinateListBean.setTotalScore("0");
                    subordinateListBean.setEvaluateDesc("");
                    subordinateListBean.setSuggestDesc("");
                }
                // Other-target items are copied only when the detail is flagged as having them and
                // the list is non-empty. Otherwise getOtherTargetList stays unset, and isAllEdit
                // skips that check for this bean.
                if (performanceEmployeeInfoBean.getEmployeeSummaryDetailList().get(i).isHaveOtherTargetData()) {
                    if (performanceEmployeeInfoBean.getEmployeeSummaryDetailList().get(i).getOtherTargetModel() != null && performanceEmployeeInfoBean.getEmployeeSummaryDetailList().get(i).getOtherTargetModel().getOtherTargetArmList() != null && performanceEmployeeInfoBean.getEmployeeSummaryDetailList().get(i).getOtherTargetModel().getOtherTargetArmList().size() > 0) {
                        List<KpiAndGsListBean> listBeans = new ArrayList<>();
                        for (int j = 0; j < performanceEmployeeInfoBean.getEmployeeSummaryDetailList().get(i).getOtherTargetModel().getOtherTargetArmList().size(); j++) {
                            KpiAndGsListBean otherTargetListBean = new KpiAndGsListBean();
                            otherTargetListBean.setPlanId(performanceEmployeeInfoBean.getEmployeeSummaryDetailList().get(i).getOtherTargetModel().getOtherTargetArmList().get(j).getPlanId());
                            otherTargetListBean.setIndexWeight(performanceEmployeeInfoBean.getEmployeeSummaryDetailList().get(i).getOtherTargetModel().getOtherTargetArmList().get(j).getIndexWeight());
                            otherTargetListBean.setScore(performanceEmployeeInfoBean.getEmployeeSummaryDetailList().get(i).getOtherTargetModel().getOtherTargetArmList().get(j).getScore());
                            listBeans.add(otherTargetListBean);
                            subordinateListBean.setOtherTargetList(listBeans);
                        }
                    }
                }
                // Ids are turned into text with String.valueOf, so the bean holds them as strings.
                subordinateListBean.setProcessId(String.valueOf(performanceEmployeeInfoBean.getEmployeeSummaryDetailList().get(i).getProcessId()));
                subordinateListBean.setPerformanceId(String.valueOf(performanceEmployeeInfoBean.getEmployeeSummaryDetailList().get(i).getPerformanceId()));
                subordinateListBeans.add(subordinateListBean);
            }
        }
        employeesInfoAdapter = new EmployeesInfoAdapter(this, performanceEmployeeInfoBean.getEmployeeSummaryDetailList(), subordinateListBeans, AssessmentType, isAttachtment, summaryTime, planTime, WaitOperation, keyboardPopupWindow);
        lv_performance_employee_list.setAdapter(employeesInfoAdapter);
        lv_performance_employee_list.setFastScrollEnabled(false);
        // Recomputes the list height after the adapter is set, so the rows lay out at full height
        // inside the page.
        Util.measureListViewHeight(this, lv_performance_employee_list);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A showing keyboard popup takes the back press first; returning true keeps the
            // activity open until a second press.
            if (keyboardPopupWindow != null && keyboardPopupWindow.isShowing()) {
                keyboardPopupWindow.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 释放资源
     */
    @Override
    public void onDestroy() {
        // Releases the popup before the base class tears down the activity.
        if (keyboardPopupWindow != null) {
            keyboardPopupWindow.releaseResources();
        }
        super.onDestroy();
    }

    /**
     * Stops at the first incomplete bean and shows one toast; an empty list passes. Scores are
     * compared as text, so "0" fails but "0.0" passes.
     */
    private boolean isAllEdit(List<EvaluationReviewHeadOfficeApprovalBean.SubordinateListBean> msubordinateListBeans) {
        // For type "9" only the total score is required. Descriptions and other-target scores are
        // not checked.
        if(AssessmentType.equals("9")){
            for (int i = 0; i < msubordinateListBeans.size(); i++) {
                if (TextUtils.isEmpty(msubordinateListBeans.get(i).getTotalScore())||msubordinateListBeans.get(i).getTotalScore().equals("0")) {
                    ToastUtil.showToast(this, "请填写KPI和GS总分!");
                    return false;
                }
            }
        } else {
            for (int i = 0; i < msubordinateListBeans.size(); i++) {
                // For every other type, a bean needs a non-zero total plus both an evaluation and
                // a suggestion text.
                if (TextUtils.isEmpty(msubordinateListBeans.get(i).getTotalScore())||msubordinateListBeans.get(i).getTotalScore().equals("0")||TextUtils.isEmpty(msubordinateListBeans.get(i).getEvaluateDesc())||TextUtils.isEmpty(msubordinateListBeans.get(i).getSuggestDesc())) {
                    ToastUtil.showToast(this, "请完成评分再提交！");
                   return false;
                }
                // Each other-target item must also carry a non-empty score other than "0" before
                // the list can be returned.
                if (msubordinateListBeans.get(i).getOtherTargetList()!=null&&msubordinateListBeans.get(i).getOtherTargetList().size()>0) {
                    for (int j=0;j<msubordinateListBeans.get(i).getOtherTargetList().size();j++) {
                        if (TextUtils.isEmpty(msubordinateListBeans.get(i).getOtherTargetList().get(j).getScore())||msubordinateListBeans.get(i).getOtherTargetList().get(j).getScore().equals("0")) {
                            ToastUtil.showToast(this, "请完成其他指标类评分项再提交！");
                           return false;
                        }
                    }
                }
            }
        }
        return true;
    }
}
