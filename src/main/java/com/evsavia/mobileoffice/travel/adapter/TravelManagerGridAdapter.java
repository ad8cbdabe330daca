/*
 * Binds a list of travel menu entries to RecyclerView cells, each showing a name, an icon and a
 * badge. Every cell uses item_travel_manager; the bean supplies the label, an image resource id
 * and a clickable flag, and only the first cell can show the bean's number as a badge. A click is
 * forwarded with type 0 when the entry is clickable and 1 when it is not, so the caller decides
 * what a disabled entry does.
 */
package com.evsavia.mobileoffice.travel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.beans.TravelManagerBean;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class TravelManagerGridAdapter extends RecyclerView.Adapter<TravelManagerGridAdapter.ViewHolder> {
    private List<TravelManagerBean> mDatas;
    private Context mContext;
    private OnItemClickListener onItemClickListener;


    public TravelManagerGridAdapter(Context mContext, List<TravelManagerBean> mDatas) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    public void setDatas(List<TravelManagerBean> data, int mType) {
        mDatas = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        ViewHolder viewHolder = null;

        if (viewHolder == null) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_travel_manager, parent, false);
            viewHolder = new ViewHolder(v);

        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final TravelManagerBean personBean = mDatas.get(position);
        //只有第一项显示徽章数量
        if (position == 0 && personBean.getNumber() > 0) {
            holder.badge.setBadgeNumber(personBean.getNumber());
        } else {
            holder.badge.setBadgeNumber(0);
        }
        holder.tvName.setText(personBean.getName());
        // getId is passed straight to setImageResource, so it must hold a drawable resource id.
        holder.iv_name.setImageResource(personBean.getId());
        if (personBean.isCanClick()) {
            // Disabled entries get the hint colour but still receive clicks, which are reported
            // with type 1.
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.black_292929));
        } else {
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.text_hint));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    if(personBean.isCanClick()) {
                        onItemClickListener.onItemClickListener(v, position, 0);
                    } else {
                        onItemClickListener.onItemClickListener(v, position, 1);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // mDatas is dereferenced directly, so the list must be non-null before the RecyclerView
        // asks for the count.
        return mDatas.size();
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position, int type);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private ImageView iv_name;
        Badge badge;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name_travel_manager);
            iv_name = (ImageView) itemView.findViewById(R.id.iv_name_travel_manager);
            // Each holder creates its own QBadgeView bound to the icon and places it at the top
            // end, with text size 12 and padding 4, both given in dp through the true flag.
            badge = new QBadgeView(mContext).bindTarget(iv_name);
            badge.setBadgeGravity(Gravity.END | Gravity.TOP);
            badge.setBadgeTextSize(12, true);
            badge.setBadgePadding(4, true);
        }

    }


}
