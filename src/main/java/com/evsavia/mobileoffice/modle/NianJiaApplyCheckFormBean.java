/*
 * Holds one form's values as plain mutable properties: person and work fields, ten need* flags,
 * workflow identifiers such as processID, instanceID and taskID, and a list of nested CheckRecord
 * entries. Each accessor only reads or writes its own field, with no checks, conversion or derived
 * values, so fields never depend on one another and calls can come in any order. Every field
 * except the list is a String whose default is null. The list and its records are filled through
 * setters and read back unchanged.
 */
package com.evsavia.mobileoffice.modle;

import java.io.Serializable;
import java.util.List;

public class NianJiaApplyCheckFormBean {

    /**
     * Day counts, times and ages below are all kept as text exactly as set, with no parsing or
     * trimming: a value set as " 3 " comes back as " 3 ", and any arithmetic or date handling
     * falls to the caller.
     */
    private String userCode;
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
    private String leaveDays;
    private String startTime;
    private String endTime;
    private String leaveTime;
    private String remark;
    private String holidayTaskID;
    private String approveUserID;
    private String approveUserName;
    private String lastTaskID;
    /**
     * The ten need* fields are independent Strings; nothing here restricts their values or ties
     * them to approveUserID or to one another.
     */
    private String needDeptManager;
    private String needDirector;
    private String needHrLeader;
    private String needHrManager;
    private String needMiddleManager;
    private String needPresident;
    private String needResCenter;
    private String needResDept;
    private String needResDirector;
    private String needSubPresident;
    /**
     * These four fields start with a capital letter, unlike the rest, but their getters still
     * follow get plus name, so JavaBeans introspection exposes them as selectModel, slModel,
     * slName and slID.
     */
    private String SelectModel;
    private String SlModel;
    private String SlName;
    private String SlID;
    /**
     * A String rather than a boolean, so the accessors are getIsSelect/setIsSelect and the derived
     * property name is isSelect.
     */
    private String isSelect;
    private String processID;
    private String instanceID;
    private String selectInstanceID;
    private String taskID;
    private String taskMode;
    /**
     * Null until setCheckRecordList is called; the bean keeps the exact list instance it is given.
     */
    private List<CheckRecord> checkRecordList;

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

    public String getHolidayTaskID() {
        return holidayTaskID;
    }

    public void setHolidayTaskID(String holidayTaskID) {
        this.holidayTaskID = holidayTaskID;
    }

    public String getApproveUserID() {
        return approveUserID;
    }

    public void setApproveUserID(String approveUserID) {
        this.approveUserID = approveUserID;
    }

    public String getApproveUserName() {
        return approveUserName;
    }

    public void setApproveUserName(String approveUserName) {
        this.approveUserName = approveUserName;
    }

    public String getNeedDeptManager() {
        return needDeptManager;
    }

    public void setNeedDeptManager(String needDeptManager) {
        this.needDeptManager = needDeptManager;
    }

    public String getNeedDirector() {
        return needDirector;
    }

    public void setNeedDirector(String needDirector) {
        this.needDirector = needDirector;
    }

    public String getNeedHrLeader() {
        return needHrLeader;
    }

    public void setNeedHrLeader(String needHrLeader) {
        this.needHrLeader = needHrLeader;
    }

    public String getNeedHrManager() {
        return needHrManager;
    }

    public void setNeedHrManager(String needHrManager) {
        this.needHrManager = needHrManager;
    }

    public String getNeedMiddleManager() {
        return needMiddleManager;
    }

    public void setNeedMiddleManager(String needMiddleManager) {
        this.needMiddleManager = needMiddleManager;
    }

    public String getNeedPresident() {
        return needPresident;
    }

    public void setNeedPresident(String needPresident) {
        this.needPresident = needPresident;
    }

    public String getNeedResCenter() {
        return needResCenter;
    }

    public void setNeedResCenter(String needResCenter) {
        this.needResCenter = needResCenter;
    }

    public String getNeedResDept() {
        return needResDept;
    }

    public void setNeedResDept(String needResDept) {
        this.needResDept = needResDept;
    }

    public String getNeedResDirector() {
        return needResDirector;
    }

    public void setNeedResDirector(String needResDirector) {
        this.needResDirector = needResDirector;
    }

    public String getNeedSubPresident() {
        return needSubPresident;
    }

    public void setNeedSubPresident(String needSubPresident) {
        this.needSubPresident = needSubPresident;
    }

    public String getSelectModel() {
        return SelectModel;
    }

    /**
     * The parameter differs from the field only in case, which is why the bare assignment reaches
     * the field; renaming the parameter to SelectModel would make this line assign the parameter
     * to itself.
     */
    public void setSelectModel(String selectModel) {
        SelectModel = selectModel;
    }

    public String getSlModel() {
        return SlModel;
    }

    public void setSlModel(String slModel) {
        SlModel = slModel;
    }

    public String getSlName() {
        return SlName;
    }

    public void setSlName(String slName) {
        SlName = slName;
    }

    public String getSlID() {
        return SlID;
    }

    public void setSlID(String slID) {
        SlID = slID;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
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

    public String getSelectInstanceID() {
        return selectInstanceID;
    }

    public void setSelectInstanceID(String selectInstanceID) {
        this.selectInstanceID = selectInstanceID;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    /**
     * lastTaskID and taskID are separate values; setting one never changes the other.
     */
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
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean's list; may return null.
     */
    public List<CheckRecord> getCheckRecordList() {
        return checkRecordList;
    }

    /**
     * Stores the caller's list by reference; later changes the caller makes to that list show up
     * through getCheckRecordList.
     */
    public void setCheckRecordList(List<CheckRecord> checkRecordList) {
        this.checkRecordList = checkRecordList;
    }

    /**
     * One approval entry of three text values. It implements Serializable while the enclosing bean
     * does not, and it is a separate type from the same-shaped CheckRecord classes in the other
     * form beans, so a List of one cannot be assigned to a List of another.
     */
    public static class CheckRecord implements Serializable {

        private String approverName;
        private String checkData;
        private String result;

        /**
         * Approver name as given; no link to approveUserName on the enclosing bean is kept.
         */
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

        /**
         * Result text is stored verbatim; no set of allowed values is enforced.
         */
        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
