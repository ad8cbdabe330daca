/*
 * A form for a sick-leave and medical-period application, which fills in the employee's data,
 * works out leave figures from the chosen dates and submits the request with one image attached.
 * In initData it builds a SapLeaveApplyPresenter with this activity as its view and asks for base
 * data under workflow code "HR0026", which comes back through setUserBaseData. One bottom-sheet
 * calendar serves four date fields, and isChooseDateKind tells its callback which field a picked
 * date belongs to. Picking dates or half-day buttons calls sapCalcDays, whose result lands in
 * setCalculateDate. The submit button checks the fields in a fixed order, serializes a
 * LeaveApplyData with fastjson and hands it to the presenter with the picked photo's path.
 */
package com.evsavia.mobileoffice.sap.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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

import com.alibaba.fastjson.JSON;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.AddPhotoGridAdapter;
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
import com.evsavia.mobileoffice.view.activity.basic.TakePhotoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends TakePhotoActivity for photo picking and implements ILeaveApplicationNewView so the
 * presenter can push data, errors, loading state and the commit result back into the form.
 */
public class SapSickMedicalPeriodApplicationActivity extends TakePhotoActivity implements ILeaveApplicationNewView {
    /**
     * Loading overlay: showLoading makes it visible and dismissLoading hides it.
     */
    private LinearLayout ll_progrss_bar;

    private ImageButton mTitleLeftIBtn; //后退按钮
    private TextView tv_length_service;
    private ImageView iv_add_photo;  //上传按钮
    private LinearLayout ll_add_photo;  //添加附件
    private GridView gv_add_photo;  //添加附件列表
    private Button bt_approval;
    private TextView tv_holiday_system_description;

    private TextView tv_personnel_number;
    private TextView tv_name  ;
    private TextView tv_department ;
    private TextView tv_post ;
    private TextView tv_time_participation_work ;//参加工作时间
    private TextView tv_entry_time ;//入厂时间
    private TextView tv_submission_date ;//申请提交日期
    private EditText et_emergency_contact ; //紧急联系人
    private TextView tv_total_sick_days ; //病事假总天数
    private TextView tv_about;//查看详细假期制度

    private TextView tv_start_date;
    private TextView tv_end_date;
    private RadioGroup rg_start_date_half_day;
    private RadioGroup rg_end_date_half_day;
    private TextView tv_working_day;
    private TextView tv_nature_day;

    private TextView tv_start_time_pregnancy ;
    private TextView tv_start_lactation ;

    private CheckBox cb_medical_period ;
    private TextView tv_start_sick_medical_period  ;
    private TextView tv_medical_period_time  ;
    private TextView tv_end_sick_medical_period  ;
    private TextView tv_remaining_medical_period ;

    private EditText et_leave_instructions;
    private RadioGroup rg_leave_country;
    private LinearLayout ll_sap_departure_information;
    private TextView tv_starting_date_abroad;
    private TextView tv_ending_date_abroad;
    private CheckBox cb_passport;
    private CheckBox cb_hong_kong_macau_pass;
    private CheckBox cb_taiwan_pass;
    private LinearLayout ll_working_day;
    private TextView tv_working_day_departure;
    private EditText et_destination;
    private EditText et_reason;
    private CheckBox cb_check;
    private RadioButton rb_start_date_none;
    private RadioButton rb_end_date_none;
    private RadioButton rb_end_date_morning;
    private RadioButton rb_end_date_afternoon;


    /**
     * The grid adapter is given the same list object as mPhotoPath, so takeSuccess adds paths to
     * that list and then calls notifyDataSetChanged.
     */
    private AddPhotoGridAdapter mAddPhotoAdapter;
    /**
     * Created in initData; the grid listener, the submit handler and takeSuccess all read it, and
     * submission needs exactly one entry.
     */
    private List<String> mPhotoPath; //已加照片路径集合

    /**
     * 起始时间是否为半天
     * 半天标记（AM：上午半天，PM：下午半天）
     */
    private String  startHalfFlag="";

    /**
     * 结束时间是否为半天
     * 半天标记（AM：上午半天，PM：下午半天）
     */
    private String  endHalfFlag="";

    /**
     * 提交时候
     * 紧急联系方式
     */
    private String str_contact;

    /**
     * Holds the reason text for the application.
     */
    private String str_reason;

