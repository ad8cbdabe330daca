/*
 * Shows a leave-cancellation form and submits it. initData passes the LeaveManagerBean from the
 * intent to CancelApplyPresenter, which calls back setLeaveCancelForm to fill the header, one of
 * two leave-type sections and the approval records, or setLeaveCancelFormFail. Picking a leader
 * through ContactsActivity writes the name and code into the stored form in onActivityResult.
 * Submitting runs in stages: the commit button hands the form to the presenter, commitF32After
 * shows a check dialog whose chosen string becomes the leader code before commitLast, and
 * commitCancelFormAfter reports the outcome.
 */
package com.evsavia.mobileoffice.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.NianJiaApplyDialog;
import com.evsavia.mobileoffice.modle.CancelFormBean;
import com.evsavia.mobileoffice.modle.LeaveManagerBean;
import com.evsavia.mobileoffice.presenter.CancelApplyPresenter;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.ILeaveCancelView;

import java.util.List;

import org.json.JSONArray;

/**
 * 销假详情界面
 *
 */

public class CancelApplyActivity extends BasicActivity implements ILeaveCancelView {
    private LayoutInflater mInflater;

    private TextView tvTitle_desc; // 请假类型

    //头部
    private TextView mNameTxt;
    private TextView mDepartmentTxt;
    private TextView mPostTxt;
    private TextView mWorkTime;
    private TextView mJoinCompanyTimeTxt;
    private TextView mApplyTimeTxt;

    /**
     *  事假模块
     */
    private LinearLayout ll_event_leave_area; // 事假模块
    private TextView mApplyDaily;
    private TextView mLeaveDaysTxt;
    private TextView tv_can_use_year_day;
    private TextView tv_can_use_holiday;
    private TextView tv_real_leave_days;
    private TextView tv_apply_time2;
    private TextView tv_reason;

    /**
     * 年假模块
     */
    private LinearLayout ll_year_leave_area; // 年假模块
    private TextView tv_work_age; // 工龄
    private TextView mLbSickDays; // 病假天数
    private TextView tv_lbUsedBirthH;
    private TextView tv_year_contact; // 年假联系方式
    private TextView tv_year_leave_time; // 年假 时间

    //底部
    private ImageButton mTitleLeftIBtn; // 标题左侧返回按钮
    private TextView mContactTxt;

    /**
     * Approval-record rows are inflated into this container in setLeaveCancelForm.
     */
    private LinearLayout mCheckRecordLl; // 审核记录
    private TextView tv_leave_day_duration;
    private TextView tv_remark;
    private TextView mLbSelDate;
    private TextView mEndTimeTxt;
    private TextView mStartTimeTxt;

    /**
     * Shows the leader name returned to onActivityResult.
     */
    private TextView mLeaderNameTxt;
    private LinearLayout mOpenContactLl;
    private Button mCommitBtn;

    private CancelApplyPresenter mPresenter;
    /**
     * Set by setLeaveCancelForm and null until the presenter has answered; onActivityResult and
     * the commit button both read it.
     */
    private CancelFormBean mCancelFormBean;
    /**
     * 开启 CancelApplyActivity
     */
    public static void actionStart(Context context, LeaveManagerBean leaveBean) {
        // The bean is stored under "LeaveManagerBean", the key initData reads back with
        // getSerializableExtra.
        Intent intent = new Intent(context, CancelApplyActivity.class);
        intent.putExtra("LeaveManagerBean", leaveBean);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_leave_cancel;
    }

