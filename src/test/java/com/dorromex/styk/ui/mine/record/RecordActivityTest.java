/*
 * Robolectric tests for the watch-record list. They cover paging and refresh for a user with
 * records, and the no-data layout both for a user with none and for no login. They also check that
 * a video finished on the detail screen appears first in the list. open logs in when given a phone
 * and then builds RecordActivity. noData waits until the list is hidden and asserts that the
 * no-data layout is visible.
 */
package com.dorromex.styk.ui.mine.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;
import com.dorromex.styk.Support;
import com.dorromex.styk.ui.mine.course.couresdetails.CouresDetailActivity;
import com.dorromex.styk.util.PreferencesUtils;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {
    @Before
    public void setUp() {
        Support.start();
    }

    static RecordActivity open(String phone) throws Exception {
        if (phone != null) Support.login(phone);
        return Robolectric.buildActivity(RecordActivity.class).setup().get();
    }

    static void noData(RecordActivity a) {
        Support.await(() -> a.pullLoadMoreRecyclerView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.layoutNoDatas.getVisibility());
    }

    @Test
    public void pagesLoadMoreAndRefresh() throws Exception {
        RecordActivity a = open("13800000003");
        // The first page must hold five records.
        Support.await(() -> a.adapter.getItemCount() == 5);
        String token = PreferencesUtils.getString(a, "token");
        // Clearing the stored token makes the next load-more fail with the login toast, while the
        // already loaded list stays visible.
        PreferencesUtils.putString(a, "token", "");
        a.onLoadMore();
        Support.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, a.pullLoadMoreRecyclerView.getVisibility());
        // Once the token is restored, load-more appends one more record (5 + 1 = 6). Refresh then
        // reloads only the first page, back to 5.
        PreferencesUtils.putString(a, "token", token);
        a.onLoadMore();
        Support.await(() -> a.adapter.getItemCount() == 6);
        a.onRefresh();
        Support.await(() -> a.adapter.getItemCount() == 5);
    }

    @Test
    public void noRecordsShowsNoData() throws Exception {
        noData(open("13800000002"));
    }

    @Test
    public void refusedWithoutTokenShowsNoData() throws Exception {
        // Without any login, the screen must also fall back to the no-data layout.
        noData(open(null));
    }

    @Test
    public void boughtVideoPlaysAndCompletionIsRecordedFirst() throws Exception {
        Support.login("13800000001");
        // Logs in as 13800000001 and opens video 1011 on the detail screen. The test waits until
        // the player is visible and holds two children.
        CouresDetailActivity d = Robolectric.buildActivity(CouresDetailActivity.class, new Intent().putExtra("video_id", "1011")).setup().get();
        NiceVideoPlayer p = d.findViewById(com.dorromex.styk.R.id.videoplayer);
        Support.await(() -> p.getVisibility() == View.VISIBLE && p.getChildCount() == 2);
        // Clicks the player's second child, then fires the completion listener of the VideoView in
        // child 0 directly, because Robolectric plays no media.
        p.getChildAt(1).performClick();
        shadowOf((VideoView) p.getChildAt(0)).getOnCompletionListener().onCompletion(null);
        // open(null) keeps the earlier login. The newest record, listed first, must be the
        // completed video's lecture name.
        RecordActivity a = open(null);
        Support.await(() -> a.adapter.getItemCount() > 0);
        assertEquals("第一讲 呼吸系统疾病护理", a.beans.get(0).getName());
    }
}
