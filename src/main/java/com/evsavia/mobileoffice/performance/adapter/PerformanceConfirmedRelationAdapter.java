package com.evsavia.mobileoffice.performance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.performance.beans.PerformancePersonRelationList;

import java.util.List;

/**
 * 已确认的考核关系：年度、考核名称、员工
 */
public class PerformanceConfirmedRelationAdapter extends DetailRowsAdapter<PerformancePersonRelationList.PersonBean> {

    public PerformanceConfirmedRelationAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<PerformancePersonRelationList.PersonBean> datas) {
        setDatas(mContext, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_performance_score_result, parent, false);
            holder.tv_year = convertView.findViewById(R.id.tv_score_result_name);
            holder.tv_assessment = convertView.findViewById(R.id.tv_score_result_office);
            holder.tv_employee = convertView.findViewById(R.id.tv_score_result_grade);
            holder.ll_root = convertView.findViewById(R.id.ll_item_score_result_root);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PerformancePersonRelationList.PersonBean personBean = mDatas.get(position);
        holder.tv_year.setText(personBean.getYear());
        holder.tv_assessment.setText(personBean.getAssName());
        holder.tv_employee.setText(personBean.getEmpName());
        if (position % 2 == 1) {
            holder.ll_root.setBackgroundColor(mContext.getResources().getColor(R.color.color_performance_listview));
        } else {
            holder.ll_root.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_year, tv_assessment, tv_employee;
        private LinearLayout ll_root;
    }
}
