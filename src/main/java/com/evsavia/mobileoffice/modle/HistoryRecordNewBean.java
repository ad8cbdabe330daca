/*
 * Holds one page of a record listing with a reduced row. The outer object carries the total count
 * and the page count as text plus the row list, and each TblBean keeps nine fields that share
 * names and types with fields of HistoryRecordBean.TblBean. Getters return the stored values and
 * setters replace them, and there is no conversion between the two row types.
 */
package com.evsavia.mobileoffice.modle;

import java.util.List;

public class HistoryRecordNewBean {
    /**
     * Both counts are text, so a caller needing numbers parses them and handles null or
     * non-numeric values itself.
     */
    private String CountTotal;
    private String TotalPage;
    /**
     * Null until set, and both stored and returned by reference, so changes made through the list
     * affect this bean.
     */
    private List<TblBean> tbl;

    public String getCountTotal() {
        return CountTotal;
    }

    public void setCountTotal(String CountTotal) {
        this.CountTotal = CountTotal;
    }

    public String getTotalPage() {
        return TotalPage;
    }

    public void setTotalPage(String TotalPage) {
        this.TotalPage = TotalPage;
    }

    public List<TblBean> getTbl() {
        return tbl;
    }

    public void setTbl(List<TblBean> tbl) {
        this.tbl = tbl;
    }

    /**
     * A row of nine fields: ProcessID and HolidayType are ints that read as 0 when unset, and the
     * other seven are Strings that read as null.
     */
    public static class TblBean {
        private int ProcessID;
        private String CurrState;
        private String UserName;
        private int HolidayType;
        private String Department;
        /**
         * Start, end and apply times stay as raw text, so ordering or parsing them is left to the
         * caller.
         */
        private String StartTime;
        private String EndTime;
        private String HolidayKind;
        private String ApplyTime;

        public int getProcessID() {
            return ProcessID;
        }

        public void setProcessID(int ProcessID) {
            this.ProcessID = ProcessID;
        }

        public String getCurrState() {
            return CurrState;
        }

        public void setCurrState(String CurrState) {
            this.CurrState = CurrState;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public int getHolidayType() {
            return HolidayType;
        }

        public void setHolidayType(int HolidayType) {
            this.HolidayType = HolidayType;
        }

        public String getDepartment() {
            return Department;
        }

        public void setDepartment(String Department) {
            this.Department = Department;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getHolidayKind() {
            return HolidayKind;
        }

        public void setHolidayKind(String HolidayKind) {
            this.HolidayKind = HolidayKind;
        }

        public String getApplyTime() {
            return ApplyTime;
        }

        public void setApplyTime(String ApplyTime) {
            this.ApplyTime = ApplyTime;
        }
    }
}
