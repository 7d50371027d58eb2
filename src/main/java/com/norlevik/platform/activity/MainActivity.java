/*
 * Shows a full-screen WebView and hands it to Request.requestPost with Constant.login_url and
 * Constant.cli_id; RequestTest checks that the posted page is then loaded into it.
 */
package com.norlevik.platform.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.norlevik.platform.util.Constant;
import com.norlevik.platform.util.Request;

/**
 * 启动页，显示门户首页
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		Request.requestPost(webView, Constant.login_url, Constant.cli_id);
	}
}
