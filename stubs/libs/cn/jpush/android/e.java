/*
 * Stand-in for the push SDK's cn.jpush.android.e, which can't be had, written from its callers in
 * cn.jpush: the check PushReceiver makes before handling a broadcast: true once PushService has been
 * created (PushInitializer.serviceBound).
 */
package cn.jpush.android;

import android.content.Context;

public class e {

	public static boolean a(Context context) {
		return PushInitializer.serviceBound;
	}
}
