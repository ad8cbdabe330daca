/*
 * Holds one form's values as mutable properties: personal and date details, workflow identifiers
 * such as processID, instanceID, taskID and lastTaskID, a row of needX flags, and a list of
 * DivSuggestion entries. Apart from that list, every property is a String except employeeLevel and
 * DivSuggestion.ApproveEmpNO, which are ints. An unset int therefore reads 0, while an unset
 * String reads null. No method converts, validates or cross-checks values: each getter returns
 * what the last setter stored, and the list setter keeps the caller's reference.
 */
package com.evsavia.mobileoffice.modle;

import java.util.List;

public class NianJiaReApplyFormBean {

    private String name;
    private String department;
    private String post;
    private String workAge;
    private String joinWorkTime;
    private String joinCompanyTime;
    private String applyTime;
    private String maternity;
    private String addUpLeaveDays;
    /**
     * employeeLevel is an int, unlike the other fields, so an unset level reads 0 and cannot be
     * told apart from a real level of 0.
     */
    private int employeeLevel;
    private String contact;
    /**
     * The capital D breaks the camel case of the other fields. If the bean is mapped by field
     * name, as Gson does by default, the key is "Destination", while the accessors are
     * getDestination and setDestination.
     */
    private String Destination;
    /**
     * reMark has a capital M, unlike remark in NianJiaProcessFormBean, so the two do not match by
     * name.
     */
    private String reMark;
    private String processID;
    private String instanceID;
    private String orgID;
    private String leaveStartTime;
    private String leaveEndTime;
    /**
     * leaveDays, canUseDays and realApplyDayNum are all text. Any comparison between them needs
     * the caller to parse them first and to handle null or non-numeric values.
     */
    private String leaveDays;
    private String canUseDays;
    private String rbtSuggest;
    private String realApplyDayNum;
    private String approverName;
    private String approverCode;
    private String lbSickDays;
    private String selectUserMode;
    /**
     * taskID and lastTaskID are independent fields. Nothing here moves the current ID into
     * lastTaskID, so callers must set both.
     */
    private String taskID;
    private String lastTaskID;
    private String taskMode;
    private String leaveType;
    private String userCode;
    /**
     * The needX fields are Strings, not booleans, so any test on them is a text comparison made by
     * the caller. No allowed values are enforced here.
     */
    private String needMiddleManage;
    private String needDeptManage;
    private String needDirector;
    private String needSubPresident;
    private String needResCenter;
    private String needResDirector;
    private String needPresident;
    private String needHrManager;
    private String needResDept;
    private String needHrLeader;
    /**
     * Null until set; there is no default empty list.
     */
    private List<DivSuggestion> divSuggestionList;

    public List<DivSuggestion> getDivSuggestionList() {
        return divSuggestionList;
    }

    public void setDivSuggestionList(List<DivSuggestion> divSuggestionList) {
        this.divSuggestionList = divSuggestionList;
    }

    public String getDestination() {
        return Destination;
    }

    /**
     * The parameter is lowercase destination, so the bare assignment reaches the field without
     * this.
     */
    public void setDestination(String destination) {
        Destination = destination;
    }

    public String getReMark() {
        return reMark;
    }

    public void setReMark(String reMark) {
        this.reMark = reMark;
    }

    public String getRbtSuggest() {
        return rbtSuggest;
    }

    public void setRbtSuggest(String rbtSuggest) {
        this.rbtSuggest = rbtSuggest;
    }

    public String getRealApplyDayNum() {
        return realApplyDayNum;
    }

    public void setRealApplyDayNum(String realApplyDayNum) {
        this.realApplyDayNum = realApplyDayNum;
    }

    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    public String getApproverCode() {
        return approverCode;
    }

    public void setApproverCode(String approverCode) {
        this.approverCode = approverCode;
    }

    public String getLbSickDays() {
        return lbSickDays;
    }

    public void setLbSickDays(String lbSickDays) {
        this.lbSickDays = lbSickDays;
    }

    public String getSelectUserMode() {
        return selectUserMode;
    }

    public void setSelectUserMode(String selectUserMode) {
        this.selectUserMode = selectUserMode;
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

    public String getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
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

    public String getWorkAge() {
        return workAge;
    }

    public void setWorkAge(String workAge) {
        this.workAge = workAge;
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

    public String getMaternity() {
        return maternity;
    }

    public void setMaternity(String maternity) {
        this.maternity = maternity;
    }

    public String getAddUpLeaveDays() {
        return addUpLeaveDays;
    }

    public void setAddUpLeaveDays(String addUpLeaveDays) {
        this.addUpLeaveDays = addUpLeaveDays;
    }

    public int getEmployeeLevel() {
        return employeeLevel;
    }

    public void setEmployeeLevel(int employeeLevel) {
        this.employeeLevel = employeeLevel;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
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

    public String getOrgID() {
        return orgID;
    }

    public void setOrgID(String orgID) {
        this.orgID = orgID;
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

    public String getLeaveDays() {
        return leaveDays;
    }

    public void setLeaveDays(String leaveDays) {
        this.leaveDays = leaveDays;
    }

    public String getCanUseDays() {
        return canUseDays;
    }

    public void setCanUseDays(String canUseDays) {
        this.canUseDays = canUseDays;
    }

    /**
     * Each needX getter and setter pair only stores and returns its own text; no rule links one
     * flag to another.
     */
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

    /**
     * Static nested class with a subset of NianJiaHistoryDetailBean.DivSuggestionBean's
     * properties, but with ApproveEmpNO held as an int.
     */
    public static class DivSuggestion {

        /**
         * An unset int reads 0. If filled from JSON by Gson, a non-numeric value for this key
         * makes parsing fail instead of storing text.
         */
        private int ApproveEmpNO;
        private String ApproveEmpName;
        private String Suggestion;
        private String CreateTime;

        public String getSuggestion() {
            return Suggestion;
        }

        /**
         * Fields start with capitals and parameters are lowercase, so these bare assignments reach
         * the fields.
         */
        public void setSuggestion(String suggestion) {
            Suggestion = suggestion;
        }

        public int getApproveEmpNO() {
            return ApproveEmpNO;
        }

        public void setApproveEmpNO(int approveEmpNO) {
            ApproveEmpNO = approveEmpNO;
        }

        public String getApproveEmpName() {
            return ApproveEmpName;
        }

        public void setApproveEmpName(String approveEmpName) {
            ApproveEmpName = approveEmpName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        /**
         * CreateTime stays raw text; no date parsing happens here.
         */
        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }
    }
}
