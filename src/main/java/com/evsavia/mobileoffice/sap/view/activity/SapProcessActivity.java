/*
 * Shows one leave request in read-only form and, when opened for approval, lets the reviewer agree
 * or reject it. actionStart packs a type, a flag and a workflow instance id into the Intent.
 * initData reads them back, asks the presenter for the detail data, and shows or hides the
 * approval controls by type. The presenter answers through setDetailData, which stores the
 * returned bean, fills the person header and approval history, then inflates one shared leave form
 * into a container and adjusts it by workflow number. Commit sends the decision through the same
 * presenter, and checkResult posts an event and closes the page on success.
 */
package com.evsavia.mobileoffice.sap.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.CclhldyTableAdapter;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.event.SAPEvent;
import com.evsavia.mobileoffice.itsm.view.activity.LookBigImageActivity;
import com.evsavia.mobileoffice.modle.WaitingCheckFormBeanInfo;
import com.evsavia.mobileoffice.sap.adapter.ApprovalHistoryAdapter;
import com.evsavia.mobileoffice.sap.beans.ES_ATTEND;
import com.evsavia.mobileoffice.sap.beans.SapCommonBean;
import com.evsavia.mobileoffice.sap.presenter.PleaseSellFakePresenter;
import com.evsavia.mobileoffice.sap.view.iview.IPleaseSellFakeView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.widget.FullyLinearLayoutManager;
import com.evsavia.mobileoffice.widget.ItemListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 休假校审与查看详惜
 */
public class SapProcessActivity extends BasicActivity implements IPleaseSellFakeView {

    private TextView mTitleCenterTxt;
    private ImageButton mTitleLeftIBtn;
    /**
     * 一个人信息的LinearLayout布局
     */
    private LinearLayout mHolidayInfo;
    /**
     * 要换成的布局View对象
     */
    private View mHolidayInfoView;
    /**
     * Created in setDetailData just before the switch, because addView depends on it.
     */
    private LayoutInflater mInflater;
    /**
     * 员工号，姓名等
     */
    private TextView tv_check_num;
    private TextView tv_check_name;
    private TextView tv_check_department;
    private TextView tv_check_position;
    private TextView tv_time_participation_work;
    private TextView tv_entry_time;
    private TextView tv_length_service;
    private TextView tv_submission_date;
    private TextView tv_check_phone;
    private RecyclerView mRecyclerView;
    private FullyLinearLayoutManager mLayoutManager;
    private ApprovalHistoryAdapter approvalHistoryAdapter;
    /**
     * 审批提交
     */
    private RadioGroup mLeaderAdvice;
    private RadioButton mLeaderAgree;
    private RadioButton mLeaderDisagree;
    private boolean isChecked = false;
    private TextView mLeaderExamineState;
    private EditText mLeaderMark;
    private Button mCommit;
    private CclhldyTableAdapter mAdapter;
    /**
     * Detail bean from the server. It stays null until setDetailData runs, and the commit handler
     * checks for that before sending.
     */
    private ES_ATTEND mHolidayBean;
    /**
     * Decision code sent with the approval. It starts as "A" to match the agree button and is
     * switched between "A" and "R" by the radio listener.
     */
    private String mLeaderCheckState = "A";
    private List<WaitingCheckFormBeanInfo.ResumeLeave> mTableDatas;
    /**
     * Instance id from the Intent, used only to request the detail data.
     */
    private String workFlowId;
    private String workFlowNum;
    private GridView gv_add_photo;

