/*
 * Exercises the home tab against the stub backend: slides, nav tiles, the notice ticker, the video
 * list and its paging, and a screen closed before its answer. Each test starts from setUp, which
 * waits until the first video page is in listAdapter. Several tests then call the fragment's
 * handler or presenter directly to step it.
 */
package com.dorromex.styk.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;

import com.dorromex.styk.R;
import com.dorromex.styk.Support;
import com.dorromex.styk.ui.found.FoundFragment;
import com.dorromex.styk.ui.home.advisory.AdvisoryListActivity;
import com.dorromex.styk.ui.home.classes.ClassesActivity;
import com.dorromex.styk.ui.home.entity.EntityListActivity;
import com.dorromex.styk.ui.home.notice.NoticeActivity;
import com.dorromex.styk.ui.home.notice.NoticeListActivity;
import com.dorromex.styk.ui.home.treatcourses.TreatCoursesActivity;
import com.dorromex.styk.ui.main.MainActivity;
import com.dorromex.styk.ui.mine.login.LoginActivity;
import com.dorromex.styk.util.PreferencesUtils;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;
    HomeFragment home;

    @Before
    public void setUp() {
        Support.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Index 0 in the fragment manager is the home tab's fragment.
        home = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Support.await(() -> home.listAdapter.getCount() > 0);
    }

    /**
     * Taps a grid tile and returns the intent it started, or null when none was started.
     */
    private Intent tap(int position) {
        home.mGridview.performItemClick(null, position, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    private String notice() {
        return home.tv_notice.getText().toString();
    }

    /**
     * The slide count comes from the ViewPager that mCb holds as its first child.
     */
    private int slides() {
        return ((ViewPager) home.mCb.getChildAt(0)).getAdapter().getCount();
    }

    @Test
    public void leavingBeforeTheHomeAnswerArrivesDropsIt() throws Exception {
        // Created and destroyed before any answer arrives; the sleep and idle let that late answer
        // be delivered, and the test passes if nothing throws.
        Robolectric.buildActivity(MainActivity.class).create().start().stop().destroy();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appStartShowsHomeTabThenFinder() {
        assertTrue(home.isVisible());
        Support.click(activity.findViewById(R.id.tab_found));
        final FoundFragment found = (FoundFragment) activity.getSupportFragmentManager().getFragments().get(1);
        Support.await(() -> found.isVisible() && !home.isVisible());
    }

    @Test
    public void homePageShowsSlidesTilesWithMoreNoticeAndVideos() {
        assertEquals(3, slides());
        // Six tiles, the sixth titled 更多; tap(5) in the next test shows it opens MoneActivity.
        assertEquals(6, home.mGridview.getAdapter().getCount());
        assertEquals("更多", ((HomeBean.NavBean) home.mGridview.getAdapter().getItem(5)).getTitle());
        assertEquals("2024年春季班开始报名", notice());
        assertEquals(5, home.listAdapter.getCount());
    }

    @Test
    public void navTilesOpenByJumpTypeAndSeeALogin() {
        // Tile 0 passes its id and title as extras; tile 1 opens a web address with ACTION_VIEW.
        Intent intent = tap(0);
        assertEquals(TreatCoursesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("11", intent.getStringExtra("id"));
        assertEquals("西医课程", intent.getStringExtra("title"));
        intent = tap(1);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.example.com/", intent.getDataString());
        assertEquals(ClassesActivity.class.getName(), tap(2).getComponent().getClassName());
        // Tile 3 needs a login: logged out, it opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), tap(3).getComponent().getClassName());
        assertEquals(AdvisoryListActivity.class.getName(), tap(4).getComponent().getClassName());
        assertEquals(MoneActivity.class.getName(), tap(5).getComponent().getClassName());
        PreferencesUtils.putBoolean(activity, "islogin", true);
        // Pausing and resuming makes the fragment read islogin again, after which tile 3 opens
        // EntityListActivity.
        controller.pause().resume();
        assertEquals(EntityListActivity.class.getName(), tap(3).getComponent().getClassName());
    }

    @Test
    public void tickerShowsEachNoticeForItsTurnAndOpensTheOneOnScreen() throws Exception {
        Thread.sleep(300);
        Support.await(() -> true);
        String[] names = {"2024年春季班开始报名", "护士资格考试时间公布", "国庆假期停课通知", "2024年春季班开始报名"};
        for (int n = 0; n < 4; n++) {
            assertEquals(names[n], notice());
            home.ll_notice.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(NoticeActivity.class.getName(), intent.getComponent().getClassName());
            // n % 3 + 1 gives ids 1, 2, 3, 1: after three notices the ticker wraps back to the
            // first.
            assertEquals(String.valueOf(n % 3 + 1), intent.getStringExtra("id"));
            // Calling the handler directly moves the ticker on one notice.
            home.myHandler.handleMessage(new Message());
        }
        home.iv_image.performClick();
        assertEquals(NoticeListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadingAgainKeepsOneCopyOfEachSlideAndRestartsTheTicker() {
        // Advancing the ticker first shows that a reload resets it to the first notice.
        home.myHandler.handleMessage(new Message());
        home.presenter.getHomePage();
        // A second getHomePage appends another five videos, making 10, while the slide count stays
        // at 3 rather than doubling.
        Support.await(() -> home.listAdapter.getCount() == 10);
        assertEquals(3, slides());
        assertEquals("2024年春季班开始报名", notice());

        HomeBean noNotices = new HomeBean();
        noNotices.setVideo(Collections.singletonList(new HomeBean.VideoBean()));
        // Refreshing with one video and no notices still appends, giving 11, without throwing on
        // the missing notice list.
        home.refreshData(noNotices);
        assertEquals(11, home.listAdapter.getCount());
    }

    /**
     * Scrolls to position, lets layout run, then delivers an idle scroll state to the list's
     * scroll listener directly.
     */
    private void stopAt(int position) {
        home.mListView.setSelection(position);
        Support.await(() -> true);
        shadowOf(home.mListView).getOnScrollListener().onScrollStateChanged(home.mListView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void scrollingToTheEndShowsTheNextPageUnderTheFirst() throws Exception {
        stopAt(0);
        // Stopping at the top loads nothing, so page p stays 1.
        assertEquals(1, home.p);
        stopAt(home.mListView.getCount() - 1);
        // Stopping at the last row adds two HotViewoBean rows after the five VideoBean rows, so
        // index 4 is still id 105 and indices 5 and 6 are 106 and 107.
        Support.await(() -> home.listAdapter.getCount() == 7);
        assertEquals("105", ((HomeBean.VideoBean) home.listAdapter.getItem(4)).getId());
        assertEquals("106", ((HotViewoBean) home.listAdapter.getItem(5)).getId());
        assertEquals("107", ((HotViewoBean) home.listAdapter.getItem(6)).getId());

        stopAt(home.mListView.getCount() - 1);
        // A further stop at the end moves p to 3, but after the wait the count is still 7, so that
        // page added no rows.
        assertEquals(3, home.p);
        Thread.sleep(500);
        Support.await(() -> true);
        assertEquals(7, home.listAdapter.getCount());
    }
}
