/*
 * Hosts a two-page ViewPager with a tab strip: pending approvals on the first page and
 * already-processed ones on the second. A filter popup, opened from the title-bar text, posts a
 * SAPEvent choosing either all items or only leave items. It also relabels the title text and
 * records the choice in isLeave, which other code can query through isLeave(). Each onResume posts
 * a PublicEvent asking for the to-do data to refresh.
 */
package com.evsavia.mobileoffice.sap.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.event.PublicEvent;
import com.evsavia.mobileoffice.event.SAPEvent;
import com.evsavia.mobileoffice.sap.adapter.SapWaitCheckPagerAdapter;
import com.evsavia.mobileoffice.sap.view.fragment.SapHasCheckedFragment;
import com.evsavia.mobileoffice.sap.view.fragment.SapWaitingCheckFragment;
import com.evsavia.mobileoffice.util.DensityUtil;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.widget.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
待审批
 */
public class SapWaitCheckActivity extends BasicActivity {

    private ImageButton mTitleLeftIBtn;
    private TextView mTitleRightText;
    private TabLayout mIndicatorTab;
    private ViewPager mViewPager;
    private SapWaitCheckPagerAdapter mAdapter;
    private SapWaitingCheckFragment mWaitingCheckFragment;
    private SapHasCheckedFragment mHasCheckedFragment;

    /**
     * Replaced by a new popup on every tap of the filter text; the popup's item listener dismisses
     * whichever one is current.
     */
    private CustomPopWindow mCustomPopWindow;

    public static void actionStart(Context context){
        Intent intent = new Intent(context,SapWaitCheckActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_sap_wait_check;
    }

    @Override
    protected void initTitleBar() {
        ((TextView)findView(R.id.title_center_tv)).setText("我的待办");
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        mTitleRightText = (TextView) findViewById(R.id.title_right_tv);
        mTitleRightText.setVisibility(View.VISIBLE);
        mTitleRightText.setText("筛选");
        mTitleRightText.setWidth(DensityUtil.dp2px(this, 80));
        mTitleRightText.setGravity(Gravity.RIGHT);
        mTitleRightText.setPadding(0, DensityUtil.dp2px(this, 15), DensityUtil.dp2px(this, 10), DensityUtil.dp2px(this, 15));

    }

    @Override
    protected void initViews() {
        mIndicatorTab = (TabLayout) findViewById(R.id.tab_indicator_sap);
        mViewPager = (ViewPager) findViewById(R.id.vp_approve_kind);
        Util.checkUpdate(this,10007);

    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 创建并返回一个PopupWindow
                View view = LayoutInflater.from(SapWaitCheckActivity.this).inflate(R.layout.popup_sap_type, null);
                // 处理popWindow 显示内容
                handleLogic(view);

                // The negative x offset shifts the popup to the left of the filter text rather
                // than aligning it with that text's left edge.
                mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(SapWaitCheckActivity.this)
                        .setView(view)
                        .enableBackgroundDark(true)
                        .create()
                        .showAsDropDown(mTitleRightText,-DensityUtil.dp2px(SapWaitCheckActivity.this,60),0);
            }
        });
    }

    @Override
    protected void initData() {
        // The order of this list fixes the page order: index 0 is the pending page and index 1 is
        // the processed page.
        List<Fragment> fragments = new ArrayList<>();
        mWaitingCheckFragment = new SapWaitingCheckFragment();
        mHasCheckedFragment = new SapHasCheckedFragment();
        fragments.add(mWaitingCheckFragment);
        fragments.add(mHasCheckedFragment);
        mAdapter = new SapWaitCheckPagerAdapter(getSupportFragmentManager(),fragments);
        mViewPager.setAdapter(mAdapter);
        // This runs after setAdapter so the tab strip is built from the adapter's pages.
        mIndicatorTab.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void handleLogic(View contentView){
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, so it closes whichever filter is chosen.
                if (mCustomPopWindow != null){
                    mCustomPopWindow.dissmiss();
                }

                switch (v.getId()){
                    // Choosing all resets the label to the default and clears isLeave; choosing
                    // leave shows the leave label and sets isLeave to true.
                    case R.id.ll_sap_type_all:
                        EventBus.getDefault().post(new SAPEvent(SAPEvent.SAP_SATUS_ALL));
                        mTitleRightText.setText("筛选");
                        isLeave = false;
                        break;
                    case R.id.ll_sap_type_leave:
                        EventBus.getDefault().post(new SAPEvent(SAPEvent.SAP_SATUS_LEAVE));
                        mTitleRightText.setText("请销假");
                        isLeave = true;
                        break;
                    default:
                        EventBus.getDefault().post(new SAPEvent(SAPEvent.SAP_SATUS_ALL));
                        mTitleRightText.setText("筛选");
                        break;

                }

            }
        };
        contentView.findViewById(R.id.ll_sap_type_all).setOnClickListener(listener);
        contentView.findViewById(R.id.ll_sap_type_leave).setOnClickListener(listener);
    }

    /**
     * Starts false, matching the unfiltered default, and changes only when a popup item is chosen.
     */
    private boolean isLeave;

    public boolean isLeave() {
        return isLeave;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on the first display and again each time the user returns from a detail
        // screen, so the refresh request is sent on every return.
        EventBus.getDefault().post(new PublicEvent("", PublicEvent.TODOFUNCTIONREFRESH, PublicEvent.SYSCODE_YGZZ));

    }
}
