package com.evsavia.mobileoffice.performance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.performance.beans.AssessmentDetailBean;

/**
 * 考核等级上限
 */
public class MaxLevelsAdapter extends DetailRowsAdapter<AssessmentDetailBean.MaxLevelsBean> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_performance_max_levels, parent, false);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_department = convertView.findViewById(R.id.tv_department);
            holder.tv_level = convertView.findViewById(R.id.tv_level);
            holder.tv_reason = convertView.findViewById(R.id.tv_reason);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AssessmentDetailBean.MaxLevelsBean itemBean = mDatas.get(position);
        holder.tv_name.setText(itemBean.getEmpName());
        holder.tv_department.setText(itemBean.getOfficeName());
        holder.tv_level.setText(itemBean.getMaxLevel());
        holder.tv_reason.setText(itemBean.getMaxLevelReason());
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_name, tv_department, tv_level, tv_reason;
    }
}
