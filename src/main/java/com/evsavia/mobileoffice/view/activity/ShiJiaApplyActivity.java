/*
 * Runs the personal-leave application screen, which loads a form from ShiJiaApplyPresenter, fills
 * it in and submits it. initData asks the presenter for the form, and setFormInfo then stores the
 * bean and sets the annual and welfare offset limits. Each pick of an end time sends the chosen
 * period to the presenter, and commitLeaveTimeAfter returns the leave days that validateTime and
 * the text watchers use to work out the days left after offsets. The commit button checks the
 * fields in order before sending the bean. Because the end-time pick, the leader result, the radio
 * group and the commit all write into mApplyFormBean, setFormInfo must run before any of them.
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
import com.evsavia.mobileoffice.modle.ShiJiaApplyFormBean;
import com.evsavia.mobileoffice.presenter.ShiJiaApplyPresenter;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.IShiJiaApplyView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IShiJiaApplyView so the presenter can call back into setFormInfo,
 * commitLeaveTimeAfter, showConfirmDealMember, commitFormAfter and dismiss, which together drive
 * the form.
 */
public class ShiJiaApplyActivity extends BasicActivity implements IShiJiaApplyView {

    /**
     * 申请信息
     */
    private TextView mNameTxt, mDepartmentTxt, mPostTxt, mWorkAgeTxt, mJoinCompanyTimeTxt, mApplyTimeTxt, mAddUpDaysTxt;

    /**
     * can use days
     */

    private TextView tv_mCanUseYearDay, tv_mCanuseWelfare, tv_after_leave_day, tv_can_use_year_day_tip, tv_can_use_other_day_tip;
    /**
     * Offset inputs for annual and welfare days. Their watchers cap the typed value at
     * canUseYearDay and canUseWelfare.
     */
    private EditText et_can_use_year_days, et_can_use_wellfare;
    RadioButton rbtn_nianjia_schema, rbtn_fulijia_schema;
    RadioGroup rg_select_leader;

    /**
     * apply data
     */
    private int canUseYearDay;
    /**
     * Both limits are parsed in setFormInfo and stay 0 until the form arrives.
     */
    private int canUseWelfare;

    /**
     * 请假天数 ，联系方式，原因
     */
    private TextView mLeaveDaysTxt;
    private EditText mContactEt, mReasonEt, mRemarkEt;
    // 冲抵方案部分的控件和一些参数
    private ImageView mArrowsOneImg;
    private LinearLayout mOffsetSchemaLl;
    private LinearLayout mChooseOffsetSchemaLl;
    /**
     * Max is the top padding declared in the layout. Min is the negative measured height, so
     * padding at min pulls the content up by its own full height.
     */
    private int mChooseOffsetSchemaLlMaxPaddingTop, mChooseOffsetSchemaLlMinPaddingTop;
    /**
     * Set by MyAnimatorListener while an arrow rotates, so taps that arrive mid-rotation are
     * ignored.
     */
    private boolean mArrowsOneImgIsAniming = false;
    /**
     * Starts false to match the collapsed padding that the global-layout listener applies. Each
     * accepted tap flips it.
     */
    private boolean mChooseOffsetSchemaLlIsStretch = false;

    // 请假时间开始时间和结束时间的控件
    private LinearLayout mChooseStartTimeLl;
    private TextView mStartTimeTxt;
    private LinearLayout mChooseEndTimeLl;
    private TextView mEndTimeTxt;

    /**
     * Hidden in setFormInfo unless the form level is 4.
     */
    private LinearLayout mDirectionContainerLl; // 总经理》分管领领导的父布局容器

    // 部门负责人签批部分的控件和一些参数
    private LinearLayout mDirectionLl; // 总经理》分管领领导
    private ImageView mArrowsTwoImg;
    private LinearLayout mChooseDirectionLl;
    private int mChooseDirectionLlMaxPaddingTop, mChooseDirectionLlMinPaddingTop;
    private boolean mArrowsTwoImgIsAniming = false;
    private boolean mChooseDirectionLlIsStretch = false;

