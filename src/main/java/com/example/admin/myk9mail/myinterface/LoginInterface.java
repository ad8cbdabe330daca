package com.example.admin.myk9mail.myinterface;

import com.example.admin.myk9mail.activity.MyK9EmailActivity;
import com.example.admin.myk9mail.login.Account;

/**
 * 邮箱登录结果的回调
 */
public interface LoginInterface {
    void loginSuccess(MyK9EmailActivity.LoginResult result, Account account);
}
