package com.evsavia.mobileoffice.reimbursement.beans;

/**
 * 预约时间段；errorMessage 不为空表示当天不可预约
 */
public class BookTimeBean {
    private String startDuration;//开始时间
    private String endDuration;//结束时间
    private String errorMessage;//不可预约的提示
    private boolean canBook;//是否可以预约

    public String getStartDuration() {
        return startDuration;
    }

    public String getEndDuration() {
        return endDuration;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isCanBook() {
        return canBook;
    }

    public void setCanBook(boolean canBook) {
        this.canBook = canBook;
    }
}
