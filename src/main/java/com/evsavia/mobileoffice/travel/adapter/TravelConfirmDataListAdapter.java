/*
 * Shows travel confirmation records in an AdapterView, one item_travel_confirm_record row per
 * TravelListBean.TravelItemBean. getView recycles rows through a ViewHolder kept in the row's tag,
 * fills six TextViews from the bean, and sets a click listener that opens TravelConfirmActivity
 * with that bean's unid. setmDatas swaps the backing list and triggers a full rebind.
 */
package com.evsavia.mobileoffice.travel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.beans.TravelListBean;
import com.evsavia.mobileoffice.travel.view.activity.TravelConfirmActivity;

import java.util.List;

public class TravelConfirmDataListAdapter extends BaseAdapter {
    private Context mContext;
    private List<TravelListBean.TravelItemBean> mDatas;
    private String nextAppointmentUserId;

    public TravelConfirmDataListAdapter(Context mContext, List<TravelListBean.TravelItemBean> mDatas) {
        this.mContext = mContext;
        this.mDatas=mDatas;
    }

    /**
     * Keeps the caller's list reference as is and asks the AdapterView to rebind every visible
     * row.
     */
    public void setmDatas(List<TravelListBean.TravelItemBean> mDatas, String nextAppointmentUserId) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of calling size() on
        // null.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever setmDatas changes the list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Final so the click listener below captures the bean of this bind, not a later one.
        final TravelListBean.TravelItemBean itemBean=mDatas.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated against parent with attachToRoot false, so the row's layout params are
            // resolved from parent while the AdapterView itself adds the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_travel_confirm_record, parent, false);
            holder.tv_apply_num = (TextView) convertView.findViewById(R.id.tv_apply_num);
            holder.tv_responsible = (TextView) convertView.findViewById(R.id.tv_responsible);
            holder.tv_apply_name = (TextView) convertView.findViewById(R.id.tv_apply_name);
            holder.tv_destination = (TextView) convertView.findViewById(R.id.tv_destination);
            holder.tv_apply_status =  (TextView) convertView.findViewById(R.id.tv_apply_status);
            holder.tv_reason = (TextView) convertView.findViewById(R.id.tv_reason);
            convertView.setTag(holder);
        } else {
            // A recycled row keeps its holder; every TextView below is rewritten, so no text from
            // the earlier item remains.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_apply_num.setText(itemBean.getFldFwbh());
        holder.tv_responsible.setText(itemBean.getFlddingpiaoren());
        holder.tv_apply_name.setText(itemBean.getQuanbuchuxren());
        // Shows the first destination city with an ellipsis appended, e.g. "Xi'an" becomes
        // "Xi'an..."; null or empty gives an empty string rather than a bare "...".
        holder.tv_destination.setText(TextUtils.isEmpty(itemBean.getFirstmddcs())?"":itemBean.getFirstmddcs()+"...");
        holder.tv_apply_status.setText(itemBean.getStat());
        holder.tv_reason.setText(itemBean.getFldchuchaishiyou());

        // Each bind sets a new listener that replaces the one left on a recycled row, so a click
        // always opens the bean now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TravelConfirmActivity.actionStart(mContext,itemBean.getUnid(),"");
            }
        });

        return convertView;
    }

    private class ViewHolder {
         private TextView tv_apply_num;
         private TextView tv_responsible;
         private TextView tv_apply_name;
         private TextView tv_destination;
         private TextView tv_apply_status;
         private TextView tv_reason;
    }
}
