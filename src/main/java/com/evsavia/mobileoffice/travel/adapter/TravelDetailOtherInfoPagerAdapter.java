/*
 * Supplies a ViewPager with fragments and tab titles from two parallel sources, the fragment list
 * and the names array, matched by index. The page count comes from the names array, so the
 * fragment list needs at least as many entries or getItem fails for the extra pages.
 */
package com.evsavia.mobileoffice.travel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TravelDetailOtherInfoPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private String[] mIndicateTabNames;

    public TravelDetailOtherInfoPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] names) {
        super(fm);
        this.mFragments = fragments;
        this.mIndicateTabNames = names;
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
