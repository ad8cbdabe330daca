/*
 * Shows one position-change approval request and lets the approver approve or reject it. initData
 * reads the launch extras and asks SapBasePresenter for the detail. The presenter reports back
 * through the ISapBaseView callbacks: setDetailData fills the collapsible sections and stores the
 * response in data and sapCommonBean. It also seeds str_BEGDA and the checkbox state. onClick
 * builds a SapApprovalResultBean from those fields. After a confirm dialog it sends the bean, the
 * transfer date and the recruitment flag through the presenter, and setApprovalResult broadcasts
 * an event and closes the screen.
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
import com.evsavia.mobileoffice.sap.beans.ESFIELD0015Bean;
import com.evsavia.mobileoffice.sap.beans.ES_0015;
import com.evsavia.mobileoffice.sap.beans.IS_WF0015;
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
 * SAP 审批(职位调动)
 */

public class SapChangePositionApprovalActivity extends BasicActivity implements ISapBaseView, View.OnClickListener {

    /**
     * Shown in the title bar by initTitleBar.
     */
    private static final String TITLE = "职位调动审批";
    /**
     * type "1" hides the approve and reject buttons in initData, and workFlowInsId keys the detail
     * request.
     */
    private String type, workFlowInsId;//type 为 1 时是历史审批详情
    private TextView tv_job_transfer_approval;//调动的审批内容
    private CheckBox cb_recruitment_confirm;
    private Button btn_cancel, btn_confirm;
    /**
     * Taken from the detail's STEPS, or an empty list when no ES_0015 came back, and handed to the
     * history adapter.
     */
    private List<StepsBean> stepsBeans;
    private LinearLayout ll_transfer_date, ll_change_position_layout, ll_approval_suggestion_layout, ll_approval_history_layout;
    //人事变动通知书折叠的布局
    private TextView tv_employee_num, tv_change_in_employee_scope, tv_change_out_institution, tv_change_out_post, tv_employee_sub_group, tv_manager_grade,
            tv_manager_sub_grade, tv_change_position_reason, tv_transfer_date, tv_change_in_post, tv_change_in_institution, tv_employee_scope, tv_employee_sub_scope,
            tv_change_position_salary_scope, tv_change_position_manager, tv_change_position_remark, tv_attachment;


    //审批意见折叠的布局
    private TextView tv_approval_application_number;
    private EditText et_approval_remark;

    //审批历史折叠的布局
    private ItemListView lv_approval_history;
    private ApprovalHistoryAdapter approvalHistoryAdapter;

    /**
     * Each header toggles one collapsible section, and its listener receives the new open state.
     */
    private CustomItemClick cic_change_position, cic_approval_suggestion, cic_approval_history;

    /**
     * Passed unchanged to getDetailData together with workFlowInsId.
     */
    private String flag;
    /**
     * Stored from EV_WF_NUM of the detail response in setDetailData.
     */
    private String workFlowNum;

    private ImageButton mTitleLeftIBtn;

    /**
     * The whole detail response; onClick reads its ES_FIELD_0015 flags, and it is set in the same
     * call as data, so the null check on data guards it too.
     */
    private SapCommonBean sapCommonBean;
    /**
     * Rebuilt on every button press and read later by the confirm dialog callback.
     */
    private SapApprovalResultBean approvalResultBean;
    /**
     * Stays null until setDetailData receives an ES_0015, and onClick returns early while it is
     * null.
     */
    private ES_0015 data;

    private SapBasePresenter mPresenter;

    /**
     * Set to true by the checkbox listener, including when setDetailData checks the box from
     * CONFIRM1, and sent as CONFIRM1 "X" or "" on submit.
     */
    private boolean isConfirm; //是否需要维护招聘信息

