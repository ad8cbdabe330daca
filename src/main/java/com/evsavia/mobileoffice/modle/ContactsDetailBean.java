package com.evsavia.mobileoffice.modle;

/**
 * 联系人详情（Gson 解析）
 */
public class ContactsDetailBean {

    private String name;
    private String parentName;
    private String orgName;
    private String orgNames;
    private String mail;
    private String telephone;
    private String cellphone;

    public String getName() {
        return name;
    }

    public String getParentName() {
        return parentName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgNames() {
        return orgNames;
    }

    public String getMail() {
        return mail;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getCellphone() {
        return cellphone;
    }
}
