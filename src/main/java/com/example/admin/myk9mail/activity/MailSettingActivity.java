/*
 * Settings screen for the mail account with two server actions: leaving the mail account and
 * turning new-mail notices on or off. Both actions go through ExitEmailTask, which sends the user
 * code, the current notice flag and an operation tag to the server on a background thread. It then
 * hands a true/false result back on the UI thread to a callback built in the click handler.
 * mRemindState is set by initData and the switch listener and read by both buttons, so it must
 * stay in step with the switch.
 */
package com.example.admin.myk9mail.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.admin.myk9mail.R;
import com.example.admin.myk9mail.intereface.ExitResultIntereface;
import com.example.admin.myk9mail.login.K9Activity;
import com.example.admin.myk9mail.login.Preferences;
import com.example.admin.myk9mail.util.HttpUtils;
import com.example.admin.myk9mail.util.K9AppSetting;
import com.example.admin.myk9mail.util.ToastK9Util;
import com.example.admin.myk9mail.view.SlipPButton;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class MailSettingActivity extends K9Activity{

    private Button mMailSubmitBtn;
    private ImageButton mTitleLeftIbtn;
    private SlipPButton mSlipPButton;//新邮件提醒的开关
    /**
     * Holds only the most recent task so onDestroy can cancel it; each press replaces the
     * reference, and an earlier task still running is not cancelled.
     */
    private ExitEmailTask mExitEmailTask = null;
    /**
     * Sent as params.checkType so the server knows which operation is asked for; EMAIL_REMIND_TAG
     * below is the other value.
     */
    public static final String EXIT_TAG = "EXIT_MAIL";
    public static final String EMAIL_REMIND_TAG = "UPDATE_NOTICE";
    /**
     * Notice flag in the form sent to the server, "1" for on and "0" for off; initData overwrites
     * this default from the saved setting.
     */
    private String mRemindState = "1";

    public static void actionStart(Activity activity){
        Intent intent = new Intent(activity,MailSettingActivity.class);
        // Request code 100 pairs with setResult(100) after a successful leave, so the caller can
        // tell that the account was left.
        activity.startActivityForResult(intent,100);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_mail_setting;
    }

    @Override
    protected void initViews() {
        mMailSubmitBtn = (Button) findView(R.id.mail_submitBtn);
        mSlipPButton = (SlipPButton) findViewById(R.id.message_slipBtn1);
    }

    @Override
    protected void initTitleBar() {
        TextView centerTitleTv = (TextView) findView(R.id.title_center_tv);
        centerTitleTv.setText("邮箱设置");
        mTitleLeftIbtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mMailSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays up until the callback runs from onPostExecute, where
                // dismissProcess is called on both outcomes.
                showProcess("正在退出...", 0);
                final MailSettingActivity activity = MailSettingActivity.this;
                // The current notice flag travels with the leave request as well, so one query
                // format serves both operations.
                String remindState = activity.mRemindState;
                ExitResultIntereface exitResult = new ExitResultIntereface() {
                    @Override
                    public void onGetExitResult(boolean isSuccess) {
                        dismissProcess();
                        if (isSuccess){
                            //更新本地的账户存储信息
                            Preferences.getPreferences(MailSettingActivity.this).deleteAccount(
                                    Preferences.getPreferences(MailSettingActivity.this).
                                    getAccount(K9AppSetting.getInstance().getEmailUserId()));

                            //设置已退出邮箱登陆的状态
                            K9AppSetting.getInstance().exitLogin();

                            //设置回调返回，并finish当前的页面
                            setResult(100);
                            // Runs only after the local account was deleted and the logged-out
                            // state saved; on failure the screen stays open and only a toast is
                            // shown.
                            finish();
                        }else{
                            ToastK9Util.showToast(MailSettingActivity.this,"退出失败");
                        }
                    }
                };
                // A new task is built on each press because an AsyncTask instance can be executed
                // only once.
                mExitEmailTask = new ExitEmailTask(MailSettingActivity.this,remindState,EXIT_TAG,exitResult);
                mExitEmailTask.execute((Void)null);
            }
        });

        mSlipPButton.SetOnChangedListener(new SlipPButton.OnChangedListener() {
            @Override
            public void OnChanged(final SlipPButton slipButton, final boolean CheckState) {
                // The flag is changed before the request so the task carries the new state, e.g.
                // switching on sends "1".
                if (CheckState){
                    mRemindState = "1";
                }else {
                    mRemindState = "0";
                }
                showProcess("正在设置...", 0);
                final MailSettingActivity activity = MailSettingActivity.this;
                String remindState = activity.mRemindState;
                ExitResultIntereface exitResult = new ExitResultIntereface() {
                    @Override
                    public void onGetExitResult(boolean isSuccess) {
                        dismissProcess();
                        if (isSuccess){
                            ToastK9Util.showToast(MailSettingActivity.this,"设置成功");
                            // The local setting is saved only after the server confirms, so a
                            // failed request leaves the stored state untouched.
                            K9AppSetting.getInstance().setEmailRemindState(CheckState);//保存状态
                        }else{
                            ToastK9Util.showToast(MailSettingActivity.this,"设置失败");
                            // Switch and flag are both rolled back: a failed attempt to switch on
                            // unchecks the switch and sets the flag back to "0".
                            slipButton.setChecked(!CheckState);//恢复开关之前的状态
                            mRemindState = CheckState ? "0" : "1";
                        }
                    }
                };
                mExitEmailTask = new ExitEmailTask(MailSettingActivity.this,remindState,EMAIL_REMIND_TAG,exitResult);
                mExitEmailTask.execute((Void)null);
            }
        });

    }

    @Override
    protected void initData() {
        //设置开关状态
        if (K9AppSetting.getInstance().getEmailRemindState()) {
            // Switch and flag are set together from the stored setting so the first request
            // matches what the user sees.
            mSlipPButton.setChecked(true);
            mRemindState = "1";
        }else {
            mSlipPButton.setChecked(false);
            mRemindState = "0";
        }
    }

    /**
     * Runs one settings request; the Boolean from doInBackground reaches exitResult through
     * onPostExecute on the UI thread.
     */
    class ExitEmailTask extends AsyncTask<Void, Void, Boolean> {
        private Context mContext;
        String operateTag;
        String remindState;
        ExitResultIntereface exitResult;

        ExitEmailTask(Context context,String remindState,String tag,ExitResultIntereface exitResultIntereface){
            this.mContext = context;
            this.exitResult = exitResultIntereface;
            this.remindState = remindState;
            this.operateTag = tag;
        }
        @Override
        protected Boolean doInBackground(Void... voids) {
            String query = "";
            // UTF-8 is a charset every Java platform supports, so the catch is not expected to
            // run; if it did, the query would stay empty.
            try {
                // Form-encoded pairs joined by &, e.g. a notice switched on gives
                // params.mailNotice=1&params.checkType=UPDATE_NOTICE after the user code.
                query =  "params.userCode=" + URLEncoder.encode(K9AppSetting.getInstance().getUserEmailCode(), "UTF-8") +
                        "&params.mailNotice=" + URLEncoder.encode(remindState, "UTF-8") +
                        "&params.checkType=" + URLEncoder.encode(operateTag, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String url = "https://app-server.example/mo/tmocheckmail/updateStatusByType.gsp";

            String res = HttpUtils.getNetDatas(url,query,MailSettingActivity.this);
            // A null reply from HttpUtils counts as a failed request.
            if (res == null){
                return false;
            }
            try {
                JSONObject replyJson = new JSONObject(res);
                String errorCode = replyJson.getString("errorCode");

                // Only errorCode "0000" counts as success; any other code, a reply without
                // errorCode (getString throws JSONException) or text that is not JSON gives false.
                if ("0000".equals(errorCode)){
                    return true;
                }else {
                    return false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean resultBoolean) {
            super.onPostExecute(resultBoolean);
            exitResult.onGetExitResult(resultBoolean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mExitEmailTask != null) {
            // A cancelled AsyncTask reports through onCancelled instead of onPostExecute, so the
            // callback does not run against a destroyed screen.
            mExitEmailTask.cancel(true);
            mExitEmailTask = null;
        }
    }
}
