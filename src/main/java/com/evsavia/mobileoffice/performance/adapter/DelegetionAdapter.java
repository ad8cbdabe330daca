/*
 * Feeds a ListView of delegation records, one row per DataBean, showing the from and to user names
 * and a cancel action. The adapter itself is the click listener for every row's cancel view. It
 * stores the row position in that view's tag and passes the clicked view to OnCancelClickListener,
 * so the receiver reads the tag as an Integer to find the row. setDatas must run before rows are
 * drawn, because getView inflates with mContext.
 */
package com.evsavia.mobileoffice.performance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.performance.beans.DelegationBean;

import java.util.List;

/**
 * 考核委托
 */

public class DelegetionAdapter extends BaseAdapter implements View.OnClickListener {
    private List<DelegationBean.DataBean> mDatas;
    private Context mContext;
    private OnCancelClickListener mListener;

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        mListener = listener;
    }

    /**
     * Replaces context, list and listener together, then redraws. The list is stored as given, so
     * later changes to it appear on the next notifyDataSetChanged.
     */
    public void setDatas(Context context, List<DelegationBean.DataBean> datas, OnCancelClickListener
            listener) {
        mContext = context;
        mDatas = datas;
        mListener = listener;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before setDatas is
        // called.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no bounds or null check; callers must pass a position below getCount.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final DelegationBean.DataBean itemBean = mDatas.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_performance_delegetion, parent,
                    false);
            holder.mtv_delegate = (TextView) convertView.findViewById(R.id.delegate);
            holder.mtv_delegate_to = (TextView) convertView.findViewById(R.id.delegate_to);
            holder.mtv_transferred_person = (TextView) convertView.findViewById(R.id.transferred_person);
            holder.mtv_cancellation_delegation = (TextView) convertView.findViewById(R.id
                    .cancellation_delegation);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mtv_delegate.setText(itemBean.getFromUserName());
        // The middle text is always set to empty.
        holder.mtv_delegate_to.setText("");
        holder.mtv_transferred_person.setText(itemBean.getToUserName());
        holder.mtv_cancellation_delegation.setText("取消授权");
        // The background is set on every bind, including for recycled views.
        convertView.setBackground(mContext.getResources().getDrawable(R.color.white));
        holder.mtv_cancellation_delegation.setOnClickListener(this);
        // The tag is rewritten on every bind, because a recycled view would otherwise still carry
        // the position of the row it last showed.
        holder.mtv_cancellation_delegation.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // Throws if no listener has been set through setDatas or setOnCancelClickListener.
        mListener.setOnCancelClickListener(view);
    }

    private class ViewHolder {
        private TextView mtv_delegate;
        private TextView mtv_delegate_to;
        private TextView mtv_transferred_person;
        private TextView mtv_cancellation_delegation;
    }

    /**
     * Receives the clicked cancel view; its tag holds the Integer row position.
     */
    public interface OnCancelClickListener {
        void setOnCancelClickListener(View view);
    }
}
