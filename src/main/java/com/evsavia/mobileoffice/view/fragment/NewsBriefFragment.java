/*
 * Shows news briefs in a pull-to-refresh list whose pull-up gesture loads the next page through a
 * presenter, which answers with setNewsBriefData or closeRefreshing. Paging uses two counters:
 * sPagerCount is the last page that brought rows, and mLoadingPage is the page just asked for.
 * Each reply is applied as page mLoadingPage. Tapping a row opens its brief URL in a web view.
 */
package com.evsavia.mobileoffice.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.NewsBriefListAdapter;
import com.evsavia.mobileoffice.modle.NewsBriefBean;
import com.evsavia.mobileoffice.presenter.NewsBriefPresenter;
import com.evsavia.mobileoffice.view.activity.SinglePointWebViewActivity;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;
import com.evsavia.mobileoffice.view.i.INewsBriefView;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewsBriefFragment extends BaseFragment implements INewsBriefView{
    /**
     * Static, so every instance of this fragment shares one count; initData and a refresh put it
     * back to 1.
     */
    private static int sPagerCount = 1;
    /**
     * The page of the request in flight; setNewsBriefData uses it to decide whether to clear the
     * list and what sPagerCount becomes.
     */
    private int mLoadingPage = 1;
    private PhSwipeRefreshLayout mNewsBrieRefresh;
    private ListView mNewsBriefLv;
    private List<NewsBriefBean> mDatas;//存放数据源
    private NewsBriefListAdapter mNewsBrieAdapter;
    private NewsBriefPresenter mNewsBriefPresenter;

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_news_brief,
                null, false);
        mNewsBrieRefresh = (PhSwipeRefreshLayout) view.findViewById(R.id.srl_news_brief);
        mNewsBrieRefresh.setColorSchemeResources(R.color.blue_press_00A1DB);
        mNewsBrieRefresh.setOnPullToLoadMoreInfoListener(new PhSwipeRefreshLayout.OnPullToLoadMoreListener() {
            @Override
            public void startLoadMoreInfo() {
                // The count moves on only when the page arrives, so a failed or empty page is asked
                // for again.
                mLoadingPage = sPagerCount + 1;
                // For example, with pages 1 to 3 loaded, sPagerCount is 3, so this asks for page
                // 4.
                mNewsBriefPresenter.getNewsBriefData(mLoadingPage);
            }

            @Override
            public void startRefreshInfo() {
                mNewsBrieRefresh.setRefreshing(true);
                // Both counters return to 1 so the reply replaces the old rows instead of being
                // appended to them.
                sPagerCount = 1;
                mLoadingPage = 1;
                mNewsBriefPresenter.getNewsBriefData(sPagerCount);
            }
        });

        mNewsBriefLv = (ListView) view.findViewById(R.id.lv_news_brief);
        mDatas = new ArrayList<>();
        mNewsBrieAdapter = new NewsBriefListAdapter(getActivity(), mDatas);
        mNewsBriefLv.setAdapter(mNewsBrieAdapter);
        mNewsBriefLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row opens its details; the load-more footer after the last row does not.
                if (position < mDatas.size()) {
                    NewsBriefBean bean = (NewsBriefBean) parent.getItemAtPosition(position);
                    SinglePointWebViewActivity.actionStart(getActivity(), bean.getBriefInfoUrl(),
                            "资讯详情");
                }
            }
        });

        return view;
    }

    @Override
    public void initData() {
        mNewsBriefPresenter = new NewsBriefPresenter(this);
        sPagerCount = 1;
        mLoadingPage = 1;
        mNewsBriefPresenter.getNewsBriefData(1);
        // This first load starts without a swipe, so the spinner is turned on here.
        mNewsBrieRefresh.setRefreshing(true);
    }

    @Override
    public void setNewsBriefData(List<NewsBriefBean> datas) {
        if(datas != null && datas.size() > 0 ){
            // The list is cleared only when rows arrive, so an empty reply to a refresh leaves the
            // old rows in place.
            if(mLoadingPage == 1){
                mDatas.clear();
            }
            sPagerCount = mLoadingPage;
            mDatas.addAll(datas);
            mNewsBrieAdapter.notifyDataSetChanged();
            // The flag is true when this page brought rows and false when it brought none.
            mNewsBrieRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.REFRESH_FINISH,true);
        }else {
            mNewsBrieRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.REFRESH_FINISH, false);
        }
    }

    @Override
    public void closeRefreshing() {
        if (mNewsBrieRefresh.isRefreshing()) {
            mNewsBrieRefresh.setRefreshing(false);
        }
        // LOAD_MORE_FAIL is reported with true whatever request is being closed.
        mNewsBrieRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FAIL, true);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the one in onPageEnd so the analytics calls pair up.
        MobclickAgent.onPageStart("新闻简讯");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("新闻简讯");
        MobclickAgent.onPause(getActivity());

    }
}
