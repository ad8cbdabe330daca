package com.evsavia.mobileoffice.travel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.beans.TravelListBean;

import java.util.List;

/**
 * 行程变更：可变更的差旅申请列表，点击一行交给监听者处理
 */
public class EndProgressTravelListAdapter extends BaseAdapter {

    private Context mContext;
    private List<TravelListBean.TravelItemBean> mDatas;
    private int mType;

    private OnItemClickListener mListener;

    public EndProgressTravelListAdapter(Context context, List<TravelListBean.TravelItemBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setmDatas(List<TravelListBean.TravelItemBean> datas, int type) {
        mType = type;
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == mDatas ? 0 : mDatas.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_travel_record, parent, false);
            holder.tv_apply_num = (TextView) convertView.findViewById(R.id.tv_apply_num);
            holder.tv_responsible = (TextView) convertView.findViewById(R.id.tv_responsible);
            holder.tv_apply_name = (TextView) convertView.findViewById(R.id.tv_apply_name);
            holder.tv_destination = (TextView) convertView.findViewById(R.id.tv_destination);
            holder.tv_apply_status = (TextView) convertView.findViewById(R.id.tv_apply_status);
            holder.tv_travel_time = (TextView) convertView.findViewById(R.id.tv_travel_time);
            holder.tv_reason = (TextView) convertView.findViewById(R.id.tv_reason);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TravelListBean.TravelItemBean itemBean = mDatas.get(position);
        holder.tv_apply_num.setText(itemBean.getFldFwbh());
        holder.tv_responsible.setText(itemBean.getFlddingpiaoren());
        holder.tv_apply_name.setText(itemBean.getQuanbuchuxren());
        holder.tv_destination.setText(TextUtils.isEmpty(itemBean.getFirstmddcs()) ? "" : itemBean.getFirstmddcs() + "...");
        holder.tv_apply_status.setText(itemBean.getStat());
        holder.tv_travel_time.setText(itemBean.getTemoquanburenkaishi() + "至" + itemBean.getTemoquanburenjieshu());
        holder.tv_reason.setText(itemBean.getFldchuchaishiyou());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.setOnItemClickListener(position, mType);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_apply_num, tv_responsible, tv_apply_name, tv_destination, tv_apply_status, tv_travel_time, tv_reason;
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(int position, int type);
    }
}
