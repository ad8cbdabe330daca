/*
 * Lists travel requests fetched with the fixed query type "mycx", filtered by a status taken from
 * the host TravelsListActivity. It otherwise follows the same flow as MyApplyTravelsListFragment.
 * Each load goes either by page through getTravelListData or by document number through
 * getTravlesListByNum, chosen by the host's isQueryByNum. TravelsFragmentPresenter reports back
 * through setTravelsListData or loadFail. EventBus messages change the status or trigger a number
 * search, and toTravelsDetail routes a tapped item to the apply form or the detail screen.
 * initData needs the host attached and the view already built by initView.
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

public class MyTravelsListFragment extends BaseFragment implements ITravelsListFragmentView {


    private TravelsFragmentPresenter mPresenter;

    private PhSwipeRefreshLayout mRefresh;

    private ListView mListView;

    private TravelsDataListAdapter mAdapter;

    /**
     * Owned by the adapter from initData on; updates clear or extend it in place and then notify.
     */
    private List<TravelListBean.TravelItemBean> adpterDatas;

    private String currentStatus = "all";

    /**
     * True when the pending paged request started from page 1; it decides whether an empty answer
     * wipes the rows.
     */
    private boolean isRefreshing = true;

    /**
     * Cleared by an empty or short page and set again by a full page of 10; it gates load-more
     * pulls.
     */
    private boolean hasMoreData = true;
    private int currentpage = 1;

    /**
     * Query type sent with both the paged and the number requests.
     */
    private static String queryType = "mycx";
    private boolean isSwitchStatus;

    public MyTravelsListFragment() {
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
                // No request is sent once paging has ended.
                if (hasMoreData == true) {
                    getTravelsData(false);
                }
            }

            @Override
            public void startRefreshInfo() {


                // Refresh repeats a number search with the host's sheet number when the host is in
                // that mode, and otherwise reloads page 1.
                if (((TravelsListActivity)getActivity()).isQueryByNum()) {
                    getTravelsByNumData(((TravelsListActivity) getActivity()).getSheetNO());
                } else {
                    getTravelsData(true);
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
        // The first request must already carry the host's current status.
        currentStatus = ((TravelsListActivity) getActivity()).getCurrentStatus();
        mAdapter.setCurrentStatus(currentStatus);

        mListView.setAdapter(mAdapter);

        // The first load follows the same mode choice as a pull-to-refresh.
        if(((TravelsListActivity)getActivity()).isQueryByNum()){
            getTravelsByNumData(((TravelsListActivity)getActivity()).getSheetNO());
        }
        else{
            getTravelsData(true);
        }

    }

    private void getTravelsData(boolean isRefrash) {
        // For "caogao" the fragment makes no request and ends the indicator in its fail state.
        if (currentStatus.equals("caogao")) {
            mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FAIL, false);
            return;
        }

        isRefreshing = isRefrash;

        // For example, with page 2 shown, load-more requests page 3 and refresh requests page 1.
        if (isRefrash == false) {
            currentpage++;
        } else {
            currentpage = 1;
        }

        mPresenter.getTravelListData(queryType,currentStatus, currentpage);
    }



    private void getTravelsByNumData(String documentCode) {
        // The number search carries the current status but no page.
        mPresenter.getTravlesListByNum(documentCode,queryType,currentStatus);
    }



    @Subscribe
    public void onEventMainThread(TravelsMessageEvent event) {
        // On a status change the adapter gets the new status and page 1 is reloaded; the number
        // event passes its message as the document number.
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
        // Loading is shown on the pull spinner; the host dialog is used only by showProgress.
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
        // On failure the page counter is not stepped back and the rows stay; only the indicator
        // changes.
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

        // Search results replace every row and leave no further page to load.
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
            if (datas == null || datas.size() == 0) {
                // Paging ends on an empty page. The rows are wiped only for a refresh, so an empty
                // later page leaves them in place.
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

            // Only page 1 clears before adding, so later pages extend the list.
            if (currentpage == 1) {
                adpterDatas.clear();
            }

            adpterDatas.addAll(datas);

            // Fewer than 10 items, for example 6, means the last page; exactly 10 keeps load-more
            // open.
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


        // All three must hold to open the apply form: the first editable value is "yes", the first
        // drafter value stripped of "CN=" and "/O=xhbx" equals the trimmed user name, and the
        // first flownum value is "0". Otherwise the detail screen opens. Every list is read at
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
