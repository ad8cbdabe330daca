/*
 * Shows photo news in a list through a presenter that calls back with setNewsPhotoData and
 * closeRefreshing. The next page loads when scrolling stops at the last row, and pull-to-refresh
 * reloads page 1. The list, adapter and presenter are made in onCreate, where the first request
 * also starts, so they survive a recreated view. mLoading blocks a second request while one is in
 * flight. sPagerCount is stepped back when a page fails or comes back empty, so that page is asked
 * for again.
 */
package com.evsavia.mobileoffice.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.NewsPhotoListAdapter;
import com.evsavia.mobileoffice.modle.NewsPhotoBean;
import com.evsavia.mobileoffice.presenter.NewsPhotoPresenter;
import com.evsavia.mobileoffice.view.activity.NewsPhotoDetailsActivity;
import com.evsavia.mobileoffice.view.i.INewsPhotoView;

import java.util.ArrayList;
import java.util.List;

public class NewsPhotoFragment extends Fragment implements INewsPhotoView {

    /**
     * Static, so one page count is shared by every instance of this fragment; onCreate and a
     * refresh reset it to 1.
     */
    private static int sPagerCount = 1;
    /**
     * 刷新控件
     */
    private SwipeRefreshLayout mNewsPhotoRefresh;

    private List<NewsPhotoBean> mObjList;
    private NewsPhotoListAdapter mListViewAdapter;
    private ListView mNewsPhotoLv;
    private NewsPhotoPresenter mNewsPhotoPresenter;
    /**
     * True from the moment a request is sent until closeRefreshing clears it; while true, the
     * scroll listener sends nothing.
     */
    private boolean mLoading;

    public NewsPhotoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mObjList = new ArrayList<>();
        mListViewAdapter = new NewsPhotoListAdapter(getActivity(), mObjList);
        mNewsPhotoPresenter = new NewsPhotoPresenter(this);
        sPagerCount = 1;
        // Set before the first request so a scroll cannot send a second one before the reply.
        mLoading = true;
        mNewsPhotoPresenter.getNewsPhotoData(sPagerCount);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_news_photo, container, false);
        // 初始化
        mNewsPhotoRefresh = (SwipeRefreshLayout) view.findViewById(R.id.srl_news_photo);
        mNewsPhotoRefresh.setColorSchemeResources(R.color.blue_press_00A1DB);
        // 设置监听器
        mNewsPhotoRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes setNewsPhotoData clear the list before adding the new rows.
                sPagerCount = 1;
                mLoading = true;
                mNewsPhotoPresenter.getNewsPhotoData(sPagerCount);
            }
        });
        /**
         * lv_layout部分--开始
         */

        // 初始化
        mNewsPhotoLv = (ListView) view.findViewById(R.id.lv_news_photo);
        // 关联adapter绑数据显示
        mNewsPhotoLv.setAdapter(mListViewAdapter);
        // 为ListView添加item点击事件
        mNewsPhotoLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewsPhotoBean bean = (NewsPhotoBean) parent.getItemAtPosition(position);
                // The detail screen receives the item's column id as a string.
                NewsPhotoDetailsActivity.actionStart(getActivity(), bean.getColId() + "");
            }
        });
        // 为ListView添加滚动监听
        mNewsPhotoLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a stop is checked, not every scroll step. The count check keeps an empty
                // list from matching, since its last visible position, -1, would equal count - 1.
                if (scrollState == SCROLL_STATE_IDLE) {
                    // 判断是否是listView的最后一个可见item
                    if (!mLoading && view.getCount() > 0
                            && view.getLastVisiblePosition() == view.getCount() - 1) {

                        // 分页
                        sPagerCount++;
                        // The count is raised before the request because setNewsPhotoData reads
                        // sPagerCount to treat the reply as that page.
                        mLoading = true;
                        mNewsPhotoPresenter.getNewsPhotoData(sPagerCount);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        });
        /**
         * lv_layout部分--结束
         */
        return view;
    }

    @Override
    public void setNewsPhotoData(List<NewsPhotoBean> datas) {
        // Only page 1 clears, so a refresh replaces the rows and later pages append.
        if (sPagerCount == 1) {
            mObjList.clear();
        }
        mObjList.addAll(datas);
        mListViewAdapter.notifyDataSetChanged();
        // An empty page, like a failed one, is stepped back over in closeRefreshing.
        mLoading = datas.isEmpty();
    }

    @Override
    public void closeRefreshing() {
        // Still loading here means the page brought nothing: the next scroll asks for it again.
        if (mLoading && sPagerCount > 1) {
            // For example, page 4 came back empty, so mLoading is still true: the count drops to 3
            // and the next stop at the bottom asks for page 4 again. Page 1 is never stepped
            // below.
            sPagerCount--;
        }
        mLoading = false;
        if (mNewsPhotoRefresh.isRefreshing()) {
            mNewsPhotoRefresh.setRefreshing(false);
        }
    }
}
