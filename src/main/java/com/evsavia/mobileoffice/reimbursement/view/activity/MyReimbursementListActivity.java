/*
 * Shows a two-page tab list and opens a reimbursement entry screen from the title bar. It reuses
 * the activity_gtasks layout and fills its pager with a waiting fragment and a finished fragment,
 * told apart by a "reimbursement_satus" argument of 1 or 2. Tapping the right title text sends the
 * current user's code to MyReimbursementActivityPresenter, which is built with this activity as
 * its view. loadSuccess then starts ReimbursementActivity with or without a date range, depending
 * on the dates it receives.
 */
package com.evsavia.mobileoffice.reimbursement.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.JudgePersonTypeBean;
import com.evsavia.mobileoffice.reimbursement.adapter.MyreimbursementPagerAdapter;
import com.evsavia.mobileoffice.reimbursement.presenter.MyReimbursementActivityPresenter;
import com.evsavia.mobileoffice.reimbursement.view.fragment.MyReimbursementFinishedFragment;
import com.evsavia.mobileoffice.reimbursement.view.fragment.MyReimbursementWaitingFragment;
import com.evsavia.mobileoffice.reimbursement.view.iview.IMyReimbursmentView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyReimbursementListActivity extends BasicActivity implements IMyReimbursmentView {

    private ImageButton mTitleLeftIBtn;
    private TextView mTitleRightText;
    private TabLayout mIndicatorTab;
    private ViewPager mViewPager;
    private Fragment waitingFragment;
    private Fragment finishedFragment;
    private MyreimbursementPagerAdapter mAdapter;
    private MyReimbursementActivityPresenter mPresenter;
    /**
     * Filled from the launching Intent in initViews, then overwritten by the values handed to
     * loadSuccess.
     */
    String startDate,endDate;
    /**
     * Passes the two dates as the "startDate" and "endDate" extras, which initViews reads back.
     */
    public static void actionStart(Context context, String startDate, String endDate) {
        Intent intent = new Intent(context, MyReimbursementListActivity.class);
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        // Uses the same layout as GtasksActivity, so the title, tab and pager ids below are shared
        // with that screen.
        return R.layout.activity_gtasks;
    }

    @Override
    protected void initTitleBar() {
        TextView mTitleCenterTxt = (TextView) findView(R.id.title_center_tv);
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleRightText = (TextView) findView(R.id.title_right_tv);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        mTitleRightText.setVisibility(View.VISIBLE);
        mTitleCenterTxt.setText("报销列表");
        mTitleRightText.setText("报销");
    }

    @Override
    protected void initViews() {
        // The presenter must exist before the right-text tap wired in initClickListener can fire.
        mPresenter=new MyReimbursementActivityPresenter(this);
        startDate=getIntent().getStringExtra("startDate");
        endDate=getIntent().getStringExtra("endDate");
        mIndicatorTab = (TabLayout) findView(R.id.tab_indicator);
        mViewPager = (ViewPager) findView(R.id.vp_approve_kind);
    }

    @Override
    protected void initData() {

        List<Fragment> fragments=new ArrayList<Fragment>();
        waitingFragment=new MyReimbursementWaitingFragment();
        Bundle waitingBundle = new Bundle();
        // Page 0 gets status 1 and page 1 gets status 2, matching the order they are added below.
        waitingBundle.putInt("reimbursement_satus", 1);
        waitingFragment.setArguments(waitingBundle);
        finishedFragment=new MyReimbursementFinishedFragment();
        Bundle finishedBundle = new Bundle();
        finishedBundle.putInt("reimbursement_satus", 2);
        finishedFragment.setArguments(finishedBundle);
        fragments.add(waitingFragment);
        fragments.add(finishedFragment);
        mAdapter=new MyreimbursementPagerAdapter(getSupportFragmentManager(),fragments);
        mViewPager.setAdapter(mAdapter);
        mIndicatorTab.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitleRightText.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the logged-in user's code from AppSetting; the answer arrives in
                // loadSuccess or loadFail.
                mPresenter.getBookRmbsmtPersonInfo(AppSetting.getInstance().getUserbean().getUsercode());
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("报销列表处理");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("报销列表处理");
        MobclickAgent.onPause(this);
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void showLoading(String message) {
        showProcess(message);
    }

    @Override
    public void dismissLoading() {
        dismissProcess();
    }

    @Override
    public void loadFail(String errmsg) {
        // Failures only show the message as a toast, and no screen is opened.
        ToastUtil.showToast(this,errmsg);
    }

    /**
     * Picks a ReimbursementActivity entry point from the returned dates. If either date is null or
     * empty, for example a start date of "" with any end date, the screen opens with no dates and
     * the method returns. Both dates are passed on only when both are non-empty.
     */
    @Override
    public void loadSuccess(JudgePersonTypeBean data) {
        // Overwrites the dates read from the Intent, so any later read sees the presenter's range.
        startDate=data.getStartDate();
        endDate=data.getEndDate();
        if (TextUtils.isEmpty(startDate)||TextUtils.isEmpty(endDate)){
            ReimbursementActivity.actionStart(this);
            return;
        }
        ReimbursementActivity.actionStart(this,startDate,endDate);
    }
}
