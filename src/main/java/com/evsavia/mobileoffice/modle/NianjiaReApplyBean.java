/*
 * Holds a flat set of string values and three lists of nested records (EmployeeBean,
 * DivSuggestionBean, HolidayInfoBean) in a mutable object with no logic of its own. Each getter
 * returns exactly what its setter last stored, with no parsing, trimming or validation. Numbers
 * and times at the top level therefore arrive as text. The nested classes are static, so each can
 * be created and filled without an outer instance, and they are tied to the outer object only
 * through list references. Setter order does not matter, and an unset field reads as null, 0 or
 * 0.0 depending on its type.
 */
package com.evsavia.mobileoffice.modle;

import java.util.List;

public class NianjiaReApplyBean {

    /**
     * Every top-level value is a String, including ID, ProcessID and lbWorkYear, and each is null
     * until its setter runs. Code that parses one of them must handle null and non-numeric text
     * itself.
     */
    private String Ct_SLName1;
    private String hdOrgNO;
    private String hdOrgName;
    private String Ct_UserID;
    private String Ct_UserName;
    private String btnNext;
    private String btnSave;
    private String ID;
    private String lbUserName;
    private String lbUserDept;
    private String lbPosition;
    private String lbWorkTime;
    private String lbJoinTime;
    private String lbApplyTime;
    private String lbWorkYear;
    private String canuseYear;
    private String canuseWelfare;
    private String ApplyDaily;
    private String CurTask;
    private String OrgNO;
    /**
     * ProcessID is a String here but an int in DivSuggestionBean and HolidayInfoBean, so matching
     * records to this object needs a conversion. For example, Integer.parseInt("42") gives 42,
     * while null or non-numeric text throws NumberFormatException.
     */
    private String ProcessID;
    private String rbtSuggest;
    private String txtSuggest;
    private String IsSelect;
    /**
     * The three lists start as null, not empty, so iterating one before its setter runs throws
     * NullPointerException. Check for null first.
     */
    private List<EmployeeBean> Employee;
    private List<DivSuggestionBean> divSuggestion;
    private List<HolidayInfoBean> HolidayInfo;

    public String getBtnNext() {
        return btnNext;
    }

    public void setBtnNext(String btnNext) {
        this.btnNext = btnNext;
    }

    public String getBtnSave() {
        return btnSave;
    }

    public void setBtnSave(String btnSave) {
        this.btnSave = btnSave;
    }

    /**
     * Under JavaBean naming, a property name is decapitalized only when its second letter is
     * lowercase. Here "Ct_SLName1" has a lowercase second letter, so this getter maps to the
     * property "ct_SLName1", which differs from the field name.
     */
    public String getCt_SLName1() {
        return Ct_SLName1;
    }

    /**
     * The parameter has the same name as the field, so this. is required. Without it the
     * assignment would only overwrite the parameter, and the field would stay null.
     */
    public void setCt_SLName1(String Ct_SLName1) {
        this.Ct_SLName1 = Ct_SLName1;
    }



    /**
     * hdOrgName and hdOrgNO are stored independently, and nothing here keeps them consistent with
     * each other or with OrgNO. A caller that changes one must update the related values itself.
     */
    public String getHdOrgName() {
        return hdOrgName;
    }

    public void setHdOrgName(String hdOrgName) {
        this.hdOrgName = hdOrgName;
    }

    public String getHdOrgNO() {
        return hdOrgNO;
    }

    public void setHdOrgNO(String hdOrgNO) {
        this.hdOrgNO = hdOrgNO;
    }

    /**
     * Ct_UserID and Ct_UserName are likewise separate fields, and setting one leaves the other
     * untouched.
     */
    public String getCt_UserID() {
        return Ct_UserID;
    }

    public void setCt_UserID(String Ct_UserID) {
        this.Ct_UserID = Ct_UserID;
    }

    public String getCt_UserName() {
        return Ct_UserName;
    }

    public void setCt_UserName(String Ct_UserName) {
        this.Ct_UserName = Ct_UserName;
    }

    /**
     * The first two letters of "ID" are both uppercase, so JavaBean naming keeps the property name
     * as "ID" rather than lowering it to "iD".
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getLbUserName() {
        return lbUserName;
    }

    public void setLbUserName(String lbUserName) {
        this.lbUserName = lbUserName;
    }

    public String getLbUserDept() {
        return lbUserDept;
    }

    public void setLbUserDept(String lbUserDept) {
        this.lbUserDept = lbUserDept;
    }

    public String getLbPosition() {
        return lbPosition;
    }

    public void setLbPosition(String lbPosition) {
        this.lbPosition = lbPosition;
    }

    /**
     * lbWorkTime, lbJoinTime and lbApplyTime are plain text with no enforced format. Comparing
     * them as strings matches time order only when every value uses the same fixed-width layout.
     */
    public String getLbWorkTime() {
        return lbWorkTime;
    }

