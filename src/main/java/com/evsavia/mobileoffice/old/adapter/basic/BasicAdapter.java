/*
 * Base list adapter that keeps its rows in mDataSource and turns the three-argument getView into a
 * two-argument abstract one, so subclasses only build the row view. The mutation methods change
 * the list and most of them then call notifyDataSetChanged so an attached list view redraws.
 * clearData is the one that does not notify, so the caller must refresh afterwards.
 */
package com.evsavia.mobileoffice.old.adapter.basic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽象的适配器
 *
 */
public abstract class BasicAdapter<T> extends BaseAdapter {
    
    /**
     * When set by the second constructor, this is the caller's own list, so later add and remove
     * calls change that list too.
     */
    protected List<T> mDataSource;
    protected Context mContext;

    public BasicAdapter(Context context) {
        mContext = context;
        mDataSource = new ArrayList<T>(0);
    }
    public BasicAdapter(Context context, List<T> dataSource) {
        this(context);
        mDataSource = dataSource;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mDataSource == null ? 0 : mDataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataSource.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift after any insert or delete.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView);
    }
    
    public abstract View getView(int position, View convertView);
    
    
    /**
     * 重置数据（置空）, 通知adapter更新数据
     */
    public void resetData() {
        if(mDataSource != null) {
            mDataSource.clear();
            notifyDataSetChanged();
        }
    }
    /**
     * 清空数据
     */
    public void clearData() {
        if(mDataSource != null) {
            mDataSource.clear();
        }
    }
    
    /**
     * 向adapter中插入数据（追加至最后）
     */
    public void addData(List<T> dataSource) {
        if (mDataSource == null) {
            mDataSource = new ArrayList<T>();
        }
        // Appends in the given order: [a,b] plus [c] gives [a,b,c].
        mDataSource.addAll(dataSource);
        notifyDataSetChanged();
    }
    /**
     * 向adapter中插入数据（追加至前面）
     */
    public void addDataAtStart(List<T> dataSource) {
        if (mDataSource == null) {
            mDataSource = new ArrayList<T>();
        }
        // The batch goes in at index 0 and keeps its order: [a,b] plus [x,y] gives [x,y,a,b].
        mDataSource.addAll(0,dataSource);
        notifyDataSetChanged();
    }
    
    /**
     * 向adapter中插入数据
     */
    public void insertData(T data,int position) {
        if (mDataSource == null) {
            mDataSource = new ArrayList<T>();
        }
        mDataSource.add(position,data);
        notifyDataSetChanged();
    }
    
    /**
     * 删除数据操作
     */
    public void delData(int position) {
        if(mDataSource == null) {
            return;
        }
        mDataSource.remove(position);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mDataSource;
    }
    
}
