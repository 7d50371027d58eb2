/*
 * Gets one location fix, geocodes the destination address passed in the launching intent, asks
 * AMap navigation for a driving route from the fix to that point, then opens SimpleViewActivity on
 * success or shows a toast and finishes on failure. Control runs onCreate → calculateRoute → the
 * one-shot location listener → getLatlon → onGeocodeSearched → calculateDriveRoute →
 * onCalculateRouteSuccess or onCalculateRouteFailure. mNaviStart is written by the location
 * callback and read by the geocode callback, so geocoding has to start only after a fix. Most
 * navigation and view callbacks are required by the interfaces and do nothing here.
 */
package com.norlevik.platform.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.norlevik.m.jyswmh.R;

import java.util.ArrayList;

public class GdNaviLocation extends Activity implements AMapNaviListener,
		AMapNaviViewListener, GeocodeSearch.OnGeocodeSearchListener {
	/**
	 * Created in onCreate; answers to getFromLocationNameAsyn arrive in onGeocodeSearched.
	 */
	private GeocodeSearch geocoderSearch;
	private String addressName;
	private ProgressDialog progDialog = null;// 搜索时进度条
	private String weizhi;
	private TextView jwdTextView;
	private Context context;
	private LocationManagerProxy mLocationManger;// 注册LocationListener监听器
	/**
	 * Set true only by a successful fix; calculateRoute clears it again instead of requesting a
	 * new fix.
	 */
	private boolean mIsGetGPS = false;// 是否已经获取GPS

	private ProgressDialog mGPSProgressDialog;
	private ProgressDialog mRouteCalculatorProgressDialog;

	/**
	 * Holds no real position until the location callback replaces it.
	 */
	private NaviLatLng mNaviStart = new NaviLatLng();
	private NaviLatLng mNaviEnd = new NaviLatLng();

	/**
	 * Passed to calculateDriveRoute; each successful geocode appends one start and one end point,
	 * and the lists are never cleared.
	 */
	private ArrayList<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
	private ArrayList<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();

	// 地址名称和城市名称
	private String locationString = "天安门";
	/**
	 * Both defaults are overwritten in onCreate by intent extras, which become null when the
	 * launching intent lacks them.
	 */
	private String city = "北京";

	// 定位成功后使用
	private AMapLocationListener mLocationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(Location arg0) {
		}

		@Override
		public void onProviderDisabled(String arg0) {

		}

		@Override
		public void onProviderEnabled(String arg0) {

		}

		@Override
		public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

		}

		// A fix counts as good only with error code 0; it becomes the route start and immediately
		// triggers geocoding of the destination.
		@Override
		public void onLocationChanged(AMapLocation aLocation) {
			// The null check must come first so getAMapException is never called on a null
			// location.
			if (aLocation != null
					&& aLocation.getAMapException().getErrorCode() == 0) {
				mIsGetGPS = true;
				mNaviStart = new NaviLatLng(aLocation.getLatitude(),
						aLocation.getLongitude());
				weizhi = "位置" + mNaviStart.getLatitude()
						+ mNaviStart.getLongitude();
				// Geocoding starts only here, which guarantees mNaviStart is set before
				// onGeocodeSearched reads it.
				getLatlon(locationString);
			} else {
				showToast("定位出现异常,无法导航");
				// Without a fix there is no start point, so the screen closes without trying a
				// route.
				GdNaviLocation.this.finish();
			}
		}

	};

	/**
	 * 计算路线
	 */
	private void calculateRoute() {
		// On the first call the flag is false, so a location request is made; a call with the flag
		// true only resets it.
		if (mIsGetGPS == false) {
			mLocationManger = LocationManagerProxy.getInstance(this);
			// 间隔时间为-1，则只定位一次
			mLocationManger.requestLocationData(
					"lbs", -1, 15, mLocationListener);
		} else {
			mIsGetGPS = false;
		}

	}

	/**
	 * 显示进度条对话框
	 */
	public void showDialog() {
		// Needs progDialog, which is created in onCreate; calling this earlier would fail on null.
		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDialog.setIndeterminate(false);
		progDialog.setCancelable(true);
		progDialog.setMessage("正在获取地址");
		progDialog.show();
	}

	/**
	 * 隐藏进度条对话框
	 */
	public void dismissDialog() {
		if (progDialog != null) {
			progDialog.dismiss();
		}
	}

	/**
	 * 显示进度框
	 */
	private void showGPSProgressDialog() {
		// Created lazily and reused on later calls.
		if (mGPSProgressDialog == null) {
			mGPSProgressDialog = new ProgressDialog(this);
		}
		mGPSProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mGPSProgressDialog.setIndeterminate(false);
		mGPSProgressDialog.setCancelable(true);
		mGPSProgressDialog.setMessage("定位中...");
		mGPSProgressDialog.show();
	}

	/**
	 * 隐藏进度框
	 */
	private void dissmissGPSProgressDialog() {
		if (mGPSProgressDialog != null) {
			mGPSProgressDialog.dismiss();
		}
	}

	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Extras and geocoderSearch must be set before calculateRoute, because the location
		// callback ends in getLatlon, which uses city and geocoderSearch.
		super.onCreate(savedInstanceState);
		// 获取传过来的地址

		locationString = getIntent().getStringExtra("location");
		city = getIntent().getStringExtra("city");
		geocoderSearch = new GeocodeSearch(this);
		geocoderSearch.setOnGeocodeSearchListener(this);
		progDialog = new ProgressDialog(this);
		context = this;
		setContentView(R.layout.test);

		calculateRoute();
		TTSController.getInstance(context).startSpeaking();

	}

	@Override
	public void onArriveDestination() {

	}

	@Override
	public void onArrivedWayPoint(int arg0) {

	}

	@Override
	public void onCalculateRouteFailure(int arg0) {
		showToast("规划失败,错误码" + arg0);
		// This dialog is created in onGeocodeSearched just before the route request, so it exists
		// whenever a route result arrives.
		mRouteCalculatorProgressDialog.dismiss();
		finish();
	}

	@Override
	public void onCalculateRouteSuccess() {
		// 规划成功，启动导航界面

		mRouteCalculatorProgressDialog.dismiss();
		// Finishing after starting the navigation screen keeps this screen off the back stack.
		Intent intent = new Intent(GdNaviLocation.this, SimpleViewActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onEndEmulatorNavi() {
		// 模拟导航结束

	}

	@Override
	public void onGetNavigationText(int arg0, String arg1) {
		// 语音
	}

	@Override
	public void onGpsOpenStatus(boolean arg0) {
		// GPS状态

	}

	@Override
	public void onInitNaviFailure() {

	}

	@Override
	public void onInitNaviSuccess() {

	}

	@Override
	public void onLocationChange(AMapNaviLocation arg0) {

	}

	@Override
	public void onNaviInfoUpdate(NaviInfo arg0) {
		// 更新视图

	}

	@Override
	@Deprecated
	public void onNaviInfoUpdated(AMapNaviInfo arg0) {
		// 也是更新视图

	}

	@Override
	public void onReCalculateRouteForTrafficJam() {

	}

	@Override
	public void onReCalculateRouteForYaw() {

	}

	@Override
	public void onStartNavi(int arg0) {

	}

	@Override
	public void onTrafficStatusUpdate() {
		// 交通状态

	}

	@Override
	public void onLockMap(boolean arg0) {

	}

	@Override
	public void onNaviCancel() {

	}

	@Override
	public void onNaviMapMode(int arg0) {

	}

	@Override
	public void onNaviSetting() {

	}

	@Override
	public void onNaviTurnClick() {

	}

	@Override
	public void onNextRoadClick() {

	}

	@Override
	public void onScanViewButtonClick() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the navi listener registered in onGeocodeSearched and the location listener
		// registered in calculateRoute.
		AMapNavi.getInstance(this).removeAMapNaviListener(this);
		mLocationManger.removeUpdates(mLocationListener);

	}

	/**
	 * 响应地理编码
	 */
	public void getLatlon(final String name) {

		// Searches for the address name inside city; with a missing extra, city is null.
		GeocodeQuery query = new GeocodeQuery(name, city);// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
		geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		// A result code of 0 with a non-empty list uses only the first match as the destination.
		if (rCode == 0) {
			if (result != null && result.getGeocodeAddressList() != null
					&& result.getGeocodeAddressList().size() > 0) {
				GeocodeAddress address = result.getGeocodeAddressList().get(0);
				addressName = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
						+ address.getFormatAddress();
				mNaviEnd = new NaviLatLng(address.getLatLonPoint()
						.getLatitude(), address.getLatLonPoint()
						.getLongitude());
				Log.d("获取的位置信息", addressName);
				mStartPoints.add(mNaviStart);
				mEndPoints.add(mNaviEnd);
				Log.d("位置", "开始地址" + mNaviStart.getLatitude() + mNaviStart.getLongitude()+"结束地址" + mNaviEnd.getLatitude() + mNaviEnd.getLongitude());
				mRouteCalculatorProgressDialog = new ProgressDialog(context);
				mRouteCalculatorProgressDialog.setCancelable(true);
				// The listener is registered before calculateDriveRoute so the success or failure
				// callback reaches this activity.
				AMapNavi.getInstance(context).setAMapNaviListener(this);
				// Uses no waypoints and the DrivingDefault strategy.
				AMapNavi.getInstance(context).calculateDriveRoute(mStartPoints,
						mEndPoints, null, AMapNavi.DrivingDefault);
				mRouteCalculatorProgressDialog.show();

			} else {

				showToast("抱歉，此地址无法导航");
				finish();
			}
		} else if (rCode == 27) {
			showToast("未知的主机，不能获取地址");
			finish();
		} else if (rCode == 32) {
			showToast("服务器异常");
		} else {
			if (rCode == 21) {
				showToast("抱歉，操作异常");
			} else if (rCode == 22) {
				showToast("抱歉，连接存在异常，请检查网络是否通畅");
			} else if (rCode == 23) {
				showToast("连接超时");
			} else if (rCode == 24) {
				showToast("抱歉,找不到对应的地址");
			} else if (rCode == 25) {
				showToast("抱歉，发生异常");
			} else if (rCode == 26) {
				showToast("抱歉，访问的地址有错误");
			} else if (rCode == 28) {
				showToast("抱歉，连接服务器失败");
			} else if (rCode == 30) {
				showToast("抱歉，网络通讯发生异常");
			} else if (rCode == 31) {
				showToast("抱歉，服务器异常");
			} else if (rCode == 33) {
				showToast("抱歉，服务返回信息失败");
			} else if (rCode == 34) {
				showToast("抱歉，服务维护中，请稍后");
			} else if (rCode == 36) {
				showToast("抱歉，请求有误");
			} else {
				showToast("抱歉，服务出错");
			}
			finish();
		}
	}

	/**
	 * Only forward geocoding is requested, so reverse results need no handling.
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult arg0, int arg1) {

	}

}
