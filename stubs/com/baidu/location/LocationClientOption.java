/*
 * Stand-in for the Baidu location SDK's request options, which no registry serves: see the README.
 * It records what the app sets; LocationClient reads it.
 */
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Battery_Saving, Hight_Accuracy, Device_Sensors
	}

	LocationMode mode = LocationMode.Hight_Accuracy;
	String coorType;
	int scanSpan;
	boolean needAddress;
	boolean openGps;

	public void setLocationMode(LocationMode mode) {
		this.mode = mode;
	}

	/**
	 * Never read here; the Baidu SDK converts its results into this coordinate type.
	 */
	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}
}
