package com.norlevik.platform.util;

import static org.junit.Assert.assertEquals;

import android.webkit.WebView;

import com.norlevik.platform.activity.RunApp;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

	@Test
	public void requestPostLoadsThePortalPage() throws Exception {
		HttpServer portal = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		portal.createContext("/android.php", exchange -> {
			byte[] page = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes()), "UTF-8").getBytes();
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		portal.start();
		String url = "http://localhost:" + portal.getAddress().getPort() + "/android.php";
		WebView webView = new WebView(RuntimeEnvironment.getApplication());
		Request.requestPost(webView, url, "c7");
		LoadDataWithBaseURL load = RunApp.waitForLoad(webView);
		portal.stop(0);
		assertEquals(url, load.baseUrl);
		assertEquals("jsons={\"cli_id\":\"c7\"}", load.data);
	}

	@Test
	public void mainActivityLoadsLoginPageWithoutPortal() throws Exception {
		assertEquals(Constant.login_url, RunApp.startMain().baseUrl);
	}

	@Test
	public void portalRequestsCarryTheirActAndValues() {
		assertRequest(Request.requestImg(7, "abc"), Request.REQUEST_IMG_STREAM,
				"act=upload_img", "user_id=7", "photo_stream=abc");
		assertRequest(Request.requestStatus("n1"), Request.REQUEST_PAY, "act=pay", "order_id=n1");
		assertRequest(Request.requestPayParams("n2"), Request.REQUEST_PAY_PARAMS, "act=pay_info", "order_id=n2");
	}

	private static void assertRequest(Request request, int reqID, String... pairs) {
		assertEquals(reqID, request.reqID);
		assertEquals(Constant.webservice_url, request.url);
		assertEquals(Arrays.asList(pairs).toString(), request.nameValuePairs.toString());
	}
}
