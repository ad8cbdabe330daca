/*
 * Plain data holder whose fields Gson can fill by name from a JSON object. Every top-level
 * property is a String except the two lists, which hold nested RbDaysInfoBean and
 * DivSuggestionBean objects. No constructor sets a field and no method checks a value, so each
 * getter returns null until its setter runs or the parsed JSON supplies the key. Setters keep the
 * exact reference given, lists included, so changes made to a returned list show through later
 * getter calls.
 */
package com.evsavia.mobileoffice.modle;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NianJiaHistoryDetailBean {

    /**
     * With Gson's default naming the field names are the JSON keys, so renaming a field changes
     * which key it reads. That holds even where the name carries a prefix or an underscore suffix.
     */
    private String txtOtherInfo;
    private String txtLinkInfo;
    private String lbSelDate;
    private String lbJoinTime;
    private String lbPosition;
    /**
     * The underscore is part of the key: this field reads "rbDaysInfo_select", and the getter and
     * setter keep the same spelling.
     */
    private String rbDaysInfo_select;
    private String txtReason;
    private String hidYearAndFl;
    private String lbWorkTime;
    private String canuseWelfare;
    private String lbSickDays;
    private String txtSDate;
    /**
     * Like rbDaysInfo_select and lbOtherInfo_style, this suffix stays in both the key and the
     * accessor names.
     */
    private String lbSelDate_style;
    private String lbUserName;
    private String lbUsedBirthH;
    private String lbLinkInfo;
    private String txtEDate;
    private String canuseYear;
    private String lbTotalDays;
    private String lbApplyTime;
    private String txtAllDays;
    private String lbWorkYear;
    private String lbOtherInfo;
    private String lbFillDays;
    private String lbUserDept;
    private String lbOtherInfo_style;
    /**
     * Both lists stay null when the JSON lacks the key, while an empty JSON array gives an empty
     * list. Callers that iterate must therefore check for null first.
     */
    private List<RbDaysInfoBean> rbDaysInfo;
    private List<DivSuggestionBean> divSuggestion;

    public String getTxtReason() {
        return txtReason;
    }

    public void setTxtReason(String txtReason) {
        this.txtReason = txtReason;
    }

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

    public String getLbWorkYear() {
        return lbWorkYear;
    }

    public void setLbWorkYear(String lbWorkYear) {
        this.lbWorkYear = lbWorkYear;
    }

    public String getLbSickDays() {
        return lbSickDays;
    }

    public void setLbSickDays(String lbSickDays) {
        this.lbSickDays = lbSickDays;
    }

    public String getLbFillDays() {
        return lbFillDays;
    }

    public void setLbFillDays(String lbFillDays) {
        this.lbFillDays = lbFillDays;
    }

    public String getLbUsedBirthH() {
        return lbUsedBirthH;
    }

    public void setLbUsedBirthH(String lbUsedBirthH) {
        this.lbUsedBirthH = lbUsedBirthH;
    }

    public String getHidYearAndFl() {
        return hidYearAndFl;
    }

    public void setHidYearAndFl(String hidYearAndFl) {
        this.hidYearAndFl = hidYearAndFl;
    }

    public String getRbDaysInfo_select() {
        return rbDaysInfo_select;
    }

    public void setRbDaysInfo_select(String rbDaysInfo_select) {
        this.rbDaysInfo_select = rbDaysInfo_select;
    }

    public String getLbOtherInfo_style() {
        return lbOtherInfo_style;
    }

    public void setLbOtherInfo_style(String lbOtherInfo_style) {
        this.lbOtherInfo_style = lbOtherInfo_style;
    }

    public String getLbSelDate_style() {
        return lbSelDate_style;
    }

    public void setLbSelDate_style(String lbSelDate_style) {
        this.lbSelDate_style = lbSelDate_style;
    }

    public String getTxtLinkInfo() {
        return txtLinkInfo;
    }

    public void setTxtLinkInfo(String txtLinkInfo) {
        this.txtLinkInfo = txtLinkInfo;
    }

    public String getLbLinkInfo() {
        return lbLinkInfo;
    }

    public void setLbLinkInfo(String lbLinkInfo) {
        this.lbLinkInfo = lbLinkInfo;
    }

    public String getTxtOtherInfo() {
        return txtOtherInfo;
    }

    public void setTxtOtherInfo(String txtOtherInfo) {
        this.txtOtherInfo = txtOtherInfo;
    }

    public String getLbOtherInfo() {
        return lbOtherInfo;
    }

    public void setLbOtherInfo(String lbOtherInfo) {
        this.lbOtherInfo = lbOtherInfo;
    }

    public String getTxtSDate() {
        return txtSDate;
    }

    public void setTxtSDate(String txtSDate) {
        this.txtSDate = txtSDate;
    }

    public String getTxtEDate() {
        return txtEDate;
    }

    public void setTxtEDate(String txtEDate) {
        this.txtEDate = txtEDate;
    }

    public String getLbSelDate() {
        return lbSelDate;
    }

    public void setLbSelDate(String lbSelDate) {
        this.lbSelDate = lbSelDate;
    }

    public String getLbTotalDays() {
        return lbTotalDays;
    }

    public void setLbTotalDays(String lbTotalDays) {
        this.lbTotalDays = lbTotalDays;
    }

    public String getTxtAllDays() {
        return txtAllDays;
    }

    public void setTxtAllDays(String txtAllDays) {
        this.txtAllDays = txtAllDays;
    }

    /**
     * Returns the stored list object itself, not a copy, so edits to it change this bean.
     */
    public List<RbDaysInfoBean> getRbDaysInfo() {
        return rbDaysInfo;
    }

    /**
     * Stores the caller's list as given. A null argument clears the field.
     */
    public void setRbDaysInfo(List<RbDaysInfoBean> rbDaysInfo) {
        this.rbDaysInfo = rbDaysInfo;
    }

    public List<DivSuggestionBean> getDivSuggestion() {
        return divSuggestion;
    }

    public void setDivSuggestion(List<DivSuggestionBean> divSuggestion) {
        this.divSuggestion = divSuggestion;
    }

    public static class RbDaysInfoBean {

        /**
         * Without this annotation Gson would look for the key "_$5" and leave the field null.
         */
        @SerializedName("5")
        private String _$5;

        @SerializedName("10")
        private String _$10;

        @SerializedName("15")
        private String _$15;

        /**
         * Accessor names keep the field's _$ prefix, so callers write get_$5(), not get5().
         */
        public String get_$5() {
            return _$5;
        }

        public void set_$5(String _$5) {
            this._$5 = _$5;
        }

        public String get_$10() {
            return _$10;
        }

        public void set_$10(String _$10) {
            this._$10 = _$10;
        }

        public String get_$15() {
            return _$15;
        }

        public void set_$15(String _$15) {
            this._$15 = _$15;
        }
    }

    /**
     * Maps one entry of the divSuggestion array. Under Gson's default naming its capitalised field
     * names are the JSON keys, so they must keep that exact case.
     */
    public static class DivSuggestionBean {

        private String ID;
        private String Type;
        private String ProcessID;
        private String Kind;
        private String Suggestion;
        /**
         * ApproveEmpNO is a String here, so a numeric JSON value arrives as its text.
         * NianJiaReApplyFormBean.DivSuggestion holds the same name as an int.
         */
        private String ApproveEmpNO;
        private String ApproveEmpName;
        private String DeptName;
        /**
         * CreateTime is kept as raw text; no parsing or time zone handling happens in this class.
         */
        private String CreateTime;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getProcessID() {
            return ProcessID;
        }

        public void setProcessID(String ProcessID) {
            this.ProcessID = ProcessID;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getKind() {
            return Kind;
        }

        public void setKind(String Kind) {
            this.Kind = Kind;
        }

        public String getSuggestion() {
            return Suggestion;
        }

        public void setSuggestion(String Suggestion) {
            this.Suggestion = Suggestion;
        }

        public String getApproveEmpNO() {
            return ApproveEmpNO;
        }

        public void setApproveEmpNO(String ApproveEmpNO) {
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

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }
}
