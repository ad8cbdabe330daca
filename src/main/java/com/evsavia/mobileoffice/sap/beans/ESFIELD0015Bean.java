/*
 * Carries visibility and read-only flags for BEGDA and CONFIRM1 as strings, each with a plain
 * getter and setter and no checks or conversion.
 */
package com.evsavia.mobileoffice.sap.beans;

/**
 * Shares three flag names with ESFIELD0012Bean but has no type relation to it, so neither class
 * can stand in for the other.
 */
public class ESFIELD0015Bean {

    private String BEGDA_VISIBLE;
    private String BEGDA_READ_ONLY;
    private String CONFIRM1_VISIBLE;
    private String CONFIRM1_READ_ONLY;
    private String __equalsCalc;
    /**
     * A primitive boolean that defaults to false; the String flags default to null.
     */
    private boolean __hashCodeCalc;

    public String getBEGDA_VISIBLE() {
        return BEGDA_VISIBLE;
    }

    public void setBEGDA_VISIBLE(String BEGDA_VISIBLE) {
        this.BEGDA_VISIBLE = BEGDA_VISIBLE;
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
