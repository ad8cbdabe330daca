/*
 * Renders one list row per employee summary on a performance review screen, combining each row's
 * item bean with an optional subordinate review list that is indexed by the same position. getView
 * inflates a row and adds section headers whose labels depend on assessmentType. On every bind it
 * then fills the name, the score, the comment fields and the nested KPI, GS, other-target,
 * real-time assessment, reward and level-limit lists. Edits come from the score keyboard popup,
 * the comment editor actions and the nested other-target adapter's setScoreData callback; each
 * edit is written into the bean lists and followed by notifyDataSetChanged, and callers read the
 * edited subordinate records back through getSubordinateListBeans.
 */
package com.evsavia.mobileoffice.performance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.KeyboardPopupWindow;
import com.evsavia.mobileoffice.performance.beans.AssessmentDetailBean;
import com.evsavia.mobileoffice.performance.beans.EvaluationReviewHeadOfficeApprovalBean;
import com.evsavia.mobileoffice.performance.beans.PerformanceEmployeeInfoBean;
import com.evsavia.mobileoffice.performance.view.activity.PerformanceEmployeeActivity;
import com.evsavia.mobileoffice.sap.view.activity.SapFilesLandscapeReaderActivity;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.widget.ItemListView;

import java.math.BigDecimal;
import java.util.List;

/**
 * Implements EmployeeCoreDataCall so that each nested PerformanceEmployeesOtherTargetScoreAdapter,
 * which is built with its row position and this adapter, can report a changed score back through
 * setScoreData.
 */
public class EmployeesInfoAdapter extends BaseAdapter implements PerformanceEmployeesOtherTargetScoreAdapter.EmployeeCoreDataCall {
    private Context mContext;
    /**
     * This field and the two adapter fields below are replaced on every bind whose list has data,
     * so each one refers only to the adapter of the row bound last.
     */
    private EmployeeRewardAdapter employeeRewardAdapter;
    private RealTimeAssessmentAdapter realTimeAssessmentAdapter;
    /**
     * Kept by reference as passed in, so score edits made here land in the caller's list objects.
     */
    private List<PerformanceEmployeeInfoBean.EmployeeSummaryDetailListBean> mDatas;
    private MaxLevelsAdapter maxLevelsAdapter;
    /**
     * Compared as the strings "1", "2", "3", "6", "8" and "9" to pick header labels and section
     * visibility, and parsed to an int for the KPI and GS adapters, so it must hold digits
     * whenever those lists are non-empty.
     */
    private String assessmentType;
    /**
     * When true, getView hides the reviewer suggestion block on every row.
     */
    private boolean isAttachtment;
    /**
     * summaryTime and planTime are only concatenated into header labels for types 3, 6 and 8, and
     * summaryTime is also handed to the KPI and GS adapters.
     */
    private String summaryTime;
    private String planTime;
    /**
     * Only the values 1 and 5 make the score and comment fields editable; any other value disables
     * them on bind.
     */
    private int WaitOperation;
    /**
     * Parallel to mDatas. When non-null and non-empty, entry i describes the same employee as
     * mDatas entry i, and it takes precedence over the item's review model when the score and
     * comments are displayed.
     */
    private List<EvaluationReviewHeadOfficeApprovalBean.SubordinateListBean> subordinateListBeans;
    /**
     * Shared numeric input popup for the total score; when it is null, tapping the score does
     * nothing.
     */
    private KeyboardPopupWindow keyboardPopupWindow;

    /**
     * Stores each argument as given. The two lists are assigned, not copied, so the activity and
     * this adapter see the same edits.
     */
    public EmployeesInfoAdapter(PerformanceEmployeeActivity mContext, List<PerformanceEmployeeInfoBean.EmployeeSummaryDetailListBean> datas, List<EvaluationReviewHeadOfficeApprovalBean.SubordinateListBean> subordinateListBeans , String assessmentType, boolean isAttachtment, String summaryTime, String planTime, int WaitOperation, KeyboardPopupWindow mKeyboardPopupWindow) {
        this.mContext = mContext;
        mDatas = datas;
        this.subordinateListBeans = subordinateListBeans;
        this.assessmentType = assessmentType;
        this.isAttachtment= isAttachtment;
        this.summaryTime = summaryTime;
        this.planTime = planTime;
        this.WaitOperation = WaitOperation;
        this.keyboardPopupWindow = mKeyboardPopupWindow;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // The ListView only asks for positions from 0 up to getCount() minus one, which are valid
        // indexes into mDatas.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and are not stable across data
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Captured as final so the click and editor listeners created below refer to this row's
        // bean.
        final PerformanceEmployeeInfoBean.EmployeeSummaryDetailListBean itemBean = mDatas.get(position);
        ViewHolder holder;
        // Everything inside this block runs only when a row view is inflated. A recycled view that
        // lacks a header the item needs is inflated afresh. Headers therefore belong to the item
        // that first filled this view, while the code after the block runs on every bind.
        if (convertView == null || lacksHeader((ViewHolder) convertView.getTag(), itemBean)) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_perfomance_employee, parent, false);
            // Each child view is looked up once per inflation and cached on the holder, so later
            // binds of a recycled view skip findViewById.
            holder.tv_user_name = convertView.findViewById(R.id.tv_user_name);
            holder.tv_user_position = convertView.findViewById(R.id.tv_user_position);

