/*
 * Binds train ticket records into RecyclerView rows showing the passenger, type, vehicle, train
 * name, departure and arrival city and time, fare, service fee and real amount. The host supplies
 * the list through the constructor or setDatas and may register an OnItemClickListener, which only
 * receives whole-row clicks with type 0 and the position bound. Fare and service fee share one
 * block, which is hidden when both are null.
 */
package com.evsavia.mobileoffice.travel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.beans.TravelCtripDetailBean.TrainBean;
import com.evsavia.mobileoffice.util.StringUtils;

import java.util.List;

public class TravelConfirmTrainCtripListAdapter extends RecyclerView.Adapter<TravelConfirmTrainCtripListAdapter.ViewHolder> {
    private Context mContext;
    private List<TrainBean> mTrainDatas;
    private OnItemClickListener onItemClickListener;

    public TravelConfirmTrainCtripListAdapter(Context mContext, List<TrainBean> trainDatas) {
        this.mContext = mContext;
        this.mTrainDatas = trainDatas;
    }


    /**
     * Keeps the given list itself and redraws all rows.
     */
    public void setDatas(List<TrainBean> trainDatas) {
        mTrainDatas = trainDatas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        ViewHolder viewHolder = null;
        if (viewHolder == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_travel_confirm_ctrip, null);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The list must be non-null and position in range; getItemCount dereferences it too.
        TrainBean mTrainBean = mTrainDatas.get(position);

        String name = mTrainBean.getPASSENGERNAME();
        // The passenger name is cut at its first "/" when that slash is past index 0, so
        // "ZHANG/SAN" shows "ZHANG"; a leading slash or no slash keeps the whole string.
        int index = name.indexOf("/");
        if (index > 0) {
            holder.tvName.setText(name.substring(0, index));
        } else {
            holder.tvName.setText(name);
        }
        //票价和服务费都没有时隐藏该栏
        if (mTrainBean.getTrainFaresItem() == null && mTrainBean.getTrainServiceSumItem() == null) {
            holder.ll_ticket_and_service.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches so a reused holder that was hidden for an earlier
            // row shows again.
            holder.ll_ticket_and_service.setVisibility(View.VISIBLE);
            // If only one of the two items is null, that field is left empty.
            holder.tv_ctrip_price_cost.setText(mTrainBean.getTrainFaresItem() == null ? "" : StringUtils.fmtMicrometer2(String.valueOf(mTrainBean.getTrainFaresItem())) + "元");
            // Each boxed amount is turned into text with String.valueOf before fmtMicrometer2
            // formats it and "元" is appended.
            holder.tv_ctrip_service_cost.setText(mTrainBean.getTrainServiceSumItem() == null ? "" : StringUtils.fmtMicrometer2(String.valueOf(mTrainBean.getTrainServiceSumItem())) + "元");
        }

        // Both views are made visible on every bind whatever the data holds, overriding the
        // visibility the layout gives them.
        holder.tv_trans_type.setVisibility(View.VISIBLE);
        holder.tv_trans_num.setVisibility(View.VISIBLE);

        holder.tv_type.setText(mTrainBean.getType());
        holder.tv_trans_type.setText(mTrainBean.getVehicle());
        holder.tv_trans_num.setText(mTrainBean.getTrainName());
        holder.tv_start_city.setText(mTrainBean.getDepartureCityName());
        holder.tv_start_time.setText(mTrainBean.getDepartureDateTime());
        holder.tv_end_city.setText(mTrainBean.getArrivalCityName());
        holder.tv_end_time.setText(mTrainBean.getArrivalDateTime());
        // The total shows getRealAmount directly; it is not computed from the fare and service fee
        // shown above.
        holder.tv_ctrip_total_cost.setText(StringUtils.fmtMicrometer2(String.valueOf(mTrainBean.getRealAmount())) + "元");
        // position is captured when the row is bound, so the callback reports that index with type
        // 0.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(v, position, 0);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mTrainDatas.size();
    }


    /**
     * type is always 0 in this adapter, since only the whole row has a click handler.
     */
    public interface OnItemClickListener {
        void onItemClickListener(View view, int position, int type);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tv_type;
        private TextView tv_start_city, tv_end_city;
        private TextView tv_start_time, tv_end_time;
        private TextView tv_ctrip_price_cost, tv_ctrip_service_cost, tv_ctrip_total_cost;
        private TextView tv_trans_type, tv_trans_num;
        private ImageView iv_ctrip_status;
        private LinearLayout ll_ticket_and_service;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_travel_person_name);
            tv_type = itemView.findViewById(R.id.tv_travel_person_type);
            tv_start_city = itemView.findViewById(R.id.tv_start_city);
            tv_end_city = itemView.findViewById(R.id.tv_end_city);
            tv_start_time = itemView.findViewById(R.id.tv_start_time);
            tv_end_time = itemView.findViewById(R.id.tv_end_time);
            tv_ctrip_price_cost = itemView.findViewById(R.id.tv_ctrip_price_cost);
            tv_ctrip_service_cost = itemView.findViewById(R.id.tv_ctrip_service_cost);
            tv_ctrip_total_cost = itemView.findViewById(R.id.tv_ctrip_total_cost);
            tv_trans_type = itemView.findViewById(R.id.tv_trans_type);
            tv_trans_num = itemView.findViewById(R.id.tv_trans_num);
            iv_ctrip_status = itemView.findViewById(R.id.iv_ctrip_status);
            ll_ticket_and_service = itemView.findViewById(R.id.ll_ticket_and_service);
        }
    }


}
