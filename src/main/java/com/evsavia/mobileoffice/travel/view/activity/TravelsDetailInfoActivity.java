/*
 * Shows one travel application form and the actions the current user may take on it. initData
 * either asks TravelsDetailInfoActivityPresenter to load the form by its unid or takes a
 * TravelDetailInfoBean passed in the intent; both routes end in setTravelDetailInfoData. That
 * method fills the header fields, the traveller and change lists, a four-tab pager of other info,
 * the bottom-sheet grid of optional actions and the bottom row of submit buttons. The click
 * listeners read what it left in fields such as strUnid, mTravelDetailBeanInfo,
 * showNormalBtnNames, showCommitBtn, btnType and hasReject, so they depend on data having been
 * set. The presenter reports back through the view methods. A finished action posts an EventBus
 * refresh chosen by mTypeMyPending and closes the screen, and onDestroy asks the presenter to
 * close the document.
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
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.event.TravelMyPendingEvent;
import com.evsavia.mobileoffice.event.TravelsMessageEvent;
import com.evsavia.mobileoffice.travel.adapter.TravelDetailOptionButtonAdapter;
import com.evsavia.mobileoffice.travel.adapter.TravelDetailOtherInfoPagerAdapter;
import com.evsavia.mobileoffice.travel.adapter.TravelPersonListExAdapter;
import com.evsavia.mobileoffice.travel.beans.TravelCtripLoginBean;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.travel.beans.TravelPersonBean;
import com.evsavia.mobileoffice.travel.beans.TravelPersonBeanEx;
import com.evsavia.mobileoffice.travel.listener.HeightChangeListener;
import com.evsavia.mobileoffice.travel.presenter.TravelsDetailInfoActivityPresenter;
import com.evsavia.mobileoffice.travel.view.fragment.TravelDetailOtherInfoAdviceFragment;
import com.evsavia.mobileoffice.travel.view.fragment.TravelDetailOtherInfoAttachmentFragment;
import com.evsavia.mobileoffice.travel.view.fragment.TravelDetailOtherInfoExchangeFragment;
import com.evsavia.mobileoffice.travel.view.fragment.TravelDetailOtherInfoNotifysFragment;
import com.evsavia.mobileoffice.travel.view.iview.ITravelsDetailInfoActivityView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.DensityUtil;
import com.evsavia.mobileoffice.util.StringUtils;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.PostWebViewActivity;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.widget.FullyLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TravelsDetailInfoActivity extends BasicActivity implements ITravelsDetailInfoActivityView, HeightChangeListener {

    String accessUserId;
    String appid;
    String callback;
    String defaultuser;
    String employeeId;
    String initPage;
    String signature;
    String strBj;
    String strBjIdx;
    String strNexIdx;
    String tmpRule;
    String token;
    String url;

    private ImageButton mTitleLeftIBtn;
    private ImageButton ib_more_rightBtn;
    private TravelsDetailInfoActivityPresenter mPresenter;
    private TextView mTelephone;
    private NestedScrollView nsv_main_content;
    private TextView tv_apply_num;
    private TextView tv_responsible;
    private TextView tv_budget_source;
    private TextView tv_center_cost;
    private TextView tv_highest_rank;
    private LinearLayout ll_department_budget_balance;
    private View view_line_department_budget;
    private TextView tv_department_budget_balance;
    private TextView tv_current_budget_money;
    private TextView tv_travel_days;
    private TextView tv_travel_num;
    private TextView tv_travle_scope;
    private TextView tv_travle_type;
    private TextView tv_travel_reason;
    private TextView tv_travel_change_remark;
    private RecyclerView rv_travle_person_list;
    private RecyclerView rv_travle_change_list;
    private FullyLinearLayoutManager travlePersonLinearLayoutManager;
    private FullyLinearLayoutManager travleChangeLinearLayoutManager;
    private TravelPersonListExAdapter mTravlePersonAdapter;
    private TravelPersonListExAdapter mTraveChangeAdapter;
    private GridView gv_option_button;
    private TravelDetailOptionButtonAdapter normalBtnAdatpter;
    private TextView tv_bottom_sheet_cancel;
    private BottomSheetDialog bsd_moreOption;
    private LinearLayout ll_travel_change_info;
    private LinearLayout ll_progrss_bar;
    /**
     * Button labels in the same order as the bottom-sheet grid, because the same list is handed to
     * the grid adapter. The grid click handler looks up the tapped position here, so the two must
     * stay in step.
     */
    private ArrayList<String> showNormalBtnNames;
    /**
     * Beans for the same buttons, built in parallel with showNormalBtnNames in getShowNormalBtn.
     */
    private ArrayList<TravelDetailInfoBean.NormalBtnBean> showNormalBtnBeens;
    /**
     * Bottom row of submit buttons; dealCommitButton clears it and rebuilds it each time data is
     * set.
     */
    private LinearLayout ll_btn_area;

    //其他信息页签名称
    private static final String[] mIndicateTabNames = {"附件","审批意见","流转信息","知会记录"};
    /**
     * Tabs whose titles come from mIndicateTabNames. The order of those names must match the order
     * of fragments in initOtherInfo and the index switch in onPageSelected.
     */
    private TabLayout mIndicatorTab;
    private ViewPager vp_travel_detail_other_info;


    /**
     * Holds the four other-info pages at indexes 0 to 3: attachments, advice, exchange, notifies.
     * onPageSelected casts by index, so this order is fixed.
     */
    private List<Fragment> fragments;
    private TravelDetailOtherInfoAttachmentFragment attachmentFragment;
    private TravelDetailOtherInfoAdviceFragment adviceFragment;
    private TravelDetailOtherInfoExchangeFragment exchangeFragment;
    private TravelDetailOtherInfoNotifysFragment notifysFragment;
    private TravelDetailOtherInfoPagerAdapter otherInfoPagerAdapter;

    //底部按钮栏区域
    private LinearLayout.LayoutParams tv_lp;
    /**
     * Next-step targets shown as bottom buttons, plus a built-in "驳回" entry when rejection is
     * allowed. CommitButtonClickListener finds the tapped target by comparing its display name
     * with the button tag.
     */
    private List<TravelDetailInfoBean.SubmitBtnBean.NextlineBean> showCommitBtn;
    /**
     * Submit mode copied from the server's submit button. "1" builds one button per shown next
     * line, and "0" builds a single submit button. The click listener branches on this same value.
     */
    private String btnType;
    private String currentStatus;
    private String flowunid;
    /**
     * One listener instance shared by every bottom button; it tells them apart by view tag.
     */
    private CommitButtonClickListener listener;
    private String strUnid;
    /**
     * Next node id sent with a submit. In mode "0" it is taken from the submit button's current
     * node; in mode "1" it is set from the tapped target's id just before the approver picker
     * opens.
     */
    private String nextPartId;
    /**
     * First entry of FldNiGaoDW_id, passed on to the approver picker.
     */
    private String mStartDptmtId;

    /**
     * Selects which screen gets refreshed. 0 posts TravelsMessageEvent with TRAVELS_LIST_REFRESH,
     * 1 posts TravelMyPendingEvent, and any other value, including the default -1, posts nothing.
     */
    private int mTypeMyPending = -1;
    /**
     * Names returned by the notify picker, stored before they are sent to btnToNotify.
     */
    String notify_data;

    private LinearLayout ll_travle_standard;

    /**
     * Passed unchanged to commitDetailDataInfo when mode "0" submits.
     */
    String strZhiHui = "";//知会人信息值
    /**
     * Set when the server's normal buttons include "驳回". That label is then kept out of the grid,
     * and dealCommitButton adds it as the last bottom button instead.
     */
    private boolean hasReject;//是否有驳回操作
    private TravelDetailInfoBean mTravelDetailBeanInfo;
    /**
     * Attachment list handed to the attachment page. It is replaced only when the bean has a
     * non-null list, so a later bean without one keeps the earlier value.
     */
    private ArrayList<TravelDetailInfoBean.IdxBean> attachments;
    private String fldFwbh;

    /**
     * These five hold the first entry of each matching FldXcYuDing list. They are captured in
     * setTravelDetailInfoData and sent together when a trip is cancelled.
     */
    private String fldXcYuDing_ld;
    private String fldXcYuDing_bmz;
    private String fldXcYuDing_bmfz;
    private String fldXcYuDing_yg;
    private String fldXcYuDing_wq;

    private  String travelPath;

    /**
     * Starts this screen. With type 0 only strUnid is used and the form is loaded through the
     * presenter. With any other type the bean passed here is shown directly and strUnid is read
     * again from it. The bean travels as a Serializable extra.
     */
    public static void actionStart(Context context, String strUnid, TravelDetailInfoBean travelDetailInfoBean,
            String currentStatus, int type, int mTypeMyPending) {
        Intent intent = new Intent(context, TravelsDetailInfoActivity.class);
        intent.putExtra("travelDetailInfoBean", travelDetailInfoBean);
        intent.putExtra("currentStatus", currentStatus);
        intent.putExtra("strUnid", strUnid);
        intent.putExtra("type", type);
        intent.putExtra("mTypeMyPending", mTypeMyPending);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_travels_detail;
    }

    @Override
    protected void initTitleBar() {

        // currentStatus and mTypeMyPending are read first, because the click handlers, the result
        // handling, onBackPressed and onDestroy all use them later.
        currentStatus = getIntent().getStringExtra("currentStatus");
        mTypeMyPending = getIntent().getIntExtra("mTypeMyPending", -1);
        ((TextView)findView(R.id.title_center_tv)).setText("出差申请单");
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        ib_more_rightBtn = (ImageButton) findView(R.id.title_right_ib);
        // For the "quxiao" status the more-options button is never made visible here, so it keeps
        // whatever visibility the layout gives it; its click listener is still attached.
        if (!"quxiao".equals(currentStatus)){
            ib_more_rightBtn.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.icon_travel_more));
            ib_more_rightBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews() {
        nsv_main_content = (NestedScrollView) findViewById(R.id.nsv_main_content);
        tv_apply_num = (TextView)findViewById(R.id.tv_apply_num);
        // 默认让apply_num聚焦
        tv_apply_num.setFocusable(true);
        tv_apply_num.setFocusableInTouchMode(true);
        tv_apply_num.requestFocus();
        tv_responsible = (TextView)findViewById(R.id.tv_responsible);
        tv_budget_source = (TextView)findViewById(R.id.tv_budget_source);
        tv_center_cost = (TextView)findViewById(R.id.tv_center_cost);
        mTelephone = (TextView) findViewById(R.id.tv_travel_telephone);
        tv_highest_rank = (TextView)findViewById(R.id.tv_highest_rank);
        // 部门出差费预算余额
        ll_department_budget_balance = (LinearLayout) findViewById(R.id.ll_budget_department);
        view_line_department_budget = findViewById(R.id.view_line_budget_department);
        tv_department_budget_balance = (TextView)findViewById(R.id.tv_department_budget_balance);
        tv_current_budget_money = (TextView)findViewById(R.id.tv_current_budget_money);
        tv_travel_days = (TextView)findViewById(R.id.tv_travel_days);
        tv_travel_num = (TextView)findViewById(R.id.tv_travel_num);
        tv_travle_scope = (TextView)findViewById(R.id.tv_travle_scope);
        tv_travle_type = (TextView)findViewById(R.id.tv_travle_type);
        tv_travel_reason = (TextView)findViewById(R.id.tv_travel_reason);
        tv_travel_change_remark = (TextView)findViewById(R.id.tv_travel_change_remark);
        ll_btn_area = (LinearLayout) findViewById(R.id.ll_btn_area);
        ll_travle_standard = (LinearLayout) findViewById(R.id.ll_travle_standard);
        ll_progrss_bar = (LinearLayout) findViewById(R.id.ll_progrss_bar);

        ll_travel_change_info = (LinearLayout) findViewById(R.id.ll_travel_change_info);
        // Both lists get their layout managers and adapters in setTravelDetailInfoData, and only
        // when there are items to show.
        rv_travle_person_list = (RecyclerView) findViewById(R.id.rv_travle_person_list);
        rv_travle_change_list = (RecyclerView) findViewById(R.id.rv_travle_change_list);
        //other info
        mIndicatorTab = (TabLayout) findView(R.id.tab_indicator);
        vp_travel_detail_other_info = (ViewPager) findViewById(R.id.vp_travel_detail_other_info);



        //底部弹框
        bsd_moreOption = new BottomSheetDialog(this);

        View contentView = View.inflate(this, R.layout.layout_bottomsheet_travel_detail_info, null);
        gv_option_button = (GridView)contentView.findViewById(R.id.gv_option_button);
        tv_bottom_sheet_cancel = (TextView) contentView.findViewById(R.id.tv_bottom_sheet_cancel);
        normalBtnAdatpter = new TravelDetailOptionButtonAdapter(this);

        gv_option_button.setAdapter(normalBtnAdatpter);

        bsd_moreOption.setContentView(contentView);



    }

    @Override
    protected void initData() {
        // A new presenter is made on every call, and that includes the refresh event. For type 0
        // the load is asynchronous and the presenter later calls setTravelDetailInfoData.
        // Otherwise the intent bean is rendered at once and strUnid comes from the first entry of
        // its unid list.
        mPresenter = new TravelsDetailInfoActivityPresenter(this);
        if (getIntent().getIntExtra("type",0) == 0){
            strUnid = getIntent().getStringExtra("strUnid");
            mPresenter.getTravleDetailInfo(strUnid);


        }else {
            mTravelDetailBeanInfo = (TravelDetailInfoBean) getIntent().getSerializableExtra("travelDetailInfoBean");
            strUnid = mTravelDetailBeanInfo.getExtendsX().getUnid().get(0);

            if (mTravelDetailBeanInfo != null){
                setTravelDetailInfoData(mTravelDetailBeanInfo);
            }
        }
    }

    @Override
    protected void initClickListener() {

        // A single TravelDeatilClickListener serves the standard link, both title buttons and the
        // sheet's cancel text; it dispatches on view id.
        TravelDeatilClickListener detailClickListener = new TravelDeatilClickListener();
        ll_travle_standard.setOnClickListener(detailClickListener);
        mTitleLeftIBtn.setOnClickListener(detailClickListener);
        ib_more_rightBtn.setOnClickListener(detailClickListener);
        // When a tab is selected, the page at that index recomputes its height. Each page was
        // given this activity as its HeightChangeListener, whose resetViewPagerHight resizes the
        // pager, so the pager can match the visible page rather than a taller or shorter one.
        vp_travel_detail_other_info.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 0:
                        ((TravelDetailOtherInfoAttachmentFragment)fragments.get(position)).resetViewPageHeight();
                        break;
                    case 1:
                        ((TravelDetailOtherInfoAdviceFragment)fragments.get(position)).resetViewPageHeight();
                        break;
                    case 2:
                        ((TravelDetailOtherInfoExchangeFragment)fragments.get(position)).resetViewPageHeight();
                        break;
                    case 3:
                        ((TravelDetailOtherInfoNotifysFragment)fragments.get(position)).resetViewPageHeight();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        gv_option_button.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dispatches on the label at the tapped position. The cases must match the labels
                // added in getShowNormalBtn or passed through from the server exactly. A label
                // with no case does nothing, and the sheet is still dismissed.
                switch (showNormalBtnNames.get(position)){
                    case "驳回":
                        // Rejection is handled on its own screen, which gets the unid, status and
                        // refresh type so it can refresh the right list.
                        TravelsRejectActivity.actionStart(TravelsDetailInfoActivity.this,strUnid,currentStatus,mTypeMyPending, false);
                        break;
                    case "撤回":
                        // Withdrawing runs only after confirmation. The presenter's outcome comes
                        // back through loadSuccess or loadFail.
                        CommonDialog.showConfirmDialog(TravelsDetailInfoActivity.this, "取消", "确定", "是否要撤销差旅单？", new CommonDialog.DialogClickListener() {
                            @Override
                            public void setConfirm() {
                                mPresenter.btnToCancel(strUnid);
                            }

                            @Override
                            public void setCancel() {

                            }
                        });
                        break;
                    case "知会":
                        // Request code 4 ties this picker to onActivityResult, which sends the
                        // chosen names to btnToNotify.
                        SelectDepartmentTravelActivity.actionStartForResult(TravelsDetailInfoActivity.this,"知会人员选择",true,4,1,true,null);
                        break;
                    case "办毕":
                        mPresenter.btnToEnd(strUnid);
                        break;
                    case "变更行程":

                        CommonDialog.showConfirmDialog(TravelsDetailInfoActivity.this, "取消", "确定", "是否要创建行程变更单？", new CommonDialog.DialogClickListener() {
                            @Override
                            public void setConfirm() {
                                mPresenter.getModifyTravelInfo(strUnid);
                            }

                            @Override
                            public void setCancel() {

                            }
                        });

                        break;
                    // Each booking case checks that the first entry of the matching FldXcUserID
                    // list is non-empty. It then asks the presenter to log in with that id and the
                    // matching FldXcYuDing value, opening the "Home" page; the result arrives in
                    // toCtripWebviewPager. The other four booking cases differ only in which pair
                    // of lists they read.
                    case "公司领导预订":
                        // 跳转到携程
                        if (!TextUtils.isEmpty(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_ld().get(0))) {
                            mPresenter.loginCtrip(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_ld().get(0), mTravelDetailBeanInfo.getExtendsX().getFldXcYuDing_ld().get(0), "Home", strUnid);
                        } else {
                            ToastUtil.showLongToast(TravelsDetailInfoActivity.this, "当前订票人信息为空！");
                        }
                        break;
                    case "部门正职预订":
                        // 跳转到携程
                        if (!TextUtils.isEmpty(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_bmz().get(0))) {
                            mPresenter.loginCtrip(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_bmz().get(0), mTravelDetailBeanInfo.getExtendsX().getFldXcYuDing_bmz().get(0), "Home", strUnid);
                        } else {
                            ToastUtil.showLongToast(TravelsDetailInfoActivity.this, "当前订票人信息为空！");
                        }
                        break;
                    case "部门副职预订":
                        // 跳转到携程
                        if (!TextUtils.isEmpty(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_bmfz().get(0))) {
                            mPresenter.loginCtrip(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_bmfz().get(0), mTravelDetailBeanInfo.getExtendsX().getFldXcYuDing_bmfz().get(0), "Home", strUnid);

                        } else {
                            ToastUtil.showLongToast(TravelsDetailInfoActivity.this, "当前订票人信息为空！");
                        }
                        break;
                    case "其他员工预订":
                        // 跳转到携程
                        if (!TextUtils.isEmpty(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_yg().get(0))) {
                            mPresenter.loginCtrip(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_yg().get(0), mTravelDetailBeanInfo.getExtendsX().getFldXcYuDing_yg().get(0), "Home", strUnid);
                        } else {
                            ToastUtil.showLongToast(TravelsDetailInfoActivity.this, "当前订票人信息为空！");
                        }
                        break;
                    case "外请人员预订":
                        // 跳转到携程
                        if(!TextUtils.isEmpty(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_wq().get(0))){
                            mPresenter.loginCtrip(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_wq().get(0), mTravelDetailBeanInfo.getExtendsX().getFldXcYuDing_wq().get(0),"Home", strUnid);

                        } else {
                            ToastUtil.showLongToast(TravelsDetailInfoActivity.this, "当前订票人信息为空！");
                        }

                        break;
                    // The order cases repeat the booking checks for the same role but pass
                    // "MyOrder" as the page, so the web view opens the order list instead of the
                    // home page.
                    case "公司领导订单":
                        if (!TextUtils.isEmpty(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_ld().get(0))) {
                            mPresenter.loginCtrip(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_ld().get(0), mTravelDetailBeanInfo.getExtendsX().getFldXcYuDing_ld().get(0), "MyOrder", strUnid);
                        } else {
                            ToastUtil.showLongToast(TravelsDetailInfoActivity.this, "当前订票人信息为空！");
                        }
                        break;
                    case "部门正职订单":
                        // 跳转到携程
                        if (!TextUtils.isEmpty(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_bmz().get(0))) {
                            mPresenter.loginCtrip(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_bmz().get(0), mTravelDetailBeanInfo.getExtendsX().getFldXcYuDing_bmz().get(0), "MyOrder", strUnid);
                        } else {
                            ToastUtil.showLongToast(TravelsDetailInfoActivity.this, "当前订票人信息为空！");
                        }
                        break;
                    case "部门副职订单":
                        // 跳转到携程
                        if (!TextUtils.isEmpty(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_bmfz().get(0))) {
                            mPresenter.loginCtrip(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_bmfz().get(0), mTravelDetailBeanInfo.getExtendsX().getFldXcYuDing_bmfz().get(0), "MyOrder", strUnid);
                        } else {
                            ToastUtil.showLongToast(TravelsDetailInfoActivity.this, "当前订票人信息为空！");
                        }
                        break;
                    case "其他员工订单":
                        // 跳转到携程
                        if (!TextUtils.isEmpty(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_yg().get(0))) {
                            mPresenter.loginCtrip(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_yg().get(0), mTravelDetailBeanInfo.getExtendsX().getFldXcYuDing_yg().get(0), "MyOrder", strUnid);
                        } else {
                            ToastUtil.showLongToast(TravelsDetailInfoActivity.this, "当前订票人信息为空！");
                        }
                        break;
                    case "外请人员订单":
                        // 跳转到携程
                        if(!TextUtils.isEmpty(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_wq().get(0))){
                            mPresenter.loginCtrip(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_wq().get(0), mTravelDetailBeanInfo.getExtendsX().getFldXcYuDing_wq().get(0),"MyOrder", strUnid);

                        } else {
                            ToastUtil.showLongToast(TravelsDetailInfoActivity.this, "当前订票人信息为空！");
                        }

                        break;

                    // The confirmation text is fldts_xm, captured from the form in
                    // setTravelDetailInfoData; it must be set before this button can be tapped.
                    case "驻场人员预定":
                        CommonDialog.showConfirmDialog(TravelsDetailInfoActivity.this, "取消", "确定", fldts_xm, new CommonDialog.DialogClickListener() {
                            @Override
                            public void setConfirm() {
                                mPresenter.toEmailHelper(strUnid);
                            }

                            @Override
                            public void setCancel() {

                            }
                        });
                        break;
                    case "取消行程":
                        CommonDialog.showConfirmDialog(TravelsDetailInfoActivity.this, "取消", "确定", "是否要取消行程单？", new CommonDialog.DialogClickListener() {
                            @Override
                            public void setConfirm() {

                                // Cancels the trip using the five booking values captured in
                                // setTravelDetailInfoData, so any empty ones are sent as they were
                                // read.
                                mPresenter.btnToCancelTravel(strUnid,fldXcYuDing_ld,fldXcYuDing_bmz,fldXcYuDing_bmfz,fldXcYuDing_yg,fldXcYuDing_wq);
                            }

                            @Override
                            public void setCancel() {

                            }
                        });

                        break;
                }

                // Runs after every tap, matched or not. Any confirmation dialog opened above
                // therefore appears after the sheet is gone.
                bsd_moreOption.dismiss();
            }
        });

        tv_bottom_sheet_cancel.setOnClickListener(detailClickListener);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking begins here and ends in onPause under the same page name, so the two names
        // must stay identical.
        MobclickAgent.onPageStart("差旅单详情页界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("差旅单详情页界面");
        MobclickAgent.onPause(this);
    }



    @Override
    public void resetViewPagerHight(int targetHeight) {
        // Sets the pager height to the page's height plus DensityUtil.dp2px(this,50), both in
        // pixels. For example, if dp2px returns 150 and a page reports 600, the pager becomes 750
        // tall. The null check guards calls that arrive before the pager is found.
        if (vp_travel_detail_other_info != null){
            //单位是像素
            ViewGroup.LayoutParams lp = vp_travel_detail_other_info.getLayoutParams();
            lp.height = DensityUtil.dp2px(this,50) + targetHeight;
            vp_travel_detail_other_info.setLayoutParams(lp);
        }
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showLongToast(this,msg);
    }

    @Override
    public void showLoading(String message) {
        // The message is ignored; only the shared progress overlay is shown.
        ll_progrss_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        ll_progrss_bar.setVisibility(View.GONE);
    }

    @Override
    public void loadFail(String errmsg) {
        // Shows the error and hides the progress overlay, leaving the screen open.
        showHintMsg(errmsg);
        ll_progrss_bar.setVisibility(View.GONE);
    }

    @Override
    public void loadSuccess(Object data) {
        // The presenter must pass a String here, because it is cast and shown as a toast. The
        // refresh event is then posted just as in dealFinishToRefreshDatas, and the screen closes.
        showHintMsg((String)data);
        switch (mTypeMyPending){
            case 0:
                EventBus.getDefault().post(new TravelsMessageEvent(currentStatus,TravelsMessageEvent.TRAVELS_LIST_REFRESH));
                break;
            case 1:
                EventBus.getDefault().post(new TravelMyPendingEvent(currentStatus));
                break;
        }
        finish();
    }

    /**
     * Message text for the "驻场人员预定" confirmation dialog.
     */
    private String fldts_xm;

    /**
     * 设置展示出差单信息
     * @param detailInfo
     */
    @Override
    public void setTravelDetailInfoData(final TravelDetailInfoBean detailInfo) {
        /*展示部分内容*/
        mTravelDetailBeanInfo = detailInfo;
        // Every list-valued field is read at index 0, so each list used here must hold at least
        // one entry. The bean is stored first so that the grid handlers can reach the booking ids
        // later.
        mStartDptmtId = detailInfo.getExtendsX().getFldNiGaoDW_id().get(0);
        fldFwbh = detailInfo.getExtendsX().getFldFwbh().get(0);
        tv_apply_num.setText(fldFwbh);
        // Strips the "CN=" prefix and "/O=xhbx" suffix, so "CN=Name/O=xhbx" is shown as "Name".
        tv_responsible.setText(detailInfo.getExtendsX().getFlddingpiaoren().get(0).replace("CN=","").replace("/O=xhbx",""));
        tv_budget_source.setText(detailInfo.getExtendsX().getStrYscc_xm().get(0));
        tv_center_cost.setText(detailInfo.getExtendsX().getFldchengbenzongxin().get(0));
        mTelephone.setText(detailInfo.getExtendsX().getStrlxdh_xm().get(0));
        tv_highest_rank.setText(detailInfo.getExtendsX().getFldzuigaocxrzc().get(0));
        // 部门出差费预算余额
        if("部门差旅费".equals(detailInfo.getExtendsX().getStrYscc_xm().get(0))){
            tv_department_budget_balance.setText(detailInfo.getExtendsX().getFldbumenyusuanyue().get(0));
        } else {
            ll_department_budget_balance.setVisibility(View.GONE);
            view_line_department_budget.setVisibility(View.GONE);
        }
        tv_current_budget_money.setText(detailInfo.getExtendsX().getFldyusuanjine().get(0));
        tv_travel_days.setText(detailInfo.getExtendsX().getFldchuchaitianshu().get(0));
        tv_travel_num.setText(detailInfo.getExtendsX().getFldrenshu().get(0));
        // Maps the scope code to a label: "1", "2", "3" and "0" each have their own text, so "2"
        // shows "境内-系统外". Any other code leaves the text view unchanged.
        if (detailInfo.getExtendsX().getFldchuxingfanweizong().get(0).equals("1")) {
            tv_travle_scope.setText("境内");
        } else if (detailInfo.getExtendsX().getFldchuxingfanweizong().get(0).equals("2")) {
            tv_travle_scope.setText("境内-系统外");
        } else if (detailInfo.getExtendsX().getFldchuxingfanweizong().get(0).equals("3")) {
            tv_travle_scope.setText("境内-系统内");
        } else if (detailInfo.getExtendsX().getFldchuxingfanweizong().get(0).equals("0")) {
            tv_travle_scope.setText("境外");
        }
        tv_travle_type.setText(detailInfo.getExtendsX().getFldclleixing().get(0));
        tv_travel_reason.setText(detailInfo.getExtendsX().getFldchuchaishiyou().get(0));
        tv_travel_change_remark.setText(detailInfo.getExtendsX().getFldBz().get(0));

        if(detailInfo.getIdx() != null){
             attachments = detailInfo.getIdx();
        }

        // Captured for the trip cancel action in the grid handler.
        fldXcYuDing_ld = detailInfo.getExtendsX().getFldXcYuDing_ld().get(0);
        fldXcYuDing_bmz = detailInfo.getExtendsX().getFldXcYuDing_bmz().get(0);
        fldXcYuDing_bmfz = detailInfo.getExtendsX().getFldXcYuDing_bmfz().get(0);
        fldXcYuDing_yg = detailInfo.getExtendsX().getFldXcYuDing_yg().get(0);
        fldXcYuDing_wq = detailInfo.getExtendsX().getFldXcYuDing_wq().get(0);

        // 出差路径
        travelPath = detailInfo.getExtendsX().getTravelPath();

        fldts_xm = detailInfo.getExtendsX().getFldts_xm().get(0);

        // The traveller list is set up only when the items list exists and is non-empty; otherwise
        // the recycler view gets no adapter.
        if (detailInfo.getExtendsX().getClfmxData() != null &&
                detailInfo.getExtendsX().getClfmxData().getItems() != null &&
                detailInfo.getExtendsX().getClfmxData().getItems().size() > 0){

            /**
             * 设置出行人员相关信息
             */
            travlePersonLinearLayoutManager = new FullyLinearLayoutManager(this,RecyclerView.VERTICAL,false);
            rv_travle_person_list.setLayoutManager(travlePersonLinearLayoutManager);
            mTravlePersonAdapter = new TravelPersonListExAdapter(this,detailInfo.getExtendsX().getClfmxData().getItems());
            mTravlePersonAdapter.setOnItemClickListener(new TravelPersonListExAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(View v, int position, int clickType) {

                    // The item is looked up again from the captured detailInfo by position and
                    // copied field by field into a TravelPersonBean, which is the type the detail
                    // screen takes.
                    TravelPersonBeanEx exBean = detailInfo.getExtendsX().getClfmxData().getItems().get(position);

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
                    // In this list the transport value is passed on with a plain String cast; the
                    // change list below joins it with getTravelTools instead.
                    bean.setFldjiaotonggongj((String) exBean.getFldjiaotonggongj());
                    bean.setSurrogate_fldjiaotonggongj(exBean.getSurrogate_fldjiaotonggongj());
                    bean.setSurrogate_fldzhengjianleix(exBean.getSurrogate_fldzhengjianleix());

                    TPDetailActivity.actionStart(TravelsDetailInfoActivity.this,bean);

                }
            });
            rv_travle_person_list.setAdapter(mTravlePersonAdapter);

        }


        // The change section becomes visible only when change items exist. Nothing here hides it
        // again on a later call.
        if (detailInfo.getExtendsX().getClfmxData_bg() != null && detailInfo.getExtendsX().getClfmxData_bg().getItems() != null && detailInfo.getExtendsX().getClfmxData_bg().getItems().size() > 0){

            /**
             * 设置出行变更相关信息
             */
            ll_travel_change_info.setVisibility(View.VISIBLE);
            travleChangeLinearLayoutManager = new FullyLinearLayoutManager(this,RecyclerView.VERTICAL,false);
            mTraveChangeAdapter = new TravelPersonListExAdapter(this,detailInfo.getExtendsX().getClfmxData_bg().getItems());
            rv_travle_change_list.setLayoutManager(travleChangeLinearLayoutManager);
            mTraveChangeAdapter.setOnItemClickListener(new TravelPersonListExAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(View v, int position, int clickType) {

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
                    // The change list's transport value is joined into one comma-separated string;
                    // see getTravelTools.
                    bean.setFldjiaotonggongj(getTravelTools(exBean.getFldjiaotonggongj()));
                    bean.setSurrogate_fldjiaotonggongj(exBean.getSurrogate_fldjiaotonggongj());
                    bean.setSurrogate_fldzhengjianleix(exBean.getSurrogate_fldzhengjianleix());

                    TPDetailActivity.actionStart(TravelsDetailInfoActivity.this,bean);

                }
            });
            rv_travle_change_list.setAdapter(mTraveChangeAdapter);
        }

        //初始化其他信息流转审批意见附件
        initOtherInfo(detailInfo);

        //设置展示按钮
        normalBtnAdatpter.setGridData(getShowNormalBtn(detailInfo));


        //底部状态判断
        if (!detailInfo.getExtendsX().getIsquxiao().get(0).equals("yes")){
            dealCommitButton(detailInfo);
        }

    }

    //将交通工具列表用逗号拼接
    private String getTravelTools(Object fldjiaotonggongj) {

        // Casts the value to a list, writes each entry with a leading comma, and then drops the
        // first comma. For example, ["Train","Flight"] becomes ",Train,Flight" and then
        // "Train,Flight". An empty list gives "", and a value that is not a list is caught by the
        // ClassCastException handler, which returns "".
        try {
            List<String> listTools = (List<String>) fldjiaotonggongj;
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < listTools.size(); i ++) {

                sb.append("," + listTools.get(i));
            }

            return sb.toString().replaceFirst(",", "");
        } catch (ClassCastException e) {
            return "";
        }


    }


    /**
     * 跳转到携程
     * @param ctripLoginBean
     */
    @Override
    public void toCtripWebviewPager(TravelCtripLoginBean ctripLoginBean){

        // The login bean is serialized to JSON with fastjson and handed to the web view screen,
        // which takes it as the body to post.
        PostWebViewActivity.launch(this,"","携程商旅订票",JSON.toJSONString(ctripLoginBean));

    }

    /**
     * 跳转到行程变更单页面
     * @param baseInfoBean
     */
    @Override
    public void toModifyTravelActivity(TravelDetailInfoBean baseInfoBean) {
        // Opens the change-form screen with type 0, the current unid and the bean the presenter
        // fetched, and passes on the same status and refresh type.
        ModifyTravelActivity.actionStart(this,strUnid,0,baseInfoBean,currentStatus,mTypeMyPending);
    }

    /**
     * 处理完本页 需要刷新上一页数据
     */
    @Override
    public void dealFinishToRefreshDatas() {
        // Posts the same refresh event as loadSuccess but leaves this screen open.
        switch (mTypeMyPending){
            case 0:
                EventBus.getDefault().post(new TravelsMessageEvent(currentStatus,TravelsMessageEvent.TRAVELS_LIST_REFRESH));
                break;
            case 1:
                EventBus.getDefault().post(new TravelMyPendingEvent(currentStatus));
                break;
        }
    }

    /**
     * 初始化其他信息
     * @param detailInfo
     */
    private void initOtherInfo(TravelDetailInfoBean detailInfo){

        // The attachment, advice and exchange pages receive their data through arguments. The
        // notify page receives only the unid, an isBg flag of false and a notifyType of 0. Each
        // page gets this activity as its height listener so the pager can follow its size.
        fragments = new ArrayList<>();
        attachmentFragment = new TravelDetailOtherInfoAttachmentFragment();
        attachmentFragment.setListener(this);
        Bundle b1 = new Bundle();
        b1.putSerializable("attachmentsData",attachments);
        attachmentFragment.setArguments(b1);

        adviceFragment = new TravelDetailOtherInfoAdviceFragment();
        adviceFragment.setListener(this);
        Bundle b2 = new Bundle();
        b2.putSerializable("advices",detailInfo.getShenPiResult());
        adviceFragment.setArguments(b2);

        exchangeFragment = new TravelDetailOtherInfoExchangeFragment();
        exchangeFragment.setListener(this);
        Bundle b3 = new Bundle();
        b3.putSerializable("exchangeData",detailInfo.getLiuZhuanResult());
        exchangeFragment.setArguments(b3);

        notifysFragment = new TravelDetailOtherInfoNotifysFragment();
        notifysFragment.setListener(this);
        Bundle b4 = new Bundle();
        b4.putSerializable("strUnid",strUnid);
        b4.putBoolean("isBg",false);
        b4.putInt("notifyType",0);
        notifysFragment.setArguments(b4);

        // Add order sets the tab index; it must match mIndicateTabNames and the casts in
        // onPageSelected.
        fragments.add(attachmentFragment);
        fragments.add(adviceFragment);
        fragments.add(exchangeFragment);
        fragments.add(notifysFragment);

        otherInfoPagerAdapter = new TravelDetailOtherInfoPagerAdapter(
                getSupportFragmentManager(),fragments,mIndicateTabNames
        );

        // A limit of 4 keeps every page of the four alive, so none is destroyed and rebuilt when
        // the user moves between distant tabs.
        vp_travel_detail_other_info.setOffscreenPageLimit(4);
        vp_travel_detail_other_info.setAdapter(otherInfoPagerAdapter);
        // Tab titles come from the pager adapter, which received mIndicateTabNames.
        mIndicatorTab.setupWithViewPager(vp_travel_detail_other_info);

    }

    /**
     * 获取需要展示的按钮配置
     * @param detailInfo
     * @return
     */
    private ArrayList<String> getShowNormalBtn(TravelDetailInfoBean detailInfo) {

        // Builds the grid buttons in a fixed order: five booking/order pairs, the on-site booking,
        // cancel trip, change trip, and then the server's own buttons after filtering. Both lists
        // are rebuilt from empty on every non-cancelled call.
        if (!detailInfo.getExtendsX().getIsquxiao().get(0).equals("yes")){

            showNormalBtnBeens = new ArrayList<>();
            showNormalBtnNames = new ArrayList<>();
            // Reset so that a reject flag from earlier data cannot survive; the loop below sets it
            // again if needed.
            hasReject = false;

            //公司领导预订
            if (detailInfo.getExtendsX().getFldIsSendxc().get(0).equals("1") &&
                    (StringUtils.filterTravelName(detailInfo.getExtendsX().getFldNiGaoRen().get(0)).equals(StringUtils.filterTravelName(AppSetting.getInstance().getTravleUserCacheData().getFullName().trim()))
                     || StringUtils.filterTravelName(detailInfo.getExtendsX().getFlddingpiaoren().get(0)).equals(StringUtils.filterTravelName(AppSetting.getInstance().getTravleUserCacheData().getFullName().trim()))) &&
                    !TextUtils.isEmpty(detailInfo.getExtendsX().getFldXcYuDing_ld().get(0))
                    ){
                showNormalBtnBeens.add(new TravelDetailInfoBean.NormalBtnBean("公司领导预订"));
                showNormalBtnBeens.add(new TravelDetailInfoBean.NormalBtnBean("公司领导订单"));
                showNormalBtnNames.add("公司领导预订");
                showNormalBtnNames.add("公司领导订单");
            }

            // 部门正职预订
            if (detailInfo.getExtendsX().getFldIsSendxc().get(0).equals("1") &&
                    (StringUtils.filterTravelName(detailInfo.getExtendsX().getFldNiGaoRen().get(0)).equals(StringUtils.filterTravelName(AppSetting.getInstance().getTravleUserCacheData().getFullName().trim()))
                            || StringUtils.filterTravelName(detailInfo.getExtendsX().getFlddingpiaoren().get(0)).equals(StringUtils.filterTravelName(AppSetting.getInstance().getTravleUserCacheData().getFullName().trim()))) &&
                    !TextUtils.isEmpty(detailInfo.getExtendsX().getFldXcYuDing_bmz().get(0))
                    ){
                showNormalBtnBeens.add(new TravelDetailInfoBean.NormalBtnBean("部门正职预订"));
                showNormalBtnBeens.add(new TravelDetailInfoBean.NormalBtnBean("部门正职订单"));
                showNormalBtnNames.add("部门正职预订");
                showNormalBtnNames.add("部门正职订单");
            }

            // 部门副职预订
            if (detailInfo.getExtendsX().getFldIsSendxc().get(0).equals("1") &&
                    (StringUtils.filterTravelName(detailInfo.getExtendsX().getFldNiGaoRen().get(0)).equals(StringUtils.filterTravelName(AppSetting.getInstance().getTravleUserCacheData().getFullName().trim()))
                            || StringUtils.filterTravelName(detailInfo.getExtendsX().getFlddingpiaoren().get(0)).equals(StringUtils.filterTravelName(AppSetting.getInstance().getTravleUserCacheData().getFullName().trim()))) &&
                    !TextUtils.isEmpty(detailInfo.getExtendsX().getFldXcYuDing_bmfz().get(0))
                    ){
                showNormalBtnBeens.add(new TravelDetailInfoBean.NormalBtnBean("部门副职预订"));
                showNormalBtnBeens.add(new TravelDetailInfoBean.NormalBtnBean("部门副职订单"));
                showNormalBtnNames.add("部门副职预订");
                showNormalBtnNames.add("部门副职订单");
            }

            // 其他员工预订
            if (detailInfo.getExtendsX().getFldIsSendxc().get(0).equals("1") &&
                    (StringUtils.filterTravelName(detailInfo.getExtendsX().getFldNiGaoRen().get(0)).equals(StringUtils.filterTravelName(AppSetting.getInstance().getTravleUserCacheData().getFullName().trim()))
                            || StringUtils.filterTravelName(detailInfo.getExtendsX().getFlddingpiaoren().get(0)).equals(StringUtils.filterTravelName(AppSetting.getInstance().getTravleUserCacheData().getFullName().trim()))) &&
                    !TextUtils.isEmpty(detailInfo.getExtendsX().getFldXcYuDing_yg().get(0))
                    ){
                showNormalBtnBeens.add(new TravelDetailInfoBean.NormalBtnBean("其他员工预订"));
                showNormalBtnBeens.add(new TravelDetailInfoBean.NormalBtnBean("其他员工订单"));
                showNormalBtnNames.add("其他员工预订");
                showNormalBtnNames.add("其他员工订单");
            }

            // 外请人员预订
            if (detailInfo.getExtendsX().getFldIsSendxc().get(0).equals("1") &&
                    (StringUtils.filterTravelName(detailInfo.getExtendsX().getFldNiGaoRen().get(0)).equals(StringUtils.filterTravelName(AppSetting.getInstance().getTravleUserCacheData().getFullName().trim()))
                            || StringUtils.filterTravelName(detailInfo.getExtendsX().getFlddingpiaoren().get(0)).equals(StringUtils.filterTravelName(AppSetting.getInstance().getTravleUserCacheData().getFullName().trim()))) &&
                    !TextUtils.isEmpty(detailInfo.getExtendsX().getFldXcYuDing_wq().get(0))
                    ){
                showNormalBtnBeens.add(new TravelDetailInfoBean.NormalBtnBean("外请人员预订"));
                showNormalBtnBeens.add(new TravelDetailInfoBean.NormalBtnBean("外请人员订单"));
                showNormalBtnNames.add("外请人员预订");
                showNormalBtnNames.add("外请人员订单");
            }

            // 驻场人员预定
            if ((StringUtils.filterTravelName(detailInfo.getExtendsX().getFldNiGaoRen().get(0).trim()).equals(StringUtils.filterTravelName(AppSetting.getInstance().getTravleUserCacheData().getFullName().trim())) ||
                    detailInfo.getExtendsX().getIsmanager_xm().get(0).equals("1")) &&
                    detailInfo.getExtendsX().getFlownum().get(0).equals("9999") &&
                    !detailInfo.getExtendsX().getSubform().get(0).equals("sfrmChaiLvbgshenqing")) {
                showNormalBtnBeens.add(new TravelDetailInfoBean.NormalBtnBean("驻场人员预定"));
                showNormalBtnNames.add("驻场人员预定");
            }
            // 取消行程
            String fldNiGaoRen = StringUtils.filterTravelName(detailInfo.getExtendsX().getFldNiGaoRen().get(0));
            String flddingpiaoren = StringUtils.filterTravelName(detailInfo.getExtendsX().getFlddingpiaoren().get(0));
            String travleUserName = StringUtils.filterTravelName(AppSetting.getInstance().getTravleUserCacheData().getFullName().trim());
            String ismanager = detailInfo.getExtendsX().getIsmanager_xm().get(0);
            String flownum = detailInfo.getExtendsX().getFlownum().get(0);
            // Uses the same condition as the on-site booking above, so the two buttons appear or
            // are hidden together.
            if ((StringUtils.filterTravelName(detailInfo.getExtendsX().getFldNiGaoRen().get(0).trim()).equals(StringUtils.filterTravelName(AppSetting.getInstance().getTravleUserCacheData().getFullName().trim())) ||
                    detailInfo.getExtendsX().getIsmanager_xm().get(0).equals("1")) &&
                    detailInfo.getExtendsX().getFlownum().get(0).equals("9999") &&
                    !detailInfo.getExtendsX().getSubform().get(0).equals("sfrmChaiLvbgshenqing")) {
                showNormalBtnBeens.add(new TravelDetailInfoBean.NormalBtnBean("取消行程"));
                showNormalBtnNames.add("取消行程");
            }
            // 变更行程
            if (detailInfo.getExtendsX().getFlownum().get(0).equals("9999") &&
                    (StringUtils.filterTravelName(detailInfo.getExtendsX().getFlddingpiaoren().get(0)).equals(StringUtils.filterTravelName(AppSetting.getInstance().getTravleUserCacheData().getFullName().trim())) ||
                            StringUtils.filterTravelName(detailInfo.getExtendsX().getFldNiGaoRen().get(0).trim()).equals(StringUtils.filterTravelName(AppSetting.getInstance().getTravleUserCacheData().getFullName().trim())) ||
                            "1".equals(detailInfo.getExtendsX().getIsmanager_xm().get(0))
                    ) && !detailInfo.getExtendsX().getSubform().get(0).equals("sfrmChaiLvbgshenqing")) {
                showNormalBtnBeens.add(new TravelDetailInfoBean.NormalBtnBean("变更行程"));
                showNormalBtnNames.add("变更行程");
            }


            // A "驳回" label only sets hasReject. The eight listed labels are always dropped, and
            // every other label is added with surrounding spaces trimmed, in server order, after
            // the local buttons.
            for (int i = 0; i < detailInfo.getNormalBtn().size(); i++) {
                String fitlerName = detailInfo.getNormalBtn().get(i).getLabel().trim();
                if (fitlerName.trim().equals("驳回")) {
                    hasReject = true;
                } else {
                    // 无论如何  这几个都不能显示
                    if(!fitlerName.equals("转办") && !fitlerName.equals("沟通") &&
                            !fitlerName.equals("关注") && !fitlerName.equals("取消关注") &&
                            !fitlerName.equals("知会撤回") && !fitlerName.equals("作废") &&
                            !fitlerName.equals("管理员撤转") && !fitlerName.equals("提醒")){
                        showNormalBtnBeens.add(detailInfo.getNormalBtn().get(i));
                        showNormalBtnNames.add(fitlerName);
                    }

                }
            }

        }

        // Returns the same list object the grid handler reads, so the adapter and handler share
        // one source.
        return showNormalBtnNames;

    }


    /**
     * 处理底部按钮的逻辑
     * @param detailInfo
     */
    private void dealCommitButton(TravelDetailInfoBean detailInfo) {
        // Clears the row first so a refresh does not stack buttons. Nothing is rebuilt when the
        // submit button's type is non-empty.
        ll_btn_area.removeAllViews();
        if (TextUtils.isEmpty(detailInfo.getSubmitBtn().getType())){
            List<List<TravelDetailInfoBean.SubmitBtnBean.NextlineBean>> nextlineBeens = detailInfo.getSubmitBtn().getNextline();

            // Horizontal padding is 30dp and vertical padding 8dp; the 8dp value is also used as
            // the left margin between buttons.
            int textViewPaddingleft = DensityUtil.dp2px(this,30);
            int textViewPaddingtop = DensityUtil.dp2px(this,8);


            btnType = detailInfo.getSubmitBtn().getBtnType();
            flowunid = detailInfo.getSubmitBtn().getFlowrefkey();
            listener = new CommitButtonClickListener();

            showCommitBtn = new ArrayList<>();

            // Mode "1" takes only the first entry of each next-line group and keeps those whose
            // showFlag is "1". For example, groups with flags "1", "0" and "1" give two buttons.
            // If none remain, the row is not made visible.
            if (btnType.equals("1") && nextlineBeens != null && nextlineBeens.size()>0){
                for (int i = 0 ; i <  nextlineBeens.size();i++){
                    if (nextlineBeens.get(i).get(0).getShowFlag().equals("1"))
                        showCommitBtn.add(nextlineBeens.get(i).get(0));
                }

                if (showCommitBtn.size() > 0){
                    ll_btn_area.setVisibility(View.VISIBLE);
                    // While the row is visible the scroll view gets 50dp of bottom padding.
                    nsv_main_content.setPadding(0,0,0,DensityUtil.dp2px(this,50));

                    for (int j = 0 ; j < showCommitBtn.size();j++){
                        TextView tv_btn = new TextView(this);
                        tv_btn.setBackground(ContextCompat.getDrawable(this,R.drawable.selector_corner_blue_bg));
                        tv_btn.setPadding(textViewPaddingleft,textViewPaddingtop,textViewPaddingleft,textViewPaddingtop);
                        // A target named "流程结束" is shown as "同意". The tag uses the same text
                        // because the click listener compares its own mapping of target names
                        // against the tag.
                        tv_btn.setText(showCommitBtn.get(j).getTarget().getName().equals("流程结束")?"同意":showCommitBtn.get(j).getTarget().getName());
                        tv_btn.setTag(showCommitBtn.get(j).getTarget().getName().equals("流程结束")?"同意":showCommitBtn.get(j).getTarget().getName());

                        tv_btn.setTextColor(getResources().getColor(R.color.white));
                        tv_btn.setOnClickListener(listener);
                        ll_btn_area.addView(tv_btn);

                        // The parent creates LinearLayout params during addView, so they can be
                        // read back here and given the 8dp left margin.
                        tv_lp = (LinearLayout.LayoutParams) tv_btn.getLayoutParams();
                        tv_lp.leftMargin = textViewPaddingtop;
                        tv_btn.setLayoutParams(tv_lp);
                    }
                }

            } else if (detailInfo.getSubmitBtn().getBtnType().equals("0")){
                ll_btn_area.setVisibility(View.VISIBLE);
                nsv_main_content.setPadding(0,0,0,DensityUtil.dp2px(this,50));


                TextView tv_btn = new TextView(this);
                tv_btn.setBackground(ContextCompat.getDrawable(this,R.drawable.selector_corner_blue_bg));
                tv_btn.setPadding(textViewPaddingleft,textViewPaddingtop,textViewPaddingleft,textViewPaddingtop);
                tv_btn.setText(detailInfo.getSubmitBtn().getBtnsubmit().getName().equals("流程结束")?"同意":detailInfo.getSubmitBtn().getBtnsubmit().getName());
                tv_btn.setTextColor(getResources().getColor(R.color.white));
                tv_btn.setOnClickListener(listener);
                ll_btn_area.addView(tv_btn);

                nextPartId = detailInfo.getSubmitBtn().getBtnsubmit().getCurnode();

            }

            //设置驳回按钮  放在最后

            if (hasReject){

                TravelDetailInfoBean.SubmitBtnBean.NextlineBean bean = new TravelDetailInfoBean.SubmitBtnBean.NextlineBean(new TravelDetailInfoBean.SubmitBtnBean.NextlineBean.TargetBean("驳回"));
                showCommitBtn.add(bean);

                TextView tv_btn = new TextView(this);
                tv_btn.setBackground(ContextCompat.getDrawable(this,R.drawable.selector_corner_blue_bg));
                tv_btn.setPadding(textViewPaddingleft,textViewPaddingtop,textViewPaddingleft,textViewPaddingtop);
                tv_btn.setText("驳回");
                tv_btn.setTag("驳回");

                tv_btn.setTextColor(getResources().getColor(R.color.white));

                // The params are created here because this view has no parent yet and so has none
                // of its own.
                tv_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                tv_lp.leftMargin = textViewPaddingtop;
                tv_btn.setLayoutParams(tv_lp);
                tv_btn.setOnClickListener(listener);

                ll_btn_area.addView(tv_btn);

            }
        }



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code of 20 closes this screen. This check comes first and does not stop the
        // notify check below.
        if (20 == resultCode){
            finish();
        }
        // Request code 4 comes from the notify picker started in the grid. An empty or missing
        // "personName" sends nothing.
        if (4 == requestCode && data != null) {
            notify_data = data.getStringExtra("personName");
            if(!TextUtils.isEmpty(notify_data)){
                // 知会  传递人员信息
                mPresenter.btnToNotify(strUnid, notify_data);

            }
        }
    }

    /**
     * Receives TravelsMessageEvent while this object is registered with EventBus.
     */
    @Subscribe
    public void onEventMainThread(TravelsMessageEvent event){
        // A detail refresh re-runs initData, which reloads by unid for type 0 or re-renders the
        // intent bean otherwise.
        if (event.getEventType() == TravelsMessageEvent.TRAVELS_DETAIL_REFRESH){
            initData();
        }
    }

    @Override
    public void onBackPressed() {
        // Only the pending-list case posts an event on back. The title back button routes here, so
        // both exits behave the same.
        if (1 == mTypeMyPending) {
            EventBus.getDefault().post(new TravelMyPendingEvent(currentStatus));
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A "bg" status closes the exchange document; every other status closes the normal
        // document. This runs on every destroy of the activity.
        if (currentStatus.equals("bg")) {
            mPresenter.closeExchageDocument(strUnid);
        } else {
            mPresenter.closeDocument(strUnid);
        }
    }

    class CommitButtonClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {

            // Mode "1" scans showCommitBtn for the entry whose display name, using the same "流程结束"
            // to "同意" mapping as dealCommitButton, equals the tapped tag. A reject entry opens the
            // reject screen and stops. Otherwise the target id becomes nextPartId and the approver
            // picker opens.
            if (btnType.equals("1")){

                for (int i = 0; i < showCommitBtn.size();i++){
                    if((showCommitBtn.get(i).getTarget().getName().equals("流程结束")?"同意":showCommitBtn.get(i).getTarget().getName()).equals(v.getTag())){
                        if("驳回".equals(showCommitBtn.get(i).getTarget().getName())){
                            TravelsRejectActivity.actionStart(TravelsDetailInfoActivity.this,strUnid,currentStatus,mTypeMyPending, false);

                            return;
                        }
                        nextPartId = showCommitBtn.get(i).getTarget().getId();
                        PersonSelectActivity.actionStartForResultCommit(TravelsDetailInfoActivity.this,1,strUnid,nextPartId,4,null,flowunid,"1",mStartDptmtId,currentStatus,"选择审批人");
                    }
                }

            } else {
                // Mode "0" sends a reject tap to the reject screen. Every other tap submits
                // straight away with the node id from dealCommitButton, strZhiHui and "2".
                if(hasReject && "驳回".equals(v.getTag())){
                    TravelsRejectActivity.actionStart(TravelsDetailInfoActivity.this,strUnid,currentStatus,mTypeMyPending, false);
                } else {
                    mPresenter.commitDetailDataInfo(strUnid,nextPartId,strZhiHui,"2");
                }



            }
        }
    }


    class TravelDeatilClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {

            // Dispatches on view id. The title back button goes through onBackPressed so the
            // pending-list event is still posted, and the sheet cancel text only dismisses the
            // sheet.
            switch (v.getId()){
                /*差旅标准*/
                case R.id.ll_travle_standard:
                    TravelStandardActivity.actionStart(TravelsDetailInfoActivity.this,"1");
                    break;
                case R.id.title_left_ib:
                    onBackPressed();
                    break;
                case R.id.title_right_ib:
                    bsd_moreOption.show();
                    break;
                case R.id.tv_bottom_sheet_cancel:
                    bsd_moreOption.dismiss();
                    break;
            }

        }
    }
}
