/*
 * Holds one attendance detail record as a mutable JavaBean. Each value has its own field and a
 * matching get/set pair, with no validation, conversion or cross-field logic. Almost every field
 * is a String; the exceptions are two Lists and one boolean. No constructor or initializer sets
 * anything, so every String and List reads as null, and the boolean as false, until its setter
 * runs. The class implements Serializable without declaring serialVersionUID, so the JVM derives
 * one from the class shape, and adding, removing or retyping a field makes instances serialized
 * before the change unreadable.
 */
package com.evsavia.mobileoffice.sap.beans;

import com.evsavia.mobileoffice.modle.WaitingCheckFormBeanInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 考勤明细实体类
 */
public class ES_ATTEND implements Serializable {

    /**
     * PERNR opens a run of String fields that are reached only through the accessors below. None
     * is checked for format, length or emptiness, so an empty string and null are both stored
     * exactly as given.
     */
    private String PERNR;
    private String ENAME;
    private String ORGEH;
    private String ORGTX;
    private String HCONT;
    private String PLANS;
    private String STEXT;
    /**
     * BEGDA and ENDDA are set independently, and nothing here relates the two values, so callers
     * cannot rely on this class to check them as a pair.
     */
    private String BEGDA;
    private String ENDDA;
    private String CUM_SDATE;
    private String CUM_EDATE;
    /**
     * BEGUZ/ENDUZ, BEGUZ_FROM/ENDUZ_TO, BEGUZ_S/ENDUZ_S and BEGUZ_X/ENDUZ_X are eight separate
     * fields. No accessor copies between them or falls back from one to another, so a reader gets
     * null from any of them that was never set.
     */
    private String BEGUZ;
    private String ENDUZ;
    private String BEGUZ_FROM;
    private String ENDUZ_TO;
    private String HCATB;
    /**
     * HCATB and HCATB_TXT, like HCATE and HCATE_TXT, are stored separately, and setting one never
     * touches the other, so the code that fills the record has to keep each pair consistent.
     */
    private String HCATB_TXT;
    private String HCATE;
    private String HCATE_TXT;
    private String DISTANCE;
    private String GONGL;
    private String WF_INS_ID;
    private String WF_NUM;
    private String ZROWID;
    /**
     * The field starts with a lower-case l, but its accessors are getL_TYPE and setL_TYPE, so any
     * mapping that works from accessor names sees the capitalised form. l_TYPE_TXT is set
     * independently of it.
     */
    private String l_TYPE;
    private String l_TYPE_TXT;
    private String PR_SDATE;
    private String BR_SDATE;
    private String BR_EDATE;
    private String BEGUZ_S;
    private String ENDUZ_S;
    private String BEGUZ_X;
    private String ENDUZ_X;
    /**
     * PASS_RELATIVE and PASS_RELATIVE_DESC are separate values with no link kept between them.
     */
    private String PASS_RELATIVE;
    private String PASS_RELATIVE_DESC;
    /**
     * a_COMMENT follows the same pattern as l_TYPE: the field name is lower-case but the accessors
     * use getA_COMMENT and setA_COMMENT.
     */
    private String a_COMMENT;
    private String DESTINATION;
    private String REASON;
    /**
     * ISABROAD, like ISYLQ, is held as a String rather than a boolean. The class therefore accepts
     * any text, and the code that reads the value decides what each value means.
     */
    private String ISABROAD;
    private String ABROAD_SDATE;
    private String ABROAD_EDATE;
    private String DOC_ID;
    private String FILE_NAME;
    private String MIME_TYPE;
    private String YLQ_MONTH;
    private String YLQ_LEFT_MONTH;
    private String ISYLQ;
    private String ANZHL;
    private String LEAVE_DAYS;
    /**
     * status and status_txt are set through separate setters, and neither is derived from the
     * other.
     */
    private String status;
    private String DARDT_CJGZ;
    private String DARDT_RS;
    private String PR_SUB_NUM;
    private String DATE_TJ;

    private String status_txt;
    private String check_comment;
    private String CALDAY;
    /**
     * Holds elements of a class nested in WaitingCheckFormBeanInfo from another package. Java
     * serialization of this bean succeeds only if the list object and every element are
     * serializable; otherwise writing it throws NotSerializableException.
     */
    private List<WaitingCheckFormBeanInfo.ResumeLeave> RESUME_LEAVE;
    /**
     * Java serialization places the same requirement on this list and its StepsBean elements as on
     * RESUME_LEAVE.
     */
    private List<StepsBean> APPROVE_STEP;
    /**
     * __equalsCalc and __hashCodeCalc are ordinary stored values. The class overrides neither
     * equals nor hashCode, so these values play no part in comparing instances, which compare by
     * identity.
     */
    private String __equalsCalc;
    private boolean __hashCodeCalc;
    /**
     * CB01 to CB03 have no access modifier, so any class in this package can read or write them
     * directly without going through the accessors. LeaveApplyData in the same package declares
     * fields with the same names.
     */
    String CB01;
    String CB02;
    String CB03;

