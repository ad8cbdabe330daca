package com.evsavia.mobileoffice.modle;

import org.litepal.crud.DataSupport;

/**
 * 用户已添加到工作台的功能模块（LitePal 表）
 */
public class UserWorkBean extends DataSupport {

    private int workId;
    private String userId;
}
