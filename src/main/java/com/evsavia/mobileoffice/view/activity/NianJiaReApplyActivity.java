/*
 * Screen for editing and resubmitting an annual-leave request identified by an instance id.
 * initData asks NianJiaReApplyPresenter for the stored form, and setReApplyFormInfo fills the
 * staff details, approval history, dates, contact and remark from it. Picking a new end date sends
 * both dates off for a day count, and comitApplyTime compares available and requested days and
 * records in isCanApply and toastType whether the request may go out. The submit button checks
 * contact, dates, that result, the routing choice and the approving leader, then hands
 * mApplyFormBean to commitApplyFormInfo, and commitApplyFormLater closes the screen on success.
 * Two collapsible panels open and close by animating a negative top padding, and a rotating arrow
 * whose animation blocks repeat taps goes with each.
 */
package com.evsavia.mobileoffice.view.activity;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.IdRes;
import android.text.TextUtils;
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
import com.evsavia.mobileoffice.modle.NianJiaReApplyFormBean;
import com.evsavia.mobileoffice.presenter.NianJiaReApplyPresenter;
import com.evsavia.mobileoffice.util.CalendarUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.INianJiaReApplyView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 年假重新申请页
 */
public class NianJiaReApplyActivity extends BasicActivity implements INianJiaReApplyView {
    /**
     * Kept static as well as sent as an intent extra; initData prefers the extra and falls back to
     * this value, which stays set across activity instances.
     */
    private static String instanceId;
    private NianJiaReApplyPresenter mApplyPresenter;

    private TextView mAddUpDaysTxt;
    private TextView mMaternityTxt;
    private TextView mApplyTimeTxt;
    private TextView mJoinCompanyTimeTxt;
    private TextView mWorkAgeTxt;
    private TextView mJoinworktime;
    private TextView mPositionTxt;
    private TextView mDepartmentTxt;
    private TextView mProposerNameTxt;
    private TextView mLeaderNameTxt;
    private TextView mLeaveStartTimeTxt;
    private TextView mLeaveEndTimeTxt;
    private LinearLayout mChooseStartTimeLl;
    private LinearLayout mChooseEndTimeLl;
    private LinearLayout mChooseDirectionLl;
    /**
     * Expanded and collapsed top paddings of the routing panel: the max is the layout's own
     * padding, the min is minus the panel's measured height, set after the first layout pass.
     */
    private int mChooseDirectionLlMaxPaddingTop;
    private int mChooseDirectionLlMinPaddingTop;
    private LinearLayout mSelectSuperiorLl;
    private LinearLayout mChooseLeaveDaysLl;
    /**
     * Same pair for the leave-days panel; animating paddingTop between them slides the panel's
     * content in or out of view.
     */
    private int mChooseLeaveDaysLlMaxPaddingTop;
    private int mChooseLeaveDaysLlMinPaddingTop;
    private LinearLayout mDirectionLl;
    private ImageView mArrowsOneImg;
    /**
     * True while an arrow rotation runs; MyAnimatorListener sets both arrow flags together, so
     * either rotation blocks both panel toggles.
     */
    private boolean mArrowsOneImgIsAniming = false;
    /**
     * Whether the leave-days panel is expanded; both panels start collapsed once their layout
     * listeners apply the negative padding.
     */
    private boolean mChooseLeaveDaysLlIsStretch = false;
    private ImageView mArrowsTwoImg;
    private boolean mArrowsTwoImgIsAniming = false;
    private boolean mChooseDirectionLlIsStretch = false;
    private LinearLayout mDirectionContainerLl;
    private LinearLayout mLeaveDaysLl;
    private EditText mContactEt;
    private LinearLayout mCheckRecordLl;
    private TextView tvDayNums, tvApplyDays;
    private EditText etRemark;
    private int canUseDayNum, realDayNum;//可用年假天数 本次申请天数

