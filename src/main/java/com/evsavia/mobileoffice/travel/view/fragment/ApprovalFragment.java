/*
 * Builds a three-tab section of a travel-request detail screen in approval: approval opinions,
 * circulation records and notification records, at fixed pager positions 0, 1 and 2. Each tab is a
 * child fragment filled from the detail bean or the record id through its arguments, with this
 * fragment registered as its HeightChangeListener. resetViewPagerHight applies a reported height
 * to the pager. Selecting a page asks that child to reset its height, so the nested pager can fit
 * the visible content.
 */
package com.evsavia.mobileoffice.travel.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.adapter.TravelDetailOtherInfoPagerAdapter;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.travel.listener.HeightChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批-出差申请详情
 */
public class ApprovalFragment extends Fragment implements HeightChangeListener {

    private TabLayout mIndicatorTab;
    private ViewPager vp_travel_detail_other_info;
    private TravelDetailOtherInfoAdviceFragment adviceFragment;
    private TravelDetailOtherInfoExchangeFragment exchangeFragment;
    private TravelDetailOtherInfoNotifysFragment notifysFragment;

    private TravelDetailOtherInfoPagerAdapter otherInfoPagerAdapter;


    /**
     * Kept in tab order so that onPageSelected can cast each position to its fragment type.
     */
    private List<Fragment> fragments;//底部fragment

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        /************* 以下为底部可滑动的内容 **************/
        View v = inflater.inflate(R.layout.fragment_approval, container, false);
        mIndicatorTab = (TabLayout) v.findViewById(R.id.tab_indicator);
        vp_travel_detail_other_info = (ViewPager) v.findViewById(R.id.vp_travel_detail_other_info);
        return v;
    }

    /**
     * A null detailInfo leaves the tabs unbuilt. Call this only while the fragment is attached and
     * after onCreateView, because the child fragment manager and the pager are used directly.
     */
    public void initOtherInfo(TravelDetailInfoBean detailInfo, String mStrUnid, int bgType){
        if(detailInfo == null){
            return;
        }
        fragments = new ArrayList<Fragment>();
        adviceFragment = new TravelDetailOtherInfoAdviceFragment();
        adviceFragment.setListener(this);
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("advices", detailInfo.getShenPiResult());
        adviceFragment.setArguments(bundle2);

        exchangeFragment = new TravelDetailOtherInfoExchangeFragment();
        exchangeFragment.setListener(this);
        Bundle bundle3 = new Bundle();
        bundle3.putSerializable("exchangeData", detailInfo.getLiuZhuanResult());
        exchangeFragment.setArguments(bundle3);

        notifysFragment = new TravelDetailOtherInfoNotifysFragment(1);
        notifysFragment.setListener(this);
        Bundle notifys = new Bundle();
        notifys.putSerializable("strUnid", mStrUnid);
        // bgType is passed to the notifications tab unchanged under the notifyType key.
        notifys.putInt("notifyType",bgType);
        notifysFragment.setArguments(notifys);

        fragments.add(adviceFragment);
        fragments.add(exchangeFragment);
        // This order must match the three tab titles below, because the adapter pairs fragments
        // and titles by index.
        fragments.add(notifysFragment);
        String[] mIndicateTabNames = new String[]{"审批意见", "流转信息", "知会记录"};
        otherInfoPagerAdapter = new TravelDetailOtherInfoPagerAdapter(getChildFragmentManager(), fragments, mIndicateTabNames);
        // Three pages with a limit of 3 keeps every child loaded, so none loses its view when the
        // user swipes away.
        vp_travel_detail_other_info.setOffscreenPageLimit(3);
        vp_travel_detail_other_info.setAdapter(otherInfoPagerAdapter);
        mIndicatorTab.setupWithViewPager(vp_travel_detail_other_info);
        //解决嵌套ViewPager的viewPager高度无法自适应问题
        vp_travel_detail_other_info.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The positions are fixed here: 0 is advice, 1 is circulation and 2 is
                // notifications. A cast fails if the order of the fragments list changes.
                switch (position) {
                    case 0:
                        setAdviceHeight(0);
                        break;
                    case 1:
                        ((TravelDetailOtherInfoExchangeFragment) fragments.get(position)).resetViewPageHeight();
                        break;
                    case 2:
                        ((TravelDetailOtherInfoNotifysFragment) fragments.get(position)).resetViewPageHeight();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Takes the index to match the call in onPageSelected; here the advice tab is always at 0.
     */
    private void setAdviceHeight(int position) {
        ((TravelDetailOtherInfoAdviceFragment)fragments.get(position)).resetViewPageHeight();
    }

    @Override
    public void resetViewPagerHight(int bootom) {
        // Returns without a change when the pager does not exist yet, before onCreateView has run.
        if (vp_travel_detail_other_info != null) {
            ViewGroup.LayoutParams layoutParams = vp_travel_detail_other_info.getLayoutParams();
            // The reported value becomes the pager's layout height in pixels, so the pager is
            // sized to the page that just reported.
            layoutParams.height = bootom;
            vp_travel_detail_other_info.setLayoutParams(layoutParams);
        }
    }

}
