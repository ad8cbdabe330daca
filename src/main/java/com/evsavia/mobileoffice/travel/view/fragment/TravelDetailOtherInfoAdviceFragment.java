/*
 * Lists the approval advices from the ShenPiResultBean passed in the arguments under "advices". It
 * reports the pixel height the list needs to a HeightChangeListener so that a containing ViewPager
 * can resize. The height is reported only if setListener was called before initData runs. With no
 * advices, the list is hidden and a fixed height of 80dp is reported.
 */
package com.evsavia.mobileoffice.travel.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.adapter.TravelDetailOtherInfoAdvicesListAdapter;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.travel.listener.HeightChangeListener;
import com.evsavia.mobileoffice.util.DensityUtil;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;

import java.util.List;

/**
 * 其他信息中的审批意见
 */

public class TravelDetailOtherInfoAdviceFragment extends BaseFragment {

    private ListView mListView;
    private TextView tv_empty;
    private RadioGroup rg_advice_check;
    private List<TravelDetailInfoBean.ShenPiResultBean.AdviceBean> groupData;
    private TravelDetailOtherInfoAdvicesListAdapter mAdapter;
    private TravelDetailInfoBean.ShenPiResultBean adpterDatas;
    private int queryType;
    private HeightChangeListener listener;

    @Override
    public View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_travel_detail_otherinfo, null, false);
        mListView = (ListView) view.findViewById(R.id.listview);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        return view;
    }

    @Override
    public void initData() {
        adpterDatas = (TravelDetailInfoBean.ShenPiResultBean) getArguments().getSerializable("advices");
        // groupData stays null when no bean was passed; in that case no adapter is set.
        groupData = adpterDatas != null ? adpterDatas.getAll() : null;
        if (adpterDatas != null && adpterDatas.getAll().size() > 0) {
            mAdapter = new TravelDetailOtherInfoAdvicesListAdapter(getActivity(), groupData);
            mListView.setAdapter(mAdapter);
            resetViewPageHeight();
        } else {
            mListView.setVisibility(View.GONE);
            if (null != listener) {
                // A fixed 80dp is reported so the empty page still has some height.
                listener.resetViewPagerHight(DensityUtil.dp2px(mContext, 80));
            }
        }
    }

    public void resetViewPageHeight() {
        if (mListView == null)
            return;
        ListAdapter listAdapter = mListView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Adds up the measured height of every row. Each row is measured with measure(0, 0), which
        // is an unspecified size, so it takes its natural height. For example, three rows of 60px
        // report 180px.
        int totalHeight = 0;
        int i = 0;
        for (int len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, mListView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        // The empty text is shown only when the adapter has zero rows.
        if (listAdapter.getCount() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
        } else if (listAdapter.getCount() > 0) {
            tv_empty.setVisibility(View.GONE);
        }
        if (null != listener) {
            listener.resetViewPagerHight(totalHeight);
        }


    }

    public void setListener(HeightChangeListener listener) {
        this.listener = listener;
    }
}
