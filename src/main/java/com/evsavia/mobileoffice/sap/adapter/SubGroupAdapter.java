package com.evsavia.mobileoffice.sap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;

import java.util.ArrayList;

/**
 * 员工子组、层级子序列列表共用：每行显示名称和说明
 */
abstract class SubGroupAdapter<T> extends BaseAdapter {
    private ArrayList<T> mDatas;
    private Context mContext;

    SubGroupAdapter(Context context) {
        mContext = context;
    }

    public void setmDatas(ArrayList<T> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    abstract String name(T item);

    abstract String note(T item);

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
        T itemBean = mDatas.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_employee_sub_group, parent, false);
            holder.tv_sub_group_name = (TextView) convertView.findViewById(R.id.tv_sub_group_name);
            holder.tv_sub_group_grade = (TextView) convertView.findViewById(R.id.tv_sub_group_grade);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_sub_group_name.setText(name(itemBean));
        holder.tv_sub_group_grade.setText(note(itemBean));
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_sub_group_name, tv_sub_group_grade;
    }
}
