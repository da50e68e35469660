// Stand-in for the Android-PickerView library (not served by any registry): only the members this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/** A one-level option picker shown as a single-choice dialog; choosing an item reports its index. */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /**
     * Collects the picker's settings. Title, title colour, content text size and the first
     * selected option are applied; the wheel-specific ones (divider, backgrounds, button and
     * centre-item colours, labels, mask) have no counterpart in a plain dialog and are ignored.
     */
    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private int titleColor;
        private int textSizeSp;
        private int option1 = -1;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            title = text;
            return this;
        }

        public Builder setContentTextSize(int size) {
            textSizeSp = size;
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            return this;
        }

        public Builder setBgColor(int color) {
            return this;
        }

        public Builder setTitleBgColor(int color) {
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setLabels(String label1, String label2, String label3) {
            return this;
        }

        public Builder setBackgroundId(int backgroundId) {
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private final Builder settings;
    private List<T> items = new ArrayList<>();

    private OptionsPickerView(Builder settings) {
        this.settings = settings;
    }

    public void setPicker(List<T> optionsItems) {
        items = optionsItems == null ? new ArrayList<T>() : new ArrayList<>(optionsItems);
    }

    public void show() {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            T item = items.get(i);
            String text = item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            labels[i] = styled(text, 0, settings.textSizeSp);
        }
        int checked = settings.option1 >= 0 && settings.option1 < labels.length ? settings.option1 : -1;
        new AlertDialog.Builder(settings.context)
                .setTitle(styled(settings.title, settings.titleColor, 0))
                .setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        settings.listener.onOptionsSelect(which, 0, 0, null);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Applies a colour and a size in sp when they are set (non-zero). */
    private static CharSequence styled(String text, int color, int sizeSp) {
        if (text == null) return null;
        SpannableString span = new SpannableString(text);
        if (color != 0) span.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (sizeSp > 0) span.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
