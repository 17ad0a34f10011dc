/*
 * Stand-in for the push SDK's cn.jpush.android.util.l, which can't be had, written from its callers in
 * cn.jpush: a call PushReceiver makes on its first action; nothing follows from it here.
 */
package cn.jpush.android.util;

import android.content.Context;

public class l {

	public static void d(Context context) {
	}
}
