/*
 * Shows one approval item fetched by workflow id and lets the user approve or reject it for the
 * employees ticked in its list. initData reads the extras, attaches the two adapters and asks
 * SapBasePresenter for details. Results arrive through the ISapBaseView callbacks: setDetailData
 * stores the item in data and fills the screen. The confirm and cancel buttons build a result bean
 * plus a JSON list of the ticked employee numbers, then send both through toSapApproval.
 * setApprovalResult posts SEND_WAIT_CHECK and closes once the user acknowledges the result. data
 * stays null until details arrive, so the select-all and click handlers check it first.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.event.SAPEvent;
import com.evsavia.mobileoffice.sap.adapter.ApprovalHistoryAdapter;
import com.evsavia.mobileoffice.sap.adapter.FixedSalaryApprovalAdapter;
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

/**
 * Acts as the presenter's view through ISapBaseView and as the shared click listener for the
 * confirm button, the cancel button and the attachment link.
 */
public class FixedSalaryApprovalActivity extends BasicActivity implements ISapBaseView, View.OnClickListener {

    private static final String Tag = "定调薪审批";

    private ImageButton mTitleLeftIBtn;//返回按钮
    private TextView mTitleCenterTxt;//Title

    private CustomItemClick cic_employee,cic_approval_suggestion,cic_approval_history;
    private LinearLayout ll_employee_layout,ll_approval_suggestion_layout,ll_approval_history_layout;
    private CheckBox cb_is_selected_all;
    private ListView lv_employee_fixed_salary_approval ;

    private TextView tv_employee_remarks,tv_annex;
    private TextView tv_approval_remark;
    private EditText et_approval_remark;

    private Button btn_confirm,btn_cancel;
    private RelativeLayout rl_all_choose;
    private ItemListView lv_approval_history;
    private TextView tv_approval_application_number;
    private FixedSalaryApprovalAdapter fixedSalaryApprovalAdapter;
    private ApprovalHistoryAdapter approvalHistoryAdapter;
    /**
     * type decides whether the check buttons are shown; flag and workFlowId are the two keys sent
     * to getDetailData.
     */
    private String type,flag,workFlowId;
    private SapBasePresenter mPresenter;
    private List<StepsBean> stepsBeans;
    /**
     * Null until setDetailData receives a non-null ES_0003. Its employee list is shared by the
     * adapter, the select-all box and the approval actions.
     */
    private SapCommonBean.ES0003Bean data;
    private String workFlowNum;
    private SapApprovalResultBean approvalResultBean;//审批结果

    /**
     * Rebuilt by dealConfirmList on each confirm or cancel tap, then read again inside the dialog
     * callbacks. Because it is a field, a callback sees the selection from the most recent tap.
     */
    List<SapConfirmBean> confirmBeans = null;


    public static void actionStart(Context context, String type,String flag, String workFlowId,String userId) {
        Intent intent = new Intent(context, FixedSalaryApprovalActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("flag", flag);
        intent.putExtra("workFlowId", workFlowId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_fixed_salary_approval;
    }

    @Override
    protected void initTitleBar() {
        mTitleLeftIBtn = findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        mTitleCenterTxt = findView(R.id.title_center_tv);
        mTitleCenterTxt.setText("定调薪审批");
    }

    @Override
    protected void initViews() {
        cic_employee = findView(R.id.cic_employee_fixed_salary_approval);
        cic_approval_suggestion = findView(R.id.cic_approval_suggestion);
        cic_approval_history = findView(R.id.cic_approval_history);

        ll_employee_layout = findView(R.id.ll_personal_information);
        ll_approval_suggestion_layout = findView(R.id.ll_approval_suggestion_layout);
        ll_approval_history_layout = findView(R.id.ll_approval_history_layout);

        rl_all_choose = findView(R.id.rl_all_choose);
        cb_is_selected_all = findView(R.id.cb_all_choose);

        lv_employee_fixed_salary_approval = findView(R.id.lv_employee_fixed_salary_approval);
        tv_employee_remarks = findView(R.id.tv_employee_remarks);
        tv_annex = findView(R.id.tv_annex);

        lv_approval_history = findView(R.id.lv_approval_history);

        tv_approval_application_number = findView(R.id.tv_approval_application_number);

        btn_confirm = findView(R.id.btn_confirm);
        btn_cancel = findView(R.id.btn_cancel);

        et_approval_remark = findView(R.id.et_approval_remark);
        tv_approval_remark = findView(R.id.tv_approval_remark);
        tv_annex = findView(R.id.tv_annex);

        // ORs the underline flag onto the existing paint flags, so flags already set on the paint
        // are kept.
        tv_annex.getPaint().setFlags(tv_annex.getPaint().getFlags() | Paint. UNDERLINE_TEXT_FLAG ); //下划线
        tv_approval_remark.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each of the three section headers switches its own layout between VISIBLE and GONE; GONE
        // also frees the space the section took.
        cic_employee.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if (isOpen) {//打开
                    ll_employee_layout.setVisibility(View.VISIBLE);
                } else {//关闭
                    ll_employee_layout.setVisibility(View.GONE);
                }
            }
        });

