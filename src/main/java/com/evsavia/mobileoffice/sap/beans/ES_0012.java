/*
 * Carries one flat record of forty named string fields plus a StepsBean list. Each field has a
 * plain getter and setter with no validation, conversion or defaults. Several codes sit beside a
 * text field: PERSG and PTEXT, ABKRS and ATEXT, PERSK and PKTXT, ZGLCJ and ZGLCJ_TXT, ZGCJZXL and
 * ZGCJZXL_TXT, MASSN and MASSN_TEXT, MASSG and MASSG_TEXT. Each of these is set independently, so
 * nothing keeps a code and its text in step. ESFIELD0012Bean holds flags whose names begin with
 * PERSK, ZGCJZXL, BEGDA and CONFIRM1, matching fields here.
 */
package com.evsavia.mobileoffice.sap.beans;

import java.util.List;

/**
 * Defines no equals or hashCode, so equals compares identity, and two instances with the same
 * field values are unequal.
 */
public class ES_0012 {

    private String MANDT;
    private String WF_INS_ID;
    private String MASSN;
    private String MASSG;
    /**
     * ENAME and ENAME1, like PERNR and PERNR1, are separate fields with no link between them. Each
     * must be set on its own.
     */
    private String ENAME;
    private String PERNR;
    private String ENAME1;
    private String PLANS;
    private String PLSTX;
    private String ORGEH;
    private String ORGTX;
    private String WERKS;
    private String PBTXT;
    private String BTRTL;
    private String BTEXT;
    private String PERSG;
    private String PTEXT;
    private String ABKRS;
    private String ATEXT;
    private String SACHA;
    private String SACHN_LONG;
    private String NATIO;
    private String LANDX;
    private String PERSK;
    private String PKTXT;
    private String ZGLCJ;
    private String ZGLCJ_TXT;
    private String ZGCJZXL;
    private String ZGCJZXL_TXT;
    /**
     * BEGDA and FORM_DATUM are plain strings, so no date format is enforced here. Whatever text
     * the setter receives is returned unchanged.
     */
    private String BEGDA;
    private String ZZBZ;
    /**
     * A single string with no paired flag in this class. Its visible and read-only state live in
     * the ESFIELD beans, not here.
     */
    private String CONFIRM1;
    private String OOBJECT;
    private String PERNR1;
    private String FORM_DATUM;
    private String MASSN_TEXT;
    private String MASSG_TEXT;
    /**
     * DOC_ID, FILE_NAME and MIME_TYPE are three independent strings. Setting one neither fills nor
     * clears the other two.
     */
    private String DOC_ID;
    private String FILE_NAME;
    private String MIME_TYPE;
    /**
     * Held and returned as given, null until set, like the forty named fields above.
     */
    private String __equalsCalc;
    /**
     * A primitive boolean, so it reads false until set.
     */
    private boolean __hashCodeCalc;
    /**
     * Null until setSTEPS is called. Both setter and getter pass the list reference through
     * unchanged, so edits through either side affect the same list.
     */
    private List<StepsBean> STEPS;

    public String getMANDT() {
        return MANDT;
    }

    public void setMANDT(String MANDT) {
        this.MANDT = MANDT;
    }

    public String getWF_INS_ID() {
        return WF_INS_ID;
    }

    public void setWF_INS_ID(String WF_INS_ID) {
        this.WF_INS_ID = WF_INS_ID;
    }

    public String getMASSN() {
        return MASSN;
    }

    public void setMASSN(String MASSN) {
        this.MASSN = MASSN;
    }

    public String getMASSG() {
        return MASSG;
    }

    public void setMASSG(String MASSG) {
        this.MASSG = MASSG;
    }

    public String getENAME() {
        return ENAME;
    }

    public void setENAME(String ENAME) {
        this.ENAME = ENAME;
    }

    public String getPERNR() {
        return PERNR;
    }

    public void setPERNR(String PERNR) {
        this.PERNR = PERNR;
    }

    public String getENAME1() {
        return ENAME1;
    }

    public void setENAME1(String ENAME1) {
        this.ENAME1 = ENAME1;
    }

    public String getPLANS() {
        return PLANS;
    }

    public void setPLANS(String PLANS) {
        this.PLANS = PLANS;
    }

    public String getPLSTX() {
        return PLSTX;
    }

    public void setPLSTX(String PLSTX) {
        this.PLSTX = PLSTX;
    }

    public String getORGEH() {
        return ORGEH;
    }

    public void setORGEH(String ORGEH) {
        this.ORGEH = ORGEH;
    }

    public String getORGTX() {
        return ORGTX;
    }

    public void setORGTX(String ORGTX) {
        this.ORGTX = ORGTX;
    }

    public String getWERKS() {
        return WERKS;
    }

    public void setWERKS(String WERKS) {
        this.WERKS = WERKS;
    }

    public String getPBTXT() {
        return PBTXT;
    }

    public void setPBTXT(String PBTXT) {
        this.PBTXT = PBTXT;
    }

    public String getBTRTL() {
        return BTRTL;
    }

    public void setBTRTL(String BTRTL) {
        this.BTRTL = BTRTL;
    }

    public String getBTEXT() {
        return BTEXT;
    }

