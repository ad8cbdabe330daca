/*
 * Shows the flow steps of a complaint case, one row per FlowchartlistBean, with the step name, the
 * submitting user, the handling user and the state. A state exactly equal to "完成" marks the row
 * with the completed icon and green text. Any other state gets the undone icon and another text
 * colour. getmDatas hands callers the same list the rows are read from.
 */
package com.evsavia.mobileoffice.complaint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.complaint.beans.CaseCirculationBean;

import java.util.List;

public class ComplaintCaseCirculationAdapter extends BaseAdapter {

    private Context mContext;
    private List<CaseCirculationBean.DataBean.FlowchartlistBean> mDatas;

    public ComplaintCaseCirculationAdapter(Context mContext, List<CaseCirculationBean.DataBean.FlowchartlistBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // A null list shows as empty; getItem and getView still expect a non-null list once there
        // are rows.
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
     * Returns the adapter's own list rather than a copy, so a caller's edits are what getView
     * reads on the next redraw.
     */
    public List<CaseCirculationBean.DataBean.FlowchartlistBean> getmDatas() {
        return mDatas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CaseCirculationBean.DataBean.FlowchartlistBean itemBean = mDatas.get(position);

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_closing_review, parent, false);
            holder.iv_state = (ImageView) convertView.findViewById(R.id.iv_state);
            holder.tv_case_name = (TextView) convertView.findViewById(R.id.tv_case_name);
            holder.tv_case_author = (TextView) convertView.findViewById(R.id.tv_case_author);
            holder.tv_case_handler = (TextView) convertView.findViewById(R.id.tv_case_handler);
            holder.tv_case_state = (TextView) convertView.findViewById(R.id.tv_case_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_case_name.setText(itemBean.getDet_name());
        holder.tv_case_author.setText(itemBean.getSubUsername());
        holder.tv_case_handler.setText(itemBean.getDealUsername());
        holder.tv_case_state.setText(itemBean.getDet_state());

        // The state must be non-null at this point. Both the icon and the colour are set in each
        // branch, so a recycled row never keeps the styling of the state it showed before.
        if (itemBean.getDet_state().equals("完成")) {
            holder.iv_state.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_carry_out));
            holder.tv_case_state.setTextColor(mContext.getResources().getColor(R.color.green_3cd771));
        } else {
            holder.iv_state.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_undone));
            holder.tv_case_state.setTextColor(mContext.getResources().getColor(R.color.ffb14b));
        }

        return convertView;
    }

    private class ViewHolder {

        private ImageView iv_state;
        private TextView tv_case_name;
        private TextView tv_case_author;
        private TextView tv_case_handler;
        private TextView tv_case_state;
    }
}
