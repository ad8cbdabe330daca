/*
 * Carries three String values, zhicheng, zhichengid and type, in a mutable bean with no logic;
 * each stays null until its setter is called.
 */
package com.evsavia.mobileoffice.travel.beans;

public class TravelUserinfo {

    private String zhicheng;
    private String zhichengid;
    private String type;

    public String getZhicheng() {
        return zhicheng;
    }

    public void setZhicheng(String zhicheng) {
        this.zhicheng = zhicheng;
    }

    public String getZhichengid() {
        return zhichengid;
    }

    public void setZhichengid(String zhichengid) {
        this.zhichengid = zhichengid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
