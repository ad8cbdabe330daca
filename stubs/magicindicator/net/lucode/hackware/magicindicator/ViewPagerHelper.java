// Stand-in for MagicIndicator's ViewPagerHelper: lets a ViewPager's page changes drive a MagicIndicator.
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

public final class ViewPagerHelper {

    private ViewPagerHelper() {
    }

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        if (magicIndicator.pager != null && magicIndicator.pagerListener != null) {
            magicIndicator.pager.removeOnPageChangeListener(magicIndicator.pagerListener);
        }
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(listener);
        magicIndicator.pager = viewPager;
        magicIndicator.pagerListener = listener;
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
