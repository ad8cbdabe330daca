/*
 * Holds two strings, a text and a flag, with no checks. Both stay null until set, and the flag is
 * free-form text rather than a boolean.
 */
package com.evsavia.mobileoffice.modle;

/**
 * 公告数据model
 */

public class NoticeBean {
    private String noticeText;
    private String noticeFlag;

    public String getNoticeText() {
        return noticeText;
    }

    public void setNoticeText(String noticeText) {
        this.noticeText = noticeText;
    }

    public String getNoticeFlag() {
        return noticeFlag;
    }

    public void setNoticeFlag(String noticeFlag) {
        this.noticeFlag = noticeFlag;
    }
}
