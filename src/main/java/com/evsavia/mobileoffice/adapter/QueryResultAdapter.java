/*
 * Lists ReimburseBean entries in item_query_result rows. Each row shows the entry's number, memo,
 * money and state, plus a 1-based running index. Rows are reused through a ViewHolder stored as
 * the row's tag.
 */
package com.evsavia.mobileoffice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.ReimburseBean;

import java.util.List;

public class QueryResultAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<ReimburseBean> mlist;

    public QueryResultAdapter(Context context, List<ReimburseBean> list){
        this.mContext = context;
        this.mlist = list;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The list must not be null. The adapter keeps the caller's reference, so changes to that
        // list appear after a refresh.
        return mlist.size();
    }

    @Override
    public ReimburseBean getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReimburseBean bean = getItem(position);
        ViewHolder holder;
        // Inflation and lookups happen only for new rows. Recycled rows reuse their tagged holder.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_query_result, parent, false);
            holder.mtvitemnum = (TextView) convertView.findViewById(R.id.tv_result_item_num);
            holder.mtvmoneyevent = (TextView) convertView.findViewById(R.id.tv_result_money_event);
            holder.mtvpaynum = (TextView) convertView.findViewById(R.id.tv_result_pay_num);
            holder.mtvpaystate = (TextView) convertView.findViewById(R.id.tv_result_pay_state);
            holder.mtvreddot = (TextView) convertView.findViewById(R.id.tv_red_dot);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mtvitemnum.setText(bean.getNumber());
        holder.mtvmoneyevent.setText(bean.getMemo());
        holder.mtvpaynum.setText(bean.getMoney());
        holder.mtvpaystate.setText(bean.getState());
        // The index is 1-based, so position 0 shows "1". Concatenating with a string matters:
        // passing the int itself to setText would make TextView treat it as a string resource id.
        holder.mtvreddot.setText("" + (position + 1));

        return convertView;
    }

    private class ViewHolder{
        /**
         * Caches the five TextViews of one row so a rebind needs no findViewById calls.
         */
        private TextView mtvitemnum, mtvmoneyevent, mtvpaynum, mtvpaystate,mtvreddot;
    }

}
