/*
 * Stores seven strings for one entry and, by implementing IPickerViewData, supplies the text the
 * pickerview library shows for that entry. Serializable lets whole instances be passed or stored
 * as objects. Only getPickerViewText derives anything, and it trims fldCxrName at its first comma.
 */
package com.evsavia.mobileoffice.travel.beans;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, the runtime derives one from the class shape, so adding or
 * renaming fields can stop earlier serialized copies from being read back.
 */
public class ModifyTravelPersonBean implements IPickerViewData, Serializable {

    private String fldChuFaDate;
    private String fldDaoDaDate;
    private String fldCxrInfo;
    private String fldCxrName;
    private String fldchufacity;
    private String fldmudidicity;
    private String _dynid_;

    public String getFldCxrName() {
        return fldCxrName;
    }

    public void setFldCxrName(String fldCxrName) {
        this.fldCxrName = fldCxrName;
    }

    public String getFldCxrInfo() {
        return fldCxrInfo;
    }

    public void setFldCxrInfo(String fldCxrInfo) {
        this.fldCxrInfo = fldCxrInfo;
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

    public String get_dynid_() {
        return _dynid_;
    }

    public void set_dynid_(String _dynid_) {
        this._dynid_ = _dynid_;
    }

    // Shows the part of the traveller name before the first comma
    @Override
    public String getPickerViewText() {
        // fldCxrName must be set first, since calling indexOf on null throws NullPointerException.
        // For "x,yz" the index is 1 and the result is "x".
        int index = fldCxrName.indexOf(",");
        // Without a comma the whole name is returned, while a name starting with a comma gives
        // index 0 and an empty label.
        if (index < 0) {
            return fldCxrName;
        }
        return fldCxrName.substring(0, index);
    }
}