    //开始日期用于提交的
    private String str_BEGDA;
    /**
     * The three extras are read back in initData under the same keys; type "1" opens the record as
     * history with no action buttons.
     */
    public static void actionStart(Context context, String type,String flag, String workFlowInsId) {
        Intent intent = new Intent(context, SapChangePositionApprovalActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("flag", flag);
        intent.putExtra("workFlowInsId", workFlowInsId);
        context.startActivity(intent);
    }

    /**
     * The layout whose ids initViews and initTitleBar look up.
     */
    @Override
    protected int setContentLayout() {
        return R.layout.activity_change_position_approval;
    }

    @Override
    protected void initViews() {
        cic_change_position = (CustomItemClick) findView(R.id.cic_change_position);
        cic_approval_suggestion = (CustomItemClick) findView(R.id.cic_approval_suggestion);
        cic_approval_history = (CustomItemClick) findView(R.id.cic_approval_history);


        ll_change_position_layout = (LinearLayout) findView(R.id.ll_change_position_layout);
        ll_transfer_date = (LinearLayout) findView(R.id.ll_transfer_date);
        tv_employee_num = (TextView) findView(R.id.tv_employee_num);
        tv_change_in_employee_scope = (TextView) findView(R.id.tv_change_in_employee_scope);
        tv_change_out_institution = (TextView) findView(R.id.tv_change_out_institution);
        tv_change_out_post = (TextView) findView(R.id.tv_change_out_post);
        tv_employee_sub_group = (TextView) findView(R.id.tv_employee_sub_group);
        tv_manager_grade = (TextView) findView(R.id.tv_manager_grade);
        tv_manager_sub_grade = (TextView) findView(R.id.tv_manager_sub_grade);
        tv_change_position_reason = (TextView) findView(R.id.tv_change_position_reason);
        tv_change_in_post = (TextView) findView(R.id.tv_change_in_post);
        tv_change_in_institution = (TextView) findView(R.id.tv_change_in_institution);
        tv_employee_scope = (TextView) findView(R.id.tv_employee_scope);
        tv_employee_sub_scope = (TextView) findView(R.id.tv_employee_sub_scope);
        tv_change_position_salary_scope = (TextView) findView(R.id.tv_change_position_salary_scope);
        tv_change_position_manager = (TextView) findView(R.id.tv_change_position_manager);
        tv_change_position_remark = (TextView) findView(R.id.tv_change_position_remark);
        tv_transfer_date = (TextView) findView(R.id.tv_transfer_date);
        tv_attachment = (TextView) findView(R.id.tv_attachment);
        // ORs the underline flag into the existing paint flags so the other flags are kept and
        // only underlining is added.
        tv_attachment.getPaint().setFlags(tv_attachment.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 设置TextView 显示下划线

        //是否需要维护招聘信息
        cb_recruitment_confirm = (CheckBox) findView(R.id.cb_recruitment_confirm);

        ll_approval_suggestion_layout = (LinearLayout) findView(R.id.ll_approval_suggestion_layout);
        ll_approval_history_layout = (LinearLayout) findView(R.id.ll_approval_history_layout);

        et_approval_remark = (EditText) findView(R.id.et_approval_remark);

        lv_approval_history = (ItemListView) findView(R.id.lv_approval_history);
        tv_approval_application_number = (TextView) findView(R.id.tv_approval_application_number);

        tv_job_transfer_approval = (TextView) findView(R.id.tv_job_transfer_approval);

        btn_confirm = (Button) findView(R.id.btn_confirm);
        btn_cancel = (Button) findView(R.id.btn_cancel);
    }

    @Override
    protected void initTitleBar() {
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        TextView mTitleNameTV = (TextView) findView(R.id.title_center_tv);
        mTitleNameTV.setText(TITLE);
    }

    @Override
    protected void initData() {
        // Any extra may be null if the caller left it out; the "1".equals form keeps a null type
        // from throwing.
        type = getIntent().getStringExtra("type");
        flag = getIntent().getStringExtra("flag");
        workFlowInsId = getIntent().getStringExtra("workFlowInsId");
        if ("1".equals(type))
            findView(R.id.layout_check_button).setVisibility(View.GONE); //历史审批隐藏按钮

        // The adapter starts empty and gets its rows in setDetailData.
        approvalHistoryAdapter = new ApprovalHistoryAdapter(this);
        lv_approval_history.setAdapter(approvalHistoryAdapter);

        // The presenter holds this activity as its view, so results arrive through the callback
        // methods below.
        mPresenter = new SapBasePresenter(this);
        // Nothing is rendered and no submit is possible until this request calls back
        // setDetailData.
        mPresenter.getDetailData(flag, workFlowInsId);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The three section listeners show the matching layout when opened and hide it with GONE
        // when closed.
        cic_change_position.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if (isOpen) {
                    ll_change_position_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_change_position_layout.setVisibility(View.GONE);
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

        // Only a change to checked writes isConfirm; unchecking the box leaves it unchanged.
        cb_recruitment_confirm.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    isConfirm = isChecked;
            }
        });
        // Both buttons share onClick, which tells them apart by view id.
        btn_confirm.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    public void setDetailData(SapCommonBean detailData) {
        workFlowNum = detailData.getEV_WF_NUM();

        sapCommonBean = detailData;
        data = detailData.getES_0015();
        if (data != null) {
            // Seeds the submitted date with the server value, so submitting without opening the
            // picker sends it back as received.
            str_BEGDA = data.getBEGDA();  // 开始日期
            tv_approval_application_number.setText(data.getWF_INS_ID()); //申请单号
            tv_employee_num.setText(data.getPERNR());  //员工编号
            tv_change_in_employee_scope.setText(data.getBUKRS_DESC());  //员工范围
            tv_change_out_institution.setText(data.getORGEH_DESC());  //调出机构
            tv_change_out_post.setText(data.getPLANS_DESC()); //调出岗位
            tv_employee_sub_group.setText(data.getPERSK_DESC()); // 员工子组
            tv_manager_grade.setText(data.getZGLCJ_DESC());// 经理层级
            tv_manager_sub_grade.setText(data.getZGCJZXL_DESC());  // 层级子项
            // Field-control flags use "X" for on, and any other value, null included, hides the
            // date row.
            if ("X".equals(detailData.getES_FIELD_0015().getBEGDA_VISIBLE()))
                ll_transfer_date.setVisibility(View.VISIBLE);
            else
                ll_transfer_date.setVisibility(View.GONE);
            // "0000-00-00" stands for no date and is shown blank, while str_BEGDA still holds the
            // raw value.
            if ("0000-00-00".equals(data.getBEGDA()))
                tv_transfer_date.setText("");
            else
                tv_transfer_date.setText(data.getBEGDA());//调动时间
            // setChecked(true) fires the change listener, so CONFIRM1 "X" also sets isConfirm to
            // true before any user action.
            if ("X".equals(data.getCONFIRM1()))
                cb_recruitment_confirm.setChecked(true);
            else
                cb_recruitment_confirm.setChecked(false);

            tv_change_position_reason.setText(data.getMASSG_DESC()); // 人事变动原因
            tv_change_in_post.setText(data.getPLANS_NEW_DESC());  //调入岗位
            tv_change_in_institution.setText(data.getORGEH_NEW_DESC()); //调入机构
            tv_employee_scope.setText(data.getWERKS_DESC());//员工范围
            tv_employee_sub_scope.setText(data.getBTRTL_DESC()); //员工子范围
            tv_change_position_salary_scope.setText(data.getABKRS_DESC());  //工资范围
            tv_change_position_manager.setText(data.getSACHA_DESC());  //经理
            tv_change_position_remark.setText(data.getA_COMMENT()); //备注
            tv_attachment.setText(data.getFILE_NAME());  //附件名称
            tv_job_transfer_approval.setText(data.getZSPCJ_TEXT()); //调动的审批内容
            // The click handler is attached only when a file name exists. It builds the attachment
            // address from the instance id and the URI-encoded name, e.g. "a b.pdf" becomes
            // "a%20b.pdf", and opens it in SapFilesReaderActivity.
            if (!TextUtils.isEmpty(data.getFILE_NAME())) {
                tv_attachment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String mStrUrl = "https://moa.example/mo/mo/getAttchment.do?IV_WF_INS_ID=" + data.getWF_INS_ID() + "&fileName=" + Uri.encode(data.getFILE_NAME());
                        SapFilesReaderActivity.actionStart(SapChangePositionApprovalActivity.this, mStrUrl);
                    }
                });
            }
            //起始日期可编辑
            if (!"X".equals(detailData.getES_FIELD_0015().getBEGDA_READ_ONLY())) {
                // The picker opens on the current date, and a selection replaces both the shown
                // text and the date that will be submitted.
                tv_transfer_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DateTimePickerDialog.showTimeDiaog(SapChangePositionApprovalActivity.this, "调动时间", null, new Date(), new DateTimePickerDialog.IDateTimeSelectListener() {
                            @Override
                            public void onDateTimeSelect(Date dateTime, String time) {
                                str_BEGDA = time;
                                tv_transfer_date.setText(time);
                            }
                        });
                    }
                });
            }else {
                // Read-only: drops the click handler and clears the text view's compound
                // drawables.
                tv_transfer_date.setOnClickListener(null);
                tv_transfer_date.setCompoundDrawables(null, null, null, null);
            }
            //是否需要维护招聘信息
            if ("X".equals(detailData.getES_FIELD_0015().getCONFIRM1_VISIBLE())) {
                // There is no else branch, so when CONFIRM1_VISIBLE is not "X" the checkbox keeps
                // whatever visibility the layout gives it.
                cb_recruitment_confirm.setVisibility(View.VISIBLE);
                if ("X".equals(detailData.getES_FIELD_0015().getCONFIRM1_READ_ONLY()))
                    cb_recruitment_confirm.setEnabled(false);
                else
                    cb_recruitment_confirm.setEnabled(true);
            }
            ESFIELD0015Bean esfield0015Bean = detailData.getES_FIELD_0015();
            if (esfield0015Bean != null) {
                boolean b = TextUtils.isEmpty(esfield0015Bean.getBEGDA_READ_ONLY());
            }
        }
        // With no ES_0015 the history is replaced by an empty list, so older rows do not linger.
        stepsBeans = data != null ? data.getSTEPS() : new ArrayList<StepsBean>();
        approvalHistoryAdapter.setmDatas(stepsBeans);
        // Called after setmDatas so the Util helper works from the new rows in the adapter.
        Util.measureListViewHight(approvalHistoryAdapter, lv_approval_history);
    }

    @Override
    public void showHintMsg(String msg) {
        // Short messages from the presenter are shown as a toast.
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
        // Shows the result object's toString as a toast.
        ToastUtil.showToast(this, data.toString());
    }

    @Override
    public void setApprovalResult(String result) {
        // Posts SEND_WAIT_CHECK to EventBus subscribers before showing the result text; the
        // dialog's confirm button closes this screen.
        EventBus.getDefault().post(new SAPEvent(SAPEvent.SEND_WAIT_CHECK));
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
    public void onClick(View view) {
        // Holds the verb shown in the confirmation prompt.
        String string = null;
        if (data == null)
            return;
        // The comment is the trimmed remark, and an empty remark is allowed.
        approvalResultBean = new SapApprovalResultBean();
        approvalResultBean.setWF_INS_ID(data.getWF_INS_ID());
        // The workflow number is set as a literal here rather than taken from workFlowNum.
        approvalResultBean.setWF_NUM("HR0015");// 流程编号 调动 为HR0015
        approvalResultBean.setCOMMENT(et_approval_remark.getText().toString().trim());
        // Only the two buttons are registered with this listener, so ACTION is always set here to
        // "A" or "R".
        switch (view.getId()) {
            case R.id.btn_confirm:
                approvalResultBean.setACTION("A");// A 同意,
                string = "同意";
                break;
            case R.id.btn_cancel:
                approvalResultBean.setACTION("R");// R 拒绝
                string = "拒绝";
                break;
        }

        // A visible, enabled box must be checked before submitting. For example, CONFIRM1_VISIBLE
        // "X", CONFIRM1_READ_ONLY "" and an unchecked box shows the toast and returns before the
        // dialog, while a read-only box skips the check.
        if ("X".equals(sapCommonBean.getES_FIELD_0015().getCONFIRM1_VISIBLE()) && cb_recruitment_confirm.isEnabled())
            if (!cb_recruitment_confirm.isChecked()) { //没有勾选需要维护
                ToastUtil.showLongToast(this, "请勾选确认后提交! ");
                return;
            }

        // Builds a prompt such as "是否确认同意该项审批?" from the chosen verb.
        CommonDialog.showTitleDialog(this, "取消", "确定", "是否确认" + string + "该项审批?", "提示", true, new CommonDialog.DialogClickListener() {
            @Override
            public void setConfirm() {
                // Wraps the single result bean in a JSON array, which becomes the approval
                // payload.
                List<SapApprovalResultBean> beans = new ArrayList<>();
                beans.add(approvalResultBean);
                String result = JSONArray.toJSONString(beans);
                // IS_WF0015 carries the edited transfer date and the recruitment flag, serialized
                // as a JSON object.
                IS_WF0015 is_wf0015 = new IS_WF0015();
                is_wf0015.setBEGDA(str_BEGDA);
                is_wf0015.setCONFIRM1(isConfirm==true?"X":"");
                // Sends the instance id, the serialized array and the IS_WF0015 JSON, with empty
                // strings in the other parameter slots; the outcome returns through
                // setApprovalResult.
                mPresenter.toSapApproval(data.getWF_INS_ID(), JSONArray.toJSONString(beans), "", "", JSONObject.toJSONString(is_wf0015), "", "");
            }

            @Override
            public void setCancel() {

            }
        });

    }
}
