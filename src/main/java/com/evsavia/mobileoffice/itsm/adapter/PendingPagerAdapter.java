package com.evsavia.mobileoffice.itsm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 我的待办的两页：待办事件、待办服务
 */
public class PendingPagerAdapter extends FragmentPagerAdapter {

    // 顶部栏指示名称
    private final String[] mIndicateTabNames = {"事件工单", "服务工单"};

    private List<Fragment> mFragments;

    public PendingPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.mFragments = list;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mIndicateTabNames[position];
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
