/*
 * Stand-in for the Baidu location SDK's location result, which no registry serves: see the README.
 * LocationClient fills it from a fix of Android's own location service.
 */
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeNetWorkLocation = 161;

	private final Location fix;
	private final String addr;

	BDLocation(Location fix, String addr) {
		this.fix = fix;
		this.addr = addr;
	}

	/**
	 * Every fix counts as a success here, GPS or network by provider name; the Baidu SDK also
	 * returns error codes when locating fails.
	 */
	public int getLocType() {
		return LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
	}

	public double getLatitude() {
		return fix.getLatitude();
	}

	public double getLongitude() {
		return fix.getLongitude();
	}

	public float getRadius() {
		return fix.getAccuracy();
	}

	public String getTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(fix.getTime()));
	}

	public float getSpeed() {
		return fix.getSpeed();
	}

	public float getDirection() {
		return fix.getBearing();
	}

	public int getSatelliteNumber() {
		Bundle extras = fix.getExtras();
		return extras == null ? 0 : extras.getInt("satellites");
	}

	public String getAddrStr() {
		return addr;
	}

	/** The platform does not know the network operator, so this stays 0. */
	public int getOperators() {
		return 0;
	}
}
