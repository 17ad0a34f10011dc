/*
 * Stand-in for the push SDK's cn.jpush.android.util.DataReporter, which can't be had, written from its
 * callers in cn.jpush: the report ResponseHandler makes of each response; there is no push server to
 * report to.
 */
package cn.jpush.android.util;

import android.content.Context;

public class DataReporter {

	public static void report(Context context, String tag, String kind, byte[] payload) {
	}
}