    public void setBTEXT(String BTEXT) {
        this.BTEXT = BTEXT;
    }

    public String getPERSG() {
        return PERSG;
    }

    public void setPERSG(String PERSG) {
        this.PERSG = PERSG;
    }

    public String getPTEXT() {
        return PTEXT;
    }

    public void setPTEXT(String PTEXT) {
        this.PTEXT = PTEXT;
    }

    public String getABKRS() {
        return ABKRS;
    }

    public void setABKRS(String ABKRS) {
        this.ABKRS = ABKRS;
    }

    public String getATEXT() {
        return ATEXT;
    }

    public void setATEXT(String ATEXT) {
        this.ATEXT = ATEXT;
    }

    public String getSACHA() {
        return SACHA;
    }

    public void setSACHA(String SACHA) {
        this.SACHA = SACHA;
    }

    public String getSACHN_LONG() {
        return SACHN_LONG;
    }

    public void setSACHN_LONG(String SACHN_LONG) {
        this.SACHN_LONG = SACHN_LONG;
    }

    public String getNATIO() {
        return NATIO;
    }

    public void setNATIO(String NATIO) {
        this.NATIO = NATIO;
    }

    public String getLANDX() {
        return LANDX;
    }

    public void setLANDX(String LANDX) {
        this.LANDX = LANDX;
    }

    public String getPERSK() {
        return PERSK;
    }

    public void setPERSK(String PERSK) {
        this.PERSK = PERSK;
    }

    public String getPKTXT() {
        return PKTXT;
    }

    public void setPKTXT(String PKTXT) {
        this.PKTXT = PKTXT;
    }

    public String getZGLCJ() {
        return ZGLCJ;
    }

    public void setZGLCJ(String ZGLCJ) {
        this.ZGLCJ = ZGLCJ;
    }

    public String getZGLCJ_TXT() {
        return ZGLCJ_TXT;
    }

    public void setZGLCJ_TXT(String ZGLCJ_TXT) {
        this.ZGLCJ_TXT = ZGLCJ_TXT;
    }

    public String getZGCJZXL() {
        return ZGCJZXL;
    }

    public void setZGCJZXL(String ZGCJZXL) {
        this.ZGCJZXL = ZGCJZXL;
    }

    public String getZGCJZXL_TXT() {
        return ZGCJZXL_TXT;
    }

    public void setZGCJZXL_TXT(String ZGCJZXL_TXT) {
        this.ZGCJZXL_TXT = ZGCJZXL_TXT;
    }

    public String getBEGDA() {
        return BEGDA;
    }

    public void setBEGDA(String BEGDA) {
        this.BEGDA = BEGDA;
    }

    public String getZZBZ() {
        return ZZBZ;
    }

    public void setZZBZ(String ZZBZ) {
        this.ZZBZ = ZZBZ;
    }

    public String getCONFIRM1() {
        return CONFIRM1;
    }

    public void setCONFIRM1(String CONFIRM1) {
        this.CONFIRM1 = CONFIRM1;
    }

    public String getOOBJECT() {
        return OOBJECT;
    }

    public void setOOBJECT(String OOBJECT) {
        this.OOBJECT = OOBJECT;
    }

    public String getPERNR1() {
        return PERNR1;
    }

    public void setPERNR1(String PERNR1) {
        this.PERNR1 = PERNR1;
    }

    public String getFORM_DATUM() {
        return FORM_DATUM;
    }

    public void setFORM_DATUM(String FORM_DATUM) {
        this.FORM_DATUM = FORM_DATUM;
    }

    public String getMASSN_TEXT() {
        return MASSN_TEXT;
    }

    public void setMASSN_TEXT(String MASSN_TEXT) {
        this.MASSN_TEXT = MASSN_TEXT;
    }

    public String getMASSG_TEXT() {
        return MASSG_TEXT;
    }

    public void setMASSG_TEXT(String MASSG_TEXT) {
        this.MASSG_TEXT = MASSG_TEXT;
    }

    public String getDOC_ID() {
        return DOC_ID;
    }

    public void setDOC_ID(String DOC_ID) {
        this.DOC_ID = DOC_ID;
    }

    public String getFILE_NAME() {
        return FILE_NAME;
    }

    public void setFILE_NAME(String FILE_NAME) {
        this.FILE_NAME = FILE_NAME;
    }

    public String getMIME_TYPE() {
        return MIME_TYPE;
    }

    public void setMIME_TYPE(String MIME_TYPE) {
        this.MIME_TYPE = MIME_TYPE;
    }

    public String get__equalsCalc() {
        return __equalsCalc;
    }

    public void set__equalsCalc(String __equalsCalc) {
        this.__equalsCalc = __equalsCalc;
    }

    public boolean is__hashCodeCalc() {
        return __hashCodeCalc;
    }

    public void set__hashCodeCalc(boolean __hashCodeCalc) {
        this.__hashCodeCalc = __hashCodeCalc;
    }

    /**
     * Callers iterating the result must allow for null, since no empty list is supplied by
     * default.
     */
    public List<StepsBean> getSTEPS() {
        return STEPS;
    }

    public void setSTEPS(List<StepsBean> STEPS) {
        this.STEPS = STEPS;
    }

}
