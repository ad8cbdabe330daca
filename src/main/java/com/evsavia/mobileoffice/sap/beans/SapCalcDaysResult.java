/*
 * Holds one result record as twenty-seven string fields with plain getters and setters, and no
 * parsing, defaults or checks. Every value stays as the text it was set with, so any arithmetic or
 * comparison has to convert it first, and a field that was never set reads as null. No JSON naming
 * annotations are present, so a serializer sees property names derived from the accessor names
 * alone.
 */
package com.evsavia.mobileoffice.sap.beans;

public class SapCalcDaysResult {

    /**
     * Fields are declared in a different order from the accessors below, and nothing in this class
     * depends on either order.
     */
    private String WF_NUM;
    private String PR_SDATE;
    private String CUM_SDATE;
    private String YLQ_LEFT_MONTH;
    /**
     * ISYLQ is a String rather than a boolean, so callers must test its text, and null stays
     * distinct from every value.
     */
    private String ISYLQ;
    private String GONGL;
    private String LEAVE_DAYS;
    private String CALDAY;
    private String ENDUZ_TO;
    /**
     * ANZHL, KVERB and ABWTG also occur in SapUserBaseData with the same String type, but nothing
     * here copies values between the two classes.
     */
    private String ANZHL;
    private String CUM_EDATE;
    private String KVERB;
    private String YLQ_MONTH;
    private String PERNR;
    private String ABWTG;
    private String BEGUZ_FROM;
    private String ABROAD_DAYS;
    private String ABROAD_SDATE;
    private String ABROAD_EDATE;
    private String BR_SDATE;
    private String BR_EDATE;
    private String BEGDA;
    private String BEGUZ;
    private String ENDDA;
    private String ENDUZ;
    private String HCATB;
    private String HCATE;

    /**
     * Each setter stores its argument as given, null or empty included, and each getter returns it
     * unchanged.
     */
    public String getPERNR() {
        return PERNR;
    }

    public void setPERNR(String PERNR) {
        this.PERNR = PERNR;
    }

    public String getWF_NUM() {
        return WF_NUM;
    }

    public void setWF_NUM(String WF_NUM) {
        this.WF_NUM = WF_NUM;
    }

    public String getBEGDA() {
        return BEGDA;
    }

    public void setBEGDA(String BEGDA) {
        this.BEGDA = BEGDA;
    }

    public String getHCATB() {
        return HCATB;
    }

    public void setHCATB(String HCATB) {
        this.HCATB = HCATB;
    }

    public String getENDDA() {
        return ENDDA;
    }

    public void setENDDA(String ENDDA) {
        this.ENDDA = ENDDA;
    }

    public String getHCATE() {
        return HCATE;
    }

    public void setHCATE(String HCATE) {
        this.HCATE = HCATE;
    }

    /**
     * ABROAD_SDATE and ABROAD_EDATE are independent fields, and no method compares or orders the
     * pair.
     */
    public String getABROAD_SDATE() {
        return ABROAD_SDATE;
    }

    public void setABROAD_SDATE(String ABROAD_SDATE) {
        this.ABROAD_SDATE = ABROAD_SDATE;
    }

    public String getABROAD_EDATE() {
        return ABROAD_EDATE;
    }

    public void setABROAD_EDATE(String ABROAD_EDATE) {
        this.ABROAD_EDATE = ABROAD_EDATE;
    }

    public String getBEGUZ() {
        return BEGUZ;
    }

    public void setBEGUZ(String BEGUZ) {
        this.BEGUZ = BEGUZ;
    }

    public String getENDUZ() {
        return ENDUZ;
    }

    public void setENDUZ(String ENDUZ) {
        this.ENDUZ = ENDUZ;
    }

    /**
     * BEGUZ_FROM and ENDUZ_TO are separate from BEGUZ and ENDUZ, so setting one pair leaves the
     * other untouched.
     */
    public String getBEGUZ_FROM() {
        return BEGUZ_FROM;
    }

    public void setBEGUZ_FROM(String BEGUZ_FROM) {
        this.BEGUZ_FROM = BEGUZ_FROM;
    }

    public String getENDUZ_TO() {
        return ENDUZ_TO;
    }

    public void setENDUZ_TO(String ENDUZ_TO) {
        this.ENDUZ_TO = ENDUZ_TO;
    }

    public String getBR_SDATE() {
        return BR_SDATE;
    }

    public void setBR_SDATE(String BR_SDATE) {
        this.BR_SDATE = BR_SDATE;
    }

    public String getBR_EDATE() {
        return BR_EDATE;
    }

    public void setBR_EDATE(String BR_EDATE) {
        this.BR_EDATE = BR_EDATE;
    }

    public String getPR_SDATE() {
        return PR_SDATE;
    }

    public void setPR_SDATE(String PR_SDATE) {
        this.PR_SDATE = PR_SDATE;
    }

    public String getCUM_SDATE() {
        return CUM_SDATE;
    }

    public void setCUM_SDATE(String CUM_SDATE) {
        this.CUM_SDATE = CUM_SDATE;
    }

    public String getCUM_EDATE() {
        return CUM_EDATE;
    }

    public void setCUM_EDATE(String CUM_EDATE) {
        this.CUM_EDATE = CUM_EDATE;
    }

    /**
     * YLQ_MONTH and YLQ_LEFT_MONTH are stored independently. No method derives one from the other,
     * so both must be set if both are read.
     */
    public String getYLQ_MONTH() {
        return YLQ_MONTH;
    }

    public void setYLQ_MONTH(String YLQ_MONTH) {
        this.YLQ_MONTH = YLQ_MONTH;
    }

    public String getYLQ_LEFT_MONTH() {
        return YLQ_LEFT_MONTH;
    }

    public void setYLQ_LEFT_MONTH(String YLQ_LEFT_MONTH) {
        this.YLQ_LEFT_MONTH = YLQ_LEFT_MONTH;
    }

    public String getISYLQ() {
        return ISYLQ;
    }

    public void setISYLQ(String ISYLQ) {
        this.ISYLQ = ISYLQ;
    }

    public String getGONGL() {
        return GONGL;
    }

    public void setGONGL(String GONGL) {
        this.GONGL = GONGL;
    }

    public String getLEAVE_DAYS() {
        return LEAVE_DAYS;
    }

    public void setLEAVE_DAYS(String LEAVE_DAYS) {
        this.LEAVE_DAYS = LEAVE_DAYS;
    }

    public String getCALDAY() {
        return CALDAY;
    }

    public void setCALDAY(String CALDAY) {
        this.CALDAY = CALDAY;
    }

    public String getANZHL() {
        return ANZHL;
    }

    public void setANZHL(String ANZHL) {
        this.ANZHL = ANZHL;
    }

    public String getKVERB() {
        return KVERB;
    }

    public void setKVERB(String KVERB) {
        this.KVERB = KVERB;
    }

    public String getABWTG() {
        return ABWTG;
    }

    public void setABWTG(String ABWTG) {
        this.ABWTG = ABWTG;
    }

    /**
     * Like every other field, ABROAD_DAYS is text, and an empty string and null are kept apart.
     */
    public String getABROAD_DAYS() {
        return ABROAD_DAYS;
    }

    public void setABROAD_DAYS(String ABROAD_DAYS) {
        this.ABROAD_DAYS = ABROAD_DAYS;
    }
}
