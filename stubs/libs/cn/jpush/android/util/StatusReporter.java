/*
 * Stand-in for the push SDK's cn.jpush.android.util.StatusReporter, which can't be had, written from
 * its callers in cn.jpush: the status report PushService sends after a heartbeat when reports are on;
 * there is no push server to report to.
 */
package cn.jpush.android.util;

import android.content.Context;

public class StatusReporter {

	public static void report(Context context) {
	}
}
