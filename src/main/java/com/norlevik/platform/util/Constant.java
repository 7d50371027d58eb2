/*
 * Shared configuration: server endpoints, client id and a global start-up flag.
 */
package com.norlevik.platform.util;

public class Constant {

	////////////// 001 以下是接口地址 ///////////////

	// 以下是外网地址
	public static final String webservice_url = "http://portal.example/android.php";
	/**
	 * Built by appending a fragment-style path to webservice_url.
	 */
	public static final String login_url = webservice_url + "#&/android.php/Index/login.html";// 需要显示的首页

	// 支付接口
	public static final String server_url = "https://msp.alipay.com/x.htm";
	/***** 001 以上是接口地址 *********/


	public static final String web_url = "http://portal.example/android.php";
	/**
	 * Mutable global flag, unlike the other fields.
	 */
	public static boolean isInitEnter = false;

	// 商家编号
	public static final String cli_id = "YOUR_CLI_ID";
	public static final String do_map = "no";
}
