/*
 * Displays one instant-assessment approval record and lets the user approve or reject it. initData
 * reads type, flag and workFlowInsId from the launching Intent, creates the adapters and
 * presenter, and asks the presenter for the detail data. The presenter answers through
 * setDetailData, which stores the record and the template number and fills the views. The confirm
 * and cancel buttons build one SapApprovalResultBean from that stored record, ask for
 * confirmation, then submit it as a JSON array. setApprovalResult posts an event and closes the
 * screen once its dialog is acknowledged.
 */
package com.evsavia.mobileoffice.sap.view.activity;

import android.content.Context;
import android.content.Intent;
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
import com.evsavia.mobileoffice.sap.adapter.InstantAssessmentScoreAdapter;
import com.evsavia.mobileoffice.sap.beans.ES_0010;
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

public class InstantAssessmentActivity extends BasicActivity implements ISapBaseView, View.OnClickListener {
    /**
     * In initData, "0" shows ll_batch_extend_area and enables the remark box, while "1" hides the
     * area and disables the box; any other value, including null, leaves the layout defaults.
     */
    private String type;// 0待办 1已办;
    private String workFlowInsId;// 审批号
    private ImageButton mTitleLeftIBtn;
    private CustomItemClick cic_regular;
    private CustomItemClick cic_approval_suggestion;
    private CustomItemClick cic_approval_history;
    private LinearLayout ll_addition_subtraction;
    private LinearLayout ll_approval_suggestion_layout;
    private LinearLayout ll_approval_history_layout;
    private LinearLayout ll_batch_extend_area;
    private ItemListView lv_addition_subtraction;
    private ItemListView lv_approval_history;
    private TextView tv_departments_number;//部门编号
    private TextView tv_extra_point;//额外加扣分
    private TextView tv_approval_application_number;//审批申请编号
    private EditText et_approval_remark;//备注
    private Button btn_confirm;
    private Button btn_cancel;

    /**
     * Null until setDetailData delivers a non-null ES_0010; onClick ignores taps while it is null.
     */
    private ES_0010 data;//查询出来的数据
    private ApprovalHistoryAdapter approvalHistoryAdapter;
    private InstantAssessmentScoreAdapter instantAssessmentScoreAdapter;
    private SapApprovalResultBean approvalResultBean;//审批的结果
    private List<StepsBean> stepsBeans;
    private SapBasePresenter mPresenter;
    /**
     * Taken from EV_WF_NUM in setDetailData and copied into every submitted result bean as WF_NUM.
     */
    private String workFlowNum;//审批模板号
    /**
     * Passed unchanged with workFlowInsId to getDetailData.
     */
    private String flag;

