/*
 * Stand-in for the push SDK's cn.jpush.android.helpers.StatusReporter, which can't be had, written
 * from its callers in cn.jpush: the status report of a push message (by message id and status code);
 * there is no push server to report to.
 */
package cn.jpush.android.helpers;

import android.content.Context;

public class StatusReporter {

	public static void report(String messageId, int status, Context context) {
	}
}
