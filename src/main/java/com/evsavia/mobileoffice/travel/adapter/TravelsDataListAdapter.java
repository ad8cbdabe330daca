/*
 * Backs the travel-record ListView with TravelItemBean rows, each showing several text fields plus
 * a date range and a reason. currentStatus holds the current list's status key, set by
 * setCurrentStatus or setmDatas, and decides what a tap does. Under "bg", with a non-empty stat, a
 * tap opens ModifyTravelActivity; otherwise it opens TravelDetailActivity. Both screens receive
 * the item's unid and currentStatus. The list reference is kept as passed, and setmDatas swaps it,
 * together with the status, and redraws.
 */
package com.evsavia.mobileoffice.travel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.beans.TravelListBean;
import com.evsavia.mobileoffice.travel.presenter.TravelsFragmentPresenter;
import com.evsavia.mobileoffice.travel.view.activity.ModifyTravelActivity;
import com.evsavia.mobileoffice.travel.view.activity.TravelDetailActivity;

import java.util.List;

public class TravelsDataListAdapter extends BaseAdapter {
    private  List<TravelListBean.TravelItemBean> mDatas;
    private Context mContext;
    private TravelsFragmentPresenter mPresenter;
    /**
     * Defaults to "all". The click handler reads this field at tap time, so a new value takes
     * effect on the next tap without a rebind.
     */
    private String currentStatus = "all";
    private String nextAppointmentUserId;

    public void setCurrentStatus(String status){
        currentStatus = status;
    }

    /**
     * Sets the rows and their status key together, so the tap routing matches the new data, then
     * redraws.
     */
    public void setmDatas(List<TravelListBean.TravelItemBean> mDatas,String status){
        this.mDatas = mDatas;
        this.currentStatus = status;
        notifyDataSetChanged();
    }

    public TravelsDataListAdapter(Context context, List<TravelListBean.TravelItemBean> mDatas, TravelsFragmentPresenter presenter) {
        mContext = context;
        this.mDatas = mDatas;
        this.mPresenter = presenter;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows. getItem and getView do not check for null.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TravelListBean.TravelItemBean itemBean = mDatas.get(position);
        ViewHolder holder = null;
        // Views are looked up only for a newly inflated row. Reused rows get the holder back from
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_travel_record, parent, false);
            holder.tv_apply_num = (TextView) convertView.findViewById(R.id.tv_apply_num);
            holder.tv_responsible = (TextView) convertView.findViewById(R.id.tv_responsible);
            holder.tv_apply_name = (TextView) convertView.findViewById(R.id.tv_apply_name);
            holder.tv_destination = (TextView) convertView.findViewById(R.id.tv_destination);
            holder.tv_apply_status = (TextView)convertView.findViewById(R.id.tv_apply_status);
            holder.tv_travel_time = (TextView) convertView.findViewById(R.id.tv_travel_time);
            holder.tv_reason = (TextView)convertView.findViewById(R.id.tv_reason);
            holder.ll_apply_info = (LinearLayout)convertView.findViewById(R.id.ll_apply_info);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_apply_num.setText(itemBean.getFldFwbh());
        holder.tv_responsible.setText(itemBean.getFlddingpiaoren());
        holder.tv_apply_name.setText(itemBean.getQuanbuchuxren());
        // Shows only the first destination followed by "...", so "X" appears as "X...". A null or
        // empty value shows blank.
        holder.tv_destination.setText(TextUtils.isEmpty(itemBean.getFirstmddcs()) ? "": itemBean.getFirstmddcs() + "...");
        holder.tv_apply_status.setText(itemBean.getStat());
        // Joins start and end with "至", so S and E give "S至E". A null side prints as "null"
        // through string concatenation.
        holder.tv_travel_time.setText(itemBean.getTemoquanburenkaishi()  + "至" +itemBean.getTemoquanburenjieshu());
        holder.tv_reason.setText(itemBean.getFldchuchaishiyou());

        // Only the info block takes taps, not the whole row.
        holder.ll_apply_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null currentStatus, taps do nothing.
                if (itemBean == null || currentStatus == null) return;
                if (currentStatus.equals("bg") && !TextUtils.isEmpty(itemBean.getStat())){
                    // A stat equal to "起草" passes mode 1, and any other non-empty stat passes 2.
                    // An empty stat under "bg" falls through to the detail screen.
                    ModifyTravelActivity.actionStart(mContext, itemBean.getUnid(), itemBean.getStat().equals("起草") ? 1 : 2, null, currentStatus,0);
                } else {
                    TravelDetailActivity.actionStart(mContext, null, 1, currentStatus, 0, itemBean.getUnid());
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private TextView tv_apply_num, tv_responsible, tv_apply_name, tv_destination, tv_apply_status,tv_travel_time,tv_reason;
        private LinearLayout ll_apply_info;
    }

}
