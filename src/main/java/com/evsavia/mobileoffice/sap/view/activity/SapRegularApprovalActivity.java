/*
 * Shows the details of one approval workflow instance and lets the user approve or reject it.
 * actionStart packs type, flag and workFlowInsId into the Intent. initData reads them back and
 * asks a SapBasePresenter for the detail. setDetailData is the ISapBaseView callback that takes
 * that detail: it fills the views and stores the ES_0013 bean and the workflow number in fields.
 * The approve and reject buttons later read those fields to build a SapApprovalResultBean. After a
 * confirmation dialog, the bean goes to the presenter as JSON, and setApprovalResult reports the
 * outcome.
 */
package com.evsavia.mobileoffice.sap.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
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

public class SapRegularApprovalActivity extends BasicActivity implements ISapBaseView,View.OnClickListener {

    private static final String Tag = "转正审批";
    /**
     * These three values come from the launching Intent in initData; each is null if the extra was
     * not supplied.
     */
    private String type;
    private String flag;
    private String workFlowInsId;

    private ImageButton mTitleLeftIBtn;
    private CustomItemClick cic_regular,cic_approval_suggestion,cic_approval_history;
    private LinearLayout ll_regular_layout,ll_approval_suggestion_layout,ll_approval_history_layout;
    private TextView tv_employee_num, tv_regular_reason,tv_regular_time,tv_institution,tv_post,tv_employee_scope,
            tv_employee_sub_scope,tv_employee_group,tv_employee_sub_group,tv_salary_scope,tv_grant_salary_person,
            tv_manager_grade,tv_manager_sub_grade,tv_remaks,
            tv_attachment,tv_approval_application_number;
    private EditText et_approval_remark;
    private ItemListView lv_approval_history;

    private Button btn_cancel, btn_confirm;

    private ApprovalHistoryAdapter approvalHistoryAdapter;
    /**
     * The approval history rows taken from the ES_0013 bean, shown through approvalHistoryAdapter.
     */
    private List<StepsBean> stepsBeans;
    /**
     * Comes from EV_WF_NUM of the detail response and is sent back as WF_NUM with every approve or
     * reject request.
     */
    private String workFlowNum;
    /**
     * Stays null until setDetailData receives a non-null ES_0013. Both the attachment link and the
     * button handler read it at click time.
     */
    private SapCommonBean.ES0013Bean data;
    /**
     * Held in a field rather than a local because the confirm-dialog listener reads it, so it
     * sends whichever bean was built most recently.
     */
    private SapApprovalResultBean approvalResultBean;
    private SapBasePresenter mPresenter;

