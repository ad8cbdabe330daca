/*
 * Holds one traveller record of sixteen fields as a mutable bean that can be Java-serialized. The
 * public no-argument constructor leaves every field null, and the setters then fill the fields one
 * at a time. The protected constructor instead fills every field from an Android Parcel, reading
 * one string per field in a fixed order. Nothing is validated, so any field may be null or empty.
 */
package com.evsavia.mobileoffice.travel.beans;

import android.os.Parcel;

import java.io.Serializable;

/**
 * Because the class implements Serializable, every field value must be serializable when the bean
 * is written. The fldjiaotonggongj field is typed Object, so whatever is stored there must be
 * serializable too, or writing fails with NotSerializableException.
 */
public class TravelPersonBeanEx implements Serializable {

    private String rylbie;
    private String fldChuxingren;
    private String fldChuxingren1;
    private String fldzhicheng;
    private String fldzhichengid;
    private String Surrogate_fldzhengjianleix;
    private String fldzhengjianleix;
    private String fldzhengjianname;
    private String fldchufacity;
    private String fldmudidicity;
    private String fldChuFaDate;
    private String fldDaoDaDate;
    private String Surrogate_fldjiaotonggongj;
    /**
     * This field is typed Object rather than String, so the setter accepts any value. Callers
     * reading it back must check or cast the type.
     */
    private Object fldjiaotonggongj;
    private String fldrichengzhaiy;
    private String _dynid_;

    /**
     * Leaves all sixteen fields null; values arrive only through the setters.
     */
    public TravelPersonBeanEx() {
    }

    /**
     * A Parcel carries no field names, so values are matched purely by position. Reordering these
     * reads, or the writer's calls, shifts every later value into the wrong field.
     * Parcel.readString returns null for a string that was written as null.
     */
    protected TravelPersonBeanEx(Parcel in) {
        rylbie = in.readString();
        fldChuxingren = in.readString();
        fldChuxingren1 = in.readString();
        fldzhicheng = in.readString();
        fldzhichengid = in.readString();
        Surrogate_fldzhengjianleix = in.readString();
        fldzhengjianleix = in.readString();
        fldzhengjianname = in.readString();
        fldchufacity = in.readString();
        fldmudidicity = in.readString();
        fldChuFaDate = in.readString();
        fldDaoDaDate = in.readString();
        Surrogate_fldjiaotonggongj = in.readString();
        // Only a String is read here even though the field is Object, so after this constructor
        // getFldjiaotonggongj returns a String or null.
        fldjiaotonggongj = in.readString();
        fldrichengzhaiy = in.readString();
        _dynid_ = in.readString();
    }

    public String getRylbie() {
        return rylbie;
    }

    public void setRylbie(String rylbie) {
        this.rylbie = rylbie;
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

    public String getSurrogate_fldzhengjianleix() {
        return Surrogate_fldzhengjianleix;
    }

    public void setSurrogate_fldzhengjianleix(String surrogate_fldzhengjianleix) {
        Surrogate_fldzhengjianleix = surrogate_fldzhengjianleix;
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

    public String getFldChuFaDate() {
        return fldChuFaDate;
    }

    public void setFldChuFaDate(String fldChuFaDate) {
        this.fldChuFaDate = fldChuFaDate;
    }

    public String getFldDaoDaDate() {
        return fldDaoDaDate;
    }

    public void setFldDaoDaDate(String fldDaoDaDate) {
        this.fldDaoDaDate = fldDaoDaDate;
    }

    public String getSurrogate_fldjiaotonggongj() {
        return Surrogate_fldjiaotonggongj;
    }

    public void setSurrogate_fldjiaotonggongj(String surrogate_fldjiaotonggongj) {
        Surrogate_fldjiaotonggongj = surrogate_fldjiaotonggongj;
    }

    /**
     * Returns whatever the setter last stored, with no type check, so the caller must know or test
     * the runtime type.
     */
    public Object getFldjiaotonggongj() {
        return fldjiaotonggongj;
    }

    public void setFldjiaotonggongj(Object fldjiaotonggongj) {
        this.fldjiaotonggongj = fldjiaotonggongj;
    }

    public String getFldrichengzhaiy() {
        return fldrichengzhaiy;
    }

    public void setFldrichengzhaiy(String fldrichengzhaiy) {
        this.fldrichengzhaiy = fldrichengzhaiy;
    }

    public String get_dynid_() {
        return _dynid_;
    }

    public void set_dynid_(String _dynid_) {
        this._dynid_ = _dynid_;
    }
}
