/*
 * Shows a paged, pull-to-refresh list of travel requests for one status filter, loaded through a
 * presenter that reports back through the view methods here. The host activity decides, at start
 * and on every pull-to-refresh, whether to search by a document number or to page by status.
 * Status changes and number searches also arrive as bus events. Pages count from 1 in currentpage;
 * a refresh resets it and a load-more raises it, then setTravelsListData replaces or appends rows
 * and uses a short page to stop further loading. A detail bean passed to toTravelsDetail opens
 * either the edit screen or the read-only detail screen.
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

/**
 * 出差列表:全部
 */
public class AllTravelsListFragment extends BaseFragment implements ITravelsListFragmentView {

    private ListView mListView;
    private PhSwipeRefreshLayout mRefresh;
    /**
     * The adapter is built on adpterDatas itself, so every change to that list must be followed by
     * notifyDataSetChanged to show up.
     */
    private TravelsDataListAdapter mAdapter;
    private List<TravelListBean.TravelItemBean> adpterDatas;

    private String currentStatus = "all";//当前状态
    private boolean isSwitchStatus;//是否切换了状态
    /**
     * True when the last status request was a refresh; an empty result then clears the rows
     * instead of keeping them.
     */
    private boolean isRefreshing = true;
    /**
     * Gates load-more and is set false by an empty page or a page with fewer than 10 rows.
     */
    private boolean hasMoreData = true;
    private int currentpage = 1;//当前页
    /**
     * Sent unchanged as the query type with every status and number request.
     */
    private static String queryType = "myall";

    private TravelsFragmentPresenter mPresenter;


