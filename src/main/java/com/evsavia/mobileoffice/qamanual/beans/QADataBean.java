package com.evsavia.mobileoffice.qamanual.beans;

import java.util.List;

/**
 * 问答列表（分页）：count 为总条数
 */
public class QADataBean {

    private int count;
    private List<QABean> data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<QABean> getData() {
        return data;
    }

    public void setData(List<QABean> data) {
        this.data = data;
    }
}
