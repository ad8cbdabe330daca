/*
 * Describes one step record as fifteen named string fields plus an __equalsCalc string and a
 * __hashCodeCalc boolean, each exposed through a plain getter and setter. Nothing is computed or
 * checked, and unset fields read as null. IS_FINAL and IS_PARALLEL are Strings rather than
 * booleans, so callers compare their text and must handle null. The class does not override equals
 * or hashCode, so two instances with the same STEP_ID remain distinct objects.
 */
package com.evsavia.mobileoffice.sap.beans;

public class StepsBean {


    private String STEP_ID;
    private String NODE;
    /**
     * ROLE and ROLE_T are stored separately, and nothing keeps the two matched.
     */
    private String ROLE;
    private String ROLE_T;
    private String IS_FINAL;
    private String IS_PARALLEL;
    /**
     * APPROVER and APPROVER_NAME are independent, so changing one leaves the other as it was.
     */
    private String APPROVER;
    private String APPROVER_NAME;
    private String STATUS;
    private String STATUS_TXT;
    private String COMMENT_T;
    /**
     * CREATE_DATE with CREATE_TIME, and APPROVE_DATE with APPROVE_TIME, are each two separate
     * strings. No method joins, parses or compares them.
     */
    private String CREATE_DATE;
    private String CREATE_TIME;
    private String APPROVE_DATE;
    private String APPROVE_TIME;
    /**
     * These are ordinary stored properties and play no part in equality, which stays
     * identity-based.
     */
    private String __equalsCalc;
    private boolean __hashCodeCalc;

    public String getSTEP_ID() {
        return STEP_ID;
    }

    public void setSTEP_ID(String STEP_ID) {
        this.STEP_ID = STEP_ID;
    }

    public String getNODE() {
        return NODE;
    }

    public void setNODE(String NODE) {
        this.NODE = NODE;
    }

    public String getROLE() {
        return ROLE;
    }

    public void setROLE(String ROLE) {
        this.ROLE = ROLE;
    }

    public String getROLE_T() {
        return ROLE_T;
    }

    public void setROLE_T(String ROLE_T) {
        this.ROLE_T = ROLE_T;
    }

    /**
     * Returns the raw text, with no conversion to boolean.
     */
    public String getIS_FINAL() {
        return IS_FINAL;
    }

    public void setIS_FINAL(String IS_FINAL) {
        this.IS_FINAL = IS_FINAL;
    }

    public String getIS_PARALLEL() {
        return IS_PARALLEL;
    }

    public void setIS_PARALLEL(String IS_PARALLEL) {
        this.IS_PARALLEL = IS_PARALLEL;
    }

    public String getAPPROVER() {
        return APPROVER;
    }

    public void setAPPROVER(String APPROVER) {
        this.APPROVER = APPROVER;
    }

    public String getAPPROVER_NAME() {
        return APPROVER_NAME;
    }

    public void setAPPROVER_NAME(String APPROVER_NAME) {
        this.APPROVER_NAME = APPROVER_NAME;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getSTATUS_TXT() {
        return STATUS_TXT;
    }

    public void setSTATUS_TXT(String STATUS_TXT) {
        this.STATUS_TXT = STATUS_TXT;
    }

    public String getCOMMENT_T() {
        return COMMENT_T;
    }

    public void setCOMMENT_T(String COMMENT_T) {
        this.COMMENT_T = COMMENT_T;
    }

    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getAPPROVE_DATE() {
        return APPROVE_DATE;
    }

    public void setAPPROVE_DATE(String APPROVE_DATE) {
        this.APPROVE_DATE = APPROVE_DATE;
    }

    public String getAPPROVE_TIME() {
        return APPROVE_TIME;
    }

    public void setAPPROVE_TIME(String APPROVE_TIME) {
        this.APPROVE_TIME = APPROVE_TIME;
    }

    public String get__equalsCalc() {
        return __equalsCalc;
    }

    public void set__equalsCalc(String __equalsCalc) {
        this.__equalsCalc = __equalsCalc;
    }

    /**
     * Being a primitive, this defaults to false and changes only through its setter. hashCode does
     * not read it.
     */
    public boolean is__hashCodeCalc() {
        return __hashCodeCalc;
    }

    public void set__hashCodeCalc(boolean __hashCodeCalc) {
        this.__hashCodeCalc = __hashCodeCalc;
    }
}
