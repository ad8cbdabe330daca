/*
 * Implements the second step of password recovery: it shows the user name passed in by
 * actionStart, requests a verification code for it, and submits a new password once the form
 * passes local checks. Both network actions go through ForgetTwoPresenter, which reports back
 * through getCheckCodeSuccess and changeListener. A successful code request starts a 60-second
 * TimeCount that locks and relabels the obtain button until it finishes. The timer is cancelled in
 * onDestroy.
 */
package com.evsavia.mobileoffice.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.presenter.ForgetTwoPresenter;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.IForgetTwoView;

/**
 * 忘记密码---第二步，填写修改密码页面
 */
public class ForgetTwoActivity extends BasicActivity implements IForgetTwoView {
    /**
     * Starts empty and is replaced in initData by the "username" extra, which is null if the extra
     * is absent; the obtain button sends this field.
     */
    String mUserName = "";
    /**
     * Runs for 60000 ms and ticks every 1000 ms, so the obtain button shows a falling seconds
     * count for about a minute after each successful code request.
     */
    TimeCount mCountTime = new TimeCount(60000, 1000);
    /**
     * 返回按钮
     */
    private ImageButton mTitleLeftIBtn;
    /**
     * 用户名
     */
    private TextView mUsernameTxt;
    /**
     * 验证码
     */
    private EditText mMailCaptchaEt;
    /**
     * 输入的新密码
     */
    private EditText mNewPasswordEt;
    /**
     * 再次输入密码
     */
    private EditText mNewPasswordAgainEt;
    /**
     * 获取按钮
     */
    private Button mObtaionBtn;
    /**
     * 提交按钮
     */
    private Button mCommitBtn;

    /**
     * 启动此页面
     *
     * @param context
     * @param userName
     */
    public static void actionStart(Context context, String userName) {
        // The extra key "username" must match the key read in initData, or mUserName becomes null.
        Intent intent = new Intent(context, ForgetTwoActivity.class);
        intent.putExtra("username", userName);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_forget_two;
    }

    @Override
    protected void initTitleBar() {

        TextView mTitleCenterTxt = (TextView) findView(R.id.title_center_tv);

        mTitleCenterTxt.setText(getString(R.string.Forget_password));

        // The back button is stored here because initClickListener attaches its listener later, so
        // this must run before initClickListener.
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        mUsernameTxt = (TextView) findView(R.id.tv_username);
        mMailCaptchaEt = (EditText) findView(R.id.et_mail_captcha);
        mNewPasswordEt = (EditText) findView(R.id.et_new_password);
        mNewPasswordAgainEt = (EditText) findView(R.id.et_new_password2);
        mObtaionBtn = (Button) findView(R.id.btn_obtain);
        mCommitBtn = (Button) findView(R.id.btn_commit);
    }

