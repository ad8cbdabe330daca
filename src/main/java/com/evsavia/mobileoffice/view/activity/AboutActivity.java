/*
 * The about screen shows the app version, runs its own update check and hides a diagnostic view
 * behind repeated taps. Update answers from AboutPresenter arrive in updateListener. A forced
 * update ("1") always opens a dialog; other updates open one only when the server version is
 * higher than the one stored in AppSetting. Confirming binds DownloadService for URLs ending in
 * "apk" and streams its progress into the dialog's views; other URLs open externally. Eight taps
 * on the developer icon within three seconds show exception text saved through SPUtil.
 */
package com.evsavia.mobileoffice.view.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.helper.VersionUpdateImpl;
import com.evsavia.mobileoffice.presenter.AboutPresenter;
import com.evsavia.mobileoffice.service.DownloadService;
import com.evsavia.mobileoffice.util.APPUtil;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.SPUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.IAboutView;

/**
 * 关于信息
 *
 */
public class AboutActivity extends BasicActivity implements VersionUpdateImpl, IAboutView {

    String TAG = "AboutActivity";
    //连续点击多次进入调试界面
    static final long duration = 3000; //多长时间内
    private TextView mVersionNum;
    private ImageButton mTitleLeftIBtn;
    private LinearLayout mUpdateLayout;
    private ImageView iv_devoloper_mode;
    private AboutPresenter mPresenter;

    /**
     * Static launcher, so callers need only a context.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initTitleBar() {
        TextView mTitleTv = (TextView) findView(R.id.title_center_tv);
        mTitleTv.setText("关于");
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        mUpdateLayout = (LinearLayout) findView(R.id.ll_update);
        mVersionNum = (TextView) findView(R.id.tv_version_num);
        iv_devoloper_mode = (ImageView) findView(R.id.iv_devoloper_mode);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.this.finish();
            }
        });

        mUpdateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No progress message is shown here. The answer comes back through updateListener
                // or updateInfoGetFail.
                mPresenter.getUpdate();

            }
        });

        iv_devoloper_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openExceptionInfo();
            }
        });
    }

    @Override
    protected void initData() {
        // The activity is both the presenter's view and its context. The update click reads
        // mPresenter, so it must exist before the user taps.
        mPresenter = new AboutPresenter(this, this);
        //获取当前APP的版本号
        mVersionNum.setText(Util.getVersion(this));
    }

    /**
     * mHits keeps the uptimes of the last counts taps, oldest first. After the shift and append,
     * the oldest entry is within duration of now only if all eight taps fell in that window. For
     * example, taps every 300 ms pass on the eighth tap, at 2100 ms. Resetting the array means a
     * further tap needs eight fresh ones.
     */
    private void openExceptionInfo() {
        // 每次点击的时候，数组内容都往前移动一位。
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //给最后一位（刚空出来）赋值为当前时间
        mHits[counts - 1] = SystemClock.uptimeMillis();
        //当循环点击，到数组末位了，判断第一位，看时间是否小于规定时间
        if (mHits[0] >= SystemClock.uptimeMillis() - duration) {
            // 清空点击历史，一定要清空，否则持续双击的情况下会出错。
            mHits = new long[counts];
            // Shows the saved "ExceptionInfo" text, or a default when none is stored; both button
            // callbacks are empty.
            CommonDialog.showTipDialog(this, "好的", "知道了",
                    SPUtil.getString(this, "ExceptionInfo", "无异常信息"),
                    "异常提示", true, new CommonDialog.DialogClickListener() {
                        @Override
                        public void setConfirm() {

                        }

                        @Override
                        public void setCancel() {
                        }
                    });
        }
    }

    /**
     * counts is declared before mHits, so it already holds 8 when the array is sized.
     */
    int counts = 8;//统计的时间段不能少于2个。
    long[] mHits = new long[counts];

    /**
     * The dialog views handed over in setConfirm; the progress listener writes to them, and they
     * are null until a dialog is confirmed.
     */
    private ProgressBar pb_dowload;
    private TextView tv_update_tip;
    private TextView tv_update_confirm;

