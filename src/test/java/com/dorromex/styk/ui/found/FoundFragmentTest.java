/*
 * Drives the finder tab against the stub backend. Searching the default city lists five schools,
 * and tapping one opens its detail with the school id. An unknown city shows a toast instead.
 */
package com.dorromex.styk.ui.found;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorromex.styk.R;
import com.dorromex.styk.Support;
import com.dorromex.styk.ui.found.schoolinfo.SchoolInfoActivity;
import com.dorromex.styk.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FoundFragmentTest {

    @Test
    public void cityNameListsItsSchoolsAndATapOpensOne() {
        Support.start();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Support.click(activity.findViewById(R.id.tab_found));
        // Index 1 in the fragment manager is the finder tab's fragment, after home at 0.
        final FoundFragment found = (FoundFragment) activity.getSupportFragmentManager().getFragments().get(1);
        assertEquals("临沂市", found.etCity.getText().toString());
        Support.click(activity.findViewById(R.id.btn_search));
        // Waiting for a non-null adapter lets the network answer reach the list.
        Support.await(() -> found.mListView.getAdapter() != null);
        assertEquals(5, found.mListView.getAdapter().getCount());
        assertEquals("临沂兰山校区", found.mListView.getAdapter().getItem(0));

        // Position 1 carries school_id "2" in the started intent.
        found.mListView.performItemClick(null, 1, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SchoolInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("school_id"));

        // A city the backend does not know yields the 暂无该城市 toast rather than a list.
        found.etCity.setText("火星市");
        Support.click(activity.findViewById(R.id.btn_search));
        Support.await(() -> "暂无该城市".equals(ShadowToast.getTextOfLatestToast()));
    }
}