        cic_approval_suggestion.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if (isOpen) {//打开
                    ll_approval_suggestion_layout.setVisibility(View.VISIBLE);
                } else {//关闭
                    ll_approval_suggestion_layout.setVisibility(View.GONE);
                }
            }
        });

        cic_approval_history.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                if (isOpen) {//打开
                    ll_approval_history_layout.setVisibility(View.VISIBLE);
                } else {//关闭
                    ll_approval_history_layout.setVisibility(View.GONE);
                }
            }
        });
        // Checking the box marks every row; unchecking clears every row, including rows the user
        // ticked one by one.
        cb_is_selected_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dealZHRT_0003_LIST_Data(isChecked);
            }
        });

        btn_confirm.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        tv_annex.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        flag = getIntent().getStringExtra("flag");
        workFlowId = getIntent().getStringExtra("workFlowId");
        // With type "1" the whole check-button layout is hidden, so the item can be viewed but not
        // approved or rejected here.
        if ("1".equals(type)){
            findView(R.id.layout_include_check_button).setVisibility(View.GONE);
        }

        fixedSalaryApprovalAdapter = new FixedSalaryApprovalAdapter(this);
        lv_employee_fixed_salary_approval.setAdapter(fixedSalaryApprovalAdapter);


        approvalHistoryAdapter = new ApprovalHistoryAdapter(this);
        lv_approval_history.setAdapter(approvalHistoryAdapter);

        // The presenter is given this activity as its view; the detail request answers through the
        // callbacks below, not by return value.
        mPresenter = new SapBasePresenter(this);
        //去查数据
        mPresenter.getDetailData(flag,workFlowId);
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
        ToastUtil.showToast(this,errmsg);
    }

    /**
     * Shows the result object's toString() as a toast.
     */
    @Override
    public void loadSuccess(Object data) {
        ToastUtil.showToast(this,data.toString());
    }

    @Override
    public void setApprovalResult(String result) {
        // The event is posted before the dialog appears, so listeners hear of the result even if
        // the user never taps the dialog's button.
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
    public void setDetailData(SapCommonBean detailData) {
        // Kept for the WF_NUM field of the result bean built in onClick.
        workFlowNum = detailData.getEV_WF_NUM();
        data = detailData.getES_0003();
        // A non-null item with an empty employee list hides the select-all row but still fills the
        // rest of the screen. A null item hides that row and stops here.
        if (data!=null && data.getZHRT_0003_LIST().size()>0){
            fixedSalaryApprovalAdapter.setmDatas(data);

        }else {
            rl_all_choose.setVisibility(View.GONE);
            if (data==null){
                return;
            }
        }
        // Replaces the fixed title set in initTitleBar with the item's own text.
        mTitleCenterTxt.setText(data.getZDTTY_TEXT());



        cic_employee.setTitleName(data.getZSPCJ_TEXT());

        stepsBeans = data.getSTEPS();
        approvalHistoryAdapter.setmDatas(stepsBeans);

        //员工备注
        tv_employee_remarks.setText(data.getA_COMMENT());

        //附件
        tv_annex.setText(data.getFILE_NAME().equals("")?"无":data.getFILE_NAME());

        //申请号
        tv_approval_application_number.setText(data.getWF_INS_ID());

        // Runs after both adapters have their data, so the measured heights cover the rows just
        // set.
        Util.measureListViewHight(fixedSalaryApprovalAdapter,lv_employee_fixed_salary_approval);
        Util.measureListViewHight(approvalHistoryAdapter,lv_approval_history);
    }

    /**
     * 全选或取消全选列表中的人员
     * @param isChecked 是否选中
     */
    private void dealZHRT_0003_LIST_Data(boolean isChecked) {
        // Before details arrive, toggling select-all changes nothing.
        if (data!=null){
            for (int i = 0; i < data.getZHRT_0003_LIST().size(); i++) {
                data.getZHRT_0003_LIST().get(i).setChecked(isChecked);
            }
            // Passes the same object back to the adapter so the list shows the changed checked
            // flags.
            fixedSalaryApprovalAdapter.setmDatas(data);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps before details load are ignored, because every branch below reads data.
        if (data==null){
            return;
        }
        //初始化审批结果bean
        approvalResultBean = new SapApprovalResultBean();
        approvalResultBean.setWF_INS_ID(data.getWF_INS_ID());
        approvalResultBean.setWF_NUM(workFlowNum);
        // The approver's remark is trimmed of leading and trailing spaces before it goes into the
        // result bean.
        approvalResultBean.setCOMMENT(et_approval_remark.getText().toString().trim());

        // The result bean is added to this list only inside the dialog's confirm callback, so
        // cancelling the dialog sends nothing.
        List<SapApprovalResultBean> sapApprovalResultBeans = new ArrayList<>();
        JSONArray.toJSONString(sapApprovalResultBeans);
        switch (v.getId()) {
            // Approval needs every row ticked. With 3 rows and 2 ticked, 3 > 2 shows the warning
            // and returns. With all 3 ticked, the sizes match and the confirm dialog opens. No
            // ticks, or a null list, shows the same warning.
            case R.id.btn_confirm:
                approvalResultBean.setACTION("A");
                confirmBeans = dealConfirmList();
                if (confirmBeans==null || confirmBeans.size()<=0){
                    ToastUtil.showLongToast(getBaseContext(),"未全部批准以上人员定调薪审批，是否需要拒绝退回");
                    return;
                }
                if (data.getZHRT_0003_LIST().size()> confirmBeans.size()){
                    ToastUtil.showLongToast(getBaseContext(),"未全部批准以上人员定调薪审批，是否需要拒绝退回");
                    return;
                }

                if (data.getZHRT_0003_LIST().size()== confirmBeans.size()){
                    CommonDialog.showTitleDialog(this, "取消", "确定", "是否确认同意该项审批?", "提示", true, new CommonDialog.DialogClickListener() {
                        @Override
                        public void setConfirm() {
                            sapApprovalResultBeans.add(approvalResultBean);
                            if (confirmBeans!=null && confirmBeans.size()>0){
                                String confirm_list = JSONArray.toJSONString(confirmBeans);
                                // Sends the instance id, a one-element JSON array holding the
                                // result bean, and the ticked employees as JSON in the last
                                // argument.
                                mPresenter.toSapApproval(data.getWF_INS_ID(), JSONArray.toJSONString(sapApprovalResultBeans),"","","","",confirm_list);
                            }else {
                                ToastUtil.showLongToast(getBaseContext(),"未选择确认内容");
                            }
                        }

                        @Override
                        public void setCancel() {

                        }
                    });
                    return;
                }

                break;
            // Rejection has no all-ticked rule, but it still needs at least one ticked row;
            // otherwise the dialog's confirm only shows a toast.
            case R.id.btn_cancel:
                approvalResultBean.setACTION("R");
                confirmBeans = dealConfirmList();
                CommonDialog.showTitleDialog(this, "取消", "确定", "是否确认拒绝该项审批?", "提示", true, new CommonDialog.DialogClickListener() {
                    @Override
                    public void setConfirm() {
                        sapApprovalResultBeans.add(approvalResultBean);
                        if (confirmBeans!=null && confirmBeans.size()>0){
                            String confirm_list = JSONArray.toJSONString(confirmBeans);
                            mPresenter.toSapApproval(data.getWF_INS_ID(), JSONArray.toJSONString(sapApprovalResultBeans),"","","","",confirm_list);
                        }else {
                            ToastUtil.showLongToast(getBaseContext(),"未选择确认内容");
                        }
                    }

                    @Override
                    public void setCancel() {

                    }
                });

                break;
            case R.id.tv_annex:
                // The link opens only when a file name was shown; "无" is the text setDetailData
                // puts in place of an empty name.
                if (!"无".equals(tv_annex.getText().toString())){
                    // Uri.encode percent-escapes the file name, so characters such as spaces or &
                    // in it do not split the query string.
                    String url = "https://office.example/mo/mo/getAttchment.do?IV_WF_INS_ID="+data.getWF_INS_ID()+"&fileName="+Uri.encode(data.getFILE_NAME());
                    SapFilesReaderActivity.actionStart(this,url);
                }
                break;

        }
    }

    /**
     * 得到已勾选的待确认内容
     * @return 待确认列表
     */
    private List<SapConfirmBean> dealConfirmList() {
        // With rows present, this builds a fresh list holding one entry per ticked row, carrying
        // that row's PERNR. With no rows, it returns whatever confirmBeans already held, which may
        // be null or a list from an earlier tap.
        if (data.getZHRT_0003_LIST().size()>0){
            confirmBeans = new ArrayList<>();
            for (int i = 0; i < data.getZHRT_0003_LIST().size(); i++) {
                if (data.getZHRT_0003_LIST().get(i).isChecked()){
                    confirmBeans.add(new SapConfirmBean("","X", data.getZHRT_0003_LIST().get(i).getPERNR()));
                }
            }
        }

        return confirmBeans;
    }
}
