/*
 * Holds one form's values as mutable properties: person and work fields, leave days and times, a
 * kind, an instanceID, the HPID and YN values, a leader department and a list of nested
 * CheckRecord entries. Each accessor only reads or writes its own field, with no validation or
 * derived values. All fields except the list are Strings that stay null until set, and the list is
 * kept by reference.
 */
package com.evsavia.mobileoffice.modle;

import java.util.List;

public class NianJiaCancelCheckFormBean {

    private String name;
    private String department;
    private String post;
    private String joinWorkTime;
    private String joinCompanyTime;
    private String applyTime;
    private String workAge;
    private String addUpDays;
    /**
     * haveFillDay has no counterpart in the other form beans.
     */
    private String haveFillDay;
    private String maternity;
    private String contact;
    private String leaveDays;
    private String startTime;
    private String endTime;
    /**
     * leaveDate and leaveTime are held alongside startTime and endTime; none of them is derived
     * from another here.
     */
    private String leaveDate;
    private String leaveTime;
    private String remark;
    private String kind;
    private String instanceID;
    /**
     * The getters keep both leading capitals, so JavaBeans introspection names these properties
     * HPID and YN rather than hPID or yN, since a name whose first two letters are upper case is
     * left as is.
     */
    private String HPID;
    private String YN;
    private String leaderDepartment;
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

    public String getHaveFillDay() {
        return haveFillDay;
    }

    public void setHaveFillDay(String haveFillDay) {
        this.haveFillDay = haveFillDay;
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

    public String getLeaveDate() {
        return leaveDate;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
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

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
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

    /**
     * Here the parameter has exactly the field's name, so this. is needed to reach the field.
     */
    public void setHPID(String HPID) {
        this.HPID = HPID;
    }

    public String getYN() {
        return YN;
    }

    public void setYN(String YN) {
        this.YN = YN;
    }

    public String getLeaderDepartment() {
        return leaderDepartment;
    }

    public void setLeaderDepartment(String leaderDepartment) {
        this.leaderDepartment = leaderDepartment;
    }

    /**
     * Returns the live list, possibly null; changes made through it affect this bean.
     */
    public List<CheckRecord> getCheckRecordList() {
        return checkRecordList;
    }

    public void setCheckRecordList(List<CheckRecord> checkRecordList) {
        this.checkRecordList = checkRecordList;
    }

    /**
     * Same three text fields as the other CheckRecord classes but not Serializable, and a separate
     * type, so its instances cannot go into a list typed for another bean's CheckRecord.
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
