/*
 * Lists the travellers of a trip in a RecyclerView, one row per TravelPersonBean, showing name,
 * title, departure and arrival city and date. Each row takes a tap on the row itself plus modify
 * and delete buttons, all reported through one OnItemClickListener with a state of 0, 1 or 2. The
 * isCanEdit flag, set with setCanEdit, hides the two buttons at bind time and also blocks their
 * clicks when they fire.
 */
package com.evsavia.mobileoffice.travel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.beans.TravelPersonBean;

import java.util.List;

/**
 * 我的差旅出差人
 */
public class TravelPersonListAdapter extends RecyclerView.Adapter<TravelPersonListAdapter.ViewHolder> {
    private List<TravelPersonBean> mDatas;
    private Context mContext;

    private OnItemClickListener onItemClickListener;
    /**
     * Starts true, so rows are editable unless setCanEdit(false) is called.
     */
    private boolean isCanEdit = true;

    public TravelPersonListAdapter(Context context, List<TravelPersonBean> datas) {
        mDatas = datas;
        mContext = context;
    }

    /**
     * Does not redraw: button visibility follows the new value only when rows are next bound,
     * while the click guards read it at once.
     */
    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
    }

    public void setDatas(List<TravelPersonBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        ViewHolder viewHolder = null;

        if (viewHolder == null) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_travel_person, parent, false);
            viewHolder = new ViewHolder(v);

        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        TravelPersonBean personBean = mDatas.get(position);

        String name = personBean.getFldChuxingren();
        // The name is cut before the first slash, so "abc/123" shows "abc"; with no slash (-1) or
        // a slash at index 0 the whole string is shown.
        int index = name.indexOf("/");
        if (index > 0) {
            holder.tvName.setText(name.substring(0, index));
        } else {
            holder.tvName.setText(name);
        }

        holder.tv_type.setText(personBean.getFldzhicheng());
        holder.tv_start_city.setText(personBean.getFldchufacity());
        holder.tv_start_time.setText(personBean.getFldChuFaDate());
        holder.tv_end_city.setText(personBean.getFldmudidicity());
        holder.tv_end_time.setText(personBean.getFldDaoDaDate());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // State 0 is a tap on the row itself.
                    onItemClickListener.onItemClickListener(v, position,0);
                }
            }
        });
        //不可编辑时隐藏修改和删除
        if (!isCanEdit){
            // Modify is removed from the layout, while delete is only hidden, so delete's space
            // stays in the row.
            holder.tv_modify.setVisibility(View.GONE);
            holder.tv_delete.setVisibility(View.INVISIBLE);
        }
        holder.tv_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCanEdit is checked again at click time, so turning editing off stops these
                // callbacks even for rows bound earlier.
                if (onItemClickListener != null && isCanEdit) {
                    onItemClickListener.onItemClickListener(v, position,1);
                }
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && isCanEdit) {
                    // State 2 asks the listener to delete the entry at this position; the adapter
                    // does not change mDatas itself.
                    onItemClickListener.onItemClickListener(v, position,2);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // mDatas must be non-null here, since a null list is not treated as empty.
        return mDatas.size();
    }


    public interface OnItemClickListener {
        void onItemClickListener(View view, int position,int state);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tv_type;
        private TextView tv_modify;
        private TextView tv_delete;
        private TextView tv_start_city;
        private TextView tv_end_city;
        private TextView tv_start_time;
        private TextView tv_end_time;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_travel_person_name);
            tv_type = (TextView) itemView.findViewById(R.id.tv_travel_person_type);
            tv_modify = (TextView) itemView.findViewById(R.id.tv_modify);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            tv_start_city = (TextView) itemView.findViewById(R.id.tv_start_city);
            tv_end_city = (TextView) itemView.findViewById(R.id.tv_end_city);
            tv_start_time = (TextView) itemView.findViewById(R.id.tv_start_time);
            tv_end_time = (TextView) itemView.findViewById(R.id.tv_end_time);
        }

    }


}
