/*
 * Static helpers that read and write the app's settings in one private SharedPreferences file
 * named by prefName. Boolean and int values are stored under the key constants below. The location
 * mode is saved as an int code under PREFERENCE_GPS_MODE and mapped back to the enum when read.
 * Every write commits immediately.
 */
package com.example.compass.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.baidu.location.LocationClientOption.LocationMode;

public class PreferenceManager {
	private static final String prefName = "CompassSetting";   //SharedPreferences'Name
	/**
	 * 记录手电筒、GPS及菜单相关的设置
	 */
	public static final String PREFERENCE_TORCH = "Torch";
	public static final String PREFERENCE_TORCH_BACKGROUND = "TorchBackground";
	public static final String PREFERENCE_GPS = "GPS";
	public static final String PREFERENCE_GPS_ADDR = "GPSAddress";
	public static final String PREFERENCE_GPS_SATELLITE = "GPSSatellite";
	public static final String PREFERENCE_GPS_MODE = "GPSMode";
	public static final String PREFERENCE_SLIDING_MENU = "SlidingMenu";
	
	public static boolean getBoolean(Context context, String name, boolean defaultValue) {
		SharedPreferences preferences = context.getSharedPreferences(prefName, 0);
		// Falls back to defaultValue if no preferences object is returned or the key is absent.
		return preferences != null ? preferences.getBoolean(name, defaultValue) : defaultValue;
	}
	
	public static void putBoolean(Context context, String name, Boolean value) {
		Editor sharedata = context.getSharedPreferences(prefName, 0).edit();
		sharedata.putBoolean(name,value);
		// commit writes synchronously on the calling thread; its success result is dropped.
		sharedata.commit();
	}
	
	/**
	 * 定位扫描间隔
	 */
	public static final String PREFERENCE_GPS_SCAN_SPAN = "GPSScanSpan";
	/**
	 * Callers must pass this default to getInt themselves; nothing here applies it.
	 */
	public static final int PREFERENCE_GPS_SCAN_SPAN_DEFAULT = 2000;    //默认为2000ms
	
	public static int getInt(Context context, String name, int defaultValue) {
		SharedPreferences preferences = context.getSharedPreferences(prefName, 0);
		return preferences != null ? preferences.getInt(name, defaultValue) : defaultValue;
	}
	public static void putInt(Context context, String name, int value) {
		Editor sharedata = context.getSharedPreferences(prefName, 0).edit();
		sharedata.putInt(name,value);
		sharedata.commit();
	}
	
	/**
	 * 读取定位模式
	 * @param context
	 * @return
	 */
	public static LocationMode getLocationMode(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(prefName, 0);
		
		LocationMode retunLocationMode;
		
		if (preferences == null) {
			retunLocationMode = LocationMode.Hight_Accuracy;
		} else {
			// Codes are 0 battery saving, 1 high accuracy and 2 device sensors. A missing key
			// reads as 1, and an unknown code such as 7 also yields high accuracy.
			switch (preferences.getInt(PREFERENCE_GPS_MODE, 1)) {
				case 0:
					retunLocationMode = LocationMode.Battery_Saving;
					break;
				case 1:
					retunLocationMode = LocationMode.Hight_Accuracy;
					break;
				case 2:
					retunLocationMode = LocationMode.Device_Sensors;
					break;
	
				default:
					retunLocationMode = LocationMode.Hight_Accuracy;
					break;
			}
		}
		return retunLocationMode;
	}
	
	/**
	 * 保存定位模式
	 * @param context
	 * @param value
	 */
	public static void putLocationMode(Context context, LocationMode value) {
		Editor sharedata = context.getSharedPreferences(prefName, 0).edit();
		
		// Uses the same codes as getLocationMode; a value matching none of the three, such as
		// null, puts nothing, and the stored code stays as it was.
		if (value == LocationMode.Battery_Saving) {
			sharedata.putInt(PREFERENCE_GPS_MODE, 0);
		} else if (value == LocationMode.Hight_Accuracy) {
			sharedata.putInt(PREFERENCE_GPS_MODE, 1);
		} else if (value == LocationMode.Device_Sensors) {
			sharedata.putInt(PREFERENCE_GPS_MODE, 2);
		}
		
		sharedata.commit();
	}
	
	
}
