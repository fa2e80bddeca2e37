/*
 * Checks the location line, the address line and the menu's location switches against a fake
 * device: fixes come in through the location manager's shadow, and a shadow Geocoder answers every
 * lookup with the static addressLine. setUp resets that line and saves a 50 ms scan span before
 * any screen opens, open records each screen so tearDown can pause it, and fix and waitFor push
 * work through the main looper while real time passes for the screen's refresh thread.
 */
package com.example.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.compass.util.LocationApplication;
import com.example.compass.util.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationAndSettingsTest.DeviceGeocoder.class)
public class LocationAndSettingsTest {

	/** The device's geocoder: it answers every position with the address line that a test sets. */
	@Implements(Geocoder.class)
	public static class DeviceGeocoder {
		/**
		 * Static, so it outlives a test; setUp sets it again each time, and null makes every
		 * lookup return an empty list.
		 */
		static String addressLine;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			List<Address> found = new ArrayList<Address>();
			if (addressLine != null) {
				// Index 0 is the line the client reads, so a lookup while a line is set yields
				// exactly that text.
				Address address = new Address(Locale.CHINA);
				address.setAddressLine(0, addressLine);
				found.add(address);
			}
			return found;
		}
	}

	private LocationApplication app;
	private ShadowLocationManager device;
	private SensorManager sensors;

	@Before
	public void setUp() {
		app = (LocationApplication) RuntimeEnvironment.getApplication();
		device = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		DeviceGeocoder.addressLine = "武汉市洪山区珞喻路";
		// A short scan span keeps the screen's refreshes quick.
		PreferenceManager.putInt(app, PreferenceManager.PREFERENCE_GPS_SCAN_SPAN, 50);
	}

	/**
	 * Every screen a test opens, so tearDown can pause them all, including screens from a test
	 * that failed partway.
	 */
	private final List<ActivityController<MainActivity>> screens = new ArrayList<>();

	private ActivityController<MainActivity> open() {
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		screens.add(screen);
		return screen;
	}

	/** Pausing ends each screen's refresh thread, so none runs on into the next test. */
	@After
	public void tearDown() {
		for (ActivityController<MainActivity> screen : screens) {
			screen.pause();
		}
	}

	/**
	 * The client's updates arrive on the main looper, so the looper is drained after each fix to
	 * deliver it before the method returns.
	 */
	private void fix(String provider, double latitude, double longitude) {
		Location fix = new Location(provider);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		device.simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits the given time on the device's clock and the screen's thread. */
	private static void waitFor(int millis) throws Exception {
		// Advances the looper's clock by 10 ms and sleeps 10 ms of real time per step, so posted
		// delays and another thread's sleeps move on together; remainders are dropped, so 25 waits
		// 20 and anything under 10 waits nothing.
		for (int i = 0; i < millis / 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
	}

	/** Waits past one scan span and the first refresh. */
	private static void assertShown(MainActivity activity, String location, String address) throws Exception {
		// 400 ms covers the 50 ms span from setUp with room to spare; a test that sets a longer
		// span must wait out that span first.
		waitFor(400);
		assertEquals(location, ((TextView) activity.findViewById(R.id.text_location)).getText().toString());
		assertEquals("地址：" + address, ((TextView) activity.findViewById(R.id.text_addr)).getText().toString());
	}

	/**
	 * With no fix both lines show the no-permission text; a network fix shows longitude, three
	 * tabs, then latitude, with the geocoded address; longitude 0 with no address shows the
	 * searching texts; a GPS fix shows the network-failure text on both lines.
	 */
	@Test
	public void locationTextShowsEachStateOfTheLatestFix() throws Exception {
		MainActivity activity = open().get();
		assertShown(activity, "暂无定位权限", "暂无定位权限");
		fix(LocationManager.NETWORK_PROVIDER, 30.5, 114.3);
		assertShown(activity, "经度：114.3\t\t\t纬度：30.5", "武汉市洪山区珞喻路");
		DeviceGeocoder.addressLine = null;
		fix(LocationManager.NETWORK_PROVIDER, 30.5, 0);
		assertShown(activity, "定位中...", "搜索中...");
		fix(LocationManager.GPS_PROVIDER, 30.5, 114.3);
		assertShown(activity, "网络连接失败", "网络连接失败");
	}

	/**
	 * The GPS item toggles: the first click drops every location listener, hides both lines and
	 * disables the address option, and the second brings listeners and lines back.
	 */
	@Test
	public void gpsSwitchStopsAndRestartsLocation() {
		MainActivity activity = open().get();
		assertFalse(device.getLocationUpdateListeners().isEmpty());
		activity.findViewById(R.id.menu_gps).performClick();
		assertTrue(device.getLocationUpdateListeners().isEmpty());
		assertEquals(View.GONE, activity.findViewById(R.id.text_location).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.text_addr).getVisibility());
		assertFalse(activity.findViewById(R.id.menu_gps_addr_cb).isClickable());

		activity.findViewById(R.id.menu_gps).performClick();
		assertFalse(device.getLocationUpdateListeners().isEmpty());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.text_location).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.text_addr).getVisibility());
	}

	/**
	 * With the address option off the client asks for no address, so the application's addr stays
	 * null after a fix; turning it back on makes the next fix carry the geocoded line.
	 */
	@Test
	public void addressOptionHidesAddressAndStopsAskingForIt() {
		MainActivity activity = open().get();
		activity.findViewById(R.id.menu_gps_addr_cb).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.text_addr).getVisibility());
		fix(LocationManager.NETWORK_PROVIDER, 30.5, 114.3);
		assertNull(app.addr);

		activity.findViewById(R.id.menu_gps_addr_cb).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.text_addr).getVisibility());
		fix(LocationManager.NETWORK_PROVIDER, 30.5, 114.3);
		assertEquals("武汉市洪山区珞喻路", app.addr);
	}

	@Test
	public void pauseStopsLocationAndSensorAndResumeRestartsWhatRan() throws Exception {
		// The first refresh comes one span plus 100 ms after location starts.
		PreferenceManager.putInt(app, PreferenceManager.PREFERENCE_GPS_SCAN_SPAN, 1000);
		ActivityController<MainActivity> screen = open();
		assertTrue(shadowOf(sensors).hasListener(screen.get()));
		screen.pause();
		assertFalse(shadowOf(sensors).hasListener(screen.get()));
		assertTrue(device.getLocationUpdateListeners().isEmpty());
		// Paused within the first wait, the screen's refreshes stay stopped.
		waitFor(1500);
		// Still empty after 1.5 s, well past the 1.1 s first refresh, so the paused screen's
		// refresh never ran.
		assertEquals("", ((TextView) screen.get().findViewById(R.id.text_location)).getText().toString());
		screen.resume();
		// After resume the first refresh is due 1.1 s later, covered by this 1000 ms plus the 400
		// ms inside assertShown.
		waitFor(1000);
		assertShown(screen.get(), "暂无定位权限", "暂无定位权限");
		assertTrue(shadowOf(sensors).hasListener(screen.get()));
		assertFalse(device.getLocationUpdateListeners().isEmpty());

		// With GPS switched off, a pause and resume must not start location again, because resume
		// restarts only what was running.
		screen.get().findViewById(R.id.menu_gps).performClick();
		screen.pause().resume();
		assertTrue(device.getLocationUpdateListeners().isEmpty());
	}

	/**
	 * Each switch is clicked once from its default and the screen finished; a new screen must show
	 * address off, slide menu off and the torch icon off. GPS is then checked on a third screen
	 * and in the preferences file CompassSetting, where key GPS must be stored as false.
	 */
	@Test
	public void switchesSurviveRestartingTheScreen() {
		MainActivity activity = open().get();
		activity.findViewById(R.id.menu_gps_addr_cb).performClick();
		activity.findViewById(R.id.menu_slidemenu_switch).performClick();
		activity.findViewById(R.id.menu_torch).performClick();
		activity.finish();

		activity = open().get();
		assertFalse(((CheckBox) activity.findViewById(R.id.menu_gps_addr_cb)).isChecked());
		assertEquals(View.GONE, activity.findViewById(R.id.text_addr).getVisibility());
		assertFalse(((CheckBox) activity.findViewById(R.id.menu_slidemenu_switch)).isChecked());
		assertEquals(R.drawable.ic_torch_off,
				shadowOf(((ImageView) activity.findViewById(R.id.menu_torch)).getDrawable()).getCreatedFromResId());
		activity.findViewById(R.id.menu_gps).performClick();

		activity = open().get();
		assertEquals(View.GONE, activity.findViewById(R.id.text_location).getVisibility());
		assertTrue(device.getLocationUpdateListeners().isEmpty());
		assertFalse(app.getSharedPreferences("CompassSetting", 0).getBoolean("GPS", true));
	}

	@Test
	public void locationModeCodeChoosesTheProviders() {
		// 0 saves battery (network only), 1 is high accuracy (both), 2 uses the device (GPS only).
		boolean[][] asks = { { false, true }, { true, true }, { true, false } };
		// Each mode gets its own screen, paused before the next so its listeners are gone before
		// the next screen's are counted.
		for (int code = 0; code < 3; code++) {
			PreferenceManager.putInt(app, PreferenceManager.PREFERENCE_GPS_MODE, code);
			ActivityController<MainActivity> screen = open();
			assertEquals(asks[code][0], !device.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
			assertEquals(asks[code][1], !device.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());
			screen.pause();
		}
	}
}
