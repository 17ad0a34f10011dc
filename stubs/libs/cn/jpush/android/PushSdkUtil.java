/*
 * Stand-in for the push SDK's cn.jpush.android.PushSdkUtil, which can't be had, written from its
 * callers in cn.jpush: the push SDK's state, kept in memory: the app key and channel, registration,
 * the enabled flag and state, the saved key pair, the notification count, tag and name. No user,
 * session or registration ids are ever given by a push server, so they stay 0; reports are off; the
 * heartbeat interval is 300 s.
 */
package cn.jpush.android;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class PushSdkUtil {

	private static final long sessionTime = System.currentTimeMillis();
	private static final String sessionId = UUID.randomUUID().toString();
	private static String appKey;
	private static String channel;
	private static boolean registered;
	private static boolean enabled = true;
	private static int state;
	private static String savedKey;
	private static String logKey;
	private static int count;
	private static String tag;
	private static String name;

	public static long getSessionTime() {
		return sessionTime;
	}

	public static String getSessionId() {
		return sessionId;
	}

	public static void reportErrorCode(Context context, int code) {
		Log.w("PushSdkUtil", "push error " + code);
	}

	public static synchronized void setAppKey(String key) {
		appKey = key;
	}

	public static synchronized void setChannel(String value) {
		channel = value;
	}

	public static synchronized void setRegistered(boolean value) {
		registered = value;
	}

	public static Long getUid() {
		return 0L;
	}

	public static int getSid() {
		return 0;
	}

	public static long getRid() {
		return 0L;
	}

	public static int getHeartbeatInterval() {
		return 300;
	}

	public static synchronized int getState(Context context) {
		return state;
	}

	public static synchronized void setState(Context context, int value) {
		state = value;
	}

	public static boolean isStatusReportEnabled() {
		return false;
	}

	public static boolean isInfoCollectEnabled() {
		return false;
	}

	public static boolean isReportEnabled() {
		return false;
	}

	public static synchronized String getSavedKey() {
		return savedKey;
	}

	public static synchronized void clearSavedKey() {
		savedKey = null;
		logKey = null;
	}

	public static synchronized void setEnabled(Context context, boolean value) {
		enabled = value;
	}

	public static synchronized void setKeyPair(Context context, String key, String log) {
		savedKey = key;
		logKey = log;
	}

	public static synchronized int getStoredCount(Context context) {
		return count;
	}

	public static synchronized void setCount(Context context, int value) {
		count = value;
	}

	public static synchronized void setTag(Context context, String value) {
		tag = value;
	}

	public static synchronized void setName(Context context, String value) {
		name = value;
	}
}
