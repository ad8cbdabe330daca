/*
 * Shows a leave-cancellation form for approval and sends agree or disagree. actionStart passes the
 * process instance id as "InstanceID", and initData shows a loading dialog and asks
 * NianJiaCancelCheckPresenter for the form. setCancelForm fills the screen and keeps the bean in
 * mFormBean, which both buttons hand to the presenter. The outcome comes back through consent or
 * closeView, which close the screen, or through dismiss, which reports a failure and keeps it
 * open.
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
import com.evsavia.mobileoffice.modle.NianJiaCancelCheckFormBean;
import com.evsavia.mobileoffice.presenter.NianJiaCancelCheckPresenter;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.INianJiaCancelCheckView;

import java.util.List;

/**
 * 描述：处理销假界面
 */

public class NianJiaCancelCheckActivity extends BasicActivity implements INianJiaCancelCheckView {

    private ImageButton mTitleLeftIBtn;

    /**
     * Form type label; initViews sets it to the constant "年假" rather than taking it from the form.
     */
    private TextView mTableTitle;
    // 基本信息
    private TextView mNameTxt;
    private TextView mDepartmentTxt;
    private TextView mPostTxt;
    private TextView mAddUpDaysTxt;
    private TextView mApplyTimeTxt;
    private TextView mJoinWorkTimeTxt;
    private TextView mJoinCompanyTimeTxt;
    private TextView mWorkAgeTxt;
    private TextView mMaternityTxt;
    private TextView mContactTxt;
    private TextView mLeaveDaysTxt;
    private TextView mLeaveDateTxt;
    private TextView mLeaveTimeTxt;
    private TextView mRemarkTxt;

    // 审批记录
    private LinearLayout mCheckRecordLl;

    // 审批意见
    private TextView mOpinionTxt;

    private Button mConsentBtn; // 同意
    private Button mDisagreeBtn; // 不同意

    private LayoutInflater mInflater;

    /**
     * Null until setCancelForm runs. Both buttons pass it as it is, so a tap before the form loads
     * sends null.
     */
    private NianJiaCancelCheckFormBean mFormBean;
    private NianJiaCancelCheckPresenter mPresenter;

    public static void actionStart(Context context, String instanceID) {
        Intent intent = new Intent(context, NianJiaCancelCheckActivity.class);
        intent.putExtra("InstanceID", instanceID);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_nianjia_cancel_check;
    }

    @Override
    protected void initTitleBar() {
        ((TextView) findView(R.id.title_center_tv)).setText("销假审批");
        mTitleLeftIBtn = ((ImageButton) findView(R.id.title_left_ib));
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        // 申请类型（年假）
        mTableTitle = ((TextView) findView(R.id.tv_apply_nianjia_check));
        // Set once here and never changed by the loaded form.
        mTableTitle.setText("年假");

        mNameTxt = ((TextView) findView(R.id.tv_name));
        mDepartmentTxt = ((TextView) findView(R.id.tv_department));
        mPostTxt = ((TextView) findView(R.id.tv_post));
        mJoinWorkTimeTxt = ((TextView) findView(R.id.tv_join_work_time));
        mJoinCompanyTimeTxt = ((TextView) findView(R.id.tv_join_company_time));
        mApplyTimeTxt = ((TextView) findView(R.id.tv_apply_time));
        mWorkAgeTxt = ((TextView) findView(R.id.tv_work_age));
        mAddUpDaysTxt = ((TextView) findView(R.id.tv_add_up_days));
        mMaternityTxt = ((TextView) findView(R.id.tv_maternity));
        mContactTxt = ((TextView) findView(R.id.tv_contact));
        mLeaveDaysTxt = ((TextView) findView(R.id.tv_leave_days));
        mLeaveDateTxt = ((TextView) findView(R.id.tv_leave_date));
        mLeaveTimeTxt = ((TextView) findView(R.id.tv_leave_time));
        mRemarkTxt = ((TextView) findView(R.id.tv_remark));

        // 审批记录
        mCheckRecordLl = ((LinearLayout) findView(R.id.ll_check_record));

        // 审批意见
        mOpinionTxt = ((TextView) findView(R.id.tv_cancel_check_advice));

        // 通过 不通过
        mConsentBtn = ((Button) findView(R.id.btn_consent));
        mDisagreeBtn = ((Button) findView(R.id.btn_disagree));
    }

