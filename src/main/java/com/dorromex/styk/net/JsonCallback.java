package com.dorromex.styk.net;

import android.app.ProgressDialog;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorromex.styk.util.ToastUtil;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Parses a reply into T (the type argument of the subclass). A reply with status 1 reaches
 * onSuccess; any other, or a failed request, reaches onError, which toasts the server's info.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    private Context context;
    private ProgressDialog dialog;

    public JsonCallback() {
    }

    public JsonCallback(Context context, boolean showDialog) {
        if (showDialog) {
            this.context = context;
        }
    }

    @Override
    public void onBefore() {
        if (context != null) {
            dialog = ProgressDialog.show(context, null, "加载中...");
        }
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        String body = response.body().string();
        JSONObject json = JSON.parseObject(body);
        if (json.getIntValue("status") != 1) {
            throw new InfoException(json.getString("info"));
        }
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return JSON.parseObject(body, type);
    }

    @Override
    public void onSuccess(T t, Call call, Response response) {
        dismiss();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        dismiss();
        if (e instanceof InfoException) {
            showInfo(e.getMessage());
        }
    }

    protected void showInfo(String info) {
        ToastUtil.showToast(info);
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** A reply whose status is not 1; its message is the server's info. */
    static class InfoException extends Exception {
        InfoException(String info) {
            super(info);
        }
    }
}
