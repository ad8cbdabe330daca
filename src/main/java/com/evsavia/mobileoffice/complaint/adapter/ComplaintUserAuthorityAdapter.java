package com.evsavia.mobileoffice.complaint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.complaint.beans.UserAuthorityBean;

import java.util.List;

/**
 * 投诉系统登录身份（机构/部门）列表adapter，单选，选中行高亮
 */
public class ComplaintUserAuthorityAdapter extends BaseAdapter {
    private Context mContext;
    private List<UserAuthorityBean.DataBean.ComplAuthorityListBean> mDatas;
    /** 选中的行，-1 为未选 */
    private int selectItem = -1;

    public ComplaintUserAuthorityAdapter(Context mContext, List<UserAuthorityBean.DataBean.ComplAuthorityListBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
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
        UserAuthorityBean.DataBean.ComplAuthorityListBean itemBean = mDatas.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_complaint_user_authority, parent, false);
            holder.iv_authority_state = convertView.findViewById(R.id.iv_authority_state);
            holder.tv_authority_org = convertView.findViewById(R.id.tv_authority_org);
            holder.tv_authority_dept = convertView.findViewById(R.id.tv_authority_dept);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_authority_org.setText(itemBean.getOrgcode());
        holder.tv_authority_dept.setText(itemBean.getDeptcode());
        int color = mContext.getResources().getColor(position == selectItem ? R.color.blue_default_00AEFE : R.color.gray_333333);
        holder.tv_authority_org.setTextColor(color);
        holder.tv_authority_dept.setTextColor(color);
        holder.iv_authority_state.setImageResource(position == selectItem ? R.mipmap.selected : R.mipmap.unselected);
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv_authority_state;
        private TextView tv_authority_org;   // 机构代码
        private TextView tv_authority_dept;  // 部门代码
    }
}
