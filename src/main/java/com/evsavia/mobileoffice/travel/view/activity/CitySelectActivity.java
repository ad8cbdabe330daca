/*
 * City picker that shows a letter-indexed list with a hot-city header and a search box, and
 * returns the tapped city's name to the caller. initData attaches the CityAdapter and asks the
 * presenter for cities. The presenter answers through getCityDatas, which builds the hot header
 * and fills the list, or through getSearchDatas, which hides the header and shows the matches.
 * Clearing the search text after a search puts back the header and the saved full list;
 * isHasSeached records whether there is anything to restore. mRequestCode is read from the intent
 * in getBaseDatas and is reused as the result code.
 */
package com.evsavia.mobileoffice.travel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.adapter.CityAdapter;
import com.evsavia.mobileoffice.travel.beans.CityEntity;
import com.evsavia.mobileoffice.travel.presenter.SelectCityPresenter;
import com.evsavia.mobileoffice.travel.view.ISelectCityView;
import com.evsavia.mobileoffice.util.StringUtils;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasePhActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.SimpleHeaderAdapter;

/**
 * <p/>城市选择界面
 */
public class CitySelectActivity extends BasePhActivity implements ISelectCityView {

    private CityAdapter mAdapter;
    private IndexableLayout indexableLayout;
    private SearchView mSearchView;
    private int mRequestCode;
    /**
     * Full normal-city list, kept so that it can be shown again after a search is cleared.
     */
    private List<CityEntity> mDatas;
    private List<CityEntity> mDatasSearch;
    private SimpleHeaderAdapter mHotCityAdapter;
    private SelectCityPresenter mPresenter;
    /**
     * Set on each submit and cleared when the query becomes empty. Without it, every empty query
     * would re-add the header and reset the list.
     */
    private boolean isHasSeached;

    public static void actionStartForResult(Activity mActivity, int mRequestCode) {
        Intent intent = new Intent(mActivity, CitySelectActivity.class);
        // The request code is also sent as an extra because the picked city is returned with it as
        // the result code.
        intent.putExtra("mRequestCode", mRequestCode);
        mActivity.startActivityForResult(intent, mRequestCode);
    }

    @Override
    protected void getBaseDatas() {
        super.getBaseDatas();
        // Defaults to 0 when the activity is started without the extra.
        mRequestCode = getIntent().getIntExtra("mRequestCode", 0);
    }

    @Override
    public String getTitleText() {
        return "选择城市";
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_city_select;
    }

    @Override
    protected void initViews() {
        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        mSearchView = (SearchView) findViewById(R.id.searchview);

        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        // 是否显示字母栏
        indexableLayout.showAllLetter(true);
        // 是否可以滚动Tip显示字母
        indexableLayout.setStickyEnable(false);
        // 比较模式
        indexableLayout.setCompareMode(0);
        indexableLayout.setOverlayStyle_Center();
        initSearch();
    }

    /**
     * Uses mAdapter, which initData creates, so initData must have run before this method or the
     * listener call throws NullPointerException.
     */
    @Override
    protected void initClickListener() {
        //点击城市，返回城市名字
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CityEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CityEntity entity) {
                Intent intent = new Intent();
                intent.putExtra("cityName", entity.getCityname());
                // The result code is the caller's own request code, not RESULT_OK, so callers
                // match the result on that value.
                setResult(mRequestCode, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mAdapter = new CityAdapter(this);
        indexableLayout.setAdapter(mAdapter);

        mPresenter = new SelectCityPresenter(this);
        mPresenter.getCityDatas();
    }

    /**
     * 搜索相关
     */
    private void initSearch() {
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // A query whose first character is Chinese goes in the second argument, and
                // anything else goes in the first. For example, submitting "bj" calls
                // getSearchCityDatas("bj", "").
                if (StringUtils.judgeFirstCharIsChinese(s)) {
                    mPresenter.getSearchCityDatas("", s);
                } else {
                    mPresenter.getSearchCityDatas(s, "");
                }
                isHasSeached = true;
                // Returning false lets the SearchView also perform its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Restores the list only when the box is emptied after a search. The header
                // instance and mDatas are the ones saved by getCityDatas.
                if ("".equals(s) && isHasSeached) {
                    isHasSeached = false;
                    indexableLayout.addHeaderAdapter(mHotCityAdapter);
                    mAdapter.setDatas(mDatas);
                }
                return false;
            }
        });
    }

    @Override
    protected void dealProgressDissResult() {
        super.dealProgressDissResult();
        // Runs the base handling, then has the presenter dispose of its current request.
        mPresenter.disposeRequest();
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showLoading(String message) {
        showProcess(message, true);
    }

    @Override
    public void dismissLoading() {
        dismissProcess();
    }

    @Override
    public void loadFail(String errmsg) {
        ToastUtil.showToast(this, errmsg);
    }

    /**
     * Left empty, because the city lists arrive through the two ISelectCityView callbacks instead.
     */
    @Override
    public void loadSuccess(Object data) {

    }

    @Override
    public void getSearchDatas(List<CityEntity> listCitySearch) {
        // The header is removed even when there are no matches, but the list is replaced only when
        // there are some. An empty search therefore keeps the previous rows on screen, without the
        // hot-city header.
        indexableLayout.removeHeaderAdapter(mHotCityAdapter);
        mDatasSearch = listCitySearch;
        if (mDatasSearch != null && mDatasSearch.size() > 0) {
            mAdapter.setDatas(mDatasSearch);
        }
    }

    @Override
    public void getCityDatas(List<CityEntity> listCityHot, List<CityEntity> listCityNormal) {
        // The header uses index letter 热 and title 热门城市. It is kept in a field so that search can
        // remove this same instance and add it back.
        mHotCityAdapter = new SimpleHeaderAdapter<>(mAdapter, "热", "热门城市", listCityHot);
        indexableLayout.addHeaderAdapter(mHotCityAdapter);
        mDatas = listCityNormal;
        // A null or empty normal list leaves the adapter unchanged, although the hot header has
        // still been added.
        if (mDatas != null && mDatas.size() > 0) {
            mAdapter.setDatas(mDatas);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("差旅城市选择");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("差旅城市选择");
        MobclickAgent.onPause(this);
    }
}
