/*
 * Lists the circulation records read from the LiuZhuanResultBean passed under "exchangeData". It
 * reports the list's total height to the HeightChangeListener so a containing ViewPager can
 * resize. The bean itself must be present. The record list inside it may be null or empty, and in
 * that case the list is hidden and 80dp is reported.
 */
package com.evsavia.mobileoffice.travel.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.adapter.TravelDetailOtherInfoExchaneListAdapter;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.travel.listener.HeightChangeListener;
import com.evsavia.mobileoffice.util.DensityUtil;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;

import java.util.List;

/**
 * 其他信息中交换记录
 */

public class TravelDetailOtherInfoExchangeFragment extends BaseFragment {

    private ListView mListView;

    private List<TravelDetailInfoBean.LiuZhuanResultBean.LiuZhuanXiangQingsBean> adpterDatas;
    private TravelDetailOtherInfoExchaneListAdapter mAdapter;
    private int queryType;
    HeightChangeListener listener;

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_travel_detail_otherinfo, null, false);
        mListView = (ListView) view.findViewById(R.id.listview);
        return view;
    }

    @Override
    public void initData() {
        // The bean is used without a null check, so the "exchangeData" argument is required.
        adpterDatas = ((TravelDetailInfoBean.LiuZhuanResultBean) getArguments().getSerializable("exchangeData")).getLiuZhuanXiangQings();
        if (adpterDatas != null && adpterDatas.size() > 0) {
            mAdapter = new TravelDetailOtherInfoExchaneListAdapter(getActivity(), adpterDatas);
            mListView.setAdapter(mAdapter);
            resetViewPageHeight();
        } else {
            mListView.setVisibility(View.GONE);
            if (null != listener) {
                // The listener gets a height only if setListener was called before initData.
                listener.resetViewPagerHight(DensityUtil.dp2px(mContext, 80));
            }
        }
    }

    public void resetViewPageHeight() {
        if (mListView == null) return;
        ListAdapter listAdapter = mListView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // The reported height is the sum of every row's natural height. For example, rows of 50px
        // and 70px report 120px.
        int totalHeight = 0;
        int i = 0;
        for (int len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, mListView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        if (null != listener) {
            listener.resetViewPagerHight(totalHeight);
        }
    }

    public void setListener(HeightChangeListener listener) {
        this.listener = listener;
    }
}
