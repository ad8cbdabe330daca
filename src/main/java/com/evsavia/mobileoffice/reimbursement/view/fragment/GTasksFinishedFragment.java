/*
 * Shows the paged list of handled items and lets the user filter it by status and cancel an item.
 * Paging works through getGtasksData and setGtasksListData: a refresh asks for page 1, load-more
 * asks for the next page, and pages of fewer than five items end paging. getGtasksData chooses
 * between two presenter calls based on currentQueryStatus, which a GtasksMessageEvent of the
 * status-query type can change. The adapter reports row actions back to this fragment. Only
 * resetNumber acts: it calls the presenter, and showResetNumResult then reloads the list and posts
 * a waiting-deal refresh event.
 */
package com.evsavia.mobileoffice.reimbursement.view.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.event.GtasksMessageEvent;
import com.evsavia.mobileoffice.reimbursement.adapter.GtasksDataListAdapter;
import com.evsavia.mobileoffice.reimbursement.beans.GtasksBean;
import com.evsavia.mobileoffice.reimbursement.businessapi.ApiReimbursementLoadDatas;
import com.evsavia.mobileoffice.reimbursement.presenter.GtasksFinishedFragmentPresenter;
import com.evsavia.mobileoffice.reimbursement.view.iview.IGtastsFinishedFragmentView;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述: 已处理的 ListView 中的数据像服务器发送查询请求
 */

public class GTasksFinishedFragment extends BaseFragment implements IGtastsFinishedFragmentView, GtasksDataListAdapter.GtasksActionListener {
    private ListView mListView; //ListView
    private PhSwipeRefreshLayout mRefresh;  //下拉刷新布局
    private GtasksDataListAdapter mAdapter; //采用的数据适配器
    private List<GtasksBean.GtasksItemBean> adpterDatas;    //适配器数据集
    private GtasksFinishedFragmentPresenter mPresenter; //请求数据适配器
    private int gTasksType; //待办列表类型
    /**
     * Set by a status-query event so that the next answer clears old rows even if it is empty. It
     * is reset after the first non-empty answer.
     */
    private boolean isSwitchStatus; //更换标签页
    private boolean isRefreshing = true;    //下拉刷新
    private boolean hasMoreData = true; //是否有更多数据
    private int currentpage = 1;    //当前的请求页码，默认为1，第一页
    /**
     * Default query status. While it holds this value, the plain list request is used; any other
     * value goes through the status query.
     */
    private String currentQueryStatus = "10000000"; //当前的查询状态，默认为全部

