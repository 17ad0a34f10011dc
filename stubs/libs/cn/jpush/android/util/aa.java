/*
 * Stand-in for the push SDK's cn.jpush.android.util.aa, which can't be had, written from its callers
 * in cn.jpush: PushReceiver's log (b: debug, d: warning). Calls with a tag and a message go to
 * android.util.Log; the calls without arguments carry nothing to log.
 */
package cn.jpush.android.util;

import android.util.Log;

public class aa {

	public static void b() {
	}

	public static void b(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void c() {
	}

	public static void d() {
	}

	public static void d(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void e() {
	}
}
