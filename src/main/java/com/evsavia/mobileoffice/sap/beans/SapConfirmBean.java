/*
 * Carries three string values that are set together through the constructor. JSONField on each
 * getter fixes the key that fastjson writes to the field's exact upper-case name.
 */
package com.evsavia.mobileoffice.sap.beans;

import com.alibaba.fastjson.annotation.JSONField;

public class SapConfirmBean {

    private String WF_INS_ITEM;
    private String APPROVED;
    private String PERNR;

    /**
     * This is the only constructor and there is no no-argument form, so any code that creates the
     * bean must supply all three values. Nulls are stored as given.
     */
    public SapConfirmBean(String WF_INS_ITEM,String APPROVED,String PERNR){
        this.WF_INS_ITEM = WF_INS_ITEM;
        this.APPROVED = APPROVED;
        this.PERNR = PERNR;
    }


    @JSONField(name = "WF_INS_ITEM")
    public String getWF_INS_ITEM() {
        return WF_INS_ITEM;
    }

    public void setWF_INS_ITEM(String WF_INS_ITEM) {
        this.WF_INS_ITEM = WF_INS_ITEM;
    }

    @JSONField(name = "APPROVED")
    public String getAPPROVED() {
        return APPROVED;
    }

    public void setAPPROVED(String APPROVED) {
        this.APPROVED = APPROVED;
    }

    @JSONField(name = "PERNR")
    public String getPERNR() {
        return PERNR;
    }

    public void setPERNR(String PERNR) {
        this.PERNR = PERNR;
    }
}
