/*
 * Annual leave application screen: on start it asks the presenter for the user's base data, then
 * fills the read-only header and the leave rule text from the reply. The user picks a leave range,
 * half-day flags and optional outbound-travel details. Each date pick or half-day change sends the
 * current dates and flags to the presenter's day calculation under workflow number HR0023, and
 * setCalculateDate shows the resulting figures. One bottom-sheet calendar serves all four date
 * fields, and isChooseDateKind decides which field a confirmed date fills; each field's click
 * listener sets it just before showing the sheet. Submission checks the form in a fixed order,
 * builds a LeaveApplyData, serialises it with fastjson and hands it to the presenter.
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
 * SAP 年休假申请页面
 */

public class SapAnnualLeaveApplicationActivity extends BasicActivity implements ILeaveApplicationNewView {
    private ImageButton mTitleLeftIBtn;
    private TextView tv_holiday_system_description, tv_personnel_number, tv_name, tv_department, tv_post, tv_time_participation_work, tv_entry_time;
    private TextView tv_length_service, tv_submission_date, tv_total_annual_leave, tv_available_days, tv_start_date, tv_end_date, tv_working_day;
    private EditText et_leave_instructions, et_destination, et_emergency_contact, et_reason;
    private Button bt_approval;
    /**
     * Leave range as strings from the calendar. Picking a new start date resets endDate to empty,
     * so an empty endDate means the range is incomplete and the start half-day listener makes no
     * calculation request.
     */
    private String startdate, endDate;
    private BottomSheetDialog mBottomSheetDialog;
    private int isChooseDateKind;//选择日历的类型 1：开始日期 2：结束日期 3：出国（境）开始日期 4：出国（境）结束日期
    /**
     * Half-day flags sent as the start and end half markers: empty for a full day, otherwise "AM"
     * or "PM". They start empty, so the equals calls on them in the listeners never meet null.
     */
    private String startHalfFlag = "", endHalfFlag = "";
    private RadioGroup rg_leave_country, rg_start_date_half_day, rg_end_date_half_day;
    private RadioButton rb_start_date_none, rb_end_date_none, rb_end_date_morning, rb_end_date_afternoon;
    private LinearLayout ll_progrss_bar;
    private CheckBox cb_passport, cb_hong_kong_macau_pass, cb_taiwan_pass, cb_check;
    private LinearLayout ll_sap_departure_information, ll_working_day;
    private TextView tv_starting_date_abroad, tv_ending_date_abroad, tv_working_day_departure;
    /**
     * Set only by the leave-country radio group. While false, the departure section is hidden, its
     * fields are not checked on submit and ISABROAD is sent empty.
     */
    private boolean isLeaveCountry;
    /**
     * The travel dates start empty and are passed to every day calculation, even when no travel is
     * chosen. str_rule holds the rule text from the base data.
     */
    private String leaveCountrystartdate = "", leaveCountryendDate = "", str_rule = "";
    //出境申请信息
    private String str_abroad_destination, str_reason;
    //年休假申请
    private String str_contact, leaveCountryReson;
    private TextView tv_about;
    private ImageView iv_working_day;

    /**
     * Created in initData. Every listener and the calendar callback call it without a null check.
     */
    private SapLeaveApplyPresenter sapLeaveApplyPresenter;

