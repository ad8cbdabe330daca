/*
 * Represents one selectable handling user in a picker, pairing a display name with an id.
 */
package com.evsavia.mobileoffice.complaint.beans;

import com.bigkoo.pickerview.model.IPickerViewData;

public class Compl_User implements IPickerViewData {

    /**
     * dealuser_id : 00006
     */
    private String dealuser_name;
    private String dealuser_id;

    public String getDealuser_name() {
        return dealuser_name;
    }

    public void setDealuser_name(String dealuser_name) {
        this.dealuser_name = dealuser_name;
    }

    public String getDealuser_id() {
        return dealuser_id;
    }

    public void setDealuser_id(String dealuser_id) {
        this.dealuser_id = dealuser_id;
    }


    /**
     * The picker shows this text for each entry, so users see the name while the selected object
     * still carries dealuser_id. A null name reaches the picker unchanged.
     */
    @Override
    public String getPickerViewText() {
        return dealuser_name;
    }

}
