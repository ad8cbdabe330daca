/*
 * Runs a single screen for a travel request form, either new (mType 0) or an existing form opened
 * for viewing, editing or approval (mType 1). A new form first loads picker data through
 * TravelDetailPresenter with isBase "1". Submitting or saving it repeats the request with isBase
 * "0", and loadSuccess then takes the created strUnid from the reply. An existing form is filled
 * from a passed TravelDetailInfoBean or from a fetched one by initDraftDetailDatas, which also
 * sets which fields stay editable and builds the action grid and submit buttons. judgeCommitState
 * checks the fields, gathers them into mTemporarySaveDatas and either saves or opens approver
 * selection; child screens report back through onActivityResult and the presenter through the
 * ITravelDetailView callbacks.
 */
package com.evsavia.mobileoffice.travel.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.dialog.DateTimePickerDialog;
import com.evsavia.mobileoffice.event.TravelMyPendingEvent;
import com.evsavia.mobileoffice.event.TravelsMessageEvent;
import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.itsm.beans.UpLoadImageBean;
import com.evsavia.mobileoffice.travel.adapter.ModifyTravelCommitAdapter;
import com.evsavia.mobileoffice.travel.adapter.TravelDetailOptionButtonAdapter;
import com.evsavia.mobileoffice.travel.adapter.TravelExtraListAdapter;
import com.evsavia.mobileoffice.travel.adapter.TravelPersonListAdapter;
import com.evsavia.mobileoffice.travel.adapter.TravelPersonListExAdapter;
import com.evsavia.mobileoffice.travel.beans.ModifyTravelCommitBean;
import com.evsavia.mobileoffice.travel.beans.PersonCommomInfoBean;
import com.evsavia.mobileoffice.travel.beans.PersonTypeBean;
import com.evsavia.mobileoffice.travel.beans.TravelCtripLoginBean;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.travel.beans.TravelPersonBean;
import com.evsavia.mobileoffice.travel.beans.TravelPersonBeanEx;
import com.evsavia.mobileoffice.travel.businessapi.ApiTravelReimbursementLoadDatas;
import com.evsavia.mobileoffice.travel.presenter.TravelDetailPresenter;
import com.evsavia.mobileoffice.travel.view.fragment.ApprovalDetailFragment;
import com.evsavia.mobileoffice.travel.view.iview.ITravelDetailView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.BitmapUtils;
import com.evsavia.mobileoffice.util.CalendarUtil;
import com.evsavia.mobileoffice.util.StringUtils;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.PostWebViewActivity;
import com.evsavia.mobileoffice.view.activity.basic.TakePhotoPhActivity;
import com.evsavia.mobileoffice.widget.FullyGridLayoutManager;
import com.evsavia.mobileoffice.widget.FullyLinearLayoutManager;
import com.evsavia.mobileoffice.widget.MyMoneyEditText;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * <p>类描述：出差单申请 </p>
 * <p>
 * 该类用途：1.用于点击添加按钮时，类型（0） 2.点击进入编辑时，类型（1）点击按钮传对应的通过类型；两种类型用户走的流程不一样，走请求的接口就不一样
 */
public class TravelDetailActivity extends TakePhotoPhActivity implements ITravelDetailView {
    /**
     * 正在修改的出行人位置
     */
    private static int mPositionModify = -1;
    /**
     * 从详情修改的出行人位置
     */
    private static int mPositionModifyFromDetail = -1;
    /**
     * Grid of secondary action buttons; its click handler reads the label at the same position in
     * showNormalBtnNames, so the grid data and that list must be built together.
     */
    private GridView mGridView;
    private ImageButton mRightBtn;

    /**
     * 是否为草稿
     */
    private boolean isDraft;
    /**
     * 是否全部不可编辑
     */
    private boolean isCanNotEditAll;
    /**
     * 是否提交
     */
    private boolean isCommit;
    /**
     * 流程编号
     */
    private String mStrUnid = "";
    /**
     * 展示一般按钮
     */
    private ArrayList<TravelDetailInfoBean.NormalBtnBean> showNormalBtnBeens;
    /**
     * 判断是否是新建  新建接口和编辑接口不同
     */
    private int mType;
    /**
     * 来源类型，决定返回或保存后发送的刷新事件
     */
    private int mTypeOfMyPending = -1;
    /**
     * 流程状态
     */
    private String mCurrentStatus;


    /**
     * Value of the selected budget source. "1" and "19190020" turn on the department balance row
     * and the over-balance check. While it is empty, loadSuccess preselects the first budget
     * source.
     */
    private String mBudgeId = "";
    /**
     * 选择审批人所需requestCode
     */
    private int mRequestCode = 1;
    /**
     * 选择人员所需requestCode
     */
    private int mRequestCodePerson = 2;
    /**
     * 成本中心所需requestCode
     */
    private int mRequestCodeCost = 3;
    /**
     * 新增出行人所需
     */
    private int mRequestCodeAddPerson = 4;
    /**
     * 出行人详细信息所需
     */
    private int mRequestCodePersonDetail = 5;
    /**
     * 修改出行人所需
     */
    private int mRequestCodePersonModify = 6;
    /**
     * 成本中心id
     */
    private String mCostId = "";
    /**
     * Loading overlay; showLoading and dismissLoading only toggle its visibility.
     */
    private LinearLayout ll_progrss_bar;
    /**
     * 编辑返回的数据类
     */
    private TravelDetailInfoBean mTravelDetailBeanInfo;

    private RelativeLayout mRlTravelPerson;


    /**
     * 单据编号
     */
    private String fldFwbh;
    /**
     * Travel path taken from the detail data; loadSuccess copies it from the base data only while
     * it is still empty.
     */
    private String mTravelpath;
    /**
     * 是否有驳回按钮
     */
    private boolean hasReject;
    /**
     * 知会人员
     */
    String notify_data;
    /**
     * Booker names for each category, the *_ld, *_bmz, *_bmfz, *_yg and *_wq fields, plus
     * fldts_xm, all read from index 0 of the detail lists in initTravelDetailDatas. The five
     * booker names go to btnToCancelTravel, and fldts_xm is the confirm text of the "驻场人员预定"
     * button.
     */
    private String fldXcYuDing_wq, fldXcYuDing_yg, fldXcYuDing_bmfz, fldXcYuDing_bmz, fldXcYuDing_ld, fldts_xm;
    /**
     * Change-trip section; it becomes visible only when the detail carries change items
     * (getClfmxData_bg).
     */
    private LinearLayout ll_travel_change_info;
    private RecyclerView rv_travle_person_list;
    /**
     * Adapter for the change-trip items; tapping one opens a read-only traveller detail.
     */
    TravelPersonListExAdapter mTraveChangeAdapter;
    /**
     * True only when flownum is "0" and the form is not locked; it decides whether tapping a
     * traveller opens the detail screen for result (editable) or just for viewing.
     */
    boolean isCanEditPerson;
    private FullyLinearLayoutManager mFullyLinearLayoutManagermodify;
    /**
     * The divider and label of the department balance row, shown and hidden together with
     * mBudgeNumber by setBudgetCenterShowState.
     */
    private View mBudgeLine;
    private TextView mBudgeName;
    /**
     * 进入实例
     */
    public static void actionStart(Context ac, String strUnid, int type, String currentStatus) {
        // Starts the screen with only the form id. No detail bean is passed, so for type 1 the
        // detail is fetched. mTypeOfMyPending stays -1, so back and save post no list refresh
        // events.
        Intent intent = new Intent(ac, TravelDetailActivity.class);
        intent.putExtra("mStrUnid", strUnid);
        intent.putExtra("mType", type);
        intent.putExtra("mCurrentStatus", currentStatus);
        ac.startActivity(intent);
    }

    /**
     * 进入实例  带入已有详情数据
     */
    public static void actionStart(Context ac, TravelDetailInfoBean bean, int type, String currentStatus, int typeOfMyPending, String strUnid) {
        // Starts the screen with detail data already loaded, so initTypeDatas fills the fields
        // straight from the bean and skips the detail request. typeOfMyPending picks the refresh
        // event posted on back or save: 1 for the pending list, 0 for the travels list.
        Intent intent = new Intent(ac, TravelDetailActivity.class);
        intent.putExtra("mDraftBean", bean);
        intent.putExtra("mType", type);
        intent.putExtra("mTypeOfMyPending", typeOfMyPending);
        intent.putExtra("mCurrentStatus", currentStatus);
        intent.putExtra("mStrUnid", strUnid);
        ac.startActivity(intent);
    }

    /**
     * Reads the launch extras. A missing "mType" defaults to 0, a new form. mDraftBeanInfo is null
     * when the first actionStart overload was used.
     */
    @Override
    protected void getBaseDatas() {
        super.getBaseDatas();
        Intent intent = getIntent();
        mStrUnid = intent.getStringExtra("mStrUnid");
        mType = intent.getIntExtra("mType", 0);
        mTypeOfMyPending = intent.getIntExtra("mTypeOfMyPending", -1);
        mCurrentStatus = intent.getStringExtra("mCurrentStatus");
        mDraftBeanInfo = (TravelDetailInfoBean) intent.getSerializableExtra("mDraftBean");
    }

    @Override
    protected boolean isShowRightTitle() {
        return true;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_travel_detail;
    }

    @Override
    public String getTitleText() {
        // The title follows mType: 0 gives "新建", anything else gives "详情".
        return mType == 0 ? "新建" : "详情";
    }


    private TextView mLookStandard;
    private TextView mTicketNumber;
    private TextView mChargePerson, mBudge;
    private TextView mCost;
    private MyMoneyEditText mBudgeMoney;
    private TextView mBudgeNumber, mTallsetRank, mTallsetRankValue;
    private View mTallsetRankLine;
    private ConstraintLayout mClTimePersonNumber;
    private TextView mTravelTimeNum, mTravelPersonNum;
    private View mLineBelowExtra;
    private TextView mTravelType;
    private TextView mTravelScope, mAddPersonName, mAddPerson;
    private EditText mTravelReason, mRemark;
    private TextView mExtraName, mExtraNumner;
    private ConstraintLayout mClExtra;
    private RecyclerView mExtraList, mRvCommit;
    /**
     * 审批信息
     */
    private ApprovalDetailFragment mFragment;
    private TextView mCancelBottom;

