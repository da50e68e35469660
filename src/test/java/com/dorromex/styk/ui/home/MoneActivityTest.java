/*
 * Checks the all-categories screen against the stub backend. Its seven tiles each open by jump
 * type, and two start nothing. Once islogin is set and the screen resumes, the login-gated tile
 * opens EntityListActivity instead of the login screen.
 */
package com.dorromex.styk.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorromex.styk.Support;
import com.dorromex.styk.ui.home.advisory.AdvisoryListActivity;
import com.dorromex.styk.ui.home.classes.ClassesActivity;
import com.dorromex.styk.ui.home.entity.EntityListActivity;
import com.dorromex.styk.ui.home.treatcourses.TreatCoursesActivity;
import com.dorromex.styk.ui.mine.login.LoginActivity;
import com.dorromex.styk.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MoneActivityTest {

    @Test
    public void allCategoriesOpenByJumpTypeAndSeeALoginMadeMeanwhile() {
        Support.start();
        ActivityController<MoneActivity> controller = Robolectric.buildActivity(MoneActivity.class).setup();
        final MoneActivity activity = controller.get();
        Support.await(() -> activity.mGridview.getAdapter() != null);
        assertEquals(7, activity.mGridview.getAdapter().getCount());
        // One expectation per tile: a class name when the intent has a component, the action when
        // it has none, and null where a tap starts nothing.
        String[] opened = {TreatCoursesActivity.class.getName(), Intent.ACTION_VIEW, null, ClassesActivity.class.getName(),
                LoginActivity.class.getName(), AdvisoryListActivity.class.getName(), null};
        for (int position = 0; position < opened.length; position++) {
            activity.mGridview.performItemClick(null, position, 0);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (opened[position] == null) {
                // Positions 2 and 6 start no activity at all.
                assertNull(intent);
            } else {
                // Tile 1 has no component, so its action, ACTION_VIEW, is compared instead.
                assertEquals(opened[position], intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction());
            }
        }
        PreferencesUtils.putBoolean(activity, "islogin", true);
        // Pausing and resuming lets the screen pick up the new login flag, after which tile 4
        // opens EntityListActivity.
        controller.pause().resume();
        activity.mGridview.performItemClick(null, 4, 0);
        assertEquals(EntityListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
