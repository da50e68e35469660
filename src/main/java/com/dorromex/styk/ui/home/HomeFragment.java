/*
 * Builds the home screen: a ListView whose header holds an image banner, a grid of navigation
 * tiles and a rotating notice line, with video items as the list rows. getLayout inflates and
 * binds the header, creates the presenter and asks for the home page. refreshData then fills the
 * banner, grid, notice ticker and first videos from the answer. Stopping on the last row asks for
 * the next video page by raising p, and onNetError steps p back. A daemon Timer hands an empty
 * message every 4 s to myHandler, which moves the shared index i through the notices; the notice
 * click reads the same i.
 */
package com.dorromex.styk.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.dorromex.styk.R;
import com.dorromex.styk.adapter.HomeListAdapter;
import com.dorromex.styk.adapter.HomeNavAdapter;
import com.dorromex.styk.base.BaseFragment;
import com.dorromex.styk.ui.home.advisory.AdvisoryListActivity;
import com.dorromex.styk.ui.home.classes.ClassesActivity;
import com.dorromex.styk.ui.home.entity.EntityListActivity;
import com.dorromex.styk.ui.home.notice.NoticeActivity;
import com.dorromex.styk.ui.home.notice.NoticeListActivity;
import com.dorromex.styk.ui.home.treatcourses.TreatCoursesActivity;
import com.dorromex.styk.ui.mine.login.LoginActivity;
import com.dorromex.styk.util.PreferencesUtils;
import com.dorromex.styk.view.AutoVerticalScrollTextView;
import com.dorromex.styk.view.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Function:首页
 */
public class HomeFragment extends BaseFragment implements HomeContract.View {
    /**
     * Header row of mListView. The ButterKnife fields below are bound to this view, not to the
     * root layout.
     */
    View headView;
    Unbinder unbinder;

