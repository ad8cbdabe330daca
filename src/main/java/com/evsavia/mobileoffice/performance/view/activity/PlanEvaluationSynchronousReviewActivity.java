/*
 * Shows one assessment for review, lets the reviewer score it, and submits or saves the result.
 * initData reads the launch extras and asks AssessmentDetailPresenter for the detail.
 * getAssessmentDetail then fills the labels, the optional lists and the tab pager, copies the KPI,
 * GS and other-target scores into local lists, and seeds jsondataBean with ids. Score edits
 * reported through setScoreDataListener replace those lists, and setShowScore recomputes the
 * weighted totals. Confirm validates the input, opens the rating dialog and serializes
 * jsondataBean with Gson for getApprove; loadSuccess or loadFail then closes the screen. When
 * same-office employees exist, their review screen must return 1001 before submission.
 */
package com.evsavia.mobileoffice.performance.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.dialog.KeyboardPopupWindow;
import com.evsavia.mobileoffice.event.MeasureHeightEvent;
import com.evsavia.mobileoffice.event.PerformanceEmployeeEvent;
import com.evsavia.mobileoffice.performance.ConstantOfPerformance;
import com.evsavia.mobileoffice.performance.OnScoreEditClickListener;
import com.evsavia.mobileoffice.performance.adapter.EmployeeRewardAdapter;
import com.evsavia.mobileoffice.performance.adapter.MaxLevelsAdapter;
import com.evsavia.mobileoffice.performance.adapter.PerformanceCommonOtherPagerAdapter;
import com.evsavia.mobileoffice.performance.adapter.RealTimeAssessmentAdapter;
import com.evsavia.mobileoffice.performance.beans.AssessmentDetailBean;
import com.evsavia.mobileoffice.performance.beans.EvaluationReviewHeadOfficeApprovalBean;
import com.evsavia.mobileoffice.performance.beans.KpiAndGsListBean;
import com.evsavia.mobileoffice.performance.presenter.AssessmentDetailPresenter;
import com.evsavia.mobileoffice.performance.view.iview.IAssessmentDetailView;
import com.evsavia.mobileoffice.sap.view.activity.SapFilesLandscapeReaderActivity;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.DensityUtil;
import com.evsavia.mobileoffice.util.SPUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.LandscapeBasicActivity;
import com.evsavia.mobileoffice.widget.ItemListView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 计划评估同步审批详情页面
 */
public class PlanEvaluationSynchronousReviewActivity extends LandscapeBasicActivity implements IAssessmentDetailView, OnScoreEditClickListener {

    private TextView mTitleCenterTxt;
    private ImageButton mTitleLeftIbtn;
    private TextView tv_auditee;
    private TextView tv_auditee_department;
    private TextView tv_auditor;
    private TextView tv_check_one;
    private TextView tv_check_two;
    private TextView tv_check_one_name;
    private TextView tv_check_two_name;
    private TextView tv_check_one_address;
    private TextView tv_check_two_address;
    private TextView tv_review;
    private TextView tv_score_name;
    private TextView tv_rating_description;
    private TextView tv_performance_confirm;
    private TextView tv_performance_cancel;

    private LinearLayout ll_detail_top_hiden;
    private LinearLayout ll_detail_top_show;
    private LinearLayout ll_review;
    /**
     * Flipped on each tap of ll_detail_top_show. True makes ll_detail_top_hiden visible and false
     * sets it GONE; it starts false, so the first tap shows the block.
     */
    private boolean isShowTopDetail;
    private TabLayout tab_performance_common;
    private ViewPager vp_performance_common;
    private LinearLayout ll_performance_common_area;
    private LinearLayout ll_kpi_gs_totalscore;
    private TextView tv_kpi_gs_other_score;
    private TextView tv_performance_score;
    private TextView tv_check_employees_desc;
    private TextView tv_performance_do_score;
    private LinearLayout ll_realtime_assessment;
    private LinearLayout ll_rewards_punishments;
    private LinearLayout ll_level_limit;
    private ItemListView lv_realtime_assessment;
    private ItemListView lv_rewards_punishments;
    private ItemListView lv_level_limit;
    /**
     * Launch extra checked together with the fixed type "8" by the ConstantOfPerformance helpers.
     * The values "2", "3" and "5" also make setShowScore blank the KPI and GS line and use the
     * hand-entered total score instead.
     */
    private String detailType;
    private View realtime_assessmentHeader;
    private View employeeRewardHeader;
    private View levelLimitHeader;
    /**
     * These four ids come from the launch intent and are sent as request parameters in initData.
     */
    private String assessmentId;
    private String performanceId;
    private String processId;
    private String processDetailId;
    private AssessmentDetailPresenter mPresenter;
    /**
     * Null until the presenter delivers the detail; the click handlers check it before reading
     * from it.
     */
    private AssessmentDetailBean mAssessmentDetailBean;
    private EmployeeRewardAdapter employeeRewardAdapter;
    private MaxLevelsAdapter maxLevelsAdapter;
    private String title;

    /**
     * Prefill texts for the comment and suggestion fields of the rating dialog, taken from an
     * earlier review result. They stay null when the detail has no review result.
     */
    private String tex_comment;
    private String tex_suggestedReinforcement;
    /**
     * Launch extra, 0 when absent. The values 2, 3 and 4 hide the action buttons and leave the
     * score field without a keyboard. Its string form feeds ConstantOfPerformance.isConfirm and
     * isSave.
     */
    private int WaitOperation;
    private RealTimeAssessmentAdapter realTimeAssessmentAdapter;
    /**
     * Request body built up over the screen's life: ids in getAssessmentDetail, the subordinate
     * list in onActivityResult, and opinions, scores and index lists when the dialog confirms or
     * saves. The same object is also handed to the same-office review screen.
     */
    private EvaluationReviewHeadOfficeApprovalBean jsondataBean;
    /**
     * Launch extra. When true, the top detail toggle and the score summaries are hidden, and
     * "true" is sent as params.isMine.
     */
    private boolean isMine;
    /**
     * Null until a review screen returns result 1001. It is then passed back to that screen on the
     * next tv_review tap.
     */
    private List<EvaluationReviewHeadOfficeApprovalBean.SubordinateListBean> subordinateListBeans;
    /**
     * Working copies of the GS, KPI and other-target scores. initKPIAndGSValue builds them,
     * setScoreDataListener replaces them, setShowScore sums them, and submission sends them as
     * gsList, kpiList and otherTargetList.
     */
    private List<KpiAndGsListBean> gsListBeans;
    private List<KpiAndGsListBean> kpiListBeans;
    private List<KpiAndGsListBean> otherTargetListBeans;
    /**
     * Rounded to two places in setKpiGsScore. For detailType 2, 3 or 5, setShowScore overwrites it
     * with the entered total score.
     */
    private double kpiAndGsTotalScore;//kpi和GS指标总分
    /**
     * Percent weights read from getOtherTargetModel, and only when other-target data exists;
     * otherwise they stay 0.
     */
    private int kpiAndGsTotalWeight;//kpi和GS权重总分
    /**
     * Gate for submission when same-office employees exist. It is seeded from the server flag and
     * set true by a 1001 result.
     */
    private boolean IsReviewdSameOfficeEmployee;
    private KeyboardPopupWindow keyboardPopupWindow;
    private PerformanceCommonOtherPagerAdapter performanceCommonOtherPagerAdapter;
    /**
     * Mirrors isHaveOtherTargetData. It decides whether tab 2 shows the other-target totals and
     * whether validataOtherScore runs on confirm.
     */
    private boolean isHasOtherTarget;
    private double otherTargetTotalScore;//其他指标总分
    private int otherTargetTotalWeight;//其他指标权重总分

