/*
 * Drives the app under Robolectric from system properties. If no location is given, run opens
 * MainActivity and prints what its WebView loaded. Otherwise it starts GdNaviLocation with a
 * location, a city and a GPS fix, then prints the toast, the activity started and the spoken text.
 * GdNaviLocationTest and RequestTest reuse navigate, speak, startMain and waitForLoad. The helpers
 * poll the main looper for up to 200 rounds of 50 ms (about 10 s), because GeocodeSearch answers
 * from a worker thread and posts its result back to that looper.
 */
package com.norlevik.platform.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL;

// 代替宿主启动应用，不是测试：mvn test 不运行它
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() throws Exception {
		// When location is set, lat and lon must be set too, since Double.parseDouble throws on a
		// missing one.
		String location = System.getProperty("location");
		if (location == null) {
			LoadDataWithBaseURL load = startMain();
			System.out.println("载入: " + load.baseUrl + "\n" + load.data);
			return;
		}
		GdNaviLocation navi = navigate(location, System.getProperty("city"),
				Double.parseDouble(System.getProperty("lat")), Double.parseDouble(System.getProperty("lon")));
		// next is null when GdNaviLocation refused the place, so nothing is spoken.
		Intent next = shadowOf(navi).getNextStartedActivity();
		System.out.println("提示: " + ShadowToast.getTextOfLatestToast() + "\n启动: "
				+ (next == null ? null : next.getComponent().getClassName()));
		if (next != null) {
			System.out.println("播报: " + speak(next));
		}
	}

	// 打开导航界面，返回播报的文字
	static String speak(Intent next) {
		// setup runs onCreate, whose startNavi call delivers the text at once, so the last
		// TextToSpeech created already holds it; that engine must have been made and registered
		// during navigate.
		Robolectric.buildActivity(SimpleViewActivity.class, next).setup();
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
	}

	// 带着地址启动导航，送入GPS定位，等到页面结束
	static GdNaviLocation navigate(String location, String city, double lat, double lon) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, GdNaviLocation.class).putExtra("location", location)
				.putExtra("city", city);
		GdNaviLocation navi = Robolectric.buildActivity(GdNaviLocation.class, intent).setup().get();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		// The fix reaches the listener that LocationManagerProxy registered during setup; with GPS
		// off, none was registered and the refusal has already happened.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// Idling runs the posted geocode and route callbacks; the loop stops once the activity
		// finishes, or after about 10 s.
		for (int i = 0; i < 200 && !navi.isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		return navi;
	}

	// 启动首页，等WebView载入
	public static LoadDataWithBaseURL startMain() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// MainActivity's content view is the WebView itself, so it is the only child of
		// android.R.id.content.
		return waitForLoad((WebView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
	}

	public static LoadDataWithBaseURL waitForLoad(WebView webView) throws Exception {
		// Returns null if no page has been loaded after about 10 s.
		for (int i = 0; i < 200 && shadowOf(webView).getLastLoadDataWithBaseURL() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return shadowOf(webView).getLastLoadDataWithBaseURL();
	}
}
