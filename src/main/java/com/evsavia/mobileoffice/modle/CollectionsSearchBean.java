package com.evsavia.mobileoffice.modle;

/**
 * 收藏联系人搜索结果（fastjson 解析）
 */
public class CollectionsSearchBean {

    private String userid;
    private String userCode;
    private String name;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
