/*
 * Shows a review screen for one stage summary and lets the current user approve it. actionStart
 * packs the ids into Intent extras, initData reads them back and asks AssessmentDetailPresenter
 * for the details, and the getAssessmentDetail callback fills the header texts and the tabbed
 * pager. Approving goes through a rating dialog: its opinion and evaluation are written into a
 * StageSummaryBean.JsondataBean prefilled in initData, serialized with Gson and passed to the
 * presenter's getApprove. The pager container's height follows MeasureHeightEvent posts on the
 * EventBus. initData uses views found in initTitleBar and initViews, so those must run first.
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
import com.evsavia.mobileoffice.performance.beans.StageSummaryBean;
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
 * 阶段总结
 **/
public class StageSummaryActivity extends LandscapeBasicActivity implements IAssessmentDetailView {
    private ImageButton mTitleLeftIbtn;
    private TextView mTitleCenterTxt;
    private ImageButton mTitleRightIbtn;
    private LinearLayout ll_detail_top_show;
    private LinearLayout ll_detail_top_hiden;
    private TextView tv_auditee;//被考核人
    private TextView tv_auditee_department;//被考核人部门
    private TextView tv_auditor;//考核人
    private TextView tv_check_one;//查看
    private TextView tv_check_two;//查看
    private TextView tv_check_one_name;
    private TextView tv_check_two_name;
    private TextView tv_check_one_address;
    private TextView tv_check_two_address;
    /**
     * Flipped by each tap on ll_detail_top_show; true means ll_detail_top_hiden is shown, and
     * starting false means the first tap shows it.
     */
    private boolean isShowTopDetail = false;
    private TabLayout tab_performance_common;
    private ViewPager vp_performance_common;
    private LinearLayout ll_performance_common_area;
    private PerformanceCommonPagerAdapter performanceCommonPagerAdapter;
    private AssessmentDetailPresenter mPresenter;
    /**
     * These ids come from the Intent in initData; a missing extra leaves the field null.
     */
    private String assessmentId;
    private String performanceId;
    private String processId;
    private String processDetailId;
    /**
     * subEmpNO, reviewerEmpNo and orgNo stay null until getAssessmentDetail fills them, so the
     * employee-list tap does nothing before the details load.
     */
    private String subEmpNO;
    private String reviewerEmpNo;
    private String orgNo;
    /**
     * Read with default 0; the values 2, 3 and 4 hide both the approve and reject buttons in
     * initData.
     */
    private int WaitOperation;//审批状态
    private TextView tv_performance_confirm;//通过
    private TextView tv_performance_cancel;//不通过
    private LinearLayout ll_check_employee_area;
    private TextView tv_check_employees_desc;
    private TextView tv_check_employees;
    /**
     * Reader addresses for the two view links, set from the loaded details; an empty value makes
     * the link show a toast instead of opening the reader.
     */
    private String str_check_one;
    private String str_check_two;
    private String str_summary_address;
    /**
     * Null until the detail callback delivers a non-null bean; the approve click checks it before
     * opening the dialog.
     */
    private AssessmentDetailBean mAssessmentDetailBean;
    /**
     * Approval payload: ids are set in initData, employee and leader numbers in
     * getAssessmentDetail, and opinion and evaluation texts in the dialog callback.
     */
    private StageSummaryBean.JsondataBean jsondataBean;
    private TextView tv_performance_summary_attachment;
    private String title;
    private boolean isMine;
    private int reviewResult;

    public static void actionStart(Context context,
                                   String title,
                                   String assessmentId,
                                   String performanceId,
                                   String processId,
                                   String processDetailId,
                                   int WaitOperation,
                                   boolean isMine, int reviewResult) {
        // The extra keys here must match the ones initData reads, or the screen falls back to null
        // ids and the defaults 0 and false.
        Intent i = new Intent(context, StageSummaryActivity.class);
        i.putExtra("title", title);
        i.putExtra("assessmentId", assessmentId);
        i.putExtra("performanceId", performanceId);
        i.putExtra("processId", processId);
        i.putExtra("processDetailId", processDetailId);
        i.putExtra("WaitOperation", WaitOperation);
        i.putExtra("isMine", isMine);
        i.putExtra("reviewResult", reviewResult);
        context.startActivity(i);
    }

    @Override protected int setContentLayout() {
        return R.layout.activity_performance_stage_summary;
    }

