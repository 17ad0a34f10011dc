/*
 * Stand-in for the push SDK's cn.jpush.android.util.ReceiverUtil, which can't be had, written from its
 * callers in cn.jpush: what PushService does when the saved app key differs from the app's; there is
 * nothing registered with a push server to redo.
 */
package cn.jpush.android.util;

import android.content.Context;

public class ReceiverUtil {

	public static void register(Context context) {
	}
}
