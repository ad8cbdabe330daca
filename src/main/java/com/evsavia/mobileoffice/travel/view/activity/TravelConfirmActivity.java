/*
 * Shows one travel expense confirmation document. It lets the user adjust its subsidy rows and
 * attachments, then save it or send it on for approval. initData creates the lists and adapters
 * and asks TravelConfirmPresenter for the detail, which comes back through setTravelDetailInfoData
 * and fills every section. Subsidy edits flow through AddTravelSubsidyActivity and
 * onActivityResult into mListSubsidyDatas and the two running totals, which the save and commit
 * paths read. A commit button first asks the presenter for date data, which comes back in
 * getTravelDate and feeds judgeCommitState. judgeCommitState builds mTemporarySaveDatas and either
 * saves through the presenter or opens approver selection. onDestroy calls closeDocumentConfirm
 * for the document.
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
import com.evsavia.mobileoffice.event.TravelConfirmEvent;
import com.evsavia.mobileoffice.event.TravelMyPendingEvent;
import com.evsavia.mobileoffice.event.TravelsMessageEvent;
import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.itsm.beans.UpLoadImageBean;
import com.evsavia.mobileoffice.travel.adapter.ModifyTravelCommitAdapter;
import com.evsavia.mobileoffice.travel.adapter.TravelConfirmCtripListAdapter;
import com.evsavia.mobileoffice.travel.adapter.TravelConfirmModifyListAdapter;
import com.evsavia.mobileoffice.travel.adapter.TravelConfirmSubsidyListAdapter;
import com.evsavia.mobileoffice.travel.adapter.TravelDetailOptionButtonAdapter;
import com.evsavia.mobileoffice.travel.adapter.TravelExtraListAdapter;
import com.evsavia.mobileoffice.travel.beans.ItemsBean;
import com.evsavia.mobileoffice.travel.beans.ModifyTravelCommitBean;
import com.evsavia.mobileoffice.travel.beans.PersonCommomInfoBean;
import com.evsavia.mobileoffice.travel.beans.TravelConfirmCurrentYearDataBean;
import com.evsavia.mobileoffice.travel.beans.TravelCtripLoginBean;
import com.evsavia.mobileoffice.travel.beans.TravelDateBean;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.travel.businessapi.ApiTravelReimbursementLoadDatas;
import com.evsavia.mobileoffice.travel.presenter.TravelConfirmPresenter;
import com.evsavia.mobileoffice.travel.view.fragment.ApprovalFragment;
import com.evsavia.mobileoffice.travel.view.iview.ITravelConfirmView;
import com.evsavia.mobileoffice.travel.view.iview.ITravelDetailView;
import com.evsavia.mobileoffice.util.StringUtils;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.PostWebViewActivity;
import com.evsavia.mobileoffice.view.activity.basic.TakePhotoPhActivity;
import com.evsavia.mobileoffice.widget.FullyGridLayoutManager;
import com.evsavia.mobileoffice.widget.FullyLinearLayoutManager;
import com.evsavia.mobileoffice.widget.NoScrollGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：差旅费用确认详情
 */
public class TravelConfirmActivity extends TakePhotoPhActivity implements ITravelConfirmView {
    /**
     * Row index for the modify click (clickType 1), read when result code 6 returns. It starts at
     * -1, and the result branch skips the replacement while it is -1. Being static, it is shared
     * by every instance of this activity and keeps its value between them.
     */
    private static int mPositionModify = -1;
    /**
     * Row index for the draft-mode row click (clickType 0), read when result code 5 returns. It
     * has the same -1 rule and the same static sharing as mPositionModify.
     */
    private static int mPositionModifyFromDetail = -1;
    private RecyclerView mRvSubsidy, mRvCommit, mRvCtrip, mRvModify, mExtraList;
    private FullyLinearLayoutManager mFullyLinearLayoutManagerSubsidy, mFullyLinearLayoutManagerCtrip, mFullyLinearLayoutManagermodify;
    private FullyGridLayoutManager mFullyGridLayoutManager;
    private TextView mTicketNumber;
    private LinearLayout ll_progrss_bar;
    private ArrayList<String> showNormalBtnNames;
    private ArrayList<TravelDetailInfoBean.NormalBtnBean> showNormalBtnBeens;
    private TextView mChargePerson, mCost, mBudgeMoney, mBudgeNumber, mAddPerson, mTravelReason,
            tv_subsidy_standard_in, tv_subsidy_standard_out, mTvCtripStartDatasValue, mTvCtripConfirmTotal, mTvSubsidyTotal, mTvDatasModifyTotal,
            mTvThisTravelTotal, mExtraNumner;
    private EditText mApprovalValue;
    private TextView mCancelBottom;
    private NoScrollGridView mGridView;
    private TravelDetailOptionButtonAdapter mAdapterBottom;
    private TravelConfirmSubsidyListAdapter mAdapterSubsidy;
    private TravelConfirmCtripListAdapter mAdapterCtrip;
    private TravelConfirmModifyListAdapter mAdapterModify;
    private TravelExtraListAdapter mAdapterExtra;
    private ModifyTravelCommitAdapter mAdapterCommit;
    /**
     * Subsidy rows shown by mAdapterSubsidy. initTravelDetailDatas replaces the list with the
     * server's, and add, modify and delete results then edit it in place. judgeCommitState
     * serialises it as "items".
     */
    private List<TravelDetailInfoBean.ExtendsBean.ClfmxDatabutBean.ItemsBean> mListSubsidyDatas;
    private List<TravelDetailInfoBean.ExtendsBean.ClfmxDataqsBean.ItemsBeanXX> mListCtripDatas;
    private List<TravelDetailInfoBean.ExtendsBean.ClfmxDatanewBean.ItemsBeanX> mListModifyDatas;
    /**
     * Attachments shown in the image grid. Edits are capped at nine both in the add click and in
     * takeSuccess. Images loaded from the server are marked as not deletable.
     */
    private List<UpLoadImageBean> mListImage;
    private List<ModifyTravelCommitBean> mListCommit;
    /**
     * Form fields for saving or committing. The same map is reused on every call, so keys from an
     * earlier attempt stay until overwritten or removed.
     */
    private Map<String, String> mTemporarySaveDatas;
    /**
     * onActivityResult accepts each of these request codes only when the result code has the same
     * number: request 4 needs result 4, request 5 needs result 5, and so on.
     */
    private int mRequestCodePerson = 2, mRequestCodeCost = 3, mRequestCodeAddPerson = 4, mRequestCodePersonDetail = 5,
            mRequestCodePersonModify = 6, mType;
    private int mRequestCode = 1;
    /**
     * mStrUnid starts as the intent extra and can be replaced by getStrUnid or by the unid inside
     * the loaded detail. mJsonArray holds the items JSON built from the change rows.
     */
    private String mStrUnid = "", mStrTicketNumber, mJsonArray, mFldCurrentYear, mFldGcsmBj_xm, fldGcsm, mFldCurrentYear_1;
    private String mTravelpath, mTravelpathAbord;
    /**
     * isCanNotEditAll is true when the detail's editable flag is "no", and isDraft is always its
     * inverse. isCommit records which path judgeCommitState last took.
     */
    private boolean isCanNotEditAll, isDraft, isCommit;
    private String mIsBase = "1";
    private int mTypeOfMyPending = -1;
    /**
     * mChangeMoney is the amount that reSetThisTotalMoney applies. The two totals start at 0.00
     * and are seeded from fldfeiyongheji2 and fldbencihejizong when the detail loads.
     */
    private Double mChangeMoney, mTvSubsidyTotalMoney = 0.00, mTvThisTravelTotalmoney = 0.00;
    private TravelDateBean.DataBean.FldCurrentYear1Bean fldCurrentYear_1Bean;
    private TravelDateBean mTravelDateBean;
    private String mCurrentStatus, mUnid, mStartDptmentId = "";

