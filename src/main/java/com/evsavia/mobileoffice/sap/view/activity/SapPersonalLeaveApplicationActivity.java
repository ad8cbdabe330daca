/*
 * Lets an employee fill in and submit a personal-leave request. On start the presenter fetches the
 * user's base record, which fills the read-only header fields and supplies the rules text. One
 * shared bottom-sheet calendar serves four date fields, and isChooseDateKind, set by the field
 * tapped just before, decides where a confirmed date goes. Picking an end date, an abroad end
 * date, or a half-day option once dates exist asks the presenter to recompute day counts, and
 * setCalculateDate shows the result. The submit button checks fields in a fixed order, builds a
 * LeaveApplyData, serializes it with fastjson and hands it to the presenter, which answers through
 * the ILeaveApplicationNewView callbacks.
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
 * 个人事假申请
 */
public class SapPersonalLeaveApplicationActivity extends BasicActivity implements ILeaveApplicationNewView {
  private ImageButton mTitleLeftIBtn;
  private ImageView iv_working_day;
  private LinearLayout ll_working_day, ll_sap_departure_information,ll_progrss_bar;
  private EditText et_destination, et_reason, et_emergency_contact, et_leave_instructions;
  private TextView tv_working_day,tv_holiday_system_description, tv_personnel_number, tv_name, tv_department, tv_post,
          tv_time_participation_work, tv_entry_time, tv_length_service, tv_submission_date, tv_total_personal_leave, tv_start_date,
          tv_end_date, tv_working_day_departure, tv_starting_date_abroad, tv_ending_date_abroad, tv_about;
  private Button bt_approval;
  private RadioGroup rg_start_date_half_day, rg_end_date_half_day, rg_leave_country;
  private RadioButton rb_start_date_none, rb_end_date_none, rb_end_date_morning, rb_end_date_afternoon;
  private CheckBox cb_passport, cb_hong_kong_macau_pass, cb_taiwan_pass, cb_check;
  /**
   * Both stay null until picked, so emptiness checks use TextUtils.isEmpty, which treats null and
   * "" alike.
   */
  private String startdate, endDate; //开始日期,结束日期
  /**
   * Start as empty strings so every sapCalcDays call can pass them even when no abroad dates were
   * chosen.
   */
  private String leaveCountrystartdate = "", leaveCountryendDate = "";//若勾选离境填写出国日期
  /**
   * Routing key for the shared calendar: 1 start date, 2 end date, 3 abroad start, 4 abroad end. A
   * click handler sets it right before showing the dialog.
   */
  private int isChooseDateKind;
  /**
   * An empty string means a full day, while "AM" or "PM" mark a half day. They start as "" so the
   * equals calls on them cannot hit null.
   */
  private String startHalfFlag = "", endHalfFlag = "";//起始日期半天标识,结束日期半天标识
  private boolean isLeaveCountry;//是否离境
  private String str_contact, str_abroad_destination, leaveCountryReson;//紧急联系人方式,前往国家（地区）,离境事由
  private SapLeaveApplyPresenter sapLeaveApplyPresenter;
  private BottomSheetDialog mBottomSheetDialog;
  /**
   * Starts empty so the rule dialogs can open before base data arrives; setUserBaseData replaces
   * it, and "|" in it is shown as a line break.
   */
  private String str_rule = "";

