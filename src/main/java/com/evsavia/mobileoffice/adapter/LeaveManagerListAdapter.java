package com.evsavia.mobileoffice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.LeaveManagerBean;

import java.util.List;

/**
 * 休假管理列表：假别、状态、起止日期和可做的操作（如“销假”），getItem返回该行的LeaveManagerBean
 */
public class LeaveManagerListAdapter extends BaseAdapter {

    private List<LeaveManagerBean> mDatas;
    private LayoutInflater mInflater;

    public LeaveManagerListAdapter(Context context, List<LeaveManagerBean> datas) {
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public LeaveManagerBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeaveManagerBean bean = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_history_record, parent, false);
            holder.mKindTxt = (TextView) convertView.findViewById(R.id.tv_history_record_name);
            holder.mStateTxt = (TextView) convertView.findViewById(R.id.tv_history_record_state);
            holder.mStartTimeTxt = (TextView) convertView.findViewById(R.id.tv_start_time);
            holder.mEndTimeTxt = (TextView) convertView.findViewById(R.id.tv_end_time);
            holder.mOperationTxt = (TextView) convertView.findViewById(R.id.tv_record_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mKindTxt.setText(bean.getKind());
        holder.mStateTxt.setText(bean.getState());
        holder.mStartTimeTxt.setText(bean.getStartTime());
        holder.mEndTimeTxt.setText(bean.getEndTime());
        holder.mOperationTxt.setText(bean.getOperation());
        return convertView;
    }

    private class ViewHolder {
        private TextView mKindTxt;
        private TextView mStateTxt;
        private TextView mStartTimeTxt;
        private TextView mEndTimeTxt;
        private TextView mOperationTxt;
    }
}
