package com.evsavia.mobileoffice.util;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.reimbursement.beans.DateAndWeekList;
import com.evsavia.mobileoffice.schedule.CalendarBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具类
 */
public class CalendarUtil {

    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] CHINA_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] CHINA_NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * 日历弹窗回调，dateString 为 yyyy-MM-dd
     */
    public interface CalendarCallBcak {
        void confirmDate(String dateString);
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String pattern, String time) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转为毫秒，格式不对时返回 0
     */
    public static long parseStrTime2LongTime(String time) {
        Date date = parse("yyyy-MM-dd HH:mm:ss", time);
        return date == null ? 0 : date.getTime();
    }

    /**
     * yyyy-MM-dd 转为毫秒，格式不对时返回 0
     */
    public static long parseStrTimeLongTime(String time) {
        Date date = parse("yyyy-MM-dd", time);
        return date == null ? 0 : date.getTime();
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String formatDate3() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /**
     * yyyy-MM-dd（与日期选择框显示的文字一致）
     */
    public static String formatDateOne(Date date) {
        return format("yyyy-MM-dd", date);
    }

    /**
     * 毫秒转为 yyyy-MM-dd HH:mm:ss
     */
    public static String formatDate2(long time) {
        return format("yyyy-MM-dd HH:mm:ss", new Date(time));
    }

    /**
     * 日期时间文字只保留 yyyy-MM-dd
     */
    public static String formatDateYMD(String time) {
        Date date = getDateNoHour(time);
        return date == null ? time : format("yyyy-MM-dd", date);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转为 yyyy-MM-dd
     */
    public static String dateTimeToDate(String time) {
        Date date = parse("yyyy-MM-dd HH:mm:ss", time);
        return date == null ? time : format("yyyy-MM-dd", date);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转为 yyyy-MM-dd HH:mm
     */
    public static String dateTimeToDateTime(String time) {
        Date date = parse("yyyy-MM-dd HH:mm:ss", time);
        return date == null ? time : format("yyyy-MM-dd HH:mm", date);
    }

    /**
     * 解析 yyyy-MM-dd（其后的时间部分不计），格式不对时返回 null
     */
    public static Date getDateNoHour(String time) {
        return parse("yyyy-MM-dd", time);
    }

    /**
     * 解析 yyyy-MM-dd HH:mm，格式不对时返回 null
     */
    public static Date getDateWithHourS(String time) {
        return parse("yyyy-MM-dd HH:mm", time);
    }

    /**
     * 年份 yyyy
     */
    public static String formatYear(Date date) {
        return format("yyyy", date);
    }

    /**
     * 查询的默认起始日期：一个月前，yyyy-MM-dd
     */
    public static String getStartDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, -1);
        return format("yyyy-MM-dd", calendar.getTime());
    }

    /**
     * 以时间生成的编号 yyyyMMddHHmmssSSS
     */
    public static String formatDateGetNumber(Date date) {
        return format("yyyyMMddHHmmssSSS", date);
    }

    /**
     * Calendar.DAY_OF_WEEK 转为星期几
     */
    public static String formatWeek(int week) {
        return WEEKS[(week - 1 + 7) % 7];
    }

    /**
     * 从今天起的五个工作日（yyyy-MM-dd）及其星期
     */
    public static DateAndWeekList getDateAndWeek() {
        ArrayList<String> dates = new ArrayList<>();
        ArrayList<String> weeks = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        while (dates.size() < 5) {
            int week = calendar.get(Calendar.DAY_OF_WEEK);
            if (week != Calendar.SATURDAY && week != Calendar.SUNDAY) {
                dates.add(format("yyyy-MM-dd", calendar.getTime()));
                weeks.add(formatWeek(week));
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return new DateAndWeekList(dates, weeks);
    }

    /**
     * 日期与星期逐项拼成 "yyyy-MM-dd 星期X"
     */
    public static ArrayList<String> getWeekDateData(ArrayList<String> dates, ArrayList<String> weeks) {
        ArrayList<String> dataSource = new ArrayList<>();
        for (int i = 0; i < dates.size(); i++) {
            dataSource.add(dates.get(i) + " " + weeks.get(i));
        }
        return dataSource;
    }

    /**
     * 月历：从该月 1 日所在周的周日排起，按整周排到该月最后一天所在周的周六；month 从 0 开始，可越界（-1 为上一年十二月）
     */
    public static List<CalendarBean> getMonthDays(int year, int month) {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month, 1);
        int currentMonth = first.get(Calendar.MONTH);
        Calendar day = (Calendar) first.clone();
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - first.get(Calendar.DAY_OF_WEEK));
        Calendar today = Calendar.getInstance();
        List<CalendarBean> days = new ArrayList<>();
        do {
            for (int i = 0; i < 7; i++) {
                days.add(genDayBean(today, currentMonth, day));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        } while (day.get(Calendar.MONTH) == currentMonth);
        return days;
    }

    /**
     * 生成 day 这一天的日历项；currentMonth 为所在月历的月份，today 为今天
     */
    public static CalendarBean genDayBean(Calendar today, int currentMonth, Calendar day) {
        int year = day.get(Calendar.YEAR);
        int month = day.get(Calendar.MONTH);
        int dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
        boolean isToday = year == today.get(Calendar.YEAR) && month == today.get(Calendar.MONTH)
                && dayOfMonth == today.get(Calendar.DAY_OF_MONTH);
        return new CalendarBean(year, month, dayOfMonth, day.get(Calendar.DAY_OF_WEEK),
                getChinaDate(day.getTime()), isToday, month == currentMonth);
    }

    /**
     * 农历：初一显示月份（如 正月、闰四月），其余显示日（如 初五、廿三）
     */
    private static String getChinaDate(Date date) {
        android.icu.util.ChineseCalendar chinese = new android.icu.util.ChineseCalendar(date);
        int day = chinese.get(android.icu.util.Calendar.DAY_OF_MONTH);
        if (day == 1) {
            boolean leap = chinese.get(android.icu.util.Calendar.IS_LEAP_MONTH) == 1;
            return (leap ? "闰" : "") + CHINA_MONTHS[chinese.get(android.icu.util.Calendar.MONTH)];
        }
        if (day <= 10) {
            return "初" + CHINA_NUMBERS[day - 1];
        }
        if (day < 20) {
            return "十" + CHINA_NUMBERS[day - 11];
        }
        if (day == 20) {
            return "二十";
        }
        if (day < 30) {
            return "廿" + CHINA_NUMBERS[day - 21];
        }
        return "三十";
    }

    /**
     * 在底部弹窗中放一个月历：点"确定"回调所选日期（yyyy-MM-dd）并关闭，点"取消"关闭；isCancelable 为返回键能否关闭
     */
    public static void initMonthCalendarView(Context context, final BottomSheetDialog dialog, boolean isCancelable,
                                             final CalendarCallBcak callBack) {
        final Calendar selected = Calendar.getInstance();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        int padding = DensityUtil.dp2px(context, 12);
        for (TextView tv : new TextView[]{cancel, confirm}) {
            tv.setPadding(padding, padding, padding, padding);
            tv.setTextSize(16);
            tv.setTextColor(Color.parseColor("#00AEFE"));
        }
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(bar);

        CalendarView calendarView = new CalendarView(context);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                selected.set(year, month, dayOfMonth);
            }
        });
        root.addView(calendarView);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.confirmDate(format("yyyy-MM-dd", selected.getTime()));
            }
        });
        dialog.setCancelable(isCancelable);
        dialog.setContentView(root);
    }
}
