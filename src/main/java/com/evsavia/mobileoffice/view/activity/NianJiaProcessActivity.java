/*
 * Shows the tracking form of one annual-leave process instance, identified by the instance ID
 * string passed to actionStart. initData reads that ID, shows a progress dialog and asks a
 * NianJiaProcessPresenter for the form. The presenter answers through one of two callbacks, and
 * both close the dialog. setProcessFormInfo fills every text field and appends one inflated row
 * per check record, while dismiss shows a failure toast. initClickListener uses the back button
 * looked up in initTitleBar, so that lookup must come first.
 */
package com.evsavia.mobileoffice.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.NianJiaProcessFormBean;
import com.evsavia.mobileoffice.presenter.NianJiaProcessPresenter;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.INianJiaProcessView;

import java.util.List;

/**
 * 描述：年假流程界面
 */

public class NianJiaProcessActivity extends BasicActivity implements INianJiaProcessView{
    private TextView mNameTxt;
    private TextView mDepartmentTxt;
    private TextView mPostTxt;
    private TextView mJoinWorkTimeTxt;
    private TextView mJoinCompanyTimeTxt;
    private TextView mApplyTimeTxt;
    private TextView mWorkAgeTxt;
    private TextView mAddUpDaysTxt;
    private TextView mMaternityTxt;
    private TextView mContactTxt;
    private TextView mLeaveDaysTxt;
    private TextView mLeaveDateTxt;
    private TextView mLeaveTimeTxt;
    private TextView mRemarkTxt;
    private LinearLayout mCheckRecordLl;
    /**
     * Assigned in initTitleBar rather than initViews, and used by initClickListener.
     */
    private ImageButton mTitleLeftIBtn;

    /**
     * The key "InstanceID" must match the one read in initData.
     */
    public static void actionStart(Context context, String InstanceID) {
        Intent intent = new Intent(context, NianJiaProcessActivity.class);
        intent.putExtra("InstanceID",InstanceID);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_nianjia_process;
    }

    @Override
    protected void initTitleBar() {
        TextView mTitleTxt = (TextView) findView(R.id.title_center_tv);
        mTitleTxt.setText("跟踪详情");
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        mNameTxt = (TextView) findView(R.id.tv_name);
        mDepartmentTxt = (TextView) findView(R.id.tv_department);
        mPostTxt = (TextView) findView(R.id.tv_post);
        mJoinWorkTimeTxt = (TextView) findView(R.id.tv_join_work_time);
        mJoinCompanyTimeTxt = (TextView) findView(R.id.tv_join_company_time);
        mApplyTimeTxt = (TextView) findView(R.id.tv_apply_time);
        mWorkAgeTxt = (TextView) findView(R.id.tv_work_age);
        mAddUpDaysTxt = (TextView) findView(R.id.tv_add_up_days);
        mMaternityTxt = (TextView) findView(R.id.tv_maternity);
        mContactTxt = (TextView) findView(R.id.tv_contact);
        mLeaveDaysTxt = (TextView) findView(R.id.tv_leave_days);
        mLeaveDateTxt = (TextView) findView(R.id.tv_leave_date);
        mLeaveTimeTxt = (TextView) findView(R.id.tv_leave_time);
        mRemarkTxt = (TextView) findView(R.id.tv_remark);
        mCheckRecordLl = (LinearLayout) findView(R.id.ll_check_record);
    }

    @Override
    protected void initData() {
        showProcess("表单获取中....");
        // This is null if the extra was not supplied, and it is handed to the presenter as is.
        String instanceID = getIntent().getStringExtra("InstanceID");
        NianJiaProcessPresenter presenter = new NianJiaProcessPresenter(this);
        presenter.getProcessFormInfo(instanceID);
    }

    @Override
    protected void initClickListener() {
        // mTitleLeftIBtn is assigned only in initTitleBar. If this ran earlier, the call would
        // throw a NullPointerException.
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * This callback carries no success flag. The dialog shown in initData is dismissed at the end of
     * this method, after every field and record row is filled, or by dismiss if the form cannot be
     * loaded.
     */
    @Override
    public void setProcessFormInfo(NianJiaProcessFormBean nianJiaProcessFormBean) {
        mNameTxt.setText(nianJiaProcessFormBean.getName());
        mDepartmentTxt.setText(nianJiaProcessFormBean.getDepartment());
        mPostTxt.setText(nianJiaProcessFormBean.getPost());
        mJoinWorkTimeTxt.setText(nianJiaProcessFormBean.getJoinWorkTime());
        mJoinCompanyTimeTxt.setText(nianJiaProcessFormBean.getJoinCompanyTime());
        mApplyTimeTxt.setText(nianJiaProcessFormBean.getApplyTime());
        mWorkAgeTxt.setText(nianJiaProcessFormBean.getWorkAge());
        mAddUpDaysTxt.setText(nianJiaProcessFormBean.getAddUpDays());
        mMaternityTxt.setText(nianJiaProcessFormBean.getMaternity());
        mContactTxt.setText(nianJiaProcessFormBean.getContact());
        mLeaveDaysTxt.setText(nianJiaProcessFormBean.getLeaveDays());
        // Start and end are joined into one range: for start A and end B the view shows "A 至 B". A
        // null part is rendered as the text "null" by string concatenation.
        mLeaveDateTxt.setText(nianJiaProcessFormBean.getStartTime() + " 至 " + nianJiaProcessFormBean.getEndTime());
        mLeaveTimeTxt.setText(nianJiaProcessFormBean.getLeaveTime());
        mRemarkTxt.setText(nianJiaProcessFormBean.getRemark());
        List<NianJiaProcessFormBean.CheckRecord> checkRecordList = nianJiaProcessFormBean.getCheckRecordList();
        // A null or empty list skips the loop, so no rows are added, but the dialog is still
        // closed below.
        if (checkRecordList != null && checkRecordList.size() != 0) {
            for (int i = 0; i < checkRecordList.size(); i++) {
                NianJiaProcessFormBean.CheckRecord checkRecord = checkRecordList.get(i);
                // A fresh LayoutInflater is obtained for each row. With attachToRoot false, the
                // returned view is the row itself, so its fields can be found and set before
                // addView. Rows are appended to whatever the container already holds.
                View view = LayoutInflater.from(this).inflate(R.layout.item_check_record, mCheckRecordLl, false);
                TextView nameTxt = (TextView) view.findViewById(R.id.tv_approve_record_name);
                TextView timeTxt = (TextView) view.findViewById(R.id.tv_approve_record_time);
                TextView resultTxt = (TextView) view.findViewById(R.id.tv_approve_record_result);
                nameTxt.setText(checkRecord.getApproverName());
                timeTxt.setText(checkRecord.getCheckData());
                resultTxt.setText(checkRecord.getResult());
                mCheckRecordLl.addView(view);
            }
        }
        dismissProcess();
    }

    @Override
    public void dismiss() {
        ToastUtil.showToast(this, "获取信息失败");
        dismissProcess();
    }
}
