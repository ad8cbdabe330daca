/*
 * Plain data holder for one leave request under approval. Each scalar value is kept as a String
 * exactly as set, with no parsing, validation or defaults, so each getter returns null until its
 * setter has run. The fields fall into three groups: the applicant and leave details, the approval
 * history held as a list of nested CheckRecord entries, and workflow values such as instance,
 * task, user and per-role need flags. This class and CheckRecord both implement Serializable, so
 * an instance can be written out whole, including its record list.
 */
package com.evsavia.mobileoffice.modle;

import java.io.Serializable;
import java.util.List;

/**
 * Description：事假申请审批表单的Bean
 */
public class ShiJiaApplyCheckFormBean implements Serializable{
    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding,
     * removing or renaming a field changes that id, and instances serialized before the change
     * will fail to read back.
     */
    private String name;//姓名
    private String department;//部门
    private String post;//岗位
    private String joinWorkTime;//参加工作时间
    private String joinCompanyTime;//加入公司时间
    /**
     * Dates and day counts are plain Strings, so any caller that compares or adds them must parse
     * them itself and handle null or non-numeric text.
     */
    private String applyTime;//申请日期
    private String addUpDays;//累计天数
    private String leaveDays;//休假天数
    private String contact;//联系方式
    private String canuseDaysOne;//可使用天数一
    private String canuseDaysTwo;//可使用天数二
    /**
     * The day-count fields are independent. Nothing here checks that leaveDays fits within
     * canuseDaysOne, canuseDaysTwo or offsetDays, or that it matches the span from leaveStartTime
     * to leaveEndTime.
     */
    private String offsetDays;//可抵消天数
    private String leaveStartTime;//休假开始时间
    private String leaveEndTime;//休假结束时间
    private String reason;//休假事由
    private String remark;//备注
    /**
     * It stays null, not empty, until set. For serialization to succeed, the List object itself
     * must also be serializable, as well as each CheckRecord in it.
     */
    private List<CheckRecord> checkRecordList;//审批记录列表

    private String instanceID;//实例ID
    /**
     * This is a String flag rather than a boolean, so its meaning depends on the exact text
     * callers store, and an unset value reads as null.
     */
    private String isSelect;//是否由下一环节审批人,用于区别传入的数据是否由下一环节审批人

    /**
     * selectInstanceID and approveUserCode are kept beside instanceID and userCode. No setter
     * copies one pair into the other.
     */
    private String selectInstanceID;//选择的实例ID
    private String approveUserCode;//选择的审批人的userCode

    private String approveUserName;//审批人名

    private String taskID;
    private String userID;

    /**
     * lastTaskID and taskID are separate values, and neither setter updates the other, so moving
     * to a new step means setting both.
     */
    private String lastTaskID;
    private String taskMode;
    private String selectUserMode;
    private String userCode;

    private String leaveKind;
    private String leaveType;
    private String holidayTaskID;
    private String processID;
    /**
     * The need* fields are per-role flags held as Strings. A check such as
     * "yes".equals(needDeptManage) treats an unset flag as no, while calling equals on the field
     * itself throws when it is null.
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
    private String selectModel;

    /**
     * slID, slModel and slName are set and read independently, with no check that they describe
     * the same entry.
     */
    private String slID;
    private String slModel;
    private String slName;

    /**
     * CheckRecord is one entry of the approval history. It implements Serializable so that
     * checkRecordList can be written out with its owner. It is a separate type from the
     * CheckRecord nested in ShiJiaDetailFormBean, so records must be copied field by field to move
     * between the two.
     */
    public static class CheckRecord implements Serializable{
        private String approverName;
        /**
         * This is held as text, and no date format is imposed when it is stored or returned.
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

    public String getName() {
        return name;
    }

    /**
     * No setter rejects, trims or converts input, and passing null clears the stored value.
     */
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored List object itself, so a caller that adds to it changes this bean's
     * history.
     */
    public List<CheckRecord> getCheckRecordList() {
        return checkRecordList;
    }

    /**
     * Stores the caller's list reference without copying, so later changes made through the
     * caller's reference show up here too.
     */
    public void setCheckRecordList(List<CheckRecord> checkRecordList) {
        this.checkRecordList = checkRecordList;
    }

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

    /**
     * userID's accessors sit apart from taskID's but work the same way as every other pair: a
     * direct read and write of the field.
     */
    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
