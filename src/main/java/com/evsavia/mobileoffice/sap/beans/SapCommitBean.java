/*
 * Holds the same four string values as SapApprovalResultBean (WF_INS_ID, WF_NUM, ACTION, COMMENT)
 * but carries no JSONField names, so any serializer derives keys from the getter names alone.
 * There are no checks, and unset values stay null.
 */
package com.evsavia.mobileoffice.sap.beans;

public class SapCommitBean {
    private String WF_INS_ID;
    private String WF_NUM;
    private String ACTION;
    private String COMMENT;

    public String getWF_INS_ID() {
        return WF_INS_ID;
    }

    public void setWF_INS_ID(String WF_INS_ID) {
        this.WF_INS_ID = WF_INS_ID;
    }

    public String getWF_NUM() {
        return WF_NUM;
    }

    public void setWF_NUM(String WF_NUM) {
        this.WF_NUM = WF_NUM;
    }

    public String getACTION() {
        return ACTION;
    }

    public void setACTION(String ACTION) {
        this.ACTION = ACTION;
    }

    public String getCOMMENT() {
        return COMMENT;
    }

    public void setCOMMENT(String COMMENT) {
        this.COMMENT = COMMENT;
    }
}
