/*
 * Renders a work sheet's processing history as a list, one row per process step. Each row shows
 * the operation time, operator, action, log text and resulting status. getView takes the current
 * bean and reuses or builds the cached ViewHolder. It then fills the text fields and picks the row
 * and point icons from the action code.
 */
package com.evsavia.mobileoffice.itsm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.itsm.beans.WorkSheetProcessBean;
import com.evsavia.mobileoffice.util.CalendarUtil;

import java.util.List;

public class SheetProcessDataListAdapter extends BaseAdapter {

    private Context mContext;
    private List<WorkSheetProcessBean.Process> mDatas;
    /**
     * Scratch slot for the bean being drawn. Each getView call overwrites it and reads it only
     * within that call.
     */
    WorkSheetProcessBean.Process itemBean;
    public SheetProcessDataListAdapter(Context context, List<WorkSheetProcessBean.Process> list) {
        this.mContext = context;
        this.mDatas = list;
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // The bean is fetched before view setup, so the same instance serves every setText call
        // below.
        itemBean= mDatas.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sheet_process, viewGroup, false);

            viewHolder.tvCreateTime = (TextView) view.findViewById(R.id.tv_create_time);
            viewHolder.tvAcceptPerson = (TextView) view.findViewById(R.id.tv_accept_person);
            viewHolder.tvStatus = (TextView) view.findViewById(R.id.tv_status);
            viewHolder.tvOperation = (TextView) view.findViewById(R.id.tv_operation);
            viewHolder.tvDesc = (TextView) view.findViewById(R.id.tv_desc);
            viewHolder.ivPointStatus=(ImageView)view.findViewById(R.id.iv_point_status);
            viewHolder.ivItemStatus=(ImageView)view.findViewById(R.id.iv_item_status);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // CalendarUtil.dateTimeToDateTime reformats the raw operate date before display.
        viewHolder.tvCreateTime.setText(CalendarUtil.dateTimeToDateTime(itemBean.getOperateDate()));
        viewHolder.tvAcceptPerson.setText(itemBean.getOperatorName());//接收人一栏显示操作者
        viewHolder.tvOperation.setText(itemBean.getActionCode());
        viewHolder.tvDesc.setText(itemBean.getUserlog());
        viewHolder.tvStatus.setText(itemBean.getIncStatusName());

        // Only the close action switches both icons to the closed set; every other action code
        // gets the pass set. getActionCode must not return null here, because equals is called on
        // it.
        if (itemBean.getActionCode().equals("关闭")) {
            viewHolder.ivItemStatus.setImageResource(R.drawable.item_sheet_status_close);
            viewHolder.ivPointStatus.setImageResource(R.drawable.sheet_close);
        }else {
            viewHolder.ivItemStatus.setImageResource(R.drawable.item_sheet_status_pass);
            viewHolder.ivPointStatus.setImageResource(R.drawable.sheet_pass);
        }

        return view;
    }


    private class ViewHolder {
        private TextView tvCreateTime,
                tvAcceptPerson,
                tvOperation,
                tvStatus,
                tvDesc;
        private ImageView ivPointStatus,ivItemStatus;
    }


}