    @Override
    protected void initTitleBar() {

        TextView mTitleCenterTxt = (TextView) findView(R.id.title_center_tv);
        mTitleCenterTxt.setText("销假详情");
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        // Only the back button is shown; this screen has no right-hand title action.
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        tvTitle_desc = (TextView) findView(R.id.tv_title_desc); // 请假类型标题

        // 头部
        mNameTxt = (TextView) findView(R.id.tv_name);
        mDepartmentTxt = (TextView) findView(R.id.tv_department);
        mPostTxt = (TextView) findView(R.id.tv_post);
        mWorkTime = (TextView) findView(R.id.tv_work_time);
        mJoinCompanyTimeTxt = (TextView) findView(R.id.tv_join_company_time);
        mApplyTimeTxt = (TextView) findView(R.id.tv_apply_time);  // applyDate

        // 事假
        ll_event_leave_area = (LinearLayout) findView(R.id.ll_event_leave_area); // 事假模块
        mApplyDaily = (TextView) findView(R.id.tv_apply_daily);   //  applyDaily   -------------------------------
        mLeaveDaysTxt = (TextView) findView(R.id.tv_leave_days); // 总休假天数     -------------------------------
        mContactTxt = (TextView) findView(R.id.tv_contact);  //  联系方式
        tv_can_use_year_day = (TextView) findView(R.id.tv_can_use_year_day); // 可用年假 -------------------------------
        tv_can_use_holiday = (TextView) findView(R.id.tv_can_use_holiday); // 可用 福利假 -------------------------------
        tv_real_leave_days = (TextView) findView(R.id.tv_real_leave_days);  // 实际休假天数  --------------------------------
        tv_apply_time2 = (TextView) findView(R.id.tv_apply_time2); // 请假天数  -----------------------
        tv_reason = (TextView) findView(R.id.tv_reason); // 请假原因   ----------------------------------

        // 年假
        ll_year_leave_area = (LinearLayout) findView(R.id.ll_year_leave_area); // 年假模块
        tv_work_age = (TextView) findView(R.id.tv_work_age); // 工龄  -----------------------------------
        mLbSickDays = (TextView) findView(R.id.tv_sick_event_days); // 病假天数  ---------------------------------

        // Filled only for leaveType "1".
        tv_lbUsedBirthH = (TextView) findView(R.id.tv_lbUsedBirthH);

        tv_year_contact = (TextView) findView(R.id.tv_year_contact); // 年假联系方式
        tv_year_leave_time = (TextView) findView(R.id.tv_year_leave_time); //年假 请假时间

        // 休假时间段
        tv_leave_day_duration = (TextView) findView(R.id.tv_leave_day_duration); // leaveDayDuration  ---------------------
        // 备注说明
        tv_remark = (TextView) findView(R.id.tv_remark); // remark -------------------------------


        //审核记录
        mCheckRecordLl = (LinearLayout) findView(R.id.ll_check_record);

        // 请假时间段
        mLbSelDate = (TextView) findView(R.id.tv_lbSelDate);  //  selDate   -------------------------------
        mLeaderNameTxt = (TextView) findView(R.id.tv_approver_name);
        mOpenContactLl = (LinearLayout) findView(R.id.ll_open_contact);
        // Starts submission; commitF32After and commitCancelFormAfter handle the later stages.
        mCommitBtn = (Button) findView(R.id.btn_commit);
    }

