/*
 * Lists ticket types as checkboxes and keeps each row's checked state by position in a
 * SparseBooleanArray. Row views are recycled and would otherwise carry another row's tick. Each
 * bind restores the stored state and reports later toggles to the listener with the row's view,
 * position and new state. setDatas clears the states, since positions then refer to the new list.
 */
package com.evsavia.mobileoffice.reimbursement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.reimbursement.beans.TicketTypeBean;

import java.util.List;

public class ReimbursementTicketTypeAdapter
    extends RecyclerView.Adapter<ReimbursementTicketTypeAdapter.ViewHolder> {
    private String TAG = "ReimbursementTicketTypeAdapter";
    private Context mContext;
    private List<TicketTypeBean> mDatas;

    private OnItemClickListener mOnItemClickListener = null;
    private TicketTypeBean mTicketType;
    /**
     * Positions that were never toggled read as false; only positions a user toggled have entries.
     */
    private SparseBooleanArray mCheckedStates = new SparseBooleanArray();

    public ReimbursementTicketTypeAdapter(Context context, List<TicketTypeBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setDatas(List<TicketTypeBean> datas) {
        mDatas = datas;
        mCheckedStates.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_ccbook_ticket_type, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        mTicketType = mDatas.get(position);
        holder.cbState.setText(mTicketType.getType());
        // The old listener is removed first, so restoring the checked state does not record it or
        // notify for a position this holder no longer shows.
        holder.cbState.setOnCheckedChangeListener(null);
        holder.cbState.setChecked(mCheckedStates.get(position, false));
        holder.cbState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // position is the value captured at bind time, so the state is stored against the
                // row as it was bound.
                mCheckedStates.put(position, isChecked);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(buttonView, position, isChecked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbState;

        public ViewHolder(View view) {
            super(view);
            cbState = view.findViewById(R.id.cb_item_ticket_type);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, boolean isChecked);
    }
}