    // 选择上级领导的控件
    private LinearLayout mSelectSuperiorLl;
    private TextView mLeaderNameTxt;

    // 提交按钮
    private Button mCommitBtn;

    // 标题
    private ImageButton mTitleLeftIbtn;

    /**
     * 事假申请表单Presenter
     */
    private ShiJiaApplyPresenter mPresenter;

    /**
     * 事假申请表单封装Bean
     */
    private ShiJiaApplyFormBean mApplyFormBean;

    /**
     * True when the matching limit is non-zero. hasOtherDay decides whether the welfare field
     * reopens once the annual field reaches its cap.
     */
    private boolean hasYearDay;
    private boolean hasOtherDay;

    /**
     * Recomputed from the two offset fields on every validateTime call, with an empty field
     * counted as 0.
     */
    private int useYearDay = 0;
    private int useWelfareDay = 0;

    /**
     * Leave days already accumulated, taken from the form. It is added to leftDays for the 22-day
     * limit.
     */
    private int hasUsedDays = 0;

    private int mWhich = 0;
    /**
     * Holds the "tbl" array from the last approver reply. If parsing throws, the previous value
     * stays and is still passed to the dialog.
     */
    JSONArray objArray = null;
    /**
     * -1 means no leave-days reply has arrived yet. Both watchers skip updating the after-offset
     * text while it is -1.
     */
    int applyDays = -1;
    /**
     * Leave days remaining after both offsets, written only when validateTime passes.
     */
    int leftDays = 0;


