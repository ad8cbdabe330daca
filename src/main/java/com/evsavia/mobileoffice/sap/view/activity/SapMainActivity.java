/*
 * Employee self-service home page, with three tiles that open the pending-approval list, the
 * user's process list and the leave request entry page. The caller passes a pending count through
 * the "mSapDoNumber" extra, which is shown as a badge on the pending tile's icon. BasicActivity's
 * hooks set the layout, the title, the views and badge, the click handlers, and an update check in
 * initData.
 */
package com.evsavia.mobileoffice.sap.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 员工自助主页面
 */
public class SapMainActivity extends BasicActivity {
    private LinearLayout ll_wait_check;
    private LinearLayout ll_process;
    private LinearLayout ll_leave_application;
    private ImageButton mTitleLeftIBtn;//返回按钮

    /**
     * mSapDoNumber is the number shown on the pending-tile badge; initViews reads it back with the
     * same extra key.
     */
    public static void actionStart(Context context, int mSapDoNumber) {
        Intent intent = new Intent(context, SapMainActivity.class);
        intent.putExtra("mSapDoNumber", mSapDoNumber);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_sap_main;
    }

    @Override
    protected void initTitleBar() {
        TextView mCenterTitleTxt = (TextView) findView(R.id.title_center_tv);
        mCenterTitleTxt.setText("员工自助");
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        ll_wait_check = (LinearLayout) findView(R.id.ll_wait_check);
        ll_process = (LinearLayout) findView(R.id.ll_process);
        ll_leave_application = (LinearLayout) findView(R.id.ll_leave_application);

        //消息提示
        ImageView iv_wait_check = (ImageView) findView(R.id.iv_wait_check);
        // The badge is bound to the icon itself, not the tile, so it sits at the icon's top-end
        // corner.
        Badge wait_check_badge = new QBadgeView(this).bindTarget(iv_wait_check);
        wait_check_badge.setBadgeGravity(Gravity.END | Gravity.TOP);
        wait_check_badge.setBadgeTextSize(14, true);
        wait_check_badge.setBadgePadding(4, true);
        // If the extra is missing, the default of 0 is used.
        wait_check_badge.setBadgeNumber(getIntent().getIntExtra("mSapDoNumber", 0));
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The tile fields are set in initViews, so that hook must run before this one or these
        // calls hit null.
        ll_wait_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SapWaitCheckActivity.actionStart(SapMainActivity.this);
            }
        });
        ll_process.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SapProcessListActivity.actionStart(SapMainActivity.this);
            }
        });
        ll_leave_application.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SapLeaveApplicationActivity.actionStart(SapMainActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        //检查更新
        Util.checkUpdate(this, 10007);
    }
}
