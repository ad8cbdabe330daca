/*
 * Lists work sheets of one kind, fixed by eventType at construction. Type 1 reads the Inc-prefixed
 * fields plus getIncCreateDate and getStatus. Any other value reads the Srm-prefixed fields plus
 * getCreateDate and getStatusName. Tapping a row's id area opens WorkSheetDetailActivity for that
 * sheet, with the same eventType and the status text the row shows.
 */
package com.evsavia.mobileoffice.itsm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.itsm.beans.WorkSheetListBean;
import com.evsavia.mobileoffice.itsm.view.activity.WorkSheetDetailActivity;
import com.evsavia.mobileoffice.util.CalendarUtil;

import java.util.List;

public class WorkSheetDataListAdapter extends BaseAdapter {

    private Context mContext;
    private List<WorkSheetListBean> mDatas;
    /**
     * Selects which bean fields are displayed and is passed on to the detail screen. 1 is the only
     * value treated specially.
     */
    private int eventType;

    public WorkSheetDataListAdapter(Context context, int eventType, List<WorkSheetListBean> list) {
        this.mContext = context;
        this.mDatas = list;
        this.eventType = eventType;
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
        final WorkSheetListBean itemBean = mDatas.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_work_sheet, viewGroup, false);

            viewHolder.tvSheetId = (TextView) view.findViewById(R.id.tv_sheet_id);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.tvDealName = (TextView) view.findViewById(R.id.tv_deal_name);
            viewHolder.tvCreateTime = (TextView) view.findViewById(R.id.tv_create_time);
            viewHolder.tvStatus = (TextView) view.findViewById(R.id.tv_status);
            viewHolder.llSheetId = (LinearLayout) view.findViewById(R.id.ll_sheet_id);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        if (eventType == 1) {
            viewHolder.tvSheetId.setText(itemBean.getIncNo());
            viewHolder.tvTitle.setText(itemBean.getIncTopic());
            // TextUtils.isEmpty covers both null and empty, so either case shows the
            // waiting-for-processing placeholder instead of a blank.
            viewHolder.tvDealName.setText(TextUtils.isEmpty(itemBean.getDealOperatorName()) ? "等待处理中" : itemBean.getDealOperatorName());
            // Only the date part of the creation timestamp is shown, via
            // CalendarUtil.dateTimeToDate.
            viewHolder.tvCreateTime.setText(CalendarUtil.dateTimeToDate(itemBean.getIncCreateDate()));
            viewHolder.tvStatus.setText(itemBean.getStatus());
        } else {
            // Every eventType other than 1 lands here, so the same row layout shows the
            // Srm-prefixed fields.
            viewHolder.tvSheetId.setText(itemBean.getSrmNo());
            viewHolder.tvTitle.setText(itemBean.getSrmTopic());
            viewHolder.tvDealName.setText(TextUtils.isEmpty(itemBean.getDealOperatorName()) ? "等待处理中" : itemBean.getDealOperatorName() );
            viewHolder.tvCreateTime.setText(CalendarUtil.dateTimeToDate(itemBean.getCreateDate()));
            viewHolder.tvStatus.setText(itemBean.getStatusName());
        }
        // A final copy of the holder lets the anonymous listener read the status text at click
        // time.
        final ViewHolder clickHolder=viewHolder;
        viewHolder.llSheetId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the sheet id, the literal "do" and this row's status text. The listener
                // is replaced on every bind, so the captured bean always matches the row's current
                // position.
                WorkSheetDetailActivity.actionStart(mContext, eventType, itemBean.getId(), "do",clickHolder.tvStatus.getText().toString());
            }
        });

        return view;
    }

    private class ViewHolder {
        private TextView tvSheetId,
                tvTitle,
                tvCreateTime,
                tvDealName,
                tvStatus;
        private LinearLayout llSheetId;
    }
}
