/*
 * Holds a leave application: the applicant and leave details, the approval history, and the
 * workflow identifiers and Y/N routing flags that go with it. Apart from the int level and
 * checkRecordList, every field is a String, so day counts, dates, IDs and flags stay as unparsed
 * text. An instance starts from the implicit no-argument constructor with level at 0 and every
 * other field null, and is filled through setters. Getters return values exactly as stored.
 */
package com.evsavia.mobileoffice.modle;

import java.util.List;

public class ShiJiaReApplyFormBean {

    private String name;
    private String department;
    private String post;
    /**
     * This is the only primitive field, so a form whose setLevel was never called reports 0 rather
     * than null, and 0 cannot be told apart from an unset level.
     */
    private int level;
    /**
     * workTime and workAge are separate strings; setting one neither derives nor updates the
     * other.
     */
    private String workTime;
    private String workAge;
    private String joinCompanyTime;
    private String applyTime;
    private String addUpLeaveDays;
    private String leaveDays;
    private String contact;
    private String startTime;
    private String endTime;
    private String reason;
    private String remark;
    /**
     * The element type is ShiJiaProcessFormBean.CheckRecord, not the CheckRecord nested in this
     * class. Because Java treats the two as distinct types, records from ShiJiaProcessFormBean can
     * be passed in directly, while a list of this class's CheckRecord cannot be given to
     * setCheckRecordList.
     */
    private List<ShiJiaProcessFormBean.CheckRecord> checkRecordList;
    private String leaveType;         //假期类型

    private String canuseWelfare ;          //福利假
    /**
     * canUseDays, useYearDay and useWelfareDay are not checked against one another, so a use count
     * larger than the available count is stored without complaint.
     */
    private String canUseDays;
    private String useYearDay;              //本次使用年休假
    private String useWelfareDay;           //本次使用福利假
    private String orgID;                   //机构ID
    private String leaderUserCode;          //部长
    private String leaderUserName;
    /**
     * processID, instanceID, taskID and lastTaskID are independent. Setting a new taskID does not
     * copy the old one into lastTaskID, so the caller must set both.
     */
    private String processID;              //流程ID
    private String instanceID;           //实例ID
    private String taskID;                 //环节ID
    private String lastTaskID;             //上一环节ID
    private String taskMode;               //环节类型
    private String selectUserMode;         //下一环节审批人获取类型
    /**
     * Each need flag is a String rather than a boolean, so a flag that was never set is null and
     * matches neither Y nor N; reading code must decide how to treat null. needDeptManage has the
     * same String form.
     */
    private String needMiddleManage;       //是否需要分管部门领导，Y为需要N不需要
    private String needDeptManage;
    private String needDirector;           //是否需要处长，Y为需要N不需要
    private String needSubPresident;       //是否需要分管副总经理，Y为需要N不需要
    private String needResCenter;          //是否需要骨干人员中心主管，Y为需要N不需要
    private String needResDirector;        //是否需要骨干人员中心主任，Y为需要N不需要
    private String needPresident;          //是否需要副总经理，Y为需要N不需要
    private String needHrManager;          //是否需要人力资源处长，Y为需要N不需要
    private String needResDept;            //是否需要人力资源部门副职领导，Y为需要N不需要
    private String needHrLeader;           //是否需要人力资源分管领导，Y为需要N不需要


    /**
     * The userCode accessors appear above the field's declaration. Java allows a field to be
     * declared anywhere in the class body, so this ordering has no effect on behaviour.
     */
    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    private String userCode;


