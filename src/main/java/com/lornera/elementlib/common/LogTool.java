/*
 * Writes an exception, with its stack trace, to the Android error log.
 */
package com.lornera.elementlib.common;

import android.util.Log;

/**
 * 記錄例外
 */
public class LogTool {

	public static void e(String tag, Throwable e) {
		Log.e(tag, String.valueOf(e.getMessage()), e);
	}
}
