/*
 * Presenter for the found screen: it posts a paged list request and a city-name lookup to the
 * server and hands results or failures to the attached view. The view lives in mView between
 * attachView and detachView, and every callback checks it for null, so a reply that arrives after
 * detachView is dropped. The list reply is decoded by JsonNoToastCallback into
 * LazyResponse<List<FoundBean>>, while the city lookup reads its JSON envelope by hand.
 */
package com.dorromex.styk.ui.found;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dorromex.styk.net.JsonNoToastCallback;
import com.dorromex.styk.net.LazyResponse;
import com.dorromex.styk.net.OkGoRequest;
import com.dorromex.styk.net.UrlUtils;
import com.dorromex.styk.util.ToastUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FoundPresenter implements FoundContract.Presenter {

    /**
     * Null before attachView and after detachView; the network callbacks run later, so each one
     * tests it before use.
     */
    FoundContract.View mView;
    Context context;

    public FoundPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(@NonNull FoundContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void getFoundPage(String city, int p) {
        HttpParams httpParams = new HttpParams();
        // The list parameters travel as one JSON string in a single "code" form field; for
        // example, city "12" and p 2 send code={"area_id":"12","p":2}.
        JSONObject jsonObject = new JSONObject();
        try {
            // The empty-string concatenation turns a null city into the text "null", so the key is
            // still sent.
            jsonObject.put("area_id", ""+city);
            jsonObject.put("p", p);
        } catch (JSONException e) {
            // The exception is only logged, and the request below still goes out with whatever
            // fields were set before it.
            e.printStackTrace();
        }
        httpParams.put("code", jsonObject.toString());
        OkGoRequest.post(UrlUtils.Found, context, httpParams, new JsonNoToastCallback<LazyResponse<List<FoundBean>>>() {

            @Override
            public void onSuccess(LazyResponse<List<FoundBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                if (mView != null)
                    mView.refreshData(been.getResult());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mView != null)
                    mView.onNetError();
            }
        });

    }

    @Override
    public void getCityId(String cityname) {
        HttpParams params = new HttpParams();
        params.put("city_name", cityname);
        // Uses a plain StringCallback rather than the JSON callback, so the status/info/data
        // envelope is parsed here.
        OkGoRequest.post(UrlUtils.getCityCode, context, params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                try {
                    JSONObject json = new JSONObject(s);
                    // optInt gives 0 when status is absent or not a number, which falls into the
                    // else branch and is treated as a failure.
                    int status = json.optInt("status");
                    String info = json.optString("info");
                    if (status == 1){
                        // If status is 1 but data is missing or not an object, getJSONObject
                        // throws; the catch below only logs, so in that case the view hears
                        // neither success nor error.
                        JSONObject jsonObject = json.getJSONObject("data");
                        String area_id = jsonObject.optString("area_id");
                        if (mView != null)
                            mView.getCityIdSucceed(area_id);
                    }else{
                        ToastUtil.showToast(info);
                        if (mView != null)
                            mView.onNetError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                if (mView != null)
                    mView.onNetError();
            }
        });
    }
}
