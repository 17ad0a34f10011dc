/*
 * Stand-in for the push SDK's cn.jpush.android.service.NotificationCache, which can't be had, written
 * from its callers in cn.jpush: the cache of local notifications PushService manages; no local
 * notification is ever shown here, so the cache keeps none.
 */
package cn.jpush.android.service;

import android.content.Context;

import cn.jpush.android.data.JPushLocalNotification;

public class NotificationCache {

	private static NotificationCache instance;

	public static synchronized NotificationCache getInstance(Context context) {
		if (instance == null) {
			instance = new NotificationCache();
		}
		return instance;
	}

	public void triggerPending(Context context) {
	}

	public void add(Context context, JPushLocalNotification notification) {
	}

	public void remove(Context context, long id) {
	}

	public void clear(Context context) {
	}
}