    /**
     * 启动服务进行下载
     *
     * @param downloadUrl
     */
    @Override
    public void bindService(String downloadUrl) {
        // The URL travels as the "download_url" extra. BIND_AUTO_CREATE creates the service if
        // needed, and isBindService records whether binding succeeded so unbinding happens only
        // while bound.
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("download_url", downloadUrl);
        isBindService = bindService(intent, conn,
                BIND_AUTO_CREATE);
    }

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes DownloadService returns its DownloadBinder from onBind.
            DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
            //得到下载服务器
            DownloadService upgradeService = binder.getService();
            upgradeService.setOnProgressListener(new DownloadService.OnProgressListener() {
                @Override
                public void onProgress(float fraction) {
                    Log.i(TAG, "下载进度：" + fraction);
                    // Only the bar is null-checked; the two text views are set together with it in
                    // setConfirm.
                    if (pb_dowload != null) {
                        // fraction is read as 0 to 1, e.g. 0.456 gives 45 on the bar and a 45%
                        // tip.
                        pb_dowload.setProgress((int) (fraction * 100));
                        tv_update_tip.setText("已下载" + (int) (100 * fraction) + "%");
                        tv_update_confirm.setText("更新中");
                    }

                    // 2 is the completion value this listener checks. By then the lines above have
                    // set 200 on the bar and a 200% tip, which the completion text replaces. The
                    // isBindService guard makes a repeated signal after unbinding do nothing.
                    if (fraction == 2) {//下载完成
                        if (isBindService) {
                            unbindService(conn);
                            isBindService = false;
                            tv_update_tip.setText("下载完成！");
                            tv_update_confirm.setText("去安装");

                        }
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private boolean isBindService;

    @Override
    public void onDestroy() {
        // Unbinding here releases the connection when the screen closes mid-download.
        if (isBindService) {
            unbindService(conn);
            isBindService = false;
        }
        super.onDestroy();
    }

    /**
     * 显示更新对话框
     *
     * @param updateTitle
     * @param updateUrl
     * @param updateContent
     * @param isMustUpdate
     * @param appVersionName
     */
    @Override
    public void updateListener(boolean shouldUpDate, String updateTitle, final String updateUrl,
            String updateContent,
            String isMustUpdate, String appVersionName) {
        // Parsed like the stored number and kept in the field for the non-forced comparison below;
        // null or non-numeric text throws.
        mVersionNumberAndroid = Float.valueOf(appVersionName);
        // Code "1" forces mustUpdateDialog2 whenever an update exists. Any other code, null
        // included, goes to the optional dialog, gated by the stored version.
        if (shouldUpDate) {
            // 可以更新
            if ("1".equals(isMustUpdate)) {
                //强制更新
                CommonDialog.mustUpdateDialog2(this, updateContent, new CommonDialog.UpdateDialogClickListener() {
                    @Override
                    public void setConfirm(TextView tv_tip, ProgressBar progressBar, TextView tv_confirm) {
                        // The dialog's views are kept so the service progress listener can update
                        // them.
                        pb_dowload = progressBar;
                        tv_update_tip = tv_tip;
                        tv_update_confirm = tv_confirm;
                        //下载之前删除旧版本安装包
                        APPUtil.removeOldApk(AboutActivity.this);

                        //可由手机浏览器维护更新
                        if (updateUrl.endsWith("apk")) {
                            // Only a URL ending in lower-case "apk" is downloaded in-app. Anything
                            // else, including ".APK", opens in the browser.
                            bindService(updateUrl);
                        } else {
                            //跳转到外部浏览器
                            Uri uri = Uri.parse(updateUrl);
                            System.out.println(uri);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void cacelDownload() {
                        // Unbinds only if bound. Clearing the flag afterwards keeps onDestroy from
                        // unbinding a second time.
                        if (isBindService) {
                            unbindService(conn);
                        }
                        isBindService = false;
                    }
                });
            } else {
                // The dialog appears only when the server version is strictly higher; stored 1.2
                // against server 1.2 shows nothing and no toast. This activity never saves the
                // stored number, so a version keeps prompting here until VersionUpdateUtil saves
                // it.
                float mVersionNumber = Float.valueOf(AppSetting.getInstance().getVersionNumberAndroid());
                if (mVersionNumber < mVersionNumberAndroid) {//当前的应用版本号小于服务器上版本号才显示

                    CommonDialog.showNotMustUpdateDialog(AboutActivity.this, updateContent, mVersionNumberAndroid, new CommonDialog.UpdateDialogClickListener() {
                        @Override
                        public void setConfirm(TextView tv_tip, ProgressBar progressBar, TextView tv_confirm) {
                            pb_dowload = progressBar;
                            tv_update_tip = tv_tip;
                            tv_update_confirm = tv_confirm;
                            //下载之前删除旧版本安装包
                            APPUtil.removeOldApk(AboutActivity.this);

                            //可由手机浏览器维护更新
                            if (updateUrl.endsWith("apk")) {
                                bindService(updateUrl);
                            } else {
                                //跳转到外部浏览器
                                Uri uri = Uri.parse(updateUrl);
                                System.out.println(uri);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void cacelDownload() {
                            //解绑下载服务器
                            if (isBindService) {
                                unbindService(conn);
                                isBindService = false;
                            }
                        }
                    });

                }


            }
        } else {
            // Shown only when the presenter reports no update, not when the stored-version check
            // hides the optional dialog.
            ToastUtil.showToast(this, "当前版本已经是最新版本！");
        }

    }

    /**
     * Latest server version from the most recent updateListener call.
     */
    float mVersionNumberAndroid;

    /**
     * 显示请求失败的信息
     *
     * @param error
     */
    @Override
    public void updateInfoGetFail(String error) {
        // The presenter's error text is shown as given.
        ToastUtil.showToast(this, error);
    }
}
