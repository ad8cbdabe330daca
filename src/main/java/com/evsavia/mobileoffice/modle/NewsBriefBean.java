/*
 * Holds one brief news entry as three strings: a title, a date and a link to its details, each set
 * and read on its own with no parsing or checking.
 */
package com.evsavia.mobileoffice.modle;

public class NewsBriefBean {

    private String briefTitle;
    private String briefDate;
    /**
     * Kept as plain text; nothing here checks that it is a well-formed URL before a caller opens
     * it.
     */
    private String briefInfoUrl;

    public String getBriefTitle() {
        return briefTitle;
    }

    public void setBriefTitle(String briefTitle) {
        this.briefTitle = briefTitle;
    }

    public String getBriefDate() {
        return briefDate;
    }

    public void setBriefDate(String briefDate) {
        this.briefDate = briefDate;
    }

    public String getBriefInfoUrl() {
        return briefInfoUrl;
    }

    public void setBriefInfoUrl(String briefInfoUrl) {
        this.briefInfoUrl = briefInfoUrl;
    }
}