    @Override
    public View initView() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_travels_all, null, false);
        mListView = (ListView) v.findViewById(R.id.listview);
        mRefresh = (PhSwipeRefreshLayout) v.findViewById(R.id.srl_gtasks);
        mRefresh.setColorSchemeResources(R.color.blue_press_00A1DB);
        mRefresh.setOnPullToLoadMoreInfoListener(new PhSwipeRefreshLayout.OnPullToLoadMoreListener() {
            @Override
            public void startLoadMoreInfo() {
                // Once hasMoreData is false, pulling up sends no request, so currentpage stops
                // advancing past the last page.
                if(hasMoreData) {
                    getTravelsData(false);
                }
            }

            @Override
            public void startRefreshInfo() {
                // Both casts require the host to be a TravelsListActivity; any other host throws
                // ClassCastException here.
                if(((TravelsListActivity)getActivity()).isQueryByNum()){
                    getTravelsByNumData(((TravelsListActivity)getActivity()).getSheetNO());
                }else {
                    getTravelsData(true);
                }

            }

        });
        return v;
    }

    @Override
    public void initData() {

        mPresenter = new TravelsFragmentPresenter(this);

        adpterDatas = new ArrayList<>();
        mAdapter = new TravelsDataListAdapter(getActivity(), adpterDatas, mPresenter);
        // The status is read from the host before the first request, so the adapter and the query
        // use the same filter.
        currentStatus = ((TravelsListActivity)getActivity()).getCurrentStatus();
        mAdapter.setCurrentStatus(currentStatus);
        mListView.setAdapter(mAdapter);
        if(((TravelsListActivity)getActivity()).isQueryByNum()){
            getTravelsByNumData(((TravelsListActivity)getActivity()).getSheetNO());
        }else {
            getTravelsData(true);
        }
    }

    private void getTravelsData(boolean isRefrash) {
        isRefreshing = isRefrash;
        // Example: a refresh sets page 1; after pages 1 and 2 have loaded, a load-more makes
        // currentpage 3 before the request is sent.
        currentpage = isRefrash?1:++currentpage;
        mPresenter.getTravelListData(queryType,currentStatus,currentpage);
    }

    private void getTravelsByNumData(String documentCode){
        // A number search is not paged, so it leaves currentpage and hasMoreData as they are.
        mPresenter.getTravlesListByNum(documentCode,queryType,currentStatus);
    }

    @Subscribe//在对应的event方法前加上此注解
    public void onEventMainThread(TravelsMessageEvent event) {
        if(event.getEventType() == TravelsMessageEvent.TRAVELS_LIST_REFRESH){//根据状态查询
            // The event message carries the new status; the list then reloads from page 1 under
            // that filter.
            currentStatus = event.getMessage();
            mAdapter.setCurrentStatus(currentStatus);
            getTravelsData(true);
        }else if(event.getEventType() == TravelsMessageEvent.QUERY_BY_TRAVELS_NUM){//根据编号查询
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
        // The swipe spinner is stopped first so it does not keep spinning behind the message.
        dismissLoading();
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public void showLoading(String message) {
        mRefresh.setRefreshing(true);
    }

    @Override
    public void dismissLoading() {
        if(mRefresh.isRefreshing()){
            mRefresh.setRefreshing(false);
        }
    }

    @Override
    public void loadFail(String errmsg) {
        dismissLoading();
        mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FAIL, false);
    }

    @Override
    public void loadSuccess(Object data) {

    }

    @Override
    public void showProgress() {
        // getActivity() returns null once the fragment is detached, so a late presenter callback
        // skips the progress dialog instead of failing on the cast.
        if(getActivity() != null) {
            ((TravelsListActivity) getActivity()).showProcess("加载中...");
        }
    }

    @Override
    public void dissmissProgress() {
        if(getActivity() != null) {
            ((TravelsListActivity) getActivity()).dismissProcess();
        }
    }

    @Override
    public void setTravelsListData(List<TravelListBean.TravelItemBean> datas) {

        dismissLoading();
        TravelsListActivity activity = (TravelsListActivity) getActivity();
        if(activity != null){
            // Number-search results replace all rows and always mark the list as having no more
            // data, because such a search has a single page.
            if(((TravelsListActivity) getActivity()).isQueryByNum()){
                if(datas == null || datas.size() == 0){
                    mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
                    // An empty result clears the rows only after a refresh or status switch; an
                    // empty load-more page keeps the rows already shown.
                    if(isSwitchStatus || isRefreshing) {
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
            }else {
                if(datas == null || datas.size() == 0){
                    hasMoreData = false;
                    mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
                    if(isSwitchStatus || isRefreshing) {
                        adpterDatas.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    ToastUtil.showToast(getActivity(), "未搜索到相关数据");
                    return;
                }
                if(isSwitchStatus){
                    isSwitchStatus = false;
                }
                // Page 1 replaces the rows and later pages append to them, so a refresh never
                // leaves stale rows above new ones.
                if(currentpage == 1){
                    adpterDatas.clear();
                }
                adpterDatas.addAll(datas);
                // A full page is 10 rows: 10 rows keep load-more enabled, while 7 rows mean the
                // last page was reached.
                if(datas.size() < 10){
                    hasMoreData = false;
                    mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
                }else {
                    hasMoreData = true;
                    mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FINISH, true);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void toTravelsDetail(TravelDetailInfoBean travelDetailInfoBean) {

        // The editor opens only when the record is editable, its drafter name (with the CN= and
        // organisation parts removed) equals the trimmed name of the signed-in user, and the flow
        // number is "0"; anything else opens the read-only detail view.
        if(travelDetailInfoBean.getExtendsX().getEditable().get(0).equals("yes")//能编辑
                && travelDetailInfoBean.getExtendsX().getFldNiGaoRen().get(0).replace("CN=","").replace("/O=exampleorg","").equals(AppSetting.getInstance().getUserbean().getName().trim())//是拟稿人
                && travelDetailInfoBean.getExtendsX().getFlownum().get(0).equals("0")) {//处理类型是拟稿
            TravelApplyActivity.actionStart(mContext,travelDetailInfoBean,1,currentStatus,0);
        }else {
            TravelsDetailInfoActivity.actionStart(mContext,null,travelDetailInfoBean,currentStatus,1,0);
        }
    }
}