    /**
     * The extra keys here must match the ones initData reads; a mismatch would leave the fields
     * null and break the detail request.
     */
    public static void actionStart(Context context,String type,String flag,String workFlowInsId){
        Intent intent = new Intent(context,SapRegularApprovalActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("flag",flag);
        intent.putExtra("workFlowInsId",workFlowInsId);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_regular_approval;
    }

    @Override
    protected void initViews() {
        cic_regular = (CustomItemClick) findView(R.id.cic_regular);
        cic_approval_suggestion = (CustomItemClick) findView(R.id.cic_approval_suggestion);
        cic_approval_history = (CustomItemClick) findView(R.id.cic_approval_history);
        ll_regular_layout = (LinearLayout) findView(R.id.ll_regular_layout);
        tv_employee_num = (TextView) findView(R.id.tv_employee_num);
        tv_regular_reason = (TextView) findView(R.id.tv_regular_reason);
        tv_regular_time = (TextView) findView(R.id.tv_regular_time);
        tv_institution = (TextView) findView(R.id.tv_institution);
        tv_post = (TextView) findView(R.id.tv_post);
        tv_employee_scope = (TextView) findView(R.id.tv_employee_scope);
        tv_employee_sub_scope = (TextView) findView(R.id.tv_employee_sub_scope);
        tv_employee_group = (TextView) findView(R.id.tv_employee_group);
        tv_employee_sub_group = (TextView) findView(R.id.tv_employee_sub_group);
        tv_salary_scope = (TextView) findView(R.id.tv_salary_scope);
        tv_grant_salary_person = (TextView) findView(R.id.tv_grant_salary_person);
        tv_manager_grade = (TextView) findView(R.id.tv_manager_grade);
        tv_manager_sub_grade = (TextView) findView(R.id.tv_manager_sub_grade);
        tv_remaks = (TextView) findView(R.id.tv_remaks);
        tv_attachment = (TextView)findView(R.id.tv_attachment);
        // OR-ing the underline flag into the existing paint flags keeps the other flags while
        // making the attachment name look like a link.
        tv_attachment.getPaint().setFlags(tv_attachment.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线

        ll_approval_suggestion_layout = (LinearLayout) findView(R.id.ll_approval_suggestion_layout);
        ll_approval_history_layout = (LinearLayout) findView(R.id.ll_approval_history_layout);
        et_approval_remark = (EditText) findView(R.id.et_approval_remark);
        lv_approval_history = (ItemListView) findView(R.id.lv_approval_history);
        tv_approval_application_number = (TextView) findView(R.id.tv_approval_application_number);

        btn_confirm = (Button) findView(R.id.btn_confirm);
        btn_cancel = (Button) findView(R.id.btn_cancel);

    }

    @Override
    protected void initTitleBar() {
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        ((TextView) findView(R.id.title_center_tv)).setText("转正审批");
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        flag = getIntent().getStringExtra("flag");
        workFlowInsId = getIntent().getStringExtra("workFlowInsId");

        // type "1" hides the approve / reject buttons
        if("1".equals(type)){
            findView(R.id.layout_check_button).setVisibility(View.GONE);
        }
        // The adapter is attached before the detail request starts, so setDetailData always has a
        // list to fill.
        approvalHistoryAdapter = new ApprovalHistoryAdapter(this);
        lv_approval_history.setAdapter(approvalHistoryAdapter);

        mPresenter = new SapBasePresenter(this);
        // The request runs once per activity creation, and the screen stays empty until the
        // matching setDetailData call arrives.
        mPresenter.getDetailData(flag,workFlowInsId);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each of the three headers toggles its own section. GONE rather than INVISIBLE makes a
        // collapsed section give up its space in the layout.
        cic_regular.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if (isOpen){
                    ll_regular_layout.setVisibility(View.VISIBLE);
                }else {
                    ll_regular_layout.setVisibility(View.GONE);
                }
            }
        });

