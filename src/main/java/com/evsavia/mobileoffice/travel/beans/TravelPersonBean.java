/*
 * Carries one record of sixteen String fields and implements Android's Parcelable so it can be
 * written to and rebuilt from a Parcel. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. The two
 * sequences must stay aligned: a Parcel carries no field names, so a mismatch silently puts values
 * into the wrong fields. Apart from that, the class is getters and setters with no checks.
 */
package com.evsavia.mobileoffice.travel.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 出行人
 */
public class TravelPersonBean  implements Parcelable {

    private String rylbie;//人员类别
    private String fldChuxingren;//出行人编号
    private String fldChuxingren1;//出行人姓名
    private String fldzhicheng;//职称
    private String fldzhichengid;//职称ID
    private String Surrogate_fldzhengjianleix;//证件类型ID
    private String fldzhengjianleix;//证件类型
    private String fldzhengjianname;//证件号
    private String fldchufacity;//出发城市
    private String fldmudidicity;//目的地城市
    private String fldChuFaDate;//出发
    private String fldDaoDaDate;//到达
    private String Surrogate_fldjiaotonggongj;//交通工具ID
    private String fldjiaotonggongj;//交通工具
    private String fldrichengzhaiy;//日程摘要
    private String _dynid_;


    /**
     * Leaves every field null; used when building an instance in code rather than from a Parcel.
     */
    public TravelPersonBean() {
    }

    /**
     * Reads the sixteen Strings in exactly the order writeToParcel writes them. Parcel.readString
     * gives back null where null was written, so unset fields come back as null. Being protected,
     * it is reached from outside the package and subclasses only through CREATOR.
     */
    protected TravelPersonBean(Parcel in) {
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

    /**
     * The parameter differs from the field only in the case of its first letter, so the assignment
     * needs no this qualifier; the field name still begins with a capital S, as does
     * Surrogate_fldjiaotonggongj below.
     */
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

    public String getFldjiaotonggongj() {
        return fldjiaotonggongj;
    }

    public void setFldjiaotonggongj(String fldjiaotonggongj) {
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

    /**
     * Returns 0 because the parcel holds only Strings, with no file descriptors to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; every call writes the same sixteen Strings in the same order,
     * nulls included. A field added to the class must be written here and read in the Parcel
     * constructor at the same position, for example after _dynid_ in both.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(rylbie);
        parcel.writeString(fldChuxingren);
        parcel.writeString(fldChuxingren1);
        parcel.writeString(fldzhicheng);
        parcel.writeString(fldzhichengid);
        parcel.writeString(Surrogate_fldzhengjianleix);
        parcel.writeString(fldzhengjianleix);
        parcel.writeString(fldzhengjianname);
        parcel.writeString(fldchufacity);
        parcel.writeString(fldmudidicity);
        parcel.writeString(fldChuFaDate);
        parcel.writeString(fldDaoDaDate);
        parcel.writeString(Surrogate_fldjiaotonggongj);
        parcel.writeString(fldjiaotonggongj);
        parcel.writeString(fldrichengzhaiy);
        parcel.writeString(_dynid_);
    }


    /**
     * Android locates this public static field by the name CREATOR to rebuild instances, so
     * removing or renaming it makes unparceling fail at run time.
     */
    public static final Creator<TravelPersonBean> CREATOR = new Creator<TravelPersonBean>() {
        @Override
        public TravelPersonBean createFromParcel(Parcel in) {
            return new TravelPersonBean(in);
        }

        @Override
        public TravelPersonBean[] newArray(int size) {
            return new TravelPersonBean[size];
        }
    };
}