    private ApprovalFragment mFragment;
    private ConstraintLayout cl_this_travel_reason, cl_travel_change_info, cl_extra;
    private EditText ed_this_travel_reason_value;
    private String mCheckDate, notify_data;
    private TravelDetailInfoBean mTravelDetailBeanInfo, mDraftBeanInfo;
    private List<ItemsBean> itemsBeans;
    private TravelConfirmPresenter mPresenter;
    private RelativeLayout mRlTravelPerson, rl_extra;
    private View mLineBelowRvTravel, mLineBelowCtrip, view_below_cl_extra;
    private ITravelDetailView mView;
    private boolean hasReject;
    private List<PersonCommomInfoBean.JtgjBean> mListTools;
    private List<PersonCommomInfoBean.YsccBean> mListBudget;

    /**
     * The extras are read back under the same keys in getBaseDatas.
     */
    public static void actionStart(Context ac, String mStrUnid, String currentStatus) {
        Intent intent = new Intent(ac, TravelConfirmActivity.class);
        intent.putExtra("mStrUnid", mStrUnid);
        intent.putExtra("mCurrentStatus", currentStatus);
        ac.startActivity(intent);
    }

    @Subscribe
    public void onEventMainThread(TravelsMessageEvent eventMsg) {
        // Reloads the whole detail when another screen posts a detail-refresh event. The null
        // check covers events that arrive before initData has created the presenter.
        if (eventMsg.getEventType() == TravelsMessageEvent.TRAVELS_DETAIL_REFRESH) {
            if (mPresenter != null) {
                mPresenter.getTravleDetailInfo(mUserCode, mStrUnid);
            }
        }
    }

    @Override
    protected void getBaseDatas() {
        super.getBaseDatas();
        // Takes the document id and the status from the launch intent.
        Intent intent = getIntent();
        mStrUnid = intent.getStringExtra("mStrUnid");
        mCurrentStatus = intent.getStringExtra("mCurrentStatus");
    }

    @Override
    protected boolean isShowRightTitle() {
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_travel_confirm_detail;
    }

    @Override
    public String getTitleText() {
        return "差旅费用确认单";
    }

    @Override
    protected void initViews() {
        // Binds every view used later. mFragment is the approval fragment found in the fl_approval
        // container, and it gets the loaded bean in initDraftDetailDatas.
        mTicketNumber = (TextView) findViewById(R.id.tv_number_value);
        mChargePerson = (TextView) findViewById(R.id.tv_charge_person_value);
        mCost = (TextView) findViewById(R.id.tv_cost_value);
        mBudgeMoney = (TextView) findViewById(R.id.tv_budgetmoney_value);
        mBudgeNumber = (TextView) findViewById(R.id.tv_budget_number_value);
        mRlTravelPerson = (RelativeLayout) findViewById(R.id.rl_travel_person);
        mAddPerson = (TextView) findViewById(R.id.tv_add_travelperson);
        mTravelReason = (TextView) findViewById(R.id.tv_travel_reason_value);
        tv_subsidy_standard_in = (TextView) findViewById(R.id.tv_subsidy_standard_in);
        tv_subsidy_standard_out = (TextView) findViewById(R.id.tv_subsidy_standard_out);
        mRvSubsidy = (RecyclerView) findViewById(R.id.rv_travel_person);
        mLineBelowRvTravel = findViewById(R.id.view_line_below_travelperson);
        mRvCtrip = (RecyclerView) findViewById(R.id.rv_travel_ctrip_datas);
        mLineBelowCtrip = findViewById(R.id.view_line_below_ctrip);
        mTvCtripConfirmTotal = (TextView) findViewById(R.id.tv_all_ctripdatas_value);
        mTvSubsidyTotal = (TextView) findViewById(R.id.tv_travel_subsidy_total_value);
        mTvDatasModifyTotal = (TextView) findViewById(R.id.tv_datasmodify_total_value);
        mTvThisTravelTotal = (TextView) findViewById(R.id.tv_this_travel_total_value);
        mRvCommit = (RecyclerView) findViewById(R.id.rv_commit);
        mApprovalValue = (EditText) findViewById(R.id.et_approval_value);
        mExtraList = (RecyclerView) findViewById(R.id.rv_extra);
        mExtraNumner = (TextView) findViewById(R.id.tv_extra_number);
        ll_progrss_bar = (LinearLayout) findViewById(R.id.ll_progrss_bar);
        cl_travel_change_info = (ConstraintLayout) findViewById(R.id.cl_travel_change_info);
        cl_this_travel_reason = (ConstraintLayout) findViewById(R.id.cl_this_travel_reason);
        cl_extra = (ConstraintLayout) findViewById(R.id.cl_extra);
        view_below_cl_extra = findViewById(R.id.view_below_cl_extra);
        rl_extra = (RelativeLayout) findViewById(R.id.rl_extra);
        ed_this_travel_reason_value = (EditText) findViewById(R.id.ed_this_travel_reason_value);
        mRvModify = (RecyclerView) findViewById(R.id.rv_travle_change_list);
        mFragment = (ApprovalFragment) getSupportFragmentManager().findFragmentById(R.id.fl_approval);
        mTvCtripStartDatasValue = (TextView) findViewById(R.id.tv_ctrip_start_datas_value);
        initBottomDialog();
    }

    private void initBottomDialog() {
        mGridView = (NoScrollGridView) findViewById(R.id.gv_option_button);
        mAdapterBottom = new TravelDetailOptionButtonAdapter(this);
        mGridView.setAdapter(mAdapterBottom);
    }

