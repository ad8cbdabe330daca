/*
 * Shows the user's unconfirmed personnel relations one per ViewPager page with tabs, and lets the
 * user confirm the page on screen through PersonRelationPresenter. The list arrives as an intent
 * extra. setPeronRelationData splits it into confirmed and unconfirmed lists, rebuilds the
 * adapter, resets the page index and posts a type "3" event so the main screen's cached list
 * follows. After a confirmation succeeds, setConfirmResult asks the presenter to fetch the list
 * again.
 */
package com.evsavia.mobileoffice.performance.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.event.PerformanceEmployeeEvent;
import com.evsavia.mobileoffice.performance.adapter.PersonRelationPagerAdapter;
import com.evsavia.mobileoffice.performance.beans.PerformancePersonRelationList;
import com.evsavia.mobileoffice.performance.presenter.PersonRelationPresenter;
import com.evsavia.mobileoffice.performance.view.iview.IPersonRelationView;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * desc:   个人关系确认
 */
public class PerformancePersonRelationActivity extends BasicActivity implements IPersonRelationView {

    private ImageButton mTitleLeftIbtn;
    private TabLayout tab_indicator;
    private TextView tv_right_confirmed, tv_confirm_relation;
    private ViewPager vp_unconfirm_content;
    private PersonRelationPresenter mPersonRelationPresenter;
    private PersonRelationPagerAdapter mPersonRelationPagerAdapter;
    /**
     * Holds the last list applied; currentPosition indexes the selected page in unConfirmedList
     * and returns to 0 whenever the data is replaced.
     */
    private PerformancePersonRelationList peronRelationListData;
    private int currentPosition;
    private List<PerformancePersonRelationList.PersonBean> unConfirmedList;
    private List<PerformancePersonRelationList.PersonBean> confirmedList;

    /**
     * The list is stored under "peronRelationListData" and read back with getSerializableExtra in
     * initData.
     */
    public static void actionStart(Context context, PerformancePersonRelationList peronRelationListData) {
        Intent intent = new Intent(context, PerformancePersonRelationActivity.class);
        intent.putExtra("peronRelationListData", peronRelationListData);
        context.startActivity(intent);

    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_performance_person_relation;
    }

    @Override
    protected void initTitleBar() {
        TextView mTitleTextTv = (TextView) findView(R.id.title_center_tv);
        mTitleTextTv.setText("我的资料");
        mTitleLeftIbtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);

        tv_right_confirmed = (TextView) findViewById(R.id.title_right_tv);

        tv_right_confirmed.setVisibility(View.VISIBLE);//查看已确认的
        tv_right_confirmed.setText("已确认数据");
    }

    @Override
    protected void initViews() {
        tv_confirm_relation = (TextView) findViewById(R.id.tv_confirm_relation);
        tab_indicator = (TabLayout) findViewById(R.id.tab_indicator);
        vp_unconfirm_content = (ViewPager) findViewById(R.id.vp_unconfirm_content);

        // The tabs are bound before any adapter exists; setPeronRelationData attaches the adapter
        // later.
        tab_indicator.setupWithViewPager(vp_unconfirm_content);


    }

    @Override
    protected void initClickListener() {

        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_right_confirmed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If initData skipped setPeronRelationData, confirmedList is still null and is
                // passed on as null.
                PerformanceConfirmedRelationActivity.actionStart(PerformancePersonRelationActivity.this, confirmedList);
            }
        });
        tv_confirm_relation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonDialog.showConfirmDialog(PerformancePersonRelationActivity.this, "取消", "确认", "确认关系无误吗？", new CommonDialog.DialogClickListener() {
                    @Override
                    public void setConfirm() {
                        // Confirms only the relation on the visible page, using the index kept by
                        // onPageSelected; with no unconfirmed data, the user just gets a toast.
                        if (unConfirmedList != null && unConfirmedList.size() > 0) {
                            mPersonRelationPresenter.confirmPersonRelation(unConfirmedList.get(currentPosition).getID());
                        } else {
                            ToastUtil.showToast(PerformancePersonRelationActivity.this, "暂无数据确认！");
                        }
                    }

                    @Override
                    public void setCancel() {

                    }
                });
            }
        });

        vp_unconfirm_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    protected void initData() {
        // Data is applied only when the unconfirmed list is non-empty. Otherwise both lists stay
        // null, so confirming shows "no data" and the right-hand button passes null.
        peronRelationListData = (PerformancePersonRelationList) getIntent().getSerializableExtra("peronRelationListData");
        if (peronRelationListData != null && peronRelationListData.getUnConfirmedList() != null && peronRelationListData.getUnConfirmedList().size() > 0) {
            setPeronRelationData(peronRelationListData);
        } else {
            ToastUtil.showToast(PerformancePersonRelationActivity.this, "暂无未确认的关系！");
        }

        // The presenter is created after the data is applied; setPeronRelationData does not use
        // it, and only taps and setConfirmResult call it.
        mPersonRelationPresenter = new PersonRelationPresenter(this);
    }


    @Override
    public void showHintMsg(String meg) {

    }

    @Override
    public void showLoading(String content) {
        showProcess(content);
    }

    @Override
    public void dismissLoading() {
        dismissProcess();
    }

    @Override
    public void loadFail(String meg) {

    }

    @Override
    public void loadSuccess(Object obj) {

    }

    /**
     * 获取 个人资料列表 显示未确认的
     *
     * @param peronRelationListData
     */

    @Override
    public void setPeronRelationData(PerformancePersonRelationList peronRelationListData) {
        // Each call builds a new adapter instead of updating the old one, so refreshed data always
        // starts again at page 0. The type "3" event lets PerformanceMainActivity.onEvent replace
        // its cached list, so its profile tile opens the newest data.
        confirmedList = peronRelationListData.getConfirmedList();
        unConfirmedList = peronRelationListData.getUnConfirmedList();
        mPersonRelationPagerAdapter = new PersonRelationPagerAdapter(this);
        vp_unconfirm_content.setAdapter(mPersonRelationPagerAdapter);
        currentPosition = 0;
        mPersonRelationPagerAdapter.setData(unConfirmedList);
        EventBus.getDefault().post(new PerformanceEmployeeEvent("3",peronRelationListData));

    }

    @Override
    public void setConfirmResult() {
        // After a successful confirmation the list is requested again so the confirmed page can
        // drop out.
        ToastUtil.showToast(PerformancePersonRelationActivity.this, "已完成确认");
        mPersonRelationPresenter.getPersonRelationList();

    }
}
