/*
 * Shows leave records as rows of a RecyclerView table, each with a type, start and end dates,
 * start and end times, and a read-only mark driven by the record's cancel field.
 * onCreateViewHolder inflates a row, and the holder looks up its six views once. onBindViewHolder
 * then fills them from the record at that position. setDatas swaps in a new list and redraws every
 * row.
 */
package com.evsavia.mobileoffice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.WaitingCheckFormBeanInfo;

import java.util.List;

public class CclhldyTableAdapter extends RecyclerView.Adapter<CclhldyTableAdapter.ViewHolder> {
    private String TAG = "CclhldyTableAdapter";
    private Context mContext;
    private List<WaitingCheckFormBeanInfo.ResumeLeave> mDatas;

    public CclhldyTableAdapter(Context context,List<WaitingCheckFormBeanInfo.ResumeLeave> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    /**
     * Replaces the list reference rather than copying it, then rebinds all rows.
     */
    public void setDatas(List<WaitingCheckFormBeanInfo.ResumeLeave> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_cancel_holiday, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WaitingCheckFormBeanInfo.ResumeLeave mResumeLeave=mDatas.get(position);
        holder.tvType.setText(mResumeLeave.getL_type_desc());
        // Splits each date after its first four characters. For a value shaped like YYYY-MM-DD,
        // the cell shows YYYY on one line and MM-DD on the next, dropping the character at index
        // 4. A value shorter than five characters throws StringIndexOutOfBoundsException.
        holder.tvStartDate.setText(mResumeLeave.getBegda().substring(0,4)+"\n"+
                mResumeLeave.getBegda().substring(5));
        holder.tvEndDate.setText(mResumeLeave.getEndda().substring(0,4)+"\n"+
                mResumeLeave.getEndda().substring(5));
        holder.tvStartTime.setText(mResumeLeave.getBeguz());
        holder.tvEndTime.setText(mResumeLeave.getEnduz());
        // An empty or null cancel value gives the unchecked icon on the cancel_holiday_item
        // colour; any other value gives the checked icon on white. Both branches set the icon and
        // the background, so a recycled row never keeps its previous look.
        if (TextUtils.isEmpty(mResumeLeave.getCancel())) {
            holder.cbState.setImageResource(R.mipmap.outlandunchecked);
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.cancel_holiday_item));
        }else {
            holder.cbState.setImageResource(R.mipmap.outlandchecked);
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // Disabled so the mark is for display only.
        holder.cbState.setEnabled(false);
    }

    @Override
    public int getItemCount() {
        // Needs a non-null list, both from the constructor and from setDatas.
        return mDatas.size();
    }

    /**
     * Finds the row's six views once when the holder is created.
     */
    public   class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvType;
        TextView tvStartDate;
        TextView tvEndDate;
        TextView tvStartTime;
        TextView tvEndTime;
        ImageView cbState;
        public ViewHolder(View view){
            super(view);
            tvType= (TextView) view.findViewById(R.id.tv_cclhldy_type);
            tvStartDate= (TextView) view.findViewById(R.id.tv_cclhldy_startdate);
            tvEndDate= (TextView) view.findViewById(R.id.tv_cclhldy_enddate);
            tvStartTime= (TextView) view.findViewById(R.id.tv_cclhldy_starttime);
            tvEndTime= (TextView) view.findViewById(R.id.tv_cclhldy_endtime);
            cbState= (ImageView) view.findViewById(R.id.cb_cclhldy_state);
        }
    }
}