    @Override
    protected void initClickListener() {
        // Dispatches by label rather than by position. showNormalBtnNames is built in
        // getShowNormalBtn, in the same order as the grid data, so position p maps to label p. A
        // label not matched below does nothing.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (showNormalBtnNames.get(position)) {
                    case "办毕":
                        mPresenter.btnConfirmToEnd(mStrUnid);
                        break;
                    case "驳回":
                        // Opens the reject screen for this document, passing the status and
                        // mTypeOfMyPending.
                        TravelsRejectActivity.actionStart(TravelConfirmActivity.this, mStrUnid,
                                mCurrentStatus, mTypeOfMyPending, true);
                        break;
                    case "知会":
                        // Uses request code 23 to select the people to notify. The choice comes
                        // back in the 23 branch of onActivityResult.
                        SelectDepartmentTravelActivity.actionStartForResult(TravelConfirmActivity.this, "知会人员选择",
                                true, 23, 1, true, null);
                        break;
                    case "暂存":
                        // Saves without committing. mCheckDate may still be null here because only
                        // getTravelDate sets it, so judgeCommitState keeps the marking and the
                        // section visibility that came with the detail.
                        judgeCommitState(false, "", 0);
                        break;
                    case "撤回":
                        CommonDialog.showConfirmDialog(TravelConfirmActivity.this, "取消", "确定", "是否要撤销差旅单？",
                                new CommonDialog.DialogClickListener() {
                                    @Override
                                    public void setConfirm() {
                                        // Only the dialog's confirm button asks the presenter to
                                        // withdraw the document. Cancel does nothing.
                                        mPresenter.btnToConfirmCancel(mStrUnid);
                                    }

                                    @Override
                                    public void setCancel() {

                                    }
                                });
                        break;
                }

            }
        });
        mAddPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the subsidy editor in mode 0 with no row, passing the first maxDays value
                // as an int. The new row comes back under request and result code 4.
                AddTravelSubsidyActivity.actionStartForResult(TravelConfirmActivity.this, mRequestCodeAddPerson,
                        mTravelDetailBeanInfo.getExtendsX(), null, 0,
                        Integer.valueOf(mTravelDetailBeanInfo.getExtendsX().getMaxDays().get(0).getValue()));
            }
        });
        mTvCtripStartDatasValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListCtripDatas != null) {
                    // Opens the original-data screen for the current approval number
                    // mStrTicketNumber.
                    TravelCtripOriginalDataActivity.actionStartForResult(TravelConfirmActivity.this, mStrTicketNumber);
                }
            }
        });
        mAdapterSubsidy.setOnItemClickListener(new TravelConfirmSubsidyListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position, int clickType) {
                // clickType 0 opens a row, 1 modifies it and 2 deletes it. Cases 0 and 1 need a
                // positive day limit before they open the editor.
                switch (clickType) {
                    case 0:
                        // Both the null check and the parsed first value must pass. For example, a
                        // maxDays value of "0" gives 0, which is not greater than 0, so the toast
                        // is shown and no editor opens.
                        if (mTravelDetailBeanInfo.getExtendsX().getMaxDays() != null && (Integer.valueOf(mTravelDetailBeanInfo.getExtendsX().getMaxDays().get(0).getValue()) > 0)) {
                            if (isDraft) {
                                // In draft mode the row index is remembered and the editor opens
                                // in mode 1. Its result under code 5 replaces that row.
                                mPositionModifyFromDetail = position;
                                AddTravelSubsidyActivity.actionStartForResult(TravelConfirmActivity.this, mRequestCodePersonDetail,
                                        mTravelDetailBeanInfo.getExtendsX(), mListSubsidyDatas.get(position), 1,
                                        Integer.valueOf(mTravelDetailBeanInfo.getExtendsX().getMaxDays().get(0).getValue()));
                            } else {
                                // Outside draft mode the editor opens in mode 2 under request code
                                // 4. A result returned with code 4 goes through the same append
                                // branch that adding a person uses.
                                AddTravelSubsidyActivity.actionStartForResult(TravelConfirmActivity.this, mRequestCodeAddPerson,
                                        mTravelDetailBeanInfo.getExtendsX(), mListSubsidyDatas.get(position), 2,
                                        Integer.valueOf(mTravelDetailBeanInfo.getExtendsX().getMaxDays().get(0).getValue()));
                            }
                        } else {
                            ToastUtil.showToast(getBaseContext(), "出行天数小于0，请检查数据");
                        }
                        break;
                    case 1:
                        if (mTravelDetailBeanInfo.getExtendsX().getMaxDays() != null && (Integer.valueOf(mTravelDetailBeanInfo.getExtendsX().getMaxDays().get(0).getValue()) > 0)) {
                            // Remember the row so the code 6 result can compute the difference
                            // from the old amount and replace the row.
                            mPositionModify = position;
                            AddTravelSubsidyActivity.actionStartForResult(TravelConfirmActivity.this, mRequestCodePersonModify,
                                    mTravelDetailBeanInfo.getExtendsX(), mListSubsidyDatas.get(position), 1,
                                    Integer.valueOf(mTravelDetailBeanInfo.getExtendsX().getMaxDays().get(0).getValue()));
                        } else {
                            ToastUtil.showToast(getBaseContext(), "出行天数小于0，请检查数据");
                        }
                        break;
                    case 2:
                        // Read the amount before removing the row, because after remove() the same
                        // position points at the next row. For example, with a total of 1,200.00
                        // and a row fldclbutie9 of "300", both totals drop to 900.00.
                        mChangeMoney = getStringToDoubleResult(mListSubsidyDatas.get(position).getFldclbutie9());
                        reSetThisTotalMoney(true);
                        mListSubsidyDatas.remove(position);
                        // Hides the divider under the list once the last row is gone.
                        if (mListSubsidyDatas.size() == 0) {
                            mLineBelowRvTravel.setVisibility(View.GONE);
                        }
                        mAdapterSubsidy.notifyDataSetChanged();
                        break;
                }

            }
        });
        tv_subsidy_standard_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the standard page with "1" for the in-scope standard. The button below
                // passes "2".
                TravelStandardActivity.actionStart(TravelConfirmActivity.this, "1");
            }
        });
        tv_subsidy_standard_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TravelStandardActivity.actionStart(TravelConfirmActivity.this, "2");
            }
        });
        mAdapterExtra.setOnItemClickListener(new TravelExtraListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position, boolean isAddOperation) {
                if (isAddOperation) {
                    // Adding stops at nine attachments. Otherwise the gallery picker opens, and
                    // its result arrives in takeSuccess.
                    if (mListImage.size() >= 9) {
                        ToastUtil.showToast(TravelConfirmActivity.this, "最多选择九张图片");
                        return;
                    }
                    getTakePhoto().onPickFromGallery();
                } else {
                    // Guards against a stale position before removing. The count label is then
                    // redrawn as "(n)".
                    if (position >= mListImage.size()) return;
                    mListImage.remove(position);
                    mExtraNumner.setText("(" + mListImage.size() + ")");
                    mAdapterExtra.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Collects the form into mTemporarySaveDatas. When the explanation section is marked, it
     * checks the explanation's length. isCommit true opens approver selection; false saves through
     * the presenter. nextPartId and type only matter for the commit path.
     */
    private void judgeCommitState(boolean isCommit, String nextPartId, int type) {
        this.isCommit = isCommit;
        String strChargePerson = mChargePerson.getText().toString().trim();
        String strCost = mCost.getText().toString().trim();
        String strBudgetMoney = StringUtils.fmtNumber(mBudgeMoney.getText().toString().trim());
        String strBudgetNumber = StringUtils.fmtNumber(mBudgeNumber.getText().toString().trim());
        String strTravelReason = mTravelReason.getText().toString().trim();
        String strApproval = mApprovalValue.getText().toString().trim();

        // mCheckDate comes from the date data ("0" unmarked, "1" marked). The choice sets both the
        // visibility of the explanation and attachment sections and the marking sent as
        // fldGcsmBj_xm. Any other value, including null, leaves both as they were.
        if ("0".equals(mCheckDate)) {
            cl_this_travel_reason.setVisibility(View.GONE);
            view_below_cl_extra.setVisibility(View.GONE);
            cl_extra.setVisibility(View.GONE);
            rl_extra.setVisibility(View.GONE);
            mFldGcsmBj_xm = "未标记";
        } else if ("1".equals(mCheckDate)) {
            cl_this_travel_reason.setVisibility(View.VISIBLE);
            view_below_cl_extra.setVisibility(View.VISIBLE);
            cl_extra.setVisibility(View.VISIBLE);
            rl_extra.setVisibility(View.VISIBLE);
            mFldGcsmBj_xm = "已标记";
        }

        mTemporarySaveDatas.put("fldbumenyusuanyue", strBudgetNumber);
        mTemporarySaveDatas.put("fldchengbenzongxin", strCost);
        mTemporarySaveDatas.put("fldyusuanjine", strBudgetMoney);
        mTemporarySaveDatas.put("fldshenpidanhao", mStrTicketNumber);
        mTemporarySaveDatas.put("flddingpiaoren", StringUtils.getNameAdd(strChargePerson));
        mTemporarySaveDatas.put("strUnid", mStrUnid);
        // Attachments do not travel in these two keys. They go separately, as mListImage to
        // approver selection or as dealCommitImgDatas to the save call.
        mTemporarySaveDatas.put("fuJian", "");
        mTemporarySaveDatas.put("fuJianName", "");
        mTemporarySaveDatas.put("userCode", mUserCode);
        mTemporarySaveDatas.put("fldfeiyongheji1", StringUtils.fmtNumber(mTvCtripConfirmTotal.getText().toString()));
        // fldfeiyongheji2 and fldbencihejizong come from the running doubles, so they include
        // every add, modify and delete since loading. The other two totals come from the text
        // shown on screen.
        mTemporarySaveDatas.put("fldfeiyongheji2", StringUtils.fmtMicrometer2(String.valueOf(mTvSubsidyTotalMoney)));
        mTemporarySaveDatas.put("fldfeiyongheji3", StringUtils.fmtNumber(mTvDatasModifyTotal.getText().toString()));
        mTemporarySaveDatas.put("fldbencihejizong", StringUtils.fmtMicrometer2(String.valueOf(mTvThisTravelTotalmoney)));


        // An empty approval opinion is sent as "无".
        if (!TextUtils.isEmpty(strApproval)) {
            mTemporarySaveDatas.put("strAttitude", strApproval);
        } else {
            mTemporarySaveDatas.put("strAttitude", "无");
        }
        mTemporarySaveDatas.put("fldCurrentYear", mFldCurrentYear);
        mTemporarySaveDatas.put("fldGcsmBj_xm", mFldGcsmBj_xm);
        mTemporarySaveDatas.put("fldCurrentYear_1", mFldCurrentYear_1);

        // The TypeToken keeps the generic element type for Gson. The change rows in
        // mListModifyDatas are not put in the map.
        Gson gson = new Gson();
        mTemporarySaveDatas.put("items", gson.toJson(mListSubsidyDatas,
                new TypeToken<List<TravelDetailInfoBean.ExtendsBean.ClfmxDatabutBean.ItemsBean>>() {
                }.getType()));
        mTemporarySaveDatas.put("xieChengitems", gson.toJson(mListCtripDatas,
                new TypeToken<List<TravelDetailInfoBean.ExtendsBean.ClfmxDataqsBean.ItemsBeanXX>>() {
                }.getType()));
        if (isCommit) {
            if ("已标记".equals(mFldGcsmBj_xm)) {
                // When the document is marked, an explanation must be given. The equality check is
                // on the untrimmed text, so an all-space entry passes this check and is then
                // judged by length.
                if (ed_this_travel_reason_value.getText().toString().equals("")) {
                    CommonDialog.showTravelTipDialog(TravelConfirmActivity.this, "", "确定",
                            "法定假及公休日期间公出，请您说明事由、补充附件材料", "提醒", false, new CommonDialog.DialogClickListener() {
                                @Override
                                public void setConfirm() {

                                }

                                @Override
                                public void setCancel() {

                                }
                            });
                    return;
                } else if (ed_this_travel_reason_value.getText().toString().length() < 10 || ed_this_travel_reason_value.getText().toString().length() > 300) {
                    ToastUtil.showToast(TravelConfirmActivity.this, "填写的公出说明不能小于10个字，不能大于300个字！");
                    return;
                }
            }

            // isCreat takes the value chosen by the commit button: 0 for a type 1 button, 2 for a
            // type 0 button.
            mTemporarySaveDatas.put("fldGcsm", ed_this_travel_reason_value.getText().toString());
            mTemporarySaveDatas.put("isCreat", String.valueOf(type));
            mTemporarySaveDatas.put("nextPartId", nextPartId);
            // Approver selection receives the map, the flow key mUnid, the attachments and the
            // starting department. It is launched with the value 25.
            PersonSelectConfirmActivity.actionStartForResultCommit(TravelConfirmActivity.this, 1, mStrUnid, nextPartId,
                    25, mTemporarySaveDatas, mUnid, mListImage, mStartDptmentId, "选择审批人", mCurrentStatus);
        } else {
            if ("已标记".equals(mFldGcsmBj_xm)) {
                // A save only checks the length. An empty explanation is length 0, so here it gets
                // the length toast rather than the dialog.
                if (ed_this_travel_reason_value.getText().toString().length() < 10 || ed_this_travel_reason_value.getText().toString().length() > 300) {
                    ToastUtil.showToast(TravelConfirmActivity.this, "填写的公出说明不能小于10个字，不能大于300个字！");
                    return;
                }
            }
            // Drop commit-only keys that an earlier commit attempt may have left in the shared
            // map, so the save payload does not carry them.
            mTemporarySaveDatas.remove("isCreat");
            mTemporarySaveDatas.remove("nextPartId");
            mTemporarySaveDatas.put("fldGcsm", ed_this_travel_reason_value.getText().toString());
            // The result arrives in getTemporarySaveResultSuccess, which closes the screen.
            mPresenter.getTemporarySaveResult(dealCommitImgDatas(mListImage), dealCommitMapDatas(mTemporarySaveDatas));
        }
    }

    @Override
    protected void initData() {
        // Creates the lists before the adapters that hold them, and creates both adapters before
        // initClickListener attaches listeners to them. The four-column grid is for the attachment
        // thumbnails.
        mFullyGridLayoutManager = new FullyGridLayoutManager(this, 4);
        mFullyLinearLayoutManagerSubsidy = new FullyLinearLayoutManager(this, FullyLinearLayoutManager.VERTICAL, false);
        mFullyLinearLayoutManagerCtrip = new FullyLinearLayoutManager(this, FullyLinearLayoutManager.VERTICAL, false);
        mListSubsidyDatas = new ArrayList<>();
        mListModifyDatas = new ArrayList<>();
        mListCtripDatas = new ArrayList<>();
        mListImage = new ArrayList<>();
        mTemporarySaveDatas = new HashMap<>();
        mListCommit = new ArrayList<>();
        mRvSubsidy.setLayoutManager(mFullyLinearLayoutManagerSubsidy);
        mExtraList.setLayoutManager(mFullyGridLayoutManager);
        mAdapterSubsidy = new TravelConfirmSubsidyListAdapter(this, mListSubsidyDatas);
        mRvSubsidy.setAdapter(mAdapterSubsidy);
        mAdapterExtra = new TravelExtraListAdapter(this, mListImage);
        mExtraList.setAdapter(mAdapterExtra);
        mPresenter = new TravelConfirmPresenter(this);
        // Starts the load, which returns through setTravelDetailInfoData.
        mPresenter.getTravleDetailInfo(mUserCode, mStrUnid);
    }

    @Override
    public void onBackPressed() {
        // An editable draft asks before leaving, and only confirm finishes. Otherwise the screen
        // closes at once, posting a pending-list event first when mTypeOfMyPending is 1.
        if (isDraft && !isCanNotEditAll) {
            CommonDialog.showConfirmDialog(TravelConfirmActivity.this, "取消", "确定", "是否退出编辑当前差旅单", new CommonDialog.DialogClickListener() {
                @Override
                public void setConfirm() {
                    finish();
                }

                @Override
                public void setCancel() {

                }
            });
        } else {
            if (1 == mTypeOfMyPending) {
                EventBus.getDefault().post(new TravelMyPendingEvent(mCurrentStatus));
            }
            finish();
        }
    }

    private void initApprovalFragment() {
        getSupportFragmentManager().beginTransaction().hide(mFragment).commit();
    }

    @Subscribe
    @Override
    public void onDestroy() {
        // Clears cached photos only when there are attachments. openLock runs after
        // super.onDestroy.
        if (mListImage != null && mListImage.size() > 0) {
            clearCachePhoto();
        }
        super.onDestroy();
        openLock(false);
    }

    private void openLock(boolean isNeedDeal) {
        // Sends closeDocumentConfirm for this user and document. Both callbacks are empty, so
        // success and failure are both silent. It runs on save success and again in onDestroy
        // after finish.
        ApiTravelReimbursementLoadDatas.closeDocumentConfirm(mUserCode, mStrUnid,
                new ICallBackListener() {
                    @Override
                    public void onSuccess(Object mCallBackVo) {

                    }

                    @Override
                    public void onFaild(int errorCode, String errorMsg) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A selected person's name is run through the StringUtils name helpers before being shown.
        if (requestCode == mRequestCodePerson && 2 == resultCode) {
            if (data != null) {
                mChargePerson.setText(StringUtils.getNameRemove(StringUtils.getName(data.getStringExtra("personName"))));
            }
        } else if (requestCode == mRequestCodeCost && 3 == resultCode) {
            if (data != null) {
            }

        } else if (requestCode == mRequestCodeAddPerson && 4 == resultCode) {
            // An added row is appended and its fldclbutie9 is added to both totals. For example,
            // totals of 500.00 and a new row of "200" give 700.00. The divider is shown again if a
            // delete had hidden it.
            if (data != null) {
                if (mLineBelowRvTravel.getVisibility() != View.VISIBLE) {
                    mLineBelowRvTravel.setVisibility(View.VISIBLE);
                }
                // The edited row comes back as a Serializable under "travelPersonBean" inside the
                // "travelPerson" bundle. The three result branches use the same keys.
                Bundle bundle = data.getBundleExtra("travelPerson");
                TravelDetailInfoBean.ExtendsBean.ClfmxDatabutBean.ItemsBean travelPersonBean = (TravelDetailInfoBean.ExtendsBean.ClfmxDatabutBean.ItemsBean) bundle.getSerializable("travelPersonBean");
                mListSubsidyDatas.add(travelPersonBean);
                mAdapterSubsidy.notifyDataSetChanged();
                mChangeMoney = getStringToDoubleResult(travelPersonBean.getFldclbutie9());
                reSetThisTotalMoney(false);
            }
        } else if (requestCode == mRequestCodePersonDetail && 5 == resultCode) {
            if (data != null) {
                Bundle bundle = data.getBundleExtra("travelPerson");
                TravelDetailInfoBean.ExtendsBean.ClfmxDatabutBean.ItemsBean travelPersonBean = (TravelDetailInfoBean.ExtendsBean.ClfmxDatabutBean.ItemsBean) bundle.getSerializable("travelPersonBean");
                if (-1 != mPositionModifyFromDetail) {
                    // The difference must be computed before set() overwrites the old row. For
                    // example, an old 300 replaced by 450 adds 150, and a replacement of 250 gives
                    // -50, which still goes through the add path.
                    mChangeMoney = getStringToDoubleResult(travelPersonBean.getFldclbutie9()) -
                            getStringToDoubleResult(mListSubsidyDatas.get(mPositionModifyFromDetail).getFldclbutie9());
                    reSetThisTotalMoney(false);
                    mListSubsidyDatas.set(mPositionModifyFromDetail, travelPersonBean);
                }
                mAdapterSubsidy.notifyDataSetChanged();
            }
        } else if (requestCode == mRequestCodePersonModify && 6 == resultCode) {
            if (data != null) {
                Bundle bundle = data.getBundleExtra("travelPerson");
                TravelDetailInfoBean.ExtendsBean.ClfmxDatabutBean.ItemsBean travelPersonBean = (TravelDetailInfoBean.ExtendsBean.ClfmxDatabutBean.ItemsBean) bundle.getSerializable("travelPersonBean");
                if (-1 != mPositionModify) {
                    mChangeMoney = getStringToDoubleResult(travelPersonBean.getFldclbutie9()) -
                            getStringToDoubleResult(mListSubsidyDatas.get(mPositionModify).getFldclbutie9());
                    reSetThisTotalMoney(false);
                    mListSubsidyDatas.set(mPositionModify, travelPersonBean);
                }
                mAdapterSubsidy.notifyDataSetChanged();
            }
        } else if (23 == requestCode) {
            // A non-empty list of names to notify is sent for this document. An empty result sends
            // nothing.
            if (data != null) {
                notify_data = data.getStringExtra("personName");
                if (!TextUtils.isEmpty(notify_data))
                    mPresenter.btnToConfirmNotify(mStrUnid, notify_data);
            }
        }
    }



    /**
     * Applies mChangeMoney, which the caller must set first, to both totals and redraws them.
     * isDelete subtracts and false adds. The subsidy total and the document total always move by
     * the same amount.
     */
    private void reSetThisTotalMoney(boolean isDelete) {
        if (isDelete) {
            mTvThisTravelTotalmoney -= mChangeMoney;
            mTvSubsidyTotalMoney -= mChangeMoney;
        } else {
            mTvThisTravelTotalmoney += mChangeMoney;
            mTvSubsidyTotalMoney += mChangeMoney;

        }
        mTvThisTravelTotal.setText(StringUtils.fmtMicrometer2(String.valueOf(mTvThisTravelTotalmoney)));
        mTvSubsidyTotal.setText(StringUtils.fmtMicrometer2(String.valueOf(mTvSubsidyTotalMoney)));
    }

    @Override
    protected void dealProgressDissResult() {
        super.dealProgressDissResult();
        // Cancels the presenter's request when the progress is dismissed.
        mPresenter.disposeRequest();
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showLoading(String message) {
        // The message is ignored; only the progress bar is shown. The two-argument version below
        // also ignores canCancel.
        ll_progrss_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        ll_progrss_bar.setVisibility(View.GONE);
    }

    @Override
    public void loadFail(String errmsg) {
        ToastUtil.showToast(this, errmsg);
    }

    @Override
    public void loadSuccess(Object data) {

    }

    @Override
    public void showLoading(String msg, boolean canCancel) {
        ll_progrss_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void getTemporarySaveResultSuccess(String msg) {
        // After a successful save: show the message, close the document with closeDocumentConfirm,
        // post TravelConfirmEvent with the status so listeners can refresh, and close the screen.
        ToastUtil.showToast(this, msg);
        openLock(true);
        EventBus.getDefault().post(new TravelConfirmEvent(mCurrentStatus));
        finish();
    }

    @Override
    public void setTravelDetailInfoData(TravelDetailInfoBean travelDetailBeanInfo) {
        // Keeps the bean for the add-person and subsidy click handlers, then fills the screen from
        // it.
        mTravelDetailBeanInfo = travelDetailBeanInfo;
        initDraftDetailDatas(mTravelDetailBeanInfo);
    }

    @Override
    public void getStrUnid(String unid) {
        mStrUnid = unid;
    }

    @Override
    public void toCtripWebviewPager(TravelCtripLoginBean travelCtripLoginBean) {
        // The login bean is serialised with fastjson and passed as the last argument to the web
        // view screen.
        PostWebViewActivity.launch(TravelConfirmActivity.this, "", "携程商旅订票", JSON.toJSONString(travelCtripLoginBean));
    }

    @Override
    public void toModifyTravelActivity(TravelDetailInfoBean bean) {
        ModifyTravelActivity.actionStart(TravelConfirmActivity.this, mStrUnid, 0, bean, mCurrentStatus, mTypeOfMyPending);
    }

    @Override
    public void dealFinishToRefreshDatas() {
        // Runs after a presenter action such as finishing, withdrawing or notifying. It clears
        // cached photos and reloads the detail, then tells the list that opened this screen to
        // refresh: 0 posts a list refresh, 1 posts a pending event, and other values post nothing.
        if (mListImage != null && mListImage.size() > 0) {
            clearCachePhoto();
        }
        mPresenter.getTravleDetailInfo(mUserCode, mStrUnid);
        switch (mTypeOfMyPending) {
            case 0:
                EventBus.getDefault().post(new TravelsMessageEvent(mCurrentStatus, TravelsMessageEvent.TRAVELS_LIST_REFRESH));
                break;
            case 1:
                EventBus.getDefault().post(new TravelMyPendingEvent(mCurrentStatus));
                break;
        }
    }

    @Override
    public void getDealImgResult(List<UpLoadImageBean> upLoadImageBeanList, boolean isShowMsg) {
        // The processed images are appended to what is already there. isShowMsg is true when
        // takeSuccess had to drop picks to stay at nine.
        mListImage.addAll(upLoadImageBeanList);
        mExtraNumner.setText("(" + mListImage.size() + ")");
        mAdapterExtra.setDatas(mListImage);
        if (isShowMsg) {
            ToastUtil.showToast(TravelConfirmActivity.this, "最多选择九张图片");
        }
    }

    @Override
    public void getTravelDate(boolean isCommit, String mNextPartId, int type, TravelDateBean travelDateBean) {
        // The year data from the date response replaces the value loaded with the detail and is
        // stored as a JSON string. The same commit arguments then go on to judgeCommitState.
        mTravelDateBean = travelDateBean;
        fldCurrentYear_1Bean = mTravelDateBean.getData().getFldCurrentYear_1();
        mFldCurrentYear_1 = JSON.toJSON(fldCurrentYear_1Bean).toString();
        mCheckDate = mTravelDateBean.getData().getCheckDate();
        judgeCommitState(isCommit, mNextPartId, type);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Compressed paths are collected in a set, so duplicate picks count once.
        Set<String> imgPaths = new HashSet<>();
        if (result.getImages() == null || result.getImages().size() == 0) {
            return;
        }
        for (TImage image : result.getImages()) {
            imgPaths.add(image.getCompressPath());
        }
        // An already full list rejects the whole pick.
        if (mListImage.size() >= 9) {
            ToastUtil.showToast(TravelConfirmActivity.this, "最多选择九张图片");
            return;
        }
        // When the pick would pass nine, paths are copied until the total reaches nine. For
        // example, with 7 existing and 4 picked, 2 are kept and isShowMsg is true. HashSet order
        // is unspecified, so which ones are kept need not follow the pick order.
        int totalPathCap = imgPaths.size() + mListImage.size();
        if (totalPathCap > 9) {
            Set<String> imgSet = new HashSet<>();
            for (String path : imgPaths) {
                imgSet.add(path);
                int totalLater = imgSet.size() + mListImage.size();
                if (totalLater == 9) {
                    break;
                }
            }
            mPresenter.getDealPhotoPathsResult(TravelConfirmActivity.this, imgSet, mListImage, true);
        } else {
            mPresenter.getDealPhotoPathsResult(TravelConfirmActivity.this, imgPaths, mListImage, false);
        }

    }

    /**
     * Fills the screen from the detail bean. Everything sits in one try, so the first exception
     * ends the setup with the hint 信息处理错误 and later steps such as the buttons and images are
     * skipped.
     */
    private void initDraftDetailDatas(final TravelDetailInfoBean bean) {
        try {
            // A first value of "no" only shows the notice. Loading continues.
            if (("no".equals(bean.getExtendsX().getFldisquerenok().get(0)))) {
                CommonDialog.showUpdateDialog(TravelConfirmActivity.this, "", "确定", "未到确认时间，暂不能确认完成",
                        "提醒", false, new CommonDialog.DialogClickListener() {
                            @Override
                            public void setConfirm() {
                            }

                            @Override
                            public void setCancel() {

                            }
                        });
            }
            // Each of these takes element 0, so a null or empty list throws and lands in the catch
            // below.
            mFldGcsmBj_xm = bean.getExtendsX().getFldGcsmBj_xm().get(0);// 标记判断
            mFldCurrentYear = bean.getExtendsX().getFldCurrentYear().get(0);
            mFldCurrentYear_1 = bean.getExtendsX().getFldCurrentYear_1().get(0);
            fldGcsm = bean.getExtendsX().getFldGcsm().get(0);
            if ("已标记".equals(mFldGcsmBj_xm)) {
                cl_this_travel_reason.setVisibility(View.VISIBLE);
                view_below_cl_extra.setVisibility(View.VISIBLE);
                cl_extra.setVisibility(View.VISIBLE);
                rl_extra.setVisibility(View.VISIBLE);
            } else {
                cl_this_travel_reason.setVisibility(View.GONE);
                view_below_cl_extra.setVisibility(View.GONE);
                cl_extra.setVisibility(View.GONE);
                rl_extra.setVisibility(View.GONE);
            }
            ed_this_travel_reason_value.setText(bean.getExtendsX().getFldGcsm().get(0));


            // Parses the year JSON into fldFdjrList_xm and fldGxrList_xm, which the commit buttons
            // later pass to getTravelDate.
            getDate(bean.getExtendsX().getFldCurrentYear().get(0));

            // Must run before initTravelDetailDatas, which reads both flags.
            isCanNotEditAll = "no".equals(bean.getExtendsX().getEditable().get(0));
            isDraft = !isCanNotEditAll;
            mTravelpath = bean.getExtendsX().getTravelPath();
            mTravelpathAbord = bean.getExtendsX().getTravelPathAbroad();
            mStrUnid = bean.getExtendsX().getUnid().get(0);
            // The flow key goes to approver selection as mUnid on commit.
            mUnid = bean.getSubmitBtn().getFlowrefkey();
            // The section is filled only when there is at least one row. Otherwise its divider is
            // hidden. A row click opens the detail screen for that row of the loaded bean.
            if (null != bean.getExtendsX().getClfmxDataqs() &&
                    null != bean.getExtendsX().getClfmxDataqs().getItems() &&
                    bean.getExtendsX().getClfmxDataqs().getItems().size() > 0) {
                mFullyLinearLayoutManagerCtrip = new FullyLinearLayoutManager(this, FullyLinearLayoutManager.VERTICAL, false);
                mRvCtrip.setLayoutManager(mFullyLinearLayoutManagerCtrip);
                mListCtripDatas = bean.getExtendsX().getClfmxDataqs().getItems();
                mAdapterCtrip = new TravelConfirmCtripListAdapter(this, mListCtripDatas);
                mAdapterCtrip.setOnItemClickListener(new TravelConfirmCtripListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(View v, int position, int clickType) {
                        //传整个信息进入携程 详情页面
                        TravelCtripDataDetailActivity.actionStart(TravelConfirmActivity.this, bean.getExtendsX().getClfmxDataqs().getItems().get(position));
                    }
                });
                mRvCtrip.setAdapter(mAdapterCtrip);
            } else {
                mLineBelowCtrip.setVisibility(View.GONE);
            }
            // The change section is made visible only when there are change rows. Otherwise its
            // visibility is left as it was. A row click opens that row's detail screen.
            if (null != bean.getExtendsX().getClfmxDatanew() &&
                    null != bean.getExtendsX().getClfmxDatanew().getItems() &&
                    bean.getExtendsX().getClfmxDatanew().getItems().size() > 0) {
                cl_travel_change_info.setVisibility(View.VISIBLE);
                mFullyLinearLayoutManagermodify = new FullyLinearLayoutManager(this, FullyLinearLayoutManager.VERTICAL, false);
                mListModifyDatas = bean.getExtendsX().getClfmxDatanew().getItems();
                mAdapterModify = new TravelConfirmModifyListAdapter(this, mListModifyDatas);
                mRvModify.setLayoutManager(mFullyLinearLayoutManagermodify);
                mAdapterModify.setOnItemClickListener(new TravelConfirmModifyListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(View v, int position, int clickType) {
                        TravelDataAltDetailActivity.actionStart(TravelConfirmActivity.this, bean.getExtendsX().getClfmxDatanew().getItems().get(position));
                    }
                });
                mRvModify.setAdapter(mAdapterModify);
            }
            // getShowNormalBtn must run before initCommitButton because it sets hasReject. Both
            // helpers have their own try, so an error inside them does not skip the steps after
            // them.
            initTravelDetailDatas(bean);
            mAdapterBottom.setGridData(getShowNormalBtn(bean));
            initCommitButton(bean);
            mFragment.initOtherInfo(bean, mStrUnid, 2);
            ArrayList<TravelDetailInfoBean.IdxBean> idxBeen = bean.getIdx();
            // Only images whose extension is jpg, png or jpeg (any case) with a size other than
            // "0" are listed. The list is cleared first, so a reload does not duplicate images.
            // Sizes are bytes, divided by 1024 in integer maths, so "2560" is shown as "2kb".
            if (null != idxBeen) {
                mListImage.clear();
                for (int i = 0; i < idxBeen.size(); i++) {
                    TravelDetailInfoBean.IdxBean idxBean = idxBeen.get(i);
                    String type = idxBean.getUrl().substring(idxBean.getUrl().lastIndexOf(".") + 1);
                    if (type.equalsIgnoreCase("jpg") || type.equalsIgnoreCase("png") || type.equalsIgnoreCase("jpeg")) {
                        if (!"0".equals(idxBean.getSize())) {
                            UpLoadImageBean upLoadImageBean = new UpLoadImageBean();
                            upLoadImageBean.setCanDelete(false);
                            upLoadImageBean.setName(idxBean.getName());
                            upLoadImageBean.setSize((Integer.parseInt(idxBean.getSize()) / 1024) + "kb");
                            upLoadImageBean.setImgUrl(idxBean.getUrl());
                            mListImage.add(upLoadImageBean);
                        }
                    }
                }
                if (null != mListImage && mListImage.size() > 0) {
                    mExtraNumner.setText("(" + mListImage.size() + ")");
                    mAdapterExtra.setDatas(mListImage);
                }
            }

            // A null change section makes this line throw into the catch. Rows marked "交通" map
            // their departure and arrival dates, while "住宿" rows map check-in and check-out times
            // into the same fields. A row of any other category still adds an empty ItemsBean.
            List<TravelDetailInfoBean.ExtendsBean.ClfmxDatanewBean.ItemsBeanX> mListItems = bean.getExtendsX().getClfmxDatanew().getItems();
            itemsBeans = new ArrayList<>();
            if (null != mListItems) {
                for (int i = 0; i < mListItems.size(); i++) {
                    ItemsBean itemsBean = new ItemsBean();
                    if (mListItems.get(i).getFldleibie().equals("交通")) {
                        itemsBean.setFldChuFaDate(mListItems.get(i).getFldChuFaDate());
                        itemsBean.setFldDaoDaDate(mListItems.get(i).getFldDaoDaDate());
                        itemsBean.setFldChuxingren(mListItems.get(i).getFldChuxingren());
                        itemsBean.setFldChuxingrenid(mListItems.get(i).getFldChuxingrenid());
                    } else if (mListItems.get(i).getFldleibie().equals("住宿")) {
                        itemsBean.setFldChuFaDate(mListItems.get(i).getFldruzhushij());
                        itemsBean.setFldDaoDaDate(mListItems.get(i).getFldtuifangshij());
                        itemsBean.setFldChuxingren(mListItems.get(i).getFldChuxingren());
                        itemsBean.setFldChuxingrenid(mListItems.get(i).getFldChuxingrenid());
                    }
                    itemsBeans.add(itemsBean);
                }
            }
            // Wraps the array as an object. One row gives {"items":[{...}]}, and no rows give "".
            if (null != itemsBeans && itemsBeans.size() != 0) {
                mJsonArray = JSON.toJSON(itemsBeans).toString();
                mJsonArray = "{\"items\":" + mJsonArray + "}";
            } else {
                mJsonArray = "";
            }

        } catch (Exception e) {
            ToastUtil.showToast(this, "信息处理错误");
        }


    }


    /**
     * Builds the commit buttons unless the submit type is "fail", in which case any existing
     * buttons are cleared. When hasReject is set, 驳回 comes first as type 2. The grid has two
     * columns for more than one button, so 驳回 plus two targets gives three buttons in two columns.
     */
    private void initCommitButton(TravelDetailInfoBean bean) {
        try {
            if (!"fail".equals(bean.getSubmitBtn().getType())) {
                mListCommit.clear();
                if (hasReject) {
                    ModifyTravelCommitBean reject = new ModifyTravelCommitBean();
                    reject.setType(2);
                    reject.setmText("驳回");
                    reject.setmNextId("");
                    mListCommit.add(reject);
                }
                if ("1".equals(bean.getSubmitBtn().getBtnType())) {// 多层分支添加下一流程的数据操作
                    // Each target with showFlag "1" becomes a type 1 button whose next id is the
                    // target id. A target named "流程结束" is labelled "同意".
                    List<List<TravelDetailInfoBean.SubmitBtnBean.NextlineBean>> nextline = bean.getSubmitBtn().getNextline();
                    for (int i = 0, size = nextline.size(); i < size; i++) {
                        for (int j = 0; j < nextline.get(i).size(); j++) {
                            TravelDetailInfoBean.SubmitBtnBean.NextlineBean nextlineBean = nextline.get(i).get(j);
                            if ("1".equals(nextlineBean.getShowFlag())) {
                                ModifyTravelCommitBean modifyTravelCommitBean = new ModifyTravelCommitBean();
                                modifyTravelCommitBean.setType(1);
                                modifyTravelCommitBean.setmText(nextlineBean.getTarget().getName().equals("流程结束") ? "同意" : nextlineBean.getTarget().getName());
                                modifyTravelCommitBean.setmNextId(nextlineBean.getTarget().getId());
                                mListCommit.add(modifyTravelCommitBean);
                            }
                        }
                    }
                    if (mListCommit.size() > 1) {
                        mFullyGridLayoutManager = new FullyGridLayoutManager(this, 2);
                    } else {
                        mFullyGridLayoutManager = new FullyGridLayoutManager(this, 1);
                    }
                } else if ("0".equals(bean.getSubmitBtn().getBtnType())) {
                    // A single type 0 button is taken from btnsubmit, with denynode as its next id
                    // and the same "同意" relabelling.
                    ModifyTravelCommitBean modifyTravelCommitBean = new ModifyTravelCommitBean();
                    TravelDetailInfoBean.SubmitBtnBean.BtnsubmitBean submitBtnBean = bean.getSubmitBtn().getBtnsubmit();

                    modifyTravelCommitBean.setType(0);
                    modifyTravelCommitBean.setmText(submitBtnBean.getName().equals("流程结束") ? "同意" : submitBtnBean.getName());
                    modifyTravelCommitBean.setmNextId(submitBtnBean.getDenynode());
                    mListCommit.add(modifyTravelCommitBean);

                    if (mListCommit.size() > 1) {
                        mFullyGridLayoutManager = new FullyGridLayoutManager(this, 2);
                    } else {
                        mFullyGridLayoutManager = new FullyGridLayoutManager(this, 1);
                    }
                }
                mRvCommit.setLayoutManager(mFullyGridLayoutManager);
                mAdapterCommit = new ModifyTravelCommitAdapter(this, mListCommit);
                mRvCommit.setAdapter(mAdapterCommit);
                mAdapterCommit.setOnItemClickListener(new ModifyTravelCommitAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(View v, int position, int clickType) {
                        ModifyTravelCommitBean bean = mListCommit.get(position);
                        int type = bean.getType();

                        // 境内
                        if (null != mListSubsidyDatas) {
                            for (int i = 0; i < mListSubsidyDatas.size(); i++) {
                                if (mListSubsidyDatas.get(i).getFldclbutie3().equals("境内")) {
                                    ToastUtil.showToast(getBaseContext(), "请对出行范围为境内的数据进行调整！");
                                    return;
                                }
                            }
                        }

                        // Type 1 asks for date data with commit type 0, type 0 asks with commit
                        // type 2, and type 2 opens the reject screen. The date data returns in
                        // getTravelDate, which continues into judgeCommitState.
                        switch (type) {
                            case 1:
                                mPresenter.getTravelDate(true, mListCommit.get(position).getmNextId(), 0,
                                        mStrTicketNumber, fldGxrList_xm, fldFdjrList_xm, mJsonArray != null ? mJsonArray : "");
                                break;
                            case 2:
                                TravelsRejectActivity.actionStart(TravelConfirmActivity.this, mStrUnid,
                                        mCurrentStatus, mTypeOfMyPending, true);
                                break;
                            case 0:
                                mPresenter.getTravelDate(true, mListCommit.get(position).getmNextId(), 2,
                                        mStrTicketNumber, fldGxrList_xm, fldFdjrList_xm, mJsonArray != null ? mJsonArray : "");
                                break;
                        }
                    }
                });
            } else {
                if (null != mAdapterCommit && mListCommit.size() > 0) {
                    mListCommit.clear();
                    mAdapterCommit.notifyDataSetChanged();
                }
            }


        } catch (Exception ex) {
            ToastUtil.showToast(this, "信息处理错误");
        }
    }

    /**
     * Fills the header and the subsidy section. An amount whose list is null is shown as "0.00".
     * The running totals are seeded only when their field exists; otherwise they keep their
     * earlier values.
     */
    private void initTravelDetailDatas(TravelDetailInfoBean bean) {
        try {
            TravelDetailInfoBean.ExtendsBean extendsBean = bean.getExtendsX();
            // A read-only document hides adding, hides the divider and disables the opinion field.
            if (isCanNotEditAll) {
                mAddPerson.setVisibility(View.GONE);
                mLineBelowRvTravel.setVisibility(View.GONE);
                mApprovalValue.setEnabled(false);
            } else {
                mApprovalValue.setEnabled(true);
            }

            mChargePerson.setText(getSetTextValue(StringUtils.getName(StringUtils.getNameRemove(extendsBean.getFlddingpiaoren().get(0)))));
            mCost.setText(getSetTextValue(extendsBean.getFldchengbenzongxin().get(0)));

            // The approval number is set only when present. Otherwise mStrTicketNumber stays null
            // for the original-data click and the date request.
            if (extendsBean.getFldshenpidanhao() != null && extendsBean.getFldshenpidanhao().size() > 0) {
                mStrTicketNumber = extendsBean.getFldshenpidanhao().get(0);
                mTicketNumber.setText(mStrTicketNumber);
            }
            mBudgeMoney.setText(StringUtils.fmtMicrometer2(extendsBean.getFldyusuanjine().get(0)));

            mTravelReason.setText(extendsBean.getFldchuchaishiyou().get(0));

            if (extendsBean.getFldbumenyusuanyue() != null) {
                mBudgeNumber.setText(StringUtils.fmtMicrometer2(extendsBean.getFldbumenyusuanyue().get(0)));
            } else {
                mBudgeNumber.setText("0.00");
            }

            if (extendsBean.getFldfeiyongheji1() != null) {
                mTvCtripConfirmTotal.setText(StringUtils.fmtMicrometer2(extendsBean.getFldfeiyongheji1().get(0)));
            } else {
                mTvCtripConfirmTotal.setText("0.00");
            }

            if (extendsBean.getFldfeiyongheji2() != null) {
                mTvSubsidyTotal.setText(StringUtils.fmtMicrometer2(extendsBean.getFldfeiyongheji2().get(0)));
                mTvSubsidyTotalMoney = getStringToDoubleResult(extendsBean.getFldfeiyongheji2().get(0));
            } else {
                mTvSubsidyTotal.setText("0.00");
            }

            if (extendsBean.getFldfeiyongheji3() != null) {
                mTvDatasModifyTotal.setText(StringUtils.fmtMicrometer2(extendsBean.getFldfeiyongheji3().get(0)));
            } else {
                mTvDatasModifyTotal.setText("0.00");
            }

            if (extendsBean.getFldbencihejizong() != null) {
                mTvThisTravelTotal.setText(StringUtils.fmtMicrometer2(extendsBean.getFldbencihejizong().get(0)));
                mTvThisTravelTotalmoney = getStringToDoubleResult(extendsBean.getFldbencihejizong().get(0));
            } else {
                mTvThisTravelTotal.setText("0.00");
            }

            TravelDetailInfoBean.ExtendsBean.ClfmxDatabutBean clfmxDatabutBean = extendsBean.getClfmxDatabut();
            if (null != clfmxDatabutBean) {
                mAdapterSubsidy.setCanEdit(isDraft);
                List<TravelDetailInfoBean.ExtendsBean.ClfmxDatabutBean.ItemsBean> mListItems = clfmxDatabutBean.getItems();
                if (null != mListItems && mListItems.size() > 0) {
                    if (!isCanNotEditAll) {
                        mLineBelowRvTravel.setVisibility(View.VISIBLE);
                    }
                    // The server's list replaces the local one, so a reload discards unsaved row
                    // edits. Rows can be edited only when the document is editable and is a draft.
                    mListSubsidyDatas = mListItems;
                    mAdapterSubsidy.setCanEdit(isCanNotEditAll ? false : isDraft);
                    mAdapterSubsidy.setDatas(mListSubsidyDatas);
                }
            }
        } catch (Exception ex) {
            ToastUtil.showToast(this, "信息处理错误");
        }
    }

    /**
     * Removes thousands separators before parsing, so "1,234.50" gives 1234.5. Null or non-numeric
     * text gives 0.0, because the catch also takes NullPointerException.
     */
    private Double getStringToDoubleResult(String s) {
        Double result;
        try {
            result = Double.valueOf(s.replaceAll(",", ""));
        } catch (Exception e) {
            result = 0.00;
        }
        return result;
    }

    /**
     * Shows "请选择" in place of null or empty text.
     */
    private String getSetTextValue(String content) {
        return TextUtils.isEmpty(content) ? "请选择" : content;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking with MobclickAgent. onPageStart here is paired with onPageEnd in onPause
        // under the same page name.
        MobclickAgent.onPageStart("差旅单申请");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("差旅单申请");
        MobclickAgent.onPause(this);
    }

    /**
     * Rebuilds the option button labels and the matching beans, and resets hasReject. 驳回 only sets
     * the flag, because initCommitButton shows it among the commit buttons. The listed labels are
     * dropped, and the rest are kept trimmed in their original order.
     */
    private ArrayList<String> getShowNormalBtn(TravelDetailInfoBean detailInfo) {
        showNormalBtnNames = new ArrayList<>();
        showNormalBtnBeens = new ArrayList<>();
        hasReject = false;
        for (int i = 0; i < detailInfo.getNormalBtn().size(); i++) {
            String name = detailInfo.getNormalBtn().get(i).getLabel();
            name = name.trim();
            if (name.trim().equals("驳回")) {
                hasReject = true;
            } else if (name.equals("转办") || name.equals("沟通") || name.equals("关注") || name.equals("取消关注") ||
                    name.equals("知会撤回") || name.equals("作废") || name.equals("管理员撤转") || name.equals("提醒")) {// 这些按钮不显示
            } else {
                showNormalBtnBeens.add(detailInfo.getNormalBtn().get(i));
                showNormalBtnNames.add(detailInfo.getNormalBtn().get(i).getLabel().trim());
            }
        }
        return showNormalBtnNames;
    }

    /**
     * Filled by getDate and passed to presenter.getTravelDate by the commit buttons. They stay
     * null until a detail has been parsed.
     */
    private String fldFdjrList_xm, fldGxrList_xm;

    /**
     * Joins the holiday and rest-day names from the current-year JSON. Every item is followed by
     * ";", so items A and B give "A;B;". An empty JSON ("" or "{}") lists none and gives "".
     */
    private void getDate(String object) {
        TravelConfirmCurrentYearDataBean travelConfirmCurrentYearDataBean = JSON.parseObject(object, TravelConfirmCurrentYearDataBean.class);
        // A parse that yields null, or one with no items, becomes an empty list, so the loop does
        // not run and both fields end up as "".
        if (travelConfirmCurrentYearDataBean == null || travelConfirmCurrentYearDataBean.getItems() == null) {
            travelConfirmCurrentYearDataBean = new TravelConfirmCurrentYearDataBean();
            travelConfirmCurrentYearDataBean.setItems(new ArrayList<TravelConfirmCurrentYearDataBean.ItemsBean>());
        }

        StringBuilder holidayNames = new StringBuilder();
        StringBuilder restDayNames = new StringBuilder();

        for (int j = 0; j < travelConfirmCurrentYearDataBean.getItems().size(); j++) {
            if (j != travelConfirmCurrentYearDataBean.getItems().size()) {
                holidayNames.append(travelConfirmCurrentYearDataBean.getItems().get(j).getFldFdjrList_xm());
                holidayNames.append(";");
                restDayNames.append(travelConfirmCurrentYearDataBean.getItems().get(j).getFldGxrList_xm());
                restDayNames.append(";");
            } else {
                holidayNames.append(travelConfirmCurrentYearDataBean.getItems().get(j).getFldFdjrList_xm());
                restDayNames.append(travelConfirmCurrentYearDataBean.getItems().get(j).getFldGxrList_xm());
            }
        }

        fldFdjrList_xm = holidayNames.toString();
        fldGxrList_xm = restDayNames.toString();

    }
}
