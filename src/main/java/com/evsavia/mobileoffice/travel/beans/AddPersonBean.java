/*
 * Holds three string values, zhicheng, zhichengid and type, each read and written through plain
 * accessors with no checks.
 */
package com.evsavia.mobileoffice.travel.beans;

public class AddPersonBean {

    /**
     * Each field stays null until its setter runs, and setters store whatever they are given, null
     * or empty included.
     */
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
