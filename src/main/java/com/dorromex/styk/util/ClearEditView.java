/*
 * An EditText adding no behaviour, with only the constructor that layout XML inflation calls.
 */
package com.dorromex.styk.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ClearEditView extends EditText {

    public ClearEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
