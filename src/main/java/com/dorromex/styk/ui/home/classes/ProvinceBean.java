package com.dorromex.styk.ui.home.classes;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * An item of an enrol picker: the text shown and, in others, the value it stands for.
 */
public class ProvinceBean implements IPickerViewData {
    private long id;
    private String name;
    private String description;
    private String others;

    public ProvinceBean(long id, String name, String description, String others) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.others = others;
    }

    public String getOthers() {
        return others;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
