/*
 * Shows the navigation view and starts GPS guidance on the route AMapNavi has already planned, so
 * the guidance texts go to whichever listeners, such as TTSController, were registered beforehand.
 */
package com.norlevik.platform.activity;

import android.app.Activity;
import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;

/**
 * 导航界面，路线规划成功后打开
 */
public class SimpleViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new AMapNaviView(this));
		// 按规划好的路线开始GPS导航
		AMapNavi.getInstance(this).startNavi(AMapNavi.GPSNaviMode);
	}
}
