/*
 * Holds one question-and-answer entry as plain strings: title, show flag, id, answer detail and a
 * link path. The list adapter renders Name and AnswerDetail as HTML and builds the detail page
 * address from StrUrl.
 */
package com.evsavia.mobileoffice.qamanual.beans;

public class QABean {

    private String Name;
    private String IsShow;
    private String Id;
    private String AnswerDetail;
    private String StrUrl;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getIsShow() {
        return IsShow;
    }

    public void setIsShow(String IsShow) {
        this.IsShow = IsShow;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getAnswerDetail() {
        return AnswerDetail;
    }

    public void setAnswerDetail(String AnswerDetail) {
        this.AnswerDetail = AnswerDetail;
    }

    /**
     * Holds only the tail of an address; QAListAdapter puts a fixed base address in front of it
     * before opening the detail screen.
     */
    public String getStrUrl() {
        return StrUrl;
    }

    public void setStrUrl(String StrUrl) {
        this.StrUrl = StrUrl;
    }


}
