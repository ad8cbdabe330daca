package com.evsavia.mobileoffice.qamanual.adapter;

import android.view.View;

import com.evsavia.mobileoffice.qamanual.view.widget.FlowLayout;

import java.util.List;

/**
 * TagFlowLayout 的标签数据：每条数据由 getView 生成一个标签
 */
public abstract class TagAdapter<T> {

    private List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void setData(List<T> datas) {
        mTagDatas = datas;
    }

    /**
     * 数据变化后调用：标签布局按当前数据重建标签
     */
    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public interface OnDataChangedListener {
        void onChanged();
    }
}
