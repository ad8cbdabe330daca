/*
 * Holds the fields of one approval item and its form as plain values, plus a list of nested
 * records, one for each approval step. Every method only reads or writes the one field it is named
 * after. Nothing is parsed, checked, defaulted or derived, so a String field stays null and
 * isCheck stays false until a setter runs. Callers fill the bean through its setters and read it
 * back through its getters, in any order. The outer bean and its nested record type both implement
 * Serializable, so an instance and its whole record list can be written and read as one object
 * graph.
 */
package com.evsavia.mobileoffice.modle;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class's shape. Adding, removing
 * or retyping a field changes that value, and an instance serialized before such a change then
 * fails to deserialize.
 */
public class WaitingCheckFormBean implements Serializable {
    /**
     * approveUserCode and approveUserName are independent fields: setting one never fills in or
     * checks the other, so a caller that needs both must set both.
     */
    private String approveUserCode;
    private String approveUserName;
    /**
     * taskID, lastTaskID and holidayTaskID are three separate fields with no link in this class,
     * and writing one leaves the others unchanged.
     */
    private String taskID;
    private String lastTaskID;
    /**
     * selectInstanceID is kept apart from instanceID further down, and the bean never copies one
     * into the other.
     */
    private String selectInstanceID;
    private String taskMode;
    private String selectUserMode;
    private String userCode;
    private String leaveKind;//假期类型代码
    private String leaveType;//假期类型
    private String holidayTaskID;//TaskId
    private String processID;//流程实例ID
    private String userID;//工号
    /**
     * Each need* field from here to needSubPresident is stored as a String rather than a boolean.
     * Whatever text the caller sets, including null or an empty string, comes back unchanged, so
     * callers must agree among themselves on the values.
     */
    private String needDeptManage;
    private String needDirector;
    private String needHrLeader;
    private String needHrManager;
    private String needMiddleManage;
    private String needPresident;
    private String needResCenter;
    private String needResDept;
    private String needResDirector;
    private String needSubPresident;
    /**
     * selectModel, slID, slModel and slName are plain text holders with no shared logic, and
     * nothing here keeps them consistent with each other.
     */
    private String selectModel;
    private String slID;
    private String slModel;
    private String slName;
    private String name;//姓名
    /**
     * Unlike the String flags in this class, this one is a primitive boolean, so it cannot be null
     * and starts as false. Bean introspection reads its accessors isCheck() and setCheck() as a
     * property named check, while tools that work on fields see the name isCheck.
     */
    private boolean isCheck;//是否已检查
    private String department;//部门
    private String post;//岗位
    private String joinWorkTime;//参加工作日期
    private String joinCompanyTime;//入司日期
    private String applyTime;//申请日期
    /**
     * The day counts from here down to offsetDays are held as text and no arithmetic happens in
     * this class, so a value like "1.5" stays the string "1.5". Any caller that sums or compares
     * them has to parse them and handle null or non-numeric text itself.
     */
    private String addUpDays;//累计工作天数
    private String leaveDays;//假期天数
    private String contact;//联系方式
    private String canuseDaysOne;//本年度可用年休假天数（公司）
    private String canuseDaysTwo;//本年度可用法定年休假天数（国家）
    private String offsetDays;//对应冲抵工时天数
    /**
     * Start and end times are separate, unvalidated strings; nothing here ensures that the end
     * comes after the start or that either follows a set format.
     */
    private String leaveStartTime;//假期开始时间
    private String leaveEndTime;//假期结束时间
    private String reason;//填写原因
    private String instanceID;//instanceID
    /**
     * The list is stored and returned by reference, so changes a caller makes to it after set or
     * get show through in this bean. It is null until setCheckRecordList runs.
     */
    private List<CheckRecord> checkRecordList;//审批记录
    /**
     * Although it reads as a yes/no choice, this is a String like the need* fields rather than a
     * boolean like isCheck, so its unset value is null rather than false.
     */
    private String isSelect;//是否选择该条记录

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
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

    public String getApproveUserCode() {
        return approveUserCode;
    }

    public void setApproveUserCode(String approveUserCode) {
        this.approveUserCode = approveUserCode;
    }

    public String getApproveUserName() {
        return approveUserName;
    }

    public void setApproveUserName(String approveUserName) {
        this.approveUserName = approveUserName;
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

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getLeaveKind() {
        return leaveKind;
    }

    public void setLeaveKind(String leaveKind) {
        this.leaveKind = leaveKind;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public String getHolidayTaskID() {
        return holidayTaskID;
    }

    public void setHolidayTaskID(String holidayTaskID) {
        this.holidayTaskID = holidayTaskID;
    }

    public String getProcessID() {
        return processID;
    }

    public void setProcessID(String processID) {
        this.processID = processID;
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

    public String getNeedMiddleManage() {
        return needMiddleManage;
    }

    public void setNeedMiddleManage(String needMiddleManage) {
        this.needMiddleManage = needMiddleManage;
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
        return selectModel;
    }

    public void setSelectModel(String selectModel) {
        this.selectModel = selectModel;
    }

    public String getSlID() {
        return slID;
    }

    public void setSlID(String slID) {
        this.slID = slID;
    }

    public String getSlModel() {
        return slModel;
    }

    public void setSlModel(String slModel) {
        this.slModel = slModel;
    }

    public String getSlName() {
        return slName;
    }

    public void setSlName(String slName) {
        this.slName = slName;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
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

    public String getCanuseDaysOne() {
        return canuseDaysOne;
    }

    public void setCanuseDaysOne(String canuseDaysOne) {
        this.canuseDaysOne = canuseDaysOne;
    }

    public String getCanuseDaysTwo() {
        return canuseDaysTwo;
    }

    public void setCanuseDaysTwo(String canuseDaysTwo) {
        this.canuseDaysTwo = canuseDaysTwo;
    }

    public String getOffsetDays() {
        return offsetDays;
    }

    public void setOffsetDays(String offsetDays) {
        this.offsetDays = offsetDays;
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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * remark is declared here among the methods but is an ordinary instance field like the rest:
     * it is serialized with them and starts as null.
     */
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<CheckRecord> getCheckRecordList() {
        return checkRecordList;
    }

    /**
     * Stores the given list itself, without a copy. Passing null clears the history, and a
     * non-null list whose class is not Serializable makes serializing this bean throw
     * NotSerializableException.
     */
    public void setCheckRecordList(List<CheckRecord> checkRecordList) {
        this.checkRecordList = checkRecordList;
    }

    /**
     * Static, so a record can be created and serialized without an enclosing WaitingCheckFormBean;
     * a non-static inner class would hold a hidden reference to one and pull it into
     * serialization. Its three fields are plain text with no defaults.
     */
    public static class CheckRecord implements Serializable {
        private String approverName;//审批人姓名
        /**
         * No date format is enforced; the value is whatever text the caller sets.
         */
        private String checkData;//审批日期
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

}
