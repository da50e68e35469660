/*
 * Shows one course video: it reads "video_id" from the launching intent, asks the presenter to
 * load that course, and fills the player and text views when the presenter calls refreshData.
 * loadViewLayout binds the views and starts the request. processLogic builds the player
 * controller, which refreshData then uses. The url field records which video was chosen, so the
 * player's error callback can tell when there is no preview. The player is released in onStop and
 * the presenter is detached in onDestroy.
 */
package com.dorromex.styk.ui.mine.course.couresdetails;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorromex.styk.R;
import com.dorromex.styk.base.BaseActivity;
import com.dorromex.styk.ui.home.treatcourses.TreatCoursesActivity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

public class CouresDetailActivity extends BaseActivity implements CouresDetailContract.View{

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_look)
    TextView tv_look;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.videoplayer)
    NiceVideoPlayer mNiceVideoPlayer;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    /**
     * Built with this activity as both its context and its view.
     */
    CouresDetailPresenter mPresenter;
    /**
     * 播放器控制器
     */
    private TxVideoPlayerController controller;
    /**
     * Set in refreshData to the full link or the preview link. It stays null when no video was set
     * up, and error() treats that as "no preview".
     */
    String url;
    private String video_id;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_coures_detail);
        ButterKnife.bind(this);
        tvTitle.setText("课程详情");
        mPresenter=new CouresDetailPresenter(this);
        // Attaching before the request matters because getFoundPage calls showLoading on the view
        // at once.
        mPresenter.attachView(this);
        // If the extra is missing this is null, and the presenter then sends it as the text
        // "null".
        video_id = getIntent().getStringExtra("video_id");

        mPresenter.getFoundPage(video_id);
    }

    @Override
    protected void processLogic() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 设置播放类型：IjkPlayer
        mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK);

        controller = new TxVideoPlayerController(this);
        // The cover image stays hidden until refreshData loads a picture into it.
        controller.imageView().setVisibility(View.INVISIBLE);


        // complete() reports a finished playback to the server. error() only shows a toast when no
        // video URL was chosen.
        controller.setOnPlayComplete(new TxVideoPlayerController.onPlayComplete() {
            @Override
            public void complete() {
                //上传视频播放记录 在此网络请求
                mPresenter.putPlayComplete(video_id);
            }

            @Override
            public void error() {
                // TextUtils.isEmpty covers both null and "", so the toast appears whether url was
                // never set or came back blank.
                if (TextUtils.isEmpty(url)){
                    Toast.makeText(CouresDetailActivity.this, "此视频没有预览，请购买", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }
    @Override
    public void onBackPressed() {
        // If the player manager consumes the back press, the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void refreshData(CouresDetailBean.DataBeanon beans) {
        if (beans.getWatch()==1){
            mNiceVideoPlayer.setVisibility(View.VISIBLE);
            try {
                //已购买
                if (beans.getBuy()==1){
                    url=beans.getData().getLink_url();
                    mNiceVideoPlayer.setUp(beans.getData().getLink_url(),null);
                    tv_look.setText("已经超过可观看次数,不能观看");
                }else if (beans.getBuy()==2){
                    mNiceVideoPlayer.setVisibility(View.GONE);
                    tv_look.setVisibility(View.VISIBLE);
                    tv_look.setText("该课程需要激活才能观看");
                }else {
                    url=beans.getData().getPreview_video_url();
                    mNiceVideoPlayer.setUp(beans.getData().getPreview_video_url(), null);
                }
                // Also runs in the buy == 2 branch, so the controller is configured even though
                // the player is hidden.
                controller.imageView().setVisibility(View.VISIBLE);
                Glide.with(this).load("https://course-server.example:/"+beans.getData().getImg_url()).into(controller.imageView());
                controller.setTitle(beans.getData().getName());
                mNiceVideoPlayer.setController(controller);
            }catch (Exception e){

            }
        }else {
            tv_look.setVisibility(View.VISIBLE);
        }
        // Runs for every watch value and sits outside the try block, so an exception thrown here
        // is not caught in this method.
        tvName.setText(beans.getData().getName());
        tvTeacher.setText(beans.getData().getTeacher());
        tvContent.setText(Html.fromHtml(beans.getData().getIntroduce()));
        if (beans.getBuy()==0){
            tvSign.setVisibility(View.VISIBLE);
        }

        // Copied into final locals so the click listener can capture them.
        final String category_id = beans.getData().getCategory_id();
        final String category_name = beans.getData().getCategory_name();
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(CouresDetailActivity.this, TreatCoursesActivity.class);
                intent.putExtra("id",category_id);
                intent.putExtra("title",category_name);
                startActivity(intent);

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player whenever the activity is no longer visible, not only when it is
        // destroyed.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }



    @Override
    public void showLoading() {
        // dialog is not declared in this class.
        dialog.show();
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }
}
