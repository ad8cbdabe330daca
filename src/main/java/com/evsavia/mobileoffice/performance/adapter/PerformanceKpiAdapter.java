/*
 * Binds a list of KPI rows to a ListView, showing each row's 1-based number, indicator name,
 * weight with a percent sign and target description. Depending on the assessment type and on
 * whether the viewer is the reviewed employee, it also shows a management or achievement
 * description column and a score column. One of the setDatas overloads must run before the list is
 * drawn, because getView reads the context, the list and the flags that setDatas stores. Every
 * call to setDatas refreshes the list through notifyDataSetChanged.
 */
package com.evsavia.mobileoffice.performance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.performance.beans.KpIndexArmListBean;

import java.util.List;

public class PerformanceKpiAdapter extends BaseAdapter {

    private Context mContext;
    private List<KpIndexArmListBean> mKpiDatas;
    private int assessmentType;
    private boolean isReviewEmployee;
    private String summaryTime;

    /**
     * Full overload: stores every display setting, including the two that only assessment types 3
     * and 8 read, and then asks the list to redraw.
     */
    public void setDatas(Context context, List<KpIndexArmListBean> Datas, boolean isReviewEmployee,
                         int assessmentType, String summaryTime) {
        this.mContext = context;
        this.mKpiDatas = Datas;
        this.assessmentType = assessmentType;
        this.isReviewEmployee = isReviewEmployee;
        this.summaryTime = summaryTime;

        this.notifyDataSetChanged();
    }

    /**
     * Short overload: leaves isReviewEmployee and summaryTime as they were, which on first use
     * means false and null.
     */
    public void setDatas(Context context, List<KpIndexArmListBean> Datas, int assessmentType) {
        this.mContext = context;
        this.mKpiDatas = Datas;
        this.assessmentType = assessmentType;

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView stays empty until setDatas supplies
        // data.
        return mKpiDatas == null ? 0 : mKpiDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // No null check here; the ListView only asks for positions below getCount, which is zero
        // while the list is null.
        return mKpiDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final KpIndexArmListBean itemBean = mKpiDatas.get(position);
        ViewHolder holder = null;
        // Inflates the row only once per recycled view and caches its TextViews in the tag, so
        // later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_performance_kpi_header, parent, false);

            holder.tv_sequence_number = (TextView) convertView.findViewById(R.id.tv_sequence_number);
            holder.tv_metric_name = (TextView) convertView.findViewById(R.id.tv_metric_name);
            holder.tv_weight = (TextView) convertView.findViewById(R.id.tv_weight);
            holder.tv_target_describe = (TextView) convertView.findViewById(R.id.tv_target_describe);
            holder.tv_manage_describe = (TextView) convertView.findViewById(R.id.tv_manage_describe);
            holder.tv_mark = (TextView) convertView.findViewById(R.id.tv_mark);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mKpiDatas.size() > 0) {
            // Position is zero-based, so the first row shows "1" and the fourth shows "4".
            holder.tv_sequence_number.setText(position + 1 + "");
            holder.tv_metric_name.setText(itemBean.getIndexName());
            holder.tv_weight.setText(itemBean.getIndexWeight() + "%");
            holder.tv_target_describe.setText(itemBean.getIndexDestinationDesc());
            // Alternating stripes: position 0 is white and position 3 takes the grey performance
            // colour.
            if (position % 2 == 0) {
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else if (position % 2 == 1) {
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.performance_e9e7e8));
            }
        }

        // Each branch sets only some views, and a recycled row keeps whatever visibility or text
        // the other views were given for an earlier row.
        if (assessmentType == 1) { //绩效计划
            holder.tv_manage_describe.setVisibility(View.GONE);
        } else if (assessmentType == 3) { //绩效评估
            holder.tv_manage_describe.setVisibility(View.VISIBLE);
            holder.tv_manage_describe.setText(itemBean.getIndexAchieveDesc());
            // The employee under review sees the achievement description but not the score.
            if (isReviewEmployee) {
                holder.tv_mark.setVisibility(View.GONE);
            } else {
                holder.tv_mark.setVisibility(View.VISIBLE);
                holder.tv_mark.setText(itemBean.getScore());
            }
        } else if (assessmentType == 7) { //挂职人员考核
            holder.tv_mark.setVisibility(View.VISIBLE);
            holder.tv_mark.setText(itemBean.getScore());
        } else if (assessmentType == 8) { //计划评估同步
            // For type 8 summaryTime must not be null; an empty value leaves the half-year
            // description column as it was.
            if (!summaryTime.equals("")) {
                holder.tv_manage_describe.setVisibility(View.VISIBLE);
                holder.tv_manage_describe.setText(itemBean.getIndexHalfAchieveDesc());
            }
            if (isReviewEmployee) {
                holder.tv_mark.setVisibility(View.GONE);
            } else {
                holder.tv_mark.setVisibility(View.VISIBLE);
                holder.tv_mark.setText(itemBean.getScore());
            }
        } else if (assessmentType == 10) { //制定计划挂职考核
            holder.tv_manage_describe.setVisibility(View.GONE);
        } else if (assessmentType == 11) {
            holder.tv_manage_describe.setText(itemBean.getIndexAchieveDesc());
        } else {
            holder.tv_manage_describe.setText(itemBean.getIndexHalfAchieveDesc());
        }
        return convertView;
    }

    /**
     * Holds the six TextViews of one inflated row, stored as the row's tag.
     */
    private class ViewHolder {
        private TextView tv_sequence_number;//序号
        private TextView tv_metric_name;//指标名称
        private TextView tv_weight;//权重
        private TextView tv_target_describe;//目标值描述
        private TextView tv_manage_describe;//管理描述
        private TextView tv_mark;//评分
    }
}
