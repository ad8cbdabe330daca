/*
 * Holds three strings, ParentDepCode, DepName and DepartmentCode, through plain accessors. The
 * bean stores no children and does no lookup between codes.
 */
package com.evsavia.mobileoffice.travel.beans;

public class DptmtTreeItemBean {

    private String ParentDepCode;
    private String DepName;
    private String DepartmentCode;

    public String getParentDepCode() {
        return ParentDepCode;
    }

    public void setParentDepCode(String ParentDepCode) {
        this.ParentDepCode = ParentDepCode;
    }

    public String getDepName() {
        return DepName;
    }

    public void setDepName(String DepName) {
        this.DepName = DepName;
    }

    public String getDepartmentCode() {
        return DepartmentCode;
    }

    /**
     * The parameter name differs in case from the field, so the bare assignment writes the field
     * without needing this.
     */
    public void setDepartmentCode(String departmentCode) {
        DepartmentCode = departmentCode;
    }
}
