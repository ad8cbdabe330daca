package com.evsavia.mobileoffice.travel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.beans.ModifyTravelPersonBean;

import java.util.List;

/**
 * 行程变更的出行人列表；type 0 可修改删除，1 只读
 */
public class ModifyTravelPersonListAdapter extends RecyclerView.Adapter<ModifyTravelPersonListAdapter.ViewHolder> {
    private List<ModifyTravelPersonBean> mDatas;
    private Context mContext;
    private int mType;
    private OnItemClickListener onItemClickListener;

    public ModifyTravelPersonListAdapter(Context context, List<ModifyTravelPersonBean> datas, int type) {
        mContext = context;
        mDatas = datas;
        mType = type;
    }

    public void setDatas(List<ModifyTravelPersonBean> datas, int type) {
        mDatas = datas;
        mType = type;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_travel_person, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ModifyTravelPersonBean bean = mDatas.get(position);
        String name = bean.getFldCxrName() == null ? "" : bean.getFldCxrName();
        int index = name.indexOf(",");
        holder.tvName.setText(index > 0 ? name.substring(0, index) : name);
        holder.tvType.setText("");
        holder.tvStartCity.setText(bean.getFldchufacity());
        holder.tvStartTime.setText(bean.getFldChuFaDate());
        holder.tvEndCity.setText(bean.getFldmudidicity());
        holder.tvEndTime.setText(bean.getFldDaoDaDate());
        holder.tvModify.setVisibility(mType == 0 ? View.VISIBLE : View.GONE);
        holder.tvDelete.setVisibility(mType == 0 ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(v, position, 0);
                }
            }
        });
        holder.tvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && mType == 0) {
                    onItemClickListener.onItemClickListener(v, position, 1);
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && mType == 0) {
                    onItemClickListener.onItemClickListener(v, position, 2);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public interface OnItemClickListener {
        /**
         * clickType 0 点击条目，1 修改，2 删除
         */
        void onItemClickListener(View v, int position, int clickType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvType, tvModify, tvDelete, tvStartCity, tvEndCity, tvStartTime, tvEndTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_travel_person_name);
            tvType = (TextView) itemView.findViewById(R.id.tv_travel_person_type);
            tvModify = (TextView) itemView.findViewById(R.id.tv_modify);
            tvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
            tvStartCity = (TextView) itemView.findViewById(R.id.tv_start_city);
            tvEndCity = (TextView) itemView.findViewById(R.id.tv_end_city);
            tvStartTime = (TextView) itemView.findViewById(R.id.tv_start_time);
            tvEndTime = (TextView) itemView.findViewById(R.id.tv_end_time);
        }
    }
}
