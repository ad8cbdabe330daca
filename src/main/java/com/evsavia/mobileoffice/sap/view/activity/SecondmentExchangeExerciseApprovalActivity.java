/*
 * Shows one secondment or exchange-exercise approval item and lets the approver agree or reject
 * it. actionStart packs the item type, flag and instance id into the Intent, and initData reads
 * them back, builds the history adapter and the presenter, and asks mPresenter for the detail.
 * setDetailData, an ISapBaseView callback, stores the detail bean in data and the workflow number
 * in workFlowNum, then fills every field. onClick reads that shared state to build the approval
 * result. That result goes to mPresenter only after the confirmation dialog is accepted.
 * setApprovalResult then posts an EventBus event and closes the screen once its dialog is
 * confirmed.
 */
package com.evsavia.mobileoffice.sap.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
 * The activity is itself the click listener for both action buttons, so onClick has to tell them
 * apart by view id.
 */
public class SecondmentExchangeExerciseApprovalActivity extends BasicActivity implements ISapBaseView, View.OnClickListener {
    /**
     * Holds the same text that initTitleBar puts in the title bar.
     */
    private static final String Tag = "借调或交流锻炼审批";
    private ImageButton mTitleLeftIBtn;
    private TextView tv_approval_application_number;
    private CustomItemClick cic_personal_information;
    private CustomItemClick cic_approval_suggestion;
    private CustomItemClick cic_approval_history;
    private CustomItemClick cic_secondment_exchange_exercise_information;
    private LinearLayout ll_batch_extend_area;
    private LinearLayout ll_personal_information;
    private LinearLayout ll_approval_suggestion_layout;
    private LinearLayout ll_approval_history_layout;
    private LinearLayout ll_secondment_exchange_exercise_information;
    private Button btn_confirm;
    private Button btn_cancel;
    private ItemListView lv_approval_history;
    private CheckBox cb_secondment;
    private CheckBox cb_communication_exercise;
    private TextView tv_personnel_grouping;
    private TextView tv_personnel_range;
    private TextView tv_institution;// 组织单元
    private TextView tv_position;// 岗位
    private TextView tv_employee_subgroup;// 雇员子组
    private TextView tv_level;// 层级
    private TextView tv_entry_time;//最初进本集团日期
    private TextView tv_highest_education;//最高学历
    private TextView tv_first_degree;//第一学历
    private TextView tv_performance_level1;
    private TextView tv_performance_level2;
    private TextView tv_performance_level3;
    private TextView tv_start_date;
    private TextView tv_end_date;
    private TextView tv_institution_id;
    private TextView tv_institution_name;
    private TextView tv_work_content;
    private TextView tv_communication_exercise;
    private TextView tv_start_date_communication_exercise;
    private TextView tv_end_date_communication_exercise;
    private TextView tv_institution_id_communication_exercise;
    private TextView tv_institution_name_communication_exercise;
    private TextView tv_work_content_communication_exercise;
    private TextView tv_communication_exercise_communication_exercise;
    private TextView tv_instruction_manual;
    private TextView tv_annex_value;
    private EditText et_approval_remark;
    private SapBasePresenter mPresenter;
    /**
     * Detail bean stored by setDetailData; it stays null until then, and onClick returns at once
     * while it is null.
     */
    private SapCommonBean.ES0041Bean data;
    /**
     * Approval history steps from the detail, or null when the detail carried no bean.
     */
    private List<StepsBean> stepsBeans;
    /**
     * flag and workFlowId are passed unchanged to getDetailData; type only chooses between the
     * editable and read-only layouts.
     */
    private String flag;
    private String type;
    private String workFlowId;
    /**
     * Taken from EV_WF_NUM of the whole detail rather than from the inner bean, and sent back as
     * WF_NUM.
     */
    private String workFlowNum;
    private ApprovalHistoryAdapter approvalHistoryAdapter;
    /**
     * Rebuilt on every click in onClick; the dialog callbacks add it to the request only when the
     * user confirms.
     */
    private SapApprovalResultBean approvalResultBean;

