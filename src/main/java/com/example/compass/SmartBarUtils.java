/*
 * Both setters go through one helper that looks up a public method by name and exact parameter
 * type on the bar's runtime class, then calls it.
 */
package com.example.compass;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

/**
 * Calls a phone maker's extensions of the action bar (SmartBar) by reflection. On a device whose
 * ActionBar lacks them nothing happens.
 */
public class SmartBarUtils {

	public static void setActionBarViewCollapsable(ActionBar actionBar, boolean collapsable) {
		invoke(actionBar, "setActionBarViewCollapsable", boolean.class, collapsable);
	}

	public static void setBackIcon(ActionBar actionBar, Drawable backIcon) {
		invoke(actionBar, "setBackButtonDrawable", Drawable.class, backIcon);
	}

	private static void invoke(ActionBar actionBar, String name, Class<?> type, Object value) {
		try {
			// The lookup needs the declared type exactly, such as boolean.class; any other failure
			// is printed and swallowed.
			actionBar.getClass().getMethod(name, type).invoke(actionBar, value);
		} catch (NoSuchMethodException e) {
			// not a SmartBar device
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
