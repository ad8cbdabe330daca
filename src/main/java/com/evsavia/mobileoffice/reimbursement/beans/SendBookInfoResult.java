package com.evsavia.mobileoffice.reimbursement.beans;

/**
 * 提交预约结果：dataCode "0" 成功，"1" 失败（见 dataMessage）
 */
public class SendBookInfoResult {
    private String dataCode;
    private String dataMessage;

    public String getDataCode() {
        return dataCode;
    }

    public String getDataMessage() {
        return dataMessage;
    }
}
