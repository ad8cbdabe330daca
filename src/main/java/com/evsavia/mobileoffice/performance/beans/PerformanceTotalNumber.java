/*
 * Holds a decoded summary response made of an error code and message plus one nested record of
 * counts, a rank and organisation details. The types only hold plain fields with accessors, and
 * nothing is computed or validated. Each getter returns what its setter last stored, or null or 0
 * if nothing was set.
 */
package com.evsavia.mobileoffice.performance.beans;

import java.io.Serializable;

public class PerformanceTotalNumber {
    /**
     * ErrorCode : 0
     * ErrorMessage :
     * Data : {"Total":10,"DaiBanTotal":4,"WaitReviewTotal":6,"Rank":"中层岗","OrgName":"华南合规风险部","OrgNo":"04242130"}
     */

    private String errorCode;
    private String errorMessage;
    private DataBean data;

    /**
     * The code is kept as a String, so checking it against the sample's success value 0 must
     * compare with the text "0", not an integer.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Only this nested record implements Serializable and the outer wrapper does not, so Java
     * serialization works on a DataBean alone but not on the whole response.
     */
    public static class DataBean implements Serializable {
        /**
         * Total : 10
         * DaiBanTotal : 4
         * WaitReviewTotal : 6
         * Rank : 中层岗
         * OrgName : 华南合规风险部
         * OrgNo : 04242130
         */

        private int Total;
        //待办个数
        private int DaiBanTotal;
        //未审批个数
        private int WaitReviewTotal;
        private String Rank;
        private String OrgName;
        /**
         * Kept as a String, so leading zeros like those in the sample's organisation number
         * survive, where converting it to a number would drop them.
         */
        private String OrgNo;

        public int getDaiBanTotal() {
            return DaiBanTotal;
        }

        public void setDaiBanTotal(int DaiBanTotal) {
            this.DaiBanTotal = DaiBanTotal;
        }

        public String getOrgName() {
            return OrgName;
        }

        public void setOrgName(String OrgName) {
            this.OrgName = OrgName;
        }

        public String getOrgNo() {
            return OrgNo;
        }

        public void setOrgNo(String OrgNo) {
            this.OrgNo = OrgNo;
        }

        public String getRank() {
            return Rank;
        }

        public void setRank(String Rank) {
            this.Rank = Rank;
        }

        /**
         * In the sample, Total 10 equals DaiBanTotal 4 plus WaitReviewTotal 6, but nothing here
         * computes or enforces that sum; all three values come straight from their setters.
         */
        public int getTotal() {
            return Total;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        public int getWaitReviewTotal() {
            return WaitReviewTotal;
        }

        public void setWaitReviewTotal(int WaitReviewTotal) {
            this.WaitReviewTotal = WaitReviewTotal;
        }
    }
}
