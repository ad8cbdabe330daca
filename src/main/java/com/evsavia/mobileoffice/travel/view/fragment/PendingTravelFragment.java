/*
 * Shows a paged list of travel items for the logged-in user and lets a tap open the matching
 * travel screen. onCreate maps the "mType" argument to a request type. initView wires
 * pull-to-refresh and pull-to-load-more on PhSwipeRefreshLayout. initData builds the adapter over
 * mDatas and asks for page 1. refreshDatas sets the page and its item range and calls
 * PendingTravelPresenter, which answers through getPendingDatasFinish or loadFail; these update
 * mDatas, the adapter and the layout's finish state. A TravelMyPendingEvent reloads from page 1.
 */
package com.evsavia.mobileoffice.travel.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.event.TravelMyPendingEvent;
import com.evsavia.mobileoffice.travel.adapter.PendingTravelListAdapter;
import com.evsavia.mobileoffice.travel.beans.PendingTravelBean;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.travel.presenter.PendingTravelPresenter;
import com.evsavia.mobileoffice.travel.view.activity.ModifyTravelActivity;
import com.evsavia.mobileoffice.travel.view.activity.PendingTravelActivity;
import com.evsavia.mobileoffice.travel.view.activity.TravelApplyActivity;
import com.evsavia.mobileoffice.travel.view.activity.TravelConfirmActivity;
import com.evsavia.mobileoffice.travel.view.activity.TravelDetailActivity;
import com.evsavia.mobileoffice.travel.view.activity.TravelsDetailInfoActivity;
import com.evsavia.mobileoffice.travel.view.iview.IPendingTravelView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 差旅代办Fragment
 */
public class PendingTravelFragment extends BaseFragment implements IPendingTravelView {

    private ListView mListView;
    private PhSwipeRefreshLayout mRefreshLayout;

    private PendingTravelActivity mActivity;

    private List<PendingTravelBean> mDatas;
    private PendingTravelListAdapter mAdapter;

    private PendingTravelPresenter mPresenter;

    private boolean isLoadMore;//是否是加载更多
    //是否还有更多数据
    private boolean isHasMoreDatas = true;
    //每页拉取的数据个数
    private int mPagerNumber = 5;
    /**
     * One-based page of the latest request: reset to 1 on refresh and advanced before each
     * load-more request is sent.
     */
    private int mCurrentPager = 1;
    /**
     * Set only when a non-null page arrives, so loadFail has a page to fall back to.
     */
    private int mLoadedPager;//最后显示的页
    /**
     * Argument index from 0 to 3; besides choosing mRequestType it is passed to the adapter with
     * each new list.
     */
    private int mType;

    //查询类型默认为代办
    private String mRequestType = "daiban";

