/*
 * Lists HQ_Department entries as read-only text rows. Each row shows the department name followed
 * by a colon, then either the chosen station and user or a prompt when no station is set. Rows are
 * recycled through a two-view holder kept in the view's tag. reFreshData replaces the backing list
 * by reference and triggers a redraw.
 */
package com.evsavia.mobileoffice.complaint.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.complaint.beans.HQ_Department;

import java.util.List;

/**
 * ListView的员工信息
 */
public class HqDepartmentCheckedAdapter extends BaseAdapter {

    private Context mContext;
    private List<HQ_Department> mDatas;

    public HqDepartmentCheckedAdapter(Context context, List<HQ_Department> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // A null list gives an empty view rather than a crash.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across refreshes.
        return position;
    }

    public List<HQ_Department> getmDatas() {
        return mDatas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HQ_Department itemBean = mDatas.get(position);
        ViewHolder viewHolder = null;
        // Inflate and look up both text views only when there is no recycled row to reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_complaint_hq_dep_emp, parent, false);
            viewHolder.tv_comp_hq_dp_nmae = (TextView) convertView.findViewById(R.id.tv_comp_hq_dp_nmae);
            viewHolder.tv_comp_hq_dp_emp_nmae = (TextView) convertView.findViewById(R.id.tv_comp_hq_dp_emp_nmae);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The colon is added here, so a department named Sales renders as "Sales:".
        viewHolder.tv_comp_hq_dp_nmae.setText(itemBean.getDeptname() + ":");
        // TextUtils.isEmpty treats null and "" the same, so either shows the prompt. Only the
        // station is checked here; the user name is not.
        if (TextUtils.isEmpty(itemBean.getStation_name())) {
            viewHolder.tv_comp_hq_dp_emp_nmae.setText("请选择");
        } else {
            // A tab separates station and user, so station A with user B renders as "A\tB".
            viewHolder.tv_comp_hq_dp_emp_nmae.setText(itemBean.getStation_name() + "\t" + itemBean.getUser_name());
        }
        return convertView;
    }

    private class ViewHolder {

        private TextView tv_comp_hq_dp_nmae;
        private TextView tv_comp_hq_dp_emp_nmae;

    }

    public void reFreshData(List<HQ_Department> hq_departments) {
        // Swaps the list and calls notifyDataSetChanged so the view requeries getCount and rebinds
        // its rows.
        this.mDatas = hq_departments;
        notifyDataSetChanged();
    }


}
