/*
 * Shows one social insurance and housing fund change request for approval and sends the approver's
 * decision through SapBasePresenter. initData reads type, flag and workFlowInsId from the
 * launching Intent and asks the presenter for the detail. The detail arrives through
 * setDetailData, the ISapBaseView callback, which stores the ES_0006 record in the data field and
 * fills the item list, the attachment link and the approval history. Each item's checked state
 * lives on its ZHRT_T7CN20 bean, so the select-all box and the submit path both work on that
 * shared list. The confirm and reject buttons build an approval result, ask for confirmation in a
 * dialog, and submit only when at least one item is checked; setApprovalResult then posts a
 * SAPEvent and closes the page once the user acknowledges.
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
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.event.SAPEvent;
import com.evsavia.mobileoffice.sap.adapter.ApprovalHistoryAdapter;
import com.evsavia.mobileoffice.sap.adapter.CommonListOneAdapter;
import com.evsavia.mobileoffice.sap.beans.SapApprovalResultBean;
import com.evsavia.mobileoffice.sap.beans.SapCommonBean;
import com.evsavia.mobileoffice.sap.beans.SapConfirmBean;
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

public class SocialInsuranceAccumulationFundApprovalActivity extends BasicActivity implements ISapBaseView, View.OnClickListener {
    private CustomItemClick cic_employee;
    private CustomItemClick cic_approval_suggestion;
    private CustomItemClick cic_approval_history;

    private LinearLayout ll_employee_layout;
    private LinearLayout ll_approval_suggestion_layout;
    private LinearLayout ll_approval_history_layout;

    private CheckBox cb_is_selected_all;
    private TextView tv_attachment;
    private ListView lv_siaf_data;

    private EditText et_approval_remark;
    private ItemListView lv_approval_history;

    private TextView tv_approval_application_number;

    private Button btn_confirm;
    private Button btn_cancel;

    private ImageButton mTitleLeftIBtn;

    private SapBasePresenter mPresenter;

    /**
     * Detail record from the latest setDetailData call; it stays null until the detail arrives,
     * which is why onClick and dealZHRT_T7CN20_Data return early on null.
     */
    private SapCommonBean.ES0006Bean data;

    private CommonListOneAdapter adapterOne;
    private ApprovalHistoryAdapter approvalHistoryAdapter;

    private String type;
    private String flag;
    private String workFlowInsId;
    /**
     * Read from EV_WF_NUM in setDetailData and sent as WF_NUM in the approval result.
     */
    private String workFlowNum;

    /**
     * Rebuilt on each button click and read later by the dialog callback, so a second click before
     * confirming replaces the pending result.
     */
    private SapApprovalResultBean approvalResultBean;

    private static final String Tag = "社保公积金审批";
    private List<StepsBean> stepsBeans;
    /**
     * Null until dealConfirmList runs on a record with items; after that it holds the confirm
     * entries for the checked items.
     */
    private List<SapConfirmBean> confirmBeans = null;

    private List<SapCommonBean.ES0006Bean.ZHRTT7CN20Bean> zhrtt7CN20Beans;

    /**
     * A type of "1" hides the approve and reject row (see initData); flag and workFlowInsId are
     * passed unchanged to the presenter's detail request.
     */
    public static void actionStart(Context context, String type, String flag, String workFlowInsId) {
        Intent intent = new Intent(context, SocialInsuranceAccumulationFundApprovalActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("flag", flag);
        intent.putExtra("workFlowInsId", workFlowInsId);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_social_insurance_accumulation_fund_approval;
    }

    @Override
    protected void initViews() {
        cic_employee = (CustomItemClick) findView(R.id.cic_employee);
        cic_approval_suggestion = (CustomItemClick) findView(R.id.cic_approval_suggestion);
        cic_approval_history = (CustomItemClick) findView(R.id.cic_approval_history);

        ll_employee_layout = (LinearLayout) findView(R.id.ll_employee_layout);
        ll_approval_suggestion_layout = (LinearLayout) findView(R.id.ll_approval_suggestion_layout);
        ll_approval_history_layout = (LinearLayout) findView(R.id.ll_approval_history_layout);

        cb_is_selected_all = (CheckBox) findView(R.id.cb_is_selected_all);
        tv_attachment = (TextView) findView(R.id.tv_attachment);
        // OR-ing in the underline flag keeps the paint's existing flags, so only the underline is
        // added.
        tv_attachment.getPaint().setFlags(tv_attachment.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        lv_siaf_data = (ListView) findView(R.id.lv_siaf_data);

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
        TextView titleCenterTV = (TextView) findView(R.id.title_center_tv);
        titleCenterTV.setText("社保公积金变更审批");
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        flag = getIntent().getStringExtra("flag");
        workFlowInsId = getIntent().getStringExtra("workFlowInsId");

        // Type "1" opens the page for viewing only, so the whole button row is removed.
        if ("1".equals(type)) {
            findView(R.id.layout_check_button).setVisibility(View.GONE);
        }

        adapterOne = new CommonListOneAdapter(this);
        lv_siaf_data.setAdapter(adapterOne);

        approvalHistoryAdapter = new ApprovalHistoryAdapter(this);
        lv_approval_history.setAdapter(approvalHistoryAdapter);

        // The presenter has to exist before the detail request below, and it reports back through
        // this activity's ISapBaseView methods.
        mPresenter = new SapBasePresenter(this);

        mPresenter.getDetailData(flag, workFlowInsId);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cic_employee.setListener(new CustomItemClick.ItemClickListener() {

            @Override
            public void itemClickListener(boolean isOpen) {
                // Each header only toggles its own section between VISIBLE and GONE, and GONE also
                // gives up the section's space.
                if (isOpen) {
                    ll_employee_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_employee_layout.setVisibility(View.GONE);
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

        // Select-all writes the state into every item bean rather than only the views, so
        // dealConfirmList sees it when the user submits.
        cb_is_selected_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dealZHRT_T7CN20_Data(isChecked);
            }
        });


        btn_confirm.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    public void setDetailData(SapCommonBean detailData) {
        workFlowNum = detailData.getEV_WF_NUM();
        data = detailData.getES_0006();
        // Only a non-empty item list gets its rows, the attachment name and the link; otherwise
        // the select-all box is hidden because there is nothing to select.
        if (data.getZHRT_T7CN20() != null && data.getZHRT_T7CN20().size() > 0) {
            adapterOne.setmDatas(data.getZHRT_T7CN20());
            tv_attachment.setText(data.getFILE_NAME());
            /*----附件查看接口----*/
            if (!TextUtils.isEmpty(data.getFILE_NAME())) {
                tv_attachment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The instance id goes into the query string as it is; the file name is encoded.
                        String mStrUrl = "https://office.example/mo/mo/getAttchment.do" + "?IV_WF_INS_ID=" + data.getWF_INS_ID() + "&fileName=" + Uri.encode(data.getFILE_NAME());
                        SapFilesReaderActivity.actionStart(SocialInsuranceAccumulationFundApprovalActivity.this, mStrUrl);
                    }
                });
            }
        } else {
            cb_is_selected_all.setVisibility(View.GONE);
        }

        // These lines run whether or not there are items, so they rely on getES_0006 having
        // returned a record.
        cic_employee.setTitleName(data.getTYPE_TEXT() + "-总公司员工");
        tv_approval_application_number.setText(data.getWF_INS_ID());
        stepsBeans = detailData.getES_0006().getSTEPS();
        approvalHistoryAdapter.setmDatas(stepsBeans);

        // 测量并设置ListView高度
        Util.measureListViewHight(adapterOne, lv_siaf_data);
        Util.measureListViewHight(approvalHistoryAdapter, lv_approval_history);

    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(SocialInsuranceAccumulationFundApprovalActivity.this, msg);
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
        ToastUtil.showToast(SocialInsuranceAccumulationFundApprovalActivity.this, errmsg);
    }

    @Override
    public void loadSuccess(Object data) {
        ToastUtil.showToast(SocialInsuranceAccumulationFundApprovalActivity.this, data.toString());
    }

    @Override
    public void setApprovalResult(String result) {
        // The event is posted before the dialog is shown, so listeners hear of the change even if
        // the user never taps the dialog button.
        EventBus.getDefault().post(new SAPEvent(SAPEvent.SEND_WAIT_CHECK));
        /*----审批后关闭当前页面----*/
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
    public void onClick(View v) {
        // Clicks before the detail arrives are ignored, since the result needs WF_INS_ID from
        // data.
        if (data == null) {
            return;
        }
        String msg = null;
        approvalResultBean = new SapApprovalResultBean();
        approvalResultBean.setWF_INS_ID(data.getWF_INS_ID());
        approvalResultBean.setWF_NUM(workFlowNum);
        // The remark is trimmed, so a comment made only of spaces is sent as an empty string.
        approvalResultBean.setCOMMENT(et_approval_remark.getText().toString().trim());

        // The button sets ACTION to "A" for btn_confirm or "R" for btn_cancel, and sets the word
        // shown in the confirmation prompt.
        switch (v.getId()) {
            case R.id.btn_confirm:
                approvalResultBean.setACTION("A");
                msg = "同意";
                break;
            case R.id.btn_cancel:
                approvalResultBean.setACTION("R");
                msg = "拒绝";
                break;
        }

        CommonDialog.showTitleDialog(SocialInsuranceAccumulationFundApprovalActivity.this, "取消", "确定", "是否确认" + msg + "该项审批?", "提示", true, new CommonDialog.DialogClickListener() {
            @Override
            public void setConfirm() {
                List<SapApprovalResultBean> sapApprovalResultBeans = new ArrayList<>();
                sapApprovalResultBeans.add(approvalResultBean);

                JSONArray.toJSONString(sapApprovalResultBeans);
                // The checked items are collected when the user confirms, so the checkbox state at
                // that moment is what counts, and nothing is sent when no item is checked.
                confirmBeans = dealConfirmList();

                if (confirmBeans == null || confirmBeans.size() <= 0) {
                    ToastUtil.showLongToast(getBaseContext(), "未选择确认内容");
                } else {
                    // The confirm list goes as a JSON array string. For example, two checked items
                    // with WF_INS_ITEM 10 and 20 give two entries, each marked "X".
                    String confirm_list = JSONArray.toJSONString(dealConfirmList());
                    mPresenter.toSapApproval(data.getWF_INS_ID(), JSONArray.toJSONString(sapApprovalResultBeans), "", "", "", "", confirm_list);
                }
            }

            @Override
            public void setCancel() {
            }
        });
    }

    /**
     * Sets every item bean's checked flag to the given value, then passes the same list to the
     * adapter again to refresh it.
     */
    private void dealZHRT_T7CN20_Data(boolean isChecked) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.getZHRT_T7CN20().size(); i++) {
            ((SapCommonBean.ES0006Bean.ZHRTT7CN20Bean) data.getZHRT_T7CN20().get(i)).setChecked(isChecked);
        }
        adapterOne.setmDatas(data.getZHRT_T7CN20());
    }

    /**
     * Builds one SapConfirmBean per checked item from its WF_INS_ITEM, the marker "X" and an empty
     * third value, and skips unchecked items. It assigns the field as well as returning it, so
     * with no items it returns whatever the field already held, which is null if no list was ever
     * built.
     */
    private List<SapConfirmBean> dealConfirmList() {
        //ZHRT_T7CN20
        if (data.getZHRT_T7CN20() != null && data.getZHRT_T7CN20().size() > 0) {
            confirmBeans = new ArrayList<>();
            for (int i = 0; i < data.getZHRT_T7CN20().size(); i++) {
                if (((SapCommonBean.ES0006Bean.ZHRTT7CN20Bean) data.getZHRT_T7CN20().get(i)).isChecked()) {
                    confirmBeans.add(new SapConfirmBean(((SapCommonBean.ES0006Bean.ZHRTT7CN20Bean) data.getZHRT_T7CN20().get(i)).getWF_INS_ITEM(), "X", ""));
                }
            }
        }
        return confirmBeans;
    }
}
