package com.evsavia.mobileoffice.modle;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * 日程（LitePal 表，服务器 queryMonth 返回的 JSON 也按字段名解析）：
 * id 为行号（服务器返回时为服务器的日程 id），sid 为服务器日程 id（提醒闹钟的请求码），
 * 起止时间为 yyyy-MM-dd HH:mm:ss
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
