package com.evsavia.mobileoffice.reimbursement.beans;

/**
 * 操作结果：dataCode "0" 成功，"1" 失败（见 dataMessage）
 */
public class CommonResponseBean {
    private String dataCode;
    private String dataMessage;
    private String startDate;//可预约开始日期
    private String endDate;//可预约结束日期

    public String getDataCode() {
        return dataCode;
    }

    public String getDataMessage() {
        return dataMessage;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
