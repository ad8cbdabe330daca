/*
 * Displays ticket types as fixed text, one row each showing the ticket count and the attachment
 * count; setDatas swaps the list and redraws all rows.
 */
package com.evsavia.mobileoffice.reimbursement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.reimbursement.beans.TicketTypeBean;

import java.util.List;

public class ReimbursementTicketInfoDetailAdapter extends
                                                  RecyclerView.Adapter<ReimbursementTicketInfoDetailAdapter.ViewHolder> {
    private Context mContext;
    private List<TicketTypeBean> mDatas;

    /**
     * Holds only the item from the latest bind and is used as a local within onBindViewHolder.
     */
    private TicketTypeBean mTicketInfo;

    public ReimbursementTicketInfoDetailAdapter(Context context, List<TicketTypeBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    public void setDatas(List<TicketTypeBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_book_detail_type, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Keeps the holder out of the recycled-view pool, so it is not handed to another position
        // through the pool.
        holder.setIsRecyclable(false);
        mTicketInfo = mDatas.get(position);
        // Example: type "A" with 3 tickets and 2 attachments gives "A共3张" and "附件共2张".
        holder.tvTypeInfo.setText(mTicketInfo.getType() + "共" + mTicketInfo.getNumTicket() + "张");
        holder.tvNum.setText("附件共" + mTicketInfo.getNumAccessory() + "张");
    }

    @Override
    public int getItemCount() {
        // mDatas must be non-null.
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTypeInfo;
        TextView tvNum;

        public ViewHolder(View view) {
            super(view);
            tvTypeInfo = view.findViewById(R.id.tv_item_bookdetail_type);
            tvNum = view.findViewById(R.id.tv_item_bookdetail_num);
        }
    }
}
