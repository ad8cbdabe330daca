/*
 * Bottom dialog that picks a day, an hour and a minute, and hands the CalendarBean, hour and
 * minute to IDateTimeSelectListener on OK. init joins CalendarUtil's day lists for the current
 * month index minus one, the current month itself and the month plus one into days. It builds a
 * parallel label list, dates, so a label's index in dates is the index of its bean in days. The
 * hour wheel lists 0–23 and the minute wheel 0–59, so a position equals its value. Today's entry,
 * hour and minute are the defaults, and each wheel's endSelect updates the matching field.
 */
package com.evsavia.mobileoffice.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.schedule.CalendarBean;
import com.evsavia.mobileoffice.util.CalendarUtil;
import com.evsavia.mobileoffice.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期时间选择Dialog
 */
public class DateTimeDialog extends BottomDialog {
    private List<CalendarBean> days = new ArrayList<>();
    private ArrayList<String> dates = new ArrayList<>();
    private ArrayList<String> hours = new ArrayList<>();
    private ArrayList<String> minutes = new ArrayList<>();
    /**
     * The picked day; it starts as the first bean that reports isToday.
     */
    private CalendarBean mCalendarBean = null;
    private int mHourIndex = -1;
    private int mMinuteIndex = -1;

    private IDateTimeSelectListener iDateTimeSelectListener;

    private DateTimeDialog(Context context, View view) {
        super(context, view);
        init(view);
    }


    public static DateTimeDialog create(Context context, String title) {
        View view = View.inflate(context, R.layout.dialog_date_time, null);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        title_tv.setText(title);
        return new DateTimeDialog(context, view);
    }

    private void init(View view) {
        final WheelView dateWv = (WheelView) view.findViewById(R.id.date_wv);
        Calendar calendar = Calendar.getInstance();
        List<CalendarBean> lasts = CalendarUtil.getMonthDays(calendar.get(Calendar.YEAR),  calendar.get(Calendar.MONTH) - 1);
        days.addAll(lasts);
        List<CalendarBean> currs = CalendarUtil.getMonthDays(calendar.get(Calendar.YEAR),  calendar.get(Calendar.MONTH));
        days.addAll(currs);
        List<CalendarBean> nexts = CalendarUtil.getMonthDays(calendar.get(Calendar.YEAR),  calendar.get(Calendar.MONTH) + 1);
        days.addAll(nexts);
        for (int i = 0; i < days.size(); i++) {
            CalendarBean calendarBean = days.get(i);
            // The null check keeps the first match if more than one bean reports today.
            if (calendarBean.isToday() && mCalendarBean == null) {
                mCalendarBean = calendarBean;
            }
            // getMonth is shifted by one for display; a bean with month 2 and day 7 is labelled
            // 3月7日 followed by its weekday.
            int month = calendarBean.getMonth() + 1;
            int day = calendarBean.getDay();
            String week = CalendarUtil.formatWeek(calendarBean.getWeek());
            dates.add(month + "月" + day + "日 " + week);
        }
        dateWv.setData(dates);
        // If no bean reports today, mCalendarBean stays null and the default is the index of null
        // in days.
        dateWv.setDefault(days.indexOf(mCalendarBean));
        dateWv.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // Maps the picked label back to its bean through the shared index; if two labels
                // are equal, the first one wins.
                mCalendarBean = days.get(dates.indexOf(text));
            }

            @Override
            public void selecting(int id, String text) {

            }

        });
        for (int i = 0; i < 24; i++) {
            hours.add((i + "时"));
        }
        // HOUR_OF_DAY runs 0–23, so it is also the index of its label.
        mHourIndex = calendar.get(Calendar.HOUR_OF_DAY);
        WheelView hourWv = (WheelView) view.findViewById(R.id.hour_wv);
        hourWv.setData(hours);
        hourWv.setDefault(mHourIndex);
        hourWv.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void endSelect(int id, String text) {
                mHourIndex = hours.indexOf(text);
            }

            @Override
            public void selecting(int id, String text) {

            }

        });
        for (int i = 0; i < 60; i++) {
            minutes.add(i + "分");
        }
        mMinuteIndex = calendar.get(Calendar.MINUTE);
        WheelView minuteWv = (WheelView) view.findViewById(R.id.minute_wv);
        minuteWv.setData(minutes);
        minuteWv.setDefault(mMinuteIndex);
        minuteWv.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void endSelect(int id, String text) {
                mMinuteIndex = minutes.indexOf(text);
            }

            @Override
            public void selecting(int id, String text) {

            }

        });

        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean passed on can be null if no day was today and the date wheel never
                // moved.
                if (iDateTimeSelectListener != null) {
                    iDateTimeSelectListener.onDateTimeSelect(
                            mCalendarBean,
                            mHourIndex,
                            mMinuteIndex);
                }
                // Dismisses whether or not a listener is set.
                dismiss();
            }
        });
    }

    public void setIDateTimeSelectListener(IDateTimeSelectListener dateTimeSelectListener) {
        iDateTimeSelectListener = dateTimeSelectListener;
    }

    public interface IDateTimeSelectListener {
        void onDateTimeSelect(CalendarBean calendarBean,int hour,int minute);
    }

}
