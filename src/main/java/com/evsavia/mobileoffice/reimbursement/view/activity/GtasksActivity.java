/*
 * Shows a three-page tab screen and a status filter that belongs to its last page. initData builds
 * three fragments that share a "gtasks_type" argument with the values 1, 2 and 3, and gives them
 * to a pager that the tab bar mirrors. A page-change listener shows the title bar's right text
 * only while the third page is selected. Tapping that text inflates a popup of seven status
 * options. handleLogic wires each option to post a GtasksMessageEvent on the default EventBus and
 * to relabel the text. The views are looked up in initTitleBar and initViews, so both must run
 * before initData and initClickListener use those fields.
 */
package com.evsavia.mobileoffice.reimbursement.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.GtasksPagerAdapter;
import com.evsavia.mobileoffice.event.GtasksMessageEvent;
import com.evsavia.mobileoffice.reimbursement.view.fragment.GTasksCheckingFragment;
import com.evsavia.mobileoffice.reimbursement.view.fragment.GTasksFinishedFragment;
import com.evsavia.mobileoffice.reimbursement.view.fragment.GTasksWaitingFragment;
import com.evsavia.mobileoffice.util.DensityUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.widget.CustomPopWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GtasksActivity extends BasicActivity {

    private ImageButton mTitleLeftIBtn;
    private TextView mTitleRightText;
    private TabLayout mIndicatorTab;
    private ViewPager mViewPager;
    private GTasksWaitingFragment waitingFragment;
    private GTasksCheckingFragment checkingFragment;
    private GTasksFinishedFragment finishedFragment;
    private GtasksPagerAdapter mAdapter;
    /**
     * Holds the most recently built popup so the option listener can close it. It is null until
     * the first tap on the right text, and each later tap replaces it.
     */
    private CustomPopWindow mCustomPopWindow;


    /**
     * Starts this screen with no extras, since nothing here reads Intent data.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, GtasksActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_gtasks;
    }

    @Override
    protected void initTitleBar() {
        TextView mTitleCenterTxt = (TextView) findView(R.id.title_center_tv);
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleRightText = (TextView) findView(R.id.title_right_tv);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        mTitleCenterTxt.setText("报销处理");
        mTitleRightText.setText("状态");
        // The right text gets a fixed width, right gravity, and padding of 15dp above and below
        // and 10dp on the right only. Its label later changes to options of different lengths.
        mTitleRightText.setWidth(DensityUtil.dp2px(this,80));
        mTitleRightText.setGravity(Gravity.RIGHT);
        mTitleRightText.setPadding(0,DensityUtil.dp2px(this,15),DensityUtil.dp2px(this,10),DensityUtil.dp2px(this,15));
    }

    @Override
    protected void initViews() {
        mIndicatorTab = (TabLayout) findView(R.id.tab_indicator);
        mViewPager = (ViewPager) findView(R.id.vp_approve_kind);
    }

    @Override
    protected void initData() {

        // The order of the adds below fixes the page indices: waiting is 0, checking is 1 and
        // finished is 2. onPageSelected depends on index 2 being the finished page, so reordering
        // the list would move the filter to another page.
        List<Fragment> fragments=new ArrayList<Fragment>();
        waitingFragment=new GTasksWaitingFragment();
        Bundle GTasksWaitingDealBundle=new Bundle();
        // All three fragments get the same "gtasks_type" key, with the values 1, 2 and 3 matching
        // their page order.
        GTasksWaitingDealBundle.putInt("gtasks_type", 1);//待处理
        waitingFragment.setArguments(GTasksWaitingDealBundle);
        checkingFragment=new GTasksCheckingFragment();
        Bundle GTasksCheckingBundle=new Bundle();
        GTasksCheckingBundle.putInt("gtasks_type",2);
        checkingFragment.setArguments(GTasksCheckingBundle);
        finishedFragment=new GTasksFinishedFragment();
        Bundle GTasksFinishedBundle=new Bundle();
        GTasksFinishedBundle.putInt("gtasks_type",3);//已处理
        finishedFragment.setArguments(GTasksFinishedBundle);
        fragments.add(waitingFragment);
        fragments.add(checkingFragment);
        fragments.add(finishedFragment);
        mAdapter=new GtasksPagerAdapter(getSupportFragmentManager(),fragments);
        mViewPager.setAdapter(mAdapter);

        // Called once the adapter is set, so the tabs are created from the pager's pages and their
        // titles come from GtasksPagerAdapter.
        mIndicatorTab.setupWithViewPager(mViewPager);
        // Only page selection is handled. The listener reacts to changes, so while the first page
        // is showing, the right text keeps whatever visibility the layout and initTitleBar left it
        // with.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // nothing
            }
            @Override
            public void onPageSelected(int position) {
                // the status filter only applies to the finished page
                if (position==2){
                    mTitleRightText.setVisibility(View.VISIBLE);
                }else{
                    mTitleRightText.setVisibility(View.GONE);
                }

            }
            @Override
            public void onPageScrollStateChanged(int state) {
                // nothing
            }
        });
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
                // Every tap inflates a fresh content view and builds a new popup, so handleLogic
                // attaches the option listeners again each time before the popup is shown.
                View contentView = LayoutInflater.from(GtasksActivity.this).inflate(R.layout.popup_gtasks_status, null);
                handleLogic(contentView);

                // The option listeners read mCustomPopWindow only when an option is tapped, and by
                // then this assignment has run. The x offset of minus 60dp shifts the popup left,
                // relative to the 80dp-wide text it drops from.
                mCustomPopWindow =new CustomPopWindow.PopupWindowBuilder(GtasksActivity.this)
                        .setView(contentView)
                        .enableBackgroundDark(true)
                        .create()
                        .showAsDropDown(mTitleRightText, -DensityUtil.dp2px(GtasksActivity.this,60),0);
            }
        });
    }

    /**
     * Attaches one shared listener to the seven option rows of the given popup view, and the
     * listener tells the rows apart by view id.
     */
    private void handleLogic(View contentView) {
        View.OnClickListener listener =new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup before acting on the choice. The null check covers a tap that
                // arrives while no popup is stored.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }

                // Each branch posts a GtasksMessageEvent of type GTASKS_FINISH_STATUS_QUERY
                // carrying that option's code, and sets the right text to the option's label. The
                // title therefore shows the last filter chosen.
                switch (v.getId()) {
                    case R.id.ll_gtasts_status_has_deal:
                        EventBus.getDefault().post(new GtasksMessageEvent("10000010", GtasksMessageEvent.GTASKS_FINISH_STATUS_QUERY));
                        mTitleRightText.setText("已处理");
                        break;
                    case R.id.ll_gtasts_status_has_resume:
                        EventBus.getDefault().post(new GtasksMessageEvent("10000011", GtasksMessageEvent.GTASKS_FINISH_STATUS_QUERY));
                        mTitleRightText.setText("已重排");
                        break;
                    case R.id.ll_gtasts_status_has_over:
                        EventBus.getDefault().post(new GtasksMessageEvent("10000012", GtasksMessageEvent.GTASKS_FINISH_STATUS_QUERY));
                        mTitleRightText.setText("已过号");
                        break;
                    case R.id.ll_gtasts_status_has_authori:
                        EventBus.getDefault().post(new GtasksMessageEvent("10000013", GtasksMessageEvent.GTASKS_FINISH_STATUS_QUERY));
                        mTitleRightText.setText("已转授权");
                        break;
                    case R.id.ll_gtasts_status_has_cancel:
                        EventBus.getDefault().post(new GtasksMessageEvent("10000014", GtasksMessageEvent.GTASKS_FINISH_STATUS_QUERY));
                        mTitleRightText.setText("已取消");
                        break;
                    case R.id.ll_gtasts_status_un_reimbursement:
                        EventBus.getDefault().post(new GtasksMessageEvent("10000016", GtasksMessageEvent.GTASKS_FINISH_STATUS_QUERY));
                        mTitleRightText.setText("未报销");
                        break;
                    case R.id.ll_gtasts_status_all:
                        EventBus.getDefault().post(new GtasksMessageEvent("10000000", GtasksMessageEvent.GTASKS_FINISH_STATUS_QUERY));
                        mTitleRightText.setText("全部");
                        break;
                    // Reached only for an id other than the seven wired below. It behaves like the
                    // all option, with the code 10000000 and the same label.
                    default:

                        mTitleRightText.setText("全部");
                        EventBus.getDefault().post(new GtasksMessageEvent("10000000", GtasksMessageEvent.GTASKS_FINISH_STATUS_QUERY));
                        break;
                }

            }
        };

        // Each of these ids must exist in popup_gtasks_status; otherwise findViewById returns null
        // and the setOnClickListener call throws.
        contentView.findViewById(R.id.ll_gtasts_status_has_deal).setOnClickListener(listener);
        contentView.findViewById(R.id.ll_gtasts_status_has_resume).setOnClickListener(listener);
        contentView.findViewById(R.id.ll_gtasts_status_has_over).setOnClickListener(listener);
        contentView.findViewById(R.id.ll_gtasts_status_has_authori).setOnClickListener(listener);
        contentView.findViewById(R.id.ll_gtasts_status_has_cancel).setOnClickListener(listener);
        contentView.findViewById(R.id.ll_gtasts_status_un_reimbursement).setOnClickListener(listener);
        contentView.findViewById(R.id.ll_gtasts_status_all).setOnClickListener(listener);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name matches the one passed in onPause, so the start and end of this page view
        // pair up in the analytics.
        MobclickAgent.onPageStart("报销处理");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("报销处理");
        MobclickAgent.onPause(this);
    }

}
