/*
 * Stand-in for the push SDK's cn.jpush.android.service.DownloadListener, which can't be had, written
 * from its callers in cn.jpush: the listener DownloadService gives each download: its service, whether
 * the notification can be cancelled, and the notification id.
 */
package cn.jpush.android.service;

public class DownloadListener {

	final DownloadService service;
	final boolean cancelable;
	final int notificationId;

	public DownloadListener(DownloadService service, boolean cancelable, int notificationId) {
		this.service = service;
		this.cancelable = cancelable;
		this.notificationId = notificationId;
	}
}