    /**
     * Binds the views. The option grid adapter is created here so that initDraftDetailDatas can
     * later hand it the button labels.
     */
    @Override
    protected void initViews() {
        mLookStandard = findViewById(R.id.tv_look_travel_standard);
        mTicketNumber = findViewById(R.id.tv_number_value);
        mChargePerson = findViewById(R.id.tv_charge_person_value);
        mBudge = findViewById(R.id.tv_budget_value);
        mCost = findViewById(R.id.tv_cost_value);
        et_telephone = findViewById(R.id.tv_travel_telephone_value);
        mBudgeMoney = findViewById(R.id.et_budgetmoney_value);
        mBudgeName = findViewById(R.id.tv_budget_number);
        mBudgeNumber = findViewById(R.id.tv_budget_number_value);
        mBudgeLine = findViewById(R.id.view_line_below_budget_number);
        mTallsetRank = findViewById(R.id.tv_tallest_rank);
        mTallsetRankValue = findViewById(R.id.tv_tallest_rank_value);
        mTallsetRankLine = findViewById(R.id.view_line_below_tallestrank);
        mClTimePersonNumber = findViewById(R.id.cl_travel_timeperson_num);
        mTravelTimeNum = findViewById(R.id.tv_travel_timenumber_value);
        mTravelPersonNum = findViewById(R.id.tv_travel_personnumber_value);
        mRlTravelPerson = findViewById(R.id.rl_travel_person);
        mTravelType = findViewById(R.id.tv_travel_type_value);
        mTravelScope = findViewById(R.id.tv_travel_scope_value);
        mAddPersonName = findViewById(R.id.tv_add_travelperson);
        mAddPerson = findViewById(R.id.tv_add_travelperson_value);
        mTravelReason = findViewById(R.id.et_travel_reason);
        mRemark = findViewById(R.id.et_remark);
        mExtraName = findViewById(R.id.tv_extra_name);
        mExtraNumner = findViewById(R.id.tv_extra_number);
        mClExtra = findViewById(R.id.cl_extra);
        mLineBelowExtra = findViewById(R.id.view_below_cl_extra);
        mRvTravel = findViewById(R.id.rv_travel_person);
        mLineBelowRvTravel = findViewById(R.id.view_line_below_travelperson);
        mExtraList = findViewById(R.id.rv_extra);
        mRvCommit = findViewById(R.id.rv_commit);
        //行程变更提示信息
        ll_travel_change_info = findViewById(R.id.ll_travel_change_info);
        rv_travle_person_list = findViewById(R.id.rv_travle_change_list);
        // The approval fragment comes from the layout. initApprovalFragment hides it for new forms
        // and initDraftDetailDatas shows it again once detail data exists.
        mFragment = (ApprovalDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fl_approval);
        mGridView = findViewById(R.id.gv_option_button);
        mAdapterBottom = new TravelDetailOptionButtonAdapter(this);
        mGridView.setAdapter(mAdapterBottom);
        ll_progrss_bar = (LinearLayout) findViewById(R.id.ll_progrss_bar);
    }

