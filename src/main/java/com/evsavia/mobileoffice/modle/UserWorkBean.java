package com.evsavia.mobileoffice.modle;

import org.litepal.crud.DataSupport;

/**
 * 用户已添加到工作台的功能模块（LitePal 表），按行号的先后为宫格中的顺序
 */
public class UserWorkBean extends DataSupport {

    private int workId;
    private String userId;

    public UserWorkBean() {
    }

    public UserWorkBean(int workId, String userId) {
        this.workId = workId;
        this.userId = userId;
    }

    public int getWorkId() {
        return workId;
    }
}
