/*
 * Lists the user's own travel requests with the fixed query type "mysq", filtered by a status read
 * from the host TravelsListActivity. Depending on the host's isQueryByNum, a load goes either page
 * by page through getTravelListData or by document number through getTravlesListByNum.
 * TravelsFragmentPresenter answers both through setTravelsListData or loadFail. EventBus messages
 * switch the status or start a number search, and toTravelsDetail sends an item to the apply form
 * or the detail screen. The host must be a TravelsListActivity, and initView must run before
 * initData binds the adapter.
 */
package com.evsavia.mobileoffice.travel.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.event.TravelsMessageEvent;
import com.evsavia.mobileoffice.reimbursement.businessapi.ApiReimbursementLoadDatas;
import com.evsavia.mobileoffice.travel.adapter.TravelsDataListAdapter;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.travel.beans.TravelListBean;
import com.evsavia.mobileoffice.travel.presenter.TravelsFragmentPresenter;
import com.evsavia.mobileoffice.travel.view.activity.TravelApplyActivity;
import com.evsavia.mobileoffice.travel.view.activity.TravelsDetailInfoActivity;
import com.evsavia.mobileoffice.travel.view.activity.TravelsListActivity;
import com.evsavia.mobileoffice.travel.view.iview.ITravelsListFragmentView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyApplyTravelsListFragment extends BaseFragment implements ITravelsListFragmentView {


    private TravelsFragmentPresenter mPresenter;
    private PhSwipeRefreshLayout mRefresh;
    private ListView mListView;
    private TravelsDataListAdapter mAdapter;

    /**
     * The single list held by the adapter; it is only cleared and refilled in place, and then the
     * adapter is notified.
     */
    private List<TravelListBean.TravelItemBean> adpterDatas;
    private String currentStatus = "all";
    /**
     * Whether the last paged request was a page-1 refresh; an empty answer clears the rows only
     * when it is set.
     */
    private boolean isRefreshing = true;


    /**
     * False once a page comes back empty or with fewer than 10 items; load-more pulls request
     * nothing until a later page of 10 sets it again.
     */
    private boolean hasMoreData = true;
    private int currentpage = 1;
    /**
     * Sent with every request from this fragment; MyTravelsListFragment differs by sending "mycx".
     */
    private static String queryType = "mysq";
    private boolean isSwitchStatus;

    public MyApplyTravelsListFragment() {
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_travels_all, null, false);
        mListView = (ListView) view.findViewById(R.id.listview);
        mRefresh = (PhSwipeRefreshLayout) view.findViewById(R.id.srl_gtasks);
        mRefresh.setColorSchemeResources(R.color.blue_press_00A1DB);
        mRefresh.setOnPullToLoadMoreInfoListener(new PhSwipeRefreshLayout.OnPullToLoadMoreListener() {
            @Override
            public void startLoadMoreInfo() {
                // With no more data nothing is requested, and the indicator is left as it is.
                if (hasMoreData == true) {
                    getTravelsData(false);
                }
            }

            @Override
            public void startRefreshInfo() {


                // A refresh follows the host's mode: a number search is repeated with the host's
                // sheet number, and otherwise page 1 is reloaded.
                if (getActivity() != null) {
                    if (((TravelsListActivity) getActivity()).isQueryByNum()) {
                        getTravelsByNumData(((TravelsListActivity) getActivity()).getSheetNO());
                    } else {
                        getTravelsData(true);
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void initData() {
        mPresenter = new TravelsFragmentPresenter(this);
        adpterDatas = new ArrayList<>();
        mAdapter = new TravelsDataListAdapter(getActivity(), adpterDatas, mPresenter);
        // The status is read from the host before the first request, so that request is already
        // filtered.
        currentStatus = ((TravelsListActivity) getActivity()).getCurrentStatus();
        mAdapter.setCurrentStatus(currentStatus);
        mListView.setAdapter(mAdapter);
        if (getActivity() != null) {
            if (((TravelsListActivity) getActivity()).isQueryByNum()) {
                getTravelsByNumData(((TravelsListActivity) getActivity()).getSheetNO());
            } else {
                getTravelsData(true);
            }
        }
    }

    private void getTravelsData(boolean isRefrash) {
        // With status "caogao" no request is made and the indicator is closed in its fail state;
        // the page counter is left unchanged.
        if (currentStatus.equals("caogao")) {
            mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FAIL, false);
            return;
        }

        // Recording the mode lets setTravelsListData decide whether an empty answer clears the
        // rows.
        isRefreshing = isRefrash;

        // Load-more advances one page and refresh starts over: after pages 1 to 3, load-more asks
        // for 4 and a refresh asks for 1.
        if (isRefrash == false) {
            currentpage++;
        } else {
            currentpage = 1;
        }

        mPresenter.getTravelListData(queryType,currentStatus, currentpage);
    }


    private void getTravelsByNumData(String documentCode) {
        // A number search sends no page, so its answer is shown as one complete result.
        mPresenter.getTravlesListByNum(documentCode,queryType,currentStatus);
    }

    @Subscribe
    public void onEventMainThread(TravelsMessageEvent event) {
        // A status change updates the adapter first, then reloads from page 1 with the new status;
        // a number query reuses the current status.
        if (event.getEventType() == TravelsMessageEvent.TRAVELS_LIST_REFRESH) {
            currentStatus = event.getMessage();
            mAdapter.setCurrentStatus(currentStatus);
            getTravelsData(true);
        }
        else if(event.getEventType() == TravelsMessageEvent.QUERY_BY_TRAVELS_NUM){
            getTravelsByNumData(event.getMessage());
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
        // The loading state here is the pull spinner; showProgress and dissmissProgress use the
        // host's dialog instead.
        mRefresh.setRefreshing(true);
    }

    @Override
    public void dismissLoading() {
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    @Override
    public void loadFail(String errmsg) {
        dismissLoading();
        // A failure keeps the rows and the page counter as they are and only closes the indicator
        // in its fail state.
        mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FAIL, false);
    }

    @Override
    public void loadSuccess(Object data) {

    }

    @Override
    public void showProgress() {
        if (getActivity() != null)
            ((TravelsListActivity) getActivity()).showProcess("加载中...");
    }

    @Override
    public void dissmissProgress() {
        if (getActivity() != null)
            ((TravelsListActivity) getActivity()).dismissProcess();
    }


    @Override
    public void setTravelsListData(List<TravelListBean.TravelItemBean> datas) {
        dismissLoading();
        // In number-search mode the answer replaces all rows, and the indicator is closed as
        // having no more pages.
        if (((TravelsListActivity) getActivity()).isQueryByNum()) {
            if (datas == null || datas.size() == 0) {
                mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
                if (isSwitchStatus == true || isRefreshing == true) {
                    adpterDatas.clear();
                    mAdapter.notifyDataSetChanged();
                }
                ToastUtil.showToast(getActivity(), "未搜索到相关数据");
                return;
            }
            adpterDatas.clear();
            adpterDatas.addAll(datas);
            mAdapter.notifyDataSetChanged();
            mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
        } else {
            // An empty page ends paging. Rows are cleared only after a refresh, so an empty
            // load-more keeps what is already shown.
            if (datas == null || datas.size() == 0) {
                hasMoreData = false;
                mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
                if (isSwitchStatus == true || isRefreshing == true) {
                    adpterDatas.clear();
                    mAdapter.notifyDataSetChanged();
                }
                ToastUtil.showToast(getActivity(), "未搜索到相关数据");
                return;
            }


            if (isSwitchStatus == true) {
                isSwitchStatus = false;
            }

            // Page 1 replaces the rows, and any later page is appended.
            if (currentpage == 1) {
                adpterDatas.clear();
            }

            adpterDatas.addAll(datas);

            // A short page marks the end: 10 items allow another pull, while 7 stop paging.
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


    @Override
    public void toTravelsDetail(TravelDetailInfoBean travelDetailInfoBean) {


        // The apply form opens only when the first editable value is "yes", the first drafter
        // value with "CN=" and "/O=xhbx" removed equals the trimmed user name, and the first
        // flownum value is "0". Every other case opens the detail screen. Each list is read at
        // index 0.
        if (travelDetailInfoBean.getExtendsX().getEditable().get(0).equals("yes")
                && (travelDetailInfoBean.getExtendsX().getFldNiGaoRen().get(0).replace("CN=", "").replace("/O=xhbx", "")).equals(AppSetting.getInstance().getUserbean().getName().trim())
                && (travelDetailInfoBean.getExtendsX().getFlownum().get(0)).equals("0")) {
            TravelApplyActivity.actionStart(mContext, travelDetailInfoBean, 1, currentStatus, 0);
        } else {
            TravelsDetailInfoActivity.actionStart(mContext, null, travelDetailInfoBean, currentStatus, 1, 0);
        }
    }
}
