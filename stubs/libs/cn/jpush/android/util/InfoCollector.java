/*
 * Stand-in for the push SDK's cn.jpush.android.util.InfoCollector, which can't be had, written from
 * its callers in cn.jpush: the device information PushService collects after a heartbeat when
 * collecting is on; there is no push server to send it to.
 */
package cn.jpush.android.util;

import android.content.Context;

public class InfoCollector {

	public static void collect(Context context) {
	}
}
