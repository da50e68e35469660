package com.dorromex.styk.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorromex.styk.R;
import com.dorromex.styk.Support;
import com.dorromex.styk.ui.found.FoundFragment;
import com.dorromex.styk.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() {
        Support.start();
    }

    @Test
    public void appStartShowsHomeTabThenFinder() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Support.await(() -> home.listAdapter.getCount() > 0);
        assertTrue(home.isVisible());
        assertEquals("2024年春季班开始报名", home.tv_notice.getText().toString());

        activity.findViewById(R.id.tab_found).performClick();
        final FoundFragment found = (FoundFragment) activity.getSupportFragmentManager().getFragments().get(1);
        Support.await(() -> found.isVisible() && !home.isVisible());
    }
}
