/*
 * Carries the string values of a sign-on request: app id and key, token, signature, error and
 * callback targets, initial page and URL, plus an employee id and an endorsement id. It is a plain
 * holder with no checks or logic, every field starts null, and unlike the detail bean it is not
 * Serializable.
 */
package com.evsavia.mobileoffice.travel.beans;

public class TravelCtripLoginBean {

    /**
     * Appid
     */
    private String Appid;

    /**
     * OnError
     */
    private String OnError;
    /**
     * Callback
     */
    private String Callback;
    /**
     * InitPage
     */
    private String InitPage;
    /**
     * Token
     */
    private String Token;
    /**
     * AppKey
     */
    private String AppKey;
    /**
     * Signature
     */
    private String Signature;

    /**
     * Url
     */
    private String url;


    private String EmployeeId;
    private String endorsementID;


    public String getAppid() {
        return Appid;
    }

    /**
     * The parameter is lower-case and the field capitalised, so the plain assignment reaches the
     * field with no this. prefix; the other capitalised setters work the same way.
     */
    public void setAppid(String appid) {
        Appid = appid;
    }


    public String getOnError() {
        return OnError;
    }

    public void setOnError(String onError) {
        OnError = onError;
    }


    public String getCallback() {
        return Callback;
    }

    public void setCallback(String callback) {
        Callback = callback;
    }


    public String getInitPage() {
        return InitPage;
    }

    public void setInitPage(String initPage) {
        InitPage = initPage;
    }


    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }


    public String getAppKey() {
        return AppKey;
    }

    public void setAppKey(String appKey) {
        AppKey = appKey;
    }


    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }


    public String getUrl() {
        return url;
    }

    /**
     * Here field and parameter share the name url, so this. is required; without it the parameter
     * would be assigned to itself and the field would stay null.
     */
    public void setUrl(String url) {
        this.url = url;
    }


    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }


    public String getEndorsementID() {
        return endorsementID;
    }

    public void setEndorsementID(String endorsementID) {
        this.endorsementID = endorsementID;
    }
}