    /**
     * The form loaded by setReApplyFormInfo; dates, approver, routing flags, contact and remark
     * are written into it and it is the object submitted. Null until the form arrives.
     */
    private NianJiaReApplyFormBean mApplyFormBean;
    private RadioGroup rgCharger;
    private RadioButton rb_main, rb_normal;
    private Button mNianJiaCommitBtn;
    private int workYears;
    private RadioButton rbFive, rbTen, rbFifteen;
    private ImageButton mTitleLeftIbtn;
    /**
     * Starts true, so it blocks submission only after comitApplyTime has reported a failed check.
     */
    private boolean isCanApply = true;
    private LinearLayout llApplyDays;
    private View viewApplyDays;
    /**
     * Selected leave start and end, seeded from the loaded form and used as the pickers' initial
     * dates; endDate goes back to null whenever the start changes.
     */
    Date startDate = null;
    Date endDate = null;
    /**
     * Form received with the last day count; kept apart from mApplyFormBean and used here only to
     * tell whether a count has arrived.
     */
    private NianJiaReApplyFormBean bean;
    /**
     * Which rule failed in the last check: 1 means all of five or fewer days must be taken, 2
     * means at least five days, 3 means not enough days. It stays 0 until a check fails and is not
     * reset by a later pass.
     */
    private int toastType;
    private boolean isSelectedCharger = false;//是否已选择流转方向


    /**
     * Starts the screen for one request; the id goes both into the static field and into the
     * intent extra.
     */
    public static void actionStart(Context context, String instanceId) {
        NianJiaReApplyActivity.instanceId = instanceId;
        Intent intent = new Intent(context, NianJiaReApplyActivity.class);
        intent.putExtra("instanceId", instanceId);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_nianjia_reapply;
    }

