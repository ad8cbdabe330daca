/*
 * Lists travel confirmation documents of the "all" query type for a TravelConfirmListActivity
 * host, either page by page for the activity's current status or by a sheet number. initData
 * builds the presenter and adapter and picks the query mode from the activity. Pulls request page
 * 1 or the next page, and a TravelsMessageEvent re-reads the status and reruns one of the two
 * queries. Results arrive in setTravelConfirmListData, which replaces or appends adpterDatas and
 * sets the layout's finish state. isRefreshing, hasMoreData and currentpage carry state from a
 * request to its callback.
 */
package com.evsavia.mobileoffice.travel.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.event.TravelsMessageEvent;
import com.evsavia.mobileoffice.reimbursement.businessapi.ApiReimbursementLoadDatas;
import com.evsavia.mobileoffice.travel.adapter.TravelConfirmDataListAdapter;
import com.evsavia.mobileoffice.travel.beans.TravelListBean;
import com.evsavia.mobileoffice.travel.presenter.TravelConfirmFragmentPresenter;
import com.evsavia.mobileoffice.travel.view.activity.TravelConfirmListActivity;
import com.evsavia.mobileoffice.travel.view.iview.ITravelConfirmFragmentView;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 所有差旅单据合计
 */
public class TravelConfirmAllDataFragment extends BaseFragment implements ITravelConfirmFragmentView {
    private ListView mListView;
    private PhSwipeRefreshLayout mRefresh;
    private TravelConfirmFragmentPresenter mPresenter;
    private TravelConfirmDataListAdapter mAdapter;
    private List<TravelListBean.TravelItemBean> adpterDatas;
    /**
     * Static, so every instance shares it; this fragment always queries with it.
     */
    private static String queryType = "all";//查询类型：全部合计


