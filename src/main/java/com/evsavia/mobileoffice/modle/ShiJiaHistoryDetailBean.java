/*
 * Holds one leave record's details as plain text values, together with a list of approval
 * opinions, each one a DivSuggestionBean. Every field except divSuggestion is a String, so dates,
 * day counts and numbers stay unparsed, and any arithmetic or comparison must parse them where
 * they are used. Only the implicit no-argument constructor exists, so a new instance starts with
 * every field null and is filled through its setters. The getters return exactly what was stored,
 * with no defaults, trimming or validation.
 */
package com.evsavia.mobileoffice.modle;

import java.util.List;

public class ShiJiaHistoryDetailBean {

    private String lbUserName;
    private String lbUserDept;
    private String lbPosition;
    private String lbWorkTime;
    private String lbJoinTime;
    private String lbApplyTime;
    private String lbWorkYear;
    private String canuseYear;
    private String canuseWelfare;
    /**
     * ApplyDaily starts with a capital letter, but its accessors getApplyDaily and setApplyDaily
     * describe a JavaBeans property named applyDaily. A mapper that works by field name therefore
     * sees ApplyDaily, and one that works by accessor sees applyDaily. Renaming either the field
     * or an accessor changes which key matches.
     */
    private String ApplyDaily;
    /**
     * lbOtherInfo_style and lbSelDate_style are fields of their own and are not derived from
     * lbOtherInfo or lbSelDate; nothing here keeps them in step.
     */
    private String lbOtherInfo_style;
    private String lbSelDate_style;
    /**
     * The _js fields are stored apart from the fields that share their stem, such as YearNum_js
     * beside YearNum and rbDaysInfo_js beside rbDaysInfo, so setting one leaves the other as it
     * was.
     */
    private String useYear_js;
    private String useWelfare_js;
    private String rbDaysInfo_js;
    /**
     * Like ApplyDaily, these names start with a capital, while the accessor-derived property names
     * are yearNum_js and welfareNum_js, so field-based and accessor-based mapping disagree on the
     * key.
     */
    private String YearNum_js;
    private String WelfareNum_js;
    /**
     * Values that come in pairs, such as txtLinkInfo and lbLinkInfo or txtOtherInfo and
     * lbOtherInfo, are independent strings, so code that needs both must set both.
     */
    private String txtLinkInfo;
    private String lbLinkInfo;
    private String txtOtherInfo;
    private String lbOtherInfo;
    /**
     * txtSDate and txtEDate are not checked against each other. Neither lbTotalDays nor txtAllDays
     * is recomputed from them, so changing a date leaves any stored day count unchanged.
     */
    private String txtSDate;
    private String txtEDate;
    private String lbSelDate;
    private String lbTotalDays;
    private String txtAllDays;
    private String rbDaysInfo;
    private String txtReason;
    private String YearNum;
    private String WelfareNum;
    /**
     * Stays null until setDivSuggestion is called, so readers must handle null as well as an empty
     * list. Entries keep the order the caller supplied.
     */
    private List<DivSuggestionBean> divSuggestion;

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

    public String getUseYear_js() {
        return useYear_js;
    }

    public void setUseYear_js(String useYear_js) {
        this.useYear_js = useYear_js;
    }

    public String getUseWelfare_js() {
        return useWelfare_js;
    }

    public void setUseWelfare_js(String useWelfare_js) {
        this.useWelfare_js = useWelfare_js;
    }

    public String getRbDaysInfo_js() {
        return rbDaysInfo_js;
    }

    public void setRbDaysInfo_js(String rbDaysInfo_js) {
        this.rbDaysInfo_js = rbDaysInfo_js;
    }

    public String getYearNum_js() {
        return YearNum_js;
    }

    public void setYearNum_js(String YearNum_js) {
        this.YearNum_js = YearNum_js;
    }

    public String getWelfareNum_js() {
        return WelfareNum_js;
    }

    public void setWelfareNum_js(String WelfareNum_js) {
        this.WelfareNum_js = WelfareNum_js;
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

    public String getRbDaysInfo() {
        return rbDaysInfo;
    }

    public void setRbDaysInfo(String rbDaysInfo) {
        this.rbDaysInfo = rbDaysInfo;
    }

    public String getTxtReason() {
        return txtReason;
    }

    public void setTxtReason(String txtReason) {
        this.txtReason = txtReason;
    }

    public String getYearNum() {
        return YearNum;
    }

    public void setYearNum(String YearNum) {
        this.YearNum = YearNum;
    }

    public String getWelfareNum() {
        return WelfareNum;
    }

    public void setWelfareNum(String WelfareNum) {
        this.WelfareNum = WelfareNum;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this bean.
     */
    public List<DivSuggestionBean> getDivSuggestion() {
        return divSuggestion;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes the caller makes to
     * that list show through getDivSuggestion.
     */
    public void setDivSuggestion(List<DivSuggestionBean> divSuggestion) {
        this.divSuggestion = divSuggestion;
    }

    /**
     * A static nested type, so it can be created on its own without an enclosing
     * ShiJiaHistoryDetailBean; every field is a String and starts null.
     */
    public static class DivSuggestionBean {

        /**
         * Every field name here starts with a capital letter. For most fields the accessor-derived
         * property name differs: getProcessID gives processID and getType gives type. getID keeps
         * ID because its first two letters are both capitals, so ID is the only field where
         * field-based and accessor-based mapping agree.
         */
        private String ID;
        private String ProcessID;
        private String Type;
        private String Kind;
        private String Suggestion;
        private String ApproveEmpNO;
        private String ApproveEmpName;
        private String DeptName;
        /**
         * CreateTime is raw text, so sorting entries by it compares characters rather than
         * instants. That matches time order when every value uses one zero-padded layout with the
         * most significant part first.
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
