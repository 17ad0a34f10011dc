/*
 * Passes debug messages straight to Android's Log.d.
 */
package com.alneren.wisdomtourbusiness.commons;

import android.util.Log;

/**
 * 调试日志
 */
public class LogUtil {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
