package com.evsavia.mobileoffice.modle;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * 个人日程（本地LitePal保存，服务器tmoschedule/queryMonth.gsp同步）：
 * id为记录id，sid为日程编号（提醒闹钟的请求码），提醒内容、地点、备注、提醒时间、开始和结束时间
 */
public class ScheduleBean extends DataSupport implements Serializable {

    private int id;
    private int sid;
    private String reminderContent;
    private String place;
    private String remarks;
    private String remind;
    private String startTimeString;
    private String stopTimeString;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getReminderContent() {
        return reminderContent;
    }

    public void setReminderContent(String reminderContent) {
        this.reminderContent = reminderContent;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public String getStartTimeString() {
        return startTimeString;
    }

    public void setStartTimeString(String startTimeString) {
        this.startTimeString = startTimeString;
    }

    public String getStopTimeString() {
        return stopTimeString;
    }

    public void setStopTimeString(String stopTimeString) {
        this.stopTimeString = stopTimeString;
    }
}
