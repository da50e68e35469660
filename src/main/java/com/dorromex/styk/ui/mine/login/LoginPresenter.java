/*
 * Checks the login input, posts it to the server and, on success, stores the returned account data
 * in preferences before telling the view to go to main. attachView sets the view and detachView
 * clears it. attachView must run before login, because the success callback calls mView.toMain().
 */
package com.dorromex.styk.ui.mine.login;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dorromex.styk.net.JsonCallback;
import com.dorromex.styk.net.LazyResponse;
import com.dorromex.styk.net.OkGoRequest;
import com.dorromex.styk.util.PreferenceUtils;
import com.dorromex.styk.util.PreferencesUtils;
import com.dorromex.styk.util.SH1Utils;
import com.dorromex.styk.util.currency.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class LoginPresenter implements LoginContract.Presenter {
    LoginContract.View mView;
    Context context;

    public LoginPresenter(Context context) {
        this.context = context;

    }

    @Override
    public void attachView(@NonNull LoginContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void login(final String phone, final String pwd, String tmDevice) {
        // TextUtils.isEmpty is true for null or "". The phone is checked first, so when both
        // fields are empty only the phone toast shows and no request is sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToastSafe("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShortToastSafe("请输入密码");
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("phone", phone);
        httpParams.put("machine_code",tmDevice);
        // The password is sent only as the value SH1Utils.encryptToSHA returns. The same
        // transformed value is what gets stored under "pwd" after success.
        httpParams.put("password",  SH1Utils.encryptToSHA(pwd));
        OkGoRequest.post("https://app.example://Api/PublicApi/login", context, httpParams, new JsonCallback<LazyResponse<LoginBean>>(context, true) {
            @Override
            public void onSuccess(LazyResponse<LoginBean> bean, Call call, Response response) {
                super.onSuccess(bean, call, response);
                ToastUtils.showShortToastSafe(bean.getInfo() + "!");
                LoginBean loginBean = bean.getResult();
                // Phone and pwd go through PreferenceUtils without a context, while username,
                // token and islogin go through PreferencesUtils with one. All of them are written
                // before toMain. RecordActivity later reads "token" through PreferencesUtils.
                PreferenceUtils.putString("phone", loginBean.getPhone());
                PreferenceUtils.putString("pwd", SH1Utils.encryptToSHA(pwd));
                PreferencesUtils.putString(LoginPresenter.this.context, "username", loginBean.getUsername());
                PreferencesUtils.putString(LoginPresenter.this.context, "token", loginBean.getToken());
                PreferencesUtils.putBoolean(LoginPresenter.this.context, "islogin", true);

                // The view is told to leave only after every value is stored.
                mView.toMain();
            }

        });
    }


}
