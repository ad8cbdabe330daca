package com.evsavia.mobileoffice.travel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.evsavia.mobileoffice.adapter.GtasksPagerAdapter;

import java.util.List;

/**
 * 差旅标准：国内、国外两页
 */
public class TravelStandardPagerAdapter extends GtasksPagerAdapter {

    public TravelStandardPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, new String[]{"国内标准", "国外标准"});
    }
}
