package com.evsavia.mobileoffice.travel.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.beans.EntrustModuleBean;
import com.evsavia.mobileoffice.travel.view.activity.EntrustModuleActivity;
import com.evsavia.mobileoffice.view.activity.SelectPersonActivity;

import java.util.List;

/**
 * 委托授权：按模块授权的列表，每个模块可选择或删除被委托人
 */
public class EntrustModuleDataListAdapter extends BaseAdapter {

    private EntrustModuleActivity mActivity;
    private List<EntrustModuleBean.ItemsBean.AppListBean> mDatas;

    public EntrustModuleDataListAdapter(EntrustModuleActivity activity, List<EntrustModuleBean.ItemsBean.AppListBean> datas) {
        this.mActivity = activity;
        this.mDatas = datas;
    }

    public void refreshData(List<EntrustModuleBean.ItemsBean.AppListBean> datas) {
        this.mDatas = datas;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_entrust_module, parent, false);
            holder.tv_module_name = (TextView) convertView.findViewById(R.id.tv_module_name);
            holder.tv_module_user = (TextView) convertView.findViewById(R.id.tv_module_user);
            holder.iv_select_person = (ImageView) convertView.findViewById(R.id.iv_module_select);
            holder.iv_del_person = (ImageView) convertView.findViewById(R.id.iv_module_del);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EntrustModuleBean.ItemsBean.AppListBean bean = mDatas.get(position);
        holder.tv_module_name.setText(bean.getName());
        // 全权委托时各模块的被委托人即全权被委托人，不能单独选择
        if ("true".equals(mActivity.getStrType())) {
            holder.tv_module_user.setText(mActivity.getStrBwtrName());
            holder.iv_select_person.setVisibility(View.GONE);
            holder.iv_del_person.setVisibility(View.GONE);
        } else {
            holder.tv_module_user.setText(bean.getUsername());
            holder.iv_select_person.setVisibility(View.VISIBLE);
            holder.iv_del_person.setVisibility(TextUtils.isEmpty(bean.getUser()) ? View.GONE : View.VISIBLE);
        }
        holder.iv_select_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.setCurrentPositon(position);
                SelectPersonActivity.actionStartForResult(mActivity, "选择委托人", 4);
            }
        });
        holder.iv_del_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.delSelectPerson(position);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_module_name, tv_module_user;
        private ImageView iv_select_person, iv_del_person;
    }
}
