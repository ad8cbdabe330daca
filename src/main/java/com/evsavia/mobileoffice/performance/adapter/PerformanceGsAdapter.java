/*
 * Shows general indexes as read-only numbered rows with name, weight and target description; no
 * score can be entered. assessmentType chooses whether the achievement description and the score
 * appear, and which description text is used. The three-argument setDatas leaves isReviewEmployee
 * and summaryTime as a previous call left them: false and null if never set.
 */
package com.evsavia.mobileoffice.performance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.performance.beans.GsIndexArmListBean;

import java.util.List;

/**
 * 通用指标适配器
 */
public class PerformanceGsAdapter extends BaseAdapter {
    private Context mContext;
    private List<GsIndexArmListBean> mGsDatas;
    /**
     * When true, types 3 and 8 hide the score column.
     */
    private boolean isReviewEmployee;
    private int assessmentType;
    /**
     * Only consulted for type 8, where an empty or null value keeps the half-period description
     * from being shown.
     */
    private String summaryTime;

    /**
     * @param assessmentType 绩效考核类型
     */
    public void setDatas(Context context, List<GsIndexArmListBean> Datas, boolean isReviewEmployee, int assessmentType, String summaryTime) {
        mContext = context;
        mGsDatas = Datas;
        this.assessmentType = assessmentType;
        this.isReviewEmployee = isReviewEmployee;
        this.summaryTime = summaryTime;
        notifyDataSetChanged();
    }

    /**
     * @param assessmentType 绩效考核类型
     */
    public void setDatas(Context context, List<GsIndexArmListBean> Datas, int assessmentType) {
        mContext = context;
        mGsDatas = Datas;
        this.assessmentType = assessmentType;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null data yields zero rows.
        return mGsDatas == null ? 0 : mGsDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mGsDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final GsIndexArmListBean itemBean = mGsDatas.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated against parent without attaching, so the parent's layout params apply while
            // ListView adds the view itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_performance_gs_header, parent, false);
            viewHolder.tv_sequence_number = (TextView) convertView.findViewById(R.id.tv_sequence_number);
            viewHolder.tv_metric_name = (TextView) convertView.findViewById(R.id.tv_metric_name);
            viewHolder.tv_weight = (TextView) convertView.findViewById(R.id.tv_weight);
            viewHolder.tv_target_describe = (TextView) convertView.findViewById(R.id.tv_target_describe);
            viewHolder.tv_manage_describe = (TextView) convertView.findViewById(R.id.tv_manage_describe);
            viewHolder.tv_mark = (TextView) convertView.findViewById(R.id.tv_mark);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Always true inside getView, since an empty list reports zero rows and getView is not
        // called.
        if (mGsDatas.size() > 0) {
            viewHolder.tv_sequence_number.setText(position + 1 + "");
            viewHolder.tv_metric_name.setText(itemBean.getIndexName());
            // Weight 30 shows as "30%".
            viewHolder.tv_weight.setText(itemBean.getIndexWeight() + "%");
            viewHolder.tv_target_describe.setText(itemBean.getIndexDestinationDesc());
            // Because the score starts hidden on every bind, only types 3, 7 and 8 can make it
            // visible below.
            viewHolder.tv_mark.setVisibility(View.GONE);//默认分数隐藏起来，下面再做操作
            if (position % 2 == 0) {
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else if (position % 2 == 1) {
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.performance_e9e7e8));
            }
        }
        // Type 1 hides the description; 3 shows the achievement text; 7 shows the score; 8 shows
        // the half-period text; 10 hides the description.
        if (assessmentType == 1) {
            viewHolder.tv_manage_describe.setVisibility(View.GONE);
        } else if (assessmentType == 3) {
            viewHolder.tv_manage_describe.setVisibility(View.VISIBLE);
            viewHolder.tv_manage_describe.setText(itemBean.getIndexAchieveDesc());
            // Text is set before the visibility check, so a hidden score still holds the value.
            viewHolder.tv_mark.setText(itemBean.getScore());
            if (isReviewEmployee) {
                viewHolder.tv_mark.setVisibility(View.GONE);
            } else {
                viewHolder.tv_mark.setVisibility(View.VISIBLE);
                viewHolder.tv_mark.setText(itemBean.getScore());
            }
        } else if (assessmentType == 7) {
            viewHolder.tv_mark.setVisibility(View.VISIBLE);
            viewHolder.tv_mark.setText(itemBean.getScore());
        } else if (assessmentType == 8) {
            // Without a summary time, type 8 leaves the description's visibility untouched.
            if (summaryTime != null && !summaryTime.equals("")) {//有总结时间才展示
                viewHolder.tv_manage_describe.setVisibility(View.VISIBLE);
                viewHolder.tv_manage_describe.setText(itemBean.getIndexHalfAchieveDesc());
            }
            if (isReviewEmployee) {
                viewHolder.tv_mark.setVisibility(View.GONE);
            } else {
                viewHolder.tv_mark.setVisibility(View.VISIBLE);
                viewHolder.tv_mark.setText(itemBean.getScore());
            }
        } else if (assessmentType == 10) {
            viewHolder.tv_manage_describe.setVisibility(View.GONE);
        } else if (assessmentType == 11) {
            viewHolder.tv_manage_describe.setText(itemBean.getIndexAchieveDesc());
        } else {
            viewHolder.tv_manage_describe.setText(itemBean.getIndexHalfAchieveDesc());
        }
        return convertView;
    }

    /**
     * Holds the looked-up views so findViewById runs once per inflated row, not on every bind.
     */
    private class ViewHolder {
        private TextView tv_sequence_number;
        private TextView tv_metric_name;
        private TextView tv_weight;
        private TextView tv_target_describe;
        private TextView tv_manage_describe;
        private TextView tv_mark;
    }
}
