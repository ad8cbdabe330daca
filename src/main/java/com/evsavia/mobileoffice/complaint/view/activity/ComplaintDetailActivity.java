/*
 * Shows one complaint case in four swipeable fragment tabs and offers a commit action and a
 * flow-history link. actionStart passes five string extras; initData reads them, picks the title
 * from sheetStatus and asks ComplaintDetailPresenter for the case detail. When the presenter calls
 * getComplaintDetail, the data is stored, the bottom action bar is revealed and the four fragments
 * are built into the ViewPager and tied to the TabLayout. The fragments can fetch the stored data
 * through getComplaintDetailData. ComplaintEvent posts of type refresh or SAVE repeat the request,
 * which rebuilds the tabs with fresh data.
 */
package com.evsavia.mobileoffice.complaint.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.complaint.adapter.ComplaintDetailFragmentsAdapter;
import com.evsavia.mobileoffice.complaint.beans.ComplaintDetailData;
import com.evsavia.mobileoffice.complaint.presenter.ComplaintDetailPresenter;
import com.evsavia.mobileoffice.complaint.view.fragment.ComplaintDetailAttachmentFragment;
import com.evsavia.mobileoffice.complaint.view.fragment.ComplaintDetailInformationFragment;
import com.evsavia.mobileoffice.complaint.view.fragment.ComplaintDetailProcessOpinionsFragment;
import com.evsavia.mobileoffice.complaint.view.fragment.ComplaintDetailWarrantyFragment;
import com.evsavia.mobileoffice.complaint.view.iview.IComplaintDetailView;
import com.evsavia.mobileoffice.event.ComplaintEvent;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/*
 * 案件详情
 */

public class ComplaintDetailActivity extends BasicActivity implements IComplaintDetailView {
    /*标题*/
    private TextView mTitleCenterTxt;
    private ImageButton mTitleLeftIBtn;

    private TabLayout mIndicatorTab;
    private ViewPager mViewPager;
    private ComplaintDetailFragmentsAdapter mAdapter;
    private ComplaintDetailInformationFragment complaintDetailInformationFragment;
    private ComplaintDetailWarrantyFragment complaintDetailWarrantyFragment;
    private ComplaintDetailProcessOpinionsFragment complaintDetailProcessOpinionsFragment;
    private ComplaintDetailAttachmentFragment complaintDetailAttachmentFragment;
    private String complid;
    private String orgCode;
    private String userLoginId;
    private String sheetStatus;
    private ComplaintDetailPresenter mPresenter;
    private LinearLayout ll_progrss_bar;

    private ComplaintDetailData complaintDetailData;
    private TextView tv_complaint_to_commit;
    private LinearLayout ll_complaint_detail_botton;
    private TextView tv_complaint_transfor_process;
    private String deptcode;


    /**
     * The five extras are read back under identical keys in initData and later forwarded to the
     * commit screen, while the flow screen receives only complid.
     */
    public static void actionStart(Context mContext, String complid, String orgCode, String userLoginId, String sheetStatus, String deptcode) {
        Intent intent = new Intent(mContext, ComplaintDetailActivity.class);
        intent.putExtra("complid", complid);
        intent.putExtra("orgCode", orgCode);
        intent.putExtra("userLoginId", userLoginId);
        intent.putExtra("sheetStatus", sheetStatus);
        intent.putExtra("deptcode", deptcode);
        mContext.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_complaint_detail;
    }

    @Override
    protected void initTitleBar() {

        /*初始化标题栏*/
        mTitleCenterTxt = (TextView) findView(R.id.title_center_tv);
        mTitleCenterTxt.setText("案件详情");
    }

    /**
     * mTitleCenterTxt, which initData writes to, is set in initTitleBar, so initTitleBar must run
     * before initData.
     */
    @Override
    protected void initViews() {
        /*标题栏的左按钮*/
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);

        mIndicatorTab = (TabLayout) findView(R.id.tab_indicator);
        mViewPager = (ViewPager) findView(R.id.vp_approve_kind);


        ll_progrss_bar = (LinearLayout) findView(R.id.ll_progrss_bar);

