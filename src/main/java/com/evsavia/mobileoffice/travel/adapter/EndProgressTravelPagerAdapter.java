package com.evsavia.mobileoffice.travel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 行程变更：全部、我的申请、我的出行三页
 */
public class EndProgressTravelPagerAdapter extends TravelsPagerAdapter {

    public EndProgressTravelPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