        cic_approval_suggestion.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if (isOpen){
                    ll_approval_suggestion_layout.setVisibility(View.VISIBLE);
                }else {
                    ll_approval_suggestion_layout.setVisibility(View.GONE);
                }
            }
        });

        cic_approval_history.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if (isOpen){
                    ll_approval_history_layout.setVisibility(View.VISIBLE);
                }else {
                    ll_approval_history_layout.setVisibility(View.GONE);
                }
            }
        });

        // Both buttons share the activity's onClick, which tells them apart by view id.
        btn_confirm.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    public void setDetailData(SapCommonBean detailData) {
        // The workflow number is stored even when ES_0013 is null, but without data the buttons
        // still do nothing.
        workFlowNum = detailData.getEV_WF_NUM();
        data = detailData.getES_0013();
        if (data!=null){
            tv_approval_application_number.setText(data.getWF_INS_ID());
            tv_employee_num.setText(data.getPERNR());
            tv_regular_reason.setText(data.getMGTXT());
            tv_regular_time.setText(data.getZZSJ());
            tv_institution.setText(data.getORGTX());
            tv_post.setText(data.getPLSTX());
            tv_employee_scope.setText(data.getPBTXT());
            tv_employee_sub_scope.setText(data.getBTEXT());
            tv_employee_group.setText(data.getPTEXT());
            tv_employee_sub_group.setText(data.getPKTXT());
            tv_salary_scope.setText(data.getATEXT());
            tv_grant_salary_person.setText(data.getSACHN_LONG());
            tv_manager_grade.setText(data.getZGLCJ_TXT());
            tv_manager_sub_grade.setText(data.getZGCJZXL_TXT());
            tv_remaks.setText(data.getZZBZ());
            tv_attachment.setText(data.getFILE_NAME());
            // A click listener is attached only when a file name exists; with an empty name the
            // text stays unclickable.
            if (!TextUtils.isEmpty(data.getFILE_NAME())) {
                tv_attachment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL is built when tapped, from the instance id and the file name.
                        // Uri.encode escapes reserved characters so the name cannot break the
                        // query string; for example, "a b&c.pdf" becomes "a%20b%26c.pdf".
                        String mStrUrl = "https://moa.example/mo/mo/getAttchment.do?IV_WF_INS_ID="+data.getWF_INS_ID() +"&fileName=" + Uri.encode(data.getFILE_NAME());
                        SapFilesReaderActivity.actionStart(SapRegularApprovalActivity.this, mStrUrl);
                    }
                });
            }

            stepsBeans = data.getSTEPS();
            approvalHistoryAdapter.setmDatas(stepsBeans);
            // The list height is measured only after the new rows are set, so the measurement
            // reflects the current number of steps.
            Util.measureListViewHight(approvalHistoryAdapter,lv_approval_history);
        }
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this,msg);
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
        ToastUtil.showToast(this,errmsg);
    }

    @Override
    public void loadSuccess(Object data) {
        // data must not be null here, since toString is called on it directly.
        ToastUtil.showToast(this,data.toString());
    }

    @Override
    public void setApprovalResult(String result) {
        // The refresh event is posted before the dialog is shown, so subscribers receive it
        // however the dialog is later closed.
        EventBus.getDefault().post(new SAPEvent(SAPEvent.SEND_WAIT_CHECK));
        CommonDialog.showTitleDialog(this,"","好的",result,"提示", false, new CommonDialog.DialogClickListener() {
            @Override
            public void setConfirm() {
                // Only confirming closes the screen; the cancel callback is left empty.
                finish();
            }

            @Override
            public void setCancel() {

            }
        });
    }

    /**
     * Both buttons do nothing until setDetailData has stored a non-null ES_0013. A new bean
     * replaces the previous one on every press.
     */
    @Override
    public void onClick(View v) {
        if (data == null) {
            return;
        }
        String msg = null;

        // The comment is the trimmed remark text, and an empty remark is sent as an empty string.
        approvalResultBean = new SapApprovalResultBean();
        approvalResultBean.setWF_INS_ID(data.getWF_INS_ID());
        approvalResultBean.setWF_NUM(workFlowNum);
        approvalResultBean.setCOMMENT(et_approval_remark.getText().toString().trim());
        // Approve sends ACTION "A" and reject sends "R". msg only supplies the verb for the
        // confirmation question, e.g. approve yields "是否确认同意该项审批?".
        switch (v.getId()){
            case R.id.btn_confirm://同意
                approvalResultBean.setACTION("A");
                msg = "同意";
                break;

            case R.id.btn_cancel://拒绝
                approvalResultBean.setACTION("R");
                msg = "拒绝";
                break;
        }

        CommonDialog.showTitleDialog(this,"取消","确定","是否确认"+msg+"该项审批?","提示", true, new CommonDialog.DialogClickListener() {
            @Override
            public void setConfirm() {
                // The single bean is wrapped in a list so the request string is a one-element JSON
                // array.
                List<SapApprovalResultBean> sapApprovalResultBeans = new ArrayList<>();
                sapApprovalResultBeans.add(approvalResultBean);
                JSONArray.toJSONString(sapApprovalResultBeans);
                //流程id、SAP请求字符串、文件上传服务类型、文件上传流程类型、附件id、附件类型、附件描述
                mPresenter.toSapApproval(data.getWF_INS_ID(),JSONArray.toJSONString(sapApprovalResultBeans),"","","","","");
            }

            @Override
            public void setCancel() {

            }
        });
    }
}
