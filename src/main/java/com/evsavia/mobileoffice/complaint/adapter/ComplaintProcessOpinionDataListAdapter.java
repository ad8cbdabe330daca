/*
 * Shows processing opinions, one ComplProcessOpinion per item_compl_processing_opinions row, and
 * recycles rows through a ViewHolder tag. Along with five text fields, each row builds one
 * TextView per attachment inside ll_file_list. Tapping an attachment passes its file address to
 * SapFilesReaderActivity.actionStart.
 */
package com.evsavia.mobileoffice.complaint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.complaint.beans.ComplProcessOpinion;
import com.evsavia.mobileoffice.sap.view.activity.SapFilesReaderActivity;

import java.util.List;

/**
 * 处理意见列表数据adapter
 */

public class ComplaintProcessOpinionDataListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Kept by reference; null means zero rows.
     */
    private List<ComplProcessOpinion> mDatas;

    public ComplaintProcessOpinionDataListAdapter(Context mContext, List<ComplProcessOpinion> mDatas) {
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

    public List<ComplProcessOpinion> getmDatas() {
        return mDatas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is final so the attachment listeners can capture it.
        final ComplProcessOpinion itemBean = mDatas.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_compl_processing_opinions, parent, false);
            holder.item_compl_process_type = convertView.findViewById(R.id.item_compl_process_type);
            holder.item_compl_process_time = convertView.findViewById(R.id.item_compl_process_time);
            holder.item_compl_process_preson = convertView.findViewById(R.id.item_compl_process_preson);
            holder.item_compl_process_content = convertView.findViewById(R.id.item_compl_process_content);
            holder.item_compl_process_remark = convertView.findViewById(R.id.item_compl_process_remark);
            holder.ll_file_list = convertView.findViewById(R.id.ll_file_list);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 每个附件生成一个可点击的文件名
        holder.ll_file_list.removeAllViews();
        // Views are cleared just above because a recycled row still holds the previous item's
        // links. getFile_list must not be null, since size is called on it. For example, three
        // files add three text views, for i = 0, 1 and 2.
        for (int i = 0; i < itemBean.getFile_list().size(); i++) {
            TextView tv_file = new TextView(mContext);
            tv_file.setText(itemBean.getFile_list().get(i).getFilename());
            tv_file.setTextColor(mContext.getResources().getColor(R.color.blue_default_00AEFE));
            holder.ll_file_list.addView(tv_file);
            // Copies the loop index so each listener keeps its own value. Tapping the second view
            // opens file_list.get(1).
            final int finalI = i;
            tv_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The file list is read again when the link is clicked, not when the row is
                    // bound.
                    SapFilesReaderActivity.actionStart(mContext,itemBean.getFile_list().get(finalI).getFileaddress());
                }
            });
        }
        // The text fields are written on every bind so recycled rows show the current opinion.
        holder.item_compl_process_type.setText(itemBean.getClgc());
        holder.item_compl_process_time.setText(itemBean.getOpreatertime());
        holder.item_compl_process_preson.setText(itemBean.getUsername());
        holder.item_compl_process_content.setText(itemBean.getContent());
        holder.item_compl_process_remark.setText(itemBean.getMemo());

        return convertView;
    }

    /**
     * Holds one row's text views and the container that the attachment links are added to.
     */
    private class ViewHolder {
        private TextView item_compl_process_time;
        private TextView item_compl_process_type;
        private TextView item_compl_process_preson;
        private TextView item_compl_process_content;
        private TextView item_compl_process_remark;
        private LinearLayout ll_file_list;
    }
}
