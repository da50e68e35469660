package com.dorromex.styk.util.currency;

import android.os.Handler;
import android.os.Looper;

import com.dorromex.styk.util.ToastUtil;

public class ToastUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /** Shows the toast on the main thread, whichever thread calls. */
    public static void showShortToastSafe(final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(text);
            }
        });
    }
}
