/*
 * Shows one approval request in an Android screen and lets the user approve or reject it.
 * actionStart packs the type, flag and workflow instance id into the Intent; initData reads them
 * back, builds a SapBasePresenter bound to this view and asks it for the detail. The presenter
 * replies through the ISapBaseView callbacks: setDetailData fills the counts, remark and approval
 * history, and setApprovalResult reports the outcome of a decision. A decision is made in onClick,
 * which needs the detail to have arrived first, asks for confirmation and sends a one-element JSON
 * array through the presenter. The fields data, workFlowNum and approvalResultBean carry state
 * from the detail reply to the approval call.
 */
package com.evsavia.mobileoffice.sap.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.event.SAPEvent;
import com.evsavia.mobileoffice.sap.adapter.ApprovalHistoryAdapter;
import com.evsavia.mobileoffice.sap.beans.SapApprovalResultBean;
import com.evsavia.mobileoffice.sap.beans.SapCommonBean;
import com.evsavia.mobileoffice.sap.beans.StepsBean;
import com.evsavia.mobileoffice.sap.presenter.SapBasePresenter;
import com.evsavia.mobileoffice.sap.view.iview.ISapBaseView;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.widget.CustomItemClick;
import com.evsavia.mobileoffice.widget.ItemListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own view for the presenter and as the shared click handler for the confirm and
 * cancel buttons. Both buttons route into onClick, and the chosen button decides the action code.
 */
public class HeadOfficePreparationAdjustmentApprovalActivity extends BasicActivity implements ISapBaseView, View.OnClickListener {

    private static final String Tag = "总公司编制调整审批";
    private ImageButton mTitleLeftIBtn;
    private CustomItemClick cic_to_be_adjusted;
    private CustomItemClick cic_approval_suggestion;
    private CustomItemClick cic_approval_history;
    private LinearLayout ll_to_be_adjusted;
    private LinearLayout ll_approval_suggestion_layout;
    private LinearLayout ll_approval_history_layout;
    private ItemListView lv_approval_history;

    /**
     * Starts empty and is filled only in setDetailData with the STEPS list of the detail reply.
     */
    private ApprovalHistoryAdapter approvalHistoryAdapter;
    private List<StepsBean> stepsBeans;
    private SapBasePresenter mPresenter;
    /**
     * Stays null until setDetailData receives a reply with a non-null ES_0009 part. onClick checks
     * this field so that no approval can be built before the detail has loaded.
     */
    private SapCommonBean.ES0009Bean data;
    private Button btn_confirm;
    private Button btn_cancel;
    private EditText et_approval_remark;
    /**
     * Read from the Intent in initData and passed unchanged to getDetailData together with
     * workFlowId.
     */
    private String flag;
    /**
     * Taken from the "workFlowInsId" extra and used only for the detail request. The approval call
     * uses data.getWF_INS_ID() from the reply instead.
     */
    private String workFlowId;
    /**
     * Copied from EV_WF_NUM of the detail reply and sent back as WF_NUM, so it holds whatever the
     * last reply carried.
     */
    private String workFlowNum;
    /**
     * Rebuilt on every button click. The confirm dialog's callback reads this field when it fires,
     * so the most recently built bean is the one sent.
     */
    private SapApprovalResultBean approvalResultBean;
    /**
     * "0" makes the screen editable and "1" makes it read-only; initData applies this.
     */
    private String type;
    private LinearLayout ll_batch_extend_area;
    private TextView tv_mechanism;
    private TextView tv_adjustment_start_time;
    private TextView tv_total_number_preparations;
    private TextView tv_branch_team;
    private TextView tv_middle_school_team;
    private TextView tv_group_insurance_value;
    private TextView tv_group_insurance_adjustment_value;
    private TextView tv_silver_generation_value;
    private TextView tv_silver_generation_adjustment_value;
    private TextView tv_risk_value;
    private TextView tv_risk_adjustment_value;
    private TextView tv_health_value;
    private TextView tv_health_adjustment_value;
    private TextView tv_pension_value;
    private TextView tv_pension_adjustment_value;
    private TextView tv_backup_value;
    private TextView tv_backup_adjustment_value;
    private TextView tv_human_value;
    private TextView tv_human_adjustment_value;
    private TextView tv_enterprise_market_value;
    private TextView tv_enterprise_market_adjustment_value;
    private TextView tv_administrative_value;
    private TextView tv_administrative_adjustment_value;
    private TextView tv_finance_value;
    private TextView tv_finance_adjustment_value;
    private TextView tv_risk_control_value;
    private TextView tv_risk_control_adjustment_value;
    private TextView tv_information_value;
    private TextView tv_information_adjustment_value;
    private TextView tvOperation_value;
    private TextView tvOperation_adjustment_value;
    private TextView tv_customer_service_value;
    private TextView tv_customer_service_adjustment_value;
    private TextView tv_education_value;
    private TextView tv_education_adjustment_value;
    private TextView tv_party_affairs_value;
    private TextView tv_party_affairs_adjustment_value;
    private TextView tv_investment_value;
    private TextView tv_investment_adjustment_value;
    private TextView tv_actuarial_value;
    private TextView tv_actuarial_adjustment_value;
    private TextView tv_remaks_value;
    private TextView tv_approval_application_number;