    @Override
    protected void initData() {
        // Kept for inflating one row per approval record.
        mInflater = LayoutInflater.from(this);
        LeaveManagerBean leaveBean = (LeaveManagerBean) getIntent().getSerializableExtra("LeaveManagerBean");
        mPresenter = new CancelApplyPresenter(this);
        // The presenter answers through setLeaveCancelForm, or setLeaveCancelFormFail when the
        // request fails. Until then mCancelFormBean is null.
        mPresenter.getLeaveCancelInfo(leaveBean);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mOpenContactLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult reads a picked leader only for request code 1.
                ContactsActivity.actionStart(CancelApplyActivity.this);
            }
        });

        mCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the stored form, which is still null if setLeaveCancelForm has not yet
                // run.
                mPresenter.commitCancelForm(mCancelFormBean);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled, and any result code is accepted as long as data is
        // present. The leader's name and code are written into the loaded form; a leader picked
        // before the form has arrived is dropped.
        if (data != null && mCancelFormBean != null) {
            switch (requestCode) {
                case 1:
                    String name = data.getStringExtra("LeaderUserName");
                    mLeaderNameTxt.setText(name);
                    mCancelFormBean.setLeaderUserName(name);
                    String userCode = data.getStringExtra("LeaderUserCode");
                    mCancelFormBean.setLeaderUserCode(userCode);
                    break;
            }
        }
    }

    @Override
    public void setLeaveCancelForm(CancelFormBean leaveCancelForm) {
        // Stored first, so that later leader picks and the commit button act on this same object.
        this.mCancelFormBean = leaveCancelForm;
        // 设置表单
        mNameTxt.setText(leaveCancelForm.getName());
        // 部门
        mDepartmentTxt.setText(leaveCancelForm.getDepartment());
        mPostTxt.setText(leaveCancelForm.getPost());
        mWorkTime.setText(leaveCancelForm.getWorkTime());
        mJoinCompanyTimeTxt.setText(leaveCancelForm.getJoinCompanyTime());
        mApplyTimeTxt.setText(leaveCancelForm.getApplyTime());

        // 根据不同的 leaveType 显示不同的请假类型
        if ("1".equals(leaveCancelForm.getLeaveType())) { //年假
            // Type "1" shows the annual-leave section and hides the personal-leave one; type "8"
            // does the reverse. Any other type runs neither branch, so the title and both sections
            // keep their layout state.
            tvTitle_desc.setText("年假");
            ll_event_leave_area.setVisibility(View.GONE);
            ll_year_leave_area.setVisibility(View.VISIBLE);
            // Shows sick days followed by the days already offset; for example 3 and 1 give "3
            // 已冲抵1天".
            mLbSickDays.setText(leaveCancelForm.getLbSickDays() + "  已冲抵" + leaveCancelForm.getLbFillDays() + "天"); // 病假天数及已冲抵天数
            tv_work_age.setText(leaveCancelForm.getLbWorkYear()); // 工龄
            tv_lbUsedBirthH.setText(leaveCancelForm.getLbUsedBirthH());
            tv_year_contact.setText(leaveCancelForm.getContact()); // 年假联系方式
            tv_year_leave_time.setText(leaveCancelForm.getLbSelDate()); //年假 请假时间
        } else if ("8".equals(leaveCancelForm.getLeaveType())) { //事假
            tvTitle_desc.setText("事假");
            ll_event_leave_area.setVisibility(View.VISIBLE);
            ll_year_leave_area.setVisibility(View.GONE);
            mApplyDaily.setText(leaveCancelForm.getApplyDaily() + "天"); // 申请天数 applyDaily
            mLeaveDaysTxt.setText(leaveCancelForm.getLbTotalDays()); // 总休假天数
            // 可用 年假 以及 福利假
            tv_can_use_year_day.setText("冲抵天数" + leaveCancelForm.getYearNum() + "天   " + leaveCancelForm.getCanuseYear() + "天"); // 已冲抵年假 - 剩余年假 设置 可用年假 冲抵年假
            // Each line shows the offset days and then the remaining days; for example welfareNum
            // 1 and canuseWelfare 4 give "冲抵天数1天   4天".
            tv_can_use_holiday.setText("冲抵天数" + leaveCancelForm.getWelfareNum() + "天   " + leaveCancelForm.getCanuseWelfare() + "天"); // 已冲抵福利假 - 剩余福利假 设置可用福利假 冲抵福利假
            // 设置请假原因
            tv_reason.setText(leaveCancelForm.getTxtReason());
            mContactTxt.setText(leaveCancelForm.getContact()); // 设置联系方式
            mLbSelDate.setText(leaveCancelForm.getLbSelDate());
            tv_apply_time2.setText(leaveCancelForm.getLeaveDays() + "天");
            // The subtractions run left to right before the string is appended; for example
            // leaveDays "5", yearNum "2" and welfareNum "1" give "2天". A value that is not a whole
            // number, such as "1.5", or null makes parseInt throw, and the field is blanked
            // instead.
            try {
                // 设置实际请假天数
                tv_real_leave_days.setText(Integer.parseInt(leaveCancelForm.getLeaveDays()) - Integer.parseInt(leaveCancelForm.getYearNum()) - Integer.parseInt(leaveCancelForm.getWelfareNum()) + "天"); // 总请假天数-年假-福利假 设置实际请假天数
            } catch (NumberFormatException e) {
                tv_real_leave_days.setText("");
            }
        }
        //备注
        tv_remark.setText(leaveCancelForm.getRemark());
        // 设置休假时间段
        tv_leave_day_duration.setText(leaveCancelForm.getLbSelDate());

        // 审核记录
        List<CancelFormBean.ApproveRecordBean> checkRecordList = leaveCancelForm.getRecordBeanList();
        // A null list adds no rows. Each row is inflated with attachToRoot false so it takes the
        // container's layout params, then added by hand in list order.
        if (checkRecordList != null) {
            for (int i = 0; i < checkRecordList.size(); i++) {
                CancelFormBean.ApproveRecordBean recordBean = checkRecordList.get(i);
                View view = mInflater.inflate(R.layout.item_check_record, mCheckRecordLl, false);
                TextView nameTxt = (TextView) view.findViewById(R.id.tv_approve_record_name);
                TextView timeTxt = (TextView) view.findViewById(R.id.tv_approve_record_time);
                TextView resultTxt = (TextView) view.findViewById(R.id.tv_approve_record_result);
                nameTxt.setText(recordBean.getApplyApproveName());
                timeTxt.setText(recordBean.getApplyApproveTime());
                resultTxt.setText(recordBean.getApplyApproveResult());
                mCheckRecordLl.addView(view);
            }
        }
    }

    @Override
    public void setLeaveCancelFormFail() {
        // Without the form there is nothing to send, so the screen closes.
        ToastUtil.showToast(this, "表单获取失败。");
        finish();
    }

    /**
     * Second submission stage, called by the presenter with the data for the check dialog. The
     * string the dialog returns is set as this form's leader code, and then commitLast sends the
     * form.
     */
    @Override
    public void commitF32After(JSONArray array, final CancelFormBean leaveCancelForm) {
        NianJiaApplyDialog.showCheckDialog(CancelApplyActivity.this, R.layout.dialog_check, array, new NianJiaApplyDialog.OnGetDialogInfo() {
            @Override
            public void setGetDialogListener(String resultString) {
                leaveCancelForm.setLeaderUserCode(resultString);
                mPresenter.commitLast(leaveCancelForm);
            }
        });

    }

    @Override
    public void commitCancelFormAfter(boolean isSuccess) {
        // On failure only a toast is shown, and the screen stays open with the form still loaded.
        if (isSuccess) {
            ToastUtil.showToast(this,"申请成功。");
            finish();
        } else {
            ToastUtil.showToast(this,"申请失败。");
        }
    }
}
