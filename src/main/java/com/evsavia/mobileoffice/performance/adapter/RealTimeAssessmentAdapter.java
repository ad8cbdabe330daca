package com.evsavia.mobileoffice.performance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.performance.beans.AssessmentDetailBean;

import java.util.List;

/**
 * 即时考核记录
 */
public class RealTimeAssessmentAdapter extends BaseAdapter {
    private Context mContext;
    private List<AssessmentDetailBean.RealTimeAssessmentListBean> mDatas;

    public void setDatas(Context context, List<AssessmentDetailBean.RealTimeAssessmentListBean> datas) {
        mContext = context;
        mDatas = datas;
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