    @Override
    protected void initTitleBar() {
        ((TextView) findView(R.id.title_center_tv)).setText("修改申请");
        mTitleLeftIbtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    /**
     * Binds the views and arranges for both collapsible panels to start hidden once their size is
     * known.
     */
    @Override
    protected void initViews() {
        mProposerNameTxt = (TextView) findView(R.id.tv_age);
        mDepartmentTxt = (TextView) findView(R.id.tv_department);
        mPositionTxt = (TextView) findView(R.id.tv_post);
        mJoinworktime = (TextView) findView(R.id.tv_join_work_time);
        mWorkAgeTxt = (TextView) findView(R.id.tv_work_age);
        mJoinCompanyTimeTxt = (TextView) findView(R.id.tv_join_company_time);
        mApplyTimeTxt = (TextView) findView(R.id.tv_apply_time);
        mMaternityTxt = (TextView) findView(R.id.tv_maternity);
        mAddUpDaysTxt = (TextView) findView(R.id.tv_add_up_days);
        rbFive = (RadioButton) findView(R.id.rb_five);
        rbTen = (RadioButton) findView(R.id.rb_ten);
        rbFifteen = (RadioButton) findView(R.id.rb_fifteen);
        tvDayNums = (TextView) findView(R.id.tv_day_nums);
        llApplyDays = (LinearLayout) findView(R.id.ll_apply_days);
        tvApplyDays = (TextView) findView(R.id.tv_apply_days);
        viewApplyDays = findView(R.id.view_apply_days);
        rgCharger = (RadioGroup) findView(R.id.rg_nj_charger);
        rb_main = (RadioButton) findView(R.id.rb_nj_apply_main);
        rb_normal = (RadioButton) findView(R.id.rb_nj_apply_normal);
        etRemark = (EditText) findView(R.id.et_nj_remark);
        mArrowsOneImg = (ImageView) findView(R.id.iv_arrows_one);
        mLeaveDaysLl = (LinearLayout) findView(R.id.ll_leave_days);
        mChooseLeaveDaysLl = (LinearLayout) findView(R.id.ll_choose_leave_days);
        // Read before the first layout, so this is the panel's own padding, which it returns to
        // when expanded.
        mChooseLeaveDaysLlMaxPaddingTop = mChooseLeaveDaysLl.getPaddingTop();
        mChooseLeaveDaysLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the collapse runs once; otherwise every later layout pass,
                // including those caused by the stretch animation, would force the padding back to
                // the minimum.
                mChooseLeaveDaysLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Example: a panel measuring 240 px gets a top padding of -240, shifting its
                // content above its top edge so it shows as collapsed.
                mChooseLeaveDaysLlMinPaddingTop = -mChooseLeaveDaysLl.getMeasuredHeight();
                mChooseLeaveDaysLl.setPadding(mChooseLeaveDaysLl.getPaddingLeft(),
                        mChooseLeaveDaysLlMinPaddingTop,
                        mChooseLeaveDaysLl.getPaddingRight(),
                        mChooseLeaveDaysLl.getPaddingBottom());
            }
        });


        mContactEt = (EditText) findView(R.id.et_contacts);
        mChooseStartTimeLl = (LinearLayout) findView(R.id.ll_choose_start_time);
        mLeaveStartTimeTxt = (TextView) findView(R.id.tv_start_time);
        mChooseEndTimeLl = (LinearLayout) findView(R.id.ll_choose_end_time);
        mLeaveEndTimeTxt = (TextView) findView(R.id.tv_end_time);
        mDirectionContainerLl = (LinearLayout) findView(R.id.ll_direction_container);
        mDirectionLl = (LinearLayout) findView(R.id.ll_direction);
        mArrowsTwoImg = (ImageView) findView(R.id.iv_arrows_two);
        mChooseDirectionLl = (LinearLayout) findView(R.id.ll_choose_direction);
        mChooseDirectionLlMaxPaddingTop = mChooseDirectionLl.getPaddingTop();
        // Same one-shot collapse for the routing panel, measured after its first layout.
        mChooseDirectionLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mChooseDirectionLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mChooseDirectionLlMinPaddingTop = -mChooseDirectionLl.getMeasuredHeight();
                mChooseDirectionLl.setPadding(mChooseDirectionLl.getPaddingLeft(),
                        mChooseDirectionLlMinPaddingTop,
                        mChooseDirectionLl.getPaddingRight(),
                        mChooseDirectionLl.getPaddingBottom());
            }
        });
        mSelectSuperiorLl = (LinearLayout) findView(R.id.ll_select_superior);
        mLeaderNameTxt = (TextView) findView(R.id.tv_leader_name);
        mNianJiaCommitBtn = (Button) findView(R.id.btn_commit);
        mCheckRecordLl = (LinearLayout) findView(R.id.ll_check_record);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Toggles the leave-days panel: the arrow turns 180 degrees while the padding animates
        // over the same 350 ms, and flipping the flag sets the direction of the next tap.
        mLeaveDaysLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while an arrow is still rotating, so the padding animations cannot
                // overlap on rapid taps.
                if (mArrowsOneImgIsAniming) {
                    return;
                }
                ViewPropertyAnimator.animate(mArrowsOneImg).setListener(new MyAnimatorListener())
                        .rotationBy(180).setDuration(350)
                        .start();
                // Expanded means animate from the max padding down to the negative min to hide it;
                // collapsed means the reverse.
                if (mChooseLeaveDaysLlIsStretch) {
                    stretchAnimation(mChooseLeaveDaysLl, mChooseLeaveDaysLlMaxPaddingTop, mChooseLeaveDaysLlMinPaddingTop);
                } else {
                    stretchAnimation(mChooseLeaveDaysLl, mChooseLeaveDaysLlMinPaddingTop, mChooseLeaveDaysLlMaxPaddingTop);
                }
                mChooseLeaveDaysLlIsStretch = !mChooseLeaveDaysLlIsStretch;
            }
        });
        // The routing choice writes the two management flags: main sets middle management to 0 and
        // department to 1, normal sets both to 1. Any other checked id leaves isSelectedCharger
        // unchanged.
        rgCharger.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_nj_apply_main:
                        mApplyFormBean.setNeedMiddleManage("0");
                        mApplyFormBean.setNeedDeptManage("1");
                        isSelectedCharger = true;
                        break;
                    case R.id.rb_nj_apply_normal:
                        mApplyFormBean.setNeedMiddleManage("1");
                        mApplyFormBean.setNeedDeptManage("1");
                        isSelectedCharger = true;
                        break;
                    default:
                        break;
                }
            }
        });
        mChooseStartTimeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartDateTimeClick();
            }
        });
        mChooseEndTimeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEndDateTimeClick();
            }
        });
        // Same toggle for the routing panel; it shares the animation guard with the leave-days
        // panel.
        mDirectionLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mArrowsTwoImgIsAniming) {
                    return;
                }
                ViewPropertyAnimator.animate(mArrowsTwoImg).setListener(new MyAnimatorListener())
                        .rotationBy(180).setDuration(350)
                        .start();
                if (mChooseDirectionLlIsStretch) {
                    stretchAnimation(mChooseDirectionLl, mChooseDirectionLlMaxPaddingTop, mChooseDirectionLlMinPaddingTop);
                } else {
                    stretchAnimation(mChooseDirectionLl, mChooseDirectionLlMinPaddingTop, mChooseDirectionLlMaxPaddingTop);
                }
                mChooseDirectionLlIsStretch = !mChooseDirectionLlIsStretch;
            }
        });
        // The chosen leader is read back in onActivityResult under request code 1.
        mSelectSuperiorLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactsActivity.actionStart(NianJiaReApplyActivity.this);
            }
        });
        // Checks run in a fixed order and each failure shows one toast and stops, so the user sees
        // only the first problem. The leader check compares against a fixed prompt text, so any
        // other label text counts as a chosen leader.
        mNianJiaCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contact = mContactEt.getText().toString().trim();
                if (TextUtils.isEmpty(contact)) {
                    ToastUtil.showToast(NianJiaReApplyActivity.this, "请填写紧急联系方式。");
                    return;
                }
                String startTime = mLeaveStartTimeTxt.getText().toString().trim();
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtil.showToast(NianJiaReApplyActivity.this, "请选择休假开始时间。");
                    return;
                }
                String endTime = mLeaveEndTimeTxt.getText().toString().trim();
                if (TextUtils.isEmpty(endTime)) {
                    ToastUtil.showToast(NianJiaReApplyActivity.this, "请选择休假结束时间。");
                    return;
                }
                // This is the result of the last day-count check in comitApplyTime. It starts
                // true, so a form loaded without changing dates can be submitted once the day
                // count that the submission needs has arrived (bean is set then).
                if (!isCanApply || bean == null) {
                    // bean is only set together with toastType in comitApplyTime, so while bean is
                    // still null toastType is 0 and the default branch asks the user to change the
                    // dates.
                    switch (toastType) {
                        case 1:
                            ToastUtil.showToast(NianJiaReApplyActivity.this, "五天以内假期请全部休完");
                            break;
                        case 2:
                            ToastUtil.showToast(NianJiaReApplyActivity.this, "至少休息五天");
                            break;
                        case 3:
                            ToastUtil.showToast(NianJiaReApplyActivity.this, "年假时间不够，请修改时间（周六日不计算在内）");
                            break;
                        //无法申请的情况
                        default:
                            ToastUtil.showToast(NianJiaReApplyActivity.this, "请修改时间（周六日不计算在内）");
                    }
                    return;
                }
                // Routing is required only when its container is shown, which setReApplyFormInfo
                // limits to employee level 4.
                if (mDirectionContainerLl.getVisibility() == View.VISIBLE && !isSelectedCharger) {
                    ToastUtil.showToast(NianJiaReApplyActivity.this, "请选择流转方向");
                    return;
                }
                String leaderName = mLeaderNameTxt.getText().toString().trim();
                if ("点击加号从通讯录添加".equals(leaderName)) {
                    ToastUtil.showToast(NianJiaReApplyActivity.this, "请选择上级审批领导。");
                    return;
                }
                // Only contact and remark are copied here; dates, approver and routing flags were
                // written into the form as they were chosen.
                showProcess("表单提交中，请稍后....");
                mApplyFormBean.setContact(contact);
                mApplyFormBean.setReMark(etRemark.getText().toString().trim());
                mApplyPresenter.commitApplyFormInfo(mApplyFormBean);
            }
        });
    }

    @Override
    protected void initData() {
        showProcess("正在创建年假申请表单.....");
        mApplyPresenter = new NianJiaReApplyPresenter(this);
        // The extra wins over the static id; when the extra is missing the id from the last
        // actionStart call is used.
        String intentInstanceId = getIntent().getStringExtra("instanceId");
        if (intentInstanceId != null) {
            instanceId = intentInstanceId;
        }
        mApplyPresenter.getApplyFormInfo(instanceId);
    }

    /**
     * Request code 1 carries the picked leader's display name and user code, which go to the label
     * and to the form's approver fields.
     */
    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        // A leader picked before the form has arrived is dropped.
        if (data == null || mApplyFormBean == null) {
            return;
        }
        switch (request) {
            case 1:
                String leaderName = data.getStringExtra("LeaderUserName");
                mLeaderNameTxt.setText(leaderName);
                mApplyFormBean.setApproverName(leaderName);
                mApplyFormBean.setApproverCode(data.getStringExtra("LeaderUserCode"));
                break;
            default:
                break;
        }

    }

    /**
     * Dismisses the progress and closes the screen only when the submission succeeded.
     */
    @Override
    public void commitApplyFormLater(boolean isSuccess) {
        if (isSuccess) {
            dismissProcess();
            ToastUtil.showToast(this, "重新申请提交成功");
            finish();
        }
    }

    @Override
    public void showProdressDialog() {
        showProcess("加载中...");
    }

    /**
     * Failure callback: tells the user that loading failed and hides the progress, leaving the
     * screen open.
     */
    @Override
    public void dismiss() {
        ToastUtil.showToast(this, "获取信息失败");
        dismissProcess();
    }

    /**
     * Shows available and requested days for the chosen dates and decides isCanApply. The three
     * failure conditions cannot overlap. For example, 4 available with 2 requested gives type 1,
     * 10 with 3 gives type 2, and 10 with 12 gives type 3, while 4 with 4 or 10 with 6 pass.
     */
    @Override
    public void comitApplyTime(NianJiaReApplyFormBean bean) {
        this.bean = bean;
        tvDayNums.setTextColor(getResources().getColor(R.color.ctgy_check_dialog));
        // Both counts come as strings in the bean; non-numeric text makes Integer.valueOf throw
        // NumberFormatException here.
        canUseDayNum = Integer.valueOf(bean.getCanUseDays());
        realDayNum = Integer.valueOf(bean.getLeaveDays());
        tvDayNums.setText(canUseDayNum + "天");
        tvApplyDays.setText(realDayNum + "天");
        llApplyDays.setVisibility(View.VISIBLE);
        viewApplyDays.setVisibility(View.VISIBLE);
        dismissProcess();
        //校验时间
        if (canUseDayNum <= 5 && canUseDayNum > realDayNum) {
            toastType = 1;
            ToastUtil.showToast(NianJiaReApplyActivity.this, "五天以内假期请全部休完");
            isCanApply = false;
            return;
        } else if (realDayNum < 5 && canUseDayNum > 5) {
            toastType = 2;
            ToastUtil.showToast(NianJiaReApplyActivity.this, "至少休息五天");
            isCanApply = false;
            return;
        } else if (canUseDayNum < realDayNum) {
            toastType = 3;
            ToastUtil.showToast(NianJiaReApplyActivity.this, "年假时间不够，请修改时间（周六日不计算在内）");
            isCanApply = false;
        } else {
            isCanApply = true;//可申请
        }

    }

    /**
     * 设置年假申请页面各信息
     *
     * @param bean 年假申请表单bean
     */
    @Override
    public void setReApplyFormInfo(final NianJiaReApplyFormBean bean) {
        // Keeps the loaded form as the object that later edits and the submission use, and tags it
        // with the instance id being edited.
        mApplyFormBean = bean;
        mApplyFormBean.setInstanceID(instanceId);
        mProposerNameTxt.setText(mApplyFormBean.getName());
        mDepartmentTxt.setText(mApplyFormBean.getDepartment());
        mPositionTxt.setText(mApplyFormBean.getPost());
        mJoinworktime.setText(mApplyFormBean.getJoinWorkTime());
        mWorkAgeTxt.setText(mApplyFormBean.getWorkAge());
        mJoinCompanyTimeTxt.setText(mApplyFormBean.getJoinCompanyTime());
        mApplyTimeTxt.setText(mApplyFormBean.getApplyTime());
        mMaternityTxt.setText(mApplyFormBean.getMaternity());
        mAddUpDaysTxt.setText(mApplyFormBean.getLbSickDays() + "， 已冲抵" + mApplyFormBean.getAddUpLeaveDays() + "天");
        // Only employee level 4 chooses a routing; for every other level the panel is hidden and
        // the submit check for it is skipped.
        if (mApplyFormBean.getEmployeeLevel() != 4) {
            mDirectionContainerLl.setVisibility(View.GONE);
        }
        //根据工龄勾选年假档位
        workYears = Integer.valueOf(mApplyFormBean.getWorkAge().replace("年", ""));
        // The work-age text has its year suffix stripped before parsing, e.g. 12年 becomes 12 and
        // checks the ten-day option. A value of 0 or less checks none, and non-numeric text
        // throws.
        if (workYears >= 1 && workYears <= 9) {
            rbFive.setChecked(true);
        }
        if (workYears >= 10 && workYears <= 19) {
            rbTen.setChecked(true);
        }
        if (workYears >= 20) {
            rbFifteen.setChecked(true);
        }
        /**
         * 渲染审批记录
         */
        List<NianJiaReApplyFormBean.DivSuggestion> divSuggestionList = mApplyFormBean.getDivSuggestionList();
        // Each approval record gets its own inflated row. Inflating with attachToRoot false and
        // then calling addView appends the rows in list order, and a null or empty list adds
        // nothing.
        if (divSuggestionList != null && !divSuggestionList.isEmpty()) {
            for (int i = 0; i < divSuggestionList.size(); i++) {
                NianJiaReApplyFormBean.DivSuggestion divSuggestion = divSuggestionList.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.item_check_record, mCheckRecordLl, false);
                TextView name = (TextView) view.findViewById(R.id.tv_approve_record_name);
                TextView time = (TextView) view.findViewById(R.id.tv_approve_record_time);
                TextView result = (TextView) view.findViewById(R.id.tv_approve_record_result);
                name.setText(divSuggestion.getApproveEmpName());
                time.setText(divSuggestion.getCreateTime());
                result.setText(divSuggestion.getSuggestion());
                mCheckRecordLl.addView(view);
            }
        }
        //设置可用申请天数
        tvApplyDays.setText(mApplyFormBean.getRealApplyDayNum() + "天");
        // The day panel is shown from the stored counts without running the day-count rules again.
        llApplyDays.setVisibility(View.VISIBLE);
        viewApplyDays.setVisibility(View.VISIBLE);
        tvDayNums.setTextColor(getResources().getColor(R.color.ctgy_check_dialog));
        tvDayNums.setText(mApplyFormBean.getCanUseDays() + "天");
        mLeaveStartTimeTxt.setText(mApplyFormBean.getLeaveStartTime());
        // startDate and endDate only seed the pickers; the text views keep the strings from the
        // form as they are.
        startDate = CalendarUtil.getDateNoHour(mApplyFormBean.getLeaveStartTime().trim());
        mLeaveEndTimeTxt.setText(mApplyFormBean.getLeaveEndTime());
        endDate = CalendarUtil.getDateNoHour(mApplyFormBean.getLeaveEndTime().trim());
        mContactEt.setText(mApplyFormBean.getContact());
        etRemark.setText(mApplyFormBean.getReMark());
    }


    /**
     * 解析领导信息并弹出审批对话框
     *
     * @param bean 年假申请表单bean
     */
    @Override
    public void getLeaderInfo(NianJiaReApplyFormBean bean, String response) {
        // On malformed JSON or a missing tbl key, objArray stays null and the dialog is still
        // shown with it.
        JSONArray objArray = null;
        try {
            objArray = new JSONObject(response).getJSONArray("tbl");
        } catch (JSONException ignored) {
        }
        showCheckDialog(this, R.layout.dialog_check, objArray, bean);
    }


    /**
     * 审批对话框
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void showCheckDialog(Context mContext, int layoutResID, JSONArray array, final NianJiaReApplyFormBean bean) {
        // When an approver is chosen in the dialog, its id is stored on the bean passed in here,
        // not on mApplyFormBean, and that bean goes to commitNextInfo.
        NianJiaApplyDialog.showCheckDialog(mContext, layoutResID, array, new NianJiaApplyDialog.OnGetDialogInfo() {
            @Override
            public void setGetDialogListener(String approveUserID) {
                bean.setApproverCode(approveUserID);//获取审批人ID后赋值
                mApplyPresenter.commitNextInfo(bean);
            }
        });
    }

    /**
     * 开始时间选择
     */
    private void onStartDateTimeClick() {
        // Defaults the picker to now when no start has been loaded or chosen.
        startDate = startDate == null ? new Date() : startDate;
        DateTimePickerDialog.showTimeDiaog(this, "开始时间", null, startDate, new DateTimePickerDialog.IDateTimeSelectListener() {
            @Override
            public void onDateTimeSelect(Date selectedDate, String showText) {
                // Compares the old start, formatted the way the picker formats its text, with the
                // new text; any change clears the end date and the day count, so a new count has
                // to be requested. startDate is set before the dialog opens, so the comparison
                // always has a date.
                if (startDate != null && !CalendarUtil.formatDateOne(startDate).equals(showText)) {//重新选择开始时间后清空结束时间
                    setClearEndTimeDatas();
                }
                startDate = selectedDate;
                mLeaveStartTimeTxt.setText(showText);
            }
        });
    }

    /**
     * 选择另一个开始，清空自带结束时间数据
     */
    private void setClearEndTimeDatas() {
        // Clearing the end text also makes the submit check stop at the missing end time, so a
        // stale day count cannot be submitted.
        tvDayNums.setText("请先选择休假时间");
        tvApplyDays.setText("");
        llApplyDays.setVisibility(View.GONE);
        viewApplyDays.setVisibility(View.GONE);
        mLeaveEndTimeTxt.setText("");
        endDate = null;
    }


    /**
     * 结束时间选择
     */
    private void onEndDateTimeClick() {
        // An end date can only be picked after a start, because it defaults to the start and the
        // picker is also given startDate.
        if (!mLeaveStartTimeTxt.getText().toString().isEmpty()) {//开始时间已选
            endDate = endDate == null ? startDate : endDate;
            DateTimePickerDialog.showTimeDiaog(this, "结束时间", startDate, endDate,
                    new DateTimePickerDialog.IDateTimeSelectListener() {
                        @Override
                        public void onDateTimeSelect(Date selectedDate, String showText) {
                            // Picking the same end date again does nothing, which avoids a repeat
                            // day-count request; while the end text is empty any pick goes
                            // through.
                            if (!mLeaveEndTimeTxt.getText().toString().isEmpty()
                                    && CalendarUtil.formatDateOne(endDate).equals(showText)) {//结束时间未变则不处理
                                return;
                            }
                            endDate = selectedDate;
                            mLeaveEndTimeTxt.setText(showText);
                            mApplyFormBean.setLeaveEndTime(showText);
                            String endTime = mLeaveEndTimeTxt.getText().toString().trim();
                            String startTime = mLeaveStartTimeTxt.getText().toString().trim();
                            // Both dates are copied into the form as the shown strings, so the
                            // form sent for counting holds exactly what the labels show.
                            mApplyFormBean.setLeaveStartTime(startTime);
                            mApplyFormBean.setLeaveEndTime(endTime);
                            // comitApplyTime is where this progress is dismissed.
                            showProcess("数据加载中...");
                            mApplyPresenter.commitLeaveTimeInfo(mApplyFormBean);
                        }
                    });
        } else {
            ToastUtil.showToast(this, "请先选择开始时间");
        }
    }

    /**
     * Shared by both arrows: start and end set and clear both flags, so while one arrow turns
     * neither panel can be toggled. Cancel leaves the flags unchanged.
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
     * Animates only the top padding from startValue to endValue over 350 ms, matching the arrow
     * rotation; left, right and bottom padding are read again each frame and kept.
     */
    private void stretchAnimation(final View view, int startValue, int endValue) {
        final ValueAnimator anim = ValueAnimator.ofInt(startValue, endValue);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                view.setPadding(view.getPaddingLeft(), animatedValue, view.getPaddingRight(), view.getPaddingBottom());
            }
        });
        anim.setDuration(350).start();
    }
}
