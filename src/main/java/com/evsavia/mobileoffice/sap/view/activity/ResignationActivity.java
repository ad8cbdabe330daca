/*
 * Shows one resignation approval request and lets the approver approve or reject it. actionStart
 * passes type, flag and workFlowId in the Intent. initData reads them and asks SapBasePresenter
 * for details, and the presenter calls back into setDetailData. That callback fills the text views
 * and sets each confirmation checkbox's visibility, enabled state and checked state from "X"
 * flags. The checkbox listeners copy the ticks into four booleans, which onClick sends with the
 * approve or reject action once the dialog is confirmed. setApprovalResult then posts an EventBus
 * event and closes the screen when its dialog is acknowledged.
 */
package com.evsavia.mobileoffice.sap.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.dialog.DateTimePickerDialog;
import com.evsavia.mobileoffice.event.SAPEvent;
import com.evsavia.mobileoffice.sap.adapter.ApprovalHistoryAdapter;
import com.evsavia.mobileoffice.sap.beans.IS_WF0016;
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
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 离职审批
 */
public class ResignationActivity extends BasicActivity implements ISapBaseView, View.OnClickListener {
    private static final String Tag = "离职审批";
    /**
     * All four come from the launching Intent except workFlowNum, which setDetailData fixes to
     * "HR0016" before any submission reads it.
     */
    private String type, flag, workFlowId, workFlowNum;
    private List<StepsBean> stepsBeans;
    /**
     * Mirrors of the four confirmation checkboxes, written only by their change listeners and read
     * when building IS_WF0016 on submit: confirm1 is cb_recruitment_confirm, confirm2 is
     * cb_resignation_confirm, confirmd is cb_resignation_confirm1 and confirm3 is
     * cb_resignation_confirm2.
     */
    private boolean confirm1, confirm2, confirm3, confirmd;

    private TextView tv_staff, tv_entry_time, tv_personnel_scope, tv_structure,
            tv_position, tv_identification_number, tv_contact_number, tv_reason_leaving, tv_handover,
            tv_structure_handover, tv_handover_position, tv_actual_departure_date, tv_annex, tv_approval_application_number;
    private CheckBox cb_recruitment_confirm, cb_resignation_confirm, cb_resignation_confirm1, cb_resignation_confirm2;
    private LinearLayout ll_addition_subtraction, ll_approval_suggestion_layout, ll_approval_history_layout;
    private Button btn_confirm, btn_cancel;
    private CustomItemClick cic_regular, cic_approval_suggestion, cic_approval_history;
    private ItemListView lv_approval_history;
    /**
     * Rebuilt on every button click, then captured by the confirmation dialog's callback, so the
     * latest click decides what is submitted.
     */
    private SapApprovalResultBean approvalResultBean;
    private EditText et_approval_remark;
    private ImageButton mTitleLeftIBtn;
    /**
     * Stays null until setDetailData runs; onClick and the attachment tap both check it, so
     * nothing is sent before details arrive.
     */
    private SapCommonBean.ES0016Bean data;
    /**
     * Per-field display rules from the same detail response; each flag is compared against "X".
     */
    private SapCommonBean.ES_FIELD_0016 es_field_0016;
    /**
     * Holds the leave date that is submitted. It starts as the server's LEAVEDATE and is replaced
     * only when the user picks a date.
     */
    private String st_actual_departure_date;
    private SapBasePresenter mPresenter;
    private ApprovalHistoryAdapter approvalHistoryAdapter;

