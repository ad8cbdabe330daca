/*
 * Supplies a two-page FragmentPagerAdapter: page titles come from the fixed tab names and the page
 * count from their number, while each page's fragment is taken from the supplied list by position.
 */
package com.evsavia.mobileoffice.reimbursement.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyreimbursementPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private final String[] mIndicateTabNames = new String[] { "待处理", "已完成" };

    public MyreimbursementPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mIndicateTabNames[position];
    }

    @Override
    public int getCount() {
        // The count is fixed at two, so the fragment list must hold at least two entries.
        return mIndicateTabNames.length;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
