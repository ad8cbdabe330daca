package com.evsavia.mobileoffice.travel.beans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the fields and methods, and
 * changing them can make previously serialized instances unreadable.
 */
public class PasswordBean implements Serializable {

    /**
     * Field names mix leading capitals and lower case, such as Userid beside password, and
     * reflection-based mappers see them exactly as spelled, case included.
     */
    private String Userid;
    private String AltName;
    private String strADName_xm;
    private String FullName;
    private String AbbName;
    /**
     * The password is held as an ordinary String. Because the field is not transient, it is
     * written out with the rest of the object when the bean is serialized.
     */
    private String password;
    private String DepFullname;
    private String DepartmentCode;
    private String cbzx;
    private String cbzxid;
    private String InternetAddress;
    private String todoServer;
    private String todoFile;
    private String daiban;
    private String daiyue;
    private String type;

    public String getCbzx() {
        return cbzx;
    }

    public void setCbzx(String cbzx) {
        this.cbzx = cbzx;
    }

    public String getCbzxid() {
        return cbzxid;
    }

    public void setCbzxid(String cbzxid) {
        this.cbzxid = cbzxid;
    }

    public String getUserid() {
        return Userid;
    }

    public void setUserid(String Userid) {
        this.Userid = Userid;
    }

    public String getAltName() {
        return AltName;
    }

    public void setAltName(String AltName) {
        this.AltName = AltName;
    }

    public String getStrADName_xm() {
        return strADName_xm;
    }

    public void setStrADName_xm(String strADName_xm) {
        this.strADName_xm = strADName_xm;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String FullName) {
        this.FullName = FullName;
    }

    public String getAbbName() {
        return AbbName;
    }

    public void setAbbName(String AbbName) {
        this.AbbName = AbbName;
    }

    /**
     * Getters return the stored value as is; nothing here trims, checks or defaults it, so an
     * unset property reads as null.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDepFullname() {
        return DepFullname;
    }

    public void setDepFullname(String DepFullname) {
        this.DepFullname = DepFullname;
    }

    public String getDepartmentCode() {
        return DepartmentCode;
    }

    public void setDepartmentCode(String DepartmentCode) {
        this.DepartmentCode = DepartmentCode;
    }

    public String getInternetAddress() {
        return InternetAddress;
    }

    public void setInternetAddress(String InternetAddress) {
        this.InternetAddress = InternetAddress;
    }

    public String getTodoServer() {
        return todoServer;
    }

    public void setTodoServer(String todoServer) {
        this.todoServer = todoServer;
    }

    public String getTodoFile() {
        return todoFile;
    }

    public void setTodoFile(String todoFile) {
        this.todoFile = todoFile;
    }

    public String getDaiban() {
        return daiban;
    }

    public void setDaiban(String daiban) {
        this.daiban = daiban;
    }

    public String getDaiyue() {
        return daiyue;
    }

    public void setDaiyue(String daiyue) {
        this.daiyue = daiyue;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
