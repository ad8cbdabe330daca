package com.evsavia.mobileoffice.travel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.evsavia.mobileoffice.adapter.GtasksPagerAdapter;

import java.util.List;

/**
 * 差旅我的工作台：待办、待阅、已办、已阅四页
 */
public class PendingTravelPagerAdapter extends GtasksPagerAdapter {

    public PendingTravelPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, new String[]{"待办", "待阅", "已办", "已阅"});
    }
}
