/*
 * Holds one Q&A tag: a string id, a parent id, the label text, a numeric level and a checked flag
 * that can be changed.
 */
package com.evsavia.mobileoffice.qamanual.beans;

public class QATagBean {
    private String LId;
    private String ParentId;
    private String LabelName;
    private int LevelType;
    /**
     * Independent of the other fields. QATagsViewAdapter in third-level mode draws checked tags in
     * red and unchecked tags in black.
     */
    private boolean isCheck;

    public String getLId() {
        return LId;
    }

    public void setLId(String LId) {
        this.LId = LId;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String ParentId) {
        this.ParentId = ParentId;
    }

    public String getLabelName() {
        return LabelName;
    }

    public void setLabelName(String LabelName) {
        this.LabelName = LabelName;
    }

    public int getLevelType() {
        return LevelType;
    }

    public void setLevelType(int LevelType) {
        this.LevelType = LevelType;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
