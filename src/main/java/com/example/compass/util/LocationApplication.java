/*
 * Keeps one process-wide location client and the latest fix it delivered. onCreate creates the
 * client and registers the inner listener, and each callback hands the result to updateLocation,
 * which copies its values into public fields that other classes such as LocationManager read
 * through the Application.
 */
package com.example.compass.util;

import android.app.Application;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 主Application，初始化百度定位SDK并保存定位结果
 */
public class LocationApplication extends Application {
	
    public LocationClient mLocationClient;
    public MyLocationListener mMyLocationListener;
     
	//定位结果都存储在这里，应用运行阶段都使用这里的参数
	public String addr;
	public double longitude;
	public double latitude;
	public double radius;
	public int operators;
	public int satelliteNumber;
	public double speed;
	public float direction;
	public String time;
	public int errorCode;

	@Override
	public void onCreate() {
		/***
		 * 初始化定位sdk，建议在Application中创建
		 */
		super.onCreate();
		// Built once per process; LocationManager takes this same instance, so every caller drives
		// one shared client.
		mLocationClient = new LocationClient(getApplicationContext());
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);    //注册监听
		
	}

	/**
	 * 实现实时位置回调监听
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(final BDLocation location) {
			updateLocation(location);
		}
		

	}

	/**
	 * A null fix changes nothing; an exception midway is printed and swallowed, leaving any fields
	 * already written.
	 */
	public void updateLocation(BDLocation location) {
		try {
			if (null != location){
				//接收消息，并更新位置信息。
				time = location.getTime();
				// errorCode holds the fix's type code. GPS fixes also refresh speed, satellites,
				// direction and address; network fixes refresh address and operator; other types
				// keep earlier values for those fields.
				errorCode = location.getLocType();
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				radius = location.getRadius();	
				
				//GPS定位结果
				if (location.getLocType() == BDLocation.TypeGpsLocation){
					Log.d("LocationApplication","update");
					
					//更新速度
					speed = location.getSpeed();
					satelliteNumber = location.getSatelliteNumber();
					direction =  location.getDirection();
					addr = location.getAddrStr();
					
				} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
					addr = location.getAddrStr();
					operators = location.getOperators();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