    //出境目的地
    private String str_abroad_destination;
    //出境原因
    private String leaveCountryReason;
    /**
     * Null until the first pick; TextUtils.isEmpty treats null and "" alike, so every check below
     * covers both.
     */
    private String startdate; //开始时间
    /**
     * Cleared to "" whenever a new start date is picked, so the end date must always be picked
     * again after the start.
     */
    private String endDate; //结束时间

    /**
     * Set only by rg_leave_country. It decides whether the abroad fields are validated and whether
     * ISABROAD is "X" or "".
     */
    private boolean isLeaveCountry;

    /**
     * Starts as "" rather than null, so sapCalcDays always gets strings for the abroad range even
     * when no abroad trip is entered.
     */
    private String leaveCountrystartdate = "";
    private String leaveCountryendDate = "";

    /**
     * One dialog shared by all four date fields; the field a confirmed date goes to depends on
     * isChooseDateKind at the moment of confirming.
     */
    private BottomSheetDialog mBottomSheetDialog;

    // 选中的是哪个日期
    // 1 开始日期
    // 2 结束日期
    // 3 出国（境）start
    // 4 出国（境）end
    private int isChooseDateKind;
    /**
     * Created in initData. Every date, half-day and submit path below calls it, so those handlers
     * depend on initData having run.
     */
    private SapLeaveApplyPresenter sapLeaveApplyPresenter;


    //后台返回的规则详情
    private String str_rule="";


