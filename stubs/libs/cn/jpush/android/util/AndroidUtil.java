/*
 * Stand-in for the push SDK's cn.jpush.android.util.AndroidUtil, which can't be had, written from its
 * callers in cn.jpush: whether the app holds a permission.
 */
package cn.jpush.android.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AndroidUtil {

	public static boolean isAllowed(Context context, String permission) {
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}
}
