/*
 * Pairs an office number with its name and implements the pickerview library's IPickerViewData, so
 * a list of these can be given straight to a picker, which shows OfficeName for each entry.
 */
package com.evsavia.mobileoffice.performance.beans;

import com.bigkoo.pickerview.model.IPickerViewData;

public class PerformanceOffice implements IPickerViewData {

    private String OfficeNo;
    private String OfficeName;

    public String getOfficeNo() {
        return OfficeNo;
    }

    public void setOfficeNo(String OfficeNo) {
        this.OfficeNo = OfficeNo;
    }

    public String getOfficeName() {
        return OfficeName;
    }

    public void setOfficeName(String OfficeName) {
        this.OfficeName = OfficeName;
    }

    @Override
    public String getPickerViewText() {
        // Returns null when OfficeName was never set, so the picker gets no text for that entry.
        return OfficeName;
    }
}
