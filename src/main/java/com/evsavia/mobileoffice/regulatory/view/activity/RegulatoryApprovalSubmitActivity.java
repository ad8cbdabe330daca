/*
 * Hosts a two-tab screen for approving and submitting regulatory report data for one organisation,
 * role and report. actionStart packs the four identifiers into the launching intent. initData
 * reads them back, titles the screen with the role name and attaches a pager holding a
 * waiting-approval fragment and an already-approved fragment. The activity exposes the identifiers
 * through the getters required by setIdListener. Its showLoading and dismissLoading wrap the base
 * class's showProcess and dismissProcess.
 */
package com.evsavia.mobileoffice.regulatory.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.regulatory.adapter.RegulatoryApprovalSubmitPagerAdapter;
import com.evsavia.mobileoffice.regulatory.view.fragment.RegulatoryHasApprovalFragment;
import com.evsavia.mobileoffice.regulatory.view.fragment.RegulatoryWaitingApprovalFragment;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class RegulatoryApprovalSubmitActivity extends BasicActivity implements RegulatoryHasApprovalFragment.setIdListener {

    private ImageButton mTitleLeftIBtn;
    private TextView mTitleCenterTxt;
    private TabLayout mIndicatorTab;
    /**
     * Pager widget from the app's own package; initData wires the adapter and the tab layout to
     * it.
     */
    private NoScrollViewPager mViewPager;

    private RegulatoryApprovalSubmitPagerAdapter mAdapter;
    /**
     * Page list handed to the adapter; its order sets the page order.
     */
    private List<Fragment> mFragments;

    private RegulatoryHasApprovalFragment regulatoryHasApprovalFragment;
    private RegulatoryWaitingApprovalFragment regulatoryWaitingApprovalFragment;

    /**
     * Filled from the intent extras in initData. They stay null until then, and any extra the
     * caller omitted also stays null.
     */
    private String orgId, roleId, rptId, roleName;

    /**
     * The extra keys used here must match the ones read in initData, or the matching getters
     * return null.
     */
    public static void actionStart(Context context, String orgId,
                                   String roleId, String rptId, String roleName) {
        Intent intent = new Intent(context, RegulatoryApprovalSubmitActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("roleId", roleId);
        intent.putExtra("rptId", rptId);
        intent.putExtra("roleName", roleName);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_regulatory_approval_submit;
    }

    @Override
    protected void initTitleBar() {
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        mTitleCenterTxt = (TextView) findView(R.id.title_center_tv);
    }

    @Override
    protected void initViews() {
        // initData uses these views and the title text view from initTitleBar, so both init
        // methods must run before it.
        mIndicatorTab = (TabLayout) findViewById(R.id.tab_indicator);
        mViewPager = (NoScrollViewPager) findViewById(R.id.vp_express);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        orgId =  getIntent().getStringExtra("orgId");
        roleId = getIntent().getStringExtra("roleId");
        rptId = getIntent().getStringExtra("rptId");
        roleName = getIntent().getStringExtra("roleName");
        // If roleName is null, string concatenation makes the title end in the text "null".
        mTitleCenterTxt.setText("数据审批与提交-" + roleName);

        mFragments = new ArrayList<>();
        regulatoryHasApprovalFragment = new RegulatoryHasApprovalFragment();
        regulatoryWaitingApprovalFragment = new RegulatoryWaitingApprovalFragment();
        // The waiting-approval fragment is added first, so it is page 0 and shown initially; the
        // already-approved fragment is page 1.
        mFragments.add(regulatoryWaitingApprovalFragment);
        mFragments.add(regulatoryHasApprovalFragment);

        mAdapter = new RegulatoryApprovalSubmitPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        // setupWithViewPager builds one tab per adapter page and takes the tab labels from the
        // adapter's page titles.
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

    /**
     * These getters are required by setIdListener and return the values read from the intent, so a
     * call before initData yields null.
     */
    @Override
    public String getOrgId() {
        return orgId;
    }

    @Override
    public String getRoleId() {
        return roleId;
    }

    @Override
    public String getRptId() {
        return rptId;
    }

    @Override
    public String getRoleName() {
        return roleName;
    }

    /**
     * Thin wrappers over the base class progress helpers, so code holding this activity can show
     * or hide a loading message.
     */
    public void showLoading(String text) {
        showProcess(text);
    }

    public void dismissLoading() {
        dismissProcess();
    }
}
