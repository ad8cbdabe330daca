/*
 * Holds the same sixteen traveller fields as TravelPersonBeanEx, but every field here,
 * fldjiaotonggongj included, is typed as String. The class is neither Serializable nor has a
 * Parcel constructor. It is a plain mutable bean: the implicit no-argument constructor leaves
 * everything null, and each setter overwrites one field without checks. Copying between this class
 * and TravelPersonBeanEx is field by field, with fldjiaotonggongj needing a type conversion on the
 * Ex side.
 */
package com.evsavia.mobileoffice.travel.beans;

/**
 * No constructor is declared, so the compiler-supplied public no-argument one is the only way to
 * create an instance.
 */
public class TravelingInfo {

    private String rylbie;
    private String fldChuxingren;
    private String fldChuxingren1;
    private String fldzhicheng;
    private String fldzhichengid;
    /**
     * Stored separately from fldzhengjianleix, and nothing here keeps the two in step, so setting
     * one leaves the other unchanged.
     */
    private String  Surrogate_fldzhengjianleix;
    private String fldzhengjianleix;
    private String fldzhengjianname;
    private String fldchufacity;
    private String fldmudidicity;
    private String fldChuFaDate;
    private String fldDaoDaDate;
    /**
     * Likewise independent of fldjiaotonggongj, so each must be set on its own.
     */
    private String Surrogate_fldjiaotonggongj;
    /**
     * This is a String here, unlike the Object type in TravelPersonBeanEx. Moving a value from
     * that class needs a cast or toString, and the cast fails if the stored object is not a
     * String.
     */
    private String fldjiaotonggongj;
    private String fldrichengzhaiy;
    private String _dynid_;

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
     * The parameter has the same name as the field. The this prefix is what sends the value to the
     * field; without it the parameter would only be assigned to itself.
     */
    public void setSurrogate_fldzhengjianleix(String Surrogate_fldzhengjianleix) {
        this.Surrogate_fldzhengjianleix = Surrogate_fldzhengjianleix;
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

    /**
     * Same shadowing as above: the this prefix is required for the assignment to reach the field.
     */
    public void setSurrogate_fldjiaotonggongj(String Surrogate_fldjiaotonggongj) {
        this.Surrogate_fldjiaotonggongj = Surrogate_fldjiaotonggongj;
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
}
