/*
 * Activity screen that creates or edits one schedule entry, chosen by the REQUEST_CODE extra (0
 * for new, 1 for edit). Tapping the right title button checks content, place, remark and both
 * times, fills a ScheduleBean and hands it to ScheduleEditPresenter to add or update it. The
 * presenter's callbacks then set an AlarmManager reminder, store the bean locally, post a
 * ScheduleEvent over EventBus and close the screen; a new entry is also written into the system
 * calendar. Times live both as picker Date objects and as label text; the save handler reparses
 * the labels into mStartTime and mEndTime, which the callbacks read later.
 */
package com.evsavia.mobileoffice.view.activity;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.DateTimePickerDialog;
import com.evsavia.mobileoffice.event.ScheduleEvent;
import com.evsavia.mobileoffice.modle.ScheduleBean;
import com.evsavia.mobileoffice.old.activity.ScheduleRemindActivity;
import com.evsavia.mobileoffice.presenter.ScheduleEditPresenter;
import com.evsavia.mobileoffice.receiver.CallAlarm;
import com.evsavia.mobileoffice.util.CalendarUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.IScheduleEditView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

/***
 * 日程新建编辑
 */
public class ScheduleEditActivity extends BasicActivity implements IScheduleEditView
{
    private TextView mTitleLeftTxt;
    private TextView mTitleRightTxt;
    private TextView mTitleCenterTxt;

    private EditText mContentEt;
    private EditText mSiteEt;
    private EditText mRemarkEt;
    private LinearLayout mStartTimeLl;
    private LinearLayout mEndTimeLl;
    private LinearLayout mRemindLl;
    private TextView mStartTimeTxt;
    private TextView mEndTimeTxt;
    private TextView mRemindTxt;

    private ScheduleEditPresenter mEditPresenter;

    /**
     * Null for a new entry until the save handler creates it; in edit mode it is the bean passed
     * in the intent, updated in place.
     */
    private ScheduleBean mScheduleBean;
    /**
     * Reminder label last delivered through onNewIntent.
     */
    private String mRemind;
    /**
     * Epoch milliseconds parsed from the start label on each save tap; shownotify and the
     * system-calendar insert read it afterwards.
     */
    private long mStartTime;
    private long mEndTime;
    private static final String TAG = "ScheduleEditActivity";
    /**
     * 0 means a new schedule and 1 means editing one; read once in initData.
     */
    private int requestcode;
    /**
     * Count of stored ScheduleBean rows at the last save tap, used only to pick the new entry's
     * sid.
     */
    private int sid;
    /**
     * Dates last chosen in the pickers; both stay null until a picker is used, and the end date is
     * reset when the start changes.
     */
    Date startDate=null;
    Date endDate=null;
    /**
     * Reminder lead time in milliseconds. It keeps its previous value, 0 at first, when the
     * reminder label matches none of the known choices.
     */
    private long advancetime=0;

