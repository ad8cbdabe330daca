/*
 * Builds the pages of a ViewPager that shows one performance assessment as up to four tabs: KPI
 * indicators, GS indicators, a summary link and reviewers' evaluations. A caller first passes the
 * assessment through one of the setData overloads. That call stores the assessment with its type,
 * sets the page count and titles, and forces every page to be rebuilt. instantiateItem then
 * inflates each page from the stored bean, choosing header labels and a list adapter from the
 * assessment type string, or an empty placeholder when the page has no data. measureHeight works
 * off the ListViews kept from those calls: it either resizes a list or posts a MeasureHeightEvent
 * on the default EventBus with a fixed 90 dp height.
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

/**
 * Views are created fresh for each page and serve as their own keys, so the pager matches a page
 * by comparing its view with the returned object.
 */
public class PerformanceCommonPagerAdapter extends PagerAdapter {

    /**
     * Activity used to inflate layouts, feed the row adapters, convert dp to pixels and start the
     * file reader from the summary page.
     */
    private Activity mContext;

    /**
     * Tab titles in page order. They are set only for column values 2, 3 and 4, so any other value
     * keeps the previous array, which is null until one of those values arrives.
     */
    private String[] indicatorName;

    /**
     * Source of every page; each page reads it when instantiated, and the summary click handler
     * reads the current value at click time.
     */
    private AssessmentDetailBean assessmentDetailBean;

    /**
     * Last ListViews created for the KPI, GS and evaluation pages. measureHeight uses them, so
     * each is null until its page has been instantiated with data.
     */
    private ListView lv_kpi_index;
    private ListView lv_gs_index;
    private ListView lv_reward_penalty;

    /**
     * Page count returned by getCount; with 2 only the KPI and GS pages exist, 3 adds the summary,
     * and 4 adds the evaluations.
     */
    private int column;

    /**
     * Matched as a string in both indicator pages and parsed with Integer.parseInt for the row
     * adapters, so it must be a non-null decimal string such as "3".
     */
    private String assessmentType;//考评类型
    /**
     * Read by the type 3 and 8 header branches and handed to the scoring and evaluation adapters;
     * only the longer setData overload sets it.
     */
    private String detailType;

    /**
     * Passed through to the KPI and GS scoring adapters for types 3, 7 and 8.
     */
    private KeyboardPopupWindow keyboardPopupWindow;

    /**
     * isMine is only forwarded to the scoring adapters, and WaitOperation only to the scoring and
     * evaluation adapters; neither is read here otherwise.
     */
    private boolean isMine;
    private int WaitOperation;

    /**
     * Only keeps the activity; nothing can be shown until setData supplies a bean, since getCount
     * stays 0 and instantiateItem dereferences the bean.
     */
    public PerformanceCommonPagerAdapter(Activity context) {
        this.mContext = context;
    }

    /**
     * Shorter variant that leaves detailType, WaitOperation and the keyboard window at whatever
     * they held before, so a later type 3, 7 or 8 page gets those earlier values.
     */
    public void setData(int column, AssessmentDetailBean assessmentDetailBean, String assessmentType, boolean isMine) {
        this.column = column;
        this.assessmentDetailBean = assessmentDetailBean;
        this.assessmentType = assessmentType;
        this.isMine = isMine;
        // Titles follow the page count, e.g. column 3 gives three titles matching pages 0 to 2.
        if (column == 2) {
            indicatorName = new String[]{"KPI指标", "GS指标"};
        } else if (column == 3) {
            indicatorName = new String[]{"KPI指标", "GS指标", "总结"};
        } else if (column == 4) {
            indicatorName = new String[]{"KPI指标", "GS指标", "总结", "评价"};
        }
        // Together with getItemPosition returning POSITION_NONE, this makes the pager drop and
        // re-create every page so that each one reads the new bean.
        this.notifyDataSetChanged();
    }

