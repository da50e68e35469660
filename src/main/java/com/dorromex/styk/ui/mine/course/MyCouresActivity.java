/*
 * Lists the signed-in user's courses on a screen with a fixed title. processLogic posts only the
 * stored token, and a typed JSON callback delivers the reply as a wrapper around a list of course
 * beans. That list is added to the adapter, and its size decides whether the list or the
 * empty-state layout is shown. The progress dialog shown before the request is dismissed on
 * success and on error.
 */
package com.dorromex.styk.ui.mine.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.styk.R;
import com.dorromex.styk.base.BaseActivity;
import com.dorromex.styk.net.JsonCallback;
import com.dorromex.styk.net.LazyResponse;
import com.dorromex.styk.net.OkGoRequest;
import com.dorromex.styk.ui.home.treatcourses.TreatCoursesBean;
import com.dorromex.styk.util.PreferencesUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的课程
 */

public class MyCouresActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mListView)
    ListView mListView;
    @BindView(R.id.layout_no_datas)
    LinearLayout layoutNoDatas;
    MyCouresAdapter adapter;


    @Override
    protected void loadViewLayout() {
        // The layout and title are fixed here, and the adapter is attached before processLogic
        // adds any data to it.
        setContentView(R.layout.activity_focusorfensi);
        ButterKnife.bind(this);
        tvTitle.setText("我的课程");

        adapter = new MyCouresAdapter(this);
        mListView.setAdapter(adapter);
    }

    private List<CategoryBean.DataBean> bean;

    @Override
    protected void processLogic() {

        HttpParams httpParams = new HttpParams();
        httpParams.put("token", PreferencesUtils.getString(this, "token"));
        dialog.show();

        OkGoRequest.post("https://api.example:/index.php/Api/UserApi/myCourse", MyCouresActivity.this, httpParams, new JsonCallback<LazyResponse<List<TreatCoursesBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<TreatCoursesBean>> listLazyResponse, Call call, Response response) {
                // The base callback runs first. The list is then taken from the wrapper and handed
                // to the adapter, and its size picks the visible view. For example, zero items
                // hides the ListView and shows only the no-data layout.
                super.onSuccess(listLazyResponse, call, response);

                dialog.dismiss();

                List<TreatCoursesBean> bean = listLazyResponse.getResult();
                adapter.addAllData(bean);

                if (bean.size() == 0) {
                    layoutNoDatas.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                } else {
                    layoutNoDatas.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure only the dialog is closed; the list and empty-state layout keep their
                // layout visibility.
                super.onError(call, response, e);
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
