/*
 * Shows a landscape screen where the signed-in user reviews and scores one on-job assessment, then
 * submits the approval. initData reads the launch extras written by actionStart and asks
 * AssessmentDetailPresenter for the detail. The answer arrives in getAssessmentDetail, which fills
 * the header and hands the detail to PerformanceCommonPagerAdapter as three or four tabbed pages.
 * Those pages report edited scores through setScoreDataListener, which keeps the KPI and GS lists
 * and redraws the formula in tv_score. Confirm opens a dialog, checks scores and comment,
 * serializes jsondataBean with Gson and calls getApprove; loadSuccess or loadFail then closes the
 * screen.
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
import com.evsavia.mobileoffice.dialog.KeyboardPopupWindow;
import com.evsavia.mobileoffice.event.MeasureHeightEvent;
import com.evsavia.mobileoffice.event.PerformanceEmployeeEvent;
import com.evsavia.mobileoffice.performance.ConstantOfPerformance;
import com.evsavia.mobileoffice.performance.OnScoreEditClickListener;
import com.evsavia.mobileoffice.performance.adapter.PerformanceCommonPagerAdapter;
import com.evsavia.mobileoffice.performance.beans.AssessmentDetailBean;
import com.evsavia.mobileoffice.performance.beans.KpiAndGsListBean;
import com.evsavia.mobileoffice.performance.beans.OnJobAssessmentSummaryReviewBean;
import com.evsavia.mobileoffice.performance.presenter.AssessmentDetailPresenter;
import com.evsavia.mobileoffice.performance.view.iview.IAssessmentDetailView;
import com.evsavia.mobileoffice.sap.view.activity.SapFilesLandscapeReaderActivity;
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
 * Acts both as the presenter's view callback and as the pages' score listener, and both roles
 * write into the fields that the confirm handler later reads: mAssessmentDetailBean, jsondataBean
 * and the two score lists.
 */
public class OnJobAssessmentSummaryReviewActivity extends LandscapeBasicActivity implements IAssessmentDetailView, OnScoreEditClickListener {

    private TextView mTitleCenterTxt;
    private ImageButton mTitleLeftIbtn;
    private String title;

    private TextView tv_auditee, tv_auditee_department, tv_auditor, tv_check_one, tv_check_two, tv_check_one_address, tv_check_two_address;
    private TextView tv_performance_confirm, tv_performance_cancel;
    private TextView tv_score, tv_rating_description, tv_performance_result_level;
    private LinearLayout ll_detail_top_show, ll_detail_top_hiden;
    /**
     * Starts false and flips on each tap of ll_detail_top_show, so the first tap shows
     * ll_detail_top_hiden and the next one removes it again.
     */
    private boolean isShowTopDetail;
    private TabLayout tab_performance_common;
    private ViewPager vp_performance_common;
    private PerformanceCommonPagerAdapter performanceCommonPagerAdapter;
    private LinearLayout ll_performance_common_area;
    private KeyboardPopupWindow keyboardPopupWindow;
    private AssessmentDetailPresenter mPresenter;
    /**
     * Null until the presenter delivers the detail; each click handler that reads it returns early
     * while it is null.
     */
    private AssessmentDetailBean mAssessmentDetailBean;
    /**
     * Request body for getApprove. initData fills its ids, getAssessmentDetail adds the employee
     * and leader numbers, and the confirm callback adds the opinion, comment and score lists.
     */
    private OnJobAssessmentSummaryReviewBean.JsondataBean jsondataBean;
    /**
     * Set only by setScoreDataListener and null until a page reports scores; the lists passed in
     * are kept by reference, not copied.
     */
    private List<KpiAndGsListBean> gsListBeans, kpiListBeans;
    private String assessmentId;
    /**
     * Filled in getAssessmentDetail and handed to PerformanceEmployeeActivity by the review
     * button, so they are still null if that button is pressed before the detail arrives.
     */
    private String subEmpNO;
    private String reviewerEmpNo;
    private String orgNo;
    private String detailType;
    /**
     * Launch mode read from the extras. Values 2, 3 and 4 hide the confirm and cancel buttons, and
     * the value is also passed on to the adapter and to PerformanceEmployeeActivity.
     */
    private int WaitOperation;
    private String processId;
    private String processDetailId;
    private String performanceId;
    /**
     * When true, the top detail header and tv_score stay hidden on every page, and the flag is
     * sent to the server as params.isMine.
     */
    private boolean isMine;
    private int reviewResult;
    private LinearLayout ll_review;
    private TextView tv_review;
    private TextView tv_check_employees_desc;

