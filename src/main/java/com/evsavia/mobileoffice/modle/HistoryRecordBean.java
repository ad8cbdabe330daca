/*
 * Holds one page of a record listing as plain data. The outer object carries the total count and
 * the page count as text, together with a list of TblBean rows, and each row carries the fields of
 * one record. No method computes anything: each getter returns the field as stored and each setter
 * replaces it, so readers see exactly what the filler wrote. Outer and row fields are read and
 * written independently, so the calls can come in any order.
 */
package com.evsavia.mobileoffice.modle;

import java.util.List;

public class HistoryRecordBean {
    /**
     * The total count is kept as a String rather than a number, so a caller that needs arithmetic
     * must parse it and decide what to do with null or non-numeric text; for example the text "25"
     * parses to 25, while an absent value stays null.
     */
    private String CountTotal;
    /**
     * The page count is also text and is stored apart from CountTotal and tbl, so nothing here
     * checks that it agrees with the total or with the size of the row list.
     */
    private String TotalPage;
    /**
     * The rows of the current page, null until setTbl is called, so an empty page and a missing
     * list are different states a reader has to handle.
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

    /**
     * Returns the list reference itself rather than a copy, so adding or removing rows through the
     * result changes this bean.
     */
    public List<TblBean> getTbl() {
        return tbl;
    }

    /**
     * Stores the caller's list by reference; later changes the caller makes to that list are
     * visible through getTbl.
     */
    public void setTbl(List<TblBean> tbl) {
        this.tbl = tbl;
    }

    /**
     * One row of the listing. Its int fields start at 0 and its String fields at null, so a row
     * whose source left a value out reads 0 or null, and a 0 cannot be told apart from a missing
     * number.
     */
    public static class TblBean {
        /**
         * Field names keep their leading capitals; a mapper that binds keys to field names as they
         * stand, as Gson does by default, would need keys with that exact spelling, so renaming a
         * field would leave it unfilled.
         */
        private int WelfareType;
        private int AllDays;
        /**
         * Times such as this one are kept as raw strings with no parsing or format check, so
         * comparing or sorting them depends on the text format the source supplies.
         */
        private String ApplyTime;
        private int BirthTotal;
        /**
         * The state is free text, not an enum, so any value the source sends is accepted unchanged
         * and callers compare it as a string.
         */
        private String CurrState;
        /**
         * Stored as received with no range check, so any int, including a negative one, is kept.
         */
        private int DaysInfoSelect;
        private String Department;
        private String Destination;
        /**
         * Held as a String, so text such as "007" keeps its leading zeros, which an int field
         * would drop.
         */
        private String EmpNO;
        private String EndTime;
        private int FillDays;
        /**
         * ProcessID is an int that reads as 0 when it was never set, so a row without a set id
         * still reports 0 rather than failing.
         */
        private int ProcessID;
        private String HolidayKind;
        private String IncreaseReason;
        private String SadFamily;
        private int HolidayType;
        private int Parts;
        private String Position;
        /**
         * STime2 to STime4, the ETime fields and the Cancel time fields are separate strings with
         * no link kept between them, so setting one of a pair never fills or checks the other.
         */
        private String STime2;
        private String STime3;
        private String STime4;
        /**
         * CanUseDays, UseDays, AllDays and FillDays are stored as given; the class does no
         * arithmetic between them and no range check, so inconsistent or negative values are kept
         * exactly as received.
         */
        private int CanUseDays;
        private String LinkInfo;
        private String StartTime;
        private String UserName;
        private int UseDays;
        private String OtherInfo;
        private String MarryDate;
        /**
         * BirthNum and BirthTotal are separate ints that the class never compares, so nothing
         * stops BirthNum from exceeding BirthTotal.
         */
        private int BirthNum;
        private String ETime3;
        private String ETime2;
        private String CancelETime2;
        private String CancelSTime2;
        private String ETime4;
        private String CancelSTime3;
        private String CancelSTime4;
        private String CancelETime3;
        private String CancelETime4;
        /**
         * CancelTimeE and CancelTime are independent strings; neither setter touches the other.
         */
        private String CancelTimeE;
        /**
         * CancelPID and LastInstanceID, like the other int fields, default to 0 until a setter or
         * the filler assigns them.
         */
        private int CancelPID;
        private String CancelTime;
        private int LastInstanceID;
        private String WatchUser;

        public int getWelfareType() {
            return WelfareType;
        }

        public void setWelfareType(int WelfareType) {
            this.WelfareType = WelfareType;
        }

        public int getAllDays() {
            return AllDays;
        }

        public void setAllDays(int AllDays) {
            this.AllDays = AllDays;
        }

        public String getApplyTime() {
            return ApplyTime;
        }

        public void setApplyTime(String ApplyTime) {
            this.ApplyTime = ApplyTime;
        }

        public int getBirthTotal() {
            return BirthTotal;
        }

        public void setBirthTotal(int BirthTotal) {
            this.BirthTotal = BirthTotal;
        }

        public String getCurrState() {
            return CurrState;
        }

        public void setCurrState(String CurrState) {
            this.CurrState = CurrState;
        }

        public int getDaysInfoSelect() {
            return DaysInfoSelect;
        }

        public void setDaysInfoSelect(int DaysInfoSelect) {
            this.DaysInfoSelect = DaysInfoSelect;
        }

