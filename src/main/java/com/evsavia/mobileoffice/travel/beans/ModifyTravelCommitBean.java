package com.evsavia.mobileoffice.travel.beans;

/**
 * 审批页底部的操作按钮：按钮文字、下一节点ID和操作类型
 */
public class ModifyTravelCommitBean {
    private String mNextId;//下一节点ID
    private String mText;//按钮文字
    private int type;//操作类型

    public String getmNextId() {
        return mNextId;
    }

    public void setmNextId(String mNextId) {
        this.mNextId = mNextId;
    }

    public String getmText() {
        return mText;
    }

    public void setmText(String mText) {
        this.mText = mText;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
