package com.evsavia.mobileoffice.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The page count comes from the tab titles, not the fragment list. The list must hold one fragment
 * per title, in tab order.
 */
public class LeaveWaitCheckPagerAdapter extends FragmentPagerAdapter {

    private final String[] mIndicateTabNames = {"待审批","已审批","请假审批","销假审批"};

    private List<Fragment> mFragments;

    public LeaveWaitCheckPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
