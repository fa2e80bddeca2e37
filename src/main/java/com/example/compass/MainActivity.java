/*
 * Runs a compass screen. Orientation sensor events drive a heading text and a rotating pointer
 * image. A background thread periodically posts a runnable to the main thread, which copies
 * location results held on the application object into two text views. A sliding menu holds
 * toggles whose states are stored through PreferenceManager and read back in setup, in the
 * listeners and when tracking starts. Touching the nail image toggles the camera flash as a torch.
 * Lifecycle methods pair sensor registration with unregistration, pause and resume tracking, and
 * release the camera when the torch should not stay lit.
 */
package com.example.compass;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.compass.util.LocationApplication;
import com.example.compass.util.LocationManager;
import com.example.compass.util.PreferenceManager;
import com.example.compass.util.SlidingMenu;

import java.util.Calendar;

public class MainActivity extends Activity implements SensorEventListener, CompoundButton.OnCheckedChangeListener,
		View.OnTouchListener {
	private static final String TAG = "MainActivity";
	private static final int REQUEST_CODE_GPS = 0;
	private static final int REQUEST_CODE_SKIN = 1;
	private Button btnExit;
	private SensorManager sensorManager = null;
	// ImageView变换后动画
	private RotateAnimation myAniRotate = null;
	/**
	 * Last angle handed to the pointer animation. It is the negated heading, and after the
	 * wrap-around step in AniRotateImage it may sit a full turn away from it.
	 */
	private float currentDegree = 0;
	private ImageView imgPointer = null;
	private TextView textDirection = null;
	private TextView textLocation = null;
	private TextView textAddr = null;
	private LocationManager locationManager;
	/**
	 * Identity of the current polling thread. Each loop compares itself with this field, so
	 * clearing or replacing it ends older threads.
	 */
	private volatile Thread updateLocationThread;
	private volatile boolean locationThreadRunning;
	/**
	 * Set in onPause when tracking was running, so that onResume restarts it.
	 */
	private boolean resumeLocation;
	// for flashlight
	private Camera camera;
	/**
	 * True only between openFlashlight and closeFlashlight, and it decides which of the two a
	 * touch calls.
	 */
	private boolean isFlashlightOpen = false;
	/**
	 * Time of the last back press that showed the exit hint, used for the two-second double-press
	 * check.
	 */
	private long millisTime = 0;
	// for sliding menu
	private SlidingMenu slidingMenu;

	private static final double IMG_POINTER_SCALE_WIDTH = 0.25;
	/**
	 * Pointer height is 2.5 times its width, both relative to screen width: 0.25 * 25 / 10 =
	 * 0.625.
	 */
	private static double IMG_POINTER_SCALE_HEIGHT = IMG_POINTER_SCALE_WIDTH * 25 / 10;
	private static final double IMG_NAIL_SCALE = 0.25;
	/**
	 * Pixels taken off each side length of the nail while it is pressed.
	 */
	private static final int IMG_NAIL_PRESSED_PADDING = 4;
	private static final double IMG_PANEL_SCALE = 1;
	private int screenWidth;
	private ImageView imgNail;
	private ImageButton ibTorch, ibGPS;
	private CheckBox cbTorchBackground, cbGPSAddr, cbCommonSlidingMenu;

	private Handler handler = new Handler();
	/**
	 * Runs on the main thread through handler.post from the polling thread. On every call it
	 * rereads the error code, coordinates and address from LocationApplication.
	 */
	private Runnable updateViewRunnable = new Runnable() {
		@Override
		public void run() {
			Log.d(TAG, "errorCode:" + ((LocationApplication) getApplication()).errorCode);
			// An error code of 0 puts the no-permission message into both views.
			if (((LocationApplication) getApplication()).errorCode == 0) {
				textLocation.setText("暂无定位权限");
				textAddr.setText("地址：暂无定位权限");
			} else if (((LocationApplication) getApplication()).errorCode == 161) {
				// Only code 161 shows data. A longitude of exactly 0 is taken as no fix yet and
				// shows the locating text.
				if (((LocationApplication) getApplication()).longitude != 0) {
					textLocation.setText("经度：" + ((LocationApplication) getApplication()).longitude + "\t\t\t纬度："
							+ ((LocationApplication) getApplication()).latitude);
				} else {
					textLocation.setText("定位中...");
				}
				// The address view is updated only while its checkbox is on; otherwise it keeps
				// its last text.
				if (cbGPSAddr.isChecked()) {
					if (((LocationApplication) getApplication()).addr == null) {
						textAddr.setText("地址：搜索中...");
					} else {
						textAddr.setText("地址：" + ((LocationApplication) getApplication()).addr);
					}
				} 
			} else {
				// Any other error code shows the network failure text in both views.
				textLocation.setText("网络连接失败");
				textAddr.setText("地址：网络连接失败");
			}
		}
	};
	int counter = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		locationManager = new LocationManager(this);
		// setup needs the views from the layout set above and runs before the SlidingMenu is
		// built.
		setup();
		slidingMenu = new SlidingMenu(this, R.id.content, R.id.menu);
		ActionBar actionBar = this.getActionBar();
		SmartBarUtils.setActionBarViewCollapsable(actionBar, true);
		// Display options of 0 clear every action bar display flag, such as title and home.
		actionBar.setDisplayOptions(0);
		SmartBarUtils.setBackIcon(actionBar, getResources().getDrawable(R.drawable.ic_back));
	}

	private void setup() {
		// for imageview
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		// Screen width is read once here, and every size set below and in onTouch is derived from
		// it.
		screenWidth = wm.getDefaultDisplay().getWidth();
		textDirection = (TextView) findViewById(R.id.text_direction);
		textLocation = (TextView) findViewById(R.id.text_location);
		textAddr = (TextView) findViewById(R.id.text_addr);
		imgNail = (ImageView) findViewById(R.id.nail);
		imgPointer = (ImageView) findViewById(R.id.pointer);
		ibTorch = (ImageButton) findViewById(R.id.menu_torch);
		ibGPS = (ImageButton) findViewById(R.id.menu_gps);
		cbTorchBackground = (CheckBox) findViewById(R.id.menu_torch_background);
		cbGPSAddr = (CheckBox) findViewById(R.id.menu_gps_addr_cb);
		cbCommonSlidingMenu = (CheckBox) findViewById(R.id.menu_slidemenu_switch);

		btnExit = (Button) findViewById(R.id.btn_exit_app);

		// for sliding menu
		if (PreferenceManager.getBoolean(this, "Torch", true)) {
			ibTorch.setImageResource(R.drawable.ic_torch_on);
			cbTorchBackground.setChecked(PreferenceManager.getBoolean(this, "TorchBackground",
					true));
		} else {
			ibTorch.setImageResource(R.drawable.ic_torch_off);
			TextView torchBackgroundText = (TextView) findViewById(R.id.menu_torch_backstage_text);
			torchBackgroundText.setTextColor(getResources().getColor(R.color.menu_text_off));
			cbTorchBackground.setClickable(false);
		}
		// With GPS enabled, tracking starts from setup; otherwise both location views are hidden.
		if (PreferenceManager.getBoolean(this, "GPS", true)) {
			ibGPS.setImageResource(R.drawable.ic_gps_on);
			cbGPSAddr.setChecked(PreferenceManager.getBoolean(this, "GPSAddress", true));
			if (!cbGPSAddr.isChecked()) {
				textAddr.setVisibility(View.GONE);
			}
			startUpdateLocation();
		} else {
			ibGPS.setImageResource(R.drawable.ic_gps_off);
			TextView gpsAddrText = (TextView) findViewById(R.id.menu_gps_addr_text);
			gpsAddrText.setTextColor(getResources().getColor(R.color.menu_text_off));
			cbGPSAddr.setClickable(false);
			textLocation.setVisibility(View.GONE);
			textAddr.setVisibility(View.GONE);
		}

		cbCommonSlidingMenu.setChecked(PreferenceManager.getBoolean(this, "SlidingMenu", true));
		// for interactive response
		imgNail.setOnTouchListener(this);
		// Flips the stored Torch flag. Turning it off also closes a lit flashlight and, if the
		// background checkbox is checked, swaps it to the disabled-looking drawable.
		ibTorch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (PreferenceManager.getBoolean(MainActivity.this, "Torch", true)) {
					PreferenceManager.putBoolean(MainActivity.this, "Torch", false);
					ibTorch.setImageResource(R.drawable.ic_torch_off);
					TextView torchBackgroundText = (TextView) findViewById(R.id.menu_torch_backstage_text);
					torchBackgroundText.setTextColor(getResources().getColor(R.color.menu_text_off));
					cbTorchBackground.setClickable(false);
					if (cbTorchBackground.isChecked()) {
						cbTorchBackground.setBackground(getResources().getDrawable(
								R.drawable.ic_checkbox_checked_disable));
					}
					if (isFlashlightOpen)
						closeFlashlight();
				} else {
					PreferenceManager.putBoolean(MainActivity.this, "Torch", true);
					ibTorch.setImageResource(R.drawable.ic_torch_on);
					TextView torchBackgroundText = (TextView) findViewById(R.id.menu_torch_backstage_text);
					torchBackgroundText.setTextColor(getResources().getColor(R.color.menu_text));
					cbTorchBackground.setClickable(true);
					if (cbTorchBackground.isChecked()) {
						cbTorchBackground.setBackground(getResources().getDrawable(R.drawable.checkbox_style));
					}
				}

			}
		});
		// Stops tracking before clearing the GPS flag. Turning GPS back on shows the address view
		// only if its checkbox is checked, then restarts tracking.
		ibGPS.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (PreferenceManager.getBoolean(MainActivity.this, "GPS", true)) {
					stopUpdateLocation();
					PreferenceManager.putBoolean(MainActivity.this, "GPS", false);
					ibGPS.setImageResource(R.drawable.ic_gps_off);
					if (cbGPSAddr.isChecked()) {
						cbGPSAddr.setBackground(getResources().getDrawable(R.drawable.ic_checkbox_checked_disable));
					}
					TextView gpsAddrText = (TextView) findViewById(R.id.menu_gps_addr_text);
					gpsAddrText.setTextColor(getResources().getColor(R.color.menu_text_off));
					cbGPSAddr.setClickable(false);
					textLocation.setVisibility(View.GONE);
					textAddr.setVisibility(View.GONE);
				} else {
					PreferenceManager.putBoolean(MainActivity.this, "GPS", true);
					ibGPS.setImageResource(R.drawable.ic_gps_on);
					TextView gpsAddrText = (TextView) findViewById(R.id.menu_gps_addr_text);
					gpsAddrText.setTextColor(getResources().getColor(R.color.menu_text));
					cbGPSAddr.setClickable(true);
					if (cbGPSAddr.isChecked()) {
						cbGPSAddr.setBackground(getResources().getDrawable(R.drawable.checkbox_style));
					}
					textLocation.setVisibility(View.VISIBLE);
					if (cbGPSAddr.isChecked()) {
						textAddr.setVisibility(View.VISIBLE);
					}
					startUpdateLocation();
				}
			}
		});
		btnExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// The activity is the shared checked-change listener for all three checkboxes.
		cbTorchBackground.setOnCheckedChangeListener(this);
		cbGPSAddr.setOnCheckedChangeListener(this);
		cbCommonSlidingMenu.setOnCheckedChangeListener(this);
		// myproducts click listener
		this.findViewById(R.id.menu_common_myproducts).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MainActivity.this, MyProducts.class);
				startActivity(intent);
			}
		});
		this.findViewById(R.id.menu_common_judge).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mstore:"
							+ "http://app.meizu.com/phone/apps/90792ebd84614433878b29c910bf2f1c")));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getApplicationContext(), "未找到应用商店", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// imageview scaling
		imgPointer.getLayoutParams().width = (int) (screenWidth * IMG_POINTER_SCALE_WIDTH);
		// Example with a screen width of 1080: the pointer is 270 by 675, the nail 270 square and
		// the panel 1080 square.
		imgPointer.getLayoutParams().height = (int) (screenWidth * IMG_POINTER_SCALE_HEIGHT);
		imgNail.getLayoutParams().width = (int) (screenWidth * IMG_NAIL_SCALE);
		imgNail.getLayoutParams().height = (int) (screenWidth * IMG_NAIL_SCALE);
		View panel = findViewById(R.id.panel);
		panel.getLayoutParams().width = (int) (screenWidth * IMG_PANEL_SCALE);
		panel.getLayoutParams().height = (int) (screenWidth * IMG_PANEL_SCALE);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only the nail view is handled. Returning true on the down event keeps the matching up
		// event coming to this listener.
		if (view.getId() == imgNail.getId()) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Pressing shrinks the nail by IMG_NAIL_PRESSED_PADDING: at width 1080, 270
				// becomes 266.
				int newWidth = (int) (screenWidth * IMG_NAIL_SCALE - IMG_NAIL_PRESSED_PADDING);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgNail.getLayoutParams();
				params.width = newWidth;
				params.height = newWidth;
				imgNail.setLayoutParams(params);
				return true;
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				int newWidth = (int) (screenWidth * IMG_NAIL_SCALE);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgNail.getLayoutParams();
				params.width = newWidth;
				params.height = newWidth;
				imgNail.setLayoutParams(params);
				// The flashlight toggles on release, and only while the Torch preference is on.
				if (PreferenceManager.getBoolean(MainActivity.this, "Torch", true)) {
					if (isFlashlightOpen) {
						closeFlashlight();
					} else
						openFlashlight();
				}
				return true;
			}
		}
		// Other views and other actions are left unconsumed.
		return false;
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean value) {
		// Each checkbox writes its own preference key. The address checkbox also shows or hides
		// the address view and tells the location manager whether to fetch addresses.
		if (view.getId() == cbTorchBackground.getId()) {
			PreferenceManager.putBoolean(this, "TorchBackground", value);
		} else if (view.getId() == cbCommonSlidingMenu.getId()) {
			PreferenceManager.putBoolean(this, "SlidingMenu", value);
		} else if (view.getId() == cbGPSAddr.getId()) {
			PreferenceManager.putBoolean(this, "GPSAddress", value);
			if (value) {
				textAddr.setVisibility(View.VISIBLE);
				locationManager.setNeedAddress(true);
			} else {
				locationManager.setNeedAddress(false);
				textAddr.setVisibility(View.GONE);
			}
		}
		// A change to any of the three checkboxes restarts tracking when GPS is enabled, so the
		// location manager picks up the new settings.
		if (PreferenceManager.getBoolean(this, "GPS", true)) {
			restartUpdateLocation();
		}
	}

	/**
	 * Pushes the stored mode, address, satellite and scan-span settings into the location manager
	 * and starts it. It then spawns a polling thread that waits one scan span plus 100 ms before
	 * the first view update and posts one update per scan span after that.
	 */
	private void startUpdateLocation() {
		locationManager.setLocationMode(PreferenceManager.getLocationMode(this));
		locationManager.setNeedAddress(PreferenceManager.getBoolean(this, "GPSAddress", true));
		locationManager.setNeedSatelliteNumber(PreferenceManager.getBoolean(this,
				"GPSSatellite", true));
		locationManager.setScanSpan(PreferenceManager.getInt(this, "GPSScanSpan",
				PreferenceManager.PREFERENCE_GPS_SCAN_SPAN_DEFAULT));
		locationManager.startLocation();
		updateLocationThread = new Thread() {
			public void run() {
				// The flag stays false during the first wait and is set true only after it, so a
				// stop during that wait is undone here. The identity check on updateLocationThread
				// is what still ends such a thread.
				locationThreadRunning = false;
				try {
					Thread.sleep(PreferenceManager.getInt(MainActivity.this, "GPSScanSpan",
							PreferenceManager.PREFERENCE_GPS_SCAN_SPAN_DEFAULT) + 100); // 等待
				} catch (Exception e) {
					e.printStackTrace();
				}
				locationThreadRunning = true;
				while (locationThreadRunning && updateLocationThread == this) {
					// Posting to the handler makes the view update run on the main thread. The
					// loop ends once stopUpdateLocation clears the flag or another start replaces
					// this thread.
					handler.post(updateViewRunnable);
					try {
						// The scan span is reread from preferences on every sleep, so a change
						// takes effect on the next cycle.
						Thread.sleep(PreferenceManager.getInt(MainActivity.this, "GPSScanSpan",
								PreferenceManager.PREFERENCE_GPS_SCAN_SPAN_DEFAULT));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};
		updateLocationThread.start();
	}

	private void restartUpdateLocation() {
		// Stopping first leaves the old thread facing a null or newer reference, so it exits
		// instead of running beside the new one.
		stopUpdateLocation();
		startUpdateLocation();
	}

	private void stopUpdateLocation() {
		locationManager.stopLocation();
		locationThreadRunning = false;
		updateLocationThread = null;
	}

	/**
	 * Animates the image about its centre from currentDegree to fDegress and keeps the final
	 * angle. The duration is 100 ms per whole degree turned.
	 */
	private void AniRotateImage(ImageView img, float fDegress) {
		// Starts from the same angle a full turn away when that is the shorter way round.
		if (fDegress - currentDegree > 180) {
			// Example: turning from 170 to -170 gives a difference of -340. The start becomes
			// -190, so the turn is 20 degrees instead of 340.
			currentDegree += 360;
		} else if (fDegress - currentDegree < -180) {
			currentDegree -= 360;
		}
		myAniRotate = new RotateAnimation(currentDegree, fDegress, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		// The cast applies before the multiply. A turn of 20.7 degrees truncates to 20 and lasts
		// 2000 ms; a turn under one degree gets a duration of 0.
		int animationSpeed = (int) (fDegress - currentDegree) * 100;
		if (animationSpeed < 0)
			animationSpeed = -animationSpeed;
		myAniRotate.setDuration(animationSpeed);
		myAniRotate.setFillAfter(true);
		img.startAnimation(myAniRotate);
		// Stores the target unadjusted, so the next call measures its turn from here.
		currentDegree = fDegress;
	}

	public void openFlashlight() {
		Toast.makeText(getApplicationContext(), "手电筒已打开", Toast.LENGTH_SHORT).show();
		// Each call opens the camera anew and closeFlashlight releases it, so the two must
		// alternate as isFlashlightOpen records.
		camera = Camera.open();
		Camera.Parameters parameters = camera.getParameters();
		parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
		camera.setParameters(parameters);
		camera.startPreview();
		isFlashlightOpen = true;
	}

	public void closeFlashlight() {
		Toast.makeText(getApplicationContext(), "手电筒已关闭", Toast.LENGTH_SHORT).show();
		camera.stopPreview();
		camera.release();
		isFlashlightOpen = false;
	}

	@Override
	public void onBackPressed() {
		// An open menu is closed first. Otherwise, a second press within 2000 ms of the hint
		// finishes the activity.
		if (this.slidingMenu.isMenuVisible()) {
			this.slidingMenu.scrollToContent();
		} else {
			Calendar c = Calendar.getInstance();
			long curTime = c.getTimeInMillis();
			if (curTime - millisTime > 2000) {
				Toast.makeText(getApplicationContext(), "再次后退以退出应用", Toast.LENGTH_SHORT).show();
				millisTime = curTime;
			} else {
				finish();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// ignore sensor updates while the menu is sliding
		if (slidingMenu.isSliding()) {
			return;
		}
		if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
			// get the angle around the z-axis rotated
			float degree = event.values[0];
			// A NaN heading replaces the text with an error message and leaves the pointer where
			// it is.
			if (Double.isNaN(degree)) {
				errorNaN();
			} else {
				StringBuilder sb = new StringBuilder();
				// The text uses the truncated degree. 45.8 gives north-east 45, 135 gives
				// south-east 45 (180 - 135), 200 gives south-west 20 and 300 gives north-west 60;
				// exact multiples of 90 give a bare cardinal name.
				if ((int) degree == 0) {
					sb.append(getString(R.string.direction_info_north));
				} else if ((int) degree < 90) {
					sb.append(getString(R.string.direction_info_north_east)).append((int) degree)
							.append(getString(R.string.direction_info_unit));
				} else if ((int) degree == 90) {
					sb.append(getString(R.string.direction_info_east));
				} else if ((int) degree < 180) {
					sb.append(getString(R.string.direction_info_south_east)).append(180 - (int) degree)
							.append(getString(R.string.direction_info_unit));
				} else if ((int) degree == 180) {
					sb.append(getString(R.string.direction_info_south));
				} else if ((int) degree < 270) {
					sb.append(getString(R.string.direction_info_south_west)).append((int) degree - 180)
							.append(getString(R.string.direction_info_unit));
				} else if ((int) degree == 270) {
					sb.append(getString(R.string.direction_info_west));
				} else if ((int) degree < 360) {
					sb.append(getString(R.string.direction_info_north_west)).append(360 - (int) degree)
							.append(getString(R.string.direction_info_unit));
				}
				textDirection.setText(sb.toString());

				// The negated heading becomes the pointer angle. A repeat of the same reading
				// skips starting a new animation.
				if (currentDegree != -degree) {
					AniRotateImage(imgPointer, -degree);
				}
			}
		}
	}

	private void errorNaN() {
		// The text size set here stays on later valid readings, since onSensorChanged never resets
		// it.
		textDirection.setText(R.string.errorNaN);
		textDirection.setTextSize(15);
	}

	@Override
	protected void onResume() {
		Log.d(TAG, "onResume");
		super.onResume();
		// Sensor listening resumes first. Tracking restarts only if onPause stopped it.
		startSensorManager();
		if (resumeLocation) {
			startUpdateLocation();
			resumeLocation = false;
		}
	}

	@Override
	protected void onPause() {
		Log.d(TAG, "onPause");
		cancelSensorManager();
		// Whether tracking is running is judged from the location manager, not from the GPS
		// preference.
		if (locationManager.isRunning()) {
			resumeLocation = true;
			stopUpdateLocation();
		} else {
			resumeLocation = false;
		}
		super.onPause();
	}

	@Override
	protected void onStop() {
		// Leaves the torch lit when background operation is allowed; onDestroy then closes it if
		// it is still open.
		if (camera != null && !PreferenceManager.getBoolean(this, "TorchBackground", true)
				&& isFlashlightOpen) {
			closeFlashlight();
		}
		cancelSensorManager();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Log.v(TAG, "---- onDestroy() ----");
		if (camera != null && isFlashlightOpen) {
			closeFlashlight();
		}
		super.onDestroy();
	}

	private void cancelSensorManager() {
		sensorManager.unregisterListener(this);
	}

	private void startSensorManager() {
		// Registers at the SENSOR_DELAY_UI rate. The orientation sensor type is the only one
		// onSensorChanged acts on.
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_compass, menu);
		return super.onCreateOptionsMenu(menu);
	}

	public void onSort(MenuItem item) {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Compares the item id with the id of the view found for action_setting. A match toggles
		// the sliding menu, and the method always returns false.
		int id_setting = this.findViewById(R.id.action_setting).getId();
		if (item.getItemId() == id_setting) {
			slidingMenu.slideAnother();
		}
		return false;
	}

}
