/*
 * Supplies a view pager with two fragment pages, titled pending and approved. The page count comes
 * from the fixed title array, so the fragment list must hold at least two fragments, in title
 * order.
 */
package com.evsavia.mobileoffice.sap.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SapWaitCheckPagerAdapter extends FragmentPagerAdapter {
    private final String[] mIndicateTabNames = {"待审批", "已审批"};
    private List<Fragment> mFragments;

    public SapWaitCheckPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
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
