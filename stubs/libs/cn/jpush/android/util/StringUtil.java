/*
 * Stand-in for the push SDK's cn.jpush.android.util.StringUtil, which can't be had, written from its
 * callers in cn.jpush: PushService's empty-text check.
 */
package cn.jpush.android.util;

import android.text.TextUtils;

public class StringUtil {

	public static boolean isEmpty(String s) {
		return TextUtils.isEmpty(s);
	}
}
