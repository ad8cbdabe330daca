/*
 * Binds a list of per-person review rows to list items and turns a tap on a row into navigation to
 * a review screen. setDatas stores the rows plus screen-wide settings and refreshes the list;
 * getView fills each recycled item from its row and attaches a click listener. On click, the row's
 * wait-operation code, the adjust flag, the row's review result and the string assessmentType
 * together decide whether to open a reminder screen, one of ten review screens, or a toast.
 */
package com.evsavia.mobileoffice.performance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.performance.beans.PerformanceWaitAndCheckListBean;
import com.evsavia.mobileoffice.performance.view.activity.AttachmentAssessmentReviewActivity;
import com.evsavia.mobileoffice.performance.view.activity.KindlyReminderActivity;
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

public class PerformanceDepartmentAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference and replaced whole by setDatas; it stays null until that first call.
     */
    private List<PerformanceWaitAndCheckListBean.DataBean.DataListBeanX.DataListBean> mDatas;
    /**
     * A string code from "1" to "10" that picks which review screen a click opens; any other value
     * opens nothing.
     */
    private String assessmentType;
    private String assessmentId;
    /**
     * tipInfo and mPerformanceRank are only forwarded to the reminder screen.
     */
    private String tipInfo;
    private String mPerformanceRank;
    /**
     * When true, every click sends operation code 4 to the opened screen instead of the row's own
     * code.
     */
    private boolean isAdjustAssessment;

    /**
     * Replaces all state in one call and then refreshes. It must run before any row is drawn,
     * because getView inflates with mContext and reads mDatas.
     */
    public void setDatas(Context context, List<PerformanceWaitAndCheckListBean.DataBean.DataListBeanX.DataListBean> Datas, String assessmentType, String assessmentId, String tipInfo, String mPerformanceRank, boolean isAdjustAssessment) {
        mContext = context;
        mDatas = Datas;
        this.assessmentType = assessmentType;
        this.assessmentId = assessmentId;
        this.tipInfo = tipInfo;
        this.mPerformanceRank = mPerformanceRank;
        this.isAdjustAssessment = isAdjustAssessment;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list shows nothing before setDatas is called.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Does no null check; it relies on the list only asking for positions below a positive
        // getCount, which implies mDatas is set.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever setDatas swaps the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Kept final so the click listener below can read this row's fields.
        final PerformanceWaitAndCheckListBean.DataBean.DataListBeanX.DataListBean dataListBean = mDatas.get(position);
        ViewHolder holder;
        // A fresh item inflates the layout and caches its child views in a holder stored as the
        // tag; a recycled item reuses that holder and skips the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_performance_department, parent, false);
            holder.tv_performance_name = (TextView) convertView.findViewById(R.id.tv_performance_name);
            holder.tv_performance_work = (TextView) convertView.findViewById(R.id.tv_performance_work);
            holder.tv_performance_status = (TextView) convertView.findViewById(R.id.tv_performance_status);
            holder.iv_turn = (ImageView) convertView.findViewById(R.id.iv_turn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Text is rebound on every call, because a recycled item still shows the previous row's
        // values.
        holder.tv_performance_name.setText(mDatas.get(position).getUserName());
        holder.tv_performance_work.setText(mDatas.get(position).getPrinName());
        // Review results 1 to 4 set the label and its colour; any other result clears both.
        // Results 1 and 4 share the same colour.
        if (mDatas.get(position).getReviewResult() == 1) {
            holder.tv_performance_status.setText("未审批");
            holder.tv_performance_status.setBackgroundColor(mContext.getResources().getColor(R.color.performance_fcb34f));
        } else if (mDatas.get(position).getReviewResult() == 2) {
            holder.tv_performance_status.setText("已审批");
            holder.tv_performance_status.setBackgroundColor(mContext.getResources().getColor(R.color.performance_6dbbfe));
        } else if (mDatas.get(position).getReviewResult() == 3) {
            holder.tv_performance_status.setText("已通过");
            holder.tv_performance_status.setBackgroundColor(mContext.getResources().getColor(R.color.performance_8bdc67));
        } else if (mDatas.get(position).getReviewResult() == 4) {
            holder.tv_performance_status.setText("已回退");
            holder.tv_performance_status.setBackgroundColor(mContext.getResources().getColor(R.color.performance_fcb34f));
        } else {
            holder.tv_performance_status.setText("");
            holder.tv_performance_status.setBackgroundColor(Color.TRANSPARENT);
        }
        // A new listener replaces the old one on each bind, so a recycled item opens the row now
        // at this position rather than the row it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int WaitOperation;
                // The local code starts as the row's own wait operation and is what gets passed on
                // to the opened screen.
                WaitOperation = mDatas.get(position).getWaitOperation();
                if (isAdjustAssessment){
                    WaitOperation = 4;
                }
                // This check reads the row's own code, not the overridden local one. Codes 1, 2, 4
                // and 5 lead to a screen, 3 shows a toast, and any other code does nothing. For
                // example, a row with code 3 and isAdjustAssessment true still gets the toast,
                // even though the local code is 4.
                if (mDatas.get(position).getWaitOperation() == 1 || mDatas.get(position).getWaitOperation() == 2 || mDatas.get(position).getWaitOperation() == 5 || mDatas.get(position).getWaitOperation() == 4) {
                    // The reminder screen opens only when the row is viewable, the local code is 1
                    // and the review result is 1. Example: a row with code 1 and result 1 goes to
                    // the reminder when the adjust flag is false; with the flag true the local
                    // code becomes 4, so it falls through to the screen chosen by assessmentType.
                    if (!dataListBean.isNoView()) {
                        if (WaitOperation == 1 && mDatas.get(position).getReviewResult() == 1) {
                            KindlyReminderActivity.actionStart(mContext, assessmentId, dataListBean.getPerformanceNo(), dataListBean.getProcessId(), dataListBean.getProcessDetailId(), assessmentType, tipInfo, mPerformanceRank, WaitOperation, dataListBean.getDetailType(), dataListBean.getReviewResult(),dataListBean.isIsShowSelect());
                            return;
                        }
                    }
                    // Each branch passes a fixed title, assessmentId, the row's performance
                    // number, process id and process detail id, the local operation code, a false
                    // flag and, in most branches, the review result. Some branches also pass the
                    // detail type or the select flag.
                    if (assessmentType.equals("1")) {
                        PerformancePlanActivity.actionStart(mContext, "绩效计划审核", assessmentId, dataListBean.getPerformanceNo(), dataListBean.getProcessId(), dataListBean.getProcessDetailId(), WaitOperation, false, dataListBean.getReviewResult());
                    } else if (assessmentType.equals("2")) {
                        StageSummaryActivity.actionStart(mContext, "阶段总结审核", assessmentId, dataListBean.getPerformanceNo(), dataListBean.getProcessId(), dataListBean.getProcessDetailId(), WaitOperation, false, dataListBean.getReviewResult());
                    } else if (assessmentType.equals("3")) {
                        PerformanceEvaluationReviewAcitvity.actionStart(mContext, "绩效评估审核", assessmentId, dataListBean.getPerformanceNo(), dataListBean.getProcessId(), dataListBean.getProcessDetailId(), dataListBean.getDetailType(), WaitOperation, false, dataListBean.getReviewResult(),dataListBean.isIsShowSelect());
                    } else if (assessmentType.equals("4")) {
                        // Type "4" passes only a title, a fixed literal and assessmentId, with no
                        // row data, so every row opens the same screen.
                        PerformanceInterviewActivity.actionStart(mContext, "查看绩效面谈信息", "2018", assessmentId);
                    } else if (assessmentType.equals("5")) {
                        SubordinateAssessmentScoreAdjustmentActivity.actionStart(mContext, "部门组织考核审核", assessmentId, dataListBean.getPerformanceNo(), dataListBean.getProcessId(), dataListBean.getProcessDetailId(), WaitOperation, false, dataListBean.getReviewResult());
                    } else if (assessmentType.equals("6")) {
                        PlanSummarySynchronizationReviewActivity.actionStart(mContext, "计划总结同步审核", assessmentId, dataListBean.getPerformanceNo(), dataListBean.getProcessId(), dataListBean.getProcessDetailId(), WaitOperation, false, dataListBean.getReviewResult());
                    } else if (assessmentType.equals("7")) {
                        OnJobAssessmentSummaryReviewActivity.actionStart(mContext, "挂职人员审核", assessmentId, dataListBean.getPerformanceNo(), dataListBean.getProcessId(), dataListBean.getProcessDetailId(), dataListBean.getDetailType(),  WaitOperation,false,dataListBean.getReviewResult());
                    } else if (assessmentType.equals("8")) {
                        PlanEvaluationSynchronousReviewActivity.actionStart(mContext, "计划评估同步审核", assessmentId, dataListBean.getPerformanceNo(), dataListBean.getProcessId(), dataListBean.getProcessDetailId(), dataListBean.getDetailType(), WaitOperation, false, dataListBean.getReviewResult(),dataListBean.isIsShowSelect());
                    } else if (assessmentType.equals("9")) {
                        // Unlike the other branches that pass row data, type "9" sends the select
                        // flag and no review result.
                        AttachmentAssessmentReviewActivity.actionStart(mContext, "附件考核审核", assessmentId, dataListBean.getPerformanceNo(), dataListBean.getProcessId(), dataListBean.getProcessDetailId(), dataListBean.getDetailType(),  WaitOperation, false,dataListBean.isIsShowSelect());
                    } else if (assessmentType.equals("10")) {
                        OnJobPlanReviewActivity.actionStart(mContext, "制定计划挂职审核", assessmentId, dataListBean.getPerformanceNo(), dataListBean.getProcessId(), dataListBean.getProcessDetailId(), WaitOperation, false, dataListBean.getReviewResult());
                    }
                } else if (mDatas.get(position).getWaitOperation() == 3) {
                    // Code 3 gives no navigation, only a long toast.
                    ToastUtil.showLongToast(mContext, "无操作");
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the child views found once per inflated item so that rebinding avoids repeated
     * findViewById calls.
     */
    private class ViewHolder {
        private TextView tv_performance_name;
        private TextView tv_performance_work;
        private TextView tv_performance_status;
        private ImageView iv_turn;
    }
}
