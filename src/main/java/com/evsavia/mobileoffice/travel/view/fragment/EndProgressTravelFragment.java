/*
 * Shows one paged list of travel items and lets the user start a change form for one of them. A
 * pull on the PhSwipeRefreshLayout calls refreshDatas, which sets the page and hands it with
 * mRequestType to EndProgressTravelPresenter. The presenter answers through setTravelsListData or
 * loadFail, which update mDatas, the adapter and the pull indicator. Confirming the dialog on an
 * item fetches its detail, and toModifyTravelActivity then decides whether the change form may
 * open. initView must run before initData, because initData binds the adapter to mListView and
 * creates the presenter that every later request uses.
 */
package com.evsavia.mobileoffice.travel.view.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.event.TravelEndProgressEvent;
import com.evsavia.mobileoffice.travel.adapter.EndProgressTravelListAdapter;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.travel.beans.TravelListBean;
import com.evsavia.mobileoffice.travel.presenter.EndProgressTravelPresenter;
import com.evsavia.mobileoffice.travel.view.activity.EndProgressActivity;
import com.evsavia.mobileoffice.travel.view.activity.ModifyTravelActivity;
import com.evsavia.mobileoffice.travel.view.iview.IEndProgressTravelView;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The lint check is silenced because the only constructor takes the list type as an argument.
 */
@SuppressLint("ValidFragment")
public class EndProgressTravelFragment extends BaseFragment implements IEndProgressTravelView {
    private ListView mListView;
    private PhSwipeRefreshLayout mRefreshLayout;
    private List<TravelListBean.TravelItemBean> mDatas;
    private EndProgressTravelListAdapter mAdapter;
    private EndProgressTravelPresenter mPresenter;

    /**
     * Stays true until a returned page holds a count other than mPagerNumber; load-more pulls
     * request nothing while it is false.
     */
    private boolean isHasMoreDatas = true;
    /**
     * Expected page size: a page of exactly 10 items means another page may follow.
     */
    private int mPagerNumber = 10;
    private int mCurrentPager = 1;
    private int mLoadedPager;//最后显示的页
    /**
     * Sent with every page request; the constructor picks it from the type, and a
     * TravelEndProgressEvent can replace it later.
     */
    private String mRequestType = "all";

    /**
     * Set by refreshDatas so the answer knows whether to append the page or replace the list.
     */
    private boolean isLoadMore;
    private EndProgressActivity mActivity;

    private int mType;
    /**
     * Unid of the item whose dialog was confirmed, kept until the presenter returns its detail for
     * toModifyTravelActivity.
     */
    private String mStrUnid;

    /**
     * Maps the type to a request type, for example 1 gives "mysq"; any value other than 0, 1 or 2
     * keeps "all". The type itself also goes to the adapter with every new list.
     */
    public EndProgressTravelFragment(int type) {
        this.mType = type;
        switch (mType){
            case 0:
                mRequestType = "myall";
                break;
            case 1:
                mRequestType = "mysq";
                break;
            case 2:
                mRequestType = "mycx";
                break;
            default:
                mRequestType = "all";
                break;
        }
    }

