// Stand-in for the AMap search SDK's GeocodeSearch: looks addresses up in places.txt beside it
// (city,name,latitude,longitude,formatted address).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
	private OnGeocodeSearchListener listener;

	public interface OnGeocodeSearchListener {
		void onGeocodeSearched(GeocodeResult result, int rCode);

		void onRegeocodeSearched(RegeocodeResult result, int rCode);
	}

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationNameAsyn(final GeocodeQuery query) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final List<GeocodeAddress> found = new ArrayList<GeocodeAddress>();
				int rCode = 0;
				try (BufferedReader reader = new BufferedReader(new InputStreamReader(
						GeocodeSearch.class.getResourceAsStream("places.txt"), StandardCharsets.UTF_8))) {
					for (String line; (line = reader.readLine()) != null;) {
						String[] place = line.split(",");
						// This stub matches city and name exactly, unlike AMap's geocoder, which
						// searches online and can return places for partial addresses.
						if (place[0].equals(query.city) && place[1].equals(query.name)) {
							found.add(new GeocodeAddress(new LatLonPoint(Double.parseDouble(place[2]),
									Double.parseDouble(place[3])), place[4]));
						}
					}
				} catch (Exception e) {
					rCode = 27;// 未知的主机
				}
				final int code = rCode;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						listener.onGeocodeSearched(new GeocodeResult(found), code);
					}
				});
			}
		}).start();
	}
}
