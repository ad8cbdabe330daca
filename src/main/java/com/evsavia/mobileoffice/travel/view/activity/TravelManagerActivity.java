/*
 * Shows the travel management home screen as a three-column grid of six fixed entries, each
 * opening a travel screen when tapped. The pending-travel count arrives as the optional
 * "travelNumber" extra. initTitleBar reads it, and initViews stores it as the number of the first
 * entry, so initTitleBar must run before initViews. Taps only navigate once isGetOAInfo is true.
 * initData sets it if travel user data is already cached, loadSuccess sets it when the presenter's
 * password request returns, and loadFail clears it. On success the response is cached in
 * AppSetting together with the decoded OA password.
 */
package com.evsavia.mobileoffice.travel.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.adapter.TravelManagerGridAdapter;
import com.evsavia.mobileoffice.travel.beans.PasswordBean;
import com.evsavia.mobileoffice.travel.beans.TravelManagerBean;
import com.evsavia.mobileoffice.travel.presenter.PasswordPresenter;
import com.evsavia.mobileoffice.travel.view.iview.IPasswordView;
import com.evsavia.mobileoffice.util.AES;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.Base64Util;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.widget.DividerGridItemDecoration;
import com.evsavia.mobileoffice.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class TravelManagerActivity extends BasicActivity implements IPasswordView {

    private ImageButton mTitleLeftIBtn;
    private RecyclerView mRv;
    private List<TravelManagerBean> mDatas;
    private FullyGridLayoutManager mFullyGridLayoutManager;
    private TravelManagerGridAdapter mAdapter;
    private DividerGridItemDecoration mDivider;
    /**
     * Gate for every grid tap: false until travel user data is cached or the password request
     * succeeds, and set back to false by a failed request.
     */
    private boolean isGetOAInfo;

    private PasswordPresenter mPresenter;

    private int mTravelToDoNumber;   // 差旅待办数量


    /**
     * Starts the screen without a pending count, so getIntExtra falls back to 0 and the first
     * entry shows 0.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TravelManagerActivity.class);
        context.startActivity(intent);
    }

    /**
     * Stores the pending count under the "travelNumber" key, the same key initTitleBar reads back.
     */
    public static void actionStart(Context context,int travelNumber) {
        Intent intent = new Intent(context, TravelManagerActivity.class);
        intent.putExtra("travelNumber",travelNumber);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_travel_manager;
    }

    @Override
    protected void initTitleBar() {
        mTitleLeftIBtn = findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        ((TextView) findView(R.id.title_center_tv)).setText("差旅管理");
        // Read here rather than in initViews because initViews copies it into the first grid
        // entry, so this line must already have run; it is 0 when the extra is absent.
        mTravelToDoNumber = getIntent().getIntExtra("travelNumber",0);
    }

    @Override
    protected void initViews() {
        mRv = findView(R.id.rv_travel_manager);

        // The order of the six entries is load-bearing. The click listener maps grid positions 0
        // to 5 to target screens by index, so adding or reordering an entry here needs the same
        // change in that switch.
        mDatas = new ArrayList<>();

        TravelManagerBean travelManagerBean = new TravelManagerBean();
        travelManagerBean.setCanClick(true);
        travelManagerBean.setId(R.drawable.icon_travel_mywork);
        travelManagerBean.setNumber(mTravelToDoNumber);
        travelManagerBean.setName("我的工作台");
        mDatas.add(travelManagerBean);

        travelManagerBean = new TravelManagerBean();
        travelManagerBean.setCanClick(true);
        travelManagerBean.setId(R.drawable.icon_travel_apply);
        travelManagerBean.setName("差旅申请");
        mDatas.add(travelManagerBean);

        travelManagerBean = new TravelManagerBean();
        travelManagerBean.setCanClick(true);
        travelManagerBean.setId(R.drawable.icon_travel_report);
        travelManagerBean.setName("信息查询");
        mDatas.add(travelManagerBean);

        travelManagerBean = new TravelManagerBean();
        travelManagerBean.setCanClick(true);
        travelManagerBean.setId(R.drawable.icon_travel_modify);
        travelManagerBean.setName("行程变更");
        mDatas.add(travelManagerBean);

        travelManagerBean = new TravelManagerBean();
        travelManagerBean.setCanClick(true);
        travelManagerBean.setId(R.drawable.icon_travel_confirm);
        travelManagerBean.setName("费用确认");
        mDatas.add(travelManagerBean);

        travelManagerBean = new TravelManagerBean();
        travelManagerBean.setCanClick(true);
        travelManagerBean.setId(R.drawable.icon_travel_standard);
        travelManagerBean.setName("差旅标准");
        mDatas.add(travelManagerBean);

        // Three columns lay the six entries out as two rows of three.
        mFullyGridLayoutManager = new FullyGridLayoutManager(this, 3);

        mAdapter = new TravelManagerGridAdapter(this, mDatas);

        mDivider = new DividerGridItemDecoration(this);

        mRv.setLayoutManager(mFullyGridLayoutManager);
        mRv.setAdapter(mAdapter);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mAdapter.setOnItemClickListener(new TravelManagerGridAdapter.OnItemClickListener() {

            @Override
            public void onItemClickListener(View v, int position, int clickType) {
                // The checks run in turn. Without travel user data, every tap only shows a retry
                // hint. With it, only clickType 0 navigates, and any other click type shows a
                // not-yet-available toast.
                if(isGetOAInfo) {
                    if(clickType==0){
                        switch (position){
                            case 0:
                                PendingTravelActivity.actionStart(TravelManagerActivity.this);
                                break;
                            case 1:
                                // Opens the apply screen in "create" mode, passing an empty first
                                // argument and 0.
                                TravelApplyActivity.actionStart(TravelManagerActivity.this,"",0,"create");
                                break;
                            case 2:
                                TravelsListActivity.actionStart(TravelManagerActivity.this);
                                break;
                            case 3:
                                EndProgressActivity.actionStart(TravelManagerActivity.this);
                                break;
                            case 4:
                                TravelConfirmListActivity.actionStart(TravelManagerActivity.this);
                                break;
                            case 5:
                                // Passing "1" leaves TravelStandardActivity on its first tab; only
                                // "2" makes it select the second tab.
                                TravelStandardActivity.actionStart(TravelManagerActivity.this,"1");
                                break;
                            default:
                                break;
                        }
                    }else{
                        ToastUtil.showToast(TravelManagerActivity.this,"暂未开通");
                    }
                }else{
                    ToastUtil.showToast(TravelManagerActivity.this,"暂无差旅基础情信息，请稍后再试！");
                }
            }
        });
    }

    @Override
    protected void initData() {
        Util.checkUpdate(this,10003);
        // Cached travel user data from an earlier run enables taps at once, before the password
        // request below returns.
        if(AppSetting.getInstance().getTravleUserCacheData()!=null){
            isGetOAInfo = true;
        }
        mPresenter = new PasswordPresenter(this);
        // getUserbean() must not be null here, or this line throws before the request is made. The
        // user code is passed through AES.encrypt2 before the presenter receives it.
        String userCode =AppSetting.getInstance().getUserbean().getUsercode();
        String encryptedUserCode = AES.encrypt2(userCode);
        mPresenter.getPersonPasswordResult(encryptedUserCode);
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void showLoading(String message) {
        showProcess(message);
    }

    @Override
    public void dismissLoading() {
        dismissProcess();
    }

    @Override
    public void loadFail(String errmsg) {
        // A failed request disables taps even if initData had found cached data and set the flag.
        isGetOAInfo = false;
        ToastUtil.showToast(this,errmsg);
    }

    @Override
    public void loadSuccess(Object data) {
        try {
            // The flag is set before the cast, so it stays true even when the cast or the caching
            // below throws and the catch swallows the exception.
            isGetOAInfo = true;
            PasswordBean dataBean = (PasswordBean) data;
            AppSetting.getInstance().setTravleUserCacheData(dataBean);
            // The password field from the response is passed through Base64Util.getUidFromBase64,
            // and the result is stored as the OA password.
            AppSetting.getInstance().setOAPassword(Base64Util.getUidFromBase64(dataBean.getPassword()));
        } catch (Exception e) {
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
