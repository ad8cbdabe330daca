/*
 * Feeds a list widget with approval advice records, one row each showing the time, approver,
 * status and opinion text. Rows reuse convertView with a holder stored in its tag, so findViewById
 * runs only when a row is first inflated.
 */
package com.evsavia.mobileoffice.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;

import java.util.List;

public class TravelDetailOtherInfoAdvicesListAdapter extends BaseAdapter {
    private Context mContext;
    private List<TravelDetailInfoBean.ShenPiResultBean.AdviceBean> mDatas;

    public TravelDetailOtherInfoAdvicesListAdapter(Context mContext, List<TravelDetailInfoBean.ShenPiResultBean.AdviceBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows and getItem and getView are
        // not reached.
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

    /**
     * Held in a field rather than a local, it is overwritten on each getView call and holds only
     * the most recently bound record.
     */
    TravelDetailInfoBean.ShenPiResultBean.AdviceBean itemBean;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        itemBean = mDatas.get(position);
        // Inflating with the parent but attachToRoot false takes layout params from the parent
        // without adding the view; the holder goes into the tag for later reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_travel_detail_info_other_advice, parent, false);
            holder.tv_advice_time = convertView.findViewById(R.id.tv_advice_time);
            holder.tv_advice_person = convertView.findViewById(R.id.tv_advice_person);
            holder.tv_advice_advice_status = convertView.findViewById(R.id.tv_advice_advice_status);
            holder.tv_advice = convertView.findViewById(R.id.tv_advice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every space becomes a line break, so a value such as "day time" shows on two lines; the
        // time must be non-null.
        holder.tv_advice_time.setText(itemBean.getShenPiTime().replace(" ","\n"));
        holder.tv_advice_person.setText(itemBean.getShenPiUser());
        holder.tv_advice_advice_status.setText(itemBean.getShenPiStat());
        holder.tv_advice.setText(itemBean.getShenPiYJ());
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_advice_time, tv_advice_person, tv_advice_advice_status,tv_advice;
    }
}
