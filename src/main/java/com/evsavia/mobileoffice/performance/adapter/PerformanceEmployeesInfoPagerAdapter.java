/*
 * Builds the four pages of a ViewPager that show one employee's review data: KPI rows, GS rows, a
 * summary link and an evaluation form. setData must be called first. It stores the employee bean,
 * the assessment type, the two period strings and two subordinate lists, and its
 * notifyDataSetChanged makes the pager ask for pages, whose count is the given column. Each page
 * is inflated on demand in instantiateItem and falls back to an empty-content layout when its data
 * is missing. On the evaluation page, text typed into the score and comment fields is written into
 * the shared subordinate entry of the shown employee. measureHeight re-measures the list views
 * kept in fields from the last inflation.
 */
package com.evsavia.mobileoffice.performance.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.performance.beans.EvaluationReviewHeadOfficeApprovalBean;
import com.evsavia.mobileoffice.performance.beans.PerformanceEmployeeInfoBean;
import com.evsavia.mobileoffice.sap.view.activity.SapFilesLandscapeReaderActivity;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.widget.ItemListView;

import java.util.List;

/**
 * Leader Review -员工信息
 */
public class PerformanceEmployeesInfoPagerAdapter extends PagerAdapter {
    /**
     * The employee whose data fills every page. It is read each time a page is inflated and again
     * when the summary link is clicked, so setData must supply it before the pager asks for pages.
     */
    private PerformanceEmployeeInfoBean.EmployeeSummaryDetailListBean employeeSummaryDetailListBean;

    /**
     * Used as the context for inflating layouts, showing toasts and starting the file reader
     * activity.
     */
    private Activity mContext;
    /**
     * Page count returned by getCount. It stays 0 until setData runs, so no page is built before
     * then. Only positions 0 to 3 have both a title and a page layout.
     */
    private int column;
    /**
     * Code string that picks the header labels of the KPI and GS pages, and whether the evaluation
     * page shows its score block ("3", "8" or "9"). The KPI and GS pages call equals on it
     * directly, so it must be non-null there.
     */
    private String assessmentType;
    /**
     * Period strings spliced into header labels. For type "3" they form summaryTime + "-" +
     * planTime + "月…". For "6" and "8", planTime prefixes the target label and summaryTime
     * prefixes the achievement label.
     */
    private String summaryTime;
    private String planTime;
    /**
     * The last list views built for pages 0, 1 and 3, kept so measureHeight can re-measure them.
     * Each is set only when its page has rows; otherwise it keeps its earlier value, which may be
     * null.
     */
    private ListView lv_kpi_index;
    private ListView lv_gs_index;
    private ListView lv_performance_leader_review_list;
    /**
     * Entries that edits on the evaluation page are written into, at the shown employee's index.
     * The caller's list object is stored as given, so the caller sees these writes.
     */
    private List<EvaluationReviewHeadOfficeApprovalBean.SubordinateListBean> subordinateListBeans;

    /**
     * Saved values aligned by index with subordinateListBeans. When non-empty, they prefill the
     * evaluation inputs and switch on writing edits back into subordinateListBeans.
     */
    private List<EvaluationReviewHeadOfficeApprovalBean.SubordinateListBean> subordinateListLocalBeans;
    /**
     * Tab titles by page position. They are created in setData, so getPageTitle needs setData to
     * have run.
     */
    private String[] indicatorName;