            holder.ll_employee_detail_top = convertView.findViewById(R.id.ll_employee_detail_top);
            holder.ll_employee_detail_info = convertView.findViewById(R.id.ll_employee_detail_info);

            holder.tv_performance_do_score = convertView.findViewById(R.id.tv_performance_do_score);
            holder.et_performance_do_evaluateDesc = convertView.findViewById(R.id.et_performance_do_evaluateDesc);
            holder.et_performance_do_suggestDesc = convertView.findViewById(R.id.et_performance_do_suggestDesc);
            holder.ll_review_score_layout = convertView.findViewById(R.id.ll_review_score_layout);
            holder.lv_kpi_index = convertView.findViewById(R.id.lv_kpi_index);
            holder.lv_gs_index = convertView.findViewById(R.id.lv_gs_index);
            holder.tv_socre_desc = convertView.findViewById(R.id.tv_socre_desc);
            holder.tv_to_look = convertView.findViewById(R.id.tv_to_look);
            holder.lv_other_target = convertView.findViewById(R.id.lv_other_target);
            holder.ll_performacne_reviewer_sugguest = convertView.findViewById(R.id.ll_performacne_reviewer_sugguest);
            holder.tv_score_name = convertView.findViewById(R.id.tv_score_name);
            holder.tv_other_target_total = convertView.findViewById(R.id.tv_other_target_total);
            holder.tv_employee_performance_total = convertView.findViewById(R.id.tv_employee_performance_total);
            holder.tv_next_stage_plan_address = convertView.findViewById(R.id.tv_next_stage_plan_address);
            holder.ll_kpi_gs_list = convertView.findViewById(R.id.ll_kpi_gs_list);
            holder.ll_next_stage_plan = convertView.findViewById(R.id.ll_next_stage_plan);
            holder.ll_other_target = convertView.findViewById(R.id.ll_other_target);
            holder.ll_realtime_assessment = convertView.findViewById(R.id.ll_realtime_assessment);
            holder.ll_rewards_punishments = convertView.findViewById(R.id.ll_rewards_punishments);
            holder.ll_level_limit = convertView.findViewById(R.id.ll_level_limit);
            holder.lv_realtime_assessment = convertView.findViewById(R.id.lv_realtime_assessment);
            holder.lv_rewards_punishments = convertView.findViewById(R.id.lv_rewards_punishments);
            holder.lv_level_limit = convertView.findViewById(R.id.lv_level_limit);

