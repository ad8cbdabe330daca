/*
 * Keeps the app's email login state, user identity strings, stored credentials, refresh timing and
 * reminder switches in one private SharedPreferences file. A lazily created singleton wraps a
 * static preferences handle, which init must set from a Context before any getter or setter runs.
 * Each setter writes one key with commit, so the value is stored when the call returns. Each
 * getter supplies its own default when the key is absent. exitLogin resets the login-related keys
 * as a group.
 */
package com.example.admin.myk9mail.util;

import android.content.Context;
import android.content.SharedPreferences;

public class K9AppSetting {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static K9AppSetting instance;

    /**
     * Static, so every caller shares the handle set by init; it stays null until then, and any
     * accessor called earlier throws a NullPointerException.
     */
    private static SharedPreferences mSp = null;
    /**
     * Name of the preferences file; changing it leaves values already saved under the old name
     * unread.
     */
    private final static String SP_NAME = "config_myk9";

    private final static String KEY_IS_EMAIL_LOGIN = "key_is_k9email_login";
    private final static String KEY_EMAIL_LOGIN_id = "key_is_k9email_login_id";

    private final static String USER_NAME = "key_username_k9";
    private final static String USER_NAME_EMAIL = "key_username_k9email";
    private final static String REMIND_EMAIL = "key_remind_k9email";
    private final static String REMIND_NO_MESSAGE_EMAIL = "key_remind_k9email_nomessage";

    /**
     * PASSWORD_EMAIL and EMAIL_PASSWORD are separate keys with separate accessor pairs, so a value
     * written through one pair is not visible through the other.
     */
    private final static String PASSWORD_EMAIL = "key_password_k9email";
    private final static String EMAIL_PASSWORD = "key_k9email_password";
    private final static String KEY_IS_EMAIL_PASSWORD = "key_is_email_password";

    private final static String USER_ALIAS = "key_user_alias";
    private final static String USER_EMAIL_ID = "key_user_k9email_id";
    private final static String USER_EMAIL_CODE = "key_user_k9email_code";
    private final static String USER_EMAIL_LASTEST = "key_user_lastest_email";
    private final static String USER_EMAIL_UPDATE_TIME = "key_user_update_time";

    private K9AppSetting() {

    }

    public static K9AppSetting getInstance() {
        if (instance == null) {
            instance = new K9AppSetting();
        }
        return instance;
    }