    public void setLbWorkTime(String lbWorkTime) {
        this.lbWorkTime = lbWorkTime;
    }

    public String getLbJoinTime() {
        return lbJoinTime;
    }

    public void setLbJoinTime(String lbJoinTime) {
        this.lbJoinTime = lbJoinTime;
    }

    public String getLbApplyTime() {
        return lbApplyTime;
    }

    public void setLbApplyTime(String lbApplyTime) {
        this.lbApplyTime = lbApplyTime;
    }

    /**
     * lbWorkYear is text, so arithmetic on it needs Integer.parseInt or similar, with null handled
     * first.
     */
    public String getLbWorkYear() {
        return lbWorkYear;
    }

    public void setLbWorkYear(String lbWorkYear) {
        this.lbWorkYear = lbWorkYear;
    }

    /**
     * canuseYear and canuseWelfare are Strings, while HolidayInfoBean holds CanUseDays as an int.
     * Combining them requires parsing these values.
     */
    public String getCanuseYear() {
        return canuseYear;
    }

    public void setCanuseYear(String canuseYear) {
        this.canuseYear = canuseYear;
    }

    public String getCanuseWelfare() {
        return canuseWelfare;
    }

    public void setCanuseWelfare(String canuseWelfare) {
        this.canuseWelfare = canuseWelfare;
    }

    public String getApplyDaily() {
        return ApplyDaily;
    }

    public void setApplyDaily(String ApplyDaily) {
        this.ApplyDaily = ApplyDaily;
    }

    public String getCurTask() {
        return CurTask;
    }

    public void setCurTask(String CurTask) {
        this.CurTask = CurTask;
    }

    /**
     * OrgNO is a String both here and in EmployeeBean. Compare the two with equals, because ==
     * compares references and can be false for equal text.
     */
    public String getOrgNO() {
        return OrgNO;
    }

    public void setOrgNO(String OrgNO) {
        this.OrgNO = OrgNO;
    }

    public String getProcessID() {
        return ProcessID;
    }

    public void setProcessID(String ProcessID) {
        this.ProcessID = ProcessID;
    }

    /**
     * rbtSuggest and txtSuggest are set independently, and no relation between them is checked
     * here.
     */
    public String getRbtSuggest() {
        return rbtSuggest;
    }

    public void setRbtSuggest(String rbtSuggest) {
        this.rbtSuggest = rbtSuggest;
    }

    public String getTxtSuggest() {
        return txtSuggest;
    }

    public void setTxtSuggest(String txtSuggest) {
        this.txtSuggest = txtSuggest;
    }

    /**
     * IsSelect is a String, not a boolean, so tests must compare text. By JavaBean naming this
     * getter maps to the property "isSelect".
     */
    public String getIsSelect() {
        return IsSelect;
    }

    public void setIsSelect(String IsSelect) {
        this.IsSelect = IsSelect;
    }

    /**
     * The getter returns the stored list itself and the setter stores the caller's list without
     * copying. Adding to or removing from either reference changes what this object holds.
     */
    public List<EmployeeBean> getEmployee() {
        return Employee;
    }

    public void setEmployee(List<EmployeeBean> Employee) {
        this.Employee = Employee;
    }

    public List<DivSuggestionBean> getDivSuggestion() {
        return divSuggestion;
    }

    public void setDivSuggestion(List<DivSuggestionBean> divSuggestion) {
        this.divSuggestion = divSuggestion;
    }

    public List<HolidayInfoBean> getHolidayInfo() {
        return HolidayInfo;
    }

    public void setHolidayInfo(List<HolidayInfoBean> HolidayInfo) {
        this.HolidayInfo = HolidayInfo;
    }

    /**
     * All fields default until set: strings to null, EmpNO and LayLevel to 0, and SickLeaveDays to
     * 0.0. A 0 therefore cannot be told apart from "never set".
     */
    public static class EmployeeBean {