  /**
   * Starts this screen with no extras; everything it needs is fetched in initData.
   */
  public static void actionStart(Context context) {
    Intent intent = new Intent(context, SapPersonalLeaveApplicationActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected int setContentLayout() {
    return R.layout.activity_sap_personal_leave_application;
  }

  /**
   * Only shows the back button here; its click handler is attached in initClickListener.
   */
  @Override
  protected void initTitleBar() {
    ((TextView) findView(R.id.title_center_tv)).setText("事假申请");
    mTitleLeftIBtn = findView(R.id.title_left_ib);
    mTitleLeftIBtn.setVisibility(View.VISIBLE);
  }

  /**
   * Binds the views, attaches NecessaryCheckTextWatcher to the three required text inputs, and
   * builds the calendar dialog whose callback holds most of the date rules.
   */
  @Override
  protected void initViews() {
    ll_progrss_bar=findViewById(R.id.ll_progrss_bar);
    mTitleLeftIBtn = findView(R.id.title_left_ib);
    tv_holiday_system_description = findView(R.id.tv_holiday_system_description);
    tv_personnel_number = findView(R.id.tv_personnel_number);//人员编号
    tv_name = findView(R.id.tv_name);//姓名
    tv_department = findView(R.id.tv_department);//部门
    tv_post = findView(R.id.tv_post);//岗位
    tv_time_participation_work = findView(R.id.tv_time_participation_work);//参加工作时间
    tv_entry_time = findView(R.id.tv_entry_time);//入职时间
    tv_length_service = findView(R.id.tv_length_service);//工龄
    tv_submission_date = findView(R.id.tv_submission_date);//申请日期
    et_emergency_contact = findView(R.id.et_emergency_contact);//紧急联系方式
    et_emergency_contact.addTextChangedListener(new NecessaryCheckTextWatcher(this, et_emergency_contact));
    tv_total_personal_leave = findView(R.id.tv_total_personal_leave);//总休假天数
    tv_start_date = findView(R.id.tv_start_date);//开始日期
    rg_start_date_half_day = findView(R.id.rg_start_date_half_day);//开始日期半天标识
    rb_start_date_none = findView(R.id.rb_start_date_none);
    tv_end_date = findView(R.id.tv_end_date);//结束日期
    rg_end_date_half_day = findView(R.id.rg_end_date_half_day);//结束日期半天标识
    rb_end_date_none = findView(R.id.rb_end_date_none);
    rb_end_date_morning = findView(R.id.rb_end_date_morning);
    rb_end_date_afternoon = findView(R.id.rb_end_date_afternoon);
    // This option stays disabled throughout this class; the code below only ever checks it
    // programmatically, to mirror a same-day afternoon start.
    rb_end_date_afternoon.setEnabled(false);
    tv_working_day = findView(R.id.tv_working_day);//工作日
    et_leave_instructions = findView(R.id.et_leave_instructions);//休假事由说明
    rg_leave_country = findView(R.id.rg_leave_country);//是否出国出境
    ll_sap_departure_information = findView(R.id.ll_sap_departure_information);//出国出境信息
    cb_passport = findView(R.id.cb_passport);//护照
    cb_hong_kong_macau_pass = findView(R.id.cb_hong_kong_macau_pass);//港澳通行证
    cb_taiwan_pass = findView(R.id.cb_taiwan_pass);//台湾通行证
    iv_working_day = findView(R.id.iv_working_day);
    ll_working_day = findView(R.id.ll_working_day);
    tv_working_day_departure = findView(R.id.tv_working_day_departure);//出访期间工作日天数
    et_destination = findView(R.id.et_destination);//前往国家(地区)
    et_destination.addTextChangedListener(new NecessaryCheckTextWatcher(this, et_destination));
    et_reason = findView(R.id.et_reason);//离境事由
    et_reason.addTextChangedListener(new NecessaryCheckTextWatcher(this, et_reason));
    tv_starting_date_abroad = findView(R.id.tv_starting_date_abroad);//出国出境开始日期
    tv_ending_date_abroad = findView(R.id.tv_ending_date_abroad);//出国出境结束日期

    cb_check = findView(R.id.cb_check);//确认知阅

    tv_about = findView(R.id.tv_about);//知阅提示
    // Html.fromHtml renders the colored policy title inside the acknowledgment text; tapping the
    // text opens the rules dialog.
    tv_about.setText(Html.fromHtml("<pre>本人已知阅<font color=\"#46acc8\">《工作时间管理办法》</font>等相关制度，并自愿遵守,如出国（境）承诺遵守当地法律法规，按期回国，如有违反,本人愿意承担后果。</pre>"));
    bt_approval = findView(R.id.bt_approval);//提交审批
    iv_working_day.setVisibility(View.GONE);
    ll_working_day.setVisibility(View.GONE);

    //日历弹窗
    mBottomSheetDialog = new BottomSheetDialog(this);
    // Touching outside does not dismiss the calendar.
    mBottomSheetDialog.setCanceledOnTouchOutside(false);
    // One callback serves all four date fields. For example, tapping the end field sets
    // isChooseDateKind to 2, so the confirmed date runs the end-date branch.
    CalendarUtil.initMonthCalendarView(this, mBottomSheetDialog, false, new CalendarUtil.CalendarCallBcak() {
      @Override
      public void confirmDate(String dateString) {
        if (isChooseDateKind == 1) {
          // A new start date clears the end date, so the end date must be picked again and can't
          // end up before the start. No recalculation is made, since there is no end date yet.
          startdate = dateString;
          tv_start_date.setText(startdate);
          // Clearing the background removes the red outline that setRedSolid may have put there.
          tv_start_date.setBackground(null);
          endDate = "";//清空结束日期
          tv_end_date.setText(endDate);
        } else if (isChooseDateKind == 2) {
          if (!TextUtils.isEmpty(startdate)) {
            // Dates are compared with the time of day removed, so an end date equal to the start
            // date is allowed.
            if (CalendarUtil.getDateNoHour(dateString).getTime() < CalendarUtil.getDateNoHour(startdate).getTime()) {
              ToastUtil.showToast(SapPersonalLeaveApplicationActivity.this, "结束时间不得早于开始时间");
            } else {
              endDate = dateString;
              tv_end_date.setText(endDate);
              tv_end_date.setBackground(null);
              // For a same-day leave, endHalfFlag is cleared so only startHalfFlag carries the
              // half day. The end radios mirror the start choice and are all disabled. Checking an
              // end radio here can fire the end-group listener, which leaves the flag alone on
              // same-day leave but also requests a calculation.
              if (startdate.equals(endDate)) {//起始与结束日期相同
                endHalfFlag = "";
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
                // When the leave spans several days, the start half-day choice is reset to a full
                // day and the end morning and full-day options open up. The radio change can fire
                // the start-group listener, which in turn resets the end radio to a full day.
                rb_start_date_none.setChecked(true);
                startHalfFlag = "";
                rb_end_date_none.setEnabled(true);
                rb_end_date_morning.setEnabled(true);
                rb_end_date_afternoon.setEnabled(false);
              }
              //调用sap计算天数接口
              sapLeaveApplyPresenter.sapCalcDays("HR0027", startdate, startHalfFlag, endDate, endHalfFlag, leaveCountrystartdate, leaveCountryendDate);
            }
          } else {
            ToastUtil.showToast(SapPersonalLeaveApplicationActivity.this, "请先选择开始日期！");
          }

        } else if (isChooseDateKind == 3) {
          // A new abroad start clears the abroad end date. The day count is only recalculated once
          // an abroad end is chosen.
          leaveCountrystartdate = dateString;
          tv_starting_date_abroad.setText(leaveCountrystartdate);
          tv_starting_date_abroad.setBackground(null);
          leaveCountryendDate = "";
          tv_ending_date_abroad.setText(leaveCountryendDate);
        } else if (isChooseDateKind == 4) {
          // leaveCountrystartdate is non-empty here because the abroad-end click handler refuses
          // to open the calendar while the abroad start text is empty.
          if (CalendarUtil.getDateNoHour(dateString).getTime() < CalendarUtil.getDateNoHour(leaveCountrystartdate).getTime()) {
            ToastUtil.showToast(SapPersonalLeaveApplicationActivity.this, "结束时间不得早于开始时间");
          } else {
            leaveCountryendDate = dateString;
            tv_ending_date_abroad.setText(leaveCountryendDate);
            tv_ending_date_abroad.setBackground(null);
            //调用sap计算天数接口
            sapLeaveApplyPresenter.sapCalcDays("HR0027", startdate, startHalfFlag, endDate, endHalfFlag, leaveCountrystartdate, leaveCountryendDate);
          }
        }
      }
    });
  }

  @Override
  protected void initClickListener() {
    mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    tv_holiday_system_description.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Shows the rules text received with the base data, one line per "|"-separated part.
        CommonDialog.showCommonConfirmDialog(SapPersonalLeaveApplicationActivity.this,"事假休假制度","知道了",str_rule.replace("|","\n"));
      }
    });
    tv_about.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CommonDialog.showCommonConfirmDialog(SapPersonalLeaveApplicationActivity.this,"福利假休假制度","知道了",str_rule.replace("|","\n"));
      }
    });
    tv_start_date.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isChooseDateKind = 1;
        if (!mBottomSheetDialog.isShowing()) {
          mBottomSheetDialog.show();
        }
      }
    });
    //开始日期半天标识
    rg_start_date_half_day.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // If no start date is chosen, this shows a toast and puts the radio back to a full day,
        // so the radio matches the empty flag.
        if (TextUtils.isEmpty(startdate)) {
          if (checkedId != R.id.rb_start_date_none) {
            ToastUtil.showToast(SapPersonalLeaveApplicationActivity.this, "请选择开始时间");
            rb_start_date_none.setChecked(true);
          }
        } else {
          // Each case sets startHalfFlag and then moves the end radios to match, which can fire
          // the end-group listener as well.
          switch (checkedId) {
            case R.id.rb_start_date_afternoon://起始日期下午
              // An afternoon start on a same-day leave mirrors the end radio to afternoon and
              // shows 0 working days until the recalculated count arrives.
              startHalfFlag = "PM";
              if (!TextUtils.isEmpty(endDate) && endDate.equals(startdate)) {
                endHalfFlag = "";
                tv_working_day.setText("0");
                rb_end_date_afternoon.setChecked(true);
              } else {
                rb_end_date_none.setChecked(true);
              }
              break;
            case R.id.rb_start_date_morning://起始日期上午
              // A morning start forces a same-day leave: the end date is set to the start date and
              // the end radio to morning. For example, choosing morning on a start date with a
              // later end date drops that end date.
              startHalfFlag = "AM";
              endDate = startdate;
              tv_end_date.setText(endDate);
              rb_end_date_morning.setChecked(true);
              break;
            case R.id.rb_start_date_none://起始日期全天
              // A full-day start on a same-day leave shows 0 working days until recalculation, and
              // the end is reset to a full day in every case.
              startHalfFlag = "";
              if (!TextUtils.isEmpty(endDate) && endDate.equals(startdate)) {
                endHalfFlag = "";
                tv_working_day.setText("0");
              }
              rb_end_date_none.setChecked(true);
              break;
            default:
              break;
          }
          // Recalculation needs both dates, so nothing is requested before an end date exists.
          if (!TextUtils.isEmpty(endDate)) {
            //调用sap计算天数接口
            sapLeaveApplyPresenter.sapCalcDays("HR0027", startdate, startHalfFlag, endDate, endHalfFlag, leaveCountrystartdate, leaveCountryendDate);
          }
        }
      }
    });
    tv_end_date.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The end date cannot be picked before a start date, matching the check inside the
        // calendar callback.
        if (!TextUtils.isEmpty(startdate)) {
          isChooseDateKind = 2;
          if (!mBottomSheetDialog.isShowing()) {
            mBottomSheetDialog.show();
          }
        } else {
          ToastUtil.showToast(SapPersonalLeaveApplicationActivity.this, "请选择开始日期");
        }
      }
    });
    tv_starting_date_abroad.setOnClickListener(new View.OnClickListener() {//出国出境开始日期
      @Override
      public void onClick(View v) {
        isChooseDateKind = 3;
        if (!mBottomSheetDialog.isShowing()) {
          mBottomSheetDialog.show();
        }
      }
    });

    tv_ending_date_abroad.setOnClickListener(new View.OnClickListener() {//出国出境结束日期
      @Override
      public void onClick(View v) {
        // This reads the shown text rather than leaveCountrystartdate; the two are set together in
        // the calendar callback.
        if (TextUtils.isEmpty(tv_starting_date_abroad.getText())) {
          ToastUtil.showToast(SapPersonalLeaveApplicationActivity.this, "请选择出国（境）开始日期");
          return;
        }
        isChooseDateKind = 4;
        if (!mBottomSheetDialog.isShowing()) {
          mBottomSheetDialog.show();
        }
      }
    });

    //结束日期半天标识
    rg_end_date_half_day.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      // endHalfFlag changes only when the two dates differ and the start half is not "AM";
      // otherwise the previous flag is kept. For example, a full-day start with an end two days
      // later and morning chosen gives endHalfFlag "AM". A calculation is still requested whenever
      // both dates exist.
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (!TextUtils.isEmpty(startdate) && !TextUtils.isEmpty(endDate)) {
          if (!startdate.equals(endDate) && !startHalfFlag.equals("AM")) {
            switch (checkedId) {
              case R.id.rb_end_date_afternoon://结束日期下午
                endHalfFlag = "PM";
                break;
              case R.id.rb_end_date_morning://结束日期上午
                endHalfFlag = "AM";
                break;
              case R.id.rb_end_date_none://结束日期全天
                endHalfFlag = "";
                break;
              default:
                break;
            }
          }
          //调用sap计算天数接口
          sapLeaveApplyPresenter.sapCalcDays("HR0027", startdate, startHalfFlag, endDate, endHalfFlag, leaveCountrystartdate, leaveCountryendDate);
        }
      }
    });
    //是否出国出境
    rg_leave_country.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Choosing "no" only hides the abroad section; the abroad dates already picked are kept
        // and still passed to sapCalcDays, but they are left out of the submission.
        switch (checkedId) {
          case R.id.rb_leave_country_yes://是
            isLeaveCountry = true;
            ll_sap_departure_information.setVisibility(View.VISIBLE);
            break;
          case R.id.rb_leave_country_no://否
            isLeaveCountry = false;
            ll_sap_departure_information.setVisibility(View.GONE);
            break;
          default:
            break;
        }
      }
    });
    // Checks run in a fixed order and stop at the first failure, which usually gets a red outline
    // and a toast. When phone validation fails, no toast is raised here, only the outline.
    bt_approval.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        str_contact = et_emergency_contact.getText().toString().trim();//紧急联系方式
        if (TextUtils.isEmpty(str_contact)) {
          setRedSolid(et_emergency_contact);
          ToastUtil.showToast(SapPersonalLeaveApplicationActivity.this, "请输入紧急联系方式");
        } else if (!Util.validatePhoneNum(SapPersonalLeaveApplicationActivity.this, str_contact)) {
          setRedSolid(et_emergency_contact);
        } else if (TextUtils.isEmpty(startdate)) {
          setRedSolid(tv_start_date);
          ToastUtil.showToast(SapPersonalLeaveApplicationActivity.this, "请选择开始日期");
        } else if (TextUtils.isEmpty(endDate)) {
          setRedSolid(tv_end_date);
          ToastUtil.showToast(SapPersonalLeaveApplicationActivity.this, "请选择结束日期");
        } else {
          // Abroad fields are required only when leaving the country, checked as destination,
          // reason, abroad start, then abroad end, each returning early on failure.
          if (isLeaveCountry) {
            str_abroad_destination = et_destination.getText().toString().trim();//前往国家（地区）
            if (TextUtils.isEmpty(str_abroad_destination)) {
              setRedSolid(et_destination);
              ToastUtil.showToast(SapPersonalLeaveApplicationActivity.this, "请输入目的地");
              return;
            }
            leaveCountryReson = et_reason.getText().toString().trim();//离境事由
            if (TextUtils.isEmpty(leaveCountryReson)) {
              setRedSolid(et_reason);
              ToastUtil.showToast(SapPersonalLeaveApplicationActivity.this, "请输入出境原因");
              return;
            }
            if (TextUtils.isEmpty(leaveCountrystartdate)) {
              setRedSolid(tv_starting_date_abroad);
              ToastUtil.showToast(SapPersonalLeaveApplicationActivity.this, "请选择出国（境）开始日期");
              return;
            }
            if (TextUtils.isEmpty(leaveCountryendDate)) {
              setRedSolid(tv_ending_date_abroad);
              ToastUtil.showToast(SapPersonalLeaveApplicationActivity.this, "请选择出国（境）结束日期");
              return;
            }
          }
          // Submission requires the acknowledgment box, which is why CONFIRM1 below is always "X".
          if (!cb_check.isChecked()) {
            ToastUtil.showToast(SapPersonalLeaveApplicationActivity.this, "请确认知阅《工作时间管理办法》制度");
            return;
          }
          // The employee number comes from the stored user, the row id is always 0, and the
          // half-day flags go through unchanged, "" for a full day.
          LeaveApplyData leaveApplyData = new LeaveApplyData();
          leaveApplyData.setPERNR(AppSetting.getInstance().getUserbean().getUsercode());
          leaveApplyData.setZROWID(0);
          leaveApplyData.setWF_NUM("HR0027");
          leaveApplyData.setBEGDA(startdate);
          leaveApplyData.setHCATB(startHalfFlag);
          leaveApplyData.setENDDA(endDate);
          leaveApplyData.setHCATE(endHalfFlag);
          leaveApplyData.setHCONT(str_contact);
          leaveApplyData.setA_COMMENT(et_leave_instructions.getText().toString().trim());
          leaveApplyData.setCONFIRM1("X");
          if (isLeaveCountry) {
            // Flags use "X" for set and "" for unset; each document checkbox maps to one of CB01
            // to CB03.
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
          // The request travels as a fastjson string, with an empty string for the second
          // argument.
          sapLeaveApplyPresenter.commitLeaveApplyData(JSON.toJSONString(leaveApplyData), "");
        }
      }
    });
  }

  /**
   * Creates the presenter and asks for base data. The listeners above call sapLeaveApplyPresenter,
   * so they rely on this having run before any user input.
   */
  @Override
  protected void initData() {
    sapLeaveApplyPresenter = new SapLeaveApplyPresenter(this);
    sapLeaveApplyPresenter.getUserBaseData("HR0027");
  }

  /**
   * Marks a field as invalid with a red-stroked background. Date fields clear it with
   * setBackground(null) once a date is confirmed.
   */
  private void setRedSolid(TextView textView) {
    textView.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_whitebg_red_stroke));
  }

  @Override
  public void showHintMsg(String hintMsg) {
    ToastUtil.showToast(this, hintMsg);
  }

  /**
   * The message is ignored; only the progress overlay is shown.
   */
  @Override
  public void showLoading(String loadingMessage) {
    ll_progrss_bar.setVisibility(View.VISIBLE);
  }

  @Override
  public void dismissLoading() {
    ll_progrss_bar.setVisibility(View.GONE);
  }

  /**
   * Any failure reported this way shows the message and then closes the form, so entered data is
   * lost.
   */
  @Override
  public void loadFail(String failMsg) {
    ToastUtil.showToast(this,failMsg);
    finish();
  }

  /**
   * Shows the message by its toString, so the presenter may pass any object.
   */
  @Override
  public void loadSuccess(Object successMessage) {
    ToastUtil.showToast(this,successMessage.toString());
  }

  /**
   * Overwrites the service length and total leave that setUserBaseData filled first, and sets the
   * working-day count, which several radio handlers reset to "0" while a recalculation is pending.
   */
  @Override
  public void setCalculateDate(SapCalcDaysResult calculateDate) {
    tv_length_service.setText(calculateDate.getGONGL());
    tv_working_day.setText(calculateDate.getLEAVE_DAYS());
    tv_total_personal_leave.setText(calculateDate.getABWTG());
  }

  /**
   * Fills the read-only header from the fetched record and keeps its rules text for the two rule
   * dialogs.
   */
  @Override
  public void setUserBaseData(SapUserBaseData userBaseData) {
    tv_personnel_number.setText(userBaseData.getPERNR());//人员编号
    tv_name.setText(userBaseData.getENAME());//姓名
    tv_department.setText(userBaseData.getORGTX());//部门
    tv_post.setText(userBaseData.getSTEXT());//岗位
    tv_time_participation_work.setText(userBaseData.getDARDT_CJGZ());//参加工作时间
    tv_entry_time.setText(userBaseData.getDARDT_RS());//入职时间
    tv_length_service.setText(userBaseData.getGONGL());//工龄
    tv_submission_date.setText(userBaseData.getDATE_TJ());//申请日期
    tv_total_personal_leave.setText(userBaseData.getABWTG());//总休假天数
    str_rule = userBaseData.getXJZD();
  }

  /**
   * Uses a confirm dialog rather than a toast, so the message stays up until the user dismisses
   * it.
   */
  @Override
  public void setErrorMessage(String errorMessage) {
    CommonDialog.showCommonConfirmDialog(SapPersonalLeaveApplicationActivity.this, "检查结果", "好的", errorMessage);
  }

  /**
   * Closes the screen only after the user confirms the success dialog.
   */
  @Override
  public void commitSuccsess() {
    CommonDialog.showConfirmCallbackDialog(SapPersonalLeaveApplicationActivity.this, "提醒", "确定", "事假申请提交成功", new CommonDialog.DialogConfirmClickListener() {
      @Override
      public void setConfirm() {
        finish();
      }
    });
  }
}
