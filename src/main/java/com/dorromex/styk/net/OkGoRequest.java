/*
 * Static helper that posts params to url through OkGo, with the callback receiving the reply.
 */
package com.dorromex.styk.net;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

public class OkGoRequest {

    public static <T> void post(String url, Context context, HttpParams params, AbsCallback<T> callback) {
        OkGo.post(url, params, callback);
    }
}