    @Override
    protected void initClickListener() {

        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mObtaionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends mUserName, while the commit path reads the user name from mUsernameTxt;
                // both come from the same extra in initData.
                mPresenter.getCheckCode(mUserName);
            }
        });
        mCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first failure: code, new password,
                // repeat, length, then equality. Each value is trimmed first, so a field of only
                // spaces counts as empty.
                String mailCaptcha = mMailCaptchaEt.getText().toString().trim();
                if (TextUtils.isEmpty(mailCaptcha)) {
                    ToastUtil.showToast(ForgetTwoActivity.this, "请输入邮箱验证码。");
                    return;
                }

                String newPassword = mNewPasswordEt.getText().toString().trim();
                if (TextUtils.isEmpty(newPassword)) {
                    ToastUtil.showToast(ForgetTwoActivity.this, "请输入新的密码");
                    return;
                }

                String newPasswordAgain = mNewPasswordAgainEt.getText().toString().trim();
                if (TextUtils.isEmpty(newPasswordAgain)) {
                    ToastUtil.showToast(ForgetTwoActivity.this, "请再次输入密码");
                    return;
                }

                // The length applies to the trimmed password, so "abc" (3) or a 21-character entry
                // is rejected here before the two entries are compared.
                if (newPassword.length() < 6 || newPassword.length() > 20) {
                    ToastUtil.showToast(ForgetTwoActivity.this, "密码为6-20为字符");
                    return;
                }

                if (!newPassword.equals(newPasswordAgain)) {
                    ToastUtil.showToast(ForgetTwoActivity.this, "两次输入密码不一致，请检查！");
                    return;
                }

                // The user name comes from the label text, which initData filled from the intent
                // extra.
                mPresenter.changePassword(mailCaptcha, mUsernameTxt.getText().toString(), newPassword);
            }
        });
    }

    @Override
    protected void initData() {
        // mPresenter is created here, and the click listeners read it only when a button is
        // pressed.
        mPresenter = new ForgetTwoPresenter(this);

        mUserName = getIntent().getStringExtra("username");

        mUsernameTxt.setText(mUserName);
    }

    /**
     * On success the login screen is started without finishing this one. On failure an empty
     * server message is replaced by a fixed wrong-code text.
     */
    @Override
    public void changeListener(boolean isSuccess, String msg) {
        if (isSuccess) {
            ToastUtil.showToast(this, msg);
            //修改密码成功，返回至登陆页面
            startActivity(new Intent(this, com.evsavia.mobileoffice.old.activity.LoginActivity.class));
        } else {
            if (TextUtils.isEmpty(msg)) {
                ToastUtil.showToast(this, "验证码错误");
            } else {
                ToastUtil.showToast(this, msg);
            }
        }

    }

    private ForgetTwoPresenter mPresenter;

    @Override
    public void getCheckCodeSuccess(int stateCode, String msg) {
        // Only state 0 starts the countdown. States 1 to 4 just show the server message, and any
        // other code does nothing.
        switch (stateCode) {
            case 0:
                setGetCheckCodeFisnish(msg);
                break;
            case 1:
                ToastUtil.showToast(this, msg);
                break;
            case 2:
                ToastUtil.showToast(this, msg);
                break;
            case 3:
                ToastUtil.showToast(this, msg);
                break;
            case 4:
                ToastUtil.showToast(this, msg);
                break;
        }
    }

    private void setGetCheckCodeFisnish(String msg) {
        ToastUtil.showToast(this, msg);
        mCountTime.start();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops pending onTick and onFinish callbacks, so the timer does not touch the
        // button after the activity is destroyed.
        mCountTime.cancel();
        super.onDestroy();
    }

    @Override
    public void showLoading(String message) {
        showProcess(message);
    }

    @Override
    public void dismissLoading() {
        dismissProcess();
    }

    /**
     * This is an inner, non-static class so its callbacks can reach mObtaionBtn of the enclosing
     * activity.
     */
    public final class TimeCount extends CountDownTimer {//获取验证码按钮的倒计时

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("NewApi")
        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick makes the button unclickable again and swaps in the pressed-look
            // background. The label is the whole seconds left, rounded down: 45500 ms shows "45".
            mObtaionBtn.setClickable(false);
            mObtaionBtn.setBackground(ContextCompat.getDrawable(ForgetTwoActivity.this, R.drawable.bt_bg_one_click));
            mObtaionBtn.setText(String.valueOf(millisUntilFinished / 1000));

            mObtaionBtn.setTextColor(ContextCompat.getColor(ForgetTwoActivity.this, R.color.blue_default_00AEFE));
        }

        @SuppressLint("NewApi")
        @Override
        public void onFinish() {
            // Restores clickability, the default label, background and white text, undoing
            // everything onTick changed.
            mObtaionBtn.setClickable(true);
            mObtaionBtn.setText("点击获取");
            mObtaionBtn.setBackground(ContextCompat.getDrawable(ForgetTwoActivity.this, R.drawable.bt_bg_one));
            mObtaionBtn.setTextColor(ContextCompat.getColor(ForgetTwoActivity.this, R.color.white));
        }
    }
}
