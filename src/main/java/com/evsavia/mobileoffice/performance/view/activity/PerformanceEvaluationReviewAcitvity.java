/*
 * Shows one performance assessment for review and lets the reviewer score it, then submit or save
 * the result. initData reads the launch extras and asks AssessmentDetailPresenter for the detail.
 * The presenter calls back getAssessmentDetail, which fills the header views, copies the KPI, GS
 * and other-target indexes into score lists owned by this activity, and hands the detail to the
 * pager adapter. Pages report edited scores through setScoreDataListener, and setShowScore then
 * redraws the weighted total for the selected tab. The confirm click validates the input and opens
 * a rating dialog; its callbacks fill jsondataBean, serialize it with Gson and send it through
 * getApprove. A separate employee screen, started for result, reports same-office reviews back
 * through onActivityResult.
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
import com.evsavia.mobileoffice.util.Util;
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
 * Implements IAssessmentDetailView so the presenter can push loading state, the detail and the
 * approval outcome back to the screen. Implements OnScoreEditClickListener so pager pages can hand
 * their edited score lists back to it.
 */
public class PerformanceEvaluationReviewAcitvity extends LandscapeBasicActivity implements IAssessmentDetailView, OnScoreEditClickListener {

    /**
     * Puts every argument into the intent under a key equal to the parameter name, and initData
     * reads them back with the same keys, so a key renamed here must also change there. When an
     * extra is missing, only the title gets a fallback text; ints read as 0 and booleans as false.
     * The instance overload further down starts a different screen.
     */
    public static void actionStart(Context ctx, String title, String assessmentId, String performanceId, String processId, String processDetailId, String detailType, int WaitOperation, boolean isMine, int reviewResult, boolean isShowSelect) {
        Intent intent = new Intent(ctx, PerformanceEvaluationReviewAcitvity.class);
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
        ctx.startActivity(intent);
    }

    private TextView mTitleCenterTxt;
    private ImageButton mTitleLeftIbtn;

    /**
     * View references for the header, summary and button area. They are looked up in initViews,
     * and later code assumes they are non-null.
     */
    private TextView tv_auditee, tv_auditee_department, tv_auditor, tv_check_one, tv_check_two, tv_check_one_address, tv_check_two_address, tv_review, tv_rating_description, tv_performance_confirm, tv_performance_cancel, tv_kpi_gs_other_score;
    private TextView tv_score_name;
    private ItemListView lv_realtime_assessment, lv_rewards_punishments, lv_level_limit;
    /**
     * List headers are inflated once. Each is attached to its list only when getAssessmentDetail
     * finds data for that section.
     */
    private View realtime_assessmentHeader, employeeRewardHeader, levelLimitHeader;
    private TextView tv_performance_do_score, tv_check_employees_desc, tv_performance_result_level;
    private LinearLayout ll_review, ll_kpi_gs_totalscore, ll_realtime_assessment, ll_rewards_punishments, ll_level_limit;

    private String title;
    private String assessmentId;
    private String performanceId;
    private String processId;
    private String processDetailId;
    private String detailType;
    /**
     * 2, 3 and 4 make the screen read-only in initData. The value is also turned into a string and
     * passed to ConstantOfPerformance, which decides whether the rating dialog offers confirm and
     * save.
     */
    private int WaitOperation;
    private boolean isShowSelect;
    /**
     * When true, initData and getAssessmentDetail hide the score summary views, and onPageSelected
     * keeps the per-tab total hidden on every page.
     */
    private boolean isMine;
    private int reviewResult;


    private AssessmentDetailPresenter mPresenter;

    private RealTimeAssessmentAdapter realTimeAssessmentAdapter;
    private EmployeeRewardAdapter employeeRewardAdapter;
    private MaxLevelsAdapter maxLevelsAdapter;
    /**
     * Prefill texts for the rating dialog, copied from the server's review result. They become ""
     * when the server text is empty, and stay null when there is no review result model at all.
     */
    private String tex_comment;
    private String tex_suggestedReinforcement;
    /**
     * Null until the presenter delivers a detail. Every click handler that reads it checks for
     * null first, and the confirm click refuses to submit without it.
     */
    private AssessmentDetailBean mAssessmentDetailBean;
    /**
     * Request body built up step by step: identifiers on detail load, the subordinate list in
     * onActivityResult, and texts and scores in the dialog callbacks. It is created in initData.
     */
    private EvaluationReviewHeadOfficeApprovalBean jsondataBean;
    /**
     * Seeded from the server flag on each detail load. It is forced to true when the employee
     * screen returns resultCode 1001, and it gates submission whenever same-office employees
     * exist.
     */
    private boolean IsReviewdSameOfficeEmployee;

    /**
     * Score lists sent on submit. initKPIAndGSValue builds them from the detail and
     * setScoreDataListener swaps in the lists reported by pages. setKpiGsScore and setOtherTarget
     * write "0" into entries whose score is blank.
     */
    private List<KpiAndGsListBean> kpiListBeans, gsListBeans, otherTargetListBeans;
    /**
     * Null until the employee screen returns. It is passed back into that screen on the next
     * launch so earlier choices can be shown again.
     */
    private List<EvaluationReviewHeadOfficeApprovalBean.SubordinateListBean> subordinateListBeans;
    /**
     * Either the weighted KPI+GS sum rounded to two places by setKpiGsScore, or, for detailType 2,
     * 3 or 5 on tab 2, the number typed into the total-score field.
     */
    private double kpiAndGsTotalScore;
    private double otherTargetTotalScore;
    private TextView tv_performance_score;
    private LinearLayout ll_detail_top_show, ll_detail_top_hiden;

