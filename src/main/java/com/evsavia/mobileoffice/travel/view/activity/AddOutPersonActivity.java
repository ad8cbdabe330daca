/*
 * Form for adding an external person to a trip. The user enters a required name, an optional phone
 * and an optional email; the commit button checks them, builds a parameter map and hands it to the
 * presenter created in initData. The presenter reports back through the view callbacks. On success
 * the activity shows the returned message, sets result code 10 and finishes, so the caller that
 * used actionStartForResult can react. initViews must run before initClickListener, because the
 * listeners are attached to the views it looks up.
 */
package com.evsavia.mobileoffice.travel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.presenter.AddOutPersonPresenter;
import com.evsavia.mobileoffice.travel.view.iview.IAddOutPersonView;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.activity.basic.BasePhActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * <p/>
 * 添加外请人员
 */
public class AddOutPersonActivity extends BasePhActivity implements IAddOutPersonView {

    private EditText mName;
    private EditText mPhone;
    private EditText mMail;
    private TextView mRank;
    private TextView mCancel;
    private TextView mCommit;
    private AddOutPersonPresenter mPersenter;

    /**
     * The caller gets result code 10 only after a successful add; cancel finishes without setting
     * a result, so the caller sees RESULT_CANCELED.
     */
    public static void actionStartForResult(Activity mActivity, int mRequestCode) {
        Intent intent = new Intent(mActivity, AddOutPersonActivity.class);
        mActivity.startActivityForResult(intent, mRequestCode);
    }

    @Override
    public String getTitleText() {
        return "添加";
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_add_outperson;
    }

    @Override
    protected void initViews() {
        mName = (EditText) findViewById(R.id.et_name_value);
        mPhone = (EditText) findViewById(R.id.et_phone_number_value);
        mMail = (EditText) findViewById(R.id.et_mail_value);
        mRank = (TextView) findViewById(R.id.tv_rank_value);
        mCancel = (TextView) findViewById(R.id.tv_cancel);
        mCommit = (TextView) findViewById(R.id.tv_sure);

    }

    @Override
    protected void initClickListener() {
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strName = mName.getText().toString().trim();
                // Name is the only required field. Trimming first means a name made only of spaces
                // is rejected here.
                if (TextUtils.isEmpty(strName)) {
                    ToastUtil.showToast(AddOutPersonActivity.this, "请填写姓名");
                    return;
                }
                String strPhone = mPhone.getText().toString().trim();
                // Phone is optional: an empty value skips the format check and is sent as an empty
                // string.
                if (!TextUtils.isEmpty(strPhone)) {
                    if (!Util.checkCellphone(strPhone)) {
                        ToastUtil.showToast(AddOutPersonActivity.this, "请输入正确的手机号");
                        return;
                    }
                }
                String strMail = mMail.getText().toString().trim();
                // Email is checked only when filled in. Otherwise the else branch sends a fixed
                // placeholder address, so params.email is never empty.
                if (!TextUtils.isEmpty(strMail)) {
                    if (!Util.isEmail(strMail)) {
                        ToastUtil.showToast(AddOutPersonActivity.this, "请输入正确的邮箱");
                        return;
                    }
                } else {
                    strMail = "oa@mail.example";
                }
                // travleType is always "1" and rankName is always the fixed external-person label
                // on this form. Only name, email and phone come from the user.
                Map<String, String> map = new HashMap<>();
                map.put("params.travleType", "1");
                map.put("params.name", strName);
                map.put("params.email", strMail);
                map.put("params.mobilePhone", strPhone);
                map.put("params.rankName", "外请人员");
                // Relies on initData having created the presenter before the button can be
                // pressed.
                mPersenter.getAddOutPersonResult(map);
            }
        });
    }

    @Override
    protected void initData() {
        mPersenter = new AddOutPersonPresenter(this);
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showLoading(String message) {
        showProcess(message, true);
    }

    @Override
    public void dismissLoading() {
        dismissProcess();
    }

    @Override
    public void loadFail(String errmsg) {
        ToastUtil.showToast(this, errmsg);
    }

    @Override
    public void loadSuccess(Object data) {
        // The cast means the presenter must pass the success message as a String, or this throws
        // ClassCastException.
        ToastUtil.showToast(AddOutPersonActivity.this, (String) data);
        // Result code 10, not RESULT_OK, is the value the caller has to check for.
        setResult(10);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and session resume are paired with onPageEnd and onPause below, so analytics
        // measures the time spent on this page.
        MobclickAgent.onPageStart("差旅添加外请人员界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("差旅添加外请人员界面");
        MobclickAgent.onPause(this);
    }
}