    /**
     * Starts the form with no extras; it loads everything it shows by itself.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SapSickMedicalPeriodApplicationActivity.class);
        context.startActivity(intent);
    }

    /**
     * 初始化 takephoto
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class is created first, then the photo helper gets the saved state so a pick in
        // progress can resume after the activity is recreated.
        super.onCreate(savedInstanceState);
        getTakePhoto().onCreate(savedInstanceState);
    }

    /**
     * 保存 takephoto
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The helper writes its state into the same bundle before the base class saves its own.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_sap_sick_medical_period_application;
    }

    @Override
    protected void initTitleBar() {
        // Sets the title text and shows the back button that initClickListener wires to finish().
        TextView tv_title  =findView(R.id.title_center_tv);
        tv_title.setText("病假及医疗期申请");
        mTitleLeftIBtn = findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {

        // The overlay is found with findViewById and all other views with findView.
        ll_progrss_bar = findViewById(R.id.ll_progrss_bar);

        mTitleLeftIBtn = findView(R.id.title_left_ib);
        tv_holiday_system_description = findView(R.id.tv_holiday_system_description);
        tv_personnel_number = findView(R.id.tv_personnel_number);
        tv_name = findView(R.id.tv_name);
        tv_department = findView(R.id.tv_department);
        tv_post = findView(R.id.tv_post);
        tv_time_participation_work = findView(R.id.tv_time_participation_work);
        tv_entry_time = findView(R.id.tv_entry_time);
        tv_length_service = findView(R.id.tv_length_service);
        tv_submission_date = findView(R.id.tv_submission_date);
        et_emergency_contact = findView(R.id.et_emergency_contact);
        // The emergency contact is also checked on submit, both for being empty and through
        // Util.validatePhoneNum.
        et_emergency_contact.addTextChangedListener(new NecessaryCheckTextWatcher(this, et_emergency_contact));//联系方式
        tv_total_sick_days = findView(R.id.tv_total_sick_days);
        tv_start_date = findView(R.id.tv_start_date);
        rg_start_date_half_day = findView(R.id.rg_start_date_half_day);
        rb_start_date_none = findView(R.id.rb_start_date_none);
        tv_end_date = findView(R.id.tv_end_date);
        rg_end_date_half_day = findView(R.id.rg_end_date_half_day);
        rb_end_date_none = findView(R.id.rb_end_date_none);
        rb_end_date_morning = findView(R.id.rb_end_date_morning);
        rb_end_date_afternoon = findView(R.id.rb_end_date_afternoon);
        // The end-afternoon button never becomes enabled by the user. It gets checked only in
        // code, when start and end fall on the same day and the start half is PM; setChecked still
        // works on a disabled button.
        rb_end_date_afternoon.setEnabled(false);//不能选择此半天
        tv_working_day = findView(R.id.tv_working_day);
        tv_nature_day = findView(R.id.tv_nature_day);
        tv_start_time_pregnancy = findView(R.id.tv_start_time_pregnancy);
        tv_start_lactation = findView(R.id.tv_start_lactation);
        cb_medical_period = findView(R.id.cb_medical_period);
        // The user can't toggle this box; setCalculateDate checks it when the result's ISYLQ is
        // "X".
        cb_medical_period.setEnabled(false);//不可点击
        tv_start_sick_medical_period = findView(R.id.tv_start_sick_medical_period);
        tv_medical_period_time = findView(R.id.tv_medical_period_time);
        tv_end_sick_medical_period = findView(R.id.tv_end_sick_medical_period);
        tv_remaining_medical_period = findView(R.id.tv_remaining_medical_period);
        et_leave_instructions = findView(R.id.et_leave_instructions);
        rg_leave_country = findView(R.id.rg_leave_country);
        ll_sap_departure_information = findView(R.id.ll_sap_departure_information);
        cb_passport = findView(R.id.cb_passport);
        cb_hong_kong_macau_pass = findView(R.id.cb_hong_kong_macau_pass);
        cb_taiwan_pass = findView(R.id.cb_taiwan_pass);
        ll_working_day = findView(R.id.ll_working_day);
        tv_working_day_departure = findView(R.id.tv_working_day_departure);
        et_destination = findView(R.id.et_destination);
        et_destination.addTextChangedListener(new NecessaryCheckTextWatcher(this, et_destination));
        et_reason = findView(R.id.et_reason);
        et_reason.addTextChangedListener(new NecessaryCheckTextWatcher(this, et_reason));

        tv_starting_date_abroad = findView(R.id.tv_starting_date_abroad);
        tv_ending_date_abroad = findView(R.id.tv_ending_date_abroad);
        cb_check = findView(R.id.cb_check);
        tv_about = findView(R.id.tv_about);

        iv_add_photo = findView(R.id.iv_add_photo);
        ll_add_photo = findView(R.id.ll_add_photo);
        gv_add_photo = findView(R.id.gv_add_photo);

        bt_approval = findView(R.id.bt_approval);


        // The working-day row for the departure section is made visible here, whatever the
        // leave-country choice.
        ll_working_day.setVisibility(View.VISIBLE);

        mBottomSheetDialog = new BottomSheetDialog(this);

        // Tapping outside does not close the calendar, so it closes only through its own controls.
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        // confirmDate gets the picked date as a string, in the format that
        // CalendarUtil.getDateNoHour parses back for comparisons.
        CalendarUtil.initMonthCalendarView(this, mBottomSheetDialog, false, new CalendarUtil.CalendarCallBcak() {
            @Override
            public void confirmDate(String date) {
                // 选中的是哪个日期
                // 1 开始日期
                // 2 结束日期
                // 3 出国（境)start
                // 4 出国（境）end
                if (isChooseDateKind == 1) {
                    // A new start date resets the end date and text but triggers no recalculation;
                    // figures are recalculated only once an end date is chosen.
                    startdate = date;

                    tv_start_date.setText(startdate);
                    // Clearing the background removes the red border that setRedSolid put there on
                    // a failed submit.
                    tv_start_date.setBackground(null);

                    endDate = "";
                    tv_end_date.setText(endDate);

                } else if (isChooseDateKind == 2) {
                    if (!TextUtils.isEmpty(startdate)) {

                        // Both dates are cut to whole days before comparing, so an end on the same
                        // day as the start passes and only an earlier day is refused.
                        if (CalendarUtil.getDateNoHour(date).getTime() < CalendarUtil.getDateNoHour(startdate).getTime()){
                            ToastUtil.showToast(SapSickMedicalPeriodApplicationActivity.this, "结束日期不得早于开始日期");
                            return;
                        }

                        endDate = date;

                        tv_end_date.setText(endDate);
                        tv_end_date.setBackground(null);

                        // For a one-day leave the end half mirrors the start half and endHalfFlag
                        // is cleared, so only HCATB carries the half. A morning-only day is
                        // therefore sent as HCATB "AM", HCATE "".
                        if(startdate.equals(endDate)){
                            endHalfFlag = "";


                            // If this changes which end button is checked, the end group's
                            // listener runs. The dates match, so it leaves endHalfFlag empty and
                            // asks for a recalculation on its own.
                            if(startHalfFlag.equals("AM")){
                                rb_end_date_morning.setChecked(true);
                            }else if(startHalfFlag.equals("PM")){
                                rb_end_date_afternoon.setChecked(true);
                            }else{
                                rb_end_date_none.setChecked(true);
                            }

                            // Locking all three end buttons keeps the user from picking an end
                            // half that contradicts the one-day choice.
                            rb_end_date_none.setEnabled(false);
                            rb_end_date_morning.setEnabled(false);
                            rb_end_date_afternoon.setEnabled(false);

                        }else{

                            // A range over several days resets the start to a full day. If this
                            // changes the checked start button, the start group's listener runs,
                            // re-checks the end full-day button and recalculates as well.
                            rb_start_date_none.setChecked(true);
                            startHalfFlag = "";

                            rb_end_date_none.setEnabled(true);
                            rb_end_date_morning.setEnabled(true);
                            // Only full day or morning may be chosen for the end of a range over
                            // several days.
                            rb_end_date_afternoon.setEnabled(false);

                        }

                        // Asks for fresh figures after every valid end date, passing the abroad
                        // range as it stands, which is "" if it is unset.
                        sapLeaveApplyPresenter.sapCalcDays("HR0026", startdate,startHalfFlag,endDate,endHalfFlag,leaveCountrystartdate,leaveCountryendDate);

                    } else {
                        ToastUtil.showToast(SapSickMedicalPeriodApplicationActivity.this, "请先选择开始日期！");
                    }
                } else if (isChooseDateKind == 3){
                    // A new abroad start clears the abroad end, the same way as the main start and
                    // end dates.
                    leaveCountrystartdate = date;
                    tv_starting_date_abroad.setText(leaveCountrystartdate);
                    tv_starting_date_abroad.setBackground(null);

                    leaveCountryendDate = "";
                    tv_ending_date_abroad.setText(leaveCountryendDate);

                } else if (isChooseDateKind == 4){

                    // The click handler for the abroad end already made sure an abroad start
                    // exists, so this compares against a picked date.
                    if (CalendarUtil.getDateNoHour(date).getTime() < CalendarUtil.getDateNoHour(leaveCountrystartdate).getTime()){
                        ToastUtil.showToast(SapSickMedicalPeriodApplicationActivity.this, "结束日期不得早于开始日期");
                        return;
                    }

                    leaveCountryendDate = date;
                    tv_ending_date_abroad.setText(leaveCountryendDate);
                    tv_ending_date_abroad.setBackground(null);

                    // Recalculates on every abroad end, whether or not the leave dates have been
                    // chosen yet.
                    sapLeaveApplyPresenter.sapCalcDays("HR0026", startdate,startHalfFlag,endDate,endHalfFlag,leaveCountrystartdate,leaveCountryendDate);

                }
            }

        });

    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_holiday_system_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rule text from setUserBaseData uses '|' as a line break, so "a|b" shows on
                // two lines. It is "" until the base data arrives.
                CommonDialog.showCommonConfirmDialog(SapSickMedicalPeriodApplicationActivity.this, "病假以医疗期休假制度", "知道了",  str_rule.replace("|","\n"));
            }
        });

        tv_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the same rule text as the description link, under a different title.
                CommonDialog.showCommonConfirmDialog(SapSickMedicalPeriodApplicationActivity.this, "福利假休假制度", "知道了",  str_rule.replace("|","\n"));
            }
        });



        tv_start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The kind is set before showing. If the dialog is already open, only the target
                // field changes.
                isChooseDateKind = 1;
                if (!mBottomSheetDialog.isShowing())
                    mBottomSheetDialog.show();
            }
        });

        rg_start_date_half_day.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Without a start date the change is refused with a toast, and the button goes
                // back to a full day, as startHalfFlag keeps its previous value.
                if(TextUtils.isEmpty(startdate)){

                    if (i != R.id.rb_start_date_none) {
                        ToastUtil.showToast(SapSickMedicalPeriodApplicationActivity.this, "请选择开始时间");
                        rb_start_date_none.setChecked(true);
                    }
                    return;
                }

                // Each case also sets an end button, which fires the end group's listener. That
                // listener may recalculate before the call at the bottom of this method does.
                switch (i) {
                    case R.id.rb_start_date_morning://开始时间早半天
                        startHalfFlag = "AM";
                        //结束日期与开始日期相同
                        endDate = startdate;

                        tv_end_date.setText(endDate);

                        rb_end_date_morning.setChecked(true);

                        break;
                    case R.id.rb_start_date_afternoon://开始时间晚半天
                        startHalfFlag = "PM";

                        // An afternoon start on a later end date keeps the end full-day button. On
                        // the same day, the end mirrors PM and the working-day display shows "0"
                        // until the recalculated result replaces it.
                        if(TextUtils.isEmpty(endDate)||!endDate.equals(startdate)){
                            rb_end_date_none.setChecked(true);
                        }else{
                            endHalfFlag = "";
                            tv_working_day.setText("0");
                            rb_end_date_afternoon.setChecked(true);

                        }

                        break;
                    case R.id.rb_start_date_none://开始时间不选择半天
                        startHalfFlag = "";

                        // Back to a full-day start: if the dates match, the end half is cleared
                        // and the display zeroed the same way, and the end goes back to full day
                        // in either case.
                        if(!TextUtils.isEmpty(endDate)&&endDate.equals(startdate)){
                            endHalfFlag = "";
                            tv_working_day.setText("0");
                        }
                        rb_end_date_none.setChecked(true);

                        break;
                }


                // Without an end date there is no range to calculate, so only the flag is stored.
                if (!TextUtils.isEmpty(endDate)) {

                    sapLeaveApplyPresenter.sapCalcDays("HR0026", startdate,startHalfFlag,endDate,endHalfFlag,leaveCountrystartdate,leaveCountryendDate);
                }

            }
        });

        tv_end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An end date can only be picked after a start date; otherwise a toast is shown
                // and the calendar stays closed.
                if (!TextUtils.isEmpty(startdate)) {
                    isChooseDateKind = 2;
                    if (!mBottomSheetDialog.isShowing())
                        mBottomSheetDialog.show();
                } else {
                    ToastUtil.showToast(SapSickMedicalPeriodApplicationActivity.this, "请选择开始日期");
                }

            }
        });

        tv_starting_date_abroad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isChooseDateKind = 3;
                if (!mBottomSheetDialog.isShowing())
                    mBottomSheetDialog.show();


            }
        });

        tv_ending_date_abroad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This checks the displayed text. Kind 3 sets that text together with
                // leaveCountrystartdate, so the kind-4 comparison always has a start to parse.
                if (TextUtils.isEmpty(tv_starting_date_abroad.getText())) {
                    ToastUtil.showToast(SapSickMedicalPeriodApplicationActivity.this, "请选择出国（境）开始日期");
                    return;
                }

                isChooseDateKind = 4;
                if (!mBottomSheetDialog.isShowing())
                    mBottomSheetDialog.show();

            }
        });

        rg_end_date_half_day.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // A change before both dates are set is ignored, and endHalfFlag keeps its old
                // value.
                if (TextUtils.isEmpty(startdate) || TextUtils.isEmpty(endDate)) {
                    return;
                }

                // The flag follows the button only for a range over several days with no
                // morning-only start. For example, a PM start with the end morning on a later day
                // gives endHalfFlag "AM". In other cases the button moves, but the flag stays as
                // the date logic set it.
                if(!startdate.equals(endDate)&&!startHalfFlag.equals("AM")){
                    switch (i) {
                        case R.id.rb_end_date_none://结束时间都可以选择半天
                            endHalfFlag = "";

                            break;

                        case R.id.rb_end_date_morning://结束时间都可以选择半天
                            endHalfFlag = "AM";
                            break;
                        case R.id.rb_end_date_afternoon:
                            endHalfFlag = "PM";
                            break;
                    }
                }

                // Recalculates after any end-half change once both dates exist, even when the flag
                // was left alone.
                sapLeaveApplyPresenter.sapCalcDays("HR0026", startdate,startHalfFlag,endDate,endHalfFlag,leaveCountrystartdate,leaveCountryendDate);


            }

        });


        // Hiding the section does not clear what was typed; isLeaveCountry alone decides whether
        // those fields are validated and sent.
        rg_leave_country.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_leave_country_no: // 不出国
                        isLeaveCountry = false;
                        ll_sap_departure_information.setVisibility(View.GONE);
                        break;
                    case R.id.rb_leave_country_yes: // 出国（境）申请
                        isLeaveCountry = true;
                        ll_sap_departure_information.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });


        gv_add_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Only a tap on the grid's last cell opens the picker, and it is refused while one
                // photo is already held.
                if (position == adapterView.getCount() - 1) {
                    if (mPhotoPath.size() == 1) {
                        ToastUtil.showToast(SapSickMedicalPeriodApplicationActivity.this, "最多上传一张");
                        return;
                    }

                    TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
                    builder.setWithOwnGallery(true);//显示相册
                    getTakePhoto().setTakePhotoOptions(builder.create());
                    // Limits the pick to one image, which matches the one-attachment rule on
                    // submit.
                    getTakePhoto().onPickMultiple(1);
                }

            }
        });

        // Checks run in order and the first failure stops the submit: contact, phone format, start
        // date, end date, the abroad fields when going abroad, the rules checkbox, then exactly
        // one photo. Most failures mark the field with setRedSolid and show a toast.
        bt_approval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                str_contact = et_emergency_contact.getText().toString().trim();
                if(TextUtils.isEmpty(str_contact)){
                    setRedSolid(et_emergency_contact);
                    ToastUtil.showToast(SapSickMedicalPeriodApplicationActivity.this,"请输入紧急联系方式");
                    return;
                }

                // No toast is raised here after a failed phone check, only the red border.
                if(!Util.validatePhoneNum(SapSickMedicalPeriodApplicationActivity.this,str_contact)){
                    setRedSolid(et_emergency_contact);
                    return;
                }

                if(TextUtils.isEmpty(startdate)){
                    setRedSolid(tv_start_date);
                    ToastUtil.showToast(SapSickMedicalPeriodApplicationActivity.this,"请选择开始日期");
                    return;
                }

                if(TextUtils.isEmpty(endDate)){
                    setRedSolid(tv_end_date);
                    ToastUtil.showToast(SapSickMedicalPeriodApplicationActivity.this,"请选择结束日期");
                    return;
                }






                // The abroad checks run only when leaving the country, so hidden abroad fields
                // never block a domestic request.
                if (isLeaveCountry) {
                    str_abroad_destination = et_destination.getText().toString().trim();
                    if(TextUtils.isEmpty(str_abroad_destination)){
                        setRedSolid(et_destination);
                        ToastUtil.showToast(SapSickMedicalPeriodApplicationActivity.this,"请输入目的地");
                        return;
                    }

                    leaveCountryReason = et_reason.getText().toString().trim();
                    if(TextUtils.isEmpty(leaveCountryReason)){
                        setRedSolid(et_reason);
                        ToastUtil.showToast(SapSickMedicalPeriodApplicationActivity.this,"请输入出境原因");
                        return;
                    }

                    if (TextUtils.isEmpty(leaveCountrystartdate)) {
                        setRedSolid(tv_starting_date_abroad);
                        ToastUtil.showToast(SapSickMedicalPeriodApplicationActivity.this,"请选择出国（境）开始日期");
                        return;
                    }

                    if (TextUtils.isEmpty(leaveCountryendDate)) {
                        setRedSolid(tv_ending_date_abroad);
                        ToastUtil.showToast(SapSickMedicalPeriodApplicationActivity.this,"请选择出国（境）结束日期");
                        return;
                    }
                }




                // The request is sent only after this box is ticked, which is why CONFIRM1 is
                // always "X" below.
                if (!cb_check.isChecked()) {
                    ToastUtil.showToast(SapSickMedicalPeriodApplicationActivity.this, "请确认知阅《工作时间管理办法》制度");
                    return;
                }


                // Exactly one photo is required; with none the "upload attachment" toast is shown.
                if (mPhotoPath.size()==1) {
                    LeaveApplyData mLeaveApplyData = new LeaveApplyData();
                    // The personnel number comes from the logged-in user's code in AppSetting, not
                    // from the base data shown on screen.
                    mLeaveApplyData.setPERNR(AppSetting.getInstance().getUserbean().getUsercode());
                    mLeaveApplyData.setZROWID(0);
                    // Boolean fields in this bean use "X" for yes and "" for no, the same as
                    // ISABROAD and CB01 to CB03 below.
                    mLeaveApplyData.setWF_NUM("HR0026");
                    mLeaveApplyData.setBEGDA(startdate);
                    mLeaveApplyData.setHCATB(startHalfFlag);

                    mLeaveApplyData.setENDDA(endDate);
                    mLeaveApplyData.setHCATE(endHalfFlag);


                    mLeaveApplyData.setHCONT(str_contact);//紧急联系方式


                    mLeaveApplyData.setA_COMMENT(et_leave_instructions.getText().toString().trim());
                    mLeaveApplyData.setCONFIRM1("X");

                    if (isLeaveCountry) {
                        mLeaveApplyData.setISABROAD("X");//出国（境）申請

                        // Each travel-document checkbox maps to its own flag, so several can be
                        // "X" at once.
                        mLeaveApplyData.setCB01(cb_passport.isChecked()?"X":"");
                        mLeaveApplyData.setCB02(cb_hong_kong_macau_pass.isChecked()?"X":"");
                        mLeaveApplyData.setCB03(cb_taiwan_pass.isChecked()?"X":"");


                        mLeaveApplyData.setABROAD_SDATE(leaveCountrystartdate);
                        mLeaveApplyData.setABROAD_EDATE(leaveCountryendDate);
                        mLeaveApplyData.setDESTINATION(str_abroad_destination);
                        mLeaveApplyData.setREASON(leaveCountryReason);
                    } else {
                        mLeaveApplyData.setISABROAD("");
                    }


                    if (mPhotoPath != null && mPhotoPath.size() > 0  && !TextUtils.isEmpty(mPhotoPath.get(0)) ) {//取第一个图片上传

                        String photoPath = mPhotoPath.get(0);
                        // The name is everything after the last '/', so "/a/b/IMG_1.jpg" gives
                        // "IMG_1.jpg". With no '/', lastIndexOf returns -1 and the whole path is
                        // used.
                        String fileName = photoPath.substring(photoPath.lastIndexOf("/") + 1, photoPath.length());
                        String mediaType;
                        // The media type comes from the file name. A name containing "png" in any
                        // case gives image/png. "jpg" or "jpeg" in any case gives image/jpeg, so
                        // "IMG_01.JPEG" becomes image/jpeg. Any other name stops the submit.
                        if (fileName.toLowerCase().contains("png")) {
                            mediaType = "image/png";
                        } else if (fileName.toLowerCase().contains("jpg") || fileName.toLowerCase().contains("jpeg")) {
                            mediaType = "image/jpeg";
                        } else {
                            ToastUtil.showToast(SapSickMedicalPeriodApplicationActivity.this, "暂不支持该文件类型");
                            return;
                        }
                        // The bean goes out as a JSON string together with the photo's path, name
                        // and media type.
                        String jsonString = JSON.toJSONString(mLeaveApplyData);
                        sapLeaveApplyPresenter.commitLeaveApplyWithAttachData(jsonString, photoPath, fileName, mediaType);
                    } else {
                        ToastUtil.showToast(SapSickMedicalPeriodApplicationActivity.this, "请上传附件");
                        return;
                    }
                } else {
                    ToastUtil.showToast(SapSickMedicalPeriodApplicationActivity.this, "请上传附件");
                    return;
                }


            }
        });

    }


    @Override
    protected void initData() {

        // Builds the presenter with this activity as its view, then asks for the base data that
        // fills the header fields and the rule text.
        sapLeaveApplyPresenter = new SapLeaveApplyPresenter(this);
        sapLeaveApplyPresenter.getUserBaseData("HR0026");

        // The list exists only from here on, and the adapter is given this same instance.
        mPhotoPath = new ArrayList<>();

        mAddPhotoAdapter = new AddPhotoGridAdapter(SapSickMedicalPeriodApplicationActivity.this, mPhotoPath);
        gv_add_photo.setAdapter(mAddPhotoAdapter);
    }

    //设置拍照的uri
    private Uri getImageCropUri() {
        // Builds a file under external storage in "/temp/", named by the current time in
        // milliseconds plus ".jpg", and creates the folder first if needed.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file);
    }

    private void setRedSolid(TextView textView){
        // Marks a field as invalid with a red-stroke background. The date fields lose it when a
        // date is picked again.
        textView.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_whitebg_red_stroke));
    }





    @Override
    public void showHintMsg(String msg) {
        // Shows the presenter's message as a toast.
        ToastUtil.showToast(SapSickMedicalPeriodApplicationActivity.this,msg);
    }

    @Override
    public void showLoading(String loadingMsg) {
        // Only the overlay is shown; the loadingMsg text is not displayed.
        ll_progrss_bar.setVisibility(View.VISIBLE);

    }

    @Override
    public void dismissLoading() {
        ll_progrss_bar.setVisibility(View.GONE);
    }

    @Override
    public void loadFail(String failMsg) {
        // Any failure reported here also closes the form after the toast.
        ToastUtil.showToast(SapSickMedicalPeriodApplicationActivity.this,failMsg);
        finish();
    }

    @Override
    public void loadSuccess(Object info) {
        // Shows the result as text through toString.
        ToastUtil.showToast(SapSickMedicalPeriodApplicationActivity.this,info.toString());
    }

    @Override
    public void setCalculateDate(SapCalcDaysResult calculateDate) {
        //类型为病假以医疗期休假
        tv_length_service.setText(calculateDate.getGONGL());
        // Length of service and total sick days are also set by setUserBaseData; whichever
        // callback runs last decides what is shown.
        tv_total_sick_days.setText(calculateDate.getKVERB());
        // Replaces the "0" placeholder that the start half-day listener may have set.
        tv_working_day.setText(calculateDate.getLEAVE_DAYS());
        tv_nature_day.setText(calculateDate.getCALDAY());
        tv_start_time_pregnancy.setText(calculateDate.getPR_SDATE());
        tv_start_lactation.setText(calculateDate.getBR_SDATE());
        // The result's ISYLQ value of "X" is the only thing that checks the medical-period box.
        if(calculateDate.getISYLQ().equals("X")){
            cb_medical_period.setChecked(true);
        }else{
            cb_medical_period.setChecked(false);
        }
        tv_start_sick_medical_period.setText(calculateDate.getCUM_SDATE());
        tv_medical_period_time.setText(calculateDate.getYLQ_MONTH());
        tv_end_sick_medical_period.setText(calculateDate.getCUM_EDATE());
        tv_remaining_medical_period.setText(calculateDate.getYLQ_LEFT_MONTH());
        // The working-day count for the abroad range, shown in the row made visible in initViews.
        tv_working_day_departure.setText(calculateDate.getABROAD_DAYS());

    }

    @Override
    public void setUserBaseData(SapUserBaseData sapUserBaseData) {

        // Fills the header from the data that the initData request returned.
        tv_personnel_number.setText(sapUserBaseData.getPERNR());
        tv_name.setText(sapUserBaseData.getENAME());
        tv_department.setText(sapUserBaseData.getORGTX());
        tv_post.setText(sapUserBaseData.getSTEXT());
        tv_time_participation_work.setText(sapUserBaseData.getDARDT_CJGZ());
        tv_entry_time.setText(sapUserBaseData.getDARDT_RS());


        tv_length_service.setText(sapUserBaseData.getGONGL());
        tv_submission_date.setText(sapUserBaseData.getDATE_TJ());
        tv_total_sick_days.setText(sapUserBaseData.getKVERB());



        // Stored for the two rule dialogs, which replace '|' with line breaks.
        this.str_rule = sapUserBaseData.getXJZD();

    }

    @Override
    public void setErrorMessage(String errMsg) {
        // Shows the presenter's error text in a dialog with a single confirm button.
        CommonDialog.showCommonConfirmDialog(SapSickMedicalPeriodApplicationActivity.this,
                "检查结果", "好的", errMsg);
    }

    @Override
    public void commitSuccsess() {
        // The form closes only when the user confirms the success dialog.
        CommonDialog.showConfirmCallbackDialog(SapSickMedicalPeriodApplicationActivity.this,
                "提醒", "确定", "病假及医疗期申请提交成功",new CommonDialog.DialogConfirmClickListener(){
                    @Override
                    public void setConfirm() {
                        finish();
                    }
                });
    }

    @Override
    public void takeSuccess(TResult result) {

        // Adds the compressed path of each picked image to the list that the adapter shows.
        for (TImage photo : result.getImages()) {
            mPhotoPath.add(photo.getCompressPath());
        }

        // The grid refreshes only when the list holds at least one path.
        if (mPhotoPath == null || mPhotoPath.size() == 0) {
            return;
        } else {
            mAddPhotoAdapter.notifyDataSetChanged();
        }

        return;



    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Shows the picker's failure message; the photo list stays as it was.
        ToastUtil.showToast(this, msg);
    }

    /**
     * A cancelled pick leaves the form and photo list unchanged.
     */
    @Override
    public void takeCancel() {

    }
}