    /**
     * Activity启动方法
     *
     * @param context
     */
    public static void actionStart(Context context) {
        // No extras are put on the intent, because all form data is loaded through the presenter
        // once the activity starts.
        Intent intent = new Intent(context, ShiJiaApplyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_shijia_apply;
    }

    @Override
    protected void initTitleBar() {
        // 初始化标题
        TextView mCenterTxt = (TextView) findView(R.id.title_center_tv);
        mCenterTxt.setText("申请事假");
        mTitleLeftIbtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        // 申请信息
        mNameTxt = (TextView) findView(R.id.tv_age);
        mDepartmentTxt = (TextView) findView(R.id.tv_department);
        mPostTxt = (TextView) findView(R.id.tv_post);
        mWorkAgeTxt = (TextView) findView(R.id.tv_work_age);
        mJoinCompanyTimeTxt = (TextView) findView(R.id.tv_join_company_time);
        mApplyTimeTxt = (TextView) findView(R.id.tv_apply_time);
        mAddUpDaysTxt = (TextView) findView(R.id.tv_add_up_days);

        /**
         * 可用天数
         */

        tv_mCanUseYearDay = (TextView) findViewById(R.id.tv_can_use_year_day);
        tv_mCanuseWelfare = (TextView) findViewById(R.id.tv_can_use_welfare);
        tv_after_leave_day = (TextView) findViewById(R.id.tv_after_leave_day);

        tv_can_use_year_day_tip = (TextView) findViewById(R.id.tv_can_use_year_day_tip);
        tv_can_use_other_day_tip = (TextView) findViewById(R.id.tv_can_use_other_day_tip);

        et_can_use_year_days = (EditText) findViewById(R.id.et_nianjia_offset_days);

        et_can_use_wellfare = (EditText) findViewById(R.id.et_fulijia_offset_days);
        rbtn_nianjia_schema = (RadioButton) findViewById(R.id.rbtn_nianjia_schema);
        rbtn_fulijia_schema = (RadioButton) findViewById(R.id.rbtn_fulijia_schema);

        rg_select_leader = (RadioGroup) findView(R.id.rg_select_leader);


        // 请假天数 ，联系方式，原因
        mLeaveDaysTxt = (TextView) findView(R.id.tv_leave_days);
        mContactEt = (EditText) findView(R.id.et_contacts);
        mReasonEt = (EditText) findView(R.id.et_reason);
        mRemarkEt = (EditText) findViewById(R.id.et_remark);

        // 冲抵方案部分的控件和一些参数
        mArrowsOneImg = (ImageView) findView(R.id.iv_arrows_one);
        mOffsetSchemaLl = (LinearLayout) findView(R.id.ll_offset_schema);
        mChooseOffsetSchemaLl = (LinearLayout) findView(R.id.ll_choose_offset_schema);

        // Read before the layout pass, so this keeps the padding declared in the layout as the
        // expanded value.
        mChooseOffsetSchemaLlMaxPaddingTop = mChooseOffsetSchemaLl.getPaddingTop();
        // The measured height is known only after layout, so the collapsed padding is computed in
        // a one-shot global-layout listener instead of directly here.
        mChooseOffsetSchemaLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 这里注意，在OnGlobalLayout()时要移除监听器，这个情况有可能会在某一些实例下呗重复回调（比如增加或者删除一个视图时）
                // 这些情况又时非常微妙的，取决于ViewTreeObserver。
                // 使用完监听器务必将其移除
                mChooseOffsetSchemaLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // For example, a measured height of 240 px gives a min padding of -240. The
                // section starts at that value, hidden by its own height.
                mChooseOffsetSchemaLlMinPaddingTop = mChooseOffsetSchemaLl.getMeasuredHeight() * (-1);
                mChooseOffsetSchemaLl.setPadding(mChooseOffsetSchemaLl.getPaddingLeft(),
                        mChooseOffsetSchemaLlMinPaddingTop, mChooseOffsetSchemaLl.getPaddingRight(),
                        mChooseOffsetSchemaLl.getPaddingBottom());
            }
        });

        // 请假时间开始时间和结束时间的控件
        mChooseStartTimeLl = (LinearLayout) findView(R.id.ll_choose_start_time);
        mStartTimeTxt = (TextView) findView(R.id.tv_start_time);
        mChooseEndTimeLl = (LinearLayout) findView(R.id.ll_choose_end_time);
        mEndTimeTxt = (TextView) findView(R.id.tv_end_time);

        mDirectionContainerLl = (LinearLayout) findView(R.id.ll_direction_container);  // 父容器
        // 部门负责人签批部分的控件和一些参数
        mDirectionLl = (LinearLayout) findView(R.id.ll_direction); // 总经理》分管领领导
        mArrowsTwoImg = (ImageView) findView(R.id.iv_arrows_two);
        mChooseDirectionLl = (LinearLayout) findView(R.id.ll_choose_direction);
        // Same scheme as the offset section: the layout padding is the expanded value, and the
        // negative measured height, applied after the first layout, is the collapsed value.
        mChooseDirectionLlMaxPaddingTop = mChooseDirectionLl.getPaddingTop();
        mChooseDirectionLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 这里注意，在OnGlobalLayout()时要移除监听器，这个情况有可能会在某一些实例下呗重复回调（比如增加或者删除一个视图时）
                // 这些情况又时非常微妙的，取决于ViewTreeObserver。
                mChooseDirectionLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mChooseDirectionLlMinPaddingTop = mChooseDirectionLl.getMeasuredHeight() * (-1);
                mChooseDirectionLl.setPadding(mChooseDirectionLl.getPaddingLeft(),
                        mChooseDirectionLlMinPaddingTop, mChooseDirectionLl.getPaddingRight(),
                        mChooseDirectionLl.getPaddingBottom());
            }
        });

        // 选择上级领导的控件
        mSelectSuperiorLl = (LinearLayout) findView(R.id.ll_select_superior);
        mLeaderNameTxt = (TextView) findView(R.id.tv_leader_name);

        // 提交按钮
        mCommitBtn = (Button) findView(R.id.btn_commit);
    }

    @Override
    protected void initClickListener() {

        // The title's left button just closes the screen, and nothing entered is kept.
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 冲抵方案部分的点击事件
        mOffsetSchemaLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the arrow is still turning, the tap does nothing, so the arrow state and
                // the padding state cannot drift apart.
                if (mArrowsOneImgIsAniming) return;

                // rotationBy is relative, so each accepted tap turns the arrow a further 180
                // degrees, flipping it between its two orientations.
                ViewPropertyAnimator.animate(mArrowsOneImg)
                        .setListener(new MyAnimatorListener())
                        .rotationBy(180f)
                        .setDuration(350)
                        .start();
                // When stretched, padding runs from max to min to collapse the section. Otherwise
                // it runs from min to max to expand it. The flag flips after the animation starts.
                if (mChooseOffsetSchemaLlIsStretch) {
                    stretchAnimation(mChooseOffsetSchemaLl, mChooseOffsetSchemaLlMaxPaddingTop,
                            mChooseOffsetSchemaLlMinPaddingTop);
                } else {
                    stretchAnimation(mChooseOffsetSchemaLl, mChooseOffsetSchemaLlMinPaddingTop,
                            mChooseOffsetSchemaLlMaxPaddingTop);
                }
                mChooseOffsetSchemaLlIsStretch = !mChooseOffsetSchemaLlIsStretch;
            }
        });

        // 请假开始时间点击事件
        mChooseStartTimeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onStartDateTimeClick();
            }
        });

        // 请假结束时间点击事件
        mChooseEndTimeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The end picker needs a start date first. It opens on the previous end date if
                // one exists, or on the start date otherwise.
                if (startDate == null) {
                    ToastUtil.showToast(ShiJiaApplyActivity.this, "请先选择休假开始时间。");
                    return;
                }
                Date mDate = (endDate == null ? startDate : endDate);
                onEndDateTimeClick(mDate);
            }
        });

        /**
         * 考虑二次冲抵天数
         */
        et_can_use_year_days.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Above the cap, the field is reset to the cap. That setText fires this watcher
                // again with a value equal to the cap, so the equal branch also runs. For example,
                // cap 5 and typed 8 show a toast, then "5", and the welfare field reopens if
                // hasOtherDay.
                if (!TextUtils.isEmpty(s) && Integer.parseInt(s.toString().trim()) > canUseYearDay) {
                    ToastUtil.showToast(ShiJiaApplyActivity.this, "冲抵天数大于可使用天数");
                    et_can_use_year_days.setText("" + canUseYearDay);
                    if (applyDays != -1) {
                        if (TextUtils.isEmpty(et_can_use_wellfare.getText().toString())) {
                            tv_after_leave_day.setText("冲抵后请假天数：" + (applyDays - canUseYearDay) + "天");
                        } else {
                            // Subtracts the annual cap and whatever welfare value is already
                            // entered. For example, 10 applied, cap 5 and welfare "2" show 3 days.
                            tv_after_leave_day.setText("冲抵后请假天数：" + (applyDays - canUseYearDay - Integer.parseInt(et_can_use_wellfare.getText().toString())) + "天");
                        }
                    }
                } else if (!TextUtils.isEmpty(s) && Integer.parseInt(s.toString().trim()) < canUseYearDay && Integer.parseInt(s.toString().trim()) >= 0) {
                    canUseOtherView(false, canUseWelfare);
                    et_can_use_wellfare.setText("0");
                    if (applyDays != -1) {
                        tv_after_leave_day.setText("冲抵后请假天数：" + (applyDays - Integer.parseInt(s.toString().trim())) + "天");
                    }
                } else if (!TextUtils.isEmpty(s) && Integer.parseInt(s.toString().trim()) == canUseYearDay) {
                    canUseOtherView(hasOtherDay, canUseWelfare);
                    if (applyDays != -1) {
                        tv_after_leave_day.setText("冲抵后请假天数：" + (applyDays - canUseYearDay) + "天");
                    }
                } else if (TextUtils.isEmpty(s)) {
                    canUseOtherView(false, canUseWelfare);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /**
         * 考虑二次冲抵天数
         */
        et_can_use_wellfare.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Welfare is editable only while annual days are at their cap, so both branches
                // subtract canUseYearDay. For example, 10 applied, year cap 5, welfare cap 3 and
                // typed 4 give "3" and 2 days left.
                if (!TextUtils.isEmpty(s) && Integer.parseInt(s.toString().trim()) > canUseWelfare) {
                    ToastUtil.showToast(ShiJiaApplyActivity.this, "冲抵天数大于可使用天数");
                    et_can_use_wellfare.setText("" + canUseWelfare);
                    if (applyDays != -1)
                        tv_after_leave_day.setText("冲抵后请假天数：" + (applyDays - canUseYearDay - canUseWelfare) + "天");
                } else if (!TextUtils.isEmpty(s) && Integer.parseInt(s.toString().trim()) < canUseWelfare && Integer.parseInt(s.toString().trim()) >= 0) {
                    if (applyDays != -1)
                        tv_after_leave_day.setText("冲抵后请假天数：" + (applyDays - canUseYearDay - Integer.parseInt(s.toString().trim())) + "天");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 部门负责人签批部分的点击事件
        mDirectionLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the offset section. MyAnimatorListener sets both busy flags, so a
                // turning arrow blocks taps on either section.
                if (mArrowsTwoImgIsAniming) return;

                ViewPropertyAnimator.animate(mArrowsTwoImg)
                        .setListener(new MyAnimatorListener())
                        .rotationBy(180f)
                        .setDuration(350)
                        .start();
                if (mChooseDirectionLlIsStretch) {
                    stretchAnimation(mChooseDirectionLl, mChooseDirectionLlMaxPaddingTop,
                            mChooseDirectionLlMinPaddingTop);
                } else {
                    stretchAnimation(mChooseDirectionLl, mChooseDirectionLlMinPaddingTop,
                            mChooseDirectionLlMaxPaddingTop);
                }
                mChooseDirectionLlIsStretch = !mChooseDirectionLlIsStretch;
            }
        });

        // 选择上级领导的点击事件
        mSelectSuperiorLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onActivityResult takes the chosen leader from a result with request code 1.
                ContactsActivity.actionStart(ShiJiaApplyActivity.this);
            }
        });

        rg_select_leader.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The flags are stored as the strings "1" and "0" on mApplyFormBean. Until a
                // button is checked, the bean keeps whatever values the form arrived with.
                switch (checkedId) {
                    case R.id.rb_common_leader:
                        mApplyFormBean.setNeedMiddleManage("1");
                        mApplyFormBean.setNeedDeptManage("1");
                        break;
                    case R.id.rb_main_leader:
                        mApplyFormBean.setNeedMiddleManage("0");
                        mApplyFormBean.setNeedDeptManage("1");
                        break;
                }
            }
        });


        // 提交按钮点击事件（校验信息，提交表单）
        mCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 请假天数
                String leaveDays = mLeaveDaysTxt.getText().toString().trim();
                if (TextUtils.isEmpty(leaveDays)) {
                    ToastUtil.showToast(ShiJiaApplyActivity.this, "请填写休假天数。");
                    return;
                }

                // 联系方式
                String contact = mContactEt.getText().toString().trim();
                if (TextUtils.isEmpty(contact)) {
                    ToastUtil.showToast(ShiJiaApplyActivity.this, "请填写紧急联系方式。");
                    return;
                }
                // The contact is written to the bean before the later checks, so a failed commit
                // still leaves it set.
                mApplyFormBean.setContact(contact);

                // 开始时间
                String startTime = mStartTimeTxt.getText().toString().trim();
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtil.showToast(ShiJiaApplyActivity.this, "请选择休假开始时间。");
                    return;
                }

                // 结束时间
                String endTime = mEndTimeTxt.getText().toString().trim();
                if (TextUtils.isEmpty(endTime)) {
                    ToastUtil.showToast(ShiJiaApplyActivity.this, "请选择休假结束时间。");
                    return;
                }

                // Re-run at commit because the offset fields may have changed since the leave days
                // came back; it recomputes leftDays for the check below.
                if (!validateTime(applyDays)) {
                    return;
                }

                /**
                 * 判断是否已使用超出22天事假
                 */
                if (leftDays + hasUsedDays > 22) {
                    ToastUtil.showToast(ShiJiaApplyActivity.this, "申请事假已经超过22天");
                    return;
                }

                // 请假原因
                String reason = mReasonEt.getText().toString().trim();

                mApplyFormBean.setReason(reason);
                // 备注
                String remark = mRemarkEt.getText().toString().trim();
                if (TextUtils.isEmpty(remark)) {
                    mApplyFormBean.setRemark("");
                } else {
                    mApplyFormBean.setRemark(remark);
                }

                // 上级领导
                String leaderName = mLeaderNameTxt.getText().toString().trim();

                if (TextUtils.isEmpty(leaderName)) {
                    ToastUtil.showToast(ShiJiaApplyActivity.this, "请选择上级审批领导。");
                    return;
                }
                // Empty offset fields are sent as "0", which matches how validateTime counts them.
                mApplyFormBean.setUseYearDay(TextUtils.isEmpty(et_can_use_year_days.getText().toString().trim()) ? "0" : et_can_use_year_days.getText().toString().trim());
                mApplyFormBean.setUseWelfareDay(TextUtils.isEmpty(et_can_use_wellfare.getText().toString().trim()) ? "0" : et_can_use_wellfare.getText().toString().trim());

                // The progress dialog is closed by a later view callback such as commitFormAfter
                // or dismiss.
                mPresenter.commitFormInfo(mApplyFormBean);
                showProcess("表单提交中，请稍后....");
            }
        });


    }

    @Override
    protected void initData() {
        // The progress dialog stays up until setFormInfo or dismiss closes it.
        showProcess("表单创建中，请稍后....");
        // The presenter is given this view, and the callbacks below are how it reports back.
        mPresenter = new ShiJiaApplyPresenter(this);
        mPresenter.getFormInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && mApplyFormBean != null) {
            // Only request code 1 is handled, and results without data are ignored, so the leader
            // stays unchanged when the user backs out. A leader picked before the form has arrived
            // is dropped.
            if (requestCode == 1) {
                String leaderName = data.getStringExtra("LeaderUserName");
                mLeaderNameTxt.setText(leaderName);
                mApplyFormBean.setLeaderUserName(leaderName);
                mApplyFormBean.setLeaderUserCode(data.getStringExtra("LeaderUserCode"));
            }
        }
    }

    @Override
    public void setFormInfo(ShiJiaApplyFormBean formInfo) {
        // This same bean object is later updated by the end-time pick, the leader result and the
        // commit.
        mApplyFormBean = formInfo;
        mNameTxt.setText(formInfo.getName());
        mDepartmentTxt.setText(formInfo.getDepartment());
        mPostTxt.setText(formInfo.getPost());
        mWorkAgeTxt.setText(formInfo.getWorkTime());
        mJoinCompanyTimeTxt.setText(formInfo.getJoinCompanyTime());
        mApplyTimeTxt.setText(formInfo.getApplyTime());


        // The string counts become int caps for the offset watchers and for the initial
        // radio-button state.
        canUseYearDay = Integer.parseInt(formInfo.getCanUseDays());
        tv_mCanUseYearDay.setText("(可使用天数" + canUseYearDay + "天）");
        canUseWelfare = Integer.parseInt(formInfo.getCanuseWelfare());
        tv_mCanuseWelfare.setText("(可使用天数" + canUseWelfare + "天）");

        // Used later in the 22-day check, together with leftDays.
        hasUsedDays = Integer.parseInt(formInfo.getAddUpLeaveDays());
        mAddUpDaysTxt.setText(formInfo.getAddUpLeaveDays() + "天");


        // Only level 4 keeps the direction container visible. Every other level hides it.
        if (mApplyFormBean.getLevel() != 4) {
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


        // Annual days are offered first. Welfare starts enabled only when there are no annual
        // days. For example, year 3 and welfare 2 enable only the annual field until it reaches 3.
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

        dismissProcess();
    }

    @Override
    public void showConfirmDealMember(ShiJiaApplyFormBean bean, String gson) {
        // Closes the progress dialog, reads the "tbl" array from the JSON reply and shows the
        // approver dialog for the same bean.
        dismissProcess();
        try {
            JSONObject jsonObject = new JSONObject(gson);
            objArray = jsonObject.getJSONArray("tbl");
        } catch (JSONException e) {

        }
        showCheckDialog(this, R.layout.dialog_check, objArray, bean);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void showCheckDialog(Context mContext, int layoutId, JSONArray array, final ShiJiaApplyFormBean bean) {
        // The dialog returns the chosen approver id. It is stored as the leader code, and the bean
        // is sent on through commitNextInfo.
        NianJiaApplyDialog.showCheckDialog(mContext, layoutId, array, new NianJiaApplyDialog.OnGetDialogInfo() {
            @Override
            public void setGetDialogListener(String approveUserID) {
                bean.setLeaderUserCode(approveUserID); // 设置人员id
                mPresenter.commitNextInfo(bean);
            }
        });
    }


    /**
     * Sets the annual radio button and input together. Enabled means clickable, checked and
     * editable, and both states rewrite the limit label.
     */
    private void canUseYearView(boolean isCan, int num) {
        if (isCan) {
            rbtn_nianjia_schema.setClickable(true);
            rbtn_nianjia_schema.setChecked(true);
            tv_mCanUseYearDay.setText("(可使用天数" + num + "天）");
            et_can_use_year_days.setEnabled(true);

        } else {
            rbtn_nianjia_schema.setClickable(false);
            rbtn_nianjia_schema.setChecked(false);
            tv_mCanUseYearDay.setText("(可使用天数" + num + "天）");
            et_can_use_year_days.setEnabled(false);

        }
    }

    /**
     * Same as canUseYearView, but for the welfare radio button, input and label.
     */
    private void canUseOtherView(boolean isCan, int num) {
        if (isCan) {
            rbtn_fulijia_schema.setClickable(true);
            rbtn_fulijia_schema.setChecked(true);
            tv_mCanuseWelfare.setText("(可使用天数" + num + "天）");
            et_can_use_wellfare.setEnabled(true);
        } else {
            rbtn_fulijia_schema.setClickable(false);
            rbtn_fulijia_schema.setChecked(false);
            tv_mCanuseWelfare.setText("(可使用天数" + num + "天）");
            et_can_use_wellfare.setEnabled(false);
        }
    }

    @Override
    public void commitLeaveTimeAfter(ShiJiaApplyFormBean bean) {
        dismissProcess();
        // The presenter returns the leave days as a string. They become applyDays and are
        // validated at once against the offsets entered so far.
        applyDays = Integer.parseInt(bean.getLeaveDays());
        mLeaveDaysTxt.setText(applyDays + "天");
        // The boolean result is ignored here, but a failure still clears the start and end text,
        // so the commit check then asks for new times.
        validateTime(applyDays);
    }

    @Override
    public void commitFormAfter(boolean isSuccess) {
        dismissProcess();
        // On failure the screen stays open with everything entered kept.
        if (isSuccess) {
            ToastUtil.showToast(ShiJiaApplyActivity.this, "事假申请提交成功");
            finish();
        }
    }

    @Override
    public void dismiss() {
        // The presenter's failure callback shows a toast and closes whichever progress dialog is
        // up.
        ToastUtil.showToast(ShiJiaApplyActivity.this, "数据获取失败，请重新加载...");
        dismissProcess();
    }

    /**
     * The Date values behind the time labels. endDate is cleared whenever a different start is
     * picked.
     */
    Date startDate, endDate;

    private void onStartDateTimeClick() {
        DateTimePickerDialog.showTimeDiaog(ShiJiaApplyActivity.this, "开始时间", null, startDate, new DateTimePickerDialog.IDateTimeSelectListener() {
            @Override
            public void onDateTimeSelect(Date dt, String dtStr) {

                // A start whose text differs from the shown one clears the end, leave days and
                // after-offset text, so a new end must be picked and a new day count fetched.
                if (!dtStr.equals(mStartTimeTxt.getText().toString().trim())) {

                    mStartTimeTxt.setText(dtStr);
                    startDate = dt;
                    endDate = null;
                    tv_after_leave_day.setText("");


                    mEndTimeTxt.setText("");
                    mLeaveDaysTxt.setText("");
                }
            }
        });
    }

    private void onEndDateTimeClick(Date mDate) {
        DateTimePickerDialog.showTimeDiaog(ShiJiaApplyActivity.this, "结束时间", null, mDate, new DateTimePickerDialog.IDateTimeSelectListener() {
            @Override
            public void onDateTimeSelect(Date dt, String dtStr) {
                // Every end pick sends the period to the presenter, even if it is unchanged, and
                // commitLeaveTimeAfter returns the day count.
                mEndTimeTxt.setText(dtStr);
                endDate = dt;

                String endTime = mEndTimeTxt.getText().toString().trim();
                String startTime = mStartTimeTxt.getText().toString().trim();

                // Both times come from the labels, so they use the picker's string format, not the
                // Date objects.
                mApplyFormBean.setLeaveStartTime(startTime);
                mApplyFormBean.setLeaveEndTime(endTime);

                mPresenter.commitLeaveTimeInfo(mApplyFormBean);
                showProcess("数据加载中...");
            }
        });
    }

    /**
     * Takes the leave days of the chosen period. An empty offset field counts as 0, as the commit
     * sends it.
     */
    private boolean validateTime(int canUseDay) {

        // An empty field counts as 0. Fields are read without trimming, unlike in the watchers.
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


        // For example, 5 leave days with offsets 3 and 3 fail, and the start and end labels are
        // cleared but the dates are not. Offsets 3 and 1 pass with leftDays 1.
        if (canUseDay < (useYearDay + useWelfareDay)) {
            ToastUtil.showToast(ShiJiaApplyActivity.this, "请重新选择请假日期");
            mStartTimeTxt.setText("");
            mEndTimeTxt.setText("");
            return false;
        } else {
            leftDays = canUseDay - useYearDay - useWelfareDay;
            tv_after_leave_day.setText("冲抵后请假天数：" + leftDays + "天");
            // This is only a warning here. The commit button enforces the same limit.
            if (leftDays + hasUsedDays > 22) {
                ToastUtil.showToast(ShiJiaApplyActivity.this, "申请事假已经超过22天");
            }
            return true;
        }

    }

    /***
     * 动态改变PaddingTop,达到展开和隐藏以一种动画的形式
     */
    private void stretchAnimation(final View view, int startValue, int endValue) {
        // Animates integer top padding over 350 ms, matching the arrow rotation. The left, right
        // and bottom padding are reread on each frame.
        ValueAnimator anim = ValueAnimator.ofInt(startValue, endValue);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt produces Integer values, which makes the cast hold.
                int currentValue = (Integer) animation.getAnimatedValue();
                view.setPadding(view.getPaddingLeft(), currentValue, view.getPaddingRight(), view.getPaddingBottom());
            }
        });
        anim.setDuration(350).start();
    }

    /**
     * One listener class serves both arrows and sets both busy flags together, so the two sections
     * share a single busy state.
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

}
