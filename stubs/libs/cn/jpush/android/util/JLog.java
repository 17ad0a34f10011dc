/*
 * Stand-in for the push SDK's cn.jpush.android.util.JLog, which can't be had, written from its callers
 * in cn.jpush: PushService's log. Calls with a tag and a message go to android.util.Log; the calls
 * without arguments carry nothing to log.
 */
package cn.jpush.android.util;

import android.util.Log;

public class JLog {

	public static void trace() {
	}

	public static void trace(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void debug() {
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void info() {
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void warn() {
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void error() {
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}
