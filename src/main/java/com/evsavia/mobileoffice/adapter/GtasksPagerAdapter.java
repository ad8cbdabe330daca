/*
 * Supplies a fixed list of fragments to a ViewPager, with tab titles taken from three default
 * labels or from a caller-given array.
 */
package com.evsavia.mobileoffice.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class GtasksPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private String[] mIndicateTabNames = {"待处理", "待审批", "已完成"};

    public GtasksPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    public GtasksPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.mFragments = fragments;
        this.mIndicateTabNames = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mIndicateTabNames[position];
    }

    @Override
    public int getCount() {
        // The page count follows the titles, so the fragment list needs at least as many entries
        // as there are titles.
        return mIndicateTabNames.length;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
