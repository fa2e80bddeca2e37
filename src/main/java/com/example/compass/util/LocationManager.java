/*
 * Drives the shared location client held by LocationApplication and reads back the fix that the
 * application stored. Settings live in fields and reach the client only when startLocation or
 * stopLocation rebuild the option object and set it. The getters read the application's fields, so
 * they return the last stored fix, or 0 and null before the first one arrives.
 */
package com.example.compass.util;

import android.app.Activity;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;

public class LocationManager {

	private LocationClient mLocationClient;
	private LocationApplication.MyLocationListener mMyLocationListener;


	private int span;
	private String tempcoor = "gcj02";
	private LocationMode tempMode;
	private boolean needAddress;
	
	private boolean isRunning;
	private Activity activity;
	private boolean needSatelliteNumber;

	public LocationManager(Activity activity) {
		this.activity = activity;
		// Not owned here: the client comes from the Application, so several managers share one
		// client, while isRunning tracks only calls made through this instance.
		mLocationClient = ((LocationApplication) activity.getApplication()).mLocationClient;
		
		isRunning = false;		
		// Defaults are a 1000 ms interval, high accuracy and address lookup on.
		this.span = 1000;
		tempMode = LocationMode.Hight_Accuracy;
		needAddress = true;
		needSatelliteNumber = true;
	}
	
	/**
	 * 启动定位
	 */
	public void startLocation() {
		InitLocation();
	    mLocationClient.start();
	    mLocationClient.requestLocation();
		isRunning = true;
	}
	
	/**
	 * 结束定位
	 */
	public void stopLocation() {
		InitLocation();
		mLocationClient.stop();
		isRunning = false;
	}
	
	public void setScanSpan(int time) {
		span = time;
	}
	
	public void setLocationMode(LocationMode mod) {
		tempMode = mod;
	}
	/** 
	 * 地址请求设置
	 *true：请求位置信息
	 *false：不请求位置信息
	 *
	 * */
	public void setNeedAddress(boolean option) {
		needAddress = option;
	}
	/**
	 * 卫星数量请求设置
	 * true：请求卫星数量
	 * false ：不请求卫星数量
	 */
	public void setNeedSatelliteNumber(boolean option) {
		this.needSatelliteNumber = option;
	}

	/**
	 * 构造定位参数，使用所设的定位模式
	 * 
	 */
	private void InitLocation(){
		LocationClientOption option = new LocationClientOption();
		
		option.setLocationMode(tempMode);//设置定位模式
		// The coordinate type is always gcj02; no method changes tempcoor.
		option.setCoorType(tempcoor);//设置坐标类型，默认值gcj02
		option.setScanSpan(span);//设置发起定位请求的间隔时间
		option.setIsNeedAddress(needAddress);//返回的定位结果包含地址信息

		option.setOpenGps(true);//设置GPS
		
		mLocationClient.setLocOption(option);
	}

	// Getter and Setter
	public double getLongitude() {
		return ((LocationApplication) activity.getApplication()).longitude;
	}

	public double getLatitude() {
		return ((LocationApplication) activity.getApplication()).latitude;
	}

	public String getAddr() {
		return ((LocationApplication) activity.getApplication()).addr;
	}
	
	public boolean isNeedSatelliteNumber() {
		return needSatelliteNumber;
	}
	
	public int getSatelliteNumber() {
		return ((LocationApplication) activity.getApplication()).satelliteNumber;
	}
	
	public float getDirection() {
		return ((LocationApplication) activity.getApplication()).direction;
	}


	/**
	 * Reflects only this instance's start and stop calls, not the client's own state.
	 */
	public boolean isRunning() {
		return isRunning;
	}

}
