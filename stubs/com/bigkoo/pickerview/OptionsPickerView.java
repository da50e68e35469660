// Stand-in for the Android-PickerView library (not served by any registry): only the members this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/** A one-level picker as a single-choice dialog reporting the chosen index. Look-only settings are accepted and ignored. */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private int option1 = -1;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) { title = text; return this; }
        /**
         * option2 is dropped, since only one level is shown.
         */
        public Builder setSelectOptions(int option1, int option2) { this.option1 = option1; return this; }
        public Builder setContentTextSize(int size) { return this; }
        public Builder setDividerColor(int color) { return this; }
        public Builder setBgColor(int color) { return this; }
        public Builder setTitleBgColor(int color) { return this; }
        public Builder setTitleColor(int color) { return this; }
        public Builder setCancelColor(int color) { return this; }
        public Builder setSubmitColor(int color) { return this; }
        public Builder setTextColorCenter(int color) { return this; }
        public Builder isCenterLabel(boolean centerLabel) { return this; }
        public Builder setLabels(String label1, String label2, String label3) { return this; }
        public Builder setBackgroundId(int backgroundId) { return this; }

        public <T> OptionsPickerView<T> build() { return new OptionsPickerView<>(this); }
    }

    private final Builder settings;
    private List<T> items;

    private OptionsPickerView(Builder settings) { this.settings = settings; }
    public void setPicker(List<T> optionsItems) { items = optionsItems; }

    public void show() {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = ((IPickerViewData) items.get(i)).getPickerViewText();
        new AlertDialog.Builder(settings.context)
                .setTitle(settings.title)
                .setSingleChoiceItems(labels, Math.min(settings.option1, labels.length - 1), (dialog, which) -> {
                    dialog.dismiss();
                    settings.listener.onOptionsSelect(which, 0, 0, null);
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
