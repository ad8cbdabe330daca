/*
 * Holds a leave record as text values, together with its own list of approval entries. Every
 * scalar field is a String, including the day counts, YearNum and WelfareNum, and nothing here
 * parses, validates or links them to one another. The class relies on the implicit no-argument
 * constructor, so every field is null until set, and the getters return values exactly as stored.
 */
package com.evsavia.mobileoffice.modle;

import java.util.List;

public class ShijiaCancelCheckFormBean {

    /**
     * HPID and YN are all-capital names, so their JavaBeans property names derived from getHPID
     * and getYN stay HPID and YN, the same as the fields.
     */
    private String HPID;
    private String YN;
    private String kind;
    private String name;
    private String department;
    private String post;
    private String joinWorkTime;
    private String joinCompanyTime;
    private String applyTime;
    private String leaveDays;
    private String contact;
    private String addUpDays;
    private String canuseDaysOne;
    private String canuseDaysTwo;
    private String offsetDays;
    private String startTime;
    private String endTime;
    private String reason;
    private String remark;
    private String instanceID;
    /**
     * YearNum and WelfareNum start with capitals, while the accessors getYearNum and getWelfareNum
     * describe the properties yearNum and welfareNum, so field-based and accessor-based mapping
     * use different keys.
     */
    private String YearNum;
    private String WelfareNum;
    private String leaderDept;
    /**
     * Null until setCheckRecordList runs; the accessors share the caller's list instead of copying
     * it.
     */
    private List<CheckRecord> checkRecordList;

    public String getYearNum() {
        return YearNum;
    }

    /**
     * The assignment needs no this because the parameter yearNum differs from the field YearNum
     * only by case, and Java names are case-sensitive. Renaming the parameter to YearNum would
     * make the line assign the parameter to itself and leave the field unchanged.
     */
    public void setYearNum(String yearNum) {
        YearNum = yearNum;
    }

    public String getWelfareNum() {
        return WelfareNum;
    }

    /**
     * Relies on the same case difference between parameter and field as setYearNum.
     */
    public void setWelfareNum(String welfareNum) {
        WelfareNum = welfareNum;
    }

    public String getAddUpDays() {
        return addUpDays;
    }

    public void setAddUpDays(String addUpDays) {
        this.addUpDays = addUpDays;
    }

    public String getCanuseDaysOne() {
        return canuseDaysOne;
    }

    public void setCanuseDaysOne(String canuseDaysOne) {
        this.canuseDaysOne = canuseDaysOne;
    }

    public String getCanuseDaysTwo() {
        return canuseDaysTwo;
    }

    public void setCanuseDaysTwo(String canuseDaysTwo) {
        this.canuseDaysTwo = canuseDaysTwo;
    }

    public String getOffsetDays() {
        return offsetDays;
    }

    public void setOffsetDays(String offsetDays) {
        this.offsetDays = offsetDays;
    }

    public String getJoinWorkTime() {
        return joinWorkTime;
    }

    public void setJoinWorkTime(String joinWorkTime) {
        this.joinWorkTime = joinWorkTime;
    }


    public String getLeaderDept() {
        return leaderDept;
    }

    public void setLeaderDept(String leaderDept) {
        this.leaderDept = leaderDept;
    }

    public String getInstanceID() {
        return instanceID;
    }

    public void setInstanceID(String instanceID) {
        this.instanceID = instanceID;
    }

    public String getHPID() {
        return HPID;
    }

    public void setHPID(String HPID) {
        this.HPID = HPID;
    }

    public String getYN() {
        return YN;
    }

    public void setYN(String YN) {
        this.YN = YN;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }


    public String getJoinCompanyTime() {
        return joinCompanyTime;
    }

    public void setJoinCompanyTime(String joinCompanyTime) {
        this.joinCompanyTime = joinCompanyTime;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getLeaveDays() {
        return leaveDays;
    }

    public void setLeaveDays(String leaveDays) {
        this.leaveDays = leaveDays;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }


    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }



    public List<CheckRecord> getCheckRecordList() {
        return checkRecordList;
    }

    public void setCheckRecordList(List<CheckRecord> checkRecordList) {
        this.checkRecordList = checkRecordList;
    }

    /**
     * Has the same fields as ShiJiaProcessFormBean.CheckRecord, but Java treats the two as
     * unrelated types. A List of one cannot be assigned to the other form's checkRecordList
     * without copying each record.
     */
    public static class CheckRecord {

        private String approverName;
        private String result;
        private String checkData;

        public String getApproverName() {
            return approverName;
        }

        public void setApproverName(String approverName) {
            this.approverName = approverName;
        }

        public String getCheckData() {
            return checkData;
        }

        public void setCheckData(String checkData) {
            this.checkData = checkData;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
