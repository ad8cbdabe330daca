/*
 * Backs a list of department checkboxes, one row per HQ_Department showing its name and checked
 * flag. Rows are recycled through a ViewHolder stored in the view's tag. The adapter keeps the
 * caller's list by reference, so getmDatas hands back the same objects the rows draw from.
 * reFreshData swaps in a new list and asks the list view to redraw.
 */
package com.evsavia.mobileoffice.complaint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.complaint.beans.HQ_Department;

import java.util.List;

/**
 * ListView的部门勾选信息
 */
public class HqDepartmentAdapter extends BaseAdapter {

    private Context mContext;
    private List<HQ_Department> mDatas;

    public HqDepartmentAdapter(Context context, List<HQ_Department> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of an exception, so the adapter can be built before
        // any data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list is replaced or
        // reordered.
        return position;
    }

    public List<HQ_Department> getmDatas() {
        return mDatas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HQ_Department itemBean = mDatas.get(position);
        ViewHolder viewHolder = null;
        // Inflation and view lookup happen only for a new row; a recycled row gets its holder back
        // from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_complaint_hq_dep, parent, false);
            viewHolder.cb_item_hq_dep = (CheckBox) convertView.findViewById(R.id.cb_item_hq_dep);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The checked state is set on every bind because a recycled row still shows the previous
        // item's state.
        viewHolder.cb_item_hq_dep.setChecked(itemBean.isChecked());
        viewHolder.cb_item_hq_dep.setText(itemBean.getDeptname());
        return convertView;
    }

    private class ViewHolder {
        private CheckBox cb_item_hq_dep;
    }

    public void reFreshData(List<HQ_Department> hq_departments) {
        // The list is replaced, not copied, so later changes the caller makes to it show up after
        // the next redraw.
        this.mDatas = hq_departments;
        notifyDataSetChanged();
    }


}
