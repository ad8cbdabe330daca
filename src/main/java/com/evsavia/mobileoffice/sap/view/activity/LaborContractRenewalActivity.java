/*
 * Displays one labor-contract renewal approval record and lets the user approve or reject it.
 * initData reads type, flag and workFlowId from the Intent, attaches the history adapter and asks
 * the presenter for detail data. The presenter returns it through setDetailData, which stores
 * ES_0018 and the template number and fills each field. Tapping the attachment text opens the file
 * viewer for the record. The approve and reject buttons build one result bean, confirm in a dialog
 * and submit it through the presenter. setApprovalResult then posts an event and finishes after
 * acknowledgement.
 */
package com.evsavia.mobileoffice.sap.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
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
 * 描述：劳动合同续签审批
 * 文件名: LaborContractRenewalActivity
 */

public class LaborContractRenewalActivity extends BasicActivity implements ISapBaseView, View.OnClickListener {
    private static final String Tag = "离职审批";
    /**
     * A value of "1" hides the approve/reject bar in initData; any other value leaves it visible.
     */
    private String type;
    private String flag;
    /**
     * Read under the key "workFlowId", which actionStart must write under the same name.
     */
    private String workFlowId;
    private ImageButton mTitleLeftIBtn;
    private CustomItemClick cic_regular;
    private CustomItemClick cic_approval_suggestion;
    private CustomItemClick cic_approval_history;
    private LinearLayout ll_addition_subtraction;
    private LinearLayout ll_approval_suggestion_layout;
    private LinearLayout ll_approval_history_layout;
    private ItemListView lv_approval_history;
    private TextView tv_personnel_number;//个人编号-姓名
    private TextView tv_entry_time;
    private TextView tv_organizational_unit;//组织单位-单位编号
    private TextView tv_position;//职务-职务名称
    private TextView tv_type_contract;//合同类型-合同名称
    private TextView tv_begin_date;//开始日期-开始-日期
    private TextView tv_end_date;//终止结束-终止-日期
    private TextView tv_structure_handover;//交接-交接说明或者A_COMMENT
    private TextView tv_annex;//附件
    private TextView tv_approval_application_number;//申请编号
    private Button btn_confirm;
    private Button btn_cancel;
    private EditText et_approval_remark;//备注
    private List<StepsBean> stepsBeans;

    /**
     * Null until setDetailData runs; both onClick and the attachment handler check it before use.
     */
    private SapCommonBean.ES0018Bean data;//查询出来的数据
    private ApprovalHistoryAdapter approvalHistoryAdapter;
    private SapApprovalResultBean approvalResultBean;//审批的结果
    private SapBasePresenter mPresenter;
    private String workFlowNum;//审批模板号

