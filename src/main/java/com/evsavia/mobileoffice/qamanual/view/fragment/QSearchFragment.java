/*
 * Shows search results page by page for the search text and label id taken from the host activity,
 * ten items per request, through a QASearchPresenter. Pull-to-refresh goes back to page one, and
 * pull-to-load-more asks for the next page only while the last reply said more items exist. The
 * presenter replies through the IQAManualView callbacks: setQASearchDetail works out whether more
 * pages remain, merges the page into one list held by the adapter and refreshes the view, while
 * the loading and failure callbacks drive the refresh layout.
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

//搜索结果页面
public class QSearchFragment extends BaseFragment implements IQAManualView {

    /**
     * The adapter is built on this list object itself, so rows are changed by clearing or adding
     * to it and then notifying the adapter, never by swapping in a new list.
     */
    private List<QABean> dataBeanList = new ArrayList<>();
    private ListView listView;
    private QASearchPresenter mPresenter;
    private QAListAdapter qaSearchListAdapter;
    /**
     * Page numbers start at 1; load-more raises this before it sends the request, so the reply
     * handler reads the page that was just asked for.
     */
    private int currentPageIndex = 1;//当前页面
    private static final int pageSize = 10;
    private PhSwipeRefreshLayout srl_gtasks;
    private String searchText;
    private String lableID;
    private boolean hasMore;
    private int totalNum;


    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_qa_asearch, null, false);
        listView = (ListView) view.findViewById(R.id.lv_manual);
        srl_gtasks = (PhSwipeRefreshLayout) view.findViewById(R.id.srl_gtasks);
        srl_gtasks.setOnPullToLoadMoreInfoListener(new PhSwipeRefreshLayout.OnPullToLoadMoreListener() {
            @Override
            public void startLoadMoreInfo() {
                // hasMore is only set by setQASearchDetail, so until the first reply arrives it is
                // false and load-more just shows the toast.
                if (hasMore) {
                    currentPageIndex++;
                    mPresenter.searchDetail(searchText, "2", "", lableID, currentPageIndex, pageSize);
                } else {
                    ToastUtil.showToast(getActivity(), "没有更多数据！");
                }
            }

            @Override
            public void startRefreshInfo() {
                // The list is not cleared here; it is emptied when the page-one reply arrives, so
                // the old rows stay visible until then.
                currentPageIndex = 1;
                mPresenter.searchDetail(searchText, "2", "", lableID, currentPageIndex, pageSize);
            }
        });


        return view;
    }

    @Override
    public void initData() {

        // The host activity must be a QASearchResultAcitvity, or this cast throws
        // ClassCastException.
        searchText = ((QASearchResultAcitvity) getActivity()).searchText();
        lableID = ((QASearchResultAcitvity) getActivity()).lableID();
        //请求处理器
        mPresenter = new QASearchPresenter(this);

        //获取数据
        mPresenter.searchDetail(searchText, "2", "", lableID, currentPageIndex, pageSize);
    }

    @Override
    public void setQASearchDetail(QADataBean qaDataBean) {
        if (qaDataBean!=null){
            totalNum= qaDataBean.getCount();
            // For example, with 25 results, page 2 gives 25 <= 20, which is false, so more remain;
            // page 3 gives 25 <= 30, so the footer switches to no more data.
            if (totalNum<=currentPageIndex*pageSize){//已经把数据加载完毕
                hasMore=false;
                srl_gtasks.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
            }else{
                hasMore=true;
                srl_gtasks.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FINISH, true);
            }
            if(currentPageIndex==1){//如果是请求的第一页，就把数据表清空
                dataBeanList.clear();
            }
            dataBeanList.addAll(qaDataBean.getData());
            // The adapter is created on the first reply with data; later replies only notify it,
            // because it already holds dataBeanList.
            if (qaSearchListAdapter == null) {
                qaSearchListAdapter = new QAListAdapter(getActivity(), dataBeanList);
                listView.setAdapter(qaSearchListAdapter);
            } else {
                qaSearchListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setQAManual(ManualBeans manualBeans) {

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
     // The message text is ignored; loading is shown only as the refresh spinner.
     srl_gtasks.setRefreshing(true);
    }

    @Override
    public void dismissLoading() {
        if (srl_gtasks.isRefreshing()) {
            srl_gtasks.setRefreshing(false);
        }
    }

    @Override
    public void loadSuccess(Object data) {

    }

    @Override
    public void loadFail(String errmsg) {
        dismissLoading();
        // Besides hiding the spinner, this puts the load-more footer into its failed state.
        srl_gtasks.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FAIL, false);
    }
}
