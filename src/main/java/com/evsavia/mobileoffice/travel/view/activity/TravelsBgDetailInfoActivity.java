/*
 * Shows one travel change form, fetched by its id, and offers the workflow actions the server
 * allows on it. The intent supplies the id and status. The presenter loads the data and hands it
 * back through setTravelDetailInfoData. That method fills the text fields, the changed-itinerary
 * list, three tab pages, a grid of action buttons and the submit buttons. Button clicks go to the
 * presenter or open other screens, and outcomes return through the view callbacks as toasts or by
 * finishing. The submit fields btnType, showCommitBtn and nextPartId are set while filling the
 * data and read later by the commit listener.
 */
package com.evsavia.mobileoffice.travel.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.adapter.TravelDetailOptionButtonAdapter;
import com.evsavia.mobileoffice.travel.adapter.TravelDetailOtherInfoPagerAdapter;
import com.evsavia.mobileoffice.travel.adapter.TravelPersonListExAdapter;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.travel.beans.TravelPersonBean;
import com.evsavia.mobileoffice.travel.beans.TravelPersonBeanEx;
import com.evsavia.mobileoffice.travel.listener.HeightChangeListener;
import com.evsavia.mobileoffice.travel.presenter.TravelsBgDetailInfoActivityPresenter;
import com.evsavia.mobileoffice.travel.view.fragment.TravelDetailOtherInfoAdviceFragment;
import com.evsavia.mobileoffice.travel.view.fragment.TravelDetailOtherInfoExchangeFragment;
import com.evsavia.mobileoffice.travel.view.fragment.TravelDetailOtherInfoNotifysFragment;
import com.evsavia.mobileoffice.travel.view.iview.ITravelsBgDetailInfoActivityView;
import com.evsavia.mobileoffice.util.DensityUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.widget.FullyLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the presenter's view and the height listener of its tab fragments, so the fragments
 * can resize the pager through resetViewPagerHight.
 */
