package com.evsavia.mobileoffice.modle;

/**
 * 人脸登录开关设置的返回：errorCode（"0000" 为成功），data.markFlag（"0" 为开启）
 */
public class LoginFaceStatusBean {

    private String errorCode;
    private DataBean data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String markFlag;

        public String getMarkFlag() {
            return markFlag;
        }

        public void setMarkFlag(String markFlag) {
            this.markFlag = markFlag;
        }
    }
}
