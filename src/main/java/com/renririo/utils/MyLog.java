package com.renririo.utils;

import android.util.Log;

public class MyLog {
	public static void e(String tag, String message) {
		Log.e(tag, message);
	}
}