    private EditText et_emergency_contact;//紧急联系人
    private TextView tv_total_annual_leave;//假期总额
    private TextView tv_available_days;//可用天数
    private ImageView iv_available_days;//可用天数图标
    private LinearLayout ll_available_days;//可用天数 布局
    private TextView tv_start_date;//开始日期
    private RadioGroup rg_start_date_half_day;//开始日期 半天
    private RadioButton rb_end_date_none;//结束日期 半天  无
    private RadioButton rb_end_date_morning;//结束日期 半天  上午
    private RadioButton rb_end_date_afternoon;//结束日期 半天  下午
    private TextView tv_end_date;//结束日期
    private RadioGroup rg_end_date_half_day;//结束日期 半天
    private TextView tv_working_day;
    private EditText et_leave_instructions;//请假说明
    private RadioGroup rg_leave_country;//是否出国
    private EditText et_destination;//目的地
    private EditText et_reason;//事由
    private CheckBox cb_passport;
    private CheckBox cb_hong_kong_macau_pass;
    private CheckBox cb_taiwan_pass;
    private TextView tv_starting_date_abroad;//出国开始时间
    private TextView tv_ending_date_abroad;//出国结束时间
    private CheckBox cb_check;//口岸
    private TextView tv_working_day_departure;//出国工作日
    private LinearLayout layout_sap_process_departure_infprmation;//出国信息表单
    private TextView tv_nature_day;//自然日
    private TextView tv_start_time_pregnancy;//怀孕开始时间
    private TextView tv_start_lactation;//哺乳开始时间
    private CheckBox cb_medical_period;//是否医疗期
    private TextView tv_start_sick_medical_period;//年病假 医疗期 开始时间
    private TextView tv_end_sick_medical_period;//结束时间
    private TextView tv_medical_period_time;//医疗期
    private TextView tv_remaining_medical_period;//剩余医疗期
    private LinearLayout ll_working_day;//工作日
    //审批意见&审批历史 LinearLayout 布局
    private LinearLayout ll_approval_comments, ll_approval_history_layout;
    /**
     * "0" means approval mode and "1" means view-only mode. Any other value leaves the commit
     * controls as the layout declares them.
     */
    private String type;
    /**
     * Passed to the presenter together with the instance id to choose which detail to load.
     */
    private String flag;

