/*
 * Holds one row of a work sheet list as plain String properties. Each getter returns what its
 * setter stored, and null before that.
 */
package com.evsavia.mobileoffice.itsm.beans;

public class WorkSheetListBean {

    private String id;
    private String incNo;
    private String incTopic;
    /**
     * Kept alongside statusName as a second, separate property, and neither setter updates the
     * other.
     */
    private String status;
    /**
     * Exists next to incCreateDate. Both are free text and are set independently, so a row can
     * hold a value in either one.
     */
    private String createDate;
    private String statusName;
    private String dealOperatorName;
    private String incCreateDate;
    /**
     * Paired with incNo, as srmTopic is with incTopic, in separate fields. The class does not
     * choose between them, so callers decide which pair to read.
     */
    private String srmNo;
    private String srmTopic;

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

    public String getIncTopic() {
        return incTopic;
    }

    public void setIncTopic(String incTopic) {
        this.incTopic = incTopic;
    }

    public String getDealOperatorName() {
        return dealOperatorName;
    }

    public void setDealOperatorName(String dealOperatorName) {
        this.dealOperatorName = dealOperatorName;
    }

    public String getIncCreateDate() {
        return incCreateDate;
    }

    public void setIncCreateDate(String incCreateDate) {
        this.incCreateDate = incCreateDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSrmNo() {
        return srmNo;
    }

    public void setSrmNo(String srmNo) {
        this.srmNo = srmNo;
    }

    public String getSrmTopic() {
        return srmTopic;
    }

    public void setSrmTopic(String srmTopic) {
        this.srmTopic = srmTopic;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }


    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
