/*
 * Shows and submits an annual-leave application form. initData asks the presenter for the form,
 * and the presenter answers through setApplyFormInfo, which fills the read-only fields and keeps
 * the bean for later edits. Picking a start date and then an end date sends the range to the
 * presenter; its comitApplyTime callback reports the available and requested days and sets
 * isCanApply and toastType, which the submit handler checks. Two collapsible panels open and close
 * by animating their top padding between the layout value and minus their measured height, while
 * an arrow icon rotates. The approving leader comes back from ContactsActivity through
 * onActivityResult, and getLeaderInfo shows a picker dialog whose choice is passed on through
 * commitNextInfo.
 */
package com.evsavia.mobileoffice.view.activity;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.text.TextUtils;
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
import com.evsavia.mobileoffice.modle.NianJiaApplyFormBean;
import com.evsavia.mobileoffice.presenter.NianJiaApplyPresenter;
import com.evsavia.mobileoffice.util.CalendarUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.INianJiaApplyView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the INianJiaApplyView callbacks (setApplyFormInfo, comitApplyTime,
 * commitApplyFormLater, getLeaderInfo, dismiss) through which the presenter reports back to this
 * screen.
 */
public class NianJiaApplyActivity extends BasicActivity implements INianJiaApplyView {
    private NianJiaApplyPresenter mApplyPresenter;

    // 按钮 - 提交
    private Button mNianJiaCommitBtn;
    //界面左箭头标识是否在动画中，如果在动画中，点击无效果
    private boolean mArrowsOneImgIsAniming = false;
    // 请假天数的容器是否是扩张状态
    private boolean mChooseLeaveDaysLlIsStretch = false;
    //界面上箭头标识是否在动画中，如果在动画中，点击无效果
    private boolean mArrowsTwoImgIsAniming = false;
    // 流转方向容器是否是扩张状态
    private boolean mChooseDirectionLlIsStretch = false;

    // 展开后的完全展开的内容高度
    private int mChooseLeaveDaysLlMaxPaddingTop;
    // 还原时的内容高度
    private int mChooseLeaveDaysLlMinPaddingTop;

    // 展开后的完全展开的内容高度
    private int mChooseDirectionLlMaxPaddingTop;
    // 还原时的内容高度
    private int mChooseDirectionLlMinPaddingTop;
    // 获取的年假申请表单对象
    private NianJiaApplyFormBean mApplyFormBean;
    // 不能申请时的提示类型
    private int toastType;
    // 标识是否能申请的
    private boolean isCanApply;
    // 用户是否已选择流转方向
    private boolean isSelectedCharger;
    // 工作几年
    private int workYears;
    /**
     * Set only by comitApplyTime, to the bean returned by the day-count check. The submit handler
     * passes this object to commitApplyFormInfo.
     */
    private NianJiaApplyFormBean bean;

    // 申请人姓名
    private TextView mProposerNameTxt;
    // 所属机构
    private TextView mDepartmentTxt;
    // 职位
    private TextView mPositionTxt;
    //加入公司时间
    private TextView mJoinCompanyTimeTxt;
    // 参加工作时间
    private TextView mJoinworktime;
    //工作年龄
    private TextView mWorkAgeTxt;
    // 申请时间
    private TextView mApplyTimeTxt;
    //生育情况
    private TextView mMaternityTxt;
    // 累计天数
    private TextView mAddUpDaysTxt;
    // 请假时间容器
    private LinearLayout mLeaveDaysLl;
    // 开始时间选择容器
    private LinearLayout mChooseStartTimeLl;
    // 开始时间
    private TextView mLeaveStartTimeTxt;
    // 结束时间选择容器
    private LinearLayout mChooseEndTimeLl;
    // 结束时间
    private TextView mLeaveEndTimeTxt;
    // 流转方向点击容器
    private LinearLayout mDirectionLl;
    // 流转方向容器
    private LinearLayout mDirectionContainerLl;
    // 上下级审批
    private RadioGroup rgCharger;
    // 流转方向容器展开容器
    private LinearLayout mChooseDirectionLl;
    // 直接上级点击容器
    private LinearLayout mSelectSuperiorLl;
    // 上级负责人
    private TextView mLeaderNameTxt;
    //请假界面左箭头
    private ImageView mArrowsOneImg;
    //请假界面上箭头
    private ImageView mArrowsTwoImg;

