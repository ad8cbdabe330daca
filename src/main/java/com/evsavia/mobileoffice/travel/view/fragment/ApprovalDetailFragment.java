/*
 * Builds the tabbed lower part of a travel-request detail screen used in approval: attachments
 * (only when isHasExtra is true), approval opinions, circulation records and notification records.
 * Each tab is a child fragment that gets its data from the detail bean through its arguments. Each
 * child also gets this fragment as its HeightChangeListener, and resetViewPagerHight copies the
 * height it is given into the pager's layout params. On each page change the selected child is
 * asked to reset its height. initOtherInfo uses the tab layout and pager, so it must run after
 * onCreateView.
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
 * 审批-出差申请详情-底部滚动区域
 */
public class ApprovalDetailFragment extends Fragment implements HeightChangeListener {

    private TabLayout mIndicatorTab;
    private ViewPager vp_travel_detail_other_info;
    private TravelDetailOtherInfoAttachmentFragment attachmentFragment;
    private TravelDetailOtherInfoAdviceFragment adviceFragment;
    private TravelDetailOtherInfoExchangeFragment exchangeFragment;
    private TravelDetailOtherInfoNotifysFragment notifysFragment;

    private TravelDetailOtherInfoPagerAdapter otherInfoPagerAdapter;


    /**
     * Holds the children in tab order; when the attachment tab exists it is first, so every other
     * tab moves up by one index.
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

    public void initOtherInfo(TravelDetailInfoBean detailInfo, String mStrUnid, boolean isHasExtra) {
        // Any exception thrown while building the tabs is caught and ignored, which leaves the
        // section without an adapter.
        try {
            fragments = new ArrayList<>();
            if (isHasExtra) {
                attachmentFragment = new TravelDetailOtherInfoAttachmentFragment();
                attachmentFragment.setListener(this);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("attachmentsData", detailInfo.getIdx());
                attachmentFragment.setArguments(bundle1);
                fragments.add(attachmentFragment);
            }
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
            notifys.putBoolean("isBg", false);
            notifysFragment.setArguments(notifys);
            // Added after the optional attachment tab, so their indices are 0 to 2 without
            // attachments and 1 to 3 with them.
            fragments.add(adviceFragment);
            fragments.add(exchangeFragment);
            fragments.add(notifysFragment);
            String[] mIndicateTabNames;
            // The tab titles must match the fragments list in count and order, because the pager
            // adapter pairs them by index.
            if (isHasExtra) {
                mIndicateTabNames = new String[]{"附件", "审批意见", "流转信息", "知会记录"};
            } else {
                mIndicateTabNames = new String[]{"审批意见", "流转信息", "知会记录"};
            }
            // getChildFragmentManager needs an attached fragment, so setup stops here while
            // detached, before the adapter is created.
            if (getActivity() == null) {
                return;
            }
            otherInfoPagerAdapter = new TravelDetailOtherInfoPagerAdapter(getChildFragmentManager(), fragments, mIndicateTabNames);
            // The off-screen limit is at least the page count minus one, so all children stay
            // loaded and keep their views while the user swipes.
            vp_travel_detail_other_info.setOffscreenPageLimit(isHasExtra ? 4 : 3);
            vp_travel_detail_other_info.setAdapter(otherInfoPagerAdapter);
            mIndicatorTab.setupWithViewPager(vp_travel_detail_other_info);
            //解决嵌套ViewPager的viewPager高度无法自适应问题
            vp_travel_detail_other_info.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The index that maps to each child depends on isHasExtra: with attachments,
                    // position 1 is the advice tab; without them, position 0 is.
                    if (isHasExtra) {
                        switch (position) {
                            case 0:
                                ((TravelDetailOtherInfoAttachmentFragment) fragments.get(position)).resetViewPageHeight();
                                break;
                            case 1:
                                setAdviceHeight(1);
                                break;
                            case 2:
                                ((TravelDetailOtherInfoExchangeFragment) fragments.get(position)).resetViewPageHeight();
                                break;
                            case 3:
                                ((TravelDetailOtherInfoNotifysFragment) fragments.get(position)).resetViewPageHeight();
                                break;
                        }
                    } else {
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

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Takes the index because the advice tab sits at 0 or 1 depending on whether the attachment
     * tab exists.
     */
    private void setAdviceHeight(int position) {
        ((TravelDetailOtherInfoAdviceFragment) fragments.get(position)).resetViewPageHeight();
    }

    @Override
    public void resetViewPagerHight(int bootom) {
        // The pager is null until onCreateView has run, so a height report that arrives before
        // then is ignored.
        if (vp_travel_detail_other_info != null) {
            ViewGroup.LayoutParams layoutParams = vp_travel_detail_other_info.getLayoutParams();
            // The value is applied as the layout height in pixels, replacing whatever height the
            // pager had before.
            layoutParams.height = bootom;
            vp_travel_detail_other_info.setLayoutParams(layoutParams);
        }
    }

}
