/*
 * Read-only detail view of a department chosen in SelectDepartmentTravelActivity; committing
 * returns a shortened department path and a code to that screen. The launcher passes the
 * department code, plus one string that holds the slash-separated department path and a code
 * joined by a comma. getBaseDatas splits that string, initData derives the displayed values, and
 * commit sends result code 3 with mCostCenterName and mCostCode. getBaseDatas must run before
 * initData, which reads mGetDptmtName.
 */
package com.evsavia.mobileoffice.travel.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.view.activity.basic.BasePhActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * <p/>部门详情页
 */
public class DepartmentDetailActivity extends BasePhActivity {

    private TextView mDptmtName;
    private TextView mDptmtCode;
    private TextView mRlFullName;
    private TextView mFullName;
    private TextView mShortName;
    private TextView mCancel;
    private TextView mCommit;
    private String mDepartmentCode;
    private String mGetDptmtName;
    private String mDptmtResult;
    /**
     * Filled in initData with the last two path segments, each prefixed by a slash. The leading
     * slash is stripped when the result is returned.
     */
    private StringBuilder mBackResult = new StringBuilder();
    private String mNeedCode;

    public static void actionStartForResult(SelectDepartmentTravelActivity mActivity, String departmentCode, int mRequestCode, String dptmtFullName) {
        Intent intent = new Intent(mActivity, DepartmentDetailActivity.class);
        intent.putExtra("departmentCode", departmentCode);
        intent.putExtra("mDptmtName", dptmtFullName);
        mActivity.startActivityForResult(intent, mRequestCode);
    }

    @Override
    protected void getBaseDatas() {
        super.getBaseDatas();
        Intent intent = getIntent();
        mDepartmentCode = intent.getStringExtra("departmentCode");
        String mGetDptmtNameResult = intent.getStringExtra("mDptmtName");
        // Splits at the first comma: for "A/B/C,123" the name is "A/B/C" and mNeedCode is "123".
        // The extra must contain a comma, because indexOf returns -1 otherwise and substring(0,
        // -1) throws.
        int index = mGetDptmtNameResult.indexOf(",");
        mGetDptmtName = mGetDptmtNameResult.substring(0, index);
        mNeedCode = mGetDptmtNameResult.substring(index + 1);
    }

    @Override
    public String getTitleText() {
        return "部门详情";
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_travel_department_detail;
    }

    @Override
    protected void initViews() {
        mDptmtName = (TextView) findViewById(R.id.tv_department_name_value);
        mDptmtCode = (TextView) findViewById(R.id.tv_dptmt_number_value);
        mRlFullName = (TextView) findViewById(R.id.tv_rlall_name_value);
        mFullName = (TextView) findViewById(R.id.tv_dptmt_allname_value);
        mShortName = (TextView) findViewById(R.id.tv_dptmt_short_value);
        mCancel = (TextView) findViewById(R.id.tv_cancel);
        mCommit = (TextView) findViewById(R.id.tv_sure);
    }

    @Override
    protected void initClickListener() {
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DepartmentDetailActivity.this.onBackPressed();
            }
        });

        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Removes only the first slash, so "/B/C" becomes "B/C". A one-segment name has no
                // slash to remove.
                intent.putExtra("mCostCenterName", mBackResult.toString().replaceFirst("/",""));
                intent.putExtra("mCostCode", mNeedCode);
                // Fixed result code 3, whatever the request code was.
                setResult(3, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        String[] dptmtname = mGetDptmtName.split("/");
        int length = dptmtname.length;
        // The first path segment is shown as both the department name and the short name.
        mDptmtResult = dptmtname[0];
        if (length > 1) {
            // Takes the last two segments. For "A/B/C" the length is 3, i runs over 1 and 2, and
            // the result is "/B/C"; for "A/B" it is "/A/B".
            for (int i = length - 2; i < length; i++) {
                mBackResult.append("/").append(dptmtname[i]);
            }
        } else {
            // A name without slashes is used whole, with no leading slash.
            mBackResult.append(mGetDptmtName);
        }

        mDptmtName.setText(mDptmtResult);
        mDptmtCode.setText(mDepartmentCode);
        mRlFullName.setText(mGetDptmtName);
        // The full name is the whole path with a fixed company suffix added.
        mFullName.setText(mGetDptmtName + "/示例公司");
        mShortName.setText(mDptmtResult);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("差旅部门详情");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("差旅部门详情");
        MobclickAgent.onPause(this);
    }
}
