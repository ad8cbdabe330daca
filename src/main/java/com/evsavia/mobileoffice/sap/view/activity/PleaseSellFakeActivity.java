/*
 * Shows one leave or attendance approval request and lets the approver submit a decision. initData
 * reads the launch extras and asks the presenter for the detail. The presenter answers through the
 * view callbacks, mainly setDetailData. That callback fills the applicant header and the approval
 * history, then inflates one detail layout chosen by the request's WF_NUM code into a single
 * container. The commit button sends the chosen state and remark back through the presenter, and
 * checkResult broadcasts success and closes the screen. Every detail helper reads the shared
 * mHolidayBean, so none of them may run before setDetailData has stored it.
 */
package com.evsavia.mobileoffice.sap.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.CclhldyTableAdapter;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.event.SAPEvent;
import com.evsavia.mobileoffice.modle.WaitingCheckFormBeanInfo;
import com.evsavia.mobileoffice.sap.adapter.ApprovalHistoryAdapter;
import com.evsavia.mobileoffice.sap.beans.ES_ATTEND;
import com.evsavia.mobileoffice.sap.beans.SapCommonBean;
import com.evsavia.mobileoffice.sap.presenter.PleaseSellFakePresenter;
import com.evsavia.mobileoffice.sap.view.iview.IPleaseSellFakeView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.widget.CustomItemClick;
import com.evsavia.mobileoffice.widget.FullyLinearLayoutManager;
import com.evsavia.mobileoffice.widget.ItemListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the IPleaseSellFakeView for PleaseSellFakePresenter, which is created in initData with
 * this activity as its view.
 */
public class PleaseSellFakeActivity extends BasicActivity implements IPleaseSellFakeView {
    private TextView mPersonNum;
    private TextView mPersonName;
    private TextView mPersonPositon;
    private TextView mPersonDepartment;
    private TextView mPersonPhone;
    private ImageButton mTitleLeftIBtn;
    private RadioGroup mLeaderAdvice;
    private RadioButton mLeaderAgree;
    private RadioButton mLeaderDisagree;
    private TextView mLeaderExamineState;
    private EditText mLeaderMark;
    private Button mCommit;
    private PleaseSellFakePresenter mPresenter;
    /**
     * Passed unchanged to the presenter together with workFlowId when the detail is requested.
     */
    private String flag;

    /**
     * Read from the "workFlowInsId" extra; it only selects what to load, while the commit uses the
     * WF_INS_ID from the loaded bean.
     */
    private String workFlowId;
    /**
     * "0" opens the screen with the commit button and comment area shown, "1" hides them, and any
     * other value keeps the layout's own defaults.
     */
    private String type;
    /**
     * Stays null until setDetailData runs; the commit click checks for that, and every detail
     * helper dereferences it without a check.
     */
    private ES_ATTEND mHolidayBean;
    private LinearLayout mHolidayInfo;
    private LayoutInflater mInflater;
    /**
     * The detail layout currently inside mHolidayInfo; addView replaces it, and
     * findTextViewAndSetData looks up ids only inside it.
     */
    private View mHolidayInfoView;
    private LinearLayout mOutLandInfo;
    /**
     * Only setWealHolidayData assigns this, and it then holds the same text shown in that layout's
     * workday field.
     */
    private String leave_days;

    private LinearLayout mPersonPhoneLl;
    private View mPersonPhoneView;

    private CclhldyTableAdapter mAdapter;
    /**
     * Rows for the RESUME_LEAVE table, never null once setcclhldyData has run because a missing
     * list becomes an empty one.
     */
    private List<WaitingCheckFormBeanInfo.ResumeLeave> mTableDatas;
    private RecyclerView mRecyclerView;
    private FullyLinearLayoutManager mLayoutManager;

