/*
 * Shows one personal-leave application for approval and sends the approver's decision through
 * ApplyCheckPresenter. The bean from the intent is handed to the presenter. Its reply through
 * setCheckFormInfo replaces that bean, fills the form, appends rows of approval history and, when
 * the form asks for it, shows the row for choosing a superior. Choosing agree offers send back and
 * commit, and disagree offers finish. Each button passes the current bean to the presenter, and
 * the After callbacks show a follow-up dialog or close the screen on success. A leader chosen on
 * the contacts screen is written into that same bean before it is sent.
 */
package com.evsavia.mobileoffice.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.BackDialog;
import com.evsavia.mobileoffice.dialog.NianJiaApplyDialog;
import com.evsavia.mobileoffice.modle.ShiJiaApplyCheckFormBean;
import com.evsavia.mobileoffice.presenter.ApplyCheckPresenter;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.IShiJiaApplyCheckView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事假申请 审批界面
 */

public class ShiJiaApplyCheckActivity extends BasicActivity implements IShiJiaApplyCheckView {

    private TextView mNameTxt;                      //姓名/年龄
    private TextView mDepartmentTxt;                //部门
    private TextView mPostTxt;                      //职务
    private TextView mJoinWorkTimeTxt;              //参加工作时间
    private TextView mJoinCompanyTimeTxt;           //进公司时间
    private TextView mApplyTimeTxt;                 //申请时间
    private TextView mAddUpDays;                    //累计天数
    private TextView mLeaveDaysTxt;                 //本次请假天数
    private TextView mContactTxt;                   //请假期间联系方式
    private TextView mCanUseOne;
    private TextView mCanUseTwo;
    private TextView mOffsetDays;                   //抵消天数
    private TextView mLeaveDateTxt;                 //请假时间
    private TextView mLeaveTimeTxt;                 //请假天数
    private TextView mReasonTxt;                    //请假事由
    private TextView mRemarkTxt;                    //备注
    private LinearLayout mCheckRecordLl;            //审批记录
    private View mDivider;                          //分割线
    private LinearLayout mSelectSuperiorLl;         //选择上级审批
    private TextView mLeaderNameTxt;                //提交领导审批
    private RadioGroup mRadioGroup;
    private Button mSendBackBtn;
    private Button mCommitBtn;
    private Button mFinishBtn;

    private LayoutInflater mInflater;
    /**
     * The form being approved. It starts as the intent's bean, is replaced by the loaded one in
     * setCheckFormInfo, and carries the chosen leader and approver codes into every presenter
     * call.
     */
    private ShiJiaApplyCheckFormBean mCheckFormBean;
    private ApplyCheckPresenter mPresenter;
    private ImageButton mTitleLeftIBtn;
    /**
     * Approver list from the last showConfirmDealMember reply. A reply that fails to parse leaves
     * the earlier value, which is null at first.
     */
    JSONArray objArray = null;

    /**
     * 跳转到请假审批界面
     *
     * @param context
     * @param bean
     */
    public static void actionStart(Context context, ShiJiaApplyCheckFormBean bean) {
        // The bean travels as a Serializable extra under the key that initData reads back.
        Intent intent = new Intent(context, ShiJiaApplyCheckActivity.class);
        intent.putExtra("ApplyWaitApproveBean", bean);
        context.startActivity(intent);
    }


    @Override
    protected int setContentLayout() {
        return R.layout.activity_shijia_apply_check;
    }