    /**
     * begda_br and endda_br are kept apart from BEGDA, ENDDA, BR_SDATE and BR_EDATE, and no
     * accessor copies between them.
     */
    private String begda_br;
    private String endda_br;
    /**
     * ABWTG and ABROAD_DAYS are plain Strings. Nothing here derives them from ABROAD_SDATE,
     * ABROAD_EDATE or any other field.
     */
    private String ABWTG;
    private String ABROAD_DAYS;

    /**
     * The field is package-visible, so the value returned here may have been written directly by
     * same-package code rather than through setCB01.
     */
    public String getCB01() {
        return CB01;
    }

    public void setCB01(String CB01) {
        this.CB01 = CB01;
    }

    public String getCB02() {
        return CB02;
    }

    public void setCB02(String CB02) {
        this.CB02 = CB02;
    }

    public String getCB03() {
        return CB03;
    }

    public void setCB03(String CB03) {
        this.CB03 = CB03;
    }

    public String getBegda_br() {
        return begda_br;
    }

    public void setBegda_br(String begda_br) {
        this.begda_br = begda_br;
    }

    public String getEndda_br() {
        return endda_br;
    }

    public void setEndda_br(String endda_br) {
        this.endda_br = endda_br;
    }

    public String getStatus_txt() {
        return status_txt;
    }

