/*
 * Stand-in for the push SDK's cn.jpush.android.api.ApiHelper, which can't be had, written from its
 * callers in cn.jpush: the trimming of shown push notifications to the stored count; no push
 * notifications are shown, so there is nothing to trim.
 */
package cn.jpush.android.api;

import android.content.Context;

public class ApiHelper {

	public static void trimCount(Context context, int count) {
	}
}