    /**
     * 启动本activity
     */
    public static void actionStart(Context ctx, String type, String flag, String workFlowInsId) {
        // The extra keys must match the ones initData reads back: "type", "flag" and
        // "workFlowInsId".
        Intent intent = new Intent(ctx, InstantAssessmentActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("flag", flag);
        intent.putExtra("workFlowInsId", workFlowInsId);
        ctx.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_instant_assessment;
    }

    @Override
    protected void initTitleBar() {
        // Kept in a field because initClickListener attaches the back handler to it, so this must
        // run before initClickListener.
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        TextView titleTxtView = (TextView) findView(R.id.title_center_tv);
        titleTxtView.setText("即时考核申请");
    }

    @Override
    protected void initViews() {
        cic_regular = (CustomItemClick) findView(R.id.cic_regular);
        cic_approval_suggestion = (CustomItemClick) findView(R.id.cic_approval_suggestion);
        cic_approval_history = (CustomItemClick) findView(R.id.cic_approval_history);
        ll_addition_subtraction = (LinearLayout) findView(R.id.ll_addition_subtraction);
        ll_approval_suggestion_layout = (LinearLayout) findView(R.id.ll_approval_suggestion_layout);
        ll_approval_history_layout = (LinearLayout) findView(R.id.ll_approval_history_layout);
        ll_batch_extend_area = (LinearLayout) findView(R.id.ll_batch_extend_area);
        lv_addition_subtraction = (ItemListView) findView(R.id.lv_addition_subtraction);
        lv_approval_history = (ItemListView) findView(R.id.lv_approval_history);
        tv_departments_number = (TextView) findView(R.id.tv_departments_number);
        tv_extra_point = (TextView) findView(R.id.tv_extra_point);
        tv_approval_application_number = (TextView) findView(R.id.tv_approval_application_number);
        et_approval_remark = (EditText) findView(R.id.et_approval_remark);
        btn_confirm = (Button) findView(R.id.btn_confirm);
        btn_cancel = (Button) findView(R.id.btn_cancel);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each CustomItemClick header drives one section; GONE also removes the collapsed section
        // from the layout rather than just hiding it.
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
        // Both buttons share the activity's onClick, which tells them apart by view id.
        btn_confirm.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        flag = getIntent().getStringExtra("flag");
        workFlowInsId = getIntent().getStringExtra("workFlowInsId");
        // The adapters must exist before the detail request, because setDetailData fills them when
        // the presenter answers.
        approvalHistoryAdapter = new ApprovalHistoryAdapter(this);
        instantAssessmentScoreAdapter = new InstantAssessmentScoreAdapter(this);
        mPresenter = new SapBasePresenter(this);
        // The request is only started here; its result comes back later through setDetailData or
        // loadFail.
        mPresenter.getDetailData(flag, workFlowInsId);
        if ("0".equals(type)) {
            ll_batch_extend_area.setVisibility(View.VISIBLE);
            et_approval_remark.setEnabled(true);
        } else if ("1".equals(type)) {
            ll_batch_extend_area.setVisibility(View.GONE);
            et_approval_remark.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        String actionInfo = null;
        // Without loaded detail there is no WF_INS_ID to submit, so the tap does nothing.
        if (data == null) {
            return;
        }
        // A new bean is built on every tap and stored in a field, so the dialog's confirm callback
        // submits the bean from the most recent tap.
        approvalResultBean = new SapApprovalResultBean();
        approvalResultBean.setWF_INS_ID(data.getWF_INS_ID());
        approvalResultBean.setWF_NUM(workFlowNum);//审批模板号必传
        approvalResultBean.setCOMMENT(et_approval_remark.getText().toString().trim());
        // Confirm maps to ACTION "A" with the label 同意, and cancel maps to "R" with 拒绝. For
        // example, a reject tap gives the prompt 是否确认拒绝该项审批?.
        switch (v.getId()) {
            case R.id.btn_confirm://同意
                approvalResultBean.setACTION("A");
                actionInfo = "同意";
                break;
            case R.id.btn_cancel://拒绝
                approvalResultBean.setACTION("R");
                actionInfo = "拒绝";
                break;
        }
        // actionInfo is reassigned, so the anonymous listener can only capture this final copy.
        final String finalActionInfo = actionInfo;//类型;
        // Nothing is submitted until the user confirms; setCancel does nothing, so cancelling just
        // closes the prompt.
        CommonDialog.showTitleDialog(this,
                "取消", "确定", "是否确认" + finalActionInfo + "该项审批?", "提示", true,
                new CommonDialog.DialogClickListener() {
                    @Override
                    public void setConfirm() {
                        // The single bean is wrapped in a list so fastjson writes a one-element
                        // JSON array, which goes to toSapApproval along with the record's
                        // WF_INS_ID.
                        List<SapApprovalResultBean> sapApprovalResultBeans = new ArrayList<>();
                        sapApprovalResultBeans.add(approvalResultBean);
                        String param = JSONArray.toJSONString(sapApprovalResultBeans);
                        param = JSONArray.toJSONString(sapApprovalResultBeans);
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
        // The SEND_WAIT_CHECK event is posted before the dialog appears, so subscribers are
        // notified even if the user never taps it.
        EventBus.getDefault().post(new SAPEvent(SAPEvent.SEND_WAIT_CHECK));
        // The activity only finishes when the user taps the dialog's confirm button.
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
        // workFlowNum is stored before the null check, so it is set even when ES_0010 is missing.
        workFlowNum = detailData.getEV_WF_NUM();
        data = detailData.getES_0010();
        // If ES_0010 is null the views stay empty and data stays null, so the approve and reject
        // buttons keep doing nothing.
        if (data != null){
            // 加减分列表
            instantAssessmentScoreAdapter.setmDatas(data.getZHRT_0010_ITEM());
            lv_addition_subtraction.setAdapter(instantAssessmentScoreAdapter);
            tv_approval_application_number.setText(data.getWF_INS_ID());
            // The header title joins the period and the org text with one space, e.g. "P1" and
            // "Sales" give "P1 Sales".
            cic_regular.setTitleName(data.getPERIOD() + " " + data.getORGTX());
            approvalHistoryAdapter.setmDatas(data.getSTEPS());
            lv_approval_history.setAdapter(approvalHistoryAdapter);
            // Concatenating with "" turns the value into a String, so the CharSequence overload of
            // setText is used whatever type the getter returns.
            tv_departments_number.setText(data.getPNUMBERS() + "");
            tv_extra_point.setText(data.getUPLIMIT() + "");
            // The list heights are recomputed only after both adapters have their data and are
            // attached.
            Util.measureListViewHight(approvalHistoryAdapter, lv_approval_history);
            Util.measureListViewHight(instantAssessmentScoreAdapter,lv_addition_subtraction);
        }

    }

    @Override
    public void showHintMsg(String msg) {
        // Hints, load errors and success messages are all shown as toasts.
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
        // The toast shows whatever toString returns for the object the presenter passes in.
        ToastUtil.showToast(this, data.toString());
    }
}
