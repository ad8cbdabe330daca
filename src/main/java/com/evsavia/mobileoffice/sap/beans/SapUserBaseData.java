/*
 * Holds fifteen string values for one user record, each with a getter and setter and no defaults
 * or checks. Unset values read as null, and every value stays as the text it was given. PERNR,
 * ANZHL, ABWTG, KVERB and GONGL also occur in SapCalcDaysResult, but nothing in either class
 * copies values between them.
 */
package com.evsavia.mobileoffice.sap.beans;

public class SapUserBaseData {


    private String PERNR;
    private String ENAME;
    private String ANZHL;
    private String HCONT;
    private String ORGTX;
    /**
     * ORGTX and ORGEH are separate fields, so setting one does not update the other.
     */
    private String ORGEH;
    private String DARDT_CJGZ;
    private String ABWTG;
    private String KVERB;
    private String PLANS;
    private String GONGL;
    private String DARDT_RS;
    private String STEXT;
    private String XJZD;
    private String DATE_TJ;

    /**
     * Accessors follow a different order from the fields, and each pair simply stores and returns
     * one field.
     */
    public String getDARDT_CJGZ() {
        return DARDT_CJGZ;
    }

    public void setDARDT_CJGZ(String DARDT_CJGZ) {
        this.DARDT_CJGZ = DARDT_CJGZ;
    }

    public String getABWTG() {
        return ABWTG;
    }

    public void setABWTG(String ABWTG) {
        this.ABWTG = ABWTG;
    }

    public String getKVERB() {
        return KVERB;
    }

    public void setKVERB(String KVERB) {
        this.KVERB = KVERB;
    }

    public String getDATE_TJ() {
        return DATE_TJ;
    }

    public void setDATE_TJ(String DATE_TJ) {
        this.DATE_TJ = DATE_TJ;
    }

    public String getGONGL() {
        return GONGL;
    }

    public void setGONGL(String GONGL) {
        this.GONGL = GONGL;
    }

    /**
     * DARDT_RS is kept apart from DARDT_CJGZ, and each is set on its own.
     */
    public String getDARDT_RS() {
        return DARDT_RS;
    }

    public void setDARDT_RS(String DARDT_RS) {
        this.DARDT_RS = DARDT_RS;
    }

    public String getPLANS() {
        return PLANS;
    }

    public void setPLANS(String PLANS) {
        this.PLANS = PLANS;
    }

    public String getSTEXT() {
        return STEXT;
    }

    public void setSTEXT(String STEXT) {
        this.STEXT = STEXT;
    }

    /**
     * XJZD is a String like the rest, so a caller must handle null and interpret its text.
     */
    public String getXJZD() {
        return XJZD;
    }

    public void setXJZD(String XJZD) {
        this.XJZD = XJZD;
    }

    public String getPERNR() {
        return PERNR;
    }

    public void setPERNR(String PERNR) {
        this.PERNR = PERNR;
    }

    public String getENAME() {
        return ENAME;
    }

    public void setENAME(String ENAME) {
        this.ENAME = ENAME;
    }

    public String getANZHL() {
        return ANZHL;
    }

    public void setANZHL(String ANZHL) {
        this.ANZHL = ANZHL;
    }

    public String getHCONT() {
        return HCONT;
    }

    public void setHCONT(String HCONT) {
        this.HCONT = HCONT;
    }

    public String getORGTX() {
        return ORGTX;
    }

    public void setORGTX(String ORGTX) {
        this.ORGTX = ORGTX;
    }

    /**
     * The last pair, like every other, applies no null or format check.
     */
    public String getORGEH() {
        return ORGEH;
    }

    public void setORGEH(String ORGEH) {
        this.ORGEH = ORGEH;
    }
}
