/*
 * Plain holder for one call record. It stores the operator time, the user name, the handling
 * content, slave1, slave2 and a memo, each as a String with a getter and setter. Nothing is parsed
 * or validated.
 */
package com.evsavia.mobileoffice.complaint.beans;

public class ComplCallMemo {
    /**
     * call_opreatertime : 2017-06-26 19:31:11
     */
    private String call_opreatertime;
    private String call_username;
    //客户经理处理时的信息
    private String call_content;
    /**
     * slave1 and slave2 are separate fields with no link between them or to the other fields.
     */
    private String slave1;
    private String slave2;
    //来电记录（支行和客户信息中心）信息
    private String call_memo;

    public String getCall_opreatertime() {
        return call_opreatertime;
    }

    public void setCall_opreatertime(String call_opreatertime) {
        this.call_opreatertime = call_opreatertime;
    }

    public String getCall_username() {
        return call_username;
    }

    public void setCall_username(String call_username) {
        this.call_username = call_username;
    }

    public String getCall_content() {
        return call_content;
    }

    public void setCall_content(String call_content) {
        this.call_content = call_content;
    }

    public String getSlave1() {
        return slave1;
    }

    public void setSlave1(String slave1) {
        this.slave1 = slave1;
    }

    public String getSlave2() {
        return slave2;
    }

    public void setSlave2(String slave2) {
        this.slave2 = slave2;
    }

    public String getCall_memo() {
        return call_memo;
    }

    public void setCall_memo(String call_memo) {
        this.call_memo = call_memo;
    }
}
