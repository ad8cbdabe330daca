/*
 * Holds five string flags as plain get/set pairs with no logic of their own: read-only flags for
 * PERSK, ZGCJZXL and BEGDA, and both visible and read-only flags for CONFIRM1.
 */
package com.evsavia.mobileoffice.sap.beans;

/**
 * Defines no equals or hashCode, so two instances with identical flag values still compare unequal
 * with equals.
 */
public class ESFIELD0012Bean {

    private String PERSK_READ_ONLY;
    private String ZGCJZXL_READ_ONLY;
    private String BEGDA_READ_ONLY;
    /**
     * CONFIRM1 is the only name here that has both a visibility flag and a read-only flag.
     */
    private String CONFIRM1_VISIBLE;
    private String CONFIRM1_READ_ONLY;
    /**
     * Stored and returned exactly as given, like the other string fields, and null until set.
     */
    private String __equalsCalc;
    /**
     * A primitive boolean, so it reads false until set, while every String field starts as null.
     */
    private boolean __hashCodeCalc;

    public String getPERSK_READ_ONLY() {
        return PERSK_READ_ONLY;
    }

    public void setPERSK_READ_ONLY(String PERSK_READ_ONLY) {
        this.PERSK_READ_ONLY = PERSK_READ_ONLY;
    }

    public String getZGCJZXL_READ_ONLY() {
        return ZGCJZXL_READ_ONLY;
    }

    public void setZGCJZXL_READ_ONLY(String ZGCJZXL_READ_ONLY) {
        this.ZGCJZXL_READ_ONLY = ZGCJZXL_READ_ONLY;
    }

    public String getBEGDA_READ_ONLY() {
        return BEGDA_READ_ONLY;
    }

    public void setBEGDA_READ_ONLY(String BEGDA_READ_ONLY) {
        this.BEGDA_READ_ONLY = BEGDA_READ_ONLY;
    }

    public String getCONFIRM1_VISIBLE() {
        return CONFIRM1_VISIBLE;
    }

    public void setCONFIRM1_VISIBLE(String CONFIRM1_VISIBLE) {
        this.CONFIRM1_VISIBLE = CONFIRM1_VISIBLE;
    }

    public String getCONFIRM1_READ_ONLY() {
        return CONFIRM1_READ_ONLY;
    }

    public void setCONFIRM1_READ_ONLY(String CONFIRM1_READ_ONLY) {
        this.CONFIRM1_READ_ONLY = CONFIRM1_READ_ONLY;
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
}
