/*
 * Builds the pages of a ViewPager that shows one performance assessment, one page per section
 * title. setData stores the assessment bean and display flags, picks which titles exist, and
 * refreshes the pager. instantiateItem maps a page's title to a section, inflates either that
 * section's layout (header, child score adapter, click handlers) or an empty-content layout, and
 * keeps each section's ListView in a field. measureHeight uses the same title mapping and relies
 * on those fields, so a page must be instantiated before it is measured; it posts a fixed-height
 * MeasureHeightEvent for sections that show no list.
 */
package com.evsavia.mobileoffice.performance.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.KeyboardPopupWindow;
import com.evsavia.mobileoffice.event.MeasureHeightEvent;
import com.evsavia.mobileoffice.performance.ConstantOfPerformance;
import com.evsavia.mobileoffice.performance.beans.AssessmentDetailBean;
import com.evsavia.mobileoffice.performance.beans.OtherLeaderReviewResultListBean;
import com.evsavia.mobileoffice.performance.beans.ReviewResultModelBean;
import com.evsavia.mobileoffice.sap.view.activity.SapFilesLandscapeReaderActivity;
import com.evsavia.mobileoffice.util.DensityUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PerformanceCommonOtherPagerAdapter extends PagerAdapter {


    /**
     * Read by every page; instantiateItem and measureHeight dereference it without a null check,
     * so setData must have supplied a non-null bean first.
     */
    private AssessmentDetailBean assessmentDetailBean;
    private String assessmentType;
    /**
     * Together with hasComments this decides which optional titles are added in setData; the
     * other-target page also checks it again before inflating.
     */
    private boolean hasOtherTargetData;

    private boolean hasComments;

    /**
     * Compared against 1, 4 and 5 to decide whether the score column header is shown, and passed
     * unchanged to every child adapter.
     */
    private int WaitOperation;
    /**
     * Page titles in page order; the array index is the pager position. Null until setData runs,
     * which makes getCount return 0.
     */
    private String[] indicatorName;
    /**
     * These list views are reassigned each time their page is inflated and read back by
     * measureHeight, so they refer to the most recently instantiated page of each section, or null
     * if it was never built.
     */
    private ListView lv_kpi_index;
    private ListView lv_gs_index;
    private ListView lv_other_target;
    private ListView lv_reward_penalty;
    private Activity mContext;
    private String detailType;
    private boolean isMine;
    private KeyboardPopupWindow keyboardPopupWindow;

    public PerformanceCommonOtherPagerAdapter(Activity context) {
        mContext = context;
    }

    /**
     * Stores everything the pages need and rebuilds the title list; call it before the pager asks
     * for any page.
     */
    public void setData(AssessmentDetailBean assessmentDetailBean, String assessmentType, boolean hasOtherTargetData, boolean hasComments, int WaitOperation, String detailType, boolean isMine, KeyboardPopupWindow mKeyboardPopupWindow) {

        this.assessmentDetailBean = assessmentDetailBean;
        this.assessmentType = assessmentType;
        this.WaitOperation = WaitOperation;
        this.hasOtherTargetData = hasOtherTargetData;
        this.hasComments = hasComments;
        this.detailType = detailType;
        this.isMine = isMine;
        this.keyboardPopupWindow = mKeyboardPopupWindow;

        // The four branches cover every combination of the two flags, so indicatorName is always
        // non-null afterwards, with three to five titles; the KPI, GS and summary titles are
        // always present.
        if (hasOtherTargetData && hasComments) {
            indicatorName = new String[]{"KPI指标", "GS指标", "其他指标", "总结", "评价"};

        } else if (hasOtherTargetData && !hasComments) {
            indicatorName = new String[]{"KPI指标", "GS指标", "其他指标", "总结"};

        } else if (!hasOtherTargetData && hasComments) {
            indicatorName = new String[]{"KPI指标", "GS指标", "总结", "评价"};

        } else if (!hasOtherTargetData && !hasComments) {
            indicatorName = new String[]{"KPI指标", "GS指标", "总结"};
        }

        // Makes the pager query getCount again, since the number of titles may have changed.
        notifyDataSetChanged();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Before setData the pager has no pages, so an empty title is returned instead of indexing
        // a null array.
        if (indicatorName == null)
            return "";
        return indicatorName[position];
    }

    @Override
    public int getCount() {
        if (indicatorName == null)
            return 0;
        return indicatorName.length;
    }

    /**
     * The pager calls this per position; the returned view is both what is added to the container
     * and the key object passed back to isViewFromObject and destroyItem.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = null;
        String title = indicatorName[position];
        TextView tv_mark_kpi;
        TextView tv_metric_name_kpi;
        TextView tv_target_describe_kpi;
        TextView tv_half_manage_describe_kpi;
        TextView tv_manage_describe_kpi;
        TextView tv_mark_gs;
        TextView tv_metric_name_gs;
        TextView tv_target_describe_gs;
        TextView tv_half_manage_describe_gs;
        TextView tv_manage_describe_gs;


        // Positions shift with the flags, so the title, not the position, selects the section. For
        // example, with no other-target data but with comments the titles are KPI, GS, summary,
        // evaluation, so position 2 is the summary title and maps to i = 3.
        int i = -1;
        switch (title) {
            case "KPI指标":
                i = 0;
                break;
            case "GS指标":
                i = 1;
                break;
            case "其他指标":
                i = 2;
                break;
            case "总结":
                i = 3;
                break;
            case "评价":
                i = 4;
                break;
        }


        switch (i) {
            case 0:
                // The KPI page gets a real layout only when the KPI list is non-empty; otherwise
                // it falls through to the empty-content layout.
                if (assessmentDetailBean.getKpIndexArmList() != null && assessmentDetailBean.getKpIndexArmList().size() > 0) {
                    v = View.inflate(mContext, R.layout.layout_performance_kpi, null);
                    lv_kpi_index = (ListView) v.findViewById(R.id.lv_kpi_index);

                    // The header is inflated separately and attached to the list as its first row,
                    // so its columns sit above the adapter rows.
                    View kpi_header = LayoutInflater.from(mContext).inflate(R.layout.layout_performance_review_kpi_header, null);
                    tv_mark_kpi = (TextView) kpi_header.findViewById(R.id.tv_mark);
                    tv_metric_name_kpi = (TextView) kpi_header.findViewById(R.id.tv_metric_name);
                    tv_target_describe_kpi = (TextView) kpi_header.findViewById(R.id.tv_target_describe);
                    tv_half_manage_describe_kpi = (TextView) kpi_header.findViewById(R.id.tv_half_manage_describe);
                    tv_manage_describe_kpi = (TextView) kpi_header.findViewById(R.id.tv_manage_describe);

                    // Net effect: the score column shows only when the page is not the user's own,
                    // WaitOperation is 1, 4 or 5, and ConstantOfPerformance.isEditScore accepts
                    // the type and detail type; in every other case it is hidden.
                    if (isMine) {
                        tv_mark_kpi.setVisibility(View.GONE);
                    } else {
                        if (WaitOperation == 1 || WaitOperation == 5) {
                            if (ConstantOfPerformance.isEditScore(assessmentType, detailType)) {
                                tv_mark_kpi.setVisibility(View.VISIBLE);
                            } else {
                                tv_mark_kpi.setVisibility(View.GONE);
                            }

                        } else {
                            if (WaitOperation == 4 && ConstantOfPerformance.isEditScore(assessmentType, detailType)) {
                                tv_mark_kpi.setVisibility(View.VISIBLE);
                            } else {
                                tv_mark_kpi.setVisibility(View.GONE);
                            }

                        }
                    }

                    // Column labels depend on the assessment type string; types other than "3" and
                    // "8" keep the labels from the header layout.
                    if (assessmentType.equals("3")) {
                        tv_metric_name_kpi.setText("关键绩效指标名称");
                        tv_manage_describe_kpi.setVisibility(View.VISIBLE);

                        // Detail types "1" and "4" get a whole-year label; any other detail type
                        // gets a month range.
                        if (detailType.equals("1") || detailType.equals("4")) {
                            tv_manage_describe_kpi.setText("KPI全年达成描述");
                        } else {
                            // With a start month of 1 and an end month of 6 this produces
                            // "KPI1-6月达成描述".
                            tv_manage_describe_kpi.setText("KPI" + assessmentDetailBean.getAssessmentInfo().getStartMonth() + "-" + assessmentDetailBean.getAssessmentInfo().getEndMonth() + "月达成描述");
                        }
                    } else if (assessmentType.equals("8")) {
                        tv_metric_name_kpi.setText("关键绩效指标名称");
                        if (!detailType.equals("1") || !detailType.equals("4")) {
                            tv_target_describe_kpi.setVisibility(View.VISIBLE);
                            tv_half_manage_describe_kpi.setVisibility(View.VISIBLE);
                            // The target and half-period columns take the plan time and summary
                            // time from the assessment info as prefixes, so getAssessmentInfo must
                            // not be null here.
                            tv_target_describe_kpi.setText(assessmentDetailBean.getAssessmentInfo().getPlanTime() + "KPI目标描述");
                            tv_half_manage_describe_kpi.setText(assessmentDetailBean.getAssessmentInfo().getSummaryTime() + "KPI达成描述");

                        }
                    }

                    if (assessmentDetailBean != null && assessmentDetailBean.getKpIndexArmList() != null && assessmentDetailBean.getKpIndexArmList().size() > 0) {

                        PerformanceKpiScoreAdapter performanceKpiScoreAdapter = new PerformanceKpiScoreAdapter();
                        // Integer.parseInt throws NumberFormatException if assessmentType is not a
                        // decimal integer string; the same holds on the GS and comments pages.
                        performanceKpiScoreAdapter.setDatas(mContext, assessmentDetailBean.getKpIndexArmList(), Integer.parseInt(assessmentType), detailType, WaitOperation, isMine, keyboardPopupWindow);
                        // The header is added before setAdapter because older ListView versions
                        // reject addHeaderView once an adapter is set.
                        lv_kpi_index.addHeaderView(kpi_header);
                        lv_kpi_index.setAdapter(performanceKpiScoreAdapter);

                        // The list height is fitted to its rows here at build time; the GS page
                        // does not do this and depends on measureHeight instead.
                        Util.setListViewHeightBasedOnChildren(mContext, lv_kpi_index);
                    }
                } else {
                    // Shared placeholder for any section with nothing to show; measureHeight pairs
                    // it with a fixed 90 dp height.
                    v = View.inflate(mContext, R.layout.layout_empty_content, null);
                }
                break;

            case 1:
                if (assessmentDetailBean.getGsIndexArmList() != null && assessmentDetailBean.getGsIndexArmList().size() > 0) {
                    v = View.inflate(mContext, R.layout.layout_performance_gs, null);
                    lv_gs_index = (ListView) v.findViewById(R.id.lv_gs_index);

                    View gs_header = LayoutInflater.from(mContext).inflate(R.layout.layout_performance_review_gs_header, null);
                    tv_manage_describe_gs = (TextView) gs_header.findViewById(R.id.tv_manage_describe);
                    tv_metric_name_gs = (TextView) gs_header.findViewById(R.id.tv_metric_name);
                    tv_mark_gs = (TextView) gs_header.findViewById(R.id.tv_mark);
                    tv_half_manage_describe_gs = (TextView) gs_header.findViewById(R.id.tv_half_manage_describe);
                    tv_target_describe_gs = (TextView) gs_header.findViewById(R.id.tv_target_describe);


                    // Same visibility rule as the KPI score column.
                    if (isMine) {
                        tv_mark_gs.setVisibility(View.GONE);
                    } else {
                        if (WaitOperation == 1 || WaitOperation == 5) {
                            if (ConstantOfPerformance.isEditScore(assessmentType, detailType)) {
                                tv_mark_gs.setVisibility(View.VISIBLE);
                            } else {
                                tv_mark_gs.setVisibility(View.GONE);
                            }

                        } else {
                            if (WaitOperation == 4 && ConstantOfPerformance.isEditScore(assessmentType, detailType)) {
                                tv_mark_gs.setVisibility(View.VISIBLE);
                            } else {
                                tv_mark_gs.setVisibility(View.GONE);
                            }

                        }

                    }
                    // Same label rules as the KPI header, with GS wording; for type "3" the target
                    // column text is also replaced.
                    if (assessmentType.equals("3")) {
                        tv_target_describe_gs.setText("GS目标描述");
                        tv_manage_describe_gs.setVisibility(View.VISIBLE);
                        tv_metric_name_gs.setText("关键绩效指标名称");

                        if (detailType.equals("1") || detailType.equals("4")) {
                            tv_manage_describe_gs.setText("GS全年达成描述");
                        } else {
                            tv_manage_describe_gs.setText("GS" + assessmentDetailBean.getAssessmentInfo().getStartMonth() + "-" + assessmentDetailBean.getAssessmentInfo().getEndMonth() + "月达成描述");
                        }
                    } else if (assessmentType.equals("8")) {
                        tv_metric_name_gs.setText("关键绩效指标名称");
                        if (!detailType.equals("1") || !detailType.equals("4")) {
                            tv_target_describe_gs.setVisibility(View.VISIBLE);
                            tv_half_manage_describe_gs.setVisibility(View.VISIBLE);
                            tv_target_describe_gs.setText(assessmentDetailBean.getAssessmentInfo().getPlanTime() + "GS目标描述");
                            tv_half_manage_describe_gs.setText(assessmentDetailBean.getAssessmentInfo().getSummaryTime() + "GS达成描述");

                        }
                    }


                    // Unlike the KPI branch, no height adjustment is done after setting the
                    // adapter.
                    PerformanceGsScoreAdapter performanceGsScoreAdapter = new PerformanceGsScoreAdapter();
                    performanceGsScoreAdapter.setDatas(mContext, assessmentDetailBean.getGsIndexArmList(), Integer.parseInt(assessmentType), detailType, WaitOperation, isMine, keyboardPopupWindow);
                    lv_gs_index.addHeaderView(gs_header);
                    lv_gs_index.setAdapter(performanceGsScoreAdapter);
                } else {
                    v = View.inflate(mContext, R.layout.layout_empty_content, null);
                }
                break;

            case 2:
                // Requires both the flag and a non-null other-target model; measureHeight checks
                // only the model and its list.
                if (hasOtherTargetData && assessmentDetailBean.getOtherTargetModel() != null) {

                    v = View.inflate(mContext, R.layout.layout_performance_other_target, null);

                    TextView tv_socre_desc = (TextView) v.findViewById(R.id.tv_socre_desc);
                    // When the document name is empty the text from the layout is left as it is.
                    if (!TextUtils.isEmpty(assessmentDetailBean.getOtherTargetModel().getDocName())) {
                        tv_socre_desc.setText(assessmentDetailBean.getOtherTargetModel().getDocName());
                    }
                    // The document path is read at click time, so the current model's path is
                    // used; when it is empty a toast is shown instead of opening the reader.
                    v.findViewById(R.id.tv_to_look).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(assessmentDetailBean.getOtherTargetModel().getDocPath())) {
                                SapFilesLandscapeReaderActivity.actionStart(mContext, assessmentDetailBean.getOtherTargetModel().getDocPath());
                            } else {
                                ToastUtil.showToast(mContext, "打分说明文档地址不存在！");
                            }

                        }
                    });
                    // If the other-target list is empty the page still shows the document row, but
                    // lv_other_target is not reassigned and the list stays without an adapter.
                    if (assessmentDetailBean.getOtherTargetModel().getOtherTargetArmList() != null && assessmentDetailBean.getOtherTargetModel().getOtherTargetArmList().size() > 0) {
                        lv_other_target = (ListView) v.findViewById(R.id.lv_other_target);
                        View otherTargetHeader = LayoutInflater.from(mContext).inflate(R.layout.layout_performance_othertarget_header, null);
                        TextView tv_strmark = (TextView) otherTargetHeader.findViewById(R.id.tv_strmark);
                        // The score header shows only on pages that are not the user's own, with
                        // no WaitOperation or edit check, unlike the KPI and GS headers.
                        if (!isMine) {
                            tv_strmark.setVisibility(View.VISIBLE);
                        } else {
                            tv_strmark.setVisibility(View.GONE);
                        }
                        PerformanceOtherTargetScoreAdapter performanceOtherTargetDataAdapter = new PerformanceOtherTargetScoreAdapter();
                        performanceOtherTargetDataAdapter.setDatas(mContext, assessmentDetailBean.getOtherTargetModel().getOtherTargetArmList(), WaitOperation, isMine, keyboardPopupWindow);
                        lv_other_target.addHeaderView(otherTargetHeader);
                        lv_other_target.setAdapter(performanceOtherTargetDataAdapter);
                    }
                } else {
                    v = View.inflate(mContext, R.layout.layout_empty_content, null);
                }
                break;
            case 3:
                // The summary page exists only when a next-stage plan address is present.
                if (!TextUtils.isEmpty(assessmentDetailBean.getNextStagePlanAddress())) {

                    v = View.inflate(mContext, R.layout.layout_performance_summary, null);
                    final TextView tv_next_stage_plan_name = (TextView) v.findViewById(R.id.tv_next_stage_plan_name);
                    final TextView tv_next_stage_plan_address = (TextView) v.findViewById(R.id.tv_next_stage_plan_address);

                    // The address label shows the plan name; the address itself is only used when
                    // the label is clicked.
                    tv_next_stage_plan_name.setText(assessmentDetailBean.getNextStageName());
                    tv_next_stage_plan_address.setText(assessmentDetailBean.getNextStagePlanName());

                    // The address is checked again at click time, so the toast branch covers the
                    // bean being changed after the page was built.
                    tv_next_stage_plan_address.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(assessmentDetailBean.getNextStagePlanAddress())) {
                                SapFilesLandscapeReaderActivity.actionStart(mContext, assessmentDetailBean.getNextStagePlanAddress());
                            } else {
                                ToastUtil.showToast(mContext, "查看地址为空");

                            }
                        }
                    });
                } else {
                    v = View.inflate(mContext, R.layout.layout_empty_content, null);
                }

                break;
            case 4:

                // Shown when there is at least one other-leader review, or when the review result
                // has a non-empty evaluation description; the same test appears in measureHeight.
                if ((assessmentDetailBean.getOtherLeaderReviewResultList() != null && assessmentDetailBean.getOtherLeaderReviewResultList().size() > 0) || (assessmentDetailBean.getReviewResultModel() != null && !TextUtils.isEmpty(assessmentDetailBean.getReviewResultModel().getEvaluateDesc()))) {
                    v = View.inflate(mContext, R.layout.layout_performance_comments, null);
                    lv_reward_penalty = (ListView) v.findViewById(R.id.lv_reward_penalty);
                    // Stays null only if neither source has rows, which the enclosing condition
                    // rules out, so the adapter always receives a non-null list.
                    List<OtherLeaderReviewResultListBean> rewardPenaltyListBean = null;
                    if (assessmentDetailBean.getOtherLeaderReviewResultList() != null && assessmentDetailBean.getOtherLeaderReviewResultList().size() > 0) {
                        rewardPenaltyListBean = new ArrayList<OtherLeaderReviewResultListBean>(assessmentDetailBean.getOtherLeaderReviewResultList());
                    }

                    // The review result is turned into one extra row appended after any leader
                    // reviews, so it always appears last.
                    if (assessmentDetailBean.getReviewResultModel() != null && !TextUtils.isEmpty(assessmentDetailBean.getReviewResultModel().getEvaluateDesc())) {
                        ReviewResultModelBean reviewResultModelBean = assessmentDetailBean.getReviewResultModel();
                        if (rewardPenaltyListBean == null) {
                            rewardPenaltyListBean = new ArrayList<OtherLeaderReviewResultListBean>();
                        }
                        // The row is added to a copy of the list returned by
                        // getOtherLeaderReviewResultList when that list is non-empty. A new list is
                        // created only when there were no leader reviews.
                        rewardPenaltyListBean.add(new OtherLeaderReviewResultListBean(reviewResultModelBean.getAuditOpinion(), reviewResultModelBean.getUserName(), reviewResultModelBean.getEmpNo(), reviewResultModelBean.getEvaluateDesc(), reviewResultModelBean.getSuggestDesc(), reviewResultModelBean.getTotalScore(), 1, 1, reviewResultModelBean.getReviewTime()));
                    }

                    // The subordinate's name and the summary and plan times default to empty
                    // strings when their holder objects are null, so this page tolerates a missing
                    // assessment info object, unlike the KPI and GS headers.
                    RewardPenaltyAdapter rewardPenaltyAdapter = new RewardPenaltyAdapter();
                    lv_reward_penalty.setAdapter(rewardPenaltyAdapter);
                    rewardPenaltyAdapter.setDatas(mContext, rewardPenaltyListBean, assessmentDetailBean.getSubordinatePeople() == null ? "" : assessmentDetailBean.getSubordinatePeople().getUserName(), Integer.parseInt(assessmentType), detailType, WaitOperation, assessmentDetailBean.getAssessmentInfo() == null ? "" : assessmentDetailBean.getAssessmentInfo().getSummaryTime(), assessmentDetailBean.getAssessmentInfo() == null ? "" : assessmentDetailBean.getAssessmentInfo().getPlanTime());
                } else {
                    v = View.inflate(mContext, R.layout.layout_empty_content, null);
                }

                break;


        }
        // Every branch assigns v, and every title set in setData maps to one of the five cases, so
        // a view is always added here.
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page view itself, so removing it from the container is all the
        // cleanup needed.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the added view as the key.
        return view == object;
    }

    /**
     * Recalculates the height for the page at the given position; call it only after that page has
     * been instantiated, since the non-empty branches use the list view fields set there.
     */
    public void measureHeight(int position) {

        // Uses the same title-to-section mapping as instantiateItem so the same section is
        // measured regardless of which optional pages exist.
        String title = indicatorName[position];
        int i = -1;
        switch (title) {
            case "KPI指标":
                i = 0;
                break;
            case "GS指标":
                i = 1;
                break;
            case "其他指标":
                i = 2;
                break;
            case "总结":
                i = 3;
                break;
            case "评价":
                i = 4;
                break;
        }
        switch (i) {
            case 0:
                if (assessmentDetailBean.getKpIndexArmList() != null && assessmentDetailBean.getKpIndexArmList().size() > 0) {
                    Util.setListViewHeightBasedOnChildren(mContext, lv_kpi_index);

                } else {
                    // An empty section has no list to measure, so a fixed height of 90 dp,
                    // converted to pixels, is posted on the default EventBus for a subscriber to
                    // apply.
                    EventBus.getDefault().post(new MeasureHeightEvent(DensityUtil.dp2px(mContext, 90.0F)));
                }
                break;

            case 1:
                if (assessmentDetailBean.getGsIndexArmList() != null && assessmentDetailBean.getGsIndexArmList().size() > 0) {
                    // The GS list height is first fitted here, since instantiateItem does not do
                    // it for this page.
                    Util.setListViewHeightBasedOnChildren(mContext, lv_gs_index);

                } else {
                    EventBus.getDefault().post(new MeasureHeightEvent(DensityUtil.dp2px(mContext, 90.0F)));
                }
                break;

            case 2:

                if (assessmentDetailBean.getOtherTargetModel() != null && assessmentDetailBean.getOtherTargetModel().getOtherTargetArmList() != null && assessmentDetailBean.getOtherTargetModel().getOtherTargetArmList().size() > 0) {
                    // The other-target list uses the variant that takes an extra 40 dp, converted
                    // to pixels, in addition to its rows.
                    Util.setListViewHeightExtends(mContext, lv_other_target, DensityUtil.dp2px(mContext, 40.0F));
                } else {
                    EventBus.getDefault().post(new MeasureHeightEvent(DensityUtil.dp2px(mContext, 90.0F)));
                }
                break;
            case 3:
                // The summary page always posts the fixed 90 dp height, whether it shows the plan
                // row or the empty layout.
                EventBus.getDefault().post(new MeasureHeightEvent(DensityUtil.dp2px(mContext, 90.0F)));
                break;
            case 4:
                // Must match the instantiateItem condition exactly; if only one side changed,
                // lv_reward_penalty could be null or belong to the wrong layout here.
                if ((assessmentDetailBean.getOtherLeaderReviewResultList() != null && assessmentDetailBean.getOtherLeaderReviewResultList().size() > 0) || (assessmentDetailBean.getReviewResultModel() != null && !TextUtils.isEmpty(assessmentDetailBean.getReviewResultModel().getEvaluateDesc()))) {
                    Util.setListViewHeightBasedOnChildren(mContext, lv_reward_penalty);
                } else {
                    EventBus.getDefault().post(new MeasureHeightEvent(DensityUtil.dp2px(mContext, 90.0F)));
                }
                break;


        }

    }


}
