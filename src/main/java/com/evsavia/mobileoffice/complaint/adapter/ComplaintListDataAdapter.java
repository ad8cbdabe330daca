/*
 * Shows complaints awaiting action, one WaitDealBean per row, in the same item_complaint_list
 * layout the handled list uses. Rows are recycled through a ViewHolder stored in the tag. Unlike
 * the handled list, the status text here depends on the bean's sheet_status code, and the status
 * is drawn in the ffb14b colour. The constructor's list is kept by reference and read on every
 * call.
 */
package com.evsavia.mobileoffice.complaint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.complaint.beans.ComplaintListBean;

import java.util.List;

/**
 * 投诉列表数据adapter
 */

public class ComplaintListDataAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Kept by reference; null means zero rows.
     */
    private List<ComplaintListBean.WaitDealBean> mDatas;

    public ComplaintListDataAdapter(Context mContext, List<ComplaintListBean.WaitDealBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows appear and nothing fails.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so it changes if items move.
        return position;
    }

    /**
     * Returns the backing list itself; edits through it need a data-set-changed notice.
     */
    public List<ComplaintListBean.WaitDealBean> getmDatas() {
        return mDatas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The position must be below getCount.
        final ComplaintListBean.WaitDealBean itemBean = mDatas.get(position);
        ViewHolder holder = null;
        // With no recycled row, the layout is inflated and its eleven views are found once and
        // cached in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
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
        // Each field is written on every bind because a recycled row still holds the prior item's
        // text.
        holder.tv_coml_list_number.setText(itemBean.getComplid());

        // sheet_status is compared as a string and must not be null. "2", "3" and "7" each pick
        // their own label; for example "3" selects 待会签. Any other code sets no label text here.
        if (itemBean.getSheet_status().equals("2")) {
            holder.tv_coml_list_state.setText("待审批");
        } else if (itemBean.getSheet_status().equals("3")) {
            holder.tv_coml_list_state.setText("待会签");
        } else if (itemBean.getSheet_status().equals("7")) {
            holder.tv_coml_list_state.setText("待审核");
        }

        // The colour is applied on every bind, whichever status branch ran.
        holder.tv_coml_list_state.setTextColor(mContext.getResources().getColor(R.color.ffb14b));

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
     * Caches the eleven text views of one row; one instance per row tag.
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
