/*
 * Mutable holder for the fields of one form: task, process and instance identifiers, applicant
 * details, a set of day and count values, a reason, a contact and a period, plus an approval
 * history of nested ApproveRecordBean entries. Every field, days and times included, is a String
 * that stays null until its setter runs, so no parsing, range check or format rule happens here.
 * Each getter returns its field as stored and each setter overwrites only its own field.
 */
package com.evsavia.mobileoffice.modle;

import java.util.List;

public class CancelFormBean {
    private String remark;
    /**
     * Task, last-task and mode identifiers are opaque strings passed through unchanged; the bean
     * never compares taskID with lastTaskID.
     */
    private String taskID;
    private String lastTaskID;
    private String taskMode;
    private String userCode;
    /**
     * leaveType and leaveKind are two separate strings, and no code here keeps them consistent
     * with each other.
     */
    private String leaveType;
    private String leaveKind;
    /**
     * processID and instanceID are stored independently, so a caller that changes one must set the
     * other itself if they belong together.
     */
    private String processID;
    private String instanceID;
    /**
     * Applicant details and dates are kept as text in whatever format the caller supplies; no date
     * type or parsing is involved.
     */
    private String name;
    private String department;
    private String post;
    private String workTime;
    private String joinCompanyTime;
    /**
     * The lb- and rb-prefixed fields are plain Strings, so any arithmetic on them needs parsing by
     * the caller, and a null or non-numeric value fails only there, not when it is set.
     */
    private String lbTotalDays;
    private String lbWorkYear;
    private String lbUsedBirthH;
    private String applyTime;
    private String lbSelDate;
    private String lbSickDays;
    private String rbDaysInfo;
    private String lbFillDays;
    /**
     * The canuse and Num values are stored separately; no code here derives one from another or
     * compares them.
     */
    private String canuseYear;
    private String canuseWelfare;
    private String txtReason;
    private String welfareNum;
    private String yearNum;
    /**
     * Not computed from startTime and endTime; a caller must set it, and nothing recalculates it
     * when those change.
     */
    private String leaveDays;
    private String contact;
    /**
     * Start and end are independent strings, and the bean does not check that startTime comes
     * before endTime.
     */
    private String startTime;
    private String endTime;
    private String applyDaily;//出差
    private String leaderUserName;//同意离职者姓名
    private String leaderUserCode;//同意离职者工号

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getLastTaskID() {
        return lastTaskID;
    }

    public void setLastTaskID(String lastTaskID) {
        this.lastTaskID = lastTaskID;
    }

    /**
     * setTaskMode, placed after the applyDaily accessors, is the only method here that writes
     * taskMode.
     */
    public String getTaskMode() {
        return taskMode;
    }

    public String getApplyDaily() {
        return applyDaily;
    }

    public void setApplyDaily(String applyDaily) {
        this.applyDaily = applyDaily;
    }

    public void setTaskMode(String taskMode) {
        this.taskMode = taskMode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public String getLeaveKind() {
        return leaveKind;
    }

    public void setLeaveKind(String leaveKind) {
        this.leaveKind = leaveKind;
    }

    public String getProcessID() {
        return processID;
    }

    public void setProcessID(String processID) {
        this.processID = processID;
    }

    public String getInstanceID() {
        return instanceID;
    }

    public void setInstanceID(String instanceID) {
        this.instanceID = instanceID;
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

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getJoinCompanyTime() {
        return joinCompanyTime;
    }

    public void setJoinCompanyTime(String joinCompanyTime) {
        this.joinCompanyTime = joinCompanyTime;
    }

    public String getLbTotalDays() {
        return lbTotalDays;
    }

    public void setLbTotalDays(String lbTotalDays) {
        this.lbTotalDays = lbTotalDays;
    }

    public String getLbWorkYear() {
        return lbWorkYear;
    }

    public void setLbWorkYear(String lbWorkYear) {
        this.lbWorkYear = lbWorkYear;
    }

    public String getLbUsedBirthH() {
        return lbUsedBirthH;
    }

    public void setLbUsedBirthH(String lbUsedBirthH) {
        this.lbUsedBirthH = lbUsedBirthH;
    }

    /**
     * setApplyTime, placed after the lbFillDays accessors, is the only method here that writes
     * applyTime.
     */
    public String getApplyTime() {
        return applyTime;
    }

    public String getLbSelDate() {
        return lbSelDate;
    }

    public void setLbSelDate(String lbSelDate) {
        this.lbSelDate = lbSelDate;
    }

    public String getLbSickDays() {
        return lbSickDays;
    }

    public void setLbSickDays(String lbSickDays) {
        this.lbSickDays = lbSickDays;
    }

    public String getRbDaysInfo() {
        return rbDaysInfo;
    }

    public void setRbDaysInfo(String rbDaysInfo) {
        this.rbDaysInfo = rbDaysInfo;
    }

    public String getLbFillDays() {
        return lbFillDays;
    }

    public void setLbFillDays(String lbFillDays) {
        this.lbFillDays = lbFillDays;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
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

    public String getTxtReason() {
        return txtReason;
    }

    public void setTxtReason(String txtReason) {
        this.txtReason = txtReason;
    }

    public String getWelfareNum() {
        return welfareNum;
    }

    public void setWelfareNum(String welfareNum) {
        this.welfareNum = welfareNum;
    }

    public String getYearNum() {
        return yearNum;
    }

    public void setYearNum(String yearNum) {
        this.yearNum = yearNum;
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

    public String getLeaderUserName() {
        return leaderUserName;
    }

    public void setLeaderUserName(String leaderUserName) {
        this.leaderUserName = leaderUserName;
    }

    public String getLeaderUserCode() {
        return leaderUserCode;
    }

    public void setLeaderUserCode(String leaderUserCode) {
        this.leaderUserCode = leaderUserCode;
    }

    /**
     * Declared after the scalar accessors and null until setRecordBeanList is called, so readers
     * must handle null as well as an empty list.
     */
    private List<ApproveRecordBean> recordBeanList;

    public List<ApproveRecordBean> getRecordBeanList() {
        return recordBeanList;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list, or to the one returned
     * by getRecordBeanList, show through this bean.
     */
    public void setRecordBeanList(List<ApproveRecordBean> recordBeanList) {
        this.recordBeanList = recordBeanList;
    }


    /**
     * Holder for one approval entry; being static it needs no CancelFormBean instance, so it can
     * be created and filled on its own before being added to recordBeanList.
     */
    public static class ApproveRecordBean {
        private String applyApproveName;
        /**
         * The time is kept as a String in the caller's format, so ordering records by it would
         * compare text, not instants.
         */
        private String applyApproveTime;
        /**
         * The result is free text, and nothing here restricts it to a fixed set of values.
         */
        private String applyApproveResult;

        public String getApplyApproveName() {
            return applyApproveName;
        }

        public void setApplyApproveName(String applyApproveName) {
            this.applyApproveName = applyApproveName;
        }

        public String getApplyApproveTime() {
            return applyApproveTime;
        }

        public void setApplyApproveTime(String applyApproveTime) {
            this.applyApproveTime = applyApproveTime;
        }

        public String getApplyApproveResult() {
            return applyApproveResult;
        }

        public void setApplyApproveResult(String applyApproveResult) {
            this.applyApproveResult = applyApproveResult;
        }

    }
}