    /**
     * Starts the screen with no extras, so all displayed data comes from the presenter.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SapAnnualLeaveApplicationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_sap_annual_leave_application;
    }

    @Override
    protected void initTitleBar() {
        ((TextView) findView(R.id.title_center_tv)).setText("年休假申请");
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        // Made visible here; initClickListener wires it to finish().
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        // 加载进度
        ll_progrss_bar = (LinearLayout) findViewById(R.id.ll_progrss_bar);
        //标题栏
        mTitleLeftIBtn = findView(R.id.title_left_ib);
        //假期制度说明
        tv_holiday_system_description = findView(R.id.tv_holiday_system_description);
        // 请假人信息
        tv_personnel_number = findView(R.id.tv_personnel_number);
        tv_name = findView(R.id.tv_name);
        tv_department = findView(R.id.tv_department);
        tv_post = findView(R.id.tv_post);
        tv_time_participation_work = findView(R.id.tv_time_participation_work);
        tv_entry_time = findView(R.id.tv_entry_time);
        tv_length_service = findView(R.id.tv_length_service);
        tv_submission_date = findView(R.id.tv_submission_date);
        et_emergency_contact = findView(R.id.et_emergency_contact);
        // A NecessaryCheckTextWatcher is attached to each required text input: the contact field
        // here, and the destination and reason fields below.
        et_emergency_contact.addTextChangedListener(new NecessaryCheckTextWatcher(this, et_emergency_contact));
        tv_total_annual_leave = findView(R.id.tv_total_annual_leave);
        tv_available_days = findView(R.id.tv_available_days);
        tv_start_date = findView(R.id.tv_start_date);
        rg_start_date_half_day = findView(R.id.rg_start_date_half_day);
        rb_start_date_none = findView(R.id.rb_start_date_none);
        tv_end_date = findView(R.id.tv_end_date);
        rg_end_date_half_day = findView(R.id.rg_end_date_half_day);
        rb_end_date_none = findView(R.id.rb_end_date_none);
        rb_end_date_morning = findView(R.id.rb_end_date_morning);
        rb_end_date_afternoon = findView(R.id.rb_end_date_afternoon);
        // The end afternoon choice is never picked by hand. This class keeps it disabled and only
        // checks it in code, for a one-day range that starts in the afternoon.
        rb_end_date_afternoon.setEnabled(false);
        tv_working_day = findView(R.id.tv_working_day);
        et_leave_instructions = findView(R.id.et_leave_instructions);
        // 是否请假出境
        rg_leave_country = findView(R.id.rg_leave_country);
        ll_sap_departure_information = findView(R.id.ll_sap_departure_information);//出境信息
        cb_passport = findView(R.id.cb_passport);
        cb_hong_kong_macau_pass = findView(R.id.cb_hong_kong_macau_pass);
        cb_taiwan_pass = findView(R.id.cb_taiwan_pass);
        iv_working_day = findView(R.id.iv_working_day);
        ll_working_day = findView(R.id.ll_working_day);
        tv_working_day_departure = findView(R.id.tv_working_day_departure);
        et_destination = findView(R.id.et_destination);
        et_destination.addTextChangedListener(new NecessaryCheckTextWatcher(this, et_destination));
        et_reason = findView(R.id.et_reason);
        et_reason.addTextChangedListener(new NecessaryCheckTextWatcher(this, et_reason));
        tv_starting_date_abroad = findView(R.id.tv_starting_date_abroad);
        tv_ending_date_abroad = findView(R.id.tv_ending_date_abroad);
        // 提交
        cb_check = findView(R.id.cb_check);
        tv_about = findView(R.id.tv_about);
        // Html.fromHtml renders the coloured rules title inside the commitment text. Tapping this
        // view opens the rule dialog set up in initClickListener.
        tv_about.setText(Html.fromHtml("<pre>本人已知阅<font color=\"#46acc8\">《工作时间管理办法》</font>等相关制度，并自愿遵守," +
                "如出国（境）承诺遵守当地法律法规，按期回国，如有违反,本人愿意承担后果。</pre>"));
        bt_approval = (Button) findView(R.id.bt_approval);

        iv_working_day.setVisibility(View.GONE);
        ll_working_day.setVisibility(View.GONE);

        mBottomSheetDialog = new BottomSheetDialog(this);
        // Tapping outside the sheet does not dismiss it.
        mBottomSheetDialog.setCanceledOnTouchOutside(false);//设置点击外部不可取消
        // The callback gets the confirmed date string and routes it by isChooseDateKind.
        CalendarUtil.initMonthCalendarView(this, mBottomSheetDialog, false, new CalendarUtil.CalendarCallBcak() {
            @Override
            public void confirmDate(String data) {
                // Kind 1: a new start date clears the end date, so the user must pick the end
                // again and no stale range goes out. No calculation is requested here.
                if (isChooseDateKind == 1) {
                    startdate = data;
                    tv_start_date.setText(startdate);
                        tv_start_date.setBackground(null);
                    endDate = "";
                    tv_end_date.setText(endDate);
                } else if (isChooseDateKind == 2) {
                    if (!TextUtils.isEmpty(startdate)) {
                        // Both dates are cut to day precision before comparing. Picking the same
                        // day for both therefore passes the >= check and gives a one-day range.
                        long endDataTime = CalendarUtil.getDateNoHour(data).getTime();
                        long startDataTime = CalendarUtil.getDateNoHour(startdate).getTime();
                        if (endDataTime >= startDataTime) {
                            endDate = data;
                            tv_end_date.setText(endDate);
                                tv_end_date.setBackground(null);
                            // Checking "none" may fire the end half-day listener, which clears
                            // endHalfFlag for a multi-day range and then recalculates, so the days
                            // may be requested more than once per pick. The flag is cleared first,
                            // so no request carries the end half-day of an earlier range.
                            endHalfFlag = "";
                            rb_end_date_none.setChecked(true);
                            // On a one-day range the end half mirrors the start half: start AM
                            // checks end morning, start PM checks end afternoon, anything else
                            // checks none. All three end buttons are then locked so the pair
                            // cannot disagree. The end listener fired by these checks leaves
                            // endHalfFlag empty, because the two dates are equal.
                            if (startdate.equals(endDate)) {
                                if (startHalfFlag.equals("AM")) {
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
                                // On a multi-day range the start is reset to a full day. This can
                                // fire the start listener, which clears startHalfFlag and requests
                                // a calculation because endDate is already set. End morning
                                // becomes selectable; end afternoon stays disabled.
                                rb_start_date_none.setChecked(true);
                                startHalfFlag = "";
                                rb_end_date_none.setEnabled(true);
                                rb_end_date_morning.setEnabled(true);
                                rb_end_date_afternoon.setEnabled(false);
                            }
                            // Sends the whole current state under HR0023; setCalculateDate is the
                            // view method that displays calculated days.
                            sapLeaveApplyPresenter.sapCalcDays("HR0023", startdate, startHalfFlag, endDate, endHalfFlag, leaveCountrystartdate, leaveCountryendDate);
                        } else {
                            // An end date before the start is rejected, and the previous endDate
                            // is kept.
                            ToastUtil.showToast(SapAnnualLeaveApplicationActivity.this, "结束日期不得早于开始日期");
                        }
                    } else {
                        ToastUtil.showToast(SapAnnualLeaveApplicationActivity.this, "请先选择开始日期！");
                    }
                } else if (isChooseDateKind == 3) {
                    // Kind 3 mirrors kind 1 for the travel range: a new travel start clears the
                    // travel end, and no calculation is sent until a travel end is chosen.
                    leaveCountrystartdate = data;
                    tv_starting_date_abroad.setText(leaveCountrystartdate);
                    tv_starting_date_abroad.setBackground(null);
                    leaveCountryendDate = "";
                    tv_ending_date_abroad.setText(leaveCountryendDate);
                } else if (isChooseDateKind == 4) {
                    // Kind 4 opens only after the travel start field has text, so
                    // leaveCountrystartdate is set when it is parsed here. A valid travel end
                    // triggers a recalculation with the leave range as it stands, which may still
                    // be empty.
                    long endDataTime = CalendarUtil.getDateNoHour(data).getTime();
                    long startDataTime = CalendarUtil.getDateNoHour(leaveCountrystartdate).getTime();
                    if (endDataTime >= startDataTime) {
                        leaveCountryendDate = data;
                        tv_ending_date_abroad.setText(leaveCountryendDate);
                        tv_ending_date_abroad.setBackground(null);
                        sapLeaveApplyPresenter.sapCalcDays("HR0023", startdate, startHalfFlag, endDate, endHalfFlag, leaveCountrystartdate, leaveCountryendDate);
                    } else {
                        ToastUtil.showToast(SapAnnualLeaveApplicationActivity.this, "结束日期不得早于开始日期");
                        return;
                    }
                }
            }
        });

    }

    @Override
    protected void initClickListener() {
        //标题栏
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //年休假制度说明
        tv_holiday_system_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the rule text with each "|" turned into a line break. str_rule starts
                // empty, so a tap before the base data arrives shows an empty body.
                CommonDialog.showCommonConfirmDialog(SapAnnualLeaveApplicationActivity.this, "年休假制度", "知道了",
                        str_rule.replace("|", "\n"));
            }
        });

        tv_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the same str_rule as the rule link above, under its own title.
                CommonDialog.showCommonConfirmDialog(SapAnnualLeaveApplicationActivity.this, "福利假休假制度", "知道了",
                        str_rule.replace("|", "\n"));
            }
        });

        //休假开始时间
        tv_start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The kind is set before showing the sheet; if the sheet is already open, only the
                // kind changes.
                isChooseDateKind = 1;
                if (!mBottomSheetDialog.isShowing()) {
                    mBottomSheetDialog.show();
                }
            }
        });
        rg_start_date_half_day.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Half-day choices have no meaning before a start date exists, so the flag is left
                // unchanged and the radio goes back to a full day.
                if (TextUtils.isEmpty(startdate)) {
                    if (checkedId != R.id.rb_start_date_none) {
                        ToastUtil.showToast(SapAnnualLeaveApplicationActivity.this, "请选择开始时间");
                        // Checking none re-enters this listener with the none id, which then
                        // returns at once without a toast.
                        rb_start_date_none.setChecked(true);
                    }
                    return;
                }
                switch (checkedId) {
                    // Full-day start: on a one-day range the end flag is cleared and the day count
                    // shows 0 until the request below replaces it. Checking end none can also fire
                    // the end listener and its own request.
                    case R.id.rb_start_date_none:
                        startHalfFlag = "";
                        if (!TextUtils.isEmpty(endDate) && endDate.equals(startdate)) {
                            endHalfFlag = "";
                            tv_working_day.setText("0");
                        }
                        rb_end_date_none.setChecked(true);
                        break;
                    // A morning start forces a one-day range: the end date becomes the start date
                    // and end morning is checked. The end listener then skips setting endHalfFlag,
                    // because the dates are equal.
                    case R.id.rb_start_date_morning:
                        startHalfFlag = "AM";
                        endDate = startdate;
                        tv_end_date.setText(endDate);
                        rb_end_date_morning.setChecked(true);
                        break;
                    // Afternoon start: on a one-day range end afternoon is checked to match;
                    // otherwise the end is reset to a full day, which the end listener records as
                    // an empty endHalfFlag.
                    case R.id.rb_start_date_afternoon:
                        startHalfFlag = "PM";
                        if (!TextUtils.isEmpty(endDate) && endDate.equals(startdate)) {
                            endHalfFlag = "";
                            tv_working_day.setText("0");
                            rb_end_date_afternoon.setChecked(true);
                        } else {
                            rb_end_date_none.setChecked(true);
                        }
                        break;
                }
                // Only a complete range is recalculated. Without an end date, the half flag is
                // just stored.
                if (!TextUtils.isEmpty(endDate)) {
                    sapLeaveApplyPresenter.sapCalcDays("HR0023", startdate, startHalfFlag, endDate, endHalfFlag, leaveCountrystartdate, leaveCountryendDate);
                }
            }
        });

        //休假结束时间
        tv_end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end picker needs a start date, because the callback compares the end against
                // it.
                if (!TextUtils.isEmpty(startdate)) {
                    isChooseDateKind = 2;
                    if (!mBottomSheetDialog.isShowing()) {
                        mBottomSheetDialog.show();
                    }
                } else {
                    ToastUtil.showToast(SapAnnualLeaveApplicationActivity.this, "请选择开始日期");
                }
            }
        });
        //出国（境）开始时间
        tv_starting_date_abroad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChooseDateKind = 3;
                if (!mBottomSheetDialog.isShowing()) {
                    mBottomSheetDialog.show();
                }
            }
        });
        //出国（境）结束时间
        tv_ending_date_abroad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the field's text rather than leaveCountrystartdate; the callback sets
                // both together.
                if (TextUtils.isEmpty(tv_starting_date_abroad.getText())) {
                    ToastUtil.showToast(SapAnnualLeaveApplicationActivity.this, "请选择出国（境）开始日期");
                    return;
                }
                isChooseDateKind = 4;
                if (!mBottomSheetDialog.isShowing()) {
                    mBottomSheetDialog.show();
                }
            }
        });

        rg_end_date_half_day.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 开始和结束日期不同且开始不是上午时，才记录结束日期的半天标记
                if (!TextUtils.isEmpty(startdate) && !TextUtils.isEmpty(endDate) && !startdate.equals(endDate)
                        && !startHalfFlag.equals("AM")) {
                    switch (checkedId) {
                        case R.id.rb_end_date_none:
                            endHalfFlag = "";
                            break;
                        case R.id.rb_end_date_morning:
                            endHalfFlag = "AM";
                            break;
                        case R.id.rb_end_date_afternoon:
                            endHalfFlag = "PM";
                            break;
                    }
                }
                // Runs on every check change, whatever the guard above decided, including while
                // startdate or endDate is still empty.
                sapLeaveApplyPresenter.sapCalcDays("HR0023", startdate, startHalfFlag, endDate, endHalfFlag, leaveCountrystartdate, leaveCountryendDate);
            }
        });
        // 是否请假出境
        rg_leave_country.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only toggles the departure section. Values already entered stay in the fields
                // while hidden, and they are sent only when travel is chosen.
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
        // 提交
        bt_approval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交时申请信息检查
                str_contact = et_emergency_contact.getText().toString().trim();
                if (TextUtils.isEmpty(str_contact)) {
                    setRedSolid(et_emergency_contact);
                    ToastUtil.showToast(SapAnnualLeaveApplicationActivity.this, "请输入紧急联系方式");
                    return;
                }
                if (!Util.validatePhoneNum(SapAnnualLeaveApplicationActivity.this, str_contact)) {
                    setRedSolid(et_emergency_contact);
                    return;
                }
                if (TextUtils.isEmpty(startdate)) {
                    setRedSolid(tv_start_date);
                    ToastUtil.showToast(SapAnnualLeaveApplicationActivity.this, "请选择开始日期");
                    return;
                }
                if (TextUtils.isEmpty(endDate)) {
                    setRedSolid(tv_end_date);
                    ToastUtil.showToast(SapAnnualLeaveApplicationActivity.this, "请选择结束日期");
                    return;
                }
                // The travel fields are checked only when the applicant chose to leave the
                // country.
                if (isLeaveCountry) {
                    str_abroad_destination = et_destination.getText().toString().trim();
                    if (TextUtils.isEmpty(str_abroad_destination)) {
                        setRedSolid(et_destination);
                        ToastUtil.showToast(SapAnnualLeaveApplicationActivity.this, "请输入目的地");
                        return;
                    }
                    leaveCountryReson = et_reason.getText().toString().trim();
                    if (TextUtils.isEmpty(leaveCountryReson)) {
                        setRedSolid(et_reason);
                        ToastUtil.showToast(SapAnnualLeaveApplicationActivity.this, "请输入出境原因");
                        return;
                    }
                    if (TextUtils.isEmpty(leaveCountrystartdate)) {
                        setRedSolid(tv_starting_date_abroad);
                        ToastUtil.showToast(SapAnnualLeaveApplicationActivity.this, "请选择出国（境）开始日期");
                        return;
                    }
                    if (TextUtils.isEmpty(leaveCountryendDate)) {
                        setRedSolid(tv_ending_date_abroad);
                        ToastUtil.showToast(SapAnnualLeaveApplicationActivity.this, "请选择出国（境）结束日期");
                        return;
                    }
                }
                // The commitment checkbox is checked last and gets only a toast, with no red
                // outline.
                if (!cb_check.isChecked()) {
                    ToastUtil.showToast(SapAnnualLeaveApplicationActivity.this, "请确认知阅《工作时间管理办法》制度");
                    return;
                }

                // ZROWID 0 and WF_NUM HR0023 are fixed values. The flag fields use "X" for yes and
                // empty for no: CONFIRM1 is always "X" once the checkbox passed, and ISABROAD and
                // the three travel-document fields follow the form.
                LeaveApplyData leaveApplyData = new LeaveApplyData();
                // The personnel number comes from the logged-in user in AppSetting, not from the
                // displayed tv_personnel_number.
                leaveApplyData.setPERNR(AppSetting.getInstance().getUserbean().getUsercode());
                leaveApplyData.setZROWID(0);
                leaveApplyData.setWF_NUM("HR0023");
                leaveApplyData.setBEGDA(startdate);
                leaveApplyData.setHCATB(startHalfFlag);
                leaveApplyData.setENDDA(endDate);
                leaveApplyData.setHCATE(endHalfFlag);
                leaveApplyData.setHCONT(str_contact);
                leaveApplyData.setA_COMMENT(et_leave_instructions.getText().toString().trim());
                leaveApplyData.setCONFIRM1("X");
                if (isLeaveCountry) {
                    leaveApplyData.setISABROAD("X");
                    leaveApplyData.setCB01(cb_passport.isChecked() ? "X" : "");
                    leaveApplyData.setCB02(cb_hong_kong_macau_pass.isChecked() ? "X" : "");
                    leaveApplyData.setCB03(cb_taiwan_pass.isChecked() ? "X" : "");

                    leaveApplyData.setABROAD_SDATE(leaveCountrystartdate);
                    leaveApplyData.setABROAD_EDATE(leaveCountryendDate);
                    leaveApplyData.setDESTINATION(str_abroad_destination);
                    leaveApplyData.setREASON(leaveCountryReson);
                } else {
                    leaveApplyData.setISABROAD("");
                }
                // The bean goes to the presenter as a fastjson JSON string; the second argument is
                // passed empty.
                sapLeaveApplyPresenter.commitLeaveApplyData(JSON.toJSONString(leaveApplyData), "");
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter gets this activity as its view. Base data for HR0023 is requested at once,
        // and setUserBaseData is the view callback that displays it.
        sapLeaveApplyPresenter = new SapLeaveApplyPresenter(this);
        sapLeaveApplyPresenter.getUserBaseData("HR0023");
    }

    /**
     * 显示红框
     *
     * @param view
     */
    private void setRedSolid(TextView view) {
        // Marks a field as invalid with a red-bordered white rectangle. The date callbacks remove
        // it from date fields by setting the background to null once a date is chosen.
        view.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_whitebg_red_stroke));
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showLoading(String msg) {
        // The message is ignored; only the progress layout is shown.
        ll_progrss_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        ll_progrss_bar.setVisibility(View.GONE);
    }

    @Override
    public void loadFail(String msg) {
        // A load failure shows the message and closes the screen.
        ToastUtil.showToast(this, msg);
        finish();
    }

    @Override
    public void loadSuccess(Object msg) {
        // Only toasts the text form of whatever object is passed in.
        ToastUtil.showToast(this, msg.toString());
    }

    @Override
    public void setCalculateDate(SapCalcDaysResult calculateDate) {
        // Each calculation reply refreshes service length and both balances as well as the
        // requested days, overwriting the values set by setUserBaseData.
        tv_length_service.setText(calculateDate.getGONGL());//工龄
        tv_working_day.setText(calculateDate.getLEAVE_DAYS());//申请天数
        tv_total_annual_leave.setText(calculateDate.getANZHL());//总年休假
        tv_available_days.setText(calculateDate.getKVERB());//可休假
    }

    @Override
    public void setUserBaseData(SapUserBaseData userBaseData) {
        // Fills the read-only header from the base data; later calculation replies overwrite
        // service length and the balances.
        tv_personnel_number.setText(userBaseData.getPERNR());//人员编号
        tv_name.setText(userBaseData.getENAME());//姓名
        tv_department.setText(userBaseData.getORGTX());//部门
        tv_post.setText(userBaseData.getSTEXT());//岗位
        tv_time_participation_work.setText(userBaseData.getDARDT_CJGZ());//参加工作时间
        tv_entry_time.setText(userBaseData.getDARDT_RS());//入司时间
        tv_length_service.setText(userBaseData.getGONGL());//工龄
        tv_submission_date.setText(userBaseData.getDATE_TJ());//提交日期
        tv_total_annual_leave.setText(userBaseData.getANZHL());//总年休假
        tv_available_days.setText(userBaseData.getKVERB());//可休假
        // Kept for the two rule dialogs, which turn each "|" into a line break.
        str_rule = userBaseData.getXJZD();//年休假制度
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        // Shows the check-result message in a dialog; unlike loadFail, the screen stays open.
        CommonDialog.showCommonConfirmDialog(this, "检查结果", "好的", errorMessage);
    }

    @Override
    public void commitSuccsess() {
        // After a successful submit, the screen closes only when the user confirms the dialog.
        CommonDialog.showConfirmCallbackDialog(this, "提醒", "确定", "年休假申请提交成功", new CommonDialog.DialogConfirmClickListener() {
            @Override
            public void setConfirm() {
                finish();
            }
        });
    }
}
