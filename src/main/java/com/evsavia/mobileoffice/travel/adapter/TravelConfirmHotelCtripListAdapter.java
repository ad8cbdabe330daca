/*
 * Lists hotel bookings in a RecyclerView, one item_travel_confirm_ctrip row per
 * TravelCtripDetailBean.HotelBean. It reuses the trip-shaped layout: the departure city slot holds
 * the literal 无, the times come from the stay start and end, the arrival city is the hotel city
 * and the transport-type slot shows the hotel name. The fare and service TextViews are looked up
 * but not written, so they keep the text the layout inflates with. Clicks go to an optional
 * OnItemClickListener with the bound position and type 0.
 */
package com.evsavia.mobileoffice.travel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.beans.TravelCtripDetailBean;
import com.evsavia.mobileoffice.util.StringUtils;

import java.util.List;

public class TravelConfirmHotelCtripListAdapter extends RecyclerView.Adapter<TravelConfirmHotelCtripListAdapter.ViewHolder>{
    private Context mContext;
    private List<TravelCtripDetailBean.HotelBean> mHotelDatas;

    public TravelConfirmHotelCtripListAdapter(Context context, List<TravelCtripDetailBean.HotelBean> hotelDatas) {
        mContext = context;
        mHotelDatas = hotelDatas;
    }

    /**
     * Stores the given list reference and rebinds all rows; getItemCount calls size() on it, so it
     * must not be null.
     */
    public void setDatas(List<TravelCtripDetailBean.HotelBean> hotelBeans) {
        this.mHotelDatas = hotelBeans;
        notifyDataSetChanged();
    }

    /**
     * Optional; while it is null, item clicks are ignored.
     */
    private OnItemClickListener onItemClickListener;

    @Override
    public TravelConfirmHotelCtripListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        TravelConfirmHotelCtripListAdapter.ViewHolder viewHolder = null;
        if (viewHolder == null) {
            // Inflated with no parent, so layout_ attributes on the item's root are not applied
            // and RecyclerView supplies default layout params.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_travel_confirm_ctrip, null);
            viewHolder = new TravelConfirmHotelCtripListAdapter.ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final TravelConfirmHotelCtripListAdapter.ViewHolder holder, final int i) {
        final TravelCtripDetailBean.HotelBean mHotelBean = mHotelDatas.get(i);
        String name = mHotelBean.getCLIENTNAME();
        // Shows the client name up to the first '/' when the slash is at index 1 or later, e.g.
        // "ABC/DEF" shows "ABC"; otherwise the whole name. getCLIENTNAME must be non-null.
        int index = name.indexOf("/");
        if (index > 0) {
            holder.tvName.setText(name.substring(0, index));
        } else {
            holder.tvName.setText(name);
        }
        // The transport-type line is shown because it carries the hotel name. The flight-number
        // line is hidden on every bind, so a recycled holder never keeps it visible.
        holder.tv_trans_type.setVisibility(View.VISIBLE);
        holder.tv_trans_num.setVisibility(View.GONE);
        holder.tv_type.setText(mHotelBean.getType());
        // A hotel has no departure city, so this slot always shows the literal 无.
        holder.tv_start_city.setText("无");
        holder.tv_start_time.setText(mHotelBean.getSTARTTIME());
        holder.tv_end_city.setText(mHotelBean.getCITYNAME());
        holder.tv_end_time.setText(mHotelBean.getENDTIME());
        holder.tv_trans_type.setText(mHotelBean.getHOTELNAME());

        // The hotel total is converted with String.valueOf, formatted by
        // StringUtils.fmtMicrometer2 and suffixed with 元.
        holder.tv_ctrip_total_cost.setText(StringUtils.fmtMicrometer2(String.valueOf(mHotelBean.getHotelAmountSumItem())) + "元");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    // Reports the position captured at bind time; setDatas rebinds, so the
                    // captured value is refreshed after the list changes.
                    onItemClickListener.onItemClickListener(v, i, 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHotelDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tv_type;
        private TextView tv_start_city;
        private TextView tv_end_city;
        private TextView tv_start_time;
        private TextView tv_end_time;
        private TextView tv_ctrip_price_cost;
        private TextView tv_ctrip_service_cost;

        private TextView tv_ctrip_total_cost;
        private TextView tv_trans_type;
        private TextView tv_trans_num;
        private ImageView iv_ctrip_status;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_travel_person_name);
            tv_type = (TextView) itemView.findViewById(R.id.tv_travel_person_type);
            tv_start_city = (TextView) itemView.findViewById(R.id.tv_start_city);
            tv_end_city = (TextView) itemView.findViewById(R.id.tv_end_city);
            tv_start_time = (TextView) itemView.findViewById(R.id.tv_start_time);
            tv_end_time = (TextView) itemView.findViewById(R.id.tv_end_time);
            tv_ctrip_price_cost = (TextView) itemView.findViewById(R.id.tv_ctrip_price_cost);
            tv_ctrip_service_cost = (TextView) itemView.findViewById(R.id.tv_ctrip_service_cost);
            tv_ctrip_total_cost = (TextView) itemView.findViewById(R.id.tv_ctrip_total_cost);
            tv_trans_type = (TextView) itemView.findViewById(R.id.tv_trans_type);
            tv_trans_num = (TextView) itemView.findViewById(R.id.tv_trans_num);
            iv_ctrip_status= (ImageView) itemView.findViewById(R.id.iv_ctrip_status);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClickListener(View v, int position, int type);
    }
}
