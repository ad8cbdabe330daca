/*
 * Hosts the task list as two tabs, to-deal and already-dealt, with a bottom filter panel. initData
 * reads the authority bean passed by actionStart, builds the two fragments into the ViewPager and
 * shows the filter icon only while the second tab is selected. The panel collects a name and a
 * date range; confirming validates them and posts a QUERYBYCONDITION ComplaintEvent on the default
 * EventBus, leaving the query to whatever subscriber handles that type. Fragments can read the
 * authority bean through getComplAuthorityListBeanData.
 */
package com.evsavia.mobileoffice.complaint.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.complaint.adapter.ComplaintListFragmentsAdapter;
import com.evsavia.mobileoffice.complaint.beans.UserAuthorityBean;
import com.evsavia.mobileoffice.complaint.view.fragment.ComplaintHasDealListFragment;
import com.evsavia.mobileoffice.complaint.view.fragment.ComplaintToDealListFragment;
import com.evsavia.mobileoffice.dialog.ComplaintBottomDialog;
import com.evsavia.mobileoffice.dialog.DateTimePickerDialog;
import com.evsavia.mobileoffice.event.ComplaintEvent;
import com.evsavia.mobileoffice.util.CalendarUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 * 我的任务
 */

public class ComplaintListActivity extends BasicActivity {
    /*标题*/
    private ImageButton mTitleLeftIBtn;
    /**
     * Filter icon: shown only while tab index 1 is selected, and each tap opens or closes the
     * filter panel.
     */
    private ImageButton mTitleRightIcon;

    // 标签导航
    private TabLayout mIndicatorTab;
    private ViewPager mViewPager;
    private ComplaintListFragmentsAdapter mAdapter;
    private ComplaintToDealListFragment waitDealComplaintList;
    private ComplaintHasDealListFragment hasDealComplaintList;

    private ComplaintBottomDialog complaintBottomDialog;
    /*权限类*/
    private UserAuthorityBean.DataBean.ComplAuthorityListBean complAuthorityListBean;
    private LinearLayout ll_complaint_bottom;
    private EditText ed_name;
    private TextView tv_begin_date;
    private TextView tv_end_date;
    private TextView tv_reset;
    private TextView tv_sure;
    private TextView tv_cancel;

    /**
     * The bean travels as a Serializable extra, matching the getSerializableExtra cast in
     * initData; the key "mComplAuthorityListBean" must match on both sides.
     */
    public static void actionStart(Context mContext, UserAuthorityBean.DataBean.ComplAuthorityListBean complAuthorityListBean) {
        Intent intent = new Intent(mContext, ComplaintListActivity.class);
        intent.putExtra("mComplAuthorityListBean", complAuthorityListBean);
        mContext.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_complaint_list;
    }

