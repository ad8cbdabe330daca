/*
 * Carries a single function URL string, stored and returned unchanged, and null until set.
 */
package com.evsavia.mobileoffice.reimbursement.beans;

public class TableResultBean {

    private String functionUrl; // 功能请求URL地址

    public String getFunctionUrl() {
        return functionUrl;
    }
    public void setFunctionUrl(String functionUrl) {
        this.functionUrl = functionUrl;
    }
}
