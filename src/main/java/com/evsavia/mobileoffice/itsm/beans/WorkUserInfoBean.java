/*
 * Holds the details of one user as nine String properties. Each getter returns exactly what its
 * setter stored, and null before it is set.
 */
package com.evsavia.mobileoffice.itsm.beans;

public class WorkUserInfoBean {

    /**
     * Kept as a String, so ids with letters or leading zeros pass through unchanged, and no
     * numeric conversion happens here.
     */
    private String reqId;
    private String reqName;
    private String reqUsername;
    /**
     * The department name and its code are separate fields, and setting one does not fill the
     * other.
     */
    private String reqDept;
    private String reqDeptCode;
    /**
     * Mobile, phone and email are taken as given with no format check, so an empty or malformed
     * value is stored as it is.
     */
    private String reqMobile;
    private String reqPhone;
    private String reqEmail;
    private String userNo;

    public String getReqPhone() {
        return reqPhone;
    }

    public void setReqPhone(String reqPhone) {
        this.reqPhone = reqPhone;
    }

    public String getReqMobile() {
        return reqMobile;
    }

    public void setReqMobile(String reqMobile) {
        this.reqMobile = reqMobile;
    }

    public String getReqDeptCode() {
        return reqDeptCode;
    }

    public void setReqDeptCode(String reqDeptCode) {
        this.reqDeptCode = reqDeptCode;
    }

    public String getReqDept() {
        return reqDept;
    }

    public void setReqDept(String reqDept) {
        this.reqDept = reqDept;
    }

    public String getReqUsername() {
        return reqUsername;
    }

    public void setReqUsername(String reqUsername) {
        this.reqUsername = reqUsername;
    }

    public String getReqName() {
        return reqName;
    }

    public void setReqName(String reqName) {
        this.reqName = reqName;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getReqEmail() {
        return reqEmail;
    }

    public void setReqEmail(String reqEmail) {
        this.reqEmail = reqEmail;
    }
}
