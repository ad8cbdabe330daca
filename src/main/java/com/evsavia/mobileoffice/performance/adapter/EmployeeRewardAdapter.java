package com.evsavia.mobileoffice.performance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.performance.beans.AssessmentDetailBean;

/**
 * 员工奖惩情况
 */
public class EmployeeRewardAdapter extends DetailRowsAdapter<AssessmentDetailBean.EmployeeRewardListBean> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_performance_employee_reward, parent, false);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_amount = convertView.findViewById(R.id.tv_amount);
            holder.tv_reason = convertView.findViewById(R.id.tv_reason);
            holder.tv_description = convertView.findViewById(R.id.tv_description);
            holder.tv_remarks = convertView.findViewById(R.id.tv_remarks);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AssessmentDetailBean.EmployeeRewardListBean itemBean = mDatas.get(position);
        holder.tv_name.setText(itemBean.getUserName());
        holder.tv_time.setText(itemBean.getExeMonth());
        holder.tv_amount.setText(itemBean.getSubtraction());
        holder.tv_reason.setText(itemBean.getReason());
        holder.tv_description.setText(itemBean.getDescription());
        holder.tv_remarks.setText(itemBean.getRemark());
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_name, tv_time, tv_amount, tv_reason, tv_description, tv_remarks;
    }
}
