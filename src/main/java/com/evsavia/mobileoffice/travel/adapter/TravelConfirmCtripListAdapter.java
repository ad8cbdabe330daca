/*
 * Lists confirmation items for travel bookings in a RecyclerView, with one ItemsBeanXX per card.
 * onBindViewHolder reads the fldquerenxinxidata fields: field 0 is split on "#" to decide whether
 * the item is a hotel order or a transport order, and that choice sets which labels and city
 * values are shown. The total is formatted by StringUtils.fmtMicrometer2 and given the yuan
 * suffix, and a status icon appears only for items whose status text reads "confirmed". Row taps
 * are passed to the listener along with the bound position.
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
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.util.StringUtils;

import java.util.List;

public class TravelConfirmCtripListAdapter extends RecyclerView.Adapter<TravelConfirmCtripListAdapter.ViewHolder> {

    private List<TravelDetailInfoBean.ExtendsBean.ClfmxDataqsBean.ItemsBeanXX> mDatas;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private boolean isCanEdit = true;

    public TravelConfirmCtripListAdapter(Context context, List<TravelDetailInfoBean.ExtendsBean.ClfmxDataqsBean.ItemsBeanXX> personBeans) {
        this.mDatas = personBeans;
        mContext = context;

    }

    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
    }

    public void setDatas(List<TravelDetailInfoBean.ExtendsBean.ClfmxDataqsBean.ItemsBeanXX> datas) {
        // Replaces the list reference instead of copying it, then redraws every row.
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_travel_confirm_ctrip, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        TravelDetailInfoBean.ExtendsBean.ClfmxDataqsBean.ItemsBeanXX personBean = mDatas.get(position);

        String name = personBean.getFldquerenxinxidata1();
        // Shows only the text before the first "/", so "abc/xyz" is shown as "abc". When "/" comes
        // first or is absent (index 0 or -1), the whole string is shown, which means "/abc" stays
        // "/abc".
        int index = name.indexOf("/");
        if (index > 0){
            holder.tvName.setText(name.substring(0, index));
        }else{
            holder.tvName.setText(name);
        }

        // Field 0 must split into at least four "#"-separated parts; element 3 is the order type,
        // and a shorter value throws ArrayIndexOutOfBoundsException. The hotel-order value labels
        // the card "lodging" and every other value labels it "transport".
        String[] ctripType = personBean.getFldquerenxinxidata0().split("#");
        holder.tv_type.setText(ctripType[3].equals("CTRIP_HOTEL_ORDER") ? "住宿" : "交通");

        // Transport items show two values, fields 4 and 5. Hotel items show field 6 in the first
        // view and hide the second. Both cases set visibility because holders are recycled between
        // the two kinds.
        if (!ctripType[3].equals("CTRIP_HOTEL_ORDER")) {
            holder.tv_trans_type.setVisibility(View.VISIBLE);
            holder.tv_trans_num.setVisibility(View.VISIBLE);
            holder.tv_trans_type.setText(personBean.getFldquerenxinxidata4());
            holder.tv_trans_num.setText(personBean.getFldquerenxinxidata5());
        } else {
            holder.tv_trans_type.setText(personBean.getFldquerenxinxidata6());
            holder.tv_trans_type.setVisibility(View.VISIBLE);
            holder.tv_trans_num.setVisibility(View.GONE);
        }

        // Hotel items have no start city, so they show "none" in place of field 2.
        if (ctripType[3].equals("CTRIP_HOTEL_ORDER")) {
            holder.tv_start_city.setText("无");
        } else {
            holder.tv_start_city.setText(personBean.getFldquerenxinxidata2());
        }
        holder.tv_start_time.setText(personBean.getFldquerenxinxidata7());

        holder.tv_end_city.setText(personBean.getFldquerenxinxidata3());
        holder.tv_end_time.setText(personBean.getFldquerenxinxidata8());
        // Field 11 is formatted by StringUtils.fmtMicrometer2 and shown with the yuan suffix.
        holder.tv_ctrip_total_cost.setText(StringUtils.fmtMicrometer2(personBean.getFldquerenxinxidata11()) + "元");
        // Compares the status in field 12 with the literal "confirmed". Calling equals on that
        // field throws if it is null, and any other text hides the icon.
        if (personBean.getFldquerenxinxidata12().equals("已确认")){
            holder.iv_ctrip_status.setVisibility(View.VISIBLE);
        }else {
            holder.iv_ctrip_status.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes the position captured at bind time, with type always 0.
                    onItemClickListener.onItemClickListener(v, position, 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Has no null check, so the list given to the constructor or to setDatas must not be null.
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName, tv_type, tv_start_city, tv_start_time, tv_end_city, tv_end_time,
                         tv_ctrip_price_cost, tv_ctrip_service_cost, tv_trans_type, tv_trans_num, tv_ctrip_total_cost;

        private ImageView iv_ctrip_status;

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
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position, int type);
    }
}
