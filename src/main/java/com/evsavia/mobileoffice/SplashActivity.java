/*
 * Shows the launch screen with an animated GIF, asks the hotfix manager again for a new patch, and
 * then routes the user. With a network connection it waits two seconds and opens the login or main
 * tab screen, based on the saved auto-login and login state. Without one it shows a dialog whose
 * confirm button closes the screen.
 */
package com.evsavia.mobileoffice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.old.activity.LoginActivity;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.NetworkUtils;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.taobao.sophix.SophixManager;

/**
 * 启动页
 */
public class SplashActivity extends BasicActivity {
    private static final String TAG = "SplashActivity";

    /**
     * Starts the target and finishes the splash so Back cannot return here; the inner call
     * resolves to the Intent overload, not to this method.
     */
    private void startActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
        finish();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void initViews() {
        ImageView cover =(ImageView) findViewById(R.id.cover);
        Glide
                .with(this)
                .load(R.mipmap.splash_bg)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(cover);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initClickListener() {

    }

    @Override
    protected void initData() {
        SophixManager.getInstance().queryAndLoadNewPatch();

if(NetworkUtils.isNetworkConnected(this)) {
    jumpActivity(true);
}else{
    // Cancel does nothing, so the splash stays on screen and no navigation happens.
    CommonDialog.showUpdateDialog(this, "取消", "确定", "当前网络异常，请检查网络情况","提示", false, new
            CommonDialog.DialogClickListener() {
                @Override
                public void setConfirm() {
                    finish();
                }

                @Override
                public void setCancel() {
                }
            });
}
    }

    /**
     *
     * @param isDelay true延迟跳转；false不延迟跳转
     */
    public void jumpActivity(boolean isDelay) {
        if(isDelay ){
            // The Handler binds to the calling thread's looper, so the delayed jump runs on that
            // thread after 2000 ms.
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startJunpActivity();
                }
            }, 2000);
        }else{
            startJunpActivity();
        }
    }
    private void startJunpActivity(){
        SharedPreferences IsRestar = this.getSharedPreferences("IsRestar", Context.MODE_PRIVATE);
        IsRestar.getBoolean("IsRestar", false);
        // Only auto-login being on together with an existing login leads to TabMainActivity; every
        // other combination goes to LoginActivity.
        if (AppSetting.getInstance().getAutoLogin()) {
            if (!AppSetting.getInstance().isLogin())
                startActivity(LoginActivity.class);
            else
                startActivity(TabMainActivity.class);
        }else{
            startActivity(LoginActivity.class);
        }

    }
}
