/*
 * Lists the editable expense detail entries of a travel record, TravelDetailInfoBean item beans,
 * in a RecyclerView using the item_travel_confirm_ctrip layout. Each bind chooses between two
 * fillings by the fldleibie category. The 交通 category shows transport tool, flight number,
 * departure city, fare and booking fee. Any other category reuses those slots for range, stay
 * times and hotel name. The traveller name is cut at its first '0' and passed through
 * StringUtils.getName. Clicks go to an optional OnItemClickListener with the bound position and
 * type 0.
 */
package com.evsavia.mobileoffice.travel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.util.StringUtils;

import java.util.List;

public class TravelConfirmModifyListAdapter extends RecyclerView.Adapter<TravelConfirmModifyListAdapter.ViewHolder> {
    private Context mContext;
    private List<TravelDetailInfoBean.ExtendsBean.ClfmxDatanewBean.ItemsBeanX> mDatas;
    /**
     * Defaults to true. setCanEdit only stores the value and does not call notifyDataSetChanged.
     */
    private boolean isCanEdit = true;

    public TravelConfirmModifyListAdapter(Context context, List<TravelDetailInfoBean.ExtendsBean.ClfmxDatanewBean.ItemsBeanX> datas) {
        this.mDatas = datas;
        mContext = context;

    }

    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
    }

    /**
     * Stores the given list reference and rebinds all rows; getItemCount calls size() on it, so it
     * must not be null.
     */
    public void setDatas(List<TravelDetailInfoBean.ExtendsBean.ClfmxDatanewBean.ItemsBeanX> beans) {
        this.mDatas = beans;
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;

    /**
     * This adapter always passes type 0.
     */
    public interface OnItemClickListener {
        void onItemClickListener(View v, int position, int type);
    }

    @Override
    public TravelConfirmModifyListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewHolder viewHolder = null;
        if (viewHolder == null) {
            // Inflated against the RecyclerView with attachToRoot false, so the item root's
            // layout_ attributes are resolved against the list, unlike the Ctrip adapters.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_travel_confirm_ctrip, viewGroup, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        TravelDetailInfoBean.ExtendsBean.ClfmxDatanewBean.ItemsBeanX personBean = mDatas.get(position);

        String name = personBean.getFldChuxingren();
        // With an empty traveller name the name text is cleared and the rest of the item is still
        // bound, including the click listener.
        if(TextUtils.isEmpty(name)){
            holder.tvName.setText("");
        }else if(name.contains("0")){
            int index = name.indexOf("0");
            holder.tvName.setText(StringUtils.getName(name.substring(0, index)));
        }else{
            holder.tvName.setText(StringUtils.getName(name));
        }
        holder.tv_type.setText(personBean.getFldleibie());
        // The constant is on the left, so a null category does not throw and falls into the
        // non-transport branch.
        if("交通".equals(personBean.getFldleibie())){
            holder.tv_trans_type.setVisibility(View.VISIBLE);
            holder.tv_trans_num.setVisibility(View.VISIBLE);
            holder.ll_ticket_and_service.setVisibility(View.VISIBLE);
            // A null or empty transport tool, flight number or departure city shows 无 instead of a
            // blank.
            holder.tv_trans_type.setText(TextUtils.isEmpty(personBean.getFldjiaotonggongj())?"无":personBean.getFldjiaotonggongj());
            holder.tv_trans_num.setText(TextUtils.isEmpty(personBean.getFldhangbanhao())?"无":personBean.getFldhangbanhao());
            holder.tv_start_city.setText(TextUtils.isEmpty(personBean.getFldchufacity())?"无":personBean.getFldchufacity());
            // Dates are set as given; TextView shows a null value as empty text.
            holder.tv_start_time.setText(personBean.getFldChuFaDate());
            holder.tv_end_time.setText(personBean.getFldDaoDaDate());
            // Fare and booking fee are formatted only when non-empty. Otherwise these TextViews are
            // cleared.
            if(!TextUtils.isEmpty(personBean.getFldpiaojiashu())){
                holder.tv_ctrip_price_cost.setText(StringUtils.fmtMicrometer2(personBean.getFldpiaojiashu())+"元");
            }else{
                holder.tv_ctrip_price_cost.setText("");
            }
            if(!TextUtils.isEmpty(personBean.getFlddingpiaofei())){
                holder.tv_ctrip_service_cost.setText(StringUtils.fmtMicrometer2(personBean.getFlddingpiaofei())+"元");
            }else{
                holder.tv_ctrip_service_cost.setText("");
            }
            // Unlike the fare and booking fee, the total is formatted without an emptiness check,
            // in both branches.
            holder.tv_ctrip_total_cost.setText(StringUtils.fmtMicrometer2(personBean.getFldbuluJinE())+"元");
        }else{
            // Non-transport items reuse the trip fields: tv_start_city shows the range field, the
            // times come from the stay fields, and tv_trans_type shows the hotel name.
            // ll_ticket_and_service is hidden.
            holder.tv_trans_type.setVisibility(View.VISIBLE);
            holder.tv_trans_num.setVisibility(View.GONE);
            holder.ll_ticket_and_service.setVisibility(View.GONE);
            holder.tv_start_city.setText(personBean.getFldchuxingfanwei());
            holder.tv_start_time.setText(personBean.getFldruzhushij());
            holder.tv_end_time.setText(personBean.getFldtuifangshij());
            holder.tv_trans_type.setText(TextUtils.isEmpty(personBean.getFldjiudianname())?"无":personBean.getFldjiudianname());
            holder.tv_ctrip_total_cost.setText(StringUtils.fmtMicrometer2(personBean.getFldbuluJinE())+"元");
        }
        // Set after both branches because the destination city applies to every category, with 无
        // when null or empty.
        holder.tv_end_city.setText(!TextUtils.isEmpty(personBean.getFldmudidicity())?personBean.getFldmudidicity():"无");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the position captured at this bind; setDatas triggers a rebind that
                    // refreshes it.
                    onItemClickListener.onItemClickListener(v, position, 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Caches the views once per inflated row; iv_ctrip_status is not part of this holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tv_type;
        private TextView tv_start_city;
        private TextView tv_end_city;
        private TextView tv_start_time;
        private TextView tv_end_time;
        private TextView tv_ctrip_price_cost;
        private TextView tv_ctrip_service_cost;
        private TextView tv_ctrip_total_cost,tv_trans_type,tv_trans_num;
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
            ll_ticket_and_service=(LinearLayout)itemView.findViewById(R.id.ll_ticket_and_service);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