    /***
     * @param context 上下文对象
     * @param mScheduleBean 日程数据对象
     */
    public static void actionStart ( Context context, String Date, ScheduleBean mScheduleBean, int REQUEST_CODE)
    {
        // initData reads the REQUEST_CODE and ScheduleBean extras; the bean must be Serializable
        // to travel in the intent.
        Intent intent = new Intent( context, ScheduleEditActivity.class );
        intent.putExtra("REQUEST_CODE",REQUEST_CODE);
        intent.putExtra("Date",Date);
        intent.putExtra("ScheduleBean",mScheduleBean);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout()
    {
        return R.layout.activity_schedule_add;
    }

    @Override
    protected void initTitleBar()
    {
        mTitleCenterTxt = (TextView) findView( R.id.title_center_tv );
        mTitleLeftTxt = (TextView) findView( R.id.title_left_tv );
        mTitleLeftTxt.setVisibility(View.VISIBLE);
        mTitleLeftTxt.setText("取消");
        mTitleRightTxt = (TextView) findView( R.id.title_right_tv );
        mTitleRightTxt.setVisibility(View.VISIBLE);
        mTitleRightTxt.setText("完成");
    }

    @Override
    protected void initViews()
    {
        // 初始化输入框
        mContentEt = (EditText) findView( R.id.et_schedule_add_content );
        mSiteEt = (EditText) findView( R.id.et_schedule_add_site );
        mRemarkEt = (EditText) findView( R.id.et_schedule_add_remark );
        // 时间选择
        mStartTimeTxt = (TextView) findView( R.id.tv_schedule_add_start_time );
        mEndTimeTxt = (TextView) findView( R.id.tv_schedule_add_end_time );
        // 提醒
        mRemindTxt = (TextView) findView( R.id.tv_remind );
        // 整个可点击区域

        mStartTimeLl = (LinearLayout) findView( R.id.ll_schedule_start_time );
        mEndTimeLl = (LinearLayout) findView( R.id.ll_schedule_end_time );
        mRemindLl = (LinearLayout) findView( R.id.ll_schedule_remind );
    }

    @Override
    protected void initClickListener()
    {
        // Cancel closes the screen without saving anything.
        mTitleLeftTxt.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick ( View v )
            {
                finish();
            }
        } );
        mTitleRightTxt.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick ( View v )
            {
                // Checks run in form order and stop at the first failure, so only one toast shows
                // per tap.
                String contentStr = mContentEt.getText().toString().trim();
                if ( TextUtils.isEmpty( contentStr ) )
                {
                    ToastUtil.showToast(ScheduleEditActivity.this,"请输入日程内容。");
                    return;
                }
                String siteStr = mSiteEt.getText().toString().trim();
                if ( TextUtils.isEmpty( siteStr ) )
                {
                    ToastUtil.showToast(ScheduleEditActivity.this,"请输入执行地点。");
                    return;
                }
                String remarkStr = mRemarkEt.getText().toString().trim();
                if ( TextUtils.isEmpty( remarkStr ) )
                {
                    ToastUtil.showToast(ScheduleEditActivity.this,"请填写日程备注。");
                    return;
                }
                String startTimeStr = mStartTimeTxt.getText().toString().trim();
                // The label is parsed before it is checked; the placeholder text does not parse
                // and yields 0, but the check below rejects it before that value is used.
                mStartTime=parseStrTime2LongTime(startTimeStr);
                if ( TextUtils.isEmpty( startTimeStr )||"请选择开始时间".equals(startTimeStr))
                {
                    ToastUtil.showToast(ScheduleEditActivity.this,"请选择开始时间。");
                    return;
                }
                String endTimeStr = mEndTimeTxt.getText().toString().trim();
                mEndTime=parseStrTime2LongTime(endTimeStr);
                if ( TextUtils.isEmpty( endTimeStr )||"请选择结束时间".equals(endTimeStr))
                {
                    ToastUtil.showToast(ScheduleEditActivity.this,"请选择结束时间。");
                    return;
                }
                // Equal times are rejected too: a start of 10:00 and an end of 10:00 on the same
                // day fails, as does an end of 09:30.
                if ( mStartTime>=mEndTime)
                {
                    ToastUtil.showToast(ScheduleEditActivity.this,"结束时间必须大于开始时间。");
                    return;
                }
                String formatSartTime = CalendarUtil.formatDate2(mStartTime);
                String formatEndTime = CalendarUtil.formatDate2(mEndTime);
                // The reminder label is stored as plain text; shownotify later turns the same text
                // into a lead time.
                String remindStr=mRemindTxt.getText().toString().trim();
                if(mScheduleBean == null)
                {
                    mScheduleBean = new ScheduleBean();
                }
                mScheduleBean.setReminderContent( contentStr );
                mScheduleBean.setPlace( siteStr );
                mScheduleBean.setRemarks( remarkStr );
                mScheduleBean.setRemind( remindStr );
                mScheduleBean.setStartTimeString( formatSartTime );
                mScheduleBean.setStopTimeString( formatEndTime );

                // A new entry's sid is the sid of the last row in the returned list plus one, or 1
                // when the list is empty; with a last row whose sid is 7, the new entry gets 8.
                // The sid is also the alarm's PendingIntent request code.
                List<ScheduleBean> temp=ScheduleBean.findAll(ScheduleBean.class);
                sid=temp.size();
                // The progress dialog is dismissed in the presenter callbacks.
                showProcess("loading");
                if ( requestcode==0 )
                {
                    if(sid==0)
                    {
                        mScheduleBean.setSid(1);
                    }
                    else
                    {
                        mScheduleBean.setSid(temp.get(sid-1).getSid()+1);
                    }
                    mEditPresenter.addSchedule(mScheduleBean);
                }
                else if ( requestcode==1 )
                {
                    mEditPresenter.updateSchedule(mScheduleBean);
                }
            }
        } );
        mStartTimeLl.setOnClickListener ( new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                onStartDateTimeClick();
            }
        });

        mEndTimeLl.setOnClickListener ( new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                onEndDateTimeClick();
            }
        });

        // The chosen reminder is not returned as a result here; it arrives through onNewIntent.
        mRemindLl.setOnClickListener ( new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                // 跳转提醒界面
                ScheduleRemindActivity.actionStart(ScheduleEditActivity.this);
            }
        });
    }

    @Override
    protected void initData()
    {
        // 初始化校验逻辑类
        mEditPresenter = new ScheduleEditPresenter(this,this);
        // 获取intent传递过来的实体对象
        mScheduleBean = (ScheduleBean)getIntent().getSerializableExtra( "ScheduleBean" );

        // 根据新建和编辑区分页面展示
        requestcode=getIntent().getIntExtra("REQUEST_CODE",0);
        Log.w(TAG,"REQUEST_CODE"+requestcode);
        if ( 0 == requestcode)
        {
            // Relies on initTitleBar and initViews having already run, as the title and input
            // views are used here.
            mTitleCenterTxt.setText("新建日程");
        }
        else if ( 1 == requestcode)
        {
            mTitleCenterTxt.setText("编辑日程");
            // 内容
            mContentEt.setText(mScheduleBean.getReminderContent());
            mContentEt.setSelection( mScheduleBean.getReminderContent().length() );
            // 地点
            mSiteEt.setText(mScheduleBean.getPlace());
            mSiteEt.setSelection( mScheduleBean.getPlace().length() );
            // 备注
            mRemarkEt.setText(mScheduleBean.getRemarks());
            mRemarkEt.setSelection( mScheduleBean.getRemarks().length() );
            // 开始时间
            mStartTimeTxt.setText(timeTransform(mScheduleBean.getStartTimeString()));
            // 结束时间
            mEndTimeTxt.setText(timeTransform(mScheduleBean.getStopTimeString()));
            // 提醒
            mRemindTxt.setText(mScheduleBean.getRemind());
        }
    }

    @Override
    protected void onNewIntent ( Intent intent )
    {
        // getIntent is not replaced, so only the reminder label changes; the original REQUEST_CODE
        // and bean stay in effect.
        mRemind = intent.getStringExtra("Remind");
        mRemindTxt.setText( mRemind );
    }

    /**
     * 添加日程成功 回调
     */

    @Override
    public void onAddScheduleSuccess (boolean isSuccess, ScheduleBean mScheduleBean)
    {
        // On failure only the progress dialog closes; the form stays open for another try.
        if(!isSuccess)
        {
            dismissProcess();
            return;
        }
        // The alarm, the system calendar event and the local save all use the times parsed during
        // the save tap that started this call.
        shownotify(mScheduleBean);
        insertScheduleToSystemCalendar(mScheduleBean.getReminderContent(), mScheduleBean.getPlace(), mStartTime, mEndTime);
        // The event with code 1 is posted and the screen closed only when the local save reports
        // true.
        boolean saved = mScheduleBean.save();
        if(saved)
        {
            EventBus.getDefault().post( new ScheduleEvent( 1,
                    mScheduleBean) );
            dismissProcess();
            finish();
        }
    }
    @Override
    public void onUpdateScheduleSuccess (boolean isSuccess, ScheduleBean mScheduleBean)
    {
        // Unlike the add path, this path neither writes to the system calendar nor checks the
        // update result before posting code 2 and opening the detail screen.
        if(!isSuccess)
        {
            dismissProcess();
            return;
        }
        shownotify(mScheduleBean);
        mScheduleBean.update(mScheduleBean.getId());
        EventBus.getDefault().post( new ScheduleEvent( 2,
                mScheduleBean) );
        // 跳转日程详情
        ScheduleDetailActivity.actionStart( ScheduleEditActivity.this, mScheduleBean );
            dismissProcess();
            finish();


    }

    //开始时间
    private void onStartDateTimeClick()
    {
        // The first time the dialog opens it starts at the current moment.
        startDate = startDate == null ? new Date() : startDate;
        DateTimePickerDialog.showTimeDiaogSchedule(this, "开始时间", null, startDate, new DateTimePickerDialog.IDateTimeSelectListener()
        {
            @Override
            public void onDateTimeSelect (Date dateTime, String dateTimeText)
            {
                // The old start is compared as formatted text, so choosing the same minute again
                // keeps the end time; any other start clears it.
                if(!CalendarUtil.formatDateOne(startDate).equals(dateTimeText))
                {
                    setClearEndTimeDatas();//选择时间与原选择时间不同，设置清空结束时间
                }

                startDate=dateTime;

                mStartTimeTxt.setText(dateTimeText);
            }
        });

    }

    private void setClearEndTimeDatas()
    {
        mEndTimeTxt.setText( "" );
        endDate=null;
    }

    //结束时间
    private void onEndDateTimeClick()
    {
        if(mStartTimeTxt.getText().toString().trim().equals("选择开始时间"))
        {
            ToastUtil.showToast( this,"请先选择开始时间");
        }
        else
        {
            // With no end chosen yet, the dialog opens at the start date, which is also passed as
            // the third argument where the start dialog passes null.
            endDate=endDate==null?startDate:endDate;
            DateTimePickerDialog.showTimeDiaogSchedule ( this, "结束时间",startDate,endDate, new DateTimePickerDialog.IDateTimeSelectListener()
            {
                @Override
                public void onDateTimeSelect (Date dateTime, String dateTimeText)
                {
                    // The label and endDate change only when the picked text differs from the
                    // current end.
                    if(!CalendarUtil.formatDateOne(endDate).equals(dateTimeText))
                    {
                        endDate=dateTime;
                        mEndTimeTxt.setText(dateTimeText);
                    }
                }
            } );
        }

    }

    //将时间换成long型
    private long parseStrTime2LongTime(String time)
    {
        // A new formatter is built on each call; the pattern must match the label text, and any
        // mismatch yields 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d;
        try{
            d = sdf.parse(time);
            return d.getTime();
        }
        catch ( ParseException e)
        {
            return 0;
        }
    }

    //将时间换成long型
    private long parseStrTime2LongTimeTwo(String time)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d;
        try
        {
            d = sdf.parse(time);
            return d.getTime();
        }

        catch (ParseException e) {
            return 0;
        }
    }

    //将字符串时间转换为统一格式
    private String timeTransform(String time)
    {
        String t;
        // Parsing and reformatting with the same pattern normalizes the stored text; when parsing
        // fails the result is the text for time 0 in the device's time zone.
        long l =parseStrTime2LongTimeTwo(time);
        t=dateFormat(new Date(l));
        return t;
    }

    //时间转化
    private String dateFormat(Date d)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(d);
    }