            // The header is added whenever the list is non-null, even when it is empty; the bind
            // step below then keeps the list visible with a null adapter, so only the header
            // shows.
            if (itemBean.getKpIndexArmList() != null) {
                View KpiheaderView = LayoutInflater.from(mContext).inflate(R.layout.layout_performance_kpi_header, null);
                TextView tv_metric_name = KpiheaderView.findViewById(R.id.tv_metric_name);
                TextView tv_mark = KpiheaderView.findViewById(R.id.tv_mark);
                // The mark column starts hidden for every type. Only the GS header for type 8
                // turns its own mark column back on.
                tv_mark.setVisibility(View.GONE);
                if (assessmentType != null && assessmentType.equals("9")) {
                    // type 9 keeps the header as inflated
                } else if (assessmentType.equals("1")) {
                    tv_metric_name.setText("关键绩效指标名称");
                    TextView tv_manage_describe_kpi = KpiheaderView.findViewById(R.id.tv_manage_describe);
                    tv_manage_describe_kpi.setVisibility(View.GONE);
                } else if (assessmentType.equals("2")) {
                    tv_metric_name.setText("关键绩效指标名称");
                    TextView tv_manage_describe_kpi = KpiheaderView.findViewById(R.id.tv_manage_describe);
                    tv_manage_describe_kpi.setVisibility(View.VISIBLE);
                    tv_manage_describe_kpi.setText("KPI半年达成描述");
                } else if (assessmentType.equals("3")) {
                    tv_metric_name.setText("关键绩效指标名称");
                    TextView tv_manage_describe_gs = KpiheaderView.findViewById(R.id.tv_manage_describe);
                    tv_manage_describe_gs.setVisibility(View.VISIBLE);
                    // The label joins the two periods, for example summaryTime "1" and planTime
                    // "6" produce KPI1-6 followed by the fixed suffix.
                    tv_manage_describe_gs.setText("KPI" + summaryTime + "-" + planTime + "月达成描述");
                    tv_mark.setVisibility(View.GONE);
                } else if (assessmentType.equals("6")) {
                    tv_metric_name.setText("关键绩效指标名称");
                    TextView tv_target_describe_kpi = KpiheaderView.findViewById(R.id.tv_target_describe);
                    TextView tv_manage_describe_kpi = KpiheaderView.findViewById(R.id.tv_manage_describe);
                    // For types 6 and 8, planTime labels the target column and summaryTime labels
                    // the achievement column.
                    tv_target_describe_kpi.setText(planTime + "KPI目标描述");
                    tv_manage_describe_kpi.setText(summaryTime + "KPI达成描述");
                    tv_manage_describe_kpi.setVisibility(View.VISIBLE);
                } else if (assessmentType.equals("8")) {
                    TextView tv_target_describe_kpi = KpiheaderView.findViewById(R.id.tv_target_describe);
                    TextView tv_manage_describe_kpi = KpiheaderView.findViewById(R.id.tv_manage_describe);
                    tv_metric_name.setText("关键绩效指标名称");
                    tv_manage_describe_kpi.setVisibility(View.VISIBLE);
                    tv_target_describe_kpi.setText(planTime + "KPI目标描述");
                    tv_manage_describe_kpi.setText(summaryTime + "KPI达成描述");
                    tv_mark.setVisibility(View.GONE);
                } else {
                    TextView tv_manage_describe_kpi = KpiheaderView.findViewById(R.id.tv_manage_describe);
                    tv_manage_describe_kpi.setVisibility(View.GONE);
                }
                // Headers are added here, before any setAdapter call in the bind step, which older
                // Android versions require for ListView headers.
                holder.lv_kpi_index.addHeaderView(KpiheaderView);
            } else {
                // Hidden for now; the bind step recomputes this visibility from the same null test
                // on every bind.
                holder.lv_kpi_index.setVisibility(View.GONE);
            }
            // Follows the KPI header rules, except that type 3 also relabels the target column and
            // type 8 shows the mark column.
            if (itemBean.getGsIndexArmList() != null) {
                View GsheaderView = LayoutInflater.from(mContext).inflate(R.layout.layout_performance_gs_header, null);
                TextView tv_metric_name = GsheaderView.findViewById(R.id.tv_metric_name);
                TextView tv_target_describe_gs = GsheaderView.findViewById(R.id.tv_target_describe);
                TextView tv_manage_describe_gs = GsheaderView.findViewById(R.id.tv_manage_describe);
                TextView tv_mark = GsheaderView.findViewById(R.id.tv_mark);
                tv_mark.setVisibility(View.GONE);
                if (assessmentType != null && assessmentType.equals("9")) {
                    // type 9 keeps the header as inflated
                } else if (assessmentType.equals("1")) {
                    tv_metric_name.setText("指标名称");
                    tv_manage_describe_gs.setVisibility(View.GONE);
                } else if (assessmentType.equals("2")) {
                    tv_metric_name.setText("指标名称");
                    tv_manage_describe_gs.setVisibility(View.VISIBLE);
                    tv_manage_describe_gs.setText("GS半年达成描述");
                } else if (assessmentType.equals("3")) {
                    tv_metric_name.setText("关键绩效指标名称");
                    tv_target_describe_gs.setText("GS目标描述");
                    tv_manage_describe_gs.setVisibility(View.VISIBLE);
                    tv_manage_describe_gs.setText("GS" + summaryTime + "-" + planTime + "月达成描述");
                    tv_mark.setVisibility(View.GONE);
                } else if (assessmentType.equals("6")) {
                    tv_metric_name.setText("指标名称");
                    tv_target_describe_gs.setText(planTime + "GS目标描述");
                    tv_manage_describe_gs.setText(summaryTime + "GS达成描述");
                    tv_manage_describe_gs.setVisibility(View.VISIBLE);
                } else if (assessmentType.equals("8")) {
                    tv_metric_name.setText("关键绩效指标名称");
                    tv_manage_describe_gs.setVisibility(View.VISIBLE);
                    tv_target_describe_gs.setText(planTime + "GS目标描述");
                    tv_manage_describe_gs.setText(summaryTime + "GS达成描述");
                    // Of all the header branches, only this one makes the mark column visible.
                    tv_mark.setVisibility(View.VISIBLE);
                } else {
                    tv_manage_describe_gs.setVisibility(View.GONE);
                }
                holder.lv_gs_index.addHeaderView(GsheaderView);
            } else {
                holder.lv_gs_index.setVisibility(View.GONE);
            }

            // The other-target header depends only on the flag, not on whether the model's list
            // has entries.
            if (itemBean.isHaveOtherTargetData()) {
                View otherTargetHeaderView = LayoutInflater.from(mContext).inflate(R.layout.layout_performance_othertarget_header, null);
                holder.lv_other_target.addHeaderView(otherTargetHeaderView);
            } else {
                holder.ll_other_target.setVisibility(View.GONE);
            }

            // The header is added only for a non-empty list, which matches the test in
            // lacksHeader, so a recycled view is reused only when it already carries this header.
            if (itemBean.getRealTimeAssessmentList() != null && itemBean.getRealTimeAssessmentList().size() > 0) {
                View realtime_assessmentHeader = LayoutInflater.from(mContext).inflate(R.layout.layout_performance_realtime_assessment, null);
                realtime_assessmentHeader.setBackgroundColor(mContext.getResources().getColor(R.color.performance_dceefc));
                holder.lv_realtime_assessment.addHeaderView(realtime_assessmentHeader);
            } else {
                holder.ll_realtime_assessment.setVisibility(View.GONE);
                holder.lv_realtime_assessment.setVisibility(View.GONE);
            }

            if (itemBean.getEmployeeRewardList() != null && itemBean.getEmployeeRewardList().size() > 0) {
                View employeeRewardHeader = LayoutInflater.from(mContext).inflate(R.layout.layout_performance_employee_reward, null);
                employeeRewardHeader.setBackgroundColor(mContext.getResources().getColor(R.color.performance_dceefc));
                holder.lv_rewards_punishments.addHeaderView(employeeRewardHeader);
            } else {
                holder.ll_rewards_punishments.setVisibility(View.GONE);
                holder.lv_rewards_punishments.setVisibility(View.GONE);
            }

