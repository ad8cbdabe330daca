/*
 * Holds one form's values as mutable properties: twelve person and leave fields, all Strings
 * defaulting to null, plus a list of nested CheckRecord entries. It has no workflow, task or
 * instance identifiers and no need* flags. Each accessor only reads or writes its own field.
 */
package com.evsavia.mobileoffice.modle;

import java.util.List;

public class NianJiaDetailFormBean {

    private String name;
    private String department;
    private String post;
    /**
     * Unlike the other three beans, this one keeps no joinWorkTime, only joinCompanyTime.
     */
    private String workAge;
    private String joinCompanyTime;
    private String applyTime;
    private String leaveDays;
    private String contact;
    private String startTime;
    private String endTime;
    private String maternity;
    private String addUpDays;
    /**
     * Null until set; the setter stores the given list instance without copying it.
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

    public String getWorkAge() {
        return workAge;
    }

    public void setWorkAge(String workAge) {
        this.workAge = workAge;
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

    public String getMaternity() {
        return maternity;
    }

    public void setMaternity(String maternity) {
        this.maternity = maternity;
    }

    public String getAddUpDays() {
        return addUpDays;
    }

    public void setAddUpDays(String addUpDays) {
        this.addUpDays = addUpDays;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<CheckRecord> getCheckRecordList() {
        return checkRecordList;
    }

    public void setCheckRecordList(List<CheckRecord> checkRecordList) {
        this.checkRecordList = checkRecordList;
    }

    /**
     * Same fields as the other CheckRecord classes but a separate type, so lists of it cannot be
     * assigned from or to theirs.
     */
    public static class CheckRecord {

        private String approverName;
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
