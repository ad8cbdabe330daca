/*
 * Pager adapter that shows one BudgetControlDetailsFragment per budget-detail bean, passing that
 * bean to the fragment as a serializable argument. The page count equals the list size, and page
 * titles count from one.
 */
package com.evsavia.mobileoffice.sap.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evsavia.mobileoffice.sap.beans.SapCommonBean;
import com.evsavia.mobileoffice.sap.view.fragment.BudgetControlDetailsFragment;

import java.util.List;

public class BudgetControlDetailsFragmentPagerAdapter extends FragmentPagerAdapter {
    private BudgetControlDetailsFragment myFragment = null;
    private List<SapCommonBean.ES0005Bean.ZHRT0005YSKZMXBean> zhrt0005YSKZMXBeans;

    public BudgetControlDetailsFragmentPagerAdapter(FragmentManager fm, List<SapCommonBean.ES0005Bean.ZHRT0005YSKZMXBean> zhrt0005YSKZMXBeans) {
        super(fm);
        this.zhrt0005YSKZMXBeans = zhrt0005YSKZMXBeans;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only for a position whose fragment does not exist
        // yet; myFragment just holds the most recent one.
        myFragment = new BudgetControlDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("zhrt0005YSKZMXBeans", zhrt0005YSKZMXBeans.get(position));
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The zero-based position becomes a one-based label, so position 0 gives 明细1.
        return "明细" + (position + 1);
    }

    @Override
    public int getCount() {
        // The list must be non-null here, because its size is read without a check.
        return zhrt0005YSKZMXBeans.size();
    }
}
