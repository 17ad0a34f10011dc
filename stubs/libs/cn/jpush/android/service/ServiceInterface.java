/*
 * Stand-in for the push SDK's cn.jpush.android.service.ServiceInterface, which can't be had, written
 * from its callers in cn.jpush: the calls PushService, PushReceiver and DownloadService make into the
 * push service: it records that PushService was created; push is resumed on registration and never
 * stopped (f); the other calls (c, g, h, processEntity) have no push session to tell.
 */
package cn.jpush.android.service;

import android.content.Context;

import cn.jpush.android.data.Entity;

public class ServiceInterface {

	private static volatile boolean serviceCreated;

	public static void setServiceCreated(Context context, boolean created) {
		serviceCreated = created;
	}

	public static boolean shouldResumePush(Context context) {
		return true;
	}

	public static void c(Context context, int delayMillis) {
	}

	public static void c(Context context) {
	}

	public static boolean f(Context context) {
		return false;
	}

	public static void g(Context context) {
	}

	public static void h(Context context) {
	}

	public static void processEntity(Context context, Entity entity) {
	}
}
