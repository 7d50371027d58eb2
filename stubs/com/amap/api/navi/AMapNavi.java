// Stand-in for the AMap navigation SDK's AMapNavi: the route is the straight line between its ends.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
	public static final int DrivingDefault = 0;
	public static final int GPSNaviMode = 1;

	private static AMapNavi instance;
	private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
	private NaviLatLng routeStart;
	private NaviLatLng routeEnd;

	public static synchronized AMapNavi getInstance(Context context) {
		if (instance == null) {
			instance = new AMapNavi();
		}
		return instance;
	}

	public void setAMapNaviListener(AMapNaviListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeAMapNaviListener(AMapNaviListener listener) {
		listeners.remove(listener);
	}

	public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to,
			List<NaviLatLng> wayPoints, int strategy) {
		// This stub plans any non-empty start and end, unlike AMap, which computes a road route
		// and can fail.
		final boolean planned = !from.isEmpty() && !to.isEmpty();
		if (planned) {
			routeStart = from.get(0);
			routeEnd = to.get(0);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(listeners)) {
					if (planned) {
						listener.onCalculateRouteSuccess();
					} else {
						listener.onCalculateRouteFailure(1);// 起点或终点为空
					}
				}
			}
		});
		return planned;
	}

	public void startNavi(int mode) {
		float[] meters = new float[1];
		Location.distanceBetween(routeStart.getLatitude(), routeStart.getLongitude(),
				routeEnd.getLatitude(), routeEnd.getLongitude(), meters);
		// This stub speaks one summary at the start instead of guidance along the route.
		String text = String.format("全程%.1f公里", meters[0] / 1000);
		for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(listeners)) {
			listener.onStartNavi(mode);
			listener.onGetNavigationText(1, text);
		}
	}
}