        public String getDepartment() {
            return Department;
        }

        public void setDepartment(String Department) {
            this.Department = Department;
        }

        public String getDestination() {
            return Destination;
        }

        public void setDestination(String Destination) {
            this.Destination = Destination;
        }

        public String getEmpNO() {
            return EmpNO;
        }

        public void setEmpNO(String EmpNO) {
            this.EmpNO = EmpNO;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public int getFillDays() {
            return FillDays;
        }

        public void setFillDays(int FillDays) {
            this.FillDays = FillDays;
        }

        public int getProcessID() {
            return ProcessID;
        }

        public void setProcessID(int ProcessID) {
            this.ProcessID = ProcessID;
        }

        public String getHolidayKind() {
            return HolidayKind;
        }

        public void setHolidayKind(String HolidayKind) {
            this.HolidayKind = HolidayKind;
        }

        public String getIncreaseReason() {
            return IncreaseReason;
        }

        public void setIncreaseReason(String IncreaseReason) {
            this.IncreaseReason = IncreaseReason;
        }

        public String getSadFamily() {
            return SadFamily;
        }

        public void setSadFamily(String SadFamily) {
            this.SadFamily = SadFamily;
        }

        public int getHolidayType() {
            return HolidayType;
        }

        public void setHolidayType(int HolidayType) {
            this.HolidayType = HolidayType;
        }

        public int getParts() {
            return Parts;
        }

        public void setParts(int Parts) {
            this.Parts = Parts;
        }

        public String getPosition() {
            return Position;
        }

        public void setPosition(String Position) {
            this.Position = Position;
        }

        public String getSTime2() {
            return STime2;
        }

        public void setSTime2(String STime2) {
            this.STime2 = STime2;
        }

        public String getSTime3() {
            return STime3;
        }

        public void setSTime3(String STime3) {
            this.STime3 = STime3;
        }

        public String getSTime4() {
            return STime4;
        }

        public void setSTime4(String STime4) {
            this.STime4 = STime4;
        }

        public int getCanUseDays() {
            return CanUseDays;
        }

        public void setCanUseDays(int CanUseDays) {
            this.CanUseDays = CanUseDays;
        }

        public String getLinkInfo() {
            return LinkInfo;
        }

        public void setLinkInfo(String LinkInfo) {
            this.LinkInfo = LinkInfo;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public int getUseDays() {
            return UseDays;
        }

        public void setUseDays(int UseDays) {
            this.UseDays = UseDays;
        }

        public String getOtherInfo() {
            return OtherInfo;
        }

        public void setOtherInfo(String OtherInfo) {
            this.OtherInfo = OtherInfo;
        }

        public String getMarryDate() {
            return MarryDate;
        }

        public void setMarryDate(String MarryDate) {
            this.MarryDate = MarryDate;
        }

        public int getBirthNum() {
            return BirthNum;
        }

        public void setBirthNum(int BirthNum) {
            this.BirthNum = BirthNum;
        }

        public String getETime3() {
            return ETime3;
        }

        public void setETime3(String ETime3) {
            this.ETime3 = ETime3;
        }

        public String getETime2() {
            return ETime2;
        }

        public void setETime2(String ETime2) {
            this.ETime2 = ETime2;
        }

        public String getCancelETime2() {
            return CancelETime2;
        }

        public void setCancelETime2(String CancelETime2) {
            this.CancelETime2 = CancelETime2;
        }

        public String getCancelSTime2() {
            return CancelSTime2;
        }

        public void setCancelSTime2(String CancelSTime2) {
            this.CancelSTime2 = CancelSTime2;
        }

        public String getETime4() {
            return ETime4;
        }

        public void setETime4(String ETime4) {
            this.ETime4 = ETime4;
        }

        public String getCancelSTime3() {
            return CancelSTime3;
        }

        public void setCancelSTime3(String CancelSTime3) {
            this.CancelSTime3 = CancelSTime3;
        }

        public String getCancelSTime4() {
            return CancelSTime4;
        }

        public void setCancelSTime4(String CancelSTime4) {
            this.CancelSTime4 = CancelSTime4;
        }

        public String getCancelETime3() {
            return CancelETime3;
        }

        public void setCancelETime3(String CancelETime3) {
            this.CancelETime3 = CancelETime3;
        }

        public String getCancelETime4() {
            return CancelETime4;
        }

        public void setCancelETime4(String CancelETime4) {
            this.CancelETime4 = CancelETime4;
        }

        public String getCancelTimeE() {
            return CancelTimeE;
        }

        public void setCancelTimeE(String CancelTimeE) {
            this.CancelTimeE = CancelTimeE;
        }

        public int getCancelPID() {
            return CancelPID;
        }

        public void setCancelPID(int CancelPID) {
            this.CancelPID = CancelPID;
        }

        public String getCancelTime() {
            return CancelTime;
        }

        public void setCancelTime(String CancelTime) {
            this.CancelTime = CancelTime;
        }

        public int getLastInstanceID() {
            return LastInstanceID;
        }

        public void setLastInstanceID(int LastInstanceID) {
            this.LastInstanceID = LastInstanceID;
        }

        public String getWatchUser() {
            return WatchUser;
        }

        public void setWatchUser(String WatchUser) {
            this.WatchUser = WatchUser;
        }
    }
}
