/*
 * Shows a paged, pull-to-refresh list of the user's own travel records, fetched through
 * TravelConfirmFragmentPresenter, which answers through setTravelConfirmListData or loadFail. The
 * host TravelConfirmListActivity supplies the status filter, whether the query is by sheet number,
 * and that number. initData chooses between a keyword query and a first-page load. Pull-down
 * refresh goes back to page 1 and pull-up load-more moves to the next page. The results handler
 * uses currentpage, isRefreshing and hasMoreData to decide whether rows replace or extend the
 * list. EventBus events can start a refresh or a keyword query later on.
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
 * 我的差旅
 */

public class TravelConfirmMyTravelDataFragment extends BaseFragment implements ITravelConfirmFragmentView {

    private ListView              mListView;
    private PhSwipeRefreshLayout  mRefresh;
    private TravelConfirmFragmentPresenter     mPresenter;
    private List<TravelListBean.TravelItemBean> adpterDatas;
    private TravelConfirmDataListAdapter       mAdapter;
    /**
     * Sent as the query type with both the paged request and the keyword request.
     */
    private static String queryType = "mycx"; //查询“我的差旅”
    private boolean isRefreshing = true;//是否下拉加载
    /**
     * Set to false when a page comes back empty or with fewer than 10 rows, and load-more does
     * nothing while it is false; only a full page sets it back to true.
     */
    private boolean hasMoreData =true;//是否有更多数据加载
    private String currentStatus = "myall";
    private boolean isSwitchStatus;//是否通过切换状态搜索按钮刷新
    /**
     * The 1-based page of the last paged request; the results handler clears the old rows only
     * when it is 1.
     */
    private int currentpage = 1;

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_gtasks, null, false);
        mListView = (ListView) view.findViewById(R.id.listview);
        mRefresh = (PhSwipeRefreshLayout) view.findViewById(R.id.srl_gtasks);
        mRefresh.setColorSchemeResources(R.color.blue_press_00A1DB);
        mRefresh.setOnPullToLoadMoreInfoListener(new PhSwipeRefreshLayout.OnPullToLoadMoreListener() {
            @Override
            public void startLoadMoreInfo() {
                // Load-more is ignored after the last page, so the page number is not advanced
                // past the end.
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
        // This status is used by keyword queries; paged loads read the status again from the
        // activity each time they send a request.
        currentStatus = ((TravelConfirmListActivity) getActivity()).getCurrentStatus();
        mListView.setAdapter(mAdapter);
        // A query by sheet number loads only the matching records; otherwise the first page of the
        // status list is loaded.
        if (((TravelConfirmListActivity) getActivity()).isQueryByNum()) {
            getTravelsByKeywordData(((TravelConfirmListActivity) getActivity()).getSheetNO());
        } else {
            getGtasksData(true);
        }
    }

    private void getGtasksData(boolean isRefrash) {
        // Recorded so the results handler knows whether an empty result should clear the list or
        // keep the current rows.
        isRefreshing = isRefrash;
        int page = 1;
        // Load-more advances the page before the request: if currentpage is 2, it becomes 3 and
        // page 3 is requested. A refresh always requests page 1.
        if (!isRefrash) {
            currentpage = currentpage + 1;
            page = currentpage;
        }
        // On a refresh this resets currentpage to 1, so the next load-more asks for page 2.
        currentpage = page;
        mPresenter.getTravelConfirmListData(((TravelConfirmListActivity) getActivity()).getCurrentStatus(), queryType, currentpage);
    }

    /**
     * 按编号查询差旅数据
     *
     * @param documentCode
     */
    private void getTravelsByKeywordData(String documentCode) {
        // A keyword result always replaces the list, so it counts as a refresh.
        isRefreshing = true;
        mPresenter.getTravleConfirmDstaListByKeyword(documentCode, currentStatus, queryType);
    }

    /**
     * consumer与announcer通过eventbus进行消息传递调起
     *
     * @param event 消息
     */
    @Subscribe
    public void onEventMainThread(TravelsMessageEvent event) {
        // The status is read again before either reload path runs, so it follows the latest
        // selection in the activity.
        currentStatus = ((TravelConfirmListActivity) getActivity()).getCurrentStatus();
        if (event.getEventType() == TravelsMessageEvent.TRAVELS_CONFIRM_LIST_REFRESH) {
            getGtasksData(true);
        } else if (event.getEventType() == TravelsMessageEvent.QUERY_BY_TRAVELS_KEYWORD) {
            getTravelsByKeywordData(event.getMessage());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiReimbursementLoadDatas.dispose();
    }

    @Override
    public void showHintMsg(String msg) {
        dismissLoading();
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public void showLoading(String message) {
        mRefresh.setRefreshing(true);
    }

    @Override
    public void dismissLoading() {
        // Only stops the spinner when it is showing.
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    @Override
    public void loadFail(String errmsg) {
        ToastUtil.showToast(getActivity(), errmsg);
        dismissLoading();
        // Marks the load-more footer as failed; the page counter keeps the value it was advanced
        // to.
        mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FAIL, false);
    }

    @Override
    public void loadSuccess(Object data) {

    }

    /**
     * 设置我的差旅数据
     */
    @Override
    public void setTravelConfirmListData(List<TravelListBean.TravelItemBean> datas) {
        dismissLoading();
        // Keyword results are not paged: they replace the list, and the footer is always marked as
        // having no more data.
        if (((TravelConfirmListActivity) getActivity()).isQueryByNum()) {
            if (datas == null || datas.size() == 0) {
                mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
                // An empty result clears the rows only on a refresh or a status switch.
                if (isSwitchStatus || isRefreshing) {
                    adpterDatas.clear();
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                adpterDatas.clear();
                adpterDatas.addAll(datas);
                mAdapter.notifyDataSetChanged();
                mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
            }
        } else {
            if (datas == null || datas.size() == 0) {
                hasMoreData = false;
                mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
                if (isSwitchStatus || isRefreshing) {
                    adpterDatas.clear();
                    mAdapter.notifyDataSetChanged();
                } else {
                    // An empty load-more page keeps the rows already shown and shows a toast
                    // saying that no matching data was found.
                    ToastUtil.showToast(getActivity(), "未搜索到相关数据");
                }

            } else {
                if (isSwitchStatus == true) {
                    isSwitchStatus = false;
                }
                // Page 1 replaces the rows; later pages are appended after them.
                if (currentpage == 1) {
                    adpterDatas.clear();
                }
                adpterDatas.addAll(datas);
                // Fewer than 10 rows marks the last page. For example, 7 rows on page 3 turn off
                // load-more, while exactly 10 rows keep it on.
                if (datas.size() < 10) {
                    hasMoreData = false;
                    mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
                } else {
                    hasMoreData = true;
                    mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FINISH, true);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
