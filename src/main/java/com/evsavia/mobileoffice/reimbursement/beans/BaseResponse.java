package com.evsavia.mobileoffice.reimbursement.beans;

/**
 * 接口统一返回格式：errorCode（"0000" 为成功）、errorMessage、data
 */
public class BaseResponse<T> {

    private String errorCode;
    private String errorMessage;
    private T data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
