/*
 * Collects one record's values for fastjson output, with each getter annotated with its exact JSON
 * key. Every field name except CONFIRM1 also exists on ES_ATTEND, but ZROWID is an int here while
 * ES_ATTEND keeps it as a String. Moving a value between the two therefore needs a parse, and a
 * non-numeric string cannot be carried over. The fields have no access modifier, so classes in
 * this package can set them without calling the setters.
 */
package com.evsavia.mobileoffice.sap.beans;

import com.alibaba.fastjson.annotation.JSONField;

public class LeaveApplyData {
    String PERNR;
    /**
     * As a primitive, ZROWID starts at 0 and cannot hold null. With fastjson's default settings,
     * unset String fields are left out of the output, while ZROWID is always written, as 0 if it
     * was never set.
     */
    int ZROWID;
    String WF_NUM;
    String BEGDA;
    String HCATB;
    String ENDDA;
    String HCATE;
    String HCONT;
    String ISABROAD;
    String ABROAD_SDATE;
    String ABROAD_EDATE;
    String DESTINATION;
    String REASON;
    String a_COMMENT;
    String CONFIRM1;
    String CB01;
    String CB02;
    String CB03;

    @JSONField(name = "PERNR")
    public String getPERNR() {
        return PERNR;
    }

    public void setPERNR(String PERNR) {
        this.PERNR = PERNR;
    }

    /**
     * The int return type makes fastjson write ZROWID as a JSON number, for example 7 rather than
     * "7", unlike the String fields.
     */
    @JSONField(name = "ZROWID")
    public int getZROWID() {
        return ZROWID;
    }

    public void setZROWID(int ZROWID) {
        this.ZROWID = ZROWID;
    }

    @JSONField(name = "WF_NUM")
    public String getWF_NUM() {
        return WF_NUM;
    }

    public void setWF_NUM(String WF_NUM) {
        this.WF_NUM = WF_NUM;
    }

    @JSONField(name = "BEGDA")
    public String getBEGDA() {
        return BEGDA;
    }

    public void setBEGDA(String BEGDA) {
        this.BEGDA = BEGDA;
    }

    @JSONField(name = "HCATB")
    public String getHCATB() {
        return HCATB;
    }

    public void setHCATB(String HCATB) {
        this.HCATB = HCATB;
    }

    @JSONField(name = "ENDDA")
    public String getENDDA() {
        return ENDDA;
    }

    public void setENDDA(String ENDDA) {
        this.ENDDA = ENDDA;
    }

    @JSONField(name = "HCATE")
    public String getHCATE() {
        return HCATE;
    }

    public void setHCATE(String HCATE) {
        this.HCATE = HCATE;
    }

    @JSONField(name = "HCONT")
    public String getHCONT() {
        return HCONT;
    }

    public void setHCONT(String HCONT) {
        this.HCONT = HCONT;
    }

    @JSONField(name = "ISABROAD")
    public String getISABROAD() {
        return ISABROAD;
    }

    public void setISABROAD(String ISABROAD) {
        this.ISABROAD = ISABROAD;
    }

    @JSONField(name = "ABROAD_SDATE")
    public String getABROAD_SDATE() {
        return ABROAD_SDATE;
    }

    public void setABROAD_SDATE(String ABROAD_SDATE) {
        this.ABROAD_SDATE = ABROAD_SDATE;
    }

    @JSONField(name = "ABROAD_EDATE")
    public String getABROAD_EDATE() {
        return ABROAD_EDATE;
    }

    public void setABROAD_EDATE(String ABROAD_EDATE) {
        this.ABROAD_EDATE = ABROAD_EDATE;
    }

    @JSONField(name = "DESTINATION")
    public String getDESTINATION() {
        return DESTINATION;
    }

    public void setDESTINATION(String DESTINATION) {
        this.DESTINATION = DESTINATION;
    }

    @JSONField(name = "REASON")
    public String getREASON() {
        return REASON;
    }

    public void setREASON(String REASON) {
        this.REASON = REASON;
    }

    /**
     * The key is pinned to a_COMMENT with its lower-case a, while the getter name starts with A,
     * so this annotation is what keeps the key's spelling.
     */
    @JSONField(name = "a_COMMENT")
    public String getA_COMMENT() {
        return a_COMMENT;
    }

    public void setA_COMMENT(String a_COMMENT) {
        this.a_COMMENT = a_COMMENT;
    }

    @JSONField(name = "CONFIRM1")
    public String getCONFIRM1() {
        return CONFIRM1;
    }

    public void setCONFIRM1(String CONFIRM1) {
        this.CONFIRM1 = CONFIRM1;
    }

    @JSONField(name = "CB01")
    public String getCB01() {
        return CB01;
    }

    public void setCB01(String CB01) {
        this.CB01 = CB01;
    }

    @JSONField(name = "CB02")
    public String getCB02() {
        return CB02;
    }

    public void setCB02(String CB02) {
        this.CB02 = CB02;
    }

    @JSONField(name = "CB03")
    public String getCB03() {
        return CB03;
    }

    public void setCB03(String CB03) {
        this.CB03 = CB03;
    }

}
