/*
 * Shows one row per ticket type with two editable numbers, the ticket count and the attachment
 * count. Binding fills both fields from the bean, then attaches a MyWatcher to each. Every later
 * edit calls setDataHasChanged and then onItemAfterEditTextInput with a flag for which field
 * changed, the row position read from the field's tag, and the new text. The adapter only reports
 * edits; it does not write them back into the beans.
 */
package com.evsavia.mobileoffice.reimbursement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.reimbursement.beans.TicketTypeBean;

import java.util.List;

public class ReimbursementTicketInfoAdapter extends RecyclerView.Adapter<ReimbursementTicketInfoAdapter.ViewHolder> {
    private String TAG = "ReimbursementTicketInfoAdapter";
    private Context mContext;
    private List<TicketTypeBean> mDatas;

    /**
     * Handed to each watcher at bind time, so a listener set after rows are bound is not seen by
     * those rows.
     */
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Holds only the most recently bound item; each watcher keeps its own reference.
     */
    private TicketTypeBean mTicketInfo;

    public ReimbursementTicketInfoAdapter(Context context, List<TicketTypeBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setDatas(List<TicketTypeBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_ccbook_ticket_info, parent, false),
            mOnItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Keeps this holder out of the recycled-view pool, so the watchers and position tag added
        // below stay with the row they were bound for.
        holder.setIsRecyclable(false);
        mTicketInfo = mDatas.get(position);
        holder.tvType.setText(mTicketInfo.getType() + "共");
        // The text is set before this call's watchers are added, so filling the row does not
        // report an edit through them.
        holder.etTicketNum.setText(mTicketInfo.getNumTicket());
        holder.etAccessoryNum.setText(mTicketInfo.getNumAccessory());
        holder.etTicketNum.addTextChangedListener(new MyWatcher(holder, mOnItemClickListener, mTicketInfo, true));
        // afterTextChanged parses this tag back into an int, so it must stay a position.
        holder.etTicketNum.setTag(position);
        holder.etAccessoryNum.addTextChangedListener(new MyWatcher(holder, mOnItemClickListener, mTicketInfo, false));
        holder.etAccessoryNum.setTag(position);
    }

    @Override
    public int getItemCount() {
        // mDatas must be non-null; there is no empty-list fallback here.
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvType;
        EditText etTicketNum;
        EditText etAccessoryNum;

        public ViewHolder(View view, OnItemClickListener onItemClickListener) {
            super(view);
            tvType = view.findViewById(R.id.tv_item_ccbook_tickettype);
            etTicketNum = view.findViewById(R.id.et_item_ccbook_ticketnum);
            etAccessoryNum = view.findViewById(R.id.et_item_ccbook_accessorynum);
        }
    }

    /**
     * One watcher per field; isTicket decides which EditText's tag gives the position and is
     * passed on so the listener knows which count changed.
     */
    class MyWatcher implements TextWatcher {
        private ViewHolder mHolder;
        private TicketTypeBean mTicketInfo;
        private boolean isTicket;
        private OnItemClickListener mOnItemClickListener;

        public MyWatcher(ViewHolder holder, OnItemClickListener onItemClickListener, TicketTypeBean ticketInfo,
                boolean ticket) {
            this.mHolder = holder;
            this.mOnItemClickListener = onItemClickListener;
            this.mTicketInfo = ticketInfo;
            isTicket = ticket;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Without a listener, edits are ignored; with one, the change flag is raised even when
            // no text is passed.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.setDataHasChanged();
                if (s != null) {
                    // the row position is stored as the tag of each EditText
                    if (isTicket) {
                        mOnItemClickListener.onItemAfterEditTextInput(isTicket, Integer.parseInt(mHolder.etTicketNum.getTag().toString()), s.toString());
                    } else {
                        mOnItemClickListener.onItemAfterEditTextInput(isTicket, Integer.parseInt(mHolder.etAccessoryNum.getTag().toString()), s.toString());
                    }
                }
            }
        }
    }

    /**
     * Receives edits from both count fields; setDataHasChanged comes first for every edit.
     */
    public interface OnItemClickListener {
        void onItemAfterEditTextInput(boolean isTicket, int position, String numStr);

        void setDataHasChanged();
    }
}
