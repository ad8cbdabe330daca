package com.evsavia.mobileoffice.travel.beans;

import java.io.Serializable;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 部门人员，按姓名建立索引
 */
public class DptmtPersonBean implements IndexableEntity, Serializable {
    private String name;//姓名
    private String value;//部门人员接口返回的姓名
    private String userCode;//用户编号
    private String depFullname;//部门全称
    private boolean selected;//是否选中
    private String pinyin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getDepFullname() {
        return depFullname;
    }

    public void setDepFullname(String depFullname) {
        this.depFullname = depFullname;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