            if (itemBean.getMaxLevels() != null && itemBean.getMaxLevels().size() > 0) {
                View levelLimitHeader = LayoutInflater.from(mContext).inflate(R.layout.layout_performance_max_levels, null);
                holder.lv_level_limit.addHeaderView(levelLimitHeader);
                levelLimitHeader.setBackgroundColor(mContext.getResources().getColor(R.color.performance_dceefc));
            } else {
                // The bind step at the end of getView sets both level-limit views again, so these
                // values last only until then.
                holder.ll_level_limit.setVisibility(View.VISIBLE);
                holder.lv_level_limit.setVisibility(View.GONE);
            }

            // This nested list gets no header, so it is looked up after the header work and is not
            // checked in lacksHeader.
            holder.lv_performance_leader_review_list = convertView.findViewById(R.id.lv_performance_leader_review_list);

            // The tag keeps the holder with the view so that lacksHeader and the reuse branch can
            // read it back.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Everything from here runs on every bind, so each value is rewritten for the current
        // item. This needs getSubordinatePeople to be non-null.
        holder.tv_score_name.setText("您对" + itemBean.getSubordinatePeople().getUserName() + "评价的分数为：");

            // When the subordinate list has entries, it supplies the score and both comments. It
            // is read at index position directly, so this path needs an entry for every row in
            // mDatas.
            if (subordinateListBeans != null && subordinateListBeans.size() > 0){
                holder.tv_performance_do_score.setText(subordinateListBeans.get(position).getTotalScore());
                holder.et_performance_do_evaluateDesc.setText(subordinateListBeans.get(position).getEvaluateDesc());
                holder.et_performance_do_suggestDesc.setText(subordinateListBeans.get(position).getSuggestDesc());
            }else {
                // Fallback to the item's own review result; when that model is null, none of the
                // three views is set on this bind.
                if (itemBean.getReviewResultModel() != null ) {
                    // TextUtils.isEmpty turns both null and an empty score into an empty label.
                    holder.tv_performance_do_score.setText(TextUtils.isEmpty(itemBean.getReviewResultModel().getTotalScore()) ? "" : itemBean.getReviewResultModel().getTotalScore());
                    holder.et_performance_do_evaluateDesc.setText(TextUtils.isEmpty(itemBean.getReviewResultModel().getEvaluateDesc()) ? "" : itemBean.getReviewResultModel().getEvaluateDesc());
                    holder.et_performance_do_suggestDesc.setText(TextUtils.isEmpty(itemBean.getReviewResultModel().getSuggestDesc()) ? "" : itemBean.getReviewResultModel().getSuggestDesc());
                }
            }

