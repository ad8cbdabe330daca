/*
 * Holds four strings, fldChuxingren, fldChuxingrenid, fldChuFaDate and fldDaoDaDate, with plain
 * accessors. The two dates are kept as text, so no format, and no order between them, is checked
 * here.
 */
package com.evsavia.mobileoffice.travel.beans;

/**
 * TravelConfirmCurrentYearDataBean declares a nested class with this same simple name, and the
 * nested one takes precedence inside that class, so the two are not interchangeable.
 */
public class ItemsBean {
    private String fldChuxingren;
    private String fldChuxingrenid;
    private String fldChuFaDate;
    private String fldDaoDaDate;

    public String getFldChuxingren() {
        return fldChuxingren;
    }

    public void setFldChuxingren(String fldChuxingren) {
        this.fldChuxingren = fldChuxingren;
    }

    public String getFldChuxingrenid() {
        return fldChuxingrenid;
    }

    public void setFldChuxingrenid(String fldChuxingrenid) {
        this.fldChuxingrenid = fldChuxingrenid;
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
}
