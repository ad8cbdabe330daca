package com.evsavia.mobileoffice.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 资讯中心的页面：图片新闻、新闻简讯、新闻快讯，标题与fragments的顺序一一对应
 */
public class NewsCenterPagerAdapter extends FragmentPagerAdapter {

    private final String[] mIndicateTabNames = {"图片新闻", "新闻简讯", "新闻快讯"};

    private List<Fragment> mFragments;

    public NewsCenterPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mIndicateTabNames[position];
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
