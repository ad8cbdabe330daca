/*
 * Wraps a single userlist of Compl_User entries; the setter keeps the caller's list, and the
 * getter returns that same list, which is null until set.
 */
package com.evsavia.mobileoffice.complaint.beans;

import java.util.List;

public class DealUserBeanList {
    private List<Compl_User> userlist;

    public List<Compl_User> getUserlist() {
        return userlist;
    }

    public void setUserlist(List<Compl_User> userlist) {
        this.userlist = userlist;
    }


}
