/*
 * Fetches one page of the user's course list for a given type and passes it to an attached view.
 * The caller attaches a view with attachView, calls getFoundPage with a type id and page number,
 * and later detaches with detachView. Both network callbacks read mView only when the response
 * arrives, so detaching in between suppresses the success update, and a null view is checked
 * before reporting an error. The request parameters travel as a single JSON string in one form
 * field rather than as separate fields.
 */
package com.dorromex.styk.ui.mine.course;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.dorromex.styk.net.OkGoRequest;
import com.dorromex.styk.util.PreferencesUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AllPresenter implements AllContract.Presenter {
    /**
     * Used to read the stored token and passed to the request helper; it is held for the
     * presenter's whole lifetime.
     */
    Context context;
    AllContract.View mView;

    public AllPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(@NonNull AllContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void getFoundPage(String id, int p) {

        HttpParams httpParams = new HttpParams();

        // Type, page and token are packed into one JSON object. A JSONException from put is only
        // printed, so the request is still sent with whatever fields were added. Prefixing the id
        // with "" turns a null id into the text "null". For example, id "3" and p 2 give an object
        // holding type "3", p 2 and the token.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "" + id);
            jsonObject.put("p", p);
            jsonObject.put("token", PreferencesUtils.getString(context, "token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        httpParams.put("code", jsonObject.toString());
        OkGoRequest.post("https://api.example:/index.php/Api/UserApi/myCourse", context, httpParams, new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // the view may have been detached before the response arrived
                if (mView == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    // Only status 1 is parsed into a CourseBean. Any other status, a body that
                    // isn't JSON, or a missing or non-integer status all report a network error to
                    // the view.
                    if (status == 1) {
                        CourseBean courseBean = JSON.parseObject(s, CourseBean.class);
                        mView.refreshData(courseBean.getData());
                    } else {
                        mView.onNetError();
                    }
                } catch (JSONException e) {
                    mView.onNetError();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The view can be null here just as in onSuccess, so it is checked before the
                // error is reported.
                super.onError(call, response, e);
                System.out.println("++11111");
                if (mView != null) {
                    mView.onNetError();
                }
            }
        });
    }


}
