/*
 * Shows three pages of travel lists under a status filter popup and a search box, and reports the
 * user's choices by posting TravelsMessageEvent objects on the default EventBus instead of calling
 * the fragments. initViews builds the popup around the inflated status layout, initData creates
 * the three fragments and binds them to the pager and tab strip, and initClickListener wires the
 * title buttons, search box and both status groups. initClickListener uses views found in
 * initTitleBar and initViews, so those must run before it. The chosen status, whether a number
 * search is active, and the searched text are kept in fields and exposed through public getters.
 */
package com.evsavia.mobileoffice.travel.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.event.TravelsMessageEvent;
import com.evsavia.mobileoffice.travel.adapter.TravelsPagerAdapter;
import com.evsavia.mobileoffice.travel.view.fragment.AllTravelsListFragment;
import com.evsavia.mobileoffice.travel.view.fragment.MyApplyTravelsListFragment;
import com.evsavia.mobileoffice.travel.view.fragment.MyTravelsListFragment;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.widget.CustomPopWindow;
import com.evsavia.mobileoffice.widget.NoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TravelsListActivity extends BasicActivity{

    private ImageButton mTitleLeftIBtn;

    private TabLayout mIndicatorTab;
    private NoScrollViewPager mViewPager;

    private TravelsPagerAdapter mAdapter;

    private AllTravelsListFragment allTravelsFragment;
    private MyApplyTravelsListFragment myApplyTravelsFragment;
    private MyTravelsListFragment myTravelsFragment;

    /**
     * Starts the screen with no extras, so every filter field begins at its declared default, with
     * currentStatus set to "all".
     */
    public static void actionStart(Context context){
        Intent intent = new Intent(context, TravelsListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_travels_list;
    }

    @Override
    protected void initTitleBar() {
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        // Kept in a field because initClickListener attaches the handler that opens
        // TravelApplyActivity to it.
        iv_title_right = (ImageView) findView(R.id.iv_title_right);
    }

    private CheckBox cb_filter;
    private EditText et_editText;
    private LinearLayout ll_search_area;
    private RadioGroup rg_travels_status2;
    private RadioButton rb_travels_flow_over;
    private RadioButton rb_travels_flow_change;
    private RadioButton rb_travels_cancel;
    private RadioGroup rg_travels_status;
    private RadioButton rb_travels_all;
    private RadioButton rb_travels_checking;
    private RadioButton rb_travels_draft;

    /**
     * True only between onResume and onPause. The filter checkbox listener checks it so the popup
     * opens only while the screen is in the foreground.
     */
    private boolean isRunning;
    private String queryStr;

    @Override
    protected void initViews() {
        mIndicatorTab = (TabLayout) findView(R.id.tab_indicator);
        mViewPager = (NoScrollViewPager) findView(R.id.vp_approve_kind);//ViewPager
        cb_filter = (CheckBox) findView(R.id.cb_filter);
        et_editText = (EditText) findView(R.id.et_editText);
        ll_search_area = (LinearLayout) findView(R.id.ll_search_area);

        // Both status radio groups live in this inflated popup view and not in the activity
        // layout, so they are looked up on view rather than with findView.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_travels_status, null);
        rg_travels_status = (RadioGroup) view.findViewById(R.id.rg_travels_status);
        rb_travels_all = (RadioButton) view.findViewById(R.id.rb_travels_all);
        rb_travels_checking = (RadioButton) view.findViewById(R.id.rb_travels_checking);
        rb_travels_draft = (RadioButton) view.findViewById(R.id.rb_travels_draft);
        rg_travels_status2 = (RadioGroup) view.findViewById(R.id.rg_travels_status2);
        rb_travels_flow_over = (RadioButton) view.findViewById(R.id.rb_travels_flow_over);
        rb_travels_flow_change = (RadioButton) view.findViewById(R.id.rb_travels_flow_change);
        rb_travels_cancel = (RadioButton) view.findViewById(R.id.rb_travels_cancel);

        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(TravelsListActivity.this)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(view)
                .enableBackgroundDark(true)
                .create();
        // Dismissed right after it is built so the popup starts hidden. It is shown only from the
        // cb_filter listener.
        mCustomPopWindow.dissmiss();

    }

    /**
     * The default "all" matches the "全部" option. The value is sent with every list refresh event
     * and passed to TravelApplyActivity.
     */
    private String currentStatus = "all";
    private ImageView iv_title_right;
    private CustomPopWindow mCustomPopWindow;

    @Override
    protected void initData() {
        // The order of this list sets the page order: the fragment with gtasks_type 1 is page 0,
        // type 2 is page 1 and type 3 is page 2.
        List<Fragment> mTabFragments = new ArrayList<Fragment>();
        allTravelsFragment = new AllTravelsListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("gtasks_type",1);
        allTravelsFragment.setArguments(bundle1);
        myApplyTravelsFragment = new MyApplyTravelsListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("gtasks_type",2);
        myApplyTravelsFragment.setArguments(bundle2);
        myTravelsFragment = new MyTravelsListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("gtasks_type",3);
        myTravelsFragment.setArguments(bundle3);

        mTabFragments.add(allTravelsFragment);
        mTabFragments.add(myApplyTravelsFragment);
        mTabFragments.add(myTravelsFragment);

        mAdapter = new TravelsPagerAdapter(getSupportFragmentManager(), mTabFragments);
        mViewPager.setAdapter(mAdapter);
        // With three pages the limit is 3, which keeps all pages beyond the current one alive, so
        // no fragment is torn down when the user switches tabs.
        mViewPager.setOffscreenPageLimit(mTabFragments.size());

        // TabLayout builds its tabs from the adapter's page titles and keeps the selected tab in
        // step with the pager.
        mIndicatorTab.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        cb_filter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The popup opens on every toggle, whether the box becomes checked or unchecked,
                // because isChecked is not read.
                if (isRunning){
                    mCustomPopWindow.showAsDropDown(cb_filter,0,0);
                }
            }
        });
        iv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TravelApplyActivity.actionStart(TravelsListActivity.this, "", 0, currentStatus);
            }
        });

        et_editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled. Returning false lets the default
                // editor handling run as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(textView.getText().toString())) {
                        // For non-empty text, the number-search state is recorded and the text is
                        // broadcast with QUERY_BY_TRAVELS_NUM, then the soft keyboard is hidden.
                        isQueryByNum = true;
                        sheetNO = textView.getText().toString();

                        EventBus.getDefault().post(new TravelsMessageEvent(sheetNO, TravelsMessageEvent.QUERY_BY_TRAVELS_NUM));
                        InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    } else {
                        // For an empty box, the number-search state is reset and a plain refresh
                        // for currentStatus is posted, so searching on empty text returns to the
                        // filtered list.
                        isQueryByNum = false;
                        sheetNO = "";
                        ToastUtil.showToast(TravelsListActivity.this, "请输入检索申请号");

                        EventBus.getDefault().post(new TravelsMessageEvent(currentStatus, TravelsMessageEvent.TRAVELS_LIST_REFRESH));
                    }
                }
                return false;
            }
        });

        rg_travels_status.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // Choosing any status ends a number search.
                isQueryByNum = false;
                // Choosing draft pins the pager to page 0, disables swiping and hides the tabs.
                // Any other id, including the -1 sent when the group is cleared, turns swiping and
                // the tabs back on.
                if (checkedId == R.id.rb_travels_draft){
                    //当选择草稿中时不能滑动vp
                    mViewPager.setScroll(false);
                    mViewPager.setCurrentItem(0);

                    mIndicatorTab.setVisibility(View.GONE);
                }else {
                    mViewPager.setScroll(true);
                    mIndicatorTab.setVisibility(View.VISIBLE);
                }

                // currentStatus is set before clearCheck on the other group. That clearCheck runs
                // the other group's listener with id -1, which matches no case but still clears
                // the search box, posts a refresh and dismisses the popup. Example: picking "审批中"
                // sets "banli", and the nested call then posts a refresh with "banli" as well.
                switch (checkedId){
                    case R.id.rb_travels_all:
                        if (rb_travels_all.isChecked()){
                            cb_filter.setText("全部");
                            currentStatus = "all";
                            rg_travels_status2.clearCheck();
                        }
                        break;
                    case R.id.rb_travels_checking:
                        if (rb_travels_checking.isChecked()){
                            cb_filter.setText("审批中");
                            currentStatus = "banli";
                            rg_travels_status2.clearCheck();
                        }
                        break;
                    case R.id.rb_travels_draft:
                        if (rb_travels_draft.isChecked()){
                            cb_filter.setText("草稿中");
                            currentStatus = "caogao";
                            rg_travels_status2.clearCheck();
                        }
                        break;
                }
                // setText does not fire the editor action listener, so clearing the box here posts
                // no search event.
                et_editText.setText("");
                EventBus.getDefault().post(new TravelsMessageEvent(currentStatus, TravelsMessageEvent.TRAVELS_LIST_REFRESH));

                mCustomPopWindow.dissmiss();
            }
        });
        // Handles the second row of statuses the same way, but leaves the pager and tabs alone.
        // Clearing the first group below sends it id -1, and that call re-enables swiping and
        // shows the tabs again if draft had been selected.
        rg_travels_status2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                isQueryByNum = false;
                switch (checkedId){
                    case R.id.rb_travels_flow_over:
                        if (rb_travels_flow_over.isChecked()){
                            cb_filter.setText("流程结束");
                            currentStatus = "over";
                            rg_travels_status.clearCheck();
                        }
                        break;
                    case R.id.rb_travels_flow_change:
                        if (rb_travels_flow_change.isChecked()){
                            cb_filter.setText("行程变更");
                            currentStatus = "bg";
                            rg_travels_status.clearCheck();
                        }
                        break;
                    case R.id.rb_travels_cancel:
                        if (rb_travels_cancel.isChecked()){
                            cb_filter.setText("行程取消");
                            currentStatus = "quxiao";
                            rg_travels_status.clearCheck();
                        }
                        break;
                }
                et_editText.setText("");
                EventBus.getDefault().post(new TravelsMessageEvent(currentStatus, TravelsMessageEvent.TRAVELS_LIST_REFRESH));

                mCustomPopWindow.dissmiss();
            }
        });
    }


    //-----------友盟统计开始
    @Override
    protected void onResume() {

        super.onResume();
        // Set after super.onResume so the popup guard is open only once the activity is resumed.
        // Analytics page timing starts here and ends in onPause.
        isRunning = true;
        MobclickAgent.onPageStart("差旅列表界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isRunning = false;
        MobclickAgent.onPageEnd("差旅列表界面");
        MobclickAgent.onPause(this);
    }
    //-----------友盟统计结束


    public String getCurrentStatus() {
        return currentStatus;
    }

    public String getQueryStr() {
        return queryStr;
    }

    /**
     * True only after a search with non-empty text, until the next empty search or status choice
     * resets it.
     */
    public boolean isQueryByNum() {
        return isQueryByNum;
    }

    private boolean isQueryByNum = false;

    /**
     * Holds the last searched text, and is reset to "" by an empty search. It stays null until the
     * first search.
     */
    public String getSheetNO() {
        return sheetNO;
    }

    private String sheetNO;
}
