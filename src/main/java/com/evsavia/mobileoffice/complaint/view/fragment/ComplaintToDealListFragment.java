/*
 * Shows the paged list of complaints waiting to be handled, ten per page, for the organisation and
 * user read from the hosting ComplaintListActivity, and opens ComplaintDetailActivity for a tapped
 * row. initData creates the adapter and ComplaintListPresenter and requests page 1. Replies arrive
 * in getUnProcessList, which replaces the list after a refresh and appends after a load-more.
 * Pull-down and a ComplaintEvent of type refresh go back to page 1. pageIndex, isRefresh and
 * hasMore are shared by the gesture callbacks and the reply callback, and a load-more page is
 * counted in the reply callback.
 */
package com.evsavia.mobileoffice.complaint.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.complaint.adapter.ComplaintListDataAdapter;
import com.evsavia.mobileoffice.complaint.beans.ComplaintCheckListBean;
import com.evsavia.mobileoffice.complaint.beans.ComplaintListBean;
import com.evsavia.mobileoffice.complaint.presenter.ComplaintListPresenter;
import com.evsavia.mobileoffice.complaint.view.activity.ComplaintDetailActivity;
import com.evsavia.mobileoffice.complaint.view.activity.ComplaintListActivity;
import com.evsavia.mobileoffice.complaint.view.iview.IComplaintListView;
import com.evsavia.mobileoffice.event.ComplaintEvent;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 待处理列表页
 */

public class ComplaintToDealListFragment extends BaseFragment implements IComplaintListView {
    private PhSwipeRefreshLayout mComplaintBrieRefresh;
    private ListView             lv_complaint_list;
    /**
     * Backing list of the adapter; it is created once in initData and then cleared and filled in
     * place.
     */
    private List<ComplaintListBean.WaitDealBean>     complaintListBeans;
    private ComplaintListDataAdapter complaintListDataAdapter;
    private ComplaintListPresenter  mPresenter;
    private String  orgCode;
    private String  userLoginId;
    private String  deptcode;
    /**
     * 1-based; reset to 1 on refresh or a type 1000 event, and advanced by one only when a
     * load-more page, requested while hasMore, arrives.
     */
    private int       pageIndex=1;
    /**
     * Set from each reply; pull-up sends no request while it is false.
     */
    private boolean hasMore;
    private boolean isRefresh  =true;//下拉刷新加载第一页。上拉加载第二页才加载。
    @Override
    public View initView() {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_complaint_list,  null, false);
        lv_complaint_list = (ListView) rootView.findViewById(R.id.lv_complaint_list);
        mComplaintBrieRefresh = (PhSwipeRefreshLayout) rootView.findViewById(R.id.srl_complaint_list);
        lv_complaint_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The row's sheet status is passed along with its id; any exception from the
                    // lookup or the launch is caught and dropped, so such a tap does nothing.
                    ComplaintDetailActivity.actionStart(getActivity(),complaintListBeans.get(position).getComplid(),orgCode,userLoginId,complaintListBeans.get(position).getSheet_status(),deptcode);
                }catch(Exception e){

                }
            }
        });
        mComplaintBrieRefresh.setOnPullToLoadMoreInfoListener(new PhSwipeRefreshLayout.OnPullToLoadMoreListener() {
            @Override
            public void startLoadMoreInfo() {
                //加载更多
                isRefresh =false;
                if (hasMore){
                    // The request carries the next page number, and then pageIndex drops back,
                    // because getUnProcessList counts the page when it arrives. Example: with page
                    // 1 shown, pull-up requests page 2; once that reply is handled pageIndex is 2,
                    // so the next pull-up asks for page 3.
                    pageIndex++;
                    try {
                        refreshToDealData();
                    }catch(Exception e){

                    }
                    pageIndex--;
                }
            }

            @Override
            public void startRefreshInfo() {
                //刷新
                isRefresh =true;
                mComplaintBrieRefresh.setRefreshing(true);
                // Page 1 together with isRefresh true makes the reply replace the list.
                pageIndex =1;
                try {
                    refreshToDealData();
                }catch(Exception e){

                }
            }
        });
        return rootView;
    }

    @Override
    public void initData() {
        orgCode = ((ComplaintListActivity) getActivity()).getComplAuthorityListBeanData().getOrgcode();
        userLoginId = ((ComplaintListActivity) getActivity()).getComplAuthorityListBeanData().getUser_id();
        deptcode = ((ComplaintListActivity) getActivity()).getComplAuthorityListBeanData().getDeptcode();
        complaintListBeans = new ArrayList<>();
        complaintListDataAdapter = new ComplaintListDataAdapter(getActivity(), complaintListBeans);
        lv_complaint_list.setAdapter(complaintListDataAdapter);
        mPresenter = new ComplaintListPresenter(this);
        // The spinner is shown for the first request, as on pull-down.
        mComplaintBrieRefresh.setRefreshing(true);
        refreshToDealData();
    }

    @Override
    public void getUnProcessList(ComplaintListBean complaintListBeanList,boolean hasMore) {
        this.hasMore = hasMore;
        // A refresh reply clears the list so page 1 replaces everything; a load-more reply moves
        // the page counter forward here instead.
        if (isRefresh){
            complaintListBeans.clear();
        }else{
            pageIndex++;
        }
        // A null or empty page adds nothing but still updates hasMore and the widget.
        if (complaintListBeanList !=null){
            if ( complaintListBeanList.getWaitDeal().size()>0){
                complaintListBeans.addAll(complaintListBeanList.getWaitDeal());
            }
        }
        // The widget's second argument mirrors hasMore.
        if (hasMore){
            mComplaintBrieRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.REFRESH_FINISH,true);
        }else{
            mComplaintBrieRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.REFRESH_FINISH,false);

        }
        complaintListDataAdapter.notifyDataSetChanged();
    }

    /**
     * Left empty: this fragment only shows waiting complaints, which arrive through
     * getUnProcessList.
     */
    @Override
    public void getProcessList(ComplaintCheckListBean complaintCheckListBean, boolean hasMore) {

    }

    @Override
    public void closeRefreshing() {
        if(mComplaintBrieRefresh.isRefreshing()){
            mComplaintBrieRefresh.setRefreshing(false);
        }
        // LOAD_MORE_FAIL is reported with true whichever kind of request was running.
        mComplaintBrieRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FAIL,true);
    }

    @Override
    public void showHintMsg(String str) {
        ToastUtil.showToast(getActivity(),str);
    }

    @Override
    public void showLoading(String str) {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void loadFail(String str) {
        // Only shows the message; pageIndex needs no correction, since a failed load-more never
        // advanced it.
        ToastUtil.showToast(getActivity(),str);
    }

    @Override
    public void loadSuccess(Object o) {
        ToastUtil.showToast(getActivity(),o.toString());
    }
    @Subscribe
    public void onEventMainThread(ComplaintEvent complaintEvent) {

        // Only the refresh type reloads; any other event type is ignored here, including a query
        // by condition.
        if (complaintEvent.getEventType()==ComplaintEvent.refresh){
            //待处理列表重新刷新数据
            isRefresh =true;
            pageIndex =1;
            refreshToDealData();
        }

    }
    /**
     * Sends nothing before initData creates the presenter; the request carries the page, the fixed
     * size 10 and the two ids, with no search filters.
     */
    public void refreshToDealData(){
        if (mPresenter !=null){
            mPresenter.getUnProcessList(pageIndex,10,orgCode,userLoginId);
        }
    }

}
