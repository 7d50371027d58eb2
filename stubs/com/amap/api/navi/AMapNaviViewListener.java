// Stand-in for the AMap navigation SDK's AMapNaviViewListener: the navigation view's buttons.
package com.amap.api.navi;

public interface AMapNaviViewListener {
	void onLockMap(boolean locked);

	void onNaviCancel();

	void onNaviMapMode(int mode);

	void onNaviSetting();

	void onNaviTurnClick();

	void onNextRoadClick();

	void onScanViewButtonClick();
}
