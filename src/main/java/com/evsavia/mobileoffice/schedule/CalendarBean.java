package com.evsavia.mobileoffice.schedule;

/**
 * 日历中的一天：month 从 0 开始，week 为 Calendar.DAY_OF_WEEK（周日为 1），chinaDate 为农历
 */
public class CalendarBean {

    private int year;
    private int month;
    private int day;
    private int week;
    private String chinaDate;
    private boolean isToday;
    private boolean isCurrentMonth;
    private boolean hasSchedule;

    public CalendarBean(int year, int month, int day, int week, String chinaDate, boolean isToday, boolean isCurrentMonth) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.week = week;
        this.chinaDate = chinaDate;
        this.isToday = isToday;
        this.isCurrentMonth = isCurrentMonth;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getWeek() {
        return week;
    }

    public String getChinaDate() {
        return chinaDate;
    }

    public boolean isToday() {
        return isToday;
    }

    public boolean isCurrentMonth() {
        return isCurrentMonth;
    }

    public boolean isHasSchedule() {
        return hasSchedule;
    }

    public void setHasSchedule(boolean hasSchedule) {
        this.hasSchedule = hasSchedule;
    }
}
