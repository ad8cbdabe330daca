/*
 * Shows one schedule entry and lets the user edit or delete it. The entry arrives as a
 * Serializable extra and is kept in mScheduleBean. Both initData and onNewIntent copy it into five
 * text fields, and onNewIntent replaces it when the activity receives a new intent. Edit hands the
 * entry to ScheduleEditActivity, while delete asks for confirmation, shows a progress dialog and
 * asks ScheduleDetailPresenter to remove the entry by its sid. The presenter answers through
 * onRemoveScheduleSuccess, which on success cancels the entry's alarm, deletes the local database
 * row, posts a ScheduleEvent and closes the screen.
 */
package com.evsavia.mobileoffice.view.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.event.ScheduleEvent;
import com.evsavia.mobileoffice.modle.ScheduleBean;
import com.evsavia.mobileoffice.presenter.ScheduleDetailPresenter;
import com.evsavia.mobileoffice.receiver.CallAlarm;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.IScheduleDetailView;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class ScheduleDetailActivity extends BasicActivity implements IScheduleDetailView {

    private static final String TAG = "ScheduleDetailActivity";
    /**
     * Holds the activity itself so anonymous listeners and the alarm code can pass it where a
     * Context is needed.
     */
    private final Context CONTEXT = this;

    private ImageButton mTitleLeftIbtn;
    private TextView mContentTxt;
    private TextView mDateTxt;
    private TextView mSiteTxt;
    private TextView mRemarkTxt;
    private TextView mRemindTxt;
    private Button mEditBtn;
    private Button mDelBtn;

    private ScheduleDetailPresenter mPresenter;

    private ScheduleBean mScheduleBean;

    public static void actionStart(Context context, ScheduleBean scheduleBean){
        Intent intent = new Intent(context, ScheduleDetailActivity.class);
        intent.putExtra("ScheduleBean", scheduleBean);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_schedule_detail;
    }

    @Override
    protected void initTitleBar() {
        ((TextView)findView(R.id.title_center_tv)).setText("日程详情");
        mTitleLeftIbtn = (ImageButton)findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        mContentTxt = (TextView)findView(R.id.tv_schedule_detail);
        mDateTxt = (TextView)findView(R.id.tv_schedule_date);
        mSiteTxt = (TextView)findView(R.id.tv_schedule_site);
        mRemarkTxt = (TextView)findView(R.id.tv_schedule_remark);
        mRemindTxt = (TextView)findView(R.id.tv_remind);
        mDelBtn = (Button)findView(R.id.btn_schedule_del);
        mEditBtn = (Button)findView(R.id.btn_schedule_edit);
    }

    @Override
    protected void initData() {
        // The entry must be present in the intent, because every setText below dereferences it.
        mScheduleBean = (ScheduleBean)getIntent().getSerializableExtra("ScheduleBean");

        mPresenter = new ScheduleDetailPresenter(this, CONTEXT);

        mContentTxt.setText(mScheduleBean.getReminderContent());
        mDateTxt.setText(mScheduleBean.getStartTimeString());
        mSiteTxt.setText(mScheduleBean.getPlace());
        mRemarkTxt.setText(mScheduleBean.getRemarks());
        mRemindTxt.setText(mScheduleBean.getRemind());
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ScheduleDetailActivity.this);
                // Back presses and outside touches cannot dismiss the dialog, so the user must
                // choose one of its two buttons.
                builder.setCancelable(false);
                builder.setMessage("确认要删除该条日程吗？");
                // The button labelled 确定 starts the removal; the one labelled 取消 only closes the
                // dialog.
                builder.setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // onRemoveScheduleSuccess dismisses this progress dialog on both
                                // outcomes.
                                showProcess("正在删除日程");

                                mPresenter.removeSchedule(mScheduleBean.getSid());    //去执行后台删除

                            }
                        });
                builder.setPositiveButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.show();
            }
        });

        mEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first ten characters of the start time string are passed as the date, so the
                // string must have at least ten characters or substring throws
                // StringIndexOutOfBoundsException.
                ScheduleEditActivity.actionStart(
                        CONTEXT,
                        mScheduleBean.getStartTimeString().toString().substring(0,10),
                        mScheduleBean,
                        1
                );
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is not called, so getIntent still returns the first intent; the refreshed
        // entry lives only in mScheduleBean.
        mScheduleBean = (ScheduleBean) intent.getSerializableExtra("ScheduleBean");
        mContentTxt.setText(mScheduleBean.getReminderContent());
        mDateTxt.setText(mScheduleBean.getStartTimeString());
        mSiteTxt.setText(mScheduleBean.getPlace());
        mRemarkTxt.setText(mScheduleBean.getRemarks());
        mRemindTxt.setText(mScheduleBean.getRemind());
    }

    private void showAlertDialog() {

    }

    @Override
    public void onRemoveScheduleSuccess(boolean isSuccess) {
        if(isSuccess){
            AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);
            Intent intent = new Intent("com.ianc.lilytestintent");
            intent.setClass(CONTEXT, CallAlarm.class);
            intent.setData(Uri.parse("content://calendar/calendar_alerts/1"));

            Log.w("timed", mScheduleBean.getSid() + "");
            // With FLAG_NO_CREATE, an existing PendingIntent is returned only when one matches
            // this action, data, target class and request code, which is the entry's sid.
            // Otherwise the result is null and no alarm is cancelled.
            PendingIntent sender = PendingIntent.getBroadcast(CONTEXT, mScheduleBean.getSid(),
                    intent, PendingIntent.FLAG_NO_CREATE);

            if (sender != null) {
                Log.i("lily", "cancel alarm");
                am.cancel(sender);//取消之前设定的闹钟
            } else {
                Log.i("lily", "sender == null");
            }

            Log.w("timed", mScheduleBean.getSid() + "二");

            // The local row is removed by its database id, not by the sid used for the backend and
            // the alarm.
            DataSupport.delete(ScheduleBean.class, mScheduleBean.getId()); //清除数据库中数据

            // Subscribers receive the removed entry so they can refresh their views before this
            // screen closes.
            EventBus.getDefault().post(new ScheduleEvent(3, mScheduleBean));//更新视图

            dismissProcess();
            finish();
        } else {
            // On failure the entry stays in place and the screen stays open.
            dismissProcess();
        }
    }
}
