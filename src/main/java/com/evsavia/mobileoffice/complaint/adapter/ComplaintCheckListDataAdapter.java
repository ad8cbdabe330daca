/*
 * Shows already-handled complaints in a list, one YetDealBean per row, by inflating
 * item_complaint_list and filling eleven text views. The list passed to the constructor is kept by
 * reference and read on every getCount, getItem and getView call. A caller that changes it,
 * through its own reference or through getmDatas, has to notify the adapter before the rows
 * refresh. Rows are recycled through a ViewHolder stored in each row's tag.
 */
package com.evsavia.mobileoffice.complaint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.complaint.beans.ComplaintCheckListBean;

import java.util.List;

/**
 * 投诉列表数据adapter
 */

public class ComplaintCheckListDataAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and to look up the status colour resource.
     */
    private Context mContext;
    /**
     * Kept by reference, not copied. It may be null, and getCount then reports zero rows.
     */
    private List<ComplaintCheckListBean.YetDealBean> mDatas;

    public ComplaintCheckListDataAdapter(Context mContext, List<ComplaintCheckListBean.YetDealBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows nothing instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it does not follow an item when the list is reordered.
        return position;
    }

    /**
     * Returns the backing list itself. Changes made through it show up after the adapter is told
     * the data changed.
     */
    public List<ComplaintCheckListBean.YetDealBean> getmDatas() {
        return mDatas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The position must be below getCount; the item is fetched before the row view is chosen.
        final ComplaintCheckListBean.YetDealBean itemBean = mDatas.get(position);
        ViewHolder holder = null;
        // A null convertView means there is no recycled row to reuse. The row is inflated and
        // every view is looked up once, then cached in the tag so later reuses skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing false for attachToRoot lets the list view add the row itself while the
            // parent's layout params still apply.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_complaint_list, parent, false);
            holder.tv_coml_list_number = convertView.findViewById(R.id.tv_coml_list_number);
            holder.tv_coml_list_state = convertView.findViewById(R.id.tv_coml_list_state);
            holder.tv_coml_list_central_support = convertView.findViewById(R.id.tv_coml_list_central_support);
            holder.tv_coml_list_address = convertView.findViewById(R.id.tv_coml_list_address);
            holder.tv_coml_list_deal_date = convertView.findViewById(R.id.tv_coml_list_deal_date);
            holder.tv_coml_list_deal_channel = convertView.findViewById(R.id.tv_coml_list_deal_channel);
            holder.tv_coml_list_deal_name = convertView.findViewById(R.id.tv_coml_list_deal_name);
            holder.tv_coml_list_complaint_name = convertView.findViewById(R.id.tv_coml_list_complaint_name);
            holder.tv_coml_list_resolve_timeliness = convertView.findViewById(R.id.tv_coml_list_resolve_timeliness);
            holder.tv_coml_list_complainted_business_channel = convertView.findViewById(R.id.tv_coml_list_complainted_business_channel);
            holder.tv_coml_list_complainted_person = convertView.findViewById(R.id.tv_coml_list_complainted_person);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is written on every call because a recycled row still shows the previous
        // item's values.
        holder.tv_coml_list_number.setText(itemBean.getComplid());
        // The status label and the green colour are the same for every row here, whatever the bean
        // holds.
        holder.tv_coml_list_state.setText("已审批");
        holder.tv_coml_list_state.setTextColor(mContext.getResources().getColor(R.color.green_43dd61));
        holder.tv_coml_list_central_support.setText(itemBean.getOrgname());
        holder.tv_coml_list_address.setText(itemBean.getDepname());
        holder.tv_coml_list_deal_date.setText(itemBean.getAccepttime());
        holder.tv_coml_list_deal_channel.setText(itemBean.getAccept_channel());
        holder.tv_coml_list_deal_name.setText(itemBean.getAccept_username());
        holder.tv_coml_list_complaint_name.setText(itemBean.getCompl_custname());
        holder.tv_coml_list_resolve_timeliness.setText(itemBean.getResolveeff());
        holder.tv_coml_list_complainted_business_channel.setText(itemBean.getChannelname());
        holder.tv_coml_list_complainted_person.setText(itemBean.getCompl_agentname());
        return convertView;
    }

    /**
     * Caches the eleven text views of one inflated row. One instance lives in each row's tag.
     */
    private class ViewHolder {
        private TextView tv_coml_list_number;                   // 投诉编号
        private TextView tv_coml_list_state;                    // 状态
        private TextView tv_coml_list_central_support;          // 中心支属
        private TextView tv_coml_list_address;                  // 地市
        private TextView tv_coml_list_deal_date;                // 处理日期
        private TextView tv_coml_list_deal_channel;             // 受理渠道
        private TextView tv_coml_list_deal_name;                // 受理人
        private TextView tv_coml_list_complaint_name;           // 投诉人
        private TextView tv_coml_list_resolve_timeliness;       // 解决时效
        private TextView tv_coml_list_complainted_business_channel; // 被投诉业务渠道
        private TextView tv_coml_list_complainted_person;       // 被投诉人
    }
}
