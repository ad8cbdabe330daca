package com.evsavia.mobileoffice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.LeaveProcessBean;

import java.util.List;

/**
 * 办理跟踪列表：申请人的请假单（图标、“姓名的假别”、申请时间），getItem返回该行的LeaveProcessBean
 */
public class LeaveProcessListAdapter extends BaseAdapter {

    private List<LeaveProcessBean> mDatas;
    private LayoutInflater mInflater;

    public LeaveProcessListAdapter(Context context, List<LeaveProcessBean> datas) {
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public LeaveProcessBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeaveProcessBean bean = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_wait_check, parent, false);
            holder.mIconImg = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.mTitleTxt = (TextView) convertView.findViewById(R.id.tv_title);
            holder.mApplyTimeTxt = (TextView) convertView.findViewById(R.id.tv_apply_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 列表只保留年假和事假
        holder.mIconImg.setImageResource("年假".equals(bean.getLeaveKind()) ? R.mipmap.ic_nianjia : R.mipmap.ic_shijia);
        holder.mTitleTxt.setText(bean.getName() + "的" + bean.getLeaveKind());
        holder.mApplyTimeTxt.setText(bean.getApplyTime());
        return convertView;
    }

    private class ViewHolder {
        private ImageView mIconImg;
        private TextView mTitleTxt;
        private TextView mApplyTimeTxt;
    }
}
