/*
 * Stand-in for the push SDK's cn.jpush.android.helpers.d, which can't be had, written from its callers
 * in cn.jpush: the notification calls of PushReceiver; the push service that shows push notifications
 * can't be had, so no notification data is built (null) and nothing is shown.
 */
package cn.jpush.android.helpers;

import android.content.Context;

import cn.jpush.android.data.a_2;

public class d {

	public static a_2 a(Context context, String id, String content, String title, String sound) {
		return null;
	}

	public static void a(Context context, a_2 notification) {
	}
}