    @Override protected void initTitleBar() {
        mTitleCenterTxt = (TextView) findView(R.id.title_center_tv);
        mTitleLeftIbtn = (ImageButton) findView(R.id.title_left_ib);
        // The left button is made visible because initClickListener binds it to finish.
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
        mTitleRightIbtn = (ImageButton) findView(R.id.title_right_ib);
    }

    @Override protected void initViews() {
        this.tv_auditee = findView(R.id.tv_auditee);//被考核人
        this.tv_auditee_department = findView(R.id.tv_auditee_department);//被考核人部门
        this.tv_auditor = findView(R.id.tv_auditor);//考核人
        this.tv_check_one = findView(R.id.tv_check_one);//去查看  目标责任制
        this.tv_check_two = findView(R.id.tv_check_two);//去查看  岗位说明书
        this.tv_check_one_name = findView(R.id.tv_check_one_name);//阅览目标责任制名字
        this.tv_check_two_name = findView(R.id.tv_check_two_name);//阅览岗位说明书名字
        this.tv_check_one_address = findView(R.id.tv_check_one_address);//目标责任制
        this.tv_check_two_address = findView(R.id.tv_check_two_address);//岗位说明书
        this.ll_check_employee_area = findView(R.id.ll_check_employee_area);
        this.tv_check_employees_desc = findView(R.id.tv_check_employees_desc);
        this.tv_check_employees = findView(R.id.tv_check_employees);

        tv_performance_confirm = (TextView) findViewById(R.id.tv_performance_confirm);
        tv_performance_cancel = (TextView) findViewById(R.id.tv_performance_cancel);

        ll_detail_top_show = (LinearLayout) findViewById(R.id.ll_detail_top_show);
        ll_detail_top_hiden = (LinearLayout) findViewById(R.id.ll_detail_top_hiden);

        tab_performance_common = (TabLayout) findViewById(R.id.tab_performance_common);
        vp_performance_common = (ViewPager) findViewById(R.id.vp_performance_common);
        // Keeps up to four pages on each side of the current one alive instead of destroying them
        // while the user swipes.
        vp_performance_common.setOffscreenPageLimit(4);
        // Linked before initData sets the adapter; the tabs are filled from the adapter once it is
        // set.
        tab_performance_common.setupWithViewPager(vp_performance_common);
        ll_performance_common_area = (LinearLayout) findViewById(R.id.ll_performance_common_area);
    }

