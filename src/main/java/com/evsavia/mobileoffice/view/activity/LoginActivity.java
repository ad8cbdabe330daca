/*
 * Login screen that reads the username and password fields and checks them when the button is
 * pressed, showing a toast and stopping at the first failed check: empty username, empty password,
 * then a password length outside 6 to 20. The window is marked secure and, on Android 5.0 and
 * later, gets a transparent status bar with content drawn behind it.
 */
package com.evsavia.mobileoffice.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;

/**
 * 类描述：登录页面
 */
public class LoginActivity extends BasicActivity {

    private EditText mLoginUsernameTxt;
    private Button mLoginBtn;
    private Context mContext = this;
    private EditText mLoginPassword;

    @Override
    protected void setStatusBar() {
        Window window = getWindow();
        // FLAG_SECURE blocks screenshots and screen recording of this window and applies on every
        // API level, unlike the bar settings below.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        //android5.0以上
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected int setContentLayout() {
        return 0;
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void initViews() {
        // The layout is set here rather than through setContentLayout, which returns 0, so every
        // view lookup must come after this call.
        setContentView(R.layout.activity_login_myk9mail);

        mLoginUsernameTxt = (EditText) findViewById(R.id.et_login_username);
        mLoginPassword = (EditText) findViewById(R.id.et_login_password);
        mLoginBtn = (Button) findViewById(R.id.btn_login);

        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取登录用户名
                String userName = mLoginUsernameTxt.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtil.showToast(mContext, "用户名不能为空。");
                    return;
                }

                //获取登录密码
                String password = mLoginPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast(mContext, "密码不能为空。");
                    return;
                }

                // Length is counted after trimming, so "  abc12 " gives 5 and is rejected, while 6
                // to 20 characters inclusive pass.
                if (password.length() < 6 || password.length() > 20) {
                    ToastUtil.showToast(LoginActivity.this, "密码为6-20为字符");
                    return;
                }
            }
        });

    }

    @Override
    protected void initClickListener() {

    }

    @Override
    protected void initData() {

    }
}
