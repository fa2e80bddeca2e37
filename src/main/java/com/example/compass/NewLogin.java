/*
 * Acts as a launch relay: each time it resumes, it waits 300 ms, starts MainActivity and finishes
 * itself.
 */
package com.example.compass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class NewLogin extends Activity {
	private static final String TAG = "NewLogin";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v(TAG, "---- onCreate() ----");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.v(TAG, "---- onResume() ----");
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(300);
					Intent intent = new Intent(NewLogin.this, MainActivity.class);
					startActivity(intent);
					finish();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		// run() is called directly, so the 300 ms wait happens on the calling thread inside
		// onResume rather than on a new thread.
		runnable.run();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.v(TAG, "---- onPause() ----");
	}
}
