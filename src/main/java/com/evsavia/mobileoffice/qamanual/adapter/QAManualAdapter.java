package com.evsavia.mobileoffice.qamanual.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.qamanual.beans.QAManualListBeans;

import java.util.List;

/**
 * 问答手册列表
 */
public class QAManualAdapter extends BaseAdapter {

    private Context mContext;
    private List<QAManualListBeans.DataBeanX.DataBean> mDatas;
    private OnItemClickListener onItemClickListener;

    public QAManualAdapter(Context mContext, List<QAManualListBeans.DataBeanX.DataBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    public void setmDatas(List<QAManualListBeans.DataBeanX.DataBean> newData) {
        mDatas = newData;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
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
        final QAManualListBeans.DataBeanX.DataBean manual = mDatas.get(position);

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_qa_manual, parent, false);
            holder.tv_manual_name = (TextView) convertView.findViewById(R.id.tv_manual_name);
            holder.tv_manual_date = (TextView) convertView.findViewById(R.id.tv_manual_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_manual_name.setText(manual.getManualName());
        holder.tv_manual_date.setText(manual.getPublishDate());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.setOnItemClickListener(manual);
                }
            }
        });
        return convertView;
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(QAManualListBeans.DataBeanX.DataBean dataBean);
    }

    private class ViewHolder {
        private TextView tv_manual_name;
        private TextView tv_manual_date;
    }
}
