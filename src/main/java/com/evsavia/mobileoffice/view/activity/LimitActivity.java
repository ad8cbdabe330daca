/*
 * Shows traffic-restriction data from a LimitBean passed in the launching Intent: a ListView
 * filled by LimitListAdapter, topped by a header for today with the day of month, the weekday and
 * that day's restricted value. actionStart puts the bean under the "LimitBean" key, and initData
 * reads it back with the same key. When no bean arrives, it shows an error toast and, if the GPS
 * provider is off, offers a dialog that either opens the system location settings or closes the
 * screen. On Android 5.0 and later the status bar is made transparent and the content is drawn
 * behind it.
 */
package com.evsavia.mobileoffice.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.LimitListAdapter;
import com.evsavia.mobileoffice.modle.LimitBean;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;

import java.util.Calendar;
import java.util.Locale;

/**
 * 类描述：限行查询查询Activity
 */
public class LimitActivity extends BasicActivity {
    private ImageButton mTitleLeftIbtn;
    private LimitBean mLimitBean;
    private ListView mLimitLv;
    private LayoutInflater mInflater;

    /**
     * The bean is read back with getSerializableExtra under the same key string, so both places
     * must agree; a null bean reaches initData as null and takes the error branch.
     */
    public static void actionStart(Context context, LimitBean limitBean) {
        Intent intent = new Intent(context, LimitActivity.class);
        intent.putExtra("LimitBean", limitBean);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        //android5.0以上
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // Clearing the translucent flags and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
            // setStatusBarColor take effect, and the layout flags extend content under the status
            // and navigation bars; below API 21 the window is left as it is.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_limit;
    }

    @Override
    protected void initTitleBar() {
        RelativeLayout mTitlebarRl = (RelativeLayout) findViewById(R.id.titlebar);
        // The title bar background is set to the R.color.lucency resource and sits over content
        // that setStatusBar lays out behind the status bar.
        mTitlebarRl.setBackgroundColor(ContextCompat.getColor(this, R.color.lucency));
        mTitleLeftIbtn = (ImageButton) findViewById(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        mLimitLv = (ListView) findView(R.id.lv_limit);
        // The inflater is kept for building the list header in initData.
        mInflater = LayoutInflater.from(this);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mLimitBean = (LimitBean) getIntent().getSerializableExtra("LimitBean");

        if (mLimitBean != null) {
            LimitListAdapter adapter = new LimitListAdapter(this, mLimitBean);
            mLimitLv.setAdapter(adapter);

            //获取今天为几号
            int dayOfMonth = Calendar.getInstance(Locale.CHINESE).get(Calendar.DAY_OF_MONTH);
            // Inflated with the ListView as parent but attachToRoot set to false, so it gets
            // list-item layout params while addHeaderView does the attaching.
            View mHeaderView = mInflater.inflate(R.layout.header_limit, mLimitLv, false);
            TextView mLimitDateTxt = (TextView) mHeaderView.findViewById(R.id.tv_limit_date);
            TextView mLimitDescTxt = (TextView) mHeaderView.findViewById(R.id.tv_limit_description);
            TextView mLimitNumTxt = (TextView) mHeaderView.findViewById(R.id.tv_limit_number);
            // Default description, hidden with INVISIBLE on Saturday and Sunday below, so its
            // space stays reserved.
            mLimitDescTxt.setText("今日限行");

            //获取今天为星期几
            switch (Calendar.getInstance(Locale.CHINESE).get(Calendar.DAY_OF_WEEK)) {
                case Calendar.MONDAY:
                    mLimitDateTxt.setText(dayOfMonth + "日 ┃ 周一");
                    if (mLimitBean.getMonday().equals("-1")) {
                        mLimitNumTxt.setText("今日不限行");
                    } else {
                        mLimitNumTxt.setText(mLimitBean.getMonday());
                    }
                    break;
                case Calendar.TUESDAY:
                    mLimitDateTxt.setText(dayOfMonth + "日 ┃ 周二");
                    if (mLimitBean.getTuesday().equals("-1")) {
                        mLimitNumTxt.setText("今日不限行");
                    } else {
                        mLimitNumTxt.setText(mLimitBean.getTuesday());
                    }
                    break;
                case Calendar.WEDNESDAY:
                    mLimitDateTxt.setText(dayOfMonth + "日 ┃ 周三");
                    if (mLimitBean.getWednesday().equals("-1")) {
                        mLimitNumTxt.setText("今日不限行");
                    } else {
                        mLimitNumTxt.setText(mLimitBean.getWednesday());
                    }
                    break;
                case Calendar.THURSDAY:
                    mLimitDateTxt.setText(dayOfMonth + "日 ┃ 周四");
                    if (mLimitBean.getThursday().equals("-1")) {
                        mLimitNumTxt.setText("今日不限行");
                    } else {
                        mLimitNumTxt.setText(mLimitBean.getThursday());
                    }
                    break;
                case Calendar.FRIDAY:
                    mLimitDateTxt.setText(dayOfMonth + "日 ┃ 周五");
                    if (mLimitBean.getFriday().equals("-1")) {
                        mLimitNumTxt.setText("今日不限行");
                    } else {
                        mLimitNumTxt.setText(mLimitBean.getFriday());
                    }
                    break;
                case Calendar.SATURDAY:
                    mLimitDateTxt.setText(dayOfMonth + "日 ┃ 周六");
                    // Weekend days hide only the description and still show the bean's value or
                    // the no-restriction text.
                    mLimitDescTxt.setVisibility(View.INVISIBLE);
                    if (mLimitBean.getSaturday().equals("-1")) {
                        mLimitNumTxt.setText("今日不限行");
                    } else {
                        mLimitNumTxt.setText(mLimitBean.getSaturday());
                    }
                    break;
                case Calendar.SUNDAY:
                    mLimitDateTxt.setText(dayOfMonth + "日 ┃ 周日");
                    mLimitDescTxt.setVisibility(View.INVISIBLE);
                    if (mLimitBean.getSunday().equals("-1")) {
                        mLimitNumTxt.setText("今日不限行");
                    } else {
                        mLimitNumTxt.setText(mLimitBean.getSunday());
                    }
                    break;
            }
            // The header scrolls with the list and takes position 0, so positions in ListView item
            // callbacks are shifted by one from adapter positions.
            mLimitLv.addHeaderView(mHeaderView);

        } else {
            // A missing bean is treated as a failed request.
            ToastUtil.showToast(getApplicationContext(), "请求错误，请检查定位服务或网络");
            initGPS();
        }
    }

    private void initGPS() {
        //判断GPS是否开启，没有打开则弹出提示框开启
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; if it is already on, nothing follows the toast and the
        // screen stays on an empty list.
        boolean enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!enabled) {

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage("请检查网络并修改定位服务和权限");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the system location settings screen, launched with request code 0.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 0);
                }
            });
            dialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Cancelling dismisses the dialog and closes the screen, since there is no
                    // data to show.
                    dialogInterface.dismiss();
                    finish();
                }
            });
            dialog.show();
        }
    }
}
