/*
 * Wraps one list of HQ_Department entries in huiqianinfolist; the setter stores the caller's list,
 * and the getter returns it, which is null until set.
 */
package com.evsavia.mobileoffice.complaint.beans;

import java.util.List;

public class HQ_DepartmentBeanList {
    private List<HQ_Department> huiqianinfolist;

    public List<HQ_Department> getHuiqianinfolist() {
        return huiqianinfolist;
    }

    public void setHuiqianinfolist(List<HQ_Department> huiqianinfolist) {
        this.huiqianinfolist = huiqianinfolist;
    }


}
