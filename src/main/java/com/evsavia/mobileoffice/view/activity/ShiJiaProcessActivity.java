/*
 * Starts from actionStart, which stores the ID under the InstanceID extra key that initData reads
 * back, so the two key strings must stay identical. Every text field that setProcessFormInfo
 * writes is looked up in initViews, so initViews must have run before the presenter answers.
 * initClickListener uses mTitleLeftIBtn, so it also depends on initTitleBar having run first. The
 * progress dialog opened in initData stays up until one of the two view callbacks closes it.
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
import com.evsavia.mobileoffice.modle.ShiJiaProcessFormBean;
import com.evsavia.mobileoffice.presenter.ShiJiaProcessPresenter;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.IShiJiaProcessView;

import java.util.List;

/**
 * Read-only detail screen for one leave-form instance. It asks the presenter for the form by
 * instance ID and fills the views when setProcessFormInfo is called back, or shows the failure when
 * dismiss is.
 */
public class ShiJiaProcessActivity extends BasicActivity implements IShiJiaProcessView{

    /**
     * Assigned in initTitleBar and read in initClickListener, so it is null until the title bar
     * has been set up.
     */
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
    /**
     * Receives one inflated item_check_record row per approval record; setProcessFormInfo only
     * calls addView, so rows are appended after whatever the container already holds.
     */
    private LinearLayout mCheckRecordLl;



    /**
     * Only the instance ID travels in the intent; the form itself is fetched again by the
     * presenter each time the screen opens.
     */
    public static void actionStart(Context context, String instanceID){
        Intent intent = new Intent(context,ShiJiaProcessActivity.class);
        intent.putExtra("InstanceID", instanceID);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_shijia_process;
    }

    @Override
    protected void initTitleBar() {
        TextView mTitleCenterTxt = (TextView) findView(R.id.title_center_tv);
        mTitleCenterTxt.setText("跟踪详情");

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
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShiJiaProcessActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The dialog is closed at the end of setProcessFormInfo, or by dismiss if the form cannot
        // be loaded.
        showProcess("表单获取中....");
        // getStringExtra returns null when the activity was started without the extra, and that
        // null is passed on to the presenter as is.
        String instanceID = getIntent().getStringExtra("InstanceID");
        // A new presenter is built for each load and given this activity as its
        // IShiJiaProcessView; it answers through setProcessFormInfo on success or dismiss on
        // failure.
        ShiJiaProcessPresenter processPresenter = new ShiJiaProcessPresenter(this);
        processPresenter.getLeaveFormInfo(instanceID);
    }


    @Override
    public void setProcessFormInfo(ShiJiaProcessFormBean shiJiaProcessFormBean) {
        mNameTxt.setText(shiJiaProcessFormBean.getName());
        mDepartmentTxt.setText(shiJiaProcessFormBean.getDepartment());
        mPostTxt.setText(shiJiaProcessFormBean.getPost());
        mJoinWorkTimeTxt.setText(shiJiaProcessFormBean.getJoinWorkTime());
        mJoinCompanyTimeTxt.setText(shiJiaProcessFormBean.getJoinCompanyTime());
        mApplyTimeTxt.setText(shiJiaProcessFormBean.getApplyTime());
        mAddUpDays.setText(shiJiaProcessFormBean.getAddUpDays());
        mLeaveDaysTxt.setText(shiJiaProcessFormBean.getLeaveDays());
        mContactTxt.setText(shiJiaProcessFormBean.getContact());
        mCanUseOne.setText(shiJiaProcessFormBean.getCanuseDaysOne());
        mCanUseTwo.setText(shiJiaProcessFormBean.getCanuseDaysTwo());
        mOffsetDays.setText(shiJiaProcessFormBean.getOffsetDays());
        // Built by string concatenation, so a start of 09-01 and an end of 09-03 show as 09-01,
        // separator, 09-03, and a null end prints as the text null.
        mLeaveDateTxt.setText(shiJiaProcessFormBean.getLeaveStartTime() + " 至 " + shiJiaProcessFormBean.getLeaveEndTime());
        // Shows the same getLeaveDays value that mLeaveDaysTxt already shows.
        mLeaveTimeTxt.setText(shiJiaProcessFormBean.getLeaveDays());
        mReasonTxt.setText(shiJiaProcessFormBean.getReason());
        mRemarkTxt.setText(shiJiaProcessFormBean.getRemark());

        List<ShiJiaProcessFormBean.CheckRecord> checkRecordList = shiJiaProcessFormBean.getCheckRecordList();
        // A null or empty list adds no rows, so the container keeps only what the layout itself
        // defines.
        if(checkRecordList != null && checkRecordList.size() != 0){
            for (int i=0; i<checkRecordList.size();i++){
                ShiJiaProcessFormBean.CheckRecord checkRecord = checkRecordList.get(i);
                // The container is passed as parent so the row gets its layout params, but
                // attachToRoot is false because addView below attaches it exactly once.
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_check_record,mCheckRecordLl,false);
                TextView approveRecordName = itemView.findViewById(R.id.tv_approve_record_name);
                TextView approveRecordTime = itemView.findViewById(R.id.tv_approve_record_time);
                TextView approveRecordResult = itemView.findViewById(R.id.tv_approve_record_result);

                approveRecordName.setText(checkRecord.getApproverName());
                approveRecordTime.setText(checkRecord.getCheckData());
                approveRecordResult.setText(checkRecord.getResult());
                mCheckRecordLl.addView(itemView);
            }
        }

        // The dialog is closed only after every record row has been added.
        dismissProcess();
    }

    @Override
    public void dismiss() {
        // On failure the fields keep their layout defaults; only the toast tells the user the load
        // did not work.
        ToastUtil.showToast(this, "获取信息失败");
        dismissProcess();
    }
}
