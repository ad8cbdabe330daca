/*
 * Holds a user's Userid, _name and DepFullName as strings, with plain accessors and no checks.
 */
package com.evsavia.mobileoffice.travel.beans;

public class SearchPersonBean {

    private String Userid;
    private String _name;
    private String DepFullName;

    public String getUserid() {
        return Userid;
    }

    /**
     * The lower-case parameter does not shadow the capitalized field, so the bare assignment
     * updates Userid.
     */
    public void setUserid(String userid) {
        Userid = userid;
    }

    public String get_name() {
        return _name;
    }

    public void set_name(String _name) {
        this._name = _name;
    }

    public String getDepFullName() {
        return DepFullName;
    }

    public void setDepFullName(String depFullName) {
        DepFullName = depFullName;
    }
}
