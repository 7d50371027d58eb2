/*
 * Robolectric tests of the GdNaviLocation flow, run through RunApp.navigate. A place found for the
 * city opens SimpleViewActivity, whose spoken text is the distance from the GPS fix. An unknown
 * place, or GPS turned off, shows a toast, finishes the activity and starts nothing.
 */
package com.norlevik.platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GdNaviLocationTest {

	@Test
	public void listedPlaceOpensNavigationAndSpeaksRoute() throws Exception {
		// 39.99,116.31 is the start fix; AMapNavi.startNavi turns the straight-line distance to
		// the found place into kilometres with one decimal, which gives 全程11.7公里.
		Intent next = shadowOf(RunApp.navigate("天安门", "北京", 39.99, 116.31)).getNextStartedActivity();
		assertEquals(SimpleViewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("全程11.7公里", RunApp.speak(next));
	}

	@Test
	public void unlistedPlaceCannotBeNavigated() throws Exception {
		assertRefused(RunApp.navigate("火星", "北京", 39.99, 116.31), "抱歉，此地址无法导航");
	}

	@Test
	public void gpsOffCannotBeNavigated() throws Exception {
		// GPS is turned off before navigate because LocationManagerProxy checks the provider only
		// when the location is requested, and it then reports error code 1 at once.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		assertRefused(RunApp.navigate("天安门", "北京", 39.99, 116.31), "定位出现异常,无法导航");
	}

	private static void assertRefused(GdNaviLocation navi, String toast) {
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertTrue(navi.isFinishing());
		assertNull(shadowOf(navi).getNextStartedActivity());
	}
}
