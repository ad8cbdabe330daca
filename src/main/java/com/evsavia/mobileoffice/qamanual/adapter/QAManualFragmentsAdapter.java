/*
 * Supplies the pages of a single-tab pager for the Q&A manual by pairing each tab title with the
 * fragment at the same index in the given list.
 */
package com.evsavia.mobileoffice.qamanual.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Describe:问答手册列表Adapter
 */

public class QAManualFragmentsAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    /**
     * The page count comes from this array, not from mFragments. The list therefore needs at least
     * one fragment, and any extra fragments are never shown.
     */
    private final String[] mIndicateTabNames = {"问答手册"};

    public QAManualFragmentsAdapter(FragmentManager fm, List<Fragment> fragments) {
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
