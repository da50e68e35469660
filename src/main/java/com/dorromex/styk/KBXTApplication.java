/*
 * Keeps the application context in a static field at process start and gives the same context to
 * ToastUtil for its toasts.
 */
package com.dorromex.styk;

import android.app.Application;
import android.content.Context;

import com.dorromex.styk.util.ToastUtil;

public class KBXTApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        ToastUtil.mContext = context;
    }
}