    @Override
    protected void initData() {
        // 弹出dialog
        showProcess("表单获取中....");

        // Created before the request so that setCancelForm can inflate the approval record rows.
        mInflater = LayoutInflater.from(this);

        // 获取流程实例 id
        String instanceID = getIntent().getStringExtra("InstanceID");

        // 获取信息
        mPresenter = new NianJiaCancelCheckPresenter(this);
        // The "表单获取中" dialog stays open until setCancelForm, setCancelFormFail, consent,
        // closeView or dismiss dismisses it.
        mPresenter.getCancelForm(instanceID);

    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NianJiaCancelCheckActivity.this.finish();
            }
        });

        // 点击同意 提交
        mConsentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agree and disagree go to two different presenter calls with the same bean. The
                // results are handled by consent, closeView and dismiss below.
                mPresenter.postFormInfo(mFormBean);
            }
        });

        // 点击反对 提交
        mDisagreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.postDisAgreeeFormInfo(mFormBean);
            }
        });

    }

    // 数据绑定
    @Override
    public void setCancelForm(NianJiaCancelCheckFormBean formBean) {
        this.mFormBean = formBean;

        mNameTxt.setText(formBean.getName());
        mDepartmentTxt.setText(formBean.getDepartment());
        mPostTxt.setText(formBean.getPost());
        mJoinWorkTimeTxt.setText(formBean.getJoinWorkTime());
        mJoinCompanyTimeTxt.setText(formBean.getJoinCompanyTime());
        mApplyTimeTxt.setText(formBean.getApplyTime());
        mWorkAgeTxt.setText(formBean.getWorkAge());
        // Joins two form values into one line; for example, add-up days "10" and filled days "3"
        // display as "10 已冲抵3天".
        mAddUpDaysTxt.setText(formBean.getAddUpDays() + " 已冲抵" + formBean.getHaveFillDay() + "天");
        mMaternityTxt.setText(formBean.getMaternity());
        mContactTxt.setText(formBean.getContact());
        mLeaveDaysTxt.setText(formBean.getLeaveDays());
        mLeaveDateTxt.setText(formBean.getLeaveDate());
        mLeaveTimeTxt.setText(formBean.getLeaveTime());
        mRemarkTxt.setText(formBean.getRemark());
        mOpinionTxt.setText(formBean.getStartTime() + " 至 " + formBean.getEndTime());

        // 审批记录添加
        List<NianJiaCancelCheckFormBean.CheckRecord> checkRecordList = formBean.getCheckRecordList();
        // Rows are appended without clearing, so a repeated call would list the records twice. A
        // null or empty list adds no rows.
        if (checkRecordList != null && checkRecordList.size() != 0) {
            for (int i = 0; i < checkRecordList.size(); i++) {
                NianJiaCancelCheckFormBean.CheckRecord checkRecord = checkRecordList.get(i);
                View view = mInflater.inflate(R.layout.item_check_record, mCheckRecordLl, false);
                TextView name = ((TextView) view.findViewById(R.id.tv_approve_record_name));
                TextView time = ((TextView) view.findViewById(R.id.tv_approve_record_time));
                TextView result = ((TextView) view.findViewById(R.id.tv_approve_record_result));
                name.setText(checkRecord.getApproverName());
                time.setText(checkRecord.getCheckData());
                result.setText(checkRecord.getResult());
                mCheckRecordLl.addView(view);
            }
        }

        // Closing the loading dialog only after every field and row is set keeps the form hidden
        // behind it until it is complete.
        dismissProcess();

    }

    @Override
    public void setCancelFormFail() {
        // Without the form neither decision can be sent, so the screen closes.
        dismissProcess();
        ToastUtil.showToast(this, "表单获取失败。");
        finish();
    }

    @Override
    public void consent() {
        // consent and closeView do the same thing: close the loading dialog and the screen, with
        // no message.
        dismissProcess();
        finish();

    }

    @Override
    public void closeView() {
        dismissProcess();
        finish();

    }

    @Override
    public void dismiss() {
        // The decision was not sent; the form stays open so it can be sent again.
        dismissProcess();
        ToastUtil.showToast(this, "审批失败。");
    }
}
