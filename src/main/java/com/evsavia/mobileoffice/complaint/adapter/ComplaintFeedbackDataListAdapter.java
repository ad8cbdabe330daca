/*
 * Lists complaint feedback records, one ComplCallMemo per item_compl_feed_back row, and recycles
 * rows through a ViewHolder tag. Each row shows time, person, content and remark text plus two
 * attachment links. A link is hidden when its value is empty. Tapping a link passes its value to
 * SapFilesReaderActivity.actionStart to open the file.
 */
package com.evsavia.mobileoffice.complaint.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.complaint.beans.ComplCallMemo;
import com.evsavia.mobileoffice.sap.view.activity.SapFilesReaderActivity;

import java.util.List;

/**
 * 投诉反馈数据列表adapter
 */

public class ComplaintFeedbackDataListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Kept by reference; null means zero rows.
     */
    private List<ComplCallMemo> mDatas;

    public ComplaintFeedbackDataListAdapter(Context mContext, List<ComplCallMemo> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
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

    /**
     * Returns the backing list itself, not a copy.
     */
    public List<ComplCallMemo> getmDatas() {
        return mDatas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is final so the click listeners below can capture it.
        final ComplCallMemo itemBean = mDatas.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_compl_feed_back, parent, false);
            holder.item_compl_process_type = convertView.findViewById(R.id.item_compl_process_type);
            holder.item_compl_process_time = convertView.findViewById(R.id.item_compl_process_time);
            holder.item_compl_process_preson = convertView.findViewById(R.id.item_compl_process_preson);
            holder.item_compl_process_content = convertView.findViewById(R.id.item_compl_process_content);
            holder.item_compl_process_remark = convertView.findViewById(R.id.item_compl_process_remark);
            // The two attachment views come from the layout ids tv_slave1 and tv_slave2.
            holder.item_compl_process_slave1 = convertView.findViewById(R.id.tv_slave1);
            holder.item_compl_process_slave2 = convertView.findViewById(R.id.tv_slave2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each visible field is written on every bind because a recycled row keeps the prior
        // record's text.
        holder.item_compl_process_time.setText(itemBean.getCall_opreatertime());
        holder.item_compl_process_preson.setText(itemBean.getCall_username());
        holder.item_compl_process_content.setText(itemBean.getCall_content());
        holder.item_compl_process_remark.setText(itemBean.getCall_memo());
        holder.item_compl_process_slave1.setText(itemBean.getSlave1());
        holder.item_compl_process_slave2.setText(itemBean.getSlave2());

        // TextUtils.isEmpty treats null and "" alike, so either value hides the link. The VISIBLE
        // branch is needed so a recycled row shows its link again after an earlier record hid it.
        if (TextUtils.isEmpty(itemBean.getSlave1()))
        {
            holder.item_compl_process_slave1.setVisibility(View.GONE);
        } else {
            holder.item_compl_process_slave1.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(itemBean.getSlave2()))
        {
            holder.item_compl_process_slave2.setVisibility(View.GONE);
        } else {
            holder.item_compl_process_slave2.setVisibility(View.VISIBLE);
        }



        // Listeners are replaced on every bind so that a recycled row opens the current record's
        // attachment, not the one it showed before.
        holder.item_compl_process_slave1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The attachment value goes to the reader activity as is, with no checks.
                SapFilesReaderActivity.actionStart(mContext,itemBean.getSlave1());
            }
        });

        holder.item_compl_process_slave2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SapFilesReaderActivity.actionStart(mContext,itemBean.getSlave2());
            }
        });


        return convertView;
    }

    /**
     * Holds the views of one inflated feedback row and is stored in that row's tag.
     */
    private class ViewHolder {
        private TextView item_compl_process_time;
        private TextView item_compl_process_type;
        private TextView item_compl_process_preson;
        private TextView item_compl_process_content;
        private TextView item_compl_process_remark;
        private TextView item_compl_process_slave1;
        private TextView item_compl_process_slave2;
    }

}
