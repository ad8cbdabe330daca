/*
 * Shows the paged list of complaints already handled, ten per page, for the organisation and user
 * read from the hosting ComplaintListActivity. initData reads those ids and builds a
 * ComplaintListPresenter. It sets the date range from CalendarUtil.getStartDate up to today and
 * requests page 1. The presenter answers through the IComplaintListView callbacks: getProcessList
 * fills the list, closeRefreshing stops the spinner and loadFail shows an error. Pull-down and any
 * ComplaintEvent go back to page 1 and replace the list, while pull-up asks for the next page and
 * appends. pageIndex, isRefresh and hasMore are shared by these paths and decide whether a reply
 * replaces or extends the list.
 */
package com.evsavia.mobileoffice.complaint.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.complaint.adapter.ComplaintCheckListDataAdapter;
import com.evsavia.mobileoffice.complaint.beans.ComplaintCheckListBean;
import com.evsavia.mobileoffice.complaint.beans.ComplaintListBean;
import com.evsavia.mobileoffice.complaint.presenter.ComplaintListPresenter;
import com.evsavia.mobileoffice.complaint.view.activity.ComplaintDetailActivity;
import com.evsavia.mobileoffice.complaint.view.activity.ComplaintListActivity;
import com.evsavia.mobileoffice.complaint.view.iview.IComplaintListView;
import com.evsavia.mobileoffice.event.ComplaintEvent;
import com.evsavia.mobileoffice.util.CalendarUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 已经处理列表页
 */