    public String getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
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

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }



    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getAddUpLeaveDays() {
        return addUpLeaveDays;
    }

    public void setAddUpLeaveDays(String addUpLeaveDays) {
        this.addUpLeaveDays = addUpLeaveDays;
    }


    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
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

    public String getLeaveDays() {
        return leaveDays;
    }

    public void setLeaveDays(String leaveDays) {
        this.leaveDays = leaveDays;
    }

    public String getCanuseWelfare() {
        return canuseWelfare;
    }

    public void setCanuseWelfare(String canuseWelfare) {
        this.canuseWelfare = canuseWelfare;
    }

    public String getCanUseDays() {
        return canUseDays;
    }

    public void setCanUseDays(String canUseDays) {
        this.canUseDays = canUseDays;
    }

    public String getUseYearDay() {
        return useYearDay;
    }

    public void setUseYearDay(String useYearDay) {
        this.useYearDay = useYearDay;
    }

    public String getUseWelfareDay() {
        return useWelfareDay;
    }

    public void setUseWelfareDay(String useWelfareDay) {
        this.useWelfareDay = useWelfareDay;
    }

    public String getLeaderUserCode() {
        return leaderUserCode;
    }

    public void setLeaderUserCode(String leaderUserCode) {
        this.leaderUserCode = leaderUserCode;
    }

    public String getLeaderUserName() {
        return leaderUserName;
    }

    public void setLeaderUserName(String leaderUserName) {
        this.leaderUserName = leaderUserName;
    }

    public String getOrgID() {
        return orgID;
    }

    public void setOrgID(String orgID) {
        this.orgID = orgID;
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

    public String getNeedMiddleManage() {
        return needMiddleManage;
    }

    public void setNeedMiddleManage(String needMiddleManage) {
        this.needMiddleManage = needMiddleManage;
    }

    public String getNeedDeptManage() {
        return needDeptManage;
    }

    public void setNeedDeptManage(String needDeptManage) {
        this.needDeptManage = needDeptManage;
    }

    public String getNeedDirector() {
        return needDirector;
    }

    public void setNeedDirector(String needDirector) {
        this.needDirector = needDirector;
    }

    public String getNeedSubPresident() {
        return needSubPresident;
    }

    public void setNeedSubPresident(String needSubPresident) {
        this.needSubPresident = needSubPresident;
    }

    public String getNeedResCenter() {
        return needResCenter;
    }

    public void setNeedResCenter(String needResCenter) {
        this.needResCenter = needResCenter;
    }

    public String getNeedResDirector() {
        return needResDirector;
    }

    public void setNeedResDirector(String needResDirector) {
        this.needResDirector = needResDirector;
    }

    public String getNeedPresident() {
        return needPresident;
    }

    public void setNeedPresident(String needPresident) {
        this.needPresident = needPresident;
    }

    public String getNeedHrManager() {
        return needHrManager;
    }

    public void setNeedHrManager(String needHrManager) {
        this.needHrManager = needHrManager;
    }

    public String getNeedResDept() {
        return needResDept;
    }

    public void setNeedResDept(String needResDept) {
        this.needResDept = needResDept;
    }

    public String getNeedHrLeader() {
        return needHrLeader;
    }

    public void setNeedHrLeader(String needHrLeader) {
        this.needHrLeader = needHrLeader;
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

    public String getTaskMode() {
        return taskMode;
    }

    public void setTaskMode(String taskMode) {
        this.taskMode = taskMode;
    }

    public String getSelectUserMode() {
        return selectUserMode;
    }

    public void setSelectUserMode(String selectUserMode) {
        this.selectUserMode = selectUserMode;
    }

    /**
     * Returns the stored list itself, so changes made through the result alter this form's
     * approval history.
     */
    public List<ShiJiaProcessFormBean.CheckRecord> getCheckRecordList() {
        return checkRecordList;
    }

    public void setCheckRecordList(List<ShiJiaProcessFormBean.CheckRecord> checkRecordList) {
        this.checkRecordList = checkRecordList;
    }

    /**
     * Has the same three fields as ShiJiaProcessFormBean.CheckRecord but is a separate type. Java
     * does not convert between the two, so an instance of this one would have to be copied field
     * by field into a ShiJiaProcessFormBean.CheckRecord before it could go into checkRecordList.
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
