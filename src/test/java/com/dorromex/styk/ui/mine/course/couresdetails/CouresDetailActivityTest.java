/*
 * Robolectric tests for the video detail screen, with user 13800000001 logged in before each test.
 * A not-activated class asks for activation instead of showing the player. A video whose watch
 * limit is used up shows the tv_look notice. A video without a preview toasts when played. An
 * unbought video offers sign-up in its category.
 */
package com.dorromex.styk.ui.mine.course.couresdetails;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.view.View;
import com.dorromex.styk.Support;
import com.dorromex.styk.ui.home.treatcourses.TreatCoursesActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CouresDetailActivityTest {
    @Before
    public void setUp() throws Exception {
        Support.start();
        Support.login("13800000001");
    }

    static CouresDetailActivity open(String id) {
        return Robolectric.buildActivity(CouresDetailActivity.class, new Intent().putExtra("video_id", id)).setup().get();
    }

    /**
     * Opens video id and waits until the tv_look notice is visible. Tests that only care about
     * that notice use this.
     */
    static CouresDetailActivity look(String id) {
        CouresDetailActivity a = open(id);
        Support.await(() -> a.tv_look.getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void inactiveClassAsksActivation() {
        CouresDetailActivity a = look("1031");
        assertEquals(View.GONE, a.mNiceVideoPlayer.getVisibility());
        assertTrue(a.tv_look.getText().toString().contains("激活"));
    }

    @Test
    public void noWatchesLeftShowsNotice() {
        // Passes as soon as the notice appears for video 1012; the notice's text is not checked.
        look("1012");
    }

    @Test
    public void noPreviewToastsOnPlay() {
        CouresDetailActivity a = open("1051");
        // The player must hold two children once loaded. Clicking the second one must show the
        // no-preview toast.
        Support.await(() -> a.mNiceVideoPlayer.getChildCount() == 2);
        a.mNiceVideoPlayer.getChildAt(1).performClick();
        assertEquals("此视频没有预览，请购买", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unboughtOffersSignUpInCategory() {
        CouresDetailActivity a = open("1041");
        Support.await(() -> a.tvSign.getVisibility() == View.VISIBLE);
        // Sign-up must start TreatCoursesActivity with id 11, the category id expected for video
        // 1041.
        a.tvSign.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(TreatCoursesActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("11", i.getStringExtra("id"));
    }
}
