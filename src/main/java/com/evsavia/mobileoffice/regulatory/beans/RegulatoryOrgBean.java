package com.evsavia.mobileoffice.regulatory.beans;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 报表类型（月报、季报、半年报、年报）
 */
public class RegulatoryOrgBean implements IPickerViewData {
    private String roleId;
    private String roleName;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    @Override
    public String getPickerViewText() {
        return roleName;
    }
}
