/*
 * Shows notification records in a list widget, one row each with the sender, send time, recipient
 * and read status. Rows reuse convertView with a tag-stored holder. The status text and its colour
 * depend on the record's isIsread flag.
 */
package com.evsavia.mobileoffice.travel.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;

import java.util.List;

public class TravelDetailOtherInfoNotifyListAdapter extends BaseAdapter {
    private Context mContext;
    private String nextAppointmentUserId;
    private List<TravelDetailInfoBean.ZhiHuiResultBean> mDatas;

    public TravelDetailOtherInfoNotifyListAdapter(Context mContext, List<TravelDetailInfoBean.ZhiHuiResultBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // A null list is treated as having no rows.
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

    /**
     * Overwritten on each getView call; it holds only the most recently bound record.
     */
    TravelDetailInfoBean.ZhiHuiResultBean itemBean;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        itemBean = mDatas.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_travel_detail_info_other_notify, parent, false);
            holder.tv_message_from = convertView.findViewById(R.id.tv_message_from);
            holder.tv_message_time = convertView.findViewById(R.id.tv_message_time);
            holder.tv_message_to = convertView.findViewById(R.id.tv_message_to);
            holder.tv_message_status = convertView.findViewById(R.id.tv_message_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_message_from.setText(itemBean.getFrom());
        // Each space in the send time becomes a line break, splitting date and time onto two
        // lines.
        holder.tv_message_time.setText(itemBean.getFromtime().replace(" ","\n"));
        holder.tv_message_to.setText(itemBean.getTo());
        // Both branches set the text and the colour, since a reused row would otherwise keep the
        // previous row's colour: read shows "已阅" in color_bg_bookcancel_selected, unread shows
        // "未阅" in red_eb2910.
        if (itemBean.isIsread()) {
            holder.tv_message_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_bg_bookcancel_selected));
            holder.tv_message_status.setText("已阅");
        } else {
            holder.tv_message_status.setTextColor(ContextCompat.getColor(mContext, R.color.red_eb2910));
            holder.tv_message_status.setText("未阅");
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_message_from, tv_message_time, tv_message_to, tv_message_status;
    }
}
