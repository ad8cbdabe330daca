/*
 * Binds pending and checked performance items to an outer ListView. Each row shows the assessment
 * name, a stage label mapped from the assessment type code and the assessment year. Each row also
 * holds an inner ListView whose adapter depends on the item. Items flagged for score adjustment
 * get a PerformanceTodoAdapter over their adjust-score list. All other items get a
 * DepartmentAdapter over their data list, along with the type, id, tip text, rank and adjust flag.
 * setmDatas stores the data and flags and triggers a redraw, and getView passes those flags on to
 * the inner adapters.
 */
package com.evsavia.mobileoffice.performance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.performance.beans.PerformanceWaitAndCheckListBean;

import java.util.List;

public class PerformanceListViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<PerformanceWaitAndCheckListBean.DataBean> mDatas;
    private DepartmentAdapter departmentAdapter;
    private PerformanceTodoAdapter performanceTodoAdapter; // 绩效调整考核View Adapter
    private String mPerformanceRank;
    private boolean isAdjustAssessment;
    private boolean isHistory;

    /**
     * The rank and the adjust flag go only to DepartmentAdapter rows; the history flag goes only
     * to PerformanceTodoAdapter rows.
     */
    public void setmDatas(Context context, List<PerformanceWaitAndCheckListBean.DataBean> mData, String mPerformanceRank,
                          boolean isAdjustAssessment, boolean isHistory) {
        mContext = context;
        mDatas = mData;
        this.mPerformanceRank = mPerformanceRank;
        this.isAdjustAssessment = isAdjustAssessment;
        this.isHistory = isHistory;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows until setmDatas runs.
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

        final PerformanceWaitAndCheckListBean.DataBean dataBean = mDatas.get(position);
        // New inner adapters are created on every bind, so each row gets its own; the fields keep
        // only the most recent pair.
        departmentAdapter = new DepartmentAdapter();
        performanceTodoAdapter = new PerformanceTodoAdapter();

        final ViewHolder holder;
        // Row views are inflated once and their child views cached in the tag for reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_performance_matter, parent, false);

            holder.tv_performance_plan = (TextView) convertView.findViewById(R.id.tv_performance_plan);
            holder.tv_performance_kind_name = (TextView) convertView.findViewById(R.id.tv_performance_kind_name);
            holder.tv_performance_time = (TextView) convertView.findViewById(R.id.tv_performance_time);
            holder.ib_show_direction = (ImageButton) convertView.findViewById(R.id.ib_show_direction);
            holder.lv_performance_department = (ListView) convertView.findViewById(R.id.lv_performance_department);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_performance_kind_name.setText(dataBean.getAssessmentName());
        // Maps codes "1" to "10" to stage labels, for example "3" to 绩效评估. Any other code leaves
        // the label as the recycled row last had it.
        switch (dataBean.getAssessmentType()) {
            case "1":
                holder.tv_performance_plan.setText("绩效计划");
                break;
            case "2":
                holder.tv_performance_plan.setText("阶段总结");
                break;
            case "3":
                holder.tv_performance_plan.setText("绩效评估");
                break;
            case "4":
                holder.tv_performance_plan.setText("绩效面谈");
                break;
            case "5":
                holder.tv_performance_plan.setText("部门组织绩效");
                break;
            case "6":
                holder.tv_performance_plan.setText("计划总结同步");
                break;
            case "7":
                holder.tv_performance_plan.setText("挂职人员考核");
                break;
            case "8":
                holder.tv_performance_plan.setText("计划评估同步");
                break;
            case "9":
                holder.tv_performance_plan.setText("附件考核");
                break;
            case "10":
                holder.tv_performance_plan.setText("制定计划挂职考核");
                break;
        }

        holder.tv_performance_time.setText(dataBean.getAssessmentYear());

        // The adjust-score flag picks the inner adapter. Only one of the two fresh adapters is
        // attached; the other is discarded.
        if (dataBean.isIsAdjustScore()) {
            performanceTodoAdapter.setmDatas(mContext, dataBean.getAdjustScoreList(), dataBean, isHistory);
            holder.lv_performance_department.setAdapter(performanceTodoAdapter);

        } else {
            // getTipInfo must be non-null for items that are not flagged for score adjustment,
            // since its tip content is read here.
            departmentAdapter.setmDatas(mContext, dataBean.getDataList(), dataBean.getAssessmentType(),
                    dataBean.getAssessmentId(), dataBean.getTipInfo().getTipContent(), mPerformanceRank, isAdjustAssessment);
            holder.lv_performance_department.setAdapter(departmentAdapter);
        }
        return convertView;
    }

    /**
     * Holds one outer row's views, including the inner ListView that receives a new adapter on
     * every bind.
     */
    private class ViewHolder {
        private TextView tv_performance_plan;//年计划
        private TextView tv_performance_kind_name;// pm部门考核
        private TextView tv_performance_time;//考核时间
        private ImageButton ib_show_direction;//上下角标
        private ListView lv_performance_department;
    }
}
