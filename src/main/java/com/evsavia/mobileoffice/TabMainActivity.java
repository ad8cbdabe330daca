/*
 * Hosts five tab screens inside one activity group and, on start, runs the app's version check,
 * mail login probe, schedule alarms and schedule sync. initView builds the tab bar and calls
 * changeTab with the "tab" intent extra, defaulting to 2. changeTab updates the tab highlighting,
 * and switchActivity embeds the chosen child activity's window in the content frame through the
 * LocalActivityManager, keyed by the class's simple name. initData starts the update check, the
 * token request, the version-based logout check, alarm scheduling from stored ScheduleBean rows, a
 * server fetch that replaces those rows, and a location permission request. A GlobalEvent of type
 * 2000 logs the user out, and update downloads run through a bound DownloadService whose progress
 * is drawn into dialog views kept in fields.
 */
package com.evsavia.mobileoffice;

import android.Manifest;
import android.app.AlarmManager;
import android.app.LocalActivityManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.admin.myk9mail.activity.MyK9EmailActivity;
import com.example.admin.myk9mail.util.K9AppSetting;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.event.GlobalEvent;
import com.evsavia.mobileoffice.helper.VersionUpdateImpl;
import com.evsavia.mobileoffice.modle.ScheduleBean;
import com.evsavia.mobileoffice.modle.UserBean;
import com.evsavia.mobileoffice.old.activity.LoginActivity;
import com.evsavia.mobileoffice.old.activity.MineActivity;
import com.evsavia.mobileoffice.old.activity.NewsActivity;
import com.evsavia.mobileoffice.old.activity.WorkActivity;
import com.evsavia.mobileoffice.old.activity.base.LoserBaseActivityGroup;
import com.evsavia.mobileoffice.presenter.AboutPresenter;
import com.evsavia.mobileoffice.receiver.CallAlarm;
import com.evsavia.mobileoffice.service.DownloadService;
import com.evsavia.mobileoffice.util.AES_Login;
import com.evsavia.mobileoffice.util.APPUtil;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.Base64Util;
import com.evsavia.mobileoffice.util.CalendarUtil;
import com.evsavia.mobileoffice.util.SPUtil;
import com.evsavia.mobileoffice.util.SystemUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.AddressBookActivity;
import com.evsavia.mobileoffice.view.i.IAboutView;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the VersionUpdateImpl and IAboutView target, so the presenter created in initData
 * reports back through updateListener and updateInfoGetFail, and confirmed downloads go through
 * bindService.
 */
public class TabMainActivity extends LoserBaseActivityGroup implements VersionUpdateImpl, IAboutView {
    public static final String TAG = "TabMainActivity";

    private FrameLayout mContentLayout;
    private TextView mTabNews;
    private TextView mTabAddressBook;
    private TextView mTabWork;
    private TextView mTabMail;
    private TextView mTabMine;

    /**
     * Window in milliseconds for the second back press: presses at 0 and 1500 ms send the app
     * home, while presses at 0 and 2500 ms only show the toast again.
     */
    private final long mBetweenTime = 2000;// 间隔时间
    /**
     * Starts at 0, so the first back press shows the toast, because the current time minus 0 is
     * far above 2000.
     */
    private long mExitBackTime = 0;  //再按一次返回的时间
    /**
     * Starts at -1 so that the first changeTab call, whatever its index, is not taken as a repeat
     * of the current tab.
     */
    private int currentIndex = -1;

    /**
     * 当Tab数目或者顺序发生改变时，需要更改和tab长度一致的Class数组
     */
    private Class[] clazzs = {NewsActivity.class, AddressBookActivity.class, WorkActivity.class,
            MyK9EmailActivity.class, MineActivity.class};
    /**
     * Reminder lead in milliseconds; gettime resets it to 0 and sets it again for each schedule.
     */
    private long advancetime = 0;