    private String currentStatus = "pend";//传递给差旅确认页面，打开待办详情后的操作类型参数

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; a bundle without the "mType" key yields 0 and so
        // "daiban".
        mType = getArguments().getInt("mType", 0);
        switch (mType) {
            case 0:
                mRequestType = "daiban";
                break;
            case 1:
                mRequestType = "daiyue";
                break;
            case 2:
                mRequestType = "yiban";
                break;
            case 3:
                //已阅
                mRequestType = "yiyue";
                break;
            default:
                // Any index outside 0 to 3 falls back to the same request type as index 0.
                mRequestType = "daiban";
                break;
        }
    }

    @Override
    public View initView() {
        View accountView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_pending, null);
        mRefreshLayout = (PhSwipeRefreshLayout) accountView.findViewById(R.id.srl_pending);
        mListView = (ListView) accountView.findViewById(R.id.list_pending);
        mRefreshLayout.setColorSchemeResources(R.color.blue_press_00A1DB);
        mRefreshLayout.setOnPullToLoadMoreInfoListener(new PhSwipeRefreshLayout.OnPullToLoadMoreListener() {
            @Override
            public void startLoadMoreInfo() {
                // With no more data the pull is closed at once in the no-data state and no request
                // is sent.
                if (isHasMoreDatas) {
                    refreshDatas(false);
                } else {
                    mRefreshLayout.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
                }
            }

            @Override
            public void startRefreshInfo() {
                refreshDatas(true);
            }
        });
        return accountView;
    }

    /**
     * The page counter is changed before the request, so a failed load-more must be undone by
     * loadFail.
     */
    private void refreshDatas(boolean fromRefresh) {
        if (fromRefresh) {
            isLoadMore = false;
            mCurrentPager = 1;
        } else {
            isLoadMore = true;
            mCurrentPager++;
        }
        // initData normally creates the presenter; this covers a call that arrives before it has
        // run.
        if (null == mPresenter) {
            mPresenter = new PendingTravelPresenter(this);
        }
        // Requests an inclusive one-based item range: page 1 gives 1 to 5, and page 3 gives
        // (3-1)*5+1 = 11 to 15.
        mPresenter.getPendingDatas(AppSetting.getInstance().getUserbean().getUsercode(), mRequestType, (mCurrentPager - 1) * mPagerNumber + 1, mCurrentPager * mPagerNumber);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // The host must be a PendingTravelActivity, or this cast throws ClassCastException.
        mActivity = (PendingTravelActivity) getActivity();
        mDatas = new ArrayList<PendingTravelBean>();
        // The adapter starts with this list; later code that replaces mDatas passes the new list
        // through setmDatas.
        mAdapter = new PendingTravelListAdapter(getContext(), mDatas);
        mListView.setAdapter(mAdapter);
        mPresenter = new PendingTravelPresenter(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The target screen depends on the row's source database string; a row matching
                // none of the three strings does nothing on tap.
                if ("clbx/fybxgl.nsf".equals(mDatas.get(position).getFromDb())) {
                    TravelDetailActivity.actionStart(mContext, null, 1, mRequestType, 0, mDatas.get(position).getUnid());
                } else if ("clbx/xcbggl.nsf".equals(mDatas.get(position).getFromDb())) {
                    // A row whose status is "起草" opens the modify screen in mode 1; any other
                    // status uses mode 2.
                    ModifyTravelActivity.actionStart(mContext, mDatas.get(position).getUnid(),
                            (mDatas.get(position).getStat().equals("起草") ? 1 : 2), null, mRequestType, 1);
                } else if ("clbx/clfyqrd.nsf".equals(mDatas.get(position).getFromDb())) {
                    TravelConfirmActivity.actionStart(mContext, mDatas.get(position).getUnid(), currentStatus);
                }
            }
        });
        // Initial load, with the first page and refresh semantics.
        refreshDatas(true);
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public void showLoading(String msg) {
        // The message text is ignored; only the refresh spinner is shown.
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void dismissLoading() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadFail(String errmsg) {
        // Back to the last page shown (the presenter reports one failure twice).
        if (isLoadMore) {
            // Example: page 2 is shown, a load-more asks for page 3 and fails, and the counter
            // drops back to 2, so the next pull asks for page 3 again.
            mCurrentPager = mLoadedPager;
            mRefreshLayout.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FAIL, true);
        } else {
            mRefreshLayout.setRefreshLoadMoreInfoFinish(5, true);
        }
    }

    @Override
    public void loadSuccess(Object data) {

    }

    @Override
    public void getLoadMoreDatas(List<PendingTravelBean> datas) {

    }

    @Override
    public void getTravelDetailDatas(TravelDetailInfoBean travelDetailInfoBean) {
        //可编辑并且起草人为登录人、流转次数为0时才跳转至申请页面
        if ((travelDetailInfoBean.getExtendsX().getEditable().get(0)).equals("yes") && (travelDetailInfoBean.getExtendsX().getFldNiGaoRen().get(0)).replace("CN=", "").replace("/O=xhbx", "").equals(AppSetting.getInstance().getUserbean().getName().trim())
                && travelDetailInfoBean.getExtendsX().getFlownum().get(0).equals("0")) {
            // Each check reads the first element of its list, so an empty list throws
            // IndexOutOfBoundsException. The drafter value loses "CN=" and "/O=xhbx" before the
            // compare, so "CN=abc/O=xhbx" matches a user named "abc".
            TravelApplyActivity.actionStart(mContext, travelDetailInfoBean, 1, mRequestType, 1);
        } else {
            TravelsDetailInfoActivity.actionStart(mContext, null, travelDetailInfoBean, mRequestType, 1, 1);
        }
    }

    /**
     * A null list means the server returned nothing. On a refresh this shows "暂无数据" and empties
     * the list; on a load-more it only ends the pull.
     */
    @Override
    public void getPendingDatasFinish(List<PendingTravelBean> datas) {
        if (null == datas) {
            if (isLoadMore) {
                // On a load-more the list and the "has more" flag stay unchanged; only the pull is
                // ended.
                mRefreshLayout.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_LOADINF, false);
            } else {
                ToastUtil.showToast(getContext(), "暂无数据");
                if (null != mAdapter) {
                    // A fresh empty list replaces the old one, and the adapter is handed it.
                    mDatas = new ArrayList<PendingTravelBean>();
                    mAdapter.setmDatas(mDatas, mType);
                }
                mRefreshLayout.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.REFRESH_FINISH, false);
            }
        } else {
            // Example: 5 items keeps load-more on and 3 items turns it off. A last page with
            // exactly 5 items triggers one more request, which then comes back empty or null.
            isHasMoreDatas = mPagerNumber == datas.size();
            // Recorded only on success, so loadFail can fall back to this page.
            mLoadedPager = mCurrentPager;
            if (isLoadMore) {
                // Appends the new page behind the items already shown, keeping server order.
                mDatas.addAll(datas);
                mAdapter.setmDatas(mDatas, mType);
                if (isHasMoreDatas) {
                    mRefreshLayout.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FINISH, true);
                } else {
                    mRefreshLayout.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
                }
            } else {
                if (null != mAdapter) {
                    // On refresh the presenter's list itself becomes mDatas, so later load-more
                    // pages are appended into that same list.
                    mDatas = datas;
                    mAdapter.setmDatas(mDatas, mType);
                    mRefreshLayout.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.REFRESH_FINISH, isHasMoreDatas);
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(TravelMyPendingEvent event) {
        if (event instanceof TravelMyPendingEvent) {//收到待办刷新事件时刷新待办列表
            // Any pending-refresh event restarts from page 1 and drops the list built by
            // load-more.
            refreshDatas(true);
        }
    }

}
