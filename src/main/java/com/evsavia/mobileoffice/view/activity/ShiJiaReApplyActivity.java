/*
 * Loads an existing leave application by the instance ID passed to actionStart, fills the form
 * with it, and lets the user change the dates, the year-day and welfare offset days, the contact,
 * the reason, the remark and the approver before resubmitting. initData asks
 * ShiJiaReApplyPresenter for the form, and setReApplyFormInfo fills the views and requests a day
 * count, which comes back through commitLeaveTimeAfter. Picking a new end date also requests a new
 * count through commitLeaveTimeAfter. The text watchers and validateTime share several fields:
 * applyDays, canUseYearDay, canUseWelfare, hasUsedDays and leftDays. They keep the "冲抵后请假天数" label
 * equal to the requested days minus the offsets. The commit handler checks the fields in order and
 * hands the bean to the presenter. The presenter's callbacks show the approver dialog
 * (showConfirmDealMember) and close the page on success (commitReApplyFormAfter).
 */
package com.evsavia.mobileoffice.view.activity;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.DateTimePickerDialog;
import com.evsavia.mobileoffice.dialog.NianJiaApplyDialog;
import com.evsavia.mobileoffice.modle.ShiJiaProcessFormBean;
import com.evsavia.mobileoffice.modle.ShiJiaReApplyFormBean;
import com.evsavia.mobileoffice.presenter.ShiJiaReApplyPresenter;
import com.evsavia.mobileoffice.util.CalendarUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.IShiJiaReApplyView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明    事假重新申请
 */
public class ShiJiaReApplyActivity extends BasicActivity implements IShiJiaReApplyView {

    /**
     * Back button in the title bar; initTitleBar makes it visible and initClickListener makes it
     * finish the activity.
     */
    private ImageButton mTitleLeftIbtn;

    //基本信息
    private TextView mNameTxt, mDepartmentTxt, mPostTxt, mWorkAgeTxt, mJoinCompanyTimeTxt, mApplyTimeTxt, mAddUpDaysTxt;
    /**
     * Offset day entries, parsed with Integer.parseInt; validateTime and the commit handler treat
     * empty text as 0.
     */
    private EditText et_can_use_year_days, et_can_use_wellfare;
    private TextView tv_mCanUseYearDay, tv_mCanuseWelfare, tv_after_leave_day;
    private TextView tv_can_use_year_day_tip, tv_can_use_other_day_tip;
    private EditText mContactEt, mReasonEt, mRemarkEt;
    private LinearLayout mCheckRecordLl, mChooseStartTimeLl, mChooseEndTimeLl;
    private TextView mStartTimeTxt, mEndTimeTxt, mLeaveDaysTxt;
    RadioButton rbtn_nianjia_schema, rbtn_fulijia_schema;
    /**
     * True when the loaded allowance of year days or welfare days is non-zero; hasOtherDay also
     * decides whether the welfare entry is unlocked once the year entry reaches its full
     * allowance.
     */
    private boolean hasYearDay, hasOtherDay;


    //可折叠的事假抵消方案的布局
    private ImageView mArrowsOneImg;
    private LinearLayout mOffsetSchemaLl, mChooseOffsetSchemaLl;
    /**
     * Set after the first layout pass to minus the panel's measured height, e.g. a 300 px tall
     * panel gets -300, which pushes its content out of view above its top.
     */
    private int mChooseOffsetSchemaLlMinPaddingTop; //最小的顶部间距，使其隐藏
    /**
     * Read from the layout before the layout listener replaces the top padding with the negative
     * value.
     */
    private int mChooseOffsetSchemaLlMaxPaddingTop; //最大的顶部间距，使其显示
    /**
     * Set and cleared by MyAnimatorListener; while true, taps on the header are ignored so the
     * arrow and the panel state cannot drift apart.
     */
    private boolean mArrowsOneImgIsAniming = false;             //箭头图标是否正在动画中
    private boolean mChooseOffsetSchemaLlIsStretch = false;     //抵消方案布局是否展开

    //可折叠的审批人及方向布局
    private ImageView mArrowsTwoImg;
    private LinearLayout mDirectionContainerLl;
    RadioGroup rg_select_leader;
    private LinearLayout mDirectionLl, mChooseDirectionLl;
    private int mChooseDirectionLlMinPaddingTop; //最小的顶部间距，使其隐藏
    private int mChooseDirectionLlMaxPaddingTop; //最大的顶部间距，使其显示
    private boolean mArrowsTwoImgIsAniming = false;             //箭头图标是否正在动画中
    private boolean mChooseDirectionLlIsStretch = false;    //下一节点选择人员布局是否展开