    @Override
    protected void initTitleBar() {
        TextView titleTxt = (TextView) findView(R.id.title_center_tv);
        titleTxt.setText("待办详情");
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {

        mNameTxt = (TextView) findView(R.id.tv_age);
        mDepartmentTxt = (TextView) findView(R.id.tv_department);
        mPostTxt = (TextView) findView(R.id.tv_post);
        mJoinWorkTimeTxt = (TextView) findView(R.id.tv_join_work_time);
        mJoinCompanyTimeTxt = (TextView) findView(R.id.tv_join_company_time);
        mApplyTimeTxt = (TextView) findView(R.id.tv_apply_time);
        mAddUpDays = (TextView) findView(R.id.tv_add_up_days);
        mLeaveDaysTxt = (TextView) findView(R.id.tv_leave_days);
        mContactTxt = (TextView) findView(R.id.tv_contact);
        mCanUseOne = (TextView) findView(R.id.tv_canuse_one);
        mCanUseTwo = (TextView) findView(R.id.tv_canuse_two);
        mOffsetDays = (TextView) findView(R.id.tv_offset_days);
        mLeaveDateTxt = (TextView) findView(R.id.tv_leave_date);
        mLeaveTimeTxt = (TextView) findView(R.id.tv_leave_time);
        mReasonTxt = (TextView) findView(R.id.tv_reason);
        mRemarkTxt = (TextView) findView(R.id.tv_remark);
        mCheckRecordLl = (LinearLayout) findView(R.id.ll_check_record);
        mDivider = findView(R.id.divider);
        mSelectSuperiorLl = (LinearLayout) findView(R.id.ll_select_superior);
        mLeaderNameTxt = (TextView) findView(R.id.tv_leader_name);
        mRadioGroup = (RadioGroup) findView(R.id.radiogroup);
        mSendBackBtn = (Button) findView(R.id.btn_send_back);
        mCommitBtn = (Button) findView(R.id.btn_commit);
        mFinishBtn = (Button) findView(R.id.btn_finish);
    }

    @Override
    protected void initData() {
        mInflater = LayoutInflater.from(this);
        // The progress shown here is closed in setCheckFormInfo, or by dismiss if the form fails
        // to load.
        showProcess("表单获取中....");
        // The intent's bean is handed to the presenter to fetch the process info; setCheckFormInfo
        // later replaces it with the loaded form.
        mCheckFormBean = (ShiJiaApplyCheckFormBean) getIntent().getSerializableExtra("ApplyWaitApproveBean");
        mPresenter = new ApplyCheckPresenter(this);
        mPresenter.getProcessInfo(mCheckFormBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 1 that carry data are taken. The chosen leader's name and
        // code fill both the approver fields and the sl fields of the bean, so both pairs name the
        // same person.
        if (data != null && requestCode == 1) {
            String leaderName = data.getStringExtra("LeaderUserName");
            String leaderCode = data.getStringExtra("LeaderUserCode");
            mLeaderNameTxt.setText(leaderName);
            mCheckFormBean.setApproveUserCode(leaderCode);
            mCheckFormBean.setApproveUserName(leaderName);
            mCheckFormBean.setSlID(leaderCode);
            mCheckFormBean.setSlName(leaderName);
        }
    }

    @Override
    protected void initClickListener() {

        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //单选框的事件的监听
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Agree shows send back and commit and hides finish; disagree shows only finish.
                // Until one of them is checked, the layout decides which buttons are visible.
                switch (checkedId) {
                    //同意
                    case R.id.rbtn_consent:
                        mSendBackBtn.setVisibility(View.VISIBLE);
                        mCommitBtn.setVisibility(View.VISIBLE);
                        mFinishBtn.setVisibility(View.GONE);
                        break;
                    //不同意
                    case R.id.rbtn_disagree:
                        mSendBackBtn.setVisibility(View.GONE);
                        mCommitBtn.setVisibility(View.GONE);
                        mFinishBtn.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        mSelectSuperiorLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //联系人界面
                ContactsActivity.actionStart(ShiJiaApplyCheckActivity.this);
            }
        });

        mSendBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.sendBack(mCheckFormBean);
            }
        });

        mCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择上级
                if (mSelectSuperiorLl.isShown() && TextUtils.isEmpty(mLeaderNameTxt.getText().toString().trim())) {
                    ToastUtil.showToast(ShiJiaApplyCheckActivity.this, "请选择上级审批领导。");
                    return;
                }

                mPresenter.commitF14(mCheckFormBean);
            }
        });

        //办结
        mFinishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.commitF17(mCheckFormBean);
            }
        });

    }

    @Override
    public void setCheckFormInfo(ShiJiaApplyCheckFormBean bean) {
        // The loaded bean replaces the intent's bean, so later leader choices and button clicks
        // act on this one.
        mCheckFormBean = bean;

        mNameTxt.setText(bean.getName());
        mDepartmentTxt.setText(bean.getDepartment());
        mPostTxt.setText(bean.getPost());
        mJoinWorkTimeTxt.setText(bean.getJoinWorkTime());
        mJoinCompanyTimeTxt.setText(bean.getJoinCompanyTime());
        mApplyTimeTxt.setText(bean.getApplyTime());
        mAddUpDays.setText(bean.getAddUpDays());
        mLeaveDaysTxt.setText(bean.getLeaveDays());
        mContactTxt.setText(bean.getContact());
        mCanUseOne.setText(bean.getCanuseDaysOne());
        mCanUseTwo.setText(bean.getCanuseDaysTwo());
        mOffsetDays.setText(bean.getOffsetDays());
        // Shown as the start time, then 至, then the end time. The leave-days value fills both
        // mLeaveDaysTxt and mLeaveTimeTxt.
        mLeaveDateTxt.setText(bean.getLeaveStartTime() + " 至 " + bean.getLeaveEndTime());
        mLeaveTimeTxt.setText(bean.getLeaveDays());
        mReasonTxt.setText(bean.getReason());
        mRemarkTxt.setText(bean.getRemark());

        //审批记录
        List<ShiJiaApplyCheckFormBean.CheckRecord> checkRecordList = bean.getCheckRecordList();
        // Each record becomes one inflated row appended to mCheckRecordLl, which is not cleared
        // first, so a second call adds the rows again. A null or empty list adds nothing.
        if (checkRecordList != null && checkRecordList.size() != 0) {
            for (int i = 0; i < checkRecordList.size(); i++) {
                ShiJiaApplyCheckFormBean.CheckRecord checkRecord = checkRecordList.get(i);
                //底部的填充
                View view = mInflater.inflate(R.layout.item_check_record, mCheckRecordLl, false);
                TextView nameTxt = (TextView) view.findViewById(R.id.tv_approve_record_name);
                TextView timeTxt = (TextView) view.findViewById(R.id.tv_approve_record_time);
                TextView resultTxt = (TextView) view.findViewById(R.id.tv_approve_record_result);
                nameTxt.setText(checkRecord.getApproverName());
                timeTxt.setText(checkRecord.getCheckData());
                resultTxt.setText(checkRecord.getResult());
                mCheckRecordLl.addView(view);
            }
        }

        // The divider and the superior row become visible only when isSelect is the string 0, and
        // nothing in this class hides them again.
        if ("0".equals(bean.getIsSelect())) {
            mDivider.setVisibility(View.VISIBLE);
            mSelectSuperiorLl.setVisibility(View.VISIBLE);
        }
        dismissProcess();
    }

    //F8确认同意，提交领导审批时，选择会签
    @Override
    public void showConfirmDealMember(ShiJiaApplyCheckFormBean bean, String obj) {
        try {
            // The reply's tbl array becomes the approver list. A parse failure is swallowed, and
            // the dialog still opens with the previous objArray.
            JSONObject object = new JSONObject(obj);
            objArray = object.getJSONArray("tbl");
        } catch (JSONException e) {
        }
        showCheckDialog(ShiJiaApplyCheckActivity.this, R.layout.dialog_check, objArray, bean);
    }

    /**
     * TargetApi only silences lint for Lollipop-level calls; it does not guard them at run time.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void showCheckDialog(Context mContext, int layoutId, JSONArray jsonArray, final ShiJiaApplyCheckFormBean bean) {
        // When the user picks an approver in the dialog, that id goes into the bean and F8 is
        // submitted with it.
        NianJiaApplyDialog.showCheckDialog(mContext, layoutId, jsonArray, new NianJiaApplyDialog.OnGetDialogInfo() {
            @Override
            public void setGetDialogListener(String approveUserID) {
                bean.setApproveUserCode(approveUserID);
                //调用 F8接口
                mPresenter.commitF8(bean);
            }
        });
    }

    @Override
    public void commitF8After(boolean status) {
        // Only success is acted on here: a toast is shown and the screen closes. On failure
        // nothing happens here and the screen stays open.
        if (status) {
            ToastUtil.showToast(this, "审批成功。");
            finish();
        }
    }


    //退回
    @Override
    public void commitF15After(final ShiJiaApplyCheckFormBean bean, String msg) {
        // The progress is closed before the confirm dialog appears. The dialog is made not
        // cancelable, and only its right button goes on with the send back through
        // sendBackConfirm.
        dismiss();
        BackDialog dialog = new BackDialog(this);
        dialog.setCancelable(false);
        dialog.setInfo(msg);
        dialog.show();

        dialog.setClickListener(new BackDialog.IClickListener() {
            @Override
            public void onRightClick() {
                mPresenter.sendBackConfirm(bean);
            }
        });
    }

    //退回确定后
    @Override
    public void commitF16After(boolean status) {
        dismiss();
        // Like F17, the screen closes only on success. On failure it stays open and says so.
        if (status) {
            finish();
        } else {
            ToastUtil.showToast(this, "审批失败。");
        }
    }

    //F17 办结
    @Override
    public void commitF17After(boolean status) {
        dismiss();
        // A failed F17 leaves the screen open with no message, where a failed F16 shows a toast.
        if (status) {
            finish();
        }
    }

    @Override
    public void showDialog() {
        // Interface hooks that open and close the same progress view that initData uses.
        showProcess("信息获取中...");
    }

    @Override
    public void dismiss() {
        dismissProcess();
    }
}
