/*
 * Drives the compass screen under Robolectric with fake sensor readings, touches and clicks, and
 * checks its views, toasts, camera and started intents. setUp gives each test a fresh orientation
 * sensor and location switched off, and open builds the screen through its whole start-up and
 * drains the main looper. The helpers build the input: heading sends one reading and returns the
 * direction text, press and drag dispatch raw touch sequences, and camera pulls the screen's
 * private camera by reflection so the torch can be checked.
 */
package com.example.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.compass.util.LocationApplication;
import com.example.compass.util.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CompassScreenTest {
	/**
	 * JUnit makes a new instance for each test, so each test registers its own sensor in setUp.
	 */
	private final Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
	private SensorManager sensors;

	@Before
	public void setUp() {
		sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(orientation);
		// Location has its own tests; with it off no refresh thread runs on into the next test.
		PreferenceManager.putBoolean(RuntimeEnvironment.getApplication(), PreferenceManager.PREFERENCE_GPS, false);
		// The menu's slide runs at once, on the calling thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * setup runs create, start and resume; the idle then runs what those steps posted, so the
	 * screen is settled before a test touches it.
	 */
	private MainActivity open() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void launcherShowsSplashThenCompassWithLocationClientReady() {
		LocationApplication app = (LocationApplication) RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Building the splash must take at least 300 ms of real time, so its wait happens inside
		// setup itself rather than in a delayed post; by then it has started the compass screen
		// and is finishing.
		long started = System.currentTimeMillis();
		NewLogin splash = Robolectric.buildActivity(NewLogin.class, launch).setup().get();

		assertTrue(System.currentTimeMillis() - started >= 300);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// The fix becomes the last known one only after start-up, and requestLocation reads it at
		// once, so the application's longitude is filled before the assertion.
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(30.5);
		fix.setLongitude(114.3);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		app.mLocationClient.requestLocation();
		assertEquals(114.3, app.longitude, 0);
	}

	/**
	 * Sends one orientation event and reads the text right after, so the screen must update the
	 * text within the listener call.
	 */
	private String heading(MainActivity activity, float degree) {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation)
				.setValues(new float[] { degree, 0, 0 }).setTimestamp(1).build());
		return ((TextView) activity.findViewById(R.id.text_direction)).getText().toString();
	}

	@Test
	public void headingTurnsPointerAndNamesEachSector() {
		MainActivity activity = open();
		// These cases fix the naming: 45.6 shows 45, so the fraction is dropped rather than
		// rounded; exactly 0, 90, 180 and 270 give a single direction; other angles are measured
		// from north or south, so 350 gives north-west by 10 and 135 gives south-east by 45; NaN
		// gives the data-error text.
		assertEquals("北偏东45°", heading(activity, 45.6f));
		RotateAnimation turn = (RotateAnimation) activity.findViewById(R.id.pointer).getAnimation();
		assertEquals(4500, turn.getDuration());
		assertEquals("北", heading(activity, 0));
		assertEquals("东", heading(activity, 90));
		assertEquals("南偏东45°", heading(activity, 135));
		assertEquals("南", heading(activity, 180));
		assertEquals("南偏西45°", heading(activity, 225));
		assertEquals("西", heading(activity, 270));
		assertEquals("北偏西10°", heading(activity, 350));
		assertEquals("方向数据错误", heading(activity, Float.NaN));
	}

	private static void press(View view, int action) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	/**
	 * Reads the screen's private camera field by name, so renaming that field breaks these tests
	 * at run time, not at compile time.
	 */
	private static Camera camera(MainActivity activity) throws Exception {
		Field field = MainActivity.class.getDeclaredField("camera");
		field.setAccessible(true);
		return (Camera) field.get(activity);
	}

	private static void toggleTorch(MainActivity activity) {
		ImageView nail = (ImageView) activity.findViewById(R.id.nail);
		press(nail, MotionEvent.ACTION_DOWN);
		press(nail, MotionEvent.ACTION_UP);
	}

	/**
	 * The nail's layout width drops by 4 while held and comes back on release; the release, not
	 * the press, lights the torch with a toast, torch flash mode and a running preview, and the
	 * next toggle releases the camera.
	 */
	@Test
	public void nailShrinksWhilePressedAndTogglesTorchOnRelease() throws Exception {
		MainActivity activity = open();
		ImageView nail = (ImageView) activity.findViewById(R.id.nail);
		int width = nail.getLayoutParams().width;
		press(nail, MotionEvent.ACTION_DOWN);
		assertEquals(width - 4, nail.getLayoutParams().width);
		press(nail, MotionEvent.ACTION_UP);
		assertEquals(width, nail.getLayoutParams().width);
		assertEquals("手电筒已打开", ShadowToast.getTextOfLatestToast());
		Camera camera = camera(activity);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isPreviewing());

		toggleTorch(activity);
		assertEquals("手电筒已关闭", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(camera).isReleased());
	}

	/**
	 * With the torch lit, the switch releases the camera, greys the background option and shows
	 * the off icon; the unchanged toast count proves the nail is then ignored, and a second click
	 * on the switch makes both work again.
	 */
	@Test
	public void torchSwitchPutsOutTorchAndDisablesNailAndBackgroundOption() throws Exception {
		MainActivity activity = open();
		toggleTorch(activity);
		Camera lit = camera(activity);
		activity.findViewById(R.id.menu_torch).performClick();

		assertTrue(shadowOf(lit).isReleased());
		assertFalse(activity.findViewById(R.id.menu_torch_background).isClickable());
		assertEquals(activity.getColor(R.color.menu_text_off),
				((TextView) activity.findViewById(R.id.menu_torch_backstage_text)).getCurrentTextColor());
		assertEquals(R.drawable.ic_torch_off,
				shadowOf(((ImageView) activity.findViewById(R.id.menu_torch)).getDrawable()).getCreatedFromResId());
		int toasts = ShadowToast.shownToastCount();
		toggleTorch(activity);
		assertEquals(toasts, ShadowToast.shownToastCount());

		activity.findViewById(R.id.menu_torch).performClick();
		assertTrue(activity.findViewById(R.id.menu_torch_background).isClickable());
		toggleTorch(activity);
		assertEquals("手电筒已打开", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Left untouched, the background option keeps the camera open through stop, so it starts
	 * switched on; destroy releases the camera either way. After one click on the option, stop
	 * alone releases it.
	 */
	@Test
	public void torchStaysLitOnStopOnlyWithBackgroundOptionAndGoesOutOnDestroy() throws Exception {
		ActivityController<MainActivity> kept = Robolectric.buildActivity(MainActivity.class).setup();
		toggleTorch(kept.get());
		Camera camera = camera(kept.get());
		kept.pause().stop();
		assertFalse(shadowOf(camera).isReleased());
		kept.destroy();
		assertTrue(shadowOf(camera).isReleased());

		ActivityController<MainActivity> dropped = Robolectric.buildActivity(MainActivity.class).setup();
		dropped.get().findViewById(R.id.menu_torch_background).performClick();
		toggleTorch(dropped.get());
		camera = camera(dropped.get());
		dropped.pause().stop();
		assertTrue(shadowOf(camera).isReleased());
	}

	/**
	 * Drains the looper so any slide has finished, then reads the content's top margin: 0 means
	 * closed and minus the menu's height means open.
	 */
	private static int menuOffset(MainActivity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return ((LinearLayout.LayoutParams) activity.findViewById(R.id.content).getLayoutParams()).topMargin;
	}

	/**
	 * The move and the up are stamped millis after the down, so the screen sees a drag of toY
	 * minus fromY pixels over that time.
	 */
	private static void drag(View view, int fromY, int toY, long millis) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_MOVE, 0, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 0, toY, 0));
	}

	@Test
	public void menuOpensByLongDragOrSettingItemAndClosesByBackOrTouch() {
		MainActivity activity = open();
		View content = activity.findViewById(R.id.content);
		int menuHeight = activity.findViewById(R.id.menu).getMeasuredHeight();
		// A 20 pixel drag over 2 s leaves the menu shut, a 300 pixel drag in 100 ms opens it, and
		// back then closes the menu without starting the exit.
		drag(content, 400, 380, 2000);
		assertEquals(0, menuOffset(activity));
		drag(content, 400, 100, 100);
		assertEquals(-menuHeight, menuOffset(activity));
		activity.onBackPressed();
		assertEquals(0, menuOffset(activity));
		assertFalse(activity.isFinishing());

		// The settings item opens the menu too, and any touch down on the content closes it; once
		// the slide-menu switch is off, the same opening drag does nothing.
		shadowOf(activity).clickMenuItem(R.id.action_setting);
		assertEquals(-menuHeight, menuOffset(activity));
		content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 300, 0));
		assertEquals(0, menuOffset(activity));

		activity.findViewById(R.id.menu_slidemenu_switch).performClick();
		drag(content, 400, 100, 100);
		assertEquals(0, menuOffset(activity));
	}

	@Test
	public void exitButtonOrTwoBackPressesFinish() {
		// The first screen is already finishing after the exit button, so the back-press case
		// needs a fresh one; its first press only shows a hint toast.
		MainActivity activity = open();
		activity.findViewById(R.id.btn_exit_app).performClick();
		assertTrue(activity.isFinishing());

		activity = open();
		activity.onBackPressed();
		assertEquals("再次后退以退出应用", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void productsAndRatingOpenStorePages() {
		// getNextStartedActivity removes the oldest recorded intent, so each read consumes one,
		// and the rating link's intent must come first.
		MainActivity activity = open();
		activity.findViewById(R.id.menu_common_judge).performClick();
		assertEquals("mstore", shadowOf(activity).getNextStartedActivity().getData().getScheme());
		activity.findViewById(R.id.menu_common_myproducts).performClick();
		Intent products = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyProducts.class.getName(), products.getComponent().getClassName());

		MyProducts screen = Robolectric.buildActivity(MyProducts.class, products).setup().get();
		for (int tile : new int[] { R.id.myproducts_software_compass, R.id.myproducts_theme_forest }) {
			screen.findViewById(tile).performClick();
			Intent store = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals("mstore", store.getData().getScheme());
		}

		// Without a store app, each link shows a hint instead of crashing.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
		// resolves the intent, and each link must handle that by showing the toast.
		for (View link : new View[] { screen.findViewById(R.id.myproducts_software_compass),
				screen.findViewById(R.id.myproducts_theme_forest), activity.findViewById(R.id.menu_common_judge) }) {
			link.performClick();
			assertEquals("未找到应用商店", ShadowToast.getTextOfLatestToast());
		}
	}

	/**
	 * Display options of 0 means every flag is cleared: no title, no home icon, no up arrow and no
	 * custom view.
	 */
	@Test
	public void actionBarHidesTitleAndHome() {
		ActionBar bar = open().getActionBar();
		assertNotNull(bar);
		assertEquals(0, bar.getDisplayOptions());
	}
}
