/*
 * Builds POST requests to the web service and sends one directly into a WebView. The static
 * factories each return a Request that pairs a request id with the service URL and an "act" form
 * field naming the operation. requestPost instead runs the HTTP POST on a background thread and
 * hands the response body to the WebView on the thread that owns handle.
 */
package com.norlevik.platform.util;

import android.os.Handler;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Request {

	static final String ACT_UPLOAD_IMG = "upload_img";
	static final String ACT_PAY = "pay";
	static final String ACT_PAY_PARAMS = "pay_info";

	public static final int REQUEST_IMG_STREAM = 1;
	public static final int REQUEST_PAY = 2;
	public static final int REQUEST_PAY_PARAMS = 3;
	public static final int REQUEST_test = 5555;

	/**
	 * Stays -1 until the constructor sets one of the REQUEST_ ids.
	 */
	public int reqID = -1;
	public String url = "";
	public List<NameValuePair> nameValuePairs;
	public JSONObject jObject;

	public Request(int requestID, String url, List<NameValuePair> nameValuePairs) {
		this.reqID = requestID;
		this.url = url;
		this.nameValuePairs = nameValuePairs;

	}

	/**
	 * All three factories target webservice_url and differ only in the act value and id fields;
	 * uid is sent as decimal text, e.g. 42 becomes "42".
	 */
	public static Request requestImg(int uid, String photo_stream) {

		// 构造接口url
		StringBuffer url = new StringBuffer(Constant.webservice_url);

		// 构造post参数
		ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("act", ACT_UPLOAD_IMG));
		pairs.add(new BasicNameValuePair("user_id", Integer.toString(uid)));
		pairs.add(new BasicNameValuePair("photo_stream", photo_stream));

		return new Request(REQUEST_IMG_STREAM, url.toString(), pairs);

	}

	public static Request requestStatus(String out_trade_no) {

		// 构造接口url
		StringBuffer url = new StringBuffer(Constant.webservice_url);

		// 构造post参数
		ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("act", ACT_PAY));
		pairs.add(new BasicNameValuePair("order_id", out_trade_no));

		return new Request(REQUEST_PAY, url.toString(), pairs);
	}

	public static Request requestPayParams(String order_id) {

		// 构造接口url
		StringBuffer url = new StringBuffer(Constant.webservice_url);

		// 构造post参数
		ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("act", ACT_PAY_PARAMS));
		pairs.add(new BasicNameValuePair("order_id", order_id));

		return new Request(REQUEST_PAY_PARAMS, url.toString(), pairs);
	}

	/**
	 * Bound to the looper of the thread that loads this class, which is where the WebView update
	 * runs; that must be the WebView's own thread.
	 */
	static Handler handle = new Handler();

	/**
	 * Wraps cli_id in a JSON object sent as a single form field, e.g. cli_id "abc" is posted as
	 * jsons={"cli_id":"abc"}.
	 */
	public static void requestPost(final WebView webView, final String url, String cli_id) {
		JSONObject jsons = new JSONObject();
		try {
			jsons.put("cli_id", cli_id);
			final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("jsons", jsons.toString()));

			// The network call runs off the calling thread so a slow server cannot block it.
			new Thread(new Runnable() {

				@Override
				public void run() {
					String data = null;
					HttpClient httpclient = new DefaultHttpClient();
					HttpPost httppost = new HttpPost(url);
					try {
						httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
						HttpResponse httpResponse = httpclient.execute(httppost);
						data = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
					} catch (Exception e) {
						e.printStackTrace();

					} finally {
						// 无论请求成败都把当前内容载入WebView
						final String page = data;
						handle.post(new Runnable() {

							@Override
							public void run() {
								// Using the request URL as the base lets relative links in the
								// returned page resolve against the server.
								webView.loadDataWithBaseURL(url, page, "text/html", "UTF-8", null);
							}
						});
					}
				}
			}).start();

		} catch (Exception e) {
			// Reached when building the JSON fails; no request is sent then.
			e.printStackTrace();
		}

	}
}
