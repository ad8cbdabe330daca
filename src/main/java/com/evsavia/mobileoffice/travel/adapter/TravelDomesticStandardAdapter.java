/*
 * Fills a ListView row for each domestic travel standard entry. getView inflates
 * item_travel_domestic_standard only when no recycled row is offered, caches the row's TextViews
 * in a ViewHolder stored as the view's tag, then copies each JingneiBean string into its cell. The
 * train cell is not read from the bean but chosen from the zhiji value. The constructor keeps the
 * list by reference, and the adapter has no setter to swap in a new one.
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
 * 国内出差标准
 */
public class TravelDomesticStandardAdapter extends BaseAdapter {
    private Context mContext;
    private List<TravelStandardBean.DataBean.JingneiBean> mDatas;

    public TravelDomesticStandardAdapter(Context mContext, List<TravelStandardBean.DataBean.JingneiBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows; getItem and getView index
        // the list directly and are only reached when it is non-null.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so an id matches the same entry only while the list
        // order stays unchanged.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder ;
        // A null view means there is no recycled row to reuse; only then is the layout inflated
        // and every cell looked up once.
        if (view==null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_travel_domestic_standard, viewGroup, false);

            viewHolder.tv_zhiji = (TextView) view.findViewById(R.id.tv_zhiji);
            viewHolder.tv_gaotiehc = (TextView) view.findViewById(R.id.tv_gaotiehc);
            viewHolder.tv_dongchehc = (TextView) view.findViewById(R.id.tv_dongchehc);
            viewHolder.tv_putonghc = (TextView) view.findViewById(R.id.tv_putonghc);
            viewHolder.tv_lunchuan = (TextView) view.findViewById(R.id.tv_lunchuan);
            viewHolder.tv_feiji = (TextView) view.findViewById(R.id.tv_feiji);
            viewHolder.tv_qitachengshijianjiaotonggongju = (TextView) view.findViewById(R.id.tv_qitachengshijianjiaotonggongju);
            viewHolder.tv_yixianjd = (TextView) view.findViewById(R.id.tv_yixianjd);
            viewHolder.tv_shenghujd = (TextView) view.findViewById(R.id.tv_shenghujd);
            viewHolder.tv_yibanjd = (TextView) view.findViewById(R.id.tv_yibanjd);
            viewHolder.tv_wangfanzhudifei = (TextView) view.findViewById(R.id.tv_wangfanzhudifei);
            viewHolder.tv_down7 = (TextView) view .findViewById(R.id.tv_down7);
            viewHolder.tv_up7 = (TextView) view .findViewById(R.id.tv_up7);
            viewHolder.tv_train = (TextView) view.findViewById(R.id.tv_train);
            view.setTag(viewHolder);
        }else {
            // A recycled row already carries the holder set in its tag when it was first inflated,
            // so no lookup is repeated.
            viewHolder = (ViewHolder) view.getTag();
        }
        // Every cell is rewritten on each call, because a recycled row still shows the text of the
        // entry it last displayed.
        TravelStandardBean.DataBean.JingneiBean jingneiBean = mDatas.get(i);
        viewHolder.tv_zhiji.setText(jingneiBean.getZhiji());
        viewHolder.tv_gaotiehc.setText(jingneiBean.getGaotiehc());
        viewHolder.tv_dongchehc.setText(jingneiBean.getDongchehc());
        viewHolder.tv_putonghc.setText(jingneiBean.getPutonghc());
        viewHolder.tv_lunchuan.setText(jingneiBean.getLunchuan());
        viewHolder.tv_feiji.setText(jingneiBean.getFeiji());
        viewHolder.tv_qitachengshijianjiaotonggongju.setText(jingneiBean.getQitachengshijianjiaotonggongju());
        viewHolder.tv_yixianjd.setText(jingneiBean.getYixianjd());
        viewHolder.tv_shenghujd.setText(jingneiBean.getShenghujd());
        viewHolder.tv_yibanjd.setText(jingneiBean.getYibanjd());
        viewHolder.tv_wangfanzhudifei.setText(jingneiBean.getWangfanzhudifei());
        viewHolder.tv_up7.setText(jingneiBean.getUp7());
        //公司主要负责人为火车软席，其他职级为火车硬席
        if (jingneiBean.getZhiji().equals("公司主要负责人")){
            viewHolder.tv_train.setText("火车软席");
        }else {
            viewHolder.tv_train.setText("火车硬席");
        }

        return view;
    }

    /**
     * Holds the looked-up cells of one row so rebinding skips findViewById.
     */
    private class ViewHolder {
        private TextView tv_up7;
        private TextView tv_gaotiehc;
        private TextView tv_qitachengshijianjiaotonggongju;
        private TextView tv_yixianjd;
        private TextView tv_dongchehc;
        private TextView tv_wangfanzhudifei;
        private TextView tv_shenghujd;
        private TextView tv_feiji;
        private TextView tv_zhiji;
        private TextView tv_down7;
        private TextView tv_putonghc;
        private TextView tv_lunchuan;
        private TextView tv_yibanjd;
        private TextView tv_train;
    }
}
