package com.evsavia.mobileoffice.modle;

/**
 * 系统待办数量的返回（Gson 解析）：errorCode（"0000" 为成功）、errorMessage、data.waitCount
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
