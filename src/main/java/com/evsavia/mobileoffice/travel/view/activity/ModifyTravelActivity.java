/*
 * Runs the screen where a trip change is edited and sent on. actionStart packs the form id, load
 * mode, detail bean, status and pending flag into the Intent, and getBaseDatas reads them back. In
 * mode 0 the passed bean fills the form at once and the approval fragment is hidden. In modes 1
 * and 2 the presenter is asked for the detail by form id, and setTravelDetailInfoData, when handed
 * it, feeds it to initModifyBaseDatas and setCanModify, which set the state the rest reads: the
 * form id, the traveller lists, isCanEdit and the buttons. initClickListener registers on
 * mAdapterPerson, so initData must have run first.
 */
package com.evsavia.mobileoffice.travel.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.event.TravelMyPendingEvent;
import com.evsavia.mobileoffice.event.TravelsMessageEvent;
import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.travel.adapter.ModifyTravelBottomAdapter;
import com.evsavia.mobileoffice.travel.adapter.ModifyTravelCommitAdapter;
import com.evsavia.mobileoffice.travel.adapter.ModifyTravelPersonListAdapter;
import com.evsavia.mobileoffice.travel.beans.ModifyTravelCommitBean;
import com.evsavia.mobileoffice.travel.beans.ModifyTravelPersonBean;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.travel.beans.TravelPersonBeanEx;
import com.evsavia.mobileoffice.travel.businessapi.ApiTravelReimbursementLoadDatas;
import com.evsavia.mobileoffice.travel.presenter.ModifyTravelPresenter;
import com.evsavia.mobileoffice.travel.view.fragment.ApprovalFragment;
import com.evsavia.mobileoffice.travel.view.iview.IModifyTravelView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.CalendarUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasePhActivity;
import com.evsavia.mobileoffice.widget.FullyGridLayoutManager;
import com.evsavia.mobileoffice.widget.FullyLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * description: 差旅行程变更
 */

public class ModifyTravelActivity extends BasePhActivity implements IModifyTravelView {
    /**
     * Grid of bottom actions; a tapped position indexes into mListBottomDatas, so the adapter must
     * hold that same filtered list.
     */
    private GridView mGridView;

    /**
     * Parallel to mListNameInfo: entry j of each describes the same traveller. Each name is
     * expected to contain a comma, because row matching uses the text before the first comma.
     */
    private List<String> mListName;
    private List<String> mListNameInfo;
    private ModifyTravelPersonListAdapter mAdapterPerson;
    private ModifyTravelBottomAdapter mAdapterBottom;
    private BottomSheetDialog mDialogBottom;
    private RecyclerView mRvTravel;
    private EditText mReason;
    private TextView mNumber;
    /**
     * The same list instance is handed to mAdapterPerson in initData, so changing it and then
     * calling notifyDataSetChanged is how rows refresh.
     */
    private List<ModifyTravelPersonBean> mListPerson;
    private FullyLinearLayoutManager mFullyLinearLayoutManager;
    private TextView mTravelPerson;
    private TextView mTravelPersonName;
    private RecyclerView mRvCommit;
    /**
     * Commit buttons built in initModifyBaseDatas; entries are appended on each pass through the
     * submit section and never cleared here.
     */
    private List<ModifyTravelCommitBean> mListComnit;
    private FullyGridLayoutManager mFullyGridLayoutManager;
    private ModifyTravelCommitAdapter mAdapterCommit;
    //    移动端唯一标识
    private String mStrUnid;
    //    也是移动端唯一ID，表单数据ID
    private String mStrUnidMT = "";
    /**
     * Flow reference key from the submit button, passed to the approver picker on commit.
     */
    private String mUnid;
    private ModifyTravelPresenter mPresenter;
    /**
     * Load mode read from the Intent: 0 uses the passed bean, 1 and 2 fetch the detail; any other
     * value loads nothing.
     */
    private int mType;
    private ApprovalFragment mFragment;
    private TravelDetailInfoBean mTravelBean;
    private View mLineBelowRvTravel;
    /**
     * Last bean given to initModifyBaseDatas; getModityMapDatas and the commit click handler read
     * it later, so they need a load to have happened.
     */
    private TravelDetailInfoBean mModifyTravelBaseBean;
    private List<TravelDetailInfoBean.NormalBtnBean> mListBottomDatas;
    /**
     * Index of the row opened for editing; the request-code-2 result is written back at this
     * index.
     */
    private int mPositionModify;
    /**
     * Defaults to -1 when absent; only the value 1 makes a non-editable back press post
     * TravelMyPendingEvent.
     */
    private int mTypeOfMyPending;
    private String mCurrentStatus;
    // 拟稿单位的ID
    private String mStartDptmtId;
    /**
     * Stays false until initModifyBaseDatas gets past the drafter check, so rows can't be opened
     * for editing before that.
     */
    private boolean isCanEdit;

