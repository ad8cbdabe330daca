package com.evsavia.mobileoffice.modle;

import java.io.Serializable;

/**
 * 休假管理列表项
 */
public class LeaveManagerBean implements Serializable {

    private String processID;
    private String instanceID;
    private String kind;
    private String leaveType;
    private String leaveKind;
    private String operation;
    private String state;
    private String startTime;
    private String endTime;
    private String remark;
    private String taskID;
    private String lastTaskID;
    private String taskMode;
    private String userCode;
    private String leaderUserCode;
    private String leaderUserName;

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

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public String getLeaveKind() {
        return leaveKind;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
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

    public String getRemark() {
        return remark;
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

    public String getUserCode() {
        return userCode;
    }

    public String getLeaderUserCode() {
        return leaderUserCode;
    }

    public String getLeaderUserName() {
        return leaderUserName;
    }
}
