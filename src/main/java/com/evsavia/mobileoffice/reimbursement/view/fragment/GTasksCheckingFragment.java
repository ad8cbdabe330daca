/*
 * Shows a paged list of to-do items whose type comes from the "gtasks_type" argument, with data
 * supplied by GtasksCheckingFragmentPresenter. initData builds the adapter over adpterDatas and
 * requests page 1. Pull-down refresh and pull-up load-more both go through getGtasksData, which
 * sets the page number, and the presenter answers through setGtasksListData, showHintMsg or
 * loadFail. The fields isRefreshing, hasMoreData and currentpage carry paging state from each
 * request to its answer. A GtasksMessageEvent of the waiting-check refresh type reloads page 1.
 */
package com.evsavia.mobileoffice.reimbursement.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.event.GtasksMessageEvent;
import com.evsavia.mobileoffice.reimbursement.adapter.GtasksDataListAdapter;
import com.evsavia.mobileoffice.reimbursement.beans.GtasksBean;
import com.evsavia.mobileoffice.reimbursement.businessapi.ApiReimbursementLoadDatas;
import com.evsavia.mobileoffice.reimbursement.presenter.GtasksCheckingFragmentPresenter;
import com.evsavia.mobileoffice.reimbursement.view.iview.IGtastsCheckingFragmentView;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述: 待我审核 ListView 中的数据像服务器发送查询请求
 */

public class GTasksCheckingFragment extends BaseFragment implements IGtastsCheckingFragmentView {
    private ListView mListView; //ListView
    private PhSwipeRefreshLayout mRefresh;  //下拉刷新布局
    private GtasksDataListAdapter mAdapter; //采用的数据适配器
    private List<GtasksBean.GtasksItemBean> adpterDatas;    //适配器数据集
    private GtasksCheckingFragmentPresenter mPresenter; //请求数据适配器
    private int gTasksType; //待办列表类型
    private boolean isSwitchStatus; //更换标签页
    private boolean isRefreshing = true;    //下拉刷新
    /**
     * Cleared when a page returns fewer than five items, which stops further load-more requests
     * until a refresh or a full page sets it again.
     */
    private boolean hasMoreData = true; //是否有更多数据
    private int currentpage = 1;    //当前的请求页码，默认为1，第一页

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
        mPresenter = new GtasksCheckingFragmentPresenter(this);

        //获取待办列表的类型
        gTasksType = getArguments().getInt("gtasks_type");
        // The adapter keeps this same list, so later answers change it in place and call
        // notifyDataSetChanged rather than replacing it.
        adpterDatas = new ArrayList<>();
        mAdapter = new GtasksDataListAdapter(getActivity(), adpterDatas, gTasksType);
        mListView.setAdapter(mAdapter);
        getGtasksData(true);
    }

    /**
     * 获取具体的数据
     */
    private void getGtasksData(boolean isRefrash) {
        // Remembered so setGtasksListData can tell a refresh answer from a load-more answer.
        isRefreshing = isRefrash;
        // A refresh restarts at page 1. Load-more increments first, so after page 3 the request is
        // for page 4.
        currentpage = isRefrash ? 1 : ++currentpage;
        mPresenter.getGtasksListData(gTasksType, currentpage);
    }

    /**
     * 获取到服务器数据后，设置到adapter中显示
     */
    @Override
    public void setGtasksListData(List<GtasksBean.GtasksItemBean> datas) {
        dismissLoading();
        // A null or empty page ends paging. The list is cleared only for a refresh or a tab
        // switch, so an empty load-more keeps the rows already shown.
        if (datas == null || datas.size() == 0) {
            hasMoreData = false;
            mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);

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
        // Page 1 replaces the rows and later pages append; this matches isRefreshing because a
        // refresh always sets page 1.
        if (currentpage == 1) {
            //如果是第一页，清除之前加载的数据
            adpterDatas.clear();
        }
        adpterDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();
        // Five is the page-size threshold. Five or more items keep load-more enabled, while 3
        // items, for example, mark the end of the list.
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
        if (event.getEventType() == GtasksMessageEvent.GTASKS_WAITTING_CHECK_REFRESH) {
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
        // Besides the toast, this marks the load-more footer as failed so the pull gesture stops
        // waiting.
        mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FAIL, false);
    }

    @Override
    public void loadSuccess(Object data) { }


}
