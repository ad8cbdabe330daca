/*
 * Carries an int event code and, for some events, the sub-task info bean of the current item. The
 * one-argument constructor leaves that bean null, so a receiver needs to null-check it before
 * reading; the event code can still be changed through setEventType.
 */
package com.evsavia.mobileoffice.event;

import com.evsavia.mobileoffice.regulatory.beans.RegulatorySubmitBean;

public class RegulatoryEvent {

    public static final int REGULATORY_SATUS_ALL = 1000;//全部列表

    public static final int REGULATORY_UPDATE = 1001;//更新状态

    private int eventType;

    private RegulatorySubmitBean.RetDataBean.SubTaskInfoBean currentSubTaskInfo;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public RegulatorySubmitBean.RetDataBean.SubTaskInfoBean getCurrentSubTaskInfo() {
        return currentSubTaskInfo;
    }


    public RegulatoryEvent(int eventType) {
        this.eventType = eventType;
    }

    public RegulatoryEvent(int eventType,RegulatorySubmitBean.RetDataBean.SubTaskInfoBean currentSubTaskInfo) {
        this.eventType = eventType;
        this.currentSubTaskInfo=currentSubTaskInfo;
    }
}
