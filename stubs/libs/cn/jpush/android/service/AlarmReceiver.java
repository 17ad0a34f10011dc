/*
 * Stand-in for the push SDK's cn.jpush.android.service.AlarmReceiver, which can't be had, written from
 * its callers in cn.jpush: the receiver of PushService's repeating heartbeat alarm; with no push
 * session there is no heartbeat to send.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
