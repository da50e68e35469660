package com.dorromex.styk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The notice ticker's text; HomeFragment sets each notice in turn.
 */
public class AutoVerticalScrollTextView extends TextView {

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
