/*
 * Lists booked flights, one item_travel_confirm_ctrip row per TravelCtripDetailBean.FlightBean, in
 * a RecyclerView. onBindViewHolder trims the passenger name at '/', shows the fare and service
 * block only when at least one of those amounts exists, and fills route, times and transport
 * fields. Each amount is turned into a string, formatted by StringUtils.fmtMicrometer2 and
 * suffixed with 元. Item clicks go to an optional OnItemClickListener with the bound position and
 * type 0. setDatas swaps the list and rebinds every row.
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
import com.evsavia.mobileoffice.travel.beans.TravelCtripDetailBean;
import com.evsavia.mobileoffice.util.StringUtils;

import java.util.List;

public class TravelConfirmFlightCtripListAdapter extends RecyclerView.Adapter<TravelConfirmFlightCtripListAdapter.ViewHolder> {

    private Context mContext;
    private List<TravelCtripDetailBean.FlightBean> mFlightDatas;

    public TravelConfirmFlightCtripListAdapter(Context context, List<TravelCtripDetailBean.FlightBean> flightDatas) {
        mContext = context;
        mFlightDatas = flightDatas;
    }

    /**
     * Stores the given list reference and rebinds all rows; getItemCount and onBindViewHolder
     * index into it directly, so it must not be null.
     */
    public void setDatas(List<TravelCtripDetailBean.FlightBean> flightBeans) {
        this.mFlightDatas = flightBeans;
        notifyDataSetChanged();
    }

    /**
     * Optional; while it is null, item clicks are ignored.
     */
    private OnItemClickListener onItemClickListener;

    @Override
    public TravelConfirmFlightCtripListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        TravelConfirmFlightCtripListAdapter.ViewHolder viewHolder = null;
        if (viewHolder == null) {
            // Inflated with no parent, so layout_ attributes on the item's root are not applied
            // and RecyclerView gives the row default layout params.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_travel_confirm_ctrip, null);
            viewHolder = new TravelConfirmFlightCtripListAdapter.ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final TravelConfirmFlightCtripListAdapter.ViewHolder holder, final int i) {
        final TravelCtripDetailBean.FlightBean mFlightBean = mFlightDatas.get(i);
        String name = mFlightBean.getPASSENGERNAME();
        // Only the part before the first '/' is shown, e.g. "ABC/DEF" shows "ABC". With no slash
        // (index -1) or a slash in first position (index 0), the full name is shown.
        // getPASSENGERNAME must be non-null here.
        int index = name.indexOf("/");
        if (index > 0) {
            holder.tvName.setText(name.substring(0, index));
        } else {
            holder.tvName.setText(name);
        }
        // The fare and service block is hidden only when both amounts are null. If either is
        // present, each line shows its amount, or is left empty when that amount is null.
        if(mFlightBean.getFlightFaresItem()==null&&mFlightBean.getServiceSumItem()==null){
            holder.ll_ticket_and_service.setVisibility(View.GONE);
        }else{
            holder.ll_ticket_and_service.setVisibility(View.VISIBLE);
            holder.tv_ctrip_price_cost.setText(mFlightBean.getFlightFaresItem() == null ? "" : StringUtils.fmtMicrometer2(String.valueOf(mFlightBean.getFlightFaresItem())) + "元");
            holder.tv_ctrip_service_cost.setText(mFlightBean.getServiceSumItem() == null ? "" : StringUtils.fmtMicrometer2(String.valueOf(mFlightBean.getServiceSumItem())) + "元");
        }

        // Both transport lines are made visible on every bind, so a recycled holder shows them
        // whatever the layout's default is.
        holder.tv_trans_type.setVisibility(View.VISIBLE);
        holder.tv_trans_num.setVisibility(View.VISIBLE);
        holder.tv_type.setText(mFlightBean.getType());
        holder.tv_trans_type.setText(mFlightBean.getVehicle());
        holder.tv_trans_num.setText(mFlightBean.getFLIGHT());
        holder.tv_start_city.setText(mFlightBean.getDCITYNAME());
        holder.tv_start_time.setText(mFlightBean.getTAKEOFFTIME());
        holder.tv_end_city.setText(mFlightBean.getACITYNAME());
        holder.tv_end_time.setText(mFlightBean.getARRIVALTIME());
        // The total is always filled in, unlike the fare and service lines above, using the same
        // String.valueOf, fmtMicrometer2 and 元 steps.
        holder.tv_ctrip_total_cost.setText(StringUtils.fmtMicrometer2(String.valueOf(mFlightBean.getAMOUNT())) + "元");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the position captured at bind time and type 0. setDatas calls
                    // notifyDataSetChanged, which rebinds rows, so the captured position is
                    // refreshed.
                    onItemClickListener.onItemClickListener(v, i, 0);
                }
            }
        });
    }

    /**
     * Reads element i from all three lists, so each must hold at least i + 1 items. Each
     * getRealNmae call overwrites tvName, so the text left after the three calls is the hotel's
     * city name, trimmed at '/'.
     */
    private void bindViewHolder(List<TravelCtripDetailBean.FlightBean> flightBeans,
                                List<TravelCtripDetailBean.TrainBean> trainBeans,
                                List<TravelCtripDetailBean.HotelBean> hotelBeans,
                                ViewHolder holder, int i) {
        String fName = flightBeans.get(i).getPASSENGERNAME();
        String tName = trainBeans.get(i).getPASSENGERNAME();
        String hName = hotelBeans.get(i).getCITYNAME();
        getRealNmae(fName, holder, i);
        getRealNmae(tName, holder, i);
        getRealNmae(hName, holder, i);
    }

    /**
     * Same '/' trimming as onBindViewHolder: the part before a slash found at index 1 or later,
     * otherwise the whole string. name must be non-null.
     */
    private void getRealNmae(String name, ViewHolder holder, int i) {
        int index = name.indexOf("/");
        if (index > 0) {
            holder.tvName.setText(name.substring(0, index));
        } else {
            holder.tvName.setText(name);
        }
    }

    @Override
    public int getItemCount() {
        return mFlightDatas.size();
    }

    /**
     * Looks up every view once per inflated row, so binds avoid repeated findViewById calls.
     */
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
        private LinearLayout ll_ticket_and_service;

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
            ll_ticket_and_service =(LinearLayout)itemView.findViewById(R.id.ll_ticket_and_service);

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The Ctrip list adapters shown pass type 0 on every click.
     */
    public interface OnItemClickListener {
        void onItemClickListener(View v, int position, int type);
    }
}