    private boolean isShowTopDetail;
    /**
     * Percentage weights read from the other-target model. They are only set when the detail has
     * other-target data and otherwise stay 0.
     */
    private int kpiAndGsTotalWeight;
    private int otherTargetTotalWeight;
    private TabLayout tab_performance_common;
    private ViewPager vp_performance_common;
    private PerformanceCommonOtherPagerAdapter performanceCommonOtherPagerAdapter;
    /**
     * Decides whether tab 2 shows the other-target total, whether other-target scores are
     * validated on confirm, and whether initKPIAndGSValue builds that list.
     */
    private boolean isHasOtherTarget;
    private KeyboardPopupWindow keyboardPopupWindow;
    private LinearLayout ll_performance_common_area;
    private boolean isUiCreated = false;
    /**
     * Index of the last selected pager page, starting at 0. setScoreDataListener redraws the total
     * for this page after any score change.
     */
    private int currentPosition;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_performance_evaluation_review;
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
        tv_check_one_address = (TextView) findView(R.id.tv_check_one_address);
        tv_check_two_address = (TextView) findView(R.id.tv_check_two_address);
        tv_review = (TextView) findView(R.id.tv_review);
        tv_rating_description = (TextView) findView(R.id.tv_rating_description);
        tv_performance_confirm = (TextView) findView(R.id.tv_performance_confirm);
        tv_performance_cancel = (TextView) findView(R.id.tv_performance_cancel);
        tv_kpi_gs_other_score = (TextView) findView(R.id.tv_kpi_gs_other_score);
        tv_score_name = (TextView) findView(R.id.tv_score_name);


        ll_review = (LinearLayout) findView(R.id.ll_review);
        ll_kpi_gs_totalscore = (LinearLayout) findView(R.id.ll_kpi_gs_totalscore);
        ll_realtime_assessment = (LinearLayout) findView(R.id.ll_realtime_assessment);
        ll_rewards_punishments = (LinearLayout) findView(R.id.ll_rewards_punishments);
        ll_level_limit = (LinearLayout) findView(R.id.ll_level_limit);
        lv_realtime_assessment = (ItemListView) findView(R.id.lv_realtime_assessment);
        lv_rewards_punishments = (ItemListView) findView(R.id.lv_rewards_punishments);
        lv_level_limit = (ItemListView) findView(R.id.lv_level_limit);

        tv_performance_do_score = (TextView) findView(R.id.tv_performance_do_score);
        tv_check_employees_desc = (TextView) findView(R.id.tv_check_employees_desc);
        tv_performance_result_level = (TextView) findView(R.id.tv_performance_result_level);
        tv_kpi_gs_other_score = (TextView) findView(R.id.tv_kpi_gs_other_score);
        tv_performance_score = (TextView) findViewById(R.id.tv_performance_score);
        ll_detail_top_show = (LinearLayout) findViewById(R.id.ll_detail_top_show);
        ll_detail_top_hiden = (LinearLayout) findViewById(R.id.ll_detail_top_hiden);
        tab_performance_common = (TabLayout) findViewById(R.id.tab_performance_common);
        vp_performance_common = (ViewPager) findViewById(R.id.vp_performance_common);

        // Keeps up to four pages on each side of the current page alive. Switching tabs then does
        // not destroy the page views that hold typed scores.
        vp_performance_common.setOffscreenPageLimit(4);
        // Links the tabs to the pager before an adapter exists. The tabs follow the adapter that
        // initData attaches later.
        tab_performance_common.setupWithViewPager(vp_performance_common);

        ll_performance_common_area = (LinearLayout) findViewById(R.id.ll_performance_common_area);

        // Inflated without a parent so they can be added as ListView headers later. Adding a view
        // that already has a parent would fail.
        realtime_assessmentHeader = getLayoutInflater().inflate(R.layout.layout_performance_realtime_assessment, null);
        employeeRewardHeader = getLayoutInflater().inflate(R.layout.layout_performance_employee_reward, null);
        levelLimitHeader = getLayoutInflater().inflate(R.layout.layout_performance_max_levels, null);