public class TravelsBgDetailInfoActivity extends BasicActivity implements
        ITravelsBgDetailInfoActivityView, HeightChangeListener {
    /**
     * Document id read from the intent; every presenter call, the reject screen and the
     * notify-records tab use it.
     */
    private String strBgUnid;
    private String travelPath;
    private NestedScrollView nsv_main_content;
    private TextView tv_apply_num;
    private TextView tv_travel_reason;
    private LinearLayout ll_btn_area;
    private RecyclerView rv_travle_change_list;
    private TabLayout mIndicatorTab;
    private ViewPager vp_travel_detail_other_info;
    private GridView gv_option_button;
    /**
     * Filled with showNormalBtnNames by getShowNormalBtn in the same order, so index i in both
     * refers to the same server button.
     */
    private ArrayList<TravelDetailInfoBean.NormalBtnBean> showNormalBtnBeens;
    /**
     * Trimmed labels shown in the grid; a grid click position indexes this list directly.
     */
    private ArrayList<String> showNormalBtnNames;
    private TravelDetailOptionButtonAdapter normalBtnAdatpter;
    /**
     * Next steps shown as submit buttons when btnType is "1"; the commit listener searches it by
     * target name.
     */
    private List<TravelDetailInfoBean.SubmitBtnBean.NextlineBean> showCommitBtn;

    private FullyLinearLayoutManager travleChangeLinearLayoutManager;//计划行程changeRecyclerview的LinearLayoutManager

    private TravelPersonListExAdapter mTravlePersonAdapter;//行程人员的Rv的Adapter

    private ImageButton mTitleLeftIBtn;


    private BottomSheetDialog bsd_moreOption;
    private TextView tv_bottom_sheet_cancel;
    private TravelPersonListExAdapter mTraveChangeAdapter;


    private List<Fragment> fragments;
    private TravelDetailOtherInfoAdviceFragment adviceFragment;
    private TravelDetailOtherInfoNotifysFragment notifysFragment;
    private TravelDetailOtherInfoExchangeFragment exchangeFragment;


    private TravelDetailOtherInfoPagerAdapter otherInfoPagerAdapter;

    /**
     * Status passed in by the caller and forwarded unchanged to the reject and person-select
     * screens.
     */
    private String currentStatus;

    private TravelsBgDetailInfoActivityPresenter mPresenter;
    private ArrayList<TravelDetailInfoBean.IdxBean> attachments;//附件列表

    /**
     * For btnType "0" this is the current node from the submit button; for btnType "1" it is
     * overwritten with the chosen target's id on click.
     */
    private String nextPartId;//下一步的文档位置

    /**
     * Submit mode from the server: "1" means choose a next step and approver, "0" means submit
     * directly.
     */
    private String btnType;
    /**
     * Flow reference key passed to the person picker when a next step is chosen.
     */
    private String flowunid;
    private CommitButtonClickListener listener;



    /**
     * 启动本Activity
     * @param mContext
     * @param unid  单据号
     * @param currentStatus  当前页面的状态
     */
    public static void actionStart(Context mContext, String unid, String currentStatus){
        // The extra keys here must match the ones initTitleBar reads, or the id and status arrive
        // as null.
        Intent intent = new Intent(mContext,TravelsBgDetailInfoActivity.class);
        intent.putExtra("strBgUnid", unid);
        intent.putExtra("currentStatus", currentStatus);
        mContext.startActivity(intent);
    }

    private int mTypeMyPending = -1;


    @Override
    protected int setContentLayout() {
        return R.layout.activity_travels_bgdetail;
    }

    @Override
    protected void initTitleBar() {
        TextView centerTitle = (TextView) findView(R.id.title_center_tv);
        centerTitle.setText("行程变更单");
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);

        // initData needs strBgUnid, so it must be read here before the detail request is sent.
        strBgUnid = getIntent().getStringExtra("strBgUnid");
        currentStatus = getIntent().getStringExtra("currentStatus");
    }

    @Override
    protected void initViews() {
        nsv_main_content = (NestedScrollView) findViewById(R.id.nsv_main_content);
        tv_apply_num = (TextView) findViewById(R.id.tv_apply_num);
        // The number view takes focus, so initial focus sits at the top of the scrolling content.
        tv_apply_num.setFocusable(true);
        tv_apply_num.setFocusableInTouchMode(true);
        tv_apply_num.requestFocus();
        tv_travel_reason = (TextView) findViewById(R.id.tv_travel_reason);

        ll_btn_area = (LinearLayout) findViewById(R.id.ll_btn_area);

        rv_travle_change_list = (RecyclerView) findViewById(R.id.rv_travle_change_list);

        //生成Tab Tab与ViewPager关联
        mIndicatorTab = (TabLayout) findView(R.id.tab_indicator);
        vp_travel_detail_other_info = (ViewPager) findViewById(R.id.vp_travel_detail_other_info);
        gv_option_button = (GridView) findViewById(R.id.gv_option_button);
        normalBtnAdatpter = new TravelDetailOptionButtonAdapter(this);
        gv_option_button.setAdapter(normalBtnAdatpter);


    }

    @Override
    protected void initData() {
        // The presenter is created here, and the click handlers registered in initClickListener
        // call it.
        mPresenter = new TravelsBgDetailInfoActivityPresenter(this);
        mPresenter.getTravleBgDetailInfo(strBgUnid);
    }

    @Override
    protected void initClickListener() {
        TravelDeatilClickListener detailClickListener = new TravelDeatilClickListener();
        mTitleLeftIBtn.setOnClickListener(detailClickListener);
        // On each page switch, the newly shown fragment recomputes its height, because a pager
        // inside a scroll view does not size itself to each page. The cast per index follows the
        // order of fragments in initOtherInfo: advice, exchange, notify records.
        vp_travel_detail_other_info.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        ((TravelDetailOtherInfoAdviceFragment) fragments.get(position)).resetViewPageHeight();
                        break;
                    case 1:
                        ((TravelDetailOtherInfoExchangeFragment) fragments.get(position)).resetViewPageHeight();
                        break;
                    case 2:
                        ((TravelDetailOtherInfoNotifysFragment) fragments.get(position)).resetViewPageHeight();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        //gv 点击事件
        gv_option_button.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Labels are first mapped to a type code and then to an action. For example, with
                // the server labels " 撤回 ", "转办" and "办毕", the grid shows "撤回" and "办毕". A tap at
                // position 1 gives "办毕", type 3, and so btnToEnd. A label outside the four cases
                // keeps type -1 and only closes the sheet.
                String btnName = showNormalBtnNames.get(position);
                int type = -1;
                switch (btnName) {
                    case "知会":
                        type = 0;
                        break;
                    case "撤回":
                        type = 1;
                        break;
                    case "驳回":
                        type = 2;
                        break;
                    case "办毕":
                        type = 3;
                        break;
                }
                switch (type) {
                    case 0://知会
                        // Opens the person picker for notification; the chosen names come back in
                        // onActivityResult under request code 4.
                        SelectDepartmentTravelActivity.actionStartForResult(TravelsBgDetailInfoActivity.this, "知会人员选择", true, 4, 1, true, null);
                        break;
                    case 1://撤回
                        // Withdraw runs straight through the presenter with no confirmation step.
                        mPresenter.btnToCancel(strBgUnid);
                        break;
                    case 2://驳回
                        // Reject is handled on its own screen, which gets the document id and
                        // status.
                        TravelsRejectActivity.actionStart(TravelsBgDetailInfoActivity.this,
                                strBgUnid, currentStatus, mTypeMyPending, false);
                        break;
                    case 3://办毕
                        mPresenter.btnToEnd(strBgUnid);
                        //执行办毕操作
                        break;
                }
                // 底部弹框未被创建时不做处理
                if (bsd_moreOption != null) {
                    bsd_moreOption.dismiss();
                }
            }
        });

        if (tv_bottom_sheet_cancel != null) {
            tv_bottom_sheet_cancel.setOnClickListener(detailClickListener);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed to onPageStart must equal the one passed to onPageEnd in onPause so
        // the analytics pairs them.
        MobclickAgent.onPageStart("差旅单详情页界面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("差旅单详情页界面");
        MobclickAgent.onPause(this);
    }

    /**
     * 重新设置ViewpagerHight
     */
    @Override
    public void resetViewPagerHight(int height) {
        if (null != vp_travel_detail_other_info) {
            // Changes the height in the existing layout params and sets them again, because
            // setLayoutParams triggers a new layout pass.
            ViewGroup.LayoutParams lp = vp_travel_detail_other_info.getLayoutParams();
            lp.height = height;
            vp_travel_detail_other_info.setLayoutParams(lp);
        }
    }


    //-----------------------------------------------------------IView实现----------------------

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showLongToast(this, msg);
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
        showHintMsg(errmsg);
    }

    @Override
    public void loadSuccess(Object data) {
        // Every success reported through this callback shows the same toast and closes the screen.
        showHintMsg("提交成功！");
        finish();
    }

    /**
     * 获取到了当前差旅单的数据
     * @param detailInfo
     */
    @Override
    public void setTravelDetailInfoData(final TravelDetailInfoBean detailInfo) {
        //设置行程申请单号
        tv_apply_num.setText(detailInfo.getExtendsX().getFldFwbh().get(0));
        //设置行程变更单事由
        tv_travel_reason.setText(detailInfo.getExtendsX().getFldchuchaishiyou().get(0));

        //设置附件
        if (detailInfo.getIdx() != null) {
            // Attachments are replaced only when the response has some, so a null keeps the
            // previous list.
            attachments = detailInfo.getIdx();
        }

        //设置变更后的行程人员
        travelPath = detailInfo.getExtendsX().getTravelPath();
        // The list and its adapter are built only when the changed itinerary has items; otherwise
        // the RecyclerView gets no adapter and stays empty.
        if (detailInfo.getExtendsX().getClfmxData_bg() != null &&
                detailInfo.getExtendsX().getClfmxData_bg().getItems() != null &&
                detailInfo.getExtendsX().getClfmxData_bg().getItems().size() > 0) {
            //有行程的情况下才去给行程RecyclerView初始化
            travleChangeLinearLayoutManager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mTraveChangeAdapter = new TravelPersonListExAdapter(this, detailInfo.getExtendsX().getClfmxData_bg().getItems());
            rv_travle_change_list.setLayoutManager(travleChangeLinearLayoutManager);
            mTraveChangeAdapter.setOnItemClickListener(new TravelPersonListExAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(View v, int position, int clickType) {
                    //跳转到人员详情页面
                    TravelPersonBeanEx exBean = detailInfo.getExtendsX().getClfmxData_bg().getItems().get(position);
                    TravelPersonBean bean = new TravelPersonBean();
                    bean.set_dynid_(exBean.get_dynid_());
                    bean.setFldchufacity(exBean.getFldchufacity());
                    bean.setFldChuFaDate(exBean.getFldChuFaDate());
                    bean.setFldChuxingren(exBean.getFldChuxingren());
                    bean.setFldDaoDaDate(exBean.getFldDaoDaDate());
                    bean.setFldChuxingren1(exBean.getFldChuxingren1());
                    bean.setFldzhengjianleix(exBean.getFldzhengjianleix());
                    bean.setFldmudidicity(exBean.getFldmudidicity());
                    bean.setFldzhengjianname(exBean.getFldzhengjianname());
                    bean.setFldzhicheng(exBean.getFldzhicheng());
                    bean.setFldzhichengid(exBean.getFldzhichengid());
                    bean.setRylbie(exBean.getRylbie());
                    bean.setFldrichengzhaiy(exBean.getFldrichengzhaiy());
                    // The transport field comes either as a String or as an ArrayList. The cast
                    // fails for a list, and the catch then stores the list's toString form
                    // instead.
                    try{
                        bean.setFldjiaotonggongj((String) exBean.getFldjiaotonggongj());
                    }catch (Exception e){
                        bean.setFldjiaotonggongj(((ArrayList)exBean.getFldjiaotonggongj()).toString());
                    }
                    bean.setSurrogate_fldjiaotonggongj(exBean.getSurrogate_fldjiaotonggongj());
                    bean.setSurrogate_fldzhengjianleix(exBean.getSurrogate_fldzhengjianleix());

                    TPDetailActivity.actionStart(TravelsBgDetailInfoActivity.this, bean);
                }
            });
            rv_travle_change_list.setAdapter(mTraveChangeAdapter);
        }

        //初始化其他信息，显示TabLayout和对应的Viewpager
        initOtherInfo(detailInfo);

        //动态加载按钮
        normalBtnAdatpter.setGridData(getShowNormalBtn(detailInfo));

        dealCommitButton(detailInfo);

    }

    private void initOtherInfo(TravelDetailInfoBean detailInfo) {
        // Builds a new fragment list on each call, so the pager adapter always gets the three
        // pages for the current data.
        fragments = new ArrayList<>();//初始化Fragment列表
        //设置ViewPager
        adviceFragment = new TravelDetailOtherInfoAdviceFragment();
        adviceFragment.setListener(this);
        Bundle b1 = new Bundle();
        // Approval results and flow history are passed as serializable arguments. The
        // notify-records page gets only the document id, with isBg true and notifyType 1.
        b1.putSerializable("advices", detailInfo.getShenPiResult());
        adviceFragment.setArguments(b1);

        exchangeFragment = new TravelDetailOtherInfoExchangeFragment();
        exchangeFragment.setListener(this);
        Bundle b2 = new Bundle();
        b2.putSerializable("exchangeData", detailInfo.getLiuZhuanResult());
        exchangeFragment.setArguments(b2);
        notifysFragment = new TravelDetailOtherInfoNotifysFragment();
        notifysFragment.setListener(this);
        Bundle b3 = new Bundle();
        b3.putSerializable("strUnid", strBgUnid);
        b3.putBoolean("isBg",true);
        b3.putInt("notifyType",1);
        notifysFragment.setArguments(b3);

        fragments.add(adviceFragment);
        fragments.add(exchangeFragment);
        fragments.add(notifysFragment);

        //初始化tab
        final String[] mIndicateTabNames = {"审批意见", "流转信息", "知会记录"};
        otherInfoPagerAdapter = new TravelDetailOtherInfoPagerAdapter(getSupportFragmentManager(), fragments, mIndicateTabNames);
        // With three pages and a limit of 3, every fragment stays alive, so swiping does not
        // rebuild pages or reset their heights.
        vp_travel_detail_other_info.setOffscreenPageLimit(3);
        vp_travel_detail_other_info.setAdapter(otherInfoPagerAdapter);
        mIndicatorTab.setupWithViewPager(vp_travel_detail_other_info);
    }

    private ArrayList<String> getShowNormalBtn(TravelDetailInfoBean detailInfo) {
        showNormalBtnBeens = new ArrayList<>();
        showNormalBtnNames = new ArrayList<>();
        //过滤掉不要的按钮：转办、沟通、关注、知会撤回、作废
        for (int i = 0; i < detailInfo.getNormalBtn().size(); i++) {
            // The label is compared and stored trimmed. The grid click handler matches
            // stored names exactly.
            String fitlerName = detailInfo.getNormalBtn().get(i).getLabel().trim();
            // Trimmed labels are compared here, so a label with surrounding spaces is still
            // filtered out.
            if (!fitlerName.equals("转办")
                    && !fitlerName.equals("沟通")
                    && !fitlerName.equals("关注")
                    && !fitlerName.equals("知会撤回")
                    && !fitlerName.equals("作废")) {
                showNormalBtnBeens.add(detailInfo.getNormalBtn().get(i));
                showNormalBtnNames.add(fitlerName);
            }
        }
        return showNormalBtnNames;
    }


    private void dealCommitButton(TravelDetailInfoBean detailInfo) {
        //初始化下一步流程按钮
        if (TextUtils.isEmpty(detailInfo.getSubmitBtn().getType())) {
            ll_btn_area.setVisibility(View.VISIBLE);
            // Once the button area is shown, 50dp of bottom padding is added to the scroll
            // content.
            nsv_main_content.setPadding(0, 0, 0, DensityUtil.dp2px(this, 50));
            List<List<TravelDetailInfoBean.SubmitBtnBean.NextlineBean>> nextlineBeens = detailInfo.getSubmitBtn().getNextline();
            int textViewPaddingleft = DensityUtil.dp2px(this, 30);
            int textViewPaddingtop = DensityUtil.dp2px(this, 8);
            btnType = detailInfo.getSubmitBtn().getBtnType();
            flowunid = detailInfo.getSubmitBtn().getFlowrefkey();//获取流程对应ID，用于选人时使用
            listener = new CommitButtonClickListener();
            // If btnType is "1" but there are no next steps, control falls to the "0" check, which
            // does not match either, so no button is added.
            if (btnType.equals("1") && nextlineBeens != null && nextlineBeens.size() > 0) {
                //指定下一步的情况：每个可显示的下一步生成一个按钮
                showCommitBtn = new ArrayList<>();
                for (int i = 0; i < nextlineBeens.size(); i++) {
                    // Only the first entry of each next-step group is checked. It becomes a button
                    // when its showFlag is "1".
                    if (nextlineBeens.get(i).get(0).getShowFlag().equals("1")) {
                        showCommitBtn.add(nextlineBeens.get(i).get(0));
                    }
                }
                for (int j = 0; j < showCommitBtn.size(); j++) {
                    TextView tv_btn = new TextView(this);
                    tv_btn.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_corner_blue_bg));
                    tv_btn.setPadding(textViewPaddingleft, textViewPaddingtop, textViewPaddingleft, textViewPaddingtop);
                    tv_btn.setText(showCommitBtn.get(j).getTarget().getName());
                    // The tag holds the target name, which the commit listener matches to find the
                    // chosen step.
                    tv_btn.setTag(showCommitBtn.get(j).getTarget().getName());
                    tv_btn.setOnClickListener(listener);
                    ll_btn_area.addView(tv_btn);
                }

            }
            else if (detailInfo.getSubmitBtn().getBtnType().equals("0")) {
                // 点击按钮直接提交
                TextView tv_btn = new TextView(this);
                tv_btn.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_corner_blue_bg));
                tv_btn.setPadding(textViewPaddingleft, textViewPaddingtop, textViewPaddingleft, textViewPaddingtop);
                tv_btn.setText(detailInfo.getSubmitBtn().getBtnsubmit().getName());
                tv_btn.setOnClickListener(listener);
                ll_btn_area.addView(tv_btn);

                // For a direct submit, nextPartId is set here once and sent unchanged when the
                // button is clicked.
                nextPartId = detailInfo.getSubmitBtn().getBtnsubmit().getCurnode();
            }
        }
    }

    String strBjIdx, strNexIdx, strBj;
    String defaultuser;
    String tmpRule;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4 is handled. A null intent or an empty personName leaves things as
        // they are; otherwise the names are stored in notify_data and sent to the presenter with
        // the document id.
        switch (requestCode) {
            case 4://去知会人名
                if (data != null) {
                    notify_data = data.getStringExtra("personName");
                    if (!TextUtils.isEmpty(notify_data)){
                        mPresenter.getMTInformResult(strBgUnid, notify_data);
                    }
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is asked to close the exchange document for this id when the screen is
        // destroyed.
        mPresenter.closeExchageDocument(strBgUnid);
    }

    //提交按钮监听器
    class CommitButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            //根据不同的按钮类型，分别进行不同的操作
            if (btnType.equals("1")) {
                for (int i = 0; i < showCommitBtn.size(); i++) {
                    // Each entry whose target name equals the tapped button's tag sets nextPartId
                    // and opens the approver picker with the flow key and status.
                    if (showCommitBtn.get(i).getTarget().getName().equals(v.getTag())) {
                        //需要选择人员
                        nextPartId = showCommitBtn.get(i).getTarget().getId();
                        PersonSelectActivity.actionStartForResultCommit(TravelsBgDetailInfoActivity.this, 1, strBgUnid, nextPartId, 4, null, flowunid, "1", "",
                                currentStatus, "选择审批人");
                    }
                }
            } else {
                // Direct submit sends the document id, the node from dealCommitButton and the
                // strZhiHui value, with "2" as the last argument.
                mPresenter.commitDetailDataInfo(strBgUnid, nextPartId, strZhiHui, "2");
            }
        }
    }

    String notify_data;
    /**
     * Starts empty and is passed unchanged into commitDetailDataInfo.
     */
    String strZhiHui = "";


    class TravelDeatilClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the title-bar back button is routed here, and it closes the screen.
            switch (v.getId()) {
                case R.id.title_left_ib:
                    finish();
                    break;
            }
        }
    }
}
