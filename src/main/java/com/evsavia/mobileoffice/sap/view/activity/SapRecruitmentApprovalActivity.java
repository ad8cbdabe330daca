/*
 * Displays one recruitment-and-onboarding approval record, lets the approver edit the few fields
 * the server marks editable, and submits an approve or reject decision. initData reads the launch
 * extras and asks the presenter for the record and for the sub-group and grade lists, which come
 * back through setDetailData and setGroupDataResult. The str_ fields hold the values to be
 * submitted: they start from the record and are overwritten by picker events in onEventMainThread
 * and by the date dialog. onClick validates, asks for confirmation, then hands the serialized
 * decision and these values to the presenter; setApprovalResult broadcasts a refresh and closes
 * the screen.
 */
package com.evsavia.mobileoffice.sap.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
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
import com.evsavia.mobileoffice.sap.beans.ESFIELD0012Bean;
import com.evsavia.mobileoffice.sap.beans.ES_0012;
import com.evsavia.mobileoffice.sap.beans.IS_WF0012;
import com.evsavia.mobileoffice.sap.beans.SAPGroupData;
import com.evsavia.mobileoffice.sap.beans.SapApprovalResultBean;
import com.evsavia.mobileoffice.sap.beans.SapCommonBean;
import com.evsavia.mobileoffice.sap.beans.StepsBean;
import com.evsavia.mobileoffice.sap.presenter.SapRecruitmentPresenter;
import com.evsavia.mobileoffice.sap.view.iview.ISapRecruitmentView;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.widget.CustomItemClick;
import com.evsavia.mobileoffice.widget.ItemListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 招聘入职审批
 */
public class SapRecruitmentApprovalActivity extends BasicActivity implements ISapRecruitmentView, View.OnClickListener {
    private static final String TITLE = "招聘入职审批";
    private ImageButton mTitleLeftIBtn;
    private SapRecruitmentPresenter mPresenter;
    private String flag;
    private String workFlowInsId;
    /**
     * Launch extra; a value of "1" removes the approve/reject button row in initData.
     */
    private String type;
    private String workFlowNum;//审批号
    /**
     * Record from the detail response; null until setDetailData runs or when the response carries
     * none, and onClick does nothing while it is null.
     */
    private ES_0012 data;
    private CustomItemClick cic_regular;
    private CustomItemClick cic_approval_suggestion;
    private CustomItemClick cic_approval_history;
    private LinearLayout ll_regular_layout, ll_approval_suggestion_layout, ll_approval_history_layout;
    private TextView tv_entry_type, tv_opration_reason, tv_employee_name, tv_employee_num,
            tv_employee_post, tv_affiliation, tv_employee_scope, tv_employee_group, tv_wage_range,
            tv_nationality, tv_employee_sub_scope, tv_grant_salary_person, tv_manager_grade, tv_manager_sub_grade,
            tv_hire_date, tv_attachment, tv_interview_evaluation;
    private TextView tv_employee_sub_group;//ESFIELD
    private EditText et_approval_remark;//驳回或同意的意见评论
    private ItemListView lv_approval_history;
    private ApprovalHistoryAdapter approvalHistoryAdapter;//审批历史记录
    private List<StepsBean> stepsBeans;
    private TextView tv_approval_application_number;//审批申请单号
    private Button btn_confirm, btn_cancel;
    private SapApprovalResultBean approvalResultBean;//审批结果集合
    private CheckBox cb_recruitment_confirm;
    /**
     * Set only by a check event on the confirmation box; this flag, not the box's current state,
     * supplies CONFIRM1 in the submitted payload.
     */
    private boolean isConfirm;
    /**
     * Per-field rules from the detail response: a getter returning "X" marks its field read-only,
     * or for CONFIRM1_VISIBLE, shown.
     */
    private ESFIELD0012Bean esfield0012Bean;
    //页面传递的值
    private String str_PERSK, str_PKTXT, str_ZGLCJ, str_ZGLCJ_TXT, str_ZGCJZXL, str_ZGCJZXL_TXT;
    //入职时间
    private String str_BEGDA;
    /**
     * Sub-group choices handed to the picker screen; null until setGroupDataResult runs.
     */
    private ArrayList<SAPGroupData.EmployeeListBean> employeeListBeans;
    /**
     * Complete grade list, kept so the filtered list can be rebuilt from it after every sub-group
     * choice.
     */
    private ArrayList<SAPGroupData.TreeListBean> treeListBeans;
    /**
     * Grade entries offered to the picker; starts as the full list and is narrowed by
     * getTreeListBeans to the grade of the chosen sub-group.
     */
    private ArrayList<SAPGroupData.TreeListBean> newTreeListBeans;