        private int EmpNO;
        private String Account;
        private String EmpName;
        private String Telephone;
        private String Mobilephone;
        private String Homephone;
        private String Email;
        private String Birthday;
        private String JoinTime;
        private String WorkTime;
        private String Sex;
        private int LayLevel;
        /**
         * A double holds fractional values such as 0.5 exactly, but repeated sums of tenths drift,
         * for example 0.1 + 0.2 gives 0.30000000000000004. Round before displaying totals.
         */
        private double SickLeaveDays;
        private String Domain;
        private String OrgNO;
        private String OrgPath;

        /**
         * EmpNO is an int here but a String in HolidayInfoBean. Matching the two needs
         * String.valueOf(EmpNO).equals(...) or a parse, not ==.
         */
        public int getEmpNO() {
            return EmpNO;
        }

        public void setEmpNO(int EmpNO) {
            this.EmpNO = EmpNO;
        }

        public String getAccount() {
            return Account;
        }

        public void setAccount(String Account) {
            this.Account = Account;
        }

        public String getEmpName() {
            return EmpName;
        }

        public void setEmpName(String EmpName) {
            this.EmpName = EmpName;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String Telephone) {
            this.Telephone = Telephone;
        }

        public String getMobilephone() {
            return Mobilephone;
        }

        public void setMobilephone(String Mobilephone) {
            this.Mobilephone = Mobilephone;
        }

        public String getHomephone() {
            return Homephone;
        }

