/*
 * Hosts the pending-approval screen: a title bar with a back button and a batch-approval button
 * sits above a four-page ViewPager of approval fragments linked to a TabLayout. The batch button
 * flips a shared isBatch flag and passes the new value to the listener registered through
 * setListener, while setBatch overwrites the flag without notifying anyone. Changing pages hides
 * the batch button on every page except the first. On open, a notice dialog appears until the user
 * confirms it once, and page start and end are reported to the analytics agent in onResume and
 * onPause.
 */
package com.evsavia.mobileoffice.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.LeaveWaitCheckPagerAdapter;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.modle.WaitingCheckFormBean2;
import com.evsavia.mobileoffice.util.SPUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.fragment.ApplyCheckFragment;
import com.evsavia.mobileoffice.view.fragment.CancelCheckFragment;
import com.evsavia.mobileoffice.view.fragment.HasCheckedFragment;
import com.evsavia.mobileoffice.view.fragment.WaitingCheckFragment;
import com.evsavia.mobileoffice.view.i.ILeaveWaitCheckView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：我的待办Activity
 */
public class LeaveWaitCheckActivity extends BasicActivity implements ILeaveWaitCheckView {

    private ImageButton mTitleLeftIBtn;
    private TextView mTitleRightText;
    private TabLayout mIndicatorTab;
    private ViewPager mViewPager;
    private LeaveWaitCheckPagerAdapter mAdapter;
    private WaitingCheckFragment mWaitingCheckFragment;
    private HasCheckedFragment mHasCheckedFragment;
    /**
     * Batch mode flag; starts false, is flipped by the title-bar button and can be set directly
     * through setBatch.
     */
    private boolean isBatch;
    /**
     * Single listener slot; a later setListener call replaces the earlier one, and null turns
     * notification off.
     */
    private LeaveWaitCheckListener listener;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LeaveWaitCheckActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_leave_wait_approve;
    }

    @Override
    protected void initTitleBar() {
        TextView title = (TextView) findView(R.id.title_center_tv);
        title.setText("我的待办");

        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleRightText = (TextView) findView(R.id.title_right_tv);
        mTitleRightText.setText("批量审批");

        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        // The batch button starts visible because the pager opens on page 0, the only page that
        // keeps it.
        mTitleRightText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        mIndicatorTab = (TabLayout) findView(R.id.tab_indicator);
        mViewPager = (ViewPager) findView(R.id.vp_approve_kind);
    }

    @Override
    protected void initData() {
        // Order matters: list position becomes the page and tab index, and onPageSelected below
        // assumes the waiting-approval fragment is at index 0.
        List<Fragment> list = new ArrayList<>();
        mWaitingCheckFragment = new WaitingCheckFragment();
        mHasCheckedFragment = new HasCheckedFragment();
        list.add(mWaitingCheckFragment);
        list.add(mHasCheckedFragment);
        list.add(new ApplyCheckFragment());
        list.add(new CancelCheckFragment());
        mAdapter = new LeaveWaitCheckPagerAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(mAdapter);
        mIndicatorTab.setupWithViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 holds mWaitingCheckFragment; GONE on the other pages also frees the
                // button's space in the title bar, unlike INVISIBLE.
                if (position == 0) {
                    mTitleRightText.setVisibility(View.VISIBLE);
                } else {
                    mTitleRightText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The stored flag defaults to true when it was never written, so the notice shows on first
        // open; only setConfirm clears it, and setCancel leaves it untouched, so the notice keeps
        // coming back until it is confirmed.
        if (SPUtil.getBoolean(this, "isFirstLeaveWaitCheckActivity", true)) {
            CommonDialog.showUpdateDialog(this, "", "确定", "当前请销假内容已整合到员工自助功能中，下个版本即将关闭当前请销假入口功能，请悉知。", "提示",
                    false, new CommonDialog.DialogClickListener() {
                        @Override
                        public void setConfirm() {
                            SPUtil.putBoolean(LeaveWaitCheckActivity.this, "isFirstLeaveWaitCheckActivity", false);
                        }

                        @Override
                        public void setCancel() {

                        }
                    });
        }

    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Requires mTitleRightText to be assigned already, which initTitleBar does.
        mTitleRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before the listener is called, so two taps send true and then
                // false; with no listener set, the flag still changes.
                isBatch = !isBatch;
                if (listener != null) {
                    listener.dealWithBatch(isBatch);
                }
            }
        });
    }

    @Override
    public void setLeaveWaitCheckData(List<WaitingCheckFormBean2> waitingCheckForm) {
    }

    /**
     * Changes the flag without calling the listener, so the next tap flips from this value; for
     * example, setBatch(false) while batch mode is on makes the next tap send true.
     */
    public void setBatch(boolean batch) {
        isBatch = batch;
    }

    public void setListener(LeaveWaitCheckListener listener) {
        this.listener = listener;
    }


    /**
     * Callback for the batch toggle; it receives the flag's value after the flip.
     */
    public interface LeaveWaitCheckListener {
        void dealWithBatch(boolean isBatch);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name given to onPageStart must match the one given to onPageEnd in onPause so
        // the analytics agent can pair them.
        MobclickAgent.onPageStart("请销假——待办");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("请销假——待办");
        MobclickAgent.onPause(this);
    }
}
