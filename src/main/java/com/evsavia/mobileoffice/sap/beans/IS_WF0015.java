/*
 * Holds only the BEGDA and CONFIRM1 pair, which fastjson writes under those exact keys through the
 * getter annotations. Both read null until set.
 */
package com.evsavia.mobileoffice.sap.beans;

import com.alibaba.fastjson.annotation.JSONField;

public class IS_WF0015 {
    private String BEGDA;
    private String CONFIRM1;

    @JSONField(name = "BEGDA")
    public String getBEGDA() {
        return BEGDA;
    }

    public void setBEGDA(String BEGDA) {
        this.BEGDA = BEGDA;
    }

    @JSONField(name = "CONFIRM1")
    public String getCONFIRM1() {
        return CONFIRM1;
    }

    public void setCONFIRM1(String CONFIRM1) {
        this.CONFIRM1 = CONFIRM1;
    }
}