    /**
     * Set true by a refresh or a keyword query and false by a load-more; it decides whether an
     * empty result clears the list.
     */
    private boolean isRefreshing = true;//是否是下拉刷新操作
    private boolean hasMoreData = true;// 是否包含更多数据(默认有)
    private String currentStatus = "myall";//当前tab状态(默认为myall)
    private int currentpage = 1;//当前数据页
    private boolean isSwitchStatus;//是否是切换状态

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_gtasks, null, false);
        mListView = (ListView) view.findViewById(R.id.listview);
        mRefresh = (PhSwipeRefreshLayout) view.findViewById(R.id.srl_gtasks);
        mRefresh.setColorSchemeResources(R.color.blue_press_00A1DB);
        mRefresh.setOnPullToLoadMoreInfoListener(new PhSwipeRefreshLayout.OnPullToLoadMoreListener() {
            @Override
            public void startLoadMoreInfo() {
                // When hasMoreData is false no request is sent.
                if (hasMoreData) {
                    getGtasksData(false);
                }
            }

            @Override
            public void startRefreshInfo() {
                getGtasksData(true);
            }
        });
        return view;
    }

    @Override
    public void initData() {
        mPresenter = new TravelConfirmFragmentPresenter(this);
        adpterDatas = new ArrayList<>();
        mAdapter = new TravelConfirmDataListAdapter(getActivity(), adpterDatas);
        // Every getActivity() cast in this class assumes a TravelConfirmListActivity host; another
        // host throws ClassCastException.
        currentStatus = ((TravelConfirmListActivity) getActivity()).getCurrentStatus();
        mListView.setAdapter(mAdapter);

        // The activity's flag decides between the paged list and a single sheet-number query.
        if (!((TravelConfirmListActivity) getActivity()).isQueryByNum()) {
            getGtasksData(true);
        } else {
            getTravelsByKeywordData(((TravelConfirmListActivity) getActivity()).getSheetNO());
        }
    }

    private void getGtasksData(boolean isRefrash) {
        this.isRefreshing = isRefrash;
        // Page 1 on refresh, otherwise one past the last requested page, e.g. 2 becomes 3.
        currentpage = isRefrash ? 1 : (1 + currentpage);
        // The status is read fresh from the activity, not from currentStatus.
        mPresenter.getTravelConfirmListData(((TravelConfirmListActivity) getActivity()).getCurrentStatus(), queryType, currentpage);
    }

    private void getTravelsByKeywordData(String keyword) {
        // Marked as a refresh so an empty keyword result clears the list.
        this.isRefreshing = true;
        // Uses the currentStatus field, which initData and the event handler keep in step with the
        // activity.
        mPresenter.getTravleConfirmDstaListByKeyword(keyword, this.currentStatus, queryType);
    }

    /**
     * 刷新数据接口
     */
    @Subscribe
    public void onEventMainThread(TravelsMessageEvent messageEvent) {
        //切换了不同个的标签时
        this.currentStatus = ((TravelConfirmListActivity) getActivity()).getCurrentStatus();
        // Event types other than these two only update currentStatus.
        if (messageEvent.getEventType() == TravelsMessageEvent.TRAVELS_CONFIRM_LIST_REFRESH) {
            //获取初始全部数据列表
            getGtasksData(true);
        } else if (messageEvent.getEventType() == TravelsMessageEvent.QUERY_BY_TRAVELS_KEYWORD) {
            //按单据编号查询
            getTravelsByKeywordData(messageEvent.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiReimbursementLoadDatas.dispose();
    }

    @Override
    public void showHintMsg(String msg) {
        // Stops the spinner before the toast so a hint also ends any running refresh.
        dismissLoading();
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public void showLoading(String msg) {
        mRefresh.setRefreshing(true);
    }

    @Override
    public void dismissLoading() {
        // Only turns the spinner off if it is running.
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    @Override
    public void loadFail(String errmsg) {
        ToastUtil.showToast(getActivity(), errmsg);
        dismissLoading();
        mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FAIL, false);
    }

    @Override
    public void loadSuccess(Object data) {

    }

    @Override
    public void setTravelConfirmListData(List<TravelListBean.TravelItemBean> travelItems) {
        // Any exception thrown below is caught and dropped, leaving the list as it was.
        try {
            dismissLoading();
            // The mode is read from the activity at callback time, not when the request was sent.
            if (((TravelConfirmListActivity) getActivity()).isQueryByNum()) {
                //按单号查询时，直接替换数据
                if (travelItems == null || travelItems.size() == 0) {
                    // Sheet-number results are not paged, so the pull always ends in the no-data
                    // state.
                    mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
                    if (isSwitchStatus || isRefreshing) {//切换了不同个的标签时或者刷新数据时清空数据
                        adpterDatas.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    return;
                }
                // Keyword results replace the whole list rather than being appended.
                adpterDatas.clear();
                adpterDatas.addAll(travelItems);
                mAdapter.notifyDataSetChanged();
                mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
            } else {
                if (travelItems == null || travelItems.size() == 0) {
                    hasMoreData = false;
                    mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
                    if (isSwitchStatus || isRefreshing) {//切换了不同个的标签时或者刷新数据时清空数据
                        adpterDatas.clear();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Reached on an empty load-more: the list is kept and only a toast is
                        // shown.
                        ToastUtil.showToast(getActivity(), "未搜索到相关数据");
                    }
                    return;
                }
                if (isSwitchStatus) {//重置切换状态标记
                    isSwitchStatus = false;
                }
                // Page 1 means a refresh, so old rows go before the new page is added.
                if (currentpage == 1) {//刷新数据时重新加载
                    adpterDatas.clear();
                }
                adpterDatas.addAll(travelItems);
                // A page of fewer than 10 items is taken as the last. Example: 10 items keeps
                // load-more on, while 7 items turns it off.
                if (travelItems.size() < 10) {
                    hasMoreData = false;
                    mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
                } else {
                    hasMoreData = true;
                    mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FINISH, true);
                }
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
        }
    }
}
