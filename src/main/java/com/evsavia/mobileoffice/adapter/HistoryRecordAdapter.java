/*
 * Binds a list of HistoryRecordNewBean.TblBean entries to item_history_record rows, one row per
 * entry, and keeps each row's six TextViews in a ViewHolder stored as the row's tag. getView trims
 * the bean's strings and shows the user name with a fixed suffix, the current state, the holiday
 * kind, and the first ten characters of the apply, start and end times.
 */
package com.evsavia.mobileoffice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.HistoryRecordNewBean;

import java.util.List;

public class HistoryRecordAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<HistoryRecordNewBean.TblBean > mlist;

    public HistoryRecordAdapter(Context context, List<HistoryRecordNewBean.TblBean > list){
        this.mContext = context;
        this.mlist = list;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The list must not be null. The adapter keeps the caller's list reference, so later
        // changes to that list appear once the list view is told to refresh.
        return mlist.size();
    }

    @Override
    public HistoryRecordNewBean.TblBean  getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable when entries are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryRecordNewBean.TblBean   bean = getItem(position);
        ViewHolder holder;
        // Inflation and the findViewById lookups run only for a new row. A recycled row reuses the
        // holder saved in its tag.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_history_record, parent, false);
            holder.historyrecordname = (TextView) convertView.findViewById(R.id.tv_history_record_name);
            holder.historyrecordstate = (TextView) convertView.findViewById(R.id.tv_history_record_state);
            holder.historyrecorddate = (TextView) convertView.findViewById(R.id.tv_history_record_date);
            holder.starttime = (TextView) convertView.findViewById(R.id.tv_start_time);
            holder.endtime = (TextView) convertView.findViewById(R.id.tv_end_time);
            holder.recordstate = (TextView) convertView.findViewById(R.id.tv_record_state);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Name, state and holiday kind are trimmed without a null check, so these getters must
        // return non-null values.
        holder.historyrecordname.setText(bean.getUserName().trim() + "的申请");
        holder.historyrecordstate.setText(bean.getCurrState().trim());
        if(bean.getApplyTime() !=null){
            // Only the first ten characters after trimming are kept. A 16-character value shows
            // its first 10, and a value shorter than 10 throws StringIndexOutOfBoundsException.
            holder.historyrecorddate.setText(bean.getApplyTime().trim().substring(0,10));
        }else{
            // Clearing matters because a recycled row still holds the text of the entry it showed
            // before.
            holder.historyrecorddate.setText("");
        }
        if(bean.getStartTime()!=null){
            holder.starttime.setText(bean.getStartTime().trim().trim().substring(0,10));
        }else{
            holder.starttime.setText("");
        }
        if(bean.getEndTime()!=null){
            holder.endtime.setText(bean.getEndTime().trim().substring(0,10));
        }else{
            holder.endtime.setText("");
        }
        holder.recordstate.setText(bean.getHolidayKind().trim());


        return convertView;
    }

    private class ViewHolder{
        private TextView historyrecordname;
        private TextView historyrecordstate;
        private TextView starttime;
        private TextView endtime;
        private TextView recordstate;
        private TextView historyrecorddate;
    }
}
