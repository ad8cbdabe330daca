/*
 * Loads one leave-cancellation approval form and lets the approver accept or reject it. initData
 * reads the "Type" and "InstanceID" extras, shows a progress dialog and asks
 * ShijiaCancelCheckPresenter for the form. The presenter answers through this view's callbacks:
 * setFormInfo fills the text views, adds one row per check record and keeps the bean in
 * mCheckFormBean. Both decision buttons send that same bean back through the presenter after
 * showing the dialog again. consent and closeView then close the screen, while dismiss leaves it
 * open so the decision can be retried.
 */
package com.evsavia.mobileoffice.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.ShijiaCancelCheckFormBean;
import com.evsavia.mobileoffice.presenter.ShijiaCancelCheckPresenter;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.IShiJiaCancelCheckView;

import java.util.List;

/**
 * 事假销假审批表单
 */
public class ShiJiaCancelCheckActivity extends BasicActivity implements IShiJiaCancelCheckView {
    private ImageButton mTitleLeftIBtn;

    private TextView mNameTxt;
    private TextView mDepartmentTxt;
    private TextView mPostTxt;
    private TextView mJoinWorkTimeTxt;
    private TextView mJoinCompanyTimeTxt;
    private TextView mApplyTimeTxt;
    private TextView mAddUpDays;
    private TextView mLeaveDaysTxt;
    private TextView mContactTxt;
    private TextView mCanUseOne;
    private TextView mCanUseTwo;
    private TextView mOffsetDays;

    private TextView mLeaveDateTxt;
    private TextView mLeaveTimeTxt;
    private TextView mReasonTxt;
    private TextView mRemarkTxt;
    private LinearLayout mCheckRecordLl;
    private View mDivider;
    private LinearLayout mSelectSuperiorLl;
    private TextView mLeaderNameTxt;
    private RadioGroup mRadioGroup;
    private Button mSendBackBtn;
    private Button mCommitBtn;
    private Button mFinishBtn;

    private LayoutInflater mInflater;
    private ShijiaCancelCheckPresenter mPresenter;
    /**
     * Null until setFormInfo stores the loaded form. Both decision buttons pass it to the
     * presenter unchanged.
     */
    private ShijiaCancelCheckFormBean mCheckFormBean;

    /**
     * Read with mInstanceID from the intent in initData, and passed together to getFormInfo.
     */
    private String mLeaveType;
    private String mInstanceID;
    /**
     * Receives the same start-to-end text as mLeaveDateTxt.
     */
    private TextView mAdcvice;

    /**
     * The extra keys "Type" and "InstanceID" must match the keys read in initData. An absent extra
     * reaches the presenter as null, because getStringExtra returns null for a missing key.
     */
    public static void actionStart(Context context, String leaveType, String instanceID) {
        Intent intent = new Intent(context, ShiJiaCancelCheckActivity.class);
        intent.putExtra("Type", leaveType)
                .putExtra("InstanceID", instanceID);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_shijia_cancel_check;
    }

    @Override
    protected void initTitleBar() {
        TextView centerTitle = (TextView) findView(R.id.title_center_tv);
        centerTitle.setText("销假审批");
        // Kept in a field because initClickListener attaches the back handler to it, so that
        // method depends on this one having run first.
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

        mAdcvice= (TextView) findView(R.id.tv_cancel_check_advice);

        // The labels are set in code here. The send-back button is the reject action wired to
        // postDisAgreeeFormInfo, and the commit button is the approve action wired to
        // postFormInfo.
        mSendBackBtn.setText("不同意");
        mCommitBtn.setText("同意");
    }