    /**
     * Only stores the activity; the pager shows nothing until setData supplies the data.
     */
    public PerformanceEmployeesInfoPagerAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    public void setData(int column, PerformanceEmployeeInfoBean.EmployeeSummaryDetailListBean employeeSummaryDetailListBean,
                        String assessmentType, String summaryTime, String planTime, List<EvaluationReviewHeadOfficeApprovalBean.SubordinateListBean> subordinateListBeans,
                        List<EvaluationReviewHeadOfficeApprovalBean.SubordinateListBean> subordinateListLocalBeans) {
        this.column = column;
        this.employeeSummaryDetailListBean = employeeSummaryDetailListBean;
        this.assessmentType = assessmentType;
        this.summaryTime = summaryTime;
        this.planTime = planTime;
        this.subordinateListBeans = subordinateListBeans;
        this.subordinateListLocalBeans = subordinateListLocalBeans;
        indicatorName = new String[]{"KPI指标", "GS指标", "总结", "评价",};
        // Tells the pager that getCount and the data may have changed, so it rebuilds its pages
        // from the new values.
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the array directly, so position must lie within 0 to 3 and setData must have
        // run.
        return indicatorName[position];
    }

    @Override
    public int getCount() {
        return column;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View contentView = null;
        switch (position) {
            case 0:
                // The KPI page needs a non-empty KPI list; a null or empty list gives the
                // empty-content layout instead.
                if (employeeSummaryDetailListBean.getKpIndexArmList() != null && employeeSummaryDetailListBean.getKpIndexArmList().size() > 0) {
                    contentView = View.inflate(mContext, R.layout.layout_performance_kpi, null);
                    lv_kpi_index = (ListView) contentView.findViewById(R.id.lv_kpi_index);
                    View viewHead = LayoutInflater.from(mContext)
                            .inflate(R.layout.layout_performance_kpi_header, null);
                    TextView tv_metric_name = (TextView) viewHead.findViewById(R.id.tv_metric_name);
                    TextView tv_target_describe = (TextView) viewHead.findViewById(R.id.tv_target_describe);
                    TextView tv_manage_describe = (TextView) viewHead.findViewById(R.id.tv_manage_describe);
                    TextView tv_mark = (TextView) viewHead.findViewById(R.id.tv_mark);
                    // Header labels by assessment type. For "3" the metric name keeps the layout's
                    // own text and the mark column is hidden; any type not listed hides the
                    // achievement column. Example for type "3" with summaryTime "1" and planTime
                    // "7": the label reads "KPI1-7月达成描述".
                    if (assessmentType.equals("1")) {
                        tv_metric_name.setText("关键绩效指标名称");
                        tv_manage_describe.setVisibility(View.GONE);
                    } else if (assessmentType.equals("2")) {
                        tv_metric_name.setText("关键绩效指标名称");
                        tv_manage_describe.setVisibility(View.VISIBLE);
                        tv_manage_describe.setText("KPI达成描述");
                    } else if (assessmentType.equals("3")) {
                        tv_manage_describe.setVisibility(View.VISIBLE);
                        tv_manage_describe.setText("KPI" + summaryTime + "-" + planTime + "月达成描述");
                        tv_mark.setVisibility(View.GONE);
                    } else if (assessmentType.equals("6")) {
                        tv_metric_name.setText("关键绩效指标名称");
                        tv_target_describe.setText(planTime + "KPI目标描述");
                        tv_manage_describe.setText(summaryTime + "KPI达成描述");
                        tv_manage_describe.setVisibility(View.VISIBLE);
                    } else if (assessmentType.equals("8")) {
                        tv_manage_describe.setVisibility(View.VISIBLE);
                        tv_target_describe.setText(planTime + "KPI目标描述");
                        tv_manage_describe.setText(summaryTime + "KPI达成描述");
                        tv_mark.setVisibility(View.VISIBLE);
                    } else {
                        tv_manage_describe.setVisibility(View.GONE);
                    }
                    PerformanceKpiAdapter performanceKpiAdapter = new PerformanceKpiAdapter();
                    performanceKpiAdapter.setDatas(mContext, employeeSummaryDetailListBean.getKpIndexArmList(), 1);
                    // The header is added before setAdapter, which older Android ListView versions
                    // require. It then sits at list position 0, above the KPI rows.
                    lv_kpi_index.addHeaderView(viewHead);
                    lv_kpi_index.setAdapter(performanceKpiAdapter);
                    // Measured after the adapter is set, so the helper works on the header and all
                    // rows together.
                    Util.measureListViewHeight(mContext, lv_kpi_index);
                } else {
                    contentView = View.inflate(mContext, R.layout.layout_empty_content, null);
                }
                break;
            case 1:
                // Same pattern as the KPI page, with GS labels. For type "2" the achievement label
                // is a fixed half-year text rather than one built from the periods.
                if (employeeSummaryDetailListBean.getGsIndexArmList() != null && employeeSummaryDetailListBean.getGsIndexArmList().size() > 0) {
                    contentView = View.inflate(mContext, R.layout.layout_performance_gs, null);
                    lv_gs_index = (ListView) contentView.findViewById(R.id.lv_gs_index);

                    View gsHeader = LayoutInflater.from(mContext)
                            .inflate(R.layout.layout_performance_gs_header, null);
                    TextView tv_manage_describe_gs = (TextView) gsHeader.findViewById(R.id.tv_manage_describe);
                    TextView tv_metric_name_gs = (TextView) gsHeader.findViewById(R.id.tv_metric_name);
                    TextView tv_mark_gs = (TextView) gsHeader.findViewById(R.id.tv_mark);
                    TextView tv_target_describe_gs = (TextView) gsHeader.findViewById(R.id.tv_target_describe);
                    // These branches mirror the KPI header and only the words differ. Types "1"
                    // and "2" relabel the metric column, "3" hides the mark column, and unknown
                    // types hide the achievement column.
                    if (assessmentType.equals("1")) {
                        tv_metric_name_gs.setText("指标名称");
                        tv_manage_describe_gs.setVisibility(View.GONE);
                    } else if (assessmentType.equals("2")) {
                        tv_metric_name_gs.setText("指标名称");
                        tv_manage_describe_gs.setVisibility(View.VISIBLE);
                        tv_manage_describe_gs.setText("GS半年达成描述");
                    } else if (assessmentType.equals("3")) {
                        tv_manage_describe_gs.setVisibility(View.VISIBLE);
                        tv_manage_describe_gs.setText("GS" + summaryTime + "-" + planTime + "月达成描述");
                        tv_mark_gs.setVisibility(View.GONE);
                    } else if (assessmentType.equals("6")) {
                        tv_metric_name_gs.setText("指标名称");
                        tv_target_describe_gs.setText(planTime + "GS目标描述");
                        tv_manage_describe_gs.setText(summaryTime + "GS达成描述");
                        tv_manage_describe_gs.setVisibility(View.VISIBLE);
                    } else if (assessmentType.equals("8")) {
                        tv_manage_describe_gs.setVisibility(View.VISIBLE);
                        tv_target_describe_gs.setText(planTime + "GS目标描述");
                        tv_manage_describe_gs.setText(summaryTime + "GS达成描述");
                        tv_mark_gs.setVisibility(View.VISIBLE);
                    } else {
                        tv_manage_describe_gs.setVisibility(View.GONE);
                    }
                    PerformanceGsAdapter performanceGsAdapter = new PerformanceGsAdapter();
                    performanceGsAdapter.setDatas(mContext, employeeSummaryDetailListBean.getGsIndexArmList(), 1);
                    lv_gs_index.addHeaderView(gsHeader);
                    lv_gs_index.setAdapter(performanceGsAdapter);
                    Util.measureListViewHeight(mContext, lv_gs_index);
                } else {
                    contentView = View.inflate(mContext, R.layout.layout_empty_content, null);
                }
                break;
            case 2:
                // The summary page is shown only when a plan address exists. The plan name is
                // shown as given, even when it is empty.
                if (!TextUtils.isEmpty(employeeSummaryDetailListBean.getNextStagePlanAddress())) {
                    contentView = View.inflate(mContext, R.layout.layout_performance_summary, null);
                    TextView tv_next_stage_plan_name = (TextView) contentView.findViewById(R.id.tv_next_stage_plan_name);
                    TextView tv_next_stage_plan_address = (TextView) contentView.findViewById(R.id.tv_next_stage_plan_address);
                    tv_next_stage_plan_name.setText(employeeSummaryDetailListBean.getNextStagePlanName());
                    tv_next_stage_plan_address.setText(employeeSummaryDetailListBean.getNextStagePlanAddress());
                    tv_next_stage_plan_address.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the address from the bean at click time, not the text shown,
                            // so a later change to the bean is what gets opened. An empty address
                            // shows a toast instead.
                            if (!TextUtils.isEmpty(employeeSummaryDetailListBean.getNextStagePlanAddress())) {
                                SapFilesLandscapeReaderActivity.actionStart(mContext, employeeSummaryDetailListBean.getNextStagePlanAddress());
                            } else {
                                ToastUtil.showToast(mContext, "查看地址为空");
                            }
                        }
                    });
                } else {
                    contentView = View.inflate(mContext, R.layout.layout_empty_content, null);
                }
                break;
            case 3:
                // The evaluation page needs at least one other leader's review. Without it, none
                // of the inputs below are created and nothing is written back.
                if (employeeSummaryDetailListBean.getOtherLeaderReviewResultList() != null && employeeSummaryDetailListBean.getOtherLeaderReviewResultList().size() > 0) {
                    contentView = View.inflate(mContext, R.layout.layout_performance_employees_comments, null);
                    lv_performance_leader_review_list = (ItemListView) contentView.findViewById(R.id.lv_performance_leader_review_list);

                    LinearLayout ll_review_score_layout = (LinearLayout) contentView.findViewById(R.id.ll_review_score_layout);
                    EditText et_performance_do_score = (EditText) contentView.findViewById(R.id.et_performance_do_score);
                    EditText et_performance_do_evaluateDesc = (EditText) contentView.findViewById(R.id.et_performance_do_evaluateDesc);
                    EditText et_performance_do_suggestDesc = (EditText) contentView.findViewById(R.id.et_performance_do_suggestDesc);
                    LinearLayout ll_performacne_reviewer_sugguest = (LinearLayout) contentView.findViewById(R.id.ll_performacne_reviewer_sugguest);
                    TextView tv_score_name = (TextView) contentView.findViewById(R.id.tv_score_name);
                    boolean isShowReviewScore;
                    // The score block is shown only for types "3", "8" and "9", and the same flag
                    // goes to OtherLeaderReviewResultAdapter. Unlike on the KPI and GS pages, a
                    // null type is handled here and hides the block.
                    if (assessmentType != null && (assessmentType.equals("3") || assessmentType.equals("8") || assessmentType.equals("9"))) {
                        isShowReviewScore = true;
                        ll_review_score_layout.setVisibility(View.VISIBLE);
                    } else {
                        isShowReviewScore = false;
                        ll_review_score_layout.setVisibility(View.GONE);
                    }

                    // getSubordinatePeople must be non-null here and in the index search below.
                    tv_score_name.setText("您对" + employeeSummaryDetailListBean.getSubordinatePeople().getUserName() + "评价的分数为：");
                    // First prefill comes from the bean's own review result, with empty values
                    // shown as "". The saved local values below, if present, overwrite these.
                    if (employeeSummaryDetailListBean.getReviewResultModel() != null) {
                        et_performance_do_score.setText(TextUtils.isEmpty(employeeSummaryDetailListBean.getReviewResultModel().getTotalScore()) ? "" : employeeSummaryDetailListBean.getReviewResultModel().getTotalScore());
                        et_performance_do_evaluateDesc.setText(TextUtils.isEmpty(employeeSummaryDetailListBean.getReviewResultModel().getEvaluateDesc()) ? "" : employeeSummaryDetailListBean.getReviewResultModel().getEvaluateDesc());
                        et_performance_do_suggestDesc.setText(TextUtils.isEmpty(employeeSummaryDetailListBean.getReviewResultModel().getSuggestDesc()) ? "" : employeeSummaryDetailListBean.getReviewResultModel().getSuggestDesc());
                    }
                    // The position here is the page, always 3. The shown employee's entries in
                    // both subordinate lists sit at his index, found by his employee number.
                    int found = -1;
                    // There is no break, so with duplicate employee numbers the last match wins.
                    // found stays -1 when nothing matches.
                    for (int i = 0; subordinateListBeans != null && i < subordinateListBeans.size(); i++) {
                        if (employeeSummaryDetailListBean.getSubordinatePeople().getEmpNo().equals(subordinateListBeans.get(i).getEmployeeEmpNo())) {
                            found = i;
                        }
                    }
                    // Copied into a final variable because the anonymous watchers below capture
                    // it.
                    final int index = found;
                    // The local list is read at the same index, so it must line up with
                    // subordinateListBeans. The employee must also have been found, since get(-1)
                    // throws IndexOutOfBoundsException.
                    if (subordinateListLocalBeans != null && subordinateListLocalBeans.size() > 0) {
                        et_performance_do_score.setText(subordinateListLocalBeans.get(index).getTotalScore());
                        et_performance_do_evaluateDesc.setText(subordinateListLocalBeans.get(index).getEvaluateDesc());
                        et_performance_do_suggestDesc.setText(subordinateListLocalBeans.get(index).getSuggestDesc());
                        // Read back from the inputs so subordinateListBeans holds what is shown.
                        // This happens before any watcher is attached, so these setText calls
                        // trigger no write-back of their own.
                        subordinateListBeans.get(index).setTotalScore(et_performance_do_score.getText().toString());
                        subordinateListBeans.get(index).setEvaluateDesc(et_performance_do_evaluateDesc.getText().toString());
                        subordinateListBeans.get(index).setSuggestDesc(et_performance_do_suggestDesc.getText().toString());
                    }


                    // Each of the three watchers writes its field into the entry at index both
                    // before and after every change. This happens only while the local list is
                    // non-empty; with an empty local list, edits stay in the EditText.
                    et_performance_do_score.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            if (subordinateListLocalBeans != null && subordinateListLocalBeans.size() > 0) {
                                subordinateListBeans.get(index).setTotalScore(et_performance_do_score.getText().toString());
                            }
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            //对输入的的分数不能大于100的限制
                            if (et_performance_do_score.getText() != null && !"".equals(et_performance_do_score.getText().toString())) {
                                Float score = 0f;
                                try {
                                    score = Float.valueOf(String.valueOf(et_performance_do_score.getText()));
                                } catch (NumberFormatException e) {
                                    // Partial input such as "." or "-" is not a number yet.
                                }
                                if (score > 100) {
                                    // setText runs this watcher again from inside the callback.
                                    // The nested pass sees "100", which needs no clamping or
                                    // cutting.
                                    et_performance_do_score.setText("100");
                                }
                            }
                            String value = s.toString();
                            // Input longer than 9 characters is cut to its first 9; for example
                            // "0.123456789" (11 characters) becomes "0.1234567". The cursor is
                            // then put back at the end, because setText would otherwise leave it
                            // at the start.
                            if (value.length() > 9) {
                                et_performance_do_score.setText(value.substring(0, 9));
                                et_performance_do_score.requestFocus();
                                et_performance_do_score.setSelection(et_performance_do_score.getText().length());
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (subordinateListLocalBeans != null && subordinateListLocalBeans.size() > 0) {
                                // Stores the final text, including a clamped or cut value, since
                                // the setText calls above run this callback again with that value.
                                subordinateListBeans.get(index).setTotalScore(s.toString());
                            }


                        }
                    });
                    et_performance_do_evaluateDesc.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            if (subordinateListLocalBeans != null && subordinateListLocalBeans.size() > 0) {
                                // Captures the text as it was before the change, so the entry is
                                // current even if the after-callback is skipped.
                                subordinateListBeans.get(index).setEvaluateDesc(et_performance_do_evaluateDesc.getText().toString());
                            }

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            String value = s.toString();
                            // Text over 500 characters is cut to its first 500, and the cursor is
                            // moved to the end again.
                            if (value.length() > 500) {
                                et_performance_do_evaluateDesc.setText(value.substring(0, 500));
                                et_performance_do_evaluateDesc.requestFocus();
                                et_performance_do_evaluateDesc.setSelection(et_performance_do_evaluateDesc.getText().length());
                                ToastUtil.showToast(mContext, "请输入字符保持在500字内");
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (subordinateListLocalBeans != null && subordinateListLocalBeans.size() > 0) {
                                subordinateListBeans.get(index).setEvaluateDesc(s.toString());
                            }


                        }
                    });

                    // Same write-back pattern as the score and evaluation watchers, applied to the
                    // suggestion text.
                    et_performance_do_suggestDesc.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            if (subordinateListLocalBeans != null && subordinateListLocalBeans.size() > 0) {
                                subordinateListBeans.get(index).setSuggestDesc(et_performance_do_suggestDesc.getText().toString());
                            }
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            String value = s.toString();
                            // A cut value set here runs all three callbacks again, so
                            // afterTextChanged stores the 500-character text in
                            // subordinateListBeans.
                            if (value.length() > 500) {
                                et_performance_do_suggestDesc.setText(value.substring(0, 500));
                                et_performance_do_suggestDesc.requestFocus();
                                et_performance_do_suggestDesc.setSelection(et_performance_do_suggestDesc.getText().length());
                                ToastUtil.showToast(mContext, "请输入字符保持在500字内");
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (subordinateListLocalBeans != null && subordinateListLocalBeans.size() > 0) {
                                subordinateListBeans.get(index).setSuggestDesc(s.toString());
                            }


                        }
                    });
                    // Receives the reviews together with the employee's name, the score flag from
                    // above and the assessment type.
                    OtherLeaderReviewResultAdapter otherLeaderReviewResultAdapter = new OtherLeaderReviewResultAdapter(mContext, employeeSummaryDetailListBean.getOtherLeaderReviewResultList(), employeeSummaryDetailListBean.getSubordinatePeople().getUserName(), isShowReviewScore, assessmentType);
                    lv_performance_leader_review_list.setAdapter(otherLeaderReviewResultAdapter);
                    TextView tv_comment = (TextView) contentView.findViewById(R.id.tv_comment);
                    // Measured once the adapter is set; measureHeight repeats this later for
                    // position 3.
                    Util.measureListViewHeight(mContext, lv_performance_leader_review_list);
                } else {
                    contentView = View.inflate(mContext, R.layout.layout_empty_content, null);
                }
                break;
        }
        // contentView is set only by the cases for positions 0 to 3.
        container.addView(contentView);
        return contentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned for this page. The list view fields still
        // refer to it afterwards.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    /**
     * 根据页面位置 更新listview界面的高度
     */
    public void measureHeight(int position) {
        // Uses whichever list view that page built most recently. If the page showed the empty
        // layout, the field is null or holds an older list.
        if (position == 0) {
            Util.measureListViewHeight(mContext, lv_kpi_index);
        } else if (position == 1) {
            Util.measureListViewHeight(mContext, lv_gs_index);
        } else if (position == 2) {
            //总结
        } else if (position == 3) {
            Util.measureListViewHeight(mContext, lv_performance_leader_review_list);
        }
    }

    /**
     * Callback shape that receives a whole subordinate list, of the same type as the one this
     * adapter writes scores and texts into.
     */
    public interface OnEmployeesInfoClickListener {
        void setOnEmployeesInfoClickListener(List<EvaluationReviewHeadOfficeApprovalBean.SubordinateListBean> subordinateListBeans);
    }
}
