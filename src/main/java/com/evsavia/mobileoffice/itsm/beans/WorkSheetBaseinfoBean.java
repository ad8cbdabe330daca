/*
 * Holds the detail fields of one work sheet as independent String properties. Fields with the inc
 * prefix and the srm prefix sit side by side for topic, number and content. Nothing links the
 * pairs: setting incTopic leaves srmTopic untouched, so a caller reading a topic must check
 * whichever set was filled. Getters return exactly what the setters stored, and null for anything
 * never set.
 */
package com.evsavia.mobileoffice.itsm.beans;

public class WorkSheetBaseinfoBean {

    /**
     * Dates are kept as text, both here and in createDate. No setter parses or checks the format,
     * so any string, including an empty one, is accepted as it is.
     */
    private String date;
    private String incTopic;
    private String incContent;
    private String incNo;
    private String createDate;
    /**
     * Held as a String next to dealGroupName. The id and the name are set separately and are not
     * kept in step with each other.
     */
    private String dealGroupId;
    private String reqName;
    private String subSort;
    private String entry;
    private String dealGroupName;
    private String dealOperatorName;
    /**
     * Filled independently of incNo, so a sheet may carry a value in one, both or neither.
     */
    private String srmNo;
    private String srmTopic;
    private String srmServiceIdName;
    private String srmContent;
    private String satisfyName;
    private String satisfyLog;
    /**
     * Separate from entry despite the similar name, with its own getter and setter.
     */
    private String suentry;
    private String f10;
    /**
     * Spelled differently from flowMangerUserReal in PendingItemBean, so the two are distinct
     * property names, and anything matching properties by name treats them as unrelated.
     */
    private String flowMangerUserrealname;
    /**
     * This is its own property, separate from satisfyName and satisfyLog, and none of the three is
     * derived from another.
     */
    private String incSatisfactionName;
    /**
     * Like every field here, it starts as null and changes only through its setter.
     */
    private String incStatusName;

    public String getIncStatusName() {
        return incStatusName;
    }

    public void setIncStatusName(String incStatusName) {
        this.incStatusName = incStatusName;
    }

    public String getDealGroupId() {
        return dealGroupId;
    }

    public void setDealGroupId(String dealGroupId) {
        this.dealGroupId = dealGroupId;
    }

    public String getIncNo() {
        return incNo;
    }

    public void setIncNo(String incNo) {
        this.incNo = incNo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIncTopic() {
        return incTopic;
    }

    public void setIncTopic(String incTopic) {
        this.incTopic = incTopic;
    }

    public String getSuentry() {
        return suentry;
    }

    public void setSuentry(String suentry) {
        this.suentry = suentry;
    }


    public String getReqName() {
        return reqName;
    }

    public void setReqName(String reqName) {
        this.reqName = reqName;
    }

    public String getIncContent() {
        return incContent;
    }

    public void setIncContent(String incContent) {
        this.incContent = incContent;
    }

    public String getSrmNo() {
        return srmNo;
    }

    public void setSrmNo(String srmNo) {
        this.srmNo = srmNo;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getSrmTopic() {
        return srmTopic;
    }

    public void setSrmTopic(String srmTopic) {
        this.srmTopic = srmTopic;
    }

    public String getSrmServiceIdName() {
        return srmServiceIdName;
    }

    public void setSrmServiceIdName(String srmServiceIdName) {
        this.srmServiceIdName = srmServiceIdName;
    }

    public String getSubSort() {
        return subSort;
    }

    public void setSubSort(String subSort) {
        this.subSort = subSort;
    }

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public String getSatisfyName() {
        return satisfyName;
    }

    public void setSatisfyName(String satisfyName) {
        this.satisfyName = satisfyName;
    }

    public String getSatisfyLog() {
        return satisfyLog;
    }

    public void setSatisfyLog(String satisfyLog) {
        this.satisfyLog = satisfyLog;
    }

    public String getDealGroupName() {
        return dealGroupName;
    }

    public void setDealGroupName(String dealGroupName) {
        this.dealGroupName = dealGroupName;
    }

    public String getDealOperatorName() {
        return dealOperatorName;
    }

    public void setDealOperatorName(String dealOperatorName) {
        this.dealOperatorName = dealOperatorName;
    }

    public String getSrmContent() {
        return srmContent;
    }

    public void setSrmContent(String srmContent) {
        this.srmContent = srmContent;
    }

    public String getFlowMangerUserrealname() {
        return flowMangerUserrealname;
    }

    public void setFlowMangerUserrealname(String flowMangerUserrealname) {
        this.flowMangerUserrealname = flowMangerUserrealname;
    }

    public String getIncSatisfactionName() {
        return incSatisfactionName;
    }

    public void setIncSatisfactionName(String incSatisfactionName) {
        this.incSatisfactionName = incSatisfactionName;
    }

    public String getF10() {
        return f10;
    }

    public void setF10(String f10) {
        this.f10 = f10;
    }
}