public class ComplaintHasDealListFragment extends BaseFragment implements IComplaintListView {
    private PhSwipeRefreshLayout mComplaintBrieRefresh;
    private ListView             lv_complaint_list;
    /**
     * Backing list of the adapter; it is only created in initData and afterwards cleared and
     * refilled in place, so the adapter keeps seeing the same object.
     */
    private List<ComplaintCheckListBean.YetDealBean>     complaintCheckListBeans;
    private ComplaintCheckListDataAdapter complaintCheckListDataAdapter;
    private String  orgCode;
    private String  userLoginId;
    private String   deptcode;
    private ComplaintListPresenter  mPresenter;
    /**
     * 1-based page number sent to the presenter; pull-up raises it before the request and loadFail
     * takes that step back.
     */
    private int       pageIndex=1;
    /**
     * Taken from the last reply; pull-up sends no request while it is false.
     */
    private boolean hasMore;
    /**
     * Search filters sent with every request; the name starts empty and the two dates are set in
     * initData, then changed only by a QUERYBYCONDITION event.
     */
    private  String mcComlaintName ="";
    private  String  mStrartDealTime = "";
    private  String  mEndDealTime    = "";
    /**
     * True when the next reply should replace the list, false when it should be appended to it.
     */
    private  boolean isRefresh  =true;
    @Override
    public View initView() {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_complaint_list,  null, false);
        lv_complaint_list = (ListView) rootView.findViewById(R.id.lv_complaint_list);
        mComplaintBrieRefresh = (PhSwipeRefreshLayout) rootView.findViewById(R.id.srl_complaint_list);
        lv_complaint_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any exception while opening the detail, such as a position outside the list, is
                // caught and dropped, so the tap does nothing; an empty string goes where the
                // to-deal list passes the item's sheet status.
                try {
                    ComplaintDetailActivity.actionStart(getActivity(),complaintCheckListBeans.get(position).getComplid(),orgCode,userLoginId,"",deptcode);
                }catch(Exception e){

                }
            }
        });
        mComplaintBrieRefresh.setOnPullToLoadMoreInfoListener(new PhSwipeRefreshLayout.OnPullToLoadMoreListener() {
            @Override
            public void startLoadMoreInfo() {
                //加载更多
                isRefresh =false;
                // No request is sent once a reply reported no further pages. Example: page 1 is
                // loaded with hasMore true; pull-up sets pageIndex to 2 and requests it; if that
                // fails, loadFail sets it back to 1 so the next pull-up asks for page 2 again.
                if (hasMore){
                    pageIndex++;
                    try {
                        refreshHasDealedData();
                    }catch(Exception e){

                    }
                }
            }

            @Override
            public void startRefreshInfo() {
                //刷新
                isRefresh =true;
                mComplaintBrieRefresh.setRefreshing(true);
                // Page 1 together with isRefresh true makes the reply replace the whole list.
                pageIndex =1;
                try {
                    refreshHasDealedData();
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
        mPresenter = new ComplaintListPresenter(this);

        // The end date is today in yyyy-MM-dd form; the start date comes from
        // CalendarUtil.getStartDate for the same moment.
        SimpleDateFormat    sdf =   new SimpleDateFormat( "yyyy-MM-dd" );
        Date date=new Date(System.currentTimeMillis());
        mStrartDealTime = CalendarUtil.getStartDate(date);
        mEndDealTime = sdf.format(date);

        complaintCheckListBeans = new ArrayList<>();
        complaintCheckListDataAdapter = new ComplaintCheckListDataAdapter(getActivity(), complaintCheckListBeans);
        lv_complaint_list.setAdapter(complaintCheckListDataAdapter);
        // The spinner is shown for the first request, as on pull-down.
        mComplaintBrieRefresh.setRefreshing(true);
        refreshHasDealedData();
    }

    /**
     * Left empty: this fragment only shows handled complaints, which arrive through
     * getProcessList.
     */
    @Override
    public void getUnProcessList(ComplaintListBean complaintListBeanList, boolean hasMore) {

    }

    @Override
    public void getProcessList(ComplaintCheckListBean complaintCheckListBeanList,boolean hasMore) {
        this.hasMore = hasMore;
        // Clearing only on refresh lets a load-more reply follow the rows already shown; a null or
        // empty page leaves the list unchanged but still updates hasMore and the widget.
        if (isRefresh){
            complaintCheckListBeans.clear();
        }
        if (complaintCheckListBeanList !=null){
            if (complaintCheckListBeanList.getYetDeal().size()>0){
                complaintCheckListBeans.addAll(complaintCheckListBeanList.getYetDeal());
            }
        }
        // The widget's second argument mirrors hasMore.
        if (hasMore){
            mComplaintBrieRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.REFRESH_FINISH,true);
        }else{
            mComplaintBrieRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.REFRESH_FINISH,false);

        }
        complaintCheckListDataAdapter.notifyDataSetChanged();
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
        // Takes back the increment made by pull-up so the failed page is asked for again; a
        // refresh is already at page 1 and is left as it is.
        if (!isRefresh && pageIndex > 1){
            pageIndex--;
        }
        ToastUtil.showToast(getActivity(),str);
    }

    @Override
    public void loadSuccess(Object o) {
        ToastUtil.showToast(getActivity(),o.toString());
    }
    @Subscribe
    public void onEventMainThread(ComplaintEvent complaintEvent) {
        // Every ComplaintEvent reloads page 1 and replaces the list; only QUERYBYCONDITION also
        // changes the filters, and other types reload with the filters already held.
        isRefresh =true;
        pageIndex =1;
        //按查询条件刷新
        if (complaintEvent.getEventType()==ComplaintEvent.QUERYBYCONDITION){
            mcComlaintName =complaintEvent.getComlaintName();
            mStrartDealTime = complaintEvent.getStrartDealTime();
            mEndDealTime   = complaintEvent.getEndDealTime();
        }
        refreshHasDealedData();

    }
    /**
     * Sends nothing until initData has created the presenter, so an event that arrives earlier is
     * dropped; the page size is fixed at 10.
     */
    public void refreshHasDealedData(){
        if (mPresenter != null){
            mPresenter.getProcessList(pageIndex,10,orgCode,userLoginId,mcComlaintName,mStrartDealTime,mEndDealTime);
        }
    }
}
