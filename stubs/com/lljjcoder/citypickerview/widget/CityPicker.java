// Stand-in for the CityPickerView library (not served by any registry): only the members this app calls.
package com.lljjcoder.citypickerview.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/**
 * Province, city and district dialogs over cities.txt ("province,city,district,code" lines), then
 * reports all four. Look-only settings are accepted and ignored; so is onlyShowProvinceAndCity.
 */
public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);
    }

    public static class Builder {
        private final Context context;
        private final String[] preset = new String[3];
        private String title;

        public Builder(Context context) { this.context = context; }
        public Builder title(String title) { this.title = title; return this; }
        public Builder province(String province) { preset[0] = province; return this; }
        public Builder city(String city) { preset[1] = city; return this; }
        public Builder district(String district) { preset[2] = district; return this; }
        public Builder textSize(int size) { return this; }
        public Builder titleBackgroundColor(String color) { return this; }
        public Builder confirTextColor(String color) { return this; }
        public Builder cancelTextColor(String color) { return this; }
        public Builder textColor(int color) { return this; }
        public Builder provinceCyclic(boolean cyclic) { return this; }
        public Builder cityCyclic(boolean cyclic) { return this; }
        public Builder districtCyclic(boolean cyclic) { return this; }
        public Builder visibleItemsCount(int count) { return this; }
        public Builder itemPadding(int padding) { return this; }
        public Builder onlyShowProvinceAndCity(boolean only) { return this; }
        public CityPicker build() { return new CityPicker(this); }
    }

    private final Builder settings;
    private final List<String[]> rows = new ArrayList<>();
    private OnCityItemClickListener listener;

    private CityPicker(Builder settings) {
        this.settings = settings;
        // Without cities.txt beside this class the stream is null and construction throws, whereas
        // the library loads its own bundled region data.
        try (Scanner in = new Scanner(CityPicker.class.getResourceAsStream("cities.txt"), "UTF-8")) {
            while (in.hasNextLine()) rows.add(in.nextLine().split(","));
        }
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) { this.listener = listener; }
    public void show() { choose(0, new String[4]); }

    /** Offers the names at this level under the names picked so far (level 3 yields the code). */
    private void choose(int level, String[] picked) {
        List<String> names = names(level, picked);
        new AlertDialog.Builder(settings.context)
                .setTitle(settings.title)
                .setSingleChoiceItems(names.toArray(new String[0]), names.indexOf(settings.preset[level]), (dialog, which) -> {
                    dialog.dismiss();
                    picked[level] = names.get(which);
                    if (level < 2) {
                        choose(level + 1, picked);
                    } else {
                        picked[3] = names(3, picked).get(0);
                        listener.onSelected(picked);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private List<String> names(int level, String[] picked) {
        List<String> names = new ArrayList<>();
        for (String[] row : rows) {
            boolean under = Arrays.equals(Arrays.copyOf(row, level), Arrays.copyOf(picked, level));
            if (under && !names.contains(row[level])) names.add(row[level]);
        }
        return names;
    }
}
