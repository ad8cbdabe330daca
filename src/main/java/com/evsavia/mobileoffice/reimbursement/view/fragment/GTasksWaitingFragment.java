package com.evsavia.mobileoffice.reimbursement.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.event.GtasksMessageEvent;
import com.evsavia.mobileoffice.reimbursement.adapter.GtasksDataListAdapter;
import com.evsavia.mobileoffice.reimbursement.beans.CommonResponseBean;
import com.evsavia.mobileoffice.reimbursement.beans.GtasksBean;
import com.evsavia.mobileoffice.reimbursement.businessapi.ApiReimbursementLoadDatas;
import com.evsavia.mobileoffice.reimbursement.presenter.GtasksFragmentPresenter;
import com.evsavia.mobileoffice.reimbursement.view.iview.IGtastsFragmentView;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述: 待处理的预约（会计的排队列表）：叫号、过号、转授、取消
 */

public class GTasksWaitingFragment extends BaseFragment implements IGtastsFragmentView, GtasksDataListAdapter.GtasksActionListener {
    private ListView mListView; //ListView
    private PhSwipeRefreshLayout mRefresh;  //下拉刷新布局
    private GtasksDataListAdapter mAdapter; //采用的数据适配器
    private List<GtasksBean.GtasksItemBean> adpterDatas;    //适配器数据集
    private GtasksFragmentPresenter mPresenter; //请求数据适配器
    private int gTasksType; //待办列表类型
    private boolean isRefreshing = true;    //下拉刷新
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
        mPresenter = new GtasksFragmentPresenter(this);

        //获取待办列表的类型
        gTasksType = getArguments().getInt("gtasks_type");
        adpterDatas = new ArrayList<>();
        mAdapter = new GtasksDataListAdapter(getActivity(), adpterDatas, gTasksType);
        mAdapter.setGtasksActionListener(this);
        mListView.setAdapter(mAdapter);
        getGtasksData(true);
    }

    /**
     * 获取具体的数据
     */
    private void getGtasksData(boolean isRefrash) {
        isRefreshing = isRefrash;
        currentpage = isRefrash ? 1 : ++currentpage;
        mPresenter.getGtasksListData(gTasksType, currentpage);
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
            if (isRefreshing) {
                //如果是第一页，清除之前加载的数据
                adpterDatas.clear();
                mAdapter.notifyDataSetChanged();
            }
            return;
        }
        if (currentpage == 1) {
            //如果是第一页，清除之前加载的数据
            adpterDatas.clear();
        }
        adpterDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();
        if (datas.size() < 5) {
            hasMoreData = false;
            mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
        } else {
            hasMoreData = true;
            mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FINISH, true);
        }
    }

    //接收 EventBus 的通知：转授权（1003）、加号审批（1002）后刷新排队列表
    @Subscribe
    public void onEventMainThread(GtasksMessageEvent event) {
        if (event.getEventType() == GtasksMessageEvent.GTASKS_WAITTING_DEAL_REFRESH || event.getEventType() == GtasksMessageEvent.GTASKS_WAITTING_CHECK_REFRESH) {
            getGtasksData(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiReimbursementLoadDatas.dispose();
    }

    /**
     * 叫号、过号、取消的结果：成功后刷新排队列表，并通知已完成列表按当前状态刷新
     */
    private void showActionResult(boolean isSuccess, String action) {
        dismissLoading();
        if (isSuccess) {
            ToastUtil.showToast(getActivity(), action + "成功");
            getGtasksData(true);
            EventBus.getDefault().post(new GtasksMessageEvent("", GtasksMessageEvent.GTASKS_FINISH_STATUS_QUERY));
        } else {
            ToastUtil.showToast(getActivity(), action + "失败");
        }
    }

    @Override
    public void callNumber(String appointmentReimbursementCode, String nextAppointmentUserId) {
        mPresenter.gtasksCallNum(appointmentReimbursementCode, nextAppointmentUserId);
    }

    @Override
    public void skipNum(String appointmentReimbursementCode) {
        mPresenter.gtasksSkipNum(appointmentReimbursementCode);
    }

    @Override
    public void cancelNumber(final String appointmentReimbursementCode) {
        CommonDialog.showConfirmDialog(getActivity(), "取消", "确定", "你确定要取消该条预约么？", new CommonDialog.DialogClickListener() {
            @Override
            public void setConfirm() {
                mPresenter.gtasksCancelButton(appointmentReimbursementCode);
            }

            @Override
            public void setCancel() {

            }
        });
    }

    @Override
    public void resetNumber(String appointmentReimbursementCode, String resetDealTime) {

    }

    @Override
    public void showCallResult(CommonResponseBean callResult) {
        showActionResult("0".equals(callResult.getDataCode()), "叫号");
    }

    @Override
    public void skipNumResult(boolean isSuccess) {
        showActionResult(isSuccess, "过号处理");
    }

    @Override
    public void showCancelNumberResult(boolean isSuccess) {
        showActionResult(isSuccess, "取消预约处理");
    }

    @Override
    public void showResetNumResult(boolean resetNumResult) {
        dismissLoading();
    }

    /**
     * 方法描述：空的提示
     */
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
}
