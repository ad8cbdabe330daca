package com.evsavia.mobileoffice.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.ScheduleBean;
import com.evsavia.mobileoffice.util.CalendarUtil;

import java.util.List;

/**
 * 所选日期的日程列表：内容、起止时间、地点
 */
public class ScheduleListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ScheduleBean> mDatas;

    public ScheduleListAdapter(Context mContext, List<ScheduleBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public ScheduleBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_schedule_list, parent, false);
            holder = new ViewHolder();
            holder.content_tv = (TextView) convertView.findViewById(R.id.tv_schedule_item_content);
            holder.time_tv = (TextView) convertView.findViewById(R.id.tv_schedule_item_time);
            holder.place_tv = (TextView) convertView.findViewById(R.id.tv_schedule_item_place);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ScheduleBean bean = getItem(position);
        holder.content_tv.setText(bean.getReminderContent());
        holder.time_tv.setText(CalendarUtil.dateTimeToDateTime(bean.getStartTimeString())
                + " - " + CalendarUtil.dateTimeToDateTime(bean.getStopTimeString()));
        holder.place_tv.setText(bean.getPlace());
        return convertView;
    }

    private class ViewHolder {
        TextView content_tv;
        TextView time_tv;
        TextView place_tv;
    }
}