        ll_complaint_detail_botton = (LinearLayout) findViewById(R.id.ll_complaint_detail_botton);
        tv_complaint_to_commit = (TextView) findViewById(R.id.tv_complaint_to_commit);
        tv_complaint_transfor_process = (TextView) findViewById(R.id.tv_complaint_transfor_process);


    }

    @Override
    protected void initData() {
        complid = getIntent().getStringExtra("complid");
        orgCode = getIntent().getStringExtra("orgCode");
        userLoginId = getIntent().getStringExtra("userLoginId");
        sheetStatus = getIntent().getStringExtra("sheetStatus");
        deptcode = getIntent().getStringExtra("deptcode");

        // sheetStatus must be non-null because equals is called on it. An empty value hides the
        // commit button; "2", "3" and "7" retitle the screen as review and approval, countersign
        // and case-closing review; any other value keeps the title from initTitleBar and leaves
        // the button as the layout defines it.
        if (sheetStatus.equals("")) {
            tv_complaint_to_commit.setVisibility(View.GONE);
        } else if (sheetStatus.equals("2")) {
            mTitleCenterTxt.setText("投诉审核审批");
        } else if (sheetStatus.equals("3")) {
            mTitleCenterTxt.setText("投诉会签");
        } else if (sheetStatus.equals("7")) {
            mTitleCenterTxt.setText("结案审核");
        }
        /*初始化p层*/
        mPresenter = new ComplaintDetailPresenter(this);

        // The result comes back through getComplaintDetail on success or loadFail on failure.
        mPresenter.getComplaintDetail(complid, orgCode, userLoginId);

    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_complaint_to_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Arguments go in the order orgCode, userLoginId, complid, sheetStatus, deptcode,
                // which differs from the order this class's actionStart takes.
                ComplaintCommitActivity.actionStart(ComplaintDetailActivity.this, orgCode, userLoginId, complid, sheetStatus, deptcode);


            }
        });

        tv_complaint_transfor_process.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CaseCirculationActivity.actionStart(ComplaintDetailActivity.this, complid);
            }
        });

    }

    /**
     * Returns null until the first getComplaintDetail callback has run, so a fragment reading it
     * earlier gets null.
     */
    public ComplaintDetailData getComplaintDetailData() {
        return complaintDetailData;
    }

    @Override
    protected void onResume() {
        super.onResume();
        /*友盟*/
        MobclickAgent.onPageStart("投诉系统详情");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        /*友盟*/
        MobclickAgent.onPageEnd("投诉系统详情");
        MobclickAgent.onPause(this);
    }

    @Override
    public void getComplaintDetail(ComplaintDetailData mComplaintDetailData) {
        // The action bar is revealed only once detail data exists, so the commit and flow buttons
        // cannot be pressed before a successful load.
        ll_complaint_detail_botton.setVisibility(View.VISIBLE);

        // Stored before the fragments are created so they can read it through
        // getComplaintDetailData.
        this.complaintDetailData = mComplaintDetailData;
        // Each callback, including every refresh, makes four new fragment instances and a new
        // adapter; list position decides tab order, index 0 through 3.
        List<Fragment> fragments = new ArrayList<>();
        complaintDetailInformationFragment = new ComplaintDetailInformationFragment();
        complaintDetailWarrantyFragment = new ComplaintDetailWarrantyFragment();
        complaintDetailProcessOpinionsFragment = new ComplaintDetailProcessOpinionsFragment();
        complaintDetailAttachmentFragment = new ComplaintDetailAttachmentFragment();

        fragments.add(complaintDetailInformationFragment);
        fragments.add(complaintDetailWarrantyFragment);
        fragments.add(complaintDetailProcessOpinionsFragment);
        fragments.add(complaintDetailAttachmentFragment);
        mAdapter = new ComplaintDetailFragmentsAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        // setupWithViewPager fills the tabs from the adapter's page titles, so the tab labels come
        // from ComplaintDetailFragmentsAdapter.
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

    @Override
    /*提示信息*/
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    /*显示进度条*/
    public void showLoading(String message) {
        // Uses the inline progress bar instead of a dialog; the message argument is not shown.
        ll_progrss_bar.setVisibility(View.VISIBLE);
    }

    @Override
    /*取消进度条*/
    public void dismissLoading() {
        ll_progrss_bar.setVisibility(View.GONE);
    }

    @Override
    /*加载失败时*/
    public void loadFail(String e) {
        ToastUtil.showToast(this, e);
    }

    @Override
    /*加载成功时*/
    public void loadSuccess(Object o) {
        ToastUtil.showToast(this, o.toString());
    }

    @Subscribe
    public void onEventMainThread(ComplaintEvent complaintEvent) {
        // refresh reloads the detail and hides the commit button, SAVE only reloads and leaves the
        // button as it was, and any other event type is ignored.
        if (complaintEvent.getEventType() == ComplaintEvent.refresh) {
            mPresenter.getComplaintDetail(complid, orgCode, userLoginId);
            tv_complaint_to_commit.setVisibility(View.GONE);
        } else if (complaintEvent.getEventType() == ComplaintEvent.SAVE) {
            //刷新数据
            mPresenter.getComplaintDetail(complid, orgCode, userLoginId);
        }
    }
}
