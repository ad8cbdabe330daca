/*
 * Pager adapter for a two-tab screen whose titles and page count come from a fixed array of two
 * names, while each page's fragment is looked up by position in the list handed to the
 * constructor.
 */
package com.evsavia.mobileoffice.regulatory.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class RegulatoryApprovalSubmitPagerAdapter extends FragmentPagerAdapter {


    private final String[] mIndicateTabNames = new String[]{"待审批", "已审批"};
    private List<Fragment> mFragments;

    public RegulatoryApprovalSubmitPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mIndicateTabNames[position];
    }

    @Override
    public int getCount() {
        // The count comes from the title array, not from the fragment list, so that list must hold
        // at least two fragments in tab order.
        return mIndicateTabNames.length;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

}
