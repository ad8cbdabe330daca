/*
 * Shows the user's already-approved forms as a paged list, ten rows per request, through a
 * presenter that calls back with the rows, their detail records and the total page count. First
 * start, pull-to-refresh and the batch-approval event all reload from page 1, and scrolling to the
 * end asks for the next page. Two lists fill side by side: rows feed the adapter, and detail
 * records sit at the same indexes. A tap merges the row's fields into its detail record before
 * opening the detail screen.
 */
package com.evsavia.mobileoffice.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.WaitingCheckListAdapter;
import com.evsavia.mobileoffice.event.GtasksMessageEvent;
import com.evsavia.mobileoffice.modle.WaitingCheckFormBean2;
import com.evsavia.mobileoffice.modle.WaitingCheckFormBeanInfo;
import com.evsavia.mobileoffice.presenter.HasCheckedPresenter;
import com.evsavia.mobileoffice.view.activity.OutworkCheckActivity;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;
import com.evsavia.mobileoffice.view.i.IHasCheckedView;
import com.evsavia.mobileoffice.widget.MyLoadMoreListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 *
 * 已审批Fragment
 */

public class HasCheckedFragment extends BaseFragment implements
        IHasCheckedView {
    private TextView tv_data_load_tip;
    private LinearLayout ll_data_area;
    private SwipeRefreshLayout mRefresh;
    private MyLoadMoreListView mListView;

    /**
     * The adapter holds this same list object, so rows are changed in place and then announced
     * with notifyDataSetChanged.
     */
    private List<WaitingCheckFormBean2> adpterDatas = new ArrayList<>();
    /**
     * Detail records kept index for index with adpterDatas; the click handler reads both at one
     * position, so each page must add the same number of entries to both lists.
     */
    private List<WaitingCheckFormBeanInfo> dataInfos = new ArrayList<>();
    private WaitingCheckListAdapter mAdapter;
    private HasCheckedPresenter mPresenter;
    private static final int mOnePageNum = 10;
    /**
     * Total page count as last passed to setPageTotalNums; it is 0 until then.
     */
    private int mTotalNum = 0;
    /**
     * The 1-based page last asked for.
     */
    private int mNowNum = 1;
    private boolean isHasMoreInfo;

    @Override
    public void onDestroy() {
        // The presenter exists only after initData has run; any request still open is cancelled
        // before teardown.
        if (mPresenter != null) {
            mPresenter.cancelHttp();
        }
        super.onDestroy();
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_waiting_check, null, false);
        ll_data_area = (LinearLayout) view.findViewById(R.id.ll_data_area);
        tv_data_load_tip = (TextView) view.findViewById(R.id.tv_data_load_tip);
        mRefresh = (SwipeRefreshLayout) view
                .findViewById(R.id.srl_news_flash);
        mRefresh.setColorSchemeResources(R.color.blue_press_00A1DB);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefresh.setRefreshing(true);
                // Restarting at page 1 makes both reply handlers clear their lists before adding.
                mNowNum = 1;
                mPresenter.getHasCheckedData(true, mNowNum, mOnePageNum);
            }
        });
        mListView = (MyLoadMoreListView) view.findViewById(R.id.listview);
        mListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Copies the row's workflow number, status, comment and step status text
                        // onto the detail record at the same index, so the detail screen gets
                        // everything in one object.
                        WaitingCheckFormBeanInfo dataInfo = dataInfos.get(position);
                        dataInfo.setWf_num(adpterDatas.get(position).getWf_num());
                        dataInfo.setStatus(adpterDatas.get(position).getStatus());
                        dataInfo.setCheck_comment(adpterDatas.get(position).getComment());
                        dataInfo.setStatus_txt(adpterDatas.get(position).getSetp_status_txt());

                        OutworkCheckActivity.actionStart(getActivity(), dataInfo, true);
                    }
                });

        mListView
                .setOnLoadMoreInfoListener(new MyLoadMoreListView.OnLoadMoreListener() {
                    @Override
                    public void startLoadMoreInfo() {
                        // The page is raised before the request so the reply handlers know which
                        // page arrived; setHasCheckedDataFail lowers it again, so a failed page is
                        // asked for again on the next load-more.
                        mNowNum++;
                        mPresenter.getHasCheckedData(true, mNowNum, mOnePageNum);
                    }
                });

        mAdapter = new WaitingCheckListAdapter(getActivity(), adpterDatas);
        mListView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void initData() {
        mPresenter = new HasCheckedPresenter(this);
        mPresenter.getHasCheckedData(true, mNowNum, mOnePageNum);
    }

    @Subscribe
    public void onEventMainThread(GtasksMessageEvent event) {
        // Only SENDBATCHCHECKSUCCRESS reloads; the list starts again from page 1.
        if (event.getEventType() == GtasksMessageEvent.SENDBATCHCHECKSUCCRESS) {
            mNowNum = 1;
            mPresenter.getHasCheckedData(true, mNowNum, mOnePageNum);
        }
    }

    @Override
    public void setHasCheckedData(List<WaitingCheckFormBean2> datas) {
        // With mTotalNum 3, pages 1 and 2 set the more-pages flag and page 3 clears it; when
        // mNowNum is above mTotalNum, as while mTotalNum is still 0, the flag keeps its last
        // value.
        if (mNowNum < mTotalNum) {
            isHasMoreInfo = true;
        } else if (mNowNum == mTotalNum) {
            isHasMoreInfo = false;
        }

        mListView.setLoadMoreInfoFinish(2, isHasMoreInfo);

        // A null or empty reply to page 1 clears the whole list and shows the no-data tip; on
        // later pages the rows already loaded are kept.
        if (datas != null && datas.size() > 0) {
            if (mNowNum == 1) {
                this.adpterDatas.clear();
            }
            this.adpterDatas.addAll(datas);
            tv_data_load_tip.setVisibility(View.GONE);
        } else if (mNowNum == 1) {
            tv_data_load_tip.setText("暂无数据");
            tv_data_load_tip.setVisibility(View.VISIBLE);
            this.adpterDatas.clear();
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setHasCheckedDataInfo(List<WaitingCheckFormBeanInfo> infoDatas) {
        // Page 1 starts the detail list afresh, matching the clearing of adpterDatas, so the two
        // stay aligned; a null list adds nothing.
        if (mNowNum == 1) {
            this.dataInfos.clear();
        }

        if (infoDatas != null) {
            this.dataInfos.addAll(infoDatas);
        }

    }

    @Override
    public void showRefreshLoadingDialog() {
        mRefresh.setRefreshing(true);
    }

    @Override
    public void hideDialog() {
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    @Override
    public void setPageTotalNums(int pageTotalNums) {
        this.mTotalNum = pageTotalNums;
    }

    @Override
    public void setHasCheckedDataFail() {
        tv_data_load_tip.setText("暂无数据");
        tv_data_load_tip.setVisibility(View.VISIBLE);
        // The no-data tip is shown even when earlier pages are already on screen.
        mListView.setLoadMoreInfoFinish(0,
                isHasMoreInfo);
        mNowNum--;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name goes to onPageStart here and to onPageEnd in onPause, so the two
        // analytics calls pair up.
        MobclickAgent.onPageStart("已审批");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("已审批");
        MobclickAgent.onPause(getActivity());
    }
}