        // One custom keyboard popup is shared by the total-score field and the pager pages, which
        // receive it through setData. onKeyDown dismisses it and onDestroy releases it.
        keyboardPopupWindow = new KeyboardPopupWindow(PerformanceEvaluationReviewAcitvity.this, getWindow().getDecorView(), false, true);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Opens the department performance document in the landscape reader. If the detail has not
        // loaded or its address is empty, a toast is shown instead.
        tv_check_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mAssessmentDetailBean != null && !TextUtils.isEmpty(mAssessmentDetailBean.getDepPerformanceAddress())) {
                    SapFilesLandscapeReaderActivity.actionStart(PerformanceEvaluationReviewAcitvity.this, mAssessmentDetailBean.getDepPerformanceAddress());
                } else {
                    ToastUtil.showToast(PerformanceEvaluationReviewAcitvity.this, "查看地址为空");
                }
            }
        });
        // Same flow as above, but for the job description document address.
        tv_check_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAssessmentDetailBean != null && !TextUtils.isEmpty(mAssessmentDetailBean.getJobDescriptionAddress())) {
                    SapFilesLandscapeReaderActivity.actionStart(PerformanceEvaluationReviewAcitvity.this, mAssessmentDetailBean.getJobDescriptionAddress());
                } else {
                    ToastUtil.showToast(PerformanceEvaluationReviewAcitvity.this, "查看地址为空");
                }
            }
        });
        // Starts the employee review screen only when the detail, its assessment id and both
        // people are present; otherwise the tap does nothing. The start and end months are passed
        // as summaryTime and planTime, together with the subordinate list chosen earlier. The
        // reply comes back in onActivityResult.
        tv_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAssessmentDetailBean != null && mAssessmentDetailBean.getAssessmentInfo() != null && mAssessmentDetailBean.getAssessmentInfo().getAssessmentId() != null && mAssessmentDetailBean.getSubordinatePeople() != null && mAssessmentDetailBean.getLeaderPeople() != null) {
                    actionStart(PerformanceEvaluationReviewAcitvity.this, mAssessmentDetailBean.getAssessmentInfo().getAssessmentId(), mAssessmentDetailBean.getSubordinatePeople().getEmpNo(), mAssessmentDetailBean.getLeaderPeople().getEmpNo(), "3", jsondataBean, WaitOperation, false, mAssessmentDetailBean.getAssessmentInfo().getStartMonth(), mAssessmentDetailBean.getAssessmentInfo().getEndMonth(), subordinateListBeans);

                }
            }
        });
        // Does nothing before the detail loads. The dialog takes the first six score descriptions,
        // so that list must hold at least six entries. Both callbacks are empty, so closing the
        // dialog changes no state.
        tv_rating_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAssessmentDetailBean == null) {
                    return;
                }
                CommonDialog.showCommentDialog(PerformanceEvaluationReviewAcitvity.this, "确定", mAssessmentDetailBean.getScoreDescription().get(0), mAssessmentDetailBean.getScoreDescription().get(1), mAssessmentDetailBean.getScoreDescription().get(2), mAssessmentDetailBean.getScoreDescription().get(3), mAssessmentDetailBean.getScoreDescription().get(4), mAssessmentDetailBean.getScoreDescription().get(5), new CommonDialog.DialogClickListener() {
                    @Override
                    public void setConfirm() {

                    }

                    @Override
                    public void setCancel() {

                    }
                });
            }
        });

        // isShowTopDetail starts false, so the first tap shows the hidden panel and the second
        // hides it again.
        ll_detail_top_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

            // Stores the page so later score changes redraw the right total, and asks the adapter
            // to measure the height of that page. Unless isMine is set, pages 0 and 1 show the
            // KPI+GS total. Page 2 shows the other-target total only when other-target data
            // exists. Page 2 without that data, and any page above 2, hide the line. Example: with
            // no other-target data, selecting page 2 hides it.
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                if (null != performanceCommonOtherPagerAdapter) {
                    performanceCommonOtherPagerAdapter.measureHeight(position);
                }
                if (!isMine) {
                    if (isHasOtherTarget && position == 2) {
                        tv_kpi_gs_other_score.setVisibility(View.VISIBLE);
                        setShowScore(2);
                    } else if (position >= 2) {
                        tv_kpi_gs_other_score.setVisibility(View.GONE);
                    } else {
                        tv_kpi_gs_other_score.setVisibility(View.VISIBLE);
                        if (0 == position) {
                            setShowScore(0);
                        } else if (1 == position) {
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

        // Checks run in order and the first failure stops with a toast: per-index KPI/GS scores
        // when this detailType allows score editing, then other-target scores when present, then
        // the typed total when it is shown. The total must be non-empty and greater than 0 and at
        // most 100: "0" and "100.5" are rejected, "100" passes.
        tv_performance_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConstantOfPerformance.isEditScore("3", detailType)) {
                    if (!validataKpiAndGsScore(gsListBeans, kpiListBeans)) {
                        return;
                    }
                }
                if (isHasOtherTarget) {
                    if (!validataOtherScore(otherTargetListBeans)) {
                        return;
                    }
                }

                if (ConstantOfPerformance.isShowTotalScore("3", detailType)) {
                    if (TextUtils.isEmpty(tv_performance_do_score.getText().toString())) {
                        ToastUtil.showToast(PerformanceEvaluationReviewAcitvity.this, "请填写评分");
                        return;
                    }
                    if (Float.valueOf(tv_performance_do_score.getText().toString()) > 100 || Float.valueOf(tv_performance_do_score.getText().toString()) <= 0) {
                        ToastUtil.showToast(PerformanceEvaluationReviewAcitvity.this, "请填写1-100数字");
                        return;
                    }
                }


                // Nothing is submitted until the detail has loaded. When the server reports
                // employees in the same office, submitting is blocked until they are reviewed.
                // That state comes from the server flag or from a result returned by the employee
                // screen.
                if (mAssessmentDetailBean == null) {
                    ToastUtil.showToast(PerformanceEvaluationReviewAcitvity.this, "业务数据为空");
                    return;
                }
                if (mAssessmentDetailBean.isHaveSameOfficeEmployee() && !IsReviewdSameOfficeEmployee) {
                    ToastUtil.showToast(PerformanceEvaluationReviewAcitvity.this, "请对其他员工审核");
                    return;
                }

                // The dialog gets flags for the suggestion and comment fields, the prefill texts,
                // and whether confirm and save are offered; those last two depend on WaitOperation
                // and detailType. It reports back through the callbacks below.
                CommonDialog.showRatingTipsDialog(PerformanceEvaluationReviewAcitvity.this, true, isShowSelect, ConstantOfPerformance.isShowSuggest("3", detailType), ConstantOfPerformance.isShowComment("3", detailType), tex_comment, tex_suggestedReinforcement, ConstantOfPerformance.isConfirm(String.valueOf(WaitOperation)), ConstantOfPerformance.isSave(String.valueOf(WaitOperation), "3", detailType), new CommonDialog.PerformanceDialogConfirmClickListener() {
                    @Override
                    public void setConfirm(String comment, String evaluation, String reinforced) {
                        // The audit opinion is stored before the required-text checks, so it stays
                        // in jsondataBean even when a check returns early. Evaluation text is
                        // required only when the comment field is shown, and suggestion text only
                        // when the suggestion field is shown.
                        jsondataBean.setAuditOpinion(comment);

                        if (TextUtils.isEmpty(evaluation) && ConstantOfPerformance.isShowComment("3", detailType)) {
                            ToastUtil.showToast(PerformanceEvaluationReviewAcitvity.this, "请填写评价");
                            return;
                        }
                        if (TextUtils.isEmpty(reinforced) && ConstantOfPerformance.isShowSuggest("3", detailType)) {
                            ToastUtil.showToast(PerformanceEvaluationReviewAcitvity.this, "请填写建议");
                            return;
                        }

                        jsondataBean.setEvaluateDesc(evaluation);
                        jsondataBean.setSuggestDesc(reinforced);

                        // The bean receives the current list objects, not copies. The total score
                        // is the raw text of the total field, which may be empty when that field
                        // is hidden.
                        jsondataBean.setGsList(gsListBeans);
                        jsondataBean.setKpiList(kpiListBeans);
                        jsondataBean.setOtherTargetList(otherTargetListBeans);
                        jsondataBean.setTotalScore(tv_performance_do_score.getText().toString());

                        Gson gson = new Gson();
                        String json = gson.toJson(jsondataBean);
                        // Sends with true; setSave sends the same body with false. Apart from that
                        // flag, confirm differs from save only in its required-text checks.
                        mPresenter.getApprove(json, mAssessmentDetailBean.getAssessmentInfo().getAssessmentId(), true);
                    }

                    @Override
                    public void setSave(String comment, String evaluation, String reinforced) {
                        jsondataBean.setAuditOpinion(comment);
                        jsondataBean.setEvaluateDesc(evaluation);
                        jsondataBean.setSuggestDesc(reinforced);

                        jsondataBean.setGsList(gsListBeans);
                        jsondataBean.setKpiList(kpiListBeans);
                        jsondataBean.setOtherTargetList(otherTargetListBeans);
                        jsondataBean.setTotalScore(tv_performance_do_score.getText().toString());

                        Gson gson = new Gson();
                        String json = gson.toJson(jsondataBean);
                        mPresenter.getApprove(json, mAssessmentDetailBean.getAssessmentInfo().getAssessmentId(), false);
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
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        title = getIntent().getStringExtra("title");
        isShowSelect = getIntent().getBooleanExtra("isShowSelect", false);
        // Uses a fixed default title when the extra is missing or empty.
        if (!TextUtils.isEmpty(title)) {
            mTitleCenterTxt.setText(title);
        } else {
            mTitleCenterTxt.setText("绩效评估审核");
        }
        assessmentId = intent.getStringExtra("assessmentId");
        performanceId = intent.getStringExtra("performanceId");
        processId = intent.getStringExtra("processId");
        processDetailId = intent.getStringExtra("processDetailId");
        detailType = intent.getStringExtra("detailType");
        // A missing WaitOperation reads as 0, which takes the editable branch below.
        WaitOperation = intent.getIntExtra("WaitOperation", 0);
        isMine = getIntent().getBooleanExtra("isMine", false);
        reviewResult = getIntent().getIntExtra("reviewResult", 0);
        // For the total-score row this hide is overridden by the isShowTotalScore check at the end
        // of initData, which sets its visibility again.
        if (isMine) {
            ll_detail_top_show.setVisibility(View.GONE);
            tv_kpi_gs_other_score.setVisibility(View.GONE);
            tv_performance_score.setVisibility(View.GONE);
            ll_kpi_gs_totalscore.setVisibility(View.GONE);
        }


        tv_performance_confirm.setText("提交");

        // Read-only modes hide submit, cancel and the rating description, and relabel the review
        // button. The total-score field gets no click listener here, so the keyboard popup never
        // opens for it.
        if (WaitOperation == 2 || WaitOperation == 3 || WaitOperation == 4) {
            tv_performance_confirm.setVisibility(View.GONE);
            tv_performance_cancel.setVisibility(View.GONE);
            tv_rating_description.setVisibility(View.GONE);
            tv_review.setText("查看");
        } else {
            tv_performance_do_score.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Binds the shared keyboard popup to the total field, so key input goes into
                    // that TextView.
                    if (null != keyboardPopupWindow)
                        keyboardPopupWindow.setTextViewPopupWindow(tv_performance_do_score);
                }
            });
        }

        // The adapter is attached empty and filled later by setData in getAssessmentDetail.
        performanceCommonOtherPagerAdapter = new PerformanceCommonOtherPagerAdapter(PerformanceEvaluationReviewAcitvity.this);
        vp_performance_common.setAdapter(performanceCommonOtherPagerAdapter);

        mPresenter = new AssessmentDetailPresenter(this);
        // Request parameters for the detail. String.valueOf on a missing (null) extra sends the
        // text "null". The empNo and orgNo values come from AppSetting, so a user must be set
        // there.
        Map<String, String> mapSave = new HashMap<>();
        mapSave.put("params.empNo", AppSetting.getInstance().getUserbean().getUsercode());//empNo
        mapSave.put("params.assessmentId", String.valueOf(assessmentId));
        mapSave.put("params.orgNo", AppSetting.getInstance().getPerformanceCompanyCode());//当前组织代码
        mapSave.put("params.performanceId", String.valueOf(performanceId));
        mapSave.put("params.processId", String.valueOf(processId));
        mapSave.put("params.processDetailId", String.valueOf(processDetailId));
        mapSave.put("params.isMine", isMine ? "true" : "false");
        mPresenter.getAssessmentDetail(mapSave);
        // getAssessmentDetail writes into jsondataBean and these three adapters, so they must
        // exist before the presenter delivers the detail.
        jsondataBean = new EvaluationReviewHeadOfficeApprovalBean();
        realTimeAssessmentAdapter = new RealTimeAssessmentAdapter();
        employeeRewardAdapter = new EmployeeRewardAdapter();
        maxLevelsAdapter = new MaxLevelsAdapter();
        // Final visibility of the total-score row, decided by detailType alone.
        if (ConstantOfPerformance.isShowTotalScore("3", detailType)) {
            ll_kpi_gs_totalscore.setVisibility(View.VISIBLE);
        } else {
            ll_kpi_gs_totalscore.setVisibility(View.GONE);
        }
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
     * Any failure the presenter reports shows its message and then closes the screen.
     */
    @Override
    public void loadFail(String errmsg) {
        ToastUtil.showToast(this, errmsg);
        finish();
    }

    /**
     * The data argument is ignored. The posted PerformanceEmployeeEvent lets subscribers elsewhere
     * react to the approval. The screen closes only when the tip dialog is confirmed; cancel
     * leaves it open.
     */
    @Override
    public void loadSuccess(Object data) {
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

    /**
     * A null detail is ignored. The screen then stays empty and mAssessmentDetailBean stays null,
     * so the confirm click stops with a toast.
     */
    @Override
    public void getAssessmentDetail(AssessmentDetailBean assessmentDetailBean) {
        if (assessmentDetailBean != null) {
            mAssessmentDetailBean = assessmentDetailBean;

            // Must be set before initKPIAndGSValue runs, because that method builds the
            // other-target list only when this flag is true. When the flag is true,
            // getOtherTargetModel must be non-null, since the weights are read from it.
            isHasOtherTarget = assessmentDetailBean.isHaveOtherTargetData();
            if (isHasOtherTarget) {
                if (!isMine) {
                    tv_performance_score.setVisibility(View.VISIBLE);
                } else {
                    tv_performance_score.setVisibility(View.GONE);
                }
                kpiAndGsTotalWeight = assessmentDetailBean.getOtherTargetModel().getKpiAndGsNum();
                otherTargetTotalWeight = assessmentDetailBean.getOtherTargetModel().getOtherNum();
            } else {
                tv_performance_score.setVisibility(View.GONE);
            }

            initKPIAndGSValue(assessmentDetailBean);

            // Operator precedence makes this "other leaders' results exist" OR "a review result
            // exists AND its evaluation text is non-empty". The boolean is the only argument that
            // differs between the two setData calls.
            if ((assessmentDetailBean.getOtherLeaderReviewResultList() != null && assessmentDetailBean.getOtherLeaderReviewResultList().size() > 0) ||
                    (assessmentDetailBean.getReviewResultModel() != null) && !TextUtils.isEmpty(assessmentDetailBean.getReviewResultModel().getEvaluateDesc())) {
                performanceCommonOtherPagerAdapter.setData(assessmentDetailBean, "3", assessmentDetailBean.isHaveOtherTargetData(), true, WaitOperation, detailType, isMine, keyboardPopupWindow);
            } else {
                performanceCommonOtherPagerAdapter.setData(assessmentDetailBean, "3", assessmentDetailBean.isHaveOtherTargetData(), false, WaitOperation, detailType, isMine, keyboardPopupWindow);
            }

            if (mAssessmentDetailBean.getSubordinatePeople() != null) {
                tv_auditee.setText(mAssessmentDetailBean.getSubordinatePeople().getUserName());
                tv_auditee_department.setText(mAssessmentDetailBean.getSubordinatePeople().getPrinName() + mAssessmentDetailBean.getSubordinatePeople().getOfficeName());
                tv_score_name.setText("您对" + mAssessmentDetailBean.getSubordinatePeople().getUserName() + "评价的分数为：");
                // The prompt is set only when the "PerformanceHistory" preference is false, and a
                // missing preference counts as false.
                if (!SPUtil.getBoolean(PerformanceEvaluationReviewAcitvity.this, "PerformanceHistory", false)) {
                    tv_check_employees_desc.setText("请对" + mAssessmentDetailBean.getSubordinatePeople().getOfficeName() + "其他员工进行审核评价：");
                }

                // Sets the employee whose assessment this is in the request body.
                jsondataBean.setEmployeeEmpNo(mAssessmentDetailBean.getSubordinatePeople().getEmpNo());
            }
            if (mAssessmentDetailBean.getLeaderPeople() != null) {
                tv_auditor.setText(mAssessmentDetailBean.getLeaderPeople().getUserName());
            }
            if (mAssessmentDetailBean.getAssessmentInfo() != null) {
                // The level line is made visible only when a level is present; otherwise it keeps
                // the visibility from the layout.
                if (!TextUtils.isEmpty(mAssessmentDetailBean.getAssessmentInfo().getResultLevel())) {
                    tv_performance_result_level.setVisibility(View.VISIBLE);
                    tv_performance_result_level.setText("个人考核等级：" + mAssessmentDetailBean.getAssessmentInfo().getResultLevel());
                }
            }
            if (mAssessmentDetailBean.getReviewResultModel() != null ) {
                try {
                    // The stored total is prefilled only when it parses to a value above 0. "85.5"
                    // is shown, while "0" or empty leaves the field blank. Text that does not
                    // parse shows a toast, and loading goes on.
                    if (!TextUtils.isEmpty(mAssessmentDetailBean.getReviewResultModel().getTotalScore()) &&Float.parseFloat(mAssessmentDetailBean.getReviewResultModel().getTotalScore())>0)
                        tv_performance_do_score.setText(assessmentDetailBean.getReviewResultModel().getTotalScore());
                } catch (Exception e) {
                    ToastUtil.showToast(this, "分数格式异常");
                }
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
            }
            // Each section is shown only when its list has data. The header is added before
            // setAdapter because older ListView versions reject addHeaderView after an adapter is
            // set.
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

            tv_check_one_address.setText(mAssessmentDetailBean.getDepPerformanceName());
            tv_check_two_address.setText(mAssessmentDetailBean.getJobDescriptionName());

            // The server flag seeds the reviewed state, and the review row is shown only when
            // same-office employees exist. The confirm click checks that same flag.
            IsReviewdSameOfficeEmployee = mAssessmentDetailBean.isReviewdSameOfficeEmployee();
            //是否有同部门员工
            if (mAssessmentDetailBean.isHaveSameOfficeEmployee()) {
                ll_review.setVisibility(View.VISIBLE);
            } else {
                ll_review.setVisibility(View.GONE);
            }

            Util.measureListViewHeight(this, lv_realtime_assessment);

            //jsondata
            jsondataBean.setOrgNo(AppSetting.getInstance().getPerformanceCompanyCode());
            // The leader is the signed-in user, not the leader in the detail. The assessment id
            // falls back to "" when the assessment info is missing.
            jsondataBean.setLeaderEmpNo(AppSetting.getInstance().getUserbean().getUsercode());
            jsondataBean.setPerformanceId(mAssessmentDetailBean.getPerformanceId());
            jsondataBean.setAssessmentId(mAssessmentDetailBean.getAssessmentInfo() != null ? mAssessmentDetailBean.getAssessmentInfo().getAssessmentId() : "");
            jsondataBean.setProcessId(mAssessmentDetailBean.getProcessId());
            jsondataBean.setProcessDetailId(mAssessmentDetailBean.getProcessDetailId());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode. On 1001, data must carry the subordinate
        // list, which becomes both the local copy and the list in the request body.
        if (resultCode == 1001) {
            IsReviewdSameOfficeEmployee = true;
            subordinateListBeans = (List<EvaluationReviewHeadOfficeApprovalBean.SubordinateListBean>) data.getSerializableExtra("subordinateListBeans");

            jsondataBean.setSubordinateList(subordinateListBeans);
        }

    }

    /**
     * Builds a formula string for the KPI and GS entries that have a score, and stores the rounded
     * sum in kpiAndGsTotalScore. Entries with a blank score are set to "0" in place and left out.
     * Example: KPI 80 at weight 60 and GS 90 at weight 40 give 48 + 36, so the text is "(80*60%) +
     * (90*40%)  =84.0". Empty or null lists give an empty buffer and a total of 0.0.
     */
    private StringBuffer setKpiGsScore(List<KpiAndGsListBean> gsListBeans, List<KpiAndGsListBean> kpiListBeans) {
        StringBuffer score = new StringBuffer();

        float kpiScore = 0;
        float gsScore = 0;

        if (kpiListBeans != null) {
            for (int i = 0; i < kpiListBeans.size(); i++) {
                if (kpiListBeans.get(i).getScore() != null && !kpiListBeans.get(i).getScore().equals("")) {
                    score.append("(");
                    score.append(kpiListBeans.get(i).getScore());
                    score.append("*");
                    score.append(kpiListBeans.get(i).getIndexWeight());
                    score.append("%) + ");
                    // Weight is a percentage, so 80 at weight 60 adds 48. The sum is kept as a
                    // float until it is rounded.
                    kpiScore += Float.valueOf(kpiListBeans.get(i).getIndexWeight()) * Float.valueOf(kpiListBeans.get(i).getScore()) / 100;
                } else {
                    kpiListBeans.get(i).setScore("0");
                }
            }
            Log.i("totalScore-kpi", kpiScore + "");
        }
        if (gsListBeans != null) {
            for (int i = 0; i < gsListBeans.size(); i++) {
                if (gsListBeans.get(i).getScore() != null && !gsListBeans.get(i).getScore().equals("")) {
                    score.append("(");
                    score.append(gsListBeans.get(i).getScore());
                    score.append("*");
                    score.append(gsListBeans.get(i).getIndexWeight());
                    score.append("%) + ");
                    gsScore += Float.valueOf(gsListBeans.get(i).getIndexWeight()) * Float.valueOf(gsListBeans.get(i).getScore()) / 100;
                } else {
                    gsListBeans.get(i).setScore("0");
                }
            }
            Log.i("totalScore-gs", gsScore + "");

        }

        // Rounds half-up to two decimals, so 84.456 becomes 84.46.
        kpiAndGsTotalScore = BigDecimal.valueOf(kpiScore + gsScore).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        Log.i("totalScore", kpiAndGsTotalScore + "");
        StringBuffer str = new StringBuffer();
        // The buffer ends with "%) + ", so length-2 is the trailing "+". Deleting it leaves two
        // spaces before "=". When no entry had a score, the buffer is empty and an empty result is
        // returned.
        if (score.length() > 2) {
            str = score.deleteCharAt(score.length() - 2).append("=").append(kpiAndGsTotalScore);
        }
        return str;
    }

    /**
     * Same steps as setKpiGsScore for the other-target list, but the rounded sum goes into
     * otherTargetTotalScore. Blank scores are likewise rewritten to "0".
     */
    private StringBuffer setOtherTarget(List<KpiAndGsListBean> otherTargetListBeans) {
        StringBuffer score = new StringBuffer();

        float scoreAll = 0;

        if (otherTargetListBeans != null) {
            for (int i = 0; i < otherTargetListBeans.size(); i++) {
                if (otherTargetListBeans.get(i).getScore() != null && !otherTargetListBeans.get(i).getScore().equals("")) {
                    score.append("(");
                    score.append(otherTargetListBeans.get(i).getScore());
                    score.append("*");
                    score.append(otherTargetListBeans.get(i).getIndexWeight());
                    score.append("%) + ");
                    scoreAll += Float.valueOf(otherTargetListBeans.get(i).getIndexWeight()) * Float.valueOf(otherTargetListBeans.get(i).getScore()) / 100;
                } else {
                    otherTargetListBeans.get(i).setScore("0");
                }
            }
            Log.i("totalScore-gs", scoreAll + "");

        }

        otherTargetTotalScore = BigDecimal.valueOf(scoreAll).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        Log.i("otherTarget_totalScore", otherTargetTotalScore + "");
        StringBuffer str = new StringBuffer();
        if (score.length() > 2) {
            str = score.deleteCharAt(score.length() - 2).append("=").append(otherTargetTotalScore);
        }
        return str;
    }

    /**
     * 验证其他指标评分
     *
     * @param otherTargetListBeans
     * @return
     */
    private boolean validataOtherScore(List<KpiAndGsListBean> otherTargetListBeans) {
        if (otherTargetListBeans != null && otherTargetListBeans.size() > 0) {
            for (int i = 0; i < otherTargetListBeans.size(); i++) {
                if (TextUtils.isEmpty(otherTargetListBeans.get(i).getScore()) || otherTargetListBeans.get(i).getScore().equals("0")) {
                    ToastUtil.showToast(this, "请填写其他指标类评分！");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 验证KPI/GS评分
     *
     * @param gsListBeans
     * @param kpiListBeans
     * @return
     */
    private boolean validataKpiAndGsScore(List<KpiAndGsListBean> gsListBeans, List<KpiAndGsListBean> kpiListBeans) {
        if (kpiListBeans != null && kpiListBeans.size() > 0) {

            for (int i = 0; i < kpiListBeans.size(); i++) {
                if (TextUtils.isEmpty(kpiListBeans.get(i).getScore()) || kpiListBeans.get(i).getScore().equals("0")) {
                    ToastUtil.showToast(PerformanceEvaluationReviewAcitvity.this, "请填写KPI指标类评分！");
                    return false;
                }
            }
        }
        if (gsListBeans != null && gsListBeans.size() > 0) {
            for (int i = 0; i < gsListBeans.size(); i++) {
                if (TextUtils.isEmpty(gsListBeans.get(i).getScore()) || gsListBeans.get(i).getScore().equals("0")) {
                    ToastUtil.showToast(PerformanceEvaluationReviewAcitvity.this, "请填写GS指标类评分！");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Starts PerformanceEmployeeActivity with request code 1001 so the reply reaches
     * onActivityResult. The current jsondataBean and the subordinate list go along as extras, and
     * a null list is passed as a null extra.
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

        startActivityForResult(intent, 1001);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the keyboard popup is open, back only closes it and consumes the key, so the
        // screen stays. Otherwise default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyboardPopupWindow != null && keyboardPopupWindow.isShowing()) {
            keyboardPopupWindow.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Releases the keyboard popup before the base class tears the activity down.
        if (null != keyboardPopupWindow)
            keyboardPopupWindow.releaseResources();
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(MeasureHeightEvent measureHeightEvent) {
        // Sets the common area to the reported page height plus 90dp in pixels. Example: a height
        // of 600px at density 2 gives 600 + 180 = 780px.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_performance_common_area.getLayoutParams();
        layoutParams.height = measureHeightEvent.getMeasureHeight() + DensityUtil.dp2px(PerformanceEvaluationReviewAcitvity.this, 90);
        ll_performance_common_area.setLayoutParams(layoutParams);
    }

    @Override
    public void setScoreDataListener(List<KpiAndGsListBean> scoreData, int type) {
        // Type 1 replaces the KPI list, 2 the GS list and 3 the other-target list, keeping the
        // page's list object. Any other type changes nothing but still triggers the redraw.
        switch (type) {
            case 1:
                kpiListBeans = scoreData;
                break;
            case 2:
                gsListBeans = scoreData;
                break;
            case 3:
                otherTargetListBeans = scoreData;
                break;
        }
        // Redraws for the selected page, even when the changed list belongs to another page.
        setShowScore(currentPosition);
    }

    private void setShowScore(int currentPosition) {
        // Pages 0 and 1 show the same KPI+GS formula; for detailType 2, 3 or 5 the text is cleared
        // instead. Page 2 shows the other-target formula and the overall total. Other positions
        // change nothing. detailType must be non-null here.
        switch (currentPosition) {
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
                    double tol = 0;
                    if (detailType.equals("2") || detailType.equals("3") || detailType.equals("5")) {
                        // For these types the KPI+GS part is the number typed into the total
                        // field, which overwrites kpiAndGsTotalScore. Empty or non-numeric text
                        // throws, and the catch shows an error text instead.
                        kpiAndGsTotalScore = Double.valueOf(tv_performance_do_score.getText().toString().trim());

                        // Weights are percentages. Example: KPI+GS 84 at 70 and other 90 at 30
                        // give 58.8 + 27 = 85.8, rounded to two places for display.
                        tol = (kpiAndGsTotalScore * kpiAndGsTotalWeight) / 100 + otherTargetTotalScore * otherTargetTotalWeight / 100;
                        double bgTol = BigDecimal.valueOf(tol).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        StringBuffer sbTol = new StringBuffer();
                        sbTol.append("(");
                        sbTol.append(kpiAndGsTotalScore);
                        sbTol.append("*");
                        sbTol.append(kpiAndGsTotalWeight);
                        sbTol.append("%) + ");
                        sbTol.append("(");
                        sbTol.append(otherTargetTotalScore);
                        sbTol.append("*");
                        sbTol.append(otherTargetTotalWeight);
                        sbTol.append("%) = ");
                        sbTol.append(bgTol);

                        tv_performance_score.setText("考核总分：" + sbTol.toString());
                    } else {
                        // Same formula, but it uses the KPI+GS sum last stored by setKpiGsScore,
                        // so that total must have been computed first.
                        tol = (kpiAndGsTotalScore * kpiAndGsTotalWeight) / 100 + otherTargetTotalScore * otherTargetTotalWeight / 100;
                        double bgTol = BigDecimal.valueOf(tol).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        StringBuffer sbTol = new StringBuffer();
                        sbTol.append("(");
                        sbTol.append(kpiAndGsTotalScore);
                        sbTol.append("*");
                        sbTol.append(kpiAndGsTotalWeight);
                        sbTol.append("%) + ");
                        sbTol.append("(");
                        sbTol.append(otherTargetTotalScore);
                        sbTol.append("*");
                        sbTol.append(otherTargetTotalWeight);
                        sbTol.append("%) = ");
                        sbTol.append(bgTol);

                        tv_performance_score.setText("考核总分：" + sbTol.toString());
                    }
                } catch (Exception e) {
                    tv_performance_score.setText("考核总分计算有误！");
                }
                break;
        }
    }

    /**
     * Copies plan id, weight and score from each server index into new KpiAndGsListBean objects. A
     * list is replaced only when the server list is non-empty, so otherwise it stays as it was
     * (null on first load). Until a page reports scores, submission sends these copies with the
     * server's scores.
     */
    private void initKPIAndGSValue(AssessmentDetailBean assessmentDetailBean) {
        if (null != assessmentDetailBean.getKpIndexArmList() && assessmentDetailBean.getKpIndexArmList().size() > 0) {
            kpiListBeans = new ArrayList<>();
            for (int i = 0; i < assessmentDetailBean.getKpIndexArmList().size(); i++) {
                KpiAndGsListBean kpiAndGsListBean = new KpiAndGsListBean();
                kpiAndGsListBean.setPlanId(assessmentDetailBean.getKpIndexArmList().get(i).getPlanId());
                kpiAndGsListBean.setIndexWeight(assessmentDetailBean.getKpIndexArmList().get(i).getIndexWeight());
                kpiAndGsListBean.setScore(assessmentDetailBean.getKpIndexArmList().get(i).getScore());
                kpiListBeans.add(kpiAndGsListBean);
            }
        }

        if (null != assessmentDetailBean.getGsIndexArmList() && assessmentDetailBean.getGsIndexArmList().size() > 0) {
            gsListBeans = new ArrayList<>();
            for (int i = 0; i < assessmentDetailBean.getGsIndexArmList().size(); i++) {
                KpiAndGsListBean kpiAndGsListBean = new KpiAndGsListBean();
                kpiAndGsListBean.setPlanId(assessmentDetailBean.getGsIndexArmList().get(i).getPlanId());
                kpiAndGsListBean.setIndexWeight(assessmentDetailBean.getGsIndexArmList().get(i).getIndexWeight());
                kpiAndGsListBean.setScore(assessmentDetailBean.getGsIndexArmList().get(i).getScore());
                gsListBeans.add(kpiAndGsListBean);
            }
        }
        // Other-target entries are copied only when isHasOtherTarget was set before this call.
        // Otherwise the other-target list stays as it was.
        if (isHasOtherTarget) {
            if (null != assessmentDetailBean.getOtherTargetModel() && null != assessmentDetailBean.getOtherTargetModel().getOtherTargetArmList() && assessmentDetailBean.getOtherTargetModel().getOtherTargetArmList().size() > 0) {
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
        // Draws the first tab's total. Unless detailType is 2, 3 or 5, this also rewrites blank
        // KPI and GS scores in the copies to "0".
        setShowScore(0);
    }
}
