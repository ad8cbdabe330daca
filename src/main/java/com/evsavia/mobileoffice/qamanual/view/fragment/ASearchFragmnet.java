/*
 * Shows the search results for one text and label as a paged list, fed by QASearchPresenter
 * through the IQAManualView callbacks. initData reads the query from the host activity and asks
 * for page 1. Pull-to-refresh goes back to page 1, and pull-up asks for the next page only while
 * hasMore is set. setQASearchDetail works out hasMore from the server's total count, replaces the
 * list on page 1 and appends on later pages. The shared dataBeanList backs the adapter.
 */
package com.evsavia.mobileoffice.qamanual.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.qamanual.adapter.QAListAdapter;
import com.evsavia.mobileoffice.qamanual.beans.ManualBeans;
import com.evsavia.mobileoffice.qamanual.beans.QABean;
import com.evsavia.mobileoffice.qamanual.beans.QADataBean;
import com.evsavia.mobileoffice.qamanual.beans.QAManualListBeans;
import com.evsavia.mobileoffice.qamanual.presenter.QASearchPresenter;
import com.evsavia.mobileoffice.qamanual.view.activity.QASearchResultAcitvity;
import com.evsavia.mobileoffice.qamanual.view.iview.IQAManualView;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 问安手册：A：搜索结果
 */
public class ASearchFragmnet extends BaseFragment implements IQAManualView {

    /**
     * Backing list handed to QAListAdapter. It stays the same instance and is only cleared or
     * appended, so notifyDataSetChanged sees every change.
     */
    private List<QABean> dataBeanList = new ArrayList<>();
    private ListView listView;

    private String searchText;
    private String lableID;

    private QAListAdapter qaSearchListAdapter;

    private static final int pageSize = 10;
    /**
     * The 1-based page of the last request. Load-more raises it before asking, and refresh sets it
     * back to 1.
     */
    private int currentPageIndex = 1;
    private int totalNum;
    private boolean hasMore;


    private PhSwipeRefreshLayout srl_gtasks;

    private QASearchPresenter mPresenter;

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_qa_asearch, null, false);
        listView = (ListView) view.findViewById(R.id.lv_manual);
        srl_gtasks = (PhSwipeRefreshLayout) view.findViewById(R.id.srl_gtasks);
        srl_gtasks.setOnPullToLoadMoreInfoListener(new PhSwipeRefreshLayout.OnPullToLoadMoreListener() {
            @Override
            public void startLoadMoreInfo() {
                if (hasMore) {
                    // Raised before the request so that setQASearchDetail sees a page above 1 and
                    // appends instead of clearing.
                    currentPageIndex++;
                    mPresenter.searchDetail(searchText, "3", "", lableID, currentPageIndex, pageSize);
                } else {
                    ToastUtil.showToast(getActivity(), "没有更多数据！");
                }
            }

            @Override
            public void startRefreshInfo() {
                currentPageIndex = 1;
                mPresenter.searchDetail(searchText, "3", "", lableID, currentPageIndex, pageSize);
            }
        });

        return view;
    }

    @Override
    public void initData() {
        // The host must be a QASearchResultAcitvity or this cast throws. Both values are read once
        // and reused for every page request.
        searchText = ((QASearchResultAcitvity) getActivity()).searchText();
        lableID = (((QASearchResultAcitvity) getActivity()).lableID());
        mPresenter = new QASearchPresenter(this);
        mPresenter.searchDetail(searchText, "3", "", lableID, currentPageIndex, pageSize);

    }

    @Override
    public void setQAManual(ManualBeans manualBeans) {

    }

    @Override
    public void setQASearchDetail(QADataBean qaDataBean) {
        if (qaDataBean != null) {
            totalNum = qaDataBean.getCount();
            // With count 25 and 10 per page, page 1 gives 25 <= 10, which is false, so more pages
            // exist. Page 3 gives 25 <= 30, which is true, so load-more stops.
            if (totalNum <= (currentPageIndex * pageSize)) {
                hasMore = false;
                srl_gtasks.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);

            } else {
                hasMore = true;
                srl_gtasks.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FINISH, true);
            }
            if (currentPageIndex == 1) {
                dataBeanList.clear();
            }
            dataBeanList.addAll(qaDataBean.getData());

            // The adapter is made on the first result and afterwards only told to redraw, because
            // it already holds dataBeanList.
            if (qaSearchListAdapter == null) {
                qaSearchListAdapter = new QAListAdapter(getActivity(), dataBeanList);
                listView.setAdapter(qaSearchListAdapter);
            } else {
                qaSearchListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setManualByPage(QAManualListBeans qaManualListBeans) {

    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public void showLoading(String message) {
        // The message is ignored; the refresh spinner is the only sign of loading.
        srl_gtasks.setRefreshing(true);
    }

    @Override
    public void dismissLoading() {
        if (srl_gtasks.isRefreshing())
            srl_gtasks.setRefreshing(false);
    }

    @Override
    public void loadFail(String errmsg) {
        dismissLoading();
        // Besides stopping the spinner, this puts the load-more footer into its fail state.
        srl_gtasks.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FAIL, false);
    }

    @Override
    public void loadSuccess(Object data) {

    }
}
