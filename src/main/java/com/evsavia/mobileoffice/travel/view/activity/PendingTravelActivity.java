/*
 * Shows the user's pending travel work as four tabs, each a PendingTravelFragment told its
 * category through the "mType" argument, 0 to 3. initData builds the fragments in tab order, hands
 * them to the pager adapter and links the TabLayout to the ViewPager. onResume and onPause report
 * the page to analytics.
 */
package com.evsavia.mobileoffice.travel.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.adapter.PendingTravelPagerAdapter;
import com.evsavia.mobileoffice.travel.view.fragment.PendingTravelFragment;
import com.evsavia.mobileoffice.view.activity.basic.BasePhActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：待处理出行申请界面
 * <p>
 */
public class PendingTravelActivity extends BasePhActivity {

    private ViewPager mVp;
    private TabLayout mTabLayout;

    /**
     * Page order here is tab order, and the page at position i carries mType i.
     */
    private List<Fragment> mFragmentLists;
    private PendingTravelPagerAdapter mAdapter;

    private PendingTravelFragment mFragmentOne;
    private PendingTravelFragment mFragmentTwo;
    private PendingTravelFragment mFragmentThree;
    private PendingTravelFragment mFragmentFour;

    public static void actionStart(Context mContext) {
        Intent intent = new Intent(mContext, PendingTravelActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public String getTitleText() {
        return "我的工作台";
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_pending_travel;
    }

    @Override
    protected void initViews() {
        mTabLayout = findViewById(R.id.tb_pending);
        mVp = findViewById(R.id.vp_pending);
    }

    @Override
    protected void initClickListener() {

    }

    @Override
    protected void initData() {
        mFragmentLists = new ArrayList<>();

        mFragmentOne = new PendingTravelFragment();
        Bundle bundle1 = new Bundle();
        // Passed as an argument so the fragment can still read it after being recreated.
        bundle1.putInt("mType", 0);
        mFragmentOne.setArguments(bundle1);
        mFragmentLists.add(mFragmentOne);

        mFragmentTwo = new PendingTravelFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("mType", 1);
        mFragmentTwo.setArguments(bundle2);
        mFragmentLists.add(mFragmentTwo);

        mFragmentThree = new PendingTravelFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("mType", 2);
        mFragmentThree.setArguments(bundle3);
        mFragmentLists.add(mFragmentThree);

        mFragmentFour = new PendingTravelFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("mType", 3);
        mFragmentFour.setArguments(bundle4);
        mFragmentLists.add(mFragmentFour);

        mAdapter = new PendingTravelPagerAdapter(getSupportFragmentManager(), mFragmentLists);
        mVp.setAdapter(mAdapter);

        // Called after setAdapter so the tabs are built from the adapter's pages and stay in step
        // with the pager.
        mTabLayout.setupWithViewPager(mVp);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here pairs with the page end in onPause under the same page name.
        MobclickAgent.onPageStart("差旅我的工作台");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("差旅我的工作台");
        MobclickAgent.onPause(this);
    }

}