    @Override protected void initClickListener() {
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        tv_check_employees.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // All three values are assigned only in getAssessmentDetail, so these checks stop
                // the launch until the details have loaded.
                if (TextUtils.isEmpty(subEmpNO)) return;
                if (TextUtils.isEmpty(reviewerEmpNo)) return;
                if (TextUtils.isEmpty(orgNo)) return;
                PerformanceEmployeeActivity.actionStart(StageSummaryActivity.this,
                        assessmentId,
                        subEmpNO,
                        reviewerEmpNo,
                        "2",
                        WaitOperation);
            }
        });
        this.tv_check_one.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // A null or empty address shows the toast instead of opening the landscape reader.
                if (!TextUtils.isEmpty(str_check_one)) {
                    SapFilesLandscapeReaderActivity.actionStart(StageSummaryActivity.this, str_check_one);
                } else {
                    ToastUtil.showToast(StageSummaryActivity.this, "查看地址为空");
                }
            }
        });
        this.tv_check_two.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (!TextUtils.isEmpty(str_check_two)) {
                    SapFilesLandscapeReaderActivity.actionStart(StageSummaryActivity.this, str_check_two);
                } else {
                    ToastUtil.showToast(StageSummaryActivity.this, "查看地址为空");
                }
            }
        });
        ll_detail_top_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShowTopDetail = !isShowTopDetail;
                // Only the hidden panel's visibility changes; the tapped row itself stays as it
                // is.
                if (isShowTopDetail) {
                    ll_detail_top_hiden.setVisibility(View.VISIBLE);
                } else {
                    ll_detail_top_hiden.setVisibility(View.GONE);
                }
            }
        });

        vp_performance_common.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                // The adapter is created in initData, so this check covers page events that arrive
                // before it exists.
                if (performanceCommonPagerAdapter != null) {
                    performanceCommonPagerAdapter.measureHeight(position);
                }
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
        tv_performance_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Approval needs the loaded details; until they arrive the tap does nothing.
                if (mAssessmentDetailBean == null) return;
                CommonDialog.showRatingTipsDialog(StageSummaryActivity.this,
                        true,
                        "",
                        "",
                        false, new CommonDialog.PerformanceDialogClickListener() {
                            @Override
                            public void setConfirm(String auditOpinion, String evaluateDesc, String suggestion) {
                                // The opinion is stored before the evaluation check, so an empty
                                // evaluation still overwrites it but sends nothing; the user gets
                                // a toast and the method returns.
                                jsondataBean.setAuditOpinion(auditOpinion);
                                if (TextUtils.isEmpty(evaluateDesc)) {
                                    ToastUtil.showToast(StageSummaryActivity.this, "请填写评价");
                                    return;
                                } else {
                                    jsondataBean.setEvaluateDesc(evaluateDesc);
                                }
                                // Gson serializes the payload as it stands at this moment,
                                // including the employee and leader numbers added when the details
                                // loaded.
                                Gson gson = new Gson();
                                String stringJson = gson.toJson(jsondataBean);
                                JSON.toJSONString(jsondataBean);//Object 转 JSON
                                // The assessment id is taken from the loaded details rather than
                                // from the Intent field.
                                mPresenter.getApprove(stringJson, mAssessmentDetailBean.getAssessmentInfo().getAssessmentId());
                            }

                            @Override
                            public void setCancel() {

                            }
                        });
            }
        });
        tv_performance_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping this only closes the screen; no request goes to the presenter.
                finish();
            }
        });
    }

    @Override protected void initData() {
        title = getIntent().getStringExtra("title");
        // An empty or missing title falls back to the fixed stage-summary review heading.
        if (!TextUtils.isEmpty(title)) {
            mTitleCenterTxt.setText(title);
        } else {
            mTitleCenterTxt.setText("阶段总结审核");
        }
        assessmentId = getIntent().getStringExtra("assessmentId");
        performanceId = getIntent().getStringExtra("performanceId");
        processId = getIntent().getStringExtra("processId");
        processDetailId = getIntent().getStringExtra("processDetailId");
        WaitOperation = getIntent().getIntExtra("WaitOperation", 0);
        isMine = getIntent().getBooleanExtra("isMine", false);
        reviewResult = getIntent().getIntExtra("reviewResult", 0);

        // The user's own assessment hides the toggle row, so the extra detail panel can't be
        // opened.
        if (isMine) {
            ll_detail_top_show.setVisibility(View.GONE);
        }

        if (WaitOperation == 2 || WaitOperation == 3 || WaitOperation == 4) {
            tv_performance_confirm.setVisibility(View.GONE);
            tv_performance_cancel.setVisibility(View.GONE);
        }

        // The adapter starts empty here and gets its pages in getAssessmentDetail.
        performanceCommonPagerAdapter = new PerformanceCommonPagerAdapter(this);
        vp_performance_common.setAdapter(performanceCommonPagerAdapter);

        mPresenter = new AssessmentDetailPresenter(this);
        // String.valueOf turns a missing id into the four-letter text "null" rather than leaving
        // the parameter absent, e.g. no processId extra sends params.processId=null as text.
        Map<String, String> mapSave = new HashMap<>();
        // The employee number and company code come from the app-wide settings, not from the
        // Intent.
        mapSave.put("params.empNo", AppSetting.getInstance().getUserbean().getUsercode());
        mapSave.put("params.assessmentId", String.valueOf(assessmentId));
        mapSave.put("params.orgNo", AppSetting.getInstance().getPerformanceCompanyCode());
        mapSave.put("params.performanceId", String.valueOf(performanceId));
        mapSave.put("params.processId", String.valueOf(processId));
        mapSave.put("params.processDetailId", String.valueOf(processDetailId));
        // The flag is sent as the text "true" or "false".
        mapSave.put("params.isMine", isMine ? "true" : "false");
        mPresenter.getAssessmentDetail(mapSave);
        // The payload repeats the request's ids through the same String.valueOf conversion, so
        // both carry identical id texts.
        jsondataBean = new StageSummaryBean.JsondataBean();
        jsondataBean.setOrgNo(AppSetting.getInstance().getPerformanceCompanyCode());
        jsondataBean.setPerformanceId(String.valueOf(performanceId));
        jsondataBean.setAssessmentId(String.valueOf(assessmentId));
        jsondataBean.setProcessId(String.valueOf(processId));
        jsondataBean.setProcessDetailId(String.valueOf(processDetailId));
    }

    @Override
    public void showHintMsg(String msg) {
        // Shows the presenter's message as a toast and keeps the screen open.
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showLoading(String msgDesc) {
        showProcess(msgDesc);
    }

    @Override
    public void dismissLoading() {
        dismissProcess();
    }

    @Override
    public void loadFail(String errmsg) {
        // Every failure reported here closes the screen right after the toast.
        ToastUtil.showToast(this, errmsg);
        finish();
    }

    @Override
    public void loadSuccess(Object obj) {
        // Posts a PerformanceEmployeeEvent("1", 0) to EventBus subscribers before the dialog
        // appears; the screen itself closes only when the user confirms.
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
        // A null bean is ignored, so the fields stay null and the approve and employee-list taps
        // stay inert.
        if (assessmentDetailBean != null) {
            mAssessmentDetailBean = assessmentDetailBean;
            // Four pages are requested when other leaders' review results exist or the user's own
            // review already has evaluation text; e.g. an empty result list plus an empty
            // evaluation gives three.
            if ((assessmentDetailBean.getOtherLeaderReviewResultList() != null && assessmentDetailBean.getOtherLeaderReviewResultList().size() > 0)
                    || (assessmentDetailBean.getReviewResultModel() != null && !TextUtils.isEmpty(assessmentDetailBean.getReviewResultModel().getEvaluateDesc()))) {
                performanceCommonPagerAdapter.setData(4, assessmentDetailBean, "2", isMine);
            } else {
                performanceCommonPagerAdapter.setData(3, assessmentDetailBean, "2", isMine);
            }
            if (mAssessmentDetailBean.getSubordinatePeople() != null) {
                tv_auditee.setText(mAssessmentDetailBean.getSubordinatePeople().getUserName());//被考核人
                // The two names are joined with no separator, e.g. "Sales" and "North" become
                // "SalesNorth".
                tv_auditee_department.setText(mAssessmentDetailBean.getSubordinatePeople().getPrinName() + mAssessmentDetailBean.getSubordinatePeople().getOfficeName());//被考核人部门
                // The description text is replaced only when the stored "PerformanceHistory" flag
                // is false or missing; otherwise the layout's text stays.
                if (!SPUtil.getBoolean(this, "PerformanceHistory", false)) {
                    tv_check_employees_desc.setText("可对" + mAssessmentDetailBean.getSubordinatePeople().getOfficeName() + "员工信息进行查看");
                }
                // Filling subEmpNO here lets the employee-list tap proceed, once reviewerEmpNo and
                // orgNo below are also set.
                subEmpNO = mAssessmentDetailBean.getSubordinatePeople().getEmpNo();
                jsondataBean.setEmployeeEmpNo(mAssessmentDetailBean.getSubordinatePeople().getEmpNo());
            }
            if (mAssessmentDetailBean.getLeaderPeople() != null) {
                tv_auditor.setText(mAssessmentDetailBean.getLeaderPeople().getUserName());//考核人
            }
            // The names are shown as link labels, while the matching addresses below are what the
            // view links open.
            tv_check_one_address.setText(mAssessmentDetailBean.getDepPerformanceName());
            tv_check_two_address.setText(mAssessmentDetailBean.getJobDescriptionName());

            str_check_one = mAssessmentDetailBean.getDepPerformanceAddress();
            str_check_two = mAssessmentDetailBean.getJobDescriptionAddress();
            str_summary_address = mAssessmentDetailBean.getNextStagePlanAddress();
            // The reviewer and org come from the current app settings, so they match the user who
            // sent the detail request.
            reviewerEmpNo = AppSetting.getInstance().getUserbean().getUsercode();
            orgNo = AppSetting.getInstance().getPerformanceCompanyCode();

            // The employee area shows only when the details report employees in the same office.
            if (mAssessmentDetailBean.isHaveSameOfficeEmployee()) {
                ll_check_employee_area.setVisibility(View.VISIBLE);
            } else {
                ll_check_employee_area.setVisibility(View.GONE);
            }

            // The current user is recorded as the leader in the approval payload.
            jsondataBean.setLeaderEmpNo(AppSetting.getInstance().getUserbean().getUsercode());
        }
    }

    /**
     * Resizes the pager container to the height carried by the event, with 90dp extra for the
     * content around it.
     */
    @Subscribe
    public void onEventMainThread(MeasureHeightEvent event) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_performance_common_area.getLayoutParams();
        // With a measured 600px on a density-2 screen, 90dp adds about 180px, giving a height near
        // 780px.
        layoutParams.height = event.getMeasureHeight() + DensityUtil.dp2px(this, 90f);
        // Setting the params again is what makes the layout apply the new height.
        ll_performance_common_area.setLayoutParams(layoutParams);
    }

}
