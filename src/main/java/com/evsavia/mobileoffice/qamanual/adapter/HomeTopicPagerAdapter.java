package com.evsavia.mobileoffice.qamanual.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 热点栏目分页：每页一个标签网格
 */
public class HomeTopicPagerAdapter extends PagerAdapter {

    private ArrayList<RecyclerView> mPages;

    public HomeTopicPagerAdapter(ArrayList<RecyclerView> mPages) {
        this.mPages = mPages;
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView page = mPages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
