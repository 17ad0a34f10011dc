/*
 * Stand-in for the push SDK's cn.jpush.android.util.SystemUtil, which can't be had, written from its
 * callers in cn.jpush: PushService's system helpers: the active network's type (-1 without one) and
 * whether it is connected, a wake lock held while a command runs; the service is always ready, and
 * there is no status check to run.
 */
package cn.jpush.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;

public class SystemUtil {

	private static PowerManager.WakeLock wakeLock;

	public static int getNetworkType(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info == null ? -1 : info.getType();
	}

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager == null ? null : manager.getActiveNetworkInfo();
	}

	public static boolean isReady(Context context) {
		return true;
	}

	public static void startStatusCheck(Context context) {
	}

	public static void stopStatusCheck(Context context) {
	}

	public static synchronized void acquireWakeLock(Context context) {
		if (wakeLock == null) {
			PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			wakeLock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "push:command");
			wakeLock.setReferenceCounted(false);
		}
		wakeLock.acquire(10000L);
	}

	public static synchronized void releaseWakeLock() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}
}
