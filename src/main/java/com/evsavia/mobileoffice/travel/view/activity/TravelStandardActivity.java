/*
 * Shows the company travel standards as two tabs, domestic and overseas, each backed by a fragment
 * in a ViewPager. initData asks TravelStandardPresenter for the standards. The presenter answers
 * through getTravelStandard(TravelStandardBean), which keeps the bean, builds the pager and tabs,
 * and selects the second tab when the "index" extra is "2". The no-argument getter and
 * setBottomContent read the stored bean, so they only have data after that callback has run. Page
 * visits are reported to MobclickAgent in onResume and onPause.
 */
package com.evsavia.mobileoffice.travel.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.adapter.TravelStandardPagerAdapter;
import com.evsavia.mobileoffice.travel.beans.TravelStandardBean;
import com.evsavia.mobileoffice.travel.presenter.TravelStandardPresenter;
import com.evsavia.mobileoffice.travel.view.fragment.TravelDomesticStandardFragment;
import com.evsavia.mobileoffice.travel.view.fragment.TravelOverseasStandardFragment;
import com.evsavia.mobileoffice.travel.view.iview.ITravelStandardView;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasePhActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TravelStandardActivity extends BasePhActivity implements ITravelStandardView{


    private TabLayout mTabLayout;
    private ViewPager mVp;
    private TravelDomesticStandardFragment mFragmentOne;
    private TravelOverseasStandardFragment mFragmentTwo;
    private TravelStandardPagerAdapter mAdapter;
    private List<Fragment> mFragmentLists;

    private TravelStandardPresenter mPresenter;

    private TravelStandardBean travelStandardBean;
    private String index;

    /**
     * index "2" opens on the second tab; any other non-null value, such as "1", leaves the first
     * tab selected.
     */
    public static void actionStart(Context mContext,String index){
        Intent intent = new Intent(mContext,TravelStandardActivity.class);
        intent.putExtra("index",index);
        mContext.startActivity(intent);
    }

    @Override
    public String getTitleText() {
        return "示例公司差旅标准";
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_travel_standard;
    }

    @Override
    protected void initViews() {
        mTabLayout = (TabLayout) findViewById(R.id.tb_travel_standard);
        mVp = (ViewPager) findViewById(R.id.vp_travel_standard);
    }

    @Override
    protected void initClickListener() {

    }

    @Override
    protected void initData() {
        mPresenter = new TravelStandardPresenter(this);
        mPresenter.getTravelStandard();
    }

    @Override
    public void getTravelStandard(TravelStandardBean mTravelStandardBean) {
        // The fragments and pager adapter are created only when the data arrives, so the pager has
        // no pages until this callback runs.
        travelStandardBean = mTravelStandardBean;
        mFragmentLists = new ArrayList<>();
        mFragmentOne = new TravelDomesticStandardFragment();
        mFragmentTwo = new TravelOverseasStandardFragment();
        mFragmentLists.add(mFragmentOne);
        mFragmentLists.add(mFragmentTwo);

        mAdapter = new TravelStandardPagerAdapter(getSupportFragmentManager(),mFragmentLists);
        mVp.setAdapter(mAdapter);
        // setupWithViewPager creates one tab per adapter page, so with two fragments the tab at
        // position 1 exists for the selection below.
        mTabLayout.setupWithViewPager(mVp);

        index = this.getIntent().getStringExtra("index");
        // index is read from the intent only now, after the tabs exist, because selecting a tab
        // needs them.
        if(index.equals("2")){
            mTabLayout.getTabAt(1).select();
        }
    }

    public TravelStandardBean getTravelStandard(){
        return travelStandardBean;
    }

    /**
     * Despite its name, this only reads: it returns the bottom text of the stored bean, and it
     * throws NullPointerException if called before getTravelStandard has stored one.
     */
    public String setBottomContent(){
        return travelStandardBean.getData().getBottomContent();
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void showLoading(String message) {
        showProcess(message,true);
    }

    @Override
    public void dismissLoading() {
        dismissProcess();
    }

    @Override
    public void loadFail(String errmsg) {
        ToastUtil.showToast(this,errmsg);
    }

    @Override
    public void loadSuccess(Object data) {
        // Success data is expected to be a String message and is only shown as a toast; any other
        // type makes the cast throw ClassCastException.
        ToastUtil.showToast(this,(String)data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is the same one onPause passes to onPageEnd, so the start and end are
        // recorded against one page.
        MobclickAgent.onPageStart("示例公司差旅标准");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("示例公司差旅标准");
        MobclickAgent.onPause(this);
    }
}
