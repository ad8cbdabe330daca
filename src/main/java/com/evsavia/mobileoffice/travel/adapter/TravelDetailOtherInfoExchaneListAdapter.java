package com.evsavia.mobileoffice.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;

import java.util.List;

/**
 * 其他信息中流转记录列表
 */
public class TravelDetailOtherInfoExchaneListAdapter extends BaseAdapter {
    private Context mContext;
    private List<TravelDetailInfoBean.LiuZhuanResultBean.LiuZhuanXiangQingsBean> mDatas;

    public TravelDetailOtherInfoExchaneListAdapter(Context mContext, List<TravelDetailInfoBean.LiuZhuanResultBean.LiuZhuanXiangQingsBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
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
        TravelDetailInfoBean.LiuZhuanResultBean.LiuZhuanXiangQingsBean itemBean = mDatas.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_travel_detail_info_other_exchange, parent, false);
            holder.tv_exchange_time = convertView.findViewById(R.id.tv_exchange_time);
            holder.tv_exchange_part = convertView.findViewById(R.id.tv_exchange_part);
            holder.tv_exchange_state = convertView.findViewById(R.id.tv_exchange_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_exchange_time.setText(itemBean.getLiuZhuanTime() == null ? "" : itemBean.getLiuZhuanTime().replace(" ", "\n"));
        holder.tv_exchange_part.setText(itemBean.getLiuZhuanPart());
        holder.tv_exchange_state.setText(itemBean.getLiuZhuanState());
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_exchange_time, tv_exchange_part, tv_exchange_state;
    }
}
