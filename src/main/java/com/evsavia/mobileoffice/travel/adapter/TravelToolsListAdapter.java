/*
 * Shows transport options as toggle chips in a RecyclerView. Each JtgjBean's text is drawn with a
 * blue outline and text when selected, and gray when not. Selection state lives on the beans
 * themselves: a tap flips the bean's flag and reports the new value through OnItemClickListener.
 * The adapter does not redraw after a tap, so the chip colors change only on the next rebind, for
 * example after setDatas.
 */
package com.evsavia.mobileoffice.travel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.beans.PersonCommomInfoBean;

import java.util.List;

public class TravelToolsListAdapter extends RecyclerView.Adapter<TravelToolsListAdapter.ViewHolder> {
    /**
     * The beans are shared with the caller, who sees the selection flags change as chips are
     * tapped.
     */
    private List<PersonCommomInfoBean.JtgjBean> mDatas;
    private TravelToolsListAdapter.OnItemClickListener onItemClickListener;
    private Context mContext;

    public TravelToolsListAdapter(Context context, List<PersonCommomInfoBean.JtgjBean> mDatas) {
        this.mDatas = mDatas;
        this.mContext = context;
    }

    public void setDatas(List<PersonCommomInfoBean.JtgjBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(TravelToolsListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public TravelToolsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TravelToolsListAdapter.ViewHolder viewHolder = null;
        if (viewHolder == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_travel_tools, parent, false);
            viewHolder = new TravelToolsListAdapter.ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TravelToolsListAdapter.ViewHolder holder, int position) {
        final PersonCommomInfoBean.JtgjBean personBean = mDatas.get(position);
        holder.tvName.setText(personBean.getText());
        // Both branches set the background and the text color, because a recycled holder may still
        // carry the other state from an earlier bind.
        if (personBean.isSelected()) {
            holder.tvName.setBackgroundResource(R.drawable.bg_circle_whitesolid_buleline);
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.blue_3aa5ff));
        } else {
            holder.tvName.setBackgroundResource(R.drawable.bg_circle_whitesolid_grayline);
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.text_hint));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag before notifying, so a bean that was false is reported as true.
                // Other beans are left unchanged, so several can be selected at once.
                personBean.setSelected(!personBean.isSelected());
                if (onItemClickListener != null)
                    onItemClickListener.onItemClickListener(v, position, personBean.isSelected());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_tools_name);
        }
    }

    public interface OnItemClickListener {
        /**
         * selected carries the bean's flag after the toggle.
         */
        void onItemClickListener(View view, int position, boolean selected);
    }

}
