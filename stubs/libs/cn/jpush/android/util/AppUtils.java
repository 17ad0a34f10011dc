/*
 * Stand-in for the push SDK's cn.jpush.android.util.AppUtils, which can't be had, written from its
 * callers in cn.jpush: whether PushInitializer registers the activity tracker; there is no service to
 * report activities to, so it is off.
 */
package cn.jpush.android.util;

import android.content.Context;

public class AppUtils {

	public static boolean isLifecycleTrackingEnabled(Context context) {
		return false;
	}
}
