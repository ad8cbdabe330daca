/*
 * Holds a leave form as text values, plus the list of approval steps already taken, where each
 * CheckRecord holds an approver name, a result and a check entry. Every scalar field is a String
 * with no parsing or validation. The class relies on the implicit no-argument constructor, so each
 * field is null until its setter runs. ShiJiaReApplyFormBean declares its approval list with
 * ShiJiaProcessFormBean.CheckRecord as the element type, so records built for this form can be
 * placed in that one unchanged.
 */
package com.evsavia.mobileoffice.modle;

import java.util.List;

public class ShiJiaProcessFormBean {

    private String name;
    private String department;
    private String post;
    private String joinWorkTime;
    private String joinCompanyTime;
    private String applyTime;
    /**
     * addUpDays, leaveDays, canuseDaysOne, canuseDaysTwo and offsetDays are independent strings.
     * Nothing here derives one from another, so any total or difference must be computed and set
     * by the caller.
     */
    private String addUpDays;
    private String leaveDays;
    private String contact;
    private String canuseDaysOne;
    private String canuseDaysTwo;
    private String offsetDays;
    /**
     * leaveStartTime and leaveEndTime are not checked against each other or against leaveDays.
     */
    private String leaveStartTime;
    private String leaveEndTime;
    private String reason;
    private String remark;
    /**
     * Null until setCheckRecordList is called; the getter and setter share the caller's list
     * reference rather than copying it.
     */
    private List<CheckRecord> checkRecordList;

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

    public String getJoinWorkTime() {
        return joinWorkTime;
    }

    public void setJoinWorkTime(String joinWorkTime) {
        this.joinWorkTime = joinWorkTime;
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

    public String getAddUpDays() {
        return addUpDays;
    }

    public void setAddUpDays(String addUpDays) {
        this.addUpDays = addUpDays;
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

    public String getLeaveStartTime() {
        return leaveStartTime;
    }

    public void setLeaveStartTime(String leaveStartTime) {
        this.leaveStartTime = leaveStartTime;
    }

    public String getLeaveEndTime() {
        return leaveEndTime;
    }

    public void setLeaveEndTime(String leaveEndTime) {
        this.leaveEndTime = leaveEndTime;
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
     * A static nested type, so it can be created without a ShiJiaProcessFormBean instance. It is
     * also the element type of ShiJiaReApplyFormBean's checkRecordList, so changing its fields
     * affects both forms.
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