    @Override
    protected void initData() {
        // Kept for setFormInfo, which inflates one record row for each check record.
        mInflater = LayoutInflater.from(this);
        // Nothing else in this class closes this dialog except setFormInfo, setFormInfoFail,
        // consent, closeView and dismiss.
        showProcess("表单获取中....");
        Intent it = getIntent();
        mLeaveType = it.getStringExtra("Type");
        mInstanceID = it.getStringExtra("InstanceID");
        // The presenter keeps this view and delivers its result through the IShiJiaCancelCheckView
        // methods implemented below.
        mPresenter = new ShijiaCancelCheckPresenter(this);
        mPresenter.getFormInfo(mLeaveType, mInstanceID);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSendBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProcess("表单提交中，请稍后....");
                // The bean is sent exactly as setFormInfo stored it. No control on this screen
                // writes anything back into it before sending.
                mPresenter.postDisAgreeeFormInfo(mCheckFormBean);
            }
        });
        mCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProcess("表单提交中，请稍后....");
                mPresenter.postFormInfo(mCheckFormBean);
            }
        });
        mFinishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void setFormInfo(ShijiaCancelCheckFormBean formBean) {
        // Stored before any view is filled, so the decision buttons have a form to send once
        // loading succeeds.
        mCheckFormBean = formBean;
        mNameTxt.setText(formBean.getName());
        mDepartmentTxt.setText(formBean.getDepartment());
        mPostTxt.setText(formBean.getPost());
        mJoinWorkTimeTxt.setText(formBean.getJoinWorkTime());
        mJoinCompanyTimeTxt.setText(formBean.getJoinCompanyTime());
        mApplyTimeTxt.setText(formBean.getApplyTime());
        mAddUpDays.setText(formBean.getAddUpDays() + "天");

        mLeaveDaysTxt.setText(formBean.getLeaveDays());
        mContactTxt.setText(formBean.getContact());
        // Joins two trimmed values, each followed by the day unit. For example, a year number of "
        // 3 " and a can-use value of "5" give "冲抵天数:3天 5天". The next line builds the same shape
        // from the welfare and second can-use values.
        mCanUseOne.setText("冲抵天数:"+formBean.getYearNum().trim()+"天 "+formBean.getCanuseDaysOne().trim()+"天");
        mCanUseTwo.setText("冲抵天数:"+formBean.getWelfareNum().trim()+"天 "+formBean.getCanuseDaysTwo().trim()+"天");

        mOffsetDays.setText(formBean.getOffsetDays() + "天");
        // Wraps the two times as "从" + start + "到" + end, so a start of A and an end of B gives
        // "从A到B".
        mLeaveDateTxt.setText("从"+formBean.getStartTime() + "到" + formBean.getEndTime());
        mAdcvice.setText("从"+formBean.getStartTime() + "到" + formBean.getEndTime());
        // Shows the same leave-days value that mLeaveDaysTxt already displays.
        mLeaveTimeTxt.setText(formBean.getLeaveDays());
        mReasonTxt.setText(formBean.getReason());
        mRemarkTxt.setText(formBean.getRemark());

        List<ShijiaCancelCheckFormBean.CheckRecord> checkRecordList = formBean.getCheckRecordList();
        // A null or empty list adds no rows. Rows are appended without clearing mCheckRecordLl, so
        // each call adds its rows after any already there.
        if (checkRecordList != null && checkRecordList.size() != 0) {
            for (int i = 0; i < checkRecordList.size(); i++) {
                ShijiaCancelCheckFormBean.CheckRecord checkRecord = checkRecordList.get(i);
                // Inflating with the parent but attachToRoot false gives the row the parent's
                // layout params, while addView below does the actual attaching.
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
        // The dialog closes only after every view is filled and every record row is added.
        dismissProcess();
    }

    @Override
    public void consent() {
        dismissProcess();
        finish();
    }

    @Override
    public void closeView() {
        dismissProcess();
        finish();
    }
    @Override
    public void setFormInfoFail() {
        // Without the form neither decision can be sent, so the screen closes.
        dismissProcess();
        ToastUtil.showToast(this, "表单获取失败。");
        finish();
    }
    @Override
    public void dismiss() {
        // The decision was not sent; the form stays open so it can be sent again.
        dismissProcess();
        ToastUtil.showToast(this, "审批失败。");
    }
}
