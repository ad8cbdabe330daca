package com.evsavia.mobileoffice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.CollectionsSearchBean;

import java.util.List;

/**
 * 联系人搜索结果：每行显示一个人的姓名
 */
public class ContactsSearchAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<CollectionsSearchBean> mDatas;

    public ContactsSearchAdapter(Context mContext, List<CollectionsSearchBean> mDatas) {
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public CollectionsSearchBean getItem(int position) {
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
            convertView = mInflater.inflate(R.layout.item_employee, parent, false);
            holder.mName = (TextView) convertView.findViewById(R.id.tv_employee_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mName.setText(getItem(position).getName());
        return convertView;
    }

    private class ViewHolder {
        private TextView mName;
    }
}
