/*
 * Adapter that shows approval-step records in a list, one row per StepsBean, using the
 * item_approval_history layout. A caller sets the data with setmDatas, which also tells the list
 * to redraw. getCount treats a null list as empty, so the adapter can be attached before any data
 * arrives. getView reuses recycled rows through a ViewHolder kept in each row's tag.
 */
package com.evsavia.mobileoffice.sap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.sap.beans.StepsBean;

import java.util.List;

public class ApprovalHistoryAdapter extends BaseAdapter{
    private List<StepsBean> mDatas;
    private Context mContext;
    private String  incStatusName;

    public ApprovalHistoryAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list never asks getItem or getView for a position
        // while mDatas is unset.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Requires a non-null list, which holds whenever the position comes from the list, since
        // getCount is zero until data is set.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list is replaced.
        return position;
    }

    public List<StepsBean> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<StepsBean> mDatas) {
        // The reference is stored as given, so later changes to that same list need another notify
        // before they show.
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final StepsBean itemBean = mDatas.get(position);
        // Only a fresh row inflates the layout and looks up its seven TextViews; a recycled row
        // skips both and takes the holder from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            //将布局文件映射到View中
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_approval_history, parent, false);
            //实例化布局文件中的控件
            holder.tv_approval_role = (TextView) convertView.findViewById(R.id.tv_approval_role);
            holder.tv_item_approval_userid = (TextView) convertView.findViewById(R.id.tv_item_approval_userid);
            holder.tv_item_approval_state = (TextView) convertView.findViewById(R.id.tv_item_approval_state);
            holder.tv_item_approval_suggestion = (TextView) convertView.findViewById(R.id.tv_item_approval_suggestion);
            holder.tv_item_approval_user_name = (TextView) convertView.findViewById(R.id.tv_item_approval_user_name);
            holder.tv_item_approval_date = (TextView) convertView.findViewById(R.id.tv_item_approval_date);
            holder.tv_item_approval_time = (TextView) convertView.findViewById(R.id.tv_item_approval_time);
            // The tag is what lets the else branch find these views again when this row is
            // recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is set on each call, because a recycled row would otherwise still show the
        // previous item's text.
        holder.tv_approval_role.setText(itemBean.getROLE_T());
        holder.tv_item_approval_userid.setText(itemBean.getAPPROVER());
        holder.tv_item_approval_state.setText(itemBean.getSTATUS_TXT());
        holder.tv_item_approval_suggestion.setText(itemBean.getCOMMENT_T());
        holder.tv_item_approval_user_name.setText(itemBean.getAPPROVER_NAME());
        holder.tv_item_approval_date.setText(itemBean.getAPPROVE_DATE());
        holder.tv_item_approval_time.setText(itemBean.getAPPROVE_TIME());

        return convertView;
    }

    private class ViewHolder {
        private TextView tv_approval_role,tv_item_approval_userid,tv_item_approval_state,tv_item_approval_suggestion,tv_item_approval_user_name,tv_item_approval_date,tv_item_approval_time;
    }
}
