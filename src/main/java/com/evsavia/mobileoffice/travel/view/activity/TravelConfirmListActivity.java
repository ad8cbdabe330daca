/*
 * Shows travel expense confirmations as three swipeable tabs, each a fragment that gets its tab
 * number through the "travle_confirm_type" argument. The title-bar icon opens a popup that sets a
 * status filter; the search box sends a keyword query instead. Both changes reach other code only
 * through EventBus posts of TravelsMessageEvent and through the public getters for status, query
 * mode and keyword. initData uses the pager and tab views found in initViews, so initViews has to
 * run first.
 */
package com.evsavia.mobileoffice.travel.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.GtasksPagerAdapter;
import com.evsavia.mobileoffice.event.TravelsMessageEvent;
import com.evsavia.mobileoffice.travel.view.fragment.TravelConfirmAllDataFragment;
import com.evsavia.mobileoffice.travel.view.fragment.TravelConfirmMyApplyDataFragment;
import com.evsavia.mobileoffice.travel.view.fragment.TravelConfirmMyTravelDataFragment;
import com.evsavia.mobileoffice.util.DensityUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.widget.CustomPopWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 差旅费用确认列表页
**/
public class TravelConfirmListActivity extends BasicActivity {

    private TextView mTitleCenterTxt;
    private ImageButton mTitleLeftIBtn;
    private ImageView mTitleRightIcon;

    private ViewPager mViewPager;
    private GtasksPagerAdapter mAdapter;
    private TabLayout mIndicatorTab;
    /**
     * Passed to the adapter together with the fragment list, so the order of the names must match
     * the order in which the fragments are added in initData.
     */
    private String[] mIndicateTabNames = {"全部", "我的申请", "我的出行"};

    /**
     * A new popup is built on every tap of the right icon; this keeps the latest one so the status
     * listener can dismiss it, and it stays null until the first tap.
     */
    private CustomPopWindow mCustomPopWindow;

    private TravelConfirmAllDataFragment allDataFragment;
    private TravelConfirmMyApplyDataFragment myApplyFragment;
    private TravelConfirmMyTravelDataFragment myTravelFragment;

    private EditText et_travel_search;

    /**
     * Only handleLogic changes this, to one of three codes; the empty-search path posts it as the
     * refresh payload.
     */
    private String currentStatus = "myall";// 默认是全部
    /**
     * Set true only by a non-empty keyword search, and cleared by an empty search or by any status
     * pick from the popup.
     */
    private boolean isQueryByNum = false;

    /**
     * Returned by getSheetNO; null before any search, empty after an empty search, and not cleared
     * when a status is picked.
     */
    private String keyWord;

