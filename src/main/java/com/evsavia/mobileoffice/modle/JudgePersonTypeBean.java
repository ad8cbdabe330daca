package com.evsavia.mobileoffice.modle;

/**
 * 预约报销人员信息：人员类型（"1" 会计，"2" 已有待处理的预约，"0" 可新建预约）；
 * 不在预约时间内时，给出可预约的起止日期
 */
public class JudgePersonTypeBean {

    private String personType;
    private String startDate;
    private String endDate;

    public String getPersonType() {
        return personType;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
