/*
 * Holds the applicant details, leave dates and day counts, and the approval history of one leave
 * request, as a list of nested CheckRecord entries. It carries a smaller set of these values than
 * the approval bean, each with a plain getter and setter and no checks. Neither this class nor its
 * CheckRecord implements Serializable.
 */
package com.evsavia.mobileoffice.modle;

import java.util.List;

/**
 * Description：事假详情表单的Bean
 */
public class ShiJiaDetailFormBean{
    private String name;//姓名
    private String department;//部门
    private String post;//岗位
    private String joinCompanyTime;//加入公司时间
    private String applyTime;//申请日期
    private String addUpDays;//累计天数
    private String leaveDays;//休假天数
    private String contact;//联系方式

    private String leaveStartTime;//休假开始时间
    private String leaveEndTime;//休假结束时间

    /**
     * The setter keeps the caller's list reference without copying, and the getter returns that
     * same object. The field is null until set.
     */
    private List<CheckRecord> checkRecordList;//审批记录列表

    /**
     * This type is distinct from ShiJiaApplyCheckFormBean.CheckRecord even though the fields
     * match. Records from one list must be copied field by field to fill the other.
     */
    public static class CheckRecord {
        private String approverName;//审批人
        /**
         * This is held as text, and no date format is enforced.
         */
        private String checkData;//时间
        private String result;//审批结果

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

    public List<CheckRecord> getCheckRecordList() {
        return checkRecordList;
    }

    public void setCheckRecordList(List<CheckRecord> checkRecordList) {
        this.checkRecordList = checkRecordList;
    }
}
