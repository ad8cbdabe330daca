package com.evsavia.mobileoffice.modle;

/**
 * 预约报销人员信息：可预约的起止日期
 */
public class JudgePersonTypeBean {

    private String startDate;
    private String endDate;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
