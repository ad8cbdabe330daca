/*
 * Holds the values of a leave application as it is filled in and submitted. These are the
 * applicant details, the requested dates and day counts, the chosen leader, and workflow data such
 * as process, instance and task ids and per-role need flags. Each field has a plain getter and
 * setter that store and return the value unchanged, with no checks. Unlike the approval bean, this
 * class does not implement Serializable, and it keeps level as an int.
 */
package com.evsavia.mobileoffice.modle;

/**
 * Description：事假申请表单的Bean
 */
public class ShiJiaApplyFormBean {
    private String name;//姓名
    private String department;//部门
    private String post;//岗位
    /**
     * level is the only primitive field, so an unset bean reports 0 rather than null. Code reading
     * it cannot tell a real level of 0 from one that was never set.
     */
    private int level;//级别
    /**
     * workAge and workTime are separate Strings. Nothing here derives the work age from the start
     * date, so the two can disagree.
     */
    private String workAge;//工龄
    private String joinCompanyTime;//加入公司时间
    private String workTime;//参加工作日期
    private String applyTime;//申请日期
    /**
     * This is named addUpLeaveDays here but addUpDays in the approval and detail beans. Any code
     * that maps values between the beans must pair the two names by hand.
     */
    private String addUpLeaveDays;//累计天数

    private String contact;//联系方式
    private String reason;//休假事由
    private String remark;//备注
    /**
     * The start, end and day-count values are stored as given, and nothing checks that the end
     * follows the start or that leaveDays matches the range.
     */
    private String leaveStartTime;//休假开始时间
    private String leaveEndTime;//休假结束时间
    private String leaveDays;//休假天数

    /**
     * canuseWelfare, canUseDays, useYearDay and useWelfareDay are held independently. No method
     * checks that the days used fit within the days available.
     */
    private String canuseWelfare;

    /**
     * leaderUserCode and leaderUserName are set separately and are not kept in step, so setting
     * one leaves the other as it was.
     */
    private String leaderUserCode;
    private String leaderUserName;

    private String selectUserMode;
    private String useYearDay;//使用的年休天数
    private String useWelfareDay;//使用的福利天数
    private String leaveType;//休假类型
    /**
     * orgID, processID and instanceID are passed through unchanged as Strings.
     */
    private String orgID;//组织ID
    private String processID;//流程ID
    private String instanceID;//实例ID
    /**
     * The need* flags are Strings, not booleans, so an unset flag is null. A check such as
     * "yes".equals(needDeptManage) treats null as no, while needDeptManage.equals("yes") throws a
     * NullPointerException.
     */
    private String needMiddleManage;//yes/no
    private String needDeptManage;//需要部门经理审批,yes/no
    private String needDirector;//需要中心负责人审批,yes/no
    private String needSubPresident;//需要公司分管副总审批,yes/no
    private String needResCenter;//需要中心会签,yes/no
    private String needResDirector;//需要中心负责人意见,yes/no
    private String needPresident;//需要公司总经理审批,yes/no
    private String needHrManager;//需要人力资源总监意见,yes/no
    private String needResDept;//需要人力资源部讨论,yes/no
    private String needHrLeader;//需要人力资源分管领导审批,yes/no
    /**
     * Setting taskID does not move the old value into lastTaskID. A caller advancing a step must
     * set both fields itself.
     */
    private String lastTaskID;//上个环节ID
    private String taskID;//当前环节ID
    private String taskMode;//当前环节模式
    private String userCode;//当前用户的userCode
    private String canUseDays;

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

    /**
     * Accepts any int, including negatives, because no range is enforced.
     */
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

    public String getCanuseWelfare() {
        return canuseWelfare;
    }

    public void setCanuseWelfare(String canuseWelfare) {
        this.canuseWelfare = canuseWelfare;
    }

    /**
     * The accessor names follow canUseDays with a capital U, while canuseWelfare's accessors use a
     * lowercase u. Name-based mapping must match each exact spelling.
     */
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

    /**
     * Returned exactly as set, with no fixed set of values checked here.
     */
    public String getSelectUserMode() {
        return selectUserMode;
    }

    public void setSelectUserMode(String selectUserMode) {
        this.selectUserMode = selectUserMode;
    }
}
