/*
 * Shows the courses in one category; the "title" and "id" intent extras set the screen title and
 * identify the category. loadViewLayout binds the views, reads the extras and sets up the list and
 * its row-click handler. processLogic then posts the token and id and fills the adapter from the
 * reply. It also switches between the list and an empty-state layout. The fetched list is kept in
 * a field so that a row tap can read the matching item's id and name and pass them to the next
 * screen.
 */
package com.dorromex.styk.ui.mine.course;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dorromex.styk.R;
import com.dorromex.styk.base.BaseActivity;
import com.dorromex.styk.net.OkGoRequest;
import com.dorromex.styk.util.PreferencesUtils;
import com.dorromex.styk.util.ToastUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
* 我的课程
 */

public class CouresClassActivity extends BaseActivity {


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
        setContentView(R.layout.activity_coures_class);
        ButterKnife.bind(this);

        // The title and id extras are stored in fields because processLogic sends id in its
        // request. A missing extra leaves that field null.
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);

        id = getIntent().getStringExtra("id");

        adapter = new MyCouresAdapter(this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
                // bean stays null until a successful reply is parsed, and the position could fall
                // outside it. Any exception here is swallowed, so such a tap does nothing.
                try {
                    Intent intent = new Intent(CouresClassActivity.this, AllFragment.class);
                    intent.putExtra("id", bean.get(position).getId());
                    intent.putExtra("title", bean.get(position).getName());

                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
    }

    String title;
    String id;
    /**
     * Set only from a successful reply and read by the row click listener using the tapped
     * position. This assumes rows appear in the same order as this list.
     */
    private List<CategoryBean.DataBean> bean;

    @Override
    protected void processLogic() {

        HttpParams httpParams = new HttpParams();
        httpParams.put("token", PreferencesUtils.getString(this, "token"));
        httpParams.put("id", id);
        // The progress dialog is dismissed first in both callbacks, so a JSON error in onSuccess
        // still closes it.
        dialog.show();

        OkGoRequest.post("https://api.example:/index.php/Api/UserApi/myCourse", CouresClassActivity.this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    // A status of 1 with no data list leaves the adapter and view visibility
                    // unchanged. Any other status shows the server's info text as a toast. A body
                    // that isn't JSON, or one missing status or info, is only printed.
                    if (status == 1) {
                        CategoryBean categoryBean = JSON.parseObject(s, CategoryBean.class);
                        bean = categoryBean.getData();
                        if (bean != null) {
                            adapter.addAllData(bean);
                            // An empty list hides the ListView and shows the no-data layout; a
                            // non-empty list does the reverse. This runs after the adapter is
                            // filled, so both cases pass through addAllData.
                            if (bean.size() == 0) {
                                layoutNoDatas.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                            } else {
                                layoutNoDatas.setVisibility(View.GONE);
                                mListView.setVisibility(View.VISIBLE);
                            }
                        }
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
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