    /**
     * Starts this screen with the three extras that initData reads back under the same keys.
     */
    public static void actionStart(Context context, String type, String flag, String workFlowInsId) {
        Intent intent = new Intent(context, SapRecruitmentApprovalActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("flag", flag);
        intent.putExtra("workFlowInsId", workFlowInsId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_recruitment_approval;
    }

    @Override
    protected void initViews() {
        // Only looks up views; listeners that depend on the record's field rules are attached
        // later in setDetailData.
        cic_regular = (CustomItemClick) findView(R.id.cic_regular);
        cic_approval_suggestion = (CustomItemClick) findView(R.id.cic_approval_suggestion);
        cic_approval_history = (CustomItemClick) findView(R.id.cic_approval_history);
        ll_regular_layout = (LinearLayout) findView(R.id.ll_regular_layout);
        tv_entry_type = (TextView) findView(R.id.tv_entry_type);//入职类型:
        tv_opration_reason = (TextView) findView(R.id.tv_opration_reason);//招聘原因:
        tv_employee_name = (TextView) findView(R.id.tv_employee_name);//员工姓名:
        tv_employee_num = (TextView) findView(R.id.tv_employee_num);//员工编号:
        tv_employee_post = (TextView) findView(R.id.tv_employee_post);//员工岗位:
        tv_affiliation = (TextView) findView(R.id.tv_affiliation);//所属组织:
        tv_employee_scope = (TextView) findView(R.id.tv_employee_scope);//员工范围:
        tv_employee_sub_scope = (TextView) findView(R.id.tv_employee_sub_scope);//员工子范围:
        tv_employee_group = (TextView) findView(R.id.tv_employee_group);//员工组:
        tv_wage_range = (TextView) findView(R.id.tv_wage_range);//工资范围:
        tv_nationality = (TextView) findView(R.id.tv_nationality);//国籍:
        tv_employee_sub_group = (TextView) findView(R.id.tv_employee_sub_group);//员工子组:
        tv_grant_salary_person = (TextView) findView(R.id.tv_grant_salary_person);//发薪人:
        tv_manager_grade = (TextView) findView(R.id.tv_manager_grade);//经理级:
        tv_manager_sub_grade = (TextView) findView(R.id.tv_manager_sub_grade);//经理级子:
        tv_hire_date = (TextView) findView(R.id.tv_hire_date);//入职时间:
        tv_attachment = (TextView) findView(R.id.tv_attachment);// 附件:
        tv_interview_evaluation = (TextView) findView(R.id.tv_interview_evaluation);//  面试评价:
        // ORing keeps the flags already set on the paint and only adds underlining.
        tv_attachment.getPaint().setFlags(tv_attachment.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);//附件加下划线
        cb_recruitment_confirm = (CheckBox) findView(R.id.cb_recruitment_confirm);//是否确定无异议【员工已确认】的值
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
        ((TextView) findView(R.id.title_center_tv)).setText(TITLE);
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        flag = getIntent().getStringExtra("flag");
        workFlowInsId = getIntent().getStringExtra("workFlowInsId");
        // With the button row gone the approver can only view the record, since onClick is reached
        // only from those buttons.
        if ("1".equals(type)) {
            findView(R.id.layout_check_button).setVisibility(View.GONE);
        }
        // The adapter is attached before the requests start so setDetailData can fill it whenever
        // the detail arrives.
        approvalHistoryAdapter = new ApprovalHistoryAdapter(this);
        lv_approval_history.setAdapter(approvalHistoryAdapter);

        mPresenter = new SapRecruitmentPresenter(this);
        // Two separate requests; their results arrive through the view callbacks setDetailData and
        // setGroupDataResult.
        mPresenter.getDetailData(flag, workFlowInsId);
        mPresenter.getGroupData();
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //常规招聘入职开关
        cic_regular.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {
                // Each section header toggles only its own body; the three header listeners share
                // no state.
                if (isOpen) {
                    ll_regular_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_regular_layout.setVisibility(View.GONE);
                }
            }
        });
        //审批意见开关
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

        //审批流程开关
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
        //是否确定无异议
        cb_recruitment_confirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Unchecking does not change isConfirm, so after one check the flag stays true.
                if (checked) {
                    isConfirm = checked;
                }
            }
        });
        // Both buttons route to this activity's onClick, which tells them apart by view id.
        btn_confirm.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }


    /**
     * Rebuilds newTreeListBeans in place with the entries whose ZGLCJ equals getGrade_id; e.g.
     * entries graded A, B, A filtered by "A" leave two. Both lists are created in
     * setGroupDataResult, so that must have run first, and getGrade_id must be non-null because
     * equals is called on it.
     */
    private void getTreeListBeans(String getGrade_id) {
        newTreeListBeans.clear();
        for (int i = 0; i < treeListBeans.size(); i++) {
            SAPGroupData.TreeListBean treeListBean = treeListBeans.get(i);
            if (getGrade_id.equals(treeListBeans.get(i).getZGLCJ())) {
                newTreeListBeans.add(treeListBean);
            }
        }
    }

    @Override
    public void setDetailData(SapCommonBean detailData) {
        workFlowNum = detailData.getEV_WF_NUM();
        // When ES_0012 is missing the whole block below is skipped, but the history list is still
        // reset further down.
        data = detailData.getES_0012();
        if (data != null) {
            tv_approval_application_number.setText(data.getWF_INS_ID());
            tv_entry_type.setText(data.getMASSN_TEXT());//招聘类型
            tv_opration_reason.setText(data.getMASSG_TEXT());//招聘理由
            tv_employee_name.setText(data.getENAME1());//员工姓名
            // An all-zero PERNR "00000000" is shown as empty while any other number is shown as
            // is; equals is called on PERNR, so it is expected non-null.
            tv_employee_num.setText(data.getPERNR().equals("00000000") ? "" : data.getPERNR());//员工编号
            tv_employee_post.setText(data.getPLSTX());//员工岗位
            tv_affiliation.setText(data.getORGTX()); //所属组织
            tv_employee_scope.setText(data.getPBTXT());//员工范围
            tv_employee_group.setText(data.getPTEXT());//员工组
            tv_wage_range.setText(data.getATEXT());//工资范围
            tv_employee_sub_group.setText(data.getPKTXT());//员工子组
            tv_grant_salary_person.setText(data.getSACHN_LONG());//发薪人
            tv_nationality.setText(data.getLANDX());//国籍
            tv_employee_sub_scope.setText(data.getBTEXT());//员工子范围
            tv_manager_grade.setText(data.getZGLCJ_TXT());//经理级
            tv_manager_sub_grade.setText(data.getZGCJZXL_TXT());//经理级子
            //入职时间
            if ("0000-00-00".equals(data.getBEGDA())) {
                tv_hire_date.setText("");
            } else {
                tv_hire_date.setText(data.getBEGDA());
            }
            tv_attachment.setText(data.getFILE_NAME());//附件
            tv_interview_evaluation.setText(data.getZZBZ());// 面试评价
            // The attachment is clickable only when a file name exists; the address is built from
            // the workflow instance ID and the URL-encoded file name and opened in the file reader
            // screen.
            if (!TextUtils.isEmpty(data.getFILE_NAME())) {
                tv_attachment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String mStrUrl = "https://files.example/mo/mo/getAttchment.do?IV_WF_INS_ID=" + data.getWF_INS_ID() + "&fileName=" + Uri.encode(data.getFILE_NAME());
                        SapFilesReaderActivity.actionStart(SapRecruitmentApprovalActivity.this, mStrUrl);
                    }
                });
            }


            // Only "X" counts as confirmed; any other value, null included, leaves the box
            // unchecked.
            if ("X".equals(data.getCONFIRM1())) {
                cb_recruitment_confirm.setChecked(true);
            } else {
                cb_recruitment_confirm.setChecked(false);
            }
            // Seeds the submitted values from the record, so fields the approver never touches go
            // back unchanged.
            str_PERSK = data.getPERSK();//员工子组代码
            str_PKTXT = data.getPKTXT();//员工子组
            str_ZGLCJ = data.getZGLCJ();//经理级
            str_ZGLCJ_TXT = data.getZGLCJ_TXT();//经理级名称
            str_ZGCJZXL = data.getZGCJZXL();//经理级子
            str_ZGCJZXL_TXT = data.getZGCJZXL_TXT();//经理级子名称
            str_BEGDA = data.getBEGDA();//入职时间
        }
        esfield0012Bean = detailData.getES_FIELD_0012();
        if (null != esfield0012Bean) {
            // An editable sub-group opens the picker with true and both lists as they are at tap
            // time; a read-only one loses its click handler and its compound drawables.
            if (!"X".equals(esfield0012Bean.getPERSK_READ_ONLY())) {
                tv_employee_sub_group.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EmployeeSubGroupActivity.actionStart(SapRecruitmentApprovalActivity.this, true, employeeListBeans, newTreeListBeans);
                    }
                });
            } else {
                tv_employee_sub_group.setOnClickListener(null);
                tv_employee_sub_group.setCompoundDrawables(null, null, null, null);
            }
            // Same pattern as the sub-group, passing false; the grade list given is
            // newTreeListBeans, so after a sub-group pick it holds only matching grades.
            if (!"X".equals(esfield0012Bean.getZGCJZXL_READ_ONLY())) {
                tv_manager_sub_grade.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EmployeeSubGroupActivity.actionStart(SapRecruitmentApprovalActivity.this, false, employeeListBeans, newTreeListBeans);
                    }
                });
            } else {
                tv_manager_sub_grade.setOnClickListener(null);
                tv_manager_sub_grade.setCompoundDrawables(null, null, null, null);
            }
            if (!"X".equals(esfield0012Bean.getBEGDA_READ_ONLY())) {
                //入职时间
                tv_hire_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog opens at the current date; the returned time string is both
                        // shown and stored in str_BEGDA, so the submitted date uses whatever
                        // format the dialog produces.
                        DateTimePickerDialog.showTimeDiaog(SapRecruitmentApprovalActivity.this, "入职时间", null, new Date(), new DateTimePickerDialog.IDateTimeSelectListener() {
                            @Override
                            public void onDateTimeSelect(Date date, String time) {
                                str_BEGDA = time;
                                tv_hire_date.setText(time);
                            }
                        });
                    }
                });
            } else {
                tv_hire_date.setOnClickListener(null);
                tv_hire_date.setCompoundDrawables(null, null, null, null);
            }
            //员工已确认
            if ("X".equals(esfield0012Bean.getCONFIRM1_VISIBLE())) {
                cb_recruitment_confirm.setVisibility(View.VISIBLE);
                if ("X".equals(esfield0012Bean.getCONFIRM1_READ_ONLY())) {
                    cb_recruitment_confirm.setEnabled(false);
                } else {
                    cb_recruitment_confirm.setEnabled(true);
                }
            }
        }

        // Runs even without a record, giving the adapter an empty list rather than null, then
        // recomputes the list height for the new rows.
        stepsBeans = data != null ? data.getSTEPS() : new ArrayList<StepsBean>();
        approvalHistoryAdapter.setmDatas(stepsBeans);
        Util.measureListViewHight(approvalHistoryAdapter, lv_approval_history);
    }

    @Override
    public void setGroupDataResult(SAPGroupData result) {
        // The sub-group list is kept as returned, while the grade list is copied twice:
        // treeListBeans stays complete and newTreeListBeans becomes the filtered copy that
        // getTreeListBeans rewrites.
        employeeListBeans = result.getEmployeeList();//员工子组
        treeListBeans = new ArrayList<>();
        treeListBeans.addAll(result.getTreeList());//经理级
        newTreeListBeans = new ArrayList<>();
        newTreeListBeans.addAll(result.getTreeList());
    }

    @Subscribe
    public void onEventMainThread(SAPEvent event) {
        if (event.getEventType() == SAPEvent.SEND_GRADE_BEAN) {
            //员工子组
            str_PERSK = event.getEmployeeListBean().getPERSK();//员工子组代码
            // The display text comes from PTEXT and is stored as PKTXT for submission.
            str_PKTXT = event.getEmployeeListBean().getPTEXT();//员工子组
            str_ZGLCJ = event.getEmployeeListBean().getZGLCJ();//经理级
            str_ZGLCJ_TXT = event.getEmployeeListBean().getZGLCJ_TXT();//经理级名称
            tv_manager_grade.setText(event.getEmployeeListBean().getZGLCJ_TXT());//经理级
            tv_employee_sub_group.setText(event.getEmployeeListBean().getPTEXT());//员工子组
            getTreeListBeans(event.getEmployeeListBean().getZGLCJ());
            ToastUtil.showLongToast(this, event.getEmployeeListBean().getZGLCJ_TXT());
        } else if (event.getEventType() == SAPEvent.SEND_TREE_BEAN) {
            //经理级子
            str_ZGCJZXL = event.getTreeListBean().getZGCJZXL();//经理级子
            str_ZGCJZXL_TXT = event.getTreeListBean().getZGCJZXL_TXT();//经理级子名称
            tv_manager_sub_grade.setText(event.getTreeListBean().getZGCJZXL_TXT());//经理级子
        }
    }


    @Override
    public void setApprovalResult(String result) {
        // Posts the refresh event before showing the server's message; the screen closes only when
        // the user taps the dialog's confirm button, and the cancel callback does nothing.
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
    public void onClick(View v) {
        // Without ES_FIELD_0012 there are no field rules, and without ES_0012 no record, so both
        // buttons do nothing.
        if (null != esfield0012Bean && null != data) {
            // An editable sub-group or hire date whose shown text equals the empty string stops
            // the submit with a toast, before any decision is built.
            if (!"X".equals(esfield0012Bean.getPERSK_READ_ONLY()) && "".equals(tv_employee_sub_group.getText())) {
                ToastUtil.showLongToast(this, "员工子组为空! ");
                return;
            }
            if (!"X".equals(esfield0012Bean.getBEGDA_READ_ONLY()) && "".equals(tv_hire_date.getText())) {
                ToastUtil.showLongToast(this, "入职时间为空! ");
                return;
            }
            String msg = null;//提示信息
            approvalResultBean = new SapApprovalResultBean();
            approvalResultBean.setWF_INS_ID(data.getWF_INS_ID());//工作流实例ID
            approvalResultBean.setWF_NUM("HR0012");//工作流号
            approvalResultBean.setCOMMENT(et_approval_remark.getText().toString().trim());//审批描述
            // Action code and dialog wording depend on the tapped button; the remark is trimmed
            // first, so a whitespace-only remark is sent as empty.
            switch (v.getId()) {
                case R.id.btn_confirm://同意
                    approvalResultBean.setACTION("A");
                    msg = "同意";
                    break;
                case R.id.btn_cancel:
                    approvalResultBean.setACTION("R");
                    msg = "拒绝";
                    break;
            }

            // The checkbox is required only when it is both shown and enabled, so a read-only box
            // never blocks submission.
            if ("X".equals(esfield0012Bean.getCONFIRM1_VISIBLE()) && cb_recruitment_confirm.isEnabled()) {
                if (!cb_recruitment_confirm.isChecked()) {
                    ToastUtil.showLongToast(this, "请勾选确认后提交! ");
                    return;
                }
            }
            // Nothing is sent until the user confirms this dialog; the str_ values are read at
            // that moment, so every edit made before it is included.
            CommonDialog.showTitleDialog(this, "取消", "确定", "是否确认" + msg + "该项审批?", "提示", true, new
                    CommonDialog.DialogClickListener() {
                        @Override
                        public void setConfirm() {
                            // The decision goes as a one-element JSON array and the edited fields
                            // as one JSON object; the four trailing empty strings fill the
                            // presenter's remaining parameters.
                            List<SapApprovalResultBean> sapApprovalResultBeans = new ArrayList<>();
                            sapApprovalResultBeans.add(approvalResultBean);
                            IS_WF0012 is_wf0012 = new IS_WF0012();
                            is_wf0012.setPERSK(str_PERSK);
                            is_wf0012.setPKTXT(str_PKTXT);
                            is_wf0012.setZGLCJ(str_ZGLCJ);
                            is_wf0012.setZGLCJ_TXT(str_ZGLCJ_TXT);
                            is_wf0012.setZGCJZXL(str_ZGCJZXL);
                            is_wf0012.setZGCJZXL_TXT(str_ZGCJZXL_TXT);
                            is_wf0012.setBEGDA(str_BEGDA);
                            // CONFIRM1 is sent as "X" or as an empty string, taken from isConfirm.
                            is_wf0012.setCONFIRM1(isConfirm ? "X" : "");
                            mPresenter.toSapApproval(data.getWF_INS_ID(), JSONArray.toJSONString(sapApprovalResultBeans), JSONObject.toJSONString(is_wf0012), "", "", "", "");
                        }

                        @Override
                        public void setCancel() {
                        }
                    });
        }
    }


    @Override
    public void showHintMsg(String msg) {
        // Presenter hints, load failures and load results are all reported as short toasts.
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showLoading(String message) {
        // The loading indicator itself is handled by the base activity.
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
        ToastUtil.showToast(this, data.toString());
    }
}
