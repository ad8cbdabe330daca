/*
 * Wraps a list of process records, each giving a status name, flag, operator, processing text,
 * date, action code and log string. The list is stored and returned by reference with no copying.
 * It is null until setRoot is called.
 */
package com.evsavia.mobileoffice.itsm.beans;

import java.util.List;

public class WorkSheetProcessBean {

private List<Process> root;

    public List<Process> getRoot() {
        return root;
    }



    public void setRoot(List<Process> root) {
        this.root = root;
    }

    /**
     * A non-static inner class, so each Process holds a reference to an enclosing
     * WorkSheetProcessBean, and code outside must create it as outer.new Process().
     */
    public class Process{
        private String incStatusName;
        /**
         * An int, so it reads 0 when never set, and no setter restricts its range.
         */
        private int flag;
        private String conn;
        private String operatorName;
        private String incProcessing;

        public String getIncProcessing() {
            return incProcessing;
        }

        public void setIncProcessing(String incProcessing) {
            this.incProcessing = incProcessing;
        }

        /**
         * These three fields behave like the ones above: null until set and stored exactly as
         * given.
         */
        private String operateDate;
        private String actionCode;
        private String userlog;

        public String getOperateDate() {
            return operateDate;
        }

        public void setOperateDate(String operateDate) {
            this.operateDate = operateDate;
        }

        public String getActionCode() {
            return actionCode;
        }

        public void setActionCode(String actionCode) {
            this.actionCode = actionCode;
        }

        public String getUserlog() {
            return userlog;
        }

        public void setUserlog(String userlog) {
            this.userlog = userlog;
        }

        public String getIncStatusName() {
            return incStatusName;
        }

        public void setIncStatusName(String incStatusName) {
            this.incStatusName = incStatusName;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getConn() {
            return conn;
        }

        public void setConn(String conn) {
            this.conn = conn;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }
    }
}
