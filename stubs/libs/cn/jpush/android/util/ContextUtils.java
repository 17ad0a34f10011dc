/*
 * Stand-in for the push SDK's cn.jpush.android.util.ContextUtils, which can't be had, written from its
 * callers in cn.jpush: the first step of PushInitializer.init with the application context; there is
 * nothing to prepare.
 */
package cn.jpush.android.util;

import android.content.Context;

public class ContextUtils {

	public static void prepare(Context context) {
	}
}
