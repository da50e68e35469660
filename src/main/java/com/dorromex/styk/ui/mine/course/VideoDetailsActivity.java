/*
 * Shows a course's detail page for the "video_id" intent extra: purchase state, price, counts, an
 * HTML description, a cover image and the lesson list. processLogic calls getFoundPage, whose
 * reply fills these views and hands the purchase flag, course id and lessons to the adapter. The
 * reply also sets class_id, invit_title and img_url, which the share and buy clicks read later, so
 * those clicks use null values until a reply has arrived. Two tab headers scroll the page to the
 * intro or catalogue section. The adapter's onItemShow triggers a delayed scroll to the catalogue
 * through myHandler.
 */
package com.dorromex.styk.ui.mine.course;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.dorromex.styk.R;
import com.dorromex.styk.adapter.VideoDatailsAdapter;
import com.dorromex.styk.base.BaseActivity;
import com.dorromex.styk.net.OkGoRequest;
import com.dorromex.styk.ui.home.treatcourses.buy.BuyCoursesActivity;
import com.dorromex.styk.util.PreferencesUtils;
import com.dorromex.styk.util.ToastUtil;
import com.dorromex.styk.view.MyListView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoDetailsActivity extends BaseActivity {


    VideoDatailsAdapter adapter;
    /**
     * The list, title and back views are looked up with findViewById in loadViewLayout rather than
     * bound by annotation.
     */
    RecyclerView pullLoadMoreRecyclerView;
    TextView tvTitle;
    ImageView img_back;
    @BindView(R.id.tv_look_count)
    TextView tvLookCount;
    @BindView(R.id.tv_content)
    WebView tvContent;
    @BindView(R.id.ll_index_1)
    LinearLayout llIndex1;
    @BindView(R.id.tv_index_1)
    TextView tvIndex1;
    @BindView(R.id.tv_index_1_1)
    TextView tvIndex11;
    @BindView(R.id.ll_index_2)
    LinearLayout llIndex2;
    @BindView(R.id.tv_index_2)
    TextView tvIndex2;
    @BindView(R.id.tv_index_2_1)
    TextView tvIndex21;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.ll_dase)
    LinearLayout ll_dase;
    @BindView(R.id.ll_dag)
    LinearLayout ll_dag;
    MyListView mListView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_d)
    TextView tv_d;
    @BindView(R.id.ll_index)
    LinearLayout ll_index;
    @BindView(R.id.ll_count)
    LinearLayout ll_count;
    @BindView(R.id.tv_look)
    ImageView tvLook;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_puy_count)
    TextView tvPuyCount;
    @BindView(R.id.tv_class_clount)
    TextView tvClassClount;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_video_details);
        // The title and back views are found by hand, and the back listener is set before
        // ButterKnife.bind runs.
        tvTitle = findViewById(R.id.tv_title);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ButterKnife.bind(this);
        pullLoadMoreRecyclerView = findViewById(R.id.pullLoadMoreRecyclerView);
        tvTitle.setText("课程详情");

        video_id = getIntent().getStringExtra("video_id");

        // The RecyclerView sits inside the NestedScrollView. Auto-measuring and turning off nested
        // scrolling let it lay out every row at full height and leave all scrolling to the outer
        // view.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setSmoothScrollbarEnabled(true);
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        pullLoadMoreRecyclerView.setLayoutManager(mLinearLayoutManager);
        pullLoadMoreRecyclerView.setHasFixedSize(true);
        pullLoadMoreRecyclerView.setNestedScrollingEnabled(false);
        adapter = new VideoDatailsAdapter(this);
        pullLoadMoreRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new VideoDatailsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {

            }

            @Override
            public void onItemShow() {
                try {
                    // The background thread only posts message 1 with a 300 ms delay. myHandler
                    // receives it on the activity's thread, where it scrolls to the catalogue
                    // section.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            myHandler.sendEmptyMessageDelayed(1, 300);
                        }
                    }).start();
                } catch (Exception e) {

                }
            }
        });
     }

    private String video_id;
    String class_id;

    @Override
    protected void processLogic() {
        getFoundPage();
    }

    /**
     * Reads video_id from the field set in loadViewLayout and shows the progress dialog until
     * either callback dismisses it.
     */
    public void getFoundPage() {

        HttpParams httpParams = new HttpParams();
        // Prefixing with "" sends the text "null" when the extra was missing, rather than a null
        // parameter.
        httpParams.put("id", "" + video_id);
        httpParams.put("token", PreferencesUtils.getString(this, "token"));

        dialog.show();

        OkGoRequest.post("https://api.example:/index.php/Api/UserApi/getClassDetail", VideoDetailsActivity.this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    if (status == 1) {
                        VideoDetailsBean detailsBean = JSON.parseObject(s, VideoDetailsBean.class);
                        VideoDetailsBean.DataBean bean = detailsBean.getData();
                        // Only a buy flag of 0 makes these sections visible. Any other value
                        // leaves them at whatever visibility the layout gives them.
                        if (bean.getBuy() == 0) {//未购买
                            tvPrice.setVisibility(View.VISIBLE);
                            ll_count.setVisibility(View.VISIBLE);
                            ll_index.setVisibility(View.VISIBLE);
                            tvContent.setVisibility(View.VISIBLE);
                            ll_dase.setVisibility(View.VISIBLE);
                            tvBuy.setVisibility(View.VISIBLE);
                            tv_d.setVisibility(View.VISIBLE);
                        }
                        // The course name is kept in a field because the share action reuses it as
                        // the share text.
                        invit_title = bean.getClass_name();
                        tvName.setText(invit_title);

                        tvPrice.setText("价格:¥" + bean.getMoney());
                        tvPuyCount.setText(bean.getBuy_number());
                        tvClassClount.setText(bean.getClass_count());

                        tvLookCount.setText(bean.getClick_count());
                        // The description is rendered as UTF-8 text/html with a null base URL.
                        tvContent.loadDataWithBaseURL(null, bean.getContent(), "text/html", "utf-8", null);

                        img_url = bean.getImg_url();
                        // The image path from the reply is appended to the server root and kept
                        // for sharing. If loading fails, the bg_img drawable is shown.
                        Glide.with(VideoDetailsActivity.this).load("https://api.example:/" + img_url).error(R.drawable.bg_img).into(tvLook);

                        class_id = bean.getId();

                        List<VideoDetailsBean.DataBean.VideoInfoBean> videoInfoBeanList = bean.getVideoInfo();

                        // The purchase flag and course id are handed to the adapter before the
                        // lessons are added.
                        adapter.addIsBuy(bean.getBuy(), class_id);
                        adapter.addData(videoInfoBeanList);
                    } else {
                        // A status other than 1 shows the server's info text. A body that isn't
                        // valid JSON, or one missing status or info, is only printed.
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

    @OnClick({R.id.tv_buy, R.id.ll_index_1, R.id.ll_index_2, R.id.tv_right_blue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right_blue:
                // Sharing uses class_id, invit_title and img_url from the last reply. Before any
                // reply they are null, and string concatenation puts "null" into the URLs.
                OnekeyShare oks = new OnekeyShare();
                oks.disableSSOWhenAuthorize();
                oks.setTitle("仕图医考");
                oks.setTitleUrl("https://api.example:/Mobile/Index/getClassDetail/id/" + class_id);
                oks.setText(invit_title);
                oks.setImageUrl("https://api.example:/" + img_url);
                oks.setUrl("https://api.example:/Mobile/Index/getClassDetail/id/" + class_id);
                oks.setSite("仕图医考");
                oks.show(this);
                break;
            case R.id.tv_buy:
                // The buy screen receives class_id, which is still null if the detail reply has
                // not arrived.
                Intent intent = new Intent(this, BuyCoursesActivity.class);
                intent.putExtra("class_id", class_id);
                startActivity(intent);
                break;
            case R.id.ll_index_1://简介
                // Highlights the intro tab and shows its underline, then greys the catalogue tab.
                // It scrolls so that the intro section's top sits 5 pixels above the visible top;
                // if ll_dase's top is 400, the scroll target is 405.
                tvIndex1.setTextColor(getResources().getColor(R.color.color_main));
                tvIndex11.setVisibility(View.VISIBLE);

                tvIndex2.setTextColor(getResources().getColor(R.color.color_33));
                tvIndex21.setVisibility(View.INVISIBLE);


                scrollView.smoothScrollTo(0, ll_dase.getTop() + 5);
                break;
            case R.id.ll_index_2://目录
                // Mirrors the intro case: the catalogue tab is highlighted and the page scrolls to
                // ll_dag's top plus 5.
                tvIndex2.setTextColor(getResources().getColor(R.color.color_main));
                tvIndex21.setVisibility(View.VISIBLE);

                tvIndex1.setTextColor(getResources().getColor(R.color.color_33));
                tvIndex11.setVisibility(View.INVISIBLE);

                scrollView.smoothScrollTo(0, ll_dag.getTop() + 5);
                break;
        }

    }

    /**
     * Both are set only from the detail reply and read by the share action.
     */
    private String invit_title, img_url;

    /**
     * Created without a Looper argument, so it handles messages on the thread that created the
     * activity, where views may be touched. Every message, whatever its what value, scrolls to the
     * catalogue section, and any exception during the scroll is swallowed.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                scrollView.smoothScrollTo(0, ll_dag.getTop());
            } catch (Exception e) {
            }
        }
    };

}
