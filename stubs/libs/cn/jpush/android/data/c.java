/*
 * Stand-in for the push SDK's cn.jpush.android.data.c, which can't be had, written from its callers in
 * cn.jpush: the lookup PushReceiver makes for an added package; no push item names a package here, so
 * none is found.
 */
package cn.jpush.android.data;

import android.content.Context;

public class c {

	public static String a(Context context, String packageName) {
		return null;
	}
}