    /**
     * Extras are stored under "type", "flag" and "workFlowInsId", and initData reads them back
     * under the same keys. Changing a key in one place requires changing it in the other.
     */
    public static void actionStart(Context context, String type, String flag, String workFlowInsId) {
        Intent intent = new Intent(context, SapProcessActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("flag", flag);
        intent.putExtra("workFlowInsId", workFlowInsId);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_sap_process;
    }

    /**
     * Created in initData with this activity as its view. It carries both the detail request and
     * the approval commit.
     */
    private PleaseSellFakePresenter mPresenter;

    @Override
    protected void initTitleBar() {
        mTitleCenterTxt = (TextView) findView(R.id.title_center_tv);
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        // The left button is wired to finish() in initClickListener.
        mTitleLeftIBtn.setVisibility(View.VISIBLE);


    }

    @Override
    protected void initViews() {
        // Binds only views from the activity's own layout. Fields inside the leave form are bound
        // later in setYearHolidayData, because they exist only after addView inflates that form.
        tv_check_num = (TextView) findView(R.id.tv_check_num);
        tv_check_name = (TextView) findView(R.id.tv_check_name);
        tv_check_department = (TextView) findView(R.id.tv_check_department);
        tv_check_position = (TextView) findView(R.id.tv_check_position);
        tv_time_participation_work = (TextView) findView(R.id.tv_time_participation_work);
        tv_entry_time = (TextView) findView(R.id.tv_entry_time);
        tv_length_service = (TextView) findView(R.id.tv_length_service);
        tv_submission_date = (TextView) findView(R.id.tv_submission_date);
        tv_check_phone = (TextView) findView(R.id.tv_check_phone);
        mHolidayInfo = (LinearLayout) findView(R.id.ll_holiday_type_info);
        // The field is declared further down in the class; it receives the adapter in
        // setDetailData.
        lv_approval_history = (ItemListView) findView(R.id.lv_approval_history);
        tv_approval_application_number = (TextView) findView(R.id.tv_approval_application_number);
        mLeaderAdvice = (RadioGroup) findView(R.id.rg_check_state);
        mLeaderAgree = (RadioButton) findView(R.id.rb_check_agree);
        mLeaderDisagree = (RadioButton) findView(R.id.rb_check_disagree);
        mLeaderExamineState = (TextView) findView(R.id.tv_leader_examine_state);
        mLeaderMark = (EditText) findView(R.id.et_check_mark);
        mCommit = (Button) findView(R.id.btn_commit);
        ll_approval_comments = (LinearLayout) findView(R.id.ll_approval_comments);
        ll_approval_history_layout = (LinearLayout) findView(R.id.ll_approval_history_layout);
    }

    @Override
    protected void initClickListener() {
        // Relies on mTitleLeftIBtn, mLeaderAdvice and mCommit having been bound already.
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLeaderAdvice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to its decision code. An id not listed here leaves the
                // previous code unchanged.
                switch (checkedId) {
                    case R.id.rb_check_agree:
                        mLeaderCheckState = "A";
                        break;
                    case R.id.rb_check_disagree:
                        mLeaderCheckState = "R";
                        break;
                }

            }
        });
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLeaderCheckState.isEmpty()) {
                    ToastUtil.showToast(SapProcessActivity.this, "请确认是否同意");
                    return;
                }
                // Sending needs loaded detail data with a non-empty instance id. Otherwise the
                // user is told to go back and retry, and nothing is sent.
                if (null != mHolidayBean && !TextUtils.isEmpty(mHolidayBean.getWF_INS_ID())) {
                    // Only setConfirm sends anything. Cancel does nothing, so the page stays open
                    // and unchanged.
                    CommonDialog.showConfirmDialog(SapProcessActivity.this, "取消", "确定", "是否提交内容", new CommonDialog.DialogClickListener() {
                        @Override
                        public void setConfirm() {
                            // Sends the current user code from AppSetting, the instance id, the
                            // remark as typed at the moment of confirming, and the decision code.
                            // The outcome comes back through checkResult.
                            mPresenter.commitCheck(
                                    AppSetting.getInstance().getUserbean().getUsercode()
                                    , mHolidayBean.getWF_INS_ID()
                                    , mLeaderMark.getText().toString()
                                    , mLeaderCheckState);
                        }

                        @Override
                        public void setCancel() {

                        }
                    });
                } else {
                    ToastUtil.showToast(SapProcessActivity.this, "当前数据获取异常，请返回重试！");
                }


            }
        });
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");  //来自审批还是 查看详情  0：审批    1：查看详情
        flag = getIntent().getStringExtra("flag"); //来自哪种类型的数据  resume leave
        workFlowId = getIntent().getStringExtra("workFlowInsId"); //流程实例ID
        // The presenter must exist before getDetailData is called. The data arrives later through
        // setDetailData.
        mPresenter = new PleaseSellFakePresenter(this);
        mPresenter.getDetailData(flag, workFlowId);
        // setDetailData uses this adapter to show the approval steps.
        approvalHistoryAdapter = new ApprovalHistoryAdapter(this);

        //type == 0   来自审批 显示确认同意页面
        // type == 1   查看详情 隐藏审批提交
        if ("0".equals(type)) {
            mCommit.setVisibility(View.VISIBLE);
            ll_approval_comments.setVisibility(View.VISIBLE);
        } else if ("1".equals(type)) {
            mCommit.setVisibility(View.GONE);
            ll_approval_comments.setVisibility(View.GONE);
        }


    }

    /**
     * Left empty; the visible loading indicator is driven by showLoading and dismissLoading
     * instead.
     */
    @Override
    public void showMyProgress(String msg) {

    }

    @Override
    public void dismissMyProgress() {

    }

    @Override
    public void checkResult(boolean isSuccess) {
        // On success, shows a toast, posts SAPEvent.SEND_WAIT_CHECK for any subscriber of that
        // code, and closes the page. On failure the page stays open so the user can try again.
        if (isSuccess) {
            ToastUtil.showToast(SapProcessActivity.this, "审批成功");
            EventBus.getDefault().post(new SAPEvent(SAPEvent.SEND_WAIT_CHECK));
            finish();
        } else {
            ToastUtil.showToast(SapProcessActivity.this, "审批失败");
        }

    }

    /**
     * Bound in initViews and filled in setDetailData.
     */
    private ItemListView lv_approval_history;
    private TextView tv_approval_application_number;

    @Override
    public void setDetailData(SapCommonBean detailData) {
        // A null response shows a toast and closes the page. A response whose bean is null leaves
        // the page showing only its static layout.
        if (detailData == null) {
            ToastUtil.showToast(this, "数据返回失败,请稍后再试");
            finish();
            return;
        }
        mHolidayBean = detailData.getES_ATTEND();
        if (mHolidayBean != null) {
            // The header and approval history come first because they are the same for every leave
            // kind. The form-specific work follows the switch.
            setPersonInfo();
            tv_approval_application_number.setText(mHolidayBean.getWF_INS_ID());
            approvalHistoryAdapter.setmDatas(mHolidayBean.getAPPROVE_STEP());
            lv_approval_history.setAdapter(approvalHistoryAdapter);
            mInflater = LayoutInflater.from(this);
            // Every listed case inflates the same form through initYearHolidayView and then
            // changes labels, rows and the title. A workflow number not listed here leaves the
            // container and title as they were. Because this is a switch on a String, a null
            // number throws NullPointerException.
            switch (mHolidayBean.getWF_NUM()) {
                case "HR0023"://年休假
                    initYearHolidayView(R.layout.include_new_yearholiday_info);
                    // findViewAndSetData searches the whole activity window. It finds this id only
                    // because addView attached the form just before.
                    findViewAndSetData(R.id.tv_tv_total_leave, "年休假总额");
                    mTitleCenterTxt.setText("年休假详情");
                    break;
                case "HR0024"://福利假
                    initYearHolidayView(R.layout.include_new_yearholiday_info);
                    mTitleCenterTxt.setText("福利假详情");
                    findViewAndSetData(R.id.tv_tv_total_leave, "福利假总额");
                    // Reveals the working-day row and writes ABROAD_DAYS into the departure field
                    // bound by setYearHolidayData. This overwrites the LEAVE_DAYS value that
                    // method wrote when ISABROAD is "X".
                    ll_working_day = (LinearLayout) mHolidayInfoView.findViewById(R.id.ll_working_day);
                    ll_working_day.setVisibility(View.VISIBLE);
                    tv_working_day_departure.setText(mHolidayBean.getABROAD_DAYS());
                    break;
                case "HR0026"://病假
                    initYearHolidayView(R.layout.include_new_yearholiday_info);
                    mTitleCenterTxt.setText("病假详情");
                    findViewAndSetData(R.id.tv_tv_total_leave, "当年已休病假累计天数");
                    // The total slot here shows KVERB, the same value setYearHolidayData put into
                    // available days. The available-days row is hidden a few lines below.
                    findViewAndSetData(R.id.tv_total_annual_leave, mHolidayBean.getKVERB());
                    LinearLayout ll_nature_day = (LinearLayout) mHolidayInfoView.findViewById(R.id.ll_nature_day);
                    ll_nature_day.setVisibility(View.VISIBLE);
                    LinearLayout ll_sap_medical = (LinearLayout) mHolidayInfoView.findViewById(R.id.ll_sap_medical);
                    ll_sap_medical.setVisibility(View.VISIBLE);
                    //这是自然日
                    tv_nature_day.setText(mHolidayBean.getCALDAY());
                    tv_start_time_pregnancy.setText(mHolidayBean.getPR_SDATE());
                    tv_start_lactation.setText(mHolidayBean.getBR_SDATE());
                    // Only the exact value "X" checks the box; any other value leaves it
                    // unchecked. The box is read-only.
                    cb_medical_period.setChecked(mHolidayBean.getISYLQ().equals("X"));
                    cb_medical_period.setEnabled(false);
                    tv_start_sick_medical_period.setText(mHolidayBean.getCUM_SDATE());
                    tv_medical_period_time.setText(mHolidayBean.getYLQ_MONTH());
                    tv_end_sick_medical_period.setText(mHolidayBean.getCUM_EDATE());
                    tv_remaining_medical_period.setText(mHolidayBean.getYLQ_LEFT_MONTH());
                    ll_working_day = (LinearLayout) mHolidayInfoView.findViewById(R.id.ll_working_day);
                    ll_working_day.setVisibility(View.VISIBLE);
                    tv_working_day_departure.setText(mHolidayBean.getABROAD_DAYS());

                    ll_available_days.setVisibility(View.GONE);
                    iv_available_days.setVisibility(View.GONE);

                    // The file name is lowercased before testing. For example, "Scan.JPG" becomes
                    // "scan.jpg" and shows the photo row, while "note.pdf" leaves the row as the
                    // layout declares it. The image load below runs in either case.
                    if (mHolidayBean.getFILE_NAME().toLowerCase().contains("jpg") || mHolidayBean.getFILE_NAME().toLowerCase().contains("png")) {
                        ll_photo.setVisibility(View.VISIBLE);
                    }
                    // Uri.encode escapes the file name, so spaces or ampersands in it stay inside
                    // the query value instead of splitting it.
                    String url = "https://moa.company.example/mo/mo/getAttchment.do?IV_WF_INS_ID=" + mHolidayBean.getWF_INS_ID() + "&fileName=" + Uri.encode(mHolidayBean.getFILE_NAME());
                    Glide.with(this).load(url).placeholder(R.mipmap.icon_ncl).into(iv_photo);
                    // A one-item list opened at index 0 in the large-image viewer. It is final so
                    // the click listener can capture it.
                    final ArrayList<String> datas = new ArrayList<>();
                    datas.add(url);
                    iv_photo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LookBigImageActivity.actionStart(SapProcessActivity.this, datas, 0);
                        }
                    });


                    break;
                case "HR0027"://事假
                    initYearHolidayView(R.layout.include_new_yearholiday_info);
                    mTitleCenterTxt.setText("事假详情");
                    findViewAndSetData(R.id.tv_tv_total_leave, "当年事假累计天数");
                    // Shows the accumulated personal-leave days (ABWTG) in the total slot and
                    // hides the available-days row.
                    findViewAndSetData(R.id.tv_total_annual_leave, mHolidayBean.getABWTG());

                    ll_available_days.setVisibility(View.GONE);
                    iv_available_days.setVisibility(View.GONE);


                    break;


            }


        }

    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    /**
     * Delegates to the base activity's progress display.
     */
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

    }


    /**
     * Copies the header fields from mHolidayBean. It is called only after that bean is checked for
     * null.
     */
    private void setPersonInfo() {
        tv_check_num.setText(mHolidayBean.getPERNR());
        tv_check_name.setText(mHolidayBean.getENAME());
        tv_check_department.setText(mHolidayBean.getORGTX());
        tv_check_position.setText(mHolidayBean.getSTEXT());
        tv_time_participation_work.setText(mHolidayBean.getDARDT_CJGZ());
        tv_entry_time.setText(mHolidayBean.getDARDT_RS());
        tv_length_service.setText(mHolidayBean.getGONGL());
        tv_submission_date.setText(mHolidayBean.getDATE_TJ());
        tv_check_phone.setText(mHolidayBean.getHCONT());
    }

    /**
     * Both are bound in setYearHolidayData and are null before the form is inflated, so the
     * sick-leave branch can use them only after initYearHolidayView.
     */
    private LinearLayout ll_photo;
    private ImageView iv_photo;

    /**
     * 加载年休假等
     */

    private void initYearHolidayView(int resourceId) {

        addView(resourceId);
        setYearHolidayData();

    }

    /**
     * Binds every form field, makes them read-only, and fills them from mHolidayBean. Fields are
     * bound even when their section stays hidden, because later code in setDetailData writes to
     * them.
     */
    private void setYearHolidayData() {
        et_emergency_contact = (EditText) mHolidayInfoView.findViewById(R.id.et_emergency_contact);//紧急联系人
        tv_total_annual_leave = (TextView) mHolidayInfoView.findViewById(R.id.tv_total_annual_leave);//假期总额
        iv_available_days = (ImageView) mHolidayInfoView.findViewById(R.id.iv_available_days);
        ll_available_days = (LinearLayout) mHolidayInfoView.findViewById(R.id.ll_available_days);
        tv_available_days = (TextView) mHolidayInfoView.findViewById(R.id.tv_available_days);//可用天数
        tv_start_date = (TextView) mHolidayInfoView.findViewById(R.id.tv_start_date);//开始日期
        rg_start_date_half_day = (RadioGroup) mHolidayInfoView.findViewById(R.id.rg_start_date_half_day);
        // Only the buttons are disabled. A programmatic check() still works, so the half-day
        // choice can be set afterwards.
        disableRadioGroup(rg_start_date_half_day);
        tv_end_date = (TextView) mHolidayInfoView.findViewById(R.id.tv_end_date);//结束日期
        rg_end_date_half_day = (RadioGroup) mHolidayInfoView.findViewById(R.id.rg_end_date_half_day);//结束日期 半天
        disableRadioGroup(rg_end_date_half_day);
        rb_end_date_none = (RadioButton) mHolidayInfoView.findViewById(R.id.rb_end_date_none);//结束日期 半天 单选
        rb_end_date_morning = (RadioButton) mHolidayInfoView.findViewById(R.id.rb_end_date_morning);//结束日期 半天 单选
        rb_end_date_afternoon = (RadioButton) mHolidayInfoView.findViewById(R.id.rb_end_date_afternoon);//结束日期 半天 单选
        tv_working_day = (TextView) mHolidayInfoView.findViewById(R.id.tv_working_day);//工作日

        tv_nature_day = (TextView) mHolidayInfoView.findViewById(R.id.tv_nature_day);//自然日
        tv_start_time_pregnancy = (TextView) mHolidayInfoView.findViewById(R.id.tv_start_time_pregnancy);//怀孕开始时间
        tv_start_lactation = (TextView) mHolidayInfoView.findViewById(R.id.tv_start_lactation);//哺乳开始时间
        cb_medical_period = (CheckBox) mHolidayInfoView.findViewById(R.id.cb_medical_period);//是否医疗期
        cb_medical_period.setEnabled(false);
        tv_start_sick_medical_period = (TextView) mHolidayInfoView.findViewById(R.id.tv_start_sick_medical_period);//年病假 医疗期 开始时间
        tv_medical_period_time = (TextView) mHolidayInfoView.findViewById(R.id.tv_medical_period_time);//医疗期
        tv_end_sick_medical_period = (TextView) mHolidayInfoView.findViewById(R.id.tv_end_sick_medical_period);//结束时间
        tv_remaining_medical_period = (TextView) mHolidayInfoView.findViewById(R.id.tv_remaining_medical_period);//剩余医疗期


        et_leave_instructions = (EditText) mHolidayInfoView.findViewById(R.id.et_leave_instructions);//请假说明
        et_leave_instructions.setEnabled(false);
        rg_leave_country = (RadioGroup) mHolidayInfoView.findViewById(R.id.rg_leave_country);//是否出国
        layout_sap_process_departure_infprmation = (LinearLayout) mHolidayInfoView.findViewById(R.id.ll_layout_sap_process_departure_infprmation);//出国信息
        ll_photo = (LinearLayout) mHolidayInfoView.findViewById(R.id.ll_photo);
        iv_photo = (ImageView) mHolidayInfoView.findViewById(R.id.iv_photo);
        disableRadioGroup(rg_leave_country);

        et_emergency_contact.setEnabled(false);
        et_emergency_contact.setText(mHolidayBean.getHCONT());
        tv_total_annual_leave.setText(mHolidayBean.getANZHL());
        tv_available_days.setText(mHolidayBean.getKVERB());
        tv_start_date.setText(mHolidayBean.getBEGDA());
        // Half-day codes map as "" to none, "AM" to morning and "PM" to afternoon. For example,
        // HCATB "PM" checks the afternoon button. Any other code leaves the group as inflated.
        if (mHolidayBean.getHCATB().equals("")) {
            rg_start_date_half_day.check(R.id.rb_start_date_none);
        } else if (mHolidayBean.getHCATB().equals("AM")) {
            rg_start_date_half_day.check(R.id.rb_start_date_morning);
        } else if (mHolidayBean.getHCATB().equals("PM")) {
            rg_start_date_half_day.check(R.id.rb_start_date_afternoon);
        }
        tv_end_date.setText(mHolidayBean.getENDDA());
        if (mHolidayBean.getHCATE().equals("")) {
            rg_end_date_half_day.check(R.id.rb_end_date_none);
        } else if (mHolidayBean.getHCATE().equals("AM")) {
            rg_end_date_half_day.check(R.id.rb_end_date_morning);
        } else if (mHolidayBean.getHCATE().equals("PM")) {
            rg_end_date_half_day.check(R.id.rb_end_date_afternoon);
        }
        tv_working_day.setText(mHolidayBean.getLEAVE_DAYS());


        et_leave_instructions.setText(mHolidayBean.getA_COMMENT());
        // "X" selects yes; every other value selects no.
        rg_leave_country.check(mHolidayBean.getISABROAD().equals("X") ? R.id.rb_leave_country_yes : R.id.rb_leave_country_no);

        // This field is used below and also by the HR0024 and HR0026 branches in setDetailData.
        tv_working_day_departure = (TextView) mHolidayInfoView.findViewById(R.id.tv_working_day_departure);//出国工作日


        et_destination = (EditText) mHolidayInfoView.findViewById(R.id.et_destination);
        et_reason = (EditText) mHolidayInfoView.findViewById(R.id.et_reason);
        cb_passport = (CheckBox) mHolidayInfoView.findViewById(R.id.cb_passport);
        cb_hong_kong_macau_pass = (CheckBox) mHolidayInfoView.findViewById(R.id.cb_hong_kong_macau_pass);
        cb_taiwan_pass = (CheckBox) mHolidayInfoView.findViewById(R.id.cb_taiwan_pass);
        tv_starting_date_abroad = (TextView) mHolidayInfoView.findViewById(R.id.tv_starting_date_abroad);
        tv_ending_date_abroad = (TextView) mHolidayInfoView.findViewById(R.id.tv_ending_date_abroad);
        cb_check = (CheckBox) mHolidayInfoView.findViewById(R.id.cb_check);

        cb_passport.setEnabled(false);
        cb_hong_kong_macau_pass.setEnabled(false);
        cb_taiwan_pass.setEnabled(false);


        // Each pass type is checked only when its flag is "X". Otherwise it keeps the layout
        // default.
        if (mHolidayBean.getCB01().equals("X")) {
            cb_passport.setChecked(true);
        }
        if (mHolidayBean.getCB02().equals("X")) {
            cb_hong_kong_macau_pass.setChecked(true);
        }
        if (mHolidayBean.getCB03().equals("X")) {
            cb_taiwan_pass.setChecked(true);
        }
        // The abroad section is shown and filled only for "X" and hidden otherwise. Its fields are
        // bound in both cases.
        if (mHolidayBean.getISABROAD().equals("X")) {
            layout_sap_process_departure_infprmation.setVisibility(View.VISIBLE);
            et_destination.setEnabled(false);
            et_reason.setEnabled(false);
            tv_starting_date_abroad.setClickable(false);
            tv_ending_date_abroad.setClickable(false);

            // LEAVE_DAYS goes here first. The HR0024 and HR0026 branches later replace it with
            // ABROAD_DAYS.
            tv_working_day_departure.setText(mHolidayBean.getLEAVE_DAYS());

            et_destination.setText(mHolidayBean.getDESTINATION());
            et_reason.setText(mHolidayBean.getREASON());
            tv_starting_date_abroad.setText(mHolidayBean.getABROAD_SDATE());
            tv_ending_date_abroad.setText(mHolidayBean.getABROAD_EDATE());
            if (mHolidayBean.getISABROAD().equals("X")) {
                cb_check.setChecked(true);
            }

            cb_check.setEnabled(false);

        } else {
            layout_sap_process_departure_infprmation.setVisibility(View.GONE);
        }
    }

    /**
     * 将对应布局添加进view
     */
    private void addView(int resourceId) {

        // Inflates against the container with attachToRoot false, so the container's layout params
        // apply without attaching twice. Old children are then removed, so repeated calls replace
        // the form rather than stacking forms.
        mHolidayInfoView = mInflater.inflate(resourceId, mHolidayInfo, false);
        mHolidayInfo.removeAllViews();
        mHolidayInfo.addView(mHolidayInfoView);

    }

    /**
     * 查找TextView控件并填充数据
     *
     * @param testTextId 待查找TextView控件Id
     * @param str        待填充信息
     */
    private void findViewAndSetData(int testTextId, String str) {

        // Searches the activity window, not mHolidayInfoView. The id must exist there and belong
        // to a TextView; otherwise the cast or the setText call throws.
        TextView mText = (TextView) findViewById(testTextId);
        mText.setText(str);
    }

    /**
     * 将RadioGroup中所有子控件设为不可用
     *
     * @param testRadioGroup 待配置RadioGroup
     */
    private void disableRadioGroup(RadioGroup testRadioGroup) {
        // Disables only direct children. Views nested deeper inside a child keep their state.
        for (int i = 0; i < testRadioGroup.getChildCount(); i++) {
            testRadioGroup.getChildAt(i).setEnabled(false);
        }
    }


}
