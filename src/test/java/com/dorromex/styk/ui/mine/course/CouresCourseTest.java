/*
 * Robolectric tests for the course screens: the category list, the courses of one type, the user's
 * own courses, and a class's detail page with its buy, share, tab and video-list actions. Each
 * test builds its screen with open, which logs a phone number in (or skips login) and passes
 * string extras. It then waits with Support.await for the data to arrive, drives the views, and
 * checks the intent that was started using next. Support.start runs before every test. open always
 * logs in before it builds the activity.
 */
package com.dorromex.styk.ui.mine.course;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.dorromex.styk.R;
import com.dorromex.styk.Support;
import com.dorromex.styk.ui.home.treatcourses.TreatCoursesBean;
import com.dorromex.styk.ui.home.treatcourses.buy.BuyCoursesActivity;
import com.dorromex.styk.ui.mine.course.couresdetails.CouresDetailActivity;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouresCourseTest {
    /**
     * The phone number most tests log in as. By these assertions it owns three courses of type 11
     * and class 101, but not class 104.
     */
    static final String U1 = "13800000001";

    @Before
    public void setUp() {
        Support.start();
    }

    /**
     * Logs in when phone is non-null. It then builds activity c and runs it through setup() to the
     * resumed state, with extras taken from kv as key, value pairs: "id", "11", "title", "西医"
     * gives id=11 and title=西医. kv must have an even length, because an odd count makes kv[k + 1]
     * throw ArrayIndexOutOfBoundsException.
     */
    static <T extends Activity> T open(String phone, Class<T> c, String... kv) throws Exception {
        if (phone != null) Support.login(phone);
        Intent i = new Intent();
        for (int k = 0; k < kv.length; k += 2) i.putExtra(kv[k], kv[k + 1]);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Takes the next intent that a started, from Robolectric's shadow, and removes it from the
     * queue. When c is given, it also asserts the intent's component class. If nothing was
     * started, the intent is null, so a non-null c then throws NullPointerException.
     */
    static Intent next(Activity a, Class<?> c) {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (c != null) assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void categoriesListedAndRowOpensIt() throws Exception {
        CouresClassActivity a = open(U1, CouresClassActivity.class, "id", "1", "title", "课程");
        // Loading happens asynchronously, so the test waits until both expected categories are
        // listed before it checks that the no-data layout is hidden.
        Support.await(() -> a.mListView.getCount() == 2);
        assertEquals(View.GONE, a.layoutNoDatas.getVisibility());
        // Clicking row 0 must start AllFragment, which is built as an activity in these tests,
        // with that category's id 11 and name 西医.
        a.mListView.performItemClick(null, 0, 0);
        Intent i = next(a, AllFragment.class);
        assertEquals("11", i.getStringExtra("id"));
        assertEquals("西医", i.getStringExtra("title"));
    }

    @Test
    public void allListsUsersCoursesOfType() throws Exception {
        AllFragment a = open(U1, AllFragment.class, "id", "11", "title", "西医");
        assertEquals("西医", a.tvTitle.getText().toString());
        Support.await(() -> a.mListView.getCount() == 3);
    }

    @Test
    public void allWithoutTokenIsRefused() throws Exception {
        // No login here, so the screen's requests go out without a token.
        AllFragment a = open(null, AllFragment.class, "id", "11", "title", "西医");
        boolean[] err = {false};
        ((AllPresenter) a.presenter).mView = new AllContract.View() {
            public void refreshData(List<TreatCoursesBean> b) { a.refreshData(b); }
            public void onEmpty() { }
            public void onNetError() { err[0] = true; }
        };
        // Requests page 1 of type 11 again so that the reply reaches the replacement view.
        a.presenter.getFoundPage("11", 1);
        Support.await(() -> err[0]);
        assertEquals(0, a.mListView.getCount());
    }

    @Test
    public void myCoursesListedOrNoData() throws Exception {
        MyCouresActivity a = open(U1, MyCouresActivity.class);
        Support.await(() -> a.mListView.getCount() == 3);
        // User 13800000002 owns no courses, so the list must be hidden and the no-data layout
        // shown.
        MyCouresActivity b = open("13800000002", MyCouresActivity.class);
        Support.await(() -> b.mListView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, b.layoutNoDatas.getVisibility());
    }

    @Test
    public void boughtClassHidesBuy() throws Exception {
        VideoDetailsActivity a = open(U1, VideoDetailsActivity.class, "video_id", "101");
        // class_id is set once the detail for video 101 has loaded. For this bought class the buy
        // button must stay hidden.
        Support.await(() -> "101".equals(a.class_id));
        assertEquals(View.GONE, a.tvBuy.getVisibility());
    }

    @Test
    public void unboughtClassOffersBuyTabsShareAndVideos() throws Exception {
        VideoDetailsActivity a = open(U1, VideoDetailsActivity.class, "video_id", "104");
        // Waiting for one video row also ensures that the detail has loaded before price and buy
        // are checked.
        Support.await(() -> a.adapter.getItemCount() == 1);
        assertEquals(View.VISIBLE, a.tvBuy.getVisibility());
        assertEquals("价格:¥199.00", a.tvPrice.getText().toString());
        // The selected and unselected tab colors are read from resources, so the checks do not
        // depend on the actual color values.
        int main = a.getResources().getColor(R.color.color_main), c33 = a.getResources().getColor(R.color.color_33);
        // Each tab click must give that tab color_main and the other tab color_33. Clicking the
        // first tab again reverses the pair.
        Support.click(a.llIndex2);
        assertEquals(main, a.tvIndex2.getCurrentTextColor());
        assertEquals(c33, a.tvIndex1.getCurrentTextColor());
        Support.click(a.llIndex1);
        assertEquals(main, a.tvIndex1.getCurrentTextColor());
        assertEquals(c33, a.tvIndex2.getCurrentTextColor());
        // Share must start a chooser whose wrapped intent's text contains the detail path for
        // class 104.
        Support.click(a.findViewById(R.id.tv_right_blue));
        Intent i = next(a, null);
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        assertTrue(((Intent) i.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("getClassDetail/id/104"));
        Support.click(a.tvBuy);
        assertEquals("104", next(a, BuyCoursesActivity.class).getStringExtra("class_id"));
        // Clicking video row 0 must open CouresDetailActivity for video 1041, and buy must pass
        // class_id 104.
        a.pullLoadMoreRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("1041", next(a, CouresDetailActivity.class).getStringExtra("video_id"));
    }
}
