/*
 * Shows the news centre: three fragments in a swipeable pager, linked to a tab strip and opening
 * on the middle tab, with analytics page tracking while the screen is visible.
 */
package com.evsavia.mobileoffice.old.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.NewsCenterPagerAdapter;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.fragment.NewsBriefFragment;
import com.evsavia.mobileoffice.view.fragment.NewsFlashFragment;
import com.evsavia.mobileoffice.view.fragment.NewsPhotoFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * News centre with three tabs: the photo page at index 0, the brief page at index 1 and the flash
 * page at index 2.
 */
public class NewsActivity extends BasicActivity {

    private ViewPager mNewsContentVp;
    /**
     * Order fixes the tab positions; setCurrentItem(1) below depends on the brief fragment being
     * second.
     */
    private List<Fragment> mFragments;


    @Override
    protected int setContentLayout() {
        return R.layout.activity_news;
    }

    @Override
    protected void initTitleBar() {
        TextView titleView = (TextView) findViewById(R.id.title_center_tv);
        titleView.setText("资讯中心");
    }

    @Override
    protected void initViews() {
        mFragments = new ArrayList<Fragment>();
        TabLayout mIndicatorTab = (TabLayout) findViewById(R.id.tab_indicator);
        mNewsContentVp = (ViewPager) findViewById(R.id.vp_news_content);

        mFragments.add(new NewsPhotoFragment());
        mFragments.add(new NewsBriefFragment());
        mFragments.add(new NewsFlashFragment());

        // The adapter is given the fragment list built above and the activity's support fragment
        // manager.
        NewsCenterPagerAdapter mFragmentPagerAdapter = new NewsCenterPagerAdapter(
                getSupportFragmentManager(), mFragments);
        // A limit of 2 keeps all three fragments alive while switching tabs.
        mNewsContentVp.setOffscreenPageLimit(2);
        mNewsContentVp.setAdapter(mFragmentPagerAdapter);
        // The tab strip builds its tabs from the pager's adapter, so this call must follow
        // setAdapter.
        mIndicatorTab.setupWithViewPager(mNewsContentVp);
        // Opens on the brief page; the index is valid only because the adapter is already set with
        // three pages.
        mNewsContentVp.setCurrentItem(1);
    }

    @Override
    protected void initClickListener() {

    }

    @Override
    protected void initData() {

    }

    public void setViewPagerScroll(){
    }

    public void setViewPagerNoScroll(){
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking for this screen begins here and ends in onPause.
        MobclickAgent.onPageStart("资讯");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("资讯");
        MobclickAgent.onPause(this);
    }

}