    @BindView(R.id.mCb)
    ConvenientBanner mCb;
    @BindView(R.id.mGridview)
    MyGridView mGridview;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_notice)
    AutoVerticalScrollTextView tv_notice;
    @BindView(R.id.ll_notice)
    RelativeLayout ll_notice;
    Unbinder unbinder1;
    HomeContract.Presenter presenter;
    ListView mListView;
    HomeListAdapter listAdapter;
    /**
     * Notices from the latest refreshData, shared by the ticker handler and the notice click
     * listener. Null until the first page arrives, or when the server sends none.
     */
    List<HomeBean.NoticeBean> noticebean;
    String url;
    /**
     * Number of the last video page asked for. It starts at 1, so the first load-more request
     * sends p=2.
     */
    int p=1;
    /**
     * Set in onResume from the saved "islogin" flag, with default false, and checked by the "4"
     * tile.
     */
    Boolean islogin;
    private boolean isRunning = true;
    /**
     * Full image URLs for the banner, cleared and refilled by each refreshData that has a slider.
     */
    private List<String> imgurllist = new ArrayList<>();
    private Timer timer;
    /**
     * Every video item received through getVideoSucceed, gathered across all pages.
     */
    List<HotViewoBean> lists = new ArrayList<>();

    @Override
    public View getLayout(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_home, null);
        headView = View.inflate(getContext(), R.layout.list_head_home, null);
        // The bind targets headView because mCb, mGridview and the notice views live in the header
        // layout; binding to rootView would leave them unset.
        unbinder = ButterKnife.bind(this, headView);
        mListView = rootView.findViewById(R.id.mListView);
        // The header is added before setAdapter, as older ListView versions require.
        mListView.addHeaderView(headView);
        presenter=new HomePresenter(context);
        presenter.attachView(this);
        presenter.getHomePage();
        listAdapter = new HomeListAdapter(getContext());
        mListView.setAdapter(listAdapter);

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the presenter's view makes late network callbacks skip this fragment instead of
        // touching the views that are unbound next.
        presenter.detachView();
        unbinder.unbind();
    }

    @Override
    protected void processLogic() {
        // Relies on iv_image, ll_notice and mListView having been set by getLayout.
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), NoticeListActivity.class);
                startActivity(intent);
            }
        });
        ll_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notices may not be loaded yet
                if (noticebean == null || i >= noticebean.size()) {
                    return;
                }
                Intent intent=new Intent(getActivity(), NoticeActivity.class);
                // i is the index the ticker handler also moves, so this opens the notice on screen.
                intent.putExtra("id",noticebean.get(i).getId());
                startActivity(intent);
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Once the list stops on its last row, the next page of videos is asked for.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // p is raised before the answer arrives, and onNetError takes it back.
                    // Example: p=1, the list stops at its end, p becomes 2 and page 2 is asked
                    // for; if that fails, p returns to 1.
                    p++;
                    presenter.getVideo(p);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Read here rather than once in getLayout, so coming back from LoginActivity sees the new
        // state.
        islogin=PreferencesUtils.getBoolean(getActivity(),"islogin",false);
    }

    /**
     * The presenter calls this for failures of both the home page and the video requests. After a
     * home page failure p is still 1, so the guard leaves it alone.
     */
    @Override
    public void onNetError() {
        // A page of videos that failed is asked for again at the next stop at the end.
        if (p > 1) {
            p--;
        }
    }

    @Override
    public void refreshData(final HomeBean homeBean) {
        // Each part of homeBean is checked on its own, so a response without a slider still fills
        // the grid, notices and videos.
        if (homeBean.getSlider()!=null){
            imgurllist.clear();
            for (int i = 0; i < homeBean.getSlider().size(); i++) {
                // Slider entries hold relative image paths, and the host is prefixed here.
                imgurllist.add("https://api.example:/"+homeBean.getSlider().get(i).getImg());
            }

            // One ImageViewHolder per page loads its URL with Glide. startTurning(3000) flips
            // pages every 3 s, and setCanLoop wraps from the last page to the first.
            mCb.setPages(new CBViewHolderCreator<ImageViewHolder>() {
                @Override
                public ImageViewHolder createHolder() {
                    return new ImageViewHolder();
                }
            }, imgurllist)
                    .setPageIndicator(new int[]{R.drawable.ponit_normal, R.drawable.point_select})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .startTurning(3000)//自动翻页
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {

                        }
                    })
                    .setCanLoop(true);
        }
        if (homeBean.getNav()!=null){
            // navBeans is the list inside homeBean itself, so the extra tile is appended to the
            // server's list.
            final List<HomeBean.NavBean> navBeans=homeBean.getNav();
            HomeBean.NavBean navBean=new HomeBean.NavBean();
            navBean.setImg("");
            navBean.setTitle("更多");
            // Jump type "-1" is local to this screen: it makes the appended "更多" tile open
            // MoneActivity with the full category list.
            navBean.setJump_type("-1");
            navBeans.add(navBean);
            HomeNavAdapter adapter=new HomeNavAdapter(getContext(),navBeans);
            mGridview.setAdapter(adapter);
            mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Tiles are routed by their string jump type. A type with no branch here, such
                    // as "2", does nothing.
                    String type=navBeans.get(position).getJump_type();
                    if (type.equals("0")){
                        Intent intent=new Intent(getActivity(), TreatCoursesActivity.class);
                        intent.putExtra("id",navBeans.get(position).getCategory_id());
                        intent.putExtra("title",navBeans.get(position).getTitle());
                        startActivity(intent);
                    }else if (type.equals("1")){
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(navBeans.get(position).getUrl());
                        String scheme = content_url.getScheme();
                        // Only http and https links go to the system viewer. Any other scheme, or
                        // a URL with no scheme, returns without starting anything.
                        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                            return;
                        }
                        intent.setData(content_url);
                        startActivity(intent);
                    }else if (type.equals("3")){
                        Intent intent=new Intent(getActivity(),ClassesActivity.class);
                        startActivity(intent);
                    }else if (type.equals("4")){
                        // When not logged in, LoginActivity opens instead, and onResume re-reads
                        // islogin when the user comes back.
                        if (!islogin){
                            Intent intent=new Intent(getActivity(),LoginActivity.class);
                            startActivity(intent);
                        }else {
                            Intent intent=new Intent(getActivity(),EntityListActivity.class);
                            startActivity(intent);
                        }
                    }else if (type.equals("5")){
                        Intent intent=new Intent(getActivity(),AdvisoryListActivity.class);
                        startActivity(intent);
                    }else if (type.equals("-1")){
                        Intent intent=new Intent(getActivity(),MoneActivity.class);
                        startActivity(intent);
                    }

                }
            });

        }

        // Replaced on every refresh. From here on the handler and the click listener read the new
        // list.
        noticebean=homeBean.getNotice();
        // A ticker of an earlier refreshData call is stopped first.
        if (timer != null) {
            timer.cancel();
        }
        if (noticebean !=null){
            myTimerTask timerTask = new myTimerTask();
            // Daemon timer: it first fires after 4000 ms, then every 4000 ms, and its thread does
            // not keep the process alive.
            timer = new Timer(true);
            timer.schedule(timerTask, 4000, 4000);

            // The index is reset so the first notice shows at once and the ticker moves to the
            // second after 4 s.
            i = 0;
            // An empty notice list throws in get(0). The exception is caught and the old text
            // stays.
            try {
                String str = noticebean.get(i).getName();
                tv_notice.setText(str);//显示滚动信息
            } catch (Exception e) {
            }
        }
        List<HomeBean.VideoBean> videoBeans=homeBean.getVideo();
        listAdapter.addData(videoBeans);

    }

    @Override
    public void getVideoSucceed(List<HotViewoBean> bean) {
        // A page past the end is empty and adds nothing.
        lists.addAll(bean);
        // lists keeps every page received, while listAdapter is given each page for display.
        listAdapter.addData(bean);
    }

    //网络图片加载例子
    public class ImageViewHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {
        /**
         * Made once in createView and kept so that UpdateUI can load into it. Each holder serves
         * one banner page.
         */
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {

            // Glide is tied to the hosting activity's lifecycle, and a grey colour shows until the
            // image loads.
            Glide.with(getActivity()).load(data)
                    .placeholder(new ColorDrawable(Color.parseColor("#cccccc")))
                    .into(imageView);
        }
    }
    /**
     * Index of the notice on screen. It is written by refreshData and myHandler and read by the
     * notice click listener.
     */
    int i = 0;
    /**
     * Built without a Looper argument, so it uses the looper of the thread that creates the
     * fragment. The TextView is therefore updated there, not on the timer thread.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The index wraps around: with 3 notices i goes 0, 1, 2, 0; with one notice it stays
            // 0.
            if (i < noticebean.size()-1) {

                i++;
            } else {
                i = 0;
            }
            try {
                String str = noticebean.get(i).getName();
                tv_notice.setText(str);//显示滚动信息
            } catch (Exception e) {
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Runs on the Timer's own thread and only posts a message, since views must not be touched
     * from that thread.
     */
    private class myTimerTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            myHandler.sendMessage(message);
        }
    }

}
