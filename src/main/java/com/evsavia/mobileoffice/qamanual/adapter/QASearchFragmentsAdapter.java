/*
 * Supplies a two-tab pager for the Q&A search screen, with question and answer tabs backed by the
 * given fragments.
 */
package com.evsavia.mobileoffice.qamanual.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Describe:问答手册搜索界面列表Adapter
 */

public class QASearchFragmentsAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    /**
     * Both the page count and the titles come from this array, so the fragment list must hold at
     * least two entries, ordered to match these titles.
     */
    private final String[] mIndicateTabNames = {"问题", "答案"};

    public QASearchFragmentsAdapter(FragmentManager fm, List<Fragment> fragments) {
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