    /**
     * Only workFlowId identifies the request. The presenter uses flag for the detail lookup, and
     * type "1" hides the approve/reject buttons.
     */
    public static void actionStart(Context context, String type, String flag, String workFlowId) {
        Intent intent = new Intent(context, ResignationActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("flag", flag);
        intent.putExtra("workFlowId", workFlowId);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_resignation;
    }

    @Override
    protected void initTitleBar() {
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        ((TextView) findView(R.id.title_center_tv)).setText("离职审批");
    }

    @Override
    protected void initViews() {
        cic_regular = (CustomItemClick) findView(R.id.cic_regular);
        cic_approval_suggestion = (CustomItemClick) findView(R.id.cic_approval_suggestion);
        cic_approval_history = (CustomItemClick) findView(R.id.cic_approval_history);

        ll_addition_subtraction = (LinearLayout) findView(R.id.ll_addition_subtraction);
        ll_approval_suggestion_layout = (LinearLayout) findView(R.id.ll_approval_suggestion_layout);
        ll_approval_history_layout = (LinearLayout) findView(R.id.ll_approval_history_layout);

        tv_staff = (TextView) findView(R.id.tv_staff);
        tv_entry_time = (TextView) findView(R.id.tv_entry_time);
        tv_personnel_scope = (TextView) findView(R.id.tv_personnel_scope);
        tv_structure = (TextView) findView(R.id.tv_structure);
        tv_position = (TextView) findView(R.id.tv_position);
        tv_identification_number = (TextView) findView(R.id.tv_identification_number);
        tv_contact_number = (TextView) findView(R.id.tv_contact_number);
        tv_reason_leaving = (TextView) findView(R.id.tv_reason_leaving);
        tv_handover = (TextView) findView(R.id.tv_handover);
        tv_structure_handover = (TextView) findView(R.id.tv_structure_handover);
        tv_handover_position = (TextView) findView(R.id.tv_handover_position);
        tv_actual_departure_date = (TextView) findView(R.id.tv_actual_departure_date);
        tv_annex = (TextView) findView(R.id.tv_annex);

        lv_approval_history = (ItemListView) findView(R.id.lv_approval_history);

        btn_confirm = (Button) findView(R.id.btn_confirm);
        btn_cancel = (Button) findView(R.id.btn_cancel);

        et_approval_remark = (EditText) findView(R.id.et_approval_remark);
        cb_recruitment_confirm = (CheckBox) findView(R.id.cb_recruitment_confirm);
        // The checkbox label is set here in code rather than taken from the layout.
        cb_recruitment_confirm.setText("本人确认该员工相关离职事项已交接完毕");
        cb_resignation_confirm = (CheckBox) findView(R.id.cb_resignation_confirm);
        cb_resignation_confirm1 = (CheckBox) findView(R.id.cb_resignation_confirm1);
        cb_resignation_confirm2 = (CheckBox) findView(R.id.cb_resignation_confirm2);
        tv_approval_application_number = (TextView) findView(R.id.tv_approval_application_number);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The three collapsible headers each show or hide their own section from the open state
        // they report.
        cic_regular.setListener(new CustomItemClick.ItemClickListener() {

            @Override
            public void itemClickListener(boolean isOpen) {
                if (isOpen) {
                    ll_addition_subtraction.setVisibility(View.VISIBLE);
                } else {
                    ll_addition_subtraction.setVisibility(View.GONE);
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

        // These listeners also fire when setCheck in setDetailData changes a box's state. If they
        // are attached by then, the booleans start equal to the server values, and an unchanged
        // unchecked box leaves its boolean at the default false.
        cb_recruitment_confirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                confirm1 = isChecked;
            }
        });
        cb_resignation_confirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                confirm2 = isChecked;
            }
        });
        cb_resignation_confirm1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                confirmd = isChecked;
            }
        });
        cb_resignation_confirm2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                confirm3 = isChecked;
            }
        });

        // Both buttons share the activity's onClick, which tells them apart by view id.
        btn_confirm.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        tv_annex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The attachment opens only after details load and when the label is not the
                // placeholder text "无".
                if (data != null && !"无".equals(tv_annex.getText().toString())) {
                    // The file name is percent-encoded with Uri.encode so spaces or non-ASCII
                    // characters survive in the query string; the workflow id is appended as is.
                    String url = "https://moa.example/mo/mo/getAttchment.do?IV_WF_INS_ID="
                            + data.getWF_INS_ID() + "&fileName=" + Uri.encode(data.getFILE_NAME());
                    SapFilesReaderActivity.actionStart(ResignationActivity.this, url);
                }
            }
        });

        // Reads es_field_0016, so this tap relies on setDetailData having run.
        tv_actual_departure_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A LEAVEDATE_READ_ONLY value other than "X" makes the date editable. The picker
                // opens at the current time, and the chosen text becomes both the label and the
                // value that gets submitted.
                if (!"X".equals(es_field_0016.getLEAVEDATE_READ_ONLY())) {
                    DateTimePickerDialog.showTimeDiaog(ResignationActivity.this, "选择时间", null, new Date(), new DateTimePickerDialog.IDateTimeSelectListener() {
                        @Override
                        public void onDateTimeSelect(Date date, String selectText) {
                            st_actual_departure_date = selectText;
                            tv_actual_departure_date.setText(selectText);
                        }
                    });
                } else {
                    // When the date is read-only, the first tap detaches this listener, so later
                    // taps do nothing, and it also removes the field's compound drawables.
                    tv_actual_departure_date.setOnClickListener(null);
                    tv_actual_departure_date.setCompoundDrawables(null, null, null, null);
                }
            }
        });
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        flag = getIntent().getStringExtra("flag");
        workFlowId = getIntent().getStringExtra("workFlowId");
        // Type "1" hides the approve/reject buttons, so the screen becomes view-only.
        if ("1".equals(type)) {
            findView(R.id.layout_check_button).setVisibility(View.GONE);
        }

        approvalHistoryAdapter = new ApprovalHistoryAdapter(this);
        lv_approval_history.setAdapter(approvalHistoryAdapter);
        // The presenter reports back through the ISapBaseView callbacks below: setDetailData,
        // setApprovalResult, loading and messages.
        mPresenter = new SapBasePresenter(this);
        mPresenter.getDetailData(flag, workFlowId);
    }

    @Override
    public void setApprovalResult(String result) {
        // Posts SEND_WAIT_CHECK so EventBus subscribers can react to the finished approval before
        // this screen closes.
        EventBus.getDefault().post(new SAPEvent(SAPEvent.SEND_WAIT_CHECK));
        // Shows the server's result text in a dialog with only a confirm button; confirming
        // finishes the activity.
        CommonDialog.showTitleDialog(ResignationActivity.this, "", "好的", result, "提示", false, new CommonDialog.DialogClickListener() {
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
        // Sets the workflow number that onClick sends as WF_NUM.
        workFlowNum = "HR0016";
        data = detailData.getES_0016();
        es_field_0016 = detailData.getES_FIELD_0016();
        // Combined fields are shown as "name-number", for example ENAME "A" with PERNR "100" shows
        // "A-100".
        tv_staff.setText(data.getENAME() + "-" + data.getPERNR());
        tv_entry_time.setText(data.getDARDT_RS());
        tv_personnel_scope.setText(data.getPBTXT());
        tv_structure.setText(data.getORGTX_UP() + "-" + data.getORGTX());
        tv_position.setText(data.getSTEXT());
        tv_identification_number.setText(data.getIDNUM());
        tv_contact_number.setText(data.getCONTT());
        tv_reason_leaving.setText(data.getMGTXT());
        tv_handover.setText(data.getJENAME() + "-" + data.getJPERNR());
        tv_structure_handover.setText(data.getJORGTX());
        tv_handover_position.setText(data.getJSTEXT());
        // Seeds the submitted leave date with the server value, so it is sent unchanged if the
        // user picks no date.
        st_actual_departure_date = data.getLEAVEDATE();
        tv_actual_departure_date.setText(st_actual_departure_date);
        tv_annex.setText(data.getFILE_NAME());
        // 8 is Paint.UNDERLINE_TEXT_FLAG, which underlines the file name so it reads as a link.
        // The other paint flags on this view are kept.
        tv_annex.getPaint().setFlags(tv_annex.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // For each checkbox, a VISIBLE flag of "X" shows it, a READ_ONLY flag of "X" disables it,
        // and a data value of "X" ticks it.
        setVisible(es_field_0016.getCONFIRM1_VISIBLE(), cb_recruitment_confirm);
        setEnable(es_field_0016.getCONFIRM1_READ_ONLY(), cb_recruitment_confirm);
        setCheck(data.getCONFIRM1(), cb_recruitment_confirm);

        setVisible(es_field_0016.getCONFIRM2_VISIBLE(), cb_resignation_confirm);
        setEnable(es_field_0016.getCONFIRM2_READ_ONLY(), cb_resignation_confirm);
        setCheck(data.getCONFIRM2(), cb_resignation_confirm);

        setVisible(es_field_0016.getCONFIRMD_VISIBLE(), cb_resignation_confirm1);
        setEnable(es_field_0016.getCONFIRMD_READ_ONLY(), cb_resignation_confirm1);
        setCheck(data.getCONFIRMD(), cb_resignation_confirm1);

        setVisible(es_field_0016.getCONFIRM3_VISIBLE(), cb_resignation_confirm2);
        setEnable(es_field_0016.getCONFIRM3_READ_ONLY(), cb_resignation_confirm2);
        setCheck(data.getCONFIRM3(), cb_resignation_confirm2);

        // Fills the approval history list with the workflow steps.
        stepsBeans = data.getSTEPS();
        approvalHistoryAdapter.setmDatas(stepsBeans);
        tv_approval_application_number.setText(data.getWF_INS_ID());

        // Sizes the list to fit its rows, given that it sits inside a larger layout.
        Util.measureListViewHight(approvalHistoryAdapter, lv_approval_history);
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(ResignationActivity.this, msg);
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
        ToastUtil.showToast(ResignationActivity.this, errmsg);
    }

    /**
     * Shows the payload's toString() as a toast.
     */
    @Override
    public void loadSuccess(Object data) {
        ToastUtil.showToast(ResignationActivity.this, data.toString());
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until details have loaded, because the request needs WF_INS_ID.
        if (data == null) {
            return;
        }
        // The WF_INS_ID, WF_NUM and trimmed comment are the same for both buttons; only ACTION
        // differs: "A" for confirm, "R" for cancel.
        approvalResultBean = new SapApprovalResultBean();
        approvalResultBean.setWF_INS_ID(data.getWF_INS_ID());
        approvalResultBean.setWF_NUM(workFlowNum);
        approvalResultBean.setCOMMENT(et_approval_remark.getText().toString().trim());
        switch (v.getId()) {
            case R.id.btn_confirm:
                approvalResultBean.setACTION("A");
                break;
            case R.id.btn_cancel:
                approvalResultBean.setACTION("R");
                break;
        }


        // Turns the action into the verb shown in the confirmation question: "同意" for A, "拒绝" for
        // R.
        String msg = null;
        if (approvalResultBean.getACTION().equals("A")) {
            msg = "同意";
        } else if (approvalResultBean.getACTION().equals("R")) {
            msg = "拒绝";
        }

        // Nothing is submitted unless the user confirms this dialog; cancelling does nothing.
        CommonDialog.showTitleDialog(ResignationActivity.this, "取消", "确定", "是否确认"+ msg +"该项审批?", "提示", true, new CommonDialog.DialogClickListener() {
            @Override
            public void setConfirm() {
                // The result goes to the server as a one-element JSON array.
                List<SapApprovalResultBean> sapApprovalResultBeans = new ArrayList<>();
                sapApprovalResultBeans.add(approvalResultBean);

                // IS_WF0016 carries the checkbox ticks, each as "X" or "", plus the leave date,
                // and is serialized to a JSON object.
                IS_WF0016 is_wf0016 = new IS_WF0016();
                // On approval, each tick reflects its current checkbox. For example, only
                // cb_resignation_confirm2 ticked gives CONFIRM3 "X" and the other three "".
                if(approvalResultBean.getACTION().equals("A")){
                    is_wf0016.setCONFIRM1(confirm1?"X":"");
                    is_wf0016.setCONFIRM2(confirm2?"X":"");
                    is_wf0016.setCONFIRM3(confirm3?"X":"");
                    is_wf0016.setCONFIRMD(confirmd?"X":"");
                } else if(approvalResultBean.getACTION().equals("R")){
                    is_wf0016.setCONFIRM1("");
                    is_wf0016.setCONFIRM2("");
                    is_wf0016.setCONFIRM3(confirm3?"X":"");
                    is_wf0016.setCONFIRMD("");
                }
                // Uses the picked date if there is one, otherwise the server's LEAVEDATE seeded in
                // setDetailData.
                is_wf0016.setLEAVEDATE(st_actual_departure_date);
                // Sends the instance id, the result array and the IS_WF0016 JSON, with empty
                // strings in the other slots. The outcome comes back through setApprovalResult.
                mPresenter.toSapApproval(data.getWF_INS_ID(),
                        JSONArray.toJSONString(sapApprovalResultBeans),
                        "","","",
                        JSONObject.toJSONString(is_wf0016),
                        "");
            }

            @Override
            public void setCancel() {

            }
        });
    }

    /**
     * Only the exact value "X" shows the box; any other value hides it with GONE, so it takes no
     * space.
     */
    private void setVisible(String isVisible, CheckBox checkBox) {
        if (isVisible.equals("X")) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }

    /**
     * The flag means read-only, so "X" disables the box and any other value enables it.
     */
    private void setEnable(String isEnable, CheckBox checkBox) {
        if (isEnable.equals("X")) {
            checkBox.setEnabled(false);
        } else {
            checkBox.setEnabled(true);
        }
    }

    /**
     * Only "X" ticks the box. A change here fires the listener set in initClickListener, which
     * updates the matching confirm boolean.
     */
    private void setCheck(String isCheck, CheckBox checkBox) {
        if (isCheck.equals("X")) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }
}