    /**
     * Starts the screen with no extras; every filter begins at its default.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TravelConfirmListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_travel_confirm_list;
    }

    @Override
    protected void initTitleBar() {
        mTitleCenterTxt = (TextView) findView(R.id.title_center_tv);
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleRightIcon = (ImageView) findView(R.id.title_right_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        // Matches the default currentStatus, so the title and the filter agree before the popup is
        // first used.
        mTitleCenterTxt.setText("全部");
        mTitleRightIcon.setVisibility(View.VISIBLE);
        mTitleRightIcon.setImageResource(R.drawable.icon_travel_more);
    }

    @Override
    protected void initViews() {
        et_travel_search = (EditText) findView(R.id.et_travel_search);

        mIndicatorTab = (TabLayout) findView(R.id.tab_indicator);
        mViewPager = (ViewPager) findView(R.id.vp_approve_kind);
    }

    @Override
    protected void initData() {
        List<Fragment> fragments = new ArrayList<>();
        allDataFragment = new TravelConfirmAllDataFragment();
        Bundle b1 = new Bundle();
        // Each fragment receives its tab number 1, 2 or 3 under the same key, spelled as it
        // stands, which the fragment code must read back exactly.
        b1.putInt("travle_confirm_type", 1);
        allDataFragment.setArguments(b1);

        myApplyFragment = new TravelConfirmMyApplyDataFragment();
        Bundle b2 = new Bundle();
        b2.putInt("travle_confirm_type", 2);
        myApplyFragment.setArguments(b2);

        myTravelFragment = new TravelConfirmMyTravelDataFragment();
        Bundle b3 = new Bundle();
        b3.putInt("travle_confirm_type", 3);
        myTravelFragment.setArguments(b3);

        fragments.add(allDataFragment);
        fragments.add(myApplyFragment);
        fragments.add(myTravelFragment);

        mAdapter = new GtasksPagerAdapter(getSupportFragmentManager(), fragments, mIndicateTabNames);
        mViewPager.setAdapter(mAdapter);
        // The tabs are built from the adapter's pages, so the adapter must be set on the pager
        // before this call.
        mIndicatorTab.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inflated with a null root, so the popup layout's root layout params are not
                // applied; the view is fresh on each tap, so listeners are wired again by
                // handleLogic.
                View contentView = LayoutInflater.from(TravelConfirmListActivity.this).inflate(R.layout.popup_travel_confirm_status, null);
                handleLogic(contentView);
                // Drops the popup below the icon, shifted left by 80dp converted to pixels; at
                // density 3 that is 240 px to the left.
                mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(TravelConfirmListActivity.this).setView(contentView).enableBackgroundDark(true).create()
                        .showAsDropDown(mTitleRightIcon, -DensityUtil.dp2px(TravelConfirmListActivity.this, 80), 0);
            }
        });

        et_travel_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action other than search falls through untouched.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)) {// 软键盘搜索键
                    // Non-empty text switches to keyword mode; empty text falls back to a list
                    // refresh for the current status.
                    if (!TextUtils.isEmpty(v.getText().toString())) {
                        isQueryByNum = true;
                        keyWord = v.getText().toString();
                        // The keyword travels as the event payload with the keyword-query type;
                        // listeners can also read it back through getSheetNO.
                        EventBus.getDefault().post(new TravelsMessageEvent(keyWord, TravelsMessageEvent.QUERY_BY_TRAVELS_KEYWORD));
                        InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    } else {
                        isQueryByNum = false;
                        keyWord = "";
                        ToastUtil.showToast(TravelConfirmListActivity.this, "请输入检索申请号");
                        // The status-pick path posts an empty payload; this refresh posts
                        // currentStatus instead.
                        EventBus.getDefault().post(new TravelsMessageEvent(currentStatus, TravelsMessageEvent.TRAVELS_CONFIRM_LIST_REFRESH));
                    }
                }
                // Returning false does not consume the action, so the default editor handling
                // still runs after a search.
                return false;
            }
        });
    }

    /**
     * All three status rows share one listener, which tells them apart by view id.
     */
    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A status pick always leaves keyword mode, even when the pick matches the current
                // status.
                isQueryByNum = false;
                if (null != mCustomPopWindow) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.ll_travle_status_all:
                        mTitleCenterTxt.setText("全部");
                        currentStatus = "myall";
                        break;
                    case R.id.ll_travel_status_confirm:
                        mTitleCenterTxt.setText("已确认");
                        currentStatus = "yiqueren";
                        break;
                    case R.id.ll_travel_status_unconfirm:
                        mTitleCenterTxt.setText("未确认");
                        currentStatus = "weiqueren";
                        break;
                    // Only resets the title; currentStatus keeps its previous value.
                    default:
                        mTitleCenterTxt.setText("全部");
                        break;
                }
                // Clears the box so the text shown does not contradict the new status filter;
                // setText does not fire the editor-action listener.
                et_travel_search.setText("");
                // Posted after currentStatus is updated, so a listener that calls getCurrentStatus
                // sees the new value.
                EventBus.getDefault().post(new TravelsMessageEvent("", TravelsMessageEvent.TRAVELS_CONFIRM_LIST_REFRESH));
            }
        };

        contentView.findViewById(R.id.ll_travle_status_all).setOnClickListener(listener);
        contentView.findViewById(R.id.ll_travel_status_confirm).setOnClickListener(listener);
        contentView.findViewById(R.id.ll_travel_status_unconfirm).setOnClickListener(listener);
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public boolean isQueryByNum() {
        return isQueryByNum;
    }

    public String getSheetNO() {
        return keyWord;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd must use the same page name so MobclickAgent can pair the
        // start and end of the page visit.
        MobclickAgent.onPageStart("差旅费用确认列表");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("差旅费用确认列表");
        MobclickAgent.onPause(this);
    }
}
