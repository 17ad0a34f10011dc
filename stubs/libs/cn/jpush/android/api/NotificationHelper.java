/*
 * Stand-in for the push SDK's cn.jpush.android.api.NotificationHelper, which can't be had, written
 * from its callers in cn.jpush: the notification helpers DownloadService calls: sets a notification's
 * texts and intent, numbers a download's notification, builds its result notification; no layout for
 * the progress notification is shipped, so getResourceIds finds none.
 */
package cn.jpush.android.api;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.data.Entity;

import java.util.HashMap;

public class NotificationHelper {

	public static void setEventInfo(Notification notification, Context context, String title, String text,
			PendingIntent intent) {
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, text);
		notification.contentIntent = intent;
	}

	public static int getNotificationId(Entity entity, int kind) {
		return (String.valueOf(entity.messageId).hashCode() & 0xFFFFFF) * 2 + kind;
	}

	/** The intent goes to a receiver (PushReceiver) when toReceiver, else it opens an activity. */
	public static Notification buildNotification(Context context, int id, Intent intent, Entity entity,
			boolean succeeded, boolean toReceiver) {
		PendingIntent pending = toReceiver
				? PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
				: PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		return new Notification.Builder(context).setContentTitle(entity.title).setContentText(entity.notificationText)
				.setSmallIcon(succeeded ? android.R.drawable.stat_sys_download_done : android.R.drawable.stat_notify_error)
				.setContentIntent(pending).setAutoCancel(true).getNotification();
	}

	public static HashMap getResourceIds(String type, String[] names) {
		return new HashMap();
	}
}
