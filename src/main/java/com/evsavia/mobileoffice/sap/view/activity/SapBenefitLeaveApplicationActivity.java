/*
 * Runs a benefit-leave application form for workflow code "HR0024". initData asks the presenter
 * for the user's base data, and setUserBaseData fills the header with it. The user picks a start
 * date, an end date and optional abroad dates through one shared bottom-sheet calendar, plus
 * optional half-day flags. Whenever a date pair or a flag changes, the presenter is asked to
 * recount the days, and setCalculateDate shows the result. The fields isChooseDateKind, startdate,
 * endDate and the two half-day flags hold state that every listener reads and writes. On submit,
 * the form is checked in a fixed order, LeaveApplyData is filled, and it goes to the presenter as
 * fastjson JSON.
 */
package com.evsavia.mobileoffice.sap.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.sap.beans.LeaveApplyData;
import com.evsavia.mobileoffice.sap.beans.SapCalcDaysResult;
import com.evsavia.mobileoffice.sap.beans.SapUserBaseData;
import com.evsavia.mobileoffice.sap.listener.NecessaryCheckTextWatcher;
import com.evsavia.mobileoffice.sap.presenter.SapLeaveApplyPresenter;
import com.evsavia.mobileoffice.sap.view.iview.ILeaveApplicationNewView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.CalendarUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;

/**
 * Acts as the presenter's view. Every sapCalcDays call in the listeners uses
 * sapLeaveApplyPresenter, which is only assigned in initData. The date and half-day listeners
 * therefore depend on initData having run before the user can interact.
 */
public class SapBenefitLeaveApplicationActivity extends BasicActivity implements ILeaveApplicationNewView {
    //loading
    private LinearLayout ll_progrss_bar; //整个加载框
    private LinearLayout ll_working_day;
    private ImageButton mTitleLeftIBtn; // 标题左边ImageButton
    //userinfo
    private TextView tv_personnel_number; //员工号
    private TextView tv_name; //姓名
    private TextView tv_department; //部门
    private TextView tv_post; //岗位
    private TextView tv_time_participation_work; //参加工作时间
    private TextView tv_entry_time; //入司时间
    private TextView tv_length_service; //工龄
    private TextView tv_submission_date; //提交日期
    //leave_message
    private TextView tv_holiday_system_description; //假期制度说明
    private EditText et_emergency_contact; //紧急联系人方式
    private TextView tv_total_benefit_leave; //累计福利假
    private TextView tv_available_days; //可休天数
    private TextView tv_start_date; //开始时间
    private RadioGroup rg_start_date_half_day; //开始半日
    private RadioButton rb_start_date_none; //开始无半日
    private TextView tv_end_date; //结束时间
    private RadioGroup rg_end_date_half_day; //结束半日
    private RadioButton rb_end_date_none; //结束无半日
    private RadioButton rb_end_date_morning; //结束半日上
    private RadioButton rb_end_date_afternoon; //结束半日下
    private TextView tv_working_day; //工作天数
    private EditText et_leave_instructions; //请假说明
    private RadioGroup rg_leave_country; //出国标识

    //sap出境信息
    private LinearLayout ll_sap_departure_information; //出境信息
    private CheckBox cb_passport; //护照
    private CheckBox cb_hong_kong_macau_pass; //港澳通行证
    private CheckBox cb_taiwan_pass; //台湾通行证
    private ImageView iv_working_day; //出境天数说明图标
    private TextView tv_working_day_departure; //出境天数
    private EditText et_destination; //目的地
    private EditText et_reason; //原因
    private TextView tv_starting_date_abroad; //出境开始日期
    private TextView tv_ending_date_abroad; //出境结束日期

    //liability_statement
    private CheckBox cb_check; //确认提示：
    private TextView tv_about; //关于工时管理办法的说明
    private Button bt_approval; //提交

    //日期选择弹框
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * "" means no half day, and "AM" or "PM" mark a half day. It starts as "" rather than null so
     * that the equals calls in the half-day listeners cannot throw before any choice is made.
     */
    private String startHalfFlag = ""; //开始半日标识
    /**
     * Stays null until the first calendar pick; the guards use TextUtils.isEmpty, which treats
     * null as empty. endDate is treated the same way.
     */
    private String startdate; //开始时间
    private String endHalfFlag = ""; //结束半日标识
    private String endDate; //结束时间
    /**
     * Both abroad dates start as "" and are always passed to sapCalcDays, even when the user has
     * not marked the leave as abroad.
     */
    private String leaveCountrystartdate = ""; //出国/境开始时间
    private String leaveCountryendDate = ""; //出国/境结束时间

