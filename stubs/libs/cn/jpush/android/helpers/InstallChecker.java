/*
 * Stand-in for the push SDK's cn.jpush.android.helpers.InstallChecker, which can't be had, written
 * from its callers in cn.jpush: whether an app is installed at the given version or later (from the
 * package manager).
 */
package cn.jpush.android.helpers;

import android.content.Context;
import android.content.pm.PackageManager;

public class InstallChecker {

	public static boolean isInstalled(String packageName, int version, Context context) {
		if (packageName == null || packageName.length() == 0) {
			return false;
		}
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0).versionCode >= version;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
