// Stand-in for the AMap location SDK's LocationManagerProxy: hands on to Android's LocationManager, GPS provider.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class LocationManagerProxy {
	private final LocationManager manager;
	private LocationListener fix;// 本实例的定位请求

	private LocationManagerProxy(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	// minTime -1: one fix only
	public void requestLocationData(String provider, long minTime, float minDistance,
			final AMapLocationListener listener) {
		// This stub ignores the provider argument and always uses GPS, unlike AMap's proxy, which
		// uses the provider it is given.
		String gps = LocationManager.GPS_PROVIDER;
		if (!manager.isProviderEnabled(gps)) {
			listener.onLocationChanged(new AMapLocation(new Location(gps), 1));
			return;
		}
		fix = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(new AMapLocation(location, 0));
			}
		};
		if (minTime == -1) {
			manager.requestSingleUpdate(gps, fix, Looper.getMainLooper());
		} else {
			manager.requestLocationUpdates(gps, minTime, minDistance, fix, Looper.getMainLooper());
		}
	}

	public void removeUpdates(AMapLocationListener listener) {
		if (fix != null) {
			manager.removeUpdates(fix);
		}
	}
}
