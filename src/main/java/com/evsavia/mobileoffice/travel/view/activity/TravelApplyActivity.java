/*
 * Builds and edits a travel-expense application form. In create mode (mType 0) it prefills the
 * charge person and cost center from the cached travel user. In modify mode (mType 1) it fills the
 * form from a draft TravelDetailInfoBean, which is either passed in the intent or fetched by the
 * presenter. Lookup lists for the pickers and the traveller editor arrive through loadSuccess when
 * mIsBase is "1", and pickers, child activities and onActivityResult write selections back into
 * the views and into the traveller and image lists. judgeCommitState gathers the views into
 * mTemporarySaveDatas, then either saves a draft through the presenter or opens
 * PersonSelectActivity to choose approvers; in create mode, a first request with mIsBase "0"
 * obtains the document's strUnid before that. onDestroy always asks the server to close the
 * document by strUnid.
 */
package com.evsavia.mobileoffice.travel.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.evsavia.mobileoffice.travel.adapter.TravelExtraListAdapter;
import com.evsavia.mobileoffice.travel.adapter.TravelPersonListAdapter;
import com.evsavia.mobileoffice.travel.beans.ModifyTravelCommitBean;
import com.evsavia.mobileoffice.travel.beans.PersonCommomInfoBean;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.travel.beans.TravelPersonBean;
import com.evsavia.mobileoffice.travel.beans.TravelPersonBeanEx;
import com.evsavia.mobileoffice.travel.businessapi.ApiTravelReimbursementLoadDatas;
import com.evsavia.mobileoffice.travel.presenter.CreateTravelPresenter;
import com.evsavia.mobileoffice.travel.view.fragment.ApprovalFragment;
import com.evsavia.mobileoffice.travel.view.iview.ICreateTravelView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.BitmapUtils;
import com.evsavia.mobileoffice.util.CalendarUtil;
import com.evsavia.mobileoffice.util.StringUtils;
import com.evsavia.mobileoffice.util.ToastUtil;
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
 * 差旅费申请Activity
 */
public class TravelApplyActivity extends TakePhotoPhActivity implements ICreateTravelView {
    /**
     * Index of the traveller opened in the editor (click type 1). The field is static, so the
     * value is shared by every instance and is kept between them. -1 means no position was
     * recorded, and onActivityResult then skips the replacement.
     */
    private static int mPositionModify = -1;
    /**
     * Same role for the traveller opened through the detail screen (click type 0), whose result
     * arrives with request and result code 5.
     */
    private static int mPositionModifyFromDetail = -1;
    //查看差旅标准
    private TextView mLookStandard;
    //票号
    private TextView mTicketNumber;
    //行程责任人
    private TextView mChargePerson;
    //预算
    private TextView mBudge;
    //成本
    private TextView mCost;
    //联系电话
    private EditText mTelephone;
    //部门预算金额
    private MyMoneyEditText mBudgeMoney;
    //部门预算标题
    private TextView mBudgeName;
    //部门预算余额
    private TextView mBudgeNumber;
    //部门预算余额下线
    private View mBudgeLine;
    //出行范围
    private TextView mTravelScope;
    //出差类型
    private TextView mTravelType;
    //添加出行人
    private TextView mAddPerson;
    //出差事由
    private EditText mTravelReason;
    //备注
    private EditText mRemark;
    //出行人员列表
    private RecyclerView mRvTravel;
    //出行人列表和上下线
    private View mLineBelowRvTravel;
    //附件
    private TextView mExtraNumner;
    /**
     * Grid of attachments backed by mListImage through mAdapterExtra. A click the adapter reports
     * as isLast opens the gallery; a click on any other cell removes that image.
     */
    private RecyclerView mExtraList;
    //审批状态区域
    private ApprovalFragment mFragment;
    //提交状态列表
    private RecyclerView mRvCommit;
    //预算出处列表
    private List<PersonCommomInfoBean.YsccBean> mListBudget;
    //预算出处ID
    private String mBudgeId = "";
    //预算部门列表
    private List<PersonCommomInfoBean.DepyslistBean> mListBudgetDptmt;
    //证件类型列表
    private List<PersonCommomInfoBean.ZjlxBean> mListCardType;
    //出差类型列表
    private List<PersonCommomInfoBean.CclxBean> mListTravelType;
    /**
     * Travel-scope choices. They are rebuilt locally with two fixed entries each time the scope
     * field is tapped, instead of coming from the base data.
     */
    private List<PersonCommomInfoBean.CxfwBean> mListTravelScope;
    //交通工具列表
    private List<PersonCommomInfoBean.JtgjBean> mListTools;
    /**
     * Last base-data response. In create mode its getUnid() is passed to PersonSelectActivity as
     * the flow key, and its getStrUnid() becomes mStrUnid.
     */
    private PersonCommomInfoBean mPersonCommonBean;
    /**
     * Set from the draft detail, or from base data only while it is still empty, so a draft's
     * value is not overwritten.
     */
    private String mTravelpath;
    /**
     * Flow reference key of the draft's submit button; in modify mode it is passed to
     * PersonSelectActivity on submit.
     */
    private String mUnid;
    /**
     * Numeric scope code derived in judgeCommitState: "3" for "境内-系统内" and "2" for "境内-系统外". It is
     * forwarded to PersonSelectActivity in create mode.
     */
    private String fldchuxingfanweizong;
    //提交时选择审批人的请求码
    private int mRequestCode = 1;
    //选择行程责任人的请求码
    private int mRequestCodePerson = 2;
    //选择成本中心的请求码
    private int mRequestCodeCost = 3;
    //添加出行人的请求码
    private int mRequestCodeAddPerson = 4;
    //出行人详情的请求码
    private int mRequestCodePersonDetail = 5;
    //出行人详情修改的请求码
    private int mRequestCodePersonModify = 6;
    //成本中心ID
    private String mCostId = "";
    //查看类型 0——新建差旅费申请单  1——修改差旅费申请单
    private int mType;
    /**
     * Server id of the document. For a new form it stays empty until the mIsBase "0" request
     * returns one. judgeCommitState uses its emptiness to tell the first save from later ones, and
     * openLock closes the document by this id.
     */
    private String mStrUnid = "";
    //判断是查询基础信息还是提交数据
    private String mIsBase = "1";
    /**
     * Created in initData before initTypeDatas, which sends the first request through it; results
     * come back through the ICreateTravelView callbacks below.
     */
    private CreateTravelPresenter mPresenter;
    //出行人信息列表
    private List<TravelPersonBean> mListPerson;
    /**
     * The adapter wraps mListPerson itself. The list is changed in place and the adapter notified,
     * so the adapter and the "items" JSON use the same list object.
     */
    private TravelPersonListAdapter mAdapterPerson;
    //附件列表
    private TravelExtraListAdapter mAdapterExtra;
    /**
     * Holds new gallery picks (deletable, with a local File) and, in modify mode, existing server
     * images (not deletable, with a URL). Both add paths refuse when nine or more images are
     * already present.
     */
    private List<UpLoadImageBean> mListImage;
    //提交状态列表
    private List<ModifyTravelCommitBean> mListCommit;
    /**
     * Adapter for the submit buttons; a click calls judgeCommitState(true, nextId) with that
     * button's next-node id.
     */
    private ModifyTravelCommitAdapter mAdapterCommit;
    //布局管理器
    private FullyGridLayoutManager mFullyGridLayoutManager;
    /**
     * Vertical linear manager for the traveller list.
     */
    private FullyLinearLayoutManager mFullyLinearLayoutManager;
    //暂存数据列表
    private Map<String, String> mTemporarySaveDatas;
    /**
     * Draft passed through the second actionStart. When it is null in modify mode, the detail is
     * fetched by mStrUnid instead.
     */
    private TravelDetailInfoBean mDraftBeanInfo;
    //草稿详情中获取到的该出行单据所在的部门ID
    private String mStartDptmtId;
    //草稿详情中获取到的出差类型
    private String mIsTravelType;
    //当前流程状态
    private String mCurrentStatus;
    /**
     * Chooses which list to refresh after a draft save: 1 posts TravelMyPendingEvent, 0 posts
     * TravelsMessageEvent, and the default -1 posts nothing.
     */
    private int mTypeOfMyPending = -1;

