/*
 * Shows news flashes in a pull-to-refresh list that pages through a presenter. Pulling down
 * reloads page 1, and pulling up asks for the page after the last one that brought rows. The
 * presenter answers through setNewsFlashData and closeRefreshing. sPagerCount records the last
 * page that arrived and mLoadingPage the page requested, and each reply is applied as page
 * mLoadingPage. A tap opens the item's link, built on a fixed site prefix, in the app's web view.
 */
package com.evsavia.mobileoffice.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.NewsFlashListAdapter;
import com.evsavia.mobileoffice.modle.NewsFlashBean;
import com.evsavia.mobileoffice.presenter.NewsFlashPresenter;
import com.evsavia.mobileoffice.view.activity.CommonWebViewActivity;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;
import com.evsavia.mobileoffice.view.i.INewsFlashView;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewsFlashFragment extends BaseFragment implements INewsFlashView{
    /**
     * Static, so every instance of this fragment shares one count; initData and a refresh reset it
     * to 1.
     */
    private static int sPagerCount = 1;
    /**
     * The page the pending request is for; it is set before each call to the presenter.
     */
    private int mLoadingPage = 1;
    private PhSwipeRefreshLayout mNewsFlashRefresh;
    private ListView mNewsFlashLv;
    private List<NewsFlashBean> mDatas;//存放数据源
    private NewsFlashListAdapter mFlashAdapter;
    private NewsFlashPresenter mNewsFlashPresenter;

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_news_flash,
                null, false);
        mNewsFlashRefresh = (PhSwipeRefreshLayout) view.findViewById(R.id.srl_news_flash);
        mNewsFlashRefresh.setColorSchemeResources(R.color.blue_press_00A1DB);
        mNewsFlashRefresh.setOnPullToLoadMoreInfoListener(new PhSwipeRefreshLayout.OnPullToLoadMoreListener() {
            @Override
            public void startLoadMoreInfo() {
                // Asks for the page after the last loaded one, e.g. page 3 when sPagerCount is 2.
                // sPagerCount moves only when setNewsFlashData gets rows, so a failed or empty
                // page is asked for again on the next pull.
                mLoadingPage = sPagerCount + 1;
                mNewsFlashPresenter.getNewsFlashData(mLoadingPage);
            }

            @Override
            public void startRefreshInfo() {
                mNewsFlashRefresh.setRefreshing(true);
                // Resetting both counters makes the reply count as page 1, which clears the old
                // rows.
                sPagerCount = 1;
                mLoadingPage = 1;
                mNewsFlashPresenter.getNewsFlashData(sPagerCount);
            }
        });
        mNewsFlashLv = (ListView) view.findViewById(R.id.lv_news_flash);

        mDatas = new ArrayList<>();//数据源
        mFlashAdapter = new NewsFlashListAdapter(getActivity(), mDatas);
        mNewsFlashLv.setAdapter(mFlashAdapter);
        mNewsFlashLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row opens its details; the load-more footer after the last row does not.
                if (position < mDatas.size()) {
                    NewsFlashBean bean = (NewsFlashBean) parent.getItemAtPosition(position);
                    // The address is the item's skip href appended to a fixed site prefix.
                    CommonWebViewActivity.actionStart(getActivity(), "https://office.example/mo/" + bean.getSkipHref(), true, "资讯详情");
                }
            }
        });

        return view;
    }

    @Override
    public void initData() {
        mNewsFlashPresenter = new NewsFlashPresenter(this);
        sPagerCount = 1;
        mLoadingPage = 1;
        mNewsFlashPresenter.getNewsFlashData(1);
        mNewsFlashRefresh.setRefreshing(true);
    }

    @Override
    public void setNewsFlashData(List<NewsFlashBean> datas) {
        if(datas != null && datas.size() > 0 ){
            // Only a non-empty page 1 clears the list, so an empty refresh leaves the old rows on
            // screen.
            if(mLoadingPage == 1){
                mDatas.clear();
            }
            sPagerCount = mLoadingPage;
            mDatas.addAll(datas);
            mFlashAdapter.notifyDataSetChanged();
            // The flag is true when rows arrived and false for an empty page.
            mNewsFlashRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.REFRESH_FINISH,true);
        }else {
            mNewsFlashRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.REFRESH_FINISH, false);
        }
    }

    @Override
    public void closeRefreshing() {
        if (mNewsFlashRefresh.isRefreshing()) {
            mNewsFlashRefresh.setRefreshing(false);
        }
        // The spinner is stopped and LOAD_MORE_FAIL is sent whatever state the layout is in.
        mNewsFlashRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FAIL, true);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the one in onPageEnd so the analytics calls pair up.
        MobclickAgent.onPageStart("新闻快讯");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("新闻快讯");
        MobclickAgent.onPause(getActivity());

    }
}