    /**
     * Full variant that stores everything the scoring adapters and the evaluation page need before
     * triggering the rebuild.
     */
    public void setData(int column, AssessmentDetailBean assessmentDetailBean, String assessmentType, int WaitOperation, String detailType, boolean isMine, KeyboardPopupWindow mKeyboardPopupWindow) {
        this.column = column;
        this.assessmentDetailBean = assessmentDetailBean;
        this.assessmentType = assessmentType;
        this.WaitOperation = WaitOperation;
        this.detailType = detailType;
        this.isMine = isMine;
        this.keyboardPopupWindow = mKeyboardPopupWindow;
        if (column == 2) {
            indicatorName = new String[]{"KPI指标", "GS指标"};
        } else if (column == 3) {
            indicatorName = new String[]{"KPI指标", "GS指标", "总结"};
        } else if (column == 4) {
            indicatorName = new String[]{"KPI指标", "GS指标", "总结", "评价"};
        }
        this.notifyDataSetChanged();
    }


    /**
     * Indexes the title array directly, so position must be below its length, which matches column
     * for the values 2, 3 and 4.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return indicatorName[position];
    }

    @Override
    public int getCount() {
        return column;
    }

    /**
     * Reporting every item as gone makes notifyDataSetChanged destroy and re-instantiate all pages
     * instead of keeping old views built from the previous bean.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Builds one page per position and adds it to the container; the view itself is returned as
     * the page key, which isViewFromObject relies on.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View contentView = null;
        switch (position) {
            //KPI指标
            case 0:
                // A null or empty KPI list shows the shared empty layout instead of the table.
                if (assessmentDetailBean.getKpIndexArmList() != null && assessmentDetailBean.getKpIndexArmList().size() > 0) {

                    contentView = View.inflate(mContext, R.layout.layout_performance_kpi, null);
                    lv_kpi_index = (ListView) contentView.findViewById(R.id.lv_kpi_index);
                    // The header is inflated separately so it can be attached as the list's first
                    // row and scroll with the indicators.
                    View kpiHeader = LayoutInflater.from(mContext).inflate(R.layout.layout_performance_review_kpi_header, null);
                    TextView tv_mark_kpi = (TextView) kpiHeader.findViewById(R.id.tv_mark);
                    TextView tv_metric_name_kpi = (TextView) kpiHeader.findViewById(R.id.tv_metric_name);
                    TextView tv_target_describe_kpi = (TextView) kpiHeader.findViewById(R.id.tv_target_describe);
                    TextView tv_half_manage_describe_kpi = (TextView) kpiHeader.findViewById(R.id.tv_half_manage_describe);
                    TextView tv_manage_describe_kpi = (TextView) kpiHeader.findViewById(R.id.tv_manage_describe);

                    // Each assessment type adjusts which header columns are visible and their
                    // labels; unmatched types fall to the last branch, which shows the mark column
                    // and a month range.
                    if (assessmentType.equals("1")) {
                        tv_metric_name_kpi.setText("关键绩效指标名称");
                        tv_mark_kpi.setVisibility(View.GONE);
                    } else if (assessmentType.equals("2")) {
                        tv_metric_name_kpi.setText("关键绩效指标名称");
                        tv_mark_kpi.setVisibility(View.GONE);
                        tv_half_manage_describe_kpi.setVisibility(View.VISIBLE);
                        tv_half_manage_describe_kpi.setText("KPI半年达成描述");
                    } else if (assessmentType.equals("3")) {
                        tv_metric_name_kpi.setText("关键绩效指标名称");
                        tv_manage_describe_kpi.setVisibility(View.VISIBLE);

                        if (detailType.equals("1") || detailType.equals("4")) {
                            tv_manage_describe_kpi.setText("KPI全年达成描述");
                        } else {
                            // For example, with start month 1 and end month 6 the label reads
                            // "KPI1-6月达成描述"; type 7 below produces "KPI1月-6月达成描述" for the same
                            // months.
                            tv_manage_describe_kpi.setText("KPI" + assessmentDetailBean.getAssessmentInfo().getStartMonth() + "-" + assessmentDetailBean.getAssessmentInfo().getEndMonth() + "月达成描述");
                        }

                    } else if (assessmentType.equals("4")) {
                        tv_manage_describe_kpi.setText("KPI全年达成描述");

                    } else if (assessmentType.equals("6")) {
                        tv_mark_kpi.setVisibility(View.GONE);
                        tv_half_manage_describe_kpi.setVisibility(View.VISIBLE);
                        tv_metric_name_kpi.setText("关键绩效指标名称");
                        // Type 6 prefixes the target and achievement labels with the plan and
                        // summary times from the assessment info.
                        tv_target_describe_kpi.setText(assessmentDetailBean.getAssessmentInfo().getPlanTime() + "KPI目标描述");
                        tv_half_manage_describe_kpi.setText(assessmentDetailBean.getAssessmentInfo().getSummaryTime() + "KPI达成描述");

                    } else if (assessmentType.equals("7")) {
                        tv_metric_name_kpi.setText("关键绩效指标名称");
                        tv_target_describe_kpi.setText("KPI目标描述");
                        tv_target_describe_kpi.setVisibility(View.VISIBLE);
                        tv_manage_describe_kpi.setVisibility(View.VISIBLE);
                        tv_manage_describe_kpi.setText("KPI" + assessmentDetailBean.getAssessmentInfo().getStartMonth() + "月-" + assessmentDetailBean.getAssessmentInfo().getEndMonth() + "月达成描述");
                    } else if (assessmentType.equals("8")) {
                        tv_metric_name_kpi.setText("关键绩效指标名称");
                        if (!detailType.equals("1") || !detailType.equals("4")) {
                            tv_target_describe_kpi.setVisibility(View.VISIBLE);
                            tv_half_manage_describe_kpi.setVisibility(View.VISIBLE);
                            tv_target_describe_kpi.setText(assessmentDetailBean.getAssessmentInfo().getPlanTime() + "KPI目标描述");
                            tv_half_manage_describe_kpi.setText(assessmentDetailBean.getAssessmentInfo().getSummaryTime() + "KPI达成描述");
                        }
                    } else if (assessmentType.equals("10")) {
                        tv_mark_kpi.setVisibility(View.GONE);
                        tv_metric_name_kpi.setText("关键绩效指标名称");
                        tv_manage_describe_kpi.setVisibility(View.GONE);
                    } else {
                        tv_manage_describe_kpi.setText("KPI" + assessmentDetailBean.getAssessmentInfo().getStartMonth() + "-" + assessmentDetailBean.getAssessmentInfo().getEndMonth() + "月达成描述");
                        tv_manage_describe_kpi.setVisibility(View.VISIBLE);
                        tv_mark_kpi.setVisibility(View.VISIBLE);
                    }

                    // Only types 3, 7 and 8 get the scoring adapter, which also receives
                    // detailType, WaitOperation, isMine and the keyboard window; other types use
                    // the plain adapter with just the list and the numeric type.
                    if (assessmentDetailBean != null && assessmentDetailBean.getKpIndexArmList() != null && assessmentDetailBean.getKpIndexArmList().size() > 0) {
                        //类型3、7、8使用可评分的列表
                        if (assessmentType.equals("3") || assessmentType.equals("7") || assessmentType.equals("8")) {
                            PerformanceKpiScoreAdapter performanceKpiScoreAdapter = new PerformanceKpiScoreAdapter();
                            performanceKpiScoreAdapter.setDatas(mContext, assessmentDetailBean.getKpIndexArmList(), Integer.parseInt(assessmentType), detailType, WaitOperation, isMine, keyboardPopupWindow);
                            // The header is added before setAdapter in both branches; older
                            // ListView versions reject addHeaderView once an adapter is set.
                            lv_kpi_index.addHeaderView(kpiHeader);
                            lv_kpi_index.setAdapter(performanceKpiScoreAdapter);

                        } else {
                            PerformanceKpiAdapter performanceKpiAdapter = new PerformanceKpiAdapter();
                            performanceKpiAdapter.setDatas(mContext, assessmentDetailBean.getKpIndexArmList(), Integer.parseInt(assessmentType));
                            lv_kpi_index.addHeaderView(kpiHeader);
                            lv_kpi_index.setAdapter(performanceKpiAdapter);
                        }

                        // Util.setListViewHeightBasedOnChildren runs on the KPI list as soon as it
                        // is built; measureHeight runs it again later for pages 0, 1 and 3.
                        Util.setListViewHeightBasedOnChildren(mContext, lv_kpi_index);

                    }
                } else {
                    // The empty layout leaves lv_kpi_index unchanged, and measureHeight then posts
                    // the fixed height instead of touching it.
                    contentView = View.inflate(mContext, R.layout.layout_empty_content, null);
                }

                break;
            //GS指标
            case 1:
                // Same structure as the KPI page, with the GS list and GS header labels; a null or
                // empty list again falls back to the empty layout.
                if (assessmentDetailBean.getGsIndexArmList() != null && assessmentDetailBean.getGsIndexArmList().size() > 0) {
                    contentView = View.inflate(mContext, R.layout.layout_performance_gs, null);
                    lv_gs_index = (ListView) contentView.findViewById(R.id.lv_gs_index);
                    View gsHeader = LayoutInflater.from(mContext).inflate(R.layout.layout_performance_review_gs_header, null);
                    TextView tv_manage_describe_gs = (TextView) gsHeader.findViewById(R.id.tv_manage_describe);
                    TextView tv_metric_name_gs = (TextView) gsHeader.findViewById(R.id.tv_metric_name);
                    TextView tv_mark_gs = (TextView) gsHeader.findViewById(R.id.tv_mark);
                    TextView tv_half_manage_describe_gs = (TextView) gsHeader.findViewById(R.id.tv_half_manage_describe);
                    TextView tv_target_describe_gs = (TextView) gsHeader.findViewById(R.id.tv_target_describe);
                    if (assessmentType.equals("1")) {
                        tv_mark_gs.setVisibility(View.GONE);
                        tv_metric_name_gs.setText("指标名称");
                    } else if (assessmentType.equals("2")) {
                        tv_metric_name_gs.setText("指标名称");
                        tv_mark_gs.setVisibility(View.GONE);
                        tv_half_manage_describe_gs.setVisibility(View.VISIBLE);
                        tv_half_manage_describe_gs.setText("GS半年达成描述");
                    } else if (assessmentType.equals("3")) {
                        tv_target_describe_gs.setText("GS目标描述");
                        tv_manage_describe_gs.setVisibility(View.VISIBLE);
                        tv_metric_name_gs.setText("关键绩效指标名称");
                        if (detailType.equals("1") || detailType.equals("4")) {
                            tv_manage_describe_gs.setText("GS全年达成描述");
                        } else {
                            tv_manage_describe_gs.setText("GS" + assessmentDetailBean.getAssessmentInfo().getStartMonth() + "-" + assessmentDetailBean.getAssessmentInfo().getEndMonth() + "月达成描述");
                        }
                    } else if (assessmentType.equals("4")) {
                        tv_manage_describe_gs.setText("GS全年达成描述");
                    } else if (assessmentType.equals("6")) {
                        tv_metric_name_gs.setText("指标名称");
                        tv_mark_gs.setVisibility(View.GONE);
                        tv_half_manage_describe_gs.setVisibility(View.VISIBLE);
                        // Type 6 GS labels also carry the plan and summary times, here on the
                        // target or evaluation-standard column.
                        tv_target_describe_gs.setText(assessmentDetailBean.getAssessmentInfo().getPlanTime() + "GS目标值或评价标准说明");
                        tv_half_manage_describe_gs.setText(assessmentDetailBean.getAssessmentInfo().getSummaryTime() + "GS达成描述");
                    } else if (assessmentType.equals("7")) {
                        tv_metric_name_gs.setText("指标名称");
                        tv_manage_describe_gs.setVisibility(View.VISIBLE);
                        tv_target_describe_gs.setText("GS目标值或评价标准说明");
                        tv_manage_describe_gs.setText("GS" + assessmentDetailBean.getAssessmentInfo().getStartMonth() + "月-" + assessmentDetailBean.getAssessmentInfo().getEndMonth() + "月达成描述");
                    } else if (assessmentType.equals("8")) {
                        tv_metric_name_gs.setText("关键绩效指标名称");
                        if (!detailType.equals("1") || !detailType.equals("4")) {
                            tv_target_describe_gs.setVisibility(View.VISIBLE);
                            tv_half_manage_describe_gs.setVisibility(View.VISIBLE);
                            tv_target_describe_gs.setText(assessmentDetailBean.getAssessmentInfo().getPlanTime() + "GS目标描述");
                            tv_half_manage_describe_gs.setText(assessmentDetailBean.getAssessmentInfo().getSummaryTime() + "GS达成描述");
                        }
                    } else if (assessmentType.equals("10")) {
                        tv_mark_gs.setVisibility(View.GONE);
                        tv_metric_name_gs.setText("指标名称");
                        tv_manage_describe_gs.setVisibility(View.GONE);
                    } else {
                        tv_manage_describe_gs.setText("GS" + assessmentDetailBean.getAssessmentInfo().getStartMonth() + "-" + assessmentDetailBean.getAssessmentInfo().getEndMonth() + "月达成描述");
                        tv_manage_describe_gs.setVisibility(View.VISIBLE);
                        tv_mark_gs.setVisibility(View.VISIBLE);
                    }

                    if (assessmentDetailBean != null && assessmentDetailBean.getGsIndexArmList() != null && assessmentDetailBean.getGsIndexArmList().size() > 0) {
                        //类型3、7、8使用可评分的列表
                        if (assessmentType.equals("3") || assessmentType.equals("7") || assessmentType.equals("8")) {
                            PerformanceGsScoreAdapter performanceGsScoreAdapter = new PerformanceGsScoreAdapter();
                            performanceGsScoreAdapter.setDatas(mContext, assessmentDetailBean.getGsIndexArmList(), Integer.parseInt(assessmentType), detailType, WaitOperation, isMine, keyboardPopupWindow);
                            lv_gs_index.addHeaderView(gsHeader);
                            lv_gs_index.setAdapter(performanceGsScoreAdapter);

                        } else {
                            PerformanceGsAdapter performanceGsAdapter = new PerformanceGsAdapter();
                            performanceGsAdapter.setDatas(mContext, assessmentDetailBean.getGsIndexArmList(), Integer.parseInt(assessmentType));
                            lv_gs_index.addHeaderView(gsHeader);
                            lv_gs_index.setAdapter(performanceGsAdapter);
                        }

                    }
                } else {
                    contentView = View.inflate(mContext, R.layout.layout_empty_content, null);
                }

                break;
            //总结
            case 2:
                // The summary page appears only when a plan address exists; it shows the stage
                // name and plan name as text, and the plan name line opens the address.
                if (!TextUtils.isEmpty(assessmentDetailBean.getNextStagePlanAddress())) {
                    contentView = View.inflate(mContext, R.layout.layout_performance_summary, null);
                    TextView tv_next_stage_plan_name = (TextView) contentView.findViewById(R.id.tv_next_stage_plan_name);
                    TextView tv_next_stage_plan_address = (TextView) contentView.findViewById(R.id.tv_next_stage_plan_address);
                    tv_next_stage_plan_name.setText(assessmentDetailBean.getNextStageName());
                    tv_next_stage_plan_address.setText(assessmentDetailBean.getNextStagePlanName());
                    tv_next_stage_plan_address.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The address is read again when tapped, from whatever bean the
                            // adapter holds at that moment. An empty one shows a toast instead of
                            // opening the landscape reader.
                            if (!TextUtils.isEmpty(assessmentDetailBean.getNextStagePlanAddress())) {
                                SapFilesLandscapeReaderActivity.actionStart(mContext, assessmentDetailBean.getNextStagePlanAddress());
                            } else {
                                ToastUtil.showToast(mContext, "查看地址为空");
                            }

                        }
                    });
                } else {
                    contentView = View.inflate(mContext, R.layout.layout_empty_content, null);
                }


                break;
            //评价
            case 3:
                // Shows the list when there is at least one other-leader review, or when the own
                // review model has a non-empty evaluation text.
                if ((assessmentDetailBean.getOtherLeaderReviewResultList() != null && assessmentDetailBean.getOtherLeaderReviewResultList().size() > 0) ||
                        assessmentDetailBean.getReviewResultModel() != null && !TextUtils.isEmpty(assessmentDetailBean.getReviewResultModel().getEvaluateDesc())) {
                    contentView = View.inflate(mContext, R.layout.layout_performance_comments, null);
                    lv_reward_penalty = (ListView) contentView.findViewById(R.id.lv_reward_penalty);
                    List<OtherLeaderReviewResultListBean> reviewResultListBeans = null;
                    if (assessmentDetailBean.getOtherLeaderReviewResultList() != null && assessmentDetailBean.getOtherLeaderReviewResultList().size() > 0) {
                        // Copied into a new list so that appending the own review below does not
                        // add to the bean's list on each rebuild.
                        reviewResultListBeans = new ArrayList<>(assessmentDetailBean.getOtherLeaderReviewResultList());
                    }
                    if (assessmentDetailBean.getReviewResultModel() != null && !TextUtils.isEmpty(assessmentDetailBean.getReviewResultModel().getEvaluateDesc())) {
                        ReviewResultModelBean modelBean = assessmentDetailBean.getReviewResultModel();
                        // When there are no other-leader reviews, the list holds just the own
                        // review.
                        if (reviewResultListBeans == null) {
                            reviewResultListBeans = new ArrayList<>();
                        }
                        // The own review is turned into the same row type and placed last, with
                        // both fixed integer fields set to 1; for example, two leader reviews plus
                        // a model give three rows, with the model third.
                        reviewResultListBeans.add(new OtherLeaderReviewResultListBean(modelBean.getAuditOpinion(), modelBean.getUserName(),
                                modelBean.getEmpNo(), modelBean.getEvaluateDesc(), modelBean.getSuggestDesc(), modelBean.getTotalScore(),
                                1, 1, modelBean.getReviewTime()));
                    }

                    RewardPenaltyAdapter rewardPenaltyAdapter = new RewardPenaltyAdapter();
                    // The adapter is attached before its data is set; the row data arrives through
                    // setDatas right after.
                    lv_reward_penalty.setAdapter(rewardPenaltyAdapter);
                    // Missing subordinate or assessment info are passed as empty strings rather
                    // than being read from null.
                    rewardPenaltyAdapter.setDatas(mContext, reviewResultListBeans, assessmentDetailBean.getSubordinatePeople() == null ? "" :
                            assessmentDetailBean.getSubordinatePeople().getUserName(), Integer.parseInt(assessmentType), detailType, WaitOperation,
                            assessmentDetailBean.getAssessmentInfo() == null ? "" : assessmentDetailBean.getAssessmentInfo().getSummaryTime(),
                            assessmentDetailBean.getAssessmentInfo() != null ? assessmentDetailBean.getAssessmentInfo().getPlanTime() : "");

                } else {
                    contentView = View.inflate(mContext, R.layout.layout_empty_content, null);
                }

                break;
        }
        // Adding to the container before returning is what makes the page visible; destroyItem
        // undoes it.
        container.addView(contentView);
        return contentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pages backed by a list get their ListView passed to the list-height helper. Any other page
     * posts a MeasureHeightEvent of 90 dp converted to pixels. It must follow instantiateItem for
     * a page with data, because the list fields are only set there.
     */
    public void measureHeight(int position) {
        // The data checks repeat those in instantiateItem, so the choice between resizing and
        // posting matches what the page shows.
        if (position == 0) {
            if (assessmentDetailBean.getKpIndexArmList() != null && assessmentDetailBean.getKpIndexArmList().size() > 0) {
                Util.setListViewHeightBasedOnChildren(mContext, lv_kpi_index);
            } else {
                EventBus.getDefault().post(new MeasureHeightEvent(DensityUtil.dp2px(mContext, 90)));
            }
        } else if (position == 1) {
            if (assessmentDetailBean.getGsIndexArmList() != null && assessmentDetailBean.getGsIndexArmList().size() > 0) {
                Util.setListViewHeightBasedOnChildren(mContext, lv_gs_index);
            } else {
                EventBus.getDefault().post(new MeasureHeightEvent(DensityUtil.dp2px(mContext, 90)));
            }
        } else if (position == 2) {
            // The summary page always reports the fixed 90 dp height, whether it shows the plan
            // link or the empty layout.
            EventBus.getDefault().post(new MeasureHeightEvent(DensityUtil.dp2px(mContext, 90)));
        } else if (position == 3) {
            // Same condition as the evaluation page in instantiateItem, so lv_reward_penalty has
            // been set whenever this branch resizes it after that page was built.
            if ((assessmentDetailBean.getOtherLeaderReviewResultList() != null && assessmentDetailBean.getOtherLeaderReviewResultList().size() > 0) ||
                    assessmentDetailBean.getReviewResultModel() != null && !TextUtils.isEmpty(assessmentDetailBean.getReviewResultModel().getEvaluateDesc())) {
                Util.setListViewHeightBasedOnChildren(mContext, lv_reward_penalty);
            } else {
                EventBus.getDefault().post(new MeasureHeightEvent(DensityUtil.dp2px(mContext, 90)));
            }
        }
    }
}
