/*
 * Stand-in for the push SDK's cn.jpush.android.service.DelayedConnectTask, which can't be had, written
 * from its callers in cn.jpush: the delayed reconnect PushService starts; with no push server there is
 * nothing to reconnect to.
 */
package cn.jpush.android.service;

public class DelayedConnectTask implements Runnable {

	public DelayedConnectTask(PushService service, long delaySeconds) {
	}

	@Override
	public void run() {
	}
}
