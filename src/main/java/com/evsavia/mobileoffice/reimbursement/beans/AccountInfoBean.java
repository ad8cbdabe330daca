package com.evsavia.mobileoffice.reimbursement.beans;

/**
 * 会计信息
 */
public class AccountInfoBean {
    private String name;//会计姓名
    private String telephone;//联系电话
    private String floor;//所在楼层
    private String unitClamp;//所在位置

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getFloor() {
        return floor;
    }

    public String getUnitClamp() {
        return unitClamp;
    }
}
