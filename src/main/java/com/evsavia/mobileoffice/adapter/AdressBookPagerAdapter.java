package com.evsavia.mobileoffice.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 通讯录的两页：收藏、全部，顺序与传入的 Fragment 列表一致
 */
public class AdressBookPagerAdapter extends FragmentPagerAdapter {

    private final String[] mIndicateTabNames = {"收藏", "全部"};

    private List<Fragment> mFragments;

    public AdressBookPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mIndicateTabNames[position];
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
