/*
 * Carries one of two event codes, optionally with a tag id string; the one-argument constructor
 * leaves tagId null, and with no setters nothing changes after construction.
 */
package com.evsavia.mobileoffice.event;

public class QAManualEvent {
    public static final int TOHOME = 1000;
    public static final int TAGSTATICS = 2000;
    private int eventNum;
    private String tagId;

    public int getEventNum() {
        return eventNum;
    }

    public String getTagId() {
        return tagId;
    }

    public QAManualEvent(int eventNum) {
        this.eventNum = eventNum;
    }

    public QAManualEvent(int eventNum, String tagId) {
        this.eventNum = eventNum;
        this.tagId = tagId;
    }

}