    /**
     * The extra keys written here must match the ones initData reads. For example,
     * actionStart(ctx, "0", flag, id) opens the screen with the batch area visible and the remark
     * field editable.
     */
    public static void actionStart(Context context, String type, String flag, String workFlowInsId){
        Intent intent = new Intent(context,HeadOfficePreparationAdjustmentApprovalActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("flag", flag);
        intent.putExtra("workFlowInsId", workFlowInsId);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_head_office_preparation_adjustment_approval;
    }

    @Override
    protected void initTitleBar() {
        // Only the left title button is made visible here, and initClickListener later makes it
        // close the screen.
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        ((TextView)findView(R.id.title_center_tv)).setText("总分公司编制调整审批");
    }

    @Override
    protected void initViews() {
        // Every view used by setDetailData and onClick is looked up here, so initViews must run
        // before those methods. Any id missing from the layout would leave its field null.
        cic_to_be_adjusted = (CustomItemClick) findView(R.id.cic_to_be_adjusted);
        cic_approval_suggestion = (CustomItemClick) findView(R.id.cic_approval_suggestion);
        cic_approval_history = (CustomItemClick) findView(R.id.cic_approval_history);
        ll_to_be_adjusted = (LinearLayout) findView(R.id.ll_to_be_adjusted);
        ll_approval_suggestion_layout = (LinearLayout) findView(R.id.ll_approval_suggestion_layout);
        ll_approval_history_layout = (LinearLayout) findView(R.id.ll_approval_history_layout);
        lv_approval_history = (ItemListView) findView(R.id.lv_approval_history);
        ll_batch_extend_area = (LinearLayout) findView(R.id.ll_batch_extend_area);
        tv_mechanism = (TextView)findView(R.id.tv_mechanism);
        tv_adjustment_start_time = (TextView)findView(R.id.tv_adjustment_start_time);
        tv_total_number_preparations = (TextView)findView(R.id.tv_total_number_preparations);
        tv_branch_team = (TextView)findView(R.id.tv_branch_team);
        tv_middle_school_team = (TextView)findView(R.id.tv_middle_school_team);
        tv_group_insurance_value = (TextView)findView(R.id.tv_group_insurance_value);
        tv_group_insurance_adjustment_value = (TextView)findView(R.id.tv_group_insurance_adjustment_value);
        tv_silver_generation_value = (TextView)findView(R.id.tv_silver_generation_value);
        tv_silver_generation_adjustment_value = (TextView)findView(R.id.tv_silver_generation_adjustment_value);
        tv_risk_value = (TextView)findView(R.id.tv_risk_value);
        tv_risk_adjustment_value = (TextView)findView(R.id.tv_risk_adjustment_value);
        tv_health_value = (TextView)findView(R.id.tv_health_value);
        tv_health_adjustment_value = (TextView)findView(R.id.tv_health_adjustment_value);
        tv_pension_value = (TextView)findView(R.id.tv_pension_value);
        tv_pension_adjustment_value = (TextView)findView(R.id.tv_pension_adjustment_value);
        tv_backup_value = (TextView)findView(R.id.tv_backup_value);
        tv_backup_adjustment_value = (TextView)findView(R.id.tv_backup_adjustment_value);
        tv_human_value = (TextView)findView(R.id.tv_human_value);
        tv_human_adjustment_value = (TextView)findView(R.id.tv_human_adjustment_value);
        tv_enterprise_market_value = (TextView)findView(R.id.tv_enterprise_market_value);
        tv_enterprise_market_adjustment_value = (TextView)findView(R.id.tv_enterprise_market_adjustment_value);
        tv_administrative_value = (TextView)findView(R.id.tv_administrative_value);
        tv_administrative_adjustment_value = (TextView)findView(R.id.tv_administrative_adjustment_value);
        tv_finance_value = (TextView)findView(R.id.tv_finance_value);
        tv_finance_adjustment_value = (TextView)findView(R.id.tv_finance_adjustment_value);
        tv_risk_control_value = (TextView)findView(R.id.tv_risk_control_value);
        tv_risk_control_adjustment_value = (TextView)findView(R.id.tv_risk_control_adjustment_value);
        tv_information_value = (TextView)findView(R.id.tv_information_value);
        tv_information_adjustment_value = (TextView)findView(R.id.tv_information_adjustment_value);
        tvOperation_value = (TextView)findView(R.id.tv_operation_value);
        tvOperation_adjustment_value = (TextView)findView(R.id.tv_operation_adjustment_value);
        tv_customer_service_value = (TextView)findView(R.id.tv_customer_service_value);
        tv_customer_service_adjustment_value = (TextView)findView(R.id.tv_customer_service_adjustment_value);
        tv_education_value = (TextView)findView(R.id.tv_education_value);
        tv_education_adjustment_value = (TextView)findView(R.id.tv_education_adjustment_value);
        tv_party_affairs_value = (TextView)findView(R.id.tv_party_affairs_value);
        tv_party_affairs_adjustment_value = (TextView)findView(R.id.tv_party_affairs_adjustment_value);
        tv_investment_value = (TextView)findView(R.id.tv_investment_value);
        tv_investment_adjustment_value = (TextView)findView(R.id.tv_investment_adjustment_value);
        tv_actuarial_value = (TextView)findView(R.id.tv_actuarial_value);
        tv_actuarial_adjustment_value = (TextView)findView(R.id.tv_actuarial_adjustment_value);
        tv_remaks_value = (TextView)findView(R.id.tv_remaks_value);
        tv_approval_application_number = (TextView)findView(R.id.tv_approval_application_number);
        btn_confirm = (Button) findView(R.id.btn_confirm);
        btn_cancel = (Button) findView(R.id.btn_cancel);
        et_approval_remark = (EditText) findView(R.id.et_approval_remark);
    }

    @Override
    protected void initClickListener() {
        // The back button only finishes the activity. It sends no result and cancels no request.
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each collapsible header reports its open state, and the matching section is switched
        // between VISIBLE and GONE. GONE also frees the section's layout space.
        cic_to_be_adjusted.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if(isOpen){
                    ll_to_be_adjusted.setVisibility(View.VISIBLE);
                }else{
                    ll_to_be_adjusted.setVisibility(View.GONE);
                }
            }
        });

        cic_approval_suggestion.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if(isOpen){
                    ll_approval_suggestion_layout.setVisibility(View.VISIBLE);
                }else{
                    ll_approval_suggestion_layout.setVisibility(View.GONE);
                }
            }
        });

        cic_approval_history.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if(isOpen){
                    ll_approval_history_layout.setVisibility(View.VISIBLE);
                }else{
                    ll_approval_history_layout.setVisibility(View.GONE);
                }
            }
        });
        // Both buttons share this activity as their listener, and onClick tells them apart by view
        // id.
        btn_confirm.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // These three keys mirror the ones written in actionStart. A missing extra arrives as
        // null, and a null type matches neither branch below.
        type = getIntent().getStringExtra("type");
        flag = getIntent().getStringExtra("flag");
        workFlowId = getIntent().getStringExtra("workFlowInsId");
        // The adapter is attached while still empty. The history rows appear once setDetailData
        // hands it the steps.
        approvalHistoryAdapter = new ApprovalHistoryAdapter(HeadOfficePreparationAdjustmentApprovalActivity.this);
        lv_approval_history.setAdapter(approvalHistoryAdapter);
        // The presenter receives this activity as its view, so its replies come back through the
        // callbacks of this class.
        mPresenter = new SapBasePresenter(HeadOfficePreparationAdjustmentApprovalActivity.this);
        //请求数据
        mPresenter.getDetailData(flag,workFlowId);
        // Any type other than "0" or "1" leaves the batch area and the remark field in their
        // layout defaults.
        if("0".equals(type)){ //未审批
            ll_batch_extend_area.setVisibility(View.VISIBLE);
            et_approval_remark.setEnabled(true);
        }else if("1".equals(type)){ //已审批
            ll_batch_extend_area.setVisibility(View.GONE);
            et_approval_remark.setEnabled(false);
        }
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(HeadOfficePreparationAdjustmentApprovalActivity.this,msg);
    }

    @Override
    public void showLoading(String msg) {
        showProcess(msg);
    }

    @Override
    public void dismissLoading() {
        dismissProcess();
    }

    /**
     * Failures are only shown as a toast. The screen stays open, and data stays as it was.
     */
    @Override
    public void loadFail(String msg) {
        ToastUtil.showToast(HeadOfficePreparationAdjustmentApprovalActivity.this,msg);
    }

    @Override
    public void loadSuccess(Object object) {
        // The presenter's object is shown as its toString() text.
        ToastUtil.showToast(HeadOfficePreparationAdjustmentApprovalActivity.this,object.toString());
    }

    /**
     * Runs after an approval call. The message is shown twice, first as a long toast and then in a
     * dialog.
     */
    @Override
    public void setApprovalResult(String msg) {
        ToastUtil.showLongToast(HeadOfficePreparationAdjustmentApprovalActivity.this,msg);
        // Posts a SAPEvent with SEND_WAIT_CHECK on the default EventBus so that subscribers
        // elsewhere can react to the finished approval. It is posted before the dialog, so it goes
        // out even if the user never presses the dialog button.
        EventBus.getDefault().post(new SAPEvent(SAPEvent.SEND_WAIT_CHECK));
        // The screen closes only from this dialog's confirm callback. The cancel callback does
        // nothing.
        CommonDialog.showTitleDialog(HeadOfficePreparationAdjustmentApprovalActivity.this, "", "确定",msg, "提示", false, new CommonDialog.DialogClickListener() {
            @Override
            public void setConfirm() {
                finish();
            }
            @Override
            public void setCancel() {

            }
        });
    }

    @Override
    public void setDetailData(SapCommonBean detailData) {
        // Both values are stored before the null check, so workFlowNum is updated even when
        // ES_0009 is missing. In that case data stays null and the buttons do nothing.
        data = detailData.getES_0009();
        workFlowNum = detailData.getEV_WF_NUM();
        if(data!=null){
            stepsBeans = data.getSTEPS();
            // The steps are handed to the adapter before the list is measured at the end of this
            // block, so the measurement works with the filled adapter.
            approvalHistoryAdapter.setmDatas(stepsBeans);
            tv_mechanism.setText(data.getOOBJECT_DESC());
            tv_adjustment_start_time.setText(data.getBEGDA());
            // Each count field is text. Empty or null text shows as blank; otherwise it is parsed
            // with Integer.valueOf and printed back, which drops leading zeros and a plus sign.
            // For example, "0012" shows as "12" and "+5" shows as "5". Non-empty values must
            // therefore be decimal integer text within the int range.
            tv_total_number_preparations.setText(TextUtils.isEmpty(data.getZBZZS())?"":""+Integer.valueOf(data.getZBZZS()));
            tv_branch_team.setText(TextUtils.isEmpty(data.getZFGSBZ())?"":""+Integer.valueOf(data.getZFGSBZ()));
            tv_middle_school_team.setText(TextUtils.isEmpty(data.getZZZBZ())?"":""+Integer.valueOf(data.getZZZBZ()));
            // The fields come in pairs: the first getter of each pair fills the value view and the
            // getter ending in O fills the matching adjustment view. Both use the same
            // blank-or-parse rule.
            tv_group_insurance_value.setText(TextUtils.isEmpty(data.getZFR())?"":""+Integer.valueOf(data.getZFR()));
            tv_group_insurance_adjustment_value.setText(TextUtils.isEmpty(data.getZFRO())?"":""+Integer.valueOf(data.getZFRO()));
            tv_silver_generation_value.setText(TextUtils.isEmpty(data.getZYD())?"":""+Integer.valueOf(data.getZYD()));
            tv_silver_generation_adjustment_value.setText(TextUtils.isEmpty(data.getZYDO())?"":""+Integer.valueOf(data.getZYDO()));
            tv_risk_value.setText(TextUtils.isEmpty(data.getZGX())?"":""+Integer.valueOf(data.getZGX()));
            tv_risk_adjustment_value.setText(TextUtils.isEmpty(data.getZGXO())?"":""+Integer.valueOf(data.getZGXO()));
            tv_health_value.setText(TextUtils.isEmpty(data.getZJK())?"":""+Integer.valueOf(data.getZJK()));
            tv_health_adjustment_value.setText(TextUtils.isEmpty(data.getZJKO())?"":""+Integer.valueOf(data.getZJKO()));
            tv_pension_value.setText(TextUtils.isEmpty(data.getZYL())?"":""+Integer.valueOf(data.getZYL()));
            tv_pension_adjustment_value.setText(TextUtils.isEmpty(data.getZYLO())?"":""+Integer.valueOf(data.getZYLO()));
            tv_backup_value.setText(TextUtils.isEmpty(data.getZHY())?"":""+Integer.valueOf(data.getZHY()));
            tv_backup_adjustment_value.setText(TextUtils.isEmpty(data.getZHYO())?"":""+Integer.valueOf(data.getZHYO()));
            tv_human_value.setText(TextUtils.isEmpty(data.getZRL())?"":""+Integer.valueOf(data.getZRL()));
            tv_human_adjustment_value.setText(TextUtils.isEmpty(data.getZRLO())?"":""+Integer.valueOf(data.getZRLO()));
            tv_enterprise_market_value.setText(TextUtils.isEmpty(data.getZQHJG())?"":""+Integer.valueOf(data.getZQHJG()));
            tv_enterprise_market_adjustment_value.setText(TextUtils.isEmpty(data.getZQHJGO())?"":""+Integer.valueOf(data.getZQHJGO()));
            tv_administrative_value.setText(TextUtils.isEmpty(data.getZXZ())?"":""+Integer.valueOf(data.getZXZ()));
            tv_administrative_adjustment_value.setText(TextUtils.isEmpty(data.getZXZO())?"":""+Integer.valueOf(data.getZXZO()));
            tv_finance_value.setText(TextUtils.isEmpty(data.getZCW())?"":""+Integer.valueOf(data.getZCW()));
            tv_finance_adjustment_value.setText(TextUtils.isEmpty(data.getZCWO())?"":""+Integer.valueOf(data.getZCWO()));
            tv_risk_control_value.setText(TextUtils.isEmpty(data.getZFK())?"":""+Integer.valueOf(data.getZFK()));
            tv_risk_control_adjustment_value.setText(TextUtils.isEmpty(data.getZFKO())?"":""+Integer.valueOf(data.getZFKO()));
            tv_information_value.setText(TextUtils.isEmpty(data.getZXX())?"":""+Integer.valueOf(data.getZXX()));
            tv_information_adjustment_value.setText(TextUtils.isEmpty(data.getZXXO())?"":""+Integer.valueOf(data.getZXXO()));
            tvOperation_value.setText(TextUtils.isEmpty(data.getZYY())?"":""+Integer.valueOf(data.getZYY()));
            tvOperation_adjustment_value.setText(TextUtils.isEmpty(data.getZYYO())?"":""+Integer.valueOf(data.getZYYO()));
            tv_customer_service_value.setText(TextUtils.isEmpty(data.getZKHFW())?"":""+Integer.valueOf(data.getZKHFW()));
            tv_customer_service_adjustment_value.setText(TextUtils.isEmpty(data.getZKHFWO())?"":""+Integer.valueOf(data.getZKHFWO()));
            tv_education_value.setText(TextUtils.isEmpty(data.getZJP())?"":""+Integer.valueOf(data.getZJP()));
            tv_education_adjustment_value.setText(TextUtils.isEmpty(data.getZJPO())?"":""+Integer.valueOf(data.getZJPO()));
            tv_party_affairs_value.setText(TextUtils.isEmpty(data.getZDW())?"":""+Integer.valueOf(data.getZDW()));
            tv_party_affairs_adjustment_value.setText(TextUtils.isEmpty(data.getZDWO())?"":""+Integer.valueOf(data.getZDWO()));
            tv_investment_value.setText(TextUtils.isEmpty(data.getZTZ())?"":""+Integer.valueOf(data.getZTZ()));
            tv_investment_adjustment_value.setText(TextUtils.isEmpty(data.getZTZO())?"":""+Integer.valueOf(data.getZTZO()));
            tv_actuarial_value.setText(TextUtils.isEmpty(data.getZJS())?"":""+Integer.valueOf(data.getZJS()));
            tv_actuarial_adjustment_value.setText(TextUtils.isEmpty(data.getZJSO())?"":""+Integer.valueOf(data.getZJSO()));
            // The remark and the application number are shown as received, without the integer
            // parsing applied to the counts.
            tv_remaks_value.setText(data.getZREMARK());
            tv_approval_application_number.setText(data.getWF_INS_ID());
            // Runs last, after all texts are set and the adapter has its steps.
            Util.measureListViewHight(approvalHistoryAdapter,lv_approval_history);
        }
    }

    @Override
    public void onClick(View view) {
        // Guards against a click before the detail has loaded. Without it, the getWF_INS_ID call
        // below would fail on a null data.
        if (data == null) {
            return;
        }
        // Each click builds a new bean from the current reply and the trimmed remark. The remark
        // is read at click time, so edits made after the confirm dialog opens are not included.
        approvalResultBean = new SapApprovalResultBean();
        approvalResultBean.setWF_INS_ID(data.getWF_INS_ID());
        approvalResultBean.setWF_NUM(workFlowNum);
        approvalResultBean.setCOMMENT(et_approval_remark.getText().toString().trim());

        // The confirm button maps to action "A" and the cancel button maps to "R". Both are sent
        // as approval actions, so the cancel button rejects the request rather than closing the
        // screen.
        switch (view.getId()){
            case R.id.btn_confirm:
                approvalResultBean.setACTION("A");
                break;
            case R.id.btn_cancel:
                approvalResultBean.setACTION("R");
                break;
        }
        // Turns the action code into the word shown in the confirmation text. For example, "A"
        // gives the prompt for agreeing and "R" gives the prompt for refusing.
        String actionName = null;
        if (approvalResultBean.getACTION().equals("A")) {
            actionName = "同意";
        } else if (approvalResultBean.getACTION().equals("R")) {
            actionName = "拒绝";
        }
        // Nothing is sent until the user confirms this dialog. Dismissing it leaves the request
        // untouched, and the built bean is simply replaced on the next click.
        CommonDialog.showTitleDialog(HeadOfficePreparationAdjustmentApprovalActivity.this, "取消", "确定", "是否确认" + actionName + "该项审批?", "提示", true, new CommonDialog.DialogClickListener() {
            @Override
            public void setConfirm() {
                // The single bean is wrapped in a list so that fastjson serializes it as a JSON
                // array with one element. The instance id is also passed on its own, and the five
                // trailing arguments are empty strings.
                List<SapApprovalResultBean> sapApprovalResultBeans = new ArrayList<>();
                sapApprovalResultBeans.add(approvalResultBean);
                mPresenter.toSapApproval(data.getWF_INS_ID(), JSONArray.toJSONString(sapApprovalResultBeans),"","","","","");
            }
            @Override
            public void setCancel() {

            }
        });
    }
}
