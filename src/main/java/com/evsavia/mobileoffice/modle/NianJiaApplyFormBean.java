/*
 * Holds the values of one form as plain mutable properties: person and work fields, leave range
 * and day counts, ten need* flags, workflow and task identifiers, approver code and name, a remark
 * and an integer employee level. Each accessor only reads or writes its own field, so there is no
 * required call order and no field is computed from another. Unlike the check and detail beans, it
 * carries no list of approval records. All fields are Strings defaulting to null except
 * employeeLevel.
 */
package com.evsavia.mobileoffice.modle;

public class NianJiaApplyFormBean {

    private String userCode;
    private String name;
    private String department;
    private String post;
    private String workAge;
    private String joinWorkTime;
    private String joinCompanyTime;
    private String applyTime;
    private String maternity;
    /**
     * Named addUpLeaveDays here while the other beans use addUpDays, so property names do not line
     * up when values move between this bean and those.
     */
    private String addUpLeaveDays;
    private String contact;
    /**
     * processID, instanceID and orgID are passed through unchanged; nothing here checks that they
     * belong together.
     */
    private String processID;
    private String instanceID;
    private String orgID;
    private String leaveStartTime;
    private String leaveEndTime;
    /**
     * leaveDays and canUseDays are both text, so comparing them needs parsing first. As strings,
     * "10" sorts before "9", which is the opposite of their numeric order.
     */
    private String leaveDays;
    private String canUseDays;
    /**
     * Spelled needMiddleManage and needDeptManage here but needMiddleManager and needDeptManager
     * in NianJiaApplyCheckFormBean, so the getter names differ between the two beans.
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
     * Named selectUserMode here, which has no same-named field in the other beans.
     */
    private String selectUserMode;
    private String taskID;
    private String lastTaskID;
    private String taskMode;
    /**
     * leaveType and lbSickDays are free text; the bean does not vary any other field by leave
     * type.
     */
    private String leaveType;
    private String lbSickDays;
    /**
     * approverCode and approverName are set separately; setting one does not fill in the other.
     */
    private String approverCode;
    private String approverName;
    /**
     * The capital M gives accessors getReMark/setReMark and the property name reMark, whereas the
     * other beans use remark.
     */
    private String reMark;
    /**
     * The only primitive field in these beans. It starts at 0 instead of null, so a bean whose
     * level was never set cannot be told apart from one explicitly set to 0.
     */
    private int employeeLevel;

    public String getReMark() {
        return reMark;
    }

    public void setReMark(String reMark) {
        this.reMark = reMark;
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

    /**
     * Returns 0 when setEmployeeLevel has never been called.
     */
    public int getEmployeeLevel() {
        return employeeLevel;
    }

    /**
     * Accepts any int, including negatives; no range is checked.
     */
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
}
