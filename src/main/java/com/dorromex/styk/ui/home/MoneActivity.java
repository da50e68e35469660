/*
 * Shows the full list of navigation categories in a grid and opens the matching screen when one is
 * tapped. loadViewLayout sets and binds the layout, and processLogic sets the tap listener and
 * then asks for the categories. The response fills moneBeans and a new MoneNavAdapter. Taps made
 * before the response arrives do nothing, because moneBeans is still null. The jump types follow
 * HomeFragment's grid without its local "-1" type, and the back button only finishes the activity.
 */
package com.dorromex.styk.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.styk.R;
import com.dorromex.styk.adapter.MoneNavAdapter;
import com.dorromex.styk.base.BaseActivity;
import com.dorromex.styk.net.JsonCallback;
import com.dorromex.styk.net.LazyResponse;
import com.dorromex.styk.net.OkGoRequest;
import com.dorromex.styk.ui.home.advisory.AdvisoryListActivity;
import com.dorromex.styk.ui.home.classes.ClassesActivity;
import com.dorromex.styk.ui.home.entity.EntityListActivity;
import com.dorromex.styk.ui.home.treatcourses.MoneBean;
import com.dorromex.styk.ui.home.treatcourses.TreatCoursesActivity;
import com.dorromex.styk.ui.mine.login.LoginActivity;
import com.dorromex.styk.util.PreferencesUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MoneActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mGridview)
    GridView mGridview;
    /**
     * Null until the moreNav response arrives. The click listener checks it before indexing.
     */
    private List<MoneBean> moneBeans;
    /**
     * Read in onResume. The "4" type opens LoginActivity while this is false.
     */
    Boolean islogin;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mone);
        // Binding here fills tvTitle and mGridview, which processLogic and the response handler
        // then use.
        ButterKnife.bind(this);
        tvTitle.setText("全部分类");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a login made from the 4 tile is seen on coming back.
        islogin= PreferencesUtils.getBoolean(this,"islogin",false);
    }

    @Override
    protected void processLogic() {
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Taps that arrive before the category list has loaded are ignored.
                if (moneBeans !=null){
                    String type= moneBeans.get(position).getJump_type();
                    // Same mapping as HomeFragment's grid: "0" opens the course list for a
                    // category, "1" an external web link, "3" and "5" their screens, and "4" sits
                    // behind login. Any other type does nothing.
                    if (type.equals("0")){
                        Intent intent=new Intent(MoneActivity.this, TreatCoursesActivity.class);
                        intent.putExtra("id", moneBeans.get(position).getCategory_id());
                        intent.putExtra("title", moneBeans.get(position).getTitle());
                        startActivity(intent);
                    }else if (type.equals("1")){
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(moneBeans.get(position).getUrl());
                        String scheme = content_url.getScheme();
                        // Only http or https links are opened with ACTION_VIEW. A URL with another
                        // scheme, or with none, is dropped.
                        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                            return;
                        }
                        intent.setData(content_url);
                        startActivity(intent);
                    }else if (type.equals("3")){
                        Intent intent=new Intent(MoneActivity.this,ClassesActivity.class);
                        startActivity(intent);
                    }else if (type.equals("4")){
                        if (!islogin){
                            Intent intent=new Intent(MoneActivity.this,LoginActivity.class);
                            startActivity(intent);
                        }else {
                            Intent intent=new Intent(MoneActivity.this,EntityListActivity.class);
                            startActivity(intent);
                        }
                    }else if (type.equals("5")){
                        Intent intent=new Intent(MoneActivity.this,AdvisoryListActivity.class);
                        startActivity(intent);
                    }

                }
            }
        });
        // Started after the listener is set. The grid stays empty until the answer comes.
        getHomePage();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    public void getHomePage(){
        HttpParams httpParams=new HttpParams();
        OkGoRequest.post("https://api.example:/index.php/api/IndexApi/moreNav", this, httpParams, new JsonCallback<LazyResponse<List<MoneBean>>>(this,true) {
            @Override
            public void onSuccess(LazyResponse<List<MoneBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                    // Each success replaces the list and builds a new adapter, so taps index into
                    // the same list the grid shows.
                    moneBeans=been.getResult();
                    MoneNavAdapter adapter=new MoneNavAdapter(MoneActivity.this, moneBeans);
                    mGridview.setAdapter(adapter);


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure only the base handling runs. moneBeans stays as it was, so before any
                // success, taps keep doing nothing.
                super.onError(call, response, e);
            }
        });
    }
}
