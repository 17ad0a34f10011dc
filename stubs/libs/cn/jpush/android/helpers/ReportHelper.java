/*
 * Stand-in for the push SDK's cn.jpush.android.helpers.ReportHelper, which can't be had, written from
 * its callers in cn.jpush: the report PushService sends after a heartbeat when reports are on; there
 * is no push server to report to.
 */
package cn.jpush.android.helpers;

import android.content.Context;

public class ReportHelper {

	public static void report(Context context, boolean force, String tag, boolean debug, boolean enabled) {
	}
}
