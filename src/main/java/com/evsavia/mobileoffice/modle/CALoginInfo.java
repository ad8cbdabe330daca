package com.evsavia.mobileoffice.modle;

/**
 * 登录信息：以 JSON（userName、password）加密后作为登录密码发送，服务器在 remark 中加密返回
 */
public class CALoginInfo {

    private String userName;
    private String password;

    public CALoginInfo() {
    }

    public CALoginInfo(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