    /**
     * Views that belong to the update dialog, stored in setConfirm so the download progress
     * listener can update them; they stay null until the user confirms an update.
     */
    private TextView tv_update_tip;
    private TextView tv_update_confirm;
    private ProgressBar pb_dowload;
    String versionUrl;

    @Override
    protected void initView() {
        // The layout has to be set before any findViewById call, or the lookups below return null.
        setContentView(R.layout.activity_main);
        mContentLayout = (FrameLayout) findViewById(R.id.content_layout);
        mTabNews = (TextView) findViewById(R.id.tab_news);
        mTabAddressBook = (TextView) findViewById(R.id.tab_address_book);
        mTabWork = (TextView) findViewById(R.id.tab_work);
        mTabMail = (TextView) findViewById(R.id.tab_mail);
        mTabMine = (TextView) findViewById(R.id.tab_mine);

        mTabNews.setOnClickListener(this);
        mTabAddressBook.setOnClickListener(this);
        mTabWork.setOnClickListener(this);
        mTabMail.setOnClickListener(this);
        mTabMine.setOnClickListener(this);

        // Each selector gets explicit 20dp bounds because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, draws a drawable with the bounds already set on it.
        Drawable drawable_new = getResources().getDrawable(R.drawable.selector_tab_news);
        Drawable drawable_addressbook = getResources().getDrawable(R.drawable.selector_tab_addressbook);
        Drawable drawable_work = getResources().getDrawable(R.drawable.selector_tab_work);
        Drawable drawable_mail = getResources().getDrawable(R.drawable.selector_tab_mail);
        Drawable drawable_mine = getResources().getDrawable(R.drawable.selector_tab_mine);
        drawable_new.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_20),
                (int) getResources().getDimension(R.dimen.dp_20));//第一0是距左边距离，第二0是距上边距离，
        drawable_addressbook.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_20),
                (int) getResources().getDimension(R.dimen.dp_20));//第一0是距左边距离，第二0是距上边距离，
        drawable_work.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_20),
                (int) getResources().getDimension(R.dimen.dp_20));//第一0是距左边距离，第二0是距上边距离，
        drawable_mail.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_20),
                (int) getResources().getDimension(R.dimen.dp_20));//第一0是距左边距离，第二0是距上边距离，
        drawable_mine.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_20),
                (int) getResources().getDimension(R.dimen.dp_20));//第一0是距左边距离，第二0是距上边距离，
        mTabNews.setCompoundDrawables(null, drawable_new, null, null);//只放上面
        mTabAddressBook.setCompoundDrawables(null, drawable_addressbook, null, null);//只放上面
        mTabWork.setCompoundDrawables(null, drawable_work, null, null);//只放上面
        mTabMail.setCompoundDrawables(null, drawable_mail, null, null);//只放上面
        mTabMine.setCompoundDrawables(null, drawable_mine, null, null);//只放上面
        // The value indexes clazzs in startActivity, so it must be in the range 0..4; without the
        // extra, the app opens on tab 2, the work screen.
        int tab = this.getIntent().getIntExtra("tab",2);

        changeTab(tab);
    }

    /**
     * Re-arms one RTC_WAKEUP alarm for each stored schedule whose reminder time has not passed,
     * reading the local table in doInBackground so the query stays off the UI thread.
     */
    private void refreshbroadcast() {
        //执行数据库操作
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected void onPostExecute(Void v) {
                super.onPostExecute(v);
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Reads every saved ScheduleBean; a null result skips the loop and schedules
                // nothing.
                List<ScheduleBean> temp = ScheduleBean.findAll(ScheduleBean.class);

                if (temp != null) {
                    for (ScheduleBean bean : temp) {
                        long time = gettime(bean);
                        Calendar mCalendar = Calendar.getInstance();
                        mCalendar.setTimeInMillis(System.currentTimeMillis());
                        // Reminders whose time has already passed are skipped: an event at 10:00
                        // with "15分钟前" is armed only until 9:45.
                        if (time >= mCalendar.getTimeInMillis()) {
                            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
                            // The explicit CallAlarm class sends this broadcast straight to that
                            // receiver, and the schedule travels as a Serializable inside a nested
                            // Bundle under "b_schedule".
                            Intent intent = new Intent("com.ianc.lilytestintent");
                            Uri uri = Uri.parse("content://calendar/calendar_alerts/1");
                            intent.setData(uri);
                            Bundle b_schedule = new Bundle();
                            b_schedule.putSerializable("schedule", bean);
                            intent.putExtra("b_schedule", b_schedule);
                            intent.setClass(TabMainActivity.this, CallAlarm.class);
                            Log.w("timed", bean.getSid() + "");
                            // The sid is the request code, so each schedule gets its own
                            // PendingIntent; running again with the same sid updates its extras
                            // through FLAG_UPDATE_CURRENT, and set() with a matching PendingIntent
                            // replaces the earlier alarm instead of adding a second one.
                            PendingIntent pi = PendingIntent.getBroadcast(TabMainActivity.this, bean.getSid(), intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT);
                            am.set(AlarmManager.RTC_WAKEUP, time, pi);
                        }
                    }
                }
                return null;
            }
        }.execute();
    }

    /**
     * Returns the start time in epoch milliseconds minus the reminder lead. For example, "1小时前"
     * gives 3,600,000 ms, so an event starting at 14:00 rings at 13:00. "无" or any text not listed
     * leaves the lead at 0, so the alarm rings at the start time.
     */
    private long gettime(ScheduleBean bean) {
        String starttime = bean.getStartTimeString();
        String remindtime = bean.getRemind();
        // 每条日程单独计算提前量，避免沿用上一条日程的值
        advancetime = 0;
        // remindtime must not be null: a null value passes the "无" check, and the string switch
        // then throws.
        if (!"无".equals(remindtime)) {
            switch (remindtime) {
                case "5分钟前":
                    advancetime = 1000 * 60 * 5;
                    break;
                case "15分钟前":
                    advancetime = 1000 * 60 * 15;
                    break;
                case "30分钟前":
                    advancetime = 1000 * 60 * 30;
                    break;
                case "1小时前":
                    advancetime = 1000 * 60 * 60;
                    break;
                case "2小时前":
                    advancetime = 1000 * 60 * 60 * 2;
                    break;
                case "1天前":
                    advancetime = 1000 * 60 * 60 * 24;
                    break;
                case "2天前":
                    // These int products do not overflow: one week is 604,800,000 ms, which is
                    // below Integer.MAX_VALUE, and the value is widened to long on assignment.
                    advancetime = 1000 * 60 * 60 * 24 * 2;
                    break;
                case "1周前":
                    advancetime = 1000 * 60 * 60 * 24 * 7;
                    break;

            }

        }
        return CalendarUtil.parseStrTime2LongTime(starttime) - advancetime;
    }

    /**
     * Shows no dialog itself. It parses the installed version as a float, such as "2.3", and posts
     * a logout event when the stored "versionName" is lower. With nothing stored, the default is
     * the installed version minus 0.1, so 2.2 < 2.3 triggers the logout. A version string like
     * "2.3.1" would make Float.valueOf throw.
     */
    private void showRemindDialog() {
        float versionName = Float.valueOf(SystemUtil.getPackageVersion(this));
        float savedVersionName = SPUtil.getFloat(getApplicationContext(), "versionName", versionName - 0.1f);
        if (savedVersionName < versionName) {
            // Type 2000 matches the logout branch in onEventMainThread below.
            EventBus.getDefault().post(new GlobalEvent("退出登录", 2000));
        }
    }

    /**
     * Fetches the user's schedules for the month and replaces the local ScheduleBean table; it
     * returns early when no user id is available.
     */
    private void updateSchedules() {
        UserBean userBean = AppSetting.getInstance().getUserbean();
        if (userBean == null || TextUtils.isEmpty(userBean.getUserid())) {
            return;
        }

        OkHttpUtils.get()
                .url("https://office.example/mo/tmoschedule/queryMonth.gsp")
                .addParams("params.userId", userBean.getUserid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String json, int id) {
                        Log.w(TAG, "requestSuccess:" + json);
                        try {
                            // Parsing happens before deleteAll, so a malformed body throws into
                            // the catch and leaves the old rows untouched, while a valid empty
                            // array clears the table.
                            List<ScheduleBean> scheduleBeen = JSONArray.parseArray(json, ScheduleBean.class);
                            ScheduleBean.deleteAll(ScheduleBean.class);
                            if (scheduleBeen != null && scheduleBeen.size() > 0) {
                                for (ScheduleBean schedule : scheduleBeen) {
                                    // The server id is copied into sid, which is later used as the
                                    // alarm request code and as the key that saveIfNotExist
                                    // checks.
                                    schedule.setSid(schedule.getId());
                                    schedule.saveIfNotExist("sid=" + schedule.getSid());
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * A repeat of the current index is ignored so that tapping the active tab does not restart its
     * screen; otherwise the index is recorded first, then the highlighting and the content are
     * switched.
     */
    protected void changeTab(int index) {
        if (currentIndex == index) {
            return;
        }

        currentIndex = index;
        changeTabStatus(currentIndex);
        startActivity(currentIndex);
    }

    /**
     * For an index from 0 to 4, exactly one tab is selected, which drives its selector drawable;
     * any other value leaves all five tabs unselected.
     */
    protected void changeTabStatus(int index) {
        mTabNews.setSelected(0 == index);
        mTabAddressBook.setSelected(1 == index);
        mTabWork.setSelected(2 == index);
        mTabMail.setSelected(3 == index);
        mTabMine.setSelected(4 == index);
    }

    /**
     * The class's simple name serves as the LocalActivityManager id, so each tab keeps a single
     * embedded instance that is brought back on later visits.
     */
    protected void startActivity(int index) {
        Class clazz = clazzs[index];
        Intent intent = new Intent(this, clazz);
        String id = clazz.getSimpleName();
        // Before the mail tab opens, the logged-in user's id, code and alias are copied into the
        // mail module's settings; getUserbean() is read without a check here, so a logged-in user
        // is required.
        if (3 == index) {//邮件界面时
            K9AppSetting.getInstance().setUserEmailId(AppSetting.getInstance().getUserbean().getUserid());
            K9AppSetting.getInstance().setUserEmailCode(AppSetting.getInstance().getUserbean().getUsercode());
            K9AppSetting.getInstance().setUserAlias(AppSetting.getInstance().getUserAlias());
        }
        switchActivity(intent, id, mContentLayout);
    }

    /**
     * Starts or resumes the child activity under id and makes its decor view the only child of
     * container. If that throws, the child is destroyed with finish set to true and started once
     * more, and a second failure is passed on to the caller. Returns id unchanged.
     */
    private String switchActivity(Intent intent, String id, ViewGroup container) {
        LocalActivityManager localActm = getLocalActivityManager();
        try {
            Window subActivityWindow = localActm.startActivity(id, intent);
            View inView = subActivityWindow.getDecorView();
            // The old views are removed first; otherwise the FrameLayout would stack the previous
            // tab's window under the new one.
            container.removeAllViews();
            container.addView(inView);

        } catch (Exception e) {
            localActm.destroyActivity(id, true);

            Window subActivityWindow = localActm.startActivity(id, intent);
            View inView = subActivityWindow.getDecorView();
            container.removeAllViews();
            container.addView(inView);
        }

        return id;
    }

    @Override
    public void onClick(View v) {
        // Each tab view id maps to its position in clazzs, so these numbers must follow that
        // array's order.
        switch (v.getId()) {
            case R.id.tab_news:
                changeTab(0);
                break;
            case R.id.tab_address_book:
                changeTab(1);
                break;
            case R.id.tab_work:
                changeTab(2);
                break;
            case R.id.tab_mail:
                changeTab(3);
                break;
            case R.id.tab_mine:
                changeTab(4);
                break;
            default:
                break;

        }
    }


    //执行过程
    @Override
    protected void initData() {
        // 版本更新
        AboutPresenter mPresenter = new AboutPresenter(this, this);
        // The presenter reports back to this activity through updateListener on success or through
        // updateInfoGetFail.
        mPresenter.getUpdate();

        //获取令牌Token
        getVilidateToken();

        //版本升级后退出登录
        showRemindDialog();

        //设置日程提醒
        refreshbroadcast();

        //获取待办信息
        updateSchedules();

        // The result comes back through onRequestPermissionsResult, which hands it to
        // AndPermission; a denial under request code 100 reaches getLocationNo.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .send();

    }


    @Override
    protected void onNewIntent(Intent intent) {
        // A new launch intent for this activity arrives here instead of creating a second
        // instance.
        handleNewIntent(intent);
    }

    private void handleNewIntent(Intent intent) {
        // setIntent comes first so that the getIntent calls below see the new intent, not the one
        // that first launched the activity.
        setIntent(intent);

        if (intent == null) {
            return;
        }

        // Switches tabs only when a "tab" extra is present; the default of 2 applies only if that
        // extra is not stored as an int.
        if (null != getIntent() && getIntent().hasExtra("tab")) {
            int tab = getIntent().getIntExtra("tab", 2);
            changeTab(tab);
        }

        // Any extras at all, including a lone "tab", open the notice dialog; its message is the
        // "cn.jpush.android.ALERT" string, which is null when that key is absent.
        if (null != getIntent().getExtras()) {
            CommonDialog.showUpdateDialog(this,
                    "",
                    "确定",
                    getIntent().getExtras().getString("cn.jpush.android.ALERT"),
                    "移动门户通知",
                    false,
                    new CommonDialog.DialogClickListener() {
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
     * 描述：接收本app用到的事件的订阅者方法，事件类型是GlobalEvent
     *
     * @param event 事件
     */
    @Subscribe
    public void onEventMainThread(GlobalEvent event) {
        // Type 2000 logs the user out. changeMailStatus runs first and reads the user code before
        // setLogin changes the login state; then both login flags are cleared, LoginActivity
        // opens, and finish removes this activity so back cannot return to it.
        if (event.getEventType() == 2000) {
            //更改邮件上线状态为退出邮件
            changeMailStatus();
            // 退出
            AppSetting.getInstance().setLogin(false, null);
            K9AppSetting.getInstance().setEmailLogin(false);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    //处理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Auto-repeat events from a held key are consumed, so holding back counts as a single
        // press.
        if (event.getRepeatCount() > 0) return true;
        // Back never finishes this activity; it is consumed and handed to the double-press logic.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitByBackTime();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 动作：双击返回键退出
     */
    private void exitByBackTime() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - mExitBackTime < mBetweenTime) {
            // A second press within the window sends the user to the home screen instead of
            // finishing this activity.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            TabMainActivity.this.startActivity(intent);
        } else {
            ToastUtil.showToast(this, "再按一次退出！");
            // Only the first press of a pair records the time; the time is left unchanged after
            // going home, so a third quick press also goes home.
            mExitBackTime = currentTime;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passing the result on lets AndPermission call the @PermissionNo(100) method below.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Runs when the location permissions for request code 100 are denied. The dialog appears only
     * when a denial is permanent ("don't ask again"), and confirming opens this app's details page
     * in system settings.
     */
    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            CommonDialog.showUpdateDialog(
                    this,
                    "取消",
                    "去设置",
                    "您已拒绝过定位权限，没有定位权限无法为您获取当地天气信息，请赐予我定位权限！",
                    "温馨提示",
                    true,
                    new CommonDialog.DialogClickListener() {
                        @Override
                        public void setConfirm() {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }

                        @Override
                        public void setCancel() {

                        }
                    }
            );
        }
    }

    @Override
    protected void onResume() {
        // Page and session tracking are started here and paired with the matching end calls in
        // onPause.
        super.onResume();
        //统计
        //友盟统计
        MobclickAgent.onPageStart("主页面");
        //友盟
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPageEnd("主页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unbinds a download that is still bound when the activity is destroyed; the flag prevents
        // a second unbindService, which throws for a connection that is no longer registered.
        if (isBindService) {
            unbindService(conn);
            isBindService = false;
        }
        super.onDestroy();
    }

    //令牌Token
    public void getVilidateToken() {
        // With no saved password, the mail screen is marked unavailable and no request is sent.
        if (TextUtils.isEmpty(SPUtil.getString(this, "password", ""))) {
            //未选择邮箱登录方式，不展示邮箱界面
            K9AppSetting.getInstance().setIsEmailPassword(false);
            return;
        }
        // The stored password goes through Base64Util.getUidFromBase64 and then
        // AES_Login.aesEncryptToString with the user name and "loginInfo" before it is posted.
        OkHttpUtils
                .post()
                .url("https://office.example/mo/mo/simpleLoginpromotion.gsp")
                .addParams("params.userName", AppSetting.getInstance().getUsername())
                .addParams("params.userPassword", AES_Login.aesEncryptToString(AppSetting.getInstance().getUsername(),
                        Base64Util.getUidFromBase64(SPUtil.getString(this, "password", "")), "loginInfo"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String json, int id) {
                        String errorCode;
                        try {
                            if (!TextUtils.isEmpty(json)) {
                                JSONObject jsonObject = JSON.parseObject(json);
                                errorCode = jsonObject.getString("errorCode");
                                // Only errorCode "0000" turns the mail screen on. A missing
                                // errorCode throws inside the try and leaves the flag unchanged,
                                // as do network errors and empty bodies.
                                if (errorCode.equals("0000")) {
                                    //登录成功，展示邮箱界面
                                    K9AppSetting.getInstance().setIsEmailPassword(true);
                                } else {
                                    //登录失败，不展示邮箱界面
                                    K9AppSetting.getInstance().setIsEmailPassword(false);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    //更改邮箱在线状态为退出
    private void changeMailStatus() {
        // A user code is required, or nothing is sent; the response and any error are both
        // ignored, so logout goes ahead either way.
        if (AppSetting.getInstance().getUserbean() == null || TextUtils.isEmpty(AppSetting.getInstance().getUserbean().getUsercode())) {
            return;
        }
        OkHttpUtils.get()
                .url("https://office.example/mo/tmocheckmail/updateStatusByType.gsp")
                .addParams("params.userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.mailNotice", "1")
                .addParams("params.checkType", "EXIT_MAIL")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String s, int i) {
                    }
                });
    }

    /**
     * On connect, links the service's progress listener to the dialog views saved in setConfirm;
     * for example, a fraction of 0.5 shows "已下载50%" and "更新中".
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            final DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
            DownloadService downloadService = binder.getService();
            downloadService.setOnProgressListener(new DownloadService.OnProgressListener() {
                @Override
                public void onProgress(float fraction) {
                    Log.i(TAG, "下载进度：" + fraction);
                    if (pb_dowload != null) {
                        pb_dowload.setProgress((int) (fraction * 100));
                        tv_update_tip.setText("已下载" + (int) (fraction * 100) + "%");
                        tv_update_confirm.setText("更新中");
                    }
                    // A fraction of exactly 2 is taken as completion here: the service is unbound
                    // and the dialog switches to the install text.
                    if (fraction == 2 && isBindService) {
                        unbindService(conn);
                        isBindService = false;
                        tv_update_tip.setText("下载完成！");
                        tv_update_confirm.setText("去安装");
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * True only while conn is bound; every unbindService call checks it first.
     */
    private boolean isBindService;

    @Override
    public void updateListener(boolean hasUpdate, String msg, final String updateUrl, String updateContent, String isMustUpdate, String versionNumberAndroid) {
        // Parsed before hasUpdate is checked, so versionNumberAndroid must be a numeric string
        // even when no update is offered.
        mVersionNumberAndroid = Float.valueOf(versionNumberAndroid);
        if (hasUpdate) {
            // "1" shows the must-update dialog without comparing versions. Any other value shows
            // the optional dialog only when the stored version is lower: 2.1 against 2.2 shows it,
            // and 2.2 against 2.2 does not.
            if ("1".equals(isMustUpdate)) {
                //必须更新
                CommonDialog.mustUpdateDialog2(this, updateContent, new CommonDialog.UpdateDialogClickListener() {
                    @Override
                    public void setConfirm(TextView tv_update_tip, ProgressBar pb_dowload, TextView tv_update_confirm) {
                        // The dialog's views are kept so the service's progress listener can write
                        // into them.
                        TabMainActivity.this.pb_dowload = pb_dowload;
                        TabMainActivity.this.tv_update_tip = tv_update_tip;
                        TabMainActivity.this.tv_update_confirm = tv_update_confirm;
                        //删除旧的APK
                        APPUtil.removeOldApk(TabMainActivity.this);
                        // A URL ending in "apk" is downloaded by the bound service; any other URL
                        // opens in an external viewer through ACTION_VIEW.
                        if (updateUrl.endsWith("apk")) {
                            //后台下载
                            bindService(updateUrl);
                        } else {
                            Uri parse = Uri.parse(updateUrl);
                            System.out.println(parse);
                            startActivity(new Intent(Intent.ACTION_VIEW, parse));
                        }

                    }

                    @Override
                    public void cacelDownload() {
                        // The flag is cleared even when nothing was bound, so onDestroy does not
                        // try to unbind later.
                        if (isBindService) {
                            unbindService(conn);
                        }
                        isBindService = false;
                    }
                });
            } else {
                //非必须更新:当前版本号小于更新版本号展示非强制更新提示弹框
                if (Float.valueOf(AppSetting.getInstance().getVersionNumberAndroid()) < mVersionNumberAndroid) {
                    CommonDialog.showNotMustUpdateDialog(this, updateContent,mVersionNumberAndroid,new CommonDialog.UpdateDialogClickListener() {
                        @Override
                        public void setConfirm(TextView tv_update_tip, ProgressBar pb_dowload, TextView tv_update_confirm) {
                            TabMainActivity.this.pb_dowload = pb_dowload;
                            TabMainActivity.this.tv_update_tip = tv_update_tip;
                            TabMainActivity.this.tv_update_confirm = tv_update_confirm;
                            //删除旧的APK
                            APPUtil.removeOldApk(TabMainActivity.this);
                            // Same routing as the must-update dialog: an "apk" URL is downloaded
                            // in the background, and anything else is opened with ACTION_VIEW.
                            if (updateUrl.endsWith("apk")) {
                                //后台下载
                                bindService(updateUrl);
                            } else {
                                Uri parse = Uri.parse(updateUrl);
                                System.out.println(parse);
                                startActivity(new Intent(Intent.ACTION_VIEW, parse));
                            }

                        }

                        @Override
                        public void cacelDownload() {
                            //非强制更新依然执行更新操作，但点击取消的时候，unBindService
                            if (isBindService) {
                                unbindService(conn);
                                isBindService = false;
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Latest version number reported by the update check; every updateListener call overwrites it.
     */
    float mVersionNumberAndroid;

    /**
     * BIND_AUTO_CREATE creates DownloadService if needed, and the URL travels as "download_url".
     * The returned boolean records whether binding succeeded, and every later unbind call depends
     * on that value.
     */
    @Override
    public void bindService(String url) {
        //获取需要下载的APK
        final Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("download_url", url);
        isBindService = bindService(intent, conn, BIND_AUTO_CREATE);
    }

    @Override
    public void updateInfoGetFail(String error) {
        // Shows the presenter's error text as a toast; no retry follows.
        ToastUtil.showToast(this, error);
    }

}
