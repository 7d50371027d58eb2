/*
 * Checks Request.requestPost against a local HttpServer that answers with the URL-decoded request
 * body. The page loaded into the WebView therefore shows exactly what was posted: jsons holding
 * the cli_id as JSON. The test also checks that the base URL is the portal URL and that the load
 * happens on the main looper's thread. A second test checks that MainActivity loads with
 * Constant.login_url as the base URL, with no server started for it.
 */
package com.norlevik.platform.util;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.webkit.WebView;

import com.norlevik.platform.activity.RunApp;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

	@Test
	public void requestPostLoadsThePortalPage() throws Exception {
		// Port 0 lets the system pick a free port, which is read back through getAddress to build
		// the URL.
		HttpServer portal = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		portal.createContext("/android.php", exchange -> {
			// Echoing the decoded body lets the test compare the posted form as plain text, for
			// example jsons={"cli_id":"c7"}.
			byte[] page = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes()), "UTF-8").getBytes();
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		portal.start();
		String url = "http://localhost:" + portal.getAddress().getPort() + "/android.php";
		final Thread[] loader = new Thread[1];
		// The subclass records which thread calls loadDataWithBaseURL, and the last assertion
		// requires that thread to be the main one.
		WebView webView = new WebView(RuntimeEnvironment.getApplication()) {
			@Override
			public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
				loader[0] = Thread.currentThread();
				super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
			}
		};
		Request.requestPost(webView, url, "c7");
		LoadDataWithBaseURL load = RunApp.waitForLoad(webView);
		// The server is stopped only after the load has been seen, so the response has already
		// been read.
		portal.stop(0);
		assertEquals(url, load.baseUrl);
		assertEquals("jsons={\"cli_id\":\"c7\"}", load.data);
		assertEquals(Looper.getMainLooper().getThread(), loader[0]);
	}

	@Test
	public void mainActivityLoadsLoginPageWithoutPortal() throws Exception {
		assertEquals(Constant.login_url, RunApp.startMain().baseUrl);
	}
}
