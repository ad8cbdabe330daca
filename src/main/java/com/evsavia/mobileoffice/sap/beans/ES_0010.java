/*
 * Models a record holding PERIOD, WF_INS_ID, PERNR and organisational fields, two integer counts
 * and a comment. It also holds a list of nested ZHRT0010ITEMBean rows and a list of StepsBean
 * entries. Every member is a plain get/set pair. The nested rows repeat PERIOD, WF_INS_ID, PERNR,
 * WERKS, ORGEH and ORGTX from the outer record, but nothing here copies or checks those values.
 * Keeping the outer record and its rows consistent is therefore left to whoever fills the object.
 */
package com.evsavia.mobileoffice.sap.beans;

import java.util.List;

public class ES_0010 {

    private String PERIOD;
    private String WF_INS_ID;
    private String PERNR;
    private String ORGEH;
    private String ORGTX;
    private String WERKS;
    /**
     * PNUMBERS and UPLIMIT are primitive ints, so a value never set reads as 0 rather than null.
     * Nothing in this class compares one with the other.
     */
    private int PNUMBERS;
    private int UPLIMIT;
    private String ACOMMENT;
    private String __equalsCalc;
    private boolean __hashCodeCalc;
    /**
     * Null until setZHRT_0010_ITEM is called. The setter stores the list reference it receives, so
     * later changes the caller makes to that list show up here.
     */
    private List<ZHRT0010ITEMBean> ZHRT_0010_ITEM;
    private List<StepsBean> STEPS;

    /**
     * Returns the held list itself, not a copy, and returns null if setSTEPS was never called.
     */
    public List<StepsBean> getSTEPS() {
        return STEPS;
    }

    public void setSTEPS(List<StepsBean> STEPS) {
        this.STEPS = STEPS;
    }

    public String getPERIOD() {
        return PERIOD;
    }

    public void setPERIOD(String PERIOD) {
        this.PERIOD = PERIOD;
    }

    public String getWF_INS_ID() {
        return WF_INS_ID;
    }

    public void setWF_INS_ID(String WF_INS_ID) {
        this.WF_INS_ID = WF_INS_ID;
    }

    public String getPERNR() {
        return PERNR;
    }

    public void setPERNR(String PERNR) {
        this.PERNR = PERNR;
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

    public int getPNUMBERS() {
        return PNUMBERS;
    }

    public void setPNUMBERS(int PNUMBERS) {
        this.PNUMBERS = PNUMBERS;
    }

    public int getUPLIMIT() {
        return UPLIMIT;
    }

    public void setUPLIMIT(int UPLIMIT) {
        this.UPLIMIT = UPLIMIT;
    }

    public String getACOMMENT() {
        return ACOMMENT;
    }

    public void setACOMMENT(String ACOMMENT) {
        this.ACOMMENT = ACOMMENT;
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
     * Hands back the stored reference, so adding or removing rows through it changes this object
     * directly.
     */
    public List<ZHRT0010ITEMBean> getZHRT_0010_ITEM() {
        return ZHRT_0010_ITEM;
    }

    public void setZHRT_0010_ITEM(List<ZHRT0010ITEMBean> ZHRT_0010_ITEM) {
        this.ZHRT_0010_ITEM = ZHRT_0010_ITEM;
    }

    /**
     * Static nested class, so rows can be created without an ES_0010 instance and keep no link
     * back to one. A row's PERIOD or WF_INS_ID may differ from the record that lists it.
     */
    public static class ZHRT0010ITEMBean {

        private String PERIOD;
        private String WF_INS_ID;
        private String PERNR;
        private String ENAME;
        private String WERKS;
        private String PBTXT;
        private String ORGEH;
        private String ORGTX;
        private String ADWTREN;
        private String ADWTP;
        private String ADWTPT;
        /**
         * SCORE is a String, unlike the int counts on the outer record, so any numeric use needs
         * parsing first and can meet null or non-numeric text.
         */
        private String SCORE;
        private String __equalsCalc;
        /**
         * Defaults to false; every String field in the row starts as null.
         */
        private boolean __hashCodeCalc;

        public String getPERIOD() {
            return PERIOD;
        }

        public void setPERIOD(String PERIOD) {
            this.PERIOD = PERIOD;
        }

        public String getWF_INS_ID() {
            return WF_INS_ID;
        }

        public void setWF_INS_ID(String WF_INS_ID) {
            this.WF_INS_ID = WF_INS_ID;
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

        public String getADWTREN() {
            return ADWTREN;
        }

        public void setADWTREN(String ADWTREN) {
            this.ADWTREN = ADWTREN;
        }

        public String getADWTP() {
            return ADWTP;
        }

        public void setADWTP(String ADWTP) {
            this.ADWTP = ADWTP;
        }

        public String getADWTPT() {
            return ADWTPT;
        }

        public void setADWTPT(String ADWTPT) {
            this.ADWTPT = ADWTPT;
        }

        public String getSCORE() {
            return SCORE;
        }

        public void setSCORE(String SCORE) {
            this.SCORE = SCORE;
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
}
