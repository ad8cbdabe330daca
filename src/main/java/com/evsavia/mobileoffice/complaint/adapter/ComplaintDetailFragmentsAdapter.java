/*
 * Supplies a ViewPager with four complaint-detail tabs. Each page takes its title from a fixed
 * array and its fragment from the list given to the constructor, both at the same index.
 */
package com.evsavia.mobileoffice.complaint.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 投诉详情子页面 adapter
 */

public class ComplaintDetailFragmentsAdapter extends FragmentPagerAdapter {

    /**
     * The same position indexes both this array and mFragments, so the order here must match the
     * fragment list.
     */
    private final String[] mIndicateTabNames = {"投诉信息", "保单信息", "处理意见", "影像件"};
    private List<Fragment> mFragments;

    public ComplaintDetailFragmentsAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mIndicateTabNames[position];
    }

    @Override
    public int getCount() {
        // The page count comes from the titles, so the fragment list needs at least four entries.
        return mIndicateTabNames.length;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
