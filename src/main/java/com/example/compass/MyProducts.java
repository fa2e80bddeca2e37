/*
 * Shows a product page with two tiles, each of which tries to open a fixed store address. The
 * action bar is set up the same way as on the main screen.
 */
package com.example.compass;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

/**
 * Lists other store entries. Each tile opens a store page through the "mstore:" scheme; without an
 * installed app handling that scheme it shows a hint.
 */
public class MyProducts extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myproducts);

		ActionBar actionBar = this.getActionBar();
		SmartBarUtils.setActionBarViewCollapsable(actionBar, true);
		actionBar.setDisplayOptions(0);
		// Display options of 0 clear the action bar's title and home flags before the back icon is
		// set.
		SmartBarUtils.setBackIcon(actionBar, getResources().getDrawable(R.drawable.ic_back));

		this.findViewById(R.id.myproducts_software_compass).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// ActivityNotFoundException is the only failure caught, and it becomes a short
				// toast; the second tile follows the same pattern.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mstore:"
							+ "http://app.meizu.com/phone/apps/90792ebd84614433878b29c910bf2f1c")));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getApplicationContext(), "未找到应用商店", Toast.LENGTH_SHORT).show();
				}
			}
		});
		this.findViewById(R.id.myproducts_theme_forest).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mstore:"
							+ "http://app.meizu.com/phone/apps/4f097ed4f5ed44449cfd6ac751cf451a")));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getApplicationContext(), "未找到应用商店", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
