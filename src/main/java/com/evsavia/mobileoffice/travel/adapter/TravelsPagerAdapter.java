/*
 * Feeds a ViewPager with fragments from a caller-supplied list and three fixed tab titles. The
 * page count comes from the titles array, not the list, so the list needs at least three
 * fragments, and any beyond index 2 are never shown.
 */
package com.evsavia.mobileoffice.travel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TravelsPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    /**
     * Title i labels fragment i, so this order must match mFragments.
     */
    private final String[] mIndicateTabNames = new String[]{"全部","我的申请","我的出行"};

    public TravelsPagerAdapter(FragmentManager fm,List<Fragment> mFragments) {
        super(fm);
        this.mFragments = mFragments;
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