    private SapLeaveApplyPresenter sapLeaveApplyPresenter;
    private boolean isLeaveCountry;//是否是出境，， true 出境
    private String leaveCountryReson;
    private String str_abroad_destination;
    private String str_contact;
    private String str_reason;
    /**
     * Starts as "" so that replace in the rule dialogs works before the base data arrive.
     * setUserBaseData replaces it with rule text that uses "|" as a line separator.
     */
    private String str_rule = "";
    /**
     * The calendar callback dispatches on this value: 1 start, 2 end, 3 abroad start, 4 abroad
     * end. Each date field's click handler must set it before showing the shared dialog; otherwise
     * the picked date lands in whichever field was chosen last.
     */
    private int isChooseDateKind;//点击了哪个时间  1 开始日期 2 结束日期 3 出境开始日期 4 出境结束日期

    /**
     * Launches the form with an empty Intent; no extras are read, because all user data come from
     * the presenter.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SapBenefitLeaveApplicationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_sap_benefit_leave_application;
    }

    @Override
    protected void initTitleBar() {
        //设置标题
        ((TextView) this.findView(R.id.title_center_tv)).setText("福利假申请");
        //显示左边按钮
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        // Uses findViewById, while the other lookups use the base class's findView. Both resolve
        // against the layout returned by setContentLayout.
        ll_progrss_bar = (LinearLayout) findViewById(R.id.ll_progrss_bar);
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib); //标题左侧图标
        tv_holiday_system_description = (TextView) findView(R.id.tv_holiday_system_description); //休假制度说明
        tv_personnel_number = (TextView) findView(R.id.tv_personnel_number);  //员工号
        tv_name = (TextView) findView(R.id.tv_name);  //姓名
        tv_department = (TextView) findView(R.id.tv_department);  //部门
        tv_post = (TextView) findView(R.id.tv_post);  //岗位
        tv_time_participation_work = (TextView) findView(R.id.tv_time_participation_work); //参加工作时间
        tv_entry_time = (TextView) findView(R.id.tv_entry_time); //入职时间
        tv_length_service = (TextView) findView(R.id.tv_length_service); //工龄
        tv_submission_date = (TextView) findView(R.id.tv_submission_date); //提交日期

        et_emergency_contact = (EditText) findView(R.id.et_emergency_contact);//联系方式
        // Required text inputs get a NecessaryCheckTextWatcher bound to the same field; the submit
        // handler later re-checks them itself.
        et_emergency_contact.addTextChangedListener(new NecessaryCheckTextWatcher(this, et_emergency_contact));

        tv_total_benefit_leave = (TextView) findView(R.id.tv_total_benefit_leave); //累计福利假
        tv_available_days = (TextView) findView(R.id.tv_available_days); //可休福利假
        //日期选择
        tv_start_date = (TextView) findView(R.id.tv_start_date); //开始时间
        rg_start_date_half_day = (RadioGroup) findView(R.id.rg_start_date_half_day); //开始半日
        rb_start_date_none = (RadioButton) findView(R.id.rb_start_date_none); //开始无半日

        tv_end_date = (TextView) findView(R.id.tv_end_date); //结束时间
        rg_end_date_half_day = (RadioGroup) findView(R.id.rg_end_date_half_day); //结束半日
        rb_end_date_none = (RadioButton) findView(R.id.rb_end_date_none); //结束无半日
        rb_end_date_morning = (RadioButton) findView(R.id.rb_end_date_morning); //结束半日上
        rb_end_date_afternoon = (RadioButton) findView(R.id.rb_end_date_afternoon); //结束半日下
        // The afternoon end-half choice starts disabled. The calendar callback re-enables only
        // none and morning when the dates differ, so afternoon is only ever set programmatically,
        // to mirror a same-day PM start.
        rb_end_date_afternoon.setEnabled(false);

        tv_working_day = (TextView) findView(R.id.tv_working_day); //工作天数

        et_leave_instructions = (EditText) findView(R.id.et_leave_instructions); //请假说明

        //是否出国/境. √yes ×no
        rg_leave_country = (RadioGroup) findView(R.id.rg_leave_country);

        //sap出境信息
        ll_sap_departure_information = (LinearLayout) findView(R.id.ll_sap_departure_information);
        cb_passport = (CheckBox) findView(R.id.cb_passport);
        cb_hong_kong_macau_pass = (CheckBox) findView(R.id.cb_hong_kong_macau_pass);
        cb_taiwan_pass = (CheckBox) findView(R.id.cb_taiwan_pass);
        iv_working_day = (ImageView) findView(R.id.iv_working_day);
        ll_working_day = (LinearLayout) findView(R.id.ll_working_day);
        tv_working_day_departure = (TextView) findView(R.id.tv_working_day_departure);
        et_destination = (EditText) findView(R.id.et_destination);
        et_destination.addTextChangedListener(new NecessaryCheckTextWatcher(this, et_destination));
        et_reason = (EditText) findView(R.id.et_reason);
        et_reason.addTextChangedListener(new NecessaryCheckTextWatcher(this, et_reason));
        tv_starting_date_abroad = (TextView) findView(R.id.tv_starting_date_abroad);
        tv_ending_date_abroad = (TextView) findView(R.id.tv_ending_date_abroad);

        //------------------------------
        //liability_statement
        cb_check = (CheckBox) findView(R.id.cb_check); //确认提示：
        tv_about = (TextView) findView(R.id.tv_about);//关于工时管理办法的说明
        // The notice is rendered from an HTML string so that the rule title can carry a colour;
        // clicking the view opens the rule dialog set up in initClickListener.
        tv_about.setText(Html.fromHtml("<pre>本人已知阅<font color=\"#46acc8\">《工作时间管理办法》</font>等相关制度，并自愿遵守,如出国（境）承诺遵守当地法律法规，按期回国，如有违反,本人愿意承担后果。</pre>"));
        bt_approval = (Button) findView(R.id.bt_approval); //提交

        // The abroad-days hint icon is hidden, while its day-count row stays visible.
        iv_working_day.setVisibility(View.GONE); //出境说明图标不显示
        ll_working_day.setVisibility(View.VISIBLE);

        // A single calendar sheet serves all four date fields; touching outside does not close it,
        // so the user must confirm a date or cancel through the sheet's own controls.
        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        // The third argument false is passed through to CalendarUtil; the callback receives the
        // confirmed date as a string in the format that CalendarUtil.getDateNoHour parses.
        CalendarUtil.initMonthCalendarView(this, mBottomSheetDialog, false, new CalendarUtil.CalendarCallBcak() {
            @Override
            public void confirmDate(String confirmDate) {
                //1：开始日期  2：结束日期 3：出境开始日期 4：出境结束日期
                if (isChooseDateKind == 1) {
                    //开始日期
                    startdate = confirmDate;
                    tv_start_date.setText(startdate);
                    tv_start_date.setBackground(null); //清空背景色

                    endDate = "";
                    tv_end_date.setText(endDate);
                } else if (isChooseDateKind == 2) {
                    //结束日期

                    if (!TextUtils.isEmpty(startdate)) {
                        //结束日期早于开始日期时提示
                        if (CalendarUtil.getDateNoHour(confirmDate).getTime() < CalendarUtil.getDateNoHour(startdate).getTime()) {
                            ToastUtil.showToast(SapBenefitLeaveApplicationActivity.this, "结束时间不得早于开始时间");
                            return;
                        }
                        endDate = confirmDate;
                        tv_end_date.setText(endDate);
                        tv_end_date.setBackground(null); //清空背景色

                        // On a single-day leave, the end radio mirrors the start flag and all
                        // three end choices are locked, while endHalfFlag stays "". For a start of
                        // AM on one day, the end shows morning but "" is sent, so only the start
                        // flag carries the half day.
                        if (startdate.equals(endDate)) {
                            endHalfFlag = "";
                            if (startHalfFlag.equals("AM")) {
                                // Changing the checked end button fires the end half-day listener.
                                // With equal dates that listener leaves endHalfFlag alone and
                                // requests its own recount.
                                rb_end_date_morning.setChecked(true);
                            } else if (startHalfFlag.equals("PM")) {
                                rb_end_date_afternoon.setChecked(true);
                            } else {
                                rb_end_date_none.setChecked(true);
                            }

                            rb_end_date_none.setEnabled(false);
                            rb_end_date_morning.setEnabled(false);
                            rb_end_date_afternoon.setEnabled(false);
                        } else {
                            // When the dates differ, the start half flag falls back to none. A
                            // change fires the start listener, which checks end none and triggers
                            // a recount as well.
                            rb_start_date_none.setChecked(true); //开始和结束日期不同时，开始半日标示恢复默认值
                            startHalfFlag = "";
                            rb_end_date_none.setEnabled(true);
                            rb_end_date_morning.setEnabled(true);
                            rb_end_date_afternoon.setEnabled(false);
                        }

                        //计算多少天
                        sapLeaveApplyPresenter.sapCalcDays("HR0024", startdate, startHalfFlag, endDate, endHalfFlag, leaveCountrystartdate, leaveCountryendDate);

                    } else {
                        ToastUtil.showToast(SapBenefitLeaveApplicationActivity.this, "请先选择开始日期！");
                    }

                } else if (isChooseDateKind == 3) {
                    //出境天数开始日期
                    leaveCountrystartdate = confirmDate;
                    tv_starting_date_abroad.setText(leaveCountrystartdate);
                    tv_starting_date_abroad.setBackground(null); //清空背景色

                    leaveCountryendDate = "";
                    tv_ending_date_abroad.setText(leaveCountryendDate);
                } else if (isChooseDateKind == 4) {
                    //出境天数结束日期
                    //结束日期早于开始日期时提示
                    if (CalendarUtil.getDateNoHour(confirmDate).getTime() < CalendarUtil.getDateNoHour(leaveCountrystartdate).getTime()) {
                        ToastUtil.showToast(SapBenefitLeaveApplicationActivity.this, "结束时间不得早于开始时间");
                        return;
                    }
                    leaveCountryendDate = confirmDate;
                    tv_ending_date_abroad.setText(leaveCountryendDate);
                    tv_ending_date_abroad.setBackground(null); //清空背景色

                    //计算多少天
                    sapLeaveApplyPresenter.sapCalcDays("HR0024", startdate, startHalfFlag, endDate, endHalfFlag, leaveCountrystartdate, leaveCountryendDate);
                }
            }
        });
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the form without saving anything entered.
                SapBenefitLeaveApplicationActivity.this.finish();
            }
        });
        //点击假期制度说明
        tv_holiday_system_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the base data load, str_rule is "" and the dialog shows no body text.
                // Afterwards, each "|" becomes a line break.
                CommonDialog.showCommonConfirmDialog(SapBenefitLeaveApplicationActivity.this, "福利假休假制度", "知道了", str_rule.replace("|", "\n"));
            }
        });
        //详情
        tv_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the same rule dialog as the holiday-rule link.
                CommonDialog.showCommonConfirmDialog(SapBenefitLeaveApplicationActivity.this, "福利假休假制度", "知道了", str_rule.replace("|", "\n"));
            }
        });

        //选择开始时间
        tv_start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Mode 1 is set before show; if the sheet is already open, only the target
                // changes.
                isChooseDateKind = 1;
                if (!mBottomSheetDialog.isShowing()) {
                    mBottomSheetDialog.show();
                }
            }
        });

        //点击开始半日
        rg_start_date_half_day.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {

                //判断是否已经选择了开始时间
                if (TextUtils.isEmpty(startdate)) {
                    if (id != R.id.rb_start_date_none) {
                        ToastUtil.showToast(SapBenefitLeaveApplicationActivity.this, "请选择开始时间");
                        rb_start_date_none.setChecked(true);
                    }
                    return;
                }

                switch (id) {
                    // A morning start half forces a single-day leave: the end date becomes the
                    // start date. Checking end morning fires the end listener, which sees equal
                    // dates and recounts without touching endHalfFlag.
                    case R.id.rb_start_date_morning:
                        startHalfFlag = "AM";
                        //结束日期必须为开始日期
                        endDate = startdate;
                        tv_end_date.setText(endDate);
                        rb_end_date_morning.setChecked(true);
                        break;
                    case R.id.rb_start_date_afternoon:
                        startHalfFlag = "PM";
                        // If there is no end yet, or the end is on another day, the end half
                        // resets to none. If the dates match, the end mirrors the PM choice
                        // instead.
                        if (TextUtils.isEmpty(endDate) || !endDate.equals(startdate)) {
                            rb_end_date_none.setChecked(true);
                        } else {
                            //开始日期和结束日期相同
                            //重新计算天数，结束半日标示必须为空
                            endHalfFlag = "";
                            //界面显示有改变这里也必须要改变
                            tv_working_day.setText("0");

                            rb_end_date_afternoon.setChecked(true);
                        }
                        break;
                    case R.id.rb_start_date_none:
                        startHalfFlag = "";
                        // Clearing the start half on a single-day leave also clears endHalfFlag
                        // and resets the shown count before the recount.
                        if (!TextUtils.isEmpty(endDate) && endDate.equals(startdate)) {
                            //开始日期和结束日期相同
                            endHalfFlag = "";
                            //界面显示有改变这里也必须要改变
                            tv_working_day.setText("0");
                        }
                        rb_end_date_none.setChecked(true);
                        break;
                }

                // A recount is only requested once an end date exists, since the presenter needs
                // both dates.
                if (!TextUtils.isEmpty(endDate)) {
                    //计算多少天
                    sapLeaveApplyPresenter.sapCalcDays("HR0024", startdate, startHalfFlag, endDate, endHalfFlag, leaveCountrystartdate, leaveCountryendDate);
                }
            }
        });

        //选择结束时间
        tv_end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The end date needs a start date first, because the calendar callback compares
                // the two and recounts on every end pick.
                if (TextUtils.isEmpty(startdate)) {
                    ToastUtil.showToast(SapBenefitLeaveApplicationActivity.this, "请选择开始时间");
                    return;
                }
                //2：结束日期
                isChooseDateKind = 2;
                if (!mBottomSheetDialog.isShowing()) {
                    mBottomSheetDialog.show();
                }

            }
        });

        //选择出国(境开始时间)
        tv_starting_date_abroad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isChooseDateKind = 3;
                if (!mBottomSheetDialog.isShowing()) {
                    mBottomSheetDialog.show();
                }
            }
        });

        //选择出国(境结束时间)
        tv_ending_date_abroad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断是否已经选择了开始日期
                if (TextUtils.isEmpty(tv_starting_date_abroad.getText())) {
                    ToastUtil.showToast(SapBenefitLeaveApplicationActivity.this, "请选择出国（境）开始日期");
                    return;
                }
                isChooseDateKind = 4;
                if (!mBottomSheetDialog.isShowing()) {
                    mBottomSheetDialog.show();
                }
            }
        });

        //点击结束半日
        rg_end_date_half_day.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Ignores changes made before both dates exist, for example when the start
                // listener resets the end to none with no end date yet.
                if (TextUtils.isEmpty(startdate) || TextUtils.isEmpty(endDate))
                    return;

                // endHalfFlag only follows the radio when the dates differ and the start is not
                // AM. With start none on one day and end morning on a later day, "AM" is sent. On
                // a single day it keeps the "" set by the calendar callback.
                if (!startdate.equals(endDate) && !startHalfFlag.equals("AM")) {
                    switch (id) {
                        case R.id.rb_end_date_morning:
                            endHalfFlag = "AM";
                            break;
                        case R.id.rb_end_date_afternoon:
                            endHalfFlag = "PM";
                            break;
                        case R.id.rb_end_date_none:
                            endHalfFlag = "";
                            break;
                    }
                }
                //计算多少天
                sapLeaveApplyPresenter.sapCalcDays("HR0024", startdate, startHalfFlag, endDate, endHalfFlag, leaveCountrystartdate, leaveCountryendDate);
            }
        });

        //点击是否出国（境）
        rg_leave_country.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The abroad section appears only for yes. isLeaveCountry defaults to false, so an
                // untouched choice sends no abroad data and skips the abroad checks on submit.
                switch (checkedId) {
                    case R.id.rb_leave_country_yes:
                        isLeaveCountry = true;
                        ll_sap_departure_information.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_leave_country_no:
                        isLeaveCountry = false;
                        ll_sap_departure_information.setVisibility(View.GONE);
                        break;
                }
            }
        });

        //提交申请
        bt_approval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first failure. The failing view gets a
                // red border and, for most checks, a toast naming the missing field.
                str_contact = et_emergency_contact.getText().toString().trim(); //紧急联系人方式
                if (TextUtils.isEmpty(str_contact)) {
                    setRedSolid(et_emergency_contact);
                    ToastUtil.showToast(SapBenefitLeaveApplicationActivity.this, "请输入紧急联系方式");
                    return;
                }
                //手机号验证
                if (!Util.validatePhoneNum(SapBenefitLeaveApplicationActivity.this, str_contact)) {
                    setRedSolid(et_emergency_contact);
                    return;
                }

                //开始日期
                if (TextUtils.isEmpty(startdate)) {
                    // The red border on a date label stays until a date is picked, because the
                    // calendar callback clears that label's background.
                    setRedSolid(tv_start_date);
                    ToastUtil.showToast(SapBenefitLeaveApplicationActivity.this, "请选择开始日期");
                    return;
                }
                //结束日期
                if (TextUtils.isEmpty(endDate)) {
                    setRedSolid(tv_end_date);
                    ToastUtil.showToast(SapBenefitLeaveApplicationActivity.this, "请选择结束日期");
                    return;
                }

                // The destination, reason and both abroad dates are required only when the leave
                // is marked abroad.
                if (isLeaveCountry) {
                    str_abroad_destination = et_destination.getText().toString().trim(); //目的地
                    if (TextUtils.isEmpty(str_abroad_destination)) {
                        setRedSolid(et_destination);
                        ToastUtil.showToast(SapBenefitLeaveApplicationActivity.this, "请输入目的地");
                        return;
                    }

                    //出境原因
                    leaveCountryReson = et_reason.getText().toString().trim();
                    if (TextUtils.isEmpty(leaveCountryReson)) {
                        setRedSolid(et_reason);
                        ToastUtil.showToast(SapBenefitLeaveApplicationActivity.this, "请输入出境原因");
                        return;
                    }

                    //出国境开始时间
                    if (TextUtils.isEmpty(leaveCountrystartdate)) {
                        setRedSolid(tv_starting_date_abroad);
                        ToastUtil.showToast(SapBenefitLeaveApplicationActivity.this, "请选择出国（境）开始日期");
                        return;
                    }

                    //出国境结束时间
                    if (TextUtils.isEmpty(leaveCountryendDate)) {
                        setRedSolid(tv_ending_date_abroad);
                        ToastUtil.showToast(SapBenefitLeaveApplicationActivity.this, "请选择出国（境）结束日期");
                        return;
                    }
                }
                //确认工时制度
                if (!cb_check.isChecked()) {
                    ToastUtil.showToast(SapBenefitLeaveApplicationActivity.this, "请确认知阅《工作时间管理办法》制度");
                    return;
                }
                LeaveApplyData sapLeaveApplyData = new LeaveApplyData();
                // The personnel number comes from the logged-in user in AppSetting, not from the
                // base data shown in the header.
                sapLeaveApplyData.setPERNR(AppSetting.getInstance().getUserbean().getUsercode());
                // ZROWID 0 and CONFIRM1 "X" are fixed values. CONFIRM1 is only reached after the
                // statement checkbox has passed.
                sapLeaveApplyData.setZROWID(0);
                sapLeaveApplyData.setWF_NUM("HR0024");
                sapLeaveApplyData.setBEGDA(startdate);
                // The half flags are sent as held, "" or "AM" or "PM". On a single day, HCATE is
                // "" even when the end radio shows a half.
                sapLeaveApplyData.setHCATB(startHalfFlag);//开始半日
                sapLeaveApplyData.setENDDA(endDate);
                sapLeaveApplyData.setHCATE(endHalfFlag);
                sapLeaveApplyData.setHCONT(str_contact);//紧急联系人方式
                // The leave note is optional and may be sent as "".
                sapLeaveApplyData.setA_COMMENT(et_leave_instructions.getText().toString().trim());
                sapLeaveApplyData.setCONFIRM1("X"); //默认值

                // Boolean choices use the "X" or "" convention for ISABROAD and the three document
                // checkboxes. When not abroad, only ISABROAD is set and the other abroad fields
                // stay unset.
                if (isLeaveCountry) {
                    sapLeaveApplyData.setISABROAD("X");
                    sapLeaveApplyData.setCB01(cb_passport.isChecked() ? "X" : ""); //护照
                    sapLeaveApplyData.setCB02(cb_hong_kong_macau_pass.isChecked() ? "X" : ""); //港澳通行证
                    sapLeaveApplyData.setCB03(cb_taiwan_pass.isChecked() ? "X" : ""); //台湾通行证
                    sapLeaveApplyData.setABROAD_SDATE(leaveCountrystartdate); //出国/境开始时间
                    sapLeaveApplyData.setABROAD_EDATE(leaveCountryendDate); //出国/境结束时间
                    sapLeaveApplyData.setDESTINATION(str_abroad_destination); //目的地
                    sapLeaveApplyData.setREASON(leaveCountryReson); //原因
                } else {
                    sapLeaveApplyData.setISABROAD("");
                }

                // The bean is serialized with fastjson and passed with an empty second argument.
                // The outcome returns through commitSuccsess, setErrorMessage or showHintMsg.
                sapLeaveApplyPresenter.commitLeaveApplyData(JSON.toJSONString(sapLeaveApplyData), "");
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter receives this activity as its view. The base-data request is the first
        // server call, and its result fills the header and the rule text.
        sapLeaveApplyPresenter = new SapLeaveApplyPresenter(this); //绑定presenter
        //获取申请休假所需的用户基本信息
        sapLeaveApplyPresenter.getUserBaseData("HR0024");
    }

    /**
     * 输入框没填的时候 输入框红色边框提示
     */
    private void setRedSolid(TextView textView) {
        // Replaces the whole background with a red-stroked shape. The date labels drop it when the
        // calendar callback sets their background to null after a pick.
        textView.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_whitebg_red_stroke));
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showLoading(String message) {
        // The message is ignored; only the progress overlay is shown.
        ll_progrss_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        ll_progrss_bar.setVisibility(View.GONE);
    }

    @Override
    public void loadFail(String errmsg) {
        // A load failure closes the form after the toast, so the user cannot continue without base
        // data.
        ToastUtil.showToast(this, errmsg);
        finish();
    }

    @Override
    public void loadSuccess(Object data) {
        // Shows whatever data.toString returns as a toast.
        ToastUtil.showToast(this, data.toString());
    }

    /**
     * 计算请假天数
     * @param calculateDate 返回数据
     */
    @Override
    public void setCalculateDate(SapCalcDaysResult calculateDate) {
        // Each recount also overwrites the service length, the accumulated leave and the available
        // days first set by setUserBaseData. These values may therefore change with the chosen
        // dates.
        tv_length_service.setText(calculateDate.getGONGL()); //工龄
        tv_working_day.setText(calculateDate.getLEAVE_DAYS());//工作天数
        tv_total_benefit_leave.setText(calculateDate.getANZHL()); //累计福利假
        tv_available_days.setText(calculateDate.getKVERB());//可休天数
        // The abroad day count is written even when the abroad section is hidden.
        tv_working_day_departure.setText(calculateDate.getABROAD_DAYS());//出境天数
    }

    @Override
    public void setUserBaseData(SapUserBaseData userBaseData) {
        // Fills the read-only header once after initData's request; the start values for the
        // accumulated and available days come from here.
        tv_personnel_number.setText(userBaseData.getPERNR()); //员工号
        tv_name.setText(userBaseData.getENAME()); //姓名
        tv_department.setText(userBaseData.getORGTX()); //部门
        tv_post.setText(userBaseData.getSTEXT()); //岗位
        tv_time_participation_work.setText(userBaseData.getDARDT_CJGZ()); //参加工作时间
        tv_entry_time.setText(userBaseData.getDARDT_RS()); //入职时间
        tv_length_service.setText(userBaseData.getGONGL()); //工龄
        tv_submission_date.setText(userBaseData.getDATE_TJ()); //提交日期
        tv_total_benefit_leave.setText(userBaseData.getANZHL()); //累计福利假
        tv_available_days.setText(userBaseData.getKVERB()); //可休天数
        // Stores the rule text that both rule dialogs show, with "|" turned into line breaks.
        str_rule = userBaseData.getXJZD(); //休假制度

    }


    /**
     * 错误提示弹窗
     * @param errorMessage 错误提示信息
     */

    @Override
    public void setErrorMessage(String errorMessage) {
        // The error text is shown in a confirm dialog titled with the leave rules, and the form
        // stays open.
        CommonDialog.showCommonConfirmDialog(this, "休假制度", "好的", errorMessage);
    }

    @Override
    public void commitSuccsess() {
        // The form closes only when the user confirms the success dialog, so the submitted values
        // stay on screen until then.
        CommonDialog.showConfirmCallbackDialog(SapBenefitLeaveApplicationActivity.this, "提醒", "确定", "福利假申请提交成功", new CommonDialog
                        .DialogConfirmClickListener() {
                    @Override
                    public void setConfirm() {
                        SapBenefitLeaveApplicationActivity.this.finish();
                    }
                }
        );

    }
}