    @Override
    protected void initTitleBar() {
        /*初始化标题栏*/
        TextView mTitleCenterTxt = (TextView) findView(R.id.title_center_tv);
        mTitleCenterTxt.setText("我的任务");

        /*标题栏的左右按钮*/
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleRightIcon = (ImageButton) findView(R.id.title_right_ib);
        /*显示筛选按钮和退出按钮*/
        mTitleRightIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_selector));
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        mIndicatorTab = (TabLayout) findView(R.id.tab_indicator);
        mViewPager = (ViewPager) findView(R.id.vp_approve_kind);

        ll_complaint_bottom = (LinearLayout) findView(R.id.ll_complaint_bottom);
        ed_name = (EditText) findViewById(R.id.ed_name);
        tv_begin_date = (TextView) findViewById(R.id.tv_begin_date);
        tv_end_date = (TextView) findViewById(R.id.tv_end_date);
        tv_reset = (TextView) findViewById(R.id.tv_reset);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);


    }

    @Override
    protected void initData() {

        Util.checkUpdate(this,10010);

        // Null when the extra was not passed, and the getter then returns null to its callers.
        complAuthorityListBean = (UserAuthorityBean.DataBean.ComplAuthorityListBean) getIntent().getSerializableExtra("mComplAuthorityListBean");
        List<Fragment> fragments = new ArrayList<>();
        waitDealComplaintList = new ComplaintToDealListFragment();
        hasDealComplaintList = new ComplaintHasDealListFragment();

        // Adding order gives index 0 to the to-deal list and index 1 to the dealt list, which
        // onPageSelected relies on when showing the filter icon.
        fragments.add(waitDealComplaintList);
        fragments.add(hasDealComplaintList);
        mAdapter = new ComplaintListFragmentsAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        mIndicatorTab.setupWithViewPager(mViewPager);

        // ViewPager calls onPageSelected only when the page changes, so until the user first
        // swipes, the icon keeps the visibility set in the layout.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //position为0是待办列表，为1时是已办列表
                if (position == 1) {
                    mTitleRightIcon.setVisibility(View.VISIBLE);
                } else if (position == 0) {
                    mTitleRightIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitleRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only VISIBLE and GONE are handled; a panel left INVISIBLE would not react to the
                // tap.
                if (ll_complaint_bottom.getVisibility() == View.VISIBLE) {
                    ll_complaint_bottom.setVisibility(View.GONE);

                } else if (ll_complaint_bottom.getVisibility() == View.GONE) {
                    ll_complaint_bottom.setVisibility(View.VISIBLE);
                }
            }
        });

        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the fields but keeps the panel open and posts nothing; since tv_sure
                // rejects an all-empty filter, cleared fields can never be submitted.
                ed_name.setText("");
                tv_begin_date.setText("");
                tv_end_date.setText("");
            }
        });

        tv_begin_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The picker allows dates from a fixed earliest day up to the moment of the click,
                // and its selectText is later parsed by CalendarUtil.parseStrTimeLongTime, so the
                // two formats must agree.
                DateTimePickerDialog.showTimeDiaog(ComplaintListActivity.this, "起始受理日期", CalendarUtil.getDateNoHour("2017-01-01"), new Date(), new DateTimePickerDialog.IDateTimeSelectListener() {
                    @Override
                    public void onDateTimeSelect(Date dateTime, String selectText) {
                        tv_begin_date.setText(selectText);
                    }
                });

            }
        });
        tv_end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Same bounds as the start picker; nothing ties it to the chosen start date, so
                // the order is checked only on confirm.
                DateTimePickerDialog.showTimeDiaog(ComplaintListActivity.this, "终止受理日期", CalendarUtil.getDateNoHour("2017-01-01"), new Date(), new DateTimePickerDialog.IDateTimeSelectListener() {
                    @Override
                    public void onDateTimeSelect(Date dateTime, String selectText) {
                        tv_end_date.setText(selectText);
                    }
                });

            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three cases: all fields empty shows a toast; both dates set with start later
                // than end shows a toast; anything else posts. With only a name filled, the first
                // test fails, the second is skipped because the start is empty, and the event
                // carries empty date strings. One date alone skips the order check, and equal
                // dates pass because the test is a strict greater-than.
                if (TextUtils.isEmpty(ed_name.getText().toString()) && TextUtils.isEmpty(tv_begin_date.getText().toString()) && TextUtils.isEmpty(tv_end_date.getText().toString())) {
                    ToastUtil.showToast(ComplaintListActivity.this, "输入的筛选条件为空！");
                } else if (!TextUtils.isEmpty(tv_begin_date.getText().toString()) && !TextUtils.isEmpty(tv_end_date.getText().toString()) && CalendarUtil.parseStrTimeLongTime(tv_begin_date.getText().toString()) > CalendarUtil.parseStrTimeLongTime(tv_end_date.getText().toString())) {
                    ToastUtil.showToast(ComplaintListActivity.this, "开始时间不能大于结束时间");
                }else {
                    // The event carries the raw field strings, empty for unused ones; the panel
                    // closes only on this path, so rejected input stays visible for editing.
                    EventBus.getDefault().post(new ComplaintEvent(ComplaintEvent.QUERYBYCONDITION, ed_name.getText().toString(), tv_begin_date.getText().toString(), tv_end_date.getText().toString()));
                    ll_complaint_bottom.setVisibility(View.GONE);
                }



            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the panel without clearing it, so the fields keep their values when it is
                // opened again.
                ll_complaint_bottom.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns the bean read in initData, or null when none was passed.
     */
    public UserAuthorityBean.DataBean.ComplAuthorityListBean getComplAuthorityListBeanData() {
        return complAuthorityListBean;
    }

    @Override
    protected void onResume() {
        super.onResume();
        /*友盟*/
        MobclickAgent.onPageStart("请销假——待办");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        /*友盟*/
        MobclickAgent.onPageEnd("请销假——待办");
        MobclickAgent.onPause(this);
    }

}
