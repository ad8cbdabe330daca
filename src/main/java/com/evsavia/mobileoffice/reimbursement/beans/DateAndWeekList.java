package com.evsavia.mobileoffice.reimbursement.beans;

import java.util.ArrayList;

/**
 * 可预约的日期及对应的星期，下标一一对应
 */
public class DateAndWeekList {
    private ArrayList<String> date;
    private ArrayList<String> week;

    public DateAndWeekList(ArrayList<String> date, ArrayList<String> week) {
        this.date = date;
        this.week = week;
    }

    public ArrayList<String> getDate() {
        return date;
    }

    public ArrayList<String> getWeek() {
        return week;
    }
}