    /**
     * 启动本activity
     */
    public static void actionStart(Context ctx, String type,String flag,String workFlowId) {
        // Writes the three extras under the keys that initData reads back.
        Intent intent = new Intent(ctx, LaborContractRenewalActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("flag",flag);
        intent.putExtra("workFlowId",workFlowId);
        ctx.startActivity(intent);
    }

    /**
     * 设置界面布局
     *
     * @return 界面布局
     */
    @Override
    protected int setContentLayout() {
        return R.layout.activity_labor_contract_renewal;
    }

    /**
     * 界面标题栏
     */
    @Override
    protected void initTitleBar() {
        // Kept in a field because initClickListener sets the back handler on it, so this must run
        // first.
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        TextView titleTxtView = (TextView) findView(R.id.title_center_tv);
        titleTxtView.setText("劳动合同续签审批");
    }

    /**
     * view初始化
     */
    @Override
    protected void initViews() {
        cic_regular = (CustomItemClick) findView(R.id.cic_regular);
        cic_approval_suggestion = (CustomItemClick) findView(R.id.cic_approval_suggestion);
        cic_approval_history = (CustomItemClick) findView(R.id.cic_approval_history);
        ll_addition_subtraction = (LinearLayout) findView(R.id.ll_addition_subtraction);
        ll_approval_suggestion_layout = (LinearLayout) findView(R.id.ll_approval_suggestion_layout);
        ll_approval_history_layout = (LinearLayout) findView(R.id.ll_approval_history_layout);
        tv_personnel_number = (TextView) findView(R.id.tv_personnel_number);
        tv_entry_time = (TextView) findView(R.id.tv_entry_time);
        tv_organizational_unit = (TextView) findView(R.id.tv_organizational_unit);
        tv_position = (TextView) findView(R.id.tv_position);
        tv_type_contract = (TextView) findView(R.id.tv_type_contract);
        tv_begin_date = (TextView) findView(R.id.tv_begin_date);
        tv_end_date = (TextView) findView(R.id.tv_end_date);
        tv_structure_handover = (TextView) findView(R.id.tv_structure_handover);
        tv_annex = (TextView) findView(R.id.tv_annex);
        lv_approval_history = (ItemListView) findView(R.id.lv_approval_history);
        btn_confirm = (Button) findView(R.id.btn_confirm);
        btn_cancel = (Button) findView(R.id.btn_cancel);
        et_approval_remark = (EditText) findView(R.id.et_approval_remark);
        tv_approval_application_number = (TextView) findView(R.id.tv_approval_application_number);
    }


    /**
     * 注册listener
     */
    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each header expands or collapses its own section; GONE removes the collapsed section
        // from the layout.
        cic_regular.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isExpanded) {
                if (isExpanded) {
                    ll_addition_subtraction.setVisibility(View.VISIBLE);
                } else {
                    ll_addition_subtraction.setVisibility(View.GONE);
                }
            }
        });
        cic_approval_suggestion.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isExpanded) {
                if (isExpanded) {
                    ll_approval_suggestion_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_approval_suggestion_layout.setVisibility(View.GONE);
                }
            }
        });
        cic_approval_history.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isExpanded) {
                if (isExpanded) {
                    ll_approval_history_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_approval_history_layout.setVisibility(View.GONE);
                }
            }
        });
        // Both buttons route to the activity's onClick, which tells them apart by view id.
        btn_confirm.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        // The displayed attachment name is what decides whether the viewer opens, since
        // setDetailData writes FILE_NAME into this view.
        tv_annex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the detail arrives, or while the text reads 无, does nothing.
                if (data != null && !"无".equals(tv_annex.getText().toString())){
                    // The file name is percent-encoded with Uri.encode, e.g. "a b.pdf" becomes
                    // "a%20b.pdf". The WF_INS_ID is appended as is.
                    String url = "https://moa.example/mo/mo/getAttchment.do?IV_WF_INS_ID="+data.getWF_INS_ID()+"&fileName="+Uri.encode(data.getFILE_NAME());
                    SapFilesReaderActivity.actionStart(LaborContractRenewalActivity.this,url);
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        flag = getIntent().getStringExtra("flag");
        workFlowId = getIntent().getStringExtra("workFlowId");
        // Looked up directly instead of through a field, since only the "1" case needs this view.
        if ("1".equals(type)) {
           findView(R.id.layout_check_button).setVisibility(View.GONE);
        }
        approvalHistoryAdapter = new ApprovalHistoryAdapter(this);
        // The adapter is attached before any data arrives, so setDetailData only has to hand it
        // the steps and remeasure the list.
        lv_approval_history.setAdapter(approvalHistoryAdapter);
        mPresenter = new SapBasePresenter(this);
        // Only starts the request; the answer comes back through setDetailData or loadFail.
        mPresenter.getDetailData(flag, workFlowId);
    }

    @Override
    public void onClick(View v) {
        // Without loaded detail there is no WF_INS_ID to submit, so the tap does nothing.
        if (data == null) {
            return;
        }
        // A fresh bean is built per tap and kept in a field, so the dialog's confirm submits the
        // latest choice.
        approvalResultBean = new SapApprovalResultBean();
        approvalResultBean.setWF_INS_ID(data.getWF_INS_ID());
        approvalResultBean.setWF_NUM(workFlowNum);//审批模板号必传
        approvalResultBean.setCOMMENT(et_approval_remark.getText().toString().trim());
        // Confirm sets ACTION "A" and cancel sets "R".
        switch (v.getId()) {
            case R.id.btn_confirm://同意
                approvalResultBean.setACTION("A");
                break;
            case R.id.btn_cancel://拒绝
                approvalResultBean.setACTION("R");
                break;
        }
        String actionInfo = null;//类型
        // The dialog label is derived back from ACTION: "A" gives 同意 and "R" gives 拒绝, so a reject
        // prompt reads 是否确认拒绝该项审批?.
        if (approvalResultBean.getACTION().equals("A")) {
            actionInfo = "同意";
        } else if (approvalResultBean.getACTION().equals("R")) {
            actionInfo = "拒绝";
        }
        // actionInfo is reassigned above, so the anonymous listener needs this final copy.
        final String finalActionInfo = actionInfo;
        // Submission happens only in setConfirm; setCancel leaves everything unchanged.
        CommonDialog.showTitleDialog(this, "取消", "确定", "是否确认" + finalActionInfo + "该项审批?", "提示", true, new CommonDialog.DialogClickListener() {
            @Override
            public void setConfirm() {
                List<SapApprovalResultBean> sapApprovalResultBeans = new ArrayList<>();
                sapApprovalResultBeans.add(approvalResultBean);
                // The single bean becomes a one-element JSON array, sent with the record's
                // WF_INS_ID.
                String param = JSONArray.toJSONString(sapApprovalResultBeans);
                //进行进度审批
                mPresenter.toSapApproval(data.getWF_INS_ID(),
                        param, "",
                        "",
                        "",
                        "",
                        "");
            }
            @Override
            public void setCancel() {

            }
        });
    }

    @Override
    public void setApprovalResult(String result) {
        // The event is posted before the dialog appears, so subscribers hear about the result even
        // if the dialog is never acknowledged.
        EventBus.getDefault().post(new SAPEvent(SAPEvent.SEND_WAIT_CHECK));
        // The screen closes only when the user taps the dialog's confirm button.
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
        // The template number is stored for later result beans; data is then replaced by the
        // ES_0018 record.
        workFlowNum = detailData.getEV_WF_NUM();
        data = detailData.getES_0018();
        //人员编号-姓名
        tv_personnel_number.setText(data.getPERNR()+"-"+data.getENAME());
        tv_entry_time.setText(data.getWERKS()+"-"+data.getPBTXT());
        tv_organizational_unit.setText(data.getORGEH()+"-"+data.getORGTX());
        tv_position.setText(data.getPLANS()+"-"+data.getPLSTX());
        tv_type_contract.setText(data.getCTTYP()+"-"+data.getCTEXT());
        // Start and end dates are shown exactly as the strings returned by the getters.
        tv_begin_date.setText(data.getBEGDA());
        tv_end_date.setText(data.getENDDA());
        tv_structure_handover.setText(data.getA_COMMENT());
        // The attachment click handler compares this text with 无, so this text decides whether the
        // viewer opens.
        tv_annex.setText(data.getFILE_NAME());
        //加下划线
        tv_annex.getPaint().setFlags(tv_annex.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        stepsBeans = data.getSTEPS();
        // The adapter is already attached to the list in initData, so only its data changes here.
        approvalHistoryAdapter.setmDatas(stepsBeans);
        tv_approval_application_number.setText(data.getWF_INS_ID());
        // Run after setmDatas so the list height matches the new number of approval steps.
        Util.measureListViewHight(approvalHistoryAdapter,lv_approval_history);
    }

    @Override
    public void showHintMsg(String msg) {
        // Hints, errors and success messages all appear as toasts.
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
        // The toast shows the toString of whatever object the presenter passes in.
        ToastUtil.showToast(this,data.toString());
    }
}
