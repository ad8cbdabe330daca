/*
 * Screen that lists trip-change records in three tabs, each one an EndProgressTravelFragment built
 * with index 0, 1 or 2. initData puts the fragments in a list, wraps them in
 * EndProgressTravelPagerAdapter on the support fragment manager, and links the TabLayout to the
 * ViewPager so that tab and page selection follow each other. The tabs are built from the pager
 * adapter's pages, so their titles come from that adapter.
 */
package com.evsavia.mobileoffice.travel.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.adapter.EndProgressTravelPagerAdapter;
import com.evsavia.mobileoffice.travel.view.fragment.EndProgressTravelFragment;
import com.evsavia.mobileoffice.view.activity.basic.BasePhActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>差旅行程变更
 */
public class EndProgressActivity extends BasePhActivity {

    private TabLayout mTabLayout;
    private ViewPager mVp;
    private EndProgressTravelFragment mFragmentOne;
    private EndProgressTravelFragment mFragmentTwo;
    private EndProgressTravelFragment mFragmentThree;
    private EndProgressTravelPagerAdapter mAdapter;
    /**
     * The order of this list sets the order of both the pages and the tabs.
     */
    private List<Fragment> mFragmentLists;

    /**
     * 外部调起
     *
     * @param mContext 上下文
     */
    public static void actionStart(Context mContext) {
        Intent intent = new Intent(mContext, EndProgressActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public String getTitleText() {
        return "行程变更";
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_travels_end_progress;
    }

    @Override
    protected void initViews() {
        mTabLayout = (TabLayout) findViewById(R.id.tb_end_progress);
        mVp = (ViewPager) findViewById(R.id.vp_end_progress);
    }

    /**
     * No listeners are needed, because tab switching is wired by setupWithViewPager in initData.
     */
    @Override
    protected void initClickListener() {

    }

    @Override
    protected void initData() {
        mFragmentLists = new ArrayList<>();

        // The constructor argument tells the three pages apart; each fragment gets its own value,
        // 0 to 2.
        mFragmentOne = new EndProgressTravelFragment(0);
        mFragmentLists.add(mFragmentOne);

        mFragmentTwo = new EndProgressTravelFragment(1);
        mFragmentLists.add(mFragmentTwo);

        mFragmentThree = new EndProgressTravelFragment(2);
        mFragmentLists.add(mFragmentThree);

        mAdapter = new EndProgressTravelPagerAdapter(getSupportFragmentManager(), mFragmentLists);
        mVp.setAdapter(mAdapter);

        // Called after setAdapter so that the tabs are created from the adapter's pages. With no
        // adapter set, no tabs would be added.
        mTabLayout.setupWithViewPager(mVp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd and onPause below, so analytics records the time spent on this
        // list.
        MobclickAgent.onPageStart("差旅行程变更列表");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("差旅行程变更列表");
        MobclickAgent.onPause(this);
    }
}