    public void setStatus_txt(String status_txt) {
        this.status_txt = status_txt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCheck_comment() {
        return check_comment;
    }

    public void setCheck_comment(String check_comment) {
        this.check_comment = check_comment;
    }

    /**
     * Stores the text as given. LEAVE_DAYS is not computed from any date field in this class, so
     * it changes only when this setter runs.
     */
    public void setLEAVE_DAYS(String LEAVE_DAYS) {
        this.LEAVE_DAYS = LEAVE_DAYS;
    }

    public String getLEAVE_DAYS() {
        return LEAVE_DAYS;
    }

    public String getCALDAY() {
        return CALDAY;
    }

    public void setCALDAY(String CALDAY) {
        this.CALDAY = CALDAY;
    }


    /**
     * WF_INS_ID and WF_NUM are independent values, and setting one leaves the other as it was.
     */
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

    public String getHCONT() {
        return HCONT;
    }

    public void setHCONT(String HCONT) {
        this.HCONT = HCONT;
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

    public String getBEGDA() {
        return BEGDA;
    }

    public void setBEGDA(String BEGDA) {
        this.BEGDA = BEGDA;
    }

    public String getENDDA() {
        return ENDDA;
    }

    public void setENDDA(String ENDDA) {
        this.ENDDA = ENDDA;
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

    public String getHCATB() {
        return HCATB;
    }

    public void setHCATB(String HCATB) {
        this.HCATB = HCATB;
    }

    public String getHCATB_TXT() {
        return HCATB_TXT;
    }

    public void setHCATB_TXT(String HCATB_TXT) {
        this.HCATB_TXT = HCATB_TXT;
    }

    public String getHCATE() {
        return HCATE;
    }

    public void setHCATE(String HCATE) {
        this.HCATE = HCATE;
    }

    public String getHCATE_TXT() {
        return HCATE_TXT;
    }

    public void setHCATE_TXT(String HCATE_TXT) {
        this.HCATE_TXT = HCATE_TXT;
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

    public String getPR_SUB_NUM() {
        return PR_SUB_NUM;
    }

    public void setPR_SUB_NUM(String PR_SUB_NUM) {
        this.PR_SUB_NUM = PR_SUB_NUM;
    }

    public String getBEGUZ_S() {
        return BEGUZ_S;
    }

    public void setBEGUZ_S(String BEGUZ_S) {
        this.BEGUZ_S = BEGUZ_S;
    }

    public String getENDUZ_S() {
        return ENDUZ_S;
    }

    public void setENDUZ_S(String ENDUZ_S) {
        this.ENDUZ_S = ENDUZ_S;
    }

    public String getBEGUZ_X() {
        return BEGUZ_X;
    }

    public void setBEGUZ_X(String BEGUZ_X) {
        this.BEGUZ_X = BEGUZ_X;
    }

    public String getENDUZ_X() {
        return ENDUZ_X;
    }

    public void setENDUZ_X(String ENDUZ_X) {
        this.ENDUZ_X = ENDUZ_X;
    }

    public String getPASS_RELATIVE() {
        return PASS_RELATIVE;
    }

    public void setPASS_RELATIVE(String PASS_RELATIVE) {
        this.PASS_RELATIVE = PASS_RELATIVE;
    }

    public String getPASS_RELATIVE_DESC() {
        return PASS_RELATIVE_DESC;
    }

    public void setPASS_RELATIVE_DESC(String PASS_RELATIVE_DESC) {
        this.PASS_RELATIVE_DESC = PASS_RELATIVE_DESC;
    }

    public String getA_COMMENT() {
        return a_COMMENT;
    }

    public void setA_COMMENT(String a_COMMENT) {
        this.a_COMMENT = a_COMMENT;
    }

    public String getDISTANCE() {
        return DISTANCE;
    }

    public void setDISTANCE(String DISTANCE) {
        this.DISTANCE = DISTANCE;
    }

    public String getL_TYPE() {
        return l_TYPE;
    }

    public void setL_TYPE(String l_TYPE) {
        this.l_TYPE = l_TYPE;
    }

    public String getL_TYPE_TXT() {
        return l_TYPE_TXT;
    }

    public void setL_TYPE_TXT(String l_TYPE_TXT) {
        this.l_TYPE_TXT = l_TYPE_TXT;
    }

    public String getISABROAD() {
        return ISABROAD;
    }

    public void setISABROAD(String ISABROAD) {
        this.ISABROAD = ISABROAD;
    }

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

    public String getDESTINATION() {
        return DESTINATION;
    }

    public void setDESTINATION(String DESTINATION) {
        this.DESTINATION = DESTINATION;
    }

    public String getREASON() {
        return REASON;
    }

    public void setREASON(String REASON) {
        this.REASON = REASON;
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

    /**
     * Uses the is prefix because the field is a primitive boolean. It reads false until set and
     * cannot hold null.
     */
    public boolean is__hashCodeCalc() {
        return __hashCodeCalc;
    }

    public void set__hashCodeCalc(boolean __hashCodeCalc) {
        this.__hashCodeCalc = __hashCodeCalc;
    }

    /**
     * Returns the stored list itself, not a copy. Changes a caller makes to it show in this bean
     * and in any other holder of the same list.
     */
    public List<WaitingCheckFormBeanInfo.ResumeLeave> getRESUME_LEAVE() {
        return RESUME_LEAVE;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list are
     * visible through the getter. Null is stored as is.
     */
    public void setRESUME_LEAVE(List<WaitingCheckFormBeanInfo.ResumeLeave> RESUME_LEAVE) {
        this.RESUME_LEAVE = RESUME_LEAVE;
    }

    /**
     * Returns the same list reference that was passed to setAPPROVE_STEP, or null if that setter
     * was never called.
     */
    public List<StepsBean> getAPPROVE_STEP() {
        return APPROVE_STEP;
    }

    /**
     * Stores the reference without copying, so the caller and this bean share one list.
     */
    public void setAPPROVE_STEP(List<StepsBean> APPROVE_STEP) {
        this.APPROVE_STEP = APPROVE_STEP;
    }

    public String getDARDT_CJGZ() {
        return DARDT_CJGZ;
    }

    public void setDARDT_CJGZ(String DARDT_CJGZ) {
        this.DARDT_CJGZ = DARDT_CJGZ;
    }

    public String getDARDT_RS() {
        return DARDT_RS;
    }

    public void setDARDT_RS(String DARDT_RS) {
        this.DARDT_RS = DARDT_RS;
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

    public String getZROWID() {
        return ZROWID;
    }

    public void setZROWID(String ZROWID) {
        this.ZROWID = ZROWID;
    }

    public String getANZHL() {
        return ANZHL;
    }

    public void setANZHL(String ANZHL) {
        this.ANZHL = ANZHL;
    }

    /**
     * KVERB is declared below its accessors. Java lets methods use a field declared later in the
     * class body, so the placement has no effect.
     */
    public String getKVERB() {
        return KVERB;
    }

    public void setKVERB(String KVERB) {
        this.KVERB = KVERB;
    }

    /**
     * Private and uninitialised like the other String fields, so it reads null until setKVERB
     * runs.
     */
    private String KVERB;

    public String getPR_SDATE() {
        return PR_SDATE;
    }

    public void setPR_SDATE(String PR_SDATE) {
        this.PR_SDATE = PR_SDATE;
    }

    /**
     * CUM_SDATE and CUM_EDATE are set separately, and no accessor checks or adjusts one against
     * the other.
     */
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
     * YLQ_MONTH, YLQ_LEFT_MONTH and ISYLQ are three separate values, and the class derives none of
     * them from the others.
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

    public String getABWTG() {
        return ABWTG;
    }

    public void setABWTG(String ABWTG) {
        this.ABWTG = ABWTG;
    }

    public String getABROAD_DAYS() {
        return ABROAD_DAYS;
    }

    public void setABROAD_DAYS(String ABROAD_DAYS) {
        this.ABROAD_DAYS = ABROAD_DAYS;
    }
}
