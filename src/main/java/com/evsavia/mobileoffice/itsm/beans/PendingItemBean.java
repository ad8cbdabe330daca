/*
 * Carries one pending entry mapped to and from JSON by Gson. Four fields accept either of two key
 * names, so responses that use different keys fill the same bean. The remaining fields map by
 * their own names, and the getters and setters pass values through unchanged.
 */
package com.evsavia.mobileoffice.itsm.beans;

import com.google.gson.annotations.SerializedName;

public class PendingItemBean {

    private String id;
    /**
     * Gson writes the value key on output and accepts either key on input. If a response holds
     * both keys, the one read last is kept.
     */
    @SerializedName(value = "incNo",alternate = "srmNo")
    String incNo;
    /**
     * Typed Object, so Gson picks the Java type from the JSON value. A string stays a String, a
     * number becomes a Double, and a JSON object or array becomes a map or list.
     */
    @SerializedName(value = "incTopic",alternate = "srmTopic")
    Object incTopic;
    @SerializedName(value = "createDate",alternate = "incCreateDate")
    String createDate;
    @SerializedName(value = "statusName",alternate = "incStatusName")
    String statusName;
    String flowMangerUserReal;
    private String isDone;
    private String inflowDate;
    private String newOrgName;
    private String reqName;

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getReqName() {
        return reqName;
    }

    public void setReqName(String reqName) {
        this.reqName = reqName;
    }

    public String getIsDone() {
        return isDone;
    }

    public void setIsDone(String isDone) {
        this.isDone = isDone;
    }

    public String getInflowDate() {
        return inflowDate;
    }

    public void setInflowDate(String inflowDate) {
        this.inflowDate = inflowDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIncNo() {
        return incNo;
    }

    public void setIncNo(String incNo) {
        this.incNo = incNo;
    }

    public Object getIncTopic() {
        return incTopic;
    }

    public void setIncTopic(Object incTopic) {
        this.incTopic = incTopic;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getFlowMangerUserReal() {
        return flowMangerUserReal;
    }

    public void setFlowMangerUserReal(String flowMangerUserReal) {
        this.flowMangerUserReal = flowMangerUserReal;
    }

    public String getNewOrgName() {
        return newOrgName;
    }

    public void setNewOrgName(String newOrgName) {
        this.newOrgName = newOrgName;
    }
}
