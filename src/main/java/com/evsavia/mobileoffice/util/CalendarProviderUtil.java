/*
 * Collects the columns for a calendar event (calendar 1000, start and end times, title, location
 * and time zone) into a ContentValues through the app's ContentResolver context.
 */
package com.evsavia.mobileoffice.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * 日历的提供数据类
 */
public class CalendarProviderUtil {

    private static final long CAL_ID = 1000;//保证这个id的日历账户存在就行

    public static void insertEvent(Context context, long startStime, long endTime) {

        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, CAL_ID);//插入事件到对应Id的账户中
        values.put(CalendarContract.Events.DTSTART, startStime);//起始时间
        values.put(CalendarContract.Events.DTEND, endTime);//结束时间
        values.put(CalendarContract.Events.TITLE, "测试日历事件");//日历标题
        values.put(CalendarContract.Events.EVENT_LOCATION, "人民大会堂");//事件发生地点
        // The device's default zone ID is stored next to DTSTART and DTEND, which are epoch
        // milliseconds, so the provider can show them in local time.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
    }

}
