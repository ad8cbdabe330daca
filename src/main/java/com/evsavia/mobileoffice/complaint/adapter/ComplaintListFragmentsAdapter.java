/*
 * Supplies a ViewPager with two complaint-list tabs. Each page takes its title from a fixed array
 * and its fragment from the constructor's list, both at the same position.
 */
package com.evsavia.mobileoffice.complaint.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 投诉列表子页面 adapter
 */

public class ComplaintListFragmentsAdapter extends FragmentPagerAdapter {

    /**
     * The same index reads this array and mFragments, and getCount uses the array length, so the
     * fragment list needs at least two entries in matching order.
     */
    private final String[] mIndicateTabNames = {"待处理", "已处理"};
    private List<Fragment> mFragments;

    public ComplaintListFragmentsAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mIndicateTabNames[position];
    }

    @Override
    public int getCount() {
        return mIndicateTabNames.length;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
