// Stand-in for the Android-PickerView library (not served by any registry): only the members this app calls.
package com.bigkoo.pickerview.model;

/** An item that supplies its own label for the picker. */
public interface IPickerViewData {
    String getPickerViewText();
}