    //紧急联系方式
    private EditText mContactEt;

    /**
     * Title-bar back button; initTitleBar makes it visible, and its click finishes the activity.
     */
    private ImageButton mTitleLeftIbtn;
    //天数
    private TextView tvDayNums, tvApplyDays;
    private LinearLayout llApplyDays;
    /**
     * Divider shown and hidden together with llApplyDays, so the requested-days row and its
     * separator always appear as a pair.
     */
    private View viewApplyDays;

    /**
     * Entitlement buttons checked by setApplyFormInfo from the years worked: 1–9 years checks
     * five, 10–19 checks ten, and 20 or more checks fifteen.
     */
    private RadioButton rbFive, rbTen, rbFifteen;
    private EditText etRemark;
    /**
     * Collapsible panel; its top padding is animated between the two PaddingTop fields to slide
     * its content in and out.
     */
    private LinearLayout mChooseLeaveDaysLl;
    // 申请休假天数
    private int realDayNum;
    // 用户可用天数
    private int canUseDayNum;

    /**
     * Entry point for other screens; no extras are needed because the form is fetched from the
     * presenter in initData.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, NianJiaApplyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_nianjia_apply;
    }

    @Override
    protected void initTitleBar() {
        ((TextView) findView(R.id.title_center_tv)).setText("申请年假");
        mTitleLeftIbtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        // 申请人
        mProposerNameTxt = (TextView) findView(R.id.tv_age);
        // 所属部门
        mDepartmentTxt = findView(R.id.tv_department);
        // 职位
        mPositionTxt = findView(R.id.tv_post);
        //参加工作时间
        mJoinworktime = findView(R.id.tv_join_work_time);
        //工作年龄
        mWorkAgeTxt = findView(R.id.tv_work_age);
        //加入公司时间
        mJoinCompanyTimeTxt = findView(R.id.tv_join_company_time);
        // 申请时间
        mApplyTimeTxt = findView(R.id.tv_apply_time);
        //生育情况
        mMaternityTxt = (TextView) findView(R.id.tv_maternity);
        //累计补休天数
        mAddUpDaysTxt = (TextView) findView(R.id.tv_add_up_days);
        //五天
        rbFive = (RadioButton) findView(R.id.rb_five);
        //十天
        rbTen = (RadioButton) findView(R.id.rb_ten);
        //十五天
        rbFifteen = (RadioButton) findView(R.id.rb_fifteen);
        //天数
        tvDayNums = (TextView) findView(R.id.tv_day_nums);
        //显示申请天数
        llApplyDays = (LinearLayout) findView(R.id.ll_apply_days);
        tvApplyDays = (TextView) findView(R.id.tv_apply_days);
        viewApplyDays = findView(R.id.view_apply_days);
        //上下级工作内容审批
        rgCharger = (RadioGroup) findView(R.id.rg_nj_charger);
        //备注
        etRemark = (EditText) findView(R.id.et_nj_remark);
        //特殊请假申请
        mArrowsOneImg = (ImageView) findView(R.id.iv_arrows_one);
        mLeaveDaysLl = (LinearLayout) findView(R.id.ll_leave_days);
        mChooseLeaveDaysLl = (LinearLayout) findView(R.id.ll_choose_leave_days);
        // The expanded padding is read from the layout before the listener below overwrites the
        // padding.
        mChooseLeaveDaysLlMaxPaddingTop = mChooseLeaveDaysLl.getPaddingTop();
        // Measured height is only known after layout. The first layout pass sets the top padding
        // to minus that height (for example, a height of 300 gives -300), which hides the content.
        // The listener removes itself so that later layouts, including those caused by the
        // animation, do not collapse the panel again.
        mChooseLeaveDaysLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //这里可以判断是否执行过一次移除
                mChooseLeaveDaysLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mChooseLeaveDaysLlMinPaddingTop = mChooseLeaveDaysLl.getMeasuredHeight() * -1;
                mChooseLeaveDaysLl.setPadding(mChooseLeaveDaysLl.getPaddingLeft(),
                        mChooseLeaveDaysLlMinPaddingTop, mChooseLeaveDaysLl.getPaddingRight(), mChooseLeaveDaysLl.getPaddingBottom());
            }
        });
        // 联系方式
        mContactEt = findView(R.id.et_contacts);

        // 时间选择容器
        mChooseStartTimeLl = findView(R.id.ll_choose_start_time);
        // 起始时间
        mLeaveStartTimeTxt = findView(R.id.tv_start_time);
        // 时间选择容器
        mChooseEndTimeLl = findView(R.id.ll_choose_end_time);
        // 结束时间
        mLeaveEndTimeTxt = findView(R.id.tv_end_time);

        // 流转方向容器
        mDirectionContainerLl = findView(R.id.ll_direction_container);
        // 流转方向点击容器
        mDirectionLl = findView(R.id.ll_direction);

        mArrowsTwoImg = (ImageView) findView(R.id.iv_arrows_two);
        // 流转方向容器展开容器
        mChooseDirectionLl = findView(R.id.ll_choose_direction);

        // Same scheme as the leave-days panel: the layout's top padding is the expanded value, and
        // the listener below computes the collapsed value.
        mChooseDirectionLlMaxPaddingTop = mChooseDirectionLl.getPaddingTop();

        // Collapses the direction panel once after its first measure, storing minus its height as
        // the closed padding.
        mChooseDirectionLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //这里可以判断是否执行过一次移除
                mChooseDirectionLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mChooseDirectionLlMinPaddingTop = mChooseDirectionLl.getMeasuredHeight() * -1;
                mChooseDirectionLl.setPadding(mChooseDirectionLl.getPaddingLeft(),
                        mChooseDirectionLlMinPaddingTop, mChooseDirectionLl.getPaddingRight(), mChooseDirectionLl.getPaddingBottom());
            }
        });

        // 点击选择直接上级
        mSelectSuperiorLl = findView(R.id.ll_select_superior);
        mLeaderNameTxt = findView(R.id.tv_leader_name);
        // 按钮 - 提交
        mNianJiaCommitBtn = (Button) findView(R.id.btn_commit);
    }

    @Override
    protected void initClickListener() {
        //返回
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //年假申请选择、
        mLeaveDaysLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while an arrow is rotating, so the arrow direction and the open
                // or closed state cannot get out of step.
                if (mArrowsOneImgIsAniming) return;
                // rotationBy is relative, so each tap adds 180 degrees and the arrow alternates
                // between its two orientations.
                ViewPropertyAnimator.
                        animate(mArrowsOneImg).
                        setListener(new MyAnimatorListener()).
                        rotationBy(180).
                        setDuration(350).
                        start();

                // The current state chooses the direction: open animates from max to min padding
                // (closing), and closed animates from min to max (opening). The flag is flipped
                // immediately after the animation starts.
                if (mChooseLeaveDaysLlIsStretch) {
                    stretchAnimation(mChooseLeaveDaysLl, mChooseLeaveDaysLlMaxPaddingTop, mChooseLeaveDaysLlMinPaddingTop);
                } else {
                    stretchAnimation(mChooseLeaveDaysLl, mChooseLeaveDaysLlMinPaddingTop, mChooseLeaveDaysLlMaxPaddingTop);
                }
                mChooseLeaveDaysLlIsStretch = !mChooseLeaveDaysLlIsStretch;
            }
        });
        //上下级工作选择
        rgCharger.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Both choices always set the department flag to "1" and differ only in the
                // middle-management flag ("0" or "1"). isSelectedCharger records that a choice was
                // made, which the submit check needs.
                switch (checkedId) {
                    case R.id.rb_nj_apply_main:
                        // 不经过中层管理审批
                        mApplyFormBean.setNeedMiddleManage("0");
                        mApplyFormBean.setNeedDeptManage("1");
                        isSelectedCharger = true;
                        break;
                    case R.id.rb_nj_apply_normal:
                        // 经过中层管理审批
                        mApplyFormBean.setNeedMiddleManage("1");
                        mApplyFormBean.setNeedDeptManage("1");
                        isSelectedCharger = true;
                        break;
                }
            }
        });
        // 点击容器 - 选择起始日期
        mChooseStartTimeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartDateTimeClick();
            }
        });
        // 点击容器 - 选择结束日期
        mChooseEndTimeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEndDateTimeClick();
            }
        });
        // 点击容器 - 流转方向
        mDirectionLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard and 180-degree arrow rotation as the leave-days panel, applied to the
                // direction panel.
                if (mArrowsTwoImgIsAniming) return;
                ViewPropertyAnimator.
                        animate(mArrowsTwoImg).
                        setListener(new MyAnimatorListener()).
                        rotationBy(180).
                        setDuration(350).
                        start();

                // Toggles the direction panel with the same max/min padding logic as the
                // leave-days panel.
                if (mChooseDirectionLlIsStretch) {
                    stretchAnimation(mChooseDirectionLl, mChooseDirectionLlMaxPaddingTop, mChooseDirectionLlMinPaddingTop);
                } else {
                    stretchAnimation(mChooseDirectionLl, mChooseDirectionLlMinPaddingTop, mChooseDirectionLlMaxPaddingTop);
                }
                mChooseDirectionLlIsStretch = !mChooseDirectionLlIsStretch;
            }
        });
        // 点击容器 - 选择负责人
        mSelectSuperiorLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected leader's name and code come back through onActivityResult under
                // request code 1.
                ContactsActivity.actionStart(NianJiaApplyActivity.this);
            }
        });
        // 按钮 - 提交
        mNianJiaCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断联系方式是否
                String contact = mContactEt.getText().toString().trim();
                if (TextUtils.isEmpty(contact)) {
                    ToastUtil.showToast(NianJiaApplyActivity.this, "请填写紧急联系方式。");
                    return;
                }
                String startTime = mLeaveStartTimeTxt.getText().toString().trim();
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtil.showToast(NianJiaApplyActivity.this, "请选择休假开始时间。");
                    return;
                }
                String endTime = mLeaveEndTimeTxt.getText().toString().trim();
                if (TextUtils.isEmpty(endTime)) {
                    ToastUtil.showToast(NianJiaApplyActivity.this, "请选择休假结束时间。");
                    return;
                }
                // 判断是否可以申请
                if (!isCanApply) {
                    switch (toastType) {
                        case 1:
                            ToastUtil.showToast(NianJiaApplyActivity.this, "五天以内假期请全部休完");
                            break;
                        case 2:
                            ToastUtil.showToast(NianJiaApplyActivity.this, "至少休息五天");
                            break;
                        case 3:
                            ToastUtil.showToast(NianJiaApplyActivity.this, "年假时间不够，请修改时间（周六日不计算在内）");
                            break;
                        default:
                            ToastUtil.showToast(NianJiaApplyActivity.this, "请修改时间（周六日不计算在内）");
                            break;
                    }
                    return;
                }
                // 判断是否负责人申请流转
                if (mDirectionContainerLl.getVisibility() == View.VISIBLE && !isSelectedCharger) {
                    ToastUtil.showToast(NianJiaApplyActivity.this, "请选择流转方向");
                    return;
                }
                // 判断审批领导
                String leaderName = mLeaderNameTxt.getText().toString().trim();
                // This text is treated as "no leader chosen": it stays until onActivityResult
                // replaces it with a real name.
                if ("点击加号从通讯录添加".equals(leaderName)) {
                    ToastUtil.showToast(NianJiaApplyActivity.this, "请选择上级审批领导。");
                    return;
                }
                // 提交申请表单
                showProcess("表单提交中，请稍后....");
                // Contact and remark are written into mApplyFormBean, and then the object in the
                // bean field is sent.
                mApplyFormBean.setContact(contact);
                mApplyFormBean.setReMark(etRemark.getText().toString().trim());
                mApplyPresenter.commitApplyFormInfo(bean);
            }
        });
    }

    @Override
    protected void initData() {
        // The progress dialog is hidden by setApplyFormInfo once the form arrives, or by dismiss()
        // if loading fails.
        showProcess("正在创建年假申请表单.....");
        mApplyPresenter = new NianJiaApplyPresenter(this);
        mApplyPresenter.getApplyFormInfo();
    }

    /**
     * A new instance is attached on each tap, but every instance sets both arrow flags. While
     * either arrow is rotating, taps on both panels are ignored. Cancel and repeat leave the flags
     * unchanged.
     */
    private class MyAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animator) {
            mArrowsOneImgIsAniming = true;
            mArrowsTwoImgIsAniming = true;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            mArrowsOneImgIsAniming = false;
            mArrowsTwoImgIsAniming = false;
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data, or one that comes before the form, leaves the leader unchanged.
        // Only request code 1 is handled.
        if (null != data && mApplyFormBean != null) {
            switch (requestCode) {
                case 1:
                    // The contacts screen returns the leader in two extras: the name is shown and
                    // stored as approver name, and the code is stored as approver code.
                    String leaderName = data.getStringExtra("LeaderUserName");
                    mLeaderNameTxt.setText(leaderName);
                    mApplyFormBean.setApproverName(leaderName);
                    mApplyFormBean.setApproverCode(data.getStringExtra("LeaderUserCode"));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setApplyFormInfo(NianJiaApplyFormBean bean) {
        // A null form means loading failed. The screen closes, so no field or listener state is
        // ever set from it.
        if (null == bean) {
            ToastUtil.showToast(this, "数据信息获取失败,请稍后重试...");
            finish();
            return;
        }
        mApplyFormBean = bean;
        // 姓名
        mProposerNameTxt.setText(mApplyFormBean.getName());
        // 部门
        mDepartmentTxt.setText(mApplyFormBean.getDepartment());
        // 职务
        mPositionTxt.setText(mApplyFormBean.getPost());
        //参加工作时间
        mJoinworktime.setText(mApplyFormBean.getJoinWorkTime());
        //工作年龄
        mWorkAgeTxt.setText(mApplyFormBean.getWorkAge());
        // 入职时间
        mJoinCompanyTimeTxt.setText(mApplyFormBean.getJoinCompanyTime());
        //申请时间
        mApplyTimeTxt.setText(mApplyFormBean.getApplyTime());
        //生育情况
        mMaternityTxt.setText(mApplyFormBean.getMaternity());
        // 累计补休假
        mAddUpDaysTxt.setText(mApplyFormBean.getLbSickDays() + "， 已冲抵" + mApplyFormBean.getAddUpLeaveDays() + "天");
        // 员工职级不为4时隐藏流转方向
        if (4 != mApplyFormBean.getEmployeeLevel()) {
            // Hiding the container also turns off the submit-time direction check, because that
            // check only runs while the container is visible.
            mDirectionContainerLl.setVisibility(View.GONE);
        }
        //判断工作年限
        workYears = Integer.valueOf(mApplyFormBean.getWorkAge().replace("年", ""));
        // workYears comes from the work-age text with "年" removed, for example "12年" gives 12,
        // which falls in 10–19 and checks the ten-day button. The ranges do not overlap, so at
        // most one button is checked, and values below 1 check none.
        if (workYears >= 1 && workYears <= 9) {
            rbFive.setChecked(true);
        }
        if (workYears >= 10 && workYears <= 19) {
            rbTen.setChecked(true);
        }
        if (workYears >= 20) {
            rbFifteen.setChecked(true);
        }
        // Closes the progress dialog opened by initData.
        dismissProcess();
    }

    @Override
    public void commitApplyFormLater(boolean ischeck) {
        // Only a true result closes the screen; the progress dialog, toast and finish are all tied
        // to success.
        if (ischeck) {
            dismissProcess();
            ToastUtil.showToast(this, "申请提交成功");
            NianJiaApplyActivity.this.finish();
        }
    }

    @Override
    public void comitApplyTime(NianJiaApplyFormBean bean) {
        // Keeps the returned bean for submission, shows the available and requested days, and
        // reveals the requested-days row that setClearEndTimeDatas hides.
        this.bean = bean;
        tvDayNums.setTextColor(getResources().getColor(R.color.ctgy_check_dialog));
        // Both counts arrive as strings and are parsed as integers.
        canUseDayNum = Integer.valueOf(bean.getCanUseDays());
        realDayNum = Integer.valueOf(bean.getLeaveDays());
        tvDayNums.setText(canUseDayNum+"天");
        tvApplyDays.setText(realDayNum+"天");
        llApplyDays.setVisibility(View.VISIBLE);
        viewApplyDays.setVisibility(View.VISIBLE);
        dismissProcess();
        // 判断是否可以申请
        if (canUseDayNum <= 5) {
            if (canUseDayNum > realDayNum) {
                toastType = 1;
                ToastUtil.showToast(NianJiaApplyActivity.this, "五天以内假期请全部休完");
                isCanApply = false;
                return;
            }
        } else {
            if (realDayNum < 5) {
                toastType = 2;
                ToastUtil.showToast(NianJiaApplyActivity.this, "至少休息五天");
                isCanApply = false;
                return;
            }
        }
        // Checked after the range rules, so requesting more than is available is rejected in
        // either branch.
        if (canUseDayNum < realDayNum) {
            toastType = 3;
            ToastUtil.showToast(NianJiaApplyActivity.this, "年假时间不够，请修改时间（周六日不计算在内）");
            isCanApply = false;
            return;
        }
        // Reached only when every rule passes. toastType keeps its last value but is read only
        // while isCanApply is false.
        isCanApply = true;
    }

    /**
     * 解析直接上级
     *
     * @param bean
     */
    @Override
    public void getLeaderInfo(NianJiaApplyFormBean bean, String data) {
        // The leader list is expected under "tbl". If the data is not valid JSON or lacks that
        // key, jsArray stays null and is passed to the dialog as is.
        JSONArray jsArray = null;
        try {
            JSONObject jo = new JSONObject(data);
            jsArray = jo.getJSONArray("tbl");
        } catch (JSONException e) {
        }
        showCheckDialog(this, R.layout.dialog_check, jsArray, bean);
    }

    @Override
    public void dismiss() {
        // Failure callback from the presenter: it tells the user and closes whatever progress
        // dialog is open.
        ToastUtil.showToast(this, "获取信息失败，请重新加载...");
        dismissProcess();
    }

    /**
     * The user ID picked in the dialog becomes the approver code on the given bean, and that bean
     * is sent on through commitNextInfo.
     */
    @TargetApi(21)
    public void showCheckDialog(Context mContext, int layoutId, JSONArray jsArray, final NianJiaApplyFormBean bean) {
        NianJiaApplyDialog.showCheckDialog(mContext, layoutId, jsArray, new NianJiaApplyDialog.OnGetDialogInfo() {
            @Override
            public void setGetDialogListener(String approveUserID) {
                bean.setApproverCode(approveUserID);
                mApplyPresenter.commitNextInfo(bean);
            }
        });
    }

    // 选择开始时间
    Date startDate = null;
    /**
     * Last picked start and end dates, used as the initial values of the pickers; null means not
     * picked yet.
     */
    Date endDate = null;

    /**
     * On the first open the picker starts at the current time; later opens start at the previous
     * choice.
     */
    private void onStartDateTimeClick() {
        //获取当前时间
        startDate = (startDate == null) ? new Date() : startDate;
        DateTimePickerDialog.showTimeDiaog(this, "开始时间", null, startDate,
                new DateTimePickerDialog.IDateTimeSelectListener() {
                    @Override
                    public void onDateTimeSelect(Date date, String selectText) {
                        // Compares the new text with the old start date formatted the same way. A
                        // different start invalidates the end date and the day counts, so they are
                        // cleared; picking the same start keeps them.
                        if (!CalendarUtil.formatDateOne(startDate).equals(selectText))
                            setClearEndTimeDatas();
                        startDate = date;
                        mLeaveStartTimeTxt.setText(selectText);
                    }
                });
    }

    /**
     * Returns the day display and end date to the "choose dates first" state, hiding the
     * requested-days row and its divider.
     */
    private void setClearEndTimeDatas() {
        tvDayNums.setText("请先选择休假时间");
        tvApplyDays.setText("");
        llApplyDays.setVisibility(View.GONE);
        viewApplyDays.setVisibility(View.GONE);
        mLeaveEndTimeTxt.setText("");
        endDate = null;
    }

    // 选择结束时间
    private void onEndDateTimeClick() {
        // An end date needs a start date first. The picker opens at the previous end, or at the
        // start if there is none, and startDate is passed as the third argument.
        if (TextUtils.isEmpty(mLeaveStartTimeTxt.getText())) {
            ToastUtil.showToast(this, "请先选择开始时间");
            return;
        }
        endDate = (endDate == null) ? startDate : endDate;
        DateTimePickerDialog.showTimeDiaog(this, "结束时间", startDate, endDate,
                new DateTimePickerDialog.IDateTimeSelectListener() {
                    @Override
                    public void onDateTimeSelect(Date date, String selectText) {
                        // Choosing the same end value again does nothing, which avoids another
                        // server check. A first end equal to the start is taken.
                        if (!TextUtils.isEmpty(mLeaveEndTimeTxt.getText())
                                && CalendarUtil.formatDateOne(endDate).equals(selectText))
                            return;

                        // The new end and the current start text are copied into the form, and the
                        // presenter is asked to count the leave days. Its answer arrives in
                        // comitApplyTime, which hides the progress dialog.
                        endDate = date;
                        mLeaveEndTimeTxt.setText(selectText);
                        mApplyFormBean.setLeaveEndTime(selectText);
                        //获取休息天数
                        String endTimeTxt = mLeaveEndTimeTxt.getText().toString().trim();
                        String startTimeTxt = mLeaveStartTimeTxt.getText().toString().trim();
                        mApplyFormBean.setLeaveStartTime(startTimeTxt);
                        mApplyFormBean.setLeaveEndTime(endTimeTxt);

                        // Stays visible until comitApplyTime or dismiss() closes it.
                        showProcess("数据加载中...");
                        mApplyPresenter.commitLeaveTimeInfo(mApplyFormBean);
                    }
                });
    }


    /**
     * Animates the view's top padding from startValue to endValue over 350 ms, the same duration
     * as the arrow rotation. Each frame keeps the other three paddings. For example, opening a
     * panel 300 px tall goes from -300 to the layout padding.
     */
    private void stretchAnimation(final View view, final int startValue, final int endValue) {
        ValueAnimator anim = ValueAnimator.ofInt(startValue, endValue);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ValueAnimator.ofInt produces Integer values, so the cast matches each frame's
                // value.
                int curValue = (Integer) animation.getAnimatedValue();
                view.setPadding(view.getPaddingLeft(), curValue, view.getPaddingRight(), view.getPaddingBottom());
            }
        });
        anim.setDuration(350).start();
    }
}