    private String workFlowNum;
    /**
     * The decision code sent with the commit; it starts as "A", so submitting without touching the
     * radio group sends "A".
     */
    private String mLeaderCheckState = "A";
    /**
     * Read in setDetailData from the "isChecked" intent extra, which defaults to false when
     * absent.
     */
    private boolean isChecked = false;
    private LinearLayout ll_approval_comments;
    private CustomItemClick cic_approval_suggestion;
    private LinearLayout ll_approval_suggestion_layout;
    private CustomItemClick cic_approval_history;
    private ItemListView lv_approval_history;
    private ApprovalHistoryAdapter approvalHistoryAdapter;
    private TextView tv_approval_application_number;
    private LinearLayout ll_approval_history_layout;
    private TextView tv_more;
    /**
     * The whole loaded response, kept so the "more" links can pass its ET_ATTEND list on to
     * WriteOffActivity.
     */
    private SapCommonBean sapCommonBean;

    /**
     * Packs type, flag and workFlowInsId as string extras under the same keys initData reads, so
     * these keys must stay in step.
     */
    public static void actionStart(Context context, String type, String flag, String workFlowInsId) {
        Intent intent = new Intent(context, PleaseSellFakeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("flag", flag);
        intent.putExtra("workFlowInsId", workFlowInsId);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_please_sell_fake;
    }

    @Override
    protected void initTitleBar() {
        TextView tvCenter = (TextView) findView(R.id.title_center_tv);
        tvCenter.setText("审批详情");
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        mPersonNum = (TextView) findView(R.id.tv_check_num);
        mPersonName = (TextView) findView(R.id.tv_check_name);
        mPersonPositon = (TextView) findView(R.id.tv_check_position);
        mPersonDepartment = (TextView) findView(R.id.tv_check_department);
        mPersonPhone = (TextView) findView(R.id.tv_check_phone);

        mPersonPhoneView = findView(R.id.view_check_phone);
        mPersonPhoneLl = (LinearLayout) findView(R.id.ll_check_phone);

        mHolidayInfo = (LinearLayout) findView(R.id.ll_holiday_type_info);

        mLeaderAdvice = (RadioGroup) findView(R.id.rg_check_state);
        mLeaderAgree = (RadioButton) findView(R.id.rb_check_agree);
        mLeaderDisagree = (RadioButton) findView(R.id.rb_check_disagree);
        mLeaderExamineState = (TextView) findView(R.id.tv_leader_examine_state);
        mLeaderMark = (EditText) findView(R.id.et_check_mark);
        mCommit = (Button) findView(R.id.btn_commit);

        mOutLandInfo = (LinearLayout) findView(R.id.ll_outland_info);

        ll_approval_comments = (LinearLayout) findView(R.id.ll_approval_comments);
        lv_approval_history = (ItemListView) findView(R.id.lv_approval_history);
        ll_approval_suggestion_layout = (LinearLayout) findView(R.id.ll_approval_suggestion_layout);
        ll_approval_history_layout = (LinearLayout) findView(R.id.ll_approval_history_layout);

        cic_approval_suggestion = (CustomItemClick) findView(R.id.cic_approval_suggestion);
        cic_approval_history = (CustomItemClick) findView(R.id.cic_approval_history);
        tv_approval_application_number = (TextView) findView(R.id.tv_approval_application_number);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title back button simply closes the screen; nothing is saved or posted.
                finish();
            }
        });

        mLeaderAdvice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the agree button to "A" and the disagree button to "R"; any other checked
                // id leaves the previous value in place.
                switch (checkedId) {
                    case R.id.rb_check_agree:
                        mLeaderCheckState = "A";
                        break;
                    case R.id.rb_check_disagree:
                        mLeaderCheckState = "R";
                        break;
                }
            }
        });

        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses to submit an empty decision code and tells the user to choose agree or
                // disagree.
                if (mLeaderCheckState.isEmpty()) {
                    ToastUtil.showToast(PleaseSellFakeActivity.this, "请确认是否同意");
                    return;
                }

                // Blocks submission until the detail has loaded and holds a non-empty WF_INS_ID,
                // since that id identifies the request to the presenter.
                if (mHolidayBean == null || TextUtils.isEmpty(mHolidayBean.getWF_INS_ID())) {
                    ToastUtil.showToast(PleaseSellFakeActivity.this, "当前数据获取异常，请返回重试！");
                    return;
                }

                CommonDialog.showConfirmDialog(PleaseSellFakeActivity.this, "取消", "确定", "是否提交内容", new CommonDialog.DialogClickListener() {
                    @Override
                    public void setConfirm() {
                        // Sends the current user's code, the request id, the remark as typed
                        // (possibly empty) and "A" or "R"; the outcome comes back through
                        // checkResult.
                        mPresenter.commitCheck(AppSetting.getInstance().getUserbean().getUsercode(), mHolidayBean.getWF_INS_ID(), mLeaderMark.getText().toString(), mLeaderCheckState);
                    }

                    @Override
                    public void setCancel() {

                    }
                });
            }
        });

        cic_approval_suggestion.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isSelect) {
                // The suggestion row works as a toggle: selected shows the suggestion panel,
                // deselected removes it from the layout with GONE.
                if (isSelect) {
                    ll_approval_suggestion_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_approval_suggestion_layout.setVisibility(View.GONE);
                }
            }
        });
        // Same toggle for the history list, so the history panel takes space only while its row is
        // selected.
        cic_approval_history.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isSelect) {
                if (isSelect) {
                    ll_approval_history_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_approval_history_layout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Needs the views from initViews, because the branches below change the visibility of
        // mCommit and the panels.
        type = getIntent().getStringExtra("type");
        flag = getIntent().getStringExtra("flag");
        workFlowId = getIntent().getStringExtra("workFlowInsId");
        mPresenter = new PleaseSellFakePresenter(this);
        // The request is made before the adapter and panel setup below; setDetailData later uses
        // approvalHistoryAdapter, so that adapter must exist by the time the result arrives.
        mPresenter.getDetailData(flag, workFlowId);
        approvalHistoryAdapter = new ApprovalHistoryAdapter(this);
        // For example, type "0" shows the commit button and comment area but starts both panels
        // collapsed, and type "1" turns the screen into a read-only view.
        if ("0".equals(type)) {
            mCommit.setVisibility(View.VISIBLE);
            ll_approval_comments.setVisibility(View.VISIBLE);
            ll_approval_suggestion_layout.setVisibility(View.GONE);
            ll_approval_history_layout.setVisibility(View.GONE);
            cic_approval_suggestion.setVisibility(View.GONE);
        } else if ("1".equals(type)) {
            mCommit.setVisibility(View.GONE);
            ll_approval_comments.setVisibility(View.GONE);
            ll_approval_suggestion_layout.setVisibility(View.GONE);
            cic_approval_suggestion.setVisibility(View.GONE);
        }
        // The history toggle row is shown for every type, unlike the suggestion row, which both
        // branches hide.
        cic_approval_history.setVisibility(View.VISIBLE);
    }


    @Override
    public void showMyProgress(String msg) {

    }

    @Override
    public void dismissMyProgress() {

    }

    @Override
    public void checkResult(boolean isSuccess) {
        // On success the list screen is told through the default EventBus with SEND_WAIT_CHECK
        // before this screen closes; on failure the user stays here and can retry.
        if (isSuccess) {
            ToastUtil.showToast(PleaseSellFakeActivity.this, "审批成功");
            EventBus.getDefault().post(new SAPEvent(SAPEvent.SEND_WAIT_CHECK));
            finish();
        } else {
            ToastUtil.showToast(PleaseSellFakeActivity.this, "审批失败");
        }
    }

    @Override
    public void setDetailData(SapCommonBean detailData) {
        // Stores both the full response and its ES_ATTEND part, which every later step reads, so
        // these two assignments must come first.
        sapCommonBean = detailData;
        mHolidayBean = detailData.getES_ATTEND();
        // When true, setCheckedInfo replaces the decision controls with the stored status and
        // comment and disables editing.
        isChecked = getIntent().getBooleanExtra("isChecked", false);
        if (isChecked) {
            setCheckedInfo();
        }
        setPersonInfo();
        // The application number and history rows both come from the ES_ATTEND part, and the
        // adapter gets its rows before it is attached to the list.
        tv_approval_application_number.setText(mHolidayBean.getWF_INS_ID());
        approvalHistoryAdapter.setmDatas(mHolidayBean.getAPPROVE_STEP());
        lv_approval_history.setAdapter(approvalHistoryAdapter);
        // Must be set before the switch below, because each init helper calls addView, which
        // inflates with mInflater.
        mInflater = LayoutInflater.from(this);

        String wfNum = mHolidayBean.getWF_NUM();
        // Picks one detail layout per workflow code; several codes share a helper (HR0023, HR0024
        // and HR0027 use the year layout, and HR0028, HR0029 and HR0031 use the injury layout). A
        // code not listed adds no detail view, so the container keeps whatever the base layout
        // holds.
        switch (wfNum) {
            case "HR0020":
                initHolidayView(R.layout.include_outholiday_info);
                break;
            case "HR0035":
                initNurseHolidayView(R.layout.include_nurseholiday_info);
                break;
            case "HR0025":
                initWealHolidayView(R.layout.include_wealholiday_info);
                break;
            case "HR0023":
                initYearHolidayView(R.layout.include_yearholiday_info);
                break;
            case "HR0024":
                initYearHolidayView(R.layout.include_yearholiday_info);
                break;
            case "HR0027":
                initYearHolidayView(R.layout.include_yearholiday_info);
                break;
            case "HR0026":
                initIllnessHolidayView(R.layout.include_illnessholiday_info);
                break;
            case "HR0028":
                initInjuryHolidayView(R.layout.include_injuryholiday_info);
                break;
            case "HR0029":
                initInjuryHolidayView(R.layout.include_injuryholiday_info);
                break;
            case "HR0031":
                initInjuryHolidayView(R.layout.include_injuryholiday_info);
                break;
            case "HR0033":
                initNurseChildHolidayView(R.layout.include_nursechildholiday_info);
                break;
            case "HR0030":
                initDieHolidayView(R.layout.include_dieholiday_info);
                break;
            case "HR0034":
                initBirthControlHolidayView(R.layout.include_birthcontrolholiday_info);
                break;
            case "HR0032":
                initBirthCheckHolidayView(R.layout.include_birthcheckholiday_info);
                break;
            case "HR0022":
                initMissingPunchView(R.layout.include_missingpunch_info);
                break;
            case "HR0036":
                initNoLeaveOutLandView(R.layout.include_noleaveoutland_info);
                break;
            case "HR0021":
                initcclhldy(R.layout.include_cancelholiday_info);
                break;
        }
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(PleaseSellFakeActivity.this, msg);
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
        ToastUtil.showToast(PleaseSellFakeActivity.this, errmsg);
    }

    @Override
    public void loadSuccess(Object data) {

    }

    /**
     * Hides the phone row, then inflates the layout before filling it, because setcclhldyData
     * looks up views inside mHolidayInfoView.
     */
    private void initcclhldy(int layoutId) {
        setPhoneVisibility(false);
        addView(layoutId);
        setcclhldyData();
    }

    private void setcclhldyData() {
        findTextViewAndSetData(R.id.tv_outland_mark, mHolidayBean.getA_COMMENT());

        // A null RESUME_LEAVE becomes an empty list, so the adapter always gets a list and shows
        // no rows instead of receiving null.
        if (mHolidayBean.getRESUME_LEAVE() != null) {
            mTableDatas = mHolidayBean.getRESUME_LEAVE();
        } else {
            mTableDatas = new ArrayList<>();
        }

        // The RecyclerView is found inside the inflated detail layout, so this only works after
        // addView has run.
        mRecyclerView = (RecyclerView) mHolidayInfoView.findViewById(R.id.rv_table_data);

        mLayoutManager = new FullyLinearLayoutManager(this);
        // Vertical orientation, so rows stack top to bottom.
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new CclhldyTableAdapter(this, mTableDatas);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Switches to read-only mode: the radio group is hidden, the stored status text is shown, and
     * the stored comment is put in a disabled remark field.
     */
    private void setCheckedInfo() {
        mLeaderAdvice.setVisibility(View.GONE);
        mLeaderExamineState.setVisibility(View.VISIBLE);
        mLeaderExamineState.setText(mHolidayBean.getStatus_txt());
        mLeaderMark.setText(mHolidayBean.getCheck_comment());
        mLeaderMark.setEnabled(false);
        mCommit.setVisibility(View.GONE);
    }

    /**
     * Fills the applicant header; the phone row is handled separately by setPhoneVisibility
     * because some layouts hide it.
     */
    private void setPersonInfo() {
        mPersonNum.setText(mHolidayBean.getPERNR());
        mPersonName.setText(mHolidayBean.getENAME());
        mPersonDepartment.setText(mHolidayBean.getORGTX());
        mPersonPositon.setText(mHolidayBean.getSTEXT());
    }

    /**
     * 非休假出境
     */
    private void initNoLeaveOutLandView(int layoutId) {
        // As in every init helper, addView must come before the data setter, because the setter
        // looks up ids inside the newly inflated layout.
        setPhoneVisibility(true);
        addView(layoutId);
        setNoLeaveOutLandData();
    }

    private void setNoLeaveOutLandData() {
        // In this layout the DISTANCE field is shown in the destination country field.
        findTextViewAndSetData(R.id.tv_noleave_tocountry, mHolidayBean.getDISTANCE());
        findTextViewAndSetData(R.id.tv_noleave_reason, mHolidayBean.getREASON());
        findTextViewAndSetData(R.id.tv_outland_startdate, mHolidayBean.getBEGDA());
        findTextViewAndSetData(R.id.tv_outland_enddate, mHolidayBean.getENDDA());
        findTextViewAndSetData(R.id.tv_noleave_mark, mHolidayBean.getA_COMMENT());
    }

    /**
     * 丧假
     */
    private void initDieHolidayView(int layoutId) {
        setPhoneVisibility(true);
        addView(layoutId);
        // The destination block is shown only when ISABROAD is exactly "X"; any other value,
        // including null, leaves it as it was.
        setOutLandInfoVisibility("X".equals(mHolidayBean.getISABROAD()) ? true : false);
        setDieHolidayData();
    }

    private void setDieHolidayData() {
        findTextViewAndSetData(R.id.tv_die_name, mHolidayBean.getPASS_RELATIVE_DESC());
        findTextViewAndSetData(R.id.tv_outland_start_date, mHolidayBean.getBEGDA());
        findTextViewAndSetData(R.id.tv_outland_end_date, mHolidayBean.getENDDA());
        findTextViewAndSetData(R.id.tv_outland_workday_num, mHolidayBean.getLEAVE_DAYS());
        findTextViewAndSetData(R.id.tv_outland_mark, mHolidayBean.getA_COMMENT());
    }

    /**
     * 护理假
     */
    private void initNurseHolidayView(int layoutId) {
        setPhoneVisibility(true);
        addView(layoutId);
        setOutLandInfoVisibility("X".equals(mHolidayBean.getISABROAD()) ? true : false);
        setNurseHolidayData();
    }

    private void setNurseHolidayData() {
        findTextViewAndSetData(R.id.tv_outland_start_date, mHolidayBean.getBEGDA());
        findTextViewAndSetData(R.id.tv_outland_end_date, mHolidayBean.getENDDA());
        // This layout shows CALDAY in the workday field, while the bereavement layout above shows
        // LEAVE_DAYS in the same field.
        findTextViewAndSetData(R.id.tv_outland_workday_num, mHolidayBean.getCALDAY());
        findTextViewAndSetData(R.id.tv_outland_mark, mHolidayBean.getA_COMMENT());
    }

    /**
     * 计划生育节育假
     */
    private void initBirthControlHolidayView(int layoutId) {
        setPhoneVisibility(true);
        addView(layoutId);
        setBirthControlHolidayData();
    }

    private void setBirthControlHolidayData() {
        findTextViewAndSetData(R.id.tv_outland_start_date, mHolidayBean.getBEGDA());
        findTextViewAndSetData(R.id.tv_outland_end_date, mHolidayBean.getENDDA());
        findTextViewAndSetData(R.id.tv_outland_workday_num, mHolidayBean.getCALDAY());
        findTextViewAndSetData(R.id.tv_outland_mark, mHolidayBean.getA_COMMENT());
    }

    /**
     * 工伤假和因工外出
     */
    private void initInjuryHolidayView(int layoutId) {
        setPhoneVisibility(true);
        addView(layoutId);
        setOutLandInfoVisibility("X".equals(mHolidayBean.getISABROAD()) ? true : false);
        setInjuryHolidayData();
    }

    private void setInjuryHolidayData() {
        findTextViewAndSetData(R.id.tv_outland_start_date, mHolidayBean.getBEGDA());
        findTextViewAndSetData(R.id.tv_outland_end_date, mHolidayBean.getENDDA());
        findTextViewAndSetData(R.id.tv_outland_workday_num, mHolidayBean.getCALDAY());
        findTextViewAndSetData(R.id.tv_outland_mark, mHolidayBean.getA_COMMENT());
    }

    /**
     * 福利假
     */
    private void initWealHolidayView(int layoutId) {
        setPhoneVisibility(true);
        addView(layoutId);
        setOutLandInfoVisibility("X".equals(mHolidayBean.getISABROAD()) ? true : false);
        setWealHolidayData();
    }

    private void setWealHolidayData() {
        findTextViewAndSetData(R.id.tv_outland_start_date, mHolidayBean.getBEGDA());
        findTextViewAndSetData(R.id.tv_outland_end_date, mHolidayBean.getENDDA());
        leave_days = mHolidayBean.getLEAVE_DAYS();
        findTextViewAndSetData(R.id.tv_outland_workday_num, leave_days);
        findTextViewAndSetData(R.id.tv_outland_mark, mHolidayBean.getA_COMMENT());
    }

    /**
     * 病假
     */
    private void initIllnessHolidayView(int layoutId) {
        setPhoneVisibility(true);
        addView(layoutId);
        setIllnessHolidayData();
        // Here the destination check runs after the data setter; the order does not matter because
        // setOutLandInfoVisibility looks up views in the activity, not in the detail layout.
        setOutLandInfoVisibility("X".equals(mHolidayBean.getISABROAD()) ? true : false);
    }

    private void setIllnessHolidayData() {
        findTextViewAndSetData(R.id.tv_outland_start_date, mHolidayBean.getBEGDA());
        findTextViewAndSetData(R.id.tv_outland_end_date, mHolidayBean.getENDDA());
        findTextViewAndSetData(R.id.tv_outland_start_datestate, mHolidayBean.getHCATB_TXT());
        findTextViewAndSetData(R.id.tv_outland_end_datestate, mHolidayBean.getHCATE_TXT());
        // The illness layout shows both counts: LEAVE_DAYS goes in the workday field and CALDAY in
        // the separate normal-day field.
        findTextViewAndSetData(R.id.tv_outland_workday_num, mHolidayBean.getLEAVE_DAYS());
        findTextViewAndSetData(R.id.tv_outland_normalday_num, mHolidayBean.getCALDAY());
        findTextViewAndSetData(R.id.tv_outland_mark, mHolidayBean.getA_COMMENT());
    }

    private void judgeEmpty() {
        if (TextUtils.isEmpty(mHolidayBean.getHCATB_TXT())) {
            mHolidayBean.setHCATB_TXT("全天");
        }

        if (TextUtils.isEmpty(mHolidayBean.getHCATB_TXT())) {
            mHolidayBean.setHCATB_TXT("全天");
        }
    }

    /**
     * 产检假
     */
    private void initBirthCheckHolidayView(int layoutId) {
        setPhoneVisibility(true);
        addView(layoutId);
        setBirthCheckHolidayData();
    }

    private void setBirthCheckHolidayData() {
        findTextViewAndSetData(R.id.tv_outland_start_datestate, mHolidayBean.getBEGDA());
        findTextViewAndSetData(R.id.tv_outland_end_datestate, mHolidayBean.getHCATE_TXT());
        findTextViewAndSetData(R.id.tv_outland_mark, mHolidayBean.getA_COMMENT());
    }


    /**
     * 年假、调休假
     */
    private void initYearHolidayView(int layoutId) {
        setPhoneVisibility(true);
        addView(layoutId);
        setYearHolidayData();
        setOutLandInfoVisibility("X".equals(mHolidayBean.getISABROAD()) ? true : false);
    }

    /**
     * Shared by HR0023, HR0024 and HR0027, which therefore show the same fields, including the
     * half-day state texts HCATB_TXT and HCATE_TXT.
     */
    private void setYearHolidayData() {
        findTextViewAndSetData(R.id.tv_outland_start_date, mHolidayBean.getBEGDA());
        findTextViewAndSetData(R.id.tv_outland_end_date, mHolidayBean.getENDDA());
        findTextViewAndSetData(R.id.tv_outland_start_datestate, mHolidayBean.getHCATB_TXT());
        findTextViewAndSetData(R.id.tv_outland_end_datestate, mHolidayBean.getHCATE_TXT());
        findTextViewAndSetData(R.id.tv_outland_workday_num, mHolidayBean.getLEAVE_DAYS());
        findTextViewAndSetData(R.id.tv_outland_mark, mHolidayBean.getA_COMMENT());
    }

    /**
     * 育儿假
     */
    private void initNurseChildHolidayView(int layoutId) {
        setPhoneVisibility(true);
        addView(layoutId);
        setNurseChildHolidayData();
    }

    private void setNurseChildHolidayData() {
        // Fills the child-related range and count fields, the leave range, and separate start and
        // end times for the two daily periods (the _S and _X getters).
        findTextViewAndSetData(R.id.tv_nurse_start_date, mHolidayBean.getBegda_br());
        findTextViewAndSetData(R.id.tv_nurse_end_date, mHolidayBean.getEndda_br());
        findTextViewAndSetData(R.id.tv_nurse_num, mHolidayBean.getPR_SUB_NUM());
        findTextViewAndSetData(R.id.tv_outland_start_date, mHolidayBean.getBEGDA());
        findTextViewAndSetData(R.id.tv_outland_end_date, mHolidayBean.getENDDA());
        findTextViewAndSetData(R.id.tv_nurse_amstart_time, mHolidayBean.getBEGUZ_S());
        findTextViewAndSetData(R.id.tv_nurse_amend_time, mHolidayBean.getENDUZ_S());
        findTextViewAndSetData(R.id.tv_nurse_pmstart_time, mHolidayBean.getBEGUZ_X());
        findTextViewAndSetData(R.id.tv_nurse_pmend_time, mHolidayBean.getENDUZ_X());
        findTextViewAndSetData(R.id.tv_outland_mark, mHolidayBean.getA_COMMENT());
    }

    /**
     * 忘打卡
     */
    private void initMissingPunchView(int layoutId) {
        setPhoneVisibility(false);
        addView(layoutId);
        setMissingPunchData();
    }

    private void setMissingPunchData() {
        // The DISTANCE field fills the shift field here, and BEGUZ fills the clock time.
        findTextViewAndSetData(R.id.tv_missingpunch_type, mHolidayBean.getL_TYPE_TXT());
        findTextViewAndSetData(R.id.tv_outland_start_date, mHolidayBean.getBEGDA());
        findTextViewAndSetData(R.id.tv_shift, mHolidayBean.getDISTANCE());
        findTextViewAndSetData(R.id.tv_clock_time_work, mHolidayBean.getBEGUZ());
        findTextViewAndSetData(R.id.tv_outland_mark, mHolidayBean.getA_COMMENT());

        tv_more = (TextView) mHolidayInfoView.findViewById(R.id.tv_more);
        // The "more" link appears only when ET_ATTEND has at least one entry; for example, an
        // empty list hides it with GONE, and so does a null response or a null list.
        if (null != sapCommonBean && null != sapCommonBean.getET_ATTEND() && sapCommonBean.getET_ATTEND().size() > 0) {
            tv_more.setVisibility(View.VISIBLE);
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens WriteOffActivity with the code "HR0022" and the full ET_ATTEND list
                    // from the loaded response.
                    WriteOffActivity.actionStart(PleaseSellFakeActivity.this, "HR0022", sapCommonBean.getET_ATTEND());
                }
            });
        } else {
            tv_more.setVisibility(View.GONE);
        }
    }

    /**
     * When shown, the phone row and its matching view become visible and get HCONT; when hidden,
     * both are set to GONE and the old phone text is left as it was.
     */
    private void setPhoneVisibility(boolean isVisibility) {
        if (isVisibility) {//展示
            mPersonPhoneLl.setVisibility(View.VISIBLE);
            mPersonPhoneView.setVisibility(View.VISIBLE);
            mPersonPhone.setText(mHolidayBean.getHCONT());
        } else {
            mPersonPhoneLl.setVisibility(View.GONE);
            mPersonPhoneView.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates with the container as parent but without attaching, clears the container, then adds
     * the new view, so only one detail layout is present at any time.
     */
    private void addView(int layoutId) {
        mHolidayInfoView = mInflater.inflate(layoutId, mHolidayInfo, false);
        mHolidayInfo.removeAllViews();
        mHolidayInfo.addView(mHolidayInfoView);
    }

    /**
     * 出差、外出
     */
    private void initHolidayView(int layoutId) {
        // Unlike the other helpers, this one sets the destination block before inflating, which
        // works because that block is looked up in the activity rather than in the detail layout.
        setPhoneVisibility(false);
        setOutLandInfoVisibility("X".equals(mHolidayBean.getISABROAD()) ? true : false);
        addView(layoutId);
        setOutHolidayData();
    }

    private void setOutHolidayData() {
        findTextViewAndSetData(R.id.tv_outland_start_date, mHolidayBean.getBEGDA());
        findTextViewAndSetData(R.id.tv_outland_end_date, mHolidayBean.getENDDA());
        findTextViewAndSetData(R.id.tv_outland_start_time, mHolidayBean.getBEGUZ());
        findTextViewAndSetData(R.id.tv_outland_end_time, mHolidayBean.getENDUZ());
        findTextViewAndSetData(R.id.tv_outland_workday_num, mHolidayBean.getLEAVE_DAYS());
        // This layout shows HCONT in its own phone field, because the header phone row is hidden
        // for this code.
        findTextViewAndSetData(R.id.tv_outland_phone, mHolidayBean.getHCONT());
        findTextViewAndSetData(R.id.tv_outland_position, mHolidayBean.getDISTANCE());
        findTextViewAndSetData(R.id.tv_outland_mark, mHolidayBean.getA_COMMENT());

        tv_more = (TextView) mHolidayInfoView.findViewById(R.id.tv_more);
        tv_more = (TextView) findView(R.id.tv_more);
        // Same rule as the missing punch link: shown only for a non-empty ET_ATTEND list, and the
        // click passes "HR0020" with that list to WriteOffActivity.
        if (null != sapCommonBean && null != sapCommonBean.getET_ATTEND() && sapCommonBean.getET_ATTEND().size() > 0) {
            tv_more.setVisibility(View.VISIBLE);
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WriteOffActivity.actionStart(PleaseSellFakeActivity.this, "HR0020", sapCommonBean.getET_ATTEND());
                }
            });
        } else {
            tv_more.setVisibility(View.GONE);
        }
    }

    /**
     * Looks the id up in the whole activity, so it reaches views outside the inflated detail
     * layout, such as the destination field.
     */
    private void findViewAndSetData(int viewId, String data) {
        TextView mText = (TextView) findViewById(viewId);
        mText.setText(data);
    }

    /**
     * Looks the id up only inside mHolidayInfoView, so it needs addView to have run, and the id
     * must exist in the current detail layout.
     */
    private void findTextViewAndSetData(int viewId, String data) {
        TextView mText = (TextView) mHolidayInfoView.findViewById(viewId);
        mText.setText(data);
    }

    /**
     * Only ever makes the destination block visible and fills DESTINATION; passing false leaves
     * its visibility as the layout set it.
     */
    private void setOutLandInfoVisibility(boolean isVisibility) {
        if (isVisibility) {
            mOutLandInfo.setVisibility(View.VISIBLE);
            findViewAndSetData(R.id.tv_check_tocountry, mHolidayBean.getDESTINATION());
        }
    }
}