    //是否点击了提交按钮
    private boolean isCommit;

    /**
     * 启动页面
     *
     * @param ac
     * @param mType
     */
    public static void actionStart(Context ac, String mStrUnid, int mType,
                                   String mCurrentStatus) {
        // Used when only the document id is known. Without a "mDraftBean" extra, a modify-mode
        // start fetches the detail from the server, and mTypeOfMyPending stays at its default of
        // -1.
        Intent intent = new Intent(ac, TravelApplyActivity.class);
        intent.putExtra("mStrUnid", mStrUnid);
        intent.putExtra("mType", mType);
        intent.putExtra("mCurrentStatus", mCurrentStatus);
        ac.startActivity(intent);
    }

    /**
     * 携带草稿详情启动页面
     *
     * @param ac
     * @param detailInfo
     * @param mType
     */
    public static void actionStart(Context ac, TravelDetailInfoBean detailInfo, int mType,
                                   String mCurrentStatus, int mTypeOfMyPending) {
        // The draft is read back with getSerializableExtra in getBaseDatas; mStrUnid is not passed
        // here and is taken from the draft instead.
        Intent intent = new Intent(ac, TravelApplyActivity.class);
        intent.putExtra("mDraftBean", detailInfo);
        intent.putExtra("mType", mType);
        intent.putExtra("mTypeOfMyPending", mTypeOfMyPending);
        intent.putExtra("mCurrentStatus", mCurrentStatus);
        ac.startActivity(intent);
    }

    /**
     * Reads the launch extras. mType defaults to 0 (create) and mTypeOfMyPending to -1; mStrUnid
     * or mDraftBeanInfo stays null, depending on which actionStart was used.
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

    /**
     * Enables the title's right-hand button, which initData labels as the draft-save action
     * ("暂存").
     */
    @Override
    protected boolean isShowRightTitle() {
        return true;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_travel_apply;
    }

    /**
     * The caption depends on mType alone: 0 gives the new-form title, any other value the detail
     * title.
     */
    @Override
    public String getTitleText() {
        return mType == 0 ? "新建" : "详情";
    }

    /**
     * Binds all views. mFragment is the ApprovalFragment declared in the layout at fl_approval;
     * the code later hides or shows it through fragment transactions.
     */
    @Override
    protected void initViews() {
        mLookStandard = (TextView) findViewById(R.id.tv_look_travel_standard);
        mTicketNumber = (TextView) findViewById(R.id.tv_number_value);
        mChargePerson = (TextView) findViewById(R.id.tv_charge_person_value);
        mBudge = (TextView) findViewById(R.id.tv_budget_value);
        mCost = (TextView) findViewById(R.id.tv_cost_value);
        mTelephone = (EditText) findViewById(R.id.et_travel_telephone);
        mBudgeMoney = (MyMoneyEditText) findViewById(R.id.et_budgetmoney_value);
        mBudgeName = (TextView) findViewById(R.id.tv_budget_number);
        mBudgeNumber = (TextView) findViewById(R.id.tv_budget_number_value);
        mBudgeLine = findViewById(R.id.view_line_below_budget_number);
        mTravelScope = (TextView) findViewById(R.id.tv_travel_scope_value);
        mTravelType = (TextView) findViewById(R.id.tv_travel_type_value);
        mAddPerson = (TextView) findViewById(R.id.tv_add_travelperson_value);
        mTravelReason = (EditText) findViewById(R.id.et_travel_reason);
        mRemark = (EditText) findViewById(R.id.et_remark);
        mExtraNumner = (TextView) findViewById(R.id.tv_extra_number);
        mRvTravel = (RecyclerView) findViewById(R.id.rv_travel_person);
        mLineBelowRvTravel = findViewById(R.id.view_line_below_travelperson);
        mExtraList = (RecyclerView) findViewById(R.id.rv_extra);
        mRvCommit = (RecyclerView) findViewById(R.id.rv_commit);
        mFragment = (ApprovalFragment) getSupportFragmentManager().findFragmentById(R.id.fl_approval);
    }

