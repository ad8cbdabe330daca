/*
 * Shows the read-only details of one personal-leave request, identified by the "ProcessID" string
 * extra. initData shows a progress dialog and asks ShiJiaDetailPresenter for the form. The result
 * comes back through setDetailFormInfo, which closes the dialog in every case. On failure it shows
 * a toast and leaves the fields blank. On success it fills the text views and appends one row per
 * approval record.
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
import com.evsavia.mobileoffice.modle.ShiJiaDetailFormBean;
import com.evsavia.mobileoffice.presenter.ShiJiaDetailPresenter;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.IShiJiaDetailView;

import java.util.List;

public class ShiJiaDetailActivity extends BasicActivity implements IShiJiaDetailView {

    private ImageButton mTitleLeftIBtn;

    private TextView mNameTxt;
    private TextView mDepartmentTxt;
    private TextView mPostTxt;
    private TextView mJoinCompanyTimeTxt;
    private TextView mApplyTimeTxt;

    private TextView mLeaveDaysTxt;
    private TextView mContactTxt;
    private TextView mStartTimeTxt;
    private TextView mEndTimeTxt;
    private LinearLayout mCheckRecordLl;

    private LayoutInflater mInflater;

    /**
     * The "ProcessID" key must match the one read in initData.
     */
    public static void actionStart(Context context, String processID) {
        Intent intent = new Intent(context, ShiJiaDetailActivity.class);
        intent.putExtra("ProcessID", processID);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_shijia_detail;
    }
    
    @Override
    protected void initTitleBar() {
        TextView centerTitle = (TextView) findView(R.id.title_center_tv);
        centerTitle.setText("事假详情");
        // Kept in a field because initClickListener sets the back handler on it, so initTitleBar
        // must run before that method.
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        mNameTxt = (TextView) findView(R.id.tv_name);
        mDepartmentTxt = (TextView) findView(R.id.tv_department);
        mPostTxt = (TextView) findView(R.id.tv_post);
        mJoinCompanyTimeTxt = (TextView) findView(R.id.tv_join_company_time);
        mApplyTimeTxt = (TextView) findView(R.id.tv_apply_time);

        mLeaveDaysTxt = (TextView) findView(R.id.tv_leave_days);
        mContactTxt = (TextView) findView(R.id.tv_contact);
        mStartTimeTxt = (TextView) findView(R.id.tv_start_time);
        mEndTimeTxt = (TextView) findView(R.id.tv_end_time);
        mCheckRecordLl = (LinearLayout) findView(R.id.ll_check_record);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Kept for setDetailFormInfo, which inflates the record rows.
        mInflater = LayoutInflater.from(this);
        showProcess("表单获取中....");
        Intent it = getIntent();
        String processID = it.getStringExtra("ProcessID");
        // The presenter is held only in this local variable. Its answer arrives through
        // setDetailFormInfo on this view.
        ShiJiaDetailPresenter presenter = new ShiJiaDetailPresenter(this);
        presenter.getDetailFormInfo(processID);
    }

    @Override
    public void setDetailFormInfo(boolean success, ShiJiaDetailFormBean formBean) {
        // Dismissed before the success check, so the dialog closes whether loading failed or
        // succeeded.
        dismissProcess();
        // On failure the screen stays open with its fields empty. formBean is not read on this
        // path.
        if (!success) {
            ToastUtil.showToast(this, "数据发生异常。");
            return;
        }
        mNameTxt.setText(formBean.getName());
        mDepartmentTxt.setText(formBean.getDepartment());
        mPostTxt.setText(formBean.getPost());
        mJoinCompanyTimeTxt.setText(formBean.getJoinCompanyTime());
        mApplyTimeTxt.setText(formBean.getApplyTime());

        mLeaveDaysTxt.setText(formBean.getLeaveDays());
        mContactTxt.setText(formBean.getContact());
        mStartTimeTxt.setText(formBean.getLeaveStartTime());
        mEndTimeTxt.setText(formBean.getLeaveEndTime());
        List<ShiJiaDetailFormBean.CheckRecord> checkRecordList = formBean.getCheckRecordList();
        // A null or empty record list adds no rows. Rows are appended to mCheckRecordLl without
        // removing earlier ones.
        if (checkRecordList != null && checkRecordList.size() != 0) {
            for (int i = 0; i < checkRecordList.size(); i++) {
                ShiJiaDetailFormBean.CheckRecord checkRecord = checkRecordList.get(i);
                // attachToRoot is false so the row gets the parent's layout params, and addView
                // below attaches it.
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
    }
}