        public void setHomephone(String Homephone) {
            this.Homephone = Homephone;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        /**
         * Birthday, JoinTime and WorkTime are free text, and no date format is checked when they
         * are set.
         */
        public String getBirthday() {
            return Birthday;
        }

        public void setBirthday(String Birthday) {
            this.Birthday = Birthday;
        }

        public String getJoinTime() {
            return JoinTime;
        }

        public void setJoinTime(String JoinTime) {
            this.JoinTime = JoinTime;
        }

        public String getWorkTime() {
            return WorkTime;
        }

        public void setWorkTime(String WorkTime) {
            this.WorkTime = WorkTime;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        /**
         * LayLevel is an int whose allowed range is not checked, so any value, including
         * negatives, is stored as given.
         */
        public int getLayLevel() {
            return LayLevel;
        }

        public void setLayLevel(int LayLevel) {
            this.LayLevel = LayLevel;
        }

        public double getSickLeaveDays() {
            return SickLeaveDays;
        }

        public void setSickLeaveDays(double SickLeaveDays) {
            this.SickLeaveDays = SickLeaveDays;
        }

        public String getDomain() {
            return Domain;
        }

        public void setDomain(String Domain) {
            this.Domain = Domain;
        }

        public String getOrgNO() {
            return OrgNO;
        }

        public void setOrgNO(String OrgNO) {
            this.OrgNO = OrgNO;
        }

        public String getOrgPath() {
            return OrgPath;
        }

        public void setOrgPath(String OrgPath) {
            this.OrgPath = OrgPath;
        }
    }

    /**
     * Every identifier and code in this record is an int, so an unset one reads as 0. Type and
     * Kind carry no meaning in this class beyond the number stored.
     */
    public static class DivSuggestionBean {

        private int ID;
        private int ProcessID;
        private int Type;
        private int Kind;
        private String Suggestion;
        private int ApproveEmpNO;
        private String ApproveEmpName;
        private String DeptName;
        private String CreateTime;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getProcessID() {
            return ProcessID;
        }

        public void setProcessID(int ProcessID) {
            this.ProcessID = ProcessID;
        }

        /**
         * getType and getKind map to the properties "type" and "kind", since the second letter of
         * each field name is lowercase.
         */
        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public int getKind() {
            return Kind;
        }

        public void setKind(int Kind) {
            this.Kind = Kind;
        }

        public String getSuggestion() {
            return Suggestion;
        }

        public void setSuggestion(String Suggestion) {
            this.Suggestion = Suggestion;
        }

        /**
         * ApproveEmpNO and EmployeeBean.EmpNO are both ints, so they can be matched with ==
         * directly, unlike the String EmpNO in HolidayInfoBean.
         */
        public int getApproveEmpNO() {
            return ApproveEmpNO;
        }

        public void setApproveEmpNO(int ApproveEmpNO) {
            this.ApproveEmpNO = ApproveEmpNO;
        }

        public String getApproveEmpName() {
            return ApproveEmpName;
        }

        public void setApproveEmpName(String ApproveEmpName) {
            this.ApproveEmpName = ApproveEmpName;
        }

        public String getDeptName() {
            return DeptName;
        }

        public void setDeptName(String DeptName) {
            this.DeptName = DeptName;
        }

        /**
         * CreateTime is text. Ordering suggestions by it as strings is correct only if all values
         * share one fixed-width layout.
         */
        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }

    /**
     * This record mixes ints and Strings. Days counts such as AllDays and CanUseDays are ints, but
     * UseDays is a String, so arithmetic across them needs a parse.
     */
    public static class HolidayInfoBean {

        private int ProcessID;
        private String EmpNO;
        private String UserName;
        private String Department;
        private String ApplyTime;
        /**
         * StartTime/EndTime and STime2–STime4/ETime2–ETime4 give four start/end string pairs.
         * Nothing here ties how many pairs are filled to the value of Parts.
         */
        private String StartTime;
        private String EndTime;
        private String HolidayKind;
        /**
         * CancelTime/CancelTimeE and CancelSTime2–CancelSTime4/CancelETime2–CancelETime4 form four
         * more string pairs, stored independently of the pairs above.
         */
        private String CancelTime;
        private String CancelTimeE;
        private String CurrState;
        private String LinkInfo;
        private String OtherInfo;
        private String CancelPID;
        private String LastInstanceID;
        private String STime2;
        private String ETime2;
        private String STime3;
        private String ETime3;
        private String STime4;
        private String ETime4;
        /**
         * Parts is an int with no range check, and 0 is both the default and a storable value.
         */
        private int Parts;
        /**
         * Values are stored as given, with no check that CanUseDays stays within AllDays.
         */
        private int AllDays;
        private int CanUseDays;
        private String CancelSTime2;
        private String CancelETime2;
        private String CancelSTime3;
        private String CancelETime3;
        private String CancelSTime4;
        private String CancelETime4;
        /**
         * UseDays is text, so an arithmetic step parses it first. For example, CanUseDays 10 minus
         * Integer.parseInt("3") gives 7.
         */
        private String UseDays;
        /**
         * HolidayType (int) and HolidayKind (String) are separate fields, and setting one does not
         * update the other.
         */
        private int HolidayType;
        private int FillDays;
        private int DaysInfoSelect;
        private String MarryDate;
        private int WelfareType;
        private String Destination;
        private String WatchUser;
        private String IncreaseReason;
        private int BirthNum;
        private int BirthTotal;
        private String SadFamily;

        public int getProcessID() {
            return ProcessID;
        }

        public void setProcessID(int ProcessID) {
            this.ProcessID = ProcessID;
        }

        public String getEmpNO() {
            return EmpNO;
        }

        public void setEmpNO(String EmpNO) {
            this.EmpNO = EmpNO;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getDepartment() {
            return Department;
        }

        public void setDepartment(String Department) {
            this.Department = Department;
        }

        public String getApplyTime() {
            return ApplyTime;
        }

        public void setApplyTime(String ApplyTime) {
            this.ApplyTime = ApplyTime;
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

        public String getCancelTime() {
            return CancelTime;
        }

        public void setCancelTime(String CancelTime) {
            this.CancelTime = CancelTime;
        }

        public String getCancelTimeE() {
            return CancelTimeE;
        }

        public void setCancelTimeE(String CancelTimeE) {
            this.CancelTimeE = CancelTimeE;
        }

        public String getCurrState() {
            return CurrState;
        }

        public void setCurrState(String CurrState) {
            this.CurrState = CurrState;
        }

        public String getLinkInfo() {
            return LinkInfo;
        }

        public void setLinkInfo(String LinkInfo) {
            this.LinkInfo = LinkInfo;
        }

        public String getOtherInfo() {
            return OtherInfo;
        }

        public void setOtherInfo(String OtherInfo) {
            this.OtherInfo = OtherInfo;
        }

        public String getCancelPID() {
            return CancelPID;
        }

        public void setCancelPID(String CancelPID) {
            this.CancelPID = CancelPID;
        }

        public String getLastInstanceID() {
            return LastInstanceID;
        }

        public void setLastInstanceID(String LastInstanceID) {
            this.LastInstanceID = LastInstanceID;
        }

        /**
         * The first two letters of "STime2" are uppercase, so JavaBean naming keeps the property
         * name "STime2" unchanged. The same applies to ETime2 through ETime4.
         */
        public String getSTime2() {
            return STime2;
        }

        public void setSTime2(String STime2) {
            this.STime2 = STime2;
        }

        public String getETime2() {
            return ETime2;
        }

        public void setETime2(String ETime2) {
            this.ETime2 = ETime2;
        }

        public String getSTime3() {
            return STime3;
        }

        public void setSTime3(String STime3) {
            this.STime3 = STime3;
        }

        public String getETime3() {
            return ETime3;
        }

        public void setETime3(String ETime3) {
            this.ETime3 = ETime3;
        }

        public String getSTime4() {
            return STime4;
        }

        public void setSTime4(String STime4) {
            this.STime4 = STime4;
        }

        public String getETime4() {
            return ETime4;
        }

        public void setETime4(String ETime4) {
            this.ETime4 = ETime4;
        }

        /**
         * getParts returns the stored count unchanged. No getter derives it from the time pairs.
         */
        public int getParts() {
            return Parts;
        }

        public void setParts(int Parts) {
            this.Parts = Parts;
        }

        public int getAllDays() {
            return AllDays;
        }

        public void setAllDays(int AllDays) {
            this.AllDays = AllDays;
        }

        public int getCanUseDays() {
            return CanUseDays;
        }

        public void setCanUseDays(int CanUseDays) {
            this.CanUseDays = CanUseDays;
        }

        public String getCancelSTime2() {
            return CancelSTime2;
        }

        public void setCancelSTime2(String CancelSTime2) {
            this.CancelSTime2 = CancelSTime2;
        }

        public String getCancelETime2() {
            return CancelETime2;
        }

        public void setCancelETime2(String CancelETime2) {
            this.CancelETime2 = CancelETime2;
        }

        public String getCancelSTime3() {
            return CancelSTime3;
        }

        public void setCancelSTime3(String CancelSTime3) {
            this.CancelSTime3 = CancelSTime3;
        }

        public String getCancelETime3() {
            return CancelETime3;
        }

        public void setCancelETime3(String CancelETime3) {
            this.CancelETime3 = CancelETime3;
        }

        public String getCancelSTime4() {
            return CancelSTime4;
        }

        public void setCancelSTime4(String CancelSTime4) {
            this.CancelSTime4 = CancelSTime4;
        }

        public String getCancelETime4() {
            return CancelETime4;
        }

        public void setCancelETime4(String CancelETime4) {
            this.CancelETime4 = CancelETime4;
        }

        /**
         * UseDays is returned as the exact text stored, so a caller needing a number must handle
         * null and non-numeric values.
         */
        public String getUseDays() {
            return UseDays;
        }

        public void setUseDays(String UseDays) {
            this.UseDays = UseDays;
        }

        public int getHolidayType() {
            return HolidayType;
        }

        public void setHolidayType(int HolidayType) {
            this.HolidayType = HolidayType;
        }

        /**
         * FillDays and DaysInfoSelect are ints that default to 0, which cannot be distinguished
         * from an explicit 0.
         */
        public int getFillDays() {
            return FillDays;
        }

        public void setFillDays(int FillDays) {
            this.FillDays = FillDays;
        }

        public int getDaysInfoSelect() {
            return DaysInfoSelect;
        }

        public void setDaysInfoSelect(int DaysInfoSelect) {
            this.DaysInfoSelect = DaysInfoSelect;
        }

        /**
         * MarryDate is text with no format checked on set.
         */
        public String getMarryDate() {
            return MarryDate;
        }

        public void setMarryDate(String MarryDate) {
            this.MarryDate = MarryDate;
        }

        public int getWelfareType() {
            return WelfareType;
        }

        public void setWelfareType(int WelfareType) {
            this.WelfareType = WelfareType;
        }


        public String getDestination() {
            return Destination;
        }

        /**
         * The parameter name differs in case from the field, so the unqualified Destination
         * already refers to the field and no this. is needed. The setters below rely on the same
         * rule.
         */
        public void setDestination(String destination) {
            Destination = destination;
        }

        public String getWatchUser() {
            return WatchUser;
        }

        public void setWatchUser(String watchUser) {
            WatchUser = watchUser;
        }

        public String getIncreaseReason() {
            return IncreaseReason;
        }

        public void setIncreaseReason(String increaseReason) {
            IncreaseReason = increaseReason;
        }

        public int getBirthNum() {
            return BirthNum;
        }

        /**
         * BirthNum and BirthTotal are set independently, and no relation between the two numbers
         * is enforced here.
         */
        public void setBirthNum(int birthNum) {
            BirthNum = birthNum;
        }

        public int getBirthTotal() {
            return BirthTotal;
        }

        public void setBirthTotal(int birthTotal) {
            BirthTotal = birthTotal;
        }

        /**
         * SadFamily is stored as given, like every other String field here, including null.
         */
        public String getSadFamily() {
            return SadFamily;
        }

        public void setSadFamily(String sadFamily) {
            SadFamily = sadFamily;
        }
    }
}
