/*
 * Shows a short toast through a static Context that callers must assign before the first call.
 */
package com.dorromex.styk.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static Context mContext;

    public static void showToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }
}
