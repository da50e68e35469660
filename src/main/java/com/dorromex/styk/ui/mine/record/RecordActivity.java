/*
 * Shows the user's records from the server in a list with pull-to-refresh and load-more.
 * processLogic sets up the list, registers this activity as its listener and fetches the first
 * page. onRefresh resets p to 1 before fetching, and onLoadMore increments it. Each fetch sends p
 * and the stored token as JSON text in one "code" field. Results build up in beans, which a page-1
 * response replaces, and the empty layout takes the list's place whenever beans is empty.
 */
package com.dorromex.styk.ui.mine.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorromex.styk.R;
import com.dorromex.styk.adapter.RecordAdapter;
import com.dorromex.styk.base.BaseActivity;
import com.dorromex.styk.net.JsonCallback;
import com.dorromex.styk.net.LazyResponse;
import com.dorromex.styk.net.OkGoRequest;
import com.dorromex.styk.ui.home.treatcourses.TreatCoursesBean;
import com.dorromex.styk.util.PreferencesUtils;
import com.lzy.okgo.model.HttpParams;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @BindView(R.id.layout_no_datas)
    LinearLayout layoutNoDatas;

    RecordAdapter adapter;
    /**
     * 1-based number of the page last requested. onError steps it back after a later page fails.
     */
    int p = 1;
    /**
     * Holds every loaded page in order. It is cleared only when a page-1 response arrives.
     */
    List<TreatCoursesBean> beans = new ArrayList<>();
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_record);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        tvTitle.setText("听课记录");
        pullLoadMoreRecyclerView.setPullRefreshEnable(true);
        pullLoadMoreRecyclerView.setPushRefreshEnable(true);
        // Shows the refresh indicator at once for the first load. setPullLoadMoreCompleted ends it
        // when the response or error comes back.
        pullLoadMoreRecyclerView.setRefreshing(true);
        pullLoadMoreRecyclerView.setFooterViewText("拼命加载中");
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        pullLoadMoreRecyclerView.setLinearLayout();
        adapter = new RecordAdapter(this);
        pullLoadMoreRecyclerView.setAdapter(adapter);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getDataFromServer();
    }
    private void getDataFromServer() {
        dialog.show();
        HttpParams httpParams = new HttpParams();
        JSONObject jsonObject = new JSONObject();
        // If put throws, the key is left out and the request is still sent with whatever the
        // object holds.
        try {
            jsonObject.put("p",p);
            jsonObject.put("token",PreferencesUtils.getString(this,"token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The server gets a single form field whose value is JSON text, for example
        // {"p":2,"token":...}.
        httpParams.put("code",jsonObject.toString());
        OkGoRequest.post("https://app.example:/index.php/Api/UserApi/getVideoRecord", this, httpParams, new JsonCallback<LazyResponse<List<TreatCoursesBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<TreatCoursesBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                List<TreatCoursesBean> bean = been.getResult();
                dialog.dismiss();
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                // Example: after pages 1 and 2 each return 10 items, a pull-refresh sets p to 1.
                // This response then clears beans, so the list holds 10 items rather than 30.
                if (p == 1)
                    beans.clear();
                beans.addAll(bean);
                // The whole accumulated list is handed over on every response, not only the new
                // page.
                adapter.addAllData(beans);
                // The view is chosen by the total: zero items shows the empty layout, and anything
                // else shows the list.
                if (beans.size()==0){
                    layoutNoDatas.setVisibility(View.VISIBLE);
                    pullLoadMoreRecyclerView.setVisibility(View.GONE);
                }else {
                    pullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
                    layoutNoDatas.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dialog.dismiss();
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                // A failed page is asked for again next time, and what is shown stays.
                if (p > 1)
                    p--;
                // Earlier pages stay visible after a failure. The empty layout appears only when
                // nothing has loaded yet.
                if (beans.size() == 0) {
                    layoutNoDatas.setVisibility(View.VISIBLE);
                    pullLoadMoreRecyclerView.setVisibility(View.GONE);
                }
            }

        });

    }

    @Override
    public void onRefresh() {
        p = 1;
        getDataFromServer();
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the fetch, so the request asks for the next page, for
        // example 1 then 2.
        p++;
        getDataFromServer();
    }
}
