package com.evsavia.mobileoffice.performance.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 一组记录的列表（即时考核、奖惩情况、等级上限、已确认的考核关系）：数据与上下文
 */
public abstract class DetailRowsAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;

    public void setDatas(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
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
}
