/*
 * Stand-in for the push SDK's cn.jpush.android.service.PushHandler, which can't be had, written from
 * its callers in cn.jpush: PushService's handler for its delayed messages; the push session that would
 * act on them can't be had, so they are dropped.
 */
package cn.jpush.android.service;

import android.os.Handler;

public class PushHandler extends Handler {

	public PushHandler(PushService service) {
	}
}