    /**
     * Keys written here must match those read in getBaseDatas; the bean goes in as a Serializable
     * extra and comes back through getSerializableExtra.
     */
    public static void actionStart(Context mActivity, String strUnid, int mType, TravelDetailInfoBean mTravelBean, String mCurrentStatus, int mTypeOfMyPending) {
        Intent intent = new Intent(mActivity, ModifyTravelActivity.class);
        intent.putExtra("strUnid", strUnid);
        intent.putExtra("mType", mType);
        intent.putExtra("mBeanInfo", mTravelBean);
        intent.putExtra("mCurrentStatus", mCurrentStatus);
        intent.putExtra("mTypeOfMyPending", mTypeOfMyPending);
        mActivity.startActivity(intent);
    }


    @Override
    protected void getBaseDatas() {
        super.getBaseDatas();
        // Missing extras give mType 0 and mTypeOfMyPending -1; the string extras become null.
        final Intent intent = getIntent();
        mStrUnid = intent.getStringExtra("strUnid");
        mType = intent.getIntExtra("mType", 0);
        mCurrentStatus = intent.getStringExtra("mCurrentStatus");
        mTravelBean = (TravelDetailInfoBean) intent.getSerializableExtra("mBeanInfo");
        mTypeOfMyPending = intent.getIntExtra("mTypeOfMyPending", -1);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_modify_travel;
    }

    @Override
    public String getTitleText() {
        return "行程变更";
    }

    @Override
    protected boolean isShowRightTitle() {
        return true;
    }

    @Override
    protected void initViews() {
        mNumber = (TextView) findViewById(R.id.tv_travel_number_value);
        mRvTravel = (RecyclerView) findViewById(R.id.rv_travel_person);
        mReason = (EditText) findViewById(R.id.tv_travel_reason_value);
        mTravelPerson = (TextView) findViewById(R.id.tv_add_travelperson_value);
        mTravelPersonName = (TextView) findViewById(R.id.tv_add_travelperson);
        mLineBelowRvTravel = findViewById(R.id.view_line_below_travelperson);
        mRvCommit = (RecyclerView) findViewById(R.id.rv_commit);
        // The fragment comes from the layout by id; initApprovalFragment hides it and
        // setTravelDetailInfoData shows it again.
        mFragment = (ApprovalFragment) getSupportFragmentManager().findFragmentById(R.id.fl_approval);

        initBottomDialog();
    }

    private void initBottomDialog() {
        mGridView = (GridView) findViewById(R.id.gv_option_button);
        mAdapterBottom = new ModifyTravelBottomAdapter(this);
        mGridView.setAdapter(mAdapterBottom);
    }


