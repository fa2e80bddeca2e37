/*
 * Runs as a plain program: main hands this class to JUnit, which boots Robolectric and calls the
 * single test. The test works on the shared application object in a fixed order: permissions and
 * sensor before any screen starts, input after the screens are up, and the main looper drained
 * before the views are read.
 */
package com.example.compass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.example.compass.util.PreferenceManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * Starts the app in its host, Robolectric, as a tap on its icon would: it grants the manifest's
 * permissions as an install does, gives the device an orientation sensor, starts the manifest's
 * launcher activity, follows it to the screen it opens, hands the device a heading (-Dheading) and
 * a network fix (-Dlat, -Dlon), waits one of the app's scan spans and prints what
 * the compass screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	/**
	 * Each failure's stack trace goes to standard error, and the exit code is 0 only when every
	 * test passed, otherwise 1.
	 */
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Launch.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PackageManager packages = app.getPackageManager();
		// Grants every permission the manifest requests before any screen starts, so permission
		// checks made during start-up already pass.
		shadowOf(app).grantPermissions(packages.getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions);
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// Robolectric's sensor manager holds no orientation sensor until one is added, so it is
		// added before launch.
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sensors).addSensor(orientation);

		// setup runs create, start and resume. Robolectric only records an activity that a screen
		// starts, so the launcher's next intent is read and started by hand, and only one such hop
		// is followed.
		Activity screen = start(packages.getLaunchIntentForPackage(app.getPackageName()));
		System.out.println("started " + screen.getLocalClassName());
		Intent next = shadowOf(screen).getNextStartedActivity();
		if (next != null) {
			screen = start(next);
			System.out.println("started " + screen.getLocalClassName());
		}

		// The heading becomes the event's first value, with the other two zero; a value that is
		// not a number makes parseFloat throw and fails the run.
		if (System.getProperty("heading") != null) {
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation)
					.setValues(new float[] { Float.parseFloat(System.getProperty("heading")), 0, 0 })
					.setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
		}
		if (System.getProperty("lat") != null && System.getProperty("lon") != null) {
			Location fix = new Location(LocationManager.NETWORK_PROVIDER);
			fix.setLatitude(Double.parseDouble(System.getProperty("lat")));
			fix.setLongitude(Double.parseDouble(System.getProperty("lon")));
			fix.setTime(System.currentTimeMillis());
			fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
			shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		}
		// The wait is the saved scan span, or the app's default when none is saved, plus 300 ms,
		// so a 1000 ms span waits 1300 ms. The looper is drained every 20 ms of real time so that
		// work posted during the wait runs.
		long end = System.currentTimeMillis() + 300 + PreferenceManager.getInt(screen,
				PreferenceManager.PREFERENCE_GPS_SCAN_SPAN, PreferenceManager.PREFERENCE_GPS_SCAN_SPAN_DEFAULT);
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		print(screen, R.id.text_direction);
		print(screen, R.id.text_location);
		print(screen, R.id.text_addr);
	}

	/**
	 * The intent must name its component; one without fails here with a NullPointerException.
	 */
	private static Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Skips views that are missing or not shown, including views hidden by a parent, so
	 * switched-off lines print nothing.
	 */
	private static void print(Activity screen, int id) {
		TextView view = (TextView) screen.findViewById(id);
		if (view != null && view.isShown()) {
			System.out.println(screen.getResources().getResourceEntryName(id) + ": " + view.getText());
		}
	}
}