            if (WaitOperation == 1 || WaitOperation == 5) {
                // The listener is replaced on every bind, so the closure always uses the position
                // and holder of the item currently shown.
                holder.tv_performance_do_score.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (keyboardPopupWindow != null)
                            keyboardPopupWindow.setTextViewPopupWindow(holder.tv_performance_do_score, new KeyboardPopupWindow.OnActionDownClickListener() {
                                @Override
                                public void setConfirmText(String socre) {
                                    // Accepts values greater than 0 and up to 100. For example
                                    // "85.5" is stored as is, while "0" or "120" goes to the else
                                    // branch and becomes "0".
                                    if (!TextUtils.isEmpty(socre) && socre.length() > 0 && Float.valueOf(socre) > 0 && Float.valueOf(socre) <= 100) {
                                        // mDatas and subordinateListBeans are indexed by the same
                                        // position. A confirmed score is written to both, when the
                                        // subordinate row exists, so that the displayed total and
                                        // the returned list agree.
                                        mDatas.get(position).getReviewResultModel().setTotalScore(socre);
                                        if (subordinateListBeans != null && position < subordinateListBeans.size()) subordinateListBeans.get(position).setTotalScore(socre);
                                    } else {
                                        // Input outside the range is replaced by "0" in both lists
                                        // and on screen, and a toast is shown.
                                        mDatas.get(position).getReviewResultModel().setTotalScore("0");
                                        if (subordinateListBeans != null && position < subordinateListBeans.size()) subordinateListBeans.get(position).setTotalScore("0");
                                        holder.tv_performance_do_score.setText("0");
                                        ToastUtil.showToast(mContext, "输入数值不合法！");
                                    }
                                    // Redraws the rows so the overall total, which is computed at
                                    // bind from the review model's total score, picks up the new
                                    // value.
                                    notifyDataSetChanged();
                                }
                            });
                    }
                });

                // The text is saved only when the keyboard sends the unspecified or done action;
                // typing without that action leaves the stored comment unchanged.
                holder.et_performance_do_evaluateDesc.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                        if (i == EditorInfo.IME_ACTION_UNSPECIFIED || i == EditorInfo.IME_ACTION_DONE) {
                            String socre = holder.et_performance_do_evaluateDesc.getText().toString();
                            // Text over 500 characters is cut to its first 500, the cursor moves
                            // to the end and a toast is shown. This branch does not store the
                            // text, so a second action is needed to save the shortened version.
                            if (!TextUtils.isEmpty(socre) && socre.length() > 500) {
                                holder.et_performance_do_evaluateDesc.setText(socre.substring(0, 500));
                                holder.et_performance_do_evaluateDesc.requestFocus();
                                holder.et_performance_do_evaluateDesc.setSelection(holder.et_performance_do_evaluateDesc.getText().length());
                                ToastUtil.showToast(mContext, "请输入字符保持在500字内");
                            } else if (subordinateListBeans != null && position < subordinateListBeans.size()) {
                                // Only the subordinate list is updated, with trimmed text; the
                                // item's review model keeps its earlier comment.
                                subordinateListBeans.get(position).setEvaluateDesc(holder.et_performance_do_evaluateDesc.getText().toString().trim());
                            }
                        }
                        // Returning false leaves the action unconsumed, so the keyboard's default
                        // handling still runs.
                        return false;
                    }
                });

                // Same rules as the evaluation comment: 500 characters at most, saved trimmed into
                // the subordinate list on the unspecified or done action.
                holder.et_performance_do_suggestDesc.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                        if (i == EditorInfo.IME_ACTION_UNSPECIFIED || i == EditorInfo.IME_ACTION_DONE) {
                            String socre = holder.et_performance_do_suggestDesc.getText().toString();
                            if (!TextUtils.isEmpty(socre) && socre.length() > 500) {
                                holder.et_performance_do_suggestDesc.setText(socre.substring(0, 500));
                                holder.et_performance_do_suggestDesc.requestFocus();
                                holder.et_performance_do_suggestDesc.setSelection(holder.et_performance_do_suggestDesc.getText().length());
                                ToastUtil.showToast(mContext, "请输入字符保持在500字内");
                            } else if (subordinateListBeans != null && position < subordinateListBeans.size()) {
                                subordinateListBeans.get(position).setSuggestDesc(holder.et_performance_do_suggestDesc.getText().toString().trim());
                            }
                        }
                        return false;
                    }
                });
            } else {
                // Modes other than 1 and 5 are read-only: the score cannot be tapped and both
                // comment fields are disabled.
                holder.tv_performance_do_score.setClickable(false);
                holder.et_performance_do_evaluateDesc.setEnabled(false);
                holder.et_performance_do_suggestDesc.setEnabled(false);
            }

            // Toggles the detail section. The expanded state lives on the view, not in the item
            // bean, so a recycled view keeps whatever state it had.
            holder.ll_employee_detail_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.ll_employee_detail_info.getVisibility() == View.VISIBLE) {
                        holder.ll_employee_detail_info.setVisibility(View.GONE);
                    } else {
                        holder.ll_employee_detail_info.setVisibility(View.VISIBLE);
                    }
                }
            });

        boolean isShowReviewScore;
        // Types 3, 8 and 9 show the review score block, and the same flag is passed to the
        // other-leader review adapter.
        if (assessmentType != null && (assessmentType.equals("3") || assessmentType.equals("8") || assessmentType.equals("9"))) {
            isShowReviewScore = true;
            holder.ll_review_score_layout.setVisibility(View.VISIBLE);
        } else {
            isShowReviewScore = false;
            holder.ll_review_score_layout.setVisibility(View.GONE);
        }

        if (isAttachtment) {
            holder.ll_performacne_reviewer_sugguest.setVisibility(View.GONE);
        } else {
            holder.ll_performacne_reviewer_sugguest.setVisibility(View.VISIBLE);
        }

        // The same three types label the person as the one under review; all other types use the
        // employee label.
        if (assessmentType.equals("3") || assessmentType.equals("8") || assessmentType.equals("9")) {
            holder.tv_user_name.setText("被审核人：" + itemBean.getSubordinatePeople().getUserName());
        } else {
            holder.tv_user_name.setText("员工：" + itemBean.getSubordinatePeople().getUserName());
        }


        holder.tv_user_position.setText("岗位：" + itemBean.getSubordinatePeople().getPrinName());

        // Type 9 hides the whole KPI and GS container regardless of the list contents.
        if (assessmentType.equals("9")) {
            holder.ll_kpi_gs_list.setVisibility(View.GONE);
        }

        // A new adapter is built on every bind. An empty list gets a null adapter, while
        // visibility below depends only on the list being non-null.
        if (itemBean.getKpIndexArmList() != null && itemBean.getKpIndexArmList().size() > 0) {
            PerformanceKpiAdapter kpiAdapter = new PerformanceKpiAdapter();
            // assessmentType is parsed here, for example "3" becomes 3, so a non-numeric type
            // fails at this point.
            kpiAdapter.setDatas(mContext, itemBean.getKpIndexArmList(), true, Integer.valueOf(assessmentType), summaryTime);
            holder.lv_kpi_index.setAdapter(kpiAdapter);
        } else {
            holder.lv_kpi_index.setAdapter(null);
        }
        holder.lv_kpi_index.setVisibility(itemBean.getKpIndexArmList() != null ? View.VISIBLE : View.GONE);

        if (itemBean.getGsIndexArmList() != null && itemBean.getGsIndexArmList().size() > 0) {
            PerformanceGsAdapter gsAdapter = new PerformanceGsAdapter();
            gsAdapter.setDatas(mContext, itemBean.getGsIndexArmList(), true, Integer.parseInt(assessmentType), summaryTime);
            holder.lv_gs_index.setAdapter(gsAdapter);
        } else {
            holder.lv_gs_index.setAdapter(null);
        }
        holder.lv_gs_index.setVisibility(itemBean.getGsIndexArmList() != null ? View.VISIBLE : View.GONE);

        // The adapter is set only when the list exists; otherwise the view keeps what an earlier
        // bind set on it.
        if (itemBean.getOtherLeaderReviewResultList() != null) {
            OtherLeaderReviewResultAdapter otherLeaderReviewResultAdapter = new OtherLeaderReviewResultAdapter(mContext, itemBean.getOtherLeaderReviewResultList(), itemBean.getSubordinatePeople().getUserName(), isShowReviewScore, assessmentType);
            holder.lv_performance_leader_review_list.setAdapter(otherLeaderReviewResultAdapter);
        }

        // The other-target section is shown only for rows with other-target data and filled only
        // when all four conditions hold. Otherwise its list and totals are cleared.
        holder.ll_other_target.setVisibility(itemBean.isHaveOtherTargetData() ? View.VISIBLE : View.GONE);
        if (itemBean.isHaveOtherTargetData() && itemBean.getOtherTargetModel() != null && itemBean.getOtherTargetModel().getOtherTargetArmList() != null && itemBean.getOtherTargetModel().getOtherTargetArmList().size() > 0) {
            // The document name is shown as the score description, and the look link opens its
            // path in the reader activity.
            holder.tv_socre_desc.setText(itemBean.getOtherTargetModel().getDocName());
            holder.tv_to_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty document path shows a toast instead of opening the reader.
                    if (!TextUtils.isEmpty(itemBean.getOtherTargetModel().getDocPath())) {
                        SapFilesLandscapeReaderActivity.actionStart(mContext, itemBean.getOtherTargetModel().getDocPath());
                    } else {
                        ToastUtil.showToast(mContext, "打分说明文档地址不存在！");
                    }
                }
            });
            // The nested adapter receives this row's position and passes it back as upPosition
            // when it calls setScoreData.
            PerformanceEmployeesOtherTargetScoreAdapter performanceOtherTargetScoreAdapter = new PerformanceEmployeesOtherTargetScoreAdapter(position, this);
            // The subordinate's other-target list is handed over only when the subordinate record
            // and its list both exist; otherwise the nested adapter gets null.
            if (subordinateListBeans != null && position < subordinateListBeans.size() && subordinateListBeans.get(position) != null && subordinateListBeans.get(position).getOtherTargetList() != null) {
                performanceOtherTargetScoreAdapter.setDatas(mContext, itemBean.getOtherTargetModel().getOtherTargetArmList(), WaitOperation, subordinateListBeans.get(position).getOtherTargetList(), keyboardPopupWindow);
            } else {
                performanceOtherTargetScoreAdapter.setDatas(mContext, itemBean.getOtherTargetModel().getOtherTargetArmList(), WaitOperation, null, keyboardPopupWindow);
            }
            holder.lv_other_target.setAdapter(performanceOtherTargetScoreAdapter);
            // The label holds the weighted formula from setOtherTargetTotalScore, which also
            // stores "0" as the score of any item that has none.
            holder.tv_other_target_total.setText("其他指标总分：" + setOtherTargetTotalScore(itemBean.getOtherTargetModel().getOtherTargetArmList()));
            // Parsing the total score or reading a null review model can throw here; any exception
            // replaces the total with an error label.
            try {
                if (TextUtils.isEmpty(itemBean.getReviewResultModel().getTotalScore())) {
                    // An empty KPI and GS total counts as 0, so the overall total then comes only
                    // from the weighted other-target part.
                    holder.tv_employee_performance_total.setText("考核总分" + setPerformanceTotalScore(0f, itemBean.getOtherTargetModel().getOtherTargetArmList(), itemBean.getOtherTargetModel().getKpiAndGsNum(), itemBean.getOtherTargetModel().getOtherNum()));
                } else {
                    holder.tv_employee_performance_total.setText("考核总分" + setPerformanceTotalScore(Float.valueOf(itemBean.getReviewResultModel().getTotalScore()), itemBean.getOtherTargetModel().getOtherTargetArmList(), itemBean.getOtherTargetModel().getKpiAndGsNum(), itemBean.getOtherTargetModel().getOtherNum()));
                }

            } catch (Exception e) {
                holder.tv_employee_performance_total.setText("考核总分计算有误");
            }
        } else {
            // Rows without other-target data clear the nested list and both totals, so a recycled
            // view shows none of the previous item's values.
            holder.lv_other_target.setAdapter(null);
            holder.tv_other_target_total.setText("");
            holder.tv_employee_performance_total.setText("");
        }

        if (itemBean.getRealTimeAssessmentList() != null && itemBean.getRealTimeAssessmentList().size() > 0) {
            // A fresh adapter is created on every bind, so each nested list reflects only this
            // item's records.
            realTimeAssessmentAdapter = new RealTimeAssessmentAdapter();
            realTimeAssessmentAdapter.setDatas(mContext, itemBean.getRealTimeAssessmentList());
            holder.lv_realtime_assessment.setAdapter(realTimeAssessmentAdapter);
            holder.ll_realtime_assessment.setVisibility(View.VISIBLE);
            holder.lv_realtime_assessment.setVisibility(View.VISIBLE);
        } else {
            holder.ll_realtime_assessment.setVisibility(View.GONE);
            holder.lv_realtime_assessment.setVisibility(View.GONE);
        }

        // Like the real-time block, both the container and the list are shown or hidden together
        // from the same non-empty test.
        if (itemBean.getEmployeeRewardList() != null && itemBean.getEmployeeRewardList().size() > 0) {
            employeeRewardAdapter = new EmployeeRewardAdapter();
            employeeRewardAdapter.setDatas(mContext, itemBean.getEmployeeRewardList());
            holder.lv_rewards_punishments.setAdapter(employeeRewardAdapter);
            holder.ll_rewards_punishments.setVisibility(View.VISIBLE);
            holder.lv_rewards_punishments.setVisibility(View.VISIBLE);
        } else {
            holder.ll_rewards_punishments.setVisibility(View.GONE);
            holder.lv_rewards_punishments.setVisibility(View.GONE);
        }

        // This bind step overrides the visibility set during inflation, so the level-limit section
        // appears only for a non-empty list.
        if (itemBean.getMaxLevels() != null && itemBean.getMaxLevels().size() > 0) {
            maxLevelsAdapter = new MaxLevelsAdapter();
            maxLevelsAdapter.setDatas(mContext, itemBean.getMaxLevels());
            holder.lv_level_limit.setAdapter(maxLevelsAdapter);
            holder.ll_level_limit.setVisibility(View.VISIBLE);
            holder.lv_level_limit.setVisibility(View.VISIBLE);
        } else {
            holder.ll_level_limit.setVisibility(View.GONE);
            holder.lv_level_limit.setVisibility(View.GONE);
        }

        // The plan name is shown, but the row is hidden whenever the plan address is empty.
        holder.tv_next_stage_plan_address.setText(itemBean.getNextStagePlanName());
        if (TextUtils.isEmpty(itemBean.getNextStagePlanAddress())) {
            holder.ll_next_stage_plan.setVisibility(View.GONE);
        } else {
            holder.ll_next_stage_plan.setVisibility(View.VISIBLE);
        }

        holder.tv_next_stage_plan_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the plan address in the reader activity; when the address is empty the row
                // is hidden, so it cannot be tapped.
                SapFilesLandscapeReaderActivity.actionStart(mContext, itemBean.getNextStagePlanAddress());
            }
        });

        return convertView;
    }

    /**
     * Returns true when the item needs a section header that the recycled view lacks; each test
     * mirrors the inflation test for that section. A view carrying extra headers is still reused,
     * because the bind step hides every section whose data is absent.
     */
    private boolean lacksHeader(ViewHolder holder, PerformanceEmployeeInfoBean.EmployeeSummaryDetailListBean itemBean) {
        return (itemBean.getKpIndexArmList() != null && holder.lv_kpi_index.getHeaderViewsCount() == 0)
                || (itemBean.getGsIndexArmList() != null && holder.lv_gs_index.getHeaderViewsCount() == 0)
                || (itemBean.isHaveOtherTargetData() && holder.lv_other_target.getHeaderViewsCount() == 0)
                || (itemBean.getRealTimeAssessmentList() != null && itemBean.getRealTimeAssessmentList().size() > 0 && holder.lv_realtime_assessment.getHeaderViewsCount() == 0)
                || (itemBean.getEmployeeRewardList() != null && itemBean.getEmployeeRewardList().size() > 0 && holder.lv_rewards_punishments.getHeaderViewsCount() == 0)
                || (itemBean.getMaxLevels() != null && itemBean.getMaxLevels().size() > 0 && holder.lv_level_limit.getHeaderViewsCount() == 0);
    }

    @Override
    public void setScoreData(int upPosition, int position, String score) {
        mDatas.get(upPosition).getOtherTargetModel().getOtherTargetArmList().get(position).setScore(score);
        // The mirror is updated only when the subordinate record and its other-target list exist,
        // and it is indexed by the same position as the bean list.
        if (subordinateListBeans != null && upPosition < subordinateListBeans.size() && subordinateListBeans.get(upPosition) != null && subordinateListBeans.get(upPosition).getOtherTargetList() != null) {
            subordinateListBeans.get(upPosition).getOtherTargetList().get(position).setScore(score);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the same list instance this adapter edits, so it carries every confirmed score and
     * comment.
     */
    public List<EvaluationReviewHeadOfficeApprovalBean.SubordinateListBean> getSubordinateListBeans() {
        return subordinateListBeans;
    }

    /**
     * Builds a formula string and sums score times weight over 100 for each item with a score.
     * Items without a score are set to "0" and left out. For example, scores 80 and 90 with
     * weights 60 and 40 give 48 + 36, shown as the two terms followed by =84.0.
     */
    private StringBuffer setOtherTargetTotalScore(List<AssessmentDetailBean.OtherTargetModel.OtherTargetArmListBean> otherTargetListBeans) {
        StringBuffer score = new StringBuffer();
        float otherTargetScore = 0;
        if (otherTargetListBeans != null) {
            for (int i = 0; i < otherTargetListBeans.size(); i++) {
                if (otherTargetListBeans.get(i).getScore() != null && !otherTargetListBeans.get(i).getScore().equals("")) {
                    score.append("(");
                    score.append(otherTargetListBeans.get(i).getScore());
                    score.append("*");
                    score.append(otherTargetListBeans.get(i).getIndexWeight());
                    score.append("%) + ");
                    // Both the weight and the score are parsed as floats, so a non-numeric value
                    // throws to the caller, whose try block only covers the overall total.
                    otherTargetScore += Float.valueOf(otherTargetListBeans.get(i).getIndexWeight()) * Float.valueOf(otherTargetListBeans.get(i).getScore()) / 100;
                } else {
                    otherTargetListBeans.get(i).setScore("0");
                }
            }
            Log.i("totalScore-gs", otherTargetScore + "");
        }
        // The float sum is rounded half up to two decimals before display.
        double otherTargetTotalScore = BigDecimal.valueOf(otherTargetScore).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        Log.i("otherTarget_totalScore", otherTargetTotalScore + "");
        StringBuffer str = new StringBuffer();
        // The buffer is longer than 2 only if at least one term was appended; with no scored items
        // an empty buffer is returned, so only the label prefix shows.
        if (score.length() > 2) {
            // drop the trailing "+" before appending the result
            str = score.deleteCharAt(score.length() - 2).append("=").append(otherTargetTotalScore);
        }
        return str;
    }

    /**
     * Combines the KPI and GS total and the other-target sum by their weights, each over 100. For
     * example, 90 at weight 70 and 84.0 at weight 30 give 63.0 + 25.2, rounded to 88.2, shown as
     * (90.0*70%) + (84.0*30%) = 88.2.
     */
    private StringBuffer setPerformanceTotalScore(float kpiAndGsTotalScore, List<AssessmentDetailBean.OtherTargetModel.OtherTargetArmListBean> otherTargetListBeans, int kpiAndGsTotalWeight, int otherTargetTotalWeight) {
        double otherTargetTotalScore = 0;
        StringBuffer performanceScore = new StringBuffer();
        double totalScores = 0;
        try {
            if (otherTargetListBeans != null) {
                for (int i = 0; i < otherTargetListBeans.size(); i++) {
                    if (!TextUtils.isEmpty(otherTargetListBeans.get(i).getScore())) {
                        otherTargetTotalScore += Float.valueOf(otherTargetListBeans.get(i).getIndexWeight()) * Float.valueOf(otherTargetListBeans.get(i).getScore()) / 100;
                    } else {
                        // Like the other total, this marks unscored items as "0" on the bean
                        // itself, so they are stored as zero after a bind.
                        otherTargetListBeans.get(i).setScore("0");
                    }
                }
            }
            otherTargetTotalScore = BigDecimal.valueOf(otherTargetTotalScore).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            // The int weights multiply the scores before dividing by 100, so the weights are
            // percentages that are expected to add up to 100 for a total on the same scale as the
            // scores.
            totalScores = (kpiAndGsTotalWeight * kpiAndGsTotalScore / 100) + (otherTargetTotalWeight * otherTargetTotalScore / 100);
            totalScores = BigDecimal.valueOf(totalScores).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            // On any exception the total becomes 0, while the formula below is still built from
            // whatever other-target sum had been reached.
            totalScores = 0;
        }

        performanceScore.append("(");
        performanceScore.append(kpiAndGsTotalScore);
        performanceScore.append("*");
        performanceScore.append(kpiAndGsTotalWeight);
        performanceScore.append("%) + ");

        performanceScore.append("(");
        performanceScore.append(otherTargetTotalScore);
        performanceScore.append("*");
        performanceScore.append(otherTargetTotalWeight);
        performanceScore.append("%) = ");
        performanceScore.append(totalScores);
        return performanceScore;
    }

    /**
     * Cached once per inflated row and stored as the view's tag. Beyond the child views, it also
     * tells lacksHeader which nested lists already carry headers.
     */
    private class ViewHolder {
        private TextView tv_user_name;
        private TextView tv_user_position;
        private LinearLayout ll_employee_detail_info;
        private LinearLayout ll_employee_detail_top;
        private TextView tv_performance_do_score;
        private EditText et_performance_do_evaluateDesc;
        private EditText et_performance_do_suggestDesc;
        private LinearLayout ll_review_score_layout;
        private ListView lv_kpi_index;
        private ListView lv_gs_index;
        private TextView tv_socre_desc;
        private TextView tv_to_look;
        private TextView tv_score_name;
        private ListView lv_other_target;
        private TextView tv_other_target_total;
        private ItemListView lv_performance_leader_review_list;
        private LinearLayout ll_performacne_reviewer_sugguest;
        private TextView tv_employee_performance_total;
        private TextView tv_next_stage_plan_address;
        private LinearLayout ll_kpi_gs_list;
        private LinearLayout ll_next_stage_plan;
        private LinearLayout ll_other_target;
        private LinearLayout ll_realtime_assessment;
        private LinearLayout ll_rewards_punishments;
        private LinearLayout ll_level_limit;
        private ItemListView lv_realtime_assessment;
        private ItemListView lv_rewards_punishments;
        private ItemListView lv_level_limit;
    }
}
