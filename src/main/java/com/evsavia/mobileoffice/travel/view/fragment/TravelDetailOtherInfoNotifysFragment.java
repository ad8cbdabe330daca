/*
 * Loads the notify records for a travel document through
 * TravelsDetailNotifyRecordsFragmentPresenter. The "notifyType" argument selects one of three
 * queries for the "strUnid" document. The records come back through setTravelDetailNotifyData,
 * which builds the adapter and reports the list's height to the HeightChangeListener. mType, set
 * only by the one-argument constructor, selects the host activity base class used to show and hide
 * the loading dialog.
 */
package com.evsavia.mobileoffice.travel.view.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.adapter.TravelDetailOtherInfoNotifyListAdapter;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.travel.listener.HeightChangeListener;
import com.evsavia.mobileoffice.travel.presenter.TravelsDetailNotifyRecordsFragmentPresenter;
import com.evsavia.mobileoffice.travel.view.iview.ITravelsDetailNotifyRecordsFragmentView;
import com.evsavia.mobileoffice.util.DensityUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasePhActivity;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;

import java.util.List;

/**
 * 其他信息中的知会记录
 */

public class TravelDetailOtherInfoNotifysFragment extends BaseFragment implements ITravelsDetailNotifyRecordsFragmentView {

    private ListView mListView;
    private TravelDetailOtherInfoNotifyListAdapter mAdapter;
    private List<TravelDetailInfoBean.ZhiHuiResultBean> adpterDatas;
    private TravelsDetailNotifyRecordsFragmentPresenter mPresenter;
    private String  strUnid;
    /**
     * 0 uses BasicActivity and 1 uses BasePhActivity for the loading dialog; any other value shows
     * no dialog.
     */
    private int mType = 0;
    private int notifyType = 0;
    HeightChangeListener listener;

    public TravelDetailOtherInfoNotifysFragment() {
    }

    /**
     * The lint check is suppressed for this constructor. If the system recreates the fragment, it
     * uses the no-argument constructor, and mType goes back to 0.
     */
    @SuppressLint("ValidFragment")
    public TravelDetailOtherInfoNotifysFragment(int type) {
        mType = type;
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_travel_detail_otherinfo, null, false);
        View header = View.inflate(mContext, R.layout.layout_header_travel_detail_notify, null);
        mListView = (ListView) view.findViewById(R.id.listview);
        // The header is added before any adapter is set, so it stays at the top of the records
        // list.
        mListView.addHeaderView(header);
        return view;
    }

    @Override
    public void initData() {
        strUnid = getArguments().getString("strUnid");
        // Bundle.getInt returns 0 when the key is missing, so that case queries the notify
        // records. A value other than 0, 1 or 2 sends no request.
        notifyType = getArguments().getInt("notifyType");
        mPresenter = new TravelsDetailNotifyRecordsFragmentPresenter(this);
        if (notifyType == 0) {
            //查询差旅知会部分
            mPresenter.getNotifyRecords(strUnid);
        } else if (notifyType == 1) {
            //查询差旅被知会部分
            mPresenter.getBgNotifyRecords(strUnid);
        } else if (notifyType == 2) {
            //查询差旅确认知会部分
            mPresenter.getConfirmNotifyRecords(strUnid);
        }
    }


    /**
     * Because the list has a header view, getAdapter returns the wrapping adapter. Its count and
     * its getView(0) therefore include the header, so the header height is counted in the total.
     * 10dp of padding is added on top.
     */
    public void resetViewPageHeight() {
        ListAdapter listAdapter = mListView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int i = 0;
        for (int len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, mListView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        if (null != listener) {
            listener.resetViewPagerHight(totalHeight + DensityUtil.dp2px(mContext, 10));
        }
    }

    public void setListener(HeightChangeListener listener) {
        this.listener = listener;
    }


    @Override
    public void showHintMsg(String msg) {

    }

    @Override
    public void showLoading(String message) {
        // Any exception from the cast or the call, for example when the host is not of the
        // expected class, is caught and ignored, so loading goes on without a dialog.
        try {
            if (mType == 0) {
                ((BasicActivity) getActivity()).showProcess(message);
            } else if (1 == mType) {
                ((BasePhActivity) getActivity()).showProcess(message, true);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void dismissLoading() {
        try {
            if (mType == 0) {
                ((BasicActivity) getActivity()).dismissProcess();
            } else if (1 == mType) {
                ((BasePhActivity) getActivity()).dismissProcess();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void loadFail(String errmsg) {

    }

    @Override
    public void loadSuccess(Object data) {

    }

    @Override
    public void setTravelDetailNotifyData(List<TravelDetailInfoBean.ZhiHuiResultBean> recordsData) {
        adpterDatas = recordsData;
        // A null or empty result hides the list, header included, and reports a fixed 80dp.
        if (adpterDatas != null && adpterDatas.size() > 0) {
            mAdapter = new TravelDetailOtherInfoNotifyListAdapter(getActivity(), adpterDatas);
            mListView.setAdapter(mAdapter);
            resetViewPageHeight();
        } else {
            mListView.setVisibility(View.GONE);
            if (null != listener) {
                listener.resetViewPagerHight(DensityUtil.dp2px(mContext, 80));
            }
        }

    }
}