    //审批人
    private LinearLayout mSelectSuperiorLl;
    private TextView mLeaderNameTxt;

    private Button mCommitBtn;

    private ShiJiaReApplyPresenter mPresenter;

    private ShiJiaReApplyFormBean mReApplyFormBean;

    private int mWhich = 0;

    /**
     * The "InstanceID" extra key must match the key that initData reads.
     */
    public static void actionStart(Context mContext, String instanceId) {
        Intent mIntent = new Intent(mContext, ShiJiaReApplyActivity.class);
        mIntent.putExtra("InstanceID", instanceId);
        mContext.startActivity(mIntent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_shijia_re_apply;
    }

    @Override
    protected void initTitleBar() {
        TextView mTitleTxt = (TextView) findView(R.id.title_center_tv);
        mTitleTxt.setText("修改申请");

        mTitleLeftIbtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        mNameTxt = (TextView) findView(R.id.tv_age);
        mDepartmentTxt = (TextView) findView(R.id.tv_department);
        mPostTxt = (TextView) findView(R.id.tv_post);
        mWorkAgeTxt = (TextView) findView(R.id.tv_work_age);
        mJoinCompanyTimeTxt = (TextView) findView(R.id.tv_join_company_time);
        mApplyTimeTxt = (TextView) findView(R.id.tv_apply_time);
        mAddUpDaysTxt = (TextView) findView(R.id.tv_add_up_days);
        tv_mCanUseYearDay = (TextView) findViewById(R.id.tv_can_use_year_day);
        tv_mCanuseWelfare = (TextView) findViewById(R.id.tv_can_use_welfare);
        tv_after_leave_day = (TextView) findViewById(R.id.tv_after_leave_day);
        tv_can_use_year_day_tip = (TextView) findViewById(R.id.tv_can_use_year_day_tip);
        tv_can_use_other_day_tip = (TextView) findViewById(R.id.tv_can_use_other_day_tip);
        et_can_use_year_days = (EditText) findViewById(R.id.et_nianjia_offset_days);
        et_can_use_wellfare = (EditText) findViewById(R.id.et_fulijia_offset_days);
        rbtn_nianjia_schema = (RadioButton) findViewById(R.id.rbtn_nianjia_schema);
        rbtn_fulijia_schema = (RadioButton) findViewById(R.id.rbtn_fulijia_schema);
        mLeaveDaysTxt = (TextView) findView(R.id.tv_leave_days);

        mContactEt = (EditText) findView(R.id.et_contacts);
        mReasonEt = (EditText) findView(R.id.et_reason);
        mRemarkEt = (EditText) findView(R.id.et_remark);
        mCheckRecordLl = (LinearLayout) findView(R.id.ll_check_record);
        mArrowsOneImg = (ImageView) findView(R.id.iv_arrows_one);
        mOffsetSchemaLl = (LinearLayout) findView(R.id.ll_offset_schema);
        mChooseOffsetSchemaLl = (LinearLayout) findView(R.id.ll_choose_offset_schema);
        // Must be read here, because the global layout listener below overwrites the top padding
        // with the collapsed value.
        mChooseOffsetSchemaLlMaxPaddingTop = mChooseOffsetSchemaLl.getPaddingTop();
        // Measured height is only known after layout, so the panel starts collapsed once the first
        // layout pass runs. The listener removes itself so that later layouts, including those
        // caused by padding animation, do not collapse it again.
        mChooseOffsetSchemaLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mChooseOffsetSchemaLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mChooseOffsetSchemaLlMinPaddingTop = mChooseOffsetSchemaLl.getMeasuredHeight() * -1;
                mChooseOffsetSchemaLl.setPadding(mChooseOffsetSchemaLl.getPaddingLeft(), mChooseOffsetSchemaLlMinPaddingTop, mChooseOffsetSchemaLl.getPaddingRight(), mChooseOffsetSchemaLl.getPaddingBottom());
            }
        });
        mChooseStartTimeLl = (LinearLayout) findView(R.id.ll_choose_start_time);
        mStartTimeTxt = (TextView) findView(R.id.tv_start_time);
        mChooseEndTimeLl = (LinearLayout) findView(R.id.ll_choose_end_time);
        mEndTimeTxt = (TextView) findView(R.id.tv_end_time);
        mDirectionContainerLl = (LinearLayout) findView(R.id.ll_direction_container);
        rg_select_leader = (RadioGroup) findView(R.id.rg_select_leader);
        mDirectionLl = (LinearLayout) findView(R.id.ll_direction);
        mArrowsTwoImg = (ImageView) findView(R.id.iv_arrows_two);
        mChooseDirectionLl = (LinearLayout) findView(R.id.ll_choose_direction);
        // Same collapse scheme as the offset panel: keep the layout's padding as the open value
        // and compute the closed value after the first layout.
        mChooseDirectionLlMaxPaddingTop = mChooseDirectionLl.getPaddingTop();
        mChooseDirectionLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mChooseDirectionLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mChooseDirectionLlMinPaddingTop = mChooseDirectionLl.getMeasuredHeight() * -1;
                mChooseDirectionLl.setPadding(mChooseDirectionLl.getPaddingLeft(), mChooseDirectionLlMinPaddingTop,
                        mChooseDirectionLl.getPaddingRight(), mChooseDirectionLl.getPaddingBottom());
            }
        });

        mSelectSuperiorLl = (LinearLayout) findView(R.id.ll_select_superior);
        mLeaderNameTxt = (TextView) findView(R.id.tv_leader_name);

        mCommitBtn = (Button) findView(R.id.btn_commit);

    }

    @Override
    protected void initData() {
        // Closed in setReApplyFormInfo once the form data has been filled in, or by dismiss if
        // the request fails.
        showProcess("表单创建中，请稍后....");
        // Same key that actionStart writes.
        String mInstanceID = getIntent().getStringExtra("InstanceID");
        // Placeholder bean so that the radio and picker listeners have a target before the loaded
        // bean replaces it in setReApplyFormInfo.
        mReApplyFormBean = new ShiJiaReApplyFormBean();
        mPresenter = new ShiJiaReApplyPresenter(this);
        mPresenter.getReApplyFormInfo(mInstanceID);
    }

    @Override
    protected void initClickListener() {

        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //点击事假补抵消方案布局
        mOffsetSchemaLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap rotates the arrow by 180 degrees, so two completed taps bring it back
                // to its starting angle; ignoring taps mid-rotation keeps that pairing.
                if (mArrowsOneImgIsAniming) return;

                ViewPropertyAnimator.animate(mArrowsOneImg).setListener(new MyAnimatorListener())
                        .rotationBy(180).setDuration(350).start();

                // An open panel animates from the open padding to the negative one; a closed panel
                // animates the other way.
                if (mChooseOffsetSchemaLlIsStretch) {
                    stretchAnimation(mChooseOffsetSchemaLl, mChooseOffsetSchemaLlMaxPaddingTop, mChooseOffsetSchemaLlMinPaddingTop);
                } else {
                    stretchAnimation(mChooseOffsetSchemaLl, mChooseOffsetSchemaLlMinPaddingTop, mChooseOffsetSchemaLlMaxPaddingTop);
                }
                // Flipped at once rather than at the end of the animation; the guard above stops a
                // second tap from flipping it again during the 350 ms.
                mChooseOffsetSchemaLlIsStretch = !mChooseOffsetSchemaLlIsStretch;
            }
        });

        //点击开始时间布局
        mChooseStartTimeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartDateTimeClick();
            }
        });

        //点击结束时间布局
        mChooseEndTimeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An end time can only be picked after a start time is shown.
                if (TextUtils.isEmpty(mStartTimeTxt.getText().toString().trim())) {
                    ToastUtil.showToast(ShiJiaReApplyActivity.this, "请先选择休假开始时间。");
                } else {
                    // endDate is cleared whenever a new start is chosen, so the end picker then
                    // opens at the start date.
                    onEndDateTimeClick(endDate == null ? startDate : endDate);
                }
            }
        });

        // onTextChanged also fires for setText calls made by this code, so the clamping setText
        // below re-enters this watcher. For example, with an allowance of 5, typing 8 shows the
        // toast, and the reset to "5" runs the equal branch, which unlocks welfare days if any
        // exist.
        et_can_use_year_days.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // More than the allowance: the field is clamped to canUseYearDay and the remaining
                // days are recomputed, also subtracting any welfare days already typed.
                if (!TextUtils.isEmpty(s) && Integer.parseInt(s.toString().trim()) > canUseYearDay) {
                    ToastUtil.showToast(ShiJiaReApplyActivity.this, "冲抵天数大于可使用天数");
                    et_can_use_year_days.setText(canUseYearDay + "");
                    // applyDays starts at 0 and holds the presenter's count afterwards; the
                    // recomputation is skipped only when it is -1.
                    if (applyDays == -1)
                        return;

                    // Example: applyDays 7, allowance 5 and welfare "1" give 7 - 5 - 1 = 1 day.
                    if (TextUtils.isEmpty(et_can_use_wellfare.getText().toString())) {
                        tv_after_leave_day.setText("冲抵后请假天数：" + (applyDays - canUseYearDay) + "天");
                    } else {
                        tv_after_leave_day.setText("冲抵后请假天数：" +
                                (applyDays - canUseYearDay - Integer.parseInt(et_can_use_wellfare.getText().toString())) + "天");
                    }
                } else if (!TextUtils.isEmpty(s) && Integer.parseInt(s.toString().trim()) < canUseYearDay && Integer.parseInt(s.toString().trim()) >= 0) {

                    // Below the full allowance the welfare option is locked and its field is reset
                    // to "0", so welfare days can be used only once all year days are used.
                    // Example: allowance 5, typing 3 gives applyDays - 3.
                    canUseOtherView(false, canUseWelfare);
                    // This setText runs the welfare watcher synchronously, and that watcher writes
                    // its own remaining-days text; the line after the guard below overwrites it,
                    // so the two must stay in this order.
                    et_can_use_wellfare.setText("0");

                    if (applyDays == -1)
                        return;
                    tv_after_leave_day.setText("冲抵后请假天数：" + (applyDays - Integer.parseInt(s.toString().trim())) + "天");
                } else if (!TextUtils.isEmpty(s) && Integer.parseInt(s.toString().trim()) == canUseYearDay) {
                    // At exactly the allowance, the welfare option is unlocked only if welfare
                    // days exist.
                    canUseOtherView(hasOtherDay, canUseWelfare);
                    if (applyDays == -1)
                        return;
                    tv_after_leave_day.setText("冲抵后请假天数：" + (applyDays - canUseYearDay) + "天");
                } else if (TextUtils.isEmpty(s)) {
                    // Clearing the field locks the welfare option but leaves the welfare text as
                    // it is.
                    canUseOtherView(false, canUseWelfare);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // This field is only enabled while the year field equals its allowance, so the remaining
        // days subtract the full canUseYearDay rather than the year field's text.
        et_can_use_wellfare.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clamped to canUseWelfare. Example: allowances 5 and 2 with applyDays 10 give 10
                // - 5 - 2 = 3.
                if (!TextUtils.isEmpty(s) && Integer.parseInt(s.toString().trim()) > canUseWelfare) {
                    ToastUtil.showToast(ShiJiaReApplyActivity.this, "冲抵天数大于可使用天数");
                    et_can_use_wellfare.setText(canUseWelfare + "");
                    if (applyDays == -1)
                        return;
                    tv_after_leave_day.setText("冲抵后请假天数：" + (applyDays - canUseYearDay - canUseWelfare) + "天");
                } else if (!TextUtils.isEmpty(s) && Integer.parseInt(s.toString().trim()) < canUseWelfare && Integer.parseInt(s.toString().trim()) >= 0) {

                    if (applyDays == -1)
                        return;
                    tv_after_leave_day.setText("冲抵后请假天数：" + (applyDays -
                            canUseYearDay - Integer.parseInt(s.toString().trim())) + "天");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //点击审批人及方向布局
        mDirectionLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same tap guard and toggle as the offset panel, on the approver panel.
                if (mArrowsTwoImgIsAniming) return;

                ViewPropertyAnimator.animate(mArrowsTwoImg).setListener(new MyAnimatorListener())
                        .rotationBy(180).setDuration(350).start();

                if (mChooseDirectionLlIsStretch) {
                    stretchAnimation(mChooseDirectionLl, mChooseDirectionLlMaxPaddingTop, mChooseDirectionLlMinPaddingTop);
                } else {
                    stretchAnimation(mChooseDirectionLl, mChooseDirectionLlMinPaddingTop, mChooseDirectionLlMaxPaddingTop);
                }
                mChooseDirectionLlIsStretch = !mChooseDirectionLlIsStretch;
            }
        });

        //直接上级
        mSelectSuperiorLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult reads the pick only for request code 1, through the extras
                // LeaderUserName and LeaderUserCode.
                ContactsActivity.actionStart(ShiJiaReApplyActivity.this);
            }
        });

        //选择审批领导类型
        rg_select_leader.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkId) {

                // Writes the two flags as strings into the bean held at that moment. Any id other
                // than the two listed leaves the bean unchanged.
                switch (checkId) {
                    case R.id.rb_common_leader:
                        mReApplyFormBean.setNeedMiddleManage("1");
                        mReApplyFormBean.setNeedDeptManage("1");
                        break;
                    case R.id.rb_main_leader:
                        mReApplyFormBean.setNeedMiddleManage("0");
                        mReApplyFormBean.setNeedDeptManage("1");
                        break;
                }
            }
        });

        //点击提交
        mCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in order, and the first one that fails shows a toast and stops.
                // The bean setters before that point have already run, but nothing is sent until
                // the end.
                String leaveDays = mLeaveDaysTxt.getText().toString().trim();
                if (TextUtils.isEmpty(leaveDays)) {
                    ToastUtil.showToast(ShiJiaReApplyActivity.this, "请填写休假天数。");
                    return;
                }
                String contact = mContactEt.getText().toString().trim();
                if (TextUtils.isEmpty(contact)) {
                    ToastUtil.showToast(ShiJiaReApplyActivity.this, "请填写紧急联系方式。");
                    return;
                }
                mReApplyFormBean.setContact(contact);
                String startTime = mStartTimeTxt.getText().toString().trim();
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtil.showToast(ShiJiaReApplyActivity.this, "请选择休假开始时间。");
                    return;
                }
                mReApplyFormBean.setStartTime(startTime);
                String endTime = mEndTimeTxt.getText().toString().trim();
                if (TextUtils.isEmpty(endTime)) {
                    ToastUtil.showToast(ShiJiaReApplyActivity.this, "请选择休假结束时间。");
                    return;
                }
                mReApplyFormBean.setEndTime(endTime);
                // validateTime re-reads both offset fields and refreshes leftDays. When the
                // offsets exceed the day count, it clears the shown start and end times and
                // returns false.
                if (!validateTime(applyDays)) {
                    return;
                }

                // Example: leftDays 4 and hasUsedDays 19 give 23, which is over 22, so the commit
                // stops here; validateTime itself only warns about this.
                if (leftDays + hasUsedDays > 22) {
                    ToastUtil.showToast(ShiJiaReApplyActivity.this, "申请事假已经超过22天");
                    return;
                }

                String reason = mReasonEt.getText().toString().trim();
                mReApplyFormBean.setReason(reason);
                String remark = mRemarkEt.getText().toString().trim();
                // A blank remark is stored as an empty string.
                if (TextUtils.isEmpty(remark)) {
                    mReApplyFormBean.setRemark("");
                } else {
                    mReApplyFormBean.setRemark(remark);
                }

                // The leader name is only filled by onActivityResult, so an approver has to be
                // picked before committing.
                String leaderName = mLeaderNameTxt.getText().toString().trim();
                if (TextUtils.isEmpty(leaderName)) {
                    ToastUtil.showToast(ShiJiaReApplyActivity.this, "请选择上级审批领导。");
                    return;
                }
                // Empty offset fields are sent as "0", so the bean always carries a number string.
                mReApplyFormBean.setUseYearDay(TextUtils.isEmpty(et_can_use_year_days.getText().toString().trim()) ? "0" :
                        et_can_use_year_days.getText().toString().trim());
                mReApplyFormBean.setUseWelfareDay(TextUtils.isEmpty(et_can_use_wellfare.getText().toString().trim()) ? "0" :
                        et_can_use_wellfare.getText().toString().trim());

                // The progress dialog is closed by whichever presenter callback answers:
                // commitReApplyFormAfter, showConfirmDealMember or dismiss.
                mPresenter.commitApplyFormInfo(mReApplyFormBean);
                showProcess("表单提交中，请稍后....");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes are not checked; any result that carries data and request code 1 updates
        // the leader.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            String leaderUserName = data.getStringExtra("LeaderUserName");
            mLeaderNameTxt.setText(leaderUserName);
            mReApplyFormBean.setLeaderUserName(leaderUserName);
            mReApplyFormBean.setLeaderUserCode(data.getStringExtra("LeaderUserCode"));
        }
    }

    @Override
    public void setReApplyFormInfo(ShiJiaReApplyFormBean bean) {
        // From here on, the commit, the date picks and the leader pick all write into the
        // presenter's bean.
        mReApplyFormBean = bean;


        mNameTxt.setText(bean.getName());
        mDepartmentTxt.setText(bean.getDepartment());
        mPostTxt.setText(bean.getPost());
        mWorkAgeTxt.setText(bean.getWorkTime());
        mJoinCompanyTimeTxt.setText(bean.getJoinCompanyTime());
        mApplyTimeTxt.setText(bean.getApplyTime());
        // Stored before the offset fields are filled, because setting those fields fires the
        // watchers, which compare against these allowances.
        canUseYearDay = Integer.parseInt(bean.getCanUseDays());
        tv_mCanUseYearDay.setText("(可使用天数" + canUseYearDay + "天）");
        et_can_use_year_days.setText(bean.getUseYearDay());
        canUseWelfare = Integer.parseInt(bean.getCanuseWelfare());
        tv_mCanuseWelfare.setText("(可使用天数" + canUseWelfare + "天）");
        et_can_use_wellfare.setText(bean.getUseWelfareDay());
        mContactEt.setText(bean.getContact());
        mStartTimeTxt.setText(bean.getStartTime());
        mEndTimeTxt.setText(bean.getEndTime());
        //获得原来的开始时间和结束时间
        startDate = CalendarUtil.getDateNoHour(bean.getStartTime());
        endDate = CalendarUtil.getDateNoHour(bean.getEndTime());
        mLeaveDaysTxt.setText(bean.getLeaveDays());
        mReasonEt.setText(bean.getReason());
        mRemarkEt.setText(bean.getRemark());
        // The accumulated leave count; it is added to leftDays for the 22-day check.
        hasUsedDays = Integer.parseInt(bean.getAddUpLeaveDays());
        mAddUpDaysTxt.setText(bean.getAddUpLeaveDays() + "天");

        // The approver direction section is shown only when the bean's level is 4.
        if (bean.getLevel() != 4) {
            mDirectionContainerLl.setVisibility(View.GONE);
        }

        if (canUseYearDay != 0) {
            hasYearDay = true;
        } else {
            hasYearDay = false;
        }
        if (canUseWelfare != 0) {
            hasOtherDay = true;
        } else {
            hasOtherDay = false;
        }

        // Runs after the fields are filled, so these enable states replace whatever the watchers
        // set. Year days available: the year option is on and welfare is locked even if it has
        // days. Only welfare days: the welfare option is on. Neither: both options are locked.
        if (hasYearDay && hasOtherDay) {
            canUseYearView(true, canUseYearDay);
            canUseOtherView(false, canUseWelfare);
        } else if (hasYearDay && !hasOtherDay) {
            canUseYearView(true, canUseYearDay);
            canUseOtherView(false, canUseWelfare);
        } else if (!hasYearDay && hasOtherDay) {
            canUseYearView(false, canUseYearDay);
            canUseOtherView(true, canUseWelfare);
        } else if (!hasYearDay && !hasOtherDay) {
            canUseYearView(false, canUseYearDay);
            canUseOtherView(false, canUseWelfare);
        }

        // One row per approval record is appended to mCheckRecordLl. Rows are inflated without
        // attaching them and then added, and the container is not cleared first.
        List<ShiJiaProcessFormBean.CheckRecord> checkRecordList = bean.getCheckRecordList();
        if (checkRecordList != null && checkRecordList.size() != 0) {
            for (int i = 0; i < checkRecordList.size(); i++) {
                ShiJiaProcessFormBean.CheckRecord checkRecord = checkRecordList.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.item_check_record, mCheckRecordLl, false);
                TextView name = (TextView) view.findViewById(R.id.tv_approve_record_name);
                TextView time = (TextView) view.findViewById(R.id.tv_approve_record_time);
                TextView result = (TextView) view.findViewById(R.id.tv_approve_record_result);
                name.setText(checkRecord.getApproverName());
                time.setText(checkRecord.getCheckData());
                result.setText(checkRecord.getResult());
                mCheckRecordLl.addView(view);
            }
        }
        // Asks for the day count of the loaded dates; the answer arrives in commitLeaveTimeAfter,
        // which sets applyDays.
        mPresenter.commitLeaveTimeInfo(mReApplyFormBean);
        dismissProcess();

    }


    /**
     * Holds the last parsed "tbl" array. If parsing fails, it keeps its earlier value, which is
     * null on the first call.
     */
    JSONArray objArray = null;
    @Override
    public void showConfirmDealMember(final ShiJiaReApplyFormBean data, String result) {
        // Closes the submit progress dialog before the approver choice is shown.
        dismissProcess();
        try {
            // The result is parsed as a JSON object with a "tbl" array. A JSONException leaves
            // objArray unchanged and the dialog is still shown.
            JSONObject p = new JSONObject(result);
            objArray = p.getJSONArray("tbl");

        } catch (JSONException e) {
        }
        //选择审批人
        showCheckDialog(ShiJiaReApplyActivity.this, R.layout.dialog_check, objArray, data);
    }

    /**
     * When the user picks someone in the dialog, their id becomes the bean's leader code and the
     * bean goes to commitNextInfo.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void showCheckDialog(Context mContext, int layoutId, JSONArray array, final ShiJiaReApplyFormBean bean) {

        NianJiaApplyDialog.showCheckDialog(mContext, layoutId, array, new NianJiaApplyDialog.OnGetDialogInfo() {
            @Override
            public void setGetDialogListener(String userId) {
                bean.setLeaderUserCode(userId);
                mPresenter.commitNextInfo(bean);
            }
        });
    }


    /**
     * Number of leave days for the current dates; it is 0 until commitLeaveTimeAfter supplies the
     * presenter's count.
     */
    int applyDays = 0;

    @Override
    public void commitLeaveTimeAfter(ShiJiaReApplyFormBean bean) {
        dismissProcess();
        // Replaces the raw leave-days text set in setReApplyFormInfo with the parsed count
        // followed by "天".
        applyDays = Integer.parseInt(bean.getLeaveDays());
        mLeaveDaysTxt.setText(applyDays + "天");
        // The return value is ignored. The call refreshes leftDays and the remaining-days label,
        // and it clears the shown dates if the offsets exceed the new count.
        validateTime(applyDays);
    }

    /**
     * Locking unchecks the radio button, makes it unclickable and disables the entry; the
     * allowance label is rewritten the same way in both branches, and the entry's text is kept.
     */
    private void canUseYearView(boolean can, int day) {
        if (can) {
            rbtn_nianjia_schema.setClickable(true);
            rbtn_nianjia_schema.setChecked(true);
            tv_mCanUseYearDay.setText("(可使用天数" + day + "天）");
            et_can_use_year_days.setEnabled(true);
        } else {
            rbtn_nianjia_schema.setClickable(false);
            rbtn_nianjia_schema.setChecked(false);
            tv_mCanUseYearDay.setText("(可使用天数" + day + "天）");
            et_can_use_year_days.setEnabled(false);
        }
    }

    private void canUseOtherView(boolean can, int day) {
        if (can) {
            rbtn_fulijia_schema.setClickable(true);
            rbtn_fulijia_schema.setChecked(true);
            tv_mCanuseWelfare.setText("(可使用天数" + day + "天）");
            et_can_use_wellfare.setEnabled(true);
        } else {
            rbtn_fulijia_schema.setClickable(false);
            rbtn_fulijia_schema.setChecked(false);
            tv_mCanuseWelfare.setText("(可使用天数" + day + "天）");
            et_can_use_wellfare.setEnabled(false);
        }
    }

    @Override
    public void commitReApplyFormAfter(boolean result) {
        dismissProcess();
        if (result) {
            ToastUtil.showToast(ShiJiaReApplyActivity.this, "重新申请提交成功");
            finish();
        }
    }

    @Override
    public void dismiss() {
        // A request failed: the failure is shown and the form stays open to be sent again.
        ToastUtil.showToast(this, "获取信息失败");
        dismissProcess();
    }

    /**
     * Loaded in setReApplyFormInfo; these are the upper bounds the two watchers clamp to.
     */
    private int canUseYearDay, canUseWelfare;
    /**
     * Written only by validateTime.
     */
    private int useYearDay = 0, useWelfareDay = 0;
    private int hasUsedDays = 0;

    private void onStartDateTimeClick() {
        DateTimePickerDialog.showTimeDiaog(ShiJiaReApplyActivity.this, "开始时间", null, startDate, new DateTimePickerDialog.IDateTimeSelectListener() {
            @Override
            public void onDateTimeSelect(Date mDate, String selectedText) {

                // Picking the same start time again changes nothing, so the end date and the
                // counts are kept.
                if (selectedText.equals(mStartTimeTxt.getText().toString().trim())) {
                    return;
                }
                mStartTimeTxt.setText(selectedText);
                startDate = mDate;
                // A new start clears the end time, the day count and the remaining-days label, so
                // the user must pick an end again, which triggers a new count.
                endDate = null;
                tv_after_leave_day.setText("");
                mEndTimeTxt.setText("");
                mLeaveDaysTxt.setText("");
            }
        });
    }

    Date startDate, endDate;

    /**
     * No order check against the start here; the day count is recomputed by the presenter after
     * the pick.
     */
    private void onEndDateTimeClick(Date mDate) {
        DateTimePickerDialog.showTimeDiaog(ShiJiaReApplyActivity.this, "结束时间", null, mDate, new DateTimePickerDialog.IDateTimeSelectListener() {
            @Override
            public void onDateTimeSelect(Date date, String selectedText) {
                mEndTimeTxt.setText(selectedText);
                endDate = date;
                String endTime = mEndTimeTxt.getText().toString().trim();
                String startTime = mStartTimeTxt.getText().toString().trim();
                // Both times go into the bean before commitLeaveTimeInfo, which is passed the
                // bean.
                mReApplyFormBean.setStartTime(startTime);
                mReApplyFormBean.setEndTime(endTime);
                mPresenter.commitLeaveTimeInfo(mReApplyFormBean);
                // Closed by commitLeaveTimeAfter or by dismiss.
                showProcess("数据加载中...");
            }
        });
    }

    /**
     * Requested days minus both offsets, as last computed by validateTime.
     */
    int leftDays = 0;

    /**
     * Reads both offset fields into useYearDay and useWelfareDay. An empty field counts as 0, as
     * the commit sends it.
     */
    private boolean validateTime(int day) {

        if (!TextUtils.isEmpty(et_can_use_year_days.getText().toString())) {
            useYearDay = Integer.parseInt(et_can_use_year_days.getText().toString());
        } else {
            useYearDay = 0;
        }
        if (!TextUtils.isEmpty(et_can_use_wellfare.getText().toString())) {
            useWelfareDay = Integer.parseInt(et_can_use_wellfare.getText().toString());
        } else {
            useWelfareDay = 0;
        }

        // Example: day 3 with offsets 2 and 2 gives 3 < 4, so the shown dates are cleared and
        // false is returned; startDate and endDate are left as they are.
        if (day < useYearDay + useWelfareDay) {
            ToastUtil.showToast(ShiJiaReApplyActivity.this, "请重新选择请假日期");
            mStartTimeTxt.setText("");
            mEndTimeTxt.setText("");

            return false;
        }

        // Example: day 7 with offsets 5 and 1 gives 1.
        leftDays = day - useYearDay - useWelfareDay;
        tv_after_leave_day.setText("冲抵后请假天数：" + leftDays + "天");


        // Here this is only a warning; the commit handler performs the same check and stops.
        if ((leftDays + hasUsedDays > 22)) {
            ToastUtil.showToast(ShiJiaReApplyActivity.this, "申请事假已经超过22天");
        }

        return true;
    }

    /**
     * Shared by both arrows, and each event sets both flags, so while either arrow is rotating,
     * taps on both headers are ignored.
     */
    private class MyAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
            mArrowsOneImgIsAniming = true;
            mArrowsTwoImgIsAniming = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            mArrowsOneImgIsAniming = false;
            mArrowsTwoImgIsAniming = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * 布局伸展动画
     *
     * @param view
     * @param startNum 初始距离顶部的padding
     * @param endNum   结束时距离顶部的padding
     */
    private void stretchAnimation(final View view, int startNum, int endNum) {
        // Uses the framework ValueAnimator, while the arrows use the nineoldandroids animator;
        // both run for 350 ms. Each frame changes only the top padding, e.g. -300 to 0 slides a
        // 300 px panel into view.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startNum, endNum);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer animatedValue = (Integer) animation.getAnimatedValue();
                view.setPadding(view.getPaddingLeft(), animatedValue, view.getPaddingRight(), view.getPaddingBottom());
            }
        });
        valueAnimator.setDuration(350).start();
    }
}