    /**
     * 初始化控件
     */
    @Override
    public View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_pending, null);
        mRefreshLayout = (PhSwipeRefreshLayout) view.findViewById(R.id.srl_pending);
        mListView = (ListView) view.findViewById(R.id.list_pending);
        mRefreshLayout.setColorSchemeResources(R.color.blue_press_00A1DB);
        mRefreshLayout.setOnPullToLoadMoreInfoListener(new PhSwipeRefreshLayout.OnPullToLoadMoreListener() {
            @Override
            public void startLoadMoreInfo() {
                // After a short page no request is made; the indicator is simply closed in its
                // no-data state.
                if (isHasMoreDatas)
                    refreshDatas(false);
                else
                    mRefreshLayout.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);  // 停止刷新
            }

            @Override
            public void startRefreshInfo() {
                refreshDatas(true);
            }
        });
        return view;
    }


    /**
     * Refresh resets to page 1 while load-more advances one page, so with pages 1 and 2 shown a
     * load-more asks for page 3. It relies on mPresenter and must not run before initData.
     */
    private void refreshDatas(boolean isRefresh) {
        if (isRefresh) {
            isLoadMore = false;
            mCurrentPager = 1;
        } else {
            isLoadMore = true;
            mCurrentPager++;
        }
        mPresenter.getTravelListData(mRequestType, mCurrentPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

        // The host is cast to EndProgressActivity, whose progress dialog showLoading and
        // dismissLoading use.
        mActivity = (EndProgressActivity) getActivity();
        mDatas = new ArrayList<>();
        mAdapter = new EndProgressTravelListAdapter(getContext(), mDatas);
        mListView.setAdapter(mAdapter);
        mPresenter = new EndProgressTravelPresenter(this);
        mAdapter.setOnItemClickListener(new EndProgressTravelListAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(final int position, int type) {
                // Nothing is fetched until the user confirms; the detail then comes back through
                // toModifyTravelActivity.
                CommonDialog.showConfirmDialog(mActivity, "取消", "确定", "是否要创建行程变更单？", new CommonDialog.DialogClickListener() {
                    @Override
                    public void setConfirm() {
                        // The unid is stored before the request so toModifyTravelActivity can pass
                        // it on to the form.
                        mStrUnid = mDatas.get(position).getUnid();
                        mPresenter.getModifyTravelInfo(mStrUnid);
                    }

                    @Override
                    public void setCancel() {

                    }
                });
            }
        });
        refreshDatas(true);
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(getContext(), msg);
    }

    @Override
    public void showLoading(String message) {
        mActivity.showProcess(message, true);
    }

    @Override
    public void dismissLoading() {
        mActivity.dismissProcess();
    }

    @Override
    public void loadFail(String errmsg) {
        // A failed load-more goes back to the last page shown, so the same page is asked for again
        // (a failed change form leaves it there); otherwise the two differ only in the finish code.
        if (isLoadMore) {
            mCurrentPager = mLoadedPager;
            mRefreshLayout.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FAIL, true);  // 停止刷新
        } else
            mRefreshLayout.setRefreshLoadMoreInfoFinish(5, true);  // 停止刷新
    }

    @Override
    public void loadSuccess(Object data) {

    }


    @Subscribe
    public void onEventMainThread(TravelEndProgressEvent event) {
        if (event != null) {
            // The suffix is removed so the value matches the plain request types: a type built the
            // way toModifyTravelActivity builds it, such as "mysqendProgress", becomes "mysq", and
            // page 1 of that list is reloaded.
            mRequestType = event.getmTypeOfDatas().replace("endProgress", "");
            refreshDatas(true);
        }
    }

    /**
     * 返回列表数据
     */
    @Override
    public void setTravelsListData(List<TravelListBean.TravelItemBean> mDatas) {

        // A null list means nothing came back. A load-more only ends the indicator; a refresh also
        // shows a toast and empties the list.
        if (mDatas == null) {
            if (isLoadMore) {
                mRefreshLayout.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_LOADINF, false);
            } else {
                ToastUtil.showToast(getContext(), "暂无数据");
                // A new empty list is assigned instead of clearing the old one, so the adapter is
                // handed a fresh list.
                this.mDatas = new ArrayList<>();
                mAdapter.setmDatas(this.mDatas, mType);
                mRefreshLayout.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.REFRESH_FINISH, false);
            }
            return;
        }
        // Only a non-null answer records the page as loaded. The parameter shadows the field, so
        // this.mDatas is the shown list and mDatas is the new page.
        mLoadedPager = mCurrentPager;
        // For example, 10 items back means more may exist, while 4 marks the last page.
        isHasMoreDatas = (mPagerNumber == mDatas.size());
        if (isLoadMore) {
            this.mDatas.addAll(mDatas);
            mAdapter.setmDatas(this.mDatas,mType);
            if (isHasMoreDatas)
                mRefreshLayout.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FINISH, true);
            else
                mRefreshLayout.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
        } else {
            // A refresh takes the returned list object itself as the shown list; later pages are
            // appended to it.
            this.mDatas = mDatas;
            mAdapter.setmDatas(this.mDatas,mType);
            mRefreshLayout.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.REFRESH_FINISH, isHasMoreDatas);
        }
    }


    /**
     * 跳转行程变更申请页面
     */
    @Override
    public void toModifyTravelActivity(TravelDetailInfoBean mModifyTravelBaseBean) {
        // The form opens only when the first editable value is "yes" and the first drafter value
        // equals the full name. Both lists are read at index 0, so they must not be empty.
        if ("yes".equals(mModifyTravelBaseBean.getExtendsX().getEditable().get(0))&& mModifyTravelBaseBean.getExtendsX().getFldNiGaoRen().get(0).equals(mModifyTravelBaseBean.getExtendsX().getFullName())) {
            // The request type goes out with "endProgress" appended, the same suffix
            // onEventMainThread strips.
            ModifyTravelActivity.actionStart(mActivity, mStrUnid, 0, mModifyTravelBaseBean, mRequestType+"endProgress", 2);
            } else {
            ToastUtil.showToast(mActivity,"暂不可进行行程变更");
        }

    }
}
