/*
 * Stand-in for the push SDK's cn.jpush.android.util.Logger, which can't be had, written from its
 * callers in cn.jpush: the push SDK's log. Calls with a tag and a message go to android.util.Log; the
 * calls without arguments carry nothing to log.
 */
package cn.jpush.android.util;

import android.util.Log;

public class Logger {

	public static void verbose() {
	}

	public static void verbose(String tag, String msg, Throwable t) {
		Log.v(tag, msg, t);
	}

	public static void debug() {
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void debug(String tag, String msg, Throwable t) {
		Log.d(tag, msg, t);
	}

	public static void info() {
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void warn() {
	}

	public static void error() {
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void exception() {
	}

	public static void logMessage() {
	}

	public static void logDetail() {
	}

	public static void logFailure() {
	}

	public static void logError() {
	}

	public static void logException() {
	}
}
