/*
 * Stand-in for the push SDK's cn.jpush.android.util.StringUtils, which can't be had, written from its
 * callers in cn.jpush: PushInitializer's text helpers: the empty check, and sanitize, which trims a
 * meta-data value (null stays null).
 */
package cn.jpush.android.util;

import android.text.TextUtils;

public class StringUtils {

	public static boolean isEmpty(String s) {
		return TextUtils.isEmpty(s);
	}

	public static String sanitize(String s) {
		return s == null ? null : s.trim();
	}
}