    /**
     * Wires every interactive view. mAdapterPerson and mAdapterExtra are dereferenced here, so
     * this must run after initData has created them.
     */
    @Override
    protected void initClickListener() {
        // Header save takes the same validation path as a submit but with isCommit false. Missing
        // selections then become empty strings instead of blocking.
        mTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                judgeCommitState(false, "");
            }
        });
        mLookStandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the travel-standard screen with the fixed argument "1".
                TravelStandardActivity.actionStart(TravelApplyActivity.this, "1");
            }
        });
        mChargePerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 2; onActivityResult accepts only result code 2 with data and copies
                // "personName" into the field.
                SelectDepartmentTravelActivity.actionStartForResult(TravelApplyActivity.this, "选择行程责任人", true, mRequestCodePerson, 0, false, "");
            }
        });
        mBudge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Budget sources come from base data. Until loadSuccess has run the list is null,
                // and tapping only shows a toast.
                if (mListBudget != null && mListBudget.size() > 0) {
                    DateTimePickerDialog.showSelect(TravelApplyActivity.this, "", mListBudget, null, null, new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(String selectText, int onePosition, int twoPosition, int threePosition) {
                            // The picker reports the index of the chosen entry, which indexes
                            // mListBudget directly.
                            setMyBudgetDatas(onePosition);
                        }
                    });
                } else {
                    ToastUtil.showToast(TravelApplyActivity.this, "暂无预算出处");
                }
            }
        });
        mCost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 3. The result brings the cost-center name and code and may refresh
                // the department balance.
                SelectDepartmentTravelActivity.actionStartForResult(TravelApplyActivity.this, "选择成本中心", false, mRequestCodeCost, 0, false, "");
            }
        });
        mTravelScope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is rebuilt on every tap, so the picker always offers exactly these two
                // entries. Text and value are identical, and judgeCommitState maps the text to a
                // numeric scope code.
                mListTravelScope = new ArrayList<>();
                PersonCommomInfoBean.CxfwBean scopeInside = new PersonCommomInfoBean.CxfwBean();
                scopeInside.setText("境内-系统内");
                scopeInside.setValue("境内-系统内");
                mListTravelScope.add(scopeInside);
                PersonCommomInfoBean.CxfwBean scopeOutside = new PersonCommomInfoBean.CxfwBean();
                scopeOutside.setText("境内-系统外");
                scopeOutside.setValue("境内-系统外");
                mListTravelScope.add(scopeOutside);
                DateTimePickerDialog.showSelect(TravelApplyActivity.this, "", mListTravelScope, null, null, new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(String selectText, int onePosition, int twoPosition, int threePosition) {
                        // Only the text is shown; the scope code is derived later from this text
                        // in judgeCommitState.
                        mTravelScope.setText(mListTravelScope.get(onePosition).getText());
                    }
                });
            }
        });
        mTravelType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing, without a message, until base data has supplied the travel types.
                if (mListTravelType != null) {
                    DateTimePickerDialog.showSelect(TravelApplyActivity.this, "", mListTravelType, null, null, new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(String selectText, int onePosition, int twoPosition, int threePosition) {
                            mTravelType.setText(mListTravelType.get(onePosition).getText());
                        }
                    });
                }
            }
        });
        mAddPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The person editor needs card types and transport tools, so adding is refused
                // with a toast until base data has arrived.
                if (mListCardType != null && mListTools != null) {
                    // When travellers exist, the most recent one is also passed to the editor.
                    if (mListPerson.size() > 0) {
                        AddTravelPersonActivity.actionStartForResult(TravelApplyActivity.this, mRequestCodeAddPerson, mListCardType, mListTools, mListPerson.get(mListPerson.size() - 1));
                    } else {
                        AddTravelPersonActivity.actionStartForResult(TravelApplyActivity.this, mRequestCodeAddPerson, mListCardType, mListTools);
                    }
                } else {
                    ToastUtil.showToast(TravelApplyActivity.this, "数据获取错误");
                }
            }
        });
        mAdapterPerson.setOnItemClickListener(new TravelPersonListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position, int clickType) {
                // clickType 0 opens the detail screen, 1 opens the editor, and 2 deletes. The
                // position is remembered in the static fields so onActivityResult knows which
                // entry to replace.
                switch (clickType) {
                    case 0:
                        mPositionModifyFromDetail = position;
                        TPDetailActivity.actionStartForResult(TravelApplyActivity.this, mRequestCodePersonDetail, mListCardType, mListTools, mListPerson.get(position));
                        break;
                    case 1:
                        mPositionModify = position;
                        AddTravelPersonActivity.actionStartForResultModify(TravelApplyActivity.this, mRequestCodePersonModify, mListCardType, mListTools, mListPerson.get(position));
                        break;
                    case 2:
                        // Deleting the last traveller hides the divider; the add result shows it
                        // again.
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
                // The trailing cell adds from the gallery and is refused once nine images are
                // present.
                if (isLast) {
                    if (mListImage.size() >= 9) {
                        ToastUtil.showToast(TravelApplyActivity.this, "最多选择九张图片");
                        return;
                    }
                    getTakePhoto().onPickFromGallery();
                } else {
                    // Ignores positions past the end of the image list.
                    if (position >= mListImage.size()) {
                        return;
                    }
                    mListImage.remove(position);
                    // The counter shows the size in parentheses, e.g. "(3)" after one of four
                    // images is removed.
                    mExtraNumner.setText("(" + mListImage.size() + ")");
                    mAdapterExtra.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 设置选中的预算出处
     *
     * @param onePosition
     */
    private void setMyBudgetDatas(int onePosition) {
        // Stores both the display text and the id. judgeCommitState sends the id as
        // fldyusuanchuchu and the text as strYscc_xm.
        mBudge.setText(mListBudget.get(onePosition).getText());
        mBudgeId = mListBudget.get(onePosition).getValue();
        // Only the budget ids "1" and "19190020" show the department-balance row, and isReset true
        // also recomputes the balance from the current cost center. Example: choosing id "5" hides
        // the row and resets the balance text to "0".
        setBudgetCenterShowState("1".equals(mBudgeId) || "19190020".equals(mBudgeId), true);
    }

    /**
     * 判断提交数据的状态
     *
     * @param isCommit
     */
    private void judgeCommitState(boolean isCommit, String nextId) {
        // Kept in a field because loadSuccess, which runs later for a first submit in create mode,
        // reads it to decide whether to open approver selection.
        this.isCommit = isCommit;
        String strChargePerson = mChargePerson.getText().toString().trim();

        // The placeholder "请选择" means nothing was chosen. A submit stops with a toast, while a
        // draft save sends an empty string instead. The same pattern repeats for budget, cost,
        // scope and type.
        if ("请选择".equals(strChargePerson)) {
            if (isCommit) {
                ToastUtil.showToast(this, "请选择行程责任人");
                return;
            }
            strChargePerson = "";
        }
        String strBudget = mBudge.getText().toString().trim();
        if ("请选择".equals(strBudget)) {
            if (isCommit) {
                ToastUtil.showToast(this, "请选择预算出处");
                return;
            }
            strBudget = "";
        }
        String strCost = mCost.getText().toString().trim();
        if ("请选择".equals(strCost)) {
            if (isCommit) {
                ToastUtil.showToast(this, "请选择成本中心");
                return;
            }
            strCost = "";
        }
        //校验部门预算金额
        String strBudgetMoney = mBudgeMoney.getText().toString().trim();
        // An empty amount is sent as "0". For the two balance-tracked budget ids, an amount above
        // the shown balance blocks both submit and draft save; e.g. 1200 against a balance of 1000
        // stops here. A parse failure only shows a toast, and processing continues.
        if (TextUtils.isEmpty(strBudgetMoney)) {
            strBudgetMoney = "0";
        } else {
            if ("1".equals(mBudgeId) || "19190020".equals(mBudgeId)) {
                try {
                    Double budgetMoney = Double.valueOf(strBudgetMoney);
                    // mBudgeNumber holds the balance set by setBudgetCenterValue or by the draft;
                    // it shows "0" when no department matched.
                    Double allMoney = Double.valueOf(mBudgeNumber.getText().toString().trim());
                    if (budgetMoney > allMoney) {
                        ToastUtil.showLongToast(this, "本次预算金额不能大于部门预算金额");
                        return;
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(this, "金额校验异常");
                }
            }
        }

        // Sent as fldbumenyusuanyue; it is "0" whenever the balance row is hidden, because hiding
        // writes "0".
        String strBudgetNumber = mBudgeNumber.getText().toString().trim();

        String strTravelScope = mTravelScope.getText().toString().trim();
        String strTravelType = mTravelType.getText().toString().trim();
        if ("请选择".equals(strTravelScope)) {
            if (isCommit) {
                ToastUtil.showToast(this, "请选择出行范围");
                return;
            }
            strTravelScope = "";
        } else {
            // A bare "境内" scope, which the two picker entries never produce, must be changed
            // before a submit; for a draft save it is blanked here.
            if ("境内".equals(strTravelScope)) {
                if (isCommit) {
                    ToastUtil.showToast(this, "请对出行范围为境内的数据进行调整！");
                    return;
                }
                strTravelScope = "";
            }
        }

        if ("请选择".equals(strTravelType)) {
            if (isCommit) {
                ToastUtil.showToast(this, "请选择出差类型");
                return;
            }
            strTravelType = "";
        }

        String strTravelReason = mTravelReason.getText().toString().trim();
        if (TextUtils.isEmpty(strTravelReason)) {
            if (isCommit) {
                ToastUtil.showToast(this, "请填写出差事由");
                return;
            }
            strTravelReason = "";
        }

        // Travellers are required only for a submit; a draft may be saved with none.
        if (mListPerson.size() == 0&&isCommit) {
            ToastUtil.showToast(this, "请添加出行人");
            return;
        }
        String strTravelRemark = mRemark.getText().toString().trim();
        // Keys are the server's field names. The same map is passed to PersonSelectActivity on
        // submit or to the presenter on draft save.
        mTemporarySaveDatas.put("fldBz", strTravelRemark);
        mTemporarySaveDatas.put("fldbumenyusuanyue", strBudgetNumber);
        mTemporarySaveDatas.put("fldchengbenzongxin", strCost);
        mTemporarySaveDatas.put("fldchengbenzongxinid", mCostId);
        mTemporarySaveDatas.put("fldchuchaishiyou", strTravelReason);
        mTemporarySaveDatas.put("fldclleixing", strTravelType);
        // getNameAdd is applied on save, while loading a draft applies getNameRemove to the same
        // field.
        mTemporarySaveDatas.put("flddingpiaoren", StringUtils.getNameAdd(strChargePerson));
        mTemporarySaveDatas.put("fldyusuanchuchu", mBudgeId);
        mTemporarySaveDatas.put("fldyusuanjine", strBudgetMoney);
        mTemporarySaveDatas.put("strYscc_xm", strBudget);
        mTemporarySaveDatas.put("highestRankZhiCheng", "");
        // Only the two picker texts set the code. For an empty scope, neither the map entry nor
        // the field changes, so a value from an earlier call remains.
        if (strTravelScope.equals("境内-系统内")) {
            mTemporarySaveDatas.put("fldchuxingfanweizong", "3");
            fldchuxingfanweizong = "3";
        } else if (strTravelScope.equals("境内-系统外")) {
            mTemporarySaveDatas.put("fldchuxingfanweizong", "2");
            fldchuxingfanweizong = "2";
        }

        if (strTravelScope.equals("境内")) {
            ToastUtil.showToast(this, "请选择出行范围");
            return;
        }
        // Unlike the other fields, the phone number is required for both submit and draft save.
        if (TextUtils.isEmpty(mTelephone.getText().toString())) {
            ToastUtil.showToast(this, "请输入联系电话");
            return;
        }
        mTemporarySaveDatas.put("strlxdh_xm", mTelephone.getText().toString());
        //附件信息
        mTemporarySaveDatas.put("fuJian", "");
        mTemporarySaveDatas.put("fuJianName", "");
        mTemporarySaveDatas.put("userCode", AppSetting.getInstance().getUserbean().getUsercode());
        // Travellers are serialized with Gson into a JSON array string under "items".
        Gson gson = new Gson();
        mTemporarySaveDatas.put("items", gson.toJson(mListPerson, new TypeToken<List<TravelPersonBean>>() {
        }.getType()));
        switch (mType) {
            case 0:
                // Switching mIsBase to "0" makes the next loadSuccess treat its response as the
                // new document id instead of lookup lists.
                mIsBase = "0";
                // An empty mStrUnid means the document has not been created on the server yet.
                if (TextUtils.isEmpty(mStrUnid)) {
                    //第一次进来 先判断是否是提交状态
                    if (isCommit) {
                        // On a new form, a submit first asks for confirmation and then requests a
                        // document id; loadSuccess continues to approver selection because
                        // isCommit is still true.
                        CommonDialog.showConfirmDialog(TravelApplyActivity.this, "取消", "确定", "是否确定创建申请单", new CommonDialog.DialogClickListener() {
                            @Override
                            public void setCancel() {

                            }

                            @Override
                            public void setConfirm() {
                                // 第一步:发起流程申请  获取信息
                                mPresenter.getPersonBaseDatas(mUserCode, mIsBase);
                                // Records the user operation under its action code, with an empty
                                // document id because none exists yet.
                                ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl011", mUserCode, "0", "");
                            }
                        });
                    } else {
                        // The four-argument getPersonBaseDatas carries the processed image and
                        // field data along with mIsBase "0".
                        ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl022", mUserCode, "0", "");
                        //表头点击的是新建状态的暂存
                        mPresenter.getPersonBaseDatas(mUserCode, mIsBase, dealCommitImgDatas(mListImage), dealCommitMapDatas(mTemporarySaveDatas));
                    }
                } else {
                    //第二次进来的时候 右上角点击暂存数据 或者底部点击提交按钮
                    if (isCommit) {
                        // The document already exists, so a submit goes straight to approver
                        // selection with next id "1". mPersonCommonBean must already have been set
                        // by loadSuccess at this point.
                        PersonSelectActivity.actionStartForResultCommit(TravelApplyActivity.this, mRequestCode, mStrUnid, "1", 7, mTemporarySaveDatas, mPersonCommonBean.getUnid(), "", mListImage, mStartDptmtId, "选择审批人", mCurrentStatus, fldchuxingfanweizong);
                    } else {
                        // Later draft saves in create mode go through getTemporarySaveResult,
                        // whose success callback closes the form.
                        ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl023", mUserCode, "0", mPersonCommonBean.getUnid());
                        //表头暂存
                        mPresenter.getTemporarySaveResult(dealCommitImgDatas(mListImage), dealCommitMapDatas(mTemporarySaveDatas));
                    }
                }
                break;
            case 1:
                // Modify mode sends the existing document id with the fields on every path.
                mTemporarySaveDatas.put("strUnid", mStrUnid);
                if (isCommit) {
                    // Here the chosen button's nextId is passed, and mUnid (the draft's flow key)
                    // takes the place of the base-data unid. This overload receives no image list.
                    PersonSelectActivity.actionStartForResultCommit(TravelApplyActivity.this, 1, mStrUnid, nextId, 7, mTemporarySaveDatas, mUnid, "", mStartDptmtId, mCurrentStatus, "选择审批人");
                    ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl015", mUserCode, "0", mStrUnid);
                } else {
                    //底部按钮暂存数据
                    ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl022", mUserCode, "0", mStrUnid);
                    // Draft save in modify mode; on success getTemporarySaveResultSuccess closes
                    // the document and the form.
                    mPresenter.getTemporarySaveResult(dealCommitImgDatas(mListImage), dealCommitMapDatas(mTemporarySaveDatas));

                }
                break;
        }
    }

    /**
     * 设置部门预算余额区域的显示状态
     */
    private void setBudgetCenterShowState(boolean isShow, boolean isReset) {
        // Hiding also writes "0" into the balance, so a hidden row sends "0" to the server.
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

    private void resetBudgernumber(boolean isReset) {
        // Recomputes only on request and only when a cost center is chosen. Draft loading passes
        // false to keep the balance provided by the server.
        if (isReset && !"请选择".equals(mCost.getText().toString())) {
            setBudgetCenterValue();
        }
    }


    @Override
    protected void initData() {
        // Four-column grid for the image thumbnails.
        mFullyGridLayoutManager = new FullyGridLayoutManager(this, 4);
        mFullyLinearLayoutManager = new FullyLinearLayoutManager(this, FullyLinearLayoutManager.VERTICAL, false);
        mListImage = new ArrayList<>();
        mListPerson = new ArrayList<>();
        mTemporarySaveDatas = new HashMap<>();
        mListCommit = new ArrayList<>();

        mRvTravel.setLayoutManager(mFullyLinearLayoutManager);
        mExtraList.setLayoutManager(mFullyGridLayoutManager);
        mAdapterPerson = new TravelPersonListAdapter(this, mListPerson);
        mAdapterExtra = new TravelExtraListAdapter(this, mListImage);
        mRvTravel.setAdapter(mAdapterPerson);
        mExtraList.setAdapter(mAdapterExtra);
        // The right title button becomes the draft-save action, handled in initClickListener.
        mTitleRight.setText("暂存");
        mTitleRight.setTextSize(16);
        // The presenter must exist before initTypeDatas, which sends the first request.
        mPresenter = new CreateTravelPresenter(TravelApplyActivity.this);
        initTypeDatas();
    }

    @Override
    public void onBackPressed() {
        // Back always asks for confirmation; only confirming finishes, and finishing triggers
        // closeDocument in onDestroy.
        CommonDialog.showConfirmDialog(this, "取消", "确定", "是否退出编辑当前差旅单", new CommonDialog.DialogClickListener() {
            @Override
            public void setCancel() {
            }

            @Override
            public void setConfirm() {
                finish();
            }
        });
    }

    /**
     * 根据类型来初始化不同的布局类型
     */
    private void initTypeDatas() {
        switch (mType) {
            case 0:
                // Prefills the charge person and cost center from the cached travel user. mCostId
                // is set alongside the name so that the balance lookup can match it.
                mChargePerson.setText(StringUtils.getNameRemove(AppSetting.getInstance().getTravleUserCacheData().getFullName()));
                mCost.setText(AppSetting.getInstance().getTravleUserCacheData().getCbzx());
                mCostId = AppSetting.getInstance().getTravleUserCacheData().getCbzxid();
                //第一步:发起流程申请  获取信息
                mPresenter.getPersonBaseDatas(mUserCode, mIsBase);
                // A new form has no approval history, so the approval area is hidden;
                // initDraftDetailDatas shows it again for drafts.
                initApprovalFragment();
                // Reassigns the field to a one-column manager for the submit list. The image
                // RecyclerView keeps the four-column instance it was already given in initData.
                mFullyGridLayoutManager = new FullyGridLayoutManager(this, 1);
                //预算专管员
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
                        // Validates and submits with the tapped button's next id.
                        judgeCommitState(true, mListCommit.get(position).getmNextId());
                    }
                });
                break;
            case 1:
                // Modify mode shows the document-number row and its divider.
                findViewById(R.id.tv_number).setVisibility(View.VISIBLE);
                findViewById(R.id.view_line_below_number).setVisibility(View.VISIBLE);
                mTicketNumber.setVisibility(View.VISIBLE);
                // Without a passed draft, the detail is fetched; setTravelDetailInfoData then
                // fills the form and requests base data, in the same order as the else branch.
                if (mDraftBeanInfo == null) {
                    mPresenter.getTravleDetailInfo(mStrUnid);
                } else {
                    initDraftDetailDatas(mDraftBeanInfo);
                    //第一步:发起流程申请  获取信息
                    mPresenter.getPersonBaseDatas(mUserCode, mIsBase);
                }
                break;
        }
    }

    /**
     * 初始化审批状态区域
     */
    private void initApprovalFragment() {
        // Hides the approval fragment through a fragment transaction.
        getSupportFragmentManager().beginTransaction().hide(mFragment).commit();
    }

    @Override
    public void onDestroy() {
        // Cached photos are cleared only if images exist; openLock then closes the server document
        // by mStrUnid, whatever way the activity ends.
        if (mListImage != null && mListImage.size() > 0) {
            clearCachePhoto();
        }
        super.onDestroy();
        openLock(false);
    }

    /**
     * 打开流程锁
     */
    private void openLock(boolean isNeedDeal) {
        // Sends closeDocument for mUserCode and mStrUnid, with empty success and failure
        // callbacks, so the result of closing has no effect here.
        ApiTravelReimbursementLoadDatas.closeDocument(mUserCode, mStrUnid, new ICallBackListener() {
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
        // Each branch requires the matching request code, a result code equal to it, and non-null
        // data. Anything else, such as a cancelled child returning RESULT_CANCELED, is ignored.
        if (requestCode == mRequestCodePerson && 2 == resultCode && data != null) {
            mChargePerson.setText(data.getStringExtra("personName"));
            return;
        }

        if (requestCode == mRequestCodeCost && 3 == resultCode && data != null) {
            mCost.setText(data.getStringExtra("mCostCenterName"));
            mCostId = data.getStringExtra("mCostCode");
            // A new cost center changes which department balance applies, but the balance is
            // recomputed only while its row is shown.
            if (mBudgeNumber.getVisibility() == View.VISIBLE) {
                setBudgetCenterValue();
            }
            return;
        }

        if (requestCode == mRequestCodeAddPerson && 4 == resultCode && data != null) {
            // The divider is shown on the first add and hidden when the last traveller is deleted.
            if (mLineBelowRvTravel.getVisibility() != View.VISIBLE) {
                mLineBelowRvTravel.setVisibility(View.VISIBLE);
            }
            Bundle bundle = data.getBundleExtra("travelPerson");
            // The child returns the traveller as a Parcelable inside a "travelPerson" bundle.
            TravelPersonBean travelPersonBean = bundle.getParcelable("travelPersonBean");
            mListPerson.add(travelPersonBean);
            mAdapterPerson.notifyDataSetChanged();
            return;
        }

        if (requestCode == mRequestCodePersonDetail && 5 == resultCode && data != null) {
            Bundle bundle = data.getBundleExtra("travelPerson");
            TravelPersonBean travelPersonBean = bundle.getParcelable("travelPersonBean");
            // -1 means no position was recorded; otherwise the edited traveller replaces the one
            // at that index.
            if (-1 != mPositionModifyFromDetail) {
                mListPerson.set(mPositionModifyFromDetail, travelPersonBean);
            }
            mAdapterPerson.notifyDataSetChanged();
            return;
        }

        if (requestCode == mRequestCodePersonModify && 6 == resultCode && data != null) {
            Bundle bundle = data.getBundleExtra("travelPerson");
            TravelPersonBean travelPersonBean = bundle.getParcelable("travelPersonBean");
            if (-1 != mPositionModify) {
                mListPerson.set(mPositionModify, travelPersonBean);
            }
            mAdapterPerson.notifyDataSetChanged();
            return;
        }
    }

    /**
     * 根据当前成本中心从预算部门列表中获取部门预算余额
     */
    private void setBudgetCenterValue() {
        // Searches the department budget list for the first entry whose depid equals mCostId. For
        // example, with mCostId "A01" and entries A00 and A01, the balance of A01 is shown; with
        // no match the text stays "0". The list comes from base data, so loadSuccess must have run
        // first.
        String budgerNumber = "0";
        for (int i = 0; i < mListBudgetDptmt.size(); i++) {
            PersonCommomInfoBean.DepyslistBean bean = mListBudgetDptmt.get(i);
            if (mCostId.equals(bean.getDepid())) {
                budgerNumber = bean.getYsje();
                break;
            }
        }
        mBudgeNumber.setText(budgerNumber);
    }

    @Override
    protected void dealProgressDissResult() {
        // Dismissing the progress dialog also disposes of the presenter's pending request.
        super.dealProgressDissResult();
        mPresenter.disposeRequest();
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this, msg);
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
    public void loadFail(String errmsg) {
        ToastUtil.showToast(this, errmsg);
    }

    @Override
    public void loadSuccess(Object data) {
        // Handles both base-data responses, told apart by mIsBase. "0" means the create response
        // carrying the new document id; any other value delivers the lookup lists.
        try {
            mPersonCommonBean = (PersonCommomInfoBean) data;
            if ("0".equals(mIsBase)) {
                // From here on, judgeCommitState sees a non-empty mStrUnid and takes the
                // existing-document branches.
                mStrUnid = mPersonCommonBean.getStrUnid();
                mTemporarySaveDatas.put("strUnid", mStrUnid);
                mStartDptmtId = mPersonCommonBean.getDepartmentCode();
                //新建差旅单也要提交的时候 获取出数据后直接进入选人页面
                if (isCommit) {
                    // For a submit from a new form, approver selection opens as soon as the id
                    // arrives, using the isCommit value stored by judgeCommitState.
                    PersonSelectActivity.actionStartForResultCommit(TravelApplyActivity.this, mRequestCode, mStrUnid, "1", 7, mTemporarySaveDatas, mPersonCommonBean.getUnid(), "", mListImage, mStartDptmtId, "选择审批人", mCurrentStatus, fldchuxingfanweizong);
                }
            } else {
                if (TextUtils.isEmpty(mTravelpath)) {
                    mTravelpath = mPersonCommonBean.getTravelPath();
                }
                // These lookup lists feed the pickers, the traveller editor and the balance
                // lookup.
                mListBudget = mPersonCommonBean.getYscc();
                mListTravelType = mPersonCommonBean.getCclx();
                mListCardType = mPersonCommonBean.getZjlx();
                mListBudgetDptmt = mPersonCommonBean.getDepyslist();
                mListTools = mPersonCommonBean.getJtgj();
                //默认选择第一条预算出处
                if (mListBudget != null && mListBudget.size() > 0 && TextUtils.isEmpty(mBudgeId)) {
                    // The first budget source is chosen by default only when no budget id is set,
                    // so a draft's budget id is kept.
                    setMyBudgetDatas(0);
                }
            }
        } catch (Exception e) {
            // Any failure, including a response of another type, ends in this toast.
            ToastUtil.showLongToast(this, "数据处理错误");
        }
    }

    @Override
    public void showLoading(String msg, boolean isCanCancle) {
        showProcess(msg, isCanCancle);
    }

    @Override
    public void getTemporarySaveResultSuccess(String msg) {
        // After a draft save, the document is closed on the server, the source list is told to
        // refresh according to mTypeOfMyPending, and the form finishes; onDestroy then sends
        // closeDocument once more.
        ToastUtil.showToast(this, msg);
        openLock(true);
        if (1 == mTypeOfMyPending) {
            EventBus.getDefault().post(new TravelMyPendingEvent(mCurrentStatus));
        } else if (mTypeOfMyPending == 0) {
            EventBus.getDefault().post(new TravelsMessageEvent(mCurrentStatus, TravelsMessageEvent.TRAVELS_LIST_REFRESH));
        }
        finish();
    }

    @Override
    public void setTravelDetailInfoData(TravelDetailInfoBean detailInfo) {
        // Fills the form first and then requests base data, so the draft's budget id is already
        // set when the default budget is considered.
        initDraftDetailDatas(detailInfo);
        //第一步:发起流程申请  获取信息
        mPresenter.getPersonBaseDatas(mUserCode, mIsBase);
    }

    @Override
    public void getStrUnid(String strUnid) {
        // Lets the presenter hand a document id back directly.
        mStrUnid = strUnid;
    }

    /**
     * 相机被取消
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
    }


    /**
     * 照片获取失败之后
     *
     * @param result
     * @param msg
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * 照片获取成功后进行的操作
     *
     * @param result
     */
    @Override
    public void takeSuccess(TResult result) {
        // The nine-image limit is checked once before the batch, and then every image in the batch
        // is added.
        super.takeSuccess(result);
        if (result.getImages() != null && result.getImages().size() != 0) {
            if (null != mListImage && mListImage.size() >= 9) {
                ToastUtil.showToast(this, "最多选择九张图片");
                return;
            }
            List<UpLoadImageBean> upLoadImageBeans = new ArrayList<>();
            for (TImage image : result.getImages()) {
                UpLoadImageBean imageBean = new UpLoadImageBean();
                // Name, file and size come from the compressed copy's path. The size is in whole
                // kilobytes; e.g. 5,000 bytes gives "4kb".
                String picName = BitmapUtils.getPicNameFromPath(image.getCompressPath());
                imageBean.setName(picName);
                File copressFile = new File(image.getCompressPath());
                imageBean.setFile(copressFile);
                imageBean.setSize(copressFile.length() / 1024 + "kb");
                // New picks can be deleted, unlike images loaded from a draft.
                imageBean.setCanDelete(true);
                upLoadImageBeans.add(imageBean);
            }
            if (mListImage != null) {
                mListImage.addAll(upLoadImageBeans);
                mExtraNumner.setText("(" + mListImage.size() + ")");
                // Hands the updated list to the adapter and refreshes the counter first.
                mAdapterExtra.setDatas(mListImage);
            }

        }
    }

    /**
     * 初始化草稿详情信息
     *
     * @param detailInfo
     */
    private void initDraftDetailDatas(TravelDetailInfoBean detailInfo) {
        // Reads element 0 of each list field. An empty or missing list throws here, outside any
        // try block, so the exception goes to the caller.
        mTravelpath = detailInfo.getExtendsX().getTravelPath();
        mStrUnid = detailInfo.getExtendsX().getUnid().get(0);
        mUnid = detailInfo.getSubmitBtn().getFlowrefkey();
        mStartDptmtId = detailInfo.getExtendsX().getFldNiGaoDW_id().get(0);
        mIsTravelType = detailInfo.getExtendsX().getFldIsNewCclx().get(0);
        // The approval area, hidden for new forms, is shown for drafts.
        if (mFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().show(mFragment).commit();
        }
        mFragment.initOtherInfo(detailInfo, mStrUnid, 0);
        initTravelDetailDatas(detailInfo);
        // Buttons are appended to mListCommit, which only create mode fills with its fixed button.
        initCommitButton(detailInfo);
    }

    /**
     * 获取对应的按钮并且显示到指定的布局中，表示可以提交数据
     */
    private void initCommitButton(TravelDetailInfoBean detailInfo) {
        try {
            // A submit-button type of "fail" leaves the form with no submit buttons.
            if (!"fail".equals(detailInfo.getSubmitBtn().getType())) {
                // btnType "1" creates one button per next line whose first entry's showFlag is not
                // "0", labelled with the target name and carrying the target id. Two or more
                // buttons use two columns; e.g. three targets with one hidden give two buttons in
                // a two-column grid.
                if ("1".equals(detailInfo.getSubmitBtn().getBtnType())) {
                    List<List<TravelDetailInfoBean.SubmitBtnBean.NextlineBean>> nextline = detailInfo.getSubmitBtn().getNextline();
                    int size = nextline.size();
                    for (int i = 0; i < size; i++) {
                        TravelDetailInfoBean.SubmitBtnBean.NextlineBean nextlineBean = nextline.get(i).get(0);
                        if (!"0".equals(nextlineBean.getShowFlag())) {
                            ModifyTravelCommitBean bean = new ModifyTravelCommitBean();
                            bean.setType(1);
                            bean.setmText(nextlineBean.getTarget().getName());
                            bean.setmNextId(nextlineBean.getTarget().getId());
                            mListCommit.add(bean);
                        }
                    }
                    if (mListCommit.size() > 1) {
                        mFullyGridLayoutManager = new FullyGridLayoutManager(this, 2);
                    } else {
                        mFullyGridLayoutManager = new FullyGridLayoutManager(this, 1);
                    }
                } else if ("0".equals(detailInfo.getSubmitBtn().getBtnType())) {
                    mFullyGridLayoutManager = new FullyGridLayoutManager(this, 1);
                    ModifyTravelCommitBean bean = new ModifyTravelCommitBean();
                    TravelDetailInfoBean.SubmitBtnBean.BtnsubmitBean btnsubmit = detailInfo.getSubmitBtn().getBtnsubmit();
                    bean.setType(0);
                    bean.setmText(btnsubmit.getName());
                    bean.setmNextId(btnsubmit.getDenynode());
                    mListCommit.add(bean);
                }
                mRvCommit.setLayoutManager(mFullyGridLayoutManager);
                mAdapterCommit = new ModifyTravelCommitAdapter(this, mListCommit);
                mRvCommit.setAdapter(mAdapterCommit);
                mAdapterCommit.setOnItemClickListener(new ModifyTravelCommitAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClickListener(View v, int position, int clickType) {
                        // A tap validates and submits with that button's next id.
                        judgeCommitState(true, mListCommit.get(position).getmNextId());
                    }
                });
            }
        } catch (Exception e) {
            ToastUtil.showToast(this, "信息处理错误");
        }
    }

    /**
     * 当详情获取成功之后，进行界面的初始化操作
     *
     * @param detailInfo
     */
    private void initTravelDetailDatas(TravelDetailInfoBean detailInfo) {
        try {
            TravelDetailInfoBean.ExtendsBean extendsX = detailInfo.getExtendsX();
            // Empty server values become the placeholder through getSetTextValue, so
            // judgeCommitState later treats them as unselected.
            mChargePerson.setText(getSetTextValue(StringUtils.getNameRemove(extendsX.getFlddingpiaoren().get(0))));
            mBudge.setText(getSetTextValue(extendsX.getStrYscc_xm().get(0)));
            mBudgeId = extendsX.getFldyusuanchuchu().get(0);
            mCost.setText(getSetTextValue(extendsX.getFldchengbenzongxin().get(0)));
            mCostId = extendsX.getFldchengbenzongxinid().get(0);
            if (extendsX.getFldFwbh() != null && extendsX.getFldFwbh().size() > 0) {
                mTicketNumber.setText(extendsX.getFldFwbh().get(0));
            }

            // The balance row appears only for the same two budget ids as in setMyBudgetDatas.
            // isReset false keeps the saved balance, because mListBudgetDptmt has not been
            // delivered by base data at this point.
            if ("1".equals(mBudgeId) || "19190020".equals(mBudgeId)) {
                mBudgeNumber.setText(extendsX.getFldbumenyusuanyue().get(0));
                setBudgetCenterShowState(true, false);
            } else {
                setBudgetCenterShowState(false, false);
            }

            // The amount, travel type, reason and remark are filled straight from the draft.
            mBudgeMoney.setText(extendsX.getFldyusuanjine().get(0));
            mTravelType.setText(getSetTextValue(extendsX.getFldclleixing().get(0)));
            mTravelReason.setText(extendsX.getFldchuchaishiyou().get(0));
            mRemark.setText(extendsX.getFldBz().get(0));
            //填充出行人数据
            TravelDetailInfoBean.ExtendsBean.ClfmxDataBean clfmxData = extendsX.getClfmxData();
            // Travellers are converted one by one from the server form into the bean that
            // judgeCommitState serializes.
            if (clfmxData != null) {
                List<TravelPersonBeanEx> items = clfmxData.getItems();
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    TravelPersonBean bean = new TravelPersonBean();
                    TravelPersonBeanEx beanEx = items.get(i);
                    bean.setRylbie(beanEx.getRylbie());
                    bean.setFldzhengjianleix(beanEx.getFldzhengjianleix());
                    bean.setFldzhichengid(beanEx.getFldzhichengid());
                    bean.setFldzhicheng(beanEx.getFldzhicheng());
                    // Each traveller gets a fresh dynamic id from CalendarUtil applied to the
                    // current time.
                    bean.set_dynid_(CalendarUtil.formatDateGetNumber(new Date()));
                    // Transport tools arrive in a bracketed toString form; removing the brackets
                    // leaves a comma-separated string, e.g. "[train, plane]" becomes "train,
                    // plane".
                    bean.setFldjiaotonggongj((beanEx.getFldjiaotonggongj().toString().replace("[", "").replace("]", "")));
                    // Surrogate fields start empty.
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
                mAdapterPerson.notifyDataSetChanged();
            }
            //附件信息
            ArrayList<TravelDetailInfoBean.IdxBean> idx = detailInfo.getIdx();
            if (idx != null && idx.size() > 0) {
                for (int i = 0; i < idx.size(); i++) {
                    TravelDetailInfoBean.IdxBean idxBean = idx.get(i);
                    // The text after the last dot decides whether the attachment is an image. A
                    // URL without a dot yields the whole URL (lastIndexOf -1 plus 1 gives 0),
                    // which then fails the check.
                    String url = idxBean.getUrl().substring(idxBean.getUrl().lastIndexOf(".") + 1);
                    if (url.equalsIgnoreCase("jpg") || url.equalsIgnoreCase("png") || url.equalsIgnoreCase("jpeg")) {
                        // Image entries whose size is "0" are skipped.
                        if (!"0".equals(idxBean.getSize())) {
                            UpLoadImageBean bean = new UpLoadImageBean();
                            // Server images are marked not deletable, unlike new picks.
                            bean.setCanDelete(false);
                            bean.setName(idxBean.getName());
                            // The size string is treated as bytes; e.g. "204800" becomes "200kb".
                            // A non-numeric size throws, and the loop ends in the catch below.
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
            ToastUtil.showToast(this, "信息处理错误");
        }
    }

    private String getSetTextValue(String value) {
        // Null or empty values map to the placeholder the views use for an unselected choice.
        if (TextUtils.isEmpty(value)) {
            return "请选择";
        }
        return value;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page tracking with MobclickAgent, paired with onPause.
        MobclickAgent.onPageStart("差旅单申请");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("差旅单申请");
        MobclickAgent.onPause(this);
    }

    //eventbus
    @Subscribe
    public void onEventMainThread(TravelsMessageEvent event) {
        // When a CLOSE_TRAVELS_DETAIL event is delivered, the form finishes, and onDestroy then
        // closes the server document.
        if (event.getEventType() == TravelsMessageEvent.CLOSE_TRAVELS_DETAIL) {
            finish();
        }
    }
}
