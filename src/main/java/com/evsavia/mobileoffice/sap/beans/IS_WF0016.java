/*
 * Holds five String values that fastjson writes under the exact keys named in the getter
 * annotations; the same names appear as elements in the class comment. Nothing validates the
 * values, so the samples shown there are not enforced, and each field reads null until set.
 */
package com.evsavia.mobileoffice.sap.beans;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * <Paramaters>
 * <LEAVEDATE>20191222</LEAVEDATE>
 * <CONFIRM1>CW1</CONFIRM1>
 * <CONFIRM2>CW2</CONFIRM2>
 * <CONFIRM3>CW3</CONFIRM3>
 * <CONFIRMD>AW</CONFIRMD>
 * </Paramaters>
 */

public class IS_WF0016 {
    /**
     * The four CONFIRM fields are independent: setting one does not fill or clear the others.
     */
    private String LEAVEDATE;
    private String CONFIRM1;
    private String CONFIRM2;
    private String CONFIRM3;
    private String CONFIRMD;

    @JSONField(name = "LEAVEDATE")
    public String getLEAVEDATE() {
        return LEAVEDATE;
    }

    public void setLEAVEDATE(String LEAVEDATE) {
        this.LEAVEDATE = LEAVEDATE;
    }

    @JSONField(name = "CONFIRM1")
    public String getCONFIRM1() {
        return CONFIRM1;
    }

    public void setCONFIRM1(String CONFIRM1) {
        this.CONFIRM1 = CONFIRM1;
    }

    @JSONField(name = "CONFIRM2")
    public String getCONFIRM2() {
        return CONFIRM2;
    }

    public void setCONFIRM2(String CONFIRM2) {
        this.CONFIRM2 = CONFIRM2;
    }

    @JSONField(name = "CONFIRM3")
    public String getCONFIRM3() {
        return CONFIRM3;
    }

    public void setCONFIRM3(String CONFIRM3) {
        this.CONFIRM3 = CONFIRM3;
    }

    @JSONField(name = "CONFIRMD")
    public String getCONFIRMD() {
        return CONFIRMD;
    }

    public void setCONFIRMD(String CONFIRMD) {
        this.CONFIRMD = CONFIRMD;
    }
}
