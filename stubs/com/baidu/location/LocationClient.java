/*
 * Stand-in for the Baidu location SDK's client, which no registry serves: see the README.
 * It hands on to Android's own location service and geocoder.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final LocationManager service;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private final LocationListener fixListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location fix) {
			deliver(fix);
		}
	};

	public LocationClient(Context context) {
		this.context = context;
		service = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		for (String provider : providers()) {
			service.requestLocationUpdates(provider, option.scanSpan, 0, fixListener, Looper.getMainLooper());
		}
	}

	public void stop() {
		service.removeUpdates(fixListener);
	}

	/** Hands the latest fix that the allowed providers know at once, where there is one. */
	public void requestLocation() {
		// Delivers at once on the caller's thread, or not at all without a fix; the Baidu SDK
		// answers later through its listeners and reports failures too.
		Location latest = null;
		for (String provider : providers()) {
			Location fix = service.getLastKnownLocation(provider);
			if (fix != null && (latest == null || fix.getTime() > latest.getTime())) {
				latest = fix;
			}
		}
		if (latest != null) {
			deliver(latest);
		}
	}

	private List<String> providers() {
		List<String> providers = new ArrayList<String>();
		if (option.openGps && option.mode != LocationClientOption.LocationMode.Battery_Saving) {
			providers.add(LocationManager.GPS_PROVIDER);
		}
		if (option.mode != LocationClientOption.LocationMode.Device_Sensors) {
			providers.add(LocationManager.NETWORK_PROVIDER);
		}
		return providers;
	}

	private void deliver(Location fix) {
		BDLocation location = new BDLocation(fix, option.needAddress ? address(fix) : null);
		for (BDLocationListener listener : listeners) {
			listener.onReceiveLocation(location);
		}
	}

	private String address(Location fix) {
		try {
			// Addresses come from the platform's geocoder on the delivering thread, not from the
			// Baidu SDK's own service.
			List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
			return found == null || found.isEmpty() ? null : found.get(0).getAddressLine(0);
		} catch (IOException e) {
			return null;
		}
	}
}
