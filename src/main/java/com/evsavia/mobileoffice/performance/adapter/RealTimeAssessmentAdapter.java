package com.evsavia.mobileoffice.performance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.performance.beans.AssessmentDetailBean;

/**
 * 即时考核记录
 */
public class RealTimeAssessmentAdapter extends DetailRowsAdapter<AssessmentDetailBean.RealTimeAssessmentListBean> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_performance_realtime_assessment, parent, false);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_add_score = convertView.findViewById(R.id.tv_add_score);
            holder.tv_minus_score = convertView.findViewById(R.id.tv_minus_score);
            holder.tv_remarks = convertView.findViewById(R.id.tv_remarks);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AssessmentDetailBean.RealTimeAssessmentListBean itemBean = mDatas.get(position);
        holder.tv_time.setText(itemBean.getAssessmentTime());
        holder.tv_name.setText(itemBean.getUserName());
        holder.tv_add_score.setText(itemBean.getAddScore());
        holder.tv_minus_score.setText(itemBean.getMinusScore());
        holder.tv_remarks.setText(itemBean.getRemark());
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_time, tv_name, tv_add_score, tv_minus_score, tv_remarks;
    }
}