    /**
     * Last page reported by onPageSelected, starting at 0. setScoreDataListener recomputes the
     * totals for this page.
     */
    private int currentPosition;
    private boolean isUiCreated = false;
    private boolean isShowSelect;


    /**
     * Packs every argument into the intent under the key of the same name, so initData can read
     * them back. WaitOperation must go in as an int, because getIntExtra falls back to 0
     * otherwise.
     */
    public static void actionStart(Context context, String title, String assessmentId, String performanceId, String processId, String processDetailId, String detailType, int WaitOperation, boolean isMine, int reviewResult, boolean isShowSelect) {
        Intent intent = new Intent(context, PlanEvaluationSynchronousReviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("assessmentId", assessmentId);
        intent.putExtra("performanceId", performanceId);
        intent.putExtra("processId", processId);
        intent.putExtra("processDetailId", processDetailId);
        intent.putExtra("detailType", detailType);
        intent.putExtra("WaitOperation", WaitOperation);
        intent.putExtra("isMine", isMine);
        intent.putExtra("reviewResult", reviewResult);
        intent.putExtra("isShowSelect", isShowSelect);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_plan_evaluation_synchronous_review;
    }

    @Override
    protected void initTitleBar() {
        mTitleCenterTxt = (TextView) findView(R.id.title_center_tv);
        mTitleLeftIbtn = (ImageButton) findView(R.id.title_left_ib);
        // The left button is made visible here; its click, set in initClickListener, finishes the
        // activity.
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
        tv_review = (TextView) findView(R.id.tv_review);
        ll_review = (LinearLayout) findView(R.id.ll_review);
        ll_kpi_gs_totalscore = (LinearLayout) findView(R.id.ll_kpi_gs_totalscore);
        tv_score_name = (TextView) findView(R.id.tv_score_name);

        tv_rating_description = (TextView) findView(R.id.tv_rating_description);

        tv_performance_confirm = (TextView) findView(R.id.tv_performance_confirm);
        tv_performance_cancel = (TextView) findView(R.id.tv_performance_cancel);

        tv_kpi_gs_other_score = (TextView) findView(R.id.tv_kpi_gs_other_score);
        tv_performance_score = (TextView) findViewById(R.id.tv_performance_score);
        ll_detail_top_show = (LinearLayout) findViewById(R.id.ll_detail_top_show);
        ll_detail_top_hiden = (LinearLayout) findViewById(R.id.ll_detail_top_hiden);
        tab_performance_common = (TabLayout) findViewById(R.id.tab_performance_common);
        vp_performance_common = (ViewPager) findViewById(R.id.vp_performance_common);
        // Keeps up to four pages on each side of the current one alive, so score pages are not
        // destroyed while switching tabs.
        vp_performance_common.setOffscreenPageLimit(4);
        // Binds the tabs to the pager before any adapter exists; the tabs follow the pager adapter
        // set later in initData.
        tab_performance_common.setupWithViewPager(vp_performance_common);
        ll_performance_common_area = (LinearLayout) findViewById(R.id.ll_performance_common_area);
        tv_check_employees_desc = (TextView) findView(R.id.tv_check_employees_desc);
        tv_performance_do_score = (TextView) findView(R.id.tv_performance_do_score);

        ll_realtime_assessment = (LinearLayout) findView(R.id.ll_realtime_assessment);
        ll_rewards_punishments = (LinearLayout) findView(R.id.ll_rewards_punishments);
        ll_level_limit = (LinearLayout) findView(R.id.ll_level_limit);

        lv_realtime_assessment = (ItemListView) findView(R.id.lv_realtime_assessment);
        lv_rewards_punishments = (ItemListView) findView(R.id.lv_rewards_punishments);
        lv_level_limit = (ItemListView) findView(R.id.lv_level_limit);

        // The three list headers are inflated once without a parent. They are added to their lists
        // only when matching data arrives in getAssessmentDetail.
        realtime_assessmentHeader = getLayoutInflater().inflate(R.layout.layout_performance_realtime_assessment, null);
        employeeRewardHeader = getLayoutInflater().inflate(R.layout.layout_performance_employee_reward, null);
        levelLimitHeader = getLayoutInflater().inflate(R.layout.layout_performance_max_levels, null);

        // One popup is shared by the total score field here and by the pager adapter through
        // setData. onKeyDown dismisses it and onDestroy releases it.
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
        // Opens the document at getDepPerformanceAddress in the landscape reader. Before the
        // detail loads, or when the address is empty, only a toast appears.
        tv_check_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAssessmentDetailBean != null && !TextUtils.isEmpty(mAssessmentDetailBean.getDepPerformanceAddress())) {
                    SapFilesLandscapeReaderActivity.actionStart(PlanEvaluationSynchronousReviewActivity.this, mAssessmentDetailBean.getDepPerformanceAddress());
                } else {
                    ToastUtil.showToast(PlanEvaluationSynchronousReviewActivity.this, "查看地址为空");
                }
            }
        });
        // Same check as tv_check_one, but for getJobDescriptionAddress.
        tv_check_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAssessmentDetailBean != null && !TextUtils.isEmpty(mAssessmentDetailBean.getJobDescriptionAddress())) {
                    SapFilesLandscapeReaderActivity.actionStart(PlanEvaluationSynchronousReviewActivity.this, mAssessmentDetailBean.getJobDescriptionAddress());
                } else {
                    ToastUtil.showToast(PlanEvaluationSynchronousReviewActivity.this, "查看地址为空");
                }
            }
        });
        //跳转到详情页进行评估审批
        tv_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four objects are dereferenced in the call below, so any null one blocks
                // navigation with a toast.
                if (mAssessmentDetailBean != null && mAssessmentDetailBean.getAssessmentInfo() != null && mAssessmentDetailBean.getLeaderPeople() != null && mAssessmentDetailBean.getSubordinatePeople() != null) {
                    // Passes the subordinate empNo, the leader empNo, type "8", the shared
                    // jsondataBean and any subordinate list already returned. The outcome comes
                    // back in onActivityResult.
                    actionStart(PlanEvaluationSynchronousReviewActivity.this, mAssessmentDetailBean.getAssessmentInfo().getAssessmentId(), mAssessmentDetailBean.getSubordinatePeople().getEmpNo(), mAssessmentDetailBean.getLeaderPeople().getEmpNo(), "8", jsondataBean, WaitOperation, false, mAssessmentDetailBean.getAssessmentInfo().getSummaryTime(), mAssessmentDetailBean.getAssessmentInfo().getPlanTime(), subordinateListBeans);
                } else {
                    ToastUtil.showToast(PlanEvaluationSynchronousReviewActivity.this, "业务数据为空，不可跳转");
                }
            }
        });

        tv_rating_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the detail has loaded and getScoreDescription() holds at least
                // six entries. Indexes 0 to 5 are read directly.
                if (mAssessmentDetailBean == null || mAssessmentDetailBean.getScoreDescription() == null || mAssessmentDetailBean.getScoreDescription().size() < 6) {
                    return;
                }
                // The six entries fill the dialog in index order. Both callbacks are empty, so
                // closing the dialog changes nothing on this screen.
                CommonDialog.showCommentDialog(PlanEvaluationSynchronousReviewActivity.this, "确定", mAssessmentDetailBean.getScoreDescription().get(0), mAssessmentDetailBean.getScoreDescription().get(1), mAssessmentDetailBean.getScoreDescription().get(2), mAssessmentDetailBean.getScoreDescription().get(3), mAssessmentDetailBean.getScoreDescription().get(4), mAssessmentDetailBean.getScoreDescription().get(5), new CommonDialog.DialogClickListener() {
                    @Override
                    public void setConfirm() {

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
                // Stored first, so later score callbacks recompute the page the user is actually
                // on.
                currentPosition = position;
                // Null only if a page change fires before initData creates the adapter.
                if (performanceCommonOtherPagerAdapter != null) {
                    performanceCommonOtherPagerAdapter.measureHeight(position);
                }
                // Examples: with isMine false and other targets present, page 2 shows the
                // other-target sum. Without other targets, page 2 or later hides the summary.
                // Pages 0 and 1 show the KPI and GS sum, and the owner's own view never shows it.
                if (!isMine) {
                    if (isHasOtherTarget && position == 2) {
                        tv_kpi_gs_other_score.setVisibility(View.VISIBLE);
                        setShowScore(2);
                    } else if (position >= 2) {
                        tv_kpi_gs_other_score.setVisibility(View.GONE);
                    } else {
                        tv_kpi_gs_other_score.setVisibility(View.VISIBLE);
                        if (position == 0) {
                            setShowScore(0);
                        } else if (position == 1) {
                            setShowScore(1);
                        }
                    }
                } else {
                    tv_kpi_gs_other_score.setVisibility(View.GONE);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tv_performance_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //可编辑
                if (ConstantOfPerformance.isEditScore("8", detailType)) {
                    // KPI and GS scores must all be filled with something other than "0". The
                    // first failing entry shows a toast and stops the click.
                    if (!validataKpiAndGsScore(gsListBeans, kpiListBeans)) {
                        return;
                    }
                }
                //有其他指标
                if (isHasOtherTarget) {
                    // Runs only when other targets exist; a null other-target list passes.
                    if (!validataOtherScore(otherTargetListBeans)) {
                        return;
                    }
                }

                // An entered total is required only when the total score block applies to type "8"
                // and this detailType.
                if (ConstantOfPerformance.isShowTotalScore("8", detailType)) {
                    // The accepted range is (0, 100]. "0" and "101" are rejected, while "0.5" and
                    // "100" pass.
                    if (TextUtils.isEmpty(tv_performance_do_score.getText().toString())) {
                        ToastUtil.showToast(PlanEvaluationSynchronousReviewActivity.this, "请填写评分");
                        return;
                    } else if ((Float.valueOf(tv_performance_do_score.getText().toString()) > 100) || (Float.valueOf(tv_performance_do_score.getText().toString())) <= 0) {
                        ToastUtil.showToast(PlanEvaluationSynchronousReviewActivity.this, "请填写1-100数字");
                        return;
                    }
                }
                // Nothing is submitted until the detail has loaded. While same-office employees
                // exist, their review must be finished first, either from the server flag or
                // from a 1001 result.
                if (mAssessmentDetailBean == null) {
                    ToastUtil.showToast(PlanEvaluationSynchronousReviewActivity.this, "业务数据为空");
                    return;
                }
                if (mAssessmentDetailBean.isHaveSameOfficeEmployee() && !IsReviewdSameOfficeEmployee) {
                    ToastUtil.showToast(PlanEvaluationSynchronousReviewActivity.this, "请对其他员工审核");
                    return;
                }
                // Dialog setup: isShowSelect comes from the intent, the suggest and comment fields
                // depend on detailType, and the confirm and save buttons depend on WaitOperation.
                // tex_comment and tex_suggestedReinforcement prefill the fields.
                CommonDialog.showRatingTipsDialog(PlanEvaluationSynchronousReviewActivity.this,
                        true,
                        isShowSelect,
                        ConstantOfPerformance.isShowSuggest("8", detailType),
                        ConstantOfPerformance.isShowComment("8", detailType),
                        tex_comment,
                        tex_suggestedReinforcement, ConstantOfPerformance.isConfirm(String.valueOf(WaitOperation)),
                        ConstantOfPerformance.isSave(String.valueOf(WaitOperation), "8", detailType),
                        new CommonDialog.PerformanceDialogConfirmClickListener() {
                            @Override
                            public void setConfirm(String auditOpinion, String evaluateDesc, String suggestion) {
                                // Confirm re-checks only the fields the dialog showed; an empty
                                // hidden field is allowed.
                                if (TextUtils.isEmpty(evaluateDesc) && ConstantOfPerformance.isShowComment("8", detailType)) {
                                    ToastUtil.showToast(PlanEvaluationSynchronousReviewActivity.this, "请填写评价");
                                    return;
                                }
                                if (TextUtils.isEmpty(suggestion) && ConstantOfPerformance.isShowSuggest("8", detailType)) {
                                    ToastUtil.showToast(PlanEvaluationSynchronousReviewActivity.this, "请填写建议");
                                    return;
                                }
                                // The three texts, the entered total and all three index lists are
                                // copied in just before serialization, so the body reflects the
                                // latest setScoreDataListener state.
                                jsondataBean.setAuditOpinion(auditOpinion);
                                jsondataBean.setEvaluateDesc(evaluateDesc);
                                jsondataBean.setSuggestDesc(suggestion);
                                jsondataBean.setTotalScore(tv_performance_do_score.getText().toString());
                                jsondataBean.setGsList(gsListBeans);
                                jsondataBean.setKpiList(kpiListBeans);
                                jsondataBean.setOtherTargetList(otherTargetListBeans);
                                Gson gson = new Gson();
                                String s = gson.toJson(jsondataBean);
                                // The third argument true marks a submit, and success lands in
                                // loadSuccess. When assessment info is absent, an empty id is
                                // sent.
                                mPresenter.getApprove(s, mAssessmentDetailBean.getAssessmentInfo() != null ? mAssessmentDetailBean.getAssessmentInfo().getAssessmentId() : "", true);
                            }

                            @Override
                            public void setSave(String auditOpinion, String evaluateDesc, String suggestion) {
                                // Save skips every content check and calls getApprove with false.
                                // The body is built the same way as on confirm.
                                jsondataBean.setAuditOpinion(auditOpinion);
                                jsondataBean.setEvaluateDesc(evaluateDesc);
                                jsondataBean.setSuggestDesc(suggestion);
                                jsondataBean.setTotalScore(tv_performance_do_score.getText().toString());
                                jsondataBean.setGsList(gsListBeans);
                                jsondataBean.setKpiList(kpiListBeans);
                                jsondataBean.setOtherTargetList(otherTargetListBeans);
                                Gson gson = new Gson();
                                String s = gson.toJson(jsondataBean);
                                Log.i("savedata", s);
                                mPresenter.getApprove(s, mAssessmentDetailBean.getAssessmentInfo() != null ? mAssessmentDetailBean.getAssessmentInfo().getAssessmentId() : "", false);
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
                // Leaves without saving anything.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        isShowSelect = getIntent().getBooleanExtra("isShowSelect", false);
        if (!TextUtils.isEmpty(title)) {
            mTitleCenterTxt.setText(title);
        } else {
            // Default title used when the launch intent carries none or an empty one.
            mTitleCenterTxt.setText("计划评估同步审核");
        }
        assessmentId = getIntent().getStringExtra("assessmentId");
        performanceId = getIntent().getStringExtra("performanceId");
        processId = getIntent().getStringExtra("processId");
        processDetailId = getIntent().getStringExtra("processDetailId");
        detailType = getIntent().getStringExtra("detailType");
        // Defaults to 0 when absent, which leaves the screen editable.
        WaitOperation = getIntent().getIntExtra("WaitOperation", 0);
        isMine = getIntent().getBooleanExtra("isMine", false);
        realTimeAssessmentAdapter = new RealTimeAssessmentAdapter();
        employeeRewardAdapter = new EmployeeRewardAdapter();
        maxLevelsAdapter = new MaxLevelsAdapter();
        if (isMine) {//是我自己的就不显示了
            ll_detail_top_show.setVisibility(View.GONE);
            tv_kpi_gs_other_score.setVisibility(View.GONE);
            ll_kpi_gs_totalscore.setVisibility(View.GONE);
        }
        tv_performance_confirm.setText("提交");
        // In these states the submit, cancel and rating-description views are hidden and the
        // review button is relabelled. The score field gets no click handler, so it cannot be
        // edited.
        if (WaitOperation == 2 || WaitOperation == 3 || WaitOperation == 4) {
            //不可操作
            tv_performance_confirm.setVisibility(View.GONE);
            tv_performance_cancel.setVisibility(View.GONE);
            tv_rating_description.setVisibility(View.GONE);

            tv_review.setText("查看");
        } else {
            //打开输入框
            tv_performance_do_score.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (keyboardPopupWindow != null) {
                        // Binds the popup to this TextView before showing it, so typed input lands
                        // in the field that submission reads.
                        keyboardPopupWindow.setTextViewPopupWindow(tv_performance_do_score);

                        keyboardPopupWindow.show();
                    }
                }
            });
        }
        // The pager adapter starts empty; getAssessmentDetail fills it through setData.
        performanceCommonOtherPagerAdapter = new PerformanceCommonOtherPagerAdapter(PlanEvaluationSynchronousReviewActivity.this);
        vp_performance_common.setAdapter(performanceCommonOtherPagerAdapter);
        mPresenter = new AssessmentDetailPresenter(this);
        Map<String, String> mapSave = new HashMap<>();
        // Request keys carry the "params." prefix. String.valueOf on a null id yields the text
        // "null", so a missing extra is sent as "null" rather than left out.
        mapSave.put("params.empNo", AppSetting.getInstance().getUserbean().getUsercode());
        mapSave.put("params.assessmentId", String.valueOf(assessmentId));
        mapSave.put("params.orgNo", AppSetting.getInstance().getPerformanceCompanyCode());
        mapSave.put("params.performanceId", String.valueOf(performanceId));
        mapSave.put("params.processId", String.valueOf(processId));
        mapSave.put("params.processDetailId", String.valueOf(processDetailId));
        mapSave.put("params.isMine", isMine ? "true" : "false");
        // The answer arrives through the IAssessmentDetailView callbacks below.
        mPresenter.getAssessmentDetail(mapSave);
        getIntent().getBooleanExtra("isNoView", false);

        // Created fresh for each screen; getAssessmentDetail and onActivityResult write into it.
        jsondataBean = new EvaluationReviewHeadOfficeApprovalBean();
        // This runs after the isMine block, so it decides the final visibility of the total score
        // block even in the owner's own view.
        if (ConstantOfPerformance.isShowTotalScore("8", detailType)) {
            ll_kpi_gs_totalscore.setVisibility(View.VISIBLE);
        } else {
            ll_kpi_gs_totalscore.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHintMsg(String s) {
        ToastUtil.showToast(this, s);
    }

    @Override
    public void showLoading(String s) {
        showProcess(s);
    }

    @Override
    public void dismissLoading() {
        dismissProcess();
    }

    @Override
    public void loadFail(String s) {
        // Any failure the presenter reports closes the screen after the toast.
        ToastUtil.showToast(this, s);
        finish();
    }

    @Override
    public void loadSuccess(Object o) {
        // Posts PerformanceEmployeeEvent to EventBus subscribers before showing the dialog. The
        // screen finishes only when the user confirms that dialog.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; 1001 is also the request code used by the instance
        // actionStart. The returned list replaces subordinateListBeans, goes into jsondataBean,
        // and opens the same-office gate.
        if (resultCode == 1001) {
            IsReviewdSameOfficeEmployee = true;
            subordinateListBeans = (List<EvaluationReviewHeadOfficeApprovalBean.SubordinateListBean>) data.getSerializableExtra("subordinateListBeans");
            jsondataBean.setSubordinateList(subordinateListBeans);
        }
    }


    @Override
    public void getAssessmentDetail(AssessmentDetailBean assessmentDetailBean) {
        // A null detail is ignored, leaving the screen empty and mAssessmentDetailBean unchanged.
        if (assessmentDetailBean == null) {
            return;
        }
        mAssessmentDetailBean = assessmentDetailBean;

        // Must be set before initKPIAndGSValue, which copies other-target scores only when this
        // flag is true.
        isHasOtherTarget = assessmentDetailBean.isHaveOtherTargetData();
        if (isHasOtherTarget) {
            if (!isMine) {//是我自己的就不显示了
                tv_performance_score.setVisibility(View.VISIBLE);
            } else {
                tv_performance_score.setVisibility(View.GONE);
            }
            // Percent weights for the two halves of the final score, for example 70 and 30.
            // setShowScore uses them in case 2.
            kpiAndGsTotalWeight = assessmentDetailBean.getOtherTargetModel().getKpiAndGsNum();
            otherTargetTotalWeight = assessmentDetailBean.getOtherTargetModel().getOtherNum();
        } else {
            tv_performance_score.setVisibility(View.GONE);
        }
        // Builds the local score lists from the server data before the pager is filled.
        initKPIAndGSValue(assessmentDetailBean);

        // True is passed to setData when other leaders have reviewed or an earlier evaluation text
        // exists; otherwise false is passed.
        if (assessmentDetailBean.getOtherLeaderReviewResultList() != null && assessmentDetailBean.getOtherLeaderReviewResultList().size() > 0//多主管评价
                || (assessmentDetailBean.getReviewResultModel() != null && !TextUtils.isEmpty(assessmentDetailBean.getReviewResultModel().getEvaluateDesc()))//已给过评价
        ) {
            performanceCommonOtherPagerAdapter.setData(assessmentDetailBean, "8", assessmentDetailBean.isHaveOtherTargetData(), true, WaitOperation, detailType, isMine, keyboardPopupWindow);
        } else {
            performanceCommonOtherPagerAdapter.setData(assessmentDetailBean, "8", assessmentDetailBean.isHaveOtherTargetData(), false, WaitOperation, detailType, isMine, keyboardPopupWindow);
        }


        if (mAssessmentDetailBean.getSubordinatePeople() != null) {
            tv_auditee.setText(mAssessmentDetailBean.getSubordinatePeople().getUserName());
            // Joins the prin name and the office name with no separator.
            tv_auditee_department.setText(mAssessmentDetailBean.getSubordinatePeople().getPrinName() + mAssessmentDetailBean.getSubordinatePeople().getOfficeName());
            tv_score_name.setText("您对" + mAssessmentDetailBean.getSubordinatePeople().getUserName() + "评价的分数为：");
            // The prompt naming the office is set only when the stored PerformanceHistory flag is
            // false or missing.
            if (!SPUtil.getBoolean(this, "PerformanceHistory", false)) {
                tv_check_employees_desc.setText("请对" + mAssessmentDetailBean.getSubordinatePeople().getOfficeName() + "其他员工进行审核评价：");
            }
            // The subordinate's empNo becomes the employee in the request body.
            jsondataBean.setEmployeeEmpNo(mAssessmentDetailBean.getSubordinatePeople().getEmpNo());
        }
        // Each of the three lists appears only when it is non-empty. Its header is added, its
        // adapter set and its section made visible.
        if (mAssessmentDetailBean.getRealTimeAssessmentList() != null && mAssessmentDetailBean.getRealTimeAssessmentList().size() > 0) {
            realTimeAssessmentAdapter.setDatas(this, mAssessmentDetailBean.getRealTimeAssessmentList());
            lv_realtime_assessment.addHeaderView(realtime_assessmentHeader);
            realtime_assessmentHeader.setBackgroundColor(getResources().getColor(R.color.performance_dceefc));

            lv_realtime_assessment.setAdapter(realTimeAssessmentAdapter);
            ll_realtime_assessment.setVisibility(View.VISIBLE);
        }

        if (mAssessmentDetailBean.getEmployeeRewardList() != null && mAssessmentDetailBean.getEmployeeRewardList().size() > 0) {
            employeeRewardAdapter.setDatas(this, mAssessmentDetailBean.getEmployeeRewardList());
            lv_rewards_punishments.addHeaderView(employeeRewardHeader);
            lv_rewards_punishments.setAdapter(employeeRewardAdapter);
            employeeRewardHeader.setBackgroundColor(getResources().getColor(R.color.performance_dceefc));
            ll_rewards_punishments.setVisibility(View.VISIBLE);
        }

        if (mAssessmentDetailBean.getMaxLevels() != null && mAssessmentDetailBean.getMaxLevels().size() > 0) {

            maxLevelsAdapter.setDatas(this, mAssessmentDetailBean.getMaxLevels());
            lv_level_limit.addHeaderView(levelLimitHeader);
            lv_level_limit.setAdapter(maxLevelsAdapter);
            levelLimitHeader.setBackgroundColor(getResources().getColor(R.color.performance_dceefc));
            ll_level_limit.setVisibility(View.VISIBLE);
        }

        if (mAssessmentDetailBean.getLeaderPeople() != null) {
            tv_auditor.setText(mAssessmentDetailBean.getLeaderPeople().getUserName());
        }
        // Names of the two documents whose addresses tv_check_one and tv_check_two open.
        tv_check_one_address.setText(mAssessmentDetailBean.getDepPerformanceName());
        tv_check_two_address.setText(mAssessmentDetailBean.getJobDescriptionName());


        // Prefill for the rating dialog; missing texts become empty strings, not null.
        if (mAssessmentDetailBean.getReviewResultModel() != null) {
            if (!TextUtils.isEmpty(mAssessmentDetailBean.getReviewResultModel().getEvaluateDesc())) {
                tex_comment = mAssessmentDetailBean.getReviewResultModel().getEvaluateDesc();
            } else {
                tex_comment = "";

            }
            if (!TextUtils.isEmpty(mAssessmentDetailBean.getReviewResultModel().getSuggestDesc())) {
                tex_suggestedReinforcement = mAssessmentDetailBean.getReviewResultModel().getSuggestDesc();
            } else {
                tex_suggestedReinforcement = "";

            }

            try {
                // Only a numeric total above 0 is copied into the score field. "0" leaves the
                // field blank, and unparseable text triggers the toast in the catch.
                if (mAssessmentDetailBean != null && mAssessmentDetailBean.getReviewResultModel() != null && !TextUtils.isEmpty(mAssessmentDetailBean.getReviewResultModel().getTotalScore()) && Float.parseFloat(mAssessmentDetailBean.getReviewResultModel().getTotalScore()) > 0) {
                    tv_performance_do_score.setText(assessmentDetailBean.getReviewResultModel().getTotalScore());
                }
            } catch (Exception e) {
                ToastUtil.showToast(this, "分数格式异常");
            }
        }
        // Replaces any value set by an earlier onActivityResult with the server flag.
        IsReviewdSameOfficeEmployee = mAssessmentDetailBean.isReviewdSameOfficeEmployee();
        // The review entry row appears only when same-office employees exist; the same flag gates
        // submission on confirm.
        if (mAssessmentDetailBean.isHaveSameOfficeEmployee()) {
            ll_review.setVisibility(View.VISIBLE);
        } else {
            ll_review.setVisibility(View.GONE);
        }
        // Ids for the request body: the org comes from settings, the leader is the current user,
        // and the rest come from the detail. The assessment id is empty when assessment info is
        // absent.
        jsondataBean.setOrgNo(AppSetting.getInstance().getPerformanceCompanyCode());
        jsondataBean.setLeaderEmpNo(AppSetting.getInstance().getUserbean().getUsercode());
        jsondataBean.setPerformanceId(mAssessmentDetailBean.getPerformanceId());
        jsondataBean.setAssessmentId(mAssessmentDetailBean.getAssessmentInfo() != null ? mAssessmentDetailBean.getAssessmentInfo().getAssessmentId() : "");
        jsondataBean.setProcessId(mAssessmentDetailBean.getProcessId());
        jsondataBean.setProcessDetailId(mAssessmentDetailBean.getProcessDetailId());

    }

    /**
     * Builds the formula shown under the KPI and GS tabs and stores the rounded sum in
     * kpiAndGsTotalScore. Each filled score adds weight × score / 100. Example: KPI 80 at weight
     * 60 and GS 90 at weight 40 give 48 + 36, shown as "(80*60%) + (90*40%)  =84.0". With nothing
     * filled, the text is empty and kpiAndGsTotalScore becomes 0.0.
     */
    private StringBuffer setKpiGsScore(List<KpiAndGsListBean> mgsListBeans, List<KpiAndGsListBean> mkpiListBeans) {
        StringBuffer score = new StringBuffer();
        float kpiScore = 0;
        float gsScore = 0;
        if (mkpiListBeans != null) {
            for (int i = 0; i < mkpiListBeans.size(); i++) {
                if (mkpiListBeans.get(i).getScore() != null && !mkpiListBeans.get(i).getScore().equals("")) {
                    score.append("(").append(mkpiListBeans.get(i).getScore()).append("*").append(mkpiListBeans.get(i).getIndexWeight()).append("%) + ");
                    kpiScore = kpiScore + ((Float.valueOf(mkpiListBeans.get(i).getIndexWeight())) * (Float.valueOf((mkpiListBeans.get(i).getScore()))) / 100F);
                } else {
                    // Blank or null scores are rewritten to "0" in the list itself. The validators
                    // still reject "0", so a blank score keeps blocking submission.
                    mkpiListBeans.get(i).setScore("0");
                }
            }
            Log.i("totalScore-kpi", kpiScore + "");
        }
        if (mgsListBeans != null) {
            for (int i = 0; i < mgsListBeans.size(); i++) {
                if (mgsListBeans.get(i).getScore() != null && !mgsListBeans.get(i).getScore().equals("")) {
                    score.append("(").append(mgsListBeans.get(i).getScore()).append("*").append(mgsListBeans.get(i).getIndexWeight()).append("%) + ");
                    gsScore = gsScore + ((Float.valueOf(mgsListBeans.get(i).getIndexWeight())) * (Float.valueOf((mgsListBeans.get(i).getScore()))) / 100F);
                } else {
                    mgsListBeans.get(i).setScore("0");
                }
            }
            Log.i("totalScore-gs", gsScore + "");
        }
        // Half-up rounding to two places; for example 48.125 becomes 48.13.
        kpiAndGsTotalScore = BigDecimal.valueOf(kpiScore + gsScore).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        Log.i("totalScore", kpiAndGsTotalScore + "");
        StringBuffer str = new StringBuffer();

        // The text ends with "%) + ". Deleting the character at length − 2 removes the last plus
        // sign before "=" and the total are appended. A length of 2 or less means no score was
        // added.
        if (score.length() > 2) {
            str = score.deleteCharAt(score.length() - 2).append("=").append(kpiAndGsTotalScore);
        }
        return str;
    }

    /**
     * Same steps as setKpiGsScore, but for the other-target list alone; the rounded sum goes into
     * otherTargetTotalScore. Example: scores 70 and 90 at weights 50 and 50 give 35 + 45 = 80.0.
     */
    private StringBuffer setOtherTarget(List<KpiAndGsListBean> otherTargetListBeans) {
        StringBuffer score = new StringBuffer();
        float otherTargetScore = 0;
        if (otherTargetListBeans != null) {
            for (int i = 0; i < otherTargetListBeans.size(); i++) {
                if (otherTargetListBeans.get(i).getScore() != null && !otherTargetListBeans.get(i).getScore().equals("")) {
                    score.append("(").append(otherTargetListBeans.get(i).getScore()).append("*").append(otherTargetListBeans.get(i).getIndexWeight()).append("%) + ");
                    otherTargetScore = otherTargetScore + ((Float.valueOf(otherTargetListBeans.get(i).getIndexWeight())) * (Float.valueOf((otherTargetListBeans.get(i).getScore()))) / 100F);
                } else {
                    otherTargetListBeans.get(i).setScore("0");
                }
            }
            Log.i("totalScore-gs", otherTargetScore + "");
        }
        otherTargetTotalScore = BigDecimal.valueOf(otherTargetScore).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        Log.i("otherTarget_totalScore", otherTargetTotalScore + "");
        StringBuffer str = new StringBuffer();

        if (score.length() > 2) {
            str = score.deleteCharAt(score.length() - 2).append("=").append(otherTargetTotalScore);
        }
        return str;
    }

    /**
     * 校验评分的有效性
     *
     * @param otherTargetListBeans
     * @return
     */
    private boolean validataOtherScore(List<KpiAndGsListBean> otherTargetListBeans) {
        //校验分数
        if (otherTargetListBeans != null && otherTargetListBeans.size() > 0) {
            // A null or empty list passes. Scores are compared as text, so "" and "0" fail while
            // "0.0" passes. The first failure shows a toast and returns false.
            for (int i = 0; i < otherTargetListBeans.size(); i++) {
                if (TextUtils.isEmpty(otherTargetListBeans.get(i).getScore()) || otherTargetListBeans.get(i).getScore().equals("0")) {
                    ToastUtil.showToast(PlanEvaluationSynchronousReviewActivity.this, "请填写其他指标类评分！");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 校验评分的有效性
     *
     * @param mgsListBeans
     * @param mkpiListBeans
     * @return
     */
    private boolean validataKpiAndGsScore(List<KpiAndGsListBean> mgsListBeans, List<KpiAndGsListBean> mkpiListBeans) {
        //校验分数
        if (mkpiListBeans != null && mkpiListBeans.size() > 0) {
            // KPI entries are checked first, then GS, and the first empty or "0" score stops with
            // its own toast. Null or empty lists are skipped, so a screen with no indexes passes.
            for (int i = 0; i < mkpiListBeans.size(); i++) {
                if (TextUtils.isEmpty(mkpiListBeans.get(i).getScore()) || mkpiListBeans.get(i).getScore().equals("0")) {
                    ToastUtil.showToast(PlanEvaluationSynchronousReviewActivity.this, "请填写KPI指标类评分！");
                    return false;
                }
            }
        }

        if (mgsListBeans != null && mgsListBeans.size() > 0) {
            for (int i = 0; i < mgsListBeans.size(); i++) {
                if (TextUtils.isEmpty(mgsListBeans.get(i).getScore()) || mgsListBeans.get(i).getScore().equals("0")) {
                    ToastUtil.showToast(PlanEvaluationSynchronousReviewActivity.this, "请填写GS指标类评分！");
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Opens the same-office employee review screen, handing over the current request body and any
     * subordinate list already collected. The list is cast to Serializable for putExtra, so a
     * non-null list must implement it or the cast throws.
     */
    public void actionStart(Context context, String assessmentId, String subEmpNO, String reviewerEmpNo, String AssessmentType, EvaluationReviewHeadOfficeApprovalBean jsondataBean, int WaitOperation, boolean isAttachtment, String summaryTime, String planTime, List<EvaluationReviewHeadOfficeApprovalBean.SubordinateListBean> subordinateListLocalBeans) {
        Intent intent = new Intent(context, PerformanceEmployeeActivity.class);
        intent.putExtra("assessmentId", assessmentId);
        intent.putExtra("subEmpNO", subEmpNO);
        intent.putExtra("reviewerEmpNo", reviewerEmpNo);
        intent.putExtra("AssessmentType", AssessmentType);
        intent.putExtra("jsondataBean", jsondataBean);
        intent.putExtra("WaitOperation", WaitOperation);
        intent.putExtra("isAttachtment", isAttachtment);
        intent.putExtra("summaryTime", summaryTime);
        intent.putExtra("planTime", planTime);
        intent.putExtra("subordinateListLocalBeans", (Serializable) subordinateListLocalBeans);

        // Request code 1001 matches the result code onActivityResult waits for.
        startActivityForResult(intent, 1001);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open keyboard popup and consumes the key. Only a further press
        // reaches the default handling, which finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //拦击返回事件，判断按键盘是否弹出
            if (keyboardPopupWindow != null && keyboardPopupWindow.isShowing()) {
                keyboardPopupWindow.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Releases the popup's resources before the base class tears down the activity.
        if (keyboardPopupWindow != null) {
            keyboardPopupWindow.releaseResources();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(MeasureHeightEvent measureHeightEvent) {
        setHeight(measureHeightEvent);
    }

    private void setHeight(MeasureHeightEvent measureHeightEvent) {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_performance_common_area.getLayoutParams();
        // Height = reported height + 90 dp converted by DensityUtil.dp2px. For example, if 90 dp
        // converts to 180 px, a reported 1200 px gives 1380 px for the pager area.
        linearParams.height = measureHeightEvent.getMeasureHeight() + DensityUtil.dp2px(this, 90);
        ll_performance_common_area.setLayoutParams(linearParams);
    }

    @Override
    public void setScoreDataListener(List<KpiAndGsListBean> kpiAndGsListBeans, int scoreTpye) {
        // Type 1 replaces kpiListBeans, 2 replaces gsListBeans and 3 replaces
        // otherTargetListBeans; any other value changes no list. Either way the totals for the
        // current page are recomputed. The list object passed in is kept, not copied.
        switch (scoreTpye) {
            case 3:
                otherTargetListBeans = kpiAndGsListBeans;
                break;
            case 1:
                kpiListBeans = kpiAndGsListBeans;
                break;
            case 2:
                gsListBeans = kpiAndGsListBeans;
                break;
        }
        setShowScore(currentPosition);
    }

    private void setShowScore(int position) {
        // Pages 0 and 1 both show the KPI and GS formula, or an empty line for detailType 2, 3 or
        // 5. Page 2 shows the other-target formula and the combined total. Other positions do
        // nothing.
        switch (position) {
            case 0:
                if (detailType.equals("2") || detailType.equals("3") || detailType.equals("5")) {
                    tv_kpi_gs_other_score.setText("");
                } else {
                    tv_kpi_gs_other_score.setText("KPI和GS指标总分：" + setKpiGsScore(gsListBeans, kpiListBeans));
                }
                break;
            case 1:
                if (detailType.equals("2") || detailType.equals("3") || detailType.equals("5")) {
                    tv_kpi_gs_other_score.setText("");
                } else {
                    tv_kpi_gs_other_score.setText("KPI和GS指标总分：" + setKpiGsScore(gsListBeans, kpiListBeans));
                }

                break;

            case 2:
                tv_kpi_gs_other_score.setText("其他指标总分：" + setOtherTarget(otherTargetListBeans));
                try {
                    double totalScore = 0;//总分
                    // For other detail types, the combined total uses the KPI and GS sum. Example:
                    // 84.0 at weight 70 and 80.0 at weight 30 give 58.8 + 24 = 82.8.
                    if (!(detailType.equals("2") || detailType.equals("3") || detailType.equals("5"))) {
                        totalScore = (kpiAndGsTotalScore * kpiAndGsTotalWeight / 100.0) + (otherTargetTotalScore * otherTargetTotalWeight / 100.0);
                    } else {
                        // For 2, 3 and 5, the entered total replaces kpiAndGsTotalScore. With no
                        // entry, the method returns after writing the other-target line and leaves
                        // tv_performance_score as it was.
                        if (TextUtils.isEmpty(tv_performance_do_score.getText().toString().trim())) {
                            return;
                        }
                        kpiAndGsTotalScore = Double.valueOf(tv_performance_do_score.getText().toString().trim());
                        totalScore = (kpiAndGsTotalScore * kpiAndGsTotalWeight / 100.0) + (otherTargetTotalScore * otherTargetTotalWeight / 100.0);
                    }
                    // Rounded half-up to two places for display. The text shows both sums, their
                    // weights and the result.
                    double totalScores = BigDecimal.valueOf(totalScore).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    StringBuffer performanceScore = new StringBuffer();
                    performanceScore.append("(").append(kpiAndGsTotalScore).append("*").append(kpiAndGsTotalWeight).append("%) + ");
                    performanceScore.append("(").append(otherTargetTotalScore).append("*").append(otherTargetTotalWeight).append("%) = ");
                    performanceScore.append(totalScores);
                    tv_performance_score.setText("考核总分：" + performanceScore.toString());
                } catch (Exception e) {
                    // A non-numeric entered score lands here, and an error text replaces the total
                    // line.
                    tv_performance_score.setText("考核总分计算有误！");
                }
                break;
        }
    }

    private void initKPIAndGSValue(AssessmentDetailBean assessmentDetailBean) {
        // Each index list is copied into new KpiAndGsListBean objects holding planId, weight and
        // score. A null or empty server list leaves the field as it was, which is null on first
        // load.
        if (assessmentDetailBean.getKpIndexArmList() != null && assessmentDetailBean.getKpIndexArmList().size() > 0) {
            kpiListBeans = new ArrayList<>();
            for (int i = 0; i < assessmentDetailBean.getKpIndexArmList().size(); i++) {
                KpiAndGsListBean kpiAndGsListBean = new KpiAndGsListBean();
                kpiAndGsListBean.setPlanId(assessmentDetailBean.getKpIndexArmList().get(i).getPlanId());
                kpiAndGsListBean.setIndexWeight(assessmentDetailBean.getKpIndexArmList().get(i).getIndexWeight());
                kpiAndGsListBean.setScore(assessmentDetailBean.getKpIndexArmList().get(i).getScore());
                kpiListBeans.add(kpiAndGsListBean);
            }
        }


        if (assessmentDetailBean.getGsIndexArmList() != null && assessmentDetailBean.getGsIndexArmList().size() > 0) {
            gsListBeans = new ArrayList<>();
            for (int i = 0; i < assessmentDetailBean.getGsIndexArmList().size(); i++) {
                KpiAndGsListBean kpiAndGsListBean = new KpiAndGsListBean();
                kpiAndGsListBean.setPlanId(assessmentDetailBean.getGsIndexArmList().get(i).getPlanId());
                kpiAndGsListBean.setIndexWeight(assessmentDetailBean.getGsIndexArmList().get(i).getIndexWeight());
                kpiAndGsListBean.setScore(assessmentDetailBean.getGsIndexArmList().get(i).getScore());
                gsListBeans.add(kpiAndGsListBean);
            }
        }


        // Other-target scores are copied only when getAssessmentDetail has just set
        // isHasOtherTarget.
        if (isHasOtherTarget) {
            if (assessmentDetailBean.getOtherTargetModel() != null && assessmentDetailBean.getOtherTargetModel().getOtherTargetArmList() != null && assessmentDetailBean.getOtherTargetModel().getOtherTargetArmList().size() > 0) {
                otherTargetListBeans = new ArrayList<>();
                for (int i = 0; i < assessmentDetailBean.getOtherTargetModel().getOtherTargetArmList().size(); i++) {
                    KpiAndGsListBean kpiAndGsListBean = new KpiAndGsListBean();
                    kpiAndGsListBean.setPlanId(assessmentDetailBean.getOtherTargetModel().getOtherTargetArmList().get(i).getPlanId());
                    kpiAndGsListBean.setIndexWeight(assessmentDetailBean.getOtherTargetModel().getOtherTargetArmList().get(i).getIndexWeight());
                    kpiAndGsListBean.setScore(assessmentDetailBean.getOtherTargetModel().getOtherTargetArmList().get(i).getScore());
                    otherTargetListBeans.add(kpiAndGsListBean);
                }
            }
        }
        // Fills the summary for the first tab, matching the starting value of currentPosition.
        setShowScore(0);
    }
}
