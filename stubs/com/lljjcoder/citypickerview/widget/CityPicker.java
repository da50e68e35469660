// Stand-in for the CityPickerView library (not served by any registry): only the members this app calls.
package com.lljjcoder.citypickerview.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks province, city and district from the bundled cities.txt through successive single-choice
 * dialogs, then reports (province, city, district, code).
 */
public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);
    }

    /**
     * Collects the picker's settings. Title, preselected names and the province/city-only mode are
     * applied; the wheel's looks (text size and colours, cyclic wheels, visible rows, padding) have
     * no counterpart in a plain dialog and are ignored.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String province;
        private String city;
        private String district;
        private boolean onlyProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int size) {
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            return this;
        }

        public Builder confirTextColor(String color) {
            return this;
        }

        public Builder cancelTextColor(String color) {
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int color) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder itemPadding(int padding) {
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            onlyProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }

    /** One step of the walk: told the name chosen in that step's list. */
    private interface Step {
        void chosen(String name);
    }

    private final Builder settings;
    /** province -> city -> districts, each {name, code}, in file order. */
    private final Map<String, Map<String, List<String[]>>> areas;
    private OnCityItemClickListener listener;

    private CityPicker(Builder settings) {
        this.settings = settings;
        this.areas = load();
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        choose(new ArrayList<>(areas.keySet()), settings.province, new Step() {
            @Override
            public void chosen(String province) {
                pickCity(province);
            }
        });
    }

    private void pickCity(final String province) {
        final Map<String, List<String[]>> cities = areas.get(province);
        choose(new ArrayList<>(cities.keySet()), settings.city, new Step() {
            @Override
            public void chosen(String city) {
                if (settings.onlyProvinceAndCity) {
                    finish(province, city, "", cities.get(city).get(0)[1]);
                } else {
                    pickDistrict(province, city, cities.get(city));
                }
            }
        });
    }

    private void pickDistrict(final String province, final String city, final List<String[]> districts) {
        final List<String> names = new ArrayList<>();
        for (String[] district : districts) names.add(district[0]);
        choose(names, settings.district, new Step() {
            @Override
            public void chosen(String district) {
                finish(province, city, district, districts.get(names.indexOf(district))[1]);
            }
        });
    }

    private void finish(String province, String city, String district, String code) {
        if (listener != null) listener.onSelected(province, city, district, code);
    }

    private void choose(final List<String> names, String preset, final Step next) {
        new AlertDialog.Builder(settings.context)
                .setTitle(settings.title)
                .setSingleChoiceItems(names.toArray(new String[0]), names.indexOf(preset),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                next.chosen(names.get(which));
                            }
                        })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Reads cities.txt: one "province,city,district,code" line per district. */
    private static Map<String, Map<String, List<String[]>>> load() {
        Map<String, Map<String, List<String[]>>> areas = new LinkedHashMap<>();
        InputStream in = CityPicker.class.getResourceAsStream("cities.txt");
        if (in == null) throw new IllegalStateException("cities.txt is not on the class path");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(",");
                if (parts.length != 4) continue;
                Map<String, List<String[]>> cities = areas.get(parts[0].trim());
                if (cities == null) {
                    cities = new LinkedHashMap<>();
                    areas.put(parts[0].trim(), cities);
                }
                List<String[]> districts = cities.get(parts[1].trim());
                if (districts == null) {
                    districts = new ArrayList<>();
                    cities.put(parts[1].trim(), districts);
                }
                districts.add(new String[] {parts[2].trim(), parts[3].trim()});
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read cities.txt", e);
        }
        return areas;
    }
}