/**
 * Holds the URI of the last event inserted into the system calendar; its last path segment is the
 * event id used for the reminder row.
 */
private Uri mEventUri = null;
    private void insertScheduleToSystemCalendar(String CalendarTitle,String CalendarContent,long starttimes,long endtimes){
        String calanderRemiderURL;
        // Picks the reminders content URI by platform level; the event itself always goes to
        // CalendarContract.Events.CONTENT_URI.
        if (Build.VERSION.SDK_INT >= 8)
        {
            calanderRemiderURL = "content://com.android.calendar/reminders";

        }
        else
        {
            calanderRemiderURL = "content://calendar/reminders";
        }
        ContentResolver resolver=getContentResolver();
        ContentValues values=new ContentValues();
        // Title and description both get the schedule content, and the location gets the place
        // passed as the second argument.
        values.put(CalendarContract.Events.CALENDAR_ID, 3);//插入账户的id
        values.put(CalendarContract.Events.DTSTART,starttimes);
        values.put(CalendarContract.Events.DTEND,endtimes);
        values.put(CalendarContract.Events.TITLE,CalendarTitle);
        values.put(CalendarContract.Events.DESCRIPTION,CalendarTitle);
        values.put(CalendarContract.Events.EVENT_LOCATION, CalendarContent);
        values.put( CalendarContract.Events.EVENT_TIMEZONE,TimeZone.getDefault().getID());
        // From API 23 the write needs the WRITE_CALENDAR runtime permission; without it the method
        // returns quietly and no event or reminder is added.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_CALENDAR)
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mEventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
        } else {
            mEventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
        }
        if (mEventUri == null) {
            return;
        }
        String event = mEventUri.getLastPathSegment(); // 获取事件ID
        //添加事件提醒，提前5分钟提醒
        ContentValues reminders = new ContentValues();
        reminders.put(CalendarContract.Reminders.EVENT_ID, event);
        reminders.put( CalendarContract.Reminders.MINUTES, 5);
        reminders.put( CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri newreminder = getContentResolver().insert(
                Uri.parse(calanderRemiderURL), reminders);
        if (newreminder != null) {
            Long.parseLong(newreminder.getLastPathSegment()); //获取提醒ID
        }
    }


    private void shownotify(ScheduleBean sSchedule){
        String remindStr=mRemindTxt.getText().toString().trim();
        // The "无" label means no reminder, so no alarm is set.
        if ( !"无".equals(remindStr) )
        {
            switch (remindStr)
            {
                // The products fit in an int; the largest, one week, is 7*24*60*60*1000 =
                // 604,800,000 ms.
                case "5分钟前":advancetime = 5*60*1000;break;
                case "15分钟前":advancetime = 15*60*1000;break;
                case "30分钟前":advancetime = 30*60*1000;break;
                case "1小时前":advancetime = 60*60*1000;break;
                case "2小时前":advancetime = 2*60*60*1000;break;
                case "1天前":advancetime = 24*60*60*1000;break;
                case "2天前":advancetime = 2*24*60*60*1000;break;
                case "1周前":advancetime = 7*24*60*60*1000;break;
                default:break;
            }

            // For example, with "15分钟前" the lead is 900,000 ms, so a 10:00 start rings at 09:45.
            long time= mStartTime-advancetime;
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            Intent intent = new Intent("com.ianc.lilytestintent");
            intent.setData(Uri.parse("content://calendar/calendar_alerts/"+1));
            Bundle b_schedule = new Bundle();
            // The bean travels inside a nested Bundle under "b_schedule" for CallAlarm to read.
            b_schedule.putSerializable("schedule", sSchedule);
            intent.putExtra("b_schedule", b_schedule);
            intent.setClass(this, CallAlarm.class);
            // Using the sid as request code gives each schedule its own PendingIntent;
            // FLAG_UPDATE_CURRENT refreshes its extras, so saving the same schedule again replaces
            // its alarm instead of adding another.
            PendingIntent pi = PendingIntent.getBroadcast(this, sSchedule.getSid(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            am.set(AlarmManager.RTC_WAKEUP, time, pi);
        }
    }

}
