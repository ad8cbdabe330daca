package com.evsavia.mobileoffice.modle;

/**
 * 收藏的联系人（fastjson 解析），letters 为姓名拼音首字母索引
 */
public class AddressCollectionsBean {

    private String collectionUserid;
    private String userid;
    private String name;
    private String parentName;
    private String letters;

    public String getCollectionUserid() {
        return collectionUserid;
    }

    public void setCollectionUserid(String collectionUserid) {
        this.collectionUserid = collectionUserid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
