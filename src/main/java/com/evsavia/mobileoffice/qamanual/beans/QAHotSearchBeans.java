/*
 * Holds one hot-search tag: its label text, an order number and two integer ids. The hot-spot
 * adapter displays LabelName and passes the whole object to its click callback.
 */
package com.evsavia.mobileoffice.qamanual.beans;

import java.io.Serializable;

/**
 * Serializable, so an instance can be written through Java serialization, for example as a value
 * in an Android Bundle.
 */
public class QAHotSearchBeans implements Serializable {


    private int LId;
    private int OrderNum;
    private int HId;
    private String LabelName;

    public int getLId() {
        return LId;
    }

    public void setLId(int LId) {
        this.LId = LId;
    }

    public int getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(int OrderNum) {
        this.OrderNum = OrderNum;
    }

    public int getHId() {
        return HId;
    }

    public void setHId(int HId) {
        this.HId = HId;
    }

    public String getLabelName() {
        return LabelName;
    }

    public void setLabelName(String LabelName) {
        this.LabelName = LabelName;
    }

}
