/*
 * Shows one annual-leave application as a read-only form, built from the LeaveManagerBean handed
 * over by actionStart. initData reads that bean back from the launching Intent, shows a progress
 * dialog and asks a NianJiaDetailPresenter for the form. The presenter answers through
 * setDetailFormInfo, which closes the dialog, fills the text fields and adds one inflated row per
 * check record. initClickListener wires the title-bar back button to finish(), and that button is
 * looked up in initTitleBar, so initTitleBar has to run first.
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
import com.evsavia.mobileoffice.modle.LeaveManagerBean;
import com.evsavia.mobileoffice.modle.NianJiaDetailFormBean;
import com.evsavia.mobileoffice.presenter.NianJiaDetailPresenter;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.INianJiaDetailView;

import java.util.List;

/**
 * 描述：年假详情界面
 */

public class NianJiaDetailActivity extends BasicActivity implements INianJiaDetailView{
    private TextView  mNameTxt;
    private TextView  mDepartmentTxt;
    private TextView  mPostTxt;
    private TextView  mJoinCompanyTimeTxt;
    private TextView  mApplyTimeTxt;
    private TextView  mWorkAgeTxt;
    private TextView  mAddUpDaysTxt;
    private TextView  mMaternityTxt;
    private TextView  mContactTxt;
    private TextView  mLeaveDaysTxt;
    private TextView  mStartTimeTxt;
    private TextView  mEndTimeTxt;
    private LinearLayout mCheckRecordLl;
    private LayoutInflater mInflater;
    private ImageButton mTitleLeftIbtn;

    /**
     * The extra key "LeaveManagerBean" must match the one read in initData. The bean is read back
     * with getSerializableExtra, so it has to travel as a Serializable.
     */
    public static void actionStart(Context context, LeaveManagerBean bean) {
        Intent intent = new Intent(context,NianJiaDetailActivity.class);
        intent.putExtra("LeaveManagerBean",bean);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_nianjia_detail;
    }

    @Override
    protected void initTitleBar() {
        TextView mTitleTxt = (TextView) findView(R.id.title_center_tv);
        mTitleTxt.setText("年假详情");

        mTitleLeftIbtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        mNameTxt = (TextView) findView(R.id.tv_name);
        mDepartmentTxt = (TextView) findView(R.id.tv_department);
        mPostTxt = (TextView) findView(R.id.tv_post);
        mWorkAgeTxt = (TextView) findView(R.id.tv_work_age);
        mJoinCompanyTimeTxt = (TextView) findView(R.id.tv_join_company_time);
        mApplyTimeTxt = (TextView) findView(R.id.tv_apply_time);
        mLeaveDaysTxt = (TextView) findView(R.id.tv_leave_days);
        mContactTxt = (TextView) findView(R.id.tv_contact);
        mStartTimeTxt = (TextView) findView(R.id.tv_start_time);
        mEndTimeTxt = (TextView) findView(R.id.tv_end_time);
        mMaternityTxt = (TextView) findView(R.id.tv_maternity);
        mAddUpDaysTxt = (TextView) findView(R.id.tv_add_up_days);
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
    }

    @Override
    protected void initData() {
        // Created here rather than in initViews because setDetailFormInfo, the presenter callback
        // started a few lines below, is its only user in this class.
        mInflater =  LayoutInflater.from(this);
        showProcess("表单获取中....");
        // This is null if the activity was started without the extra, and it is passed to the
        // presenter unchanged.
        LeaveManagerBean leaveManagerBean = (LeaveManagerBean) getIntent().getSerializableExtra("LeaveManagerBean");
        NianJiaDetailPresenter presenter = new NianJiaDetailPresenter(this);
        presenter.getDetailFormInfo(leaveManagerBean);
    }
    @Override
    public void setDetailFormInfo(boolean isSuccess, NianJiaDetailFormBean nianJiaDetailFormBean) {
        // The dialog is closed before the success check, so it goes away on both the failure and
        // the success path.
        dismissProcess();
        // On failure a toast is shown and every field keeps the text set by the layout.
        if (!isSuccess){
            ToastUtil.showToast(this,"数据发生异常。");
            return;
        }
        mNameTxt.setText(nianJiaDetailFormBean.getName());
        mDepartmentTxt.setText(nianJiaDetailFormBean.getDepartment());
        mPostTxt.setText(nianJiaDetailFormBean.getPost());
        mJoinCompanyTimeTxt.setText(nianJiaDetailFormBean.getJoinCompanyTime());
        mApplyTimeTxt.setText(nianJiaDetailFormBean.getApplyTime());
        mLeaveDaysTxt.setText(nianJiaDetailFormBean.getLeaveDays());
        mContactTxt.setText(nianJiaDetailFormBean.getContact());
        mStartTimeTxt.setText(nianJiaDetailFormBean.getStartTime());
        mEndTimeTxt.setText(nianJiaDetailFormBean.getEndTime());
        List<NianJiaDetailFormBean.CheckRecord> checkRecordList = nianJiaDetailFormBean.getCheckRecordList();
        // A null or empty list leaves the record container with no rows.
        if (checkRecordList == null || checkRecordList.size() == 0)
            return;
        for (int i = 0; i < checkRecordList.size(); i++) {
            NianJiaDetailFormBean.CheckRecord checkRecord = checkRecordList.get(i);
            // attachToRoot is false, so inflate returns the row itself. The findViewById calls
            // below therefore reach the row's own views, while the row still takes its layout
            // params from mCheckRecordLl. The row is then added explicitly.
            View view = mInflater.inflate(R.layout.item_check_record, mCheckRecordLl, false);
            TextView nameTxt = (TextView) view.findViewById(R.id.tv_approve_record_name);
            TextView timeTxt = (TextView) view.findViewById(R.id.tv_approve_record_time);
            TextView resultTxt = (TextView) view.findViewById(R.id.tv_approve_record_result);
            nameTxt.setText(checkRecord.getApproverName());
            timeTxt.setText(checkRecord.getCheckData());
            resultTxt.setText(checkRecord.getResult());
            // Rows are appended in list order. The container is not cleared here, so each call
            // adds to any rows already present.
            mCheckRecordLl.addView(view);
        }
    }
}
