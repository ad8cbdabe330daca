/*
 * Carries four string values for one workflow action. Each getter's JSONField pins the key that
 * fastjson writes to the exact upper-case field name instead of one derived from the getter name.
 * Unset fields stay null because there is no constructor logic or check.
 */
package com.evsavia.mobileoffice.sap.beans;

import com.alibaba.fastjson.annotation.JSONField;

public class SapApprovalResultBean {
    private String WF_INS_ID;
    private String WF_NUM;
    private String ACTION;
    private String COMMENT;

    @JSONField(name = "WF_INS_ID")
    public String getWF_INS_ID() {
        return WF_INS_ID;
    }

    public void setWF_INS_ID(String WF_INS_ID) {
        this.WF_INS_ID = WF_INS_ID;
    }

    /**
     * The same naming pattern repeats on every getter, while the setters carry no annotation.
     */
    @JSONField(name = "WF_NUM")
    public String getWF_NUM() {
        return WF_NUM;
    }

    public void setWF_NUM(String WF_NUM) {
        this.WF_NUM = WF_NUM;
    }

    @JSONField(name = "ACTION")
    public String getACTION() {
        return ACTION;
    }

    public void setACTION(String ACTION) {
        this.ACTION = ACTION;
    }

    @JSONField(name = "COMMENT")
    public String getCOMMENT() {
        return COMMENT;
    }

    public void setCOMMENT(String COMMENT) {
        this.COMMENT = COMMENT;
    }
}
