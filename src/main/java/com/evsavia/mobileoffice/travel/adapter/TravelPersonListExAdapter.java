/*
 * Shows a list of TravelPersonBeanEx records in a RecyclerView, with one item_travel_person row
 * per entry showing the traveler name, fldzhicheng text, departure city and date, and arrival city
 * and date. The list reference is kept as passed, and setDatas swaps it and redraws every row. Row
 * taps go to an optional OnItemClickListener with the bound position and an action of 0. The edit
 * and delete views in each row are hidden, so the rows only display data and report taps.
 */
package com.evsavia.mobileoffice.travel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.beans.TravelPersonBeanEx;

import java.util.List;

public class TravelPersonListExAdapter extends RecyclerView.Adapter<TravelPersonListExAdapter.ViewHolder> {
    /**
     * getItemCount and onBindViewHolder read this list directly, so it must be non-null before the
     * RecyclerView binds.
     */
    private   List<TravelPersonBeanEx> mDatas;
    private TravelPersonListExAdapter.OnItemClickListener onItemClickListener;
    private Context mContext;

    public TravelPersonListExAdapter(Context context,List<TravelPersonBeanEx> mDatas) {
        this.mDatas = mDatas;
        this.mContext = context;
    }

    /**
     * No per-item diff is computed, so replacing the list rebinds every visible row.
     */
    public void setDatas(List<TravelPersonBeanEx> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(TravelPersonListExAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public TravelPersonListExAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TravelPersonListExAdapter.ViewHolder viewHolder = null;
        if (viewHolder == null) {
            // Inflates a fresh row with attachToRoot false, because the RecyclerView adds the view
            // to its parent itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_travel_person, parent, false);
            viewHolder = new TravelPersonListExAdapter.ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TravelPersonListExAdapter.ViewHolder holder, int position) {
        final TravelPersonBeanEx personBean = mDatas.get(position);
        // Removes every "CN=" and "/xhbx" substring, so "CN=A/xhbx" shows as "A". A null name
        // would throw here.
        holder.tvName.setText(personBean.getFldChuxingren().replace("CN=","").replace("/xhbx",""));
        holder.tv_type.setText(personBean.getFldzhicheng());
        holder.tv_start_city.setText(personBean.getFldchufacity());
        holder.tv_start_time.setText(personBean.getFldChuFaDate());
        holder.tv_end_city.setText(personBean.getFldmudidicity());
        holder.tv_end_time.setText(personBean.getFldDaoDaDate());

        // GONE collapses the modify view's space, while INVISIBLE keeps the delete view's space in
        // the layout.
        holder.tv_modify.setVisibility(View.GONE);
        holder.tv_delete.setVisibility(View.INVISIBLE);

        // A new listener is set on each bind and reports the position passed to that bind call.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored. This adapter always reports action 0.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClickListener(v, position, 0);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * Looks up the eight TextViews once per inflated row, so binding only sets their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName,tv_type,tv_modify,tv_delete,tv_start_city,tv_end_city,tv_start_time,tv_end_time;
        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_travel_person_name);
            tv_type = (TextView)itemView.findViewById(R.id.tv_travel_person_type);
            tv_modify = (TextView)itemView.findViewById(R.id.tv_modify);
            tv_delete = (TextView)itemView.findViewById(R.id.tv_delete);
            tv_start_city = (TextView)itemView.findViewById(R.id.tv_start_city);
            tv_end_city = (TextView)itemView.findViewById(R.id.tv_end_city);
            tv_start_time = (TextView)itemView.findViewById(R.id.tv_start_time);
            tv_end_time = (TextView)itemView.findViewById(R.id.tv_end_time);
        }
    }

    /**
     * For every tap this adapter reports, action is 0.
     */
    public interface OnItemClickListener {
        void onItemClickListener(View view, int position, int action);
    }

}
