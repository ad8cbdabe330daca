package com.evsavia.mobileoffice.itsm.beans;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 选择项：显示文字 text 与取值 value
 */
public class TypeBean implements IPickerViewData {
    private String text;
    private String value;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getPickerViewText() {
        return text;
    }
}
