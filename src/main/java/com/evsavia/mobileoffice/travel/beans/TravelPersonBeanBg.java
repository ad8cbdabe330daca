/*
 * Holds many of the same fields as TravelPersonBean but in a different shape: the fldjiaotonggongj
 * value is a List of Strings rather than one String, there are no Surrogate_ fields and no
 * _dynid_, and fldBgDocUnid is added. The class has no logic and implements neither Parcelable nor
 * Serializable, so unlike TravelPersonBean it cannot be written to a Parcel as it stands. Values
 * have to be mapped field by field between the two classes, and the transport value converted
 * between list and single String.
 */
package com.evsavia.mobileoffice.travel.beans;

import java.util.List;

public class TravelPersonBeanBg {
    private String fldChuxingren;//出行人编号
    private String fldChuxingren1;//出行人姓名
    private String fldzhicheng;//职称
    private String fldzhichengid;//职称ID
    private String rylbie; //人员类别
    private String fldzhengjianleix;//证件类型编号
    private String fldzhengjianname; //证件号码
    private String fldchufacity; //出发城市
    private String fldmudidicity;//目的地城市
    private String fldChuFaDate; //出发
    private String fldDaoDaDate;//到达
    /**
     * A list where TravelPersonBean keeps a single String; null and an empty list are distinct
     * states, and callers must handle both.
     */
    private List<String> fldjiaotonggongj;   //交通工具id
    private String fldrichengzhaiy;//日程摘要
    /**
     * Present only in this class, with no counterpart field in TravelPersonBean.
     */
    private String fldBgDocUnid; //背景颜色


    public String getFldBgDocUnid() {
        return fldBgDocUnid;
    }

    public void setFldBgDocUnid(String fldBgDocUnid) {
        this.fldBgDocUnid = fldBgDocUnid;
    }

    public String getFldChuFaDate() {
        return fldChuFaDate;
    }

    public void setFldChuFaDate(String fldChuFaDate) {
        this.fldChuFaDate = fldChuFaDate;
    }

    public String getFldChuxingren() {
        return fldChuxingren;
    }

    public void setFldChuxingren(String fldChuxingren) {
        this.fldChuxingren = fldChuxingren;
    }

    public String getFldChuxingren1() {
        return fldChuxingren1;
    }

    public void setFldChuxingren1(String fldChuxingren1) {
        this.fldChuxingren1 = fldChuxingren1;
    }

    public String getFldDaoDaDate() {
        return fldDaoDaDate;
    }

    public void setFldDaoDaDate(String fldDaoDaDate) {
        this.fldDaoDaDate = fldDaoDaDate;
    }

    public String getFldchufacity() {
        return fldchufacity;
    }

    public void setFldchufacity(String fldchufacity) {
        this.fldchufacity = fldchufacity;
    }

    public String getFldmudidicity() {
        return fldmudidicity;
    }

    public void setFldmudidicity(String fldmudidicity) {
        this.fldmudidicity = fldmudidicity;
    }

    public String getFldrichengzhaiy() {
        return fldrichengzhaiy;
    }

    public void setFldrichengzhaiy(String fldrichengzhaiy) {
        this.fldrichengzhaiy = fldrichengzhaiy;
    }

    public String getFldzhengjianleix() {
        return fldzhengjianleix;
    }

    public void setFldzhengjianleix(String fldzhengjianleix) {
        this.fldzhengjianleix = fldzhengjianleix;
    }

    public String getFldzhengjianname() {
        return fldzhengjianname;
    }

    public void setFldzhengjianname(String fldzhengjianname) {
        this.fldzhengjianname = fldzhengjianname;
    }

    public String getFldzhicheng() {
        return fldzhicheng;
    }

    public void setFldzhicheng(String fldzhicheng) {
        this.fldzhicheng = fldzhicheng;
    }

    public String getFldzhichengid() {
        return fldzhichengid;
    }

    public void setFldzhichengid(String fldzhichengid) {
        this.fldzhichengid = fldzhichengid;
    }

    public String getRylbie() {
        return rylbie;
    }

    public void setRylbie(String rylbie) {
        this.rylbie = rylbie;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean.
     */
    public List<String> getFldjiaotonggongj() {
        return fldjiaotonggongj;
    }

    public void setFldjiaotonggongj(List<String> fldjiaotonggongj) {
        this.fldjiaotonggongj = fldjiaotonggongj;
    }
}
