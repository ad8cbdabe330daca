package com.evsavia.mobileoffice.sap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.sap.beans.SAPGroupData;

import java.util.ArrayList;

/**
 * 员工子组列表：员工子组名称及其经理级
 */
public class EmployeeSubGroupAdapter extends BaseAdapter {
    private ArrayList<SAPGroupData.EmployeeListBean> mDatas;
    private Context mContext;

    public EmployeeSubGroupAdapter(Context context) {
        mContext = context;
    }

    public void setmDatas(ArrayList<SAPGroupData.EmployeeListBean> mDatas) {
        this.mDatas = mDatas;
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
        SAPGroupData.EmployeeListBean itemBean = mDatas.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_employee_sub_group, parent, false);
            holder.tv_sub_group_name = (TextView) convertView.findViewById(R.id.tv_sub_group_name);
            holder.tv_sub_group_grade = (TextView) convertView.findViewById(R.id.tv_sub_group_grade);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_sub_group_name.setText(itemBean.getPTEXT());
        holder.tv_sub_group_grade.setText(itemBean.getZGLCJ_TXT());
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_sub_group_name, tv_sub_group_grade;
    }
}
