/*
 * Stand-in for the push SDK's cn.jpush.android.util.a_2, which can't be had, written from its callers
 * in cn.jpush: the app-side checks and calls of PushReceiver (starting a package's class, whether
 * notifications may show, whether the app takes an action, the network change); the push service
 * behind them can't be had: the checks answer no and the calls do nothing.
 */
package cn.jpush.android.util;

import android.content.Context;

public class a_2 {

	public static boolean a(Context context, String packageName, String className) {
		return false;
	}

	public static boolean m(Context context) {
		return false;
	}

	public static boolean a(Context context, String action, boolean b) {
		return false;
	}

	public static void e(Context context) {
	}

	public static void a(Context context, boolean connected) {
	}
}
