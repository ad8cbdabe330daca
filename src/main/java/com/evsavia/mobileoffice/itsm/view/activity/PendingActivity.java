/*
 * Shows the user's pending work orders on two ViewPager pages, each a PendingFragment: the first
 * for event orders and the second for service orders. A TabLayout is bound to the pager. A
 * person/team toggle above the pages starts on person. Tapping the unselected side flips isPerson,
 * passes the new value to both fragments through setFlag, and swaps background colours and icons.
 * The toggle handlers rely on the fragments and the bounded drawables that initData creates.
 */
package com.evsavia.mobileoffice.itsm.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.itsm.adapter.PendingPagerAdapter;
import com.evsavia.mobileoffice.itsm.view.fragment.PendingFragment;
import com.evsavia.mobileoffice.view.activity.basic.BasePhActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的待办，默认显示个人工单
 */
public class PendingActivity extends BasePhActivity {
    private TabLayout mTabLayout;
    private ViewPager mVp;
    private PendingFragment mFragmentEvent;
    private PendingFragment mFragmentService;
    private LinearLayout mPendingPerson;
    private LinearLayout mPendingTeam;
    /**
     * Starts true, matching the fragments' initial arguments. The click handlers act only when a
     * tap changes it.
     */
    private boolean isPerson = true;
    private TextView mTvPendingPerson;
    private TextView mTvPendingTeam;
    /**
     * Toggle label icons. They get bounds in initData because setCompoundDrawables draws a
     * drawable only at the bounds already set on it.
     */
    private Drawable mSelectedPerson;
    private Drawable mUnselectedPerson;
    private Drawable mSelectedTeam;
    private Drawable mUnselectedTeam;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PendingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getTitleText() {
        return "我的待办";
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_pending;
    }

    @Override
    protected void initViews() {
        mTabLayout = (TabLayout) findViewById(R.id.tb_pending);
        mVp = (ViewPager) findViewById(R.id.vp_pending);
        mPendingPerson = (LinearLayout) findViewById(R.id.ll_person_pending);
        mPendingTeam = (LinearLayout) findViewById(R.id.ll_team_pending);
        mTvPendingPerson = (TextView) findViewById(R.id.tv_pending_person);
        mTvPendingTeam = (TextView) findViewById(R.id.tv_pending_team);
    }

    @Override
    protected void initClickListener() {
        mPendingPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the side that is already selected does nothing.
                if (!isPerson) {
                    isPerson = true;
                    setDatasForPersonOrTeamSelected(true);
                }
            }
        });
        mPendingTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPerson) {
                    isPerson = false;
                    setDatasForPersonOrTeamSelected(false);
                }
            }
        });
    }

    /**
     * Both branches pass the current isPerson to the event fragment (true) and the service
     * fragment (false). The argument only decides which side gets the f1f0f6 background and the
     * selected icon.
     */
    private void setDatasForPersonOrTeamSelected(boolean isPersonSelected) {
        if (isPersonSelected) {
            mFragmentEvent.setFlag(true, isPerson);
            mFragmentService.setFlag(false, isPerson);
            mPendingPerson.setBackgroundResource(R.color.gray_f1f0f6);
            mPendingTeam.setBackgroundResource(R.color.gray_fafafa);
            mTvPendingPerson.setCompoundDrawables(mSelectedPerson, null, null, null);
            mTvPendingTeam.setCompoundDrawables(mUnselectedTeam, null, null, null);
        } else {
            mFragmentEvent.setFlag(true, isPerson);
            mFragmentService.setFlag(false, isPerson);
            mPendingTeam.setBackgroundResource(R.color.gray_f1f0f6);
            mPendingPerson.setBackgroundResource(R.color.gray_fafafa);
            mTvPendingPerson.setCompoundDrawables(mUnselectedPerson, null, null, null);
            mTvPendingTeam.setCompoundDrawables(mSelectedTeam, null, null, null);
        }
    }


    @Override
    protected void initData() {
        mSelectedPerson = getResources().getDrawable(R.mipmap.pending_selected_person);
        mUnselectedPerson = getResources().getDrawable(R.mipmap.pending_unselected_person);
        mSelectedTeam = getResources().getDrawable(R.mipmap.pending_selected_team);
        mUnselectedTeam = getResources().getDrawable(R.mipmap.pending_unselected_team);
        // Each icon is bounded to its minimum size so setCompoundDrawables can show it.
        mSelectedPerson.setBounds(0, 0, mSelectedPerson.getMinimumWidth(), mSelectedPerson.getMinimumHeight());
        mUnselectedPerson.setBounds(0, 0, mUnselectedPerson.getMinimumWidth(), mUnselectedPerson.getMinimumHeight());
        mSelectedTeam.setBounds(0, 0, mSelectedTeam.getMinimumWidth(), mSelectedTeam.getMinimumHeight());
        mUnselectedTeam.setBounds(0, 0, mUnselectedTeam.getMinimumWidth(), mUnselectedTeam.getMinimumHeight());

        // Page order is fixed: index 0 is the event list and index 1 the service list. Each
        // fragment gets isEvent and the initial isPerson through its arguments, and later changes
        // go through setFlag.
        List<Fragment> mFragmentLists = new ArrayList<>();
        mFragmentEvent = new PendingFragment();
        Bundle eventArgs = new Bundle();
        eventArgs.putBoolean("isEvent", true);
        eventArgs.putBoolean("isPerson", isPerson);
        mFragmentEvent.setArguments(eventArgs);
        mFragmentLists.add(mFragmentEvent);
        mFragmentService = new PendingFragment();
        Bundle serviceArgs = new Bundle();
        serviceArgs.putBoolean("isEvent", false);
        serviceArgs.putBoolean("isPerson", isPerson);
        mFragmentService.setArguments(serviceArgs);
        mFragmentLists.add(mFragmentService);
        PendingPagerAdapter mAdapter = new PendingPagerAdapter(getSupportFragmentManager(), mFragmentLists);
        mVp.setAdapter(mAdapter);
        // Links the tabs to the pager, so tab labels come from the adapter's page titles and
        // tapping a tab switches the page.
        mTabLayout.setupWithViewPager(mVp);
    }

}