    /**
     * Must run before any other call; calling it again reopens the same named file.
     */
    public void init(Context context) {
        mSp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void setEmailLogin(boolean isLogin) {
        // commit writes synchronously and blocks the calling thread until the write finishes.
        mSp.edit()
                .putBoolean(KEY_IS_EMAIL_LOGIN, isLogin)
                .commit();
    }

    public boolean isEmailPassword() {
        return mSp.getBoolean(KEY_IS_EMAIL_PASSWORD, false);
    }

    public void setIsEmailPassword(boolean isPassword) {
        mSp.edit()
                .putBoolean(KEY_IS_EMAIL_PASSWORD, isPassword)
                .commit();
    }

    public boolean isEmailLogin() {
        return mSp.getBoolean(KEY_IS_EMAIL_LOGIN, false);
    }

    public void setEmailUserId(String userId) {
        mSp.edit()
                .putString(KEY_EMAIL_LOGIN_id, userId)
                .commit();
    }

    public String getEmailUserId() {
        // Empty string when no id was saved, which is also the value exitLogin writes on logout.
        return mSp.getString(KEY_EMAIL_LOGIN_id, "");
    }

    public void setUsernameEmail(String username) {
        SharedPreferences.Editor edit = mSp.edit();
        edit.putString(USER_NAME_EMAIL, username);
        edit.commit();
    }

    public String getUsernameEmail() {
        return mSp.getString(USER_NAME_EMAIL, "");
    }

    public void setUsername(String username) {
        SharedPreferences.Editor edit = mSp.edit();
        edit.putString(USER_NAME, username);
        edit.commit();
    }

    public String getUsername() {
        return mSp.getString(USER_NAME, "");
    }

    public void setUserEmailId(String userId) {
        SharedPreferences.Editor edit = mSp.edit();
        edit.putString(USER_EMAIL_ID, userId);
        edit.commit();
    }

    public String getUserEmailId() {
        return mSp.getString(USER_EMAIL_ID, "");
    }

    public void setUserEmailCode(String userCode) {
        SharedPreferences.Editor edit = mSp.edit();
        edit.putString(USER_EMAIL_CODE, userCode);
        edit.commit();
    }

    public String getUserEmailCode() {
        return mSp.getString(USER_EMAIL_CODE, "");
    }

    public void setUserAlias(String userAlias) {
        SharedPreferences.Editor edit = mSp.edit();
        edit.putString(USER_ALIAS, userAlias);
        edit.commit();
    }

    public String getUserAlias() {
        return mSp.getString(USER_ALIAS, "");
    }

    public void setUserUpdateEmailTime(String updateTime) {
        SharedPreferences.Editor edit = mSp.edit();
        edit.putString(USER_EMAIL_UPDATE_TIME, updateTime);
        edit.commit();
    }

    public String getUserUpdateEmailTime() {
        // The default 1200000, read as milliseconds, is 20 × 60 × 1000, or twenty minutes; it is
        // stored as a string, so callers must parse it.
        return mSp.getString(USER_EMAIL_UPDATE_TIME, "1200000"); // 20分钟
    }

    public void setUserLastestEmailTime(String lastestEmailTime) {
        SharedPreferences.Editor edit = mSp.edit();
        edit.putString(USER_EMAIL_LASTEST, lastestEmailTime);
        edit.commit();
    }

    public String getLastestEmailTime() {
        // Defaults to "0" when nothing has been saved yet.
        return mSp.getString(USER_EMAIL_LASTEST, "0");
    }

    public void setPasswordEmail(String passwordEmail) {
        SharedPreferences.Editor edit = mSp.edit();
        edit.putString(PASSWORD_EMAIL, passwordEmail);
        edit.commit();
    }

    public String getPasswordEmail() {
        return mSp.getString(PASSWORD_EMAIL, "");
    }

    public void setEmailPassword(String passwordEmail) {
        SharedPreferences.Editor edit = mSp.edit();
        edit.putString(EMAIL_PASSWORD, passwordEmail);
        edit.commit();
    }

    public String getEmailPassword() {
        return mSp.getString(EMAIL_PASSWORD, "");
    }

    public void setEmailRemindState(boolean checkState) {
        SharedPreferences.Editor edit = mSp.edit();
        edit.putBoolean(REMIND_EMAIL, checkState);
        edit.commit();
    }

    public boolean getEmailRemindState() {
        // Reminders default to on, and exitLogin turns them back on.
        return mSp.getBoolean(REMIND_EMAIL, true);
    }

    public void setEmailNOMessageRemindState(boolean checkState) {
        SharedPreferences.Editor edit = mSp.edit();
        edit.putBoolean(REMIND_NO_MESSAGE_EMAIL, checkState);
        edit.commit();
    }

    public boolean getEmailNOMessageRemindState() {
        // Defaults to off, unlike the general reminder switch.
        return mSp.getBoolean(REMIND_NO_MESSAGE_EMAIL, false);
    }

    /**
     * 邮箱注销
     */
    public  void exitLogin() {
        // Does nothing when not logged in; otherwise clears the login flag and id and re-enables
        // reminders, leaving usernames, alias, code and both password keys unchanged.
        if (K9AppSetting.getInstance().isEmailLogin()){
            K9AppSetting.getInstance().setEmailLogin(false); // 退出登录
            K9AppSetting.getInstance().setEmailUserId("");
            K9AppSetting.getInstance().setEmailRemindState(true); // 恢复邮件提醒
        }

    }


}
