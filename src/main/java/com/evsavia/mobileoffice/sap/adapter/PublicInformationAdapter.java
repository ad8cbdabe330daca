/*
 * Lists ET_ATTEND records as numbered rows. setmDatas stores the list and redraws, and getView
 * copies each record's start date and time, leave days, end date and time, comment and distance
 * into a ViewHolder cached on the row view. The list reference is stored as given, and getmDatas
 * hands that same reference back.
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

public class PublicInformationAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Null until setmDatas runs; getCount then reports zero, so getView is not reached while the
     * list is null.
     */
    private List<ET_ATTEND> mDatas;


    public PublicInformationAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<ET_ATTEND> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<ET_ATTEND> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ET_ATTEND itemBean = mDatas.get(position);
        ViewHolder holder;
        // Lookups happen only for a newly inflated row; recycled rows reuse the holder stored in
        // their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sap_public_information, parent, false);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.tv_starting_date = (TextView) convertView.findViewById(R.id.tv_starting_date);
            holder.tv_starting_time = (TextView) convertView.findViewById(R.id.tv_starting_time);
            holder.tv_time_work = (TextView) convertView.findViewById(R.id.tv_time_work);
            holder.tv_end_date = (TextView) convertView.findViewById(R.id.tv_end_date);
            holder.tv_end_time = (TextView) convertView.findViewById(R.id.tv_end_time);
            holder.tv_instruction_manual = (TextView) convertView.findViewById(R.id.tv_instruction_manual);
            holder.tv_public_place = (TextView) convertView.findViewById(R.id.tv_public_place);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Numbering follows list position starting at 1, so it changes when the list is reordered
        // or replaced.
        holder.tv_num.setText(""+(position + 1));
        holder.tv_starting_date.setText(itemBean.getBEGDA());
        holder.tv_starting_time.setText(itemBean.getBEGUZ());
        // LEAVE_DAYS, not a time field, fills tv_time_work, and DISTANCE fills tv_public_place; no
        // formatting is applied here to any of the values.
        holder.tv_time_work.setText(itemBean.getLEAVE_DAYS());
        holder.tv_end_date.setText(itemBean.getENDDA());
        holder.tv_end_time.setText(itemBean.getENDUZ());
        holder.tv_instruction_manual.setText(itemBean.getA_COMMENT());
        holder.tv_public_place.setText(itemBean.getDISTANCE());
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_num,tv_starting_date,tv_starting_time,tv_time_work,tv_end_date,tv_end_time,tv_instruction_manual,tv_public_place;
    }
}
