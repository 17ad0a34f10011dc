/*
 * Stand-in for the push SDK's cn.jpush.android.api.m, which can't be had, written from its callers in
 * cn.jpush: a call PushReceiver makes after a package is added; nothing follows from it here.
 */
package cn.jpush.android.api;

import android.content.Context;

public class m {

	public static void a(Context context, String content) {
	}
}
