// Stand-in for Android-PickerView's item interface: the text a picker row shows for an item.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
