/*
 * Entry page for leave requests: a list whose rows come from LeaveApplicationAdapter, where
 * tapping a row opens the matching form screen. It fills in BasicActivity's hooks for the layout,
 * title bar, views, listeners and data.
 */
package com.evsavia.mobileoffice.sap.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.sap.adapter.LeaveApplicationAdapter;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;

/**
 * 休假申请入口页面
 */
public class SapLeaveApplicationActivity extends BasicActivity {

    private ListView mListView;
    private LeaveApplicationAdapter leaveApplicationAdapter;
    /**
     * Made visible in initTitleBar and given its click handler in initClickListener, so the title
     * bar must be set up first.
     */
    private ImageButton mTitleLeftIBtn;//返回按钮

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SapLeaveApplicationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_sap_leave_application;
    }

    @Override
    protected void initTitleBar() {
        TextView mCenterTitleTxt = (TextView) findView(R.id.title_center_tv);
        mCenterTitleTxt.setText("休假申请");
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        mListView = (ListView) findView(R.id.lv_leave_application);
    }

    @Override
    protected void initClickListener() {
        // Relies on initTitleBar and initViews having already set mTitleLeftIBtn and mListView;
        // otherwise both calls hit null.
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map by index to the adapter's row order: 0 annual, 1 benefit, 2 sick
                // or maternity, 3 personal leave. Reordering the adapter rows changes which screen
                // opens, and any position above 3 does nothing.
                switch (position) {
                    case 0:
                        //休年假界面
                        SapAnnualLeaveApplicationActivity.actionStart(SapLeaveApplicationActivity.this);
                        break;
                    case 1:
                        //休福利假界面
                        SapBenefitLeaveApplicationActivity.actionStart(SapLeaveApplicationActivity.this);
                        break;
                    case 2:
                        //休病假产假界面
                        SapSickMedicalPeriodApplicationActivity.actionStart(SapLeaveApplicationActivity.this);
                        break;
                    case 3:
                        //休事假界面
                        SapPersonalLeaveApplicationActivity.actionStart(SapLeaveApplicationActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter is built from the context alone, so the rows it shows are fixed inside the
        // adapter and not loaded here.
        leaveApplicationAdapter = new LeaveApplicationAdapter(this);
        mListView.setAdapter(leaveApplicationAdapter);
    }
}
