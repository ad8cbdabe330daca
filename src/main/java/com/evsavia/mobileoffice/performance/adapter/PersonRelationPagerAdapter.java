/*
 * Feeds a ViewPager with one page per person relation bean; each page is a fresh inflation of the
 * person relation layout, with ten text fields filled from that bean. instantiateItem adds the
 * page to the container and returns the view itself as the page key. That is why isViewFromObject
 * compares by identity and destroyItem can cast the key back to a View to remove it. Pages are not
 * recycled.
 */
package com.evsavia.mobileoffice.performance.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.performance.beans.PerformancePersonRelationList;

import java.util.List;

public class PersonRelationPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<PerformancePersonRelationList.PersonBean> mData;

    public PersonRelationPagerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * notifyDataSetChanged updates the page count; because getItemPosition is not overridden,
     * pages already built keep the views they were given.
     */
    public void setData(List<PerformancePersonRelationList.PersonBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with no parent, so the view must be added to the container before it is
        // returned or the pager has nothing to show.
        View view = View.inflate(mContext, R.layout.item_performance_person_relation, null);
        TextView tv_person_kh_year = view.findViewById(R.id.tv_person_kh_year);
        TextView tv_person_kc_name = view.findViewById(R.id.tv_person_kc_name);
        TextView tv_person_usercode = view.findViewById(R.id.tv_person_usercode);
        TextView tv_person_name = view.findViewById(R.id.tv_person_name);
        TextView tv_person_department = view.findViewById(R.id.tv_person_department);
        TextView tv_person_department_group = view.findViewById(R.id.tv_person_department_group);
        TextView tv_person_group_mannager = view.findViewById(R.id.tv_person_group_mannager);
        TextView tv_person_common_mannager = view.findViewById(R.id.tv_person_common_mannager);
        TextView tv_person_mannager = view.findViewById(R.id.tv_person_mannager);
        TextView tv_person_department_leader = view.findViewById(R.id.tv_person_department_leader);
        // Each field is read straight from the bean at this position; the pager only asks for
        // positions below getCount, so mData is non-null here.
        tv_person_kh_year.setText(mData.get(position).getYear());
        tv_person_kc_name.setText(mData.get(position).getAssName());
        tv_person_usercode.setText(mData.get(position).getEmpNO());
        tv_person_name.setText(mData.get(position).getEmpName());
        tv_person_department.setText(mData.get(position).getOrgName());
        tv_person_department_group.setText(mData.get(position).getOffice());
        tv_person_group_mannager.setText(mData.get(position).getOfficeManager());
        tv_person_common_mannager.setText(mData.get(position).getGeneralManager());
        tv_person_mannager.setText(mData.get(position).getMainManager());
        tv_person_department_leader.setText(mData.get(position).getFenManager());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
