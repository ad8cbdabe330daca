package com.evsavia.mobileoffice.travel.beans;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 选择项（人员类型、出行范围等），只有名称
 */
public class PersonTypeBean implements IPickerViewData {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
