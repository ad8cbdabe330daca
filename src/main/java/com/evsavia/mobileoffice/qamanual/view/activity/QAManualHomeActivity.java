/*
 * Hosts the Q&A manual home screen: a ViewPager of fragments with tabs built from it, plus a back
 * button in the title bar. On start-up, initData runs an update check, builds the pager and sends
 * a visit record for the signed-in user to the server. The activity also handles QAManualEvent,
 * and for the tag-statistics code it reports a hit for the tag id that the event carries. Both
 * network calls fire and forget: their callbacks are empty, so responses and errors are dropped.
 */
package com.evsavia.mobileoffice.qamanual.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.event.QAManualEvent;
import com.evsavia.mobileoffice.qamanual.adapter.QAManualFragmentsAdapter;
import com.evsavia.mobileoffice.qamanual.view.fragment.DataCenterFragment;
import com.evsavia.mobileoffice.qamanual.view.fragment.PeriodicReportsFragment;
import com.evsavia.mobileoffice.qamanual.view.fragment.QAManualFragment;
import com.evsavia.mobileoffice.qamanual.view.fragment.ResearchReportFragment;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * 问答手册主页
 */
public class QAManualHomeActivity extends BasicActivity {

    private TabLayout mTabLayout;
    private ViewPager mVp;
    private QAManualFragmentsAdapter mAdapter;
    private ImageButton mTitleLeftIBtn;
    private QAManualFragment qaManualFragment;
    private DataCenterFragment dataCenterFragment;
    private ResearchReportFragment researchReportFragment;
    private PeriodicReportsFragment periodicReportsFragment;

    /**
     * 启动此Activity
     *
     * @param context
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, QAManualHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_qamanual_home;
    }

    @Override
    protected void initTitleBar() {
        ((TextView) findView(R.id.title_center_tv)).setText("问答手册");
        // Kept in a field because initClickListener attaches the finish handler to it later.
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        mTabLayout = (TabLayout) findView(R.id.tb_home);
        mVp = (ViewPager) findView(R.id.vp_home);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Util.checkUpdate(this, 10013);

        List<Fragment> fragments = new ArrayList<>();
        qaManualFragment = new QAManualFragment();
        dataCenterFragment = new DataCenterFragment();
        researchReportFragment = new ResearchReportFragment();
        periodicReportsFragment = new PeriodicReportsFragment();
        fragments.add(qaManualFragment);

        // The adapter pages over exactly the fragments added to this list.
        mAdapter = new QAManualFragmentsAdapter(getSupportFragmentManager(), fragments);
        mVp.setAdapter(mAdapter);
        // Tabs are created from the pager's adapter, so this call must follow setAdapter.
        mTabLayout.setupWithViewPager(mVp);

        addAnnal();
    }

    /**
     * Records a visit by sending the user code as EmpNO and the device model from Build.MODEL as
     * Desc in a single GET request.
     */
    private void addAnnal() {
        // 用户账号
        String userAccount = AppSetting.getInstance().getUserbean().getUsercode();

        OkHttpUtils.get().addParams("EmpNO", userAccount).addParams("Desc", Build.MODEL)
                .url("https://qa-portal.example/mo/mo/qamodule/addAnnal.gsp").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String mCallBackVo, int id) {
            }
        });

    }

    /**
     * Reports one hit for the given label id; it is called only from the event handler below.
     */
    private void updataHits(String labelID) {
        OkHttpUtils.get().addParams("labelID", labelID)
                .url("https://qa-portal.example/mo/mo/qamodule/updataHits.gsp").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String mCallBackVo, int id) {
            }
        });

    }

    @Subscribe
    public void onEventMainThread(QAManualEvent qAmanualEvent) {
        // Only TAGSTATICS is acted on, and the tag id carried by that event is what gets reported.
        if (qAmanualEvent.getEventNum() == QAManualEvent.TAGSTATICS) {
            updataHits(qAmanualEvent.getTagId());
        }
    }

}
