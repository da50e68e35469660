/*
 * Connects HomeContract's view to two POST requests: one for the home page and one for further
 * pages of videos. attachView and detachView set and clear mView, and each callback checks it for
 * null, so a result that arrives after detachView is dropped. Successes pass the response's result
 * to refreshData or getVideoSucceed. Failures of either request go to the same onNetError.
 */
package com.dorromex.styk.ui.home;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dorromex.styk.net.JsonCallback;
import com.dorromex.styk.net.LazyResponse;
import com.dorromex.styk.net.OkGoRequest;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter implements HomeContract.Presenter {
    /**
     * Passed to every OkGoRequest.post call.
     */
    Context context;

    public HomePresenter(Context context) {
        this.context = context;
    }

    HomeContract.View mView;
    @Override
    public void attachView(@NonNull HomeContract.View view) {
        mView=view;
    }

    @Override
    public void detachView() {
        mView=null;
    }

    @Override
    public void getHomePage(){
        // The home page request carries no parameters.
        HttpParams httpParams=new HttpParams();
        OkGoRequest.post("https://api.example:/index.php/Api/IndexApi/index", context, httpParams, new JsonCallback<LazyResponse<HomeBean>>() {
            @Override
            public void onSuccess(LazyResponse<HomeBean> been, Call call, Response response) {
                // super runs first, so JsonCallback's own success handling happens before the view
                // is told.
                super.onSuccess(been, call, response);
                if (mView!=null){
                    mView.refreshData(been.getResult());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mView!=null){
                    mView.onNetError();
                }
            }
        });
    }

    @Override
    public void getVideo(int p) {
        HttpParams httpParams=new HttpParams();
        // The page number travels as a JSON string in one form field named code; for example p=2
        // sends code={"p":2}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("p",p);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpParams.put("code",jsonObject.toString());
        OkGoRequest.post("https://api.example:/index.php/Api/IndexApi/loadVideoMore", context, httpParams, new JsonCallback<LazyResponse<List<HotViewoBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<HotViewoBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                if (mView!=null){
                    // The result list goes straight to the view, which appends it to the rows
                    // already shown.
                    mView.getVideoSucceed(been.getResult());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mView!=null){
                    mView.onNetError();
                }
            }
        });
    }
}
