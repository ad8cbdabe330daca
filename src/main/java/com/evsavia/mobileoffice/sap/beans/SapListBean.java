package com.evsavia.mobileoffice.sap.beans;

import java.util.List;

public class SapListBean {
    /**
     * This stays null until setTodolist runs. The getter returns the same List object that was
     * set, so edits made through it change this bean.
     */
    private List<TodolistBean> todolist;

    public List<TodolistBean> getTodolist() {
        return todolist;
    }

    public void setTodolist(List<TodolistBean> todolist) {
        this.todolist = todolist;
    }

    /**
     * There is no equals or hashCode override, so two rows with the same WF_INS_ID are still
     * distinct objects in lists and sets.
     */
    public static class TodolistBean {
        /**
         * WF_INS_ID and WF_NUM also appear in SapApprovalResultBean and SapCommitBean as Strings,
         * but nothing here copies values across.
         */
        private String WF_INS_ID;
        private String WF_NUM;
        private String DESCRIPTION;
        /**
         * STATUS and STEP_STATUS each have a _TXT companion stored separately. No method keeps a
         * value and its _TXT in step, so setting one leaves the other as it was.
         */
        private String STATUS;
        private String STATUS_TXT;
        private String APPLICANT;
        private String APPLICANT_NAME;
        private String COMMENT;
        private String CREATE_DATE;
        private String CREATE_TIME;
        private String STEP_STATUS;
        private String STEP_STATUS_TXT;
        private String PRIORITY;
        private String INBOX_STATUS;
        /**
         * INBOX_TIME and INBOX_TIME_END are separate strings, and no method compares or orders
         * them.
         */
        private String INBOX_TIME;
        private String INBOX_TIME_END;
        private String INBOX_FLAG;
        private String INBOX_FORWARDER;
        /**
         * These are ordinary stored properties. Neither takes part in equality, since the class
         * inherits Object's equals and hashCode.
         */
        private String __equalsCalc;
        private boolean __hashCodeCalc;

        /**
         * Being a primitive boolean, ISCHECK starts false on every new row and can never be null,
         * and it becomes true only after setISCHECK(true).
         */
        private boolean ISCHECK;


        /**
         * The boolean getter uses the is prefix, matching the bean convention for primitive
         * booleans.
         */
        public boolean isISCHECK() {
            return ISCHECK;
        }

        public void setISCHECK(boolean ISCHECK) {
            this.ISCHECK = ISCHECK;
        }

        /**
         * Like every setter below, each one stores its argument as given, null or empty included.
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

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }

        public void setDESCRIPTION(String DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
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

        public String getAPPLICANT() {
            return APPLICANT;
        }

        public void setAPPLICANT(String APPLICANT) {
            this.APPLICANT = APPLICANT;
        }

        public String getAPPLICANT_NAME() {
            return APPLICANT_NAME;
        }

        public void setAPPLICANT_NAME(String APPLICANT_NAME) {
            this.APPLICANT_NAME = APPLICANT_NAME;
        }

        public String getCOMMENT() {
            return COMMENT;
        }

        public void setCOMMENT(String COMMENT) {
            this.COMMENT = COMMENT;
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

        public String getSTEP_STATUS() {
            return STEP_STATUS;
        }

        public void setSTEP_STATUS(String STEP_STATUS) {
            this.STEP_STATUS = STEP_STATUS;
        }

        public String getSTEP_STATUS_TXT() {
            return STEP_STATUS_TXT;
        }

        public void setSTEP_STATUS_TXT(String STEP_STATUS_TXT) {
            this.STEP_STATUS_TXT = STEP_STATUS_TXT;
        }

        public String getPRIORITY() {
            return PRIORITY;
        }

        public void setPRIORITY(String PRIORITY) {
            this.PRIORITY = PRIORITY;
        }

        public String getINBOX_STATUS() {
            return INBOX_STATUS;
        }

        public void setINBOX_STATUS(String INBOX_STATUS) {
            this.INBOX_STATUS = INBOX_STATUS;
        }

        public String getINBOX_TIME() {
            return INBOX_TIME;
        }

        public void setINBOX_TIME(String INBOX_TIME) {
            this.INBOX_TIME = INBOX_TIME;
        }

        public String getINBOX_TIME_END() {
            return INBOX_TIME_END;
        }

        public void setINBOX_TIME_END(String INBOX_TIME_END) {
            this.INBOX_TIME_END = INBOX_TIME_END;
        }

        public String getINBOX_FLAG() {
            return INBOX_FLAG;
        }

        public void setINBOX_FLAG(String INBOX_FLAG) {
            this.INBOX_FLAG = INBOX_FLAG;
        }

        public String getINBOX_FORWARDER() {
            return INBOX_FORWARDER;
        }

        public void setINBOX_FORWARDER(String INBOX_FORWARDER) {
            this.INBOX_FORWARDER = INBOX_FORWARDER;
        }

        public String get__equalsCalc() {
            return __equalsCalc;
        }

        public void set__equalsCalc(String __equalsCalc) {
            this.__equalsCalc = __equalsCalc;
        }

        /**
         * The __hashCodeCalc pair only stores and returns the flag, and hashCode never reads it.
         */
        public boolean is__hashCodeCalc() {
            return __hashCodeCalc;
        }

        public void set__hashCodeCalc(boolean __hashCodeCalc) {
            this.__hashCodeCalc = __hashCodeCalc;
        }
    }
}
