/*
 * Fills one ListView row per overseas travel standard entry, reusing rows through a ViewHolder
 * stored in the view's tag. Each row shows the area name and three amounts, each amount string
 * followed directly by its unit string from the same JingwaiBean.
 */
package com.evsavia.mobileoffice.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.beans.TravelStandardBean;

import java.util.List;

/**
 * 国外出差标准适配器
 */
public class TravelOverseasStandardAdapter extends BaseAdapter {
    private Context mContext;
    private List<TravelStandardBean.DataBean.JingwaiBean> mDatas;

    public TravelOverseasStandardAdapter(Context mContext, List<TravelStandardBean.DataBean.JingwaiBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, which keeps getItem and getView from indexing it.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder ;
        // Only a fresh row is inflated and looked up; a recycled one brings its holder back from
        // the tag.
        if (view==null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_travel_overseas_standard, viewGroup, false);

            viewHolder.tv_areaname = (TextView) view.findViewById(R.id.tv_areaname);
            viewHolder.tv_zhusu = (TextView) view.findViewById(R.id.tv_zhusu);
            viewHolder.tv_huoshi = (TextView) view.findViewById(R.id.tv_huoshi);
            viewHolder.tv_gongza = (TextView) view.findViewById(R.id.tv_gongza);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        TravelStandardBean.DataBean.JingwaiBean jingwaiBean = mDatas.get(i);
        viewHolder.tv_areaname.setText(jingwaiBean.getAreaname());
        // This is plain string concatenation with no separator: an amount of "300" and a unit of
        // "/d" display as "300/d", and a null part prints as the text null.
        viewHolder.tv_zhusu.setText(jingwaiBean.getZhusu()+jingwaiBean.getZsdanwei());
        viewHolder.tv_huoshi.setText(jingwaiBean.getHuoshi()+jingwaiBean.getHsdanwei());
        viewHolder.tv_gongza.setText(jingwaiBean.getGongza()+jingwaiBean.getGzdanwei());
        return view;
    }

    private class ViewHolder {
        private TextView tv_areaname;
        private TextView tv_zhusu;
        private TextView tv_huoshi;
        private TextView tv_gongza;
    }
}
