package com.evsavia.mobileoffice.modle;

/**
 * 各系统的待办数量（getSystemTodoNum.gsp）
 */
public class UndoNumberBean {

    private String errorCode;
    private String errorMessage;
    private DataBean data;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String waitCount;

        public String getWaitCount() {
            return waitCount;
        }
    }
}
