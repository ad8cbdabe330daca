/*
 * Holds one weather reading as nine text fields, each with a getter and a setter that only read or
 * write that field; nothing is parsed, checked or defaulted.
 */
package com.evsavia.mobileoffice.modle;

/**
 * Unlike the form beans, this class does not implement Serializable, so Java serialization of an
 * instance throws NotSerializableException.
 */
public class WeatherBean {
    private String tid;
    private String tdate;//日期
    private String tdaypicurl;//白天图片
    private String tnightpicurl;//黑夜图片
    /**
     * Air quality and temperature are text, so values keep whatever units or symbols the caller
     * includes and need parsing before any numeric use.
     */
    private String tpm25;//空气质量
    private String ttempercture;//温度
    private String tcurrentcity;//当前城市
    private String tweather;//天气情况
    private String twind;//风速

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTdate() {
        return tdate;
    }

    public String getTdaypicurl() {
        return tdaypicurl;
    }

    public void setTdate(String tdate) {
        this.tdate = tdate;
    }

    public void setTdaypicurl(String tdaypicurl) {
        this.tdaypicurl = tdaypicurl;
    }

    public String getTnightpicurl() {
        return tnightpicurl;
    }

    public void setTnightpicurl(String tnightpicurl) {
        this.tnightpicurl = tnightpicurl;
    }

    public String getTweather() {
        return tweather;
    }

    public void setTtempercture(String ttempercture) {
        this.ttempercture = ttempercture;
    }

    public String getTwind() {
        return twind;
    }

    public void setTweather(String tweather) {
        this.tweather = tweather;
    }

    public void setTwind(String twind) {
        this.twind = twind;
    }

    public String getTtempercture() {
        return ttempercture;
    }

    public String getTcurrentcity() {
        return tcurrentcity;
    }

    public void setTcurrentcity(String tcurrentcity) {
        this.tcurrentcity = tcurrentcity;
    }

    public String getTpm25() {
        return tpm25;
    }

    public void setTpm25(String tpm25) {
        this.tpm25 = tpm25;
    }
}
