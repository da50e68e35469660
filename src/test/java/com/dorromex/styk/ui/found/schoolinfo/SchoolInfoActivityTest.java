/*
 * Checks the school detail screen against the stub backend. A known id fills name and address, the
 * phone opens the dialer with a tel: URI, and each map choice without its app installed shows a
 * toast. An unknown id shows a toast and, even with both map apps installed, starts nothing.
 */
package com.dorromex.styk.ui.found.schoolinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.dorromex.styk.Support;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SchoolInfoActivityTest {

    @Test
    public void detailIsShownAndPhoneAndAddressOpenDialerAndMaps() {
        Support.start();
        // The id travels as a String extra; "1" is a school the stub backend knows.
        Intent start = new Intent().putExtra("school_id", "1");
        final SchoolInfoActivity activity = Robolectric.buildActivity(SchoolInfoActivity.class, start).setup().get();
        // A non-empty name shows the detail answer has been applied.
        Support.await(() -> activity.tvSchoolName.getText().length() > 0);
        assertEquals("临沂兰山校区", activity.tvSchoolName.getText().toString());
        assertEquals("临沂市兰山区北京路1号", activity.tvSchoolAddress.getText().toString());

        Support.click(activity.tvSchoolPhoen);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0539-8000001", dial.getDataString());

        String[] toasts = {"您尚未安装百度地图", "您尚未安装高德地图"};
        // Each pass clicks the address anew to show the choice dialog, then picks entry 0 or 1,
        // matched with toasts in the same order.
        for (int which = 0; which < 2; which++) {
            Support.click(activity.tvSchoolAddress);
            Support.pick(which);
            assertEquals(toasts[which], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void mapsWithoutCoordinatesOpenNothing() {
        Support.start();
        Intent start = new Intent().putExtra("school_id", "0");
        final SchoolInfoActivity activity = Robolectric.buildActivity(SchoolInfoActivity.class, start).setup().get();
        Support.await(() -> "学校不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Installing both packages rules out the not-installed branch, so the null check below
        // tests the missing-school case alone.
        for (String map : new String[]{"com.baidu.BaiduMap", "com.autonavi.minimap"}) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = map;
            shadowOf(activity.getPackageManager()).installPackage(installed);
        }
        for (int which = 0; which < 2; which++) {
            Support.click(activity.tvSchoolAddress);
            Support.pick(which);
        }
        assertEquals(null, shadowOf(activity.getApplication()).getNextStartedActivity());
    }
}
