/*
 * Shows four fields of one person's account info, fetched by account code, and lets the user call
 * the phone number. initData passes the "accountantCode" extra to AccountInfoPresenter.
 * loadSuccess fills the four text views and enables taps on the phone, and loadFail disables them.
 * A phone tap checks the CALL_PHONE permission and calls at once if it is granted. Otherwise it
 * requests the permission, and onRequestPermissionsResult either completes the call or explains
 * the refusal. CallPhone always dials whatever text the phone view currently shows.
 */
package com.evsavia.mobileoffice.reimbursement.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.reimbursement.beans.AccountInfoBean;
import com.evsavia.mobileoffice.reimbursement.presenter.AccountInfoPresenter;
import com.evsavia.mobileoffice.reimbursement.view.iview.IAccountInfoView;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasePhActivity;
import com.umeng.analytics.MobclickAgent;

public class PersionInfoActivity extends BasePhActivity implements IAccountInfoView {

    /**
     * mPhone both displays the number and is the only source of the number that CallPhone dials.
     */
    private TextView mName, mBuilding, mPosition, mPhone;
    private AccountInfoPresenter mPresenter;
    /**
     * Ties the requestPermissions call to the matching case in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    /**
     * initData reads the code back and hands it to the presenter as is.
     */
    public static void actionStart(Context context, String accountantCode) {
        Intent intent = new Intent(context, PersionInfoActivity.class);
        intent.putExtra("accountantCode", accountantCode);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_persion_info;
    }

    @Override
    public String getTitleText() {
        return "人员信息";
    }

    @Override
    protected void initViews() {
        mName = (TextView) findView(R.id.tv_lookperson_name);
        mBuilding = (TextView) findView(R.id.tv_lkpsinfo_building_value);
        mPosition = (TextView) findView(R.id.tv_lkpsinfo_position_value);
        mPhone = (TextView) findView(R.id.tv_lkpsinfo_phone_value);
    }

    @Override
    protected void initClickListener() {
        // setOnClickListener also makes the view clickable, so taps work before the account info
        // loads. CallPhone's empty check skips the call while the text is still empty.
        mPhone.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检查权限
                if (ContextCompat.checkSelfPermission(PersionInfoActivity.this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    // 没有权限，申请权限。
                    ActivityCompat.requestPermissions(PersionInfoActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                } else {
                    CallPhone();
                }
            }
        });
    }

    /**
     * Uses the action string for ACTION_CALL, which places the call without a dialer confirmation
     * and therefore needs CALL_PHONE. Both callers check for that permission or obtain it first.
     */
    private void CallPhone() {
        String number=mPhone.getText().toString();;
        // With empty text, no Intent is started and the tap does nothing.
        if (!TextUtils.isEmpty(number)){
            Intent intent=new Intent();
            intent.setAction("android.intent.action.CALL");
            Uri data = Uri.parse("tel:" + number);
            intent.setData(data);
            startActivity(intent);
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array, which the platform delivers when the request is
        // interrupted, falls into the denial branch.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 申请成功，进行权限操作;
                    CallPhone();
                } else {
                    // 申请失败，获得已禁用权限的提示
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest
                            .permission.CALL_PHONE)) {
                        CommonDialog.showUpdateDialog(this, "取消", "确定", "您已拒绝拨打电话权限，没有拨打电话权限权限无法拨打电话，请打开电话权限.", "温馨提示", true, new CommonDialog.DialogClickListener() {
                            @Override
                            public void setConfirm() {
                                Intent intent = new Intent();
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                // A package URI naming this app makes the settings action open
                                // this app's details page.
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }

                            @Override
                            public void setCancel() {
                            }
                        });
                    } else {
                        // 申请失败
                        Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // The request starts as soon as the presenter exists. Its callbacks write to the text
        // views found in initViews, so those must already be set.
        mPresenter = new AccountInfoPresenter(this);
        mPresenter.getAccountInfo(getIntent().getStringExtra("accountantCode"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("查看会计人员信息");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("查看会计人员信息");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void dealProgressDissResult() {
        super.dealProgressDissResult();
        mPresenter.disposeRequest();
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
        // Turns off phone taps so that a failed load leaves nothing to dial. No message is shown
        // here.
        mPhone.setClickable(false);
    }

    @Override
    public void loadSuccess(Object data) {
        // The cast assumes the presenter passes an AccountInfoBean; any other type throws
        // ClassCastException.
        AccountInfoBean accountInfoBean = (AccountInfoBean) data;
        // Re-enables taps that an earlier loadFail may have turned off.
        mPhone.setClickable(true);
        mName.setText(accountInfoBean.getName());
        mBuilding.setText(accountInfoBean.getFloor());
        mPosition.setText(accountInfoBean.getUnitClamp());
        mPhone.setText(accountInfoBean.getTelephone());
    }
}
