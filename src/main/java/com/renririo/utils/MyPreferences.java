package com.renririo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the app's shared preferences.
 */
public class MyPreferences {
	SharedPreferences preferences;

	public MyPreferences(Context context) {
		preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
	}
}
