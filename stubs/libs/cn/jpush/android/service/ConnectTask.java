/*
 * Stand-in for the push SDK's cn.jpush.android.service.ConnectTask, which can't be had, written from
 * its callers in cn.jpush: the task that opens the push server session. There is no push server, so
 * running it opens nothing and the session id stays 0 (no session); stop() marks the task as stopping.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class ConnectTask implements Runnable {

	public static final AtomicLong sessionId = new AtomicLong(0L);
	public static final AtomicBoolean stopping = new AtomicBoolean(false);

	public ConnectTask(Context context, Handler handler, boolean retry) {
	}

	@Override
	public void run() {
		stopping.set(false);
	}

	public void stop() {
		stopping.set(true);
	}
}
