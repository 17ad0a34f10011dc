/*
 * Stand-in for the push SDK's cn.jpush.android.util.ai, which can't be had, written from its callers
 * in cn.jpush: PushReceiver's empty-text check.
 */
package cn.jpush.android.util;

import android.text.TextUtils;

public class ai {

	public static boolean a(String s) {
		return TextUtils.isEmpty(s);
	}
}