    /**
     * Stores the arguments as extras under the same keys that initData reads. A key left out there
     * is read back as null, 0 or false.
     */
    public static void actionStart(Context mContext, String title, String assessmentId, String performanceId, String processId, String processDetailId, String detailType, int WaitOperation, boolean isMine, int reviewResult) {
        Intent intent = new Intent(mContext, OnJobAssessmentSummaryReviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("assessmentId", assessmentId);
        intent.putExtra("performanceId", performanceId);
        intent.putExtra("processId", processId);
        intent.putExtra("processDetailId", processDetailId);
        intent.putExtra("detailType", detailType);
        intent.putExtra("WaitOperation", WaitOperation);
        intent.putExtra("isMine", isMine);
        intent.putExtra("reviewResult", reviewResult);
        mContext.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_onjob_assessment_summary_review;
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

        tv_performance_confirm = (TextView) findView(R.id.tv_performance_confirm);
        tv_performance_cancel = (TextView) findView(R.id.tv_performance_cancel);
        tv_score = (TextView) findView(R.id.tv_score);

        tv_rating_description = (TextView) findView(R.id.tv_rating_description);
        tv_performance_result_level = (TextView) findView(R.id.tv_performance_result_level);

        ll_detail_top_show = (LinearLayout) findViewById(R.id.ll_detail_top_show);
        ll_detail_top_hiden = (LinearLayout) findViewById(R.id.ll_detail_top_hiden);
        tab_performance_common = (TabLayout) findViewById(R.id.tab_performance_common);
        vp_performance_common = (ViewPager) findViewById(R.id.vp_performance_common);
        // Keeps up to four pages on either side of the current one, so none of the three or four
        // pages is destroyed when the user switches tabs.
        vp_performance_common.setOffscreenPageLimit(4);
        tab_performance_common.setupWithViewPager(vp_performance_common);

        ll_performance_common_area = (LinearLayout) findViewById(R.id.ll_performance_common_area);
        // One popup, anchored to the window's decor view, is given to every page through setData.
        keyboardPopupWindow = new KeyboardPopupWindow(this, getWindow().getDecorView(), false, true);

        ll_review = (LinearLayout) findView(R.id.ll_review);
        tv_check_employees_desc = (TextView) findView(R.id.tv_check_employees_desc);
        tv_review = (TextView) findView(R.id.tv_review);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //查看对员工部门绩效标准地址
        tv_check_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the department performance document in SapFilesLandscapeReaderActivity
                // only when its address is non-empty; otherwise it shows a toast.
                if (mAssessmentDetailBean == null) {
                    return;
                }
                if (!TextUtils.isEmpty(mAssessmentDetailBean.getDepPerformanceAddress())) {
                    SapFilesLandscapeReaderActivity.actionStart(OnJobAssessmentSummaryReviewActivity.this, mAssessmentDetailBean.getDepPerformanceAddress());
                } else {
                    ToastUtil.showToast(OnJobAssessmentSummaryReviewActivity.this, "查看地址为空");
                }
            }
        });

        //查看岗位说明书
        tv_check_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the first link, but for the job description address.
                if (mAssessmentDetailBean == null) {
                    return;
                }
                if (!TextUtils.isEmpty(mAssessmentDetailBean.getJobDescriptionAddress())) {
                    SapFilesLandscapeReaderActivity.actionStart(OnJobAssessmentSummaryReviewActivity.this, mAssessmentDetailBean.getJobDescriptionAddress());
                } else {
                    ToastUtil.showToast(OnJobAssessmentSummaryReviewActivity.this, "查看地址为空");
                }
            }
        });

        tv_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the subordinate and reviewer numbers captured in getAssessmentDetail
                // together with the flow constant "7", which is the same value given to the
                // adapter and to isShowComment.
                PerformanceEmployeeActivity.actionStart(OnJobAssessmentSummaryReviewActivity.this, assessmentId, subEmpNO, reviewerEmpNo, "7", WaitOperation);
            }
        });
        //档位计算对应表
        tv_rating_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAssessmentDetailBean == null) {
                    return;
                }
                // Shows the six lines of the score-to-level table in one dialog.
                // getScoreDescription must hold at least six entries, or get throws
                // IndexOutOfBoundsException before the dialog opens. Both callbacks are empty, so
                // closing the dialog only dismisses it.
                CommonDialog.showCommentDialog(OnJobAssessmentSummaryReviewActivity.this, "确定", mAssessmentDetailBean.getScoreDescription().get(0), mAssessmentDetailBean.getScoreDescription().get(1), mAssessmentDetailBean.getScoreDescription().get(2),
                        mAssessmentDetailBean.getScoreDescription().get(3), mAssessmentDetailBean.getScoreDescription().get(4), mAssessmentDetailBean.getScoreDescription().get(5), new CommonDialog.DialogClickListener() {
                            @Override
                            public void setConfirm() {

                            }

                            @Override
                            public void setCancel() {

                            }
                        });
            }
        });

        //确定
        tv_performance_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is validated when the button is tapped; all checks run in the dialog's
                // confirm callback after the user has entered text.
                CommonDialog.showRatingTipsDialog(OnJobAssessmentSummaryReviewActivity.this, true, "", "", false, new CommonDialog.PerformanceDialogClickListener() {
                    @Override
                    public void setConfirm(String auditOpinion, String evaluateDesc, String suggestion) {

                        // The opinion is stored before validation, so it stays in the bean even
                        // when this attempt is rejected.
                        jsondataBean.setAuditOpinion(auditOpinion);

                        // isScore rejects only entries that are blank or "0". A list that is still
                        // null because no page has reported scores passes this check.
                        if (!isScore(gsListBeans, kpiListBeans)) {
                            ToastUtil.showToast(OnJobAssessmentSummaryReviewActivity.this, "请全部评分");
                            return;
                        }
                        // A comment is required only when ConstantOfPerformance.isShowComment
                        // accepts flow "7" with this detailType.
                        if (TextUtils.isEmpty(evaluateDesc) && ConstantOfPerformance.isShowComment("7", detailType)) {
                            ToastUtil.showToast(OnJobAssessmentSummaryReviewActivity.this, "请填写评价");
                            return;
                        }

                        jsondataBean.setEvaluateDesc(evaluateDesc);
                        jsondataBean.setGsList(gsListBeans);
                        jsondataBean.setKpiList(kpiListBeans);

                        Gson gson = new Gson();
                        // This Gson string is the body that getApprove sends.
                        String Json = gson.toJson(jsondataBean);
                        JSON.toJSONString(jsondataBean);
                        // When the detail has not loaded, the submit stops here without a message,
                        // even though the bean has already been updated.
                        if (mAssessmentDetailBean == null || mAssessmentDetailBean.getAssessmentInfo() == null) {
                            return;
                        }
                        // The assessment id sent alongside comes from the loaded detail, not from
                        // the launch extra.
                        mPresenter.getApprove(Json, mAssessmentDetailBean.getAssessmentInfo().getAssessmentId());
                    }

                    @Override
                    public void setCancel() {

                    }
                });
            }
        });
        //打开收起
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
        //TabLayout点击切换
        vp_performance_common.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Asks the adapter to measure the selected page; this is skipped if initData has
                // not yet created the adapter.
                if (performanceCommonPagerAdapter != null) {
                    performanceCommonPagerAdapter.measureHeight(position);
                }
                // The running score line belongs only to the first two pages. For someone else's
                // assessment it is shown at positions 0 and 1 and hidden from position 2 on; for
                // one's own assessment it is always hidden.
                if (!isMine) {
                    if (position > 1) {
                        tv_score.setVisibility(View.GONE);
                    } else {
                        tv_score.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_score.setVisibility(View.GONE);
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //取消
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
        // Uses a fixed title when the extra is null or empty.
        if (!TextUtils.isEmpty(title)) {
            mTitleCenterTxt.setText(title);
        } else {
            mTitleCenterTxt.setText("挂职人员审核");
        }

        assessmentId = getIntent().getStringExtra("assessmentId");
        performanceId = getIntent().getStringExtra("performanceId");
        processId = getIntent().getStringExtra("processId");
        processDetailId = getIntent().getStringExtra("processDetailId");
        detailType = getIntent().getStringExtra("detailType");
        // Missing int and boolean extras default to 0 and false, so a bare launch is editable and
        // treated as someone else's assessment.
        WaitOperation = getIntent().getIntExtra("WaitOperation", 0);
        isMine = getIntent().getBooleanExtra("isMine", false);
        reviewResult = getIntent().getIntExtra("reviewResult", 0);
        if (isMine) {
            ll_detail_top_show.setVisibility(View.GONE);
            tv_score.setVisibility(View.GONE);
        }
        // Modes 2, 3 and 4 are read-only. Without the confirm button there is no path to
        // getApprove, and the review button is relabelled.
        if (WaitOperation == 2 || WaitOperation == 3 || WaitOperation == 4) {
            tv_performance_confirm.setVisibility(View.GONE);
            tv_performance_cancel.setVisibility(View.GONE);
            tv_review.setText("查看");
        }
        // The adapter starts empty and is filled by setData when the detail arrives.
        performanceCommonPagerAdapter = new PerformanceCommonPagerAdapter(this);
        vp_performance_common.setAdapter(performanceCommonPagerAdapter);
        mPresenter = new AssessmentDetailPresenter(this);

        Map<String, String> mapSave = new HashMap<>();

        // The employee number is the signed-in user's code. String.valueOf turns a missing id
        // extra into the text "null" instead of dropping the key.
        mapSave.put("params.empNo", AppSetting.getInstance().getUserbean().getUsercode());
        mapSave.put("params.assessmentId", String.valueOf(assessmentId));
        mapSave.put("params.orgNo", AppSetting.getInstance().getPerformanceCompanyCode());
        mapSave.put("params.performanceId", String.valueOf(performanceId));
        mapSave.put("params.processId", String.valueOf(processId));
        mapSave.put("params.processDetailId", String.valueOf(processDetailId));
        mapSave.put("params.isMine", isMine ? "true" : "false");

        mPresenter.getAssessmentDetail(mapSave);

        // Built after the request has been sent and seeded with the same ids; the presenter's
        // answer later adds the employee and leader numbers.
        jsondataBean = new OnJobAssessmentSummaryReviewBean.JsondataBean();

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

    @Override
    public void loadFail(String errmsg) {
        // Any failure the presenter reports shows the message and closes the screen, discarding
        // scores that have not been submitted.
        ToastUtil.showToast(this, errmsg);
        finish();
    }


    @Override
    public void loadSuccess(Object data) {
        // Posts PerformanceEmployeeEvent("1", 0) to EventBus, then shows a tip dialog. Its confirm
        // closes the screen and its cancel leaves it open.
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

        // A null detail is ignored, which leaves the header empty and every click that needs the
        // detail inert.
        if (assessmentDetailBean != null) {
            mAssessmentDetailBean = assessmentDetailBean;

            // Four pages are shown when other leaders have review results or the review model
            // carries a non-empty evaluation. For example, an empty other-leader list and a blank
            // evaluateDesc give three pages.
            if ((assessmentDetailBean.getOtherLeaderReviewResultList() != null && assessmentDetailBean.getOtherLeaderReviewResultList().size() > 0) || (assessmentDetailBean.getReviewResultModel() != null && !TextUtils.isEmpty(assessmentDetailBean.getReviewResultModel().getEvaluateDesc()))) {
                performanceCommonPagerAdapter.setData(4, assessmentDetailBean, "7", WaitOperation, detailType, isMine, keyboardPopupWindow);
            } else {
                performanceCommonPagerAdapter.setData(3, assessmentDetailBean, "7", WaitOperation, detailType, isMine, keyboardPopupWindow);
            }

            if (mAssessmentDetailBean.getSubordinatePeople() != null) {
                tv_auditee.setText(mAssessmentDetailBean.getSubordinatePeople().getUserName());
                // The department text is the prin name followed directly by the office name, with
                // no separator.
                tv_auditee_department.setText(mAssessmentDetailBean.getSubordinatePeople().getPrinName() + mAssessmentDetailBean.getSubordinatePeople().getOfficeName());
                // The hint is written only when the PerformanceHistory preference is false or
                // missing.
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
            // The level line is made visible only when a non-empty result level exists; otherwise
            // it keeps the visibility from the layout.
            if (mAssessmentDetailBean.getAssessmentInfo() != null && !TextUtils.isEmpty(mAssessmentDetailBean.getAssessmentInfo().getResultLevel())) {
                tv_performance_result_level.setVisibility(View.VISIBLE);
                tv_performance_result_level.setText("个人考核等级：" + mAssessmentDetailBean.getAssessmentInfo().getResultLevel());
            }

            if (mAssessmentDetailBean.isHaveSameOfficeEmployee()) {
                ll_review.setVisibility(View.VISIBLE);
            } else {
                ll_review.setVisibility(View.GONE);
            }


            // The leader number is the signed-in user, not the leader person given in the detail.
            jsondataBean.setLeaderEmpNo(AppSetting.getInstance().getUserbean().getUsercode());
            reviewerEmpNo = AppSetting.getInstance().getUserbean().getUsercode();
            orgNo = AppSetting.getInstance().getPerformanceCompanyCode();
        }
    }

    /**
     * Builds the text for tv_score. Each KPI entry, then each GS entry, adds "(score*weight%) + ",
     * and the sum adds score*weight/100 per entry. Example: KPI score 80 with weight 50 and GS
     * score 90 with weight 50 give 40 + 45 = 85, so the text reads "(80*50%) + (90*50%)  =85.0"
     * followed by the level for the unrounded sum.
     */
    private StringBuffer setScore(List<KpiAndGsListBean> mgsListBeans, List<KpiAndGsListBean> mkpiListBeans) {
        StringBuffer score = new StringBuffer();
        float scorenum = 0;
        if (mkpiListBeans != null) {
            for (int i = 0; i < mkpiListBeans.size(); i++) {
                // A blank score is written back as "0" into the bean itself, so the caller's list
                // changes. Float.valueOf throws NumberFormatException for text that is not a
                // number and NullPointerException for a null weight.
                if (mkpiListBeans.get(i).getScore() == null || mkpiListBeans.get(i).getScore().equals("")) {
                    mkpiListBeans.get(i).setScore("0");
                }
                score.append("(");
                score.append(mkpiListBeans.get(i).getScore());
                score.append("*");
                score.append(mkpiListBeans.get(i).getIndexWeight());
                score.append("%) + ");

                float kpiscorenumber = (Float.valueOf(mkpiListBeans.get(i).getIndexWeight()) * Float.valueOf(mkpiListBeans.get(i).getScore())) / 100;
                scorenum += kpiscorenumber;
            }
        }
        if (mgsListBeans != null) {
            for (int i = 0; i < mgsListBeans.size(); i++) {
                // Applies the same blank-to-"0" rule and the same weighting to the GS entries,
                // which are appended after all KPI entries.
                if (mgsListBeans.get(i).getScore() == null || mgsListBeans.get(i).getScore().equals("")) {
                    mgsListBeans.get(i).setScore("0");
                }
                score.append("(");
                score.append(mgsListBeans.get(i).getScore());
                score.append("*");
                score.append(mgsListBeans.get(i).getIndexWeight());
                score.append("%) + ");

                float gsscorenumber = (Float.valueOf(mgsListBeans.get(i).getIndexWeight()) * Float.valueOf(mgsListBeans.get(i).getScore())) / 100;
                scorenum += gsscorenumber;
            }
        }
        StringBuffer str = new StringBuffer();
        // Deleting the second-to-last character removes the '+' of the final " + " and leaves two
        // spaces before '='. Math.round(scorenum * 10) / 10 keeps one decimal: 85.26 becomes
        // 852.6, rounds to 853 and ends as 85.3. When both lists are null or empty nothing was
        // appended, so an empty buffer comes back and tv_score is cleared.
        if (score.length() > 2) {
            str = score.deleteCharAt(score.length() - 2)
                    .append("=").append((((float) Math.round(scorenum * 10)) / 10))
                    .append(" 等级为：").append(ConstantOfPerformance.getPerformanceLevel(scorenum));
        }

        return str;
    }

    /**
     * Returns false when any entry in either list has a null, empty or exactly "0" score. A value
     * such as "0.0" passes because the test compares text. Null or empty lists count as complete.
     */
    private boolean isScore(List<KpiAndGsListBean> mgsListBeans, List<KpiAndGsListBean> mkpiListBeans) {
        boolean isScore = true;
        //是否全部评价
        if (mkpiListBeans != null) {
            for (int i = 0; i < mkpiListBeans.size(); i++) {
                if (mkpiListBeans.get(i).getScore() == null || mkpiListBeans.get(i).getScore().equals("") || mkpiListBeans.get(i).getScore().equals("0")) {
                    isScore = false;
                }
            }
        }
        if (mgsListBeans != null) {
            for (int i = 0; i < mgsListBeans.size(); i++) {
                if (mgsListBeans.get(i).getScore() == null || mgsListBeans.get(i).getScore().equals("") || mgsListBeans.get(i).getScore().equals("0")) {
                    isScore = false;
                }
            }
        }
        return isScore;
    }

    @Subscribe
    public void onEventMainThread(MeasureHeightEvent data) {
        // Sets the page area's height to the reported height plus 90 dp converted to pixels; for
        // example, a 600 px measure at density 3 gives 600 + 270 = 870 px.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_performance_common_area.getLayoutParams();
        params.height = data.getMeasureHeight() + DensityUtil.dp2px(this, 90.0F);
        ll_performance_common_area.setLayoutParams(params);
    }

    @Override
    public void setScoreDataListener(List<KpiAndGsListBean> kpiAndGsListBeans, int scoreType) {
        // Type 1 replaces the KPI list and type 2 the GS list. Any other type leaves both lists
        // unchanged, but the score line is still recomputed, and setScore may rewrite blank scores
        // in these lists to "0".
        switch (scoreType) {
            case 1:
                kpiListBeans = kpiAndGsListBeans;
                break;
            case 2:
                gsListBeans = kpiAndGsListBeans;
                break;
        }
        tv_score.setText(setScore(gsListBeans, kpiListBeans));
    }

}
