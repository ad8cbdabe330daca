/*
 * Shows a pull-to-refresh list of pending work items for the signed-in user, filtered by two
 * flags: events versus services, and personal versus not. The flags come from the fragment
 * arguments in onCreate and can be changed later through setFlag. Each reload goes through
 * refreshDatas to PendingPresenter, which calls back getRefreshDatas on success or loadFail on
 * error, and both end the refresh indicator. initView must run before initData, which binds the
 * adapter and creates the presenter that refreshDatas needs. The host must be a PendingActivity,
 * because loading dialogs are shown through it.
 */
package com.evsavia.mobileoffice.itsm.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.itsm.adapter.PendingListAdapter;
import com.evsavia.mobileoffice.itsm.beans.PendingItemBean;
import com.evsavia.mobileoffice.itsm.presenter.PendingPresenter;
import com.evsavia.mobileoffice.itsm.view.activity.PendingActivity;
import com.evsavia.mobileoffice.itsm.view.activity.WorkSheetDetailActivity;
import com.evsavia.mobileoffice.itsm.view.iview.IPendingView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 代办事件，代办服务的UI层。
 */
@SuppressLint("ValidFragment")
public class PendingFragment extends BaseFragment implements IPendingView {

    /**
     * Backing list for the adapter. getRefreshDatas replaces the reference and the item click
     * handler reads from it, so it must stay the same list the adapter shows.
     */
    private List<PendingItemBean> mDatas;
    private PendingListAdapter mAdapter;
    private PendingPresenter mPresenter;
    private PhSwipeRefreshLayout mRefreshLayout;
    private ListView mListView;
    private PendingActivity mActivity;

    // 默认为事件
    private boolean isEvent = true;

    // 默认为个人
    private boolean isPerson = true;

    /**
     * True from a setFlag call until getRefreshDatas succeeds; lazyLoad and loadFail both read it.
     */
    private boolean isChanged;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before the fragment is created; a missing key reads as false,
        // which overrides the true defaults above.
        isEvent = getArguments().getBoolean("isEvent");
        isPerson = getArguments().getBoolean("isPerson");
    }

    /**
     * 设置当前状态位
     *
     * @param isEvent  是否为事件
     * @param isPerson 是否为个人
     *                 方法执行此方法就更改状态位，然后判断当前页面可见不可见
     *                 可见就加载数据
     */
    public void setFlag(boolean isEvent, boolean isPerson) {

        this.isEvent = isEvent;
        this.isPerson = isPerson;
        // When the page is hidden, isChanged postpones the reload until lazyLoad. When it is
        // visible, the reload happens now. Either way isChanged stays set until a reload succeeds.
        isChanged = true;

        if (isVisible) {
            refreshDatas();
        }
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_pending, null);

        mRefreshLayout = (PhSwipeRefreshLayout) view.findViewById(R.id.srl_pending);
        mListView = (ListView) view.findViewById(R.id.list_pending);

        //设置刷新控件的颜色。
        mRefreshLayout.setColorSchemeResources(R.color.blue_press_00A1DB);

        mRefreshLayout.setOnPullToLoadMoreInfoListener(new PhSwipeRefreshLayout.OnPullToLoadMoreListener() {
            @Override
            public void startLoadMoreInfo() {

            }

            @Override
            public void startRefreshInfo() {
                // Stops the pull indicator at once; the presenter callbacks later report the
                // refresh as finished.
                mRefreshLayout.setRefreshing(false);
                refreshDatas();
            }
        });

        return view;
    }

    private void refreshDatas() {
        // Every request carries both flags and the username of the logged-in user from AppSetting.
        mPresenter.getRefreshDatas(isEvent, isPerson, AppSetting.getInstance().getUserbean().getUsername());
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Reloads only if setFlag ran since the last successful load; getRefreshDatas consumes the flag.
        if (isChanged) {
            refreshDatas();
        }
    }

    @Override
    public void initData() {
        mActivity = (PendingActivity) getActivity();
        mDatas = new ArrayList<PendingItemBean>();
        mAdapter = new PendingListAdapter(getContext(), mDatas);
        mListView.setAdapter(mAdapter);

        mPresenter = new PendingPresenter(this);

        mAdapter.setOnItemClickListener(new PendingListAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(int position, int type) {
                // Opens the detail screen with type 1 for events or 2 for services, plus the item
                // id, the fixed mode "undo" and the item's status name; position indexes mDatas.
                WorkSheetDetailActivity.actionStart(getContext(), isEvent? 1: 2, mDatas.get(position).getId(), "undo", mDatas.get(position).getStatusName());
            }
        });

        refreshDatas();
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

        // After a flag change the old rows belong to the other filter, so a failed load clears
        // them; otherwise the previous rows stay on screen.
        if (isChanged) {
            mDatas.clear();
            mAdapter.setmDatas(mDatas);
        }

        mRefreshLayout.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.REFRESH_FINISH, false);
    }

    @Override
    public void loadSuccess(Object data) {

    }

    @Override
    public void getLoadMoreDatas(List<PendingItemBean> mDatas) {

    }

    @Override
    public void getRefreshDatas(List<PendingItemBean> mDatas) {
        // Keeps the field pointing at the list the adapter now shows, so item clicks resolve
        // against the new rows.
        this.mDatas = mDatas;
        isChanged = false;
        mAdapter.setmDatas(mDatas);
        mRefreshLayout.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.REFRESH_FINISH, false);
    }

}