    /**
     * 初始化视图
     */
    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_gtasks, null, false);
        mListView = (ListView) view.findViewById(R.id.listview);
        mRefresh = (PhSwipeRefreshLayout) view.findViewById(R.id.srl_gtasks);
        mRefresh.setColorSchemeResources(R.color.blue_press_00A1DB);
        mRefresh.setOnPullToLoadMoreInfoListener(new PhSwipeRefreshLayout.OnPullToLoadMoreListener() {
            @Override
            public void startLoadMoreInfo() {
                //加载更多的数据操作
                if (hasMoreData) {
                    getGtasksData(false);
                }
            }

            @Override
            public void startRefreshInfo() {
                //刷新顶部的数据操作
                getGtasksData(true);
            }
        });
        return view;
    }

    /**
     * 加载数据
     */
    @Override
    public void initData() {
        mPresenter = new GtasksFinishedFragmentPresenter(this);

        //获取待办列表的类型
        gTasksType = getArguments().getInt("gtasks_type");
        adpterDatas = new ArrayList<>();
        mAdapter = new GtasksDataListAdapter(getActivity(), adpterDatas, gTasksType);
        // Registers this fragment for the adapter's row actions. Among them, only resetNumber does
        // any work here.
        mAdapter.setGtasksActionListener(this);
        mListView.setAdapter(mAdapter);
        getGtasksData(true);
    }

    /**
     * 获取具体的数据
     */
    private void getGtasksData(boolean isRefrash) {
        isRefreshing = isRefrash;
        // A refresh restarts at page 1; load-more increments first, so after page 2 the request is
        // for page 3.
        currentpage = isRefrash ? 1 : ++currentpage;
        // The status filter is re-checked on every page, so load-more keeps using whichever query
        // produced page 1.
        if (currentQueryStatus.equals("10000000")) {
            mPresenter.getGtasksListData(gTasksType, currentpage);
        } else {
            mPresenter.getGtasksStatusListData(currentQueryStatus, currentpage);
        }
    }

    /**
     * 获取到服务器数据后，设置到adapter中显示
     */
    @Override
    public void setGtasksListData(List<GtasksBean.GtasksItemBean> datas) {
        dismissLoading();
        if (datas == null || datas.size() == 0) {
            hasMoreData = false;
            mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);

            // A null or empty page ends paging. Old rows are cleared only for a refresh or a
            // status switch, so an empty load-more keeps what is shown.
            if (isSwitchStatus || isRefreshing) {
                //如果是第一页，清除之前加载的数据
                adpterDatas.clear();
                mAdapter.notifyDataSetChanged();
            }
            return;
        }
        if (isSwitchStatus) {
            isSwitchStatus = false;
        }
        // Page 1 replaces the rows and later pages append to them.
        if (currentpage == 1) {
            //如果是第一页，清除之前加载的数据
            adpterDatas.clear();
        }
        adpterDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();
        // Five is the page-size threshold. For example, 4 items disable load-more, while 5 or more
        // keep it on.
        if (datas.size() < 5) {
            hasMoreData = false;
            mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
        } else {
            hasMoreData = true;
            mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FINISH, true);
        }
    }


    //接收 EventBus 的通知
    @Subscribe
    public void onEventMainThread(GtasksMessageEvent event) {
        // Switches the status filter. An empty message keeps the current status but still reloads
        // page 1 with the switch flag set.
        if (event.getEventType() == GtasksMessageEvent.GTASKS_FINISH_STATUS_QUERY) {
            isSwitchStatus = true;
            if (!TextUtils.isEmpty(event.getMessage())) {
                currentQueryStatus = event.getMessage();
            }
            getGtasksData(true);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls the static dispose on ApiReimbursementLoadDatas when the fragment is destroyed.
        ApiReimbursementLoadDatas.dispose();
    }

    /**
     * 方法描述：空的提示
     */
    @Override
    public void showHintMsg(String msg) {
        dismissLoading();
        ToastUtil.showToast(getActivity(), msg);
    }

    /**
     * 设置正在加载状态
     */
    @Override
    public void showLoading(String message) {
        mRefresh.setRefreshing(true);
    }

    /**
     * 取消正在加载的状态
     */
    @Override
    public void dismissLoading() {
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

    /**
     * 功能描述: Mvp的View接口中的 Adapter 中自定义的点击事件回调
     *
     * @param appointmentReimbursementCode 预约编号
     * @param nextAppointmentUserId        下一个预约人员的编号
     */
    @Override
    public void callNumber(String appointmentReimbursementCode, String nextAppointmentUserId) {

    }

    @Override
    public void skipNum(String appointmentReimbursementCode) {

    }

    @Override
    public void cancelNumber(String appointmentReimbursementCode) {

    }

    /**
     * 功能描述: 未处理的状态时，对应的取消报销选项
     *
     * @param appointmentReimbursementCode 预约编号
     * @param resetDealTime                预约的时间 08:30:00
     */
    @Override
    public void resetNumber(String appointmentReimbursementCode, String resetDealTime) {
        // The presenter reports the outcome through showResetNumResult.
        mPresenter.gtasksResetNum(appointmentReimbursementCode, resetDealTime);
    }


    @Override
    public void showResetNumResult(boolean isSuccess) {
        dismissLoading();
        if (isSuccess) {
            // On success, this reloads page 1 of the current filter, and the posted event lets
            // subscribers of the waiting-deal refresh type reload as well.
            getGtasksData(true);    //重置成功后，刷新数据
            ToastUtil.showToast(getActivity().getApplicationContext(), "取消报销处理成功");
            EventBus.getDefault().post(new GtasksMessageEvent("", GtasksMessageEvent.GTASKS_WAITTING_DEAL_REFRESH));
        } else {
            ToastUtil.showToast(getActivity().getApplicationContext(), "取消报销处理失败");
        }
    }
}
