/*
 * Loads course details and reports finished playback by posting form requests to the course API
 * with the stored token. getFoundPage shows loading and posts video_id and token. When status is 1
 * it parses the whole body into CouresDetailBean and passes its data to refreshData; other
 * statuses show the server's info text. The view is set by attachView and cleared by detachView,
 * and the callbacks check it because a response can arrive after detach.
 */
package com.dorromex.styk.ui.mine.course.couresdetails;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.dorromex.styk.net.OkGoRequest;
import com.dorromex.styk.util.PreferencesUtils;
import com.dorromex.styk.util.ToastUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CouresDetailPresenter implements CouresDetailContract.Presenter {
    Context context;
    public CouresDetailPresenter(Context context) {
        this.context=context;
    }
    /**
     * Null before attachView and after detachView.
     */
    CouresDetailContract.View mView;

    @Override
    public void attachView(@NonNull CouresDetailContract.View view) {
        this.mView=view;
    }

    @Override
    public void detachView() {
        mView=null;
    }

    @Override
    public void getFoundPage(String id) {
        HttpParams httpParams=new HttpParams();
        // Concatenating with "" turns a null id into the text "null" rather than dropping the
        // parameter.
        httpParams.put("video_id",""+id);
        httpParams.put("token", PreferencesUtils.getString(context,"token"));
        // Not null-checked, so attachView must have run before this call.
        mView.showLoading();
        OkGoRequest.post("https://course-server.example:/index.php/Api/UserApi/courseDetail", context, httpParams, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A response that arrives after detach is dropped, including the hideLoading call.
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                try {
                    JSONObject object=new JSONObject(s);
                    // getInt and getString throw JSONException when a key is missing. That
                    // exception is caught below, and by then loading has already been hidden.
                    int status = object.getInt("status");
                    String info=object.getString("info");
                    if (status==1){
                        // The body is parsed twice: org.json reads status and info, and fastjson
                        // maps the full bean.
                        CouresDetailBean couresDetailBean = JSON.parseObject(s, CouresDetailBean.class);
                        mView.refreshData(couresDetailBean.getData());
                    }else {
                        ToastUtil.showToast(info);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                // An error hides the loading dialog and calls onNetError.
                super.onError(call, response, e);
                if (mView!=null) {
                    mView.onNetError();
                    mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void putPlayComplete(String video_id) {
        HttpParams httpParams=new HttpParams();
        httpParams.put("video_id",""+video_id);
        httpParams.put("token", PreferencesUtils.getString(context,"token"));
        OkGoRequest.post("https://course-server.example:/index.php/Api/UserApi/watchRecord", context, httpParams, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The response body is only written to standard output.
                System.out.println(s);
                try {
                    JSONObject object=new JSONObject(s);
                    object.getInt("status");
                    object.getString("info");
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                // Only onNetError is called here, because this request never showed a loading
                // dialog.
                if (mView!=null)
                    mView.onNetError();
            }
        });
    }
}