    @Override
    protected void initClickListener() {
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Actions are chosen by label text, not position, so the order the server sends
                // doesn't matter; labels other than these three do nothing.
                String mLabel = mListBottomDatas.get(position).getLabel();
                switch (mLabel) {
                    // 知会
                    case "知会":
                        dealInformResult();
                        break;
                    // 暂存
                    case "暂存":
                        dealTemporarySaveResult();
                        break;
                    // 办毕
                    case "办毕":
                        dealFinishResult();
                        break;
                    default:
                        break;
                }
            }
        });

        mTravelPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A traveller can only be added when both lists are non-empty, aren't a single
                // blank entry, and have equal sizes. For example, 3 names with 2 info entries
                // gives the error toast and no new screen.
                if (mListName == null || mListName.size() == 0) {
                    ToastUtil.showToast(ModifyTravelActivity.this, "人员信息错误");
                    return;
                }
                if (1 == mListName.size() && TextUtils.isEmpty(mListName.get(0))) {
                    ToastUtil.showToast(ModifyTravelActivity.this, "人员信息错误");
                    return;
                }
                if (mListNameInfo == null || mListNameInfo.size() == 0) {
                    ToastUtil.showToast(ModifyTravelActivity.this, "人员信息错误");
                    return;
                }
                if (1 == mListNameInfo.size() && TextUtils.isEmpty(mListNameInfo.get(0))) {
                    ToastUtil.showToast(ModifyTravelActivity.this, "人员信息错误");
                    return;
                }
                // 保证数据一致
                if (mListName.size() != mListNameInfo.size()) {
                    ToastUtil.showToast(ModifyTravelActivity.this, "人员信息错误");
                    return;
                }
                // onActivityResult handles request and result code 1 as a new or replaced
                // traveller.
                ModifyTravelPersonActivity.actionStartForResult(ModifyTravelActivity.this, (ArrayList<String>) mListName, (ArrayList<String>) mListNameInfo, 0, 1, null);
            }
        });

        mAdapterPerson.setOnItemClickListener(new ModifyTravelPersonListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int positon, int clickType) {
                // Click types 0 and 1 open the row for editing only when isCanEdit; type 2 deletes
                // it, and any other type is ignored.
                if (clickType == 0 || clickType == 1) {
                    // 编辑或查看，可编辑时进入修改
                    if (isCanEdit) {
                        mPositionModify = positon;
                        ModifyTravelPersonActivity.actionStartForResult(ModifyTravelActivity.this, (ArrayList<String>) mListName, (ArrayList<String>) mListNameInfo, 1, 2, mListPerson.get(positon));
                    }
                } else if (clickType == 2) {
                    // Removing shifts later rows up by one; the divider under the list is hidden
                    // once the last row is gone.
                    mListPerson.remove(positon);
                    if (mListPerson.size() == 0) {
                        mLineBelowRvTravel.setVisibility(View.GONE);
                    }
                    mAdapterPerson.notifyDataSetChanged();
                }
            }
        });
    }


    private void dealFinishResult() {
        // Finishes the form for the current user by form id, with an empty third argument.
        mPresenter.getFinishResult(mUserCode, mStrUnidMT, "");
    }

    // 知会处理方式
    private void dealInformResult() {
        // Opens the person picker titled for notification, scoped to the current form id.
        SelectDepartmentTravelActivity.actionStartForResult(this, "知会人员选择", true, 6, 1, true, mStrUnidMT);
    }

    // 暂存处理方式
    private void dealTemporarySaveResult() {
        // The save map is built from what is on screen now. The usage counter cl034 is sent
        // straight after the request is made, without waiting for the save to succeed.
        mPresenter.getTemporarySaveResult(getModityMapDatas());
//        暂存保存埋点
        ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl034", AppSetting.getInstance().getUserbean().getUsercode(), "0", mStrUnid);
    }


    @Override
    protected void initData() {
        // The list and adapter are created before the presenter and initTypeDatas, because loading
        // appends rows to mListPerson.
        mFullyLinearLayoutManager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mListPerson = new ArrayList<>();
        mRvTravel.setLayoutManager(mFullyLinearLayoutManager);
        mListComnit = new ArrayList<>();
        mAdapterPerson = new ModifyTravelPersonListAdapter(this, mListPerson, 0);
        mRvTravel.setAdapter(mAdapterPerson);
        mPresenter = new ModifyTravelPresenter(this);
        initTypeDatas();
    }

    private void initTypeDatas() {
        switch (mType) {
            // Mode 0 works from the Intent bean with isDetail false, so neither the reason nor the
            // existing rows are filled in.
            case 0: {
                initApprovalFragment();
                initModifyBaseDatas(mTravelBean, false);
                break;
            }
            case 1: {
                // Modes 1 and 2 ask for the detail by the Intent id; the form id is replaced later
                // once the bean is loaded.
                mPresenter.getTravleBgDetailInfo(mStrUnid);
                break;
            }
            case 2: {
                mPresenter.getTravleBgDetailInfo(mStrUnid);
                break;
            }
            default:
                break;
        }
    }

    private void initApprovalFragment() {
        getSupportFragmentManager().beginTransaction().hide(mFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // While editable, leaving needs confirmation; cancel keeps the screen, and this path never
        // posts the pending event.
        if (isCanEdit) {
            CommonDialog.showConfirmDialog(this, "取消",
                    "确定", "是否退出编辑当前差旅单", new CommonDialog.DialogClickListener() {
                        @Override
                        public void setConfirm() {
                            finish();
                        }

                        @Override
                        public void setCancel() {

                        }
                    });
        } else {
            // Only the non-editable path tells the pending list to refresh, passing the status it
            // was opened with.
            if (1 == mTypeOfMyPending) {
                EventBus.getDefault().post(new TravelMyPendingEvent(mCurrentStatus));
            }
            finish();
        }
    }


    @Override
    protected void dealProgressDissResult() {
        super.dealProgressDissResult();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 新增出差人
        if (1 == requestCode &&
                1 == resultCode && null != data) {
            if (mLineBelowRvTravel.getVisibility() != View.VISIBLE) {
                mLineBelowRvTravel.setVisibility(View.VISIBLE);
            }
            Bundle bundle = data.getBundleExtra("data");
            ModifyTravelPersonBean addPerson = (ModifyTravelPersonBean) bundle.getSerializable("personBean");
            boolean isModify = false;
            for (int i = 0; i < mListPerson.size(); i++) {
                if (addPerson.getFldCxrName().equals(mListPerson.get(i).getFldCxrName())) {
                    isModify = true;
                    mListPerson.set(i, addPerson);
                    break;
                }
            }
            if (!isModify) {
                mListPerson.add(addPerson);
            }
            mAdapterPerson.notifyDataSetChanged();
        } else if (2 == requestCode && 2 == resultCode && null != data) {
            Bundle bundle = data.getBundleExtra("data");
            ModifyTravelPersonBean addPerson = (ModifyTravelPersonBean) bundle.getSerializable("personBean");
//            更新当前操作对象
            mListPerson.set(mPositionModify, addPerson);
            mAdapterPerson.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end use the same page name so the visit is paired up.
        MobclickAgent.onPageStart("差旅行程变更界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("差旅行程变更界面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends closeExchageDocument for the current form id without reloading; if no bean was
        // ever loaded, the id is still the empty string.
        openLock(false);
    }


    /**
     * After closeExchageDocument succeeds, a true flag reloads the detail by mStrUnidMT; failures
     * are ignored.
     */
    private void openLock(final boolean isNeedDeal) {
        ApiTravelReimbursementLoadDatas.closeExchageDocument(AppSetting.getInstance().getUserbean().getUsercode(), mStrUnidMT, new ICallBackListener() {
            @Override
            public void onSuccess(Object mCallBackVo) {
                if (isNeedDeal) {
                    mPresenter.getTravleBgDetailInfo(mStrUnidMT);
                }
            }

            @Override
            public void onFaild(int mErrorCode, String mErrorMsg) {

            }
        });
    }


    @Override
    public void showHintMsg(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void loadFail(String msg) {

    }

    @Override
    public void loadSuccess(Object object) {

    }

    @Override
    public void showLoading(String message) {
        showProcess(message, true);
    }

    @Override
    public void dismissLoading() {
        dismissProcess();
    }

    @Override
    public void getModifyTravelBaseResult(TravelDetailInfoBean modifyBaseBean) {
        initModifyBaseDatas(modifyBaseBean, false);
    }

    private void initModifyBaseDatas(TravelDetailInfoBean modifyBaseBean, boolean isDetail) {
        // Everything below runs inside one try block, so a null field or an empty list stops the
        // loading at that point and an error is shown.
        try {
            // Everything below runs inside one try block, so a null field or an empty list stops
            // the loading at that point and an error is shown. Fields set after the failing step keep their
            // earlier values, and no buttons or rows are built past it.
            mModifyTravelBaseBean = modifyBaseBean;
            // Each value is taken from index 0 of its list; an empty list throws and ends the load
            // in the catch below.
            mStartDptmtId = mModifyTravelBaseBean.getExtendsX().getFldNiGaoDW_id().get(0);
            mNumber.setText(mModifyTravelBaseBean.getExtendsX().getFldFwbh().get(0));
            mListName = mModifyTravelBaseBean.getExtendsX().getFldCxrNameList();
            mListNameInfo = modifyBaseBean.getExtendsX().getFldCxrInfoList();
            // From here on, save, finish, notify, commit and closeExchageDocument all use this
            // form id, not the one from the Intent.
            mStrUnidMT = mModifyTravelBaseBean.getExtendsX().getUnid().get(0);
            //提交的id
            mUnid = mModifyTravelBaseBean.getSubmitBtn().getFlowrefkey();
            mListBottomDatas = mModifyTravelBaseBean.getNormalBtn();
            // 发起人本人且当前可编辑时展示暂存按钮
            if ("yes".equals(mModifyTravelBaseBean.getExtendsX().getEditable().get(0))
                    && mModifyTravelBaseBean.getExtendsX().getFldNiGaoRen().get(0).equals(mModifyTravelBaseBean.getExtendsX().getFullName())) {
                isCanEdit = true;
            } else {
                isCanEdit = false;
            }

            // After a removal, i-- re-checks the element that moved into slot i. For example, [转办,
            // 暂存, 办毕] when not editable: index 0 is removed, 暂存 slides to 0 and is removed, and 办毕
            // is kept.
            for (int i = 0; i < mListBottomDatas.size(); i++) {
                String mLabel = mListBottomDatas.get(i).getLabel();
                if (mLabel.equals("转办") || mLabel.equals("关注") ||
                        mLabel.equals("沟通") || mLabel.equals("知会撤回") ||
                        mLabel.equals("作废") ||
                        mLabel.equals("管理员撤转") ||
                        mLabel.equals("提醒")) {
                    mListBottomDatas.remove(i);
                    i--;
                } else {
                    if (!isCanEdit) {
                        if ("暂存".equals(mLabel)) {
                            mListBottomDatas.remove(i);
                            i--;
                        }
                    }
                }
            }
            mAdapterBottom.setGridData(mListBottomDatas);

            if (isDetail) {
                if (!isCanEdit) {
                    // The saved reason is shown only when not editable; an empty reason becomes a
                    // single space.
                    mReason.setText(TextUtils.isEmpty(mModifyTravelBaseBean.getExtendsX().getFldbiangengshiyou().get(0)) ? " " : mModifyTravelBaseBean.getExtendsX().getFldbiangengshiyou().get(0));
                }

                TravelDetailInfoBean.ExtendsBean.ClfmxDataBgBean clfmxData_bg = mModifyTravelBaseBean.getExtendsX().getClfmxData_bg();
                if (clfmxData_bg != null) {
                    List<TravelPersonBeanEx> items = clfmxData_bg.getItems();
                    // Each server item becomes a row appended to mListPerson, with a _dynid_ taken
                    // from the current time.
                    for (int i = 0; i < items.size(); i++) {
                        ModifyTravelPersonBean addPerson = new ModifyTravelPersonBean();
                        TravelPersonBeanEx data = items.get(i);
                        addPerson.set_dynid_(CalendarUtil.formatDateGetNumber(new Date()));

                        // 按逗号前的名称匹配出行人信息
                        String name = data.getFldChuxingren();
                        for (int j = 0; j < mListName.size(); j++) {
                            // Matches on the text before the first comma. For example, an entry
                            // "A,01" gives "A", and the first item name containing "A" takes that
                            // entry's name and info. An entry without a comma makes substring
                            // throw, which lands in the catch.
                            if (name.contains(mListName.get(j).substring(0, mListName.get(j).indexOf(",")))) {
                                addPerson.setFldCxrName(mListName.get(j));
                                addPerson.setFldCxrInfo(mListNameInfo.get(j));
                                break;
                            }
                        }
                        addPerson.setFldchufacity(data.getFldchufacity());
                        addPerson.setFldmudidicity(data.getFldmudidicity());
                        addPerson.setFldChuFaDate(data.getFldChuFaDate());
                        addPerson.setFldDaoDaDate(data.getFldDaoDaDate());
                        mListPerson.add(addPerson);
                    }
                }
            }
            //提交
            if (!"fail".equals(mModifyTravelBaseBean.getSubmitBtn().getType())) {
                if ("1".equals(mModifyTravelBaseBean.getSubmitBtn().getBtnType())) {
                    List<List<TravelDetailInfoBean.SubmitBtnBean.NextlineBean>> nextlines = mModifyTravelBaseBean.getSubmitBtn().getNextline();
                    int mSize = nextlines.size();
                    for (int i = 0; i < mSize; i++) {
                        TravelDetailInfoBean.SubmitBtnBean.NextlineBean mNextlineBean = nextlines.get(i).get(0);
                        if (!"0".equals(nextlines.get(i).get(0).getShowFlag())) {
                            ModifyTravelCommitBean addBean = new ModifyTravelCommitBean();
                            addBean.setType(1);
                            addBean.setmText(mNextlineBean.getTarget().getName());
                            addBean.setmNextId(mNextlineBean.getTarget().getId());
                            mListComnit.add(addBean);
                        }
                    }
                    // For example, three buttons give a two-column grid and one button gives a
                    // single column.
                    if (mListComnit.size() > 1) {
                        mFullyGridLayoutManager = new FullyGridLayoutManager(this, 2);
                    } else {
                        mFullyGridLayoutManager = new FullyGridLayoutManager(this, 1);
                    }
                } else if ("0".equals(mModifyTravelBaseBean.getSubmitBtn().getBtnType())) {
                    mFullyGridLayoutManager = new FullyGridLayoutManager(this, 1);
                    ModifyTravelCommitBean commitBean = new ModifyTravelCommitBean();
                    TravelDetailInfoBean.SubmitBtnBean.BtnsubmitBean mBtnsubmit = mModifyTravelBaseBean.getSubmitBtn().getBtnsubmit();
                    commitBean.setType(0);
                    commitBean.setmText(mBtnsubmit.getName());
                    commitBean.setmNextId(mBtnsubmit.getCurnode());
                    mListComnit.add(commitBean);
                }
                mRvCommit.setLayoutManager(mFullyGridLayoutManager);
                mAdapterCommit = new ModifyTravelCommitAdapter(this, mListComnit);
                mRvCommit.setAdapter(mAdapterCommit);
                mAdapterCommit.setOnItemClickListener(new ModifyTravelCommitAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(View v, int position, int clickType) {
                        // With btnType "0" a click only shows the error toast and never opens the
                        // picker.
                        if ("0".equals(mModifyTravelBaseBean.getSubmitBtn().getBtnType())) {
                            ToastUtil.showToast(ModifyTravelActivity.this, "信息异常");
                        } else {
                            // At least one traveller row is needed. The picker then gets the
                            // tapped button's next id, a fresh save map taken at click time, the
                            // flow key, and the drafting unit id.
                            if (mListPerson == null || mListPerson.size() == 0) {
                                ToastUtil.showToast(ModifyTravelActivity.this, "请添加出行人变更信息");
                                return;
                            }
                            PersonSelectActivity.actionStartForResultCommit(
                                    ModifyTravelActivity.this, 6, mStrUnidMT,
                                    mListComnit.get(position).getmNextId(), 1,
                                    getModityMapDatas(), mUnid,
                                    "", mStartDptmtId, mCurrentStatus, "选择审批人");

                        }
                    }
                });

            }
        } catch (Exception e) {
            // Any failure while loading is reported only by this toast; nothing retries the load.
            ToastUtil.showToast(this, "信息异常");
        }
    }

    @Override
    public void getTemporarySaveReulstSuccess() {
        // Asks the detail screen to refresh before closing this one.
        ToastUtil.showToast(this, "暂存成功");
        EventBus.getDefault().post(new TravelsMessageEvent("", TravelsMessageEvent.TRAVELS_DETAIL_REFRESH));
        finish();
    }

    @Override
    public void getFinishSaveReulstSuccess() {
        ToastUtil.showToast(this, "办毕成功");
        finish();
    }

    @Override
    public void setTravelDetailInfoData(TravelDetailInfoBean travelDetailInfoBean) {
        // Shows the approval fragment if mode 0 or an earlier step hid it.
        if (mFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().show(mFragment).commit();
        }
        // Existing rows get a new _dynid_ before the reload appends the server rows.
        for (int i = 0; i < mListPerson.size(); i++) {
            mListPerson.get(i).set_dynid_(CalendarUtil.formatDateGetNumber(new Date()));
        }
        switch (mType) {
            case 0: {
                break;
            }
            case 1: {
                initModifyBaseDatas(travelDetailInfoBean, true);
                setCanModify(isCanEdit, travelDetailInfoBean);
                break;
            }
            case 2: {
                initModifyBaseDatas(travelDetailInfoBean, true);
                setCanModify(isCanEdit, travelDetailInfoBean);
                break;
            }
            default:
                break;
        }
        // The fragment gets the bean and the form id after modes 1 and 2 have updated it; in mode
        // 0 the id stays as it was.
        mFragment.initOtherInfo(travelDetailInfoBean, mStrUnidMT, 1);
    }

    /**
     * Builds the map used both for the temporary save and for commit. It must run after a bean is
     * loaded, because the last entry reads mModifyTravelBaseBean's first transport value.
     */
    public Map<String, String> getModityMapDatas() {
        Map<String, String> mapSave = new HashMap<>();
        mapSave.put("userCode", mUserCode);
        mapSave.put("strBgUnid", mStrUnidMT);
        Gson gson = new Gson();
        // The rows are serialized to JSON under "items"; the reason is trimmed, and both
        // attachment fields are always empty.
        String items = gson.toJson(mListPerson, new TypeToken<List<TravelDetailInfoBean>>() {
        }.getType());
        mapSave.put("items", items);
        mapSave.put("fldbiangengshiyou", mReason.getText().toString().trim());
        mapSave.put("fuJian", "");
        mapSave.put("fuJianName", "");
        mapSave.put("fldjiaotonggongj", mModifyTravelBaseBean.getExtendsX().getFldJiaoTongList().get(0));
        return mapSave;
    }


    /**
     * When editable, the adapter gets mode 0 only if the cached user's full name equals the bean's
     * full name and the first flownum is "0"; otherwise it gets mode 1.
     */
    public void setCanModify(boolean isCanModify, TravelDetailInfoBean travelDetailInfoBean) {

        if (isCanModify) {
            if (AppSetting.getInstance().getTravleUserCacheData().
                    getFullName().equals(travelDetailInfoBean.getExtendsX().getFullName())
                    && "0".equals(travelDetailInfoBean.getExtendsX().getFlownum().get(0))) {
                mAdapterPerson.setDatas(mListPerson, 0);
            } else {
                mAdapterPerson.setDatas(mListPerson, 1);
            }
        } else {
            // Not editable: the reason is locked, the add-traveller controls are hidden, and rows
            // are shown in mode 1.
            mReason.setEnabled(false);
            mTravelPerson.setVisibility(View.GONE);
            mTravelPersonName.setVisibility(View.GONE);
            mAdapterPerson.setDatas(mListPerson, 1);
        }
    }


    @Subscribe
    public void onEventMainThread(TravelsMessageEvent event) {
        if (event.getEventType() == TravelsMessageEvent.CLOSE_TRAVELS_DETAIL) {
            finish();
        }
    }

}
