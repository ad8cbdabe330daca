/*
 * Shows a list of hot-question tags, one text label per QAHotSearchBeans entry, and reports taps
 * back through an optional callback. setmDatas replaces the whole list and triggers a redraw.
 * getView reuses recycled rows through a ViewHolder kept in the view tag, then rebinds the label
 * and the click handler for each position.
 */
package com.evsavia.mobileoffice.qamanual.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.qamanual.beans.QAHotSearchBeans;

import java.util.List;

/**
 * 热点问题
 */

public class QAHotSpotAdapter extends BaseAdapter {

    /**
     * Null until setmDatas is first called; getCount treats null as an empty list, so no rows are
     * drawn before data arrives.
     */
    private List<QAHotSearchBeans> mDatas;
    private Context mContext;
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setmDatas(List<QAHotSearchBeans> newData) {
        mDatas = newData;
        notifyDataSetChanged();
    }

    public QAHotSpotAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Final so that the click handler created below captures the bean for this exact position.
        final QAHotSearchBeans qaItemBean = mDatas.get(position);

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_qa_hot_tag, parent, false);
            holder.tv_qa_tagname = (TextView) convertView.findViewById(R.id.tv_qa_tagname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_qa_tagname.setText(qaItemBean.getLabelName());

        // Set on every bind, not only when the row is inflated, because a recycled row would
        // otherwise still report the bean it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.setOnItemClickListener(qaItemBean);
                }
            }
        });

        return convertView;
    }

    /**
     * Receives the tapped row's bean; the method name is used as it stands.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(QAHotSearchBeans qaHotSearchBeans);
    }

    private class ViewHolder {
        private TextView tv_qa_tagname;
    }
}
