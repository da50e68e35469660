// Stand-in for the OkGo library (not served by any registry): only the members this app calls.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * convertSuccess runs on the network thread; onBefore, onSuccess and onError on the main thread.
 */
public abstract class AbsCallback<T> {
    public void onBefore() {
    }

    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }
}
