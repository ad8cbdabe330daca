/*
 * Supplies the three tabs of the work sheet detail screen, pairing each fixed tab title with the
 * fragment at the same index.
 */
package com.evsavia.mobileoffice.itsm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class WorkSheetDetailPagerAdapter extends FragmentPagerAdapter {

    // 顶部栏指示名称
    private final String[] mIndicateTabNames = {"基本信息", "处理过程", "附件数"};

    // 子fragment对象集合
    private List<Fragment> mFragments;

    public WorkSheetDetailPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.mFragments = list;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mIndicateTabNames[position];
    }

    @Override
    public int getCount() {
        // The page count comes from the title array, which is always 3. The fragment list must
        // therefore hold at least three entries, or getItem fails for the missing index.
        return mIndicateTabNames.length;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

}
