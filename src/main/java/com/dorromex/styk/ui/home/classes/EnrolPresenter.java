/*
 * Sends the enrolment screen's network requests and forwards the results to the attached view.
 * Each callback checks mView for null, because detachView clears it and responses may arrive after
 * that. getSignUpData posts the stored token and passes the parsed result on. SignUp packs the
 * form into a JSON string under the "code" parameter, shows loading, and on status 1 hands the
 * response's data object to SignUpSucceed; otherwise it toasts the server's info text.
 * getFoundPage follows the same request pattern for a list of TreatCoursesBean.
 */
package com.dorromex.styk.ui.home.classes;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dorromex.styk.net.JsonCallback;
import com.dorromex.styk.net.JsonNoToastCallback;
import com.dorromex.styk.net.LazyResponse;
import com.dorromex.styk.net.OkGoRequest;
import com.dorromex.styk.ui.home.treatcourses.TreatCoursesBean;
import com.dorromex.styk.util.PreferencesUtils;
import com.dorromex.styk.util.ToastUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EnrolPresenter implements EnrolContract.Presenter{
    /**
     * Null while detached. Each network callback checks it before use.
     */
    EnrolContract.View mView;
    Context context;

    public EnrolPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(@NonNull EnrolContract.View view) {
        mView =  view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
    @Override
    public void getFoundPage(String id, int p) {
        // Both arguments are wrapped as JSON and sent as a single "code" form field, the same
        // encoding SignUp uses.
        HttpParams httpParams = new HttpParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("p", p);
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpParams.put("code", jsonObject.toString());
        OkGoRequest.post("https://api.example:/index.php/Api/IndexApi/getClass", context, httpParams, new JsonCallback<LazyResponse<List<TreatCoursesBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<TreatCoursesBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                if (mView != null) {
                    mView.refreshData(been.getResult());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mView != null) {
                    mView.onNetError();
                }
            }
        });
    }

    @Override
    public void getSignUpData() {
        HttpParams httpParams = new HttpParams();
        // The token is read through PreferencesUtils under the key "token".
        httpParams.put("token", PreferencesUtils.getString(context, "token"));
        // The response is parsed into LazyResponse<EnrolBean>, and its result goes to the view. An
        // error calls the view's onNetError.
        OkGoRequest.post("https://api.example:/index.php/Api/UserApi/getSignUpData", context, httpParams, new JsonNoToastCallback<LazyResponse<EnrolBean>>() {
            @Override
            public void onSuccess(LazyResponse<EnrolBean> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                if (mView != null) {
                    mView.getSignUpDataSucceed(been.getResult());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mView != null) {
                    mView.onNetError();
                }

            }
        });

    }

    @Override
    public void SignUp(String id, String name, String sex, String phone, String address, String major) {
        // The six form values become one JSON object sent as the "code" field. grade_id is the
        // classid chosen in the class picker.
        HttpParams httpParams = new HttpParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("grade_id", id);
            jsonObject.put("name", name);
            jsonObject.put("sex", sex);
            jsonObject.put("phone", phone);
            jsonObject.put("address", address);
            jsonObject.put("major", major);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpParams.put("code", jsonObject.toString());
        // Shown before posting. Both callbacks hide it, but only while the view is still attached.
        mView.showLoading();
        // A plain StringCallback is used so that status, info and data can be read straight from
        // the body.
        OkGoRequest.post("https://api.example:/index.php/Api/UserApi/signUp", context, httpParams, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                try {
                    JSONObject object = new JSONObject(body);
                    // optInt gives 0 for a missing status, so such a body goes to the toast
                    // branch. For example, {"status":0,"info":"x"} shows "x". A body that is not
                    // JSON throws and is only logged.
                    int status = object.optInt("status");
                    String info = object.optString("info");
                    JSONObject data = object.optJSONObject("data");
                    if (status == 1) {
                        mView.SignUpSucceed(data);
                    } else {
                        ToastUtil.showToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
}
