/*
 * Shows a list of ET_ATTEND records in an Android list view, one row per record. A caller passes
 * the list to setmDatas, which refreshes the view. getCount and getView then read that same list
 * by position. getView reuses recycled rows through a holder stored in each row's tag, so the six
 * text views are looked up only once per inflated row.
 */
package com.evsavia.mobileoffice.sap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.sap.beans.ET_ATTEND;

import java.util.List;

public class WriteOffAdapter extends BaseAdapter {

    /**
     * Null until setmDatas is called. getCount reports 0 while it is null, but getItem and getView
     * index into it directly.
     */
    private List<ET_ATTEND> mDatas;
    private Context mContext;

    public WriteOffAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mDatas == null?0:mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a given record's id changes if the list is replaced or
        // reordered.
        return position;
    }

    public List<ET_ATTEND> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<ET_ATTEND> mDatas) {
        this.mDatas = mDatas;
        // This call makes the list view ask again for the count and rows. Without it, the old
        // contents stay on screen until the view next refreshes on its own.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ET_ATTEND itemBean = mDatas.get(position);
        ViewHolder holder;
        // Inflation and findViewById run only for a fresh row. A recycled convertView already
        // carries its holder in its tag, so the else branch just reads it back.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sap_write_off_information,parent,false);
            holder.tv_write_off_kind = (TextView) convertView.findViewById(R.id.tv_write_off_kind);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.tv_shift = (TextView) convertView.findViewById(R.id.tv_shift);
            holder.tv_starting_time = (TextView) convertView.findViewById(R.id.tv_starting_time);
            holder.tv_clock_time_work = (TextView) convertView.findViewById(R.id.tv_clock_time_work);
            holder.tv_instruction_manual = (TextView) convertView.findViewById(R.id.tv_instruction_manual);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_write_off_kind.setText(itemBean.getL_TYPE_TXT());
        // The shown number is one-based and built from the position, not from the record, so
        // position 0 shows "1".
        holder.tv_num.setText((position+1)+"");
        holder.tv_shift.setText(itemBean.getDISTANCE());
        holder.tv_starting_time.setText(itemBean.getBEGDA());
        holder.tv_clock_time_work.setText(itemBean.getBEGUZ());
        holder.tv_instruction_manual.setText(itemBean.getA_COMMENT());
        return convertView;
    }

    private class ViewHolder{
        private TextView tv_write_off_kind,tv_num,tv_shift,tv_starting_time,tv_clock_time_work,tv_instruction_manual;
    }

}