    @Override
    protected void initClickListener() {
        // Dispatches on the label text, not on a fixed position. Labels come from
        // getShowNormalBtn, and server buttons whose labels match no case fall to default and do
        // nothing.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (showNormalBtnNames.get(position)) {
                    case "暂存":
                        // "暂存" saves without submitting: isCommit false turns placeholder fields
                        // into empty strings instead of blocking.
                        judgeCommitState(false, "", 0);
                        break;
                    case "公司领导预订":
                        // Each booking case reads element 0 of the category's user id list. When
                        // it is not empty, the presenter logs in to Ctrip with that id and the
                        // category's booker name, and the reply arrives in toCtripWebviewPager.
                        // "Home" opens the booking page; the "订单" cases pass "MyOrder" to open the
                        // order list.
                        if (!TextUtils.isEmpty(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_ld().get(0)))
                            mPresenter.loginCtrip(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_ld().get(0), mTravelDetailBeanInfo.getExtendsX().getFldXcYuDing_ld().get(0), "Home", mStrUnid);
                        else
                            ToastUtil.showLongToast(TravelDetailActivity.this, "当前订票人信息为空！");
                        break;
                    case "部门正职预订":
                        if (!TextUtils.isEmpty(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_bmz().get(0)))
                            mPresenter.loginCtrip(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_bmz().get(0), mTravelDetailBeanInfo.getExtendsX().getFldXcYuDing_bmz().get(0), "Home", mStrUnid);
                        else
                            ToastUtil.showLongToast(TravelDetailActivity.this, "当前订票人信息为空！");
                        break;
                    case "部门副职预订":
                        if (!TextUtils.isEmpty(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_bmfz().get(0)))
                            mPresenter.loginCtrip(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_bmfz().get(0), mTravelDetailBeanInfo.getExtendsX().getFldXcYuDing_bmfz().get(0), "Home", mStrUnid);
                        else
                            ToastUtil.showLongToast(TravelDetailActivity.this, "当前订票人信息为空！");
                        break;
                    case "其他员工预订":

                        if (!TextUtils.isEmpty(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_yg().get(0)))
                            mPresenter.loginCtrip(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_yg().get(0), mTravelDetailBeanInfo.getExtendsX().getFldXcYuDing_yg().get(0), "Home", mStrUnid);
                        else
                            ToastUtil.showLongToast(TravelDetailActivity.this, "当前订票人信息为空！");
                        break;
                    case "外请人员预订":
                        if (!TextUtils.isEmpty(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_wq().get(0)))
                            mPresenter.loginCtrip(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_wq().get(0), mTravelDetailBeanInfo.getExtendsX().getFldXcYuDing_wq().get(0), "Home", mStrUnid);
                        else
                            ToastUtil.showLongToast(TravelDetailActivity.this, "当前订票人信息为空！");
                        break;
                    // Same login as the booking cases but with target "MyOrder", opening the order
                    // list instead of the booking home page.
                    case "公司领导订单":
                        if (!TextUtils.isEmpty(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_ld().get(0)))
                            mPresenter.loginCtrip(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_ld().get(0), mTravelDetailBeanInfo.getExtendsX().getFldXcYuDing_ld().get(0), "MyOrder", mStrUnid);
                        else
                            ToastUtil.showLongToast(TravelDetailActivity.this, "当前订票人信息为空！");
                        break;
                    case "部门正职订单":
                        if (!TextUtils.isEmpty(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_bmz().get(0)))
                            mPresenter.loginCtrip(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_bmz().get(0), mTravelDetailBeanInfo.getExtendsX().getFldXcYuDing_bmz().get(0), "MyOrder", mStrUnid);
                        else
                            ToastUtil.showLongToast(TravelDetailActivity.this, "当前订票人信息为空！");
                        break;
                    case "部门副职订单":
                        if (!TextUtils.isEmpty(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_bmfz().get(0)))
                            mPresenter.loginCtrip(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_bmfz().get(0), mTravelDetailBeanInfo.getExtendsX().getFldXcYuDing_bmfz().get(0), "MyOrder", mStrUnid);
                        else
                            ToastUtil.showLongToast(TravelDetailActivity.this, "当前订票人信息为空！");
                        break;
                    case "其他员工订单":
                        if (!TextUtils.isEmpty(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_yg().get(0)))
                            mPresenter.loginCtrip(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_yg().get(0), mTravelDetailBeanInfo.getExtendsX().getFldXcYuDing_yg().get(0), "MyOrder", mStrUnid);
                        else
                            ToastUtil.showLongToast(TravelDetailActivity.this, "当前订票人信息为空！");
                        break;
                    case "外请人员订单":
                        if (!TextUtils.isEmpty(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_wq().get(0)))
                            mPresenter.loginCtrip(mTravelDetailBeanInfo.getExtendsX().getFldXcUserID_wq().get(0), mTravelDetailBeanInfo.getExtendsX().getFldXcYuDing_wq().get(0), "MyOrder", mStrUnid);
                        else
                            ToastUtil.showLongToast(TravelDetailActivity.this, "当前订票人信息为空！");
                        break;
                    case "知会":
                        // Opens person selection with request code 23; onActivityResult sends the
                        // chosen names to btnToNotify.
                        SelectDepartmentTravelActivity.actionStartForResult (TravelDetailActivity.this,"知会人员选择",true, 23,1, true,null);
                        break;
                    case "撤回":
                        // Withdrawing the form needs confirmation; only the confirm path calls
                        // btnToCancel.
                        CommonDialog.showConfirmDialog(TravelDetailActivity.this, "取消", "确定", "是否要撤销差旅单？", new CommonDialog.DialogClickListener() {
                            @Override
                            public void setConfirm() {
                                mPresenter.btnToCancel(mStrUnid);
                            }

                            @Override
                            public void setCancel() {

                            }
                        });
                        break;
                    case "取消行程":
                        CommonDialog.showConfirmDialog(TravelDetailActivity.this, "取消", "确定", "是否要取消行程单？", new CommonDialog.DialogClickListener() {
                            @Override
                            public void setConfirm() {
                                // Cancelling the trip sends all five booker names, as read by
                                // initTravelDetailDatas, together with the form id.
                                mPresenter.btnToCancelTravel(mStrUnid, fldXcYuDing_ld, fldXcYuDing_bmz, fldXcYuDing_bmfz, fldXcYuDing_yg, fldXcYuDing_wq);
                            }

                            @Override
                            public void setCancel() {

                            }
                        });
                        break;
                    case "办毕":
                        // Finishing the form ("办毕") calls the presenter directly, with no
                        // confirmation.
                        mPresenter.btnToEnd(mStrUnid);
                        break;
                    case "驳回":
                        // getShowNormalBtn never adds a "驳回" label to the grid list and only sets
                        // hasReject, so rejection is normally reached through the submit button
                        // list instead.
                        TravelsRejectActivity.actionStart(TravelDetailActivity.this, mStrUnid, mCurrentStatus, mTypeOfMyPending,false);
                        break;
                    case "变更行程":
                        CommonDialog.showConfirmDialog(TravelDetailActivity.this, "取消", "确定", "是否要创建行程变更单？", new CommonDialog.DialogClickListener() {
                            @Override
                            public void setConfirm() {
                                // Asks the presenter for the data a change form needs; the reply
                                // arrives in toModifyTravelActivity.
                                mPresenter.getModifyTravelInfo(mStrUnid);
                            }

                            @Override
                            public void setCancel() {

                            }
                        });
                        break;
                    case "驻场人员预定":
                        // The dialog text is fldts_xm from the detail data; confirming calls
                        // toEmailHelper for this form.
                        CommonDialog.showConfirmDialog(TravelDetailActivity.this, "取消", "确定", fldts_xm, new CommonDialog.DialogClickListener() {
                            @Override
                            public void setConfirm() {
                                mPresenter.toEmailHelper(mStrUnid);
                            }

                            @Override
                            public void setCancel() {

                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
        //行程标准
        mLookStandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TravelStandardActivity.actionStart(TravelDetailActivity.this, "1");
            }
        });
        //行程责任人
        mChargePerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2; onActivityResult only takes the chosen name when the result code
                // is also 2.
                SelectDepartmentTravelActivity.actionStartForResult(TravelDetailActivity.this, "选择行程责任人", true, mRequestCodePerson, 0, false, "");
            }
        });
        //预算出处
        mBudge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The budget sources arrive with the base data in loadSuccess. Until then, or if
                // the list is empty, only a toast is shown.
                if (mListBudget != null && mListBudget.size() > 0) {
                    DateTimePickerDialog.showSelect(TravelDetailActivity.this, "", mListBudget, null, null, new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(String options1, int option1, int option2, int option3) {
                            setMyBudgetDatas(option1);
                        }
                    });
                } else {
                    ToastUtil.showToast(TravelDetailActivity.this, "暂无预算出处");
                }
            }
        });
        //最高职务
        mTallsetRankValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListRank != null && mListRank.size() > 0) {
                    // Picking a rank also rebuilds the submit buttons with that text, so
                    // initCommitButton can show only the next-step branches whose condition
                    // contains it.
                    DateTimePickerDialog.showSelect(TravelDetailActivity.this, "", mListRank, null, null, new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(String options1, int option1, int option2, int option3) {
                            mTallsetRankValue.setText(mListRank.get(option1).getPickerViewText());

                            initCommitButton(mTravelDetailBeanInfo, mListRank.get(option1).getPickerViewText());
                        }
                    });

                } else {
                    ToastUtil.showToast(TravelDetailActivity.this, "数据获取异常");
                }
            }
        });
        //成本中心
        mCost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 3; the result sets both the cost centre name and mCostId and
                // refreshes the balance if its row is visible.
                SelectDepartmentTravelActivity.actionStartForResult(TravelDetailActivity.this, "选择成本中心", false, mRequestCodeCost, 0, false, "");
            }
        });
        //出行范围
        mTravelScope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two options added in initData can be picked: "境内-系统内" maps to scope
                // code "3" and "境内-系统外" to "2". Codes "1" and "0" come only from existing detail
                // data.
                DateTimePickerDialog.showSelect(TravelDetailActivity.this, "", mListPersonType, null, null, new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(String options1, int option1, int option2, int option3) {
                        mTravelScope.setText(mListPersonType.get(option1).getName());
                        if (mListPersonType.get(option1).getName().equals("境内-系统内"))
                            mFldchuxingfanweizong = "3";
                        else if (mListPersonType.get(option1).getName().equals("境内-系统外"))
                            mFldchuxingfanweizong = "2";
                    }
                });
            }
        });
        mTravelType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mIsTravelType comes from the detail's fldIsNewCclx. "yes" uses the new type list
                // (cclx); empty or any other value uses the old list, and a new form never sets
                // it, so it always gets the old list. The picker opens only once the matching list
                // has loaded.
                if (TextUtils.isEmpty(mIsTravelType)) {
                    if (mOldListTravelType != null) {
                        DateTimePickerDialog.showSelect(TravelDetailActivity.this, "", mOldListTravelType, null, null, new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(String options1, int option1, int option2, int option3) {
                                mTravelType.setText(mOldListTravelType.get(option1).getText());
                            }
                        });
                    }
                } else {
                    if (mIsTravelType.equals("yes")) {
                        if (mListTravelType != null) {
                            DateTimePickerDialog.showSelect(TravelDetailActivity.this, "", mListTravelType, null, null, new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(String options1, int option1, int option2, int option3) {
                                    mTravelType.setText(mListTravelType.get(option1).getText());
                                }
                            });
                        }
                    } else {
                        if (mOldListTravelType != null) {
                            DateTimePickerDialog.showSelect(TravelDetailActivity.this, "", mOldListTravelType, null, null, new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(String options1, int option1, int option2, int option3) {
                                    mTravelType.setText(mOldListTravelType.get(option1).getText());
                                }
                            });
                        }
                    }
                }
            }
        });
        //添加出行人
        mAddPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding needs card types and transport types from the base data. When travellers
                // exist, the last one is passed along as a starting template.
                if (mListCardType != null && mListTools != null) {
                    if (mListPerson.size() > 0) {
                        AddTravelPersonActivity.actionStartForResult(TravelDetailActivity.this, mRequestCodeAddPerson, mListCardType, mListTools, mListPerson.get(mListPerson.size() - 1));
                    } else {
                        AddTravelPersonActivity.actionStartForResult(TravelDetailActivity.this, mRequestCodeAddPerson, mListCardType, mListTools);
                    }
                } else {
                    ToastUtil.showToast(TravelDetailActivity.this, "数据获取错误");
                }
            }
        });
        // clickType 0 opens the traveller's detail, 1 opens it for editing and 2 deletes it. The
        // position goes into static fields that onActivityResult reads back to replace the right
        // row.
        mAdapterPerson.setOnItemClickListener(new TravelPersonListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position, int clickType) {
                switch (clickType) {
                    case 0:
                        mPositionModifyFromDetail = position;
                        if (isCanEditPerson) {
                            // Request code 5 when editing is allowed; otherwise the detail screen
                            // opens without a result.
                            TPDetailActivity.actionStartForResult(TravelDetailActivity.this, mRequestCodePersonDetail, mListCardType, mListTools, mListPerson.get(position));
                        } else {
                            TPDetailActivity.actionStart(TravelDetailActivity.this, mListPerson.get(position));
                        }
                        break;
                    case 1:
                        mPositionModify = position;
                        AddTravelPersonActivity.actionStartForResultModify(TravelDetailActivity.this, mRequestCodePersonModify, mListCardType, mListTools, mListPerson.get(position));
                        break;
                    case 2:
                        // Removing the last traveller also hides the divider below the list;
                        // adding one shows it again in onActivityResult.
                        mListPerson.remove(position);
                        if (mListPerson.size() == 0) {
                            mLineBelowRvTravel.setVisibility(View.GONE);
                        }
                        mAdapterPerson.notifyDataSetChanged();
                        break;
                }
            }
        });
        mAdapterExtra.setOnItemClickListener(new TravelExtraListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position, boolean isLast) {
                if (isLast) {
                    // isLast marks the add slot, which opens the gallery while fewer than 9 images
                    // are held. Any other tap removes that image, and out-of-range positions are
                    // ignored.
                    if (mListImage.size() >= 9) {
                        ToastUtil.showToast(TravelDetailActivity.this, "最多选择九张图片");
                        return;
                    }
                    getTakePhoto().onPickFromGallery();
                } else {
                    if (position >= mListImage.size()) {
                        return;
                    }
                    mListImage.remove(position);
                    mExtraNumner.setText("(" + mListImage.size() + ")");
                    mAdapterExtra.setDatas(mListImage);
                }
            }
        });
    }

    /**
     * Shows the picked source and stores its value. For "1" or "19190020" the balance row appears
     * and, with isReset true, its value is looked up again for the chosen cost centre; any other
     * value hides the row and sets the balance to "0".
     */
    private void setMyBudgetDatas(int option1) {
        mBudge.setText(mListBudget.get(option1).getText());
        mBudgeId = mListBudget.get(option1).getValue();
        setBudgetCenterShowState("1".equals(mBudgeId) || "19190020".equals(mBudgeId), true);
    }


    /**
     * Contact phone; judgeCommitState requires it for both save and submit.
     */
    private EditText et_telephone;

    /**
     * 出行人员集合
     */
    private List<TravelPersonBean> mListPerson;

    /**
     * Traveller list, backed by mListPerson through mAdapterPerson.
     */
    private RecyclerView mRvTravel;
    private TravelPersonListAdapter mAdapterPerson;
    private TravelDetailOptionButtonAdapter mAdapterBottom;
    /**
     * 行程某些信息存储  传递到做请求的时候使用
     */
    private Map<String, String> mTemporarySaveDatas;
    /**
     * 提交按钮集合
     */
    private List<ModifyTravelCommitBean> mListCommit;
    /**
     * Adapter for the submit buttons. It is created once, by initTypeDatas for a new form or by
     * initCommitButton, and later rebuilds only notify it.
     */
    private ModifyTravelCommitAdapter mAdapterCommit;
    private FullyGridLayoutManager mFullyGridLayoutManager;
    private FullyLinearLayoutManager mFullyLinearLayoutManager;
    /**
     * Divider below the traveller list, shown only while the list has travellers and adding is
     * allowed.
     */
    private View mLineBelowRvTravel;

    /**
     * Department code passed to approver selection; it comes from the creation reply in
     * loadSuccess or from the detail's fldNiGaoDW_id.
     */
    private String mStartDptmtId;
    private TravelDetailPresenter mPresenter;
    private TravelDetailInfoBean mDraftBeanInfo;
    /**
     * Travel scope code: "0" 境外, "1" 境内, "2" 境内-系统外, "3" 境内-系统内. For type 1 it is sent with saves
     * and passed to approver selection.
     */
    private String mFldchuxingfanweizong;
    /**
     * Last reply handled by loadSuccess, either base data or the creation result.
     */
    private PersonCommomInfoBean mPersonCommonBean;
    private List<PersonCommomInfoBean.CxrzgzjBean> mCxrzgzjBean;
    private List<PersonCommomInfoBean.CbzxBean> mCbzxBean;
    /**
     * "1" makes loadSuccess treat the reply as base picker data. judgeCommitState sets it to "0"
     * for new forms, after which every reply is read as the creation result, and it is never set
     * back.
     */
    private String isBase = "1";

    /**
     * Creates the lists and adapters before initTypeDatas, which adds to mListCommit and may fill
     * mListPerson. mAdapterPerson and mAdapterExtra also get their listeners in initClickListener,
     * so they must exist by then.
     */
    @Override
    protected void initData() {
        // Four-column grid for the attachment thumbnails.
        mFullyGridLayoutManager = new FullyGridLayoutManager(TravelDetailActivity.this, 4);
        mFullyLinearLayoutManager = new FullyLinearLayoutManager(TravelDetailActivity.this, 1, false);
        mListImage = new ArrayList<>();
        mListPerson = new ArrayList<>();
        mTemporarySaveDatas = new HashMap<>();
        mListCommit = new ArrayList<>();
        //设置布局管理器
        mRvTravel.setLayoutManager(mFullyLinearLayoutManager);
        mExtraList.setLayoutManager(mFullyGridLayoutManager);
        //设置适配器
        mAdapterPerson = new TravelPersonListAdapter(TravelDetailActivity.this, mListPerson);
        mAdapterExtra = new TravelExtraListAdapter(TravelDetailActivity.this, mListImage);
        mRvTravel.setAdapter(mAdapterPerson);
        mExtraList.setAdapter(mAdapterExtra);
        mPresenter = new TravelDetailPresenter(this);
        initTypeDatas();
        mListPersonType = new ArrayList<>();
        PersonTypeBean bean = new PersonTypeBean();
        bean.setName("境内-系统内");
        mListPersonType.add(bean);
        PersonTypeBean bean1 = new PersonTypeBean();
        bean1.setName("境内-系统外");
        mListPersonType.add(bean1);

    }


    /**
     * New forms, non-drafts and locked forms leave at once; isDraft is still false for a new form,
     * so it is never asked. Only when opened from the pending list (1) is a refresh event posted.
     * Editable drafts ask for confirmation first and post no event.
     */
    @Override
    public void onBackPressed() {
        if (isDraft == false || isCanNotEditAll) {
            if (1 == mTypeOfMyPending) {
                EventBus.getDefault().post(new TravelMyPendingEvent(mCurrentStatus));
            }
            finish();

        } else {
            CommonDialog.showConfirmDialog(TravelDetailActivity.this, "取消", "确定", "是否退出编辑当前差旅单", new CommonDialog.DialogClickListener() {
                @Override
                public void setConfirm() {

                    finish();
                }

                @Override
                public void setCancel() {


                }
            });

        }
    }

    /**
     * 出行范围
     */
    private List<PersonTypeBean> mListPersonType;
    private List<PersonCommomInfoBean.CclxBean> mListTravelType;
    private List<PersonCommomInfoBean.OldcclxBean> mOldListTravelType;
    private List<PersonCommomInfoBean.ZjlxBean> mListCardType;
    private List<PersonCommomInfoBean.CxrzgzjBean> mListRank;
    /**
     * 预算出处集合
     */
    private List<PersonCommomInfoBean.YsccBean> mListBudget;
    /**
     * 部门预算集合
     */
    private List<PersonCommomInfoBean.DepyslistBean> mListBudgetDptmt;
    /**
     * 交通工具
     */
    private List<PersonCommomInfoBean.JtgjBean> mListTools;

    /**
     * 带入详情数据时显示加载用
     */
    private boolean isHasDatasShowLoading;
    /**
     * Value of fldIsNewCclx from the detail; it picks the travel type list in the type picker.
     */
    private String mIsTravelType;

    //根据新建或编辑类型初始化数据
    private void initTypeDatas() {
        switch (mType) {
            case 0:
                mChargePerson.setText(StringUtils.getNameRemove(AppSetting.getInstance().getTravleUserCacheData().getFullName()));
                mPresenter.getPersonBaseDatas(mUserCode, isBase);
                initApprovalFragment();
                // Replaces the field with a one-column manager for the submit list; the attachment
                // list keeps the four-column manager attached in initData.
                mFullyGridLayoutManager = new FullyGridLayoutManager(TravelDetailActivity.this, 1);
                ModifyTravelCommitBean bean = new ModifyTravelCommitBean();
                bean.setmNextId("1");
                bean.setmText("预算专管员");
                bean.setType(1);
                mListCommit.add(bean);
                mRvCommit.setLayoutManager(mFullyGridLayoutManager);
                mAdapterCommit = new ModifyTravelCommitAdapter(this, mListCommit);
                mRvCommit.setAdapter(mAdapterCommit);
                mAdapterCommit.setOnItemClickListener(new ModifyTravelCommitAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(View v, int position, int clickType) {
                        // Scope "境内" (code "1") blocks submitting until one of the two picker
                        // scopes is chosen.
                        if(mTravelScope.getText().toString().equals("境内"))
                        {
                            ToastUtil.showToast(TravelDetailActivity.this,"请对出行范围为境内的数据进行调整");
                            return;
                        }
                        // Submits with mTypeDetail 0, so approver selection later gets code 7.
                        judgeCommitState(true, mListCommit.get(position).getmNextId(), 0);
                    }
                });
                break;
            case 1:
                mPresenter.getPersonBaseDatas(mUserCode, isBase);
                // With a passed bean, the overlay is shown and the fields are filled at once.
                // isHasDatasShowLoading makes initDraftDetailDatas call dismissProcess at its end.
                // The base data request runs alongside, and loadSuccess keeps a budget id the bean
                // already set.
                if (mDraftBeanInfo != null) {
                    isHasDatasShowLoading = true;
                    mTravelDetailBeanInfo=mDraftBeanInfo;
                    showLoading("正在加载...");
                    initDraftDetailDatas(mDraftBeanInfo);
                } else {
                    // The fetched detail arrives in setTravelDetailInfoData, which runs the same
                    // fill as the bean path.
                    mPresenter.getTravleDetailInfo(mStrUnid);
                }
                break;
        }
    }

    /**
     * 判断部门预算余额是否显示
     */
    private void setBudgetCenterShowState(boolean isShow, boolean isReset) {
        // Hiding the row also writes "0" into the balance, which judgeCommitState then sends as
        // fldbumenyusuanyue.
        if (isShow) {
            mBudgeNumber.setVisibility(View.VISIBLE);
            mBudgeName.setVisibility(View.VISIBLE);
            mBudgeLine.setVisibility(View.VISIBLE);
            resetBudgernumber(isReset);
        } else {
            mBudgeNumber.setText("0");
            mBudgeNumber.setVisibility(View.GONE);
            mBudgeName.setVisibility(View.GONE);
            mBudgeLine.setVisibility(View.GONE);
        }
    }

    /**
     * 已选成本中心时重置成本中心对应的预算
     */
    private void resetBudgernumber(boolean isReset) {
        // Recomputes only when asked and when a cost centre has been picked, that is, its text is
        // no longer the "请选择" placeholder.
        if (isReset && !"请选择".equals(mCost.getText().toString())) {
            setBudgetCenterValue();
        }
    }

    /**
     * 筹备提交信息
     */
    private void judgeCommitState(boolean isCommit, String nextId, int mTypeDetail) {
        // isCommit true means submit: every placeholder or empty required field stops with a
        // toast. false means save: those fields are sent as empty strings. The phone is required
        // in both modes, and travellers only when submitting. The collected values go into
        // mTemporarySaveDatas and the mType switch picks the request or the approver screen.
        this.isCommit = isCommit;
        //行程责任人
        String strChargePerson = mChargePerson.getText().toString().trim();
        if ("请选择".equals(strChargePerson))
            if (isCommit) {
                ToastUtil.showToast(TravelDetailActivity.this, "请选择行程责任人");
                return;
            } else {
                strChargePerson = "";
            }
        //预算出处
        String strBudget = mBudge.getText().toString().trim();
        if ("请选择".equals(strBudget))
            if (isCommit) {
                ToastUtil.showToast(TravelDetailActivity.this, "请选择预算出处");
                return;
            } else {
                strBudget = "";
            }
        //成本中心
        String strCost = mCost.getText().toString().trim();
        if ("请选择".equals(strCost))
            if (isCommit) {
                ToastUtil.showToast(TravelDetailActivity.this, "请选择成本中心");
                return;
            } else {
                strCost = "";
            }
        //预算金额
        String strBudgetMoney = mBudgeMoney.getText().toString().trim();
       // The phone check runs before the budget check and ignores isCommit, so an empty phone also
       // blocks a draft save.
       if(TextUtils.isEmpty(et_telephone.getText().toString()))
       {
           ToastUtil.showToast(TravelDetailActivity.this, "请输入联系电话");
           return;
       }
        mTemporarySaveDatas.put("strlxdh_xm",et_telephone.getText().toString());

        if (TextUtils.isEmpty(strBudgetMoney))
            strBudgetMoney = "0";
        else {
            // For budget sources "1" and "19190020" the amount may not exceed the balance: 5000
            // against a balance of 3000 stops here. If either value fails to parse, a toast is
            // shown but the save goes on.
            if ("1".equals(mBudgeId) || "19190020".equals(mBudgeId)) {
                try {
                    Double budgetMoney = Double.valueOf(strBudgetMoney);
                    Double allMoney = Double.valueOf(mBudgeNumber.getText().toString().trim());
                    if (budgetMoney > allMoney) {
                        ToastUtil.showLongToast(TravelDetailActivity.this, "本次预算金额不能大于部门预算金额");
                        return;
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(TravelDetailActivity.this, "金额校验异常");
                }
            }
        }

        //部门预算余额
        String strBudgetNumber = mBudgeNumber.getText().toString().trim();
        //出差类型
        String strTravelType = mTravelType.getText().toString().trim();
        if ("请选择".equals(strTravelType))
            if (isCommit) {
                ToastUtil.showToast(TravelDetailActivity.this, "请选择出差类型");
                return;
            } else {
                strTravelType = "";
            }
        //出行范围
        String strmTravelScope = mTravelScope.getText().toString().trim();
        if ("请选择".equals(strmTravelScope))
            if (isCommit) {
                ToastUtil.showToast(TravelDetailActivity.this, "请选择出行范围");
                return;
            } else {
                strmTravelScope = "";
            }
        //出差事由
        String strTravelReason = mTravelReason.getText().toString().trim();
        if (TextUtils.isEmpty(strTravelReason))
            if (isCommit) {
                ToastUtil.showToast(TravelDetailActivity.this, "请填写出差事由");
                return;
            } else {
                strTravelReason = "";
            }
        //出行人
        if (mListPerson.size() == 0 && isCommit) {
            ToastUtil.showToast(TravelDetailActivity.this, "请添加出行人");
            return;
        }
        //备注
        String strTravelRemark = mRemark.getText().toString().trim();
        // Field names in the map are the server's form keys; placeholders were already replaced by
        // empty strings above.
        mTemporarySaveDatas.put("fldBz", strTravelRemark);
        mTemporarySaveDatas.put("fldbumenyusuanyue", strBudgetNumber);
        mTemporarySaveDatas.put("fldchengbenzongxin", strCost);
        mTemporarySaveDatas.put("fldchengbenzongxinid", mCostId);
        mTemporarySaveDatas.put("fldchuchaishiyou", strTravelReason);
        mTemporarySaveDatas.put("fldclleixing", strTravelType);
        mTemporarySaveDatas.put("flddingpiaoren", StringUtils.getNameAdd(strChargePerson));
        mTemporarySaveDatas.put("fldyusuanchuchu", mBudgeId);
        mTemporarySaveDatas.put("fldyusuanjine", strBudgetMoney);
        mTemporarySaveDatas.put("strYscc_xm", strBudget);
        // Rank is sent only when its row is visible and a value was picked; otherwise an empty
        // string.
        mTemporarySaveDatas.put("highestRankZhiCheng", mTallsetRankValue.getVisibility()==View.VISIBLE && !"请选择".equals(mTallsetRankValue.getText().toString().trim()) ?mTallsetRankValue.getText().toString().trim():"");
        // Only drafts with images send attachments here: base64 data and names are each joined
        // with commas and the leading comma is cut. Two images a and b give ",a,b" and then "a,b".
        // New forms have isDraft false, so both keys are empty and the image list travels only
        // through dealCommitImgDatas and mListImage.
        if (isDraft && mListImage.size() > 0) {
            StringBuilder sbImgValue = new StringBuilder();
            StringBuilder sbImgName = new StringBuilder();

            for (int i = 0; i < mListImage.size(); i++) {
                sbImgValue.append(",");
                sbImgValue.append(mListImage.get(i).getImageBase64());
                sbImgName.append(",");
                sbImgName.append(mListImage.get(i).getName());

            }

            String strImg = sbImgValue.toString().substring(1);
            mTemporarySaveDatas.put("fuJian", strImg);
            mTemporarySaveDatas.put("fuJianName", sbImgName.toString().substring(1));


        } else {
            mTemporarySaveDatas.put("fuJian", "");
            mTemporarySaveDatas.put("fuJianName", "");
        }

        mTemporarySaveDatas.put("userCode", AppSetting.getInstance().getUserbean().getUsercode());
        //处理集合
        Gson gson = new Gson();
        mTemporarySaveDatas.put("items", gson.toJson(mListPerson, new TypeToken<List<TravelPersonBean>>() {
        }.getType()));
        // For a new form isBase becomes "0", so the next loadSuccess reads the reply as the
        // creation result. Without a form id, submit first asks to confirm and then requests
        // creation, with approver selection opened by loadSuccess; save sends images and fields
        // along with the creation request. Once an id exists, submit goes straight to approver
        // selection with code 7 and save calls getTemporarySaveResult.
        switch (mType) {
            case 0:
                isBase = "0";
                if (TextUtils.isEmpty(mStrUnid)) {
                    if (isCommit) {
                        CommonDialog.showConfirmDialog(TravelDetailActivity.this, "取消", "确定", "是否确定创建申请单", new CommonDialog.DialogClickListener() {
                            @Override
                            public void setConfirm() {
                                // The "cl011", "cl022" and "cl023" calls report a user operation
                                // count for this form to the server.
                                ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl011", mUserCode, "0", mStrUnid);
                                mPresenter.getPersonBaseDatas(mUserCode, isBase);
                            }

                            @Override
                            public void setCancel() {

                            }
                        });
                    } else {
                        mPresenter.getPersonBaseDatas(mUserCode, isBase, dealCommitImgDatas(mListImage), dealCommitMapDatas(mTemporarySaveDatas));
                        ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl022", mUserCode, "0", mStrUnid);
                    }
                } else {
                    if (isCommit) {
                        PersonSelectActivity.actionStartForResultCommit(TravelDetailActivity.this, mRequestCode, mStrUnid, nextId
                                , 7, mTemporarySaveDatas, mUnid, "", mListImage, mStartDptmtId, "选择审批人", mCurrentStatus, mTypeDetail, mFldchuxingfanweizong);
                    } else {
                        mPresenter.getTemporarySaveResult(dealCommitImgDatas(mListImage), dealCommitMapDatas(mTemporarySaveDatas));
                        ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl023", mUserCode, "0", mStrUnid);
                    }
                }
                break;
            case 1:
                // Existing forms always carry their id. A submit with mTypeDetail 2, from a submit
                // button of type 0, uses code 25 and every other submit uses 7; saving also adds
                // the scope code.
                mTemporarySaveDatas.put("strUnid", mStrUnid);
                if (isCommit) {
                    if (2 == mTypeDetail)
                        PersonSelectActivity.actionStartForResultCommit(TravelDetailActivity.this, mRequestCode, mStrUnid, nextId, 25, mTemporarySaveDatas, mUnid, "", mListImage, mStartDptmtId, "选择审批人", mCurrentStatus, mTypeDetail, mFldchuxingfanweizong);
                    else
                        PersonSelectActivity.actionStartForResultCommit(TravelDetailActivity.this, mRequestCode, mStrUnid, nextId, 7, mTemporarySaveDatas, mUnid, "", mListImage, mStartDptmtId, "选择审批人", mCurrentStatus, mTypeDetail, mFldchuxingfanweizong);
                } else {
                    mTemporarySaveDatas.put("fldchuxingfanweizong", mFldchuxingfanweizong);
                    mPresenter.getTemporarySaveResult(dealCommitImgDatas(mListImage), dealCommitMapDatas(mTemporarySaveDatas));
                    ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl022", mUserCode, "0", mStrUnid);
                }
                break;
        }

    }

    /**
     * 取部门全称的最后两级
     */
    private String getDepartmentName() {
        // Keeps the last two "/" segments of the user's department path: "A/B/C" gives "B/C", a
        // single segment is returned as it is, and "/" alone splits into nothing and gives "".
        String depFullname = AppSetting.getInstance().getTravleUserCacheData().getDepFullname();
        if (TextUtils.isEmpty(depFullname)) {
            return "";
        }
        String[] split = depFullname.split("/");
        int length = split.length;
        if (length == 0) {
            return "";
        }
        if (length == 1) {
            return split[0];
        }
        return split[length - 2] + "/" + split[length - 1];
    }

    /**
     * New forms have no approval history, so the fragment stays hidden until initDraftDetailDatas
     * shows it.
     */
    private void initApprovalFragment() {
        getSupportFragmentManager().beginTransaction().hide(mFragment).commit();
    }

    @Override
    public void onDestroy() {
        // Cached photo files are cleared only when attachments exist; then the server is told the
        // document is closed.
        if (mListImage != null && mListImage.size() > 0) {
            clearCachePhoto();
        }
        super.onDestroy();
        openLock(false);
    }

    private void openLock(boolean isNeedDeal) {
        // Reports the close of this form for the user; success and failure are both ignored.
        ApiTravelReimbursementLoadDatas.closeDocument(mUserCode, mStrUnid, new ICallBackListener() {
            @Override
            public void onSuccess(Object mCallBackVo) {
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Every person, cost and traveller branch needs a result code equal to its request code (2 to
     * 6) and non-null data; the notify branch (23) ignores the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mRequestCodePerson && 2 == resultCode && data != null) {
            mChargePerson.setText(data.getStringExtra("personName"));
        } else if (requestCode == mRequestCodeCost && 3 == resultCode && data != null) {
            mCost.setText(data.getStringExtra("mCostCenterName"));
            mCostId = data.getStringExtra("mCostCode");
            if (mBudgeNumber.getVisibility() == View.VISIBLE) {
                setBudgetCenterValue();
            }

        } else if (requestCode == mRequestCodeAddPerson && 4 == resultCode && data != null) {
            // Shows the divider again if it was hidden when the list became empty.
            if (mLineBelowRvTravel.getVisibility() != View.VISIBLE) {
                mLineBelowRvTravel.setVisibility(View.VISIBLE);
            }
            Bundle bundle = data.getBundleExtra("travelPerson");
            // The traveller arrives as a Parcelable inside the "travelPerson" bundle extra, the
            // same for add, detail and modify.
            TravelPersonBean travelPersonBean = bundle.getParcelable("travelPersonBean");
            mListPerson.add(travelPersonBean);
            mAdapterPerson.notifyDataSetChanged();
        } else if (requestCode == mRequestCodePersonDetail && 5 == resultCode && data != null) {
            Bundle bundle = data.getBundleExtra("travelPerson");
            TravelPersonBean travelPersonBean = bundle.getParcelable("travelPersonBean");
            // -1 means no row was tapped. The static position is shared by every instance of this
            // activity and is never reset after use.
            if (-1 != mPositionModifyFromDetail)
                mListPerson.set(mPositionModifyFromDetail, travelPersonBean);
            mAdapterPerson.notifyDataSetChanged();
        } else if (requestCode == mRequestCodePersonModify && 6 == resultCode && data != null) {
            Bundle bundle = data.getBundleExtra("travelPerson");
            TravelPersonBean travelPersonBean = bundle.getParcelable("travelPersonBean");
            if (-1 != mPositionModify)
                mListPerson.set(mPositionModify, travelPersonBean);
            mAdapterPerson.notifyDataSetChanged();
        }

        else if(23==requestCode&&data!=null)
        {
            // The chosen names go to btnToNotify only when not empty.
            notify_data = data.getStringExtra("personName");
            if (!TextUtils.isEmpty(notify_data)) {
                mPresenter.btnToNotify(mStrUnid,notify_data);
            }
        }
    }

    /**
     * Searches the department budget list for an entry whose depid equals mCostId and shows its
     * ysje. With no match, "0" is shown. For example, a cost centre id D1 with an entry {depid D1,
     * ysje 12000} shows 12000.
     */
    private void setBudgetCenterValue() {
        String budgerNumber = "0";
        PersonCommomInfoBean.DepyslistBean bean;
        for (int i = 0; i < mListBudgetDptmt.size(); i++) {
            bean = mListBudgetDptmt.get(i);
            if (mCostId.equals(mListBudgetDptmt.get(i).getDepid())) {
                budgerNumber = bean.getYsje();
                break;
            }
        }
        mBudgeNumber.setText(budgerNumber);
    }

    private TravelExtraListAdapter mAdapterExtra;

    /**
     * 进度框关闭时取消请求
     */
    @Override
    protected void dealProgressDissResult() {
        // Closing the progress dialog also cancels the presenter's running requests.
        super.dealProgressDissResult();
        mPresenter.disposeRequest();
    }


    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(TravelDetailActivity.this, msg);
    }

    /**
     * The message is ignored; only the overlay is shown.
     */
    @Override
    public void showLoading(String message) {
        ll_progrss_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        ll_progrss_bar.setVisibility(View.GONE);
    }

    @Override
    public void loadFail(String errmsg) {
        ToastUtil.showToast(TravelDetailActivity.this, errmsg);
    }

    /**
     * Reads the reply as PersonCommomInfoBean. With isBase "0" it is the creation result: the new
     * form id and department are stored and, for a submit, approver selection opens with next id
     * "1", the single preset button. Otherwise it fills the picker lists. Any exception, such as a
     * failed cast, ends in a toast.
     */
    @Override
    public void loadSuccess(Object data) {
        try {
            mPersonCommonBean = (PersonCommomInfoBean) data;
            if ("0".equals(isBase)) {
                mStrUnid = mPersonCommonBean.getStrUnid();
                mTemporarySaveDatas.put("strUnid", mStrUnid);
                mStartDptmtId = mPersonCommonBean.getDepartmentCode();


                // A save (isCommit false) stops here after storing the id, so later saves take the
                // getTemporarySaveResult branch in judgeCommitState.
                if (isCommit) {
                    PersonSelectActivity.actionStartForResultCommit(TravelDetailActivity.this, mRequestCode, mStrUnid,
                            "1", 7, mTemporarySaveDatas, mPersonCommonBean.getUnid(), "", mListImage, mStartDptmtId, "选择审批人", mCurrentStatus, mFldchuxingfanweizong);
                }
            }
            //是基本信息
            else {
                if(TextUtils.isEmpty(mTravelpath))
                    mTravelpath=mPersonCommonBean.getTravelPath();
                mListRank = mPersonCommonBean.getCxrzgzj();
                //预算出处
                mListBudget = mPersonCommonBean.getYscc();
                //出差类型
                mListTravelType = mPersonCommonBean.getCclx();
                mOldListTravelType=mPersonCommonBean.getOldcclx();
                //证件类型
                mListCardType = mPersonCommonBean.getZjlx();
                mListBudgetDptmt = mPersonCommonBean.getDepyslist();
                mListTools = mPersonCommonBean.getJtgj();
                // The first budget source is preselected unless the detail data has set one. This
                // also decides whether the department balance row shows and, when a cost centre is
                // already chosen, refreshes the balance.
                if (mListBudget != null && mListBudget.size() > 0 && TextUtils.isEmpty(mBudgeId)) {
                    setMyBudgetDatas(0);
                }
            }
        } catch (Exception e) {
            ToastUtil.showLongToast(TravelDetailActivity.this, "数据处理错误");
        }
    }


    @Override
    public void showLoading(String msg, boolean isCanCancel) {
        ll_progrss_bar.setVisibility(View.VISIBLE);

    }

    /**
     * Successful save: closes the document on the server and posts the refresh that matches
     * mTypeOfMyPending (1 pending list, 0 travels list, -1 none) before finishing.
     */
    @Override
    public void getTemporarySaveResultSuccess(String msg) {
        ToastUtil.showToast(TravelDetailActivity.this, msg);
        openLock(true);
        if (1 == mTypeOfMyPending) {
            EventBus.getDefault().post(new TravelMyPendingEvent(mCurrentStatus));
        } else if (mTypeOfMyPending == 0) {
            EventBus.getDefault().post(new TravelsMessageEvent(mCurrentStatus, TravelsMessageEvent.TRAVELS_LIST_REFRESH));
        }
        finish();
    }

    /**
     * 设置预处理显示数据
     */
    @Override
    public void setTravelDetailInfoData(TravelDetailInfoBean detailInfo) {
        // Stores the fetched detail first, because the grid buttons and the rank picker read
        // mTravelDetailBeanInfo later.
        mTravelDetailBeanInfo = detailInfo;
        initDraftDetailDatas(detailInfo);
    }

    @Override
    public void getStrUnid(String strUnid) {
        // Lets the presenter replace the form id used by later requests.
        this.mStrUnid = strUnid;
    }

    @Override
    public void toCtripWebviewPager(TravelCtripLoginBean ctripLoginBean) {
        // The Ctrip login reply is turned into JSON with fastjson and passed to the web view
        // screen.
        PostWebViewActivity.launch(TravelDetailActivity.this, "", "携程商旅订票", JSON.toJSONString(ctripLoginBean));
    }

    @Override
    public void toModifyTravelActivity(TravelDetailInfoBean baseInfoBean) {
        // Opens the change form with the data the presenter returned, keeping this form's id,
        // status and source type.
        ModifyTravelActivity.actionStart(TravelDetailActivity.this, mStrUnid, 0, baseInfoBean, mCurrentStatus, mTypeOfMyPending);
    }

    @Override
    public void dealFinishToRefreshDatas() {
        // Posts both refresh events whatever the source, then finishes.
        EventBus.getDefault().post(new TravelMyPendingEvent(mCurrentStatus));
        EventBus.getDefault().post(new TravelsMessageEvent(mCurrentStatus, TravelsMessageEvent.TRAVELS_LIST_REFRESH));
        finish();
    }

    /**
     * 附件图片集合
     */
    private List<UpLoadImageBean> mListImage;


    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * Ignores an empty pick and refuses new images once 9 are held. Each image uses its compressed
     * file, and size is whole kilobytes, so 2560 bytes gives "2kb". These images are deletable,
     * unlike attachments loaded from the server.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        if (result.getImages() == null || result.getImages().size() == 0) {
            return;
        }
        if (mListImage != null && mListImage.size() >= 9) {
            ToastUtil.showToast(TravelDetailActivity.this, "最多选择九张图片");
            return;
        }
        List<UpLoadImageBean> upLoadImageBeans = new ArrayList<>();
        for (TImage image : result.getImages()) {
            UpLoadImageBean imageBean = new UpLoadImageBean();
            String picName = BitmapUtils.getPicNameFromPath(image.getCompressPath());
            imageBean.setName(picName);
            File copressFile = new File(image.getCompressPath());
            imageBean.setFile(copressFile);
            imageBean.setSize(copressFile.length() / 1024 + "kb");

            imageBean.setCanDelete(true);
            upLoadImageBeans.add(imageBean);
        }
        if (mListImage != null) {
            mListImage.addAll(upLoadImageBeans);
            mExtraNumner.setText("(" + mListImage.size() + ")");
            mAdapterExtra.setDatas(mListImage);
        }
    }


    /**
     * Identity fields come first (form id, flow key, start department, type flag, scope), then the
     * approval fragment is shown, isDraft is set from flownum "0", and locking and field filling
     * follow. getShowNormalBtn must run before initCommitButton because it sets hasReject.
     * Cancelled forms (isquxiao "yes") get no submit buttons.
     */
    private void initDraftDetailDatas(TravelDetailInfoBean detailInfo) {
        mTravelpath=detailInfo.getExtendsX().getTravelPath();
        // The id from the detail replaces any id passed at launch.
        mStrUnid = detailInfo.getExtendsX().getUnid().get(0);
        // Flow key of the submit button, passed to approver selection.
        mUnid = detailInfo.getSubmitBtn().getFlowrefkey();
        mStartDptmtId = detailInfo.getExtendsX().getFldNiGaoDW_id().get(0);
        //是否使用新出差类型
        mIsTravelType = detailInfo.getExtendsX().getFldIsNewCclx().get(0);
        mFldchuxingfanweizong = detailInfo.getExtendsX().getFldchuxingfanweizong().get(0);
        if (mFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().show(mFragment).commit();
        }
        isDraft = "0".equals(detailInfo.getExtendsX().getFlownum().get(0)) ? true : false;
        //当为变更行程单时的信息展示
        if (detailInfo.getExtendsX().getClfmxData_bg() != null && detailInfo.getExtendsX().getClfmxData_bg().getItems() != null && detailInfo.getExtendsX().getClfmxData_bg().getItems().size() > 0) {
            ll_travel_change_info.setVisibility(View.VISIBLE);

            mFullyLinearLayoutManagermodify = new FullyLinearLayoutManager(TravelDetailActivity.this, 1, false);
            mTraveChangeAdapter = new TravelPersonListExAdapter(this, detailInfo.getExtendsX().getClfmxData_bg().getItems());
            rv_travle_person_list.setLayoutManager(mFullyLinearLayoutManagermodify);
            mTraveChangeAdapter.setOnItemClickListener(new TravelPersonListExAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(View v, int position, int clickType) {
                    // Copies the tapped change item into a TravelPersonBean, turning its transport
                    // list into comma text, and opens it read-only.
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
                    bean.setFldjiaotonggongj(getTravelTools(exBean.getFldjiaotonggongj()));
                    bean.setSurrogate_fldjiaotonggongj(exBean.getSurrogate_fldjiaotonggongj());
                    bean.setSurrogate_fldzhengjianleix(exBean.getSurrogate_fldzhengjianleix());
                    TPDetailActivity.actionStart(TravelDetailActivity.this, bean);
                }
            });
            rv_travle_person_list.setAdapter(mTraveChangeAdapter);
        }

        // The server's "editable" value "no" locks every field; the approval fragment is read-only
        // when locked or not a draft.
        isCanNotEditAll = "no".equals(detailInfo.getExtendsX().getEditable().get(0)) ? true : false;
        mFragment.initOtherInfo(detailInfo, mStrUnid, isCanNotEditAll || !isDraft ? true : false);
        //主数据信息初始化
        initTravelDetailDatas(detailInfo);
        // The grid adapter gets the label list that the click handler later indexes.
        mAdapterBottom.setGridData(getShowNormalBtn(detailInfo));
        if (!detailInfo.getExtendsX().getIsquxiao().get(0).equals("yes")) {
            initCommitButton(detailInfo, null);
        }
        // Dismisses the loading started in initTypeDatas for the passed-bean path.
        if (isHasDatasShowLoading) {
            dismissProcess();
        }
    }

    /**
     * Joins a list of strings with commas: ["A","B"] gives ",A,B" and then "A,B" after the first
     * comma is removed. A value that is not a list gives "".
     */
    private String getTravelTools(Object fldjiaotonggongj) {

        try {
            List<String> listTools = (List<String>) fldjiaotonggongj;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < listTools.size(); i++) {
                sb.append("," + listTools.get(i));
            }
            return sb.toString().replaceFirst(",", "");
        } catch (ClassCastException e) {
            return "";
        }
    }

    /**
     * 初始化底部显示按钮
     */
    private void initCommitButton(TravelDetailInfoBean detailInfo, String changeContent) {
        // Rebuilds mListCommit. A "驳回" entry (type 2) comes first when hasReject is set. btnType
        // "1" adds one button per next-step branch, using each branch's first entry; btnType "0"
        // adds one submit button (type 0) whose next id is the denynode. More than one button
        // gives two columns. Any exception ends in a toast.
        try {
            mListCommit.clear();
            if (!"fail".equals(detailInfo.getSubmitBtn().getType())) {
                //显示可以提交
                if (hasReject) {
                    ModifyTravelCommitBean bean = new ModifyTravelCommitBean();
                    bean.setType(2);
                    bean.setmText("驳回");
                    bean.setmNextId("");
                    mListCommit.add(bean);
                }
                if ("1".equals(detailInfo.getSubmitBtn().getBtnType())) {
                    nextline = detailInfo.getSubmitBtn().getNextline();
                    boolean hasContain = false;
                    // Only a picked rank changes the flags. Conditions "rank=A" and "default" with
                    // rank A show only the first; rank B matches neither, so the "default" branch
                    // is shown. With no rank, the server's flags stay.
                    if (!TextUtils.isEmpty(changeContent)) {
                        for (int j = 0; j < nextline.size(); j++) {
                            if (nextline.get(j).get(0).getCondition().contains(changeContent)) {
                                nextline.get(j).get(0).setShowFlag("1");
                                hasContain = true;
                            } else {
                                nextline.get(j).get(0).setShowFlag("0");
                            }
                        }

                        if (!hasContain) {
                            for (int j = 0; j < nextline.size(); j++) {
                                if (nextline.get(j).get(0).getCondition().contains("default")) {
                                    nextline.get(j).get(0).setShowFlag("1");
                                } else {
                                    nextline.get(j).get(0).setShowFlag("0");
                                }
                            }
                        }
                    }
                    int size = nextline.size();
                    TravelDetailInfoBean.SubmitBtnBean.NextlineBean nextlineBean;
                    for (int i = 0; i < size; i++) {
                        nextlineBean = nextline.get(i).get(0);
                        if ("0".equals(nextlineBean.getShowFlag())) {
                            continue;
                        }
                        ModifyTravelCommitBean bean = new ModifyTravelCommitBean();
                        bean.setType(1);

                        // A target named "流程结束" is shown as "同意".
                        bean.setmText(nextlineBean.getTarget().getName().equals("流程结束") ? "同意" : nextlineBean.getTarget().getName());
                        bean.setmNextId(nextlineBean.getTarget().getId());
                        mListCommit.add(bean);
                    }
                    //配置网格布局管理器
                    if (mListCommit.size() > 1) {
                        mFullyGridLayoutManager = new FullyGridLayoutManager(TravelDetailActivity.this, 2);
                    } else {
                        mFullyGridLayoutManager = new FullyGridLayoutManager(TravelDetailActivity.this, 1);
                    }
                } else if ("0".equals(detailInfo.getSubmitBtn().getBtnType())) {
                    ModifyTravelCommitBean bean = new ModifyTravelCommitBean();
                    TravelDetailInfoBean.SubmitBtnBean.BtnsubmitBean btnsubmit = detailInfo.getSubmitBtn().getBtnsubmit();
                    bean.setType(0);
                    bean.setmText(btnsubmit.getName().equals("流程结束") ? "同意" : btnsubmit.getName());
                    bean.setmNextId(btnsubmit.getDenynode());
                    mListCommit.add(bean);
                    //配置网格布局管理器
                    if (mListCommit.size() > 1) {
                        mFullyGridLayoutManager = new FullyGridLayoutManager(TravelDetailActivity.this, 2);
                    } else {
                        mFullyGridLayoutManager = new FullyGridLayoutManager(TravelDetailActivity.this, 1);
                    }
                }
                mRvCommit.setLayoutManager(mFullyGridLayoutManager);
                // The adapter is created once and later only notified; the click listener is set
                // again on every rebuild.
                if (mAdapterCommit == null) {
                    mAdapterCommit = new ModifyTravelCommitAdapter(this, mListCommit);
                    mRvCommit.setAdapter(mAdapterCommit);
                } else {
                    mAdapterCommit.notifyDataSetChanged();
                }
                mAdapterCommit.setOnItemClickListener(new ModifyTravelCommitAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(View v, int position, int clickType) {
                        ModifyTravelCommitBean bean = mListCommit.get(position);
                        // A "同意" button always submits with mTypeDetail 0, whatever its type, so
                        // it uses code 7.
                        if("同意".equals(bean.getmText()))
                        {
                            judgeCommitState(true, mListCommit.get(position).getmNextId(), 0);
                        }
                        else
                        {
                            switch (bean.getType()) {
                                case 1:
                                    judgeCommitState(true, mListCommit.get(position).getmNextId(), 0);
                                    break;
                                case 0:
                                    // Type 0 buttons check the scope like the new form does, then
                                    // submit with mTypeDetail 2, which selects code 25 in
                                    // judgeCommitState.
                                    if(mTravelScope.getText().toString().equals("境内"))
                                    {
                                        ToastUtil.showToast(TravelDetailActivity.this,"请对出行范围为境内的数据进行调整");
                                        return;
                                    }
                                    judgeCommitState(true, mListCommit.get(position).getmNextId(), 2);
                                    break;
                                case 2:
                                    // Rejection opens the reject screen with this form's id,
                                    // status and source type.
                                    TravelsRejectActivity.actionStart(TravelDetailActivity.this, mStrUnid, mCurrentStatus, mTypeOfMyPending,false);
                                    break;
                            }
                        }


                    }
                });
            }
        } catch (Exception e) {
            ToastUtil.showToast(TravelDetailActivity.this, "信息处理错误");
        }
    }

    /**
     * Next-step branches from the detail's submit button; each inner list's first element holds
     * the condition, target and show flag.
     */
    private List<List<TravelDetailInfoBean.SubmitBtnBean.NextlineBean>> nextline;

    /**
     * flownum "0" hides rank, balance and the day and traveller counts. "1" locks the responsible
     * person, travel type, reason, remark, traveller adding, budget amount and phone. Any other
     * value also locks budget source and rank and hides the balance. isCanNotEditAll then disables
     * the remaining inputs. Any exception ends in a toast and the rest is skipped.
     */
    private void initTravelDetailDatas(TravelDetailInfoBean detailInfo) {

        try {
            TravelDetailInfoBean.ExtendsBean extendsX = detailInfo.getExtendsX();
            String flownum = extendsX.getFlownum().get(0);
            // 驻点预订
            fldts_xm = extendsX.getFldts_xm().get(0);
            fldXcYuDing_ld = extendsX.getFldXcYuDing_ld().get(0);
            fldXcYuDing_bmz = extendsX.getFldXcYuDing_bmz().get(0);
            fldXcYuDing_bmfz = extendsX.getFldXcYuDing_bmfz().get(0);
            fldXcYuDing_yg = extendsX.getFldXcYuDing_yg().get(0);
            fldXcYuDing_wq = extendsX.getFldXcYuDing_wq().get(0);
            // A traveller's detail may be edited only at flow step "0" on an unlocked form.
            isCanEditPerson = "0".equals(flownum) && !isCanNotEditAll;
            // Attachments are hidden unless the form is an unlocked draft.
            if (isCanNotEditAll || !isDraft) {
                //隐藏附件栏目
                mExtraName.setVisibility(View.GONE);
                mExtraNumner.setVisibility(View.GONE);
                mLineBelowExtra.setVisibility(View.GONE);
                mClExtra.setVisibility(View.GONE);
                mExtraList.setVisibility(View.GONE);
            }

            if ("0".equals(flownum)) {
                mTallsetRank.setVisibility(View.GONE);
                mTallsetRankValue.setVisibility(View.GONE);
                mTallsetRankLine.setVisibility(View.GONE);
                mBudgeNumber.setVisibility(View.GONE);
                mBudgeLine.setVisibility(View.GONE);
                mBudgeName.setVisibility(View.GONE);
                mClTimePersonNumber.setVisibility(View.GONE);
                if (isCanNotEditAll) {
                    mAddPerson.setVisibility(View.GONE);
                    mAddPersonName.setVisibility(View.GONE);
                    mLineBelowRvTravel.setVisibility(View.GONE);
                }
            } else if ("1".equals(flownum)) {
                mChargePerson.setClickable(false);
                mTravelType.setClickable(false);
                mTravelReason.setEnabled(false);
                mRemark.setEnabled(false);

                mAddPerson.setVisibility(View.GONE);
                mAddPersonName.setVisibility(View.GONE);
                mLineBelowRvTravel.setVisibility(View.GONE);
                mBudgeMoney.setEnabled(false);
                et_telephone.setEnabled(false);
            } else {
                mChargePerson.setClickable(false);
                mBudge.setClickable(false);
                mBudgeNumber.setVisibility(View.GONE);
                mBudgeLine.setVisibility(View.GONE);
                mBudgeName.setVisibility(View.GONE);
                mTravelType.setClickable(false);
                mTravelReason.setEnabled(false);
                mRemark.setEnabled(false);
                mAddPerson.setVisibility(View.GONE);
                mAddPersonName.setVisibility(View.GONE);
                mLineBelowRvTravel.setVisibility(View.GONE);
                mBudgeMoney.setEnabled(false);
                et_telephone.setEnabled(false);
                mTallsetRankValue.setEnabled(false);
            }
            if (isCanNotEditAll) {
                mBudge.setEnabled(false);
                mChargePerson.setEnabled(false);
                mCost.setEnabled(false);
                mBudgeMoney.setEnabled(false);
                et_telephone.setEnabled(false);
                mTallsetRankValue.setEnabled(false);
                mTravelType.setEnabled(false);
                mTravelReason.setEnabled(false);
                mRemark.setEnabled(false);
            }
            //最高职务
            mTallsetRankValue.setText(extendsX.getFldzuigaocxrzc().get(0));
            //出差总时长
            mTravelTimeNum.setText(extendsX.getFldchuchaitianshu().get(0));
            //出行人数
            mTravelPersonNum.setText(extendsX.getFldrenshu().get(0));
            //行程责任人
            mChargePerson.setText(getSetTextValue(StringUtils.getNameRemove(extendsX.getFlddingpiaoren().get(0))));
            //预算出处
            mBudge.setText(getSetTextValue(extendsX.getStrYscc_xm().get(0)));
            //预算出处id
            mBudgeId = extendsX.getFldyusuanchuchu().get(0);
            //成本中心

            mCost.setText(getSetTextValue(extendsX.getFldchengbenzongxin().get(0)));
            // An empty phone from the server becomes "" so that the required check in
            // judgeCommitState still applies.
            et_telephone.setText(TextUtils.isEmpty( extendsX.getStrlxdh_xm().get(0))?"":extendsX.getStrlxdh_xm().get(0));
            mCostId = extendsX.getFldchengbenzongxinid().get(0);
            // The ticket number is read only when the list has an entry.
            if (extendsX.getFldFwbh() != null && extendsX.getFldFwbh().size() > 0) {
                fldFwbh = extendsX.getFldFwbh().get(0);
                mTicketNumber.setText(fldFwbh);
            }
            // For budget sources "1" and "19190020" the saved balance is shown as stored; isReset
            // false keeps it from being recomputed. This also shows the row again after the
            // flownum "0" branch hid it.
            if ("1".equals(mBudgeId) || "19190020".equals(mBudgeId)) {
                mBudgeNumber.setText(extendsX.getFldbumenyusuanyue().get(0));
                setBudgetCenterShowState(true, false);
            } else {
                setBudgetCenterShowState(false, false);
            }
            // Budget amount and travel type are filled after locking, so a disabled field still
            // shows its value; getSetTextValue turns an empty type into the placeholder.
            mBudgeMoney.setText(extendsX.getFldyusuanjine().get(0));
            mTravelType.setText(getSetTextValue(extendsX.getFldclleixing().get(0)));
            //出行范围
            if (extendsX.getFldchuxingfanweizong().get(0).equals("1")) {
                mTravelScope.setText("境内");
            }
            if (extendsX.getFldchuxingfanweizong().get(0).equals("2")) {
                mTravelScope.setText("境内-系统外");
            }
            if (extendsX.getFldchuxingfanweizong().get(0).equals("3")) {
                mTravelScope.setText("境内-系统内");
            }
            if (extendsX.getFldchuxingfanweizong().get(0).equals("0")) {
                mTravelScope.setText("境外");
            }
            //出差事由
            if (mTravelReason.isEnabled()) {
                mTravelReason.setText(extendsX.getFldchuchaishiyou().get(0));
            } else {
                mTravelReason.setText(TextUtils.isEmpty(extendsX.getFldchuchaishiyou().get(0)) ? " " : extendsX.getFldchuchaishiyou().get(0));
            }
            //备注
            if (mRemark.isEnabled()) {
                mRemark.setText(extendsX.getFldBz().get(0));
            } else {
                mRemark.setText(!TextUtils.isEmpty(extendsX.getFldBz().get(0)) ? extendsX.getFldBz().get(0) : " ");
            }


            //出行人员
            TravelDetailInfoBean.ExtendsBean.ClfmxDataBean clfmxData = extendsX.getClfmxData();
            // Each server traveller is copied into a TravelPersonBean with _dynid_ taken from the
            // current time. Transport text is the value's toString with brackets removed, so a
            // list printed as [A, B] becomes "A, B". Rows are appended to mListPerson. The second
            // setCanEdit call, editable only for unlocked drafts, is the one that holds.
            if (clfmxData != null) {
                mAdapterPerson.setCanEdit("0".endsWith(flownum) ? true : false);
                List<TravelPersonBeanEx> items = clfmxData.getItems();
                int size = items.size();
                TravelPersonBean bean;
                TravelPersonBeanEx beanEx;
                for (int i = 0; i < size; i++) {

                    bean = new TravelPersonBean();
                    beanEx = items.get(i);
                    bean.setRylbie(beanEx.getRylbie());
                    bean.setFldzhengjianleix(beanEx.getFldzhengjianleix());
                    bean.setFldzhichengid(beanEx.getFldzhichengid());
                    bean.setFldzhicheng(beanEx.getFldzhicheng());
                    bean.set_dynid_(CalendarUtil.formatDateGetNumber(new Date()));
                    bean.setFldjiaotonggongj(beanEx.getFldjiaotonggongj().toString().replace("[", "").replace("]", ""));
                    bean.setSurrogate_fldjiaotonggongj("");
                    bean.setSurrogate_fldzhengjianleix("");
                    bean.setFldzhengjianname(beanEx.getFldzhengjianname());
                    bean.setFldChuxingren(beanEx.getFldChuxingren());
                    bean.setFldChuxingren1(beanEx.getFldChuxingren1());
                    bean.setFldrichengzhaiy(beanEx.getFldrichengzhaiy());
                    bean.setFldchufacity(beanEx.getFldchufacity());
                    bean.setFldChuFaDate(beanEx.getFldChuFaDate());
                    bean.setFldmudidicity(beanEx.getFldmudidicity());
                    bean.setFldDaoDaDate(beanEx.getFldDaoDaDate());
                    mListPerson.add(bean);
                }
                mAdapterPerson.setCanEdit(isCanNotEditAll || !isDraft ? false : true);
                mAdapterPerson.notifyDataSetChanged();
            }
            //附件图片
            ArrayList<TravelDetailInfoBean.IdxBean> idx = detailInfo.getIdx();
            // Only drafts load server attachments: files ending in jpg, png or jpeg (any case)
            // with size not "0". Size is bytes divided by 1024, so "4096" shows "4kb". These
            // images cannot be deleted.
            if (isDraft && idx != null) {
                for (int i = 0; i < idx.size(); i++) {
                    TravelDetailInfoBean.IdxBean idxBean = idx.get(i);
                    String url = idxBean.getUrl().substring(idxBean.getUrl().lastIndexOf(".") + 1);
                    if (url.equalsIgnoreCase("jpg") || url.equalsIgnoreCase("png") || url.equalsIgnoreCase("jpeg")) {
                        if (!"0".equals(idxBean.getSize())) {
                            UpLoadImageBean bean = new UpLoadImageBean();
                            bean.setCanDelete(false);
                            bean.setName(idxBean.getName());
                            bean.setSize(Integer.parseInt(idxBean.getSize()) / 1024 + "kb");
                            bean.setImgUrl(idxBean.getUrl());
                            mListImage.add(bean);
                        }
                    }
                }
                if (mListImage.size() > 0) {
                    mExtraNumner.setText("(" + mListImage.size() + ")");
                    mAdapterExtra.setDatas(mListImage);
                }
            }
        } catch (Exception e) {
            ToastUtil.showToast(TravelDetailActivity.this, "信息处理错误");
        }

    }

    /**
     * Empty values show the "请选择" placeholder, which judgeCommitState treats as not chosen.
     */
    private String getSetTextValue(String flddingpiaoren) {
        return TextUtils.isEmpty(flddingpiaoren) ? "请选择" : flddingpiaoren;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page and session timing starts here and is ended in onPause.
        MobclickAgent.onPageStart("差旅单申请");
        MobclickAgent.onResume(TravelDetailActivity.this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("差旅单申请");
        MobclickAgent.onPause(TravelDetailActivity.this);          //统计时长
    }


    /**
     * 展示的按钮名称
     */
    private ArrayList<String> showNormalBtnNames;

    /**
     * Builds the grid labels only for forms not cancelled. When fldIsSendxc is "1" and the current
     * user, after filterTravelName, is the drafter or the responsible person, each category with a
     * booker name adds a booking and an order button. Drafter or manager flag "1" at flownum
     * "9999", outside the change form, adds "驻场人员预定" and "取消行程"; "变更行程" also allows the
     * responsible person. Server buttons come last: "驳回" only sets hasReject and the listed labels
     * are skipped.
     */
    private ArrayList<String> getShowNormalBtn(TravelDetailInfoBean detailInfo) {
        if (!detailInfo.getExtendsX().getIsquxiao().get(0).equals("yes")) {
            showNormalBtnBeens = new ArrayList<>();
            showNormalBtnNames = new ArrayList<>();
            if(detailInfo.getExtendsX().getFldIsSendxc().get(0).equals("1")) {
                if ((StringUtils.filterTravelName(detailInfo.getExtendsX().getFldNiGaoRen().get(0)).equals(StringUtils.filterTravelName(AppSetting.getInstance().getTravleUserCacheData().getFullName().trim())) || StringUtils.filterTravelName(detailInfo.getExtendsX().getFlddingpiaoren().get(0)).equals(StringUtils.filterTravelName(AppSetting.getInstance().getTravleUserCacheData().getFullName().trim()))) && !TextUtils.isEmpty(detailInfo.getExtendsX().getFldXcYuDing_ld().get(0))) {
                    showNormalBtnBeens.add(new TravelDetailInfoBean.NormalBtnBean("公司领导预订"));
                    showNormalBtnBeens.add(new TravelDetailInfoBean.NormalBtnBean("公司领导订单"));
                    showNormalBtnNames.add("公司领导预订");
                    showNormalBtnNames.add("公司领导订单");
                }
            }
            if(detailInfo.getExtendsX().getFldIsSendxc().get(0).equals("1")) {
                if ((StringUtils.filterTravelName(detailInfo.getExtendsX().getFldNiGaoRen().get(0)).equals(StringUtils.filterTravelName(AppSetting.getInstance().getTravleUserCacheData().getFullName().trim())) || StringUtils.filterTravelName(detailInfo.getExtendsX().getFlddingpiaoren().get(0)).equals(StringUtils.filterTravelName(AppSetting.getInstance().getTravleUserCacheData().getFullName().trim()))) && !TextUtils.isEmpty(detailInfo.getExtendsX().getFldXcYuDing_bmz().get(0))) {
                    showNormalBtnBeens.add(new TravelDetailInfoBean.NormalBtnBean("部门正职预订"));
                    showNormalBtnBeens.add(new TravelDetailInfoBean.NormalBtnBean("部门正职订单"));
                    showNormalBtnNames.add("部门正职预订");
                    showNormalBtnNames.add("部门正职订单");
                }
            }
            if(detailInfo.getExtendsX().getFldIsSendxc().get(0).equals("1")) {
                if ((StringUtils.filterTravelName(detailInfo.getExtendsX().getFldNiGaoRen().get(0)).equals(StringUtils.filterTravelName(AppSetting.getInstance().getTravleUserCacheData().getFullName().trim())) || StringUtils.filterTravelName(detailInfo.getExtendsX().getFlddingpiaoren().get(0)).equals(StringUtils.filterTravelName(AppSetting.getInstance().getTravleUserCacheData().getFullName().trim()))) && !TextUtils.isEmpty(detailInfo.getExtendsX().getFldXcYuDing_bmfz().get(0))) {
                    showNormalBtnBeens.add(new TravelDetailInfoBean.NormalBtnBean("部门副职预订"));
                    showNormalBtnBeens.add(new TravelDetailInfoBean.NormalBtnBean("部门副职订单"));
                    showNormalBtnNames.add("部门副职预订");
                    showNormalBtnNames.add("部门副职订单");
                }
            }
            if(detailInfo.getExtendsX().getFldIsSendxc().get(0).equals("1")) {
                if ((StringUtils.filterTravelName(detailInfo.getExtendsX().getFldNiGaoRen().get(0)).equals(StringUtils.filterTravelName(AppSetting.getInstance().getTravleUserCacheData().getFullName().trim())) || StringUtils.filterTravelName(detailInfo.getExtendsX().getFlddingpiaoren().get(0)).equals(StringUtils.filterTravelName(AppSetting.getInstance().getTravleUserCacheData().getFullName().trim()))) && !TextUtils.isEmpty(detailInfo.getExtendsX().getFldXcYuDing_yg().get(0))) {
                    showNormalBtnBeens.add(new TravelDetailInfoBean.NormalBtnBean("其他员工预订"));
                    showNormalBtnBeens.add(new TravelDetailInfoBean.NormalBtnBean("其他员工订单"));
                    showNormalBtnNames.add("其他员工预订");
                    showNormalBtnNames.add("其他员工订单");
                }
            }
            if(detailInfo.getExtendsX().getFldIsSendxc().get(0).equals("1")) {
                if ((StringUtils.filterTravelName(detailInfo.getExtendsX().getFldNiGaoRen().get(0)).equals(StringUtils.filterTravelName(AppSetting.getInstance().getTravleUserCacheData().getFullName().trim())) || StringUtils.filterTravelName(detailInfo.getExtendsX().getFlddingpiaoren().get(0)).equals(StringUtils.filterTravelName(AppSetting.getInstance().getTravleUserCacheData().getFullName().trim()))) && !TextUtils.isEmpty(detailInfo.getExtendsX().getFldXcYuDing_wq().get(0))) {
                    showNormalBtnBeens.add(new TravelDetailInfoBean.NormalBtnBean("外请人员预订"));
                    showNormalBtnBeens.add(new TravelDetailInfoBean.NormalBtnBean("外请人员订单"));
                    showNormalBtnNames.add("外请人员预订");
                    showNormalBtnNames.add("外请人员订单");
                }
            }
            if ((StringUtils.filterTravelName( detailInfo.getExtendsX().getFldNiGaoRen().get(0).trim()).equals(StringUtils.filterTravelName( AppSetting.getInstance().getTravleUserCacheData().getFullName().trim())) || detailInfo.getExtendsX().getIsmanager_xm().get(0).equals("1")) && detailInfo.getExtendsX().getFlownum().get(0).equals("9999") && !detailInfo.getExtendsX().getSubform().get(0).equals("sfrmChaiLvbgshenqing")) {
                    showNormalBtnBeens.add(new TravelDetailInfoBean.NormalBtnBean("驻场人员预定"));
                    showNormalBtnNames.add("驻场人员预定");
             }

            String strNigaoren = StringUtils.filterTravelName( detailInfo.getExtendsX().getFldNiGaoRen().get(0));
            String strcharge_ren = StringUtils.filterTravelName( detailInfo.getExtendsX().getFlddingpiaoren().get(0));
            String strczg = StringUtils.filterTravelName( AppSetting.getInstance().getTravleUserCacheData().getFullName().trim());

            String isDeal = detailInfo.getExtendsX().getIsmanager_xm().get(0);
            String flowNum = detailInfo.getExtendsX().getFlownum().get(0);

            if ((StringUtils.filterTravelName( detailInfo.getExtendsX().getFldNiGaoRen().get(0).trim()).equals(StringUtils.filterTravelName( AppSetting.getInstance().getTravleUserCacheData().getFullName().trim())) || detailInfo.getExtendsX().getIsmanager_xm().get(0).equals("1")) && detailInfo.getExtendsX().getFlownum().get(0).equals("9999") && !detailInfo.getExtendsX().getSubform().get(0).equals("sfrmChaiLvbgshenqing")) {
                showNormalBtnBeens.add(new TravelDetailInfoBean.NormalBtnBean("取消行程"));
                showNormalBtnNames.add("取消行程");
            }
            if (detailInfo.getExtendsX().getFlownum().get(0).equals("9999") && (StringUtils.filterTravelName( detailInfo.getExtendsX().getFlddingpiaoren().get(0)).equals(StringUtils.filterTravelName( AppSetting.getInstance().getTravleUserCacheData().getFullName().trim())) || StringUtils.filterTravelName( detailInfo.getExtendsX().getFldNiGaoRen().get(0).trim()).equals(StringUtils.filterTravelName( AppSetting.getInstance().getTravleUserCacheData().getFullName().trim())) || detailInfo.getExtendsX().getIsmanager_xm().get(0).equals("1")) && !detailInfo.getExtendsX().getSubform().get(0).equals("sfrmChaiLvbgshenqing")) {
                showNormalBtnBeens.add(new TravelDetailInfoBean.NormalBtnBean("变更行程"));
                showNormalBtnNames.add("变更行程");
            }
            // Server buttons are added to both lists in step, keeping positions aligned with the
            // grid.
            for (int i = 0; i < detailInfo.getNormalBtn().size(); i++) {

                String fitlerName = detailInfo.getNormalBtn().get(i).getLabel().trim();
                if (fitlerName.trim().equals("驳回")) {
                    hasReject=true;
                } else if (!fitlerName.equals("转办") && !fitlerName.equals("沟通") && !fitlerName.equals("关注") && !fitlerName.equals("取消关注") && !fitlerName.equals("知会撤回") && !fitlerName.equals("作废") && !fitlerName.equals("管理员撤转") && !fitlerName.equals("提醒")) {
                    showNormalBtnBeens.add(detailInfo.getNormalBtn().get(i));
                    showNormalBtnNames.add(fitlerName);
                }
            }
        }


        return showNormalBtnNames;


    }

    /**
     * Flow key from the detail's submit button; new forms keep null.
     */
    private String mUnid;

    /**
     * Closes this screen when another screen posts CLOSE_TRAVELS_DETAIL; other event types are
     * ignored.
     */
    @Subscribe
    public void onEventMainThread(TravelsMessageEvent event) {
        if (event.getEventType() == TravelsMessageEvent.CLOSE_TRAVELS_DETAIL) {
            finish();
        }
    }


}
