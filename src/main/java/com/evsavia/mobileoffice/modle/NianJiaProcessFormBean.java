/*
 * Flat holder for one form's values, all kept as Strings, plus a list of CheckRecord entries, each
 * holding an approver name, a check value and a result. Nothing here converts or validates, so
 * dates and day counts stay in whatever text form the caller set, and unset fields read as null.
 */
package com.evsavia.mobileoffice.modle;

import java.util.List;

public class NianJiaProcessFormBean {

    private String name;
    private String department;
    private String post;
    private String joinWorkTime;
    private String joinCompanyTime;
    private String applyTime;
    private String workAge;
    private String addUpDays;
    private String maternity;
    private String contact;
    /**
     * leaveDays, startTime and endTime are separate Strings. Nothing here keeps the day count
     * consistent with the start and end values, so whoever sets one must set the others.
     */
    private String leaveDays;
    private String startTime;
    private String endTime;
    private String leaveTime;
    private String remark;
    /**
     * Null until setCheckRecordList runs. The setter stores the caller's list itself, so caller
     * and bean share later changes to it.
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

    public String getWorkAge() {
        return workAge;
    }

    public void setWorkAge(String workAge) {
        this.workAge = workAge;
    }

    public String getAddUpDays() {
        return addUpDays;
    }

    public void setAddUpDays(String addUpDays) {
        this.addUpDays = addUpDays;
    }

    public String getMaternity() {
        return maternity;
    }

    public void setMaternity(String maternity) {
        this.maternity = maternity;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getLeaveDays() {
        return leaveDays;
    }

    public void setLeaveDays(String leaveDays) {
        this.leaveDays = leaveDays;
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

    public String getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored list without copying, and it may be null.
     */
    public List<CheckRecord> getCheckRecordList() {
        return checkRecordList;
    }

    public void setCheckRecordList(List<CheckRecord> checkRecordList) {
        this.checkRecordList = checkRecordList;
    }

    /**
     * Static nested class, so a CheckRecord needs no enclosing form instance and holds no link
     * back to the form that lists it.
     */
    public static class CheckRecord {

        private String approverName;
        /**
         * checkData is plain text; no format is enforced here.
         */
        private String checkData;
        private String result;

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
