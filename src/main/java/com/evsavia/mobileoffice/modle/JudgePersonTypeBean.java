package com.evsavia.mobileoffice.modle;

import java.io.Serializable;

/**
 * 预约报销的人员信息（tblappointment.gsp）：可预约的开始、结束日期
 */
public class JudgePersonTypeBean implements Serializable {

    private String startDate;
    private String endDate;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
