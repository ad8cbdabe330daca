/*
 * Shows the user's own assessment records and opens the matching review screen when a row is
 * tapped. setData swaps in the list and refreshes; getView fills five text fields from the record
 * and attaches a click handler. The handler first refuses records whose check status is "未提交" (not
 * submitted), then dispatches on the assessment type string to one of ten screens, each opened
 * through its static actionStart with the record's name and IDs.
 */
package com.evsavia.mobileoffice.performance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.performance.beans.PerformancePeronalDataBean;
import com.evsavia.mobileoffice.performance.view.activity.AttachmentAssessmentReviewActivity;
import com.evsavia.mobileoffice.performance.view.activity.OnJobAssessmentSummaryReviewActivity;
import com.evsavia.mobileoffice.performance.view.activity.OnJobPlanReviewActivity;
import com.evsavia.mobileoffice.performance.view.activity.PerformanceEvaluationReviewAcitvity;
import com.evsavia.mobileoffice.performance.view.activity.PerformanceInterviewActivity;
import com.evsavia.mobileoffice.performance.view.activity.PerformancePlanActivity;
import com.evsavia.mobileoffice.performance.view.activity.PlanEvaluationSynchronousReviewActivity;
import com.evsavia.mobileoffice.performance.view.activity.PlanSummarySynchronizationReviewActivity;
import com.evsavia.mobileoffice.performance.view.activity.StageSummaryActivity;
import com.evsavia.mobileoffice.performance.view.activity.SubordinateAssessmentScoreAdjustmentActivity;
import com.evsavia.mobileoffice.util.ToastUtil;

import java.util.List;

public class PerformancePersonalResultAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Null until setData runs; getCount reports 0 meanwhile.
     */
    private List<PerformancePeronalDataBean> mDatas;

    public PerformancePersonalResultAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the given list reference as is and asks the list view to redraw every visible row.
     */
    public void setData(List<PerformancePeronalDataBean> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final PerformancePeronalDataBean dataBean = mDatas.get(position);
        // A new row is inflated only when no recycled view is offered; the holder caches the
        // looked-up views for reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_performance_personal_result, parent, false);
            holder.tv_personal_data_type_name = convertView.findViewById(R.id.tv_personal_data_type_name);
            holder.tv_personal_data_name = convertView.findViewById(R.id.tv_personal_data_name);
            holder.tv_personal_data_year = convertView.findViewById(R.id.tv_personal_data_year);
            holder.tv_personal_data_commit_date = convertView.findViewById(R.id.tv_personal_data_commit_date);
            holder.tv_personal_data_status = convertView.findViewById(R.id.tv_personal_data_status);
            holder.ll_item_score_result_root = convertView.findViewById(R.id.ll_item_score_result_root);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_personal_data_type_name.setText(dataBean.getTypeName());
        holder.tv_personal_data_name.setText(dataBean.getAssessmentName());
        holder.tv_personal_data_year.setText(dataBean.getDate());
        holder.tv_personal_data_commit_date.setText(dataBean.getPerCreateTime());
        holder.tv_personal_data_status.setText(dataBean.getCheckStatus());
        // The listener is reattached on every call so a recycled view opens the record now bound
        // to it, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String assessmentType = dataBean.getAssessmentType();//考核类型（1绩效计划，2阶段总结，3绩效评估，4绩效面谈，5部下成绩复核，6绩效总结，7岗位总结审核，8岗位评估，9项目组，10岗位计划）
                // Only an exact match on the status text blocks opening; in that case a toast
                // names the status and no screen starts.
                if (!dataBean.getCheckStatus().equals("未提交")) {
                    // Every branch except type 4 passes the record's name, assessment ID and PID,
                    // two empty strings, then 4 and true; some screens take extra fixed values
                    // such as "6", 0 or false. Type strings outside "1" to "10" match no branch,
                    // so the tap does nothing and shows no message.
                    if (assessmentType.equals("1")) {
                        PerformancePlanActivity.actionStart(mContext, dataBean.getAssessmentName(), dataBean.getAssessmentID(), dataBean.getPID(), "", "", 4, true, 0);
                    } else if (assessmentType.equals("2")) {
                        StageSummaryActivity.actionStart(mContext, dataBean.getAssessmentName(), dataBean.getAssessmentID(), dataBean.getPID(), "", "", 4, true, 0);
                    } else if (assessmentType.equals("3")) {
                        PerformanceEvaluationReviewAcitvity.actionStart(mContext, dataBean.getAssessmentName(), dataBean.getAssessmentID(), dataBean.getPID(),
                                "", "", "6", 4, true, 0, false);
                    } else if (assessmentType.equals("4")) {
                        // An interview record opens only once it has an interview ID; without one
                        // the user is told the current status and nothing starts.
                        if (!TextUtils.isEmpty(dataBean.getInterviewID())) {
                            // The interview screen takes the interview ID and the assessment ID
                            // but no PID.
                            PerformanceInterviewActivity.actionStart(mContext, dataBean.getAssessmentName(), dataBean.getInterviewID(), dataBean.getAssessmentID());
                        } else {
                            ToastUtil.showToast(mContext, "绩效面谈目前属于" + dataBean.getCheckStatus() + "状态，不支持查看");
                        }
                    } else if (assessmentType.equals("5")) {
                        SubordinateAssessmentScoreAdjustmentActivity.actionStart(mContext, dataBean.getAssessmentName(), dataBean.getAssessmentID(), dataBean.getPID(), "", "", 4, true, 0);
                    } else if (assessmentType.equals("6")) {
                        PlanSummarySynchronizationReviewActivity.actionStart(mContext, dataBean.getAssessmentName(), dataBean.getAssessmentID(), dataBean.getPID(), "", "", 4, true, 0);
                    } else if (assessmentType.equals("7")) {
                        OnJobAssessmentSummaryReviewActivity.actionStart(mContext, dataBean.getAssessmentName(), dataBean.getAssessmentID(), dataBean.getPID(), "", "", "6", 4, true, 0);
                    } else if (assessmentType.equals("8")) {
                        PlanEvaluationSynchronousReviewActivity.actionStart(mContext, dataBean.getAssessmentName(), dataBean.getAssessmentID(), dataBean.getPID(), "", "", "6", 4, true, 0, false);
                    } else if (assessmentType.equals("9")) {
                        AttachmentAssessmentReviewActivity.actionStart(mContext, dataBean.getAssessmentName(), dataBean.getAssessmentID(), dataBean.getPID(), "", "", "6", 4, true, false);
                    } else if (assessmentType.equals("10")) {
                        OnJobPlanReviewActivity.actionStart(mContext, dataBean.getAssessmentName(), dataBean.getAssessmentID(), dataBean.getPID(), "", "", 4, true, 0);
                    }
                } else {
                    ToastUtil.showToast(mContext, "当前考核类型属于" + dataBean.getCheckStatus() + "状态，不支持查看");
                }
            }
        });
        return convertView;
    }

    /**
     * Cache of the row's views, filled once when the row is inflated.
     */
    private class ViewHolder {
        private TextView tv_personal_data_type_name, tv_personal_data_name, tv_personal_data_year, tv_personal_data_commit_date, tv_personal_data_status;
        private LinearLayout ll_item_score_result_root;
    }
}