    /**
     * The extra keys must match the ones initData reads; workFlowInsId is stored in the workFlowId
     * field.
     */
    public static void actionStart(Context context, String type, String flag, String workFlowInsId) {
        Intent intent = new Intent(context, SecondmentExchangeExerciseApprovalActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("flag", flag);
        intent.putExtra("workFlowInsId", workFlowInsId);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_secondment_exchange_exercise_approval;
    }

    @Override
    protected void initTitleBar() {
        mTitleLeftIBtn = findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        ((TextView) findView(R.id.title_center_tv)).setText("借调或交流锻炼审批");
    }

    @Override
    protected void initViews() {
        cic_personal_information = findView(R.id.cic_personal_information);
        cic_approval_suggestion = findView(R.id.cic_approval_suggestion);
        cic_approval_history = findView(R.id.cic_approval_history);
        cic_secondment_exchange_exercise_information = findView(R.id.cic_secondment_exchange_exercise_information);

        ll_personal_information = findView(R.id.ll_personal_information);
        ll_approval_suggestion_layout = findView(R.id.ll_approval_suggestion_layout);
        ll_approval_history_layout = findView(R.id.ll_approval_history_layout);
        ll_secondment_exchange_exercise_information = findView(R.id.ll_secondment_exchange_exercise_information);
        lv_approval_history = findView(R.id.lv_approval_history);
        ll_batch_extend_area = findView(R.id.ll_batch_extend_area);
        cb_secondment = findView(R.id.cb_secondment);
        cb_communication_exercise = findView(R.id.cb_communication_exercise);
        tv_personnel_grouping = findView(R.id.tv_personnel_grouping);
        tv_personnel_range = findView(R.id.tv_personnel_range);
        tv_institution = findView(R.id.tv_institution);
        tv_position = findView(R.id.tv_position);
        tv_employee_subgroup = findView(R.id.tv_employee_subgroup);
        tv_level = findView(R.id.tv_level);
        tv_entry_time = findView(R.id.tv_entry_time);
        tv_highest_education = findView(R.id.tv_highest_education);
        tv_first_degree = findView(R.id.tv_first_degree);
        tv_performance_level1 = findView(R.id.tv_performance_level1);
        tv_performance_level2 = findView(R.id.tv_performance_level2);
        tv_performance_level3 = findView(R.id.tv_performance_level3);
        tv_start_date = findView(R.id.tv_start_date);
        tv_end_date = findView(R.id.tv_end_date);
        tv_institution_id = findView(R.id.tv_institution_id);
        tv_institution_name = findView(R.id.tv_institution_name);
        tv_work_content = findView(R.id.tv_work_content);
        tv_communication_exercise = findView(R.id.tv_communication_exercise);
        tv_start_date_communication_exercise = findView(R.id.tv_start_date_communication_exercise);
        tv_end_date_communication_exercise = findView(R.id.tv_end_date_communication_exercise);
        tv_institution_id_communication_exercise = findView(R.id.tv_institution_id_communication_exercise);
        tv_institution_name_communication_exercise = findView(R.id.tv_institution_name_communication_exercise);
        tv_work_content_communication_exercise = findView(R.id.tv_work_content_communication_exercise);
        tv_communication_exercise_communication_exercise = findView(R.id.tv_communication_exercise_communication_exercise);
        tv_instruction_manual = findView(R.id.tv_instruction_manual);
        tv_annex_value = findView(R.id.tv_annex_value);
        // ORs the underline flag into the existing paint flags, so any flags already set stay on
        // while the annex name is drawn as a link.
        tv_annex_value.getPaint().setFlags(tv_annex_value.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv_approval_application_number = findView(R.id.tv_approval_application_number);


        btn_confirm = findView(R.id.btn_confirm);
        btn_cancel = findView(R.id.btn_cancel);
        et_approval_remark = findView(R.id.et_approval_remark);
    }

    @Override
    protected void initClickListener() {
        // The title back button just finishes the activity, with no check for a pending remark.
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each collapsible header follows the same rule: open shows its section, closed sets it to
        // GONE so it takes no layout space.
        cic_personal_information.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if (isOpen) {
                    ll_personal_information.setVisibility(View.VISIBLE);
                } else {
                    ll_personal_information.setVisibility(View.GONE);
                }
            }
        });
        cic_secondment_exchange_exercise_information.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if (isOpen) {
                    ll_secondment_exchange_exercise_information.setVisibility(View.VISIBLE);
                } else {
                    ll_secondment_exchange_exercise_information.setVisibility(View.GONE);
                }
            }
        });
        cic_approval_suggestion.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if (isOpen) {
                    ll_approval_suggestion_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_approval_suggestion_layout.setVisibility(View.GONE);
                }
            }
        });
        cic_approval_history.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if (isOpen) {
                    ll_approval_history_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_approval_history_layout.setVisibility(View.GONE);
                }
            }
        });
        // Both buttons go to this activity's onClick, which dispatches on v.getId().
        btn_confirm.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // getStringExtra returns null for a missing key. The later "0".equals and "1".equals
        // checks are null-safe, so a missing type simply matches neither branch.
        type = getIntent().getStringExtra("type");
        flag = getIntent().getStringExtra("flag");
        workFlowId = getIntent().getStringExtra("workFlowInsId");
        approvalHistoryAdapter = new ApprovalHistoryAdapter(this);
        lv_approval_history.setAdapter(approvalHistoryAdapter);
        mPresenter = new SapBasePresenter(this);
        // The request is sent before the mode branch, and the detail fields stay empty until
        // setDetailData fills them.
        mPresenter.getDetailData(flag, workFlowId);
        // Type "0" shows the extend area and enables the remark for editing; "1" hides the area
        // and disables the remark, giving a read-only view. Any other value leaves the layout
        // defaults as they are.
        if ("0".equals(type)) {
            ll_batch_extend_area.setVisibility(View.VISIBLE);
            et_approval_remark.setEnabled(true);
        } else if ("1".equals(type)) {
            ll_batch_extend_area.setVisibility(View.GONE);
            et_approval_remark.setEnabled(false);
        }
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this, msg);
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
        ToastUtil.showToast(this, errmsg);
    }

    @Override
    public void loadSuccess(Object data) {
        // Shows whatever toString gives for the object passed in, so its text depends on that
        // object's type.
        ToastUtil.showToast(this, data.toString());
    }

    @Override
    public void setApprovalResult(String result) {
        // The event is posted before the dialog opens, so it is sent even if the user never taps
        // the dialog button.
        EventBus.getDefault().post(new SAPEvent(SAPEvent.SEND_WAIT_CHECK));
        // Only the confirm label is given, with an empty cancel label. Confirming finishes the
        // activity, and setCancel does nothing.
        CommonDialog.showTitleDialog(this, "", "好的", result, "提示", false, new CommonDialog.DialogClickListener() {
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
        // getES_0041 may be null, so stepsBeans is guarded here. workFlowNum is read from the
        // outer bean either way.
        this.data = detailData.getES_0041();
        this.stepsBeans = data != null ? data.getSTEPS() : null;
        this.workFlowNum = detailData.getEV_WF_NUM();
        if (data != null) {
            // The history list is only refilled when the inner bean exists. Otherwise the adapter
            // keeps whatever it held before.
            approvalHistoryAdapter.setmDatas(stepsBeans);
            tv_personnel_grouping.setText(data.getPERNR());
            tv_personnel_range.setText(data.getWERKS_DESC());
            tv_institution.setText(data.getORGEH_DESC());
            tv_position.setText(data.getPLANS_DESC());
            tv_employee_subgroup.setText(data.getPERSK_DESC());
            tv_level.setText(data.getZGLCJ_DESC());
            // The backend's all-zero date is shown as blank. For example, DARDT_RS "0000-00-00"
            // gives "", while "2019-03-01" is shown as is.
            if ("0000-00-00".equals(data.getDARDT_RS())) {
                tv_entry_time.setText("");
            } else {
                tv_entry_time.setText(data.getDARDT_RS());
            }
            tv_highest_education.setText(data.getZZGXL());
            tv_first_degree.setText(data.getZDYXL());
            tv_performance_level1.setText(data.getZJXDJ1());
            tv_performance_level2.setText(data.getZJXDJ2());
            tv_performance_level3.setText(data.getZJXDJ3());
            // Here equals is called on the returned string itself, so these date and org-unit
            // getters must not return null. An all-zero org id "00000000" is blanked in the same
            // way as the zero dates.
            tv_start_date.setText(data.getJD_BEGDA().equals("0000-00-00") ? "" : data.getJD_BEGDA());
            tv_end_date.setText(data.getJD_ENDDA().equals("0000-00-00") ? "" : data.getJD_ENDDA());
            tv_institution_id.setText(data.getJD_ORGEH().equals("00000000") ? "" : data.getJD_ORGEH());
            tv_institution_name.setText(data.getJD_ORGEH_DESC());
            tv_work_content.setText(data.getJD_WORK());
            // These lines repeat the same blanking rules for the exchange-exercise block that the
            // lines above apply to the secondment block.
            tv_start_date_communication_exercise.setText(data.getJL_BEGDA().equals("0000-00-00") ? "" : data.getJL_BEGDA());
            tv_end_date_communication_exercise.setText(data.getJL_ENDDA().equals("0000-00-00") ? "" : data.getJL_ENDDA());
            tv_institution_id_communication_exercise.setText(data.getJL_ORGEH().equals("00000000") ? "" : data.getJL_ORGEH());
            tv_institution_name_communication_exercise.setText(data.getJL_ORGEH_DESC());
            tv_work_content_communication_exercise.setText(data.getJL_WORK());
            tv_instruction_manual.setText(data.getA_COMMENT());
            tv_annex_value.setText(data.getFILE_NAME());
            // A listener is attached only when a file name exists, so an empty name leaves the
            // annex text with no click action.
            if (!TextUtils.isEmpty(data.getFILE_NAME())) {
                // The anonymous class reads the data field when it is clicked, not when it is
                // created. A later setDetailData would therefore change the URL it opens.
                tv_annex_value.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The query carries the raw instance id as sent by the backend and the
                        // encoded file name.
                        String mStrUrl = "https://office.example/mo/mo/getAttchment.do?IV_WF_INS_ID="
                                + data.getWF_INS_ID() + "&fileName=" + Uri.encode(data.getFILE_NAME());
                        SapFilesReaderActivity.actionStart(SecondmentExchangeExerciseApprovalActivity.this, mStrUrl);
                    }
                });
            }
            //region 审批

            tv_approval_application_number.setText(data.getWF_INS_ID());
            // Only "X" counts as set. When CK_JD is "X", CK_JL is never examined, and neither box
            // is cleared here, so an unmatched box keeps its layout state.
            if ("X".equals(data.getCK_JD())){
                cb_secondment.setChecked(true);
            }else if ("X".equals(data.getCK_JL())){
                cb_communication_exercise.setChecked(true);
            }

            //endregion
        }
        // Runs even when the detail bean is null, so the list height always matches what the
        // adapter currently holds.
        Util.measureListViewHight(approvalHistoryAdapter,lv_approval_history);
    }

    @Override
    public void onClick(View v) {
        // Without a loaded detail there is no instance id to submit, so every click is ignored.
        if (data == null) {
            return;
        }
        // The bean is filled before the switch for any clicked id, and the remark is trimmed. A
        // disabled, read-only remark is still read here.
        approvalResultBean = new SapApprovalResultBean();
        approvalResultBean.setWF_INS_ID(data.getWF_INS_ID());
        approvalResultBean.setWF_NUM(workFlowNum);
        approvalResultBean.setCOMMENT(et_approval_remark.getText().toString().trim());
        // The list is still empty at this point. Only setConfirm adds the bean, so dismissing the
        // dialog sends nothing.
        List<SapApprovalResultBean> sapApprovalResultBeans = new ArrayList<>();
        String approvalResult = JSONArray.toJSONString(sapApprovalResultBeans);
        switch (v.getId()) {
            case R.id.btn_confirm:
                // "A" marks agreement. The dialog asks the user to confirm approving this item
                // before anything is sent.
                approvalResultBean.setACTION("A");
                CommonDialog.showTitleDialog(this, "取消", "确定", "是否确认同意该项审批?", "提示", true, new CommonDialog.DialogClickListener() {
                    @Override
                    public void setConfirm() {
                        sapApprovalResultBeans.add(approvalResultBean);
                        // Sends the instance id, a one-element JSON array holding the result bean,
                        // and five empty strings. The response is expected through the
                        // ISapBaseView methods such as setApprovalResult.
                        mPresenter.toSapApproval(data.getWF_INS_ID(), JSONArray.toJSONString(sapApprovalResultBeans), "", "", "", "", "");
                    }

                    @Override
                    public void setCancel() {

                    }
                });
                break;
            case R.id.btn_cancel:
                // "R" marks rejection. Apart from the action letter and the question text, this
                // branch matches the agree branch.
                approvalResultBean.setACTION("R");
                CommonDialog.showTitleDialog(this, "取消", "确定", "是否确认拒绝该项审批?", "提示", true, new CommonDialog.DialogClickListener() {
                    @Override
                    public void setConfirm() {
                        sapApprovalResultBeans.add(approvalResultBean);
                        mPresenter.toSapApproval(data.getWF_INS_ID(), JSONArray.toJSONString(sapApprovalResultBeans), "", "", "", "", "");
                    }

                    @Override
                    public void setCancel() {

                    }
                });
                break;
            // The text "无" means no attachment, so the click does nothing; otherwise this builds
            // the same attachment URL as the listener in setDetailData.
            case R.id.tv_annex:
                if ("无".equals(tv_annex_value.getText().toString())) {
                    return;
                }
                String mStrUrl = "https://office.example/mo/mo/getAttchment.do?IV_WF_INS_ID="
                        + data.getWF_INS_ID() + "&fileName=" + Uri.encode(data.getFILE_NAME());
                SapFilesReaderActivity.actionStart(SecondmentExchangeExerciseApprovalActivity.this, mStrUrl);
                break;
            default:
                break;
        }
    }

}
